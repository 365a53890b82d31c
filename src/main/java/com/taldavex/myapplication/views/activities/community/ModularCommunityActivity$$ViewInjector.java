/*
 * Binds seven ModularCommunityActivity fields to views in the source layout and wires click
 * handlers for the message, ask and leave controls. inject looks up each required id through the
 * finder, casts the view to the field's type and assigns it. reset nulls the same seven fields.
 * Each click passes through a DebouncingOnClickListener that calls the matching method on the
 * target.
 */
package com.taldavex.myapplication.views.activities.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class ModularCommunityActivity$$ViewInjector<T extends ModularCommunityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_time_over_modular_community, "field 'rl8Hour'");
    target.rl8Hour = (RelativeLayout) finder.castView(view, R.id.rl_time_over_modular_community, "field 'rl8Hour'");
    view = finder.findRequiredView(source, R.id.img_time_over_modular_community, "field 'img8Hour'");
    target.img8Hour = (ImageView) finder.castView(view, R.id.img_time_over_modular_community, "field 'img8Hour'");
    view = finder.findRequiredView(source, R.id.tv_time_over_modular_community, "field 'tv8HourTime'");
    target.tv8HourTime = (TextView) finder.castView(view, R.id.tv_time_over_modular_community, "field 'tv8HourTime'");
    view = finder.findRequiredView(source, R.id.tv_title_modular_community, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title_modular_community, "field 'tvTitle'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.img_msg_community, "field 'imgMsg' and method 'clickMsg'");
    target.imgMsg = (ImageView) finder.castView(view, R.id.img_msg_community, "field 'imgMsg'");
    // The listener goes on the same view that was just cast into imgMsg, so the field and its
    // click share one lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickMsg();
        }
      });
    view = finder.findRequiredView(source, R.id.img_ask_community, "field 'imgAsk' and method 'clickAsk'");
    target.imgAsk = (ImageView) finder.castView(view, R.id.img_ask_community, "field 'imgAsk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickAsk();
        }
      });
    view = finder.findRequiredView(source, R.id.xList_modular_community, "field 'xList'");
    target.xList = (XListView) finder.castView(view, R.id.xList_modular_community, "field 'xList'");
    // This view is looked up only to attach the clickGetOut listener; no field keeps it, which is
    // why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_go_out_modular_community, "method 'clickGetOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickGetOut();
        }
      });
  }

  /**
   * Only the fields are cleared here; the listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.rl8Hour = null;
    target.img8Hour = null;
    target.tv8HourTime = null;
    target.tvTitle = null;
    target.imgMsg = null;
    target.imgAsk = null;
    target.xList = null;
  }
}
