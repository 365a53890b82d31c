/*
 * Shows an OCR-read name and ID number for the user to check, holding the confirm button disabled
 * for an eight-second countdown. setOcrInfo fills the text and routes the two buttons to the
 * callback, dismissing before each call.
 */
package com.sybetro.pubmodle.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.utils.BaseDialog;

/**
 * Title:   OcrConfirmDialog      
 */   
public class OcrConfirmDialog extends BaseDialog {
	
	private Context context;
	private TextView tvName, tvNoumber, tvUpdate, tvConfirm;

	public OcrConfirmDialog(Context context) {
		super(context);
	}

	public OcrConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public OcrConfirmDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		// Only this constructor starts the countdown and greys out the confirm button; the timer
		// field initializer has already run once super returns, and tvConfirm is dereferenced
		// here, so its view must be bound by then.
		timer.start();
		tvConfirm.setEnabled(false);/**不能点击*/
		tvConfirm.setTextColor(context.getResources().getColor(R.color.text_bbs_light_gray));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ssd_ocr_confirm_layout;
	}

	@Override
	protected void findViews() {
		tvName = (TextView) findViewById(R.id.tv_confirm_name);
		tvNoumber = (TextView) findViewById(R.id.tv_confirm_idcard);
		tvUpdate = (TextView) findViewById(R.id.tv_update_ocr);
		tvConfirm = (TextView) findViewById(R.id.tv_confirm_ocr);

	}

	/**
	 * 倒计时。
	 * */
	private CountDownTimer timer = new CountDownTimer(8000,1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division of the remaining time: with 7400 ms left the label reads 7s.
			tvConfirm.setText("确认（" + millisUntilFinished / 1000 + "s）");
		}

		@Override
		public void onFinish() {
			// After the eight seconds the button is re-enabled and its label reset without the
			// counter.
			tvConfirm.setEnabled(true);
			tvConfirm.setTextColor(context.getResources().getColor(R.color.text_bbs));
			tvConfirm.setText("确认");
		}
	};
	

	public void setOcrInfo(String name,String idCard, final AlertDialogDoubleInterface callBack){
		tvName.setText(name);
		tvNoumber.setText(idCard);
		// The update button reports through confirmClick and the confirm button through
		// cancelClick, both passing null.
		tvUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//回调处理
				OcrConfirmDialog.this.dismiss();
				callBack.confirmClick(null);
			}
		});
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OcrConfirmDialog.this.dismiss();
				callBack.cancelClick(null);
			}
		});
	}

	@Override
	protected void setWindowParam() {
		setWindowParams(Gravity.CENTER);
		setCanceledOnTouchOutside(false);
	}
}
