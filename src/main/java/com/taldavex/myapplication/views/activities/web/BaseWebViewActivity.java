/*
 * Hosts a bridge-enabled WebView under the shared title bar. initData reads "url" and "title" from
 * the launching intent, loads the page, then installs the chrome and view clients. The title the
 * page reports replaces the centre title, and both the title bar's left text and the back key walk
 * the web history before closing the screen. A file upload requested by the page is held in a
 * callback field while a picker popup is shown. That callback is completed either when the popup
 * closes without a choice or in onActivityResult, then cleared so each request is answered once.
 */
package com.taldavex.myapplication.views.activities.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.base.TitleBarActivity;

import java.io.File;

public class BaseWebViewActivity extends TitleBarActivity {
	
    /**
     * Starts empty but is overwritten in initData with the intent's "url" extra, which is null if
     * the launcher did not supply one.
     */
    public String url = "";
	@InjectView(R.id.web_view)
	BridgeWebView webView;
    @InjectView(R.id.img_gone)
    RelativeLayout imgGone;
    public Context activityContext;
    private String title;
    /**
     * Pending single-Uri upload callback for the path taken below API 21; it is read and cleared
     * on dismiss and in onActivityResult.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending callback from onShowFileChooser on API 21 and up; it holds at most one request and
     * must be invoked and then nulled once that request is answered.
     */
    private ValueCallback<Uri[]> uploadCallbackAboveL;
    /**
     * Created anew for each chooser request; onActivityResult reads its photo path, so it must be
     * non-null when the 4097 result arrives.
     */
    private WebImagePickWindow imagePickWindow = null;



    @Override
    public int getLayoutId() {
        return R.layout.web_base_activity;
    }

    @Override
    public void initExtraViews() {

    }
    @Override
    public void initData() {
        activityContext = this;
        webView.setVisibility(View.VISIBLE);
        imgGone.setVisibility(View.GONE);
        // loadUrl runs before initWebView, so the first page starts loading before the custom
        // clients are attached.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        webView.loadUrl(url);
        // Forces software rendering for this view.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initWebView();
    }

    @Override
    public void initListeners() {
        // The left title-bar text shares the back key's behaviour through goBack.
        titleBar.setLeftTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();

            }
        });
    }

    @Override
    public void initOthers() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /** Asks the user whether the page at origin may have the location, and answers the WebView's callback. */
    public static void askForLocation(Activity activity, final String origin, final GeolocationPermissions.Callback callback) {
        // Not cancelable, so the dialog only closes through one of its two buttons and the
        // callback is always answered.
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    //初始化wv相关设置
    protected void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                askForLocation(BaseWebViewActivity.this, origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setCenterTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // FEATURE_PROGRESS expects 0 to 10000, so the 0–100 progress is scaled by 100; for
                // example, 45 becomes 4500.
                getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress*100);
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A request that is still pending is answered with null first, so the WebView
                // never has two open requests at once.
                if (uploadCallbackAboveL != null) {
                    uploadCallbackAboveL.onReceiveValue(null);
                    uploadCallbackAboveL = null;
                }

                uploadCallbackAboveL = filePathCallback;

                try {
                    showImagePicker();
                } catch (ActivityNotFoundException e) {
                    // Returning false tells the WebView that no chooser was shown, so the stored
                    // callback is dropped without being invoked.
                    uploadCallbackAboveL = null;
                    return false;
                }
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Sets the title again once loading ends, which covers pages whose title is known
                // only at that point.
                setCenterTitle(view.getTitle());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键返回到上一页
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key so the default Activity handling does not run for it; other
            // keys fall through to the superclass.
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 返回到上一页
    protected void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();// 返回前一页
        } else {
            // The slide animation is set right after finish so that it applies to the closing
            // transition.
            finish();// 退出activity
            this.overridePendingTransition(R.anim.slide_to_right_enter,R.anim.slide_to_right_back);
        }
    }

    protected void showImagePicker() {
        View parent = getRootView(this);
        imagePickWindow = new WebImagePickWindow(this);
        imagePickWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Lets the window update its own state before isChoiceMade is read.
                imagePickWindow.handleDismiss();
                if (!imagePickWindow.isChoiceMade()) {
                    // When the user dismissed without choosing, the pending callback gets a cancel
                    // result; parseResult with RESULT_CANCELED yields null, the same value the
                    // pre-21 branch passes.
                    if (Build.VERSION.SDK_INT >= 21) {
                        if (uploadCallbackAboveL != null) {
                            uploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_CANCELED, null));
                            uploadCallbackAboveL = null;
                        }
                    } else {
                        //Android 5.0以下
                        if (uploadCallback != null) {
                            uploadCallback.onReceiveValue(null);
                            uploadCallback = null;
                        }
                    }
                }
            }
        });
        // Anchored at the bottom centre of the activity's root view with no offset.
        imagePickWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private static View getRootView(Activity context) {
        // Returns the first child of the content frame, the top view set as this activity's
        // content; it fails if no content view has been set yet.
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any non-OK result first answers the pending callback; parseResult with a non-OK code
        // yields null, so the page sees a cancel.
        if (resultCode != Activity.RESULT_OK) {
            Log.e("XHChromeWebView", "FileChooser failed,result code:" + resultCode + " requestCode" + requestCode);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (uploadCallbackAboveL != null) {
                    uploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    uploadCallbackAboveL = null;
                }
            } else {
                //Android 5.0以下
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                }
            }
        }
        // 拍照返回
        if (requestCode == 4097) {
            // Builds a file Uri from the path the picker window recorded; on API 21 and up it is
            // wrapped in a new Intent so parseResult can read it as the data Uri.
            Uri imageUri = Uri.fromFile(new File(imagePickWindow.getPhotoPath()));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                uploadCallback.onReceiveValue(imageUri);
                uploadCallback = null;
            } else {
                if (uploadCallbackAboveL != null) {
                    Intent intent2 = new Intent();
                    intent2.setData(imageUri);
                    uploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent2));
                    uploadCallbackAboveL = null;
                }
            }
        // 从相册选取返回
        } else if (requestCode == 4098 && null != intent) {
            // The raw Uri is used only on the pre-21 path; on API 21 and up parseResult extracts
            // the data from the intent itself.
            Object result = intent.getData();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (uploadCallbackAboveL != null) {
                    uploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    uploadCallbackAboveL = null;
                }
            } else {
                if (result instanceof Uri) {
                    Uri r = (Uri) result;
                    uploadCallback.onReceiveValue(r);
                    uploadCallback = null;
                }
            }
        }
    }
}
