/*
 * Binds the search screen's ten widgets into the matching fields of an AskSearchActivity, and
 * clears them again. inject looks up each view by resource id in source through the ButterKnife
 * finder and casts it to the field's type. reset sets every one of those fields back to null.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.custom.vg.list.CustomListView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.views.view.OnTouchScrollView;
import com.taldavex.myapplication.views.view.XListView;

/**
 * The type parameter lets the same injector fill AskSearchActivity or any subclass, since it only
 * touches fields declared there.
 */
public class AskSearchActivity$$ViewInjector<T extends AskSearchActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted field text names the field in
    // ButterKnife's error message, as it does for a failed castView.
    view = (View) finder.findRequiredView(source, R.id.lv_search_reslut, "field 'lvSearchResult'");
    target.lvSearchResult = (XListView) finder.castView(view, R.id.lv_search_reslut, "field 'lvSearchResult'");
    view = (View) finder.findRequiredView(source, R.id.ask_search_lv, "field 'askSearchLv'");
    target.askSearchLv = (CustomListView) finder.castView(view, R.id.ask_search_lv, "field 'askSearchLv'");
    view = (View) finder.findRequiredView(source, R.id.sl_init_search, "field 'slInitSearch'");
    target.slInitSearch = (OnTouchScrollView) finder.castView(view, R.id.sl_init_search, "field 'slInitSearch'");
    view = (View) finder.findRequiredView(source, R.id.et_search_word, "field 'etSearchWord'");
    target.etSearchWord = (ClearEditText) finder.castView(view, R.id.et_search_word, "field 'etSearchWord'");
    view = (View) finder.findRequiredView(source, R.id.tv_close, "field 'tvClose'");
    target.tvClose = (TextView) finder.castView(view, R.id.tv_close, "field 'tvClose'");
    view = (View) finder.findRequiredView(source, R.id.rl_no_reslut, "field 'rlNoResult'");
    target.rlNoResult = (RelativeLayout) finder.castView(view, R.id.rl_no_reslut, "field 'rlNoResult'");
    // This is the tv_post inside the activity layout's no-result panel. The footer's own tv_post
    // is looked up separately from the inflated footer view.
    view = (View) finder.findRequiredView(source, R.id.tv_post, "field 'tvNoResultSendBbs'");
    target.tvNoResultSendBbs = (TextView) finder.castView(view, R.id.tv_post, "field 'tvNoResultSendBbs'");
    view = (View) finder.findRequiredView(source, R.id.lv_search_history, "field 'lvHistory'");
    target.lvHistory = (NoScrollListView) finder.castView(view, R.id.lv_search_history, "field 'lvHistory'");
    view = (View) finder.findRequiredView(source, R.id.ll_search_history, "field 'llSearchHistory'");
    target.llSearchHistory = (LinearLayout) finder.castView(view, R.id.ll_search_history, "field 'llSearchHistory'");
    view = (View) finder.findRequiredView(source, R.id.tv_clear_all, "field 'tvClearAll'");
    target.tvClearAll = (TextView) finder.castView(view, R.id.tv_clear_all, "field 'tvClearAll'");
  }

  /**
   * Nulls exactly the fields inject filled, so the target stops holding its views once they are
   * detached.
   */
  public void reset(T target) {
    target.lvSearchResult = null;
    target.askSearchLv = null;
    target.slInitSearch = null;
    target.etSearchWord = null;
    target.tvClose = null;
    target.rlNoResult = null;
    target.tvNoResultSendBbs = null;
    target.lvHistory = null;
    target.llSearchHistory = null;
    target.tvClearAll = null;
  }
}
