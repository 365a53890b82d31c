/*
 * Lets the web page drive the host activity's header: set the title text, and set or clear the
 * left and right header buttons from an image URL. execute dispatches by action name, and each
 * setter posts its view work with runOnUiThread. The callback is told success as soon as the work
 * is posted, before it runs. Views are looked up by id each time, and the change is skipped if the
 * layout lacks them. A button click calls a global JavaScript handler in the web view.
 */
package com.galsanex.sdkservice.plugin;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsanex.gfdservice.R;
import com.galsanex.sdkservice.network.client.RequestExecutor;
import com.galsanex.treefinancetools.LogUtil;
import com.galsanex.treefinancetools.StringUtils;
import com.galsanex.treefinancetools.ViewUtils;
import com.galsanex.treefinancetools.webview.CallbackContext;
import com.galsanex.treefinancetools.webview.PDLPlugin;

import org.json.JSONObject;

public class NavbarPlugin extends PDLPlugin {
	private static final String PLUGIN_NAV_HIDDEN = "setNavHidden";
	private static final String PLUGIN_SET_TITLE = "setTitle";
	private static final String PLUGIN_SET_RIGHT_ITEM = "setRightItem";
	private static final String PLUGIN_SET_LEFT_ITEM = "setLeftItem";

	/**
	 * 设置标题
	 * @param navBarTitle 标题
	 */
	private void setNavBarTitle(final String navBarTitle) {
		// View changes must run on the UI thread; runOnUiThread runs the task at once if already
		// there and queues it otherwise.
		pdlInterface.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TextView tvTitle = (TextView) pdlInterface.getActivity().findViewById(R.id.tv_title);
				// If the current layout has no title view, the call does nothing.
				if (null == tvTitle) {
					return;
				}
				tvTitle.setText(navBarTitle);
			}
		});
	}

	/**
	 * 隐藏顶部的导航栏
	 * @param gone  true表示隐藏
	 */
	private void setNavBarHidden(final boolean gone) {
		pdlInterface.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RelativeLayout llytTitle = (RelativeLayout) pdlInterface.getActivity().findViewById(R.id.llyt_header);
				if (null == llytTitle) {
					return;
				}
				ViewUtils.setGone(llytTitle, gone);
			}
		});
	}

	/**
	 * 设置右边的按钮
	 * @param imageUrl 图片的url
	 */
	private void setRightNavBtn(final String imageUrl) {
		pdlInterface.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ImageButton ibtnOperation = (ImageButton) pdlInterface.getActivity().findViewById(R.id.ibtn_operation);
				if (null == ibtnOperation) {
					return;
				}
				boolean invisible = true;
				// A blank or whitespace-only URL clears the click handler and hides the button.
				// Otherwise the image is loaded into the button, and a click calls
				// window.onNativeRightButtonClick in the page.
				if (StringUtils.isNotTrimBlank(imageUrl)) {
					RequestExecutor.displayImage(imageUrl, ibtnOperation);
					ibtnOperation.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							LogUtil.e("javascript:window.onNativeRightButtonClick()");
							webView.loadUrl("javascript:window.onNativeRightButtonClick()");
						}
					});
					invisible = false;
				} else {
					ibtnOperation.setOnClickListener(null);
				}
				ViewUtils.setInvisible(ibtnOperation, invisible);
			}
		});
	}

	/**
	 * 设置左边的按钮
	 * @param imageUrl 图片的url
	 */
	private void setLeftNavBtn(final String imageUrl) {
		pdlInterface.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ImageButton ibtnBack = (ImageButton) pdlInterface.getActivity().findViewById(R.id.ibtn_back);
				if (null == ibtnBack) {
					return;
				}
				boolean invisible = true;
				// Follows the same rule as the right button, but a click calls
				// window.onNativeLeftButtonClick.
				if (StringUtils.isNotTrimBlank(imageUrl)) {
					RequestExecutor.displayImage(imageUrl, ibtnBack);
					ibtnBack.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							LogUtil.e("javascript:window.onNativeLeftButtonClick()");
							webView.loadUrl("javascript:window.onNativeLeftButtonClick()");
						}
					});
					invisible = false;
				} else {
					ibtnBack.setOnClickListener(null);
				}
				ViewUtils.setInvisible(ibtnBack, invisible);
			}
		});
	}

	public NavbarPlugin() {
		super();
	}

	@Override
	public boolean execute(String action, JSONObject params, CallbackContext callbackContext) {
		try {
			if (PLUGIN_NAV_HIDDEN.equals(action)) {
				return false;
			} else if (PLUGIN_SET_TITLE.equals(action)) {
				// getString throws when title is missing; the exception leaves execute unchecked
				// and no callback is sent.
				setNavBarTitle(params.getString("title"));
				// Success is reported once the update is queued, not when the view has changed.
				callbackContext.success();

			} else if (PLUGIN_SET_RIGHT_ITEM.equals(action)) {
				setRightNavBtn(params.getString("url"));
				callbackContext.success();

			} else if (PLUGIN_SET_LEFT_ITEM.equals(action)) {
				setLeftNavBtn(params.getString("url"));
				callbackContext.success();

			} else {
				// Unknown actions send an error and return false.
				callbackContext.error("params error");
				return false;
			}
			return true;
		} catch (Throwable thrown) {
			// Rethrows whatever was caught without wrapping it, so checked JSON exceptions reach
			// the caller unchanged.
			throw sneakyThrow(thrown);
		}
	}

	// 不声明受检异常直接重新抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
