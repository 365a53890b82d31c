/*
 * Copies each view of the credit info layout into the matching field of a CreditInfoActivity, and
 * later clears those fields. inject looks up every view by resource id through a ButterKnife
 * finder, starting from the given source, and casts it to the field's declared type. reset sets
 * the same fields back to null. The fields are package-private in CreditInfoActivity, so this
 * class in the same package can assign them directly.
 */
package com.taldavex.myapplication.views.activities.newhomesecond;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.HexagonProgress;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.views.view.ScrollChangeView;

/**
 * The type bound lets one injector serve CreditInfoActivity and any subclass of it, because every
 * field written here is declared on CreditInfoActivity.
 */
public class CreditInfoActivity$$ViewInjector<T extends CreditInfoActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        target.lyHead = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
        target.ivToBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivToBack'"), R.id.iv_back, "field 'ivToBack'");
        target.rlToBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_back, "field 'rlToBack'"), R.id.rl_back, "field 'rlToBack'");
        target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_center, "field 'titleTextView'"), R.id.tv_center, "field 'titleTextView'");
        target.tvCreditGrade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_grade, "field 'tvCreditGrade'"), R.id.tv_credit_grade, "field 'tvCreditGrade'");
        target.tvCreditAnalysisTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_analysis_title, "field 'tvCreditAnalysisTitle'"), R.id.tv_credit_analysis_title, "field 'tvCreditAnalysisTitle'");
        target.tvCreditAnalysis = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_analysis, "field 'tvCreditAnalysis'"), R.id.tv_credit_analysis, "field 'tvCreditAnalysis'");
        target.tvReports = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reports, "field 'tvReports'"), R.id.tv_reports, "field 'tvReports'");
        // viewPrompt and mStatusView are declared as plain View, so the view found is assigned
        // without a castView type check. The activity later searches inside viewPrompt for the
        // prompt text and the close icon.
        target.viewPrompt = (View) finder.findRequiredView(source, R.id.include_prompt, "field 'viewPrompt'");
        target.listReports = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.list_reports, "field 'listReports'"), R.id.list_reports, "field 'listReports'");
        // HexagonProgress, NoScrollListView and ScrollChangeView are app widget classes. A layout
        // that puts any other widget under these ids fails the cast.
        target.mHexagonProgress = (HexagonProgress) finder.castView((View) finder.findRequiredView(source, R.id.hexagonprogress_view, "field 'mHexagonProgress'"), R.id.hexagonprogress_view, "field 'mHexagonProgress'");
        target.mStatusView = (View) finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
        target.rlBgGrade = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bg_grade, "field 'rlBgGrade'"), R.id.rl_bg_grade, "field 'rlBgGrade'");
        target.mScrollChangeView = (ScrollChangeView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollChangeView'"), R.id.scroll_view, "field 'mScrollChangeView'");
        target.mLyAnalyse = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_analyse, "field 'mLyAnalyse'"), R.id.ly_analyse, "field 'mLyAnalyse'");
        target.mIvAnalyse = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_analyse, "field 'mIvAnalyse'"), R.id.iv_analyse, "field 'mIvAnalyse'");
        target.mTvAnalyse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_analyse, "field 'mTvAnalyse'"), R.id.tv_analyse, "field 'mTvAnalyse'");
        target.mTvAnalyseSubtitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_analyse_subtitle, "field 'mTvAnalyseSubtitle'"), R.id.tv_analyse_subtitle, "field 'mTvAnalyseSubtitle'");
        target.mTvToCheck = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_to_check, "field 'mTvToCheck'"), R.id.tv_to_check, "field 'mTvToCheck'");
        target.mRlToCheck = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_to_check, "field 'mRlToCheck'"), R.id.rl_to_check, "field 'mRlToCheck'");
        target.mTvDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'"), R.id.tv_description, "field 'mTvDescription'");
        target.mRlEdu = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_edu, "field 'mRlEdu'"), R.id.rl_edu, "field 'mRlEdu'");
        target.mTvEdu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_edu_value, "field 'mTvEdu'"), R.id.tv_edu_value, "field 'mTvEdu'");
        target.mTvEduWithdraw = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_edu_withdraw, "field 'mTvEduWithdraw'"), R.id.tv_edu_withdraw, "field 'mTvEduWithdraw'");
    }

    /**
     * Nulls exactly the 24 fields that inject assigns, in the same order. After this call the
     * fields must not be used until inject runs again.
     */
    public void reset(T target) {
        target.lyHead = null;
        target.ivToBack = null;
        target.rlToBack = null;
        target.titleTextView = null;
        target.tvCreditGrade = null;
        target.tvCreditAnalysisTitle = null;
        target.tvCreditAnalysis = null;
        target.tvReports = null;
        target.viewPrompt = null;
        target.listReports = null;
        target.mHexagonProgress = null;
        target.mStatusView = null;
        target.rlBgGrade = null;
        target.mScrollChangeView = null;
        target.mLyAnalyse = null;
        target.mIvAnalyse = null;
        target.mTvAnalyse = null;
        target.mTvAnalyseSubtitle = null;
        target.mTvToCheck = null;
        target.mRlToCheck = null;
        target.mTvDescription = null;
        target.mRlEdu = null;
        target.mTvEdu = null;
        target.mTvEduWithdraw = null;
    }
}
