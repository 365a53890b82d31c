/*
 * Binds SelectWealthActivity's layout views to its fields and attaches four click handlers, using
 * ButterKnife's Finder against the given source. inject looks up each view by id, casts it to the
 * field's type and stores it on the target. reset later nulls the nine stored fields and leaves
 * the click listeners on the views. rl_select and btn_clear get only listeners, with no field.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class SelectWealthActivity$$ViewInjector<T extends SelectWealthActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, so every id bound here must exist in the inflated layout.
        target.gvMoney = finder.castView(finder.findRequiredView(source, R.id.gv_money, "field 'gvMoney'"),
                R.id.gv_money, "field 'gvMoney'");
        target.gvType = finder.castView(finder.findRequiredView(source, R.id.gv_type, "field 'gvType'"),
                R.id.gv_type, "field 'gvType'");
        target.gvTime = finder.castView(finder.findRequiredView(source, R.id.gv_time, "field 'gvTime'"),
                R.id.gv_time, "field 'gvTime'");
        target.llTotal = finder.castView(finder.findRequiredView(source, R.id.ll_total, "field 'llTotal'"),
                R.id.ll_total, "field 'llTotal'");
        View view;
        // A single lookup serves both the field and the listener, so the description names both
        // uses.
        view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'doneClick'");
        target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
        // DebouncingOnClickListener drops a second click that arrives in quick succession, so a
        // double tap on done does not send the selection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneClick();
            }
        });
        target.llTotalGrid = finder.castView(finder.findRequiredView(source, R.id.ll_total_grid, "field 'llTotalGrid'"),
                R.id.ll_total_grid, "field 'llTotalGrid'");
        target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"),
                R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.fl_bot, "field 'flBot' and method 'backClick'");
        target.flBot = finder.castView(view, R.id.fl_bot, "field 'flBot'");
        // Tapping the bottom frame goes through onBottomClick, which closes the screen the same
        // way the back key does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomClick();
            }
        });
        target.rlTop = finder.castView(finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'"),
                R.id.rl_top, "field 'rlTop'");
        view = finder.findRequiredView(source, R.id.rl_select, "method 'packBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_clear, "method 'clearClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.gvMoney = null;
        target.gvType = null;
        target.gvTime = null;
        target.llTotal = null;
        target.btnDone = null;
        target.llTotalGrid = null;
        target.scrollView = null;
        target.flBot = null;
        target.rlTop = null;
    }
}
