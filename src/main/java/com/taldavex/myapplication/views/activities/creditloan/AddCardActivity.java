/*
 * Collects a bank card form for a loan application, requests a verification code for that card,
 * and then submits the card together with the code. initViews binds the views, pre-fills the name
 * and ID from the application object and reads Intent extras, then attaches listeners; city and
 * bank come back from picker screens through onActivityResult. Both buttons run validateAndSubmit,
 * which copies the trimmed inputs into fields that requestBindCardCode and submitBankCard then
 * read, so those two must only run after validation passes. Network calls run on plain threads and
 * post results back with runOnUiThread; the code request stores an application id that the final
 * submit sends along. A custom keyboard replaces the system one for the ID field, and
 * keyboardShown is the shared flag every listener checks before showing or hiding it.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.Bank;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.output.GetBankValidecodeOutput;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.HttpBaseUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.city.CityActivity;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.view.KeyBoard.KeyboardUtil;
import com.taldavex.myapplication.views.view.LoadingView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddCardActivity extends BaseActivity {
    private TextView backView;
    private EditText phoneEdit;
    private EditText cardNumberEdit;
    private EditText realNameEdit;
    private EditText idCardEdit;
    private TextView cityText;
    private TextView bankText;
    private LinearLayout cityLayout;
    private LinearLayout bankLayout;
    private TextView submitText;
    private TextView titleView;
    private Context context;
    /**
     * Id of the bank picked in BankActivity; it stays 0 until a bank result arrives and is sent as
     * bankId in both requests.
     */
    private int bankId = 0;
    /**
     * Set only from the city picker result; validation checks the city label text, and both
     * requests dereference this object for name, id and province id.
     */
    private City selectedCity;
    private String phone;
    private String cardNumber;
    private String bankName;
    private String idCardNum;
    private String realName;
    private List<Bank> banks = new ArrayList<>();
    private KeyboardUtil keyboardUtil;
    /**
     * Tracks whether the custom ID keyboard is visible; every show and hide path updates it so the
     * back, touch and focus handlers agree.
     */
    private boolean keyboardShown = false;

    private ZXApplication app;
    private Bundle extras;
    private EditText phoneCodeEdit;
    private TextView sendCodeText;

    /**
     * Runs for 60 seconds, ticking once per second; it is started while the send-code button is
     * disabled, and onFinish is what re-enables that button.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // Shows whole seconds left by integer division, e.g. 42000 ms remaining shows 42.
            sendCodeText.setText(l / 1000 + "秒后重发");

        }

        @Override
        public void onFinish() {
            sendCodeText.setEnabled(true);
            sendCodeText.setText("获取验证码");
        }
    };

    private String bindCardApplicationId; //获取验证码接口返回的bindCardApplicationId
    /**
     * reportNo, autoId, rate, inputMoney and month come from the Intent extras in fillForm and are
     * only forwarded as request parameters.
     */
    private String reportNo;
    private String autoId;
    private String rate;
    private String inputMoney;
    private String month;

    @Override
    protected void initViews() {
        // Order matters: extras and app must be set before fillForm reads them, and views must be
        // bound before listeners are attached to them.
        extras = getIntent().getExtras();
        app = (ZXApplication) getApplication();
        context = this;
        bindViews();
        fillForm();
        bindListeners();
    }

    private void bindViews() {
        backView = (TextView) this.findViewById(R.id.back);
        titleView = (TextView) this.findViewById(R.id.center);
        sendCodeText = (TextView) findViewById(R.id.tv_phone_number_code);
        phoneCodeEdit = (EditText) findViewById(R.id.et_phone_number_code);
        realNameEdit = (EditText) this.findViewById(R.id.et_real_name);
        cardNumberEdit = (EditText) this.findViewById(R.id.ed_card_number);
        idCardEdit = (EditText) this.findViewById(R.id.ed_id_card_number);
        cityText = (TextView) this.findViewById(R.id.tv_chose_city);
        bankText = (TextView) this.findViewById(R.id.tv_chose_bank);
        cityLayout = (LinearLayout) this.findViewById(R.id.ll_chose_city);
        bankLayout = (LinearLayout) this.findViewById(R.id.ll_chose_bank);
        submitText = (TextView) this.findViewById(R.id.tv_submit);
        phoneEdit = (EditText) this.findViewById(R.id.ed_phone_number);

        // The custom keyboard is attached to the ID field, and disableSoftInput stops the system
        // input method from opening on it, so only the custom one appears there.
        keyboardUtil = new KeyboardUtil(this, context, idCardEdit);
        disableSoftInput(idCardEdit);
    }

    private void fillForm() {
        titleView.setText("添加银行卡");

        // Extras are read without defaults; a missing key leaves the field null, and that null
        // goes into the request maps.
        reportNo = extras.getString("reportNo");
        autoId = extras.getString("autoId");
        rate = extras.getString("rate");
        inputMoney = extras.getString("inputmoney");
        month = extras.getString("month");

        // Spaces are stripped from the stored name, and the cursor is placed after the last
        // character of the stripped text.
        realNameEdit.setText(app.getRealName().replace(" ", ""));
        realNameEdit.setSelection(app.getRealName().replace(" ", "").length());

        // An ID containing an asterisk is treated as masked and left empty, so the user has to
        // type the full number.
        if (!app.getIdCard().contains("*")) {
            idCardEdit.setText(app.getIdCard());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键，如果显示自定义键盘则将键盘消除，否则结束当前activity
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardShown) {
                keyboardUtil.hide();
                keyboardShown = false;
                // Returning here skips super.onKeyDown; the custom keyboard is closed first, and
                // the activity is finished explicitly only once that keyboard is already hidden.
                return false;
            } else {
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 触摸屏幕时，隐藏自定义键盘，关闭输入法键盘
        if (keyboardShown) {
            keyboardUtil.hide();
            keyboardShown = false;
        }
        // Only touches that no child view consumed reach this handler, so tapping empty space is
        // what dismisses both keyboards.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    private void bindListeners() {

        sendCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled in validateAndSubmit before the request, so repeated
                // taps cannot start a second request while the countdown runs.
                validateAndSubmit(true);

            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddCardActivity.this.finish();
            }
        });

        cardNumberEdit.addTextChangedListener(new TextWatcher() {

            // The three callbacks run in the order before, on, after for every change, and these
            // fields carry data between them within one edit.
            int beforeLength = 0, afterLength = 0;// 动作之前最后的数据长度

            // pending marks that afterTextChanged must reformat; it is still true while the
            // watcher's own setText runs, which makes the nested pass compute false and skip
            // reformatting.
            boolean pending = false;

            int cursor = 0;

            private char[] chars;

            private StringBuffer stringBuffer = new StringBuffer();

            int spaceCount = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.i("CardInput", "before =" + s.length() + "  : " + start + " : " + count
                        + " : " + after);

                // Counts the spaces present before the edit so afterTextChanged can tell how many
                // spaces its reformat added and shift the cursor by that difference.
                beforeLength = s.length();
                if (stringBuffer.length() > 0) {
                    stringBuffer.delete(0, stringBuffer.length());
                }

                spaceCount = 0;

                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceCount++;
                    }
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.i("CardInput", "on =" + s.length() + " : " + start + " : " + before
                        + " : " + count);
                // Reformatting is requested only when the length changed and is above three; e.g.
                // typing a fifth digit after 1234 gives 5 versus 4, so pending becomes true.
                afterLength = s.length();
                // The buffer was cleared in beforeTextChanged, so after this append it holds
                // exactly the new text.
                stringBuffer.append(s.toString());
                // 控制游标是否需要调整
                pending = afterLength != beforeLength && afterLength > 3 && !pending;
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("CardInput", "s = " + s.length());
                if (pending) {
                    // The cursor is read from the current selection before the text is rebuilt.
                    cursor = cardNumberEdit.getSelectionEnd();

                    // Removes every space first; continue skips i++ after a delete because the
                    // next character has shifted into position i.
                    int i = 0;
                    while (i < stringBuffer.length()) {
                        if (stringBuffer.charAt(i) == ' ') {
                            stringBuffer.deleteCharAt(i);
                            continue;
                        }
                        i++;
                    }

                    int intySpaceCount = 0;

                    // Inserts a space at indices 4, 9, 14 and 19 of the growing buffer, giving
                    // groups of four; because the loop bound is rechecked each pass, a space is
                    // only added where a digit follows, e.g. 12345678 becomes 1234 5678 with no
                    // trailing space.
                    for (int j = 0; j < stringBuffer.length(); j++) {
                        if (j == 4 || j == 9 || j == 14 || j == 19) {

                            stringBuffer.insert(j, ' ');
                            intySpaceCount++;
                        }
                    }

                    // Example: typing 5 after 1234 had 0 spaces before and 1 now, so the cursor
                    // moves from 5 to 6 and stays after the new digit. When spaces drop, as when 5
                    // is deleted from 1234 5, the cursor is not reduced here, but the clamp below
                    // cuts 5 down to the new length 4.
                    if (intySpaceCount > spaceCount) {
                        cursor += (intySpaceCount - spaceCount);
                    }

                    chars = new char[stringBuffer.length()];
                    stringBuffer.getChars(0, stringBuffer.length(), chars, 0);
                    String str = stringBuffer.toString();
                    if (cursor > str.length()) {
                        cursor = str.length();
                    } else if (cursor < 0) {
                        cursor = 0;
                    }
                    // setText fires this watcher again; that nested pass sees pending still true
                    // and computes false without reformatting, and pending is cleared here after
                    // the outer pass sets the cursor.
                    cardNumberEdit.setText(str);
                    Editable etable = cardNumberEdit.getText();
                    Selection.setSelection(etable, cursor);
                    pending = false;
                }

            }
        });

        // Focus change does not fire when the already focused field is tapped again, so this click
        // handler reopens the custom keyboard after back or a touch has hidden it.
        idCardEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (idCardEdit.hasFocus()) {
                    if (!keyboardShown) {
                        // 显示键盘
                        keyboardUtil.show();
                        keyboardShown = true;
                    }
                }
            }
        });

        idCardEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The system input method is hidden before the custom keyboard is shown, so
                    // the two do not overlap.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    if (!keyboardShown) {
                        // 显示键盘
                        keyboardUtil.show();
                        keyboardShown = true;
                    }
                } else {
                    if (keyboardShown) {
                        keyboardUtil.hide();
                        keyboardShown = false;
                    }
                }
            }
        });

        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddCardActivity.this,
                        CityActivity.class);
                // Request code 2 is matched in onActivityResult, which accepts only result code 12
                // for it.
                intent.putExtra("comeFrom", "homeActivity");
                startActivityForResult(intent, 2);
            }
        });

        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 3 pairs with result code 21 in onActivityResult.
                Intent intent = new Intent(AddCardActivity.this,
                        BankActivity.class);
                startActivityForResult(intent, 3);
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = phoneCodeEdit.getText().toString();
                // Validation runs before the two analytics calls, which record the same event key
                // whether or not the form passes.
                validateAndSubmit(false);
                UACountUtil.countEvent("x_d_b", context);
                MobclickAgent.onEvent(context, "x_d_b");
            }
        });

        cardNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the card number or phone field closes the custom keyboard; the name and
                // code fields have no such listener.
                onCardFocusChanged(v, hasFocus);
            }
        });

        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onCardFocusChanged(v, hasFocus);
            }
        });

    }

    /**
     * 获取验证码和提交之前填表单验证
     *
     * @param isValidate 是否先获取验证码
     */
    private void validateAndSubmit(boolean isValidate) {
        // Inputs are copied into fields here because the request builders read those fields rather
        // than the views.
        phone = phoneEdit.getText().toString().trim();
        cardNumber = cardNumberEdit.getText().toString().trim();
        bankName = bankText.getText().toString().trim();
        idCardNum = idCardEdit.getText().toString().trim();
        realName = realNameEdit.getText().toString().trim();
        String cityName = cityText.getText().toString().trim();

        // Checks stop at the first failure with one toast, in the order city, name, ID, bank,
        // card, phone presence, phone format; the label texts are compared with their placeholder
        // prompts to detect a choice that was never made.
        if (TextUtils.isEmpty(cityName) || "请选择城市".equals(cityName)) {
            ToastUtil.show2(context, "请选择开户城市!");
            return;
        }

        if (TextUtils.isEmpty(realName)) {
            ToastUtil.show2(context, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCardNum)) {
            ToastUtil.show2(context, "请输入格式正确的身份证号码!");
            return;
        }
        if (TextUtils.isEmpty(bankName) || "请选择银行".equals(bankName)) {
            ToastUtil.show2(context, "请选择银行");
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.show2(context, "请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show2(context, "请填写银行预留手机号码");
            return;
        }
        if (!CommonUtil.isMobileNumber(phone)) {
            ToastUtil.show2(context, "请输入格式正确的手机号码");
            return;
        }

        // A failed validation returns before this point, leaving the send-code button enabled and
        // the timer idle.
        if (isValidate){
            countDownTimer.start();
            sendCodeText.setEnabled(false);
            requestBindCardCode();
        } else {
            submitBankCard();
        }

    }

    private void requestBindCardCode() {
        // Builds the same card parameters as submitBankCard, plus money, rate and term, and
        // without the code fields.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("reportNo", reportNo);
        params.put("bankCityName", selectedCity.getName());
        params.put("bankCityId", selectedCity.getId());
        params.put("bankProvinceId", selectedCity.getProvinceId());
        params.put("bankCardRealName", realName);
        params.put("bankCardPhone", phone);
        // The field holds the display grouping, e.g. 1234 5678, so spaces are removed to send
        // 12345678; the stripped value is also kept in cardNumber.
        cardNumber = cardNumber.replace(" ","");
        params.put("bankCardNumber", cardNumber);
        params.put("idCardNum", idCardNum);
        params.put("bankName", bankName);
        params.put("bankId", bankId);
        params.put("step", 2);
        params.put("autoId", autoId);
        params.put("appId", Utility.getAccount(context).getUserId());
        params.put("money", inputMoney);
        params.put("rate", String.valueOf(rate));
        params.put("term", month);
        // The POST runs off the main thread; parsing and toasts are posted back to it with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = HttpBaseUtil
                        .sendPost("https://api.example/mobile/ppd/getBindCardCode.action",
                                params, context);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GetBankValidecodeOutput output = GsonUtil.fromJson(response,
                                GetBankValidecodeOutput.class);
                        // When parsing yields null nothing is shown; otherwise the server message
                        // is shown whether flag is true or false, and only a true flag stores the
                        // id.
                        if (output != null) {
                            if (output.getFlag()) {
                                bindCardApplicationId = output.getBindCardApplicationId();
                            }
                            ToastUtil.show2(context, output.getMsg());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Only focus gain matters; losing focus here leaves the keyboard state untouched.
     */
    private void onCardFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (keyboardShown) {
                keyboardUtil.hide();
                keyboardShown = false;
            }
        }
    }


    private void submitBankCard() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("reportNo", reportNo);
        params.put("bankCityName", selectedCity.getName());
        params.put("bankCityId", selectedCity.getId());
        params.put("bankProvinceId", selectedCity.getProvinceId());
        params.put("bankCardRealName", realName);
        params.put("bankCardPhone", phone);
        cardNumber = cardNumber.replace(" ","");
        params.put("bankCardNumber", cardNumber);
        params.put("idCardNum", idCardNum);
        params.put("bankName", bankName);
        params.put("bankId", bankId);
        params.put("step", 2);
        params.put("autoId", autoId);
        params.put("appId", Utility.getAccount(context).getUserId());
        // bindCardApplicationId holds whatever the last successful code request stored, and
        // bankVertifyCode is the code the user typed.
        params.put("bindCardApplicationId", bindCardApplicationId);
        params.put("bankVertifyCode", phoneCodeEdit.getText().toString().trim());

        // The loading dialog is shown before the thread starts and is dismissed on each path that
        // posts back, whether the response was empty or parsed.
        final LoadingView loadingView = new LoadingView(context);
        loadingView.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = HttpBaseUtil
                        .sendPost("https://api.example/mobile/ppd/submit.action",
                                params, context);
                // An empty or null response shows a network error toast instead of being parsed.
                if (!TextUtils.isEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseTowOutput output = null;
                            // Malformed JSON leaves output null, so the dialog is dismissed and no
                            // message is shown.
                            try {
                                output = new Gson().fromJson(response,
                                        BaseTowOutput.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            if (null != loadingView && loadingView.isShowing()) {
                                loadingView.dismiss();
                            }
                            if (output != null) {
                                // On success, result code 2 goes to the caller and the activity
                                // finishes; the server message is shown in both outcomes.
                                if (output.getFlag()) {
                                    setResult(2);
                                    AddCardActivity.this.finish();
                                }
                                ToastUtil.show2(context, output.getMsg());
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show2(context, "网络不稳定，请稍后重试！");
                            if (null != loadingView && loadingView.isShowing()) {
                                loadingView.dismiss();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // Only result code 12 with data is handled; a null city extra resets the label to
                // its placeholder and grey color, which validation then rejects.
                if (resultCode == 12 && data != null) {
                    selectedCity = (City) data.getSerializableExtra("city");
                    if (null != selectedCity) {
                        cityText.setText(selectedCity.getName());
                        cityText.setTextColor(getResources().getColor(R.color.text_bbs_black));
                    } else {
                        cityText.setText("请选择城市");
                        cityText.setTextColor(getResources().getColor(R.color.text_bbs_light_gray));
                    }
                }
                break;

            case 3:
                // Only result code 21 with data is handled; a null bank extra resets the label but
                // leaves bankId at its previous value.
                if (resultCode == 21 && data != null) {
                    Serializable bankTemp = data.getSerializableExtra("bank");
                    if (null != bankTemp) {
                        Bank tempBank = (Bank) bankTemp;
                        bankText.setText(tempBank.getName());
                        bankId = tempBank.getId();
                        bankText.setTextColor(getResources().getColor(R.color.text_bbs_black));
                    } else {
                        bankText.setText("请选择银行");
                        bankText.setTextColor(getResources().getColor(R.color.text_bbs_light_gray));
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card;
    }

    // 禁用系统输入法
    public void disableSoftInput( EditText editText ) {
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN applies to the whole window, not only this field, so the
        // system keyboard does not open on its own when the screen starts.
        Window window = getWindow();
        // 禁止键盘弹出
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        String methodName = null;
        // The method is looked up by name through reflection because its name differs by API
        // level; below both levels methodName stays null and the field falls back to TYPE_NULL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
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
}
