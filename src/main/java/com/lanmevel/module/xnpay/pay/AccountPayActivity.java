/*
 * Shows a web payment and account page inside a BridgeWebView and answers the page's named bridge
 * calls with session data, signatures, RSA-converted values, photos and exit signals. The static
 * start method writes the session values to shared preferences and launches the activity; onCreate
 * reads them back from preferences, builds the page URL and registers the handlers. A photo
 * request is asynchronous: getPhoto stores the page's callback in a field, showImagePicker starts
 * the camera or gallery, and onActivityResult encodes the returned image as Base64, answers that
 * callback once and clears it. One static listener, shared by all instances, hears about page
 * creation, load, pay success and native-page requests.
 */
package com.lanmevel.module.xnpay.pay;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanmevel.module.xnpay.OnGoNativePageListener;
import com.lanmevel.module.xnpay.R;
import com.lanmevel.module.xnpay.camera.CameraActivity;
import com.lanmevel.module.xnpay.jsbridge.BridgeHandler;
import com.lanmevel.module.xnpay.jsbridge.BridgeWebView;
import com.lanmevel.module.xnpay.jsbridge.CallBackFunction;
import com.lanmevel.module.xnpay.modle.AccountBean;
import com.lanmevel.module.xnpay.utils.Base64ImgUtils;
import com.lanmevel.module.xnpay.utils.ConstantUtils;
import com.lanmevel.module.xnpay.utils.FileUtils;
import com.lanmevel.module.xnpay.utils.RSAUtils;
import com.lanmevel.module.xnpay.utils.SharedPreferUtils;
import com.lanmevel.module.xnpay.utils.SignAlgorithm;
import com.lanmevel.module.xnpay.utils.VLogUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPayActivity extends Activity {

    /**
     * Declared final with a constant initializer, so it is a compile-time constant and can be used
     * as a case label in PermissionListener.
     */
    private final int permissionRequestCode = 101;
    /**
     * Passed to the settings dialog after a permanent denial; onActivityResult has no branch for
     * it, so that result only reaches super.
     */
    private int settingRequestCode = 300;
    /**
     * Set when the picker dialog is clicked to <external
     * storage>/xnaccountcenter/temp/compress.jpg; gallery picks are copied there.
     */
    private String tempImagePath = "";
    /**
     * Static, so it is shared by every instance and stays set after the activity finishes until it
     * is replaced.
     */
    private static OnGoNativePageListener listener;
    BridgeWebView webView;
    private Bundle extras;
    private String gotoPageUrl;
    /**
     * start never puts "type_from", so an activity launched through start gets -1 here.
     */
    private int fromType;
    private String appId, smsChannelName, token, appName, payNo, appType, appParam, channel,
            isShowHeader;

    /**
     * Holds the getPhoto callback while the camera or gallery is open. Each result branch answers
     * it and sets it to null so the page is answered only once. A cancelled dialog leaves it set
     * and unanswered.
     */
    private CallBackFunction callback;
    private String imageBase64;

    public static void setNativePageListener(OnGoNativePageListener listener) {
        AccountPayActivity.listener = listener;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_center_layout);
        if (listener != null) {
            listener.onPageCreated(this);
        }
        // The intent must carry extras, which start always supplies. Only gotoPageUrl and
        // type_from are taken from them; everything else comes from preferences.
        extras = getIntent().getExtras();
        gotoPageUrl = extras.getString("gotoPageUrl");
        fromType = extras.getInt("type_from", -1);

        // These preference keys are the ones start writes, so they hold the values from the most
        // recent start call. getLogData later reports these snapshots, not fresh reads.
        appId = SharedPreferUtils.loadString(this, "appId");
        smsChannelName = SharedPreferUtils.loadString(this, "smsChannelName");
        appName = SharedPreferUtils.loadString(this, "appName");
        appType = SharedPreferUtils.loadString(this, "appType");
        payNo = SharedPreferUtils.loadString(this, "payNo");
        appParam = SharedPreferUtils.loadString(this, "appParam");
        token = SharedPreferUtils.loadString(this, "token");
        channel = SharedPreferUtils.loadString(this, "channel");
        isShowHeader = SharedPreferUtils.loadString(this, "isShowHeader");
        initWebView();
    }


    private void initWebView() {

        webView = (BridgeWebView) findViewById(R.id.bridgewebview_account_center);

        // Tells the listener when the bridge reports the page as loaded, after onPageCreated was
        // sent from onCreate.
        webView.setFinishLoadListener(new BridgeWebView.FinishLoadListener() {
            @Override
            public void onFinishLoad() {
                if (listener != null) {
                    listener.onPageLoaded(AccountPayActivity.this);
                }
            }
        });

        //设置WebChromeClient类
        webView.setWebChromeClient(new WebChromeClient() {
            // 获取Web页中的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                ((TextView) AccountPayActivity.this.findViewById(R.id.center)).setText(title);
                super.onReceivedTitle(view, title);
            }
        });

        // Only the exact string "1" counts as shown. For example, "1" appends
        // "&isShowHeader=true", and null or "0" appends "false".
        boolean showHeader = "1".equals(isShowHeader);
        String url = ConstantUtils.checkoutUrl + "&appId=" + this.appId + "&token=" + this.token + "&payNo=" + this.payNo + "&channel=" + channel + "&isShowHeader=" + showHeader;

        // A non-empty gotoPageUrl replaces the whole checkout URL, so none of the session
        // parameters above are appended to it.
        if (!TextUtils.isEmpty(gotoPageUrl)) {
            url = gotoPageUrl;
        }
        //4.4.3 和 4.4.4 系统上通过脚本跳转加载页面
        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
            // Escapes the URL so it fits inside a double-quoted script string. Backslashes are
            // doubled first so the backslashes added by the later replacements are not doubled
            // again; "<" becomes \x3C so a "</script>" in the URL cannot close the script element.
            // For example, a"b becomes a\"b.
            String scriptUrl = url.replace("\\", "\\\\").replace("\"", "\\\"").replace("<", "\\x3C");
            // Loads a one-line page whose base URL is ConstantUtils.baseUrl; its script then
            // navigates to the real URL.
            webView.loadDataWithBaseURL(ConstantUtils.baseUrl, "<script>window.location.href=\"" + scriptUrl + "\";</script>", "text/html", "utf-8", null);
        } else {
            //带 Referer 请求头加载页面
            Map<String, String> extraHeaders = new HashMap<>();
            // Sends ConstantUtils.baseUrl as the Referer header on the first request.
            extraHeaders.put("Referer", ConstantUtils.baseUrl);
            webView.loadUrl(url, extraHeaders);
        }

        VLogUtils.logDebug("链接地址：" + url);

        // Back steps through the WebView history first and closes the activity only when no
        // history is left, the same as goBackOrFinish.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Handlers are registered after the first load starts, so a call the page makes very early
        // may find its handler missing.
        registerBridgeHandlers();
    }

    private void registerBridgeHandlers() {
        // Answers with the session fields as one Gson JSON object. The values are the snapshots
        // taken in onCreate, not fresh preference reads. If an exception is thrown, the page gets
        // no answer.
        webView.registerHandler("getLogData", new BridgeHandler() {
                    @Override
                    public void handle(String data, CallBackFunction function) {
                        try {
                            AccountBean bean = new AccountBean();
                            bean.setAppId(AccountPayActivity.this.appId);
                            bean.setSmsChannel(AccountPayActivity.this.smsChannelName);
                            bean.setToken(AccountPayActivity.this.token);
                            bean.setAppName(AccountPayActivity.this.appName);
                            bean.setAppType(AccountPayActivity.this.appType);
                            bean.setAppParam(AccountPayActivity.this.appParam);
                            bean.setPayNo(AccountPayActivity.this.payNo);
                            Gson gson = new Gson();
                            String accountStr = gson.toJson(bean);
                            // Logs only whether the result is empty, masking the account data.
                            VLogUtils.logInfo("getLogData---accountStr--->" + (TextUtils.isEmpty(accountStr) ? "empty" : "***"));
                            function.onCallBack(accountStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            VLogUtils.logInfo("getLogData--->" + e.getMessage());
                        }
                    }
                });

        //H5页面签名
        webView.registerHandler("projectAppSign", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                try {
                    VLogUtils.logInfo("projectAppSign--data-->" + data);
                    if (data != null) {
                        //自定义SDK 签名
                        Type type = new TypeToken<Map<String, String>>() {
                        }.getType();
                        // The data must be a JSON object whose values Gson can read as strings.
                        // The token is reloaded from preferences so the signature uses the latest
                        // stored one.
                        Map<String, String> map = new Gson().fromJson(data, type);
                        String token = SharedPreferUtils.loadString(AccountPayActivity.this, "token");
                        VLogUtils.logInfo("projectAppSign--token-->" + (TextUtils.isEmpty(token) ? "empty" : "***"));
                        String _sign = SignAlgorithm.signParams(map, token);
                        VLogUtils.logInfo("projectAppSign--_sign-->" + _sign);
                        function.onCallBack(_sign);
                    } else {
                        // A null payload is answered with a fixed error text rather than a
                        // signature.
                        function.onCallBack("H5签名数据为空");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        //数据加密
        webView.registerHandler("getEncrypt", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                VLogUtils.logInfo("getEncrypt---data--->" + data);
                // A null or empty payload gets the text "data is null" instead of JSON.
                if (TextUtils.isEmpty(data)) {
                    function.onCallBack("data is null");
                    return;
                }
                try {
                    // Encrypts each value separately and keeps its key, so {"card":"123"} comes
                    // back as {"card":"<ciphertext>"}. getString converts non-string values to
                    // text first. Any exception leaves the page unanswered.
                    JSONObject obj = new JSONObject(data);
                    Iterator<String> it = obj.keys();
                    Map<String, String> map = new HashMap<>();
                    while (it.hasNext()) {
                        String key = it.next();
                        String value = obj.getString(key);
                        System.out.println("加密前：" + key + "===***");
                        // The value is masked in the log line above but encrypted a second time
                        // for the log line below; only this map entry is returned.
                        map.put(key, RSAUtils.rsaPublicEncrypt(value));
                        System.out.println("加密后：" + key + "===" + RSAUtils.rsaPublicEncrypt(value));
                    }
                    Gson gson = new Gson();
                    String newData = gson.toJson(map);
                    function.onCallBack(newData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //数据解密
        webView.registerHandler("getDecode", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                VLogUtils.logInfo("getDecode---data--->" + data);
                // Same shape as getEncrypt: each value is decrypted under its own key and the map
                // is returned as JSON. A null or empty payload gets "data is null".
                if (TextUtils.isEmpty(data)) {
                    function.onCallBack("data is null");
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(data);
                    Iterator<String> it = obj.keys();
                    Map<String, String> map = new HashMap<>();
                    while (it.hasNext()) {
                        String key = it.next();
                        String value = obj.getString(key);
                        System.out.println(key + "===" + value);
                        map.put(key, RSAUtils.rsaPublicDecrypt(value));
                    }
                    Gson gson = new Gson();
                    String newData = gson.toJson(map);
                    function.onCallBack(newData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("getSms", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // Reloaded from preferences on each call, so it reflects the latest start call; a
                // missing key is passed to the page as is.
                String smsChannel = SharedPreferUtils.loadString(AccountPayActivity.this, "smsChannelName");
                VLogUtils.logInfo("getSms---smsChannelName--->" + smsChannel);
                function.onCallBack(smsChannel);
            }

        });

        webView.registerHandler("getPhoto", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // A second getPhoto before the first result returns overwrites this field, so only
                // the latest caller is answered.
                callback = function;
                showImagePicker();
            }
        });

        webView.registerHandler("getIcon", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                String appName = SharedPreferUtils.loadString(AccountPayActivity.this, "appName");
                String appIcon = SharedPreferUtils.loadString(AccountPayActivity.this, "appIcon");
                // Builds the JSON by string concatenation from the appIcon and appName preferences
                // that start writes.
                function.onCallBack("{\"img\":\"" + appIcon + "\",\"name\":\"" + appName + "\"}");
            }
        });

        webView.registerHandler("exitApp", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                try {
                    // optString returns an empty string for a missing key, so the switches never
                    // see null and a missing status falls to default.
                    String status = new JSONObject(data).optString("status");
                    String type = new JSONObject(data).optString("type");

                    // type is matched ignoring case, but status is matched exactly.
                    // {"type":"pay","status":"SUCCESS"} notifies the listener, while status
                    // "success" falls to default.
                    if ("PAY".equalsIgnoreCase(type)) {
                        switch (status) {
                            case "PAYING":
                                Toast.makeText(AccountPayActivity.this, "支付处理中", Toast.LENGTH_LONG).show();
                                break;
                            case "PENDING_PAY":
                                break;
                            case "SUCCESS":
                                if (listener != null)
                                    listener.onPaySuccess();
                                break;
                            case "FAIL":
                                break;
                            default:
                                break;
                        }
                    } else if ("CARD".equalsIgnoreCase(type)) {
                        switch (status) {
                            case "SUCCESS":
                                Toast.makeText(AccountPayActivity.this, "绑卡成功", Toast.LENGTH_LONG).show();
                                break;
                            case "FAIL":
                                Toast.makeText(AccountPayActivity.this, "绑卡失败", Toast.LENGTH_LONG).show();
                                break;
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs whatever the status, and also after a JSON parse error, so every exitApp
                // call that reaches this line closes the page.
                finish();
            }
        });

        webView.registerHandler("goNativePage", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                try {
                    String payNo = new JSONObject(data).optString("payNo");
                    // Calls without a payNo are ignored; the page gets no answer and the activity
                    // stays open.
                    if(TextUtils.isEmpty(payNo)){
                        return;
                    }
                    if (listener != null) {
                        listener.openNativePage(payNo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("close", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed here and never reaches the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBackOrFinish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Launches the page and stores the session values. onCreate reads only gotoPageUrl from the
     * extras and takes the rest from the preferences written below. channel and isShowHeader go
     * only to preferences, and appSdkName is stored under the key "appParam".
     */
    public static void start(Context context,
                             String appId,
                             String token,
                             String smsChannelName,
                             String payNo,
                             String appName,
                             String appType,
                             String appSdkName,
                             String gotoPageUrl, String channel, String isShowHeader) {
        Intent intent = new Intent();
        intent.setClass(context, AccountPayActivity.class);
        Bundle extras = new Bundle();
        extras.putString("appId", appId);
        extras.putString("token", token);
        extras.putString("smsChannelName", smsChannelName);
        extras.putString("payNo", payNo);
        extras.putString("appName", appName);
        extras.putString("appType", appType);
        extras.putString("appSdkName", appSdkName);
        extras.putString("gotoPageUrl", gotoPageUrl);
        intent.putExtras(extras);
        // startActivity returns before the new activity is created, and the preference writes
        // follow right after it.
        context.startActivity(intent);
        SharedPreferUtils.saveString(context, "appId", appId);
        SharedPreferUtils.saveString(context, "token", token);
        SharedPreferUtils.saveString(context, "smsChannelName", smsChannelName);
        SharedPreferUtils.saveString(context, "appName", appName);

        String appIcon = "123";

        // getIcon reads this key back and sends it to the page as the image value.
        SharedPreferUtils.saveString(context, "appIcon", appIcon);

        //支付单号
        SharedPreferUtils.saveString(context, "payNo", payNo);
        //业务类型
        SharedPreferUtils.saveString(context, "appType", appType);
        //APP自定义SDK参数
        SharedPreferUtils.saveString(context, "appParam", appSdkName);
        //添加支付渠道
        SharedPreferUtils.saveString(context, "channel", channel);

        SharedPreferUtils.saveString(context, "isShowHeader", isShowHeader);
    }


    /**
     * Shows a two-item dialog; item 0 opens the camera and item 1 opens the gallery. If storage is
     * not mounted, it returns at once and the stored getPhoto callback stays unanswered.
     */
    public void showImagePicker() {
        if (!isSdCardMounted()) {
            return;
        }

        String[] items1 = new String[]{"拍照", "相册"};

        new AlertDialog.Builder(this).setItems(items1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openGallery();
                        break;
                }

                // Runs after the camera or gallery has been launched. openGallery therefore still
                // sees the previous pick's path, which is empty on the first pick. The path is
                // only read again when a result returns, and by then it has been set here.
                tempImagePath = Environment.getExternalStorageDirectory().getPath() + "/xnaccountcenter/temp";
                new File(tempImagePath).mkdirs();
                tempImagePath = tempImagePath + File.separator + "compress.jpg";
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    private void openCamera() {
        // The camera permission is checked only on API 23 and later. A missing permission starts a
        // request whose rationale resumes immediately, and the method returns; on success,
        // PermissionListener opens the camera itself.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            AndPermission.with(this).requestCode(permissionRequestCode).permission(new String[]{Manifest.permission.CAMERA}).callback(new PermissionListener())
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            rationale.resume(); // 直接执行。
                        }
                    }).start();
            return;
        }
        // Checked on every API level. A denied request ends here, and PermissionListener reports
        // it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AndPermission.with(this).requestCode(permissionRequestCode).permission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).callback(new PermissionListener())
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            rationale.resume(); // 直接执行。
                        }
                    }).start();
            return;
        }

        CameraActivity.start(this, 0);
    }


    /**
     * Removes the file at the current tempImagePath, then lets the user pick an image; the result
     * returns under SELECT_PICTURE.
     */
    private void openGallery() {
        FileUtils.deleteFile(tempImagePath);
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // setAction replaces the GET_CONTENT action, so the intent sent is ACTION_PICK on the
        // external images collection.
        photoPickerIntent.setAction(Intent.ACTION_PICK);
        photoPickerIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(photoPickerIntent, null), SELECT_PICTURE);
    }

    /**
     * Receives AndPermission results. Both openCamera requests use permissionRequestCode, so a
     * granted request of either kind opens the camera.
     */
    public class PermissionListener implements com.yanzhenjie.permission.PermissionListener {

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case permissionRequestCode:
                    CameraActivity.start(AccountPayActivity.this, 0);
                    break;
            }
        }


        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case permissionRequestCode:
                    Toast.makeText(AccountPayActivity.this, "拒绝拍摄权限，将不能拍照上传图片", Toast.LENGTH_SHORT).show();
                    break;
            }
            // If the user has chosen never to be asked again, the system settings dialog is
            // offered; its result comes back under settingRequestCode.
            if (AndPermission.hasAlwaysDeniedPermission(AccountPayActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(AccountPayActivity.this, settingRequestCode).show();
            }
        }
    }

    private File cameraFile = null;
    private Uri selectedImageUri = null;
    /**
     * Request codes matched in onActivityResult: 3 for a gallery pick, 2 for a camera capture and
     * 19 for a result carrying a file path.
     */
    private final static int SELECT_PICTURE = 3;
    private final static int CAMERA_INTENT = 2;
    private final static int SCAN_CODE_INTENT = 19;
    private Uri cameraUri;

    private void addCameraPhotoToGallery() {
        insertImageToMediaStore(cameraFile);
    }

    /**
     * Registers the file's absolute path as a JPEG row in the external images collection so
     * galleries can list it.
     */
    private void insertImageToMediaStore(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Resolves a gallery result to the file path in the DATA column of the first row and returns a
     * file URI for a rotated copy at tempImagePath. Only names ending in exactly .png, .PNG, .jpg
     * or .JPG are accepted; for example, photo.jpeg and photo.Jpg are rejected with a toast and
     * null. managedQuery leaves closing the cursor to the activity.
     */
    private Uri getImageUriFromIntent(Intent data) {
        String path = null;
        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(data.getData(), filePathColumn, null, null, null);
            if (cursor == null) {
                Toast.makeText(AccountPayActivity.this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT).show();
                return null;
            } else {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(columnIndexOrThrow);
            }
        } catch (IllegalArgumentException e) {
            // An unknown column is logged and path stays null, so the extension check below
            // rejects it.
            VLogUtils.logError(e.getMessage());
        }

        if (path != null && (path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpg") || path.endsWith(".JPG"))) {
            return Uri.fromFile(FileUtils.saveRotatedPng(path, tempImagePath));
        } else {
            Toast.makeText(AccountPayActivity.this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT).show();
            return null;
        }

    }

    /**
     * Compares the storage state with "mounted", the value of Environment.MEDIA_MOUNTED, and shows
     * a toast when it does not match.
     */
    public final boolean isSdCardMounted() {
        boolean bool = Environment.getExternalStorageState().equals("mounted");
        if (!bool) {
            Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return bool;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        try {

            // This branch does not check resultCode or intent.
            if (requestCode == CAMERA_INTENT) {
                addCameraPhotoToGallery();
                selectedImageUri = cameraUri;
                imageBase64 = FileUtils.encodeScaledImageToBase64(Base64ImgUtils.getFilePathFromUri(AccountPayActivity.this, selectedImageUri), 150, 100);
                if (callback != null) {
                    // Removes newlines from the Base64 text so the page receives it as one line.
                    imageBase64 = imageBase64.replaceAll("\\n", "");
                    callback.onCallBack(imageBase64);
                    callback = null;
                } else {
                    Toast.makeText(AccountPayActivity.this, "is null 1", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == SELECT_PICTURE && (resultCode != RESULT_OK || intent == null)) {
                if (callback != null) {
                    callback.onCallBack("");
                    callback = null;
                }
            } else if (requestCode == SELECT_PICTURE) {
                selectedImageUri = getImageUriFromIntent(intent); // 照片地址
                // Appending "" converts the path to a String before encoding; a null path becomes
                // the text "null".
                imageBase64 = Base64ImgUtils.encodeFileToBase64(Base64ImgUtils.getFilePathFromUri(AccountPayActivity.this, selectedImageUri) + "");
                if (callback != null) {
                    imageBase64 = imageBase64.replaceAll("\\n", "");
                    callback.onCallBack(imageBase64);
                    callback = null;
                } else {
                    Toast.makeText(AccountPayActivity.this, "is null 2", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == SCAN_CODE_INTENT) {
                // A null intent is ignored and the stored callback stays set.
                if (intent != null) {
                    String path = intent.getStringExtra("result");
                    imageBase64 = Base64ImgUtils.encodeFileToBase64(path + "");
                    if (callback != null) {
                        imageBase64 = imageBase64.replaceAll("\\n", "");
                        callback.onCallBack(imageBase64);
                        callback = null;
                    } else {
                        Toast.makeText(AccountPayActivity.this, "is null 2", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // Reached only when nothing above throws; requestCode 300 from the settings dialog and
            // any other unmatched code come only here.
            super.onActivityResult(requestCode, resultCode, intent);
        } catch (Exception e) {
            VLogUtils.logError(e.getMessage());
        }

    }

}
