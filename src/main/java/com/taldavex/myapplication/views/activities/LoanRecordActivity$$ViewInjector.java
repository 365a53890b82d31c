/*
 * Binds the activity's swipe list, empty-state layout and empty-message text to their layout ids
 * on inject, and sets those same three fields back to null on reset.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.SwipeMenu.SwipeMenuListView;

public class LoanRecordActivity$$ViewInjector<T extends LoanRecordActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up as required and then cast to the field's type; the quoted field
        // name is the label the finder reports when a view is absent or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.listview_loanrecord, "field 'mSwipeMenuListView'");
        target.mSwipeMenuListView = (SwipeMenuListView) finder.castView(view, R.id.listview_loanrecord, "field 'mSwipeMenuListView'");
        view = (View) finder.findRequiredView(source, R.id.ly_no_datas, "field 'mlyNoDate'");
        target.mlyNoDate = (LinearLayout) finder.castView(view, R.id.ly_no_datas, "field 'mlyNoDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
        target.tvText = (TextView) finder.castView(view, R.id.tv_text, "field 'tvText'");
    }

    @Override
    public void reset(T target)

    {
        target.mSwipeMenuListView = null;
        target.mlyNoDate = null;
        target.tvText = null;
    }
}
