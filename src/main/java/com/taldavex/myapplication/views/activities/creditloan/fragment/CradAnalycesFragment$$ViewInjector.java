/*
 * Wires a credit-card analysis fragment to its inflated layout. inject resolves each required id
 * in the source, casts the view and stores it on the target's field, then attaches a debounced
 * click handler to the go_btn_ll container that calls onDoCardClick. reset clears the same twelve
 * fields again, and inject must run only once the layout exists.
 */
package com.taldavex.myapplication.views.activities.creditloan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;
import com.sybetro.pubmodle.wangyal.view.NumberTextView;

public class CradAnalycesFragment$$ViewInjector<T extends CradAnalycesFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable that each lookup below reuses in turn.
    View view;
    // findRequiredView throws with the quoted field description when the id is absent, and
    // castView throws when the view is of the wrong type, so layout and field types must match.
    view = finder.castView((View) finder.findRequiredView(source, R.id.text_all, "field 'allTextView'"),
        R.id.text_all, "field 'allTextView'");
    target.allTextView = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.text_left, "field 'leftTextView'"),
        R.id.text_left, "field 'leftTextView'");
    target.leftTextView = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.text_right, "field 'rightTextView'"),
        R.id.text_right, "field 'rightTextView'");
    target.rightTextView = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.number_all, "field 'allNumber'"),
        R.id.number_all, "field 'allNumber'");
    target.allNumber = (NumberTextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.number_left, "field 'leftNumber'"),
        R.id.number_left, "field 'leftNumber'");
    target.leftNumber = (NumberTextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.number_right, "field 'rightNumber'"),
        R.id.number_right, "field 'rightNumber'");
    target.rightNumber = (NumberTextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.ll_has_record, "field 'hasRecordLayout'"),
        R.id.ll_has_record, "field 'hasRecordLayout'");
    target.hasRecordLayout = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.ll_no_record, "field 'noRecordLayout'"),
        R.id.ll_no_record, "field 'noRecordLayout'");
    target.noRecordLayout = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.go_btn, "field 'goBtnTextView'"),
        R.id.go_btn, "field 'goBtnTextView'");
    target.goBtnTextView = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.go_btn_iv, "field 'goBtnImageView'"),
        R.id.go_btn_iv, "field 'goBtnImageView'");
    target.goBtnImageView = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail, "field 'tvCreditDetail'"),
        R.id.tv_credit_detail, "field 'tvCreditDetail'");
    target.tvCreditDetail = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.bridge_web_view, "field 'bridgeWebView'"),
        R.id.bridge_web_view, "field 'bridgeWebView'");
    target.bridgeWebView = (BridgeWebView) view;
    // The container is only looked up, never stored, because it is used just to receive taps.
    view = (View) finder.findRequiredView(source, R.id.go_btn_ll, "method 'clickGoBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onDoCardClick();
        }
      });
  }

  /**
   * Drops the twelve view references so the fragment keeps none of them once its views are gone;
   * the click listener set in inject stays on the container.
   */
  @Override public void reset(T target) {
    target.allTextView = null;
    target.leftTextView = null;
    target.rightTextView = null;
    target.allNumber = null;
    target.leftNumber = null;
    target.rightNumber = null;
    target.hasRecordLayout = null;
    target.noRecordLayout = null;
    target.goBtnTextView = null;
    target.goBtnImageView = null;
    target.tvCreditDetail = null;
    target.bridgeWebView = null;
  }
}
