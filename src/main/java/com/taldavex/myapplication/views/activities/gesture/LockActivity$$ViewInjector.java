/*
 * Binds LockActivity's pattern view and tip text to their fields and sends taps on the
 * lose-password view to clickLosePwd through a debouncing listener. inject throws if any listed ID
 * is missing from source. reset clears the two fields but leaves the listener attached to the
 * view.
 */
package com.taldavex.myapplication.views.activities.gesture;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class LockActivity$$ViewInjector<T extends LockActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // LockPatternView is used without an import, so it resolves from this same package.
    target.lockPatternView = ((LockPatternView)finder.castView((View)finder.findRequiredView(source, R.id.lock_pattern, "field 'lockPatternView'"), R.id.lock_pattern, "field 'lockPatternView'"));
    target.tipTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.lock_tip, "field 'tipTextView'"), R.id.lock_tip, "field 'tipTextView'"));
    ((View)finder.findRequiredView(source, R.id.lose_password, "method 'clickLosePwd'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickLosePwd();
      }
    });
  }
  
  public void reset(T target)
  {
    target.lockPatternView = null;
    target.tipTextView = null;
  }
}
