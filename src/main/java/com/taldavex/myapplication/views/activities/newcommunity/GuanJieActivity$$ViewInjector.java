/*
 * Binds three views of the list screen to their fields and clears them again. inject looks up the
 * back and title text views and the pull-to-refresh list by id, and reset sets the same three
 * fields to null.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class GuanJieActivity$$ViewInjector<T extends GuanJieActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with the quoted field description when the id is not in the layout.
    target.tvBack = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.back, "field 'tvBack'"), R.id.back, "field 'tvBack'"));
    target.tvCenter = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.center, "field 'tvCenter'"), R.id.center, "field 'tvCenter'"));
    target.lvGuanjie = ((XListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_guanjie, "field 'lvGuanjie'"), R.id.lv_guanjie, "field 'lvGuanjie'"));
  }

  public void reset(T target)
  {
    target.tvBack = null;
    target.tvCenter = null;
    target.lvGuanjie = null;
  }
}
