/*
 * Binds CollectFragment's views from a layout. inject looks up the list by lv_message and the
 * empty-state layout by rl_no_result, casts each to its field type and stores it on the fragment,
 * naming the field in any lookup error. reset sets both fields back to null.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class CollectFragment$$ViewInjector<T extends CollectFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_message, "field 'xListView'");
        target.xListView = (XListView) finder.castView(view, R.id.lv_message, "field 'xListView'");
        view = finder.findRequiredView(source, R.id.rl_no_result, "field 'rl_no_result'");
        target.rl_no_result = (RelativeLayout) finder.castView(view, R.id.rl_no_result, "field 'rl_no_result'");
    }

    @Override
    public void reset(T target) {
        target.xListView = null;
        target.rl_no_result = null;
    }
}
