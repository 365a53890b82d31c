/*
 * Binds the six views that LoginByCodeFragment uses, looking each one up by id in the given source
 * and casting it to the field's widget type; reset clears the same six fields. A missing view
 * makes inject fail with the field named, instead of leaving a null field.
 */
package com.taldavex.myapplication.views.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class LoginByCodeFragment$$ViewInjector<T extends LoginByCodeFragment> implements ButterKnife.Injector<T> {
    public LoginByCodeFragment$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each line first finds the view by id with findRequiredView, which fails with the quoted
        // field description if the id is absent, then casts it through castView, which uses the
        // same description if the type is wrong.
        target.imageCode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_code, "field 'imageCode'"), R.id.img_code, "field 'imageCode'");
        target.getSmsCodeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_getsmscode, "field 'getSmsCodeText'"), R.id.text_getsmscode, "field 'getSmsCodeText'");
        target.mobileEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_mobile, "field 'mobileEdit'"), R.id.edit_mobile, "field 'mobileEdit'");
        target.imgCodeEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_imgcode, "field 'imgCodeEdit'"), R.id.edit_imgcode, "field 'imgCodeEdit'");
        target.smsCodeEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_smscode, "field 'smsCodeEdit'"), R.id.edit_smscode, "field 'smsCodeEdit'");
        target.picCodeLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_piccode, "field 'picCodeLayout'"), R.id.line_piccode, "field 'picCodeLayout'");
    }

    /**
     * Nulls every field that inject set, so that the fragment holds no views once reset has run.
     */
    public void reset(T target) {
        target.imageCode = null;
        target.getSmsCodeText = null;
        target.mobileEdit = null;
        target.imgCodeEdit = null;
        target.smsCodeEdit = null;
        target.picCodeLayout = null;
    }
}
