/*
 * Handles loading, status and notice actions sent from web content. execute maps each action name
 * to a helper; showLoading, hide, showSuccess and showFail report success to the callback, and
 * "showProgress" is accepted without any work. The only UI built in this class is showDropdown,
 * which inflates a notice layout into a full-width PopupWindow at the top of the web view and
 * dismisses it after three seconds using a Handler. The public showLoading(String) and hide()
 * hooks carry no code here, and the private helpers and onDestroy call them.
 */
package com.galsanex.sdkservice.plugin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsanex.gfdservice.R;
import com.galsanex.treefinancetools.StringUtils;
import com.galsanex.treefinancetools.ViewUtils;
import com.galsanex.treefinancetools.webview.CallbackContext;
import com.galsanex.treefinancetools.webview.PDLPlugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示菊花
 * 		//显示正在加载中...
 * 		showLoading: 'showLoading', //参数 msg(String)提示文字
 * 		//隐藏加载中...
 * 		hide: 'hide'
 *      //成功(目前不显示)
 *      showSuccess: 'showSuccess',
 * 		//失败(目前不显示)
 *      showFail('showFail'),
 * 显示toast
 * 		//显示下拉toast
 * 		showDropdown: ‘showDropdown’, //参数 title(String)提示标题  msg(String)提示文字
 * 显示进度条
 *      //显示进度条(目前不显示)
 *      showProgress: 'showProgress',
 */
public class ProgressPlugin extends PDLPlugin {

	private static final String PLUGIN_SHOW_LOADING = "showLoading";
	private static final String PLUGIN_HIDE = "hide";
	private static final String PLUGIN_SHOW_SUCCESS = "showSuccess";
	private static final String PLUGIN_SHOW_FAIL = "showFail";
	private static final String PLUGIN_SHOW_DROPDOWN = "showDropdown";
	private static final String PLUGIN_SHOW_PROGRESS = "showProgress";

	private ProgressDialog progressDlg;

	/**
	 * Returns the string at index, or null when the index is past the end or the element cannot be
	 * read as a string. For example, with a two-element array, index 2 returns null.
	 */
	private String getParamAtIndex(JSONArray args,int index){
		if(index < args.length()){
			try {
				return args.getString(index);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public boolean execute(String action, final JSONObject args, final CallbackContext callbackContext) {
		if(PLUGIN_SHOW_LOADING.equals(action)){
			showLoading(args.optString("msg"),callbackContext);
			return true;
		}else if(PLUGIN_HIDE.equals(action)){
			hide(callbackContext);
			return true;
		}else if(PLUGIN_SHOW_SUCCESS.equals(action)){
			showSuccess(args.optString("msg"),callbackContext);
			return true;
		}else if(PLUGIN_SHOW_FAIL.equals(action)){
			showFail(args.optString("msg"),callbackContext);
			return true;
		}else if(PLUGIN_SHOW_DROPDOWN.equals(action)){
			showDropdown(args.optString("msg"), args.optString("title"),callbackContext);
			return true;
		}else if(PLUGIN_SHOW_PROGRESS.equals(action)){
			return true;
		}
		// Any action name not matched above returns false.
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Calls the public hide() hook so that whatever an overriding showLoading displays is
		// removed when the plugin is destroyed.
		hide();
	}

	public void showLoading(String msg){
	}

	public void hide(){
	}

	public void showProgress(float progress,String text,String title,CallbackContext callbackContext){}

	private void showLoading(String msg,CallbackContext callbackContext){
		showLoading(msg);
		callbackContext.success();
	}

	private void hide(CallbackContext callbackContext){
		hide();
		callbackContext.success();
	}

	private void showSuccess(String msg,CallbackContext callbackContext){
		callbackContext.success();

	}

	private void showFail(String msg,CallbackContext callbackContext){
		callbackContext.success();

	}

	private void showDropdown(String msg,String title,CallbackContext callbackContext){
		// When StringUtils.isTimBlankNull reports the title as blank, a default heading is used
		// before the title view is filled.
		if (StringUtils.isTimBlankNull(title)) {
			title = "提示";
		}

		try {
			final Activity activity=pdlInterface.getActivity();
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popView = inflater.inflate(R.layout.dialog_notice_tfsvc, null, false);
			// Display.getWidth gives the screen width in pixels, and the PopupWindow below uses it
			// so the notice spans the screen.
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();

			TextView mTitle=(TextView)popView.findViewById(R.id.tv_toast_title);
			if(StringUtils.isNotTrimBlank(title)){
				ViewUtils.setInvisible(mTitle,false);
				mTitle.setText(title);
			}else{
				ViewUtils.setInvisible(mTitle,true);
			}

			TextView msgView=(TextView)popView.findViewById(R.id.tv_toast_msg);
			msgView.setText(msg);

			TextView linkTextView = (TextView) popView.findViewById(R.id.tv_toast_end);
			// Below API 24 (N) the link view is hidden through ViewUtils.setGone.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
				ViewUtils.setGone(linkTextView,true);
			}

			final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setAnimationStyle(R.style.PopupAnimation);
			popupWindow.setOutsideTouchable(false);
			// The window is neither focusable nor outside-touchable, so input keeps going to the
			// page while the notice is shown.
			popupWindow.setFocusable(false);

			// Anchored to webView with Gravity.TOP at offset 0,0, so the notice appears at the top
			// of the window that holds the web view.
			popupWindow.showAtLocation(webView, Gravity.TOP, 0, 0);	
			popupWindow.update();
	    	
			// new Handler() binds to the current thread's Looper, so this code must run on a
			// thread that has one; the dismiss runs 3000 ms after posting.
			Handler handler2 = new Handler();   
			handler2.postDelayed(new Runnable() {
			    @Override
			    public void run() {
			    	// Any exception thrown by dismiss when the delay ends is swallowed.
			    	try {
			    		popupWindow.dismiss();
					} catch (Exception e) {
						
					}
			    }
			}, 3000);
		} catch (Exception e) {
			// 以免popup抛异常，生生蹦掉app
			e.printStackTrace();
		}
		
		
	}

}
