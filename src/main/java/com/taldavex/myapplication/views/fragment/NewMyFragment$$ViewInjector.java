/*
 * Binds each view field of a NewMyFragment to the view with the matching layout id, and later
 * clears those fields. inject looks up every id through the ButterKnife finder on the given source
 * and casts the result to the field's declared type. reset sets the same fields back to null. Both
 * methods must stay in step with the fragment's @InjectView fields: a new field needs a lookup
 * here and a null-out in reset, or it stays null, or it keeps a view after reset.
 */
package com.taldavex.myapplication.views.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.grobas.view.PolygonImageView;
import com.taldavex.myapplication.views.view.AutoWidthImageView;

/**
 * The type parameter lets the same injector fill a NewMyFragment or any subclass of it, because it
 * only touches fields declared on NewMyFragment.
 */
public class NewMyFragment$$ViewInjector<T extends NewMyFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so each id is mandatory. If one is missing from source,
   * the finder reports an error that names the field in the quoted description instead of leaving
   * the field null. The view variable is reused for each id and only matters between a lookup and
   * the assignment after it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's type, so a layout that puts a different
    // widget class under this id fails here rather than at first use.
    view = (View) finder.findRequiredView(source, R.id.line_loan_all, "field 'lyMyLoanAll'");
    target.lyMyLoanAll = (LinearLayout) finder.castView(view, R.id.line_loan_all, "field 'lyMyLoanAll'");
    view = (View) finder.findRequiredView(source, R.id.rl_jbxx, "field 'basicInfoLayout'");
    target.basicInfoLayout = (RelativeLayout) finder.castView(view, R.id.rl_jbxx, "field 'basicInfoLayout'");
    view = (View) finder.findRequiredView(source, R.id.rl_xypj, "field 'creditLevelLayout'");
    target.creditLevelLayout = (RelativeLayout) finder.castView(view, R.id.rl_xypj, "field 'creditLevelLayout'");
    view = (View) finder.findRequiredView(source, R.id.rl_lsbg, "field 'historyReportLayout'");
    target.historyReportLayout = (RelativeLayout) finder.castView(view, R.id.rl_lsbg, "field 'historyReportLayout'");
    view = (View) finder.findRequiredView(source, R.id.rl_zxzhgl, "field 'zxAccoutLayout'");
    target.zxAccoutLayout = (RelativeLayout) finder.castView(view, R.id.rl_zxzhgl, "field 'zxAccoutLayout'");
    view = (View) finder.findRequiredView(source, R.id.line_balance, "field 'zxBalanceLayout'");
    target.zxBalanceLayout = (LinearLayout) finder.castView(view, R.id.line_balance, "field 'zxBalanceLayout'");
    view = (View) finder.findRequiredView(source, R.id.line_cardticke, "field 'zxCardtickeLayout'");
    target.zxCardtickeLayout = (LinearLayout) finder.castView(view, R.id.line_cardticke, "field 'zxCardtickeLayout'");
    view = (View) finder.findRequiredView(source, R.id.img_memberstate, "field 'memberStateImg'");
    target.memberStateImg = (ImageView) finder.castView(view, R.id.img_memberstate, "field 'memberStateImg'");
    view = (View) finder.findRequiredView(source, R.id.text_nickname, "field 'nickName'");
    target.nickName = (TextView) finder.castView(view, R.id.text_nickname, "field 'nickName'");
    view = (View) finder.findRequiredView(source, R.id.text_integral, "field 'tvIntegral'");
    target.tvIntegral = (TextView) finder.castView(view, R.id.text_integral, "field 'tvIntegral'");
    view = (View) finder.findRequiredView(source, R.id.text_balance, "field 'tvBalance'");
    target.tvBalance = (TextView) finder.castView(view, R.id.text_balance, "field 'tvBalance'");
    view = (View) finder.findRequiredView(source, R.id.text_cardticke, "field 'tvCardticke'");
    target.tvCardticke = (TextView) finder.castView(view, R.id.text_cardticke, "field 'tvCardticke'");
    view = (View) finder.findRequiredView(source, R.id.text_looknum, "field 'lookingNum'");
    target.lookingNum = (TextView) finder.castView(view, R.id.text_looknum, "field 'lookingNum'");
    // imgAvater and memberImg use the app's own view classes, so the layout must declare exactly
    // those classes, or subclasses of them, under these ids.
    view = (View) finder.findRequiredView(source, R.id.img_avater, "field 'imgAvater'");
    target.imgAvater = (PolygonImageView) finder.castView(view, R.id.img_avater, "field 'imgAvater'");
    // This is the first of three RecyclerView bindings, along with list_order_state and list_adve;
    // the fragment gives them layout managers and adapters only after injection.
    view = (View) finder.findRequiredView(source, R.id.smalltoollist, "field 'smallToolRecyclerView'");
    target.smallToolRecyclerView = (RecyclerView) finder.castView(view, R.id.smalltoollist, "field 'smallToolRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.list_order_state, "field 'listOrderState'");
    target.listOrderState = (RecyclerView) finder.castView(view, R.id.list_order_state, "field 'listOrderState'");
    // The id and the field name differ here, fl_tools going into ll_hold; the description string
    // follows the field name, so that is what an error message shows.
    view = (View) finder.findRequiredView(source, R.id.fl_tools, "field 'll_hold'");
    target.ll_hold = (FrameLayout) finder.castView(view, R.id.fl_tools, "field 'll_hold'");
    // vwTop is declared as a plain View, so no cast is needed; the same holds for lineXypj and
    // memberImgShelter below.
    view = (View) finder.findRequiredView(source, R.id.view_top, "field 'vwTop'");
    target.vwTop = view;
    view = (View) finder.findRequiredView(source, R.id.line_xypj, "field 'lineXypj'");
    target.lineXypj = view;
    view = (View) finder.findRequiredView(source, R.id.img_setting, "field 'settingImg'");
    target.settingImg = (ImageView) finder.castView(view, R.id.img_setting, "field 'settingImg'");
    view = (View) finder.findRequiredView(source, R.id.fl_news, "field 'newsLayout'");
    target.newsLayout = (FrameLayout) finder.castView(view, R.id.fl_news, "field 'newsLayout'");
    view = (View) finder.findRequiredView(source, R.id.line_integral, "field 'myLyIntegral'");
    target.myLyIntegral = (LinearLayout) finder.castView(view, R.id.line_integral, "field 'myLyIntegral'");
    view = (View) finder.findRequiredView(source, R.id.line_loanrecord, "field 'loanRecordLayout'");
    target.loanRecordLayout = (LinearLayout) finder.castView(view, R.id.line_loanrecord, "field 'loanRecordLayout'");
    view = (View) finder.findRequiredView(source, R.id.text_news, "field 'newsNumText'");
    target.newsNumText = (TextView) finder.castView(view, R.id.text_news, "field 'newsNumText'");
    view = (View) finder.findRequiredView(source, R.id.memberImg, "field 'memberImg'");
    target.memberImg = (AutoWidthImageView) finder.castView(view, R.id.memberImg, "field 'memberImg'");
    view = (View) finder.findRequiredView(source, R.id.member_img_shelter, "field 'memberImgShelter'");
    target.memberImgShelter = view;
    view = (View) finder.findRequiredView(source, R.id.text_signinfo, "field 'signInfoText'");
    target.signInfoText = (TextView) finder.castView(view, R.id.text_signinfo, "field 'signInfoText'");
    view = (View) finder.findRequiredView(source, R.id.img_signicon, "field 'signIcon'");
    target.signIcon = (ImageView) finder.castView(view, R.id.img_signicon, "field 'signIcon'");
    view = (View) finder.findRequiredView(source, R.id.ly_sign, "field 'signLayout'");
    target.signLayout = (LinearLayout) finder.castView(view, R.id.ly_sign, "field 'signLayout'");
    view = (View) finder.findRequiredView(source, R.id.list_adve, "field 'adveListView'");
    target.adveListView = (RecyclerView) finder.castView(view, R.id.list_adve, "field 'adveListView'");
    view = (View) finder.findRequiredView(source, R.id.fl_adve, "field 'adveLayout'");
    target.adveLayout = (FrameLayout) finder.castView(view, R.id.fl_adve, "field 'adveLayout'");
    view = (View) finder.findRequiredView(source, R.id.fl_my_credit, "field 'myCredit'");
    target.myCredit = (FrameLayout) finder.castView(view, R.id.fl_my_credit, "field 'myCredit'");
    view = (View) finder.findRequiredView(source, R.id.tv_browse_record, "field 'tvBrowseRecord'");
    target.tvBrowseRecord = (TextView) finder.castView(view, R.id.tv_browse_record, "field 'tvBrowseRecord'");
  }

  /**
   * Drops the references to every view set in inject, in the same order, so the fragment holds no
   * views after its layout is discarded. Adapters and the other plain fields of the target are
   * left untouched.
   */
  @Override public void reset(T target) {
    target.lyMyLoanAll = null;
    target.basicInfoLayout = null;
    target.creditLevelLayout = null;
    target.historyReportLayout = null;
    target.zxAccoutLayout = null;
    target.zxBalanceLayout = null;
    target.zxCardtickeLayout = null;
    target.memberStateImg = null;
    target.nickName = null;
    target.tvIntegral = null;
    target.tvBalance = null;
    target.tvCardticke = null;
    target.lookingNum = null;
    target.imgAvater = null;
    target.smallToolRecyclerView = null;
    target.listOrderState = null;
    target.ll_hold = null;
    target.vwTop = null;
    target.lineXypj = null;
    target.settingImg = null;
    target.newsLayout = null;
    target.myLyIntegral = null;
    target.loanRecordLayout = null;
    target.newsNumText = null;
    target.memberImg = null;
    target.memberImgShelter = null;
    target.signInfoText = null;
    target.signIcon = null;
    target.signLayout = null;
    target.adveListView = null;
    target.adveLayout = null;
    target.myCredit = null;
    target.tvBrowseRecord = null;
  }
}
