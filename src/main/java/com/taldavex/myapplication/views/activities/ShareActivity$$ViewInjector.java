/*
 * Binds the eight view fields of ShareActivity to views in its inflated layout and later clears
 * them. ButterKnife.inject(this) in ShareActivity reaches inject, which looks up each id through
 * the Finder and casts the view to the field's type. reset sets the same fields back to null.
 */
package com.taldavex.myapplication.views.activities;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ShareActivity$$ViewInjector<T extends ShareActivity> implements ButterKnife.Injector<T> {
    public ShareActivity$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from
        // source. castView names the same field if the view found is not of the field's type. A
        // layout mismatch therefore surfaces during inject, not later as a null field.
        target.llQQ = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_qq, "field 'llQQ'"), R.id.ll_qq, "field 'llQQ'");
        target.rlCancel = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel'"), R.id.rl_cancel, "field 'rlCancel'");
        target.llWxFriend = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_wx_friend, "field 'llWxFriend'"), R.id.ll_wx_friend, "field 'llWxFriend'");
        target.llWx = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_wx, "field 'llWx'"), R.id.ll_wx, "field 'llWx'");
        target.llSina = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_sina, "field 'llSina'"), R.id.ll_sina, "field 'llSina'");
        target.llQQzone = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_qqzone, "field 'llQQzone'"), R.id.ll_qqzone, "field 'llQQzone'");
        target.llCopy = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_copy, "field 'llCopy'"), R.id.ll_copy, "field 'llCopy'");
        target.mainLayout = (ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.mainbottom, "field 'mainLayout'"), R.id.mainbottom, "field 'mainLayout'");
    }

    @Override
    public void reset(T target) {
        // reset undoes inject one field at a time. Any field added to inject needs a matching null
        // assignment here.
        target.llQQ = null;
        target.rlCancel = null;
        target.llWxFriend = null;
        target.llWx = null;
        target.llSina = null;
        target.llQQzone = null;
        target.llCopy = null;
        target.mainLayout = null;
    }
}
