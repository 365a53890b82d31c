/*
 * Fills seven view fields of BillDetailActivity. Five are found by id and cast to Toolbar,
 * TextView, Button or BDXRecyclerView, and two are kept as plain Views with no cast. reset nulls
 * all seven so the activity stops holding the views.
 */
package com.taldavex.myapplication.views.activities.creditbills;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.jcodecraeer.xrecyclerview.BDXRecyclerView;

public class BillDetailActivity$$ViewInjector<T extends BillDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View v;
    v = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(v, R.id.toolbar, "field 'mToolbar'");
    // The text_title id is bound to the field tilte_text, spelled as the activity declares it.
    v = (View) finder.findRequiredView(source, R.id.text_title, "field 'tilte_text'");
    target.tilte_text = (TextView) finder.castView(v, R.id.text_title, "field 'tilte_text'");
    v = (View) finder.findRequiredView(source, R.id.text_menu, "field 'menuText'");
    target.menuText = (TextView) finder.castView(v, R.id.text_menu, "field 'menuText'");
    v = (View) finder.findRequiredView(source, R.id.btn_repay, "field 'btn_repay'");
    target.btn_repay = (Button) finder.castView(v, R.id.btn_repay, "field 'btn_repay'");
    v = (View) finder.findRequiredView(source, R.id.bill_list, "field 'billList'");
    target.billList = (BDXRecyclerView) finder.castView(v, R.id.bill_list, "field 'billList'");
    // progressView and progressLayout are stored as plain View, so findRequiredView's result is
    // assigned directly without castView.
    target.progressView = (View) finder.findRequiredView(source, R.id.view_progress, "field 'progressView'");
    target.progressLayout = (View) finder.findRequiredView(source, R.id.line_progress, "field 'progressLayout'");
  }

  /**
   * reset clears the same seven fields that inject set.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.tilte_text = null;
    target.menuText = null;
    target.btn_repay = null;
    target.billList = null;
    target.progressView = null;
    target.progressLayout = null;
  }
}
