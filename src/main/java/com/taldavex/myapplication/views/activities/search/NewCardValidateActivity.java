/*
 * Shows a bank-card verification page in a WebView and, once a page whose URL contains "result"
 * has loaded, reads the amount shown on it and submits that amount to the verification service.
 * The page HTML comes back through a JavaScript bridge. onPageFinished injects a script after a
 * delay, and the bridge accepts the HTML only when it begins with a freshly generated one-time
 * token. A background task then parses the amount into the shared money field. When that field is
 * non-empty, submitCardVerify posts it with the apply token from the intent and session data from
 * the application, and on success closes this screen and ChooseActivity.
 */
package com.taldavex.myapplication.views.activities.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.view.LoadingView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 银行卡验证
 */

public class NewCardValidateActivity extends BaseActivity {
	private WebView webView;
	private Bundle bundle;
	private ZXApplication app;
	private String url = "";
	private NewCardValidateActivity activity;
    /**
     * Amount parsed from the result page; the background task writes it and submitCardVerify reads
     * it, and it stays null when nothing was found.
     */
    private String money;
    private Context context;
    /**
     * Token expected at the start of the next HTML handed to the bridge; it is null when no reply
     * is pending or after one has been consumed.
     */
    private String sourceToken;
    private final SecureRandom tokenRandom = new SecureRandom();

	@Override
	protected int getLayoutId() {
		return R.layout.chose_cardvalidate_activity;
	}
	
	@Override
	protected void initViews() {
		
		// The extras must carry "url"; submitCardVerify later reads "applytoken" and "reapply"
		// from this same bundle.
		bundle = getIntent().getExtras();
		activity = this;
		app = (ZXApplication) getApplication();
		url = bundle.getString("url");
		context = this;
		bindViews();
		setupWebView();
		showSupportedBanks();

	}

private void showSupportedBanks(){
    AlertDialogUtil.getInstance().showMessage(context,"所支持的银行卡");
}

	private void setupWebView() {
		webView.loadUrl(url);

		final WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置排序方式
		webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(true);// 保存表单数据
		webSettings.setJavaScriptEnabled(true);
		// Exposes InJavaScriptLocalObj to page scripts as window.local_obj, which is what the
		// script injected in onPageFinished calls.
		webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
		webSettings.setDomStorageEnabled(true);
		webView.requestFocus();
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.setWebViewClient(new WebViewClient() {
			// One loading indicator is shared by every page load of this WebView: it is shown when
			// a page starts and dismissed when it finishes.
			LoadingView loadingView = new LoadingView(NewCardValidateActivity.this);

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps every link navigation inside this
				// WebView.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// No indicator is shown for an activity that is already closing.
				if (!isFinishing()) {
					loadingView.show();
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(final WebView view, String url) {
				if (loadingView != null && loadingView.isShowing())
					loadingView.dismiss();

				// Only result pages are scraped, and their HTML is read 3000 ms after the page
				// reports it has finished.
				if (url.contains("result")) {
					Handler handler = new Handler();
					Runnable r = new Runnable() {
						@Override
						public void run() {
							// 注入js函数监听
							String token = newSourceToken();
							// The token is placed first in the string sent back so that takeSource
							// can match the reply to this request; the page's inner HTML follows,
							// wrapped in head tags.
							view.loadUrl("javascript:window.local_obj.showSource('" + token + "'+'<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
						}
					};
					handler.postDelayed(r, 3000);
				}
				super.onPageFinished(view, url);
			}
		});
	}

    /**
     * Draws 130 random bits and writes them in base 32, giving at most 26 characters. Each call
     * replaces any pending token, so a reply to an earlier injection is then rejected.
     */
    private synchronized String newSourceToken() {
        sourceToken = new BigInteger(130, tokenRandom).toString(32);
        return sourceToken;
    }

    /**
     * Returns the HTML after the token prefix, or null when no token is pending or the text does
     * not start with it. Clearing the token on success means a second call with the same text
     * returns null. It is synchronized with newSourceToken because bridge calls can arrive off the
     * UI thread.
     */
    private synchronized String takeSource(String html) {
        String expected = sourceToken;
        if (expected == null || html == null || !html.startsWith(expected)) {
            return null;
        }
        sourceToken = null;
        return html.substring(expected.length());
    }

    //内部类

    public class InJavaScriptLocalObj {
        /**
         * Needed for the method to be callable from page JavaScript on API 17 and later.
         */
        @JavascriptInterface
        public void showSource(String html) {
            // Any text without the current token, including a repeated reply, is dropped here and
            // starts no parse.
            String source = takeSource(html);
            if (source == null) {
                return;
            }
            System.out.println("====>html=" + source);
            // Parsing runs in an AsyncTask, so the bridge call returns at once and the result is
            // handled on the UI thread in onPostExecute.
            new getCardValidateAsyn(source).execute();

        }
    }
	/*
	*获取html中的金额数据
	 */
            private class getCardValidateAsyn extends AsyncTask<Void,Void,Void> {
            private String html = "";


            public getCardValidateAsyn(String html) {
                this.html = html;
            }

            protected Void doInBackground(Void... arg0) {
                // Reset first, so a page without an amount leaves money null and onPostExecute
                // skips submission.
                money = null;
                try {
                    String text;
                    Elements links = Jsoup.parse(html).getElementsByClass("money");
                    if (links!= null && links.size() != 0){
                        Elements links1 = links.select("em");
                        // Each em found under a money-class element overwrites money, so the last
                        // one wins: texts "10" then "0.35" leave money as "0.35".
                        for (Element link1 : links1){
                            text = link1.text();
                            Log.d("money-->",text);
                            money = text;
                            System.out.print(money);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
				@Override
				protected void onPostExecute(Void aVoid) {
					super.onPostExecute(aVoid);
					// Submits only when an amount was found; otherwise the flow ends without any
					// message.
					if (!TextUtils.isEmpty(money)){
                        submitCardVerify();
                    }
				}
            }

    private void bindViews() {
        this.webView = ((WebView) findViewById(R.id.web_card_validate));
    }
	/**
	 * 提交银行卡验证申请
	 */
	private void submitCardVerify() {
		String applytoken = bundle.getString("applytoken");
		// getInt yields 0 when the extra is absent, so reapply is sent as "0".
		Integer reapply = bundle.getInt("reapply");

		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", Utility.getAccount(context).getUserId());
		params.put("session_token", app.getValidateCode().getSessionToken());
		params.put("autoid", app.getValidateCode().getAutoid() + "");
		params.put("applytoken", applytoken);
		params.put("reapply", reapply+"");
		// validatecode is sent empty, and the parsed amount goes in cardverifycode.
		params.put("validatecode", "");
		params.put("cardverifycode", money);
		HttpUtil.getBaseLong(this, "https://api.example/V16/bankcardverify/submitapply.ashx", params, true, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(Object successObject) {
				Log.d("cardvalidate value -->",successObject.toString());

				Gson gson = new Gson();
				BaseTowOutput output = gson.fromJson(successObject.toString(), BaseTowOutput.class);
				// Code 0 means the service accepted the amount. Any other code shows the returned
				// message and leaves this screen open for another try.
				if (output.getCode() == 0) {
					// 提交验证码成功，需要显示成功提示信息。
					MobclickAgent.onEvent(activity,"bankCardVerifySuccessful");
					AlertDialogUtil.getInstance().showDialogWithListener(context, "提示", output.getMsg(), new AlertDialogInterface() {
						@Override
						public void onResult(Object object) {
                            // ChooseActivity.instance can be null when that screen no longer
                            // exists, so it is checked before it is finished.
                            if (ChooseActivity.instance != null) {
                                ChooseActivity.instance.finish();
                            }
							finish();
							app.setIsResetReport(true);
						}
					});
				} else {
					AlertDialogUtil.getInstance().showDialog(context, "提示", output.getMsg());
					MobclickAgent.onEvent(activity,"bankCardVerifyDefead");
				}
			}
		});
	}

	public void back(View view){
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the onResume call so the analytics agent records time spent on this page.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}
}
