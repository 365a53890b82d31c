/*
 * Connects MyReportHistoryActivity to its layout through ButterKnife. inject looks up the title,
 * tip and list views by id in source and casts each into the target's field, and gives the back
 * view a debounced listener that calls clickBack. reset nulls the three stored view fields.
 */
package com.taldavex.myapplication.views.activities.center;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class MyReportHistoryActivity$$ViewInjector<T extends MyReportHistoryActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.center, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.history_tips, "field 'historyTips'");
        target.historyTips = finder.castView(view, R.id.history_tips, "field 'historyTips'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        // The back view only gets the click listener and is not stored on the target, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.clickBack();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.titleTextView = null;
        target.historyTips = null;
        target.listView = null;
    }
}
