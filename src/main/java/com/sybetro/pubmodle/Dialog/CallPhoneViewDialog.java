/*
 * Shows a full-width panel with a call row labelled with the given number and a cancel row. Either
 * tap reports to the optional BottomClick listener and then dismisses. The call row passes 1 and
 * the cancel row passes 3, each along with the stored number. The dialog itself places no call.
 */
package com.sybetro.pubmodle.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.R;
import com.taldavex.myapplication.utils.ScreenUtil;

/**
 * 客服电话 拨打电话对话框
 */

public class CallPhoneViewDialog extends Dialog implements View.OnClickListener {
  private BottomClick bottomClick;
  private int item;
  private String phoneNumString;

  public CallPhoneViewDialog(Context context, int themeResId,String phoneNumString) {
    super(context, themeResId);
    this.phoneNumString = phoneNumString;
  }
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = LinearLayout.inflate(getContext(), R.layout.ssd_layout_call_phone, null);
    // The content view is exactly as wide as the width ScreenUtil reports, and wraps its height.
    LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ScreenUtil.getInstance(getContext()).getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
    setContentView(view, layoutparams);
    TextView camera = (TextView) findViewById(R.id.camera);
    TextView cancel = (TextView) findViewById(R.id.cancel);
    camera.setText("拨打 "+phoneNumString);
    camera.setOnClickListener(this);
    cancel.setOnClickListener(this);
  }

  public interface BottomClick{
    public  void  clickItem(int i,String num);
  }
  public void setBottomClick(BottomClick  bottomClick){
    this.bottomClick = bottomClick;
  }

  @Override public void onClick(View v) {
    // Without a listener set, both rows still dismiss the dialog.
    if (v.getId() == R.id.camera) {
      if (bottomClick != null) {
        bottomClick.clickItem(1,phoneNumString);
      }
      dismiss();
    } else if (v.getId() == R.id.cancel) {
      if (bottomClick != null) {
        bottomClick.clickItem(3,phoneNumString);
      }
      dismiss();
    }
  }
}
