/*
 * Shows the license agreement. initViews sets the title and loads agreement.html from the app's
 * assets into the injected web view, and the back view closes the screen with an animation.
 */
package com.taldavex.myapplication.views.activities;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;

public class LicenseActivity extends BaseMainFActivity {

	@InjectView(R.id.center) TextView titleTextView;
	@InjectView(R.id.web_view) WebView webView;
	
	private String pageTitle = "使用许可";
	
	@Override
	protected void initViews() {
		titleTextView.setText(pageTitle);
		
		// The android_asset file path lets the WebView read files packaged in the app's assets
		// folder.
		webView.loadUrl("file:///android_asset/agreement.html");
	}
	
	@OnClick(R.id.back)
	public void onBackClick() {
		this.closeWithAnimation();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_license;
	}

}
