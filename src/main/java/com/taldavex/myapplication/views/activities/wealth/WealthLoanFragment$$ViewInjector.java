/*
 * Binds the view fields of WealthLoanFragment to views in its inflated layout through
 * ButterKnife's Injector contract. inject looks up each id in source through the Finder, casts the
 * view to the field's declared type and stores it on target. reset sets the same fields back to
 * null. The two methods must cover the same field list, so a field added to one needs a matching
 * line in the other.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.XListView;

/**
 * T is bounded by WealthLoanFragment so the package-private view fields of that class can be
 * assigned directly, which works because both classes share a package.
 */
public class WealthLoanFragment$$ViewInjector<T extends WealthLoanFragment> implements ButterKnife.Injector<T> {
    /**
     * Every field is required: findRequiredView throws when source has no view with that id, so a
     * layout missing any of these ids fails here instead of leaving a null field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for each lookup. Each find and cast pair below follows
        // the same pattern, and the quoted text is only used in the exception message when the id
        // is missing or the view has an unexpected type.
        View view;
        // xListView uses a custom list class, and castView throws if the layout gives
        // R.id.xListView any other type.
        view = finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
        target.xListView = (XListView) finder.castView(view, R.id.xListView, "field 'xListView'");
        view = finder.findRequiredView(source, R.id.wap_apply, "field 'wapApply'");
        target.wapApply = (WealthApplyView) finder.castView(view, R.id.wap_apply, "field 'wapApply'");
        view = finder.findRequiredView(source, R.id.ll_wealth, "field 'llWealth'");
        target.llWealth = (LinearLayout) finder.castView(view, R.id.ll_wealth, "field 'llWealth'");
        view = finder.findRequiredView(source, R.id.rl_nodata_total, "field 'rlNodataTotal'");
        target.rlNodataTotal = (RelativeLayout) finder.castView(view, R.id.rl_nodata_total, "field 'rlNodataTotal'");
        view = finder.findRequiredView(source, R.id.ll_loan_select, "field 'llLoanSelect'");
        target.llLoanSelect = (LinearLayout) finder.castView(view, R.id.ll_loan_select, "field 'llLoanSelect'");
        view = finder.findRequiredView(source, R.id.ll_chose_item, "field 'llChoseItem'");
        target.llChoseItem = (LinearLayout) finder.castView(view, R.id.ll_chose_item, "field 'llChoseItem'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.ll_total, "field 'llTotal'");
        target.llTotal = (LinearLayout) finder.castView(view, R.id.ll_total, "field 'llTotal'");
        view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone'");
        target.btnDone = (TextView) finder.castView(view, R.id.btn_done, "field 'btnDone'");
        view = finder.findRequiredView(source, R.id.fl_bot, "field 'flBot'");
        target.flBot = (FrameLayout) finder.castView(view, R.id.fl_bot, "field 'flBot'");
        view = finder.findRequiredView(source, R.id.gv_money, "field 'gvMoney'");
        target.gvMoney = (NoScrollGridView) finder.castView(view, R.id.gv_money, "field 'gvMoney'");
        view = finder.findRequiredView(source, R.id.gv_type, "field 'gvType'");
        target.gvType = (NoScrollGridView) finder.castView(view, R.id.gv_type, "field 'gvType'");
        view = finder.findRequiredView(source, R.id.gv_time, "field 'gvTime'");
        target.gvTime = (NoScrollGridView) finder.castView(view, R.id.gv_time, "field 'gvTime'");
        view = finder.findRequiredView(source, R.id.tv_loan_select, "field 'tvLoanSelect'");
        target.tvLoanSelect = (TextView) finder.castView(view, R.id.tv_loan_select, "field 'tvLoanSelect'");
        view = finder.findRequiredView(source, R.id.img_loan_select, "field 'imgLoanSelect'");
        target.imgLoanSelect = (ImageView) finder.castView(view, R.id.img_loan_select, "field 'imgLoanSelect'");
        view = finder.findRequiredView(source, R.id.tv_loan_je, "field 'tvLoanJe'");
        target.tvLoanJe = (TextView) finder.castView(view, R.id.tv_loan_je, "field 'tvLoanJe'");
        view = finder.findRequiredView(source, R.id.tv_loan_lx, "field 'tvLoanLx'");
        target.tvLoanLx = (TextView) finder.castView(view, R.id.tv_loan_lx, "field 'tvLoanLx'");
        view = finder.findRequiredView(source, R.id.tv_loan_sc, "field 'tvLoanSc'");
        target.tvLoanSc = (TextView) finder.castView(view, R.id.tv_loan_sc, "field 'tvLoanSc'");
        view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear'");
        target.btnClear = (TextView) finder.castView(view, R.id.btn_clear, "field 'btnClear'");
        view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp'");
        target.ivHelp = (ImageView) finder.castView(view, R.id.iv_help, "field 'ivHelp'");
        // The id iv_help_new is bound to a field named ivHelpNews, and the description string
        // carries the field name, not the id.
        view = finder.findRequiredView(source, R.id.iv_help_new, "field 'ivHelpNews'");
        target.ivHelpNews = (ImageView) finder.castView(view, R.id.iv_help_new, "field 'ivHelpNews'");
    }

    /**
     * Drops each reference that inject stored, in the same order, so the fragment no longer holds
     * views from a discarded layout. The views themselves are not touched.
     */
    @Override
    public void reset(T target) {
        target.xListView = null;
        target.wapApply = null;
        target.llWealth = null;
        target.rlNodataTotal = null;
        target.llLoanSelect = null;
        target.llChoseItem = null;
        target.scrollView = null;
        target.llTotal = null;
        target.btnDone = null;
        target.flBot = null;
        target.gvMoney = null;
        target.gvType = null;
        target.gvTime = null;
        target.tvLoanSelect = null;
        target.imgLoanSelect = null;
        target.tvLoanJe = null;
        target.tvLoanLx = null;
        target.tvLoanSc = null;
        target.btnClear = null;
        target.ivHelp = null;
        target.ivHelpNews = null;
    }
}
