/*
 * Binds the views of ReportDetailXykJlActivity's layout to its fields and attaches its click
 * handlers, using ButterKnife's Finder. inject looks up each view by resource id in source, casts
 * it to the field's type and assigns it directly to the target's field. For the two tabs, the back
 * button and the advice area, it also attaches a listener that calls the matching public method on
 * target. reset undoes the field half by nulling every field that inject assigned. Because the
 * fields are written from this class, the activity has to declare them without private.
 */
package com.taldavex.myapplication.views.activities.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.NoScrollGridView;

/**
 * The bound on T lets this injector serve ReportDetailXykJlActivity and any subclass of it, since
 * every write only needs the fields that the activity declares.
 */
public class ReportDetailXykJlActivity$$ViewInjector<T extends ReportDetailXykJlActivity> implements ButterKnife.Injector<T> {

    /**
     * source is whatever the Finder searches, such as an activity or a view. The description
     * strings passed with each lookup appear only in the error that is thrown when a lookup or
     * cast fails.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each pair of lines finds a view and then
        // casts it, and either step throws if the id is absent from the layout or the view has an
        // unexpected type. A layout that lacks any of these ids therefore fails while inject runs,
        // not later through a null field.
        View view;
        view = finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
        target.titleTextView = (TextView)finder.castView(view, R.id.center, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.total_dsc, "field 'totalDscTextView'");
        target.totalDscTextView = (TextView)finder.castView(view, R.id.total_dsc, "field 'totalDscTextView'");
        view = finder.findRequiredView(source, R.id.end_time, "field 'endTimeTextView'");
        target.endTimeTextView = (TextView)finder.castView(view, R.id.end_time, "field 'endTimeTextView'");
        view = finder.findRequiredView(source, R.id.total_dsc2, "field 'totalDscTextView2'");
        target.totalDscTextView2 = (TextView)finder.castView(view, R.id.total_dsc2, "field 'totalDscTextView2'");
        view = finder.findRequiredView(source, R.id.end_time2, "field 'endTimeTextView2'");
        target.endTimeTextView2 = (TextView)finder.castView(view, R.id.end_time2, "field 'endTimeTextView2'");
        view = finder.findRequiredView(source, R.id.not_good_grid_view0, "field 'notGoodGridView0'");
        target.notGoodGridView0 = (NoScrollGridView)finder.castView(view, R.id.not_good_grid_view0, "field 'notGoodGridView0'");
        view = finder.findRequiredView(source, R.id.not_good_grid_view1, "field 'notGoodGridView1'");
        target.notGoodGridView1 = (NoScrollGridView)finder.castView(view, R.id.not_good_grid_view1, "field 'notGoodGridView1'");
        view = finder.findRequiredView(source, R.id.not_good_grid_view2, "field 'notGoodGridView2'");
        target.notGoodGridView2 = (NoScrollGridView)finder.castView(view, R.id.not_good_grid_view2, "field 'notGoodGridView2'");
        view = finder.findRequiredView(source, R.id.good_grid_view0, "field 'goodGridView0'");
        target.goodGridView0 = (NoScrollGridView)finder.castView(view, R.id.good_grid_view0, "field 'goodGridView0'");
        view = finder.findRequiredView(source, R.id.good_grid_view1, "field 'goodGridView1'");
        target.goodGridView1 = (NoScrollGridView)finder.castView(view, R.id.good_grid_view1, "field 'goodGridView1'");
        view = finder.findRequiredView(source, R.id.good_grid_view2, "field 'goodGridView2'");
        target.goodGridView2 = (NoScrollGridView)finder.castView(view, R.id.good_grid_view2, "field 'goodGridView2'");
        view = finder.findRequiredView(source, R.id.not_good_text_layout, "field 'layoutNotGoodText'");
        target.layoutNotGoodText = (LinearLayout)finder.castView(view, R.id.not_good_text_layout, "field 'layoutNotGoodText'");
        view = finder.findRequiredView(source, R.id.good_text_layout, "field 'layoutGoodText'");
        target.layoutGoodText = (LinearLayout)finder.castView(view, R.id.good_text_layout, "field 'layoutGoodText'");
        // This view serves both a field and a click method, which is why the description names
        // both. The cast result goes into the field, while the uncast view receives the listener.
        view = finder.findRequiredView(source, R.id.tab_text_1, "field 'tabText1' and method 'clickTab1'");
        target.tabText1 = (TextView)finder.castView(view, R.id.tab_text_1, "field 'tabText1'");
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive while an earlier one
        // is still pending, so a quick double tap on the tab calls clickTab1 only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final and captured by the listener, so the view keeps the activity
                // reachable for as long as the listener stays attached.
                target.clickTab1();
            }
        });
        view = finder.findRequiredView(source, R.id.tab_text_2, "field 'tabText2' and method 'clickTab2'");
        target.tabText2 = (TextView)finder.castView(view, R.id.tab_text_2, "field 'tabText2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTab2();
            }
        });
        // tabLine1 and tabLine2 are declared as plain View, so the found view is assigned without
        // a cast.
        view = finder.findRequiredView(source, R.id.tab_line_1, "field 'tabLine1'");
        target.tabLine1 = view;
        view = finder.findRequiredView(source, R.id.tab_line_2, "field 'tabLine2'");
        target.tabLine2 = view;
        view = finder.findRequiredView(source, R.id.layout_good, "field 'layoutGood'");
        target.layoutGood = (LinearLayout)finder.castView(view, R.id.layout_good, "field 'layoutGood'");
        view = finder.findRequiredView(source, R.id.layout_not_good, "field 'layoutNotGood'");
        target.layoutNotGood = (LinearLayout)finder.castView(view, R.id.layout_not_good, "field 'layoutNotGood'");
        view = finder.findRequiredView(source, R.id.not_good_0_layout, "field 'layoutNotGood0'");
        target.layoutNotGood0 = (LinearLayout)finder.castView(view, R.id.not_good_0_layout, "field 'layoutNotGood0'");
        view = finder.findRequiredView(source, R.id.not_good_1_layout, "field 'layoutNotGood1'");
        target.layoutNotGood1 = (LinearLayout)finder.castView(view, R.id.not_good_1_layout, "field 'layoutNotGood1'");
        view = finder.findRequiredView(source, R.id.not_good_2_layout, "field 'layoutNotGood2'");
        target.layoutNotGood2 = (LinearLayout)finder.castView(view, R.id.not_good_2_layout, "field 'layoutNotGood2'");
        view = finder.findRequiredView(source, R.id.good_0_layout, "field 'layoutGood0'");
        target.layoutGood0 = (LinearLayout)finder.castView(view, R.id.good_0_layout, "field 'layoutGood0'");
        view = finder.findRequiredView(source, R.id.good_1_layout, "field 'layoutGood1'");
        target.layoutGood1 = (LinearLayout)finder.castView(view, R.id.good_1_layout, "field 'layoutGood1'");
        view = finder.findRequiredView(source, R.id.good_2_layout, "field 'layoutGood2'");
        target.layoutGood2 = (LinearLayout)finder.castView(view, R.id.good_2_layout, "field 'layoutGood2'");
        view = finder.findRequiredView(source, R.id.no_data_not_good, "field 'noDataNotGood'");
        target.noDataNotGood = (TextView)finder.castView(view, R.id.no_data_not_good, "field 'noDataNotGood'");
        view = finder.findRequiredView(source, R.id.no_data_good, "field 'noDataGood'");
        target.noDataGood = (TextView)finder.castView(view, R.id.no_data_good, "field 'noDataGood'");
        view = finder.findRequiredView(source, R.id.tv_not_good_use_detail_xyk, "field 'tvNotUse'");
        target.tvNotUse = (TextView)finder.castView(view, R.id.tv_not_good_use_detail_xyk, "field 'tvNotUse'");
        view = finder.findRequiredView(source, R.id.tv_not_good_debt_detail_xyk, "field 'tvNotDebt'");
        target.tvNotDebt = (TextView)finder.castView(view, R.id.tv_not_good_debt_detail_xyk, "field 'tvNotDebt'");
        view = finder.findRequiredView(source, R.id.tv_not_good_cancel_detail_xyk, "field 'tvNotCancel'");
        target.tvNotCancel = (TextView)finder.castView(view, R.id.tv_not_good_cancel_detail_xyk, "field 'tvNotCancel'");
        view = finder.findRequiredView(source, R.id.tv_good_use_detail_xyk, "field 'tvGoodUse'");
        target.tvGoodUse = (TextView)finder.castView(view, R.id.tv_good_use_detail_xyk, "field 'tvGoodUse'");
        view = finder.findRequiredView(source, R.id.tv_good_cancel_detail_xyk, "field 'tvGoodCancel'");
        target.tvGoodCancel = (TextView)finder.castView(view, R.id.tv_good_cancel_detail_xyk, "field 'tvGoodCancel'");
        view = finder.findRequiredView(source, R.id.tv_good_live_detail_xyk, "field 'tvGoodLive'");
        target.tvGoodLive = (TextView)finder.castView(view, R.id.tv_good_live_detail_xyk, "field 'tvGoodLive'");
        // back and layout_advice only receive listeners. No field stores them, so reset has
        // nothing to clear for these two views.
        view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_advice, "method 'clickAdvice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAdvice();
            }
        });
    }

    /**
     * Only the fields are nulled here. The listeners set in inject stay on their views and still
     * call target's methods. After reset, any code that touches these fields throws
     * NullPointerException.
     */
    public void reset(T target) {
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
        target.goodGridView2 = null;
        target.layoutNotGoodText = null;
        target.layoutGoodText = null;
        target.tabText1 = null;
        target.tabText2 = null;
        target.tabLine1 = null;
        target.tabLine2 = null;
        target.layoutGood = null;
        target.layoutNotGood = null;
        target.layoutNotGood0 = null;
        target.layoutNotGood1 = null;
        target.layoutNotGood2 = null;
        target.layoutGood0 = null;
        target.layoutGood1 = null;
        target.layoutGood2 = null;
        target.noDataNotGood = null;
        target.noDataGood = null;
        target.tvNotUse = null;
        target.tvNotDebt = null;
        target.tvNotCancel = null;
        target.tvGoodUse = null;
        target.tvGoodCancel = null;
        target.tvGoodLive = null;
    }
}
