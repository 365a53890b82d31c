/*
 * Binds a WithoutUserFragment's title view and connects three layout views to its click handlers
 * once the fragment's view hierarchy exists. inject looks up each view by id in the given source
 * through the finder. reset clears the only stored view reference so the fragment does not keep
 * the old title view.
 */
package com.taldavex.myapplication.views.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class WithoutUserFragment$$ViewInjector<T extends WithoutUserFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent, so the layout must contain tv_title; the
        // quoted text only labels the error.
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_title, "field 'tv_title'"), R.id.tv_title,
                "field 'tv_title'");
        View view = (View) finder.findRequiredView(source, R.id.btn_get_report_center,
                "method 'btnGetReport'");
        // The debouncing listener passes the tapped view through castParam, which casts it to the
        // handler's parameter type, here Button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginClick((Button) finder.castParam(v, "doClick", 0, "btnGetReport", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_get_regist_zx_center,
                "method 'btnGetRegist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRegisterClick((Button) finder.castParam(v, "doClick", 0, "btnGetRegist", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_faq, "method 'faq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHelpClick((LinearLayout) finder.castParam(v, "doClick", 0, "faq", 0));
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the title is cleared because the three clickable views are never stored in fields
        // of the target.
        target.tv_title = null;
    }
}
