/*
 * Hosts a WebView page whose address comes from the launching intent, and connects that page to
 * native code through named JavaScript bridge handlers. onCreate sets up the view, the title and
 * the buttons, registers the handlers, and then loads the URL. The page can block back navigation
 * through the shielded flag, which both the on-screen back button and the hardware back key check
 * before they call handleBack. A camera request from the page is stored as a pending callback,
 * goes through the camera permission request and the system camera intent, and ends in
 * onActivityResult, which compresses the photo and sends it back to the page as Base64 inside a
 * JSON string.
 */
package com.taldavex.myapplication.views.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.ZhongYouBridgeWebView;
import com.github.lzyzsd.jsbridge.ZhongYouBridgeWebViewClient;
import com.taldavex.myapplication.R;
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
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJsBridgeActivity extends AppCompatActivity {

    private TextView titleView,closeView, goBackView;
    private String url = "";
    private ZhongYouBridgeWebView webView;
    /**
     * Holds titles for back navigation; handleBack pops only while more than one entry remains, so
     * the peek that follows always finds a title to show.
     */
    private Stack<String> history;
    /**
     * Set by a page load error; once true, handleBack closes the activity instead of stepping back
     * in the WebView.
     */
    private boolean loadError = false;
    /**
     * True while the page has asked, via backToFrontPageNativeCallBack with isShielded "1", that
     * back navigation be ignored.
     */
    private boolean shielded;
    //用于把拍照结果回传给H5
    CallBackFunction callBackFunction;

    /**
     * Path of the pending photo relative to external storage, such as "/credit/<millis>.jpg";
     * openCamera sets it and onActivityResult reads it back to find the captured file.
     */
    String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_js_bridge);

        history = new Stack<>();
        titleView = findViewById(R.id.title);
        webView = findViewById(R.id.webview);
        closeView = findViewById(R.id.close);
        goBackView = findViewById(R.id.goback);

        // The page address comes from the "url" extra; when that extra is missing or empty,
        // nothing is loaded.
        url = getIntent().getStringExtra("url");

        // URL interception is left to the bridge client by delegating to super, and load errors
        // are recorded for handleBack.
        webView.setWebViewClient(new ZhongYouBridgeWebViewClient(webView){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty or null title falls back to a fixed placeholder, so the title bar is
                // never left blank.
                title = TextUtils.isEmpty(title) ? "网页" : title;
                titleView.setText(title);
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        goBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the page has shielded back navigation, the on-screen back button does
                // nothing.
                if (!shielded){
                    handleBack();
                }else{
                    return;
                }
            }
        });

        WebSettings webSettings = webView.getSettings();
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // 不使用缓存，始终从网络加载数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 禁用 AppCache
        webSettings.setAppCacheEnabled(false);
        //禁止通过file url加载的Javascript访问其他file url
        webSettings.setAllowFileAccessFromFileURLs(false);
        //setAllowUniversalAccessFromFileURLs设置是否允许通过file url加载的Javascript访问任意来源的内容
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //WebSettings.setSavePassword  设置 WebView 是否保存密码数据
        webSettings.setSavePassword(true);
        // 不显示屏幕缩放控件
        webSettings.setDisplayZoomControls(false);
        //支持缩放
        webSettings.setSupportZoom(true);
        //设置 WebView 使用内置的缩放机制（支持多点触控缩放）
        webSettings.setBuiltInZoomControls(true);
        // 自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置是否允许 WebView 使用 viewport，如果设置值为 false，WebView 将不会解析 viewport 的属性进行页面布局，否则将按照 viewport 标签的属性进行页面布局
        webSettings.setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollbarOverlay(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.requestFocus();

        // Handlers are registered before loadUrl, so they already exist when the page starts
        // running.
        registerBridgeHandlers();

        if (!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While shielded, the back key returns false without navigating or finishing. Otherwise a
        // successful WebView back step consumes the key, and when handleBack has already finished
        // the activity, the key falls through to the default handling.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if (shielded){
                    return false;
                }
                if (handleBack()){
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void registerBridgeHandlers(){


        // This handler has an empty body, so a call from the page has no effect.
        webView.registerHandler("nativeShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

            }
        });


        webView.registerHandler("showNativeCamera", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                // The callback is kept in a field because the photo reaches the page only later,
                // from onActivityResult, after the permission request and the camera intent; a
                // newer camera call replaces it.
                callBackFunction=callBack;
                requestCameraPermission();
            }

        });


        webView.registerHandler("closeNativePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });

        webView.registerHandler("backToFrontPageNativeCallBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects JSON such as {"isShielded":"1"}. "1" turns shielding on and any other
                // value turns it off; unparsable data or a missing key also leaves shielding off.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String isShielded = jsonObject.getString("isShielded");
                    if (isShielded.equals("1")){
                        shielded = true;
                    }else{
                        shielded = false;
                    }
                } catch (JSONException e) {
                    shielded = false;
                    e.printStackTrace();
                }
            }
        });


        // This handler and the next two have empty bodies, so calls to them from the page have no
        // effect.
        webView.registerHandler("modifyNativeTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

            }
        });

        webView.registerHandler("checkLoginStatusCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

            }
        });

        webView.registerHandler("checkRealNameAuthStatus", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

            }
        });



    }



    private boolean handleBack(){

               boolean canGoBack = webView.canGoBack();

               // With no WebView history, or after a load error, the activity closes and false is
               // returned, so onKeyDown passes the key on. Otherwise the WebView steps back and
               // true marks the key as handled.
               if (!canGoBack || loadError){
                   finish();
                   return false;
               }else{
                   webView.goBack();
                   if(history.size() > 1){
                       history.pop();
                       titleView.setText(history.peek());
                   }
                   return true;
               }
    }


    /**
     * Receives the outcome of the camera permission request made with request code 101, which is
     * the only code either branch acts on.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode){
                case 101:
                    openCamera();
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // A denial that can still be asked again triggers another request at once. A permanent
            // denial instead shows a dialog whose confirm action opens this app's system settings
            // page.
            if (requestCode==101 && !AndPermission.hasAlwaysDeniedPermission(WebJsBridgeActivity.this,deniedPermissions)){
                requestCameraPermission();
            }
            if (AndPermission.hasAlwaysDeniedPermission(WebJsBridgeActivity.this,deniedPermissions)){
                AlertDialogUtil.getInstance().showConfirmDialog(WebJsBridgeActivity.this,"",
                        "为了让信用管家更好地为您服务，请开启程序相关权限。", "前往开启", new AlertDialogInterface() {
                            @Override
                            public void onResult(Object result) {
                                // A URI with the package: scheme selects this application's
                                // details screen in system settings.
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivity(intent);
                            }
                        });
            }
        }
    };

    /**
     * 申请拍照权限
     */
    private void requestCameraPermission() {
        // The rationale dialog appears when an explanation is due before asking again. Its
        // negative button resumes the pending request and its positive button does nothing
        // further.
        AndPermission.with(this)
                .requestCode(101)
                .permission(new String[]{Manifest.permission.CAMERA})
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AlertDialogUtil.getInstance().showTwoButtonDialog(WebJsBridgeActivity.this,
                                "您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！",
                                "取消", "继续", new AlertDialogInterface() {
                                    @Override
                                    public void onResult(Object result) {
                                        switch ((Integer) result) {
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                rationale.resume();
                                                break;
                                            case DialogInterface.BUTTON_POSITIVE:
                                                break;
                                        }
                                    }
                                });
                    }
                }).start();
    }

    /**
     * 调用系统拍照功能
     */
    private void openCamera() {
        String state=Environment.getExternalStorageState();
        // A camera output file can only be written when external storage is mounted; otherwise a
        // toast is shown and the page callback is not invoked.
        if (state.equals(Environment.MEDIA_MOUNTED)){
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Creates the photo folder before the camera app writes into it.
            File file = new File(Environment.getExternalStorageDirectory()+"/credit/");
            if (!file.exists()) {
                file.mkdir();
            }
            // A millisecond timestamp names each photo, so successive captures don't overwrite
            // each other; the relative path is kept for onActivityResult.
            photoPath = "/credit/"+ System.currentTimeMillis() + ".jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoPath)));
            // Request code 1 is the one onActivityResult matches on.
            startActivityForResult(intent, 1);
        }else {
            ToastUtil.show2(this,"没有存储卡，无法拍照，请求相册选择图片！");
        }

    }

    // 获取拍照返回的照片，压缩后以base64回传给H5，避免oom
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                // The file is found from photoPath rather than from the returned intent, because
                // EXTRA_OUTPUT makes the camera write to that path. Processing goes on only when
                // the file exists.
                File file = new File(Environment.getExternalStorageDirectory() + photoPath);
                if (file.exists()) {
                    final Map<String, String> params = new HashMap<>(4);
                    Tiny.FileCompressOptions options=new Tiny.FileCompressOptions();
                    // Bounds the compressed image to 720 by 1280, which keeps the Base64 string
                    // sent over the bridge small.
                    options.width=720;
                    options.height=1280;
                    Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile, Throwable t) {
                            // A failed compression returns silently and the page callback is not
                            // called.
                            if (!isSuccess || outfile == null) {
                                return;
                            }
                            // The page receives a JSON object such as
                            // {"code":"00","message":...,"imageBase64":...}; imageBase64 is null
                            // if the compressed file could not be read.
                            Map retMap = new HashMap(4);
                            retMap.put("code","00");
                            retMap.put("message","调用相机成功");
                            retMap.put("imageBase64",encodeFileToBase64(outfile));
                            JSONObject jsonObject = new JSONObject(retMap);
                            String responseText = jsonObject.toString();
                            // The null check covers a result that arrives without an earlier
                            // showNativeCamera call.
                            if (callBackFunction!=null){
                                callBackFunction.onCallBack(responseText);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Reads the whole file into memory and returns its Base64 text, with the line breaks that
     * Base64.DEFAULT inserts, or null if the file can't be opened or read.
     */
    public static String encodeFileToBase64(String filePath){
        File file = new File(filePath);
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized by available(), and the encoded range uses the count that read
            // returned, so only the bytes actually read are encoded.
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            /**
             * 使用android自带的工具类进行转化为base64码
             */
            String base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
            return base64;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on every path, and a failure to close is only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
