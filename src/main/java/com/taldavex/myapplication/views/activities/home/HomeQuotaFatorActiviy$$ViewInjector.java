/*
 * Binds the four annotated views of the quota-factor screen onto the target activity and wires the
 * help icon's click to showHelp. reset clears the same fields afterwards. inject needs the
 * target's layout in place, because findRequiredView fails when an id is absent.
 */
package com.taldavex.myapplication.views.activities.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class HomeQuotaFatorActiviy$$ViewInjector<T extends HomeQuotaFatorActiviy> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleTextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.center, "field \'titleTextView\'"), R.id.center, "field \'titleTextView\'");
        target.llHomeQuota = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_home_quota_factor, "field \'llHomeQuota\'"), R.id.ll_home_quota_factor, "field \'llHomeQuota\'");
        target.llHomeStudy = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_home_study, "field \'llHomeStudy\'"), R.id.ll_home_study, "field \'llHomeStudy\'");
        // The help icon is looked up once, and that one view instance is both cast into imgAsk and
        // given the debounced click listener.
        View view = (View)finder.findRequiredView(source, R.id.img_ask_register, "field \'imgAsk\' and method \'clickAsk\'");
        target.imgAsk = (ImageView)finder.castView(view, R.id.img_ask_register, "field \'imgAsk\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showHelp();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Nulls exactly the four fields that inject set, so the target stops holding those views
        // after unbinding.
        target.titleTextView = null;
        target.llHomeQuota = null;
        target.llHomeStudy = null;
        target.imgAsk = null;
    }
}
