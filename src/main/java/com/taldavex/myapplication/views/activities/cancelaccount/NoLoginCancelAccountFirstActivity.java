/*
 * Collects a name, an 18-character ID number and an image verification code and sends a signed
 * account-closing request. Each resume and each tap on the code image calls fetchValidCode, which
 * stores the tokens in codeUser and shows the code image. onSubmitClicked validates the fields and
 * sends those tokens with the input; on success it opens NoLoginCancelAccountThirdActivity with
 * the returned questions. The ID field uses KeyboardUtil's keyboard instead of the system one, and
 * keyboardShown tracks it across focus changes, clicks, touches and the back key.
 */
package com.taldavex.myapplication.views.activities.cancelaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.ZxGetCodeCancelUser;
import com.taldavex.myapplication.models.bean.output.ZxGetQuestionOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.view.KeyBoard.KeyboardUtil;
import com.squareup.picasso.Picasso;
import com.wangyal.util.GsonUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.HashMap;

public class NoLoginCancelAccountFirstActivity extends BaseFActivity {

    /**
     * Static reference set to the most recent instance in initViews; nothing in this class clears
     * it.
     */
    public static NoLoginCancelAccountFirstActivity instance;
    private Context context2;
    private ZXApplication app;
    /**
     * Captured once in initViews and used both inside the signature and as the stamp field, so the
     * two always carry the same value.
     */
    private String timestamp;
    private String userId;
    private KeyboardUtil keyboardUtil;
    /**
     * True while the custom keyboard is visible; each show or hide call in this class checks and
     * then updates this flag.
     */
    private boolean keyboardShown = false;
    /**
     * Latest parsed response of fetchValidCode; null until the first response arrives and replaced
     * on each refresh.
     */
    private ZxGetCodeCancelUser codeUser;

    @InjectView(R.id.et_no_login_cancel_account_code)
    EditText etCode;
    @InjectView(R.id.et_no_login_cancel_account_name)
    EditText etName;
    @InjectView(R.id.et_no_login_cancel_account_card_number)
    EditText etIdCard;
    @InjectView(R.id.btn_no_login_cancel_account_next)
    Button btnNext;
    @InjectView(R.id.img_get_code_no_login_cancel_account)
    ImageView imgGetCode;

    @Override
    protected void initViews() {
        context2 = this;
        instance=this;
        app = (ZXApplication) getApplication();
        // new Timestamp(t).getTime() gives back t, so this is the current time in milliseconds as
        // a decimal string.
        timestamp = String.valueOf(new Timestamp(System.currentTimeMillis()).getTime());
        // May be null or empty, in which case onSubmitClicked refuses to send.
        userId = app.getUserID(context2);

        // The ID field gets the custom keyboard, and disableSoftKeyboard stops the system one from
        // opening on focus.
        keyboardUtil = new KeyboardUtil(this, context2, etIdCard);
        disableSoftKeyboard(etIdCard);
        etIdCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // On gaining focus the system keyboard is forced down first, then the custom one
                // is shown unless it is already showing; losing focus hides it.
                if(b){
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        //强制隐藏键盘
                    }

                    if (!keyboardShown) {
                        keyboardUtil.showKeyboard();
                        keyboardShown = true;
                    }

                }else {
                    if (keyboardShown) {
                        keyboardUtil.hideKeyboard();
                        keyboardShown = false;
                    }
                }
            }
        });

        // Focus moving to the name or code field closes the custom keyboard so the system keyboard
        // can be used there.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onFieldFocusChanged(v, hasFocus);
            }
        });
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onFieldFocusChanged(v, hasFocus);
            }
        });

        // A tap on an already focused ID field causes no focus change, so this reopens the custom
        // keyboard after a touch or back press closed it.
        etIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (etIdCard.hasFocus()) {
                    if (!keyboardShown) {
                        keyboardUtil.showKeyboard();
                        keyboardShown = true;
                    }
                }
            }
        });
    }

    private void onFieldFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            if (keyboardShown) {
                keyboardUtil.hideKeyboard();
                keyboardShown = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new code is fetched on every resume, so returning from a later step shows a fresh
        // image and fresh tokens.
        fetchValidCode();

    }

    @OnClick(R.id.img_get_code_no_login_cancel_account)
    public void onGetCodeClicked(){

        fetchValidCode();
    }
    @OnClick(R.id.btn_no_login_cancel_account_next)
    public void onSubmitClicked(){

        // Checks run in the order name, ID, code, user id, loaded tokens; the first failure shows
        // a toast and stops. The ID check is length only, e.g. 17 or 19 characters are rejected
        // and any 18 characters pass.
        String  idCard = etIdCard.getText().toString().trim();
        String  name = etName.getText().toString().trim();
        String  code = etCode.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {

            ToastUtil.showToast(context2, "请输入正确的真实姓名！");
            return;
        }
        if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {

            ToastUtil.showToast(context2, "请输入正确的身份证号码！");
            return;
        }
        //验证码认证
        if (TextUtils.isEmpty(code)) {

            ToastUtil.showToast(context2, "请输入验证码！");
            return;
        }

        // TextUtils.isEmpty already treats null as empty, so this rejects both null and empty ids.
        if(userId==null||TextUtils.isEmpty(userId)){
            ToastUtil.showToast(context2, "您的账号已在别的地方登录,请先登录app在进行销户！");
            return;
        }else{

            // The tokens come from codeUser, so no submit is sent until fetchValidCode has returned.
            if (codeUser == null) {
                ToastUtil.showToast(context2, "验证码加载中，请稍候！");
                return;
            }
            submitCancelRequest(codeUser.getSessionToken(), codeUser.getDateToken(), idCard, name, code);
        }
    }

    private void submitCancelRequest(String sessionToken,String datetoken,String idCard ,String name, String code){

        HashMap<String, Object> params = new HashMap();
        // sign is the upper-cased getMD5.md5 result of userId, idCard, timestamp and a fixed
        // suffix joined in that order, so changing the order or the stamp changes the signature.
        params.put("sign", getMD5.md5(new StringBuffer().append(userId).append(idCard).append(timestamp).append("SIGN_SALT_PLACEHOLDER").toString()).toUpperCase());
        params.put("stamp", timestamp);
        params.put("sessionToken", sessionToken);
        params.put("datetoken", datetoken);
        params.put("userId", userId);
        params.put("idCard", idCard);
        params.put("name", name);
        params.put("imgCode", code);



        HttpUtil.sendRequest(context2, "https://www.service.example//V16/nologinCloseAccount.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object value) {

                ZxGetQuestionOutput question = GsonUtil.fromJson(value.toString(), ZxGetQuestionOutput.class);
                // Code 0 passes the parsed response to the next step as a Serializable extra; any
                // other code shows the server message and refreshes the image code and tokens.
                if(question.getCode()==0){


                    Intent intent2 = new Intent(context2, NoLoginCancelAccountThirdActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("questions", question);
                    intent2.putExtras(bundle2);
                    startActivity(intent2);
                }else {
                    ToastUtil.showToast(context2, question.getMsg());
                    fetchValidCode();
                }
            }
        });

    }

    private void fetchValidCode() {

        HashMap<String, Object> params = new HashMap();

        HttpUtil.sendRequest(context2, "https://www.service.example//V16/GetCloseAccountValidCode.ashx", params, true, new UpdateDataInterface()  {
            @Override
            public void onDataUpdated(Object value) {

                codeUser = GsonUtil.fromJson(value.toString(), ZxGetCodeCancelUser.class);
                if(codeUser.getCode()==0){

                    final String imageUrl = codeUser.getUrl();
                    // The image view must be updated on the main thread; the URL is stored on the
                    // application before loadCodeImage because that method reads it back from
                    // there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Picasso.with(NoLoginCancelAccountFirstActivity.this)
                                    .load(imageUrl)
                                    .into(imgGetCode);
                            app.setValideImgUrl(imageUrl);
                            loadCodeImage();
                        }
                    });
                }else {

                    ToastUtil.showToast(context2, codeUser.getMsg());
                }
            }
        });
    }

    public void back(View view){
        this.finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_login_cancel_account;
    }

    private void loadCodeImage() {

        // Reads the URL stored by fetchValidCode on the application and hands it to HttpUtil
        // together with etCode.
        HttpUtil.loadImageCode(this, app.getValideImgUrl(), false, etCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the custom keyboard if it is open, and only a later back finishes;
        // false is returned in both cases, so super never sees the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardShown) {
                keyboardUtil.hideKeyboard();
                keyboardShown = false;
            } else {
                finish();
            }


            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Keeps the system keyboard from appearing for editText: API 16 and up call
     * setShowSoftInputOnFocus, API 14 and 15 setSoftInputShownOnFocus, both by reflection; older
     * versions, or a missing method, fall back to TYPE_NULL input.
     */
    public void disableSoftKeyboard(EditText editText) {
        Window window = getWindow();
        // Applies to the whole window, so the system keyboard also starts hidden when the activity
        // opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        String methodName = null;
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod(methodName,
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by a child view close both the custom and the system keyboard.
        if (keyboardShown) {
            keyboardUtil.hideKeyboard();
            keyboardShown = false;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            //强制隐藏键盘
        }
        return super.onTouchEvent(event);
    }
}
