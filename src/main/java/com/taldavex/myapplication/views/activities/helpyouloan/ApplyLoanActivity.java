/*
 * Screen where the user enters a loan amount, picks a term and a purpose from two grids, and
 * submits them as a LOAN order. initViews reads orderId and op_type from the intent, fills both
 * grids, sets item listeners that turn a grid position into the code sent to the server, and
 * queries the existing order so saved values refill the form. The fields loanTerm and loanUse are
 * shared by the grid listeners, the order query and submission, and an empty string means nothing
 * has been chosen. clickSub validates the input, reports analytics events and calls
 * submitLoanOrder. A successful save opens BasicInformationActivity with the returned id.
 */
package com.taldavex.myapplication.views.activities.helpyouloan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.Constant;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ApplicateState;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.helpyouloan.Adapter.HelpGridViewAdapter;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请贷款
 */

public class ApplyLoanActivity extends BaseFActivity {
    private ZXApplication app;
    /**
     * Static handle to the most recently created screen. It is set in initViews and cleared in
     * onDestroy only while it still points to that same instance.
     */
    public static ApplyLoanActivity instance = null;
    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.text_loan)
    TextView loanText;
    @InjectView(R.id.et_help_loan_apply_loan_money)
    ClearEditText etLoanMoney;
    @InjectView(R.id.gv_help_loan_apply_loan_data)
    NoScrollGridView gvLoanData;
    @InjectView(R.id.gv_help_loan_apply_loan_use)
    NoScrollGridView gvLoanUse;
    @InjectView(R.id.rl_help_apply_nativie)
    RelativeLayout rlNative;
    /**
     * Holds this activity and is assigned first in initViews, because the adapters, toasts and
     * analytics calls all read it.
     */
    private Context context20;
    private HelpGridViewAdapter loanTermAdapter;
    /**
     * The order of the labels is the grid position that the switch statements in initListeners and
     * loadOrder map to codes. Reordering this list requires changing both switches.
     */
    private List<String> loanTermList = new ArrayList<>();
    private HelpGridViewAdapter loanUseAdapter;
    private List<String> loanUseList = new ArrayList<>();

    private String orderId;
    private String loanTerm = "";//期限(月数),3、6、9、12、24,25表示24个月以上
    private String loanUse = "";//用途:DAILY 日常消费、BUY_CAR 购车、PURCHASE 购房、EDUCATION 教育培训、SHORT_TERM 短期周转、OTHER 其他
    private String loanAmount = "";//金额
    /**
     * Sent with both the save request and the next screen. An op_type extra replaces it in
     * initViews.
     */
    private String operationType = "SAVE";//动作类型,默认SAVE

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_loan_apply;
    }

    /**
     * The order of steps matters. The adapters must exist before the listeners use them and before
     * the loadOrder callback calls setSelection on them.
     */
    @Override
    protected void initViews() {
        context20 = this;
        instance = this;
        app = (ZXApplication) getApplication();
        // A missing orderId becomes "", so loadOrder and submitLoanOrder always put a non-null id.
        // op_type replaces the SAVE default only when the intent carries one.
        // the order id may arrive as an int or as a String extra
        Object orderIdExtra = getIntent().getExtras() != null ? getIntent().getExtras().get("orderId") : null;
        // String.valueOf turns an int extra into text, for example 42 becomes "42". A String extra
        // passes through unchanged.
        orderId = orderIdExtra != null ? String.valueOf(orderIdExtra) : null;
        if (orderId == null) {
            orderId = "";
        }
        if (getIntent().getStringExtra("op_type") != null) {
            operationType = getIntent().getStringExtra("op_type");
        }
        initGridViews();
        initListeners();
        loadOrder();
    }

    /**
     * Both grids start with no cell selected, and loanTerm and loanUse stay empty until the user
     * taps a cell or loadOrder restores saved values.
     */
    private void initGridViews() {
        tvTitle.setText("贷款申请");
        loanText.setTextColor(getResources().getColor(R.color.text_black));

        loanTermList.add("3个月");
        loanTermList.add("6个月");
        loanTermList.add("9个月");
        loanTermList.add("12个月");
        loanTermList.add("24个月");
        loanTermList.add("24个月以上");

        loanUseList.add("日常消费");
        loanUseList.add("购车");
        loanUseList.add("购房");
        loanUseList.add("教育培训");
        loanUseList.add("短期周转");
        loanUseList.add("其他");

        loanTermAdapter = new HelpGridViewAdapter(context20, loanTermList);
        gvLoanData.setAdapter(loanTermAdapter);
        loanUseAdapter = new HelpGridViewAdapter(context20, loanUseList);
        gvLoanUse.setAdapter(loanUseAdapter);
    }

    private void initListeners() {
        gvLoanData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped cell is marked in the adapter before its position is turned into a
                // code.
                loanTermAdapter.setSelection(true, position, false);
                // The position follows loanTermList. For example, position 3 ("12个月") stores "12",
                // and position 5 ("24个月以上") stores "25". Positions outside 0–5 leave loanTerm
                // unchanged.
                switch (position) {
                    case 0:
                        loanTerm = "3";//期限

                        break;
                    case 1:
                        loanTerm = "6";

                        break;
                    case 2:
                        loanTerm = "9";

                        break;
                    case 3:
                        loanTerm = "12";

                        break;
                    case 4:
                        loanTerm = "24";

                        break;
                    case 5:
                        loanTerm = "25";

                        break;
                }
            }
        });
        gvLoanUse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position follows loanUseList. For example, position 1 ("购车") stores BUY_CAR,
                // and position 4 ("短期周转") stores SHORT_TERM.
                loanUseAdapter.setSelection(true, position, false);
                switch (position) {
                    case 0:
                        loanUse = "DAILY";
                        break;
                    case 1:
                        loanUse = "BUY_CAR";
                        break;
                    case 2:
                        loanUse = "PURCHASE";
                        break;
                    case 3:
                        loanUse = "EDUCATION";
                        break;
                    case 4:
                        loanUse = "SHORT_TERM";
                        break;
                    case 5:
                        loanUse = "OTHER";
                        break;
                }
            }
        });
        etLoanMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                etLoanMoney.getText().toString();
            }
        });
    }

    /**
     * 上报所选期限的统计事件
     *
     * @param loanTerm 文字
     */
    public void countLoanTerm(String loanTerm) {
        // eTrack starts at the code for the first label. Any text that is not one of the six
        // labels therefore keeps this default and is reported under it.
        String eTrack = "1050202010000";
        switch (loanTerm) {
            case "3个月":
                eTrack = "1050202010000";
                break;
            case "6个月":
                eTrack = "1050202020000";
                break;
            case "9个月":
                eTrack = "1050202030000";
                break;
            case "12个月":
                eTrack = "1050202040000";
                break;
            case "24个月":
                eTrack = "1050202050000";
                break;
            case "24个月以上":
                eTrack = "1050202060000";
                break;
            default:
                break;
        }
        // The label itself is sent as the event text, along with the code picked by the switch.
        UACountUtil.trackEvent(eTrack, ConstantUA.loanApply1Ua, loanTerm,
                context20);
    }

    /**
     * 上报所选用途的统计事件
     *
     * @param loanUse 文字
     */
    public void countLoanUse(String loanUse) {
        // As in countLoanTerm, text that matches none of the six purpose labels keeps this default
        // code.
        String eTrack = "1050202070000";
        switch (loanUse) {
            case "日常消费":
                eTrack = "1050202070000";
                break;
            case "购车":
                eTrack = "1050202080000";
                break;
            case "购房":
                eTrack = "1050202090000";
                break;
            case "教育培训":
                eTrack = "1050202100000";
                break;
            case "短期周转":
                eTrack = "1050202110000";
                break;
            case "其他":
                eTrack = "1050202120000";
                break;
            default:
                break;
        }
        UACountUtil.trackEvent(eTrack, ConstantUA.loanApply1Ua, loanUse,
                context20);
    }

    /**
     * Sends the current amount, term, purpose, order id and operation type as form parameters. The
     * id is "" when the screen was opened without an orderId. The call only reads the fields, so
     * clickSub must validate them first.
     */
    private void submitLoanOrder() {
        UACountUtil.trackEvent("1050121011000", "", "申请借款页的下一步",
                this);
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("infoType", "LOAN");//信息类型
        mapParams.put("appUserId", Utility.getAccount(context20).getUserId());
        mapParams.put("appPhoneNumber", Utility.getAccount(context20).getPhone());
        mapParams.put("loanAmount", loanAmount);//金额
        mapParams.put("loanTerm", loanTerm);//期限
        mapParams.put("loanUse", loanUse);//用途
        mapParams.put("id", orderId);
        mapParams.put("operationType", operationType);//动作类型
        MyLog.debug("请求参数：" + mapParams.toString());
        OkHttpClientUtils.postWithCallback(this, "https://api.loan-service.example/mapi/bslend/order/save.json", mapParams, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                MyLog.debugDefault("申请借款结果：" + response);
                // getString throws JSONException when the response has no "id" key. onResponse
                // declares this exception and passes it on to OkHttpClientUtils.
                JSONObject jsonObject = new JSONObject(response);
                Intent intent = new Intent(context20, BasicInformationActivity.class);
                intent.putExtra("orderId", jsonObject.getString("id"));
                // The same operation type is passed on, so the next step of the flow runs with the
                // value this screen received or defaulted to.
                intent.putExtra("op_type", operationType);
                startActivity(intent);
            }

            // Nothing happens in this callback, so after a failed save the user stays on this
            // screen with the form unchanged.
            @Override
            public void onError(String response) {

            }
        });
    }

    @OnClick(R.id.back)
    public void clickBack() {
       finish();
    }

    @OnClick(R.id.tv_help_loan_apply_sub)
    public void clickSub() {
        // The amount is read here rather than on every keystroke, so what is submitted is whatever
        // the field holds at the moment of the tap.
        loanAmount = etLoanMoney.getText().toString();
        etLoanMoney.clearFocus();
        String message = "";
        // The checks run in order, and the first failure shows a toast and returns without
        // submitting. For example, "15050" fails the multiple-of-100 check (remainder 50). "9900"
        // passes that check but fails the range check, which accepts 10000 through 5000000
        // inclusive. "20000" passes all three.
        if (TextUtils.isEmpty(loanAmount)) {
            message = "请输入贷款金额！";
            ToastUtil.show2(context20, message);
            return;
        } else if (Integer.valueOf(loanAmount) % 100 != 0) {
            message = "请输入100的整数倍金额！";
            ToastUtil.show2(context20, message);
            return;
        } else if (Integer.valueOf(loanAmount) < 10000 || Integer.valueOf(loanAmount) > 5000000) {
            message = "贷款金额必须在10,000～5,000,000之间";
            ToastUtil.show2(context20, message);
            return;
        }
        // Term and purpose are checked only after the amount passes, so at most one message
        // appears per tap.
        if (TextUtils.isEmpty(loanTerm)) {
            message = "请选择期限！";
            ToastUtil.show2(context20, message);
            return;
        }
        if (TextUtils.isEmpty(loanUse)) {
            message = "请选择用途！";
            ToastUtil.show2(context20, message);
            return;
        }

        // The analytics events are sent only once all checks have passed, just before the request
        // goes out.
        countLoanTerm(loanTerm);
        countLoanUse(loanUse);
        UACountUtil.trackEvent("1050203000000", ConstantUA.loanApply1Ua, "下一步",
                context20);
        MobclickAgent.onEvent(ApplyLoanActivity.this, Constant.uaPrefix + "BND-apply-quest");
        submitLoanOrder();
    }

    @OnClick(R.id.img_help_apply_clear)
    public void clickClear() {
        // Hiding the view with GONE also removes the space it took in the layout.
        rlNative.setVisibility(View.GONE);
    }

    /**
     * Activity.onTouchEvent runs only for touches that no child view handled. Tapping empty space
     * therefore closes the keyboard for whichever view has focus.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        }
        // The event is still passed to the base class, so hiding the keyboard does not change how
        // the touch is handled.
        return super.onTouchEvent(event);
    }

    /**
     * Fetches the order identified by orderId for the current account and refills the form from
     * it. The refill happens only when the saved purpose is non-empty, so a new or empty order
     * leaves the defaults in place.
     */
    public void loadOrder() {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("infoType", "LOAN");//信息类型
        mapParams.put("orderId", orderId);
        mapParams.put("appUserId", Utility.getAccount(context20).getUserId());
        mapParams.put("appPhoneNumber", Utility.getAccount(context20).getPhone());
        OkHttpClientUtils.getWithCallback(this, "https://api.loan-service.example/mapi/bslend/order/query.json", mapParams, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                MyLog.debugDefault("申请查询请求结果：" + response);
                // The response is mapped onto ApplicateState with fastjson, and only its amount,
                // term and purpose are used below.
                ApplicateState loanOrderInfo = com.alibaba.fastjson.JSONObject.parseObject(response, ApplicateState.class);
                if (!TextUtils.isEmpty(loanOrderInfo.getLoanUse())) {
                    // The "" prefix turns the amount into text. Moving the cursor to the end of
                    // the field lets the user continue typing after the restored digits.
                    etLoanMoney.setText("" + loanOrderInfo.getLoanAmount());
                    etLoanMoney.setSelection(etLoanMoney.getText().toString().length());
                    // Both codes are copied into the fields, so clickSub passes its selection
                    // checks without the user tapping the grids again.
                    loanTerm = loanOrderInfo.getLoanTerm();//期限
                    loanUse = loanOrderInfo.getLoanUse();//用途
                    // This maps each code back to the same position that initListeners turns into
                    // that code, for example "25" to position 5. A code outside the list sets the
                    // field but highlights no cell.
                    switch (loanOrderInfo.getLoanTerm()) {
                            case "3":
                                loanTermAdapter.setSelection(true, 0, false);
                                break;
                            case "6":
                                loanTermAdapter.setSelection(true, 1, false);
                                break;
                            case "9":
                                loanTermAdapter.setSelection(true, 2, false);
                                break;
                            case "12":
                                loanTermAdapter.setSelection(true, 3, false);
                                break;
                            case "24":
                                loanTermAdapter.setSelection(true, 4, false);
                                break;
                            case "25":
                                loanTermAdapter.setSelection(true, 5, false);
                                break;
                        }
                        // The reverse of the purpose listener, for example "EDUCATION" to position
                        // 3.
                        switch (loanOrderInfo.getLoanUse()) {
                            case "DAILY":
                                loanUseAdapter.setSelection(true, 0, false);
                                break;
                            case "BUY_CAR":
                                loanUseAdapter.setSelection(true, 1, false);
                                break;
                            case "PURCHASE":
                                loanUseAdapter.setSelection(true, 2, false);
                                break;
                            case "EDUCATION":
                                loanUseAdapter.setSelection(true, 3, false);
                                break;
                            case "SHORT_TERM":
                                loanUseAdapter.setSelection(true, 4, false);
                                break;
                            case "OTHER":
                                loanUseAdapter.setSelection(true, 5, false);
                                break;
                        }
                }
            }

            // On failure nothing is changed and the form stays at its initial empty state.
            @Override
            public void onError(String response) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer instance that has already replaced this one as the static
        // handle.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
