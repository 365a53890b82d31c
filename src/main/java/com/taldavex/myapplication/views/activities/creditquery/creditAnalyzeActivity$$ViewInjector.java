/*
 * Binds the views of a creditAnalyzeActivity to its annotated fields, and later clears those
 * fields again. inject looks up each required view by its resource id in source through the
 * Finder, casts it to the field's declared type and assigns it to target. reset sets the same
 * nineteen fields back to null, so the activity no longer holds references to those views. Each
 * lookup passes a description string that names the field. ButterKnife puts that string in the
 * error it raises when a required view is missing or cannot be cast.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

/**
 * The bound T extends creditAnalyzeActivity, so the same injector also works for a subclass of the
 * activity. That subclass inherits the package-visible fields assigned here.
 */
public class creditAnalyzeActivity$$ViewInjector<T extends creditAnalyzeActivity>
        implements ButterKnife.Injector<T> {

    /**
     * source is whatever the Finder searches: the activity itself, a view or a dialog. The Finder
     * decides how findRequiredView resolves the id against it.
     */
    @Override public void inject(
            final ButterKnife.Finder finder,
            final T target,
            Object source) {
        // One local is reused for every lookup. Each castView call turns it into the field's own
        // type, such as a RecyclerView or a TextView.
        View view;
        view = finder.findRequiredView(source, R.id.creidt_anaylze, "field 'creditAnalyze'");
        target.creditAnalyze = finder.castView(view, R.id.creidt_anaylze, "field 'creditAnalyze'");
        view = finder.findRequiredView(source, R.id.nested_sc, "field 'nestedSc'");
        target.nestedSc = finder.castView(view, R.id.nested_sc, "field 'nestedSc'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbar'");
        target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsingToolbar'");
        view = finder.findRequiredView(source, R.id.appbar_credit, "field 'appBarCredit'");
        target.appBarCredit = finder.castView(view, R.id.appbar_credit, "field 'appBarCredit'");
        view = finder.findRequiredView(source, R.id.ll_credit_analyze_chose, "field 'llCreditAnalyzeChose'");
        target.llCreditAnalyzeChose = finder.castView(view, R.id.ll_credit_analyze_chose, "field 'llCreditAnalyzeChose'");
        view = finder.findRequiredView(source, R.id.recycler_product, "field 'recyclerProduct'");
        target.recyclerProduct = finder.castView(view, R.id.recycler_product, "field 'recyclerProduct'");
        view = finder.findRequiredView(source, R.id.rl_have_report, "field 'rlHaveReport'");
        target.rlHaveReport = finder.castView(view, R.id.rl_have_report, "field 'rlHaveReport'");
        // The id and the field name differ here: rl_not_has_credit is bound to rlClearUser. This
        // pair is the only place that links them, so renaming either one means updating it here.
        view = finder.findRequiredView(source, R.id.rl_not_has_credit, "field 'rlClearUser'");
        target.rlClearUser = finder.castView(view, R.id.rl_not_has_credit, "field 'rlClearUser'");
        view = finder.findRequiredView(source, R.id.ll_have_report_card_box, "field 'llHaveReportCardBox'");
        target.llHaveReportCardBox = finder.castView(view, R.id.ll_have_report_card_box, "field 'llHaveReportCardBox'");
        // These three views make up the title bar. The activity uses them for back, for the
        // account selector and for updating the report.
        view = finder.findRequiredView(source, R.id.title_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.title_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.title_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.title_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.title_tomore, "field 'tvToMore'");
        target.tvToMore = finder.castView(view, R.id.title_tomore, "field 'tvToMore'");
        view = finder.findRequiredView(source, R.id.lv_not_has_credit_info, "field 'lvNotHasCreditInfo'");
        target.lvNotHasCreditInfo = finder.castView(view, R.id.lv_not_has_credit_info, "field 'lvNotHasCreditInfo'");
        // The id tv_defin_baihu is bound to the field tvClearUserDefin. The activity sets its text
        // and its click target from the report response.
        view = finder.findRequiredView(source, R.id.tv_defin_baihu, "field 'tvClearUserDefin'");
        target.tvClearUserDefin = finder.castView(view, R.id.tv_defin_baihu, "field 'tvClearUserDefin'");
        view = finder.findRequiredView(source, R.id.recycler_credit_analyze, "field 'recyclerCreditAnalyze'");
        target.recyclerCreditAnalyze = finder.castView(view, R.id.recycler_credit_analyze, "field 'recyclerCreditAnalyze'");
        view = finder.findRequiredView(source, R.id.gv_credit_menu, "field 'gvMenu'");
        target.gvMenu = finder.castView(view, R.id.gv_credit_menu, "field 'gvMenu'");
        view = finder.findRequiredView(source, R.id.tv_check_all_report, "field 'tvCheckAllReport'");
        target.tvCheckAllReport = finder.castView(view, R.id.tv_check_all_report, "field 'tvCheckAllReport'");
        view = finder.findRequiredView(source, R.id.tv_all_product, "field 'tvAllProduct'");
        target.tvAllProduct = finder.castView(view, R.id.tv_all_product, "field 'tvAllProduct'");
        // This is the coordinator holding the whole report layout. The activity hides it whenever
        // the current account has not passed verification.
        view = finder.findRequiredView(source, R.id.coor_layout_credit_analyze, "field 'coorCreditAnalyze'");
        target.coorCreditAnalyze = finder.castView(view, R.id.coor_layout_credit_analyze, "field 'coorCreditAnalyze'");
    }

    /**
     * Must mirror inject field for field. A field left out here would keep its view alive after
     * reset.
     */
    @Override public void reset(T target) {
        target.creditAnalyze = null;
        target.nestedSc = null;
        target.collapsingToolbar = null;
        target.appBarCredit = null;
        target.llCreditAnalyzeChose = null;
        target.recyclerProduct = null;
        target.rlHaveReport = null;
        target.rlClearUser = null;
        target.llHaveReportCardBox = null;
        target.tvBack = null;
        target.tvCenter = null;
        target.tvToMore = null;
        target.lvNotHasCreditInfo = null;
        target.tvClearUserDefin = null;
        target.recyclerCreditAnalyze = null;
        target.gvMenu = null;
        target.tvCheckAllReport = null;
        target.tvAllProduct = null;
        target.coorCreditAnalyze = null;
    }
}
