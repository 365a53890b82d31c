/*
 * Binds the four view fields of CheckLargeImageActivity through ButterKnife's Finder. inject looks
 * up each required view by id and casts it to the field's type. reset sets the same four fields
 * back to null.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.ExtendedViewPager;

public class CheckLargeImageActivity$$ViewInjector<T extends CheckLargeImageActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted string names the field, so a failed lookup or cast can report which binding
        // broke.
        target.mViewPager = (ExtendedViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        target.backImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'backImg'"), R.id.img_back, "field 'backImg'");
        target.deleteText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_delete, "field 'deleteText'"), R.id.text_delete, "field 'deleteText'");
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'titleText'"), R.id.text_title, "field 'titleText'");
    }

    @Override
    public void reset(T target) {
        // Clearing these references stops the target holding on to its views once the binding is
        // reset.
        target.mViewPager = null;
        target.backImg = null;
        target.deleteText = null;
        target.titleText = null;
    }
}
