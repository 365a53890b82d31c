/*
 * Collects the app's dialog entry points behind one shared instance that keeps no state of its
 * own. Each method builds a dialog, wires the caller's callback to its buttons or items, and shows
 * it. The method returns at once, and results arrive later through the callback. The CustomDialog
 * builder variants pass the clicked button's which code to the callback and dismiss after
 * notifying it, while the dedicated dialog classes choose their own callback values. Null
 * listeners are tolerated only by the builder-based methods.
 */
package com.sybetro.pubmodle.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.sybetro.pubmodle.Interface.AlertDialogInterface;
import com.sybetro.pubmodle.R;
import com.taldavex.myapplication.utils.CustomDialog;
import com.sybetro.pubmodle.utils.ListViewDailog;
import com.sybetro.pubmodle.utils.WheelDailog;

import java.util.List;

/**
 * 弹框，功能包括： <br>
 * 1. 普通弹框:
 *          1. 1个按钮
 *          2. 2个按钮 <br/>
 * 2. 自定义弹框:
 *          1. 1个按钮：图标，标题，详情，按钮 <br/>
 */

public class AlertDialogUtil {
	// 单例
	private static AlertDialogUtil instance = new AlertDialogUtil();

	/**
	 * The instance is created when the class loads, so the null branch runs only if that field
	 * were cleared; the class has no other fields, so sharing it carries no per-call state.
	 */
	public static AlertDialogUtil getInstance() {
		if (instance == null) {
			instance = new AlertDialogUtil();
		}
		return instance;
	}

    /**  
     * Title:  customPhotoDialog   
     * @param context
     * @param title  标题
     * @param showDetail  是否显示详情
     * @param drawable  图片
     * @param name 埋点名称
     * @param listener  按钮点击回调
     */   
    public void customPhotoDialog(Context context, String title, boolean showDetail, Drawable drawable, String name, AlertDialogInterface listener){
		// setDatas and setNext write straight into the dialog's views before show(), so this order
		// depends on those views already being bound once the constructor returns; the listener is
		// invoked without a null check when the button is tapped.
		ProductPhotoDialog photoDialog = new ProductPhotoDialog(context, R.style.NoBackGroundDialog);
		photoDialog.setDatas(title,showDetail, drawable, name);
		photoDialog.setNext(listener);
		photoDialog.show();
	}
	
	/**
	 * 自定义listviewdiaolog
	 * listview 点击回调
	 * */
	public void customListViewDialog(Context context, List<String> elements, LVDialogInterface listener){
		// The listener is called on every item tap without a null check, so it must be non-null;
		// tapping the dismiss text closes the list without calling it.
		ListViewDialog lv= new ListViewDialog(context,R.style.NoBackGroundDialog);
		lv.setListViewContent(listener, elements);
		lv.show();
	}
	
	/**
	 * 获取社保验证码（社保刷新），有确认和取消按钮
	 */
	public void customGetSBcodeDialog(Context context,String cityCode,AlertDialogDoubleInterface alertDialogInterface){
		// The dialog is shown before the captcha request starts; setCodeImage fetches the image
		// asynchronously, so the image view fills in later, and the listener must be non-null
		// because both buttons call it directly.
		SBRefreshDialog refreshDialog = new SBRefreshDialog(context,R.style.NoBackGroundDialog);
		refreshDialog.show();
		refreshDialog.setListener(alertDialogInterface);
		refreshDialog.setCodeImage(cityCode);
	}
	
	/**
	 * 自定义dialog，有确认和取消按钮
	 * 
	 * @param context 上下文参数
	 * @param title 标题
	 * @param message 内容
	 * 
	 */
	public void customDialogDouble(Context context, String title, String message,final AlertDialogDoubleInterface listener) {
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle(title);
		// which is the button code supplied by the dialog; it is boxed to an Integer to fit the
		// Object parameter, and dismiss runs after the callback whether or not a listener was
		// given.
		builder.setPositiveButton(context.getString(R.string.ok_btn), new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(listener != null)listener.confirmClick(which);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton(context.getString(R.string.cancel_btn), new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(listener != null)listener.cancelClick(which);
				dialog.dismiss();
			}
		});
		CustomDialog customDialog= builder.create();
		// With cancelable off, the back key and outside taps cannot close the dialog, so the two
		// buttons wired above are its exits.
		customDialog.setCancelable(false);
		customDialog.show();
	}
	
	/**
	 * 自定义dialog，有确认和取消按钮
	 */
	public void customDialogDouble(Context context, String title, String message,String positionBtn,
			String negativeBtn,final AlertDialogDoubleInterface listener) {
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle(title);
		// Same flow as the overload above, but the button labels come from the caller instead of
		// string resources.
		builder.setPositiveButton(positionBtn, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(listener != null)listener.confirmClick(which);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton(negativeBtn, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(listener != null)listener.cancelClick(which);
				dialog.dismiss();
			}
		});
		CustomDialog customDialog= builder.create();
		customDialog.setCancelable(false);
		customDialog.show();
	}

	/**
	 * 自定义dialog，仅有一个按钮
	 */
	public void customDialogSingle(Context context, String title, String message,final AlertDialogInterface listener) {
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setPositiveButton(context.getString(R.string.ok_btn), new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only one button is wired, and the callback gets that button's which value.
				if(listener != null)listener.buttonSelectedListener(which);
				dialog.dismiss();
			}
		});

		CustomDialog customDialog= builder.create();
		customDialog.setCancelable(false);
		customDialog.show();
	}

	/**
	 * 自定义dialog,滚轮
	 */
	public void customDialogWheel(Context context,View view, String positionBtn,
			String negativeBtn,final AlertDialogDoubleInterface listener) {
		WheelDailog.Builder builder = new WheelDailog.Builder(context);
		builder.setLoopView(view);
		builder.setPositiveButton(positionBtn, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(listener != null)listener.confirmClick(which);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton(negativeBtn, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(listener != null)listener.cancelClick(which);
				dialog.dismiss();
			}
		});
		// WheelDailog's builder yields a CustomDialog here; unlike the other builder dialogs, an
		// outside touch closes it without calling either callback.
		CustomDialog customDialog= builder.create();
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.show();
	}

	public void customDialogListView(Context context,View view, String positionBtn,
									 String negativeBtn,final AlertDialogDoubleInterface listener) {
		ListViewDailog.Builder builder = new ListViewDailog.Builder(context);
		builder.setLoopView(view);
		// The negative handler is empty: it neither notifies the listener nor dismisses, so only
		// the positive button reports back.
		builder.setNegativeButton(negativeBtn, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setPositiveButton(positionBtn, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(listener != null)listener.confirmClick(which);
				dialog.dismiss();
			}
		});
		CustomDialog customDialog= builder.create();
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.show();
	}

	/**
	 * 确认ocr结果
	 * */
	public void ocrConfirmDialog(Context context, String name,String IDCard, final AlertDialogDoubleInterface listener){
		// The listener goes straight to OcrConfirmDialog, which calls it without a null check; the
		// confirm button stays disabled during that dialog's countdown.
		OcrConfirmDialog ocr = new OcrConfirmDialog(context, R.style.NoBackGroundDialog);
		ocr.setOcrInfo(name, IDCard, listener);
		ocr.show();
	}
}
