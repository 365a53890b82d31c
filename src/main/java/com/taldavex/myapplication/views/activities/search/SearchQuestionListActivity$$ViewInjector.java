/*
 * Binds the seven view fields of a SearchQuestionListActivity (a ClearEditText, three TextViews,
 * an XRecyclerView, a LinearLayout and a RelativeLayout) to views found by id in the given source,
 * and clears them again in reset. Each lookup goes through ButterKnife's Finder, which fails when
 * a required id is missing or the found view is of another type.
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

public class SearchQuestionListActivity$$ViewInjector<T extends SearchQuestionListActivity>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // Field names and view ids need not match; the quoted string names the field in the
        // failure message.
        target.mEtSerchText = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_serch_text, "field 'mEtSerchText'"), R.id.et_serch_text, "field 'mEtSerchText'");
        target.mTvCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'"), R.id.tv_cancel, "field 'mTvCancel'");
        target.mListResult = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_result, "field 'mListResult'"), R.id.list_result, "field 'mListResult'");
        target.mTvToHelp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_to_help, "field 'mTvToHelp'"), R.id.tv_to_help, "field 'mTvToHelp'");
        target.mLySearchResult = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_search_list_result, "field 'mLySearchResult'"), R.id.ly_search_list_result, "field 'mLySearchResult'");
        target.mRlSearchNodata = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_nodata_remind, "field 'mRlSearchNodata'"), R.id.rl_nodata_remind, "field 'mRlSearchNodata'");
        target.mTvKefu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_kefu, "field 'mTvKefu'"), R.id.tv_kefu, "field 'mTvKefu'");
    }

    @Override
    public void reset(T target)
    {
        // Nulling all seven references releases the views; code touching these fields after reset
        // sees null.
        target.mEtSerchText = null;
        target.mTvCancel = null;
        target.mListResult = null;
        target.mTvToHelp = null;
        target.mLySearchResult = null;
        target.mRlSearchNodata = null;
        target.mTvKefu = null;
    }
}
