/*
 * Copies the fragment's layout views into its fields and clears them again. inject asks the Finder
 * for each id in source, checks the view's type with castView and stores it on target, so all the
 * fields are set before the fragment reads any of them; reset sets the same fields back to null.
 * The quoted field text only labels the error ButterKnife raises when a required view is missing
 * or has the wrong type.
 */
package com.taldavex.myapplication.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class AskFragment$$ViewInjector<T extends AskFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; it holds the untyped view between findRequiredView and castView.
    View view;
    view = finder.findRequiredView(source, R.id.lv_community, "field 'lvCommunity'");
    target.lvCommunity = finder.castView(view, R.id.lv_community, "field 'lvCommunity'");
    view = finder.findRequiredView(source, R.id.ll_ask_search, "field 'llAskSearch'");
    target.llAskSearch = finder.castView(view, R.id.ll_ask_search, "field 'llAskSearch'");
    view = finder.findRequiredView(source, R.id.img_ask_mine, "field 'imgAskMine'");
    target.imgAskMine = finder.castView(view, R.id.img_ask_mine, "field 'imgAskMine'");
    view = finder.findRequiredView(source, R.id.img_ask_menu, "field 'imgAskMenu'");
    target.imgAskMenu = finder.castView(view, R.id.img_ask_menu, "field 'imgAskMenu'");
    // hasBbs is declared as a plain View, so the view that is found is stored without a cast.
    target.hasBbs = finder.findRequiredView(source, R.id.view_has_bbs_msg, "field 'hasBbs'");
    view = finder.findRequiredView(source, R.id.rl_sign_dialog, "field 'rlSignDialog'");
    target.rlSignDialog = finder.castView(view, R.id.rl_sign_dialog, "field 'rlSignDialog'");
    view = finder.findRequiredView(source, R.id.btn_guide, "field 'btnGuide'");
    target.btnGuide = finder.castView(view, R.id.btn_guide, "field 'btnGuide'");
    view = finder.findRequiredView(source, R.id.ll_sign, "field 'llSign'");
    target.llSign = finder.castView(view, R.id.ll_sign, "field 'llSign'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.iv_success, "field 'ivSuccess'");
    target.ivSuccess = finder.castView(view, R.id.iv_success, "field 'ivSuccess'");
    view = finder.findRequiredView(source, R.id.rl_sign, "field 'rlSign'");
    target.rlSign = finder.castView(view, R.id.rl_sign, "field 'rlSign'");
    view = finder.findRequiredView(source, R.id.tv_bai, "field 'tvBai'");
    target.tvBai = finder.castView(view, R.id.tv_bai, "field 'tvBai'");
    view = finder.findRequiredView(source, R.id.tv_shi, "field 'tvShi'");
    target.tvShi = finder.castView(view, R.id.tv_shi, "field 'tvShi'");
    view = finder.findRequiredView(source, R.id.tv_ge, "field 'tvGe'");
    target.tvGe = finder.castView(view, R.id.tv_ge, "field 'tvGe'");
    view = finder.findRequiredView(source, R.id.tv_jin_yan, "field 'tvJinYan'");
    target.tvJinYan = finder.castView(view, R.id.tv_jin_yan, "field 'tvJinYan'");
    view = finder.findRequiredView(source, R.id.tv_ji_fen_value, "field 'tvJiFen'");
    target.tvJiFen = finder.castView(view, R.id.tv_ji_fen_value, "field 'tvJiFen'");
    view = finder.findRequiredView(source, R.id.rl_animation, "field 'rlAnimation'");
    target.rlAnimation = finder.castView(view, R.id.rl_animation, "field 'rlAnimation'");
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rlError'");
    target.rlError = finder.castView(view, R.id.rl_error, "field 'rlError'");
    // The field ivResign is bound to the id tv_resign, so search by that id, not by the field
    // name, when tracing this view in the layout.
    view = finder.findRequiredView(source, R.id.tv_resign, "field 'ivResign'");
    target.ivResign = finder.castView(view, R.id.tv_resign, "field 'ivResign'");
  }

  /**
   * Nulls each of the 19 fields that inject sets, and no others. A field added to inject needs a
   * matching line here so the fragment keeps no view references after reset.
   */
  public void reset(T target) {
    target.lvCommunity = null;
    target.llAskSearch = null;
    target.imgAskMine = null;
    target.imgAskMenu = null;
    target.hasBbs = null;
    target.rlSignDialog = null;
    target.btnGuide = null;
    target.llSign = null;
    target.ivClose = null;
    target.ivSuccess = null;
    target.rlSign = null;
    target.tvBai = null;
    target.tvShi = null;
    target.tvGe = null;
    target.tvJinYan = null;
    target.tvJiFen = null;
    target.rlAnimation = null;
    target.rlError = null;
    target.ivResign = null;
  }
}
