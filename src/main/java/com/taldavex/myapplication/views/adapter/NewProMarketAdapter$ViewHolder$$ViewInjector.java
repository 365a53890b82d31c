/*
 * Binds the nine view fields of a NewProMarketAdapter.ViewHolder from a row view and clears them
 * again. inject finds each view by its resource id, casts it to the field's type and assigns it to
 * the holder. reset nulls the same nine fields.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class NewProMarketAdapter$ViewHolder$$ViewInjector<T extends NewProMarketAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes the lookup fail with a message that names the quoted field, so a
        // layout without one of these views fails here instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.img_advance_corner, "field 'ivMemberState'");
        target.ivMemberState = finder.castView(view, R.id.img_advance_corner, "field 'ivMemberState'");
        view = finder.findRequiredView(source, R.id.img_logo, "field 'imgIcon'");
        target.imgIcon = finder.castView(view, R.id.img_logo, "field 'imgIcon'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'title'");
        target.title = finder.castView(view, R.id.text_name, "field 'title'");
        view = finder.findRequiredView(source, R.id.img_corner, "field 'tagImage'");
        target.tagImage = finder.castView(view, R.id.img_corner, "field 'tagImage'");
        view = finder.findRequiredView(source, R.id.text_tag, "field 'tagText'");
        target.tagText = finder.castView(view, R.id.text_tag, "field 'tagText'");
        view = finder.findRequiredView(source, R.id.text_range, "field 'rangeText'");
        target.rangeText = finder.castView(view, R.id.text_range, "field 'rangeText'");
        view = finder.findRequiredView(source, R.id.text_dec, "field 'decText'");
        target.decText = finder.castView(view, R.id.text_dec, "field 'decText'");
        view = finder.findRequiredView(source, R.id.text_listdec, "field 'listDec'");
        target.listDec = finder.castView(view, R.id.text_listdec, "field 'listDec'");
        // bottomLine is declared as a plain View, so the found view is assigned directly with no
        // cast.
        view = finder.findRequiredView(source, R.id.view_bottomline, "field 'bottomLine'");
        target.bottomLine = view;
    }

    /**
     * Nulls every field that inject sets. The holder's footer fields (logoImg, titleText,
     * bottomSpaceView, imageContainer) are assigned by its own constructor and are left untouched
     * here.
     */
    public void reset(T target) {
        target.ivMemberState = null;
        target.imgIcon = null;
        target.title = null;
        target.tagImage = null;
        target.tagText = null;
        target.rangeText = null;
        target.decText = null;
        target.listDec = null;
        target.bottomLine = null;
    }
}
