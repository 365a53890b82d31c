/*
 * Binds four views from NewActiveActivity's layout into its fields, and clears them again. inject
 * looks up each id in source through the finder and casts the view to the field's type. reset sets
 * the same four fields back to null.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewActiveActivity$$ViewInjector<T extends NewActiveActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every id is resolved with findRequiredView. If back, center, goNext or lv_active is
        // missing from the layout, ButterKnife reports the quoted field name instead of leaving
        // the field null.
        view = finder.findRequiredView(source, R.id.back, "field 'tvBack'");
        target.tvBack = (TextView) finder.castView(view, R.id.back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.center, "field 'tvCenter'");
        target.tvCenter = (TextView) finder.castView(view, R.id.center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.goNext, "field 'tvRight'");
        target.tvRight = (TextView) finder.castView(view, R.id.goNext, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.lv_active, "field 'mXRecyclerView'");
        target.mXRecyclerView = (XRecyclerView) finder.castView(view, R.id.lv_active, "field 'mXRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.tvBack = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.mXRecyclerView = null;
    }
}
