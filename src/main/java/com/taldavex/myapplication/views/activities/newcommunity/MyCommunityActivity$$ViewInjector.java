/*
 * Wires the screen's views to its fields and routes its clicks. inject looks up twelve views by id
 * and casts each one to the type of its field. It attaches debouncing click listeners to five
 * views: the avatar, back and the three tab rows. Every one of these listeners calls
 * target.onViewClick with the clicked view. reset nulls the twelve fields but leaves the listeners
 * on the views.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.grobas.view.PolygonImageView;

public class MyCommunityActivity$$ViewInjector<T extends MyCommunityActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // The avatar view is looked up once and serves as both the field value and the click source.
    View view = (View)finder.findRequiredView(source, R.id.iv_person, "field 'iv_person' and method 'click'");
    target.iv_person = ((PolygonImageView)finder.castView(view, R.id.iv_person, "field 'iv_person'"));
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its reset has been
    // posted on the main thread, guarding against double taps.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClick(clicked);
      }
    });
    target.nick_name = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.nick_name, "field 'nick_name'"), R.id.nick_name, "field 'nick_name'"));
    target.tv_message = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'"));
    // The indicator bars under each tab and the new-reply dot are plain Views, so they need no
    // cast.
    target.v_message = ((View)finder.findRequiredView(source, R.id.v_message, "field 'v_message'"));
    target.tv_collect = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'"), R.id.tv_collect, "field 'tv_collect'"));
    target.v_collect = ((View)finder.findRequiredView(source, R.id.v_collect, "field 'v_collect'"));
    target.tv_reply = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_reply, "field 'tv_reply'"), R.id.tv_reply, "field 'tv_reply'"));
    target.v_reply = ((View)finder.findRequiredView(source, R.id.v_reply, "field 'v_reply'"));
    target.pager_my_message = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.pager_my_message, "field 'pager_my_message'"), R.id.pager_my_message, "field 'pager_my_message'"));
    target.ivGift = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_gift, "field 'ivGift'"), R.id.iv_gift, "field 'ivGift'"));
    target.iv_kick = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_kick, "field 'iv_kick'"), R.id.iv_kick, "field 'iv_kick'"));
    target.hasBbsMsg = ((View)finder.findRequiredView(source, R.id.view_has_bbs_msg, "field 'hasBbsMsg'"));
    ((View)finder.findRequiredView(source, R.id.back, "method 'click'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.rl_notice, "method 'click'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.rl_reply, "method 'click'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.rl_collect, "method 'click'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * Clears only the fields; the listeners set in inject stay on the views and still hold the
   * target.
   */
  public void reset(T target)
  {
    target.iv_person = null;
    target.nick_name = null;
    target.tv_message = null;
    target.v_message = null;
    target.tv_collect = null;
    target.v_collect = null;
    target.tv_reply = null;
    target.v_reply = null;
    target.pager_my_message = null;
    target.ivGift = null;
    target.iv_kick = null;
    target.hasBbsMsg = null;
  }
}
