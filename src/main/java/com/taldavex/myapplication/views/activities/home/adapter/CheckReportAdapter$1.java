package com.taldavex.myapplication.views.activities.home.adapter;

import com.taldavex.myapplication.views.view.guideview.GuideBuilder;

/**
 * Both callbacks are empty, so showing or dismissing the guide triggers nothing here.
 */
class CheckReportAdapter$1
  implements GuideBuilder.OnVisibilityChangedListener
{
  @Override
  public void onShown()
  {
  }

  @Override
  public void onDismiss()
  {
  }
}
