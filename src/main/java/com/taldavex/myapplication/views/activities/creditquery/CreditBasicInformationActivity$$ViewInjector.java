/*
 * Binds the activity's title text and scroll container from the inflated layout and wires the back
 * control to the activity's close handler. reset clears the two bound fields.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class CreditBasicInformationActivity$$ViewInjector<T extends CreditBasicInformationActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object view) {
        // findRequiredView fails with the quoted field description if the id is absent, and
        // castView checks the view's type, so a layout lacking either id breaks injection.
        target.tvTitle = (TextView) finder.castView((View)finder.findRequiredView(view, R.id.center, "field \'tvTitle\'"), R.id.center, "field \'tvTitle\'");
        target.scrollView = (ScrollView) finder.castView((View)finder.findRequiredView(view, R.id.scroll_basic, "field \'scrollView\'"), R.id.scroll_basic, "field \'scrollView\'");
        ((View)finder.findRequiredView(view, R.id.back, "method \'clickBack\'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debouncing listener drops rapid repeat taps before it forwards the click to
                // the activity.
                target.onBackClick();
            }
        });
    }
 
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.scrollView = null;
    }

}
