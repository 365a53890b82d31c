package com.torrizo.app.loansdklib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lanvilio.chinapay.activity.Initialize;
import com.torrizo.app.loansdklib.a.RequestHelper;
import com.torrizo.app.loansdklib.interfaces.OnImportBankCompleteListener;
import com.torrizo.app.loansdklib.interfaces.OnOpenActivityListener;
import com.torrizo.app.loansdklib.interfaces.OnOpenFuyouListener;
import com.torrizo.app.loansdklib.interfaces.OnOpenMailImportListener;
import com.torrizo.app.loansdklib.interfaces.OnUploadContactListener;
import com.torrizo.app.loansdklib.location.U51LocationClientManager;
import com.torrizo.app.loansdklib.location.U51LocationData;
import com.torrizo.app.loansdklib.mode.BaseResponse;
import com.torrizo.app.loansdklib.mode.ContactsInfo;
import com.torrizo.app.loansdklib.mode.NumberListInfo;
import com.torrizo.app.loansdklib.util.JsResponse;
import com.torrizo.app.loansdklib.view.BottomMultiButtonDialog;
import com.torrizo.app.loansdklib.view.ContactsDialog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The bridge the loan pages call as window.comjs. Each command runs on the main thread; a command with a
 * callback id answers through PGCallback(id, json) ({@link JsResponse}'s shape unless said otherwise).
 */
public class ComJSInterface {

    static final int REQUEST_CONTACT = 0x5201;

    BaseWebActivity activity;
    WebView webView;
    String contactCallbackId;
    String imageCallbackId;
    String locationCallbackId;
    BottomMultiButtonDialog photoDialog;
    OnImportBankCompleteListener importBankListener;
    private OnOpenActivityListener openActivityListener;
    private OnOpenFuyouListener openFuyouListener;
    private OnOpenMailImportListener openMailImportListener;
    private LocationResultHandler locationHandler;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ComJSInterface(BaseWebActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setOnOpenActivityListener(OnOpenActivityListener listener) {
        openActivityListener = listener;
    }

    public void setOnOpenFuyouListener(OnOpenFuyouListener listener) {
        openFuyouListener = listener;
    }

    public void setOnOpenMailImportListener(OnOpenMailImportListener listener) {
        openMailImportListener = listener;
    }

    public void setOnImportBankCompleteListener(OnImportBankCompleteListener listener) {
        importBankListener = listener;
    }

    /** Calls PGCallback(callbackId, data) in the page. */
    public void evaluateJs(String callbackId, String data) {
        main.post(new CallbackJsTask(this, callbackId, data));
    }

    public void replyJs(String callbackId, String data) {
        evaluateJs(callbackId, data);
    }

    /** Answers the last image command. */
    public void replyToCaller(String result) {
        evaluateJs(imageCallbackId, result);
    }

    public void replyLocation(U51LocationData data) {
        U51LocationClientManager.getInstance().stop();
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", data.getLatitude());
            json.put("longitude", data.getLongitude());
            json.put("city", data.getCity());
            json.put("address", data.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        evaluateJs(locationCallbackId, JsResponse.build(0, "success", "location", json));
    }

    public void replyLocationFailure() {
        U51LocationClientManager.getInstance().stop();
        evaluateJs(locationCallbackId, JsResponse.build(1, "定位失败", null, null));
    }

    /** Opens url of json in a new page whose result comes back under requestCode type (1010, 1011). */
    public void openPreLoadWebView(String json, String callbackId, int type) {
        if (activity == null) {
            return;
        }
        try {
            Intent intent = new Intent(activity, U51WebViewActivity.class);
            intent.putExtra("url", new JSONObject(json).optString("url"));
            intent.putExtra("title_name", new JSONObject(json).optString("title"));
            intent.putExtra("call_back_id", callbackId);
            activity.startActivityForResult(intent, type);
        } catch (Exception e) {
            evaluateJs(callbackId, JsResponse.build(1, "参数错误", null, null));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            NumberListInfo contact = readContact(data.getData());
            if (contact == null || contact.getNumbers().isEmpty()) {
                evaluateJs(contactCallbackId, JsResponse.build(1, "该联系人没有号码", null, null));
                return;
            }
            ContactsDialog dialog = new ContactsDialog(activity, contact);
            dialog.getAdapter().setItemClickListener(new ContactSelectListener(this, dialog, contact));
            dialog.show();
        }
    }

    public void release() {
        if (locationHandler != null) {
            U51LocationClientManager.getInstance().stop();
        }
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
        activity = null;
        webView = null;
    }

    @JavascriptInterface
    public void setTitle(String data, String callbackId) {
        try {
            main.post(new SetTitleTask(this, new JSONObject(data).optString("title"), callbackId,
                    JsResponse.build(0, "success", null, null)));
        } catch (Exception e) {
            evaluateJs(callbackId, JsResponse.build(1, "参数错误", null, null));
        }
    }

    @JavascriptInterface
    public void showContent() {
        main.post(new ShowContentTask(this));
    }

    @JavascriptInterface
    public void hideContent() {
        main.post(new HideContentTask(this));
    }

    @JavascriptInterface
    public void showTitleBar(String callbackId) {
        main.post(new WebViewRefreshTask(this, callbackId));
    }

    @JavascriptInterface
    public void hideTitleBar(String callbackId) {
        main.post(new WebViewCloseTask(this, callbackId));
    }

    /** data: {"message": text}; shown in a dialog. */
    @JavascriptInterface
    public void showMessage(String data) {
        main.post(new ShowMessageTask(this, data));
    }

    @JavascriptInterface
    public void showNotice(String message) {
        ShowNoticeTask task = new ShowNoticeTask();
        task.owner = this;
        task.message = message;
        main.post(task);
    }

    /** data: {"url": url}; opened outside the SDK. */
    @JavascriptInterface
    public void openUrl(String data) {
        main.post(new OpenUrlTask(this, data));
    }

    /** data: {"title", "url", "backtxt", "regex", "next_link"}; the page's result comes back under request 100. */
    @JavascriptInterface
    public void openWebView(String data, String callbackId) {
        main.post(new OpenWebViewTask(this, data, callbackId));
    }

    /** data: {"url", "title"}: the UnionPay page, answering {"error", "unionPayCode"}. */
    @JavascriptInterface
    public void openUnionPay(String data, String callbackId) {
        main.post(new RequestTask1010(this, data, callbackId));
    }

    /** data: {"url", "title"}: a page answering with code, msg and result. */
    @JavascriptInterface
    public void openPreLoadPage(String data, String callbackId) {
        main.post(new RequestTask1011(this, data, callbackId));
    }

    /**
     * In a page opened for a result: returns data's fields (call_back_result, call_back_code, call_back_msg,
     * result_code, bank_token, cmd_id) to the opening page and closes.
     */
    @JavascriptInterface
    public void finishWithResult(final String data, String callbackId) {
        main.post(new SuccessCallbackTask(this, callbackId));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null) {
                    return;
                }
                Intent result = new Intent();
                result.putExtra("call_back_id", activity.getIntent().getStringExtra("call_back_id"));
                try {
                    JSONObject json = new JSONObject(data);
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        Object value = json.get(key);
                        if (value instanceof Integer) {
                            result.putExtra(key, (int) (Integer) value);
                        } else {
                            result.putExtra(key, String.valueOf(value));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            }
        });
    }

    /** Offers camera or gallery; the image comes back as {"type":"png","base64":..} under "Image". */
    @JavascriptInterface
    public void choosePhoto(final int maxSize, final int maxFileSize, final int quality, String callbackId) {
        imageCallbackId = callbackId;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null) {
                    return;
                }
                photoDialog = new BottomMultiButtonDialog(activity);
                photoDialog.setButtons(Arrays.asList(R.string.u51_take_photo, R.string.u51_choose_album));
                photoDialog.setOnCancelClickListener(new DismissDialogListener(ComJSInterface.this));
                photoDialog.setOnMultiButtonClickListener(new BottomMultiButtonDialog.OnMultiButtonClickListener() {
                    @Override
                    public void onMultiButtonClick(View view, int index) {
                        photoDialog.dismiss();
                        photoDialog = null;
                        main.post(index == 0 ? new OpenCameraTask(ComJSInterface.this, maxSize, maxFileSize, quality)
                                : new OpenImageChooserTask(ComJSInterface.this, maxSize, maxFileSize, quality));
                    }
                });
                photoDialog.show();
            }
        });
    }

    /** A camera shot capped at cropSize pixels, answered as choosePhoto. */
    @JavascriptInterface
    public void cropPhoto(int maxSize, int maxFileSize, int quality, int cropSize, String callbackId) {
        imageCallbackId = callbackId;
        main.post(new OpenImageChooserWithCropTask(this, maxSize, maxFileSize, quality, cropSize));
    }

    /** Asks for a fresh fix; answers {"latitude","longitude","city","address"} under "location", or code 1 without one. */
    @JavascriptInterface
    public void getLocation(String callbackId) {
        locationCallbackId = callbackId;
        main.post(new Runnable() {
            @Override
            public void run() {
                U51LocationClientManager manager = U51LocationClientManager.getInstance();
                if (locationHandler == null) {
                    locationHandler = new LocationResultHandler(ComJSInterface.this);
                    manager.addListener(locationHandler);
                }
                manager.stop();
                manager.start();
            }
        });
    }

    /** Picks a contact; a number the user then chooses comes back as {"phone": number, name: ""}. */
    @JavascriptInterface
    public void selectContact(String callbackId) {
        contactCallbackId = callbackId;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                            REQUEST_CONTACT);
                }
            }
        });
    }

    /** Uploads the address book; answers {"code": 0 done, 1 failed, 2 no contacts, "msg", "time"}. */
    @JavascriptInterface
    public void uploadContacts(String callbackId) {
        final OnUploadContactListener listener = new ContactUploadListener(this, callbackId);
        final BaseWebActivity owner = activity;
        if (owner == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ContactsInfo> contacts = readAllContacts(owner.getContentResolver());
                if (contacts.isEmpty()) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUploadFailed(-1, "没有联系人");
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUploadComplete();
                    }
                });
                String body = RequestHelper.postJsonWithHeaders(SdkConfig.SERVER + "/sdk/contacts/upload",
                        new Gson().toJson(contacts), null);
                final BaseResponse response = new BaseResponse();
                response.setCode(1);
                response.setMsg("上传失败");
                try {
                    response.parseJson(new JSONObject(body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUploadFailed(response.getCode() == 0 ? 0 : 1, response.getMsg());
                    }
                });
            }
        }).start();
    }

    /** Asks the user to confirm the bank import is done; answers {"value": true}. */
    @JavascriptInterface
    public void importBankComplete(final String callbackId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    new AlertDialog.Builder(activity).setMessage("银行卡导入完成")
                            .setPositiveButton("确定", new BankImportClickListener(ComJSInterface.this, callbackId)).show();
                }
            }
        });
    }

    /**
     * Pays with a card through ChinaPay: xml is the signed order; the result is handed to callbackName when the page
     * shows again.
     */
    @JavascriptInterface
    public void payByChinaPay(final String xml, final String callbackName) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.callbackName = callbackName;
                    activity.startActivity(new Intent(activity, Initialize.class).putExtra("xml", xml));
                }
            }
        });
    }

    private NumberListInfo readContact(Uri contactUri) {
        ContentResolver resolver = activity.getContentResolver();
        NumberListInfo info = new NumberListInfo();
        List<String> numbers = new ArrayList<String>();
        try (Cursor c = resolver.query(contactUri, new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            info.setLabel(c.getString(1));
            try (Cursor p = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{c.getString(0)}, null)) {
                while (p != null && p.moveToNext()) {
                    numbers.add(p.getString(0));
                }
            }
        }
        info.setNumbers(numbers);
        return info;
    }

    private static List<ContactsInfo> readAllContacts(ContentResolver resolver) {
        List<ContactsInfo> contacts = new ArrayList<ContactsInfo>();
        try (Cursor c = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone._ID,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID)) {
            ContactsInfo current = null;
            while (c != null && c.moveToNext()) {
                if (current == null || !c.getString(0).equals(current.getLocalId())) {
                    current = new ContactsInfo();
                    current.setLocalId(c.getString(0));
                    current.setName(c.getString(1));
                    current.setPhones(new ArrayList<ContactsInfo.PhoneInfo>());
                    contacts.add(current);
                }
                ContactsInfo.PhoneInfo phone = new ContactsInfo.PhoneInfo();
                phone.setId(c.getString(2));
                phone.setPhone(c.getString(3));
                current.getPhones().add(phone);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return contacts;
    }
}
