/*
 * Shows a bridge-enabled web page, loads the URL passed in the starting intent, and answers calls
 * the page makes through named bridge handlers. onCreate inflates the layout and binds the views.
 * initView then sets up the clients and settings, registers the handlers, and only then loads the
 * page. The camera call runs as a chain: the handler stores its callback, and a permission request
 * with code 101 leads to openCamera. The capture result with code 1 is compressed, Base64-encoded
 * and sent back through the stored callback. The back key and the back button share handleBack,
 * which relies on the loadError flag kept by the page client.
 */
package com.taldavex.myapplication.views.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.ZhongYouBridgeWebView;
import com.github.lzyzsd.jsbridge.ZhongYouBridgeWebViewClient;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONObject;

public class ZhongYouWebViewActivity extends AppCompatActivity {

    @InjectView(R.id.title)
    TextView mTitleTV;

    @InjectView(R.id.goback)
    TextView goBack;

    @InjectView(R.id.close)
    TextView closeText;


    @InjectView(R.id.webview)
    ZhongYouBridgeWebView mWebView;

    private String url;
    /**
     * Stack of page titles. handleBack pops it and shows the new top entry as the header.
     */
    private Stack<String> history;
    /**
     * Set by the page client when a load fails and cleared when the next page starts. While it is
     * set, back closes the screen instead of stepping back through the web history.
     */
    private boolean loadError = false;  // 页面加载出错
    /**
     * Callback from the latest camera call. A later call replaces it, so only the newest caller
     * receives the photo.
     */
    CallBackFunction pendingCallback;
    /**
     * Path of the pending photo relative to external storage. It is set before the camera starts
     * and read back when the camera's result arrives.
     */
    String photoPath;

    public Context context;
    public ZXApplication app;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_js_bridge);
        // Binding has to happen before initView, which dereferences the bound views.
        ButterKnife.inject(this);
        context = this;
        app = (ZXApplication) getApplication();
        initView();
    }

    public void initView() {
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });

        // If this extra is missing or empty, the view stays blank, because the load below is
        // skipped.
        url = getIntent().getStringExtra("url");
        history = new Stack<>();
        // The client is built around the bridge view, and most overrides call super so the
        // bridge's own URL and page handling keeps running.
        mWebView.setWebViewClient(new ZhongYouBridgeWebViewClient(mWebView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadError = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null or empty page title is replaced with a fixed label, so the header never
                // goes blank.
                title = TextUtils.isEmpty(title) ? "网页" : title;
                mTitleTV.setText(title);
            }
        });

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");
        // The cache is bypassed on every load, while DOM storage and databases stay enabled for
        // page scripts.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setSavePassword(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);

        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setHorizontalScrollbarOverlay(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.requestFocus();

        // Handlers are registered before the first load so the page can reach them as soon as its
        // scripts run.
        registerBridgeHandlers();

        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When handleBack returns false it has already called finish, and the key event still
        // passes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (handleBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void registerBridgeHandlers() {
        mWebView.registerHandler("nativeShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });

        mWebView.registerHandler("showNativeCamera", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback is stored because the answer comes later, from onActivityResult,
                // after the permission request and the camera activity.
                pendingCallback = function;
                // 权限请求
                requestCameraPermission();
            }
        });

        mWebView.registerHandler("closeNativePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });

        mWebView.registerHandler("backToFrontPageNativeCallBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Steps back one web page only when there is one to return to; otherwise the call
                // does nothing.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });

        mWebView.registerHandler("modifyNativeTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });

        mWebView.registerHandler("checkLoginStatusCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });

        mWebView.registerHandler("checkRealNameAuthStatus", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });

    }

    /**
     * Returns true when web navigation consumed the back press, and false after closing the
     * screen. Example: with web history and no load error, goBack runs; if the title stack holds
     * two entries, the top one is popped and the remaining entry becomes the header; with one
     * entry or none, the header is left as it is; both cases return true. With no web history, or
     * after a load error, finish runs and the method returns false.
     */
    private boolean handleBack() {
        if (mWebView.canGoBack() && !loadError) {
            mWebView.goBack();
            if (history.size() > 1) {
                history.pop();
                mTitleTV.setText(history.peek());
                return true;
            }
        } else {
            finish();
            return false;
        }
        return true;
    }

    private void requestCameraPermission() {
        // Request code 101 lets the shared listener recognise this camera request.
        AndPermission.with(this)
                .requestCode(101)
                .permission(new String[]{Manifest.permission.CAMERA})
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AlertDialogUtil.getInstance().showTwoButtonDialog(ZhongYouWebViewActivity.this,
                                "您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！",
                                "取消",
                                "继续",
                                new AlertDialogInterface() {
                                    @Override
                                    public void onResult(Object object) {
                                        // The dialog reports the pressed button as an int. A
                                        // negative result resumes the paused request, a positive
                                        // one leaves it unresumed, and any other value simply
                                        // returns.
                                        switch ((int) object) {
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                rationale.resume();
                                                break;
                                            case DialogInterface.BUTTON_POSITIVE:
                                                break;
                                            default:
                                                return;
                                        }
                                    }
                                });
                    }
                }).start();
    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Only code 101 opens the camera; any other grant is ignored.
            switch (requestCode) {
                case 101:
                    // 打开相机
                    openCamera();
                    break;
                default:
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Permissions that were denied but can still be asked for are requested again, which
            // repeats the rationale flow. Permissions denied for good lead instead to a dialog
            // whose confirm button opens this app's page in system settings.
            if (requestCode == 101 && !AndPermission.hasAlwaysDeniedPermission(ZhongYouWebViewActivity.this, deniedPermissions)) {
                // 提示继续请求权限
                requestCameraPermission();
            }
            // 显示权限设置页
            if (AndPermission.hasAlwaysDeniedPermission(ZhongYouWebViewActivity.this, deniedPermissions)) {
                AlertDialogUtil.getInstance().showConfirmDialog(ZhongYouWebViewActivity.this, "",
                        "为了让信用管家更好地为您服务，请开启程序相关权限。", "前往开启", new AlertDialogInterface() {
                            @Override
                            public void onResult(Object object) {
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivity(intent);
                            }
                        });
            }
        }
    };

    /**
     * 打开相机
     */
    private void openCamera() {
        // The photo is written to shared external storage, so the capture starts only when that
        // storage is mounted.
        boolean isHasSdCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isHasSdCard) {
            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File sdcardTempFile = new File(Environment.getExternalStorageDirectory() + "/credit/");

            if (!sdcardTempFile.exists()) {
                // Creates the single folder level if it does not exist yet.
                sdcardTempFile.mkdir();
            }
            // The current time in milliseconds names the file: for example, 1234 gives
            // /credit/1234.jpg. onActivityResult rebuilds the full path from this same relative
            // string.
            photoPath = "/credit/" + System.currentTimeMillis() + ".jpg";
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoPath)));
            // Request code 1 links this capture to the check in onActivityResult.
            startActivityForResult(intent1, 1);
        } else {
            ToastUtil.show2(this, "没有存储卡，无法拍照，请求相册选择图片！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. The photo counts as taken whenever the expected file
        // exists, so a cancelled capture that leaves no file sends nothing back.
        if (requestCode == 1) {
            final File imgFile = new File(Environment.getExternalStorageDirectory() + photoPath);
            if (imgFile.exists()) {
                final Map<String, Object> jsonMap = new HashMap<>(4);

                // 压缩
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                // Target dimensions for the compressed image handed back to the page.
                options.width = 720;
                options.height = 1280;
                Tiny.getInstance().source(imgFile)
                        .asFile()
                        .withOptions(options)
                        .compress(new FileCallback() {
                            @Override
                            public void callback(boolean isSuccess, String outfile, Throwable t) {
                                // The reply always carries code "00". If compression failed, the
                                // uncompressed original is encoded instead, and the reply is
                                // dropped when no callback is pending.
                                Map<String, Object> jsonMap = new HashMap<>(4);
                                jsonMap.put("code", "00");
                                jsonMap.put("message", "调用相机成功");
                                jsonMap.put("imageBase64", encodeFileToBase64(isSuccess ? outfile : imgFile.getAbsolutePath()));
                                String json = new JSONObject(jsonMap).toString();
                                if (pendingCallback != null) {
                                    pendingCallback.onCallBack(json);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Reads the whole file into one buffer sized from available(), then Base64-encodes the bytes
     * actually read. Returns null, after printing the stack trace, when the file cannot be opened
     * or read. The stream is closed in finally whether or not the read succeeded.
     */
    public static String encodeFileToBase64(String filePath) {
        FileInputStream inputFile = null;
        try {
            File file = new File(filePath);
            inputFile = new FileInputStream(file);
            byte[] buffer = new byte[inputFile.available()];
            int length = inputFile.read(buffer);
            return Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputFile != null) {
                try {
                    inputFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after one of the caught exceptions.
        return null;
    }

}
