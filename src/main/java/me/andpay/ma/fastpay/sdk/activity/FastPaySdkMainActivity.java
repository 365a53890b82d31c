/*
 * Hosts the payment web app in a WebView. It builds an entry URL from the device fingerprint,
 * tattoo data and optional token, extra data and device id, then loads it with a JS bridge named
 * AndroidInvoker. When the page asks for a file, it requests camera and storage permissions and
 * opens the camera into a new MediaStore entry. The photo's file Uri is handed back to whichever
 * chooser callback is pending. Results for request code 1233 carry an image path, which is turned
 * into base64 and sent to the page through the bridge.
 */
package me.andpay.ma.fastpay.sdk.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import me.andpay.ma.fastpay.sdk.R;
import me.andpay.ma.fastpay.sdk.storage.SpStorage;
import me.andpay.ma.fastpay.sdk.log.LogUtil;
import me.andpay.ma.fastpay.sdk.core.AppManager;
import me.andpay.ma.fastpay.sdk.constant.IntentKeys;
import me.andpay.ma.fastpay.sdk.model.DeviceInfo;
import me.andpay.ma.fastpay.sdk.model.ImageResult;
import me.andpay.ma.fastpay.sdk.permission.PermissionDeniedCallback;
import me.andpay.ma.fastpay.sdk.permission.PermissionGrantedCallback;
import me.andpay.ma.fastpay.sdk.permission.PermissionRequest;
import me.andpay.ma.fastpay.sdk.util.DeviceUtil;
import me.andpay.ma.fastpay.sdk.util.FileUtil;
import me.andpay.ma.fastpay.sdk.util.ImageUtil;
import me.andpay.ma.fastpay.sdk.util.JsonUtil;
import me.andpay.ma.fastpay.sdk.util.StringUtil;
import me.andpay.ma.fastpay.sdk.util.TattooUtil;
import me.andpay.ma.fastpay.sdk.webview.AndpayWebView;
import me.andpay.ma.fastpay.sdk.webview.FileChooserListener;
import me.andpay.ma.fastpay.sdk.webview.JsBridge;

public class FastPaySdkMainActivity extends Activity {
    private AndpayWebView webView;

    private JsBridge jsBridge;

    private String cameraImagePath;

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;

    /**
     * Must run after webView is bound in onCreate. It appends the query parameters, registers the
     * file chooser and bridge, and loads the page last, so the bridge is registered before the
     * page loads.
     */
    private void initWebView() {
        DeviceInfo deviceInfo = DeviceUtil.getDeviceInfo(this);
        Map<String, String> tattoo = TattooUtil.getTattoo(this);

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // Device local time with no zone, sent as authClientTime.
        String now = dateFormat.format(new Date());
        String fingerprintData = JsonUtil.toJson(deviceInfo);

        String url = "https://api.payment.example/fps/entry";
        StringBuilder pathBuilder = new StringBuilder(url);

        // The env extra can replace the default entry: "local" and "stage1" pick other URLs, and
        // any other value keeps the default.
        if (getIntent().hasExtra("env")) {
            if ("local".equals(getIntent().getStringExtra("env"))) {
                // The local environment's host comes from a setting (system property fastpay.local.host),
                // this machine unless set.
                pathBuilder = new StringBuilder("http://203.0.113.10:9233/fps/entry"
                        .replace("203.0.113.10", System.getProperty("fastpay.local.host", "127.0.0.1")));
            } else if ("stage1".equals(getIntent().getStringExtra("env"))) {
                pathBuilder = new StringBuilder("https://stage.payment.example/fps/entry");
            }
        }

        // The query string starts here with '?', so each later parameter is joined with '&'.
        pathBuilder.append("?sdkVersion=")
                .append("1.0")
                .append("&authClientTime=").append(now)
                .append("&fingerprintData=");

        // UTF-8 is always supported, so the catch only logs; if it ever ran, fingerprintData would
        // be left empty.
        try {
            pathBuilder.append(URLEncoder.encode(fingerprintData, "UTF-8"));
        } catch (UnsupportedEncodingException ue) {
            LogUtil.logException(ue);
        }

        pathBuilder.append("&tattoo=");
        try {
            pathBuilder.append(URLEncoder.encode(JsonUtil.toJson(tattoo), "UTF-8"));
        } catch (UnsupportedEncodingException ue) {
            LogUtil.logException(ue);
        }

        // The stored token is keyed per mobile number: mobileNo 123 reads fpsAuthToken_123. An
        // empty stored value adds no token parameter.
        if (getIntent().hasExtra("mobileNo")) {
            String token = SpStorage.getInstance(this)
                    .getString("fpsAuthToken_" + getIntent().getStringExtra("mobileNo"));
            if (token.length() > 0) {
                pathBuilder.append("&token=").append(token);
            }
        }

        if (getIntent().hasExtra("extraData")) {
            try {
                pathBuilder.append("&extraData=").append(URLEncoder.encode(getIntent().getStringExtra("extraData"), "UTF-8"));
            } catch (UnsupportedEncodingException ue) {
                LogUtil.logException(ue);
            }
        }

        // deviceId is added only when stored and non-empty, and it is appended without URL
        // encoding, unlike the JSON values above.
        String deviceId = SpStorage.getInstance(this).getString("fpsDeviceId");
        if (StringUtil.isNotEmpty(deviceId)) {
            pathBuilder.append("&deviceId=").append(deviceId);
        }

        // The older single-Uri chooser and the newer Uri-array chooser both store their callback
        // in a field and go through the same permission and camera flow. handleFileResult later
        // answers whichever callback is set.
        webView.setWebviewFileChooserCallback(new FileChooserListener() {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                uploadMessage = uploadFile;
                checkPermissionsAndChooseFile();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageArray = filePathCallback;
                checkPermissionsAndChooseFile();
                // Returning true tells the WebView the app will answer filePathCallback, which
                // handleFileResult does.
                return true;
            }
        });
        jsBridge = new JsBridge(this, webView);
        webView.addJsInterface(jsBridge, "AndroidInvoker");
        webView.loadPage(pathBuilder.toString());
    }

    /**
     * Answers each pending web callback: the array form gets an empty array when result is null,
     * and the single form gets null. Both fields are then cleared so no callback is answered
     * twice.
     */
    private void handleFileResult(Uri result) {
        Uri[] results = new Uri[]{};

        if (result != null) {
            results = new Uri[]{result};
        }

        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(results);
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
        }
        uploadMessage = null;
        uploadMessageArray = null;
    }

    /**
     * Asks for camera and storage permissions together. Granting opens the camera. A denial shows
     * the denied permission's name in a dialog and cancels the pending chooser with a null result.
     */
    private void checkPermissionsAndChooseFile() {
        new PermissionRequest(this).permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).callbacks(
                new PermissionGrantedCallback() {
                    @Override
                    public void onGranted() {
                        openCamera();
                    }
                }, new PermissionDeniedCallback() {
                    @Override
                    public void onDenied(String permissionName) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(FastPaySdkMainActivity.this)
                                .setTitle("温馨提示")
                                .setMessage(permissionName);
                        builder.show();
                        handleFileResult(null);
                    }
                }).request();
    }

    private void openCamera() {
        // The path is the image dir plus a separator, the current milliseconds and the suffix, so
        // each capture gets a new file. It is kept in a field because onActivityResult needs it to
        // build the result Uri.
        cameraImagePath = FileUtil.getImageDir(this) + File.separator + System.currentTimeMillis() + FileUtil.IMAGE_SUFFIX;

        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, cameraImagePath);
        // Inserting a MediaStore row whose DATA column is that path yields a content Uri that is
        // passed to the camera as its output.
        Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        it.putExtra("orientation", 0);
        it.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(it, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: RESULT_OK builds a file Uri from cameraImagePath, while a cancel passes
        // null so the web callback is still answered.
        if (requestCode == 1) {
            Uri result = null;
            if (resultCode == RESULT_OK) {
                result = new Uri.Builder().scheme("file").path(cameraImagePath).build();
            }
            handleFileResult(result);
        } else if (1233 == requestCode && resultCode == RESULT_OK) {
            String url = data.getStringExtra(IntentKeys.EXTRA_IMAGE_PATH);
            ImageResult imageResult = new ImageResult();
            imageResult.setResult(true);
            imageResult.setImgBase64(ImageUtil.toBase64(url));

            jsBridge.sendResult(JsonUtil.toJson(imageResult));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_fastpay_sdk_main_layout);
        webView = (AndpayWebView) findViewById(R.id.andpay_web_view);

        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first navigates inside the web app through its window.goBack script. Only when no
        // page history remains does it finish every activity AppManager tracks and then this one.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBackInPage()) {
                webView.loadPage("javascript:window.goBack();");
            } else {
                AppManager.getInstance().finishAll();
                finish();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
