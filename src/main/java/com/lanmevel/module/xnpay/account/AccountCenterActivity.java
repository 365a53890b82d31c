/*
 * Hosts a BridgeWebView for the account center or card-binding page and answers the page's named
 * bridge calls with native work: account data, request signing, RSA conversion of values, the SMS
 * channel, the app icon, photo selection, and exit or close. Most values come from
 * SharedPreferences rather than the intent. A photo request stores the page's callback in
 * pendingCallback, shows a camera-or-gallery choice, and answers in onActivityResult with a
 * single-line Base64 string, then clears the callback. A static OnGoNativePageListener, when
 * present, is told about creation, page load, payment success and native page requests.
 */
package com.lanmevel.module.xnpay.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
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

public class AccountCenterActivity extends Activity {

    BridgeWebView webView;
    private String gotoPageUrl;
    private String channel;
    private String isShowHeader;// 1 显示  0 不显示
    private int fromType; // 0 绑卡 1 账户中心
    private Bundle extras;
    private String appId;
    private String token;
    private String returnUrl;
    private String smsChannelName;
    private String imageBase64;
    private String tempImagePath = "";
    /**
     * Bridge reply saved by getPhoto until onActivityResult has an image; it is cleared after each
     * reply, so only the most recent photo request gets answered.
     */
    private CallBackFunction pendingCallback;

    /**
     * Must stay a compile-time constant because PermissionListener uses it as a switch case label;
     * both the camera and storage requests share it.
     */
    private final int permissionRequestCode = 101;
    private int settingRequestCode = 300;
    /**
     * Static, so one listener is shared by every instance of this activity; each use checks for
     * null first.
     */
    private static OnGoNativePageListener pageListener;

    /**
     * photoFile is registered with the media store and photoUri is read when request code 2
     * returns.
     */
    private File photoFile = null;
    private Uri photoUri;
    private Uri imageUri = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_center_layout);
        // Notified before the extras are read and before the page starts loading.
        if (pageListener != null) {
            pageListener.onPageCreated(this);
        }
        // getExtras() returns null when the intent carries no extras, so the caller must always
        // supply at least gotoPageUrl or type_from.
        extras = getIntent().getExtras();
        gotoPageUrl = extras.getString("gotoPageUrl");
        // Defaults to -1 when the extra is absent, and any value other than 1 takes the
        // card-binding branch in initWebView.
        fromType = extras.getInt("type_from", -1);
        // These are read from SharedPreferences, not from the intent, so they must have been saved
        // before this activity starts.
        appId = SharedPreferUtils.loadString(this, "appId");
        token = SharedPreferUtils.loadString(this, "token");
        returnUrl = SharedPreferUtils.loadString(this, "returnUrl");
        smsChannelName = SharedPreferUtils.loadString(this, "smsChannelName");
        channel = SharedPreferUtils.loadString(this, "channel");
        isShowHeader = SharedPreferUtils.loadString(this, "isShowHeader");

        initWebView();
    }

    private void initWebView() {

        webView = (BridgeWebView) findViewById(R.id.bridgewebview_account_center);

        // Only the stored string "1" counts as shown; the page receives isShowHeader=true or
        // isShowHeader=false.
        boolean isHeaderShown = "1".equals(isShowHeader);

        // A supplied gotoPageUrl is loaded as given; otherwise one is built. For example, fromType
        // 1 with appId "a" and token "t" gives accountCenterUrl +
        // "?appId=a&token=t&channel=...&isShowHeader=false" when isShowHeader is not "1".
        if (1 == fromType) { // 账户中心
            if(!TextUtils.isEmpty(gotoPageUrl)) {
                gotoPageUrl = gotoPageUrl;
            }else{
                gotoPageUrl = ConstantUtils.accountCenterUrl + "?appId=" + appId + "&token=" + token + "&channel=" + channel + "&isShowHeader=" + isHeaderShown;
            }
        } else {
            if(!TextUtils.isEmpty(gotoPageUrl)) {
                gotoPageUrl = gotoPageUrl;
            }else{
                // Parameters are joined with "&" rather than "?", so the result is a valid query
                // only if newCardUrl already holds one.
                gotoPageUrl = ConstantUtils.newCardUrl + "&appId=" + appId + "&token=" + token + "&channel=" + channel + "&isShowHeader=" + isHeaderShown;
            }
        }

        webView.loadUrl(gotoPageUrl);

        VLogUtils.logDebug("链接地址：" + gotoPageUrl);


        // Fires the listener's onPageLoaded once the bridge view reports its load as finished.
        webView.setFinishLoadListener(new BridgeWebView.FinishLoadListener() {
            @Override
            public void onFinishLoad() {
                if (pageListener != null) {
                    pageListener.onPageLoaded(AccountCenterActivity.this);
                }

            }
        });

        // Same rule as goBackOrFinish: step back through web history first and close only when
        // none remains.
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

        // Shows each page title in the header's center text view.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                TextView viewById = (TextView) findViewById(R.id.center);
                viewById.setText(title);
                super.onReceivedTitle(view, title);
            }
        });

        registerBridgeHandlers();
    }

    /**
     * 注册JsBridge相关处理方法
     */
    private void registerBridgeHandlers() {
        // Replies with appId, token, returnUrl and SMS channel as JSON, taken from the values read
        // in onCreate; the log shows only whether that JSON is empty.
        webView.registerHandler("getLogData", new BridgeHandler() {

            @Override
            public void handle(String data, CallBackFunction function) {
                try {
                    AccountBean accountBean = new AccountBean();
                    accountBean.setAppId(appId);
                    accountBean.setToken(token);
                    accountBean.setReturnUrl(returnUrl);
                    accountBean.setSmsChannel(smsChannelName);
                    String _accountStr = new Gson().toJson(accountBean);
                    VLogUtils.logInfo("getLogData---accountStr--->" + (TextUtils.isEmpty(_accountStr) ? "empty" : "***"));
                    function.onCallBack(_accountStr);

                } catch (Exception e) {
                    e.printStackTrace();
                    VLogUtils.logInfo("getLogData--->" + e.getMessage());
                }
            }

        });

        // Expects a JSON object of string pairs and replies with SignAlgorithm's signature over
        // them, keyed by the stored token; null data gets a plain-text message instead. If parsing
        // or signing throws, the page gets no reply at all.
        webView.registerHandler("projectAppSign", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                try {
                VLogUtils.logInfo("projectAppSign--data-->" + data);
                if (data != null) {
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    Map<String, String> params = new Gson().fromJson(data, type);

                    // Reloads the token from SharedPreferences instead of using the field, so a
                    // token saved after onCreate is still used.
                    String token = SharedPreferUtils.loadString(AccountCenterActivity.this, "token");
                    VLogUtils.logInfo("projectAppSign--token-->" + token);

                    String _sign = SignAlgorithm.signParams(params, token);
                    VLogUtils.logInfo("projectAppSign--_sign-->" + _sign);

                    function.onCallBack(_sign);
                } else {
                    function.onCallBack("H5签名数据为空");
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Replies with a JSON object holding the same keys, each value replaced by
        // RSAUtils.rsaPublicEncrypt of it; for example {"card":"x"} comes back as
        // {"card":"<encrypted x>"}. Empty data gets "data is null", and any exception leaves the
        // page without a reply.
        webView.registerHandler("getEncrypt", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                VLogUtils.logInfo("getEncrypt---data--->" + data);
                if (TextUtils.isEmpty(data)) {
                    function.onCallBack("data is null");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        Iterator keyIterator = jsonObject.keys();
                        Map<String, String> returnMap = new HashMap<>();
                        while (keyIterator.hasNext()) {
                            String key = (String) keyIterator.next();
                            // getString also accepts numbers and booleans and converts them to
                            // text, so non-string values are encrypted as their string form.
                            String value = jsonObject.getString(key);
                            // 明文不输出
                            System.out.println("加密前：" + key);
                            returnMap.put(key, RSAUtils.rsaPublicEncrypt(value));

                            System.out.println("加密后：" + key + "===" + RSAUtils.rsaPublicEncrypt(value));
                        }
                        function.onCallBack(new Gson().toJson(returnMap));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }

        });

        // Mirror of getEncrypt: every value in the JSON object is passed through rsaPublicDecrypt
        // under its own key, with the same empty-data reply and the same silence on exceptions.
        webView.registerHandler("getDecode", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                VLogUtils.logInfo("getDecode---data--->" + data);
                if (TextUtils.isEmpty(data)) {
                    function.onCallBack("data is null");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        Iterator keyIterator = jsonObject.keys();

                        Map<String, String> returnMap = new HashMap<>();

                        while (keyIterator.hasNext()) {
                            String key = (String) keyIterator.next();
                            String value = jsonObject.getString(key);
                            System.out.println(key + "===" + value);

                            returnMap.put(key, RSAUtils.rsaPublicDecrypt(value));
                        }
                        function.onCallBack(new Gson().toJson(returnMap));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        });

        // Reads the SMS channel fresh from SharedPreferences on every call rather than using the
        // field set in onCreate.
        webView.registerHandler("getSms", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {

                String smsChannelName = SharedPreferUtils.loadString(AccountCenterActivity.this, "smsChannelName");
                VLogUtils.logInfo("getSms---smsChannelName--->" + smsChannelName);
                function.onCallBack(smsChannelName);

            }

        });

        // Keeps the callback for onActivityResult and does not reply now; a second call before a
        // result replaces the first callback.
        webView.registerHandler("getPhoto", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                pendingCallback = function;
                showImagePicker();
            }

        });


        // Replies with JSON built by string concatenation, with keys img and name taken from
        // SharedPreferences.
        webView.registerHandler("getIcon", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {

                String appName = SharedPreferUtils.loadString(AccountCenterActivity.this, "appName");
                String appIcon = SharedPreferUtils.loadString(AccountCenterActivity.this, "appIcon");
                String _icon = "{\"img\":\"" + appIcon + "\",\"name\":\"" + appName + "\"}";
                function.onCallBack(_icon);

            }

        });


        // status：SUCCESS 绑卡或者支付成功  FAIL 绑卡或支付失败 PAYING 支付中  type：CARD 绑卡  PAY支付
        webView.registerHandler("exitApp", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {

                try {

                    // optString returns "" for a missing key, so the switch statements below never
                    // see a null.
                    String _status = new JSONObject(data).optString("status");
                    String type = new JSONObject(data).optString("type");

                    Toast toast = null;
                    // For payments, only PAYING shows a toast and only SUCCESS reaches the
                    // listener; PENDING_PAY, FAIL and unknown statuses do nothing.
                    if ("PAY".equalsIgnoreCase(type)) {
                        switch (_status) {
                            case "PENDING_PAY":
                                break;
                            case "PAYING":
                                toast = Toast.makeText(AccountCenterActivity.this, "支付处理中", Toast.LENGTH_LONG);
                                toast.show();
                                break;
                            case "SUCCESS":
                                if (pageListener != null) {
                                    pageListener.onPaySuccess();
                                }
                                break;
                            case "FAIL":
                                break;
                        }
                    } else if ("CARD".equalsIgnoreCase(type)) {
                        // Maps card status to a tip code: SUCCESS gives 0, FAIL gives 1 and
                        // anything else gives -1, which shows no toast.
                        int tip = 0;
                        switch (_status) {
                            case "SUCCESS":
                                tip = 0;
                                break;
                            case "FAIL":
                                tip = 1;
                                break;
                            default:
                                tip = -1;
                                break;
                        }
                        switch (tip) {
                            case 0:
                                toast = Toast.makeText(AccountCenterActivity.this, "绑卡成功", Toast.LENGTH_LONG);
                                toast.show();
                                break;
                            case 1:
                                toast = Toast.makeText(AccountCenterActivity.this, "绑卡失败", Toast.LENGTH_LONG);
                                toast.show();
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after the try block, so the activity also closes when the data is not valid
                // JSON.
                finish();

            }

        });

        // Forwards payNo to the listener only when it is non-empty and a listener exists; the page
        // never gets a reply.
        webView.registerHandler("goNativePage", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {

                try {
                    String payNo = new JSONObject(data).optString("payNo");
                    if (!TextUtils.isEmpty(payNo) && pageListener != null) {
                        pageListener.openNativePage(payNo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });

        // Closes the activity with no reply and no history navigation.
        webView.registerHandler("close", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                finish();

            }

        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
     * Stops with a toast when external storage is not mounted. Item 0 opens the camera path and
     * item 1 the gallery.
     */
    public void showImagePicker() {

        if (!checkExternalStorage()) return;

        String[] sItmes = {"拍照", "相册"};

        new AlertDialog.Builder(this).setItems(sItmes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        openCamera();
                        break;

                    case 1:
                        openGallery();
                        break;
                }
                // The temp path is built after the chosen action has been started;
                // getImageUriFromIntent reads it later, when the gallery result arrives.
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

        // The camera permission is checked only on API 23 and later; when it is missing, a request
        // is started and this method returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(AccountCenterActivity.this, Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // The request result arrives in PermissionListener, which opens CameraActivity
                // directly on success.
                AndPermission.with(AccountCenterActivity.this)
                        .requestCode(permissionRequestCode)
                        .permission(new String[]{Manifest.permission.CAMERA})
                        .callback(new PermissionListener())
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                                // Continues the request straight away instead of showing an
                                // explanation first.
                                rationale.resume();
                            }
                        })
                        .start();
                return;
            }
        }

        // The storage check runs on every API level and is reached only when the camera permission
        // is already granted.
        int checkStoragePermission = ContextCompat.checkSelfPermission(AccountCenterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
            AndPermission.with(AccountCenterActivity.this)
                    .requestCode(permissionRequestCode)
                    .permission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .callback(new PermissionListener())
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            rationale.resume();
                        }
                    })
                    .start();
            return;
        }

       CameraActivity.start(this, 0);

    }


    /**
     * 获取图库
     */
    private void openGallery() {

        // Clears the previous temp image before the picker opens; the pick comes back under
        // request code 3.
        FileUtils.deleteFile(tempImagePath);
        startActivityForResult(Intent
                .createChooser(
                        new Intent("android.intent.action.GET_CONTENT")
                                .setAction(Intent.ACTION_PICK).setData(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        null), 3);
    }

    /**
     * 将图片插入到系统图库
     */
    private void refreshGallery() {
        insertImageToMediaStore(photoFile);
    }

    /**
     * Adds a media store row pointing at the file path, typed as JPEG, so gallery apps can list
     * the image.
     */
    private void insertImageToMediaStore(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        this.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    /**
     * 从意图数据中获取URI
     */
    private Uri getImageUriFromIntent(Intent data) {

        // Returns a file URI of a copy written to tempImagePath, or null after a toast when the
        // path cannot be read or is not png or jpg.
        String filePath = null;
        try {
            String[] filePathColumn = {MediaStore.MediaColumns.DATA};
            Uri originalUri = data.getData();
            // Looks up the DATA column for the picked content URI to get a file path.
            Cursor cursor = this.managedQuery(originalUri, filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                cursor.moveToFirst();
                filePath = cursor.getString(columnIndex);
            } else {
                Toast.makeText(this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT).show();
                return null;
            }

        } catch (java.lang.IllegalArgumentException e) {
            VLogUtils.logError(e.getMessage());

        }
        // Only these exact suffixes pass; for example "a.jpg" is accepted, while "a.jpeg" or
        // "a.Png" show the format toast and return null.
        if (filePath == null || !(filePath.endsWith(".png") || filePath.endsWith(".PNG")
                || filePath.endsWith(".jpg") || filePath.endsWith(".JPG")
                )) {
            Toast.makeText(this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT).show();
            return null;

        }

        // FileUtils.saveRotatedPng writes the picked image to tempImagePath, and the URI points at
        // that copy rather than at the original.
        File imageFile = FileUtils.saveRotatedPng(filePath, tempImagePath);
        return Uri.fromFile(imageFile);

    }


    /**
     * 权限申请
     */
    public class PermissionListener implements com.yanzhenjie.permission.PermissionListener {

        /**
         * Both permission requests use permissionRequestCode, so granting either one starts
         * CameraActivity directly.
         */
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {

            switch (requestCode) {
                case permissionRequestCode:
                    CameraActivity.start(AccountCenterActivity.this, 0);
                    break;

            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

            if (requestCode == permissionRequestCode) {
                Toast.makeText(AccountCenterActivity.this, "拒绝拍摄权限，将不能拍照上传图片", Toast.LENGTH_SHORT).show();
            }

            // For permissions the user has denied permanently, a dialog pointing to system
            // settings is shown under settingRequestCode.
            if (AndPermission.hasAlwaysDeniedPermission(AccountCenterActivity.this, deniedPermissions)) {

                AndPermission.defaultSettingDialog(AccountCenterActivity.this, settingRequestCode).show();
            }

        }
    }

    /**
     * Returns true only when external storage is in the MEDIA_MOUNTED state; otherwise it shows a
     * toast and returns false.
     */
    public final boolean checkExternalStorage() {

        boolean isSdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);

        if (!isSdCardExist) {
            Toast.makeText(this, "请插入手机存储卡再使用本功能",
                    Toast.LENGTH_SHORT).show();
        }

        return isSdCardExist;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            // Code 2 registers photoFile with the media store and encodes a scaled version of the
            // image at photoUri.
            if (requestCode == 2) {

                refreshGallery();
                imageUri = photoUri;

                imageBase64 = FileUtils.encodeScaledImageToBase64(Base64ImgUtils.getFilePathFromUri(this, imageUri), 150, 100);
                if (pendingCallback != null) {
                    imageBase64 = imageBase64.replaceAll("\\n", "");
                    pendingCallback.onCallBack(imageBase64);
                    pendingCallback = null;
                } else {
                    Toast toast = Toast.makeText(this, "is null 1", Toast.LENGTH_SHORT);
                    toast.show();
                }


            } else if (requestCode == 3) { // 选择图片

                // A cancelled gallery pick comes back with null data; replying with "" lets the
                // page stop waiting.
                if (data == null) {
                    if (pendingCallback != null) {
                        pendingCallback.onCallBack("");
                        pendingCallback = null;
                    }
                } else {
                    imageUri = getImageUriFromIntent(data);

                    imageBase64 = Base64ImgUtils.encodeFileToBase64("" + Base64ImgUtils.getFilePathFromUri(this, imageUri));
                    if (pendingCallback != null) {
                        imageBase64 = imageBase64.replaceAll("\\n", "");
                        pendingCallback.onCallBack(imageBase64);
                        pendingCallback = null;
                    } else {
                        Toast toast = Toast.makeText(this, "is null 2", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }

            } else if (requestCode == 19) {
                if (data != null) {
                    imageBase64 = Base64ImgUtils.encodeFileToBase64("" + data.getStringExtra("result"));
                    if (pendingCallback != null) {
                        imageBase64 = imageBase64.replaceAll("\\n", "");
                        pendingCallback.onCallBack(imageBase64);
                        pendingCallback = null;
                    } else {
                        Toast toast = Toast.makeText(this, "is null 2", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            VLogUtils.logError(e.getMessage());
        }

    }


}
