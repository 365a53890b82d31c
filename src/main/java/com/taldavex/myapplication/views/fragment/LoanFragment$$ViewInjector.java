/*
 * Binds the views of LoanFragment's layout to its fields and wires click handlers to its methods,
 * with reset releasing those fields again. inject looks up each id through the finder against
 * source and casts it to the field's type. It then stores the view on the target, and for ids that
 * also have a handler it attaches a DebouncingOnClickListener that calls the matching target
 * method. reset clears exactly the fields inject assigned, so the target holds no view references
 * after it runs.
 */
package com.taldavex.myapplication.views.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.NoScrollGridView;

/**
 * Typed on T extends LoanFragment so that the same injector also serves subclasses, which inherit
 * the annotated fields and handler methods.
 */
public class LoanFragment$$ViewInjector<T extends LoanFragment> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // The view is looked up once and reused both for the field and for the listener, so the field
    // and the click handler always refer to the same widget.
    View view = (View)finder.findRequiredView(source, R.id.tab_text_1, "field 'tabTextView1' and method 'clickTab1'");
    target.tabTextView1 = ((TextView)finder.castView(view, R.id.tab_text_1, "field 'tabTextView1'"));
    // The debouncing listener filters out clicks that arrive in quick succession, so one double
    // tap does not run clickTab1 twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickTab1();
      }
    });
    View view1 = (View)finder.findRequiredView(source, R.id.tab_text_3, "field 'tabTextView3' and method 'clickTab3'");
    target.tabTextView3 = ((TextView)finder.castView(view1, R.id.tab_text_3, "field 'tabTextView3'"));
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickTab3();
      }
    });
    // Fields without a click handler are found and cast in a single expression; no local variable
    // is needed because nothing else is attached.
    target.cityTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.city_tv, "field 'cityTextView'"), R.id.city_tv, "field 'cityTextView'"));
    target.webLoanCard = ((BridgeWebView)finder.castView((View)finder.findRequiredView(source, R.id.web_loan_card, "field 'webLoanCard'"), R.id.web_loan_card, "field 'webLoanCard'"));
    target.frameLayout = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_fragment, "field 'frameLayout'"), R.id.layout_fragment, "field 'frameLayout'"));
    target.ivPull = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_pull, "field 'ivPull'"), R.id.iv_pull, "field 'ivPull'"));
    target.rlTop = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'"), R.id.rl_top, "field 'rlTop'"));
    target.gvMoney = ((NoScrollGridView)finder.castView((View)finder.findRequiredView(source, R.id.gv_money, "field 'gvMoney'"), R.id.gv_money, "field 'gvMoney'"));
    target.gvType = ((NoScrollGridView)finder.castView((View)finder.findRequiredView(source, R.id.gv_type, "field 'gvType'"), R.id.gv_type, "field 'gvType'"));
    target.gvTime = ((NoScrollGridView)finder.castView((View)finder.findRequiredView(source, R.id.gv_time, "field 'gvTime'"), R.id.gv_time, "field 'gvTime'"));
    target.llTotal = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_total, "field 'llTotal'"), R.id.ll_total, "field 'llTotal'"));
    View view2 = (View)finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'doneClick'");
    target.btnDone = ((TextView)finder.castView(view2, R.id.btn_done, "field 'btnDone'"));
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.doneClick();
      }
    });
    target.scrollView = ((ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'"));
    View view3 = (View)finder.findRequiredView(source, R.id.fl_bot, "field 'flBot' and method 'backClick'");
    target.flBot = ((FrameLayout)finder.castView(view3, R.id.fl_bot, "field 'flBot'"));
    view3.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.backClick();
      }
    });
    View view4 = (View)finder.findRequiredView(source, R.id.back, "field 'toBack' and method 'toBack'");
    target.toBack = ((TextView)finder.castView(view4, R.id.back, "field 'toBack'"));
    view4.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.toBack();
      }
    });
    // lineCard and lineLoan are declared as plain View, so the found view is stored without a
    // castView step.
    target.lineCard = ((View)finder.findRequiredView(source, R.id.line_card, "field 'lineCard'"));
    target.lineLoan = ((View)finder.findRequiredView(source, R.id.line_loan, "field 'lineLoan'"));
    ((View)finder.findRequiredView(source, R.id.rl_select, "method 'clickSelect'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // rl_select gets a handler but no field, so reset has nothing to clear for it; btn_clear
        // below is treated the same way.
        target.clickSelect();
      }
    });
    ((View)finder.findRequiredView(source, R.id.btn_clear, "method 'clearClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clearClick();
      }
    });
  }

  /**
   * Sets to null the 17 fields that inject assigned; the click listeners stay attached to the
   * views themselves.
   */
  public void reset(T target)
  {
    target.tabTextView1 = null;
    target.tabTextView3 = null;
    target.cityTextView = null;
    target.webLoanCard = null;
    target.frameLayout = null;
    target.ivPull = null;
    target.rlTop = null;
    target.gvMoney = null;
    target.gvType = null;
    target.gvTime = null;
    target.llTotal = null;
    target.btnDone = null;
    target.scrollView = null;
    target.flBot = null;
    target.toBack = null;
    target.lineCard = null;
    target.lineLoan = null;
  }
}
