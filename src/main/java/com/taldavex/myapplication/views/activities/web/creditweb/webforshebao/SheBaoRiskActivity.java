/*
 * Loads the shared risk url, set by the detail page's payDetail operation, into the web view on
 * every resume.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webforshebao;

import com.taldavex.myapplication.views.activities.web.creditweb.BaseWebActivity;

public class SheBaoRiskActivity extends BaseWebActivity {

    @Override
    protected void onResume() {
        super.onResume();
        webView.loadUrl(SheBaoManager.getInstance().getRiskUrl());
    }
}
