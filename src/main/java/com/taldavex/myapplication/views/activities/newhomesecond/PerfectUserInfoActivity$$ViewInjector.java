/*
 * Binds the six annotated view fields of PerfectUserInfoActivity from the layout and sends clicks
 * on the next button to toNext, then clears those fields again on reset.
 */
package com.taldavex.myapplication.views.activities.newhomesecond;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class PerfectUserInfoActivity$$ViewInjector<T extends PerfectUserInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * Each view is looked up as required by id and cast to its field's type; the text names the
     * field so that a missing or wrongly typed view is reported against it.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.toBack = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'toBack'"), R.id.back, "field 'toBack'");
        target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'");
        View view;
        // The next button is fetched once and used both for the field and for the click listener.
        view = (View) finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'toNext'");
        target.btnNext = (Button) finder.castView(view, R.id.btn_next, "field 'btnNext'");
        // Closely repeated taps are dropped by the debouncing listener before they reach toNext.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toNext();
            }
        });
        target.lyUserRealInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_user_realinfo, "field 'lyUserRealInfo'"), R.id.ly_user_realinfo, "field 'lyUserRealInfo'");
        target.tvUserRealName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_real_name, "field 'tvUserRealName'"), R.id.tv_user_real_name, "field 'tvUserRealName'");
        target.tvUserRealCardid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_real_cardid, "field 'tvUserRealCardid'"), R.id.tv_user_real_cardid, "field 'tvUserRealCardid'");
    }

    /**
     * Drops the same six references set in inject; the click listener stays on the view.
     */
    @Override public void reset(T target) {
        target.toBack = null;
        target.titleTextView = null;
        target.btnNext = null;
        target.lyUserRealInfo = null;
        target.tvUserRealName = null;
        target.tvUserRealCardid = null;
    }
}
