/*
 * Binds the ten annotated view fields of EditSearchTextActivity to views looked up by resource id,
 * and clears them again. inject takes a finder and a source to search for the views, and reset
 * drops the same ten references. Adding a bound view means editing both methods and adding the
 * field in the activity. The fields are package-private, so this class has to sit in the
 * activity's package to reach them.
 */
package com.taldavex.myapplication.views.activities.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;
import com.taldavex.myapplication.views.view.AutoHeightListview;
import com.nex3z.flowlayout.FlowLayout;

public class EditSearchTextActivity$$ViewInjector<T extends EditSearchTextActivity> implements ButterKnife.Injector<T> {
    /**
     * Every field is filled in the same two steps. findRequiredView looks the id up in source and
     * fails, naming the field from the quoted description, if no such view exists. castView then
     * casts the view to the field's declared type, so a layout view of another class also fails
     * here rather than later inside the activity.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The layout must hold a ClearEditText under this id. Each following lookup repeats the
        // pattern with its own id, field description and type.
        target.mEtSerchText = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_serch_text, "field 'mEtSerchText'"),
                R.id.et_serch_text, "field 'mEtSerchText'");
        target.mTvCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'"),
                R.id.tv_cancel, "field 'mTvCancel'");
        target.mLySearchHelp = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_search_help,
                "field 'mLySearchHelp'"), R.id.ly_search_help, "field 'mLySearchHelp'");
        target.mLyQuickResponseHelp = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_quick_response_help,
                "field 'mLyQuickResponseHelp'"), R.id.ly_quick_response_help, "field 'mLyQuickResponseHelp'");
        target.mQuickResponse = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_quick_response,
                "field 'mQuickResponse'"), R.id.fl_quick_response, "field 'mQuickResponse'");
        target.mRlHistoryHelp = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_history_help,
                "field 'mRlHistoryHelp'"), R.id.rl_history_help, "field 'mRlHistoryHelp'");
        target.mTvHistoryClear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_history_clear,
                "field 'mTvHistoryClear'"), R.id.tv_history_clear, "field 'mTvHistoryClear'");
        target.mListHistoryQuestion = (AutoHeightListview) finder.castView((View) finder.findRequiredView(source, R.id.list_history_question,
                "field 'mListHistoryQuestion'"), R.id.list_history_question, "field 'mListHistoryQuestion'");
        target.mLyCommonQuestionHelp = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_common_question_help,
                "field 'mLyCommonQuestionHelp'"), R.id.ly_common_question_help, "field 'mLyCommonQuestionHelp'");
        target.mListCommonQuestion = (AutoHeightListview) finder.castView((View) finder.findRequiredView(source, R.id.list_common_question,
                "field 'mListCommonQuestion'"), R.id.list_common_question, "field 'mListCommonQuestion'");
    }

    /**
     * Sets every bound field back to null so the activity keeps no references to views once they
     * are gone. Any field added to inject needs a matching line here.
     */
    @Override
    public void reset(T target) {
        target.mEtSerchText = null;
        target.mTvCancel = null;
        target.mLySearchHelp = null;
        target.mLyQuickResponseHelp = null;
        target.mQuickResponse = null;
        target.mRlHistoryHelp = null;
        target.mTvHistoryClear = null;
        target.mListHistoryQuestion = null;
        target.mLyCommonQuestionHelp = null;
        target.mListCommonQuestion = null;
    }
}
