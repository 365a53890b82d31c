/*
 * Runs the loan application's supplementary page: the user picks social insurance, housing fund,
 * credit record, credit card, housing and vehicle situations in option grids, fills property and
 * vehicle details through wheel dialogs, then submits. Grid taps store server codes in String
 * fields at once, while the wheel dialogs write labels into TextViews that are turned into codes
 * only when submit is pressed. On start it builds grids and wheels, wires listeners, requests
 * saved answers to prefill the page and loads provinces from a local greenDAO database. Submit
 * validates in a fixed order, logs analytics events and posts everything with the order id.
 */
package com.taldavex.myapplication.views.activities.helpyouloan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.Constant;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.greendao.gen.ProvinceDao;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ApplicateState;
import com.taldavex.myapplication.models.HYLCity;
import com.taldavex.myapplication.models.Province;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.GreenDaoUtils;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.helpyouloan.Adapter.HelpGridViewAdapter;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.AnimCheckBox;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.WheelView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 *  其他信息补充
 */
public class OtherInformationActivity extends BaseFActivity {

    @InjectView(R.id.tv_submit_apply)
    TextView tvSubApply;

    @InjectView(R.id.center)
    TextView tvTitle;

    @InjectView(R.id.text_extra)
    TextView extraText;

    @InjectView(R.id.gv_help_loan_other_sb)
    NoScrollGridView gvSB;

    @InjectView(R.id.gv_help_loan_other_gjj)
    NoScrollGridView gvGJJ;

    @InjectView(R.id.gv_help_loan_other_grxy)
    NoScrollGridView gvGRXY;

    @InjectView(R.id.gv_help_loan_other_fcqk)
    NoScrollGridView gvFCQK;

    @InjectView(R.id.gv_help_loan_other_ccqk)
    NoScrollGridView gvCCQK;

    @InjectView(R.id.gv_help_loan_other_creditcard)
    NoScrollGridView gvCreditcard;

    @InjectView(R.id.tv_help_loan_other_house_area)
    TextView tvHouseAre;

    @InjectView(R.id.tv_help_loan_other_house_people)
    TextView tvHousePeople;

    @InjectView(R.id.tv_help_loan_house_ifdy)
    TextView houseIfDy;

    @InjectView(R.id.tv_help_loan_house_state)
    TextView houseState;

    @InjectView(R.id.tv_help_loan_car_buystate)
    TextView carBuyState;

    @InjectView(R.id.tv_help_loan_car_buytime)
    TextView carBuyTime;

    @InjectView(R.id.tv_help_loan_car_ifdy)
    TextView carIfDy;

    @InjectView(R.id.et_help_loan_other_car_num)
    EditText etCarNum;

    @InjectView(R.id.ab_help_loan_other)
    AnimCheckBox abOther;

    @InjectView(R.id.img_hy2)
    ImageView imgHy2;

    @InjectView(R.id.img_hy3)
    ImageView imgHy3;

    @InjectView(R.id.img_hy4)
    ImageView imgHy4;

    /**
     * Grid labels. Each list's order must match the position switch in its grid listener, the
     * codes passed to labelOf and the index switches in loadApplyInfo, because position i stands
     * for the i-th code in all of them.
     */
    private List<String> socialOptions = new ArrayList<>();
    private List<String> fundOptions = new ArrayList<>();
    private List<String> creditOptions = new ArrayList<>();

    private List<String> houseOptions = new ArrayList<>();
    private List<String> carOptions = new ArrayList<>();
    /**
     * Declared as ArrayList because showOptionDialog takes one. The other picker lists are
     * declared as List and cast at the call sites, and that cast works because each of them is
     * created as an ArrayList.
     */
    private ArrayList<String> peopleOptions = new ArrayList<>();

    /**
     * Index last reported by the shared single-choice wheel while its dialog is open; -1 means no
     * selection has been reported since the dialog opened.
     */
    private int selectedIndex = -1;

    /**
     * Server codes for the grid answers. An empty string means not yet chosen, and that is exactly
     * what the submit checks test with TextUtils.isEmpty.
     */
    private String fundSituation = "";
    private String socialSituation = "";
    private String creditSituation = "";
    private String houseSituation = "";

    //车产
    private String vehicleSituation = "";
    /**
     * Property and vehicle detail codes. They are derived from the picker TextViews and the plate
     * field only inside the submit listener, so they stay empty until the first submit attempt.
     */
    private String propertyAddress = "";
    private String propertyPerson = "";
    private String houseStatus = "";
    private String propertyMortgage = "";
    private String vehiclePay = "";
    private String vehicleBuytime = "";
    private String vehicleMortgage = "";
    private String licencePlate = "";

    /**
     * YES or NO from the credit-card grid.
     */
    private String haveCredit = "";

    /**
     * Activity context, assigned first in initViews because initViews18 already uses it for the
     * inflater and the adapters; it also serves dialogs, toasts and analytics.
     */
    private Context context23;

    private ZXApplication app;

    @InjectView(R.id.ll_help_loan_other_house)
    LinearLayout llHouse;

    @InjectView(R.id.ll_help_loan_other_car)
    LinearLayout llCar;

    /**
     * Order id from the launching intent's orderId extra. The load request sends it as orderId and
     * the save request sends it as id.
     */
    private String orderId;

    private GreenDaoUtils greenDaoUtils;
    private ProvinceDao provinceDao;

    /**
     * Province and city labels read from the wheels when the address dialog is confirmed.
     */
    private String selectedProvince = "";
    private String selectedCity = "";

    /**
     * provinces holds the level-1 rows loaded once in initViews; cities holds the child rows of
     * the province last passed to loadCities and is replaced on every call.
     */
    List<Province> provinces;
    List<Province> cities;

    /**
     * Wheels inside popupView. mainWheel lists provinceNames and subWheel lists cityNames;
     * childWheel is hidden in initViews18, so the address picker has only two levels.
     */
    private WheelView mainWheel;
    private WheelView subWheel;
    private WheelView childWheel;
    private View popupView;
    private List<String> provinceNames = new ArrayList<>();
    private List<String> cityNames = new ArrayList<>();
    private List<HYLCity> hyCities = new ArrayList<>();
    private List<List<HYLCity>> cityGroups = new ArrayList<>();

    private HelpGridViewAdapter socialAdapter;
    private HelpGridViewAdapter fundAdapter;
    private HelpGridViewAdapter creditAdapter;
    private HelpGridViewAdapter houseAdapter;
    private HelpGridViewAdapter carAdapter;
    private HelpGridViewAdapter creditCardAdapter;

    /**
     * One wheel and its container view are shared by every single-choice dialog; showOptionDialog
     * swaps in the item list and the select listener each time it opens.
     */
    private WheelView basicWheel;
    private View basicView;
    private List<String> houseStateOptions = new ArrayList<>();
    private List<String> houseIfDyOptions = new ArrayList<>();
    private List<String> carBuyStateOptions = new ArrayList<>();
    private List<String> carBuyTimeOptions = new ArrayList<>();
    private List<String> carIfDyOptions = new ArrayList<>();
    private List<String> creditCardOptions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_loan_other_information;
    }

    /**
     * Order matters here. initViews18 creates the wheels and adapters that setListeners and the
     * province loading use, and provinceDao must exist before loadCities can query it.
     */
    @Override
    protected void initViews() {
        context23 = this;
        app = (ZXApplication) getApplication();
        // getStringExtra returns null when the extra is absent, and that null is then put into
        // both request maps.
        orderId = getIntent().getStringExtra("orderId");
        imgHy2.setImageDrawable(getResources().getDrawable(R.drawable.jbxx));
        imgHy3.setImageDrawable(getResources().getDrawable(R.drawable.gzxx));
        imgHy4.setImageDrawable(getResources().getDrawable(R.drawable.bcxx));

        initViews18();

        setListeners();

        // Starts the request for saved answers. Its callback only touches grids, text views and
        // fields that are already set up by the calls above.
        loadApplyInfo();

        // Opens the city database by name. The DAO from its session serves this province query and
        // every later city query in loadCities.
        greenDaoUtils = new GreenDaoUtils(this, "cities.db");
        provinceDao = greenDaoUtils.getDaoSession().getProvinceDao();

        // 查询一级地区
        provinces = provinceDao.queryBuilder().where(ProvinceDao.Properties.level.eq(1)).list();

        for (int i = 0; i < provinces.size(); i++)
        {
            provinceNames.add(provinces.get(i).getName());
        }

        mainWheel.setWheelItemList(provinceNames);

        // Loads the first province's cities so the sub wheel matches the main wheel's starting
        // position. provinces.get(0) requires the query above to return at least one row.
        loadCities(provinces.get(0).getCode());
    }

    /**
     * Fills each option list in the order its grid listener maps positions to codes, then builds
     * the grid adapters and inflates the two dialog layouts. The inflated views are not attached
     * to the page here; they are handed to dialogs later and reused on every opening.
     */
    private void initViews18() {
        tvTitle.setText("贷款申请");
        extraText.setTextColor(getResources().getColor(R.color.text_black));

        //社保
        socialOptions.add("连续缴纳≥6个月");
        socialOptions.add("连续缴纳＜6个月");
        socialOptions.add("无社保");

        //公积金
        fundOptions.add("连续缴纳≥6个月");
        fundOptions.add("连续缴纳＜6个月");
        fundOptions.add("无公积金");

        //个人信用
        creditOptions.add("有信用记录无逾期");
        creditOptions.add("有信用记录有逾期");
        creditOptions.add("无信用卡或贷款");

        //房产
        houseOptions.add("租房");
        houseOptions.add("有房产");
        houseOptions.add("集体宿舍");
        houseOptions.add("亲戚家里");
        houseOptions.add("其他");

        //车产
        carOptions.add("租借");
        carOptions.add("本人购置");
        carOptions.add("其他");

        // Owner labels; on submit they become SE, SP and PA in this order.
        peopleOptions.add("本人");
        peopleOptions.add("配偶");
        peopleOptions.add("父母");

        //全款按揭
        houseStateOptions.add("全款");
        houseStateOptions.add("按揭");
        houseStateOptions.add("其他");

        //是否可抵押
        houseIfDyOptions.add("可考虑");
        houseIfDyOptions.add("不考虑");

        //全款按揭
        carBuyStateOptions.add("全款");
        carBuyStateOptions.add("按揭");
        carBuyStateOptions.add("其他");

        //满三个月
        carBuyTimeOptions.add("满三个月");
        carBuyTimeOptions.add("不满三个月");

        //是否可抵押
        carIfDyOptions.add("可考虑");
        carIfDyOptions.add("不考虑");

        //是否有信用卡
        creditCardOptions.add("有信用卡");
        creditCardOptions.add("无信用卡");

        LayoutInflater inflater = LayoutInflater.from(context23);
        // Inflated without a parent so the dialog helper can host it.
        basicView = inflater.inflate(R.layout.wheel_basic, null);

        basicWheel = (WheelView) basicView.findViewById(R.id.basic_wheel);

        socialAdapter = new HelpGridViewAdapter(context23, socialOptions);
        gvSB.setAdapter(socialAdapter);

        fundAdapter = new HelpGridViewAdapter(context23, fundOptions);
        gvGJJ.setAdapter(fundAdapter);

        creditAdapter = new HelpGridViewAdapter(context23, creditOptions);
        gvGRXY.setAdapter(creditAdapter);

        houseAdapter = new HelpGridViewAdapter(context23, houseOptions);
        gvFCQK.setAdapter(houseAdapter);

        carAdapter = new HelpGridViewAdapter(context23, carOptions);
        gvCCQK.setAdapter(carAdapter);

        creditCardAdapter = new HelpGridViewAdapter(context23, creditCardOptions);
        gvCreditcard.setAdapter(creditCardAdapter);

        // The address picker layout holds three wheels, and only the first two are used.
        popupView = inflater.inflate(R.layout.popup_window, null);
        mainWheel = (WheelView) popupView.findViewById(R.id.main_wheelview);
        subWheel = (WheelView) popupView.findViewById(R.id.sub_wheelview);
        childWheel = (WheelView) popupView.findViewById(R.id.child_wheelview);
        childWheel.setVisibility(View.GONE);
    }

    //弹框选择
    private void showOptionDialog(final ArrayList<String> optionList, final TextView textView) {
        // Loads the shared wheel with this picker's options, scrolls it to the first item and
        // resets selectedIndex, so a choice made in an earlier dialog is not mistaken for one made
        // in this dialog.
        basicWheel.setWheelItemList(optionList);
        basicWheel.setCurrentItem(0);

        selectedIndex = -1;
        // Every selection is written straight into the target TextView as the wheel reports it.
        // Cancel therefore does nothing, and any text already written stays.
        basicWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String s) {
                textView.setText(s);
                selectedIndex = index;
            }
        });

        AlertDialogUtil.getInstance().showCustomViewDialog(context23, basicView, "确定", "取消", new AlertDialogDoubleInterface() {
            @Override
            public void onPositive(Object o) {
                // Confirm without any wheel movement: onSelect never fired and selectedIndex is
                // still -1, so the first option, which the wheel shows, is written. Example:
                // opening the owner picker and confirming at once sets 本人.
                if (selectedIndex == -1) {
                    textView.setText(optionList.get(0));
                }
            }

            @Override
            public void onNegative(Object o) {

            }
        });
    }

    /**
     * Posts every answer as its server code, together with the user id and phone from the stored
     * account and the order id under id. The fields are sent as they stand, so the submit
     * listener's text-to-code mapping and checks must run first. On success it shows a toast and
     * starts the main activity with CLEAR_TOP, closing the activities above it, and passes
     * op=helploan; the error callback does nothing.
     */
    private void submitApply() {

        UACountUtil.countEvent("1050121011120", "", "补充信息页的下一步", OtherInformationActivity.this);

        HashMap<String, String> map = new HashMap<>();
        map.put("infoType", "OTHER");
        // The account is fetched twice, once for the user id and once for the phone.
        map.put("appUserId", Utility.getAccount(context23).getUserId());
        map.put("appPhoneNumber", Utility.getAccount(context23).getPhone());
        map.put("id", orderId);
        map.put("socialSituation", socialSituation);//社保
        map.put("fundSituation", fundSituation);    //公积金
        map.put("creditSituation", creditSituation);//信用
        map.put("houseSituation", houseSituation);  //房产
        map.put("propertyAddress", propertyAddress);//房产地址
        map.put("propertyPerson", propertyPerson);  //产权人
        map.put("houseStatus", houseStatus);        //房产状态
        map.put("propertyMortgage", propertyMortgage);//房产抵押
        map.put("vehicleSituation", vehicleSituation);//车产
        map.put("vehiclePay", vehiclePay);
        map.put("vehicleBuytime", vehicleBuytime);
        map.put("vehicleMortgage", vehicleMortgage);
        map.put("licencePlate", licencePlate);
        map.put("haveCredit", haveCredit);          //信用卡
        // operationType is forwarded unchanged from the launching intent's op_type extra.
        map.put("operationType", getIntent().getStringExtra("op_type"));
        MyLog.debugDefault("请求补充信息参数：" + map.toString());
        OkHttpClientUtils.postWithCallback(this, "https://api.lendservice.example/mapi/bslend/order/save.json", map, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                MyLog.debugDefault("补充信息请求结果：" + response);
                ToastUtil.show2(getApplicationContext(), "提交申请成功");

                Intent intent = new Intent(OtherInformationActivity.this, XnMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("op", "helploan");
                startActivity(intent);
            }

            @Override
            public void onError(String errMessage) {
            }
        });
    }

    /**
     * Wires the address wheels, the address field, the submit button and the six option grids.
     * Grid listeners store codes immediately, while the submit listener derives the remaining
     * codes from the picker texts and the plate field.
     */
    private void setListeners() {

        mainWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String text) {
                // 地区联动
                loadCities(provinces.get(index).getCode());
            }
        });

        subWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String text) {

            }
        });

        tvHouseAre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on the first province with its cities, and the field
                // stays blank until confirm writes it.
                OtherInformationActivity.this.resetHouseAddress();
                OtherInformationActivity.this.showAddressPicker(popupView);
            }
        });

        tvSubApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picker text is mapped to a code on every press. A text that matches no
                // case, such as an empty picker, leaves the field's previous value, which starts
                // as an empty string and so fails the later checks.
                propertyAddress = tvHouseAre.getText().toString();

                switch (tvHousePeople.getText().toString()) {
                    case "本人":
                        propertyPerson = "SE";
                        break;
                    case "配偶":
                        propertyPerson = "SP";
                        break;
                    case "父母":
                        propertyPerson = "PA";
                        break;
                }

                switch (houseState.getText().toString()) {
                    case "全款":
                        houseStatus = "FU";
                        break;
                    case "按揭":
                        houseStatus = "MO";
                        break;
                    case "其他":
                        houseStatus = "OT";
                        break;
                }

                switch (houseIfDy.getText().toString()) {
                    case "可考虑":
                        propertyMortgage = "YES";
                        break;
                    case "不考虑":
                        propertyMortgage = "NO";
                        break;
                }

                //全款按揭
                switch (carBuyState.getText().toString()) {
                    case "全款":
                        vehiclePay = "FU";
                        break;
                    case "按揭":
                        vehiclePay = "MO";
                        break;
                    case "其他":
                        vehiclePay = "OT";
                        break;
                }

                //满三个月
                switch (carBuyTime.getText().toString()) {
                    case "满三个月":
                        vehicleBuytime = "OT";
                        break;
                    case "不满三个月":
                        vehicleBuytime = "LT";
                        break;
                }

                //是否可抵押
                switch (carIfDy.getText().toString()) {
                    case "可考虑":
                        vehicleMortgage = "YES";
                        break;
                    case "不考虑":
                        vehicleMortgage = "NO";
                        break;
                }

                // The plate is taken verbatim, with no trimming or format check.
                licencePlate = etCarNum.getText().toString();

                // Checks run in this order and stop at the first gap, showing one toast each:
                // social insurance, credit card, housing fund, credit record, then housing,
                // vehicle and the agreement box.
                if (TextUtils.isEmpty(socialSituation)) {
                    ToastUtil.show2(context23, "请选择社保情况！");
                } else if (TextUtils.isEmpty(haveCredit)) {
                    ToastUtil.show2(context23, "请选择信用卡情况");
                } else if (TextUtils.isEmpty(fundSituation)) {
                    ToastUtil.show2(context23, "请选择公积金情况！");
                } else if (TextUtils.isEmpty(creditSituation)) {
                    ToastUtil.show2(context23, "请选择个人信用情况！");
                } else {
                    // Property details are required only when housing is HAVE. Any other housing
                    // code skips them, even if the hidden panel still holds text, but the codes
                    // derived above are sent anyway.
                    if (!TextUtils.isEmpty(houseSituation)) {
                        if ("HAVE".equals(houseSituation)) {
                            if (TextUtils.isEmpty(propertyAddress)) {
                                ToastUtil.show2(context23, "请选择产权地！");
                                return;
                            }
                            if (TextUtils.isEmpty(propertyPerson)) {
                                ToastUtil.show2(context23, "请选择产权人！");
                                return;
                            }
                            if (TextUtils.isEmpty(houseStatus)) {
                                ToastUtil.show2(context23, "请选择房产情况！");
                                return;
                            }
                            if (TextUtils.isEmpty(propertyMortgage)) {
                                ToastUtil.show2(context23, "请选择是否可抵押！");
                                return;
                            }
                        }
                    } else {
                        ToastUtil.show2(context23, "请选择房产情况！");
                        return;
                    }

                    // Likewise, payment, purchase time, mortgage and plate are required only when
                    // the vehicle code is PURCHASE.
                    if (!TextUtils.isEmpty(vehicleSituation)) {
                        if ("PURCHASE".equals(vehicleSituation)) {
                            if (TextUtils.isEmpty(vehiclePay)) {
                                ToastUtil.show2(context23, "请选择车产状态！");
                                return;
                            }
                            if (TextUtils.isEmpty(vehicleBuytime)) {
                                ToastUtil.show2(context23, "请选择购车时间！");
                                return;
                            }
                            if (TextUtils.isEmpty(vehicleMortgage)) {
                                ToastUtil.show2(context23, "请选择是否抵押！");
                                return;
                            }
                            if (TextUtils.isEmpty(licencePlate)) {
                                ToastUtil.show2(context23, "请输入车牌号！");
                                return;
                            }
                        }
                    } else {
                        ToastUtil.show2(context23, "请选择车产情况！");
                        return;
                    }

                    // An unchecked agreement box shows a message dialog with no callback and stops
                    // before any analytics or request.
                    if (!abOther.isChecked()) {
                        AlertDialogUtil.getInstance().showMessageDialog(context23, "提示", "请同意相关借款协议", (AlertDialogInterface) null);
                        return;
                    }

                    MobclickAgent.onEvent(OtherInformationActivity.this, Constant.uaPrefix + "BND-apply-submit");

                    // labelOf turns each stored code back into its grid label, because the report
                    // methods switch on labels. Example: creditSituation IO gives 有信用记录有逾期.
                    reportSocial(labelOf(socialSituation, socialOptions, "MORE_SIX", "HAVE", "OTHER"));      //社保
                    reportFund(labelOf(fundSituation, fundOptions, "MORE_SIX", "HAVE", "OTHER"));          //公积金
                    reportCredit(labelOf(creditSituation, creditOptions, "WO", "IO", "NO"));      //信用
                    reportHouse(labelOf(houseSituation, houseOptions, "RENTAL", "HAVE", "DORMITORY", "RELATIVES", "OTHER"));        //房产
                    reportVehicle(labelOf(vehicleSituation, carOptions, "LEASE", "PURCHASE", "OTHER"));    //车产

                    UACountUtil.countEvent("1050502090000", ConstantUA.HELP_LOAN_PAGE, "发布申请", context23);
                    // Reached only after every check above has passed, and after all analytics
                    // events have been logged.
                    submitApply();
                }
            }
        });

        gvSB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped cell in the adapter. The same argument pattern is used by every
                // grid here and by the restore code in loadApplyInfo.
                socialAdapter.setSelection(true, position, false);

                // Position i maps to the i-th code, in the same order as socialOptions; the same
                // code order appears in labelOf and in loadApplyInfo.
                switch (position) {
                    case 0:
                        socialSituation = "MORE_SIX";
                        break;
                    case 1:
                        socialSituation = "HAVE";
                        break;
                    case 2:
                        socialSituation = "OTHER";
                        break;
                }
            }
        });

        gvGJJ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fundAdapter.setSelection(true, position, false);

                switch (position) {
                    case 0:
                        fundSituation = "MORE_SIX";
                        break;
                    case 1:
                        fundSituation = "HAVE";
                        break;
                    case 2:
                        fundSituation = "OTHER";
                        break;
                }
            }
        });

        gvGRXY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                creditAdapter.setSelection(true, position, false);

                switch (position) {
                    case 0:
                        creditSituation = "WO";
                        break;
                    case 1:
                        creditSituation = "IO";
                        break;
                    case 2:
                        creditSituation = "NO";
                        break;
                }
            }
        });

        gvFCQK.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a cell overwrites the previous housing code, so only the last tap
                // counts.
                houseAdapter.setSelection(true, position, false);

                switch (position) {
                    case 0:
                        houseSituation = "RENTAL";
                        break;
                    case 1:
                        houseSituation = "HAVE";
                        break;
                    case 2:
                        houseSituation = "DORMITORY";
                        break;
                    case 3:
                        houseSituation = "RELATIVES";
                        break;
                    case 4:
                        houseSituation = "OTHER";
                        break;
                }

                // Visibility follows the label, so the property panel opens only for 有房产 at
                // position 1. Choosing another cell hides the panel without clearing its texts.
                if ("有房产".equals(houseOptions.get(position))) {
                    llHouse.setVisibility(View.VISIBLE);
                } else {
                    llHouse.setVisibility(View.GONE);
                }
            }
        });

        gvCCQK.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                carAdapter.setSelection(true, position, false);

                switch (position) {
                    case 0:
                        vehicleSituation = "LEASE";
                        break;
                    case 1:
                        vehicleSituation = "PURCHASE";
                        break;
                    case 2:
                        vehicleSituation = "OTHER";
                        break;
                }

                // The vehicle panel is shown only for 本人购置 at position 1 and hidden for the other
                // cells, again without clearing its fields.
                if ("本人购置".equals(carOptions.get(position))) {
                    llCar.setVisibility(View.VISIBLE);
                } else {
                    llCar.setVisibility(View.GONE);
                }
            }
        });

        gvCreditcard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                creditCardAdapter.setSelection(true, position, false);

                // haveCredit is the second value tested on submit, checked right after social
                // insurance.
                switch (position) {
                    case 0:
                        haveCredit = "YES";
                        break;
                    case 1:
                        haveCredit = "NO";
                        break;
                }
            }
        });
    }

    /**
     * Searches codes for code and returns the label at the same index, so codes and labels must
     * share one order. Example: HAVE among MORE_SIX, HAVE, OTHER is index 1, giving
     * socialOptions.get(1), 连续缴纳＜6个月. A code found nowhere is returned unchanged, and the report
     * method then falls back to its default event id.
     */
    private String labelOf(String code, List<String> labels, String... codes) {
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                return labels.get(i);
            }
        }
        return code;
    }

    //提交社保信息
    public void reportSocial(String content) {
        // The event id starts as the first case's value, so a label matching no case is reported
        // under that id. The description is a fixed prefix followed by the label.
        String eventID = "1050501010000";

        switch (content) {
            case "连续缴纳≥6个月":
                eventID = "1050501010000";
                break;
            case "连续缴纳＜6个月":
                eventID = "1050501020000";
                break;
            case "无社保":
                eventID = "1050501030000";
                break;
        }

        UACountUtil.countEvent(eventID, ConstantUA.HELP_LOAN_PAGE, "社保" + content, context23);
    }

    //提交公积金情况
    public void reportFund(String content) {
        // Same pattern as reportSocial: an unknown label keeps the first id.
        String eventID = "1050501040000";
        switch (content) {
            case "连续缴纳≥6个月":
                eventID = "1050501040000";
                break;
            case "连续缴纳＜6个月":
                eventID = "1050501050000";
                break;
            case "无公积金":
                eventID = "1050501060000";
                break;
        }

        UACountUtil.countEvent(eventID, ConstantUA.HELP_LOAN_PAGE, "公积金" + content, context23);
    }

    //提交个人信用情况
    public void reportCredit(String content) {
        // Here the description is the label alone, with no prefix.
        String eventID = "1050501070000";

        switch (content) {
            case "有信用记录无逾期":
                eventID = "1050501070000";
                break;
            case "有信用记录有逾期":
                eventID = "1050501080000";
                break;
            case "无信用卡或贷款":
                eventID = "1050501090000";
                break;
        }

        UACountUtil.countEvent(eventID, ConstantUA.HELP_LOAN_PAGE, content, context23);
    }

    //提交房产情况
    public void reportHouse(String content) {
        // For 有房产 only, the owner's payment status and mortgage choice are reported from the
        // picker texts before the housing event itself is logged.
        String eventID = "1050501110000";

        switch (content) {
            case "租房":
                eventID = "1050501110000";
                break;
            case "有房产":
                eventID = "1050501120000";

                reportHouseStatus(houseState.getText().toString()); //房产全款 按揭
                reportHouseMortgage(houseIfDy.getText().toString());  //房产可抵押
                break;
            case "集体宿舍":
                eventID = "1050501130000";
                break;
            case "亲戚家里":
                eventID = "1050501140000";
                break;
            case "其他":
                eventID = "1050501150000";
                break;
        }

        UACountUtil.countEvent(eventID, ConstantUA.HELP_LOAN_PAGE, content, context23);
    }

    // 提交房产全款、按揭
    public  void reportHouseStatus(String content)
    {
        // Receives the raw picker text; text that matches no case, such as an empty picker, keeps
        // the first id.
        String eventId = "1050501160000";

        switch (content)
        {
            case "全款":
                eventId = "1050501160000";
                break;
            case "按揭":
                eventId = "1050501170000";
                break;
            case "其他":
                eventId = "1050501180000";
                break;
        }

        UACountUtil.countEvent(eventId, ConstantUA.HELP_LOAN_PAGE, "房产" + content, context23);
    }

    //提交房产抵押
    public  void reportHouseMortgage(String content)
    {
        // 可考虑 and 不考虑 have their own ids; any other text keeps the first one.
        String eventId = "1050501190000";

        switch (content)
        {
            case "可考虑":
                eventId = "1050501190000";
                break;
            case "不考虑":
                eventId = "1050501200000";
                break;
        }

        UACountUtil.countEvent(eventId, ConstantUA.HELP_LOAN_PAGE, "房产" + content + "抵押",context23);
    }

    //提交车产情况
    public void reportVehicle(String content) {
        // For 本人购置 only, payment, purchase time and mortgage are reported from the vehicle pickers
        // before the vehicle event is logged.
        String eventID = "1050501210000";

        switch (content) {
            case "租借":
                eventID = "1050501210000";
                break;
            case "本人购置":
                eventID = "1050501220000";

                reportCarPay(carBuyState.getText().toString());
                reportCarBuyTime(carBuyTime.getText().toString());
                reportCarMortgage(carIfDy.getText().toString());
                break;
            case "其他":
                eventID = "1050501221000";
                break;
        }

        UACountUtil.countEvent(eventID, ConstantUA.HELP_LOAN_PAGE, "车产" + content, context23);
    }

    //提交车辆、全款、按揭
    public void reportCarPay(String content) {
        // Only 全款 and 按揭 have their own ids; any other text, 其他 included, is reported under the
        // initial id.
        String eventID = "1050501230000";

        switch (content) {
            case "全款":
                eventID = "1050501230000";
                break;
            case "按揭":
                eventID = "1050501240000";
                break;
        }

        UACountUtil.countEvent(eventID, ConstantUA.HELP_LOAN_PAGE, "车辆" + content, context23);
    }

    //提交购车时间 满三/不满三
    public void reportCarBuyTime(String content) {
        // Receives the picker label, not the OT or LT code.
        String eventID = "1050501250000";

        switch (content) {
            case "满三个月":
                eventID = "1050501250000";
                break;
            case "不满三个月":
                eventID = "1050501260000";
                break;
        }

        UACountUtil.countEvent(eventID, ConstantUA.HELP_LOAN_PAGE, "车辆" + content, context23);
    }

    //提交购车是否抵押
    public void reportCarMortgage(String content) {
        // Same fallback: text other than the two cases keeps the first id.
        String eventID = "1050501270000";

        switch (content) {
            case "可考虑":
                eventID = "1050501270000";
                break;
            case "不考虑":
                eventID = "1050501280000";
                break;
        }

        UACountUtil.countEvent(eventID, ConstantUA.HELP_LOAN_PAGE, "车产" + content + "抵押", context23);
    }

    // 重置地址滚轮数据
    private void resetHouseAddress()
    {
        // Moves the main wheel to the first province, then reloads that province's cities so the
        // sub wheel matches it. Finally it clears the field, so a cancelled dialog leaves it
        // empty.
        mainWheel.setCurrentItem(0);

        loadCities(provinces.get(0).getCode());

        tvHouseAre.setText("");
    }

    // 展示地址选择器
    private void showAddressPicker(View view)
    {
        // On confirm it reads both wheels' current positions. loadCities blanks placeholder city
        // names and pads an empty list with one blank entry, so a blank city means the province is
        // shown alone. Example: a province whose only child is 市辖区 gets city "" and the field
        // shows just the province; otherwise the field shows province-city. If cityNames were
        // empty, a fixed placeholder label would be used as the city. Cancel does nothing.
        AlertDialogUtil.getInstance().showCustomViewDialog(context23, view, "确定", "取消", new AlertDialogDoubleInterface()
        {
            @Override
            public void onPositive(Object o)
            {
                selectedProvince = provinceNames.get(mainWheel.getCurrentItem());
                selectedCity = cityNames.size() == 0 ? "暂无选择" : cityNames.get(subWheel.getCurrentItem());
                // 地址 填充
                if (selectedCity.equals(""))
                {
                    tvHouseAre.setText(selectedProvince);
                }
                else
                {
                    tvHouseAre.setText(selectedProvince + "-" + selectedCity);
                }
            }

            @Override
            public void onNegative(Object o) { }
        });
    }

    @OnClick(R.id.back)
    public void clickBack() {
        // Closes the page without saving; the answers live only in this activity's fields.
        finish();
    }

    //协议
    @OnClick(R.id.tv_help_loan_other_xieyi)
    public void clickxieyi() {
        // Logs the agreement tap to both analytics tools, then opens the agreement page in
        // WebViewActivity with url and title extras.
        MobclickAgent.onEvent(OtherInformationActivity.this, Constant.uaPrefix + "BND-protocol-check");

        UACountUtil.countEvent("1050503000000", ConstantUA.HELP_LOAN_PAGE, "用户服务协议", context23);
        Intent intent = new Intent(context23, WebViewActivity.class);
        intent.putExtra("url", "https://api.lendservice.example/helploan/h5/aboutus/agreement.html");
        intent.putExtra("title", "用户服务协议");
        startActivity(intent);
    }

    //产权人
    @OnClick(R.id.tv_help_loan_other_house_people)
    public void clickConcat() {
        // Owner picker; the text it writes becomes SE, SP or PA on submit.
        showOptionDialog(peopleOptions, tvHousePeople);
    }

    //抵押
    @OnClick(R.id.tv_help_loan_house_ifdy)
    public void chooseHouseIfDy() {
        // The cast succeeds because houseIfDyOptions is created as an ArrayList; the same holds
        // for the four choosers below.
        showOptionDialog((ArrayList<String>) houseIfDyOptions, houseIfDy);
    }

    //全款按揭
    @OnClick(R.id.tv_help_loan_house_state)
    public void chooseHouseState() {
        showOptionDialog((ArrayList<String>) houseStateOptions, houseState);
    }

    //全款按揭
    @OnClick(R.id.tv_help_loan_car_buystate)
    public void chooseCarBuyState() {
        showOptionDialog((ArrayList<String>) carBuyStateOptions, carBuyState);
    }

    //满三个月
    @OnClick(R.id.tv_help_loan_car_buytime)
    public void chooseCarBuyTime() {
        showOptionDialog((ArrayList<String>) carBuyTimeOptions, carBuyTime);
    }

    //是否可抵押
    @OnClick(R.id.tv_help_loan_car_ifdy)
    public void chooseCarIfDy() {
        showOptionDialog((ArrayList<String>) carIfDyOptions, carIfDy);
    }

    /**
     * Asks the server for this order's saved supplementary answers and parses the response with
     * fastjson into ApplicateState. If the response has a social insurance code, the page is
     * refilled: grid codes go into the fields and the adapter selections, detail codes become
     * picker labels, and the property or vehicle panel is shown for HAVE or PURCHASE. Without that
     * code the page stays blank.
     */
    public void loadApplyInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("infoType", "OTHER");
        map.put("appUserId", Utility.getAccount(context23).getUserId());
        map.put("appPhoneNumber", Utility.getAccount(context23).getPhone());
        map.put("orderId", orderId);

        MyLog.debugDefault("获取补充信息请求参数：" + map.toString());

        OkHttpClientUtils.getWithCallback(this, "https://api.lendservice.example/mapi/bslend/order/query.json", map, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                MyLog.debugDefault("补充信息信息请求结果：" + response);
                ApplicateState appliSate = JSONObject.parseObject(response, ApplicateState.class);

                // The social insurance code alone decides whether anything is restored.
                if (!TextUtils.isEmpty(appliSate.getSocialSituation())) {
                    socialSituation = appliSate.getSocialSituation();
                    fundSituation = appliSate.getFundSituation();
                    creditSituation = appliSate.getCreditSituation();
                    haveCredit = appliSate.getHaveCredit();
                    houseSituation = appliSate.getHouseSituation();
                    vehicleSituation = appliSate.getVehicleSituation();
                    etCarNum.setText(appliSate.getLicencePlate());
                    // Places the cursor at the end of the restored plate text.
                    etCarNum.setSelection(etCarNum.getText().toString().length());
                    // The property fields are restored only for HAVE, the same condition under
                    // which submit requires them.
                    if (houseSituation.equals("HAVE")) {
                        llHouse.setVisibility(View.VISIBLE);

                        tvHouseAre.setText(appliSate.getPropertyAddress());
                        // Codes become the same labels the pickers write, so the submit listener
                        // can map them back. An unknown code leaves the picker text unchanged.
                        switch (appliSate.getPropertyPerson()) {
                            case "SE":
                                tvHousePeople.setText("本人");
                                break;
                            case "SP":
                                tvHousePeople.setText("配偶");
                                break;
                            case "PA":
                                tvHousePeople.setText("父母");
                                break;
                        }

                        switch (appliSate.getHouseStatus()) {
                            case "FU":
                                houseState.setText("全款");
                                break;
                            case "MO":
                                houseState.setText("按揭");
                                break;
                            case "OT":
                                houseState.setText("其他");
                                break;
                        }

                        switch (appliSate.getPropertyMortgage()) {
                            case "YES":
                                houseIfDy.setText("可考虑");
                                break;
                            case "NO":
                                houseIfDy.setText("不考虑");
                                break;
                        }
                    }
                    // The vehicle fields are restored only for PURCHASE, matching the submit
                    // checks.
                    if (vehicleSituation.equals("PURCHASE")) {
                        llCar.setVisibility(View.VISIBLE);

                        switch (appliSate.getVehiclePay()) {
                            case "FU":
                                carBuyState.setText("全款");
                                break;
                            case "MO":
                                carBuyState.setText("按揭");
                                break;
                            case "OT":
                                carBuyState.setText("其他");
                                break;
                        }

                        switch (appliSate.getVehicleBuytime()) {
                            case "OT":
                                carBuyTime.setText("满三个月");
                                break;
                            case "LT":
                                carBuyTime.setText("不满三个月");
                                break;
                        }

                        switch (appliSate.getVehicleMortgage()) {
                            case "YES":
                                carIfDy.setText("可考虑");
                                break;
                            case "NO":
                                carIfDy.setText("不考虑");
                                break;
                        }
                    }

                    // Grid highlights are restored by index, the reverse of the grid listeners'
                    // position-to-code switches.
                    switch (socialSituation) {
                        case "MORE_SIX":
                            socialAdapter.setSelection(true, 0, false);
                            break;
                        case "HAVE":
                            socialAdapter.setSelection(true, 1, false);
                            break;
                        case "OTHER":
                            socialAdapter.setSelection(true, 2, false);
                            break;
                    }

                    switch (fundSituation) {
                        case "MORE_SIX":
                            fundAdapter.setSelection(true, 0, false);
                            break;
                        case "HAVE":
                            fundAdapter.setSelection(true, 1, false);
                            break;
                        case "OTHER":
                            fundAdapter.setSelection(true, 2, false);
                            break;
                    }

                    switch (creditSituation) {
                        case "WO":
                            creditAdapter.setSelection(true, 0, false);
                            break;
                        case "IO":
                            creditAdapter.setSelection(true, 1, false);
                            break;
                        case "NO":
                            creditAdapter.setSelection(true, 2, false);
                            break;
                    }

                    switch (haveCredit) {
                        case "YES":
                            creditCardAdapter.setSelection(true, 0, false);
                            break;
                        case "NO":
                            creditCardAdapter.setSelection(true, 1, false);
                            break;
                    }

                    switch (houseSituation) {
                        case "RENTAL":
                            houseAdapter.setSelection(true, 0, false);
                            break;
                        case "HAVE":
                            houseAdapter.setSelection(true, 1, false);
                            break;
                        case "DORMITORY":
                            houseAdapter.setSelection(true, 2, false);
                            break;
                        case "RELATIVES":
                            houseAdapter.setSelection(true, 3, false);
                            break;
                        case "OTHER":
                            houseAdapter.setSelection(true, 4, false);
                            break;
                    }

                    switch (vehicleSituation) {
                        case "LEASE":
                            carAdapter.setSelection(true, 0, false);
                            break;
                        case "PURCHASE":
                            carAdapter.setSelection(true, 1, false);
                            break;
                        case "OTHER":
                            carAdapter.setSelection(true, 2, false);
                            break;
                    }
                }
            }

            @Override
            public void onError(String errMessage) {
            }
        });
    }

    /**
     * Queries rows whose parentId equals the given province code, copies their names into
     * cityNames and gives that list to the sub wheel at position 0. Placeholder division names
     * become blank entries, and an empty result becomes one blank entry, so the sub wheel always
     * has an item and showAddressPicker reads a blank as no city. The cities list keeps the raw
     * rows; only cityNames is changed.
     */
    private void loadCities(String firstCode)
    {
        cities = provinceDao.queryBuilder().where(ProvinceDao.Properties.parentId.eq(firstCode)).list();

        // Cleared so names from the previously loaded province do not remain.
        cityNames.clear();

        for (int i = 0; i < cities.size(); i++)
        {
            cityNames.add(cities.get(i).getName());
        }

        for (int i = 0; i < cityNames.size(); i++)
        {
            // Blanked in place rather than removed, so every index in cityNames still lines up
            // with the same row in cities.
            if (cityNames.get(i).equals("市辖区") ||
                    cityNames.get(i).equals("市辖县") ||
                    cityNames.get(i).equals("县") ||
                    cityNames.get(i).equals("省直辖行政单位") ||
                    cityNames.get(i).equals("省属虚拟市"))
            {
                cityNames.set(i, "");
            }
        }

        // Example: a code with no child rows gives a one-item list holding a blank.
        if (cityNames.size() == 0)
        {
            cityNames.add("");
        }

        subWheel.setWheelItemList(cityNames);
        subWheel.setCurrentItem(0);
    }
}
