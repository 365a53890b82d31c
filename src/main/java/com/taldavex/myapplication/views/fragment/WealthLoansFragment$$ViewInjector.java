/*
 * Binds the views of the fragment's inflated layout to its fields, and clears them again. inject
 * looks up each of 22 resource ids in source through the Finder, casts the view it finds to the
 * field's declared type, and assigns it straight into the target. reset sets the same 22 fields to
 * null. WealthLoansFragment.onCreateView calls ButterKnife.inject(this, view), which reaches
 * inject here, so every field is set once the view exists and before onActivityCreated uses it.
 */
package com.taldavex.myapplication.views.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.wealth.WealthApplyView;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.lanmevel.library.gjj.view.xnrecyclerview.PullLoadMoreRecyclerView;

/**
 * The bound T must be WealthLoansFragment or a subclass. This class sits in the same package and
 * writes the fields directly, so every bound field in the fragment must stay non-private.
 */
public class WealthLoansFragment$$ViewInjector <T extends WealthLoansFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // source. castView does the same when the found view is not of the field's type. A layout
        // edit that drops or retypes any of these views therefore breaks injection at once instead
        // of leaving a null field behind.
        target.pullLoadMoreRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'pullLoadMoreRecyclerView'"), R.id.rv_list, "field 'pullLoadMoreRecyclerView'");
        target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.srl_loading, "field 'swipeRefreshLayout'"), R.id.srl_loading, "field 'swipeRefreshLayout'");
        // wapApply is declared as the project's WealthApplyView, so the view with id wap_apply
        // must be of that class for the cast to succeed.
        target.wapApply = finder.castView((View) finder.findRequiredView(source, R.id.wap_apply, "field 'wapApply'"), R.id.wap_apply, "field 'wapApply'");
        target.llWealth = finder.castView((View) finder.findRequiredView(source, R.id.ll_wealth, "field 'llWealth'"), R.id.ll_wealth, "field 'llWealth'");
        target.rlNodataTotal = finder.castView((View) finder.findRequiredView(source, R.id.rl_nodata_total, "field 'rlNodataTotal'"), R.id.rl_nodata_total, "field 'rlNodataTotal'");
        target.llLoanSelect = finder.castView((View) finder.findRequiredView(source, R.id.ll_loan_select, "field 'llLoanSelect'"), R.id.ll_loan_select, "field 'llLoanSelect'");
        target.llChoseItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_chose_item, "field 'llChoseItem'"), R.id.ll_chose_item, "field 'llChoseItem'");
        target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        target.llTotal = finder.castView((View) finder.findRequiredView(source, R.id.ll_total, "field 'llTotal'"), R.id.ll_total, "field 'llTotal'");
        target.btnDone = finder.castView((View) finder.findRequiredView(source, R.id.btn_done, "field 'btnDone'"), R.id.btn_done, "field 'btnDone'");
        target.flBot = finder.castView((View) finder.findRequiredView(source, R.id.fl_bot, "field 'flBot'"), R.id.fl_bot, "field 'flBot'");
        target.gvMoney = finder.castView((View) finder.findRequiredView(source, R.id.gv_money, "field 'gvMoney'"), R.id.gv_money, "field 'gvMoney'");
        target.gvType = finder.castView((View) finder.findRequiredView(source, R.id.gv_type, "field 'gvType'"), R.id.gv_type, "field 'gvType'");
        target.gvTime = finder.castView((View) finder.findRequiredView(source, R.id.gv_time, "field 'gvTime'"), R.id.gv_time, "field 'gvTime'");
        target.tvLoanSelect = finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_select, "field 'tvLoanSelect'"), R.id.tv_loan_select, "field 'tvLoanSelect'");
        target.imgLoanSelect = finder.castView((View) finder.findRequiredView(source, R.id.img_loan_select, "field 'imgLoanSelect'"), R.id.img_loan_select, "field 'imgLoanSelect'");
        target.tvLoanJe = finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_je, "field 'tvLoanJe'"), R.id.tv_loan_je, "field 'tvLoanJe'");
        target.tvLoanLx = finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_lx, "field 'tvLoanLx'"), R.id.tv_loan_lx, "field 'tvLoanLx'");
        target.tvLoanSc = finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_sc, "field 'tvLoanSc'"), R.id.tv_loan_sc, "field 'tvLoanSc'");
        target.btnClear = finder.castView((View) finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear'"), R.id.btn_clear, "field 'btnClear'");
        target.ivHelp = finder.castView((View) finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp'"), R.id.iv_help, "field 'ivHelp'");
        // The field name and the id differ here (ivHelpNews against iv_help_new). The quoted
        // string must name the field, because it is what the error message reports.
        target.ivHelpNews = finder.castView((View) finder.findRequiredView(source, R.id.iv_help_new, "field 'ivHelpNews'"), R.id.iv_help_new, "field 'ivHelpNews'");
    }

    /**
     * Nulls every field that inject set, in the same order, so the fragment keeps no view
     * references afterwards. A field added to inject needs a matching line here.
     */
    public void reset(T target) {
        target.pullLoadMoreRecyclerView = null;
        target.swipeRefreshLayout = null;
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
