/*
 * Binds the views of BillProgressActivity's layout into its fields and clears them again. inject
 * looks up each view by id in source through the finder, casts it to the field's type and assigns
 * it. reset sets the same ten fields back to null, so the activity no longer refers to the views.
 */
package com.taldavex.myapplication.views.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

/**
 * The type parameter lets the same injector fill any subclass of BillProgressActivity, because
 * only the fields declared there are touched.
 */
public class BillProgressActivity$$ViewInjector<T extends BillProgressActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is absent from the layout, and castView fails if the
        // view is not of the field's type. The layout must therefore contain all ten ids with
        // matching widget classes.
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'titleText'"), R.id.text_title, "field 'titleText'");
        target.tvProgress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'"), R.id.tv_progress, "field 'tvProgress'");
        target.keepBackText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_keepback, "field 'keepBackText'"), R.id.text_keepback, "field 'keepBackText'");
        target.img1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img1, "field 'img1'"), R.id.img1, "field 'img1'");
        target.img2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img2, "field 'img2'"), R.id.img2, "field 'img2'");
        target.img3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img3, "field 'img3'"), R.id.img3, "field 'img3'");
        target.img4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img4, "field 'img4'"), R.id.img4, "field 'img4'");
        target.img5 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img5, "field 'img5'"), R.id.img5, "field 'img5'");
        target.progressInfoLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_progressinfo, "field 'progressInfoLayout'"), R.id.line_progressinfo, "field 'progressInfoLayout'");
    }

    @Override
    public void reset(T target) {
        // Nulls exactly the fields that inject assigned, so any field added to inject needs a
        // matching line here.
        target.mToolbar = null;
        target.titleText = null;
        target.tvProgress = null;
        target.keepBackText = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
        target.progressInfoLayout = null;
    }
}
