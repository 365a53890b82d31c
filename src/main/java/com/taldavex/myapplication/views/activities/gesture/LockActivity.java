/*
 * Asks the user to draw the saved gesture pattern and acts on a match according to the page that
 * opened it. initViews reads that page from the application's lock-from value and the saved
 * pattern from the "lock_key" preference, and finishes at once if none is saved. Otherwise it
 * registers this activity as the LockPatternView listener. On a drawn pattern equal to the saved
 * one, it opens LockSetupActivity for "GestureActivity", clears the lock preferences for
 * "closeLock", or opens MainGroupActivity for any other value, then finishes. A mismatch shows the
 * error in red and clears the drawing after one second.
 */
package com.taldavex.myapplication.views.activities.gesture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.BindMobileActivity;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.frame.MainGroupActivity;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LockActivity
  extends BaseMainFActivity
  implements LockPatternView.OnPatternListener
{
  private static JoinPoint.StaticPart clickLosePwdPart = null;
  private ZXApplication app;
  /**
   * Read once in initViews, so later changes to the application's lock-from value do not affect
   * this screen.
   */
  private String fromPage;
  /**
   * Stays null when nothing is saved. initViews registers the pattern listener only after this is
   * set.
   */
  private List<LockPatternView.Cell> pattern;
  @InjectView(R.id.lock_pattern)
  LockPatternView lockPatternView;
  @InjectView(R.id.lock_tip)
  TextView tipTextView;
  
  static
  {
    initJoinPoints();
  }
  
  // Static join point part used by the click tracking aspect.
  private static void initJoinPoints()
  {
    Factory factory = new Factory("LockActivity.java", LockActivity.class);
    clickLosePwdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickLosePwd", "com.taldavex.myapplication.views.activities.gesture.LockActivity", "", "", "", "void"), 69);
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.gesture_lock_activity;
  }
  
  @Override
  protected void initViews()
  {
    this.app = ((ZXApplication)getApplication());
    this.fromPage = this.app.getLockFrom();
    // Only the two entries from the settings screen get the confirm wording. Any other value,
    // including null, keeps the tip from the layout.
    if (("GestureActivity".equals(this.fromPage)) || ("closeLock".equals(this.fromPage))) {
      // The text means "Confirm the saved pattern".
      this.tipTextView.setText("确认已保存的图案");
    }
    String str = getSharedPreferences("lock", Context.MODE_PRIVATE).getString("lock_key", null);
    // Without a saved pattern there is nothing to compare against, so the screen closes before the
    // listener is set.
    if (str == null)
    {
      finish();
      return;
    }
    this.pattern = LockPatternView.stringToPattern(str);
    this.lockPatternView.setOnPatternListener(this);
  }
  
  @OnClick(R.id.lose_password)
  public void clickLosePwd()
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickLosePwdPart, this, this);
      try
      {
        // Tells BindMobileActivity that it was opened from a lost pattern. This screen then
        // finishes, so Back does not return to it.
        this.app.setBindMobileFrom("losePwd");
        startActivity(new Intent(this, BindMobileActivity.class));
        finish();
      }
      finally
      {
        ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
      }
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  @Override
  public void onPatternCellAdded(List<LockPatternView.Cell> cells)
  {
    Log.d("LockActivity", "onPatternCellAdded");
  }
  
  @Override
  public void onPatternCleared()
  {
    Log.d("LockActivity", "onPatternCleared");
  }
  
  @Override
  public void onPatternDetected(List<LockPatternView.Cell> cells)
  {
    Log.d("LockActivity", "onPatternDetected");
    // List equality compares cells position by position, so the same cells drawn in a different
    // order do not match.
    if (cells.equals(this.pattern))
    {
      Intent intent = new Intent();
      if ("GestureActivity".equals(this.fromPage))
      {
        intent.setClass(this, LockSetupActivity.class);
        startActivity(intent);
      }
      else if ("closeLock".equals(this.fromPage))
      {
        // clear() removes every key in the "lock" file, not only lock_key. commit writes
        // synchronously before the toast, which means "gesture lock removed".
        getSharedPreferences("lock", Context.MODE_PRIVATE).edit().clear().commit();
        ToastUtil.show(this, "取消手势锁成功");
      }
      else
      {
        intent.setClass(this, MainGroupActivity.class);
        startActivity(intent);
      }
      // Reached for all three outcomes, so a matched pattern always closes this screen.
      finish();
      return;
    }
    // Wrong mode marks the drawn pattern as failed while the red error tip is shown.
    this.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
    this.tipTextView.setText(getString(R.string.lockpattern_error));
    this.tipTextView.setTextColor(Color.RED);
    // The Handler posts to the calling thread's looper and clears the drawing 1000 ms later, so
    // the user sees the failed pattern for one second.
    new Handler().postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        LockActivity.this.lockPatternView.clearPattern();
      }
    }, 1000L);
  }
  
  @Override
  public void onPatternStart()
  {
    Log.d("LockActivity", "onPatternStart");
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The generic cast moves the throwable past checked-exception rules; the method never returns
    // normally.
    throw (T) thrown;
  }
}
