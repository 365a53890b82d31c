/*
 * Image-captcha prompt: it fetches a code image for a city, shows it and collects the user's typed
 * answer. setCodeImage sends a request with the city code, parses the JSON reply, loads the image
 * into the view and saves the session token on SSDManager. Tapping the image repeats the request
 * with the stored city code. setListener wires the buttons: confirm passes the trimmed input and
 * dismisses, or shows a toast and stays open if the input is empty; cancel passes null and
 * dismisses.
 */
package com.sybetro.pubmodle.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.Model.Output.SBCityValidcodeOutput;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.services.HttpUtil;
import com.sybetro.pubmodle.utils.BaseDialog;
import com.sybetro.pubmodle.utils.ImageLoadUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Title:   SBRefreshDialog      
 */   
public class SBRefreshDialog extends BaseDialog {
	
	private Context mContext;
	private TextView tvPositive,tvNegative;
	private EditText etValidecode;
	private ImageView imgValidecode;
	private SSDManager ssdManager;
	private String token;
	private String cityCode;

	public SBRefreshDialog(Context context) {
		super(context);
		this.mContext = context;
		ssdManager = SSDManager.getInstance();
	}

	public SBRefreshDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
		ssdManager = SSDManager.getInstance();
	}

	public SBRefreshDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.mContext = context;
		ssdManager = SSDManager.getInstance();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ssd_refresh_shebao_dialog;
	}

	@Override
	protected void findViews() {
		tvPositive = (TextView) findViewById(R.id.positiveButton);
		tvNegative = (TextView) findViewById(R.id.negativeButton);
		etValidecode = (EditText) findViewById(R.id.et_sb_validecode);
		imgValidecode = (ImageView) findViewById(R.id.img_shebao_valicode);
	}

	@Override
	protected void setWindowParam() {
		//设置背景和位置
		setWindowParams(Gravity.CENTER);
		setCanceledOnTouchOutside(false);
	}
	
	/**
	 * 获取社保图片验证码
	 * */
	public void setCodeImage(String cityCode){
		HashMap<String,Object> params=new HashMap<>();
		// Kept so that the image tap can request a fresh code for the same city.
		this.cityCode = cityCode;
		params.put("cityCode",cityCode);
		HttpUtil.baseGet(mContext, ConstantURL.SHEBAO_VALIDECODE, params, true, new UpdateDataInterface() {
			@Override
			public void updateData(Object data) {
				//验证码
				SBCityValidcodeOutput output = new Gson().fromJson(data.toString(), SBCityValidcodeOutput.class);
				// The reply is data's string form parsed as JSON by Gson, and its flag chooses
				// between loading the image and showing the message.
				if (output.getFlag()){
					// A successful reply with an empty image code changes nothing: no image, no
					// token update and no toast.
					if (!TextUtils.isEmpty(output.getImageCode())){
						//获取到图片验证码
						new ImageLoadUtil().loadImage(output.getImageCode(), new ImageLoadUtil.OnLoadImageListener() {
							@Override
							public void onLoadImage(Bitmap bitmap, String url) {
								imgValidecode.setImageBitmap(bitmap);
							}
						});
						// Each successful fetch overwrites the token held on SSDManager, so it
						// matches the latest image; the token is saved before the image finishes
						// loading.
						ssdManager.setSbRefreshToken(output.getSession_token());
					}
				}else {
					// On failure the server's message is shown, and the old image and token
					// remain.
					ToastUtil.show(mContext,output.getMsg());
				}
			}

		});
	}
	
	/**
	 * 设置按钮监听
	 */
	public void setListener(final AlertDialogDoubleInterface listener) {
		tvPositive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String validecode = etValidecode.getText().toString().trim();
				if (!TextUtils.isEmpty(validecode)){
					// The listener is required; it receives the trimmed code before the dialog
					// dismisses.
					listener.confirmClick(validecode);
					dismiss();
				}else {
					ToastUtil.show(mContext,"请输入图片验证码");
				}
			}
		});

		tvNegative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.cancelClick(null);
				dismiss();
			}
		});

		// Each tap on the image starts a new request, and its result replaces both the image and
		// the stored token.
		imgValidecode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCodeImage(cityCode);
			}
		});
	}
}
