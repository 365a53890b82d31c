/*
 * Binds the credit home screen's views to fields of a CreditHomeActivity, wires its tap handlers,
 * and clears those fields again on reset. inject looks up each view by resource ID through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target. The quoted text
 * passed with each lookup names the field or method, and ButterKnife puts it in the error message
 * if the view is missing or has the wrong type. Six views get a DebouncingOnClickListener that
 * calls a click method on the target. reset nulls the fields that inject set.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.RadarChart;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ChangeColorTitleBar.CustomTitleBar;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

/**
 * T is bounded by CreditHomeActivity, so every target passed in has the package-visible fields and
 * click methods assigned and called below.
 */
public class CreditHomeActivity$$ViewInjector<T extends CreditHomeActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * source is the object the views are searched in. A required lookup that finds no view throws,
   * so the layout must contain every ID below. If one is missing, injection stops partway and the
   * fields assigned before it stay set.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // Each view is checked twice: findRequiredView fails on a missing ID, then castView fails when
    // the view's class does not match the field, for example if img_credit_home_credit_detail were
    // not a LinearLayout.
    target.llCreditDetail = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.img_credit_home_credit_detail, "field 'llCreditDetail'"), R.id.img_credit_home_credit_detail, "field 'llCreditDetail'"));
    target.tvCardDetail = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_credit_home_card_detail, "field 'tvCardDetail'"), R.id.tv_credit_home_card_detail, "field 'tvCardDetail'"));
    target.tvLoanDetail = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_credit_home_loan_detail, "field 'tvLoanDetail'"), R.id.tv_credit_home_loan_detail, "field 'tvLoanDetail'"));
    target.tvLateDateNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_credit_home_late_date_num, "field 'tvLateDateNum'"), R.id.tv_credit_home_late_date_num, "field 'tvLateDateNum'"));
    target.tvCardLateNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_credit_home_card_late_num, "field 'tvCardLateNum'"), R.id.tv_credit_home_card_late_num, "field 'tvCardLateNum'"));
    target.tvLoanLateNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_credit_home_loan_late_num, "field 'tvLoanLateNum'"), R.id.tv_credit_home_loan_late_num, "field 'tvLoanLateNum'"));
    target.tvCardCommonNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_credit_home_card_common_num, "field 'tvCardCommonNum'"), R.id.tv_credit_home_card_common_num, "field 'tvCardCommonNum'"));
    target.listCreditWealth = ((NoScrollListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_credit_wealth, "field 'listCreditWealth'"), R.id.lv_credit_wealth, "field 'listCreditWealth'"));
    target.listCreditCard = ((NoScrollListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_credit_card, "field 'listCreditCard'"), R.id.lv_credit_card, "field 'listCreditCard'"));
    target.viewPager = ((InfiniteViewPager)finder.castView((View)finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'"));
    target.circlePageIndicator = ((CirclePageIndicator)finder.castView((View)finder.findRequiredView(source, R.id.indicator, "field 'circlePageIndicator'"), R.id.indicator, "field 'circlePageIndicator'"));
    target.mChart = ((RadarChart)finder.castView((View)finder.findRequiredView(source, R.id.chart1, "field 'mChart'"), R.id.chart1, "field 'mChart'"));
    target.rlChartBackground = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.chart_background, "field 'rlChartBackground'"), R.id.chart_background, "field 'rlChartBackground'"));
    // The suggestion row is both a field and a click target, so its view is found once into a
    // local and reused for the cast and the listener. The description names both uses so an error
    // covers either.
    View view = (View)finder.findRequiredView(source, R.id.rl_credit_home_suggest, "field 'rlSuggest' and method 'clickSuggest'");
    target.rlSuggest = ((RelativeLayout)finder.castView(view, R.id.rl_credit_home_suggest, "field 'rlSuggest'"));
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled on the main thread, so a quick double tap calls clickSuggest only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // target is final so the anonymous listener can capture it, and the listener keeps a
        // reference to the activity for as long as the view holds the listener.
        target.clickSuggest();
      }
    });
    target.tvBadRecored = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.img_bad_record, "field 'tvBadRecored'"), R.id.img_bad_record, "field 'tvBadRecored'"));
    target.tvCenter = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_center, "field 'tvCenter'"), R.id.title_center, "field 'tvCenter'"));
    target.tvToMore = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_tomore, "field 'tvToMore'"), R.id.title_tomore, "field 'tvToMore'"));
    target.tvBack = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_back, "field 'tvBack'"), R.id.title_back, "field 'tvBack'"));
    target.rlHasCredit = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_has_credit, "field 'rlHasCredit'"), R.id.rl_has_credit, "field 'rlHasCredit'"));
    target.rlNotHasCredit = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_not_has_credit, "field 'rlNotHasCredit'"), R.id.rl_not_has_credit, "field 'rlNotHasCredit'"));
    target.lvNotHasCreditInfo = ((NoScrollListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_not_has_credit_info, "field 'lvNotHasCreditInfo'"), R.id.lv_not_has_credit_info, "field 'lvNotHasCreditInfo'"));
    target.llCreditViewpager = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_creidt_viewpager, "field 'llCreditViewpager'"), R.id.ll_creidt_viewpager, "field 'llCreditViewpager'"));
    target.tvDefinBaihu = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_defin_baihu, "field 'tvDefinBaihu'"), R.id.tv_defin_baihu, "field 'tvDefinBaihu'"));
    target.customTitleBar = ((CustomTitleBar)finder.castView((View)finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'"), R.id.custom_title_bar, "field 'customTitleBar'"));
    target.slCreditHome = ((ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.sl_credit_home, "field 'slCreditHome'"), R.id.sl_credit_home, "field 'slCreditHome'"));
    ((View)finder.findRequiredView(source, R.id.rl_credit_home_card_late_num, "method 'clickCardLateNum'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // Views bound only to methods, like this row, are never stored on the target, so reset has
      // nothing to clear for them.
      @Override
      public void doClick(View v)
      {
        target.clickCardLateNum();
      }
    });
    ((View)finder.findRequiredView(source, R.id.rl_credit_home_loan_late_num, "method 'clickLoanLateNum'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickLoanLateNum();
      }
    });
    ((View)finder.findRequiredView(source, R.id.rl_credit_home_late_query_record, "method 'clickLateDateNum'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // A tap on the late query record row, not on tv_credit_home_late_date_num, is what calls
      // clickLateDateNum.
      @Override
      public void doClick(View v)
      {
        target.clickLateDateNum();
      }
    });
    ((View)finder.findRequiredView(source, R.id.rl_credit_home_card_common_num, "method 'clickCardCommonNum'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickCardCommonNum();
      }
    });
    ((View)finder.findRequiredView(source, R.id.tv_product_more, "method 'clickProductMore'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickProductMore();
      }
    });
  }
  
  /**
   * Nulls the 25 view fields that inject assigned, so the target no longer references those views.
   * The click listeners stay attached to the views themselves.
   */
  public void reset(T target)
  {
    target.llCreditDetail = null;
    target.tvCardDetail = null;
    target.tvLoanDetail = null;
    target.tvLateDateNum = null;
    target.tvCardLateNum = null;
    target.tvLoanLateNum = null;
    target.tvCardCommonNum = null;
    target.listCreditWealth = null;
    target.listCreditCard = null;
    target.viewPager = null;
    target.circlePageIndicator = null;
    target.mChart = null;
    target.rlChartBackground = null;
    target.rlSuggest = null;
    target.tvBadRecored = null;
    target.tvCenter = null;
    target.tvToMore = null;
    target.tvBack = null;
    target.rlHasCredit = null;
    target.rlNotHasCredit = null;
    target.lvNotHasCreditInfo = null;
    target.llCreditViewpager = null;
    target.tvDefinBaihu = null;
    target.customTitleBar = null;
    target.slCreditHome = null;
  }
}
