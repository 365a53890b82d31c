/*
 * Binds the three views of LoanClassifyGridAdapter.ViewHolder from a view tree through
 * ButterKnife's Finder, and clears them again in reset.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class LoanClassifyGridAdapter$ViewHolder$$ViewInjector<T extends LoanClassifyGridAdapter.ViewHolder> implements ButterKnife.Injector<T>{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with a message naming the field when the id is missing from the
        // layout, and castView then checks that the view has the field's type.
        target.logoImg = (ImageView)  finder.castView((View)  finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'"), R.id.img_logo, "field 'logoImg'");
        target.connerImg = (ImageView)  finder.castView((View)  finder.findRequiredView(source, R.id.img_conner, "field 'connerImg'"), R.id.img_conner, "field 'connerImg'");
        target.nameText = (TextView)  finder.castView((View)  finder.findRequiredView(source, R.id.text_name, "field 'nameText'"), R.id.text_name, "field 'nameText'");
    }

    /**
     * Nulls each field so the holder no longer refers to the views.
     */
    public void reset(T target) {
        target.logoImg = null;
        target.connerImg = null;
        target.nameText = null;
    }
}
