/*
 * Binds LicenseActivity's web view and title TextView for ButterKnife by id, and sets a debounced
 * listener on the back view that calls onBackClick.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class LicenseActivity$$ViewInjector<T extends LicenseActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
        target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'");
        ((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops clicks that arrive before the previous one has been
            // handled, so rapid taps trigger onBackClick once.
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the two fields are cleared; the back listener remains on its view.
        target.webView = null;
        target.titleTextView = null;
    }
}
