/*
 * Binds the activity's annotated view fields to views in its layout and wires two of those views
 * to click handlers. inject looks up each id in source through the finder, casts the view to the
 * field's type and stores it on the target; reset clears the same ten fields. The fields stay null
 * until inject has run.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class WealthLoanDetail$$ViewInjector<T extends WealthLoanDetail> implements ButterKnife.Injector<T> {
    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids fails here. The
     * quoted string names the field for that error message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.img_ask_register, "field 'imgShare'");
      target.imgShare = finder.castView(view, R.id.img_ask_register, "field 'imgShare'");
      view = finder.findRequiredView(source, R.id.iv_tag1, "field 'ivTag1'");
      target.ivTag1 = finder.castView(view, R.id.iv_tag1, "field 'ivTag1'");
      view = finder.findRequiredView(source, R.id.iv_tag2, "field 'ivTag2'");
      target.ivTag2 = finder.castView(view, R.id.iv_tag2, "field 'ivTag2'");
      view = finder.findRequiredView(source, R.id.iv_tag3, "field 'ivTag3'");
      target.ivTag3 = finder.castView(view, R.id.iv_tag3, "field 'ivTag3'");
      view = finder.findRequiredView(source, R.id.rl_question, "field 'rlQuestion' and method 'questionClick'");
      target.rlQuestion = finder.castView(view, R.id.rl_question, "field 'rlQuestion'");
      // DebouncingOnClickListener drops rapid repeat taps before calling the target's
      // package-private handler. target is final so the anonymous class can capture it.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.questionClick();
          }
        });
      view = finder.findRequiredView(source, R.id.rl_mobile, "field 'rlMobile' and method 'phoneOnclick'");
      target.rlMobile = finder.castView(view, R.id.rl_mobile, "field 'rlMobile'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          // Same pattern as the question row: a debounced tap on the phone row calls phoneClick on
          // the target.
          @Override public void doClick(
            android.view.View p0
          ) {
            target.phoneClick();
          }
        });
      view = finder.findRequiredView(source, R.id.scroll_total, "field 'scrollTotal'");
      target.scrollTotal = finder.castView(view, R.id.scroll_total, "field 'scrollTotal'");
      view = finder.findRequiredView(source, R.id.rl_info, "field 'rlInfo'");
      target.rlInfo = finder.castView(view, R.id.rl_info, "field 'rlInfo'");
      view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
      target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
      view = finder.findRequiredView(source, R.id.linearLayout, "field 'botLayout'");
      target.botLayout = finder.castView(view, R.id.linearLayout, "field 'botLayout'");
    }

    /**
     * Nulls exactly the ten fields set in inject, so the target no longer holds references to
     * those views.
     */
    @Override public void reset(T target) {
      target.imgShare = null;
      target.ivTag1 = null;
      target.ivTag2 = null;
      target.ivTag3 = null;
      target.rlQuestion = null;
      target.rlMobile = null;
      target.scrollTotal = null;
      target.rlInfo = null;
      target.tvInfo = null;
      target.botLayout = null;
    }
  }
