/*
 * Binds six widgets of the search screen onto the fields of the target activity. inject finds each
 * view by its layout id on the given source, casts it to the field's type and stores it. reset
 * sets the same six fields back to null, so the two methods must list the same fields.
 */
package com.taldavex.myapplication.views.activities.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchHavaDataActivity$$ViewInjector<T extends SearchHavaDataActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is not in the inflated layout, and the quoted field
        // description names the field in that error. Every one of these ids must therefore exist
        // in the screen's layout.
        view = finder.findRequiredView(source, R.id.et_serch_text, "field 'mEtSerchText'");
        // castView reports the same field description if the found view is not the declared type,
        // instead of failing with a bare cast error.
        target.mEtSerchText = (ClearEditText) finder.castView(view, R.id.et_serch_text, "field 'mEtSerchText'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
        target.mTvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
        view = finder.findRequiredView(source, R.id.tv_kefu, "field 'mTvKefu'");
        target.mTvKefu = (TextView) finder.castView(view, R.id.tv_kefu, "field 'mTvKefu'");
        view = finder.findRequiredView(source, R.id.ly_search_result, "field 'mLySearchResult'");
        target.mLySearchResult = (LinearLayout) finder.castView(view, R.id.ly_search_result, "field 'mLySearchResult'");
        view = finder.findRequiredView(source, R.id.rl_nodata_remind, "field 'mRlSearchNodata'");
        target.mRlSearchNodata = (RelativeLayout) finder.castView(view, R.id.rl_nodata_remind, "field 'mRlSearchNodata'");
        view = finder.findRequiredView(source, R.id.list_service, "field 'mListService'");
        target.mListService = (XRecyclerView) finder.castView(view, R.id.list_service, "field 'mListService'");
    }

    @Override
    public void reset(T target) {
        // After reset, any access to these fields sees null until inject runs again.
        target.mEtSerchText = null;
        target.mTvCancel = null;
        target.mTvKefu = null;
        target.mLySearchResult = null;
        target.mRlSearchNodata = null;
        target.mListService = null;
    }
}
