/*
 * Binds the five view fields of a NewProRecAdapter.ViewHolder from a row view and clears them
 * again. inject finds each view by its resource id, casts it to the field's declared type and
 * assigns it. reset nulls the same five fields.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class NewProRecAdapter$ViewHolder$$ViewInjector<T extends NewProRecAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes the lookup fail with a message naming the quoted field. castView then
        // converts the found view to the field's type.
        view = finder.findRequiredView(source, R.id.iv_member_state, "field 'ivMemberState'");
        target.ivMemberState = finder.castView(view, R.id.iv_member_state, "field 'ivMemberState'");
        view = finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'");
        target.logoImg = finder.castView(view, R.id.img_logo, "field 'logoImg'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'nameText'");
        target.nameText = finder.castView(view, R.id.text_name, "field 'nameText'");
        view = finder.findRequiredView(source, R.id.text_dec, "field 'decText'");
        target.decText = finder.castView(view, R.id.text_dec, "field 'decText'");
        view = finder.findRequiredView(source, R.id.img_tag, "field 'tagImg'");
        target.tagImg = finder.castView(view, R.id.img_tag, "field 'tagImg'");
    }

    /**
     * Nulls exactly the five fields that inject assigns. The holder defines no other fields.
     */
    public void reset(T target) {
        target.ivMemberState = null;
        target.logoImg = null;
        target.nameText = null;
        target.decText = null;
        target.tagImg = null;
    }
}
