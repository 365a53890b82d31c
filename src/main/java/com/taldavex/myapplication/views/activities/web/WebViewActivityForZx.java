package com.taldavex.myapplication.views.activities.web;

/**
 * The credit-centre pages (login, report update) in the app's H5 container. The screens that open it
 * pass the saved account as the "userName" and "passWorld" extras beside the page's "url".
 */
public class WebViewActivityForZx extends WebViewActivity {
}
