/*
 * Wires a ReportDetailDkJlActivity to its layout. inject looks up each view by resource id under
 * source and stores it in the matching target field. It also attaches click listeners that forward
 * to the target's clickTab1, clickTab2, clickBack and clickAdvice methods, and reset sets the same
 * view fields back to null. inject must run once the layout exists, because every lookup is
 * required and throws instead of leaving a field null. reset does not detach the listeners.
 */
package com.taldavex.myapplication.views.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ReportDetailDkJlActivity$$ViewInjector<T extends ReportDetailDkJlActivity> implements ButterKnife.Injector<T> {
    /**
     * Each step pairs two calls: findRequiredView throws, with the quoted description in its
     * message, when the id is absent from source; castView converts the found View to the field's
     * declared type and reports the same description if the type does not match. target is final
     * so the anonymous listeners below can call back into it.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.center, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.total_dsc, "field 'totalDscTextView'");
        target.totalDscTextView = finder.castView(view, R.id.total_dsc, "field 'totalDscTextView'");
        view = finder.findRequiredView(source, R.id.end_time, "field 'endTimeTextView'");
        target.endTimeTextView = finder.castView(view, R.id.end_time, "field 'endTimeTextView'");
        view = finder.findRequiredView(source, R.id.total_dsc2, "field 'totalDscTextView2'");
        target.totalDscTextView2 = finder.castView(view, R.id.total_dsc2, "field 'totalDscTextView2'");
        view = finder.findRequiredView(source, R.id.end_time2, "field 'endTimeTextView2'");
        target.endTimeTextView2 = finder.castView(view, R.id.end_time2, "field 'endTimeTextView2'");
        view = finder.findRequiredView(source, R.id.not_good_grid_view0, "field 'notGoodGridView0'");
        target.notGoodGridView0 = finder.castView(view, R.id.not_good_grid_view0, "field 'notGoodGridView0'");
        view = finder.findRequiredView(source, R.id.not_good_grid_view1, "field 'notGoodGridView1'");
        target.notGoodGridView1 = finder.castView(view, R.id.not_good_grid_view1, "field 'notGoodGridView1'");
        view = finder.findRequiredView(source, R.id.not_good_grid_view2, "field 'notGoodGridView2'");
        target.notGoodGridView2 = finder.castView(view, R.id.not_good_grid_view2, "field 'notGoodGridView2'");
        view = finder.findRequiredView(source, R.id.good_grid_view0, "field 'goodGridView0'");
        target.goodGridView0 = finder.castView(view, R.id.good_grid_view0, "field 'goodGridView0'");
        view = finder.findRequiredView(source, R.id.good_grid_view1, "field 'goodGridView1'");
        target.goodGridView1 = finder.castView(view, R.id.good_grid_view1, "field 'goodGridView1'");
        view = finder.findRequiredView(source, R.id.not_good_text_layout, "field 'layoutNotGoodText'");
        target.layoutNotGoodText = finder.castView(view, R.id.not_good_text_layout, "field 'layoutNotGoodText'");
        view = finder.findRequiredView(source, R.id.good_text_layout, "field 'layoutGoodText'");
        target.layoutGoodText = finder.castView(view, R.id.good_text_layout, "field 'layoutGoodText'");
        view = finder.findRequiredView(source, R.id.not_good_0_layout, "field 'layoutNotGood0'");
        target.layoutNotGood0 = finder.castView(view, R.id.not_good_0_layout, "field 'layoutNotGood0'");
        view = finder.findRequiredView(source, R.id.not_good_1_layout, "field 'layoutNotGood1'");
        target.layoutNotGood1 = finder.castView(view, R.id.not_good_1_layout, "field 'layoutNotGood1'");
        view = finder.findRequiredView(source, R.id.not_good_2_layout, "field 'layoutNotGood2'");
        target.layoutNotGood2 = finder.castView(view, R.id.not_good_2_layout, "field 'layoutNotGood2'");
        view = finder.findRequiredView(source, R.id.good_0_layout, "field 'layoutGood0'");
        target.layoutGood0 = finder.castView(view, R.id.good_0_layout, "field 'layoutGood0'");
        view = finder.findRequiredView(source, R.id.good_1_layout, "field 'layoutGood1'");
        target.layoutGood1 = finder.castView(view, R.id.good_1_layout, "field 'layoutGood1'");
        // tab_text_1 gets both a field and a click handler, so its description names both, and the
        // listener goes on the same view object just stored in tabText1.
        view = finder.findRequiredView(source, R.id.tab_text_1, "field 'tabText1' and method 'clickTab1'");
        target.tabText1 = finder.castView(view, R.id.tab_text_1, "field 'tabText1'");
        // DebouncingOnClickListener drops further debounced clicks until the main thread has
        // processed the first, so a rapid double tap reaches clickTab1 only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.clickTab1();
            }
        });
        view = finder.findRequiredView(source, R.id.tab_text_2, "field 'tabText2' and method 'clickTab2'");
        target.tabText2 = finder.castView(view, R.id.tab_text_2, "field 'tabText2'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.clickTab2();
            }
        });
        // The tab lines are declared as plain View, so the found view is assigned directly without
        // a cast.
        view = finder.findRequiredView(source, R.id.tab_line_1, "field 'tabLine1'");
        target.tabLine1 = view;
        view = finder.findRequiredView(source, R.id.tab_line_2, "field 'tabLine2'");
        target.tabLine2 = view;
        view = finder.findRequiredView(source, R.id.layout_good, "field 'layoutGood'");
        target.layoutGood = finder.castView(view, R.id.layout_good, "field 'layoutGood'");
        view = finder.findRequiredView(source, R.id.layout_not_good, "field 'layoutNotGood'");
        target.layoutNotGood = finder.castView(view, R.id.layout_not_good, "field 'layoutNotGood'");
        view = finder.findRequiredView(source, R.id.no_data_not_good, "field 'noDataNotGood'");
        target.noDataNotGood = finder.castView(view, R.id.no_data_not_good, "field 'noDataNotGood'");
        view = finder.findRequiredView(source, R.id.no_data_good, "field 'noDataGood'");
        target.noDataGood = finder.castView(view, R.id.no_data_good, "field 'noDataGood'");
        // back and layout_advice are bound only for clicks, so the activity keeps no field for
        // them and reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.clickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_advice, "method 'clickAdvice'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.clickAdvice();
            }
        });
    }
    /**
     * Nulls every field set by inject, in the same order. Methods that use these fields, such as
     * switchTab, need inject to have run and reset not to have run since.
     */
    @Override public void reset(T target) {
        target.titleTextView = null;
        target.totalDscTextView = null;
        target.endTimeTextView = null;
        target.totalDscTextView2 = null;
        target.endTimeTextView2 = null;
        target.notGoodGridView0 = null;
        target.notGoodGridView1 = null;
        target.notGoodGridView2 = null;
        target.goodGridView0 = null;
        target.goodGridView1 = null;
        target.layoutNotGoodText = null;
        target.layoutGoodText = null;
        target.layoutNotGood0 = null;
        target.layoutNotGood1 = null;
        target.layoutNotGood2 = null;
        target.layoutGood0 = null;
        target.layoutGood1 = null;
        target.tabText1 = null;
        target.tabText2 = null;
        target.tabLine1 = null;
        target.tabLine2 = null;
        target.layoutGood = null;
        target.layoutNotGood = null;
        target.noDataNotGood = null;
        target.noDataGood = null;
    }
}
