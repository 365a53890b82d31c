/*
 * Binds the views of the wealth layout to fields of a WealthActivity and wires click listeners
 * that call the activity's handlers. inject looks up each required id in the source, casts it to
 * the field's type and, for clickable ids, attaches a debounced listener. The lookups only succeed
 * after the activity's content view has been set, so inject must run after setContentView. reset
 * nulls every field that inject assigned.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.NoScrollGridView;

/**
 * Used through ButterKnife.inject(target); the type bound keeps it applicable to WealthActivity
 * and its subclasses.
 */
public class WealthActivity$$ViewInjector<T extends WealthActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails at once if the id is missing from the source, so a layout
   * change that drops any of these ids breaks injection of the whole screen. The description
   * string is only used in that failure message.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every id; each listener is attached before the variable is
    // overwritten by the next lookup.
    android.view.View view;
    view = (android.view.View) finder.findRequiredView(source, R.id.tab_text_1, "field 'tabTextView1' and method 'clickTab1'");
    target.tabTextView1 = (TextView) finder.castView(view, R.id.tab_text_1, "field 'tabTextView1'");
    // The debounced listener lets a quick second tap be ignored rather than running the handler
    // twice, such as starting two tab switches.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onLoanTabClick();
      }
    });
    view = (android.view.View) finder.findRequiredView(source, R.id.tab_text_3, "field 'tabTextView3' and method 'clickTab3'");
    target.tabTextView3 = (TextView) finder.castView(view, R.id.tab_text_3, "field 'tabTextView3'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onCardTabClick();
      }
    });
    view = (android.view.View) finder.findRequiredView(source, R.id.city_tv, "field 'cityTextView'");
    target.cityTextView = (TextView) finder.castView(view, R.id.city_tv, "field 'cityTextView'");
    view = (android.view.View) finder.findRequiredView(source, R.id.web_loan_card, "field 'webLoanCard'");
    // The fully qualified cast means the layout must place a jsbridge BridgeWebView at this id; a
    // plain WebView there would fail the cast.
    target.webLoanCard = (com.github.lzyzsd.jsbridge.BridgeWebView) finder.castView(view, R.id.web_loan_card, "field 'webLoanCard'");
    view = (android.view.View) finder.findRequiredView(source, R.id.layout_fragment, "field 'frameLayout'");
    target.frameLayout = (android.widget.FrameLayout) finder.castView(view, R.id.layout_fragment, "field 'frameLayout'");
    view = (android.view.View) finder.findRequiredView(source, R.id.iv_pull, "field 'ivPull'");
    target.ivPull = (ImageView) finder.castView(view, R.id.iv_pull, "field 'ivPull'");
    view = (android.view.View) finder.findRequiredView(source, R.id.back, "field 'toBack' and method 'toBack'");
    target.toBack = (TextView) finder.castView(view, R.id.back, "field 'toBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onBackClick();
      }
    });
    view = (android.view.View) finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'clickSelect'");
    target.rlSelect = (RelativeLayout) finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onSelectClick();
      }
    });
    view = (android.view.View) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = (android.view.View) finder.findRequiredView(source, R.id.gv_money, "field 'gvMoney'");
    target.gvMoney = (NoScrollGridView) finder.castView(view, R.id.gv_money, "field 'gvMoney'");
    view = (android.view.View) finder.findRequiredView(source, R.id.gv_type, "field 'gvType'");
    target.gvType = (NoScrollGridView) finder.castView(view, R.id.gv_type, "field 'gvType'");
    view = (android.view.View) finder.findRequiredView(source, R.id.gv_time, "field 'gvTime'");
    target.gvTime = (NoScrollGridView) finder.castView(view, R.id.gv_time, "field 'gvTime'");
    view = (android.view.View) finder.findRequiredView(source, R.id.ll_total, "field 'llTotal'");
    target.llTotal = (android.widget.LinearLayout) finder.castView(view, R.id.ll_total, "field 'llTotal'");
    view = (android.view.View) finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'doneClick'");
    target.btnDone = (android.widget.TextView) finder.castView(view, R.id.btn_done, "field 'btnDone'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onDoneClick();
      }
    });
    view = (android.view.View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = (android.view.View) finder.findRequiredView(source, R.id.fl_bot, "field 'flBot' and method 'backClick'");
    target.flBot = (android.widget.FrameLayout) finder.castView(view, R.id.fl_bot, "field 'flBot'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onBottomClick();
      }
    });
    // These two are plain views, so the result of findRequiredView is stored directly with no
    // castView step.
    target.lineCard = (android.view.View) finder.findRequiredView(source, R.id.line_card, "field 'lineCard'");
    target.lineLoan = (android.view.View) finder.findRequiredView(source, R.id.line_loan, "field 'lineLoan'");
    // This id gets a click listener but no field, which is why reset has no matching line for it.
    view = (android.view.View) finder.findRequiredView(source, R.id.btn_clear, "method 'clearClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClearClick();
      }
    });
  }

  /**
   * Nulls the stored references but leaves the click listeners attached to the views.
   */
  public void reset(T target) {
    target.tabTextView1 = null;
    target.tabTextView3 = null;
    target.cityTextView = null;
    target.webLoanCard = null;
    target.frameLayout = null;
    target.ivPull = null;
    target.toBack = null;
    target.rlSelect = null;
    target.rlTop = null;
    target.gvMoney = null;
    target.gvType = null;
    target.gvTime = null;
    target.llTotal = null;
    target.btnDone = null;
    target.scrollView = null;
    target.flBot = null;
    target.lineCard = null;
    target.lineLoan = null;
  }
}
