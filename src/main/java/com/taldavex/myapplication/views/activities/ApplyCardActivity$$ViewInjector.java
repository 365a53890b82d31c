/*
 * Binds ApplyCardActivity's single flApplyCard field to the fl_apply_card view as a required
 * FrameLayout, and reset sets it back to null.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ApplyCardActivity$$ViewInjector<T extends ApplyCardActivity>
  implements ButterKnife.Injector<T>
{

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.flApplyCard = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_apply_card, "field 'flApplyCard'"), R.id.fl_apply_card, "field 'flApplyCard'"));
  }

  public void reset(T target)
  {
    target.flApplyCard = null;
  }
}
