/*
 * Connects PublicRecords to its layout through ButterKnife's Injector contract: inject finds each
 * required view by resource id in the given source, casts it to the field's declared type and
 * assigns it on the target, then wires the back view to clickBack; reset later nulls the same
 * seven fields. The quoted strings only describe the field or method in ButterKnife's error when a
 * view is missing or has the wrong type, so inject must run after the target's content view
 * exists.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class PublicRecords$$ViewInjector<T extends PublicRecords> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) finder.castView(view, R.id.center, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_public_records_num, "field 'tvAllNum'");
    target.tvAllNum = (android.widget.TextView) finder.castView(view, R.id.tv_public_records_num, "field 'tvAllNum'");
    view = finder.findRequiredView(source, R.id.ll_public_records_qingzhi, "field 'llQiangZhi'");
    target.llQiangZhi = (android.widget.LinearLayout) finder.castView(view, R.id.ll_public_records_qingzhi, "field 'llQiangZhi'");
    view = finder.findRequiredView(source, R.id.ll_public_records_qianshui, "field 'llQianShui'");
    target.llQianShui = (android.widget.LinearLayout) finder.castView(view, R.id.ll_public_records_qianshui, "field 'llQianShui'");
    view = finder.findRequiredView(source, R.id.ll_public_records_minshi, "field 'llMingShi'");
    target.llMingShi = (android.widget.LinearLayout) finder.castView(view, R.id.ll_public_records_minshi, "field 'llMingShi'");
    view = finder.findRequiredView(source, R.id.ll_public_records_xingzheng, "field 'llXingZheng'");
    target.llXingZheng = (android.widget.LinearLayout) finder.castView(view, R.id.ll_public_records_xingzheng, "field 'llXingZheng'");
    view = finder.findRequiredView(source, R.id.ll_public_records_dianxin, "field 'llDianxin'");
    target.llDianxin = (android.widget.LinearLayout) finder.castView(view, R.id.ll_public_records_dianxin, "field 'llDianxin'");
    // The back view is looked up only to attach a listener, so no field holds it; ButterKnife's
    // debouncing listener drops clicks that arrive too close together.
    view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.clickBack();
      }
    });
  }

  /**
   * Clears exactly the fields inject assigned; the click listener on the back view stays attached.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvAllNum = null;
    target.llQiangZhi = null;
    target.llQianShui = null;
    target.llMingShi = null;
    target.llXingZheng = null;
    target.llDianxin = null;
  }
}
