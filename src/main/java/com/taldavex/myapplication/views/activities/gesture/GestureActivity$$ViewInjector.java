/*
 * Binds GestureActivity's title and tip text views and routes taps on the back, lock and unlock
 * layouts to clickBack, clickLock and clickUnLock through debouncing listeners. inject throws if
 * any listed ID is missing from source. reset clears only the two text view fields, because the
 * three clickable views are never stored.
 */
package com.taldavex.myapplication.views.activities.gesture;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class GestureActivity$$ViewInjector<T extends GestureActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // R.id.center is also the ID that GestureActivity's @InjectView names for titleTextView, so
    // the two must change together.
    target.titleTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'"));
    target.tipsTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tips, "field 'tipsTextView'"), R.id.tips, "field 'tipsTextView'"));
    ((View)finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickBack();
      }
    });
    ((View)finder.findRequiredView(source, R.id.lock_layout, "method 'clickLock'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickLock();
      }
    });
    ((View)finder.findRequiredView(source, R.id.unlock_layout, "method 'clickUnLock'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickUnLock();
      }
    });
  }
  
  public void reset(T target)
  {
    target.titleTextView = null;
    target.tipsTextView = null;
  }
}
