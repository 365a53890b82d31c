/*
 * Binds the booking screen's views and click handlers: inject looks up each required id in the
 * source, casts it into the matching field on the target and attaches debounced click listeners
 * that call the target's handler methods, while reset later clears those view fields.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class WealthLoanBooking$$ViewInjector<T extends WealthLoanBooking> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so an id absent from the layout fails here; the description
        // string names the field or method in that error.
        target.searchResult = finder.castView((View) finder.findRequiredView(source, R.id.search_result, "field 'searchResult'"), R.id.search_result, "field 'searchResult'");
        target.noDataTextView = finder.castView((View) finder.findRequiredView(source, R.id.ll_no_data, "field 'noDataTextView'"), R.id.ll_no_data, "field 'noDataTextView'");
        // One lookup serves both the field and its click handler, so the same view object is cast
        // into tvSearchOther and given the listener.
        View view = (View) finder.findRequiredView(source, R.id.tv_search_other_loan, "field 'tvSearchOther' and method 'clickFinish'");
        target.tvSearchOther = finder.castView(view, R.id.tv_search_other_loan, "field 'tvSearchOther'");
        // Clicks reach clickFinish only through DebouncingOnClickListener, so rapid repeated taps
        // do not each trigger it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFinish();
            }
        });
        target.xListView = finder.castView((View) finder.findRequiredView(source, R.id.xLixListViewstView, "field 'xListView'"), R.id.xLixListViewstView, "field 'xListView'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'tvTitle'"), R.id.center, "field 'tvTitle'");
        // The view variable is reused for the back button, following the same pattern of one
        // lookup for field plus handler.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'tvBack' and method 'clickBack'");
        target.tvBack = finder.castView(view, R.id.back, "field 'tvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        ((View) finder.findRequiredView(source, R.id.change_city, "method 'clickChangeCity'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The change_city view gets only a click handler and is stored in no field, so
                // reset has nothing to clear for it.
                target.clickChangeCity();
            }
        });
    }

    /**
     * Nulls the six view fields that inject assigned; the click listeners are left on the views
     * themselves.
     */
    public void reset(T target) {
        target.searchResult = null;
        target.noDataTextView = null;
        target.tvSearchOther = null;
        target.xListView = null;
        target.tvTitle = null;
        target.tvBack = null;
    }
}
