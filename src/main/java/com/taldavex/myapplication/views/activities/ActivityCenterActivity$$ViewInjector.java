/*
 * Binds the activity center screen's toolbar, title and menu texts, and list view into the
 * activity's fields by id, and nulls them again on reset.
 */
package com.taldavex.myapplication.views.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ActivityCenterActivity$$ViewInjector<T extends ActivityCenterActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required and fails, naming the field, if the id is missing. castView then
        // checks the found view against the field's declared type.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.text_title, "field 'titleText'");
        target.titleText = finder.<TextView>castView(view, R.id.text_title, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.text_menu, "field 'menuText'");
        target.menuText = finder.<TextView>castView(view, R.id.text_menu, "field 'menuText'");
        view = finder.findRequiredView(source, R.id.activitylist, "field 'mXRecyclerView'");
        target.mXRecyclerView = finder.<XRecyclerView>castView(view, R.id.activitylist, "field 'mXRecyclerView'");
    }

    @Override
    public void reset(T target) {
        // Clears every field that inject set; the activity's view fields are null after this.
        target.mToolbar = null;
        target.titleText = null;
        target.menuText = null;
        target.mXRecyclerView = null;
    }
}
