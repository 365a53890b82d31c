/*
 * Screen from which the user turns the gesture lock on, changes it, or turns it off. initViews
 * sets the title and caches the application. On SDK levels below 16 it marks the feature
 * unsupported and shows a tip naming the OS version. In that case clickLock and clickUnLock only
 * show that tip as a toast; otherwise they check the "lock_key" entry in the "lock" preferences.
 * With a saved pattern, both record in the application where the request came from
 * ("GestureActivity" or "closeLock") and start LockActivity, which reads that value to decide what
 * a correct pattern does. Each click method reports to the analytics aspect in a finally block, so
 * the report happens even when the body throws.
 */
package com.taldavex.myapplication.views.activities.gesture;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.utils.DeviceInfo;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GestureActivity
  extends BaseMainFActivity
{
  /**
   * Built once in the static block and reused on every click, so each JoinPoint handed to the
   * analytics aspect carries the same method signature.
   */
  private static JoinPoint.StaticPart clickBackPart = null;
  private static JoinPoint.StaticPart clickLockPart = null;
  private static JoinPoint.StaticPart clickUnLockPart = null;
  private ZXApplication app;
  /**
   * Starts true and is set false only in initViews, so the click methods rely on initViews having
   * run first.
   */
  private boolean isSupported = true;
  @InjectView(R.id.tips)
  TextView tipsTextView;
  /**
   * Set only on the unsupported branch of initViews and shown only when isSupported is false, so
   * it stays null on supported devices.
   */
  private String tipMessage;
  /**
   * The title text means "Gesture".
   */
  private String title = "手势";
  @InjectView(R.id.center)
  TextView titleTextView;
  
  static
  {
    initJoinPoints();
  }
  
  // Static join point parts used by the click tracking aspect.
  private static void initJoinPoints()
  {
    Factory factory = new Factory("GestureActivity.java", GestureActivity.class);
    clickBackPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickBack", "com.taldavex.myapplication.views.activities.gesture.GestureActivity", "", "", "", "void"), 59);
    clickLockPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickLock", "com.taldavex.myapplication.views.activities.gesture.GestureActivity", "", "", "", "void"), 64);
    clickUnLockPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickUnLock", "com.taldavex.myapplication.views.activities.gesture.GestureActivity", "", "", "", "void"), 82);
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.gesture_activity;
  }
  
  @Override
  protected void initViews()
  {
    this.titleTextView.setText(this.title);
    this.app = ((ZXApplication)getApplication());
    // The gesture lock needs SDK level 16 or higher. A device reporting 15, for example, takes
    // this branch and gets its OS version text in tipMessage.
    if (DeviceInfo.getSdkInt() < 16)
    {
      this.isSupported = false;
      // The early return leaves the tip showing.
      this.tipsTextView.setVisibility(View.VISIBLE);
      this.tipMessage = ("您的设备Android版本为" + DeviceInfo.getOsVersion() + "，暂不支持手势锁");
      this.tipsTextView.setText(this.tipMessage);
      return;
    }
    // Supported devices never see the tip.
    this.tipsTextView.setVisibility(View.GONE);
  }
  
  @OnClick(R.id.back)
  public void clickBack()
  {
    try
    {
      // The join point is made before the body so the finally block can pass it to the aspect even
      // when closeWithAnimation throws.
      JoinPoint joinPoint = Factory.makeJP(clickBackPart, this, this);
      try
      {
        closeWithAnimation();
      }
      finally
      {
        ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
      }
    }
    catch (Throwable throwable)
    {
      // rethrow lets any checked throwable from the aspect or body leave a method that has no
      // throws clause. Unchecked ones pass through unchanged.
      throw rethrow(throwable);
    }
  }
  
  @OnClick(R.id.lock_layout)
  public void clickLock()
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickLockPart, this, this);
      try
      {
        if (this.isSupported)
        {
          // A saved pattern must be confirmed before a new one can be set.
          String str = getSharedPreferences("lock", Context.MODE_PRIVATE).getString("lock_key", null);
          Intent intent = new Intent();
          if (str != null)
          {
            // Must be set before LockActivity starts, because LockActivity reads it in initViews
            // and, on a correct pattern, then opens LockSetupActivity.
            this.app.setLockFrom("GestureActivity");
            intent.setClass(this, LockActivity.class);
          }
          else
          {
            intent.setClass(this, LockSetupActivity.class);
          }
          startActivity(intent);
        }
        else
        {
          ToastUtil.show(this, this.tipMessage);
        }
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
  
  @OnClick(R.id.unlock_layout)
  public void clickUnLock()
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickUnLockPart, this, this);
      try
      {
        if (this.isSupported)
        {
          if (getSharedPreferences("lock", Context.MODE_PRIVATE).getString("lock_key", null) != null)
          {
            // With "closeLock", a correct pattern in LockActivity clears the whole "lock"
            // preferences file instead of opening another screen.
            this.app.setLockFrom("closeLock");
            startActivity(new Intent(this, LockActivity.class));
          }
          else
          {
            // The toast tells the user that no gesture lock has been set yet.
            ToastUtil.show(this, "您还没有设置手势锁");
          }
        }
        else
        {
          ToastUtil.show(this, this.tipMessage);
        }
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
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The RuntimeException return type lets callers write throw rethrow(...), so the catch block
    // ends in a throw statement even though this call never returns normally.
    throw (T) thrown;
  }
}
