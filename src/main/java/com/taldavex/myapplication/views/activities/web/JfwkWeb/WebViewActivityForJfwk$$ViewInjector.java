/*
 * Binds the WebViewActivityForJfwk views and click handlers from its layout. inject looks up the
 * web view, title text, hidden placeholder and status-bar spacer by id, casts them and stores them
 * on the activity. It then routes the close, back and share buttons to the activity's click
 * methods. reset clears only the stored view fields, so inject must run again before those fields
 * are used.
 */
package com.taldavex.myapplication.views.activities.web.JfwkWeb;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;

public class WebViewActivityForJfwk$$ViewInjector<T extends WebViewActivityForJfwk> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is missing, so a
        // layout without it stops injection here and not later with a null field.
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        // castView checks the found view against the field's type and uses the same description in
        // its error.
        view = finder.castView(view, R.id.web_view, "field 'webView'");
        target.webView = (BridgeWebView) view;
        view = finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
        view = finder.castView(view, R.id.center, "field 'titleTextView'");
        target.titleTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_gone, "field 'imgGone'");
        view = finder.castView(view, R.id.img_gone, "field 'imgGone'");
        target.imgGone = (RelativeLayout) view;
        // tempView is a plain View, so no cast step is needed.
        target.tempView = finder.findRequiredView(source, R.id.view_temp, "field 'tempView'");

        //关闭功能
        view = finder.findRequiredView(source, R.id.close, "method 'clickBack'");
        // The debouncing listener suppresses rapid repeat taps, so one quick double tap does not
        // run clickBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });

        //返回上一级
        view = finder.findRequiredView(source, R.id.goback, "method 'clickGoBack'");
        // The back button delegates to clickGoBack, which walks web history before closing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGoBack();
            }
        });

        //分享
        view = finder.findRequiredView(source, R.id.goNext, "method 'clickGoNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGoNext();
            }
        });

    }

    /**
     * Click listeners set in inject stay attached to the views; only the activity's references are
     * cleared.
     */
    public void reset(T target) {
        target.webView = null;
        target.titleTextView = null;
        target.imgGone = null;
        target.tempView = null;
    }
}
