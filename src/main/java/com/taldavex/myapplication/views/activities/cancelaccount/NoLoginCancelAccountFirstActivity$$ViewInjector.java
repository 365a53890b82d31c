/*
 * Binds the five views of NoLoginCancelAccountFirstActivity by id and wires two debounced click
 * handlers in the form ButterKnife expects for an Injector; reset clears the same fields.
 */
package com.taldavex.myapplication.views.activities.cancelaccount;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class NoLoginCancelAccountFirstActivity$$ViewInjector<T extends NoLoginCancelAccountFirstActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is missing, so every
        // listed view must exist in the inflated layout; castView then converts it to the field's
        // type.
        view = (View) finder.findRequiredView(source, R.id.et_no_login_cancel_account_name, "field 'etName'");
        target.etName = (EditText) finder.castView(view, R.id.et_no_login_cancel_account_name, "field 'etName'");
        view = (View) finder.findRequiredView(source, R.id.et_no_login_cancel_account_card_number, "field 'etIdCard'");
        target.etIdCard = (EditText) finder.castView(view, R.id.et_no_login_cancel_account_card_number, "field 'etIdCard'");
        view = (View) finder.findRequiredView(source, R.id.et_no_login_cancel_account_code, "field 'etCode'");
        target.etCode = (EditText) finder.castView(view, R.id.et_no_login_cancel_account_code, "field 'etCode'");
        view = (View) finder.findRequiredView(source, R.id.btn_no_login_cancel_account_next, "field 'btnNext' and method 'btnNext'");
        target.btnNext = (Button) finder.castView(view, R.id.btn_no_login_cancel_account_next, "field 'btnNext'");
        // The debouncing listener ignores a further click posted before the previous one has
        // finished, so a quick double tap on next triggers a single submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_get_code_no_login_cancel_account, "field 'imgGetCode' and method 'getImgCode'");
        target.imgGetCode = (ImageView) finder.castView(view, R.id.img_get_code_no_login_cancel_account, "field 'imgGetCode'");
        // Tapping the code image requests a fresh verification code and tokens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetCodeClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Nulls every injected field so the activity no longer holds the views; the listeners stay
        // set on the views themselves.
        target.etName = null;
        target.etIdCard = null;
        target.etCode = null;
        target.btnNext = null;
        target.imgGetCode = null;
    }
}
