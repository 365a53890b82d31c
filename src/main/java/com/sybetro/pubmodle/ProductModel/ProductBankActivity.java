/*
 * Collects the details needed to bind a bank card: name, ID number, phone, card number, a bank
 * picked in a list screen, and an account city picked on two wheels in a dialog. The wheels are
 * filled from a local SQLite table by an AsyncTask. On start the screen requests the saved card
 * record from the server and prefills the fields and the codes. When every check passes, Next puts
 * the fields on a URL query string and opens a web view for the submission. A custom keyboard
 * serves the ID field; isShow tracks whether it is open, and touches on the other fields, on the
 * screen or the back key close it.
 */
package com.sybetro.pubmodle.ProductModel;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Dialog.AlertDialogDoubleInterface;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.models.CityNew;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.ProductBean.ProductBankInfoOutput;
import com.taldavex.myapplication.models.bean.ProductBean.ProductBank;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.taldavex.myapplication.views.view.AnimCheckBox;
import com.sybetro.pubmodle.View.BaseActivity;
import com.taldavex.myapplication.views.view.WheelView;
import com.sybetro.pubmodle.city.ProductDBHelper;
import com.sybetro.pubmodle.services.HttpUtil;
import com.sybetro.pubmodle.services.HttpUtilForProductModel;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;
import com.taldavex.myapplication.views.view.KeyBoard.KeyboardUtil;
import com.sybetro.pubmodle.utils.LimitEdittext.LimitEditText;
import com.taldavex.myapplication.utils.ToastUtil;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 绑定银行卡
 */

public class ProductBankActivity extends BaseActivity {
    private static final String TAG = ProductBankActivity.class.getSimpleName();
    LimitEditText etRealName;//姓名
    ClearEditText etIdCard;//身份证号
    ClearEditText etPhone;//手机号
    ClearEditText etBankNum;//银行卡号

    AnimCheckBox abcXieYi;//协议
    TextView tvXieYi;//协议内容
    TextView tvBank;//银行信息
    TextView tvBankArea;//银行地区信息
    TextView tvNext;//下一步
    TextView tvTitle;//标题

    ImageView back;


    private City city;
    /**
     * Custom keyboard bound to etIdCard. isShow is true while it is shown, so every hide path
     * calls util.hide() only once.
     */
    private KeyboardUtil util;
    private Context context;

    private WheelView mainWheelView;
    private WheelView subWheelView;
    private WheelView childWheelView;//联动 不需要
    private View rootView;
    /**
     * Names of the rows in mainProvincialCity, kept at the same indexes, so a wheel index picks
     * both the label and the row whose code is sent.
     */
    private ArrayList<String> mainArrayList = new ArrayList<>();
    private ArrayList<String> subArrayList = new ArrayList<>();

    private List<CityNew> allProvincialCity = new ArrayList<>();
    private List<CityNew> mainProvincialCity = new ArrayList<>();
    private List<CityNew> subProvincialCity = new ArrayList<>();
    /**
     * Labels used to build the area text as "main-sub". The wheel listeners, reset() and the
     * dialog confirm set them.
     */
    private String mainStr = "";
    private String subStr = "";
    /**
     * Sent as bankID. It is set from the prefill response or from the bank chosen in the list
     * screen (request code 1).
     */
    private String bankCode;
    /**
     * Sent as depositBankAddrCode. It is set from the prefill or from the area picker.
     */
    private String cityCode;//省市级级Code
    /**
     * Code of the chosen city row. When the city list is empty it holds the province code instead.
     */
    private String subCode = "";


    private SSDManager ssdManager;
    /**
     * Static handle to the live screen. It is set in initData and cleared in onDestroy only while
     * it still points to this object, so an older screen being destroyed does not clear a newer
     * one.
     */
    public static ProductBankActivity instance;
    private String uid;
    /**
     * Last bank returned by the bank list screen. When it is null, the label falls back to the
     * placeholder.
     */
    private ProductBank productBank;
    private boolean isShow = false;
    /**
     * Record from the prefill response. Its values are copied into the fields when the response
     * arrives.
     */
    private ProductBankInfoOutput.BankCardInfo bankCardInfo;

    @Override
    protected int layoutId() {
        return R.layout.ssd_product_bank_activity;
    }

    @Override
    protected void initData() {
        // The order matters: the views must be found before initDatas uses etIdCard, tvTitle and
        // the wheels, and listeners can attach only after the wheels exist. historyDatas only
        // starts a request, and its callback fills the fields later.
        context = this;
        instance = this;
        ssdManager = SSDManager.getInstance();

        setfindview();
        initDatas();

        historyDatas();
        listener();
    }

    /**
     * 获取控件id
     */
    private void setfindview() {
        tvTitle = (TextView) findViewById(R.id.center);
        tvBank = (TextView) findViewById(R.id.tv_product_bank);
        tvBankArea = (TextView) findViewById(R.id.tv_product_bank_area);

        etRealName = (LimitEditText) findViewById(R.id.et_product_bank_real_name);
        etIdCard = (ClearEditText) findViewById(R.id.et_product_bank_id_card);
        etBankNum = (ClearEditText) findViewById(R.id.et_product_bank_num);
        etPhone = (ClearEditText) findViewById(R.id.et_product_bank_phone);

        abcXieYi = (AnimCheckBox) findViewById(R.id.acb_product_xieyi);
        tvXieYi = (TextView) findViewById(R.id.tv_product_xieyi);

        tvNext = (TextView) findViewById(R.id.tv_product_next);
        back = (ImageView) findViewById(R.id.back);
    }

    /*
     * 初始化变量及标题
     */
    private void initDatas() {
        tvTitle.setText("银行卡认证");
        // The ID field gets the custom keyboard. hideSoftInputMethod stops the system keyboard
        // from opening on focus, so the two keyboards do not overlap.
        util = new KeyboardUtil(this, context, etIdCard);

        hideSoftInputMethod(etIdCard);

        // The popup layout is inflated once and reused each time the dialog opens, so the wheel
        // positions stay as they were between openings.
        rootView = LayoutInflater.from(context).inflate(R.layout.ssd_popup_window, null);
        mainWheelView = (WheelView) rootView.findViewById(R.id.main_wheelview);
        subWheelView = (WheelView) rootView.findViewById(R.id.sub_wheelview);
        childWheelView = (WheelView) rootView.findViewById(R.id.child_wheelview);
        // Only province and city are picked, so the third wheel stays hidden.
        childWheelView.setVisibility(View.GONE);

        // 更新级联数据源
        createMainDatas();
        // Both loads are asynchronous, and this runs on the UI thread before the province task's
        // onPostExecute can run. mainProvincialCity is therefore still empty here, so the first
        // city load uses the default id in createSubDatas.
        createSubDatas();
    }

    /*
     * 设置点击事件等动作
     */
    private void listener() {
        // A new province reloads the city list for the province index now selected. The sub wheel
        // is reset to 0 at once, before the new city items arrive from the background task.
        mainWheelView.setOnSelectListener(new WheelView.SelectListener() {

            @Override
            public void onSelect(int index, String item) {
                mainStr = item;
                createSubDatas();
                subWheelView.setCurrentItem(0);
                childWheelView.setCurrentItem(0);
            }
        });

        subWheelView.setOnSelectListener(new WheelView.SelectListener() {

            @Override
            public void onSelect(int index, String item) {
                subStr = item;
            }
        });
        // Touching the ID field closes the system keyboard and opens the custom one. Returning
        // false lets the field still handle the touch for focus and the cursor.
        etIdCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                util.show();
                isShow = true;
                return false;
            }
        });
        // Closes the custom keyboard before the bank label's click. Returning false lets the click
        // listener below still fire. The same pattern repeats for the area label and the other
        // inputs.
        tvBank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShow) {
                    util.hide();
                    isShow = false;
                }
                return false;
            }
        });
        tvBankArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShow) {
                    util.hide();
                    isShow = false;
                }
                return false;
            }
        });
        etRealName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShow) {
                    util.hide();
                    isShow = false;
                }
                return false;
            }
        });
        etBankNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShow) {
                    util.hide();
                    isShow = false;
                }
                return false;
            }
        });

        etPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShow) {
                    util.hide();
                    isShow = false;
                }

                return false;
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
                intent.putExtra("title", "绑定银行卡服务协议");
                intent.putExtra("url", ConstantURL.PRODUCT_BIND_BANK_XIEYI);
                startActivity(intent);
            }
        });

        tvBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1. onActivityResult accepts the pick only with result code 11 and
                // non-null data.
                Intent intent = new Intent(context, ProductBankListActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        tvBankArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoose(rootView);
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event tag is built from the product id, for example
                // "91-bank-<productId>-sub". It is recorded on every tap, before any check runs.
                Commit.AgentControl(context, "91-bank-"+ssdManager.getProductId()+"-sub");
                // Checks run in order, and the first that fails shows its toast and stops. The
                // phone is checked only for a length of 11, so a 10-character entry such as
                // "1380013800" is rejected.
                if (TextUtils.isEmpty(tvBank.getText().toString())) {
                    ToastUtil.show(context, "请选择银行!");
                } else if (TextUtils.isEmpty(tvBankArea.getText().toString())) {
                    ToastUtil.show(context, "请选择开户城市!");
                } else if (TextUtils.isEmpty(etRealName.getText().toString())) {
                    ToastUtil.show(context, "请输入姓名!");
                } else if (TextUtils.isEmpty(etIdCard.getText().toString())) {
                    ToastUtil.show(context, "请输入身份证号!");
                } else if (TextUtils.isEmpty(etBankNum.getText().toString())) {
                    ToastUtil.show(context, "请输入银行卡号!");
                } else if (TextUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().length() != 11) {
                    ToastUtil.show(context, "请输入正确手机号!");
                } else if (!abcXieYi.isChecked()) {
                    ToastUtil.show(context, "请同意协议！!");
                } else {

                    // Both uid and rbiId take the product uid from SSDManager. bankID and
                    // depositBankAddrCode come from the fields set by the pickers or the prefill.
                    HashMap<String, Object> mMap = new HashMap<>();
                    mMap.put("uid", ssdManager.getProductUid());
                    mMap.put("bank", tvBank.getText().toString());
                    mMap.put("bankCardNO", etBankNum.getText().toString());
                    mMap.put("bankID", bankCode);
                    mMap.put("depositBankAddr", tvBankArea.getText().toString());
                    mMap.put("depositBankAddrCode", cityCode);
                    mMap.put("idCardNO", etIdCard.getText().toString());
                    mMap.put("realName", etRealName.getText().toString());
                    mMap.put("reservationMob", etPhone.getText().toString());
                    mMap.put("rbiId", ssdManager.getProductUid());

                    // All parameters go on the query string of the submit URL, and the web page
                    // carries out the binding. Request code 2 makes its result come back to
                    // onActivityResult.
                    String url = ConstantURL.PRODUCT_BANK_SUB + "?" + HttpUtilForProductModel.mapToParamsForProduct(mMap, context);

                    Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "添加银行卡");
                    startActivityForResult(intent, 2);
                }


            }
        });

    }

    /**
     * Puts both wheels back to their first item. The labels take the first entries only when both
     * lists are non-empty; otherwise they keep their old values.
     */
    private void reset() {
        mainWheelView.setCurrentItem(0);
        subWheelView.setCurrentItem(0);
        if (mainArrayList.size() > 0 && subArrayList.size() > 0) {
            mainStr = mainArrayList.get(0);
            subStr = subArrayList.get(0);
        }

    }

    /**
     * 按查询语句返回城市列表
     */
    private void selectByName(String name, List<CityNew> allProvincialCity) {
        // The list passed in hides the field of the same name, so only the caller's list is
        // cleared and filled. Columns are read by position 0 to 4, so the table's column order
        // must match the CityNew constructor. If createDataBase throws an IOException, the list
        // stays empty.
        allProvincialCity.clear();
        ProductDBHelper dbHelper = new ProductDBHelper(this);
        try {
            dbHelper.createDataBase();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(name, null);

            CityNew city = null;
            while (cursor.moveToNext()) {
                city = new CityNew(cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getInt(4));
                allProvincialCity.add(city);
            }
            cursor.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化主数据
     */
    private void createMainDatas() {
        // The parentId marker "0" makes the task load the level-1 rows.
        new forInBack(mainProvincialCity, mainArrayList, mainWheelView, mainStr, "0").execute();
    }

    /**
     * 按当前选中的省初始化市数据
     */
    private void createSubDatas() {
        // Default parent code, used until the province list has loaded or while the province wheel
        // has no selection.
        String id = "110000";
        if (mainWheelView.getCurrentItem() != -1 && mainProvincialCity.size() > 0) {
            id = mainProvincialCity.get(mainWheelView.getCurrentItem()).getCode();
        }
        new forInBack(subProvincialCity, subArrayList, subWheelView, subStr, id).execute();

    }

    /**
     * Runs the query off the UI thread into its own rows list. onPostExecute then copies the rows
     * on the UI thread into the lists it was given, so the shared lists are only changed on the UI
     * thread. Assigning str changes only this task's field, not mainStr or subStr.
     */
    private class forInBack extends AsyncTask<List<String>, List<String>, List<String>> {

        List<CityNew> list;
        List<CityNew> rows = new ArrayList<>();
        List<String> stringList;
        WheelView wheelView;
        String str, parentId;

        public forInBack(List<CityNew> list, List<String> arrayList, WheelView wheelView, String str, String parentId) {
            this.list = list;
            this.stringList = arrayList;
            this.wheelView = wheelView;
            this.str = str;
            this.parentId = parentId;
        }

        @Override
        protected List<String> doInBackground(List<String>... params) {
            // Both branches fill this task's own rows list, and the rows are then copied on the
            // UI thread into the list this task was given.
            if ("0".equals(parentId)) {
                selectByName("select * from prov_city_area_street where level == 1", rows);
            } else {
                // The parent code is appended directly to the query, for example "...level == 2
                // and parentId ==110000".
                selectByName("select * from prov_city_area_street where level == 2 and parentId ==" + parentId, rows);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);
            // Both lists are cleared and refilled in the same loop, so the name at index i always
            // belongs to the row at index i.
            stringList.clear();
            list.clear();
            for (int i = 0; i < rows.size(); i++) {
                // 遍历查询结果
                stringList.add(rows.get(i).getName());
                list.add(rows.get(i));
            }

            wheelView.setWheelItemList(stringList);
            // Keeps the current selection if it is still in range, otherwise takes the first item.
            // For example, current item 5 with a new list of 3 names gives the first name.
            if (stringList.size() > wheelView.getCurrentItem() && wheelView.getCurrentItem() != -1) {
                str = stringList.get(wheelView.getCurrentItem());
            } else if (stringList.size() > 0) {
                str = stringList.get(0);
            }

        }
    }


    /**
     * 选择开户城市
     *
     * @param view
     */
    private void showChoose(View view) {

        // The dialog shows the shared wheel layout. Cancel does nothing, so the label and cityCode
        // keep their previous values.
        AlertDialogUtil.getInstance().customDialogWheel(context, view, "确定", "取消", new AlertDialogDoubleInterface() {
            @Override
            public void confirmClick(Object msg) {
                // cityCode is taken from subCode. When the second level is empty, subCode is the
                // first-level code.
                if (mainArrayList.size() == 0 || mainWheelView.getCurrentItem() == -1) {
                    // Leaves cityCode and the label unchanged when no provinces are loaded or the
                    // wheel has no selection.
                    return;
                }
                mainStr = mainArrayList.get(mainWheelView.getCurrentItem());
                // With no cities for the province, the label becomes "<province>-暂无选择".
                if (subArrayList.size() == 0) {
                    subStr = "暂无选择";
                    subCode = mainProvincialCity.get(mainWheelView.getCurrentItem()).getCode();
                } else {
                    // This relies on subArrayList and subProvincialCity being parallel, and on the
                    // sub wheel index lying within them.
                    subStr = subArrayList.get(subWheelView.getCurrentItem());
                    subCode = subProvincialCity.get(subWheelView.getCurrentItem()).getCode();
                }
                cityCode = subCode;
                tvBankArea.setText(mainStr + "-" + subStr);
            }

            @Override
            public void cancelClick(Object msg) {
            }
        });
    }


    /*
     * 请求个人信息数据
     */
    private void historyDatas() {
        HashMap<String, Object> mAp = new HashMap<>();
        mAp.put("uid", ssdManager.getProductUid());
        // The response is parsed with Gson. When the flag is true and data is present, the fields
        // are prefilled; when the flag is false, the server message is shown; when data is null,
        // the fields stay blank.
        HttpUtilForProductModel.baseGetForProduct(context, ConstantURL.PRODUCT_BANK_INFO, mAp, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object msg) {
                Gson gson = new Gson();
                ProductBankInfoOutput productBankInfoOutput = gson.fromJson(msg.toString(), ProductBankInfoOutput.class);
                if (productBankInfoOutput != null) {
                    if (productBankInfoOutput.getFlag()) {
                        bankCardInfo = productBankInfoOutput.getData();
                        if (bankCardInfo != null) {
                            etRealName.setText(bankCardInfo.getRealName());
                            etBankNum.setText(bankCardInfo.getBankCardNO());
                            etIdCard.setText(bankCardInfo.getIdCardNO());
                            etPhone.setText(bankCardInfo.getReservationMob());


                            tvBank.setText(bankCardInfo.getBank());
                            tvBankArea.setText(bankCardInfo.getDepositBankAddr());

                            // Appending "" turns each returned value into a String. The area
                            // picker or the bank list can overwrite these codes later.
                            cityCode = bankCardInfo.getDepositBankAddrCode() + "";
                            bankCode = bankCardInfo.getBankID() + "";

                            uid = bankCardInfo.getId();
                        }
                    } else {
                        ToastUtil.show(context, productBankInfoOutput.getMsg());
                    }

                }
            }
        });
    }

    /**
     * Posts the message returned by the submission page as the reason, with the product uid. The
     * callback reads the response as text and takes no further action.
     */
    private void setBindingReason(String reason) {
        HashMap<String, Object> mAp = new HashMap<String, Object>();
        mAp.put("reason", reason);
        mAp.put("uid", ssdManager.getProductUid());
        HttpUtil.basePost(context, ConstantURL.PRODUCT_BANK_ERROR_SUB, mAp, false, new UpdateDataInterface() {
            @Override
            public void updateData(Object msg) {
                String json = msg.toString();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the bank list, and request 2 is the web submission.
        switch (requestCode) {
            case 1:
                if (resultCode == 11 && data != null) {
                    productBank = (ProductBank) data.getSerializableExtra("bank");
                    if (productBank != null) {
                        tvBank.setText(productBank.getBankname());
                        bankCode = productBank.getBankcode();
                        // A picked bank shows in the dark color. When no bank comes back, the
                        // label returns to "请选择" in light gray.
                        tvBank.setTextColor(getResources().getColor(R.color.text_bbs_black));
                    } else {
                        tvBank.setText("请选择");
                        tvBank.setTextColor(getResources().getColor(R.color.text_bbs_light_gray));
                    }

                }
                break;
            case 2:
                // Only result code 21 reports the returned message to the server.
                if (resultCode == 21) {
                    BaseTowOutput out = (BaseTowOutput) data.getSerializableExtra("result");
                    setBindingReason(out.getMsg());

                }
                // The screen closes after any result of request 2, including a plain back press
                // from the web page.
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Only this screen's own reference is cleared (see the instance field).
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on an empty part of the screen closes both the custom keyboard and the system
        // keyboard.
        if (isShow) {

            util.hide();
            isShow = false;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {

            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);

    }

    /**
     * 隐藏系统键盘
     *
     * @param editText
     */
    public void hideSoftInputMethod(EditText editText) {
        // The window keeps the system keyboard hidden. The reflection call then disables showing
        // it on focus: setShowSoftInputOnFocus on API 16 and above, setSoftInputShownOnFocus on
        // API 14–15. Below 14, or when the method is not found, the input type becomes TYPE_NULL.
        // Other reflection errors are only printed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int currentVersion = Build.VERSION.SDK_INT;
        String methodName = null;
        if (currentVersion >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (currentVersion >= 14) {
            // 4.0
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the custom keyboard if it is open; otherwise it closes the
        // screen. Back always returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           if (isShow) {
               util.hide();
               isShow = false;
           } else {
               finish();
           }
        return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


}
