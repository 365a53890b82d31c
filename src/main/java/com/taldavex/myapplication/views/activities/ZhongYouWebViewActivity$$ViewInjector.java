/*
 * Binds the activity's four view fields to views looked up by id in a source, and clears them
 * again. inject must run after the layout is in place, because every lookup is required. reset
 * drops the references so the views can be released.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.ZhongYouBridgeWebView;
import com.taldavex.myapplication.R;

public class ZhongYouWebViewActivity$$ViewInjector<T extends ZhongYouWebViewActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each pair looks up a view as required and then casts it to the field's type. The quoted
     * field name labels the error raised if the view is absent or of the wrong type.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitleTV'");
        target.mTitleTV = (TextView) finder.castView(view, R.id.title, "field 'mTitleTV'");
        view = (View) finder.findRequiredView(source, R.id.goback, "field 'goBack'");
        target.goBack = (TextView) finder.castView(view, R.id.goback, "field 'goBack'");
        view = (View) finder.findRequiredView(source, R.id.close, "field 'closeText'");
        target.closeText = (TextView) finder.castView(view, R.id.close, "field 'closeText'");
        view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = (ZhongYouBridgeWebView) finder.castView(view, R.id.webview, "field 'mWebView'");
    }

    @Override
    public void reset(T target) {
        // Nulls every bound field, so the target must not touch its views after reset until inject
        // runs again.
        target.mTitleTV = null;
        target.goBack = null;
        target.closeText = null;
        target.mWebView = null;
    }
}
