/*
 * Connects OverduleInfoAdapter.ViewHolder's textInfo field to the R.id.text_info view for
 * ButterKnife. The lookup goes through findRequiredView, so a layout without that id makes inject
 * fail. reset clears the reference.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class OverduleInfoAdapter$ViewHolder$$ViewInjector<T extends OverduleInfoAdapter.ViewHolder>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.textInfo = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_info, "field 'textInfo'"), R.id.text_info, "field 'textInfo'"));
  }

  @Override
  public void reset(T holder)
  {
    holder.textInfo = null;
  }
}
