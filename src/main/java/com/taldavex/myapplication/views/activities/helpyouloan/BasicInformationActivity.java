/*
 * Collects a loan applicant's basic details (name, phone, ID card, area, SMS code and three grid
 * choices), checks them, and posts them to the server before opening WorkInformationActivity with
 * the order id the server returns. initViews wires the views, starts a request that prefills the
 * form for an existing order, and loads province rows from a local GreenDao database into a wheel.
 * Picking a province reloads the city wheel through loadCities, and confirming the area dialog
 * fills tvArea and locationCode. The grid listeners turn positions into codes kept in education,
 * marriage and householdType, which loadBasicInfo can also set and saveBasicInfo sends. The
 * ID-card field uses a custom keyboard in place of the system one, and several handlers hide one
 * keyboard or the other as focus and touches change.
 */
package com.taldavex.myapplication.views.activities.helpyouloan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.Constant;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.greendao.gen.ProvinceDao;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ApplicateState;
import com.taldavex.myapplication.models.Province;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.GreenDaoUtils;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.helpyouloan.Adapter.HelpGridViewAdapter;
import com.taldavex.myapplication.views.view.KeyBoard.KeyboardUtil;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.WheelView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicInformationActivity extends BaseFActivity {

    /**
     * The injected fields are filled by the view injector's inject and set back to null by its
     * reset.
     */
    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.text_basic)
    TextView basicText;

    @InjectView(R.id.et_help_loan_basic_name)
    EditText etName;
    @InjectView(R.id.et_help_loan_basic_phone)
    EditText etPhone;
    @InjectView(R.id.et_help_loan_basic_id_card)
    EditText etIdCard;
    @InjectView(R.id.tv_help_loan_basic_area)
    TextView tvArea;

    @InjectView(R.id.gv_help_loan_basic_education)
    NoScrollGridView gvEducation;                               //学历
    @InjectView(R.id.gv_help_loan_basic_marriage)
    NoScrollGridView gvMarriage;                                //婚姻
    @InjectView(R.id.gv_help_loan_basic_household)
    NoScrollGridView gvHousehold;                               //户口
    @InjectView(R.id.tv_get_code_register)
    TextView tvGetCode;                                         //获取验证码

    @InjectView(R.id.et_code)
    EditText etCode;

    @InjectView(R.id.img_hy2)
    ImageView imgHy2;

    /**
     * Each adapter keeps the highlighted item of its grid; the matching code string field holds
     * the value that is validated and sent.
     */
    private HelpGridViewAdapter educationAdapter;
    private HelpGridViewAdapter marriageAdapter;
    private HelpGridViewAdapter householdAdapter;
    private ZXApplication app;

    private Context mContext;

    /**
     * Grid labels; their list positions map to the codes chosen in the item-click switches and in
     * loadBasicInfo, so their order must stay in step with both.
     */
    private List<String> educationItems = new ArrayList<>();//学历条目
    private List<String> marriageItems = new ArrayList<>();
    private List<String> householdItems = new ArrayList<>();

    /**
     * Form values are copied from the views in onNextClick and read by saveBasicInfo. The three
     * code fields start empty, which onNextClick treats as not chosen.
     */
    private String userName = "";
    private String idCard = "";
    private String phone = "";                                  //手机号码
    private String area = "";
    private String verifyCode = "";                               //验证码
    private String education = "";                              //学历
    private String marriage = "";
    private String householdType = "";
    /**
     * Order id from the launching intent; getStringExtra gives null when the extra is absent, and
     * the value is still put into the request maps.
     */
    private String orderId;
    private KeyboardUtil keyboard;//自定义键盘
    /**
     * Inflated once in setupViews and handed to the dialog on every showing, so the wheels keep
     * their item lists between showings.
     */
    private View popupView;  // 省市区选择popWindow
    private WheelView provinceWheel;                            //省
    private WheelView cityWheel;                                //市
    private WheelView districtWheel;

    private String selectedProvince = "";
    private String selectedCity = "";
    /**
     * provinces holds the level 1 rows queried in initViews. cities holds the rows for the current
     * province and is replaced on each loadCities call, so cityWheel indexes point into it.
     */
    List<Province> provinces;
    List<Province> cities;//市
    private List<String> provinceNames = new ArrayList<>();
    private List<String> cityNames = new ArrayList<>();

    /**
     * DAO over the local cities.db, used for the province query in initViews and every city query
     * in loadCities.
     */
    private ProvinceDao provinceDao;//省市
    private GreenDaoUtils greenDaoUtils;
    /**
     * Code of the confirmed area: the city's code, or the province's code when the chosen city
     * label is empty; it can also come from loadBasicInfo.
     */
    private String locationCode = "";

    /**
     * Static handle to the live activity, set in initViews and cleared in onDestroy only while it
     * still points at this object.
     */
    public static BasicInformationActivity instance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_loan_basic_information;
    }

    @Override
    protected void initViews() {
        // mContext is set first because the adapters, keyboard and account lookups below all read
        // it.
        mContext = this;
        instance = this;
        app = (ZXApplication) getApplication();
        orderId = getIntent().getStringExtra("orderId");
        imgHy2.setImageDrawable(getResources().getDrawable(R.drawable.jbxx));
        // The custom keyboard is bound to the ID-card field only; the name, phone and code fields
        // keep the system keyboard.
        keyboard = new KeyboardUtil(BasicInformationActivity.this, mContext, etIdCard);
        disableSoftInput(etIdCard);
        // setupViews must run before setListeners and before the province list is set below, since
        // it creates the wheels both of them use.
        setupViews();
        setListeners();

        // Only starts the request; the form is filled later in its callback, by which time the
        // adapters and wheels exist.
        loadBasicInfo();

        greenDaoUtils = new GreenDaoUtils(BasicInformationActivity.this,
                "cities.db");
        provinceDao = greenDaoUtils.getDaoSession().getProvinceDao();
        // Rows with level 1 are the provinces; their codes are the parentId values loadCities
        // searches for.
        provinces = provinceDao.queryBuilder().where(
                ProvinceDao.Properties.level.eq(1)).list();

        // provinceNames is built in the same order as provinces, so a wheel index picks the
        // matching row in either list.
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames.add(provinces.get(i).getName());
        }
        provinceWheel.setWheelItemList(provinceNames);
        // Fills the city wheel for the first province so both wheels match their default
        // positions. The query must return at least one row, or get(0) throws.
        loadCities(provinces.get(0).getCode());
    }

    private void setupViews() {
        // Bolds the step label in black, which marks basic information as the current step on the
        // page.
        tvTitle.setText("贷款申请");
        basicText.setTextColor(getResources().getColor(R.color.text_black));

        // Label order fixes the codes: for example, a tap on position 1 of the education grid sets
        // education to UG, and a loaded UG highlights position 1.
        educationItems.add("专科");
        educationItems.add("本科及以上");
        educationItems.add("其他");

        marriageItems.add("已婚");
        marriageItems.add("未婚");
        marriageItems.add("其他");

        householdItems.add("本地户籍");
        householdItems.add("非本地户籍");

        educationAdapter = new HelpGridViewAdapter(mContext, educationItems);
        gvEducation.setAdapter(educationAdapter);
        marriageAdapter = new HelpGridViewAdapter(mContext, marriageItems);
        gvMarriage.setAdapter(marriageAdapter);
        householdAdapter = new HelpGridViewAdapter(mContext, householdItems);
        gvHousehold.setAdapter(householdAdapter);

        // The popup is inflated without a parent because the wheel dialog takes it later; the
        // third wheel is hidden so only province and city are chosen.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_window, null);
        provinceWheel = (WheelView) popupView.findViewById(R.id.main_wheelview);
        cityWheel = (WheelView) popupView.findViewById(R.id.sub_wheelview);
        districtWheel = (WheelView) popupView.findViewById(R.id.child_wheelview);
        districtWheel.setVisibility(View.GONE);
    }

    private void setListeners() {
        provinceWheel.setOnSelectListener(new WheelView.SelectListener() {

            @Override
            public void onSelect(int id, String text) {
                // The wheel index is used directly on provinces, which works because provinceNames
                // was built from it in the same order.
                loadCities(provinces.get(id).getCode());
            }
        });

        cityWheel.setOnSelectListener(new WheelView.SelectListener() {

            @Override
            public void onSelect(int id, String text) {
            }
        });


        //选择地区
        tvArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resets the wheels to the first province and empties tvArea before the dialog
                // opens, so cancelling leaves the area blank even if one was shown before.
                resetArea();
                showAreaDialog(popupView);
                keyboard.hide();
            }
        });

        gvEducation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                keyboard.hide();
                // setSelection highlights the tapped item in the adapter; the switch then stores
                // the code for that position, for example 2 gives OT.
                educationAdapter.setSelection(true, position, false);
                switch (position) {
                    case 0:
                        education = "SP";
                        break;
                    case 1:
                        education = "UG";
                        break;
                    case 2:
                        education = "OT";
                        break;
                }
            }
        });

        gvMarriage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                keyboard.hide();
                marriageAdapter.setSelection(true, position, false);
                switch (position) {
                    case 0:
                        marriage = "MA";
                        break;
                    case 1:
                        marriage = "UN";
                        break;
                    case 2:
                        marriage = "OT";
                        break;
                }
            }
        });

        gvHousehold.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                keyboard.hide();
                householdAdapter.setSelection(true, position, false);
                // The household grid has two items, so only positions 0 and 1 are mapped.
                switch (position) {
                    case 0:
                        householdType = "LOCAL";
                        break;
                    case 1:
                        householdType = "NON";
                        break;
                }
            }
        });

        //屏蔽系统键盘
        etIdCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Acts only when the field already has focus and the custom keyboard is hidden; a
                // tap that first gives the field focus is handled by the focus listener below.
                if (etIdCard.hasFocus() && !keyboard.isKeyboardVisible()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyboard.show();
                        }
                    }, 300);
                }
            }
        });

        etIdCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the system keyboard is hidden if active, then the custom one is
                // shown after 300 ms; on losing focus the custom keyboard is hidden.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }

                    if (!keyboard.isKeyboardVisible()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                keyboard.show();
                            }
                        }, 300);
                    }
                } else {
                    if (keyboard.isKeyboardVisible()) {
                        keyboard.hide();
                    }
                }
            }
        });

        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onNameOrPhoneFocusChange(v, hasFocus);
            }
        });
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onNameOrPhoneFocusChange(v, hasFocus);
            }
        });

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show2(mContext, "获取验证码");
                // The phone is read again here, so the number sent for the code is whatever the
                // field holds at this moment.
                phone = etPhone.getText().toString();
                // Only a non-empty 11-character value is sent; no check is made that the
                // characters are digits.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {//判断是否是手机号并获取验证码
                    HashMap<String, String> params = new HashMap<>();
                    params.put("phoneNumber", phone);
                    params.put("type", "APPLY");
                    OkHttpClientUtils.postWithSuccessCallback((Activity) mContext,
                            "https://api.loanapp.example/mapi/cspuser/sms/send.json", params, true,
                            new DataResponseIsHaveInterface() {

                                @Override
                                public void onResponse(String result) throws JSONException {
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    ToastUtil.show2(mContext, "短信发送成功");
                                }
                            });
                    // The countdown starts and the button is disabled as soon as the request is
                    // posted, without waiting for its result; onFinish of codeCountDown enables it
                    // again.
                    codeCountDown.start();
                    tvGetCode.setEnabled(false);
                } else {
                    ToastUtil.show2(mContext, "请正确输入您的手机号");
                }

            }
        });


    }


    private void resetArea() {
        // Returns the province wheel to index 0 and reloads that province's cities, so the city
        // wheel matches it when the dialog opens.
        provinceWheel.setCurrentItem(0);
        loadCities(provinces.get(0).getCode());
        tvArea.setText("");
    }

    // 保存基本信息
    private void saveBasicInfo() {
        UACountUtil.countEvent("1050121011100", "", "基本信息页的下一步", this);
        HashMap<String, String> params = new HashMap<>();
        // id carries orderId, and operationType copies the op_type extra, which is also passed on
        // to the next activity.
        params.put("infoType", "BASIC");
        params.put("id", orderId);
        params.put("appUserId", Utility.getAccount(mContext).getUserId());
        params.put("appPhoneNumber", Utility.getAccount(mContext).getPhone());
        params.put("name", userName);
        params.put("card", idCard);
        params.put("phoneNumber", phone);
        params.put("education", education);
        params.put("householdType", householdType);
        // location is the text shown in tvArea, while locationCode is the code stored when the
        // area dialog was confirmed or when loadBasicInfo filled it.
        params.put("location", area);
        params.put("locationCode", locationCode);
        params.put("marriage", marriage);
        params.put("operationType", getIntent().getStringExtra("op_type"));


        MyLog.debug("基本信息请求参数：" + params.toString());

        OkHttpClientUtils.postWithCallback(this, "https://api.loanapp.example/mapi/bslend/order/save.json", params, true,
                new DataResponseIsHaveInterface() {

                    @Override
                    public void onResponse(String result) throws JSONException {
                        MyLog.debug("请求基本信息结果：" + result);
                        // The response must be a JSON object with an id field; getString throws
                        // JSONException otherwise, and the next activity is then not started.
                        JSONObject object = new JSONObject(result);
                        Intent intent = new Intent(mContext, WorkInformationActivity.class);
                        intent.putExtra("orderId", object.getString("id"));
                        intent.putExtra("op_type", getIntent().getStringExtra("op_type"));
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
    }

    //返回
    @OnClick(R.id.back)
    public void onBackClick() {
        this.finish();
    }

    //下一步
    @OnClick(R.id.gv_help_loan_basic_sub)
    public void onNextClick() {
        // context and message are set only by the failing branch, and the checks run in a fixed
        // order, so only the first problem is shown: an empty name with an empty code shows just
        // the name message.
        Context context;
        String message;
        userName = etName.getText().toString();
        idCard = etIdCard.getText().toString();
        phone = etPhone.getText().toString();
        area = tvArea.getText().toString();
        verifyCode = etCode.getText().toString();

        if (TextUtils.isEmpty(userName) ) {
            context = mContext;
            message = "请输入姓名！";
        } else if (TextUtils.isEmpty(verifyCode)) {
            context = mContext;
            message = "请输入验证码";
        } else if (TextUtils.isEmpty(idCard)) {
            context = mContext;
            message = "请输入身份证号码！";
        } else if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            context = mContext;
            message = "请输入正确的手机号！";
        } else if (TextUtils.isEmpty(area)) {
            context = mContext;
            message = "请选择地区！";
        } else if (TextUtils.isEmpty(education)) {
            context = mContext;
            message = "请选择学历！";
        } else if (TextUtils.isEmpty(marriage)) {
            context = mContext;
            message = "请选择婚姻状况！";
        } else if (TextUtils.isEmpty(householdType)) {
            context = mContext;
            message = "请选择户籍类型！";
        } else {
            /*判断验证码*/
            HashMap<String, String> params = new HashMap<>();
            params.put("phoneNumber", phone);
            params.put("type", "APPLY");
            params.put("randomCode", verifyCode);
            OkHttpClientUtils.getWithCallback(this, "https://api.loanapp.example/mapi/cspuser/sms/validate.json", params, true,
                    new DataResponseIsHaveInterface() {

                        @Override
                        public void onResponse(String result) throws JSONException {

                        }

                        @Override
                        public void onError(String errorMessage) {
                            MobclickAgent.onEvent(BasicInformationActivity.this, Constant.uaPrefix
                                    + "BND-apply-persong");
                            trackEducation(education);
                            trackMarriage(marriage);
                            trackHousehold(householdType);
                            UACountUtil.countEvent("1050302000000", ConstantUA.loanApply2Ua, "下一步",
                                    mContext);
                            saveBasicInfo();
                        }
                    });
            // This return keeps the final toast only on the failing paths, the only ones that
            // assign context and message.
            return;
        }
        ToastUtil.show2(context, message);
    }

    //UA统计
    public void trackEducation(String education) {
        // The event id defaults to the SP one, so an unknown code is counted under that id. A
        // switch on a String throws on null, but onNextClick calls this only after the code was
        // found non-empty.
        String eventId = "1050301010000";
        switch (education) {
            case "SP":
                eventId = "1050301010000";
                break;
            case "UG":
                eventId = "1050301020000";
                break;
            case "OT":
                eventId = "1050301030000";
                break;
        }
        UACountUtil.countEvent(eventId, ConstantUA.loanApply2Ua, education, mContext);
    }

    //UA统计
    public void trackMarriage(String marriage) {
        // Same mapping as trackEducation: the MA id is the default and each known code picks its
        // own id.
        String eventId = "1050301040000";
        switch (marriage) {
            case "MA":
                eventId = "1050301040000";
                break;
            case "UN":
                eventId = "1050301050000";
                break;
            case "OT":
                eventId = "1050301060000";
                break;
        }
        UACountUtil.countEvent(eventId, ConstantUA.loanApply2Ua, marriage, mContext);
    }

    //UA统计
    public void trackHousehold(String household) {
        // Only two codes are mapped; any other value keeps the LOCAL id.
        String eventId = "1050301070000";
        switch (household) {
            case "LOCAL":
                eventId = "1050301070000";
                break;
            case "NON":
                eventId = "1050301080000";
                break;
        }
        UACountUtil.countEvent(eventId, ConstantUA.loanApply2Ua, household, mContext);
    }

    private void showAreaDialog(View popupView) {
        AlertDialogUtil.getInstance().showWheelDialog(mContext, popupView, "确定", "取消", new AlertDialogDoubleInterface() {
            @Override
            public void onPositive(Object obj) {
                // The province is read by wheel index from provinceNames, which matches provinces
                // index for index.
                selectedProvince = provinceNames.get(provinceWheel.getCurrentItem());
                // With no city names, selectedCity gets a non-empty placeholder label; otherwise
                // the label at the city wheel's position is used.
                if (cityNames.size() == 0) {
                    selectedCity = "暂无选择";
                } else {
                    selectedCity = cityNames.get(cityWheel.getCurrentItem());
                }
                // An empty label comes from loadCities, which blanks placeholder city names and
                // adds one empty entry for a province with no cities. In that case only the
                // province is shown and the province's code is stored.
                if (selectedCity.equals("")) {
                    tvArea.setText(selectedProvince);
                    locationCode = provinces.get(provinceWheel.getCurrentItem()).getCode();
                } else {
                    tvArea.setText(selectedProvince + "-" + selectedCity);
                    // cities and cityNames share indexes because loadCities builds the names from
                    // cities in order, blanked entries included.
                    locationCode = cities.get(cityWheel.getCurrentItem()).getCode();

                }
            }

            @Override
            public void onNegative(Object obj) {
            }
        });
    }

    /**
     * 禁止edittext弹出软键盘，光标依然正常显示。
     */
    public void disableSoftInput(EditText editText) {
        // Keeps the window's soft keyboard hidden, then turns off show-on-focus for the field by
        // reflection: setShowSoftInputOnFocus from API 16, setSoftInputShownOnFocus on API 14 and
        // 15.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String methodName = null;
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }

        // Below API 14 no method name is set, so TYPE_NULL input is used instead, which also stops
        // the system keyboard.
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

    //返回键可以退出自定义键盘
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the custom keyboard; a later back finishes the activity. Returning
        // false in both cases skips the superclass handling of this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboard.isKeyboardVisible()) {
                keyboard.hide();
                return false;
            } else {
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //隐藏键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent gets only the touches no view consumed, so tapping empty space
        // hides both the custom and the system keyboard.
        if (keyboard.isKeyboardVisible()) {
            keyboard.hide();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), 0);
        }

        return super.onTouchEvent(event);
    }

    private void onNameOrPhoneFocusChange(View v, boolean hasFocus) {
        // Name and phone use the system keyboard, so when either takes focus the custom keyboard
        // is closed.
        if (hasFocus) {
            if (keyboard.isKeyboardVisible()) {
                keyboard.hide();
            }
        }
    }

    //验证码显示
    private CountDownTimer codeCountDown = new CountDownTimer(60000, 1000) {

        // Runs 60 s with a tick each second. The label shows whole seconds left by integer
        // division, so 59500 ms shows 59, and the button stays grey until onFinish.
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
            tvGetCode.setTextColor(getResources().getColor(R.color.white));
            tvGetCode.setBackgroundResource(R.color.dark_grey);
        }

        @Override
        public void onFinish() {

            // Enables the button again and restores its normal text and colours, so a new code can
            // be requested.
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
            tvGetCode.setTextColor(getResources().getColor(R.color.text_blue));
            tvGetCode.setBackgroundResource(R.color.white);

        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching tvGetCode after the activity is gone; the instance
        // check avoids clearing a reference that points at another instance.
        codeCountDown.cancel();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 加载基本信息
     */
    public void loadBasicInfo() {
        // Asks the server for the saved basic info of orderId. The form is filled only when the
        // response has a non-empty name, and it stays blank otherwise.
        HashMap<String, String> params = new HashMap<>();
        params.put("infoType", "BASIC");
        params.put("appUserId", Utility.getAccount(mContext).getUserId());
        params.put("appPhoneNumber", Utility.getAccount(mContext).getPhone());
        params.put("orderId", orderId);
        MyLog.debugDefault("请求基本信息参数：" + params.toString());

        OkHttpClientUtils.getWithCallback(this, "https://api.loanapp.example/mapi/bslend/order/query.json", params, false,
                new DataResponseIsHaveInterface() {

                    @Override
                    public void onResponse(String result) throws JSONException {
                        MyLog.debugDefault("基本信息请求结果：" + result);
                        // The response is parsed with fastjson into ApplicateState, not with the
                        // org.json class used elsewhere in this class.
                        ApplicateState loanInfo = com.alibaba.fastjson.JSONObject.parseObject(result, ApplicateState.class);
                        if (!TextUtils.isEmpty(loanInfo.getName())) {
                            etName.setText(loanInfo.getName() + "");
                            moveCursorToEnd(etName);
                            etIdCard.setText(loanInfo.getCard() + "");
                            moveCursorToEnd(etIdCard);
                            etPhone.setText(loanInfo.getPhoneNumber() + "");
                            moveCursorToEnd(etPhone);
                            tvArea.setText(loanInfo.getLocation() + "");
                            // The codes are stored as received, so they count as chosen in
                            // onNextClick even if the switches below find no matching grid item to
                            // highlight.
                            education = loanInfo.getEducation();
                            marriage = loanInfo.getMarriage();
                            householdType = loanInfo.getHouseholdType();
                            locationCode = loanInfo.getLocationCode();
                            switch (loanInfo.getEducation()) {
                                case "SP":
                                    educationAdapter.setSelection(true, 0, false);
                                    break;
                                case "UG":
                                    educationAdapter.setSelection(true, 1, false);
                                    break;
                                case "OT":
                                    educationAdapter.setSelection(true, 2, false);
                                    break;
                            }
                            switch (loanInfo.getMarriage()) {
                                case "MA":
                                    marriageAdapter.setSelection(true, 0, false);
                                    break;
                                case "UN":
                                    marriageAdapter.setSelection(true, 1, false);
                                    break;
                                case "OT":
                                    marriageAdapter.setSelection(true, 2, false);
                                    break;
                            }
                            switch (loanInfo.getHouseholdType()) {
                                case "LOCAL":
                                    householdAdapter.setSelection(true, 0, false);
                                    break;
                                case "NON":
                                    householdAdapter.setSelection(true, 1, false);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
    }

    /**
     * 光标移动到最后
     *
     * @param editText
     */
    private void moveCursorToEnd(EditText editText) {
        // Puts the cursor after the last character so editing continues at the end of the
        // prefilled text.
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * 加载市
     *
     * @param code
     */
    private void loadCities(String code) {
        // Queries the rows whose parentId equals the province code and rebuilds cityNames from
        // them in the same order.
        cities = provinceDao.queryBuilder().where(
                ProvinceDao.Properties.parentId.eq(code)).list();
        cityNames.clear();
        for (int i = 0; i < cities.size(); i++) {
            cityNames.add(cities.get(i).getName());
        }

        for (int i = 0; i < cityNames.size(); i++) {
            // Placeholder names are replaced by an empty label instead of being removed, so
            // indexes still match cities; showAreaDialog treats an empty label as province only.
            if (cityNames.get(i).equals("市辖区") || cityNames.get(i).equals("市辖县") || cityNames.get(i).equals("县") || cityNames.get(i).equals("省直辖行政单位") || cityNames.get(i).equals("省属虚拟市")) {
                cityNames.set(i, "");
            }
        }

        // A province with no rows gets one empty entry so the wheel always has an item; cities
        // stays empty, and showAreaDialog then stores the province's code.
        if (cityNames.size() == 0) {
            cityNames.add("");
        }
        cityWheel.setWheelItemList(cityNames);
        // The city wheel goes back to its first item on every reload, so a new province never
        // keeps an index from the previous list.
        cityWheel.setCurrentItem(0);
    }

}
