package com.taldavex.myapplication.views.activities.web;

/**
 * The "meijie" partner's pages in the app's H5 container, opened from a product of that identity.
 */
public class WebViewForMeijieActivity extends WebViewActivity {
}
