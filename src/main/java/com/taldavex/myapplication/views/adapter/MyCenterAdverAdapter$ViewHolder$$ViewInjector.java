/*
 * Binds the logo image and the right-side view of MyCenterAdverAdapter.ViewHolder through
 * ButterKnife's Finder, and nulls both in reset.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class MyCenterAdverAdapter$ViewHolder$$ViewInjector<T extends MyCenterAdverAdapter.ViewHolder> implements ButterKnife.Injector<T>{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.logo = (ImageView)  finder.castView((View)  finder.findRequiredView(source, R.id.img_logo, "field 'logo'"), R.id.img_logo, "field 'logo'");
        // No castView step is needed here because the field's type is plain View.
        target.rightView = (View)  finder.findRequiredView(source, R.id.view_right, "field 'rightView'");
    }

    public void reset(T target) {
        target.logo = null;
        target.rightView = null;
    }
}
