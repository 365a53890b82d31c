/*
 * Binds the four views of DeletedBillActivity's layout to its fields and clears them again. inject
 * looks up each view by resource id in the given source, where findRequiredView throws if the id
 * is absent, and casts it to the field's type. reset nulls the same fields.
 */
package com.taldavex.myapplication.views.activities.creditbills;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DeletedBillActivity$$ViewInjector<T extends DeletedBillActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.text_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
        target.deletebanklist = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.deletebanklist, "field 'deletebanklist'"), R.id.deletebanklist, "field 'deletebanklist'");
        target.emptyView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_empty, "field 'emptyView'"), R.id.line_empty, "field 'emptyView'");
    }

    /**
     * Sets each field bound in inject back to null, so the activity must not touch these views
     * until inject runs again.
     */
    public void reset(T target) {
        target.mToolbar = null;
        target.text_title = null;
        target.deletebanklist = null;
        target.emptyView = null;
    }
}
