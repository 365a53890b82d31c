/*
 * Binds ResultWebViewActivity's views and click handlers from its inflated layout through
 * ButterKnife's Injector interface. inject looks up each required view by id, casts it into a
 * field of the activity, and attaches three debounced click listeners that call the activity's
 * click methods. reset sets the four view fields back to null.
 */
package com.taldavex.myapplication.views.activities.web;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;

public class ResultWebViewActivity$$ViewInjector<T extends ResultWebViewActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports a failure naming the quoted field or method when the id is
        // absent, so the layout must contain web_view, center, goNext, img_gone, close and goback.
        target.webView = (BridgeWebView) finder.castView((View) finder.findRequiredView(source,
                R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
        target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'");
        // The goNext view is looked up once and used twice: it fills goNextTextView and it is the
        // click target for clickGoNext.
        view = (View) finder.findRequiredView(source, R.id.goNext,
                "field 'goNextTextView' and method 'clickGoNext'");
        target.goNextTextView = (TextView) finder
                .castView(view, R.id.goNext, "field 'goNextTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickGoNext();
            }
        });
        target.imgGone = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.img_gone, "field 'imgGone'"),
                R.id.img_gone, "field 'imgGone'");
        ((View) finder.findRequiredView(source, R.id.close, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.clickBack();
            }
        });
        ((View) finder.findRequiredView(source, R.id.goback, "method 'clickGoBack'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.clickGoBack();
            }
        });
    }

    /**
     * Only the fields are cleared here, and the click listeners stay on the views.
     */
    @Override
    public void reset(T target) {
        target.webView = null;
        target.titleTextView = null;
        target.goNextTextView = null;
        target.imgGone = null;
    }
}
