/*
 * Binds the views and click handlers of NewWealthLoanDetail for ButterKnife. inject looks up each
 * required view in source by id, casts it into the matching field of target, and attaches two
 * debounced click listeners that call back into the activity. reset clears the bound fields again.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.LazyScrollView;

public class NewWealthLoanDetail$$ViewInjector<T extends NewWealthLoanDetail> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is not found in source, and castView throws if the
        // view is not of the field's type. The quoted strings only name the field or method in
        // those error messages.
        target.ivTag1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tag1, "field 'ivTag1'"), R.id.iv_tag1, "field 'ivTag1'");
        target.ivTag2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tag2, "field 'ivTag2'"), R.id.iv_tag2, "field 'ivTag2'");
        target.ivTag3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tag3, "field 'ivTag3'"), R.id.iv_tag3, "field 'ivTag3'");
        // The rl_mobile view is looked up once and used for two things: it fills the rlMobile
        // field and it carries the listener that calls phoneOnclick.
        View view = (View) finder.findRequiredView(source, R.id.rl_mobile, "field 'rlMobile' and method 'phoneOnclick'");
        target.rlMobile = (RelativeLayout) finder.castView(view, R.id.rl_mobile, "field 'rlMobile'");
        // DebouncingOnClickListener ignores further clicks until its posted re-enable has run, so
        // a quick double tap calls phoneOnclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.phoneOnclick();
            }
        });
        target.scrollTotal = (LazyScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_total, "field 'scrollTotal'"), R.id.scroll_total, "field 'scrollTotal'");
        target.rlRoot = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'"), R.id.rl_root, "field 'rlRoot'");
        target.rlInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_info, "field 'rlInfo'"), R.id.rl_info, "field 'rlInfo'");
        target.tvInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'");
        target.botLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearLayout, "field 'botLayout'"), R.id.linearLayout, "field 'botLayout'");
        ((View) finder.findRequiredView(source, R.id.rl_question, "method 'questionClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.questionClick();
            }
        });
    }

    /**
     * Only the field references are nulled here; the click listeners set in inject stay attached
     * to their views.
     */
    @Override
    public void reset(T target) {
        target.ivTag1 = null;
        target.ivTag2 = null;
        target.ivTag3 = null;
        target.rlMobile = null;
        target.scrollTotal = null;
        target.rlRoot = null;
        target.rlInfo = null;
        target.tvInfo = null;
        target.botLayout = null;
    }
}
