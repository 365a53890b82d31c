package com.taldavex.myapplication.views.activities.community;

import android.webkit.WebChromeClient;

/**
 * Chrome client with default behaviour; nothing is overridden here.
 */
class newGuanJieActivity$2 extends WebChromeClient {

}
