/*
 * Binds the seven fields of a ProRecAdapter row holder to views found by id in the row, and clears
 * them again. inject looks up each view with findRequiredView, which fails with the quoted field
 * description when the id is absent, then casts it to the field's declared type. reset nulls every
 * field so the holder no longer refers to the row's views.
 */
package com.taldavex.myapplication.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ProRecAdapter$ViewHolder$$ViewInjector<T extends ProRecAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  public void reset(T target) {
    target.ivMemberState = null;
    target.logoImg = null;
    target.nameText = null;
    target.ragneText = null;
    target.decText = null;
    target.bottomView = null;
    target.tagListView = null;
  }

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_member_state, "field 'ivMemberState'");
    target.ivMemberState = (ImageView) finder.castView(view, R.id.iv_member_state, "field 'ivMemberState'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'");
    target.logoImg = (ImageView) finder.castView(view, R.id.img_logo, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'nameText'");
    target.nameText = (TextView) finder.castView(view, R.id.text_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.money_range, "field 'ragneText'");
    target.ragneText = (TextView) finder.castView(view, R.id.money_range, "field 'ragneText'");
    view = finder.findRequiredView(source, R.id.text_dec, "field 'decText'");
    target.decText = (TextView) finder.castView(view, R.id.text_dec, "field 'decText'");
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'bottomView'");
    // bottomView is declared as a plain View, so the found view is stored without a cast.
    target.bottomView = view;
    // taglistview must be a RecyclerView in the row layout, or castView fails with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.taglistview, "field 'tagListView'");
    target.tagListView = (RecyclerView) finder.castView(view, R.id.taglistview, "field 'tagListView'");
  }
}
