/*
 * Collects a cardholder's name, bank card number and ID number. As soon as the card number is
 * finished, it looks up that card's bank and type, then hands the signed details to a web page
 * that does the binding. initData reads an optional UserBank and a flag from the intent, fills the
 * form and wires the listeners. It also attaches a custom keyboard to the ID field and keeps the
 * system keyboard from opening there. The isShow flag tracks that custom keyboard and is cleared
 * by touches elsewhere and by the back key. The web page's outcome comes back through
 * onActivityResult and is shown on screen and posted to the server.
 */
package com.sybetro.pubmodle.information;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Adapter.bankNameAdapter;
import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.Model.AddBankBean;
import com.sybetro.pubmodle.Model.AddBankName;
import com.sybetro.pubmodle.Model.Output.AddBankNameOutPut;
import com.sybetro.pubmodle.Model.Output.BankBinOutput;
import com.sybetro.pubmodle.Model.UserBank;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.taldavex.myapplication.views.view.IMMListener.MyEditText;
import com.taldavex.myapplication.views.view.IMMListener.OnFinishComposingListener;
import com.sybetro.pubmodle.services.HttpUtil;
import com.sybetro.pubmodle.utils.GetTimeStemp;
import com.taldavex.myapplication.views.view.KeyBoard.KeyboardUtil;
import com.sybetro.pubmodle.utils.LimitEdittext.LimitEditText;
import com.lanmevel.uamodule.util.MapUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.lanmevel.uamodule.util.getMD5_32small;
import com.wangyal.util.GsonUtil;
import com.sybetro.pubmodle.web.SSDWebViewActivity;
import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoanAddCardActivity extends BaseActivity {
    private TextView tvTitle;
    private LimitEditText etRealName;
    TextView tvBankName;
    private ListView listBankName;
    /**
     * Replaced wholesale by the server's rows when getBankNameList gets a successful response; it
     * starts as an empty list.
     */
    private List<AddBankName> addBankNameList = new ArrayList<>();
    private bankNameAdapter bankNameAdapter;
    private AlertDialogUtil alertDialogUtil = new AlertDialogUtil();
    private View bankNameView;
    private String strBankName;
    LinearLayout llConfirm;
    ImageView imgConfirm;
    TextView tvConfirm;
    MyEditText etBankCard;
    EditText etIdCard;
    /**
     * True while the custom keyboard in util is showing. Touching the ID field sets it, and
     * touching the name or card field, touching the screen, or pressing back clears it.
     */
    private boolean isShow = false;
    private KeyboardUtil util;
    /**
     * Makes one finished composition of the card number trigger at most one BIN lookup; any text
     * change sets it back to false so the next finish queries again.
     */
    private boolean isHasBankName = false;
    RelativeLayout rlAddCard;
    ImageView imgBack;
    private Context context;
    TextView tvAddCard;
    /**
     * Read from the intent, default false; it decides which tracking event names the add-card
     * click reports.
     */
    private boolean isShowNext;
    private SSDManager ssdManager;
    /**
     * Null when the caller passed no "userBank" extra, in which case the form starts empty.
     */
    private UserBank userBank;

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_loan_add_card;
    }

    @Override
    protected void initData() {
        // Set first because init, listener and every HTTP call below use context.
        context = this;
        ssdManager = SSDManager.getInstance();
        userBank = (UserBank) getIntent().getSerializableExtra("userBank");
        isShowNext = getIntent().getBooleanExtra("isShowNext", false);
        init();
        initDatas();
        listener();
        // Created after init() so etIdCard is already bound. hideSoftInputMethod then stops the
        // system keyboard from appearing on that same field, leaving only the custom one.
        util = new KeyboardUtil(this, context, etIdCard);
        hideSoftInputMethod(etIdCard);
        // When the manager reports that changes are not allowed, the whole form container is
        // passed to Commit.disableSubControls.
        if(!ssdManager.isCanChange()){
            // 不可修改状态
            Commit.disableSubControls(rlAddCard);
        }
    }

    private void init() {
        tvTitle = findViewById(R.id.center);
        etRealName = findViewById(R.id.et_add_card_real_name);
        tvBankName =  findViewById(R.id.tv_bank_name);
        llConfirm =  findViewById(R.id.ll_confirm);
        imgConfirm =  findViewById(R.id.img_confirm_type);
        tvConfirm =  findViewById(R.id.tv_confirm);
        etBankCard =  findViewById(R.id.et_add_card_num);
        etIdCard =  findViewById(R.id.et_id_card);
        rlAddCard =  findViewById(R.id.rl_loan_add_card);
        imgBack = findViewById(R.id.back);
        tvAddCard = findViewById(R.id.tv_add_card_next);
    }

    /**
     * Prefills the form from userBank. Binding state 0 shows not_confirm, 1 shows has_confirm, and
     * any other value keeps the layout's image. The status row only appears when a binding reason
     * exists.
     */
    private void initDatas() {
        tvTitle.setText("添加银行卡");
        if (userBank != null) {
            etRealName.setText(userBank.getBankCardRealName());
            etBankCard.setText(userBank.getBankCardNumber());
            etIdCard.setText(userBank.getIdCard());
            if (!TextUtils.isEmpty(userBank.getBindingReason())) {
                llConfirm.setVisibility(View.VISIBLE);
                switch (userBank.getBindingState()) {
                    case 0:
                        imgConfirm.setImageResource(R.drawable.not_confirm);
                        break;
                    case 1:
                        imgConfirm.setImageResource(R.drawable.has_confirm);
                        break;
                }
                tvConfirm.setText(userBank.getBindingReason());
            }
            if (!TextUtils.isEmpty(userBank.getBankName())) {
                tvBankName.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(userBank.getBankName());
                // Card type 2 appends the debit label and 3 the credit label; other types show the
                // bank name alone. For example, type 3 yields "name,信用卡", which the add-card click
                // later rejects.
                switch (userBank.getCardType()) {
                    case 2:
                        stringBuffer.append(",储蓄卡");
                        break;
                    case 3:
                        stringBuffer.append(",信用卡");
                        break;
                }
                tvBankName.setText(stringBuffer.toString());
            }
        }
    }
    /**
     * Sends a GET with no parameters; a true flag replaces addBankNameList, otherwise the server's
     * message is toasted.
     */
    private void getBankNameList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpUtil.baseGet(context, ConstantURL.BANK_NAME_LIST, hashMap, false, new UpdateDataInterface() {
            @Override
            public void updateData(Object model) {
                AddBankNameOutPut addBankList = new Gson().fromJson(model.toString(), AddBankNameOutPut.class);
                if (addBankList.getFlag()) {
                    addBankNameList = addBankList.getDataRows();
                } else {
                    ToastUtil.show(context, addBankList.getMsg());
                }
            }
        });
    }
    /**
     * Request code 2 comes from submitSave. Only result code 21 is handled, and it must carry an
     * AddBankBean under "result"; other codes leave the screen unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == 21) {
                    AddBankBean bankBean = (AddBankBean) data.getSerializableExtra("result");
                    llConfirm.setVisibility(View.VISIBLE);
                    // Only the exact state "success" counts as confirmed; any other state,
                    // including null, shows not_confirm.
                    if ("success".equals(bankBean.getState())) {
                        imgConfirm.setImageResource(R.drawable.has_confirm);
                    } else {
                        imgConfirm.setImageResource(R.drawable.not_confirm);
                    }
                    tvConfirm.setText(bankBean.getMsg());
                    // The same message shown to the user is also stored on the server as the
                    // binding reason.
                    setBindingReason(bankBean.getMsg());
                }
                break;
        }
    }

    /**
     * Posts the message with the current user id sent as appId; the response is ignored.
     */
    private void setBindingReason(String msg) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("bindingReason",msg);
        hashMap.put("appId",ssdManager.getUserId());
        HttpUtil.basePost(context,ConstantURL.BANK_BINDINGREASON,hashMap,false,new UpdateDataInterface(){

            @Override
            public void updateData(Object model) {

            }
        });
    }

    /**
     * Signs the four form values and opens them in SSDWebViewActivity for the actual binding; the
     * result returns to onActivityResult under request code 2.
     */
    private void submitSave() {
        // The name is URL-encoded before it goes into both the signature input and the URL, so the
        // server sees the encoded form in each; the ID and card number are used as typed.
        String userName = URLEncoder.encode(etRealName.getText().toString().trim());
        String userIdCard = etIdCard.getText().toString().trim();
        String bankNumber = etBankCard.getText().toString().trim();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("bankCard", bankNumber);
        hashMap.put("userId", ssdManager.getUserId());
        hashMap.put("idCard", userIdCard);
        hashMap.put("trueName", userName);
        //拼接aparams,同时进行url拼接
        String logic = MapUtil.getInstance().buildQueryString(hashMap);
        String time = GetTimeStemp.getStempMill();
        StringBuffer stringBuffer = new StringBuffer();
        // Signature input is the built query string, then a fixed salt, then the millisecond
        // timestamp, in that order. The same timestamp is sent in the URL so the server can
        // rebuild the hash; changing either the order or the salt breaks verification.
        stringBuffer.append(logic).append("SIGN_SALT_PLACEHOLDER").append(time);
        String aParmas = getMD5_32small.toMd5Hex(stringBuffer.toString());
        String bank_submit = ConstantURL.BANK_SUBMIT + "?bankCard=" + bankNumber + "&idCard=" + userIdCard + "&trueName=" + userName + "&userId=" + ssdManager.getUserId() + "&sign=" + aParmas + "&timestamp=" + time;
        Intent intent = new Intent(context, SSDWebViewActivity.class);
        intent.putExtra("url", bank_submit);
        intent.putExtra("title", "添加银行卡");
        startActivityForResult(intent, 2);
    }

    private void listener() {
        // 返回
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //添加银行卡
        tvAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the name and card number are required here; the ID field is not checked
                // before submission.
                if (TextUtils.isEmpty(etRealName.getText().toString())) {
                    ToastUtil.show(context, "请输入姓名!");
                } else if (TextUtils.isEmpty(etBankCard.getText().toString())) {
                    ToastUtil.show(context, "请输入银行卡号!");
                } else {
                    String mainMine = "";
                    // When isShowNext is false, both the personal-center event and the flow event
                    // are sent. When it is true, only the flow event is sent, so the flow event
                    // fires exactly once on every valid click.
                    if(!isShowNext){
                        mainMine = "GRZX-ckziliao-yinhangkatj";
                    }else{
                        mainMine = "DPLIUCHENG-yinhangkatj";
                    }
                    Commit.AgentControl(context, mainMine);
                    //流程埋点
                    if (!isShowNext) {
                        Commit.AgentControl(context, "DPLIUCHENG-yinhangkatj");
                    }
                    // Relies on the text set by initDatas or getBankBin. Card type 3 appends
                    // "信用卡", so a credit card is refused and submitSave is never reached.
                    if (tvBankName.getText().toString().trim().contains("信用卡")) {
                        ToastUtil.show(context, "本产品只允许添加储蓄卡");
                        return;
                    }
                    submitSave();
                }
            }
        });

        etBankCard.setOnFinishComposingListener(new OnFinishComposingListener() {
            @Override
            public void onFinishComposing() {
                // The first composition finish after an edit runs the lookup. Later finishes with
                // no edit in between do nothing until onTextChanged resets the flag.
                if (!isHasBankName) {
                    isHasBankName = true;
                    // An empty card number hides the bank label instead of querying.
                    if (!TextUtils.isEmpty(etBankCard.getText().toString().trim()))  {
                        tvBankName.setVisibility(View.VISIBLE);
                        //获取银行卡号
                        String bankNumber = etBankCard.getText().toString().trim();
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The system keyboard is closed before the network lookup so the bank
                        // label below is visible.
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(etBankCard.getWindowToken(), 0);
                        }
                        getBankBin(bankNumber);
                    } else {
                        tvBankName.setVisibility(View.GONE);
                    }
                }
            }
        });
        etBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit invalidates the previous lookup, so the next composition finish queries
                // again.
                if (isHasBankName) {
                    isHasBankName = false;
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //身份证号码输入框获取点击事件
        etIdCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closes the system keyboard and opens the custom one. Returning false lets the
                // EditText still handle the touch, taking focus and placing the cursor.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                util.show();
                isShow = true;
                return false;
            }
        });
        //姓名获取点击事件，隐藏键盘
        etRealName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the name or card field closes the custom keyboard so the system
                // keyboard can be used for these fields.
                if (isShow) {
                    util.hide();
                    isShow = false;
                }
                return false;
            }
        });
        //银行卡获取点击事件，隐藏键盘
        etBankCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShow) {
                    util.hide();
                    isShow = false;
                }
                return  false;
            }
        });
    }

    /**
     * Receives touches that no child view consumed, such as taps on empty areas. It closes the
     * custom keyboard and the system keyboard, then lets the default handling run.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isShow) {
            util.hide();
            isShow = false;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm.isActive() && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
    //隐藏系统软键盘
    public void hideSoftInputMethod(EditText ed){
        int currentVersion = Build.VERSION.SDK_INT;
        String methodName = null;
        Window _window = getWindow();
        // Also hides the system keyboard at window level when the screen opens, whichever branch
        // follows.
        _window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if(currentVersion >= 16){
            methodName = "setShowSoftInputOnFocus";
        }
        else if(currentVersion >= 14){
            methodName = "setSoftInputShownOnFocus";
        }

        if(methodName != null){

            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = EditText.class.getMethod(methodName,boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(ed,false);
            } catch (NoSuchMethodException e) {
                ed.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        else{
            ed.setInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * Back first closes the custom keyboard if it is open, and only a second press finishes the
     * screen. Back returns false without calling super; every other key goes to the default
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShow) {
                util.hide();
                isShow = false;
            } else {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Uses the same signing scheme as submitSave, but signs only the card number and user id. The
     * user id appears in the URL unencoded and in the same order as signed.
     */
    private void getBankBin(String bankNumber) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("bankCard", bankNumber);
        hashMap.put("userId", ssdManager.getUserId());
        //拼接aparams,同时进行url拼接
        String needEn = MapUtil.getInstance().buildQueryString(hashMap);
        String time_ = GetTimeStemp.getStempMill();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(needEn).append("SIGN_SALT_PLACEHOLDER").append(time_);
        String aparams_ = getMD5_32small.toMd5Hex(stringBuffer.toString());
        String url = ConstantURL.BANK_BIN + "?bankCard=" + bankNumber + "&userId=" + ssdManager.getUserId() + "&sign=" + aparams_ + "&timestamp=" + time_;
        HttpUtil.baseBankGet(context, url, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object model) {
                BankBinOutput bankBinInfo = GsonUtil.getClass(model.toString(), BankBinOutput.class);
                // A true code shows the bank name plus its type label: "2" is debit, "3" credit,
                // and any other type shows the name alone. A false code hides the label and toasts
                // the server's message.
                if (bankBinInfo.getCode()) {
                    tvBankName.setVisibility(View.VISIBLE);
                    String bankName = bankBinInfo.getBank_name();
                    String cardType = bankBinInfo.getCard_type();
                    if ("2".equals(cardType)) {
                        bankName = bankName + ",储蓄卡";
                    } else if ("3".equals(cardType)) {
                        bankName = bankName + ",信用卡";
                    }
                    tvBankName.setText(bankName);
                } else {
                    tvBankName.setVisibility(View.GONE);
                    ToastUtil.show(context, bankBinInfo.getMsg());
                }
            }
        });
    }
}
