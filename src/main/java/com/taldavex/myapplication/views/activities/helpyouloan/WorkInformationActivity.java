/*
 * Collects the work step of a loan application: a typed employer name plus one choice in each of
 * four option grids for career type, monthly income, payroll form and working time. initViews
 * fills the grids and wires item listeners that store a server code for each choice. It then
 * queries the saved order and, when that order already has a work unit, copies its codes back into
 * the fields and grid selections. The Next button checks all five values, records analytics events
 * after turning codes back into labels with labelOf, and posts the order, passing the returned id
 * on to OtherInformationActivity. Grid order, listener switches, labelOf code lists and restore
 * switches all depend on the same positions.
 */
package com.taldavex.myapplication.views.activities.helpyouloan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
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

import org.json.JSONException;
import org.json.JSONObject;

public class WorkInformationActivity extends BaseFActivity {
    @InjectView(R.id.gv_help_loan_work_work_type)
    NoScrollGridView gvWorkType;
    private HelpGridViewAdapter workTypeAdapter;
    /**
     * Option labels for the career grid. Their order sets the positions that the item listener,
     * the labelOf call and the restore switch map to codes, so adding or reordering an entry means
     * changing those three places together.
     */
    private List<String> workTypes = new ArrayList<>();
    @InjectView(R.id.gv_help_loan_work_mouth_money)
    NoScrollGridView gvMouthMoney;
    private HelpGridViewAdapter monthlyIncomeAdapter;
    /**
     * Six income bands, where position i corresponds to the i-th case in the income listener and
     * in the restore switch in loadOrderInfo.
     */
    private List<String> monthlyIncomes = new ArrayList<>();
    @InjectView(R.id.gv_help_loan_work_money_type)
    NoScrollGridView gvMoneyType;
    private HelpGridViewAdapter moneyTypeAdapter;
    private List<String> moneyTypes = new ArrayList<>();
    @InjectView(R.id.gv_help_loan_work_work_time)
    NoScrollGridView gvWorkTime;
    private HelpGridViewAdapter workTimeAdapter;
    private List<String> workTimes = new ArrayList<>();

    /**
     * Assigned in initViews to the latest instance and cleared in onDestroy.
     */
    public static WorkInformationActivity instance;

    /**
     * Read from the launching intent's "orderId" extra. It is sent as "orderId" when querying and
     * as "id" when saving.
     */
    private String orderId;
    /**
     * An empty string means not yet entered or chosen, and onNextClick refuses to submit while any
     * of these five is empty. workUnit holds the typed text, and the other four hold server codes
     * rather than the labels shown in the grids.
     */
    private String workUnit = "";
    private String careerType = "";
    private String monthlyIncome = "";
    private String payrollForm = "";
    private String workingTime = "";

    /**
     * Set to this activity in initViews, before any adapter is built with it or any account is
     * read through it.
     */
    private Context context26;
    private ZXApplication app;

    @InjectView(R.id.center)
    TextView tvTitle;

    @InjectView(R.id.et_help_loan_work_work_name)
    ClearEditText etWorkName;

    @InjectView(R.id.text_work)
    TextView workText;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_help_loan_work_information;
    }

    /**
     * Order matters here. context26 must be set before setupOptions builds adapters with it, and
     * the adapters must exist before the loadOrderInfo response restores selections through them.
     */
    @Override
    protected void initViews() {
        context26 = this;

        instance = this;
        app = (ZXApplication) getApplication();
        orderId = getIntent().getStringExtra("orderId");
        imgHy2.setImageDrawable(getResources().getDrawable(R.drawable.jbxx));
        imgHy3.setImageDrawable(getResources().getDrawable(R.drawable.gzxx));
        setupOptions();
        setItemClickListeners();
        loadOrderInfo();
    }

    /**
     * Appends to lists that start empty, so after one call the grids hold 5, 6, 3 and 6 options. A
     * second call would duplicate every entry and shift nothing, leaving extra cells whose
     * positions no listener case handles.
     */
    private void setupOptions(){
        tvTitle.setText("贷款申请");
        workText.setTextColor(getResources().getColor(R.color.text_black));
        workTypes.add("上班族");
        workTypes.add("公务员");
        workTypes.add("企业法人");
        workTypes.add("个体户");
        workTypes.add("自由职业");

        monthlyIncomes.add("2千以下");
        monthlyIncomes.add("2~5千");
        monthlyIncomes.add("5千~1万");
        monthlyIncomes.add("1~3万");
        monthlyIncomes.add("3~5万");
        monthlyIncomes.add("5万以上");

        moneyTypes.add("银行代发");
        moneyTypes.add("转账工资");
        moneyTypes.add("现金发放");

        workTimes.add("3月以上");
        workTimes.add("6月以上");
        workTimes.add("1年以上");
        workTimes.add("2年以上");
        workTimes.add("3年以上");
        workTimes.add("5年以上");

        // Each adapter gets its list directly, so the list order becomes the cell order that the
        // item listeners switch on.
        workTypeAdapter = new HelpGridViewAdapter(context26, workTypes);
        gvWorkType.setAdapter(workTypeAdapter);

        monthlyIncomeAdapter = new HelpGridViewAdapter(context26, monthlyIncomes);
        gvMouthMoney.setAdapter(monthlyIncomeAdapter);

        moneyTypeAdapter = new HelpGridViewAdapter(context26, moneyTypes);
        gvMoneyType.setAdapter(moneyTypeAdapter);

        workTimeAdapter = new HelpGridViewAdapter(context26, workTimes);
        gvWorkTime.setAdapter(workTimeAdapter);
    }

    @InjectView(R.id.img_hy2)
    ImageView imgHy2;

    @InjectView(R.id.img_hy3)
    ImageView imgHy3;

    /**
     * Each listener passes the tapped position to its adapter and stores the code for that
     * position, replacing any earlier tap or restored value. For example, tapping the third income
     * cell (i = 2) sets monthlyIncome to "9999".
     */
    private void setItemClickListeners(){
        gvWorkType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                workTypeAdapter.setSelection(true, i, false);
                switch (i){
                    case 0:
                        careerType = "WORKER";
                        break;
                    case 1:
                        careerType = "SERVANT";
                        break;
                    case 2:
                        careerType = "LEGAL";
                        break;
                    case 3:
                        careerType = "SELF";
                        break;
                    case 4:
                        careerType = "FREE";
                        break;
                }
            }
        });

        gvMouthMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                monthlyIncomeAdapter.setSelection(true, i, false);
                switch (i){
                    case 0:
                        monthlyIncome = "1999";
                        break;
                    case 1:
                        monthlyIncome = "4999";
                        break;
                    case 2:
                        monthlyIncome = "9999";
                        break;
                    case 3:
                        monthlyIncome = "29999";
                        break;
                    case 4:
                        monthlyIncome = "49999";
                        break;
                    case 5:
                        monthlyIncome = "59999";
                        break;
                }
            }
        });

        gvMoneyType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                moneyTypeAdapter.setSelection(true, i, false);
                switch (i){
                    case 0:
                        payrollForm = "BANK";
                        break;
                    case 1:
                        payrollForm = "TRANSFER";
                        break;
                    case 2:
                        payrollForm = "PAYMENT";
                        break;
                }
            }
        });

        gvWorkTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping "1年以上" (i = 2) stores "13", and loadOrderInfo maps "13" back to position
                // 2 when restoring.
                workTimeAdapter.setSelection(true, i, false);
                switch (i){
                    case 0:
                        workingTime = "4";
                        break;
                    case 1:
                        workingTime = "7";
                        break;
                    case 2:
                        workingTime = "13";
                        break;
                    case 3:
                        workingTime = "25";
                        break;
                    case 4:
                        workingTime = "37";
                        break;
                    case 5:
                        workingTime = "61";
                        break;
                }
            }
        });


    }

    /**
     * Posts the five work values, the order id and the account's user id and phone, and passes
     * op_type from the launching intent through as operationType. On success the reply must
     * contain an "id" field, or getString throws JSONException. That returned id, not orderId,
     * goes to OtherInformationActivity together with the same op_type.
     */
    private void submitWorkInfo(){
        UACountUtil.trackEvent("1050121011110", "", "工作信息页的下一步", this);
        HashMap<String, String> params = new HashMap<>();
        params.put("infoType", "WORK");
        params.put("appUserId", Utility.getAccount(context26).getUserId());
        params.put("appPhoneNumber", Utility.getAccount(context26).getPhone());
        params.put("id", orderId);
        params.put("workUnit", workUnit);
        params.put("careerType", careerType);
        params.put("monthlyIncome", monthlyIncome);
        params.put("payrollForm", payrollForm);
        params.put("workingTime", workingTime);
        params.put("operationType", getIntent().getStringExtra("op_type"));
        MyLog.debug("工作信息请求参数：" + params.toString());
        OkHttpClientUtils.postWithCallback(WorkInformationActivity.this, "https://api.service.example/mapi/bslend/order/save.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onError(String result) {

            }

            @Override
            public void onResponse(String result) throws JSONException {

                MyLog.debugDefault("请求工作信息结果；" + result);

                JSONObject loanOfferData = new JSONObject(result);
                Intent intent = new Intent(context26, OtherInformationActivity.class);
                intent.putExtra("orderId", loanOfferData.getString("id"));
                intent.putExtra("op_type", getIntent().getStringExtra("op_type"));
                startActivity(intent);
            }
        });

    }

    /**
     * Finishes the activity. Choices on this screen reach the server only through submitWorkInfo,
     * so leaving here keeps nothing that was not already saved.
     */
    @OnClick(R.id.back)
    public void onBackClick(){
        finish();

    }

    /**
     * Clears the static reference only if it still points here, so destroying an older instance
     * does not wipe a newer one that initViews has already assigned.
     */
    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the name field first so the check and the request both use the current text. The
     * checks run in a fixed order and only the first missing value is reported; with a name and
     * career type set but no income, only the income prompt appears and nothing is sent. Analytics
     * events fire only after all five checks pass, just before the save request.
     */
    @OnClick(R.id.gv_help_loan_work_sub)
    public void onNextClick(){

        workUnit = etWorkName.getText().toString();
        if(TextUtils.isEmpty(workUnit)){
            ToastUtil.show2(context26, "请输入单位名称");
        }else if(TextUtils.isEmpty(careerType)){
            ToastUtil.show2(context26, "请选择单位类型");
        }else if(TextUtils.isEmpty(monthlyIncome)){
            ToastUtil.show2(context26, "请选择月收入！");
        }else if(TextUtils.isEmpty(payrollForm)){
            ToastUtil.show2(context26, "请选择工资发放形式！");
        }else if(TextUtils.isEmpty(workingTime)){
            ToastUtil.show2(context26, "请选择工作时间！");
        }else{
            MobclickAgent.onEvent(this, Constant.uaPrefix + "BND-apply-job");
            // These log helpers receive the grid labels for the stored server codes. A value that
            // matches none of their cases is logged with the method's default code and the value
            // unchanged.
            logCareerType(labelOf(careerType, workTypes, "WORKER", "SERVANT", "LEGAL", "SELF", "FREE"));
            logMonthlyIncome(labelOf(monthlyIncome, monthlyIncomes, "1999", "4999", "9999", "29999", "49999", "59999"));
            logPayrollForm(labelOf(payrollForm, moneyTypes, "BANK", "TRANSFER", "PAYMENT"));
            logWorkingTime(labelOf(workingTime, workTimes, "4", "7", "13", "25", "37", "61"));
            UACountUtil.trackEvent("1050402000000"
                    , ConstantUA.loanApply3Ua
                    , "下一步", context26);
            submitWorkInfo();
        }
    }

    /**
     * Activity.onTouchEvent only receives touches that no view consumed, so tapping empty space
     * hides the keyboard of the focused field. Calling super keeps the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {//获取屏幕点击事件
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//表示输入法
        View focusedView = getCurrentFocus();
        if (imm.isActive() && focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }//软键盘强制隐藏
        return super.onTouchEvent(event);//保证控件仍正常运作
    }


    /**
     * Finds the index of code in codes and returns the label at the same index in labels, so codes
     * must be listed in the same order as the grid entries. For example, "9999" sits at index 2 of
     * the income codes, giving "5千~1万". A code that matches nothing, such as an unexpected value
     * restored from the server, is returned unchanged.
     */
    private String labelOf(String code, List<String> labels, String... codes) {
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                return labels.get(i);
            }
        }
        return code;
    }

    /**
     * Picks an event id from the career label. The default equals the first case's id, so an
     * unmatched label is recorded under that id with its own text. Only the last option's label is
     * replaced before sending.
     */
    public void logCareerType(String param) {

        String uaCode = "1050303000000";
        switch (param) {
            case "上班族":
                uaCode = "1050303000000";
                break;

            case "公务员":
                uaCode = "1050401010000";
                break;

            case "个体户":
                uaCode = "1050401020000";
                break;

            case "企业法人":
                uaCode = "1050401030000";
                break;

            case "自由职业":
                param = "自有职业者";
                uaCode = "1050401040000";
                break;

        }

        UACountUtil.trackEvent(uaCode, ConstantUA.loanApply3Ua, param, context26);
    }

    /**
     * Maps each income label to its own event id and sends a rewritten text with a prefix. An
     * unmatched label keeps the first band's id and is sent unchanged.
     */
    public void logMonthlyIncome(String param) {

        String uaCode = "1050401050000";
        switch (param) {
            case "2千以下":
                param = "月收入2千以下";
                uaCode = "1050401050000";
                break;

            case "2~5千":
                param = "月收入2-5千";
                uaCode = "1050401060000";
                break;

            case "5千~1万":
                param = "月收入5千-1万";
                uaCode = "1050401070000";
                break;

            case "1~3万":
                param = "月收入1-3万";
                uaCode = "1050401080000";
                break;

            case "3~5万":
                param = "月收入3-5万";
                uaCode = "1050401090000";
                break;

            case "5万以上":
                param = "月收入5万以上";
                uaCode = "1050401100000";
                break;

        }

        UACountUtil.trackEvent(uaCode, ConstantUA.loanApply3Ua, param, context26);
    }

    /**
     * Follows the same pattern with three labels, which are sent unchanged; only the event id
     * differs.
     */
    public void logPayrollForm(String param) {

        String uaCode = "1050401110000";
        switch (param) {
            case "银行代发":
                uaCode = "1050401110000";
                break;

            case "转账工资":
                uaCode = "1050401120000";
                break;

            case "现金发放":
                uaCode = "1050401130000";
                break;

        }

        UACountUtil.trackEvent(uaCode, ConstantUA.loanApply3Ua, param, context26);
    }

    /**
     * Follows the same pattern as logMonthlyIncome with a work-time prefix on the sent text.
     * Unmatched labels use the first option's id.
     */
    public void logWorkingTime(String param) {

        String uaCode = "1050401140000";
        switch (param) {
            case "3月以上":
                param = "工作时间 3个月以上";
                uaCode = "1050401140000";
                break;

            case "6月以上":
                param = "工作时间6个月以上";
                uaCode = "1050401150000";
                break;

            case "1年以上":
                param = "工作时间 一年以上";
                uaCode = "1050401160000";
                break;

            case "2年以上":
                param = "工作时间 2以上";
                uaCode = "1050401170000";
                break;

            case "3年以上":
                param = "工作时间 3年以上";
                uaCode = "1050401180000";
                break;

            case "5年以上":
                param = "工作时间 5年以上";
                uaCode = "1050401190000";
                break;

        }

        UACountUtil.trackEvent(uaCode, ConstantUA.loanApply3Ua, param, context26);
    }

    /**
     * Queries the work part of this order and restores the form from it. Fields are filled only
     * when the saved work unit is non-empty, and the four codes are then copied straight into the
     * fields, so Next passes validation without retapping.
     */
    public void loadOrderInfo(){
        HashMap<String, String> params = new HashMap<>();
        params.put("infoType", "WORK");
        params.put("appUserId", Utility.getAccount(context26).getUserId());
        params.put("appPhoneNumber", Utility.getAccount(context26).getPhone());
        params.put("orderId", orderId);

        OkHttpClientUtils.getWithCallback(WorkInformationActivity.this, "https://api.service.example/mapi/bslend/order/query.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onError(String result) {

            }

            @Override
            public void onResponse(String result) throws JSONException {
                MyLog.debugDefault("工作信息信息请求结果：" + result);
                // The query reply is parsed with fastjson into ApplicateState, while the save
                // reply is read with org.json.
                ApplicateState applicateState = com.alibaba.fastjson.JSONObject.parseObject(result, ApplicateState.class);


                if(!TextUtils.isEmpty(applicateState.getWorkUnit())){
                    etWorkName.setText(applicateState.getWorkUnit());
                    etWorkName.setSelection(etWorkName.getText().toString().length());
                    // Codes are copied as received. A code that none of the switches below match
                    // leaves its grid without a highlighted cell, but the field is non-empty and
                    // Next would still submit it.
                    careerType = applicateState.getCareerType();
                    monthlyIncome = applicateState.getMonthlyIncome();
                    payrollForm = applicateState.getPayrollForm();
                    workingTime = applicateState.getWorkingTime();
                    // Each switch reverses an item listener, mapping a code back to the grid
                    // position that produces it. For example, workingTime "13" selects position 2,
                    // the "1年以上" cell.
                    switch (careerType){
                        case "WORKER":
                            workTypeAdapter.setSelection(true, 0, false);
                            break;
                        case "SERVANT":
                            workTypeAdapter.setSelection(true, 1, false);
                            break;
                        case "LEGAL":
                            workTypeAdapter.setSelection(true, 2, false);
                            break;
                        case "SELF":
                            workTypeAdapter.setSelection(true, 3, false);
                            break;
                        case "FREE":
                            workTypeAdapter.setSelection(true, 4, false);
                            break;
                    }

                    switch (monthlyIncome){
                        case "1999":
                            monthlyIncomeAdapter.setSelection(true, 0, false);
                            break;
                        case "4999":
                            monthlyIncomeAdapter.setSelection(true, 1, false);
                            break;
                        case "9999":
                            monthlyIncomeAdapter.setSelection(true, 2, false);
                            break;
                        case "29999":
                            monthlyIncomeAdapter.setSelection(true, 3, false);
                            break;
                        case "49999":
                            monthlyIncomeAdapter.setSelection(true, 4, false);
                            break;
                        case "59999":
                            monthlyIncomeAdapter.setSelection(true, 5, false);
                            break;
                    }

                    switch (payrollForm){
                        case "BANK":
                            moneyTypeAdapter.setSelection(true, 0, false);
                            break;
                        case "TRANSFER":
                            moneyTypeAdapter.setSelection(true, 1, false);
                            break;
                        case "PAYMENT":
                            moneyTypeAdapter.setSelection(true, 2, false);
                            break;
                    }

                    switch (workingTime){
                        case "4":
                            workTimeAdapter.setSelection(true, 0, false);
                            break;
                        case "7":
                            workTimeAdapter.setSelection(true, 1, false);
                            break;
                        case "13":
                            workTimeAdapter.setSelection(true, 2, false);
                            break;
                        case "25":
                            workTimeAdapter.setSelection(true, 3, false);
                            break;
                        case "37":
                            workTimeAdapter.setSelection(true, 4, false);
                            break;
                        case "61":
                            workTimeAdapter.setSelection(true, 5, false);
                            break;
                    }

                }
            }
        });
    }
}
