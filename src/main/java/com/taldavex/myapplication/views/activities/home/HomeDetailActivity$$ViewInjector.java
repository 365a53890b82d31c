/*
 * Binds HomeDetailActivity's views for ButterKnife. inject finds each required view by id in the
 * source, casts it to its field type and assigns it to the target: the title, three label and
 * number pairs, the two record layouts, the go button's text and icon, the credit detail text and
 * the bridge web view. It then attaches debouncing click listeners that route the back view to
 * onBackClick and the go_btn_ll container to onGoButtonClick. reset nulls every view field.
 */
package com.taldavex.myapplication.views.activities.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;
import com.sybetro.pubmodle.wangyal.view.NumberTextView;

public class HomeDetailActivity$$ViewInjector<T extends HomeDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.center, "field \'titleTextView\'");
        target.titleTextView = (TextView)finder.castView(view, R.id.center, "field \'titleTextView\'");
        // Labels and numbers come in matching all, left and right pairs, which the activity fills
        // with either credit card or loan figures.
        view = (View)finder.findRequiredView(source, R.id.text_all, "field \'allTextView\'");
        target.allTextView = (TextView)finder.castView(view, R.id.text_all, "field \'allTextView\'");
        view = (View)finder.findRequiredView(source, R.id.text_left, "field \'leftTextView\'");
        target.leftTextView = (TextView)finder.castView(view, R.id.text_left, "field \'leftTextView\'");
        view = (View)finder.findRequiredView(source, R.id.text_right, "field \'rightTextView\'");
        target.rightTextView = (TextView)finder.castView(view, R.id.text_right, "field \'rightTextView\'");
        view = (View)finder.findRequiredView(source, R.id.number_all, "field \'allNumber\'");
        target.allNumber = (NumberTextView)finder.castView(view, R.id.number_all, "field \'allNumber\'");
        view = (View)finder.findRequiredView(source, R.id.number_left, "field \'leftNumber\'");
        target.leftNumber = (NumberTextView)finder.castView(view, R.id.number_left, "field \'leftNumber\'");
        view = (View)finder.findRequiredView(source, R.id.number_right, "field \'rightNumber\'");
        target.rightNumber = (NumberTextView)finder.castView(view, R.id.number_right, "field \'rightNumber\'");
        // Both record layouts are bound because the activity shows one and hides the other,
        // depending on whether any account was reported.
        view = (View)finder.findRequiredView(source, R.id.ll_has_record, "field \'hasRecordLayout\'");
        target.hasRecordLayout = (LinearLayout)finder.castView(view, R.id.ll_has_record, "field \'hasRecordLayout\'");
        view = (View)finder.findRequiredView(source, R.id.ll_no_record, "field \'noRecordLayout\'");
        target.noRecordLayout = (LinearLayout)finder.castView(view, R.id.ll_no_record, "field \'noRecordLayout\'");
        // go_btn and go_btn_iv are only bound as fields; the click is taken on their go_btn_ll
        // container further down.
        view = (View)finder.findRequiredView(source, R.id.go_btn, "field \'goBtnTextView\'");
        target.goBtnTextView = (TextView)finder.castView(view, R.id.go_btn, "field \'goBtnTextView\'");
        view = (View)finder.findRequiredView(source, R.id.go_btn_iv, "field \'goBtnImageView\'");
        target.goBtnImageView = (ImageView)finder.castView(view, R.id.go_btn_iv, "field \'goBtnImageView\'");
        // tvCreditDetail gets no listener here; the activity attaches its own click handler to it.
        view = (View)finder.findRequiredView(source, R.id.tv_credit_detail, "field \'tvCreditDetail\'");
        target.tvCreditDetail = (TextView)finder.castView(view, R.id.tv_credit_detail, "field \'tvCreditDetail\'");
        view = (View)finder.findRequiredView(source, R.id.bridge_web_view, "field \'bridgeWebView\'");
        target.bridgeWebView = (BridgeWebView)finder.castView(view, R.id.bridge_web_view, "field \'bridgeWebView\'");
        ((View)finder.findRequiredView(source, R.id.back, "method \'clickBack\'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        ((View)finder.findRequiredView(source, R.id.go_btn_ll, "method \'clickGoBtn\'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGoButtonClick();
            }
        });
    }

    /**
     * Only the thirteen view fields are cleared; the click listeners stay on their views.
     */
    public void reset(T target) {
        target.titleTextView = null;
        target.allTextView = null;
        target.leftTextView = null;
        target.rightTextView = null;
        target.allNumber = null;
        target.leftNumber = null;
        target.rightNumber = null;
        target.hasRecordLayout = null;
        target.noRecordLayout = null;
        target.goBtnTextView = null;
        target.goBtnImageView = null;
        target.tvCreditDetail = null;
        target.bridgeWebView = null;
    }
}
