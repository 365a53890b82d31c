/*
 * Binds the community screen's six view fields as a ButterKnife injector: inject looks up each id
 * in the given source and casts it to the field's type, and reset clears the same fields.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class NewCommunityMain$$ViewInjector<T extends NewCommunityMain> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when the layout lacks an id, using the quoted field name in its
   * message, so no field is silently left null; castView then checks the view's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.lvCommunity = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_community, "field 'lvCommunity'"), R.id.lv_community, "field 'lvCommunity'");
    target.llAskSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_ask_search, "field 'llAskSearch'"), R.id.ll_ask_search, "field 'llAskSearch'");
    target.imgAskMine = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_ask_mine, "field 'imgAskMine'"), R.id.img_ask_mine, "field 'imgAskMine'");
    target.imgAskMenu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_ask_menu, "field 'imgAskMenu'"), R.id.img_ask_menu, "field 'imgAskMenu'");
    // There is no castView step here because the field is a plain View, so any view with this id
    // fits.
    target.hasBbs = (View) finder.findRequiredView(source, R.id.view_has_bbs_msg, "field 'hasBbs'");
    target.btnGuide = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_guide, "field 'btnGuide'"), R.id.btn_guide, "field 'btnGuide'");
  }

  /**
   * Sets to null every field that inject assigned, so the target keeps no view references after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.lvCommunity = null;
    target.llAskSearch = null;
    target.imgAskMine = null;
    target.imgAskMenu = null;
    target.hasBbs = null;
    target.btnGuide = null;
  }
}
