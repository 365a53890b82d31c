/*
 * Loads a server-defined list of form fields for either the basic-info screen (type 0) or the
 * work-info screen (type 1) and shows them in a list. Each row is filled through one of several
 * inputs: a single-choice wheel, a linked three-level region picker backed by a local SQLite
 * table, a year-month picker, the system contact picker, or a nested screen. initData wires the
 * views, builds the year and month lists, requests the field definitions, registers a receiver for
 * free-text edits, inflates the picker views and starts the region loads. Each picker confirm
 * writes into the shared bean picked by the last row click and stores it at listPosition through
 * notifyData. saveData later walks datasBean to build the JSON payload that is posted back.
 */
package com.sybetro.pubmodle.ProductModel.dynamicbasicinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Dialog.AlertDialogDoubleInterface;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.taldavex.myapplication.models.CityNew;
import com.sybetro.pubmodle.Model.ProductModelBeans.BaseInfoBean;
import com.sybetro.pubmodle.ProductModel.Adapter.BaseInfoAdapter;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.taldavex.myapplication.views.view.WheelView;
import com.sybetro.pubmodle.city.ProductDBHelper;
import com.sybetro.pubmodle.services.HttpUtilForProductModel;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 用户基本信息
 */

public class ProductBasicInfoActivity extends BaseActivity {

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_product_basic_info;
    }

    /**
     * Form list whose rows come from BaseInfoAdapter; its item clicks decide which picker or
     * screen opens.
     */
    NoScrollListView lvBaseInfo;

    TextView tvCenter;
    LinearLayout llWarm;
    ImageView imgBack;
    TextView tvNext;

    private Context context;
    private String TAG = "ProductBasicInfoActivity";

    private BaseInfoAdapter adapter;
    /**
     * Field definitions from the server. This is set only after initBaseData succeeds, so it is
     * null until then, and it is the list saveData serialises.
     */
    private List<BaseInfoBean.DatasBean> datasBean;
    /**
     * Row most recently clicked or touched by the receiver. Picker confirm callbacks write into
     * this object, so whichever row was clicked last receives the result.
     */
    private BaseInfoBean.DatasBean bean;
    /**
     * Whole parsed response; item clicks read rows from its datas list, which is the same list
     * object assigned to datasBean on a successful load.
     */
    private BaseInfoBean infoBean;
    private List<BaseInfoBean.DatasBean.OptionsBean> singleChoose;
    private SSDManager ssdManager;
    //标志type
    private int type;//0:基础资料；1：工作信息
    //动态添加资料的key值
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Index of the clicked row, used by notifyData and by the nested-screen results to know which
     * datasBean entry to overwrite.
     */
    private int listPosition;
    //标记启动联系人list的返回
    private static final int GET_CONTACT = 1;
    /**
     * Request codes that onActivityResult uses to tell the three startActivityForResult calls
     * apart; the work-info screen is this same activity launched with type 1.
     */
    private static final int GET_WORK_INFO = 2;
    private static final int GET_CONTACT_INFO = 3;
    //联系人电话
    private String contactPhone;


    //单项选择
    private WheelView wheelView;
    /**
     * Picker layouts are inflated once and reused for every dialog, so their wheels keep their
     * position between openings unless reset explicitly.
     */
    private View rootView;
    //地址选择
    private WheelView mainWheelView, subWheelView, childWheelView;
    /**
     * Province, city and district wheels used by showChoose.
     */
    private View rootLinkageView;
    //年月选择
    private WheelView mainWheelView2, subWheelView2, childWheelView2;
    /**
     * Same popup layout reused for year and month; its third wheel is hidden in initData.
     */
    private View rootLinkageView2;


    /**
     * 广播注册
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        // Free-text rows broadcast their new text together with a row position. The receiver
        // writes the text into datasBean so saveData sends it, but it does not call
        // adapter.setData.
        @Override
        public void onReceive(Context mContext, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case "android.clearText.change":
                case "android.work.clearText.change":
                    //获取加载信息传递过来的数据
                    Bundle bundle = intent.getExtras();
                    String text = bundle.getString("text");
                    int position = bundle.getInt("position");
                    bundle.getString("type");

                    // Also repoints the shared bean at this row, so a later picker confirm without
                    // a new click would write here.
                    bean = datasBean.get(position);
                    bean.setValue(text);
                    datasBean.set(position, bean);

                    break;
            }


        }

    };

    @Override
    protected void initData() {
        ssdManager = SSDManager.getInstance();
        findview();
        // The year list runs newest first, from the current year down to 1970, so index 0 is this
        // year. Months are "1" to "12" without padding; the padding is added at confirm time.
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = nowYear; i >= 1970; i--) {
            yearList.add(i + "");
        }
        for (int j = 1; j <= 12; j++) {
            monthList.add(j + "");
        }


        // type defaults to 0 when the extra is absent. It selects the title, the warning banner,
        // the load and save endpoints and the broadcast action.
        type = getIntent().getIntExtra("type", 0);
        context = this;
        if (type == 0) {
            tvCenter.setText("基本资料");
            llWarm.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            tvCenter.setText("工作信息");
            llWarm.setVisibility(View.GONE);
        }

        // The adapter also receives type, so row rendering can differ between the two screens.
        adapter = new BaseInfoAdapter(context, this, type);
        lvBaseInfo.setDividerHeight(0);
        lvBaseInfo.setAdapter(adapter);
        // The request is asynchronous, so datasBean and infoBean stay null until its callback
        // runs.
        initBaseData();
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Only the action matching this screen's type is registered, so a basic-info screen and a
        // stacked work-info screen do not pick up each other's text edits.
        if (type == 0) {
            intentFilter.addAction("android.clearText.change");
        } else {
            intentFilter.addAction("android.work.clearText.change");
        }

        // RECEIVER_NOT_EXPORTED exists from API 33. It limits delivery to broadcasts sent from
        // inside this app. Older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }

        LayoutInflater inflater = LayoutInflater.from(context);


        //工作信息和基础资料--base_wheel,添加wheelview
        // 添加选择器
        rootView = inflater.inflate(R.layout.ssd_wheel_basic, null);
        wheelView = (WheelView) rootView.findViewById(R.id.basic_wheel);


        //用户基础信息页面--popup_window----样式2，给地址选择用的
        // 添加选择器
        rootLinkageView = inflater.inflate(R.layout.ssd_popup_window, null);
        mainWheelView = (WheelView) rootLinkageView.findViewById(R.id.main_wheelview);
        subWheelView = (WheelView) rootLinkageView.findViewById(R.id.sub_wheelview);
        childWheelView = (WheelView) rootLinkageView.findViewById(R.id.child_wheelview);

        //用户基础信息页面--popup_window----样式3，给年月用的
        // 添加选择器
        rootLinkageView2 = inflater.inflate(R.layout.ssd_popup_window, null);
        mainWheelView2 = (WheelView) rootLinkageView2.findViewById(R.id.main_wheelview);
        subWheelView2 = (WheelView) rootLinkageView2.findViewById(R.id.sub_wheelview);
        childWheelView2 = (WheelView) rootLinkageView2.findViewById(R.id.child_wheelview);
        childWheelView2.setVisibility(View.GONE);


        // 地址选择关联
        createMainDatas();
        createSubDatas();
        //true:默认生成市级别的code
        createChildDatas(false);
        // Listeners are attached after the wheels exist; the cascade between region wheels is
        // driven from there.
        listener();


        //本页面有多种类型：单项选择，页面跳转，地址选择，年月选择，联系人选择
        lvBaseInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Header rows are excluded so the index matches positions in infoBean's data list.
                position = position - lvBaseInfo.getHeaderViewsCount();
                listPosition = position - lvBaseInfo.getHeaderViewsCount();


                // bean now points at the clicked entry, which every picker callback below
                // modifies.
                bean = infoBean.getDatas().get(position);
                switch (bean.getType()) {
                    case "selection":
                        //单类型选择
                        singleChoose = bean.getOptions();

                        // The row's text view is handed to the picker so the chosen label can be
                        // shown immediately, before the adapter redraws.
                        TextView tvSingle = (TextView) view.findViewById(R.id.tv_product_text);
                        showWheelViewDialog(singleChoose, tvSingle, bean.getColumn());
                        break;

                    case "address":
                        //地址选择
                        reset();
                        TextView tvAddress = (TextView) view.findViewById(R.id.tv_product_text);
                        showChoose(rootLinkageView, tvAddress, bean.getColumn(), bean.getTextColumn());
                        break;


                    case "yearMonth":
                        //选择年月
                        mainWheelView2.setCurrentItem(0);
                        subWheelView2.setCurrentItem(0);


                        yearStr = yearList.get(0);
                        monthStr = monthList.get(0);

                        mainWheelView2.setWheelItemList(yearList);
                        subWheelView2.setWheelItemList(monthList);

                        TextView tvServerYear = (TextView) view.findViewById(R.id.tv_product_text);
                        showServerYearChoose(rootLinkageView2, tvServerYear, bean.getColumn());
                        break;
                    // Rows of this kind open another screen; its RESULT_OK makes onActivityResult
                    // mark the row as filled.
                    case "view":
                        //这类列表可连接到其它页面进行操作
                        switch (bean.getViewMark()) {
                            case "VIEW_WORK_INFO":
                                // Same activity with type 1, so it loads and saves the work-info
                                // fields instead.
                                Intent dialog = new Intent(context, ProductBasicInfoActivity.class);
                                dialog.putExtra("type", 1);
                                startActivityForResult(dialog, GET_WORK_INFO);
                                break;

                            case "VIEW_RELATION":
                                Intent linkMan = new Intent(context, ProductContactActivity.class);
                                startActivityForResult(linkMan, GET_CONTACT_INFO);
                                break;
                        }

                        break;
                    case "maillist":
                        //获取系统通讯录
                        Intent getContact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(getContact, GET_CONTACT);

                        break;

                    // Divider rows only separate groups and take no action.
                    case "divider":

                        break;
                }


            }
        });


    }

    private void findview() {
        lvBaseInfo = (NoScrollListView) findViewById(R.id.lv_base_info);
        tvCenter = (TextView) findViewById(R.id.center);
        llWarm = (LinearLayout) findViewById(R.id.ll_warm);
        imgBack = (ImageView) findViewById(R.id.back);
        tvNext = (TextView) findViewById(R.id.tv_product_next);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick or nested screen leaves the row unchanged.
        if (resultCode == RESULT_OK) {
            TextView tvText;
            switch (requestCode) {
                case GET_CONTACT:
                    // getPhoneNumber returns null or empty when no number was found, the literal
                    // "false" when the lookup threw, and the number otherwise.
                    String phoneNumber = getPhoneNumber(data);

                    // An empty result shows the permission toast; the "false" marker shows the
                    // pick-a-contact toast instead.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        if (!"false".equals(phoneNumber)) {
                            // Dashes and spaces are stripped, e.g. "555-123 4567" becomes
                            // "5551234567", before the number is stored in the row.
                            contactPhone = phoneNumber.replace("-", "");
                            contactPhone = contactPhone.replace(" ", "");

                            map.put(bean.getColumn(), contactPhone);
                            totalInfoList.add(map);
                            bean.setValue(contactPhone);
                            notifyData(bean);
                        } else {
                            ToastUtil.show(context, "请选择一个联系人!");
                        }

                    } else {
                        ToastUtil.show(context, "请开通个人通讯录访问权限!");
                    }
                    break;

                case GET_WORK_INFO:
                case GET_CONTACT_INFO:
                    // Looks up the row's view among the list's current children by listPosition.
                    // Both the shown text and the stored value become the filled marker, so
                    // saveData sends it.
                    tvText = (TextView) lvBaseInfo.getChildAt(listPosition).findViewById(R.id.tv_product_text);
                    Log.i(TAG, "onActivityResult: " + tvText.getText());
                    tvText.setText("已填写");
                    bean = datasBean.get(listPosition);
                    bean.setValue("已填写");
                    datasBean.set(listPosition, bean);


                    break;
            }
        }


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initData registered for the whole life of the activity.
        unregisterReceiver(myReceiver);
    }

    /**
     * Index chosen in the single-choice wheel. The wheel listener updates it and the confirm
     * callback reads it.
     */
    private int current = 0;

    /**
     * Builds parallel name and value lists from the options, shows the names and stores the
     * matching value. For options A→1 and B→2, a user who scrolls to index 1 sees B in the row
     * while the map and bean receive 1.
     */
    private void showWheelViewDialog(List<BaseInfoBean.DatasBean.OptionsBean> singleChoose, final TextView tv, final String column) {


        final List<String> stringList = new ArrayList<>();
        final List<String> valueList = new ArrayList<>();
        for (BaseInfoBean.DatasBean.OptionsBean optionsBean : singleChoose) {
            //类型名称：如婚姻信息
            //类型名称、类型信息编码
            stringList.add(optionsBean.getName());
            valueList.add(optionsBean.getValue());
        }
        wheelView.setWheelItemList(stringList);
        // The wheel is shared by every selection row, so it and current are reset to the first
        // option each time the dialog opens.
        wheelView.setCurrentItem(0);
        current = 0;
        wheelView.setOnSelectListener(new WheelView.SelectListener() {

            @Override
            public void onSelect(int index, String s) {
                current = index;
            }
        });

        //滚轮选择器加载
        AlertDialogUtil.getInstance().customDialogWheel(context, rootView, "确定", "取消", new AlertDialogDoubleInterface() {
            @Override
            public void confirmClick(Object o) {
                // The label goes to the visible text view while the option's value, not its name,
                // is what the bean and saveData carry.
                tv.setText(stringList.get(current));
                map.put(column, valueList.get(current));
                totalInfoList.add(map);
                bean.setValue(valueList.get(current));
                notifyData(bean);

                //当选择器重新选择时归零
                current = 0;
            }

            @Override
            public void cancelClick(Object o) {

            }
        });
    }

    /**
     * Stores bean back at listPosition and hands the whole list to the adapter to redraw. It needs
     * datasBean to be loaded and listPosition to be in range.
     */
    public void notifyData(BaseInfoBean.DatasBean bean) {
        datasBean.set(listPosition, bean);
        adapter.setData(datasBean);
    }


    private void listener() {

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the analytics event before saving; saveData itself does nothing if the
                // fields never loaded.
                uaCount("1020191010000", tvCenter.getText().toString() + "-下一步");
                saveData();
            }
        });
        // Choosing a province sets linkage to 0 and reloads the cities. When that city load
        // finishes, its onPostExecute sees linkage 0 and reloads the districts, so the districts
        // follow the new city list and not the old one.
        mainWheelView.setOnSelectListener(new WheelView.SelectListener() {

            @Override
            public void onSelect(int index, String s) {
                mainStr = s;
                //0:表示省级内联动; 1:表示跨级联动，该用于省级不可选导致的。
                linkage = 0;
                createSubDatas();
                subWheelView.setCurrentItem(0);
                childWheelView.setCurrentItem(0);

            }
        });
        // The city list is already current here, so the districts are reloaded directly and
        // linkage stays 1 to avoid a second chained reload.
        subWheelView.setOnSelectListener(new WheelView.SelectListener() {

            @Override
            public void onSelect(int index, String s) {
                linkage = 1;
                //0:表示省级内联动; 1:表示跨级联动，该用于省级不可选导致的。
                //true:默认生成市级别的code
                createChildDatas(false);
                childWheelView.setCurrentItem(0);
                subStr = s;
            }
        });
        childWheelView.setOnSelectListener(new WheelView.SelectListener() {

            @Override
            public void onSelect(int index, String s) {
                linkage = 1;
                childStr = s;

            }
        });


        // Only the year string is stored here; confirm reads both wheels' positions again anyway.
        mainWheelView2.setOnSelectListener(new WheelView.SelectListener() {

            @Override
            public void onSelect(int index, String s) {
                yearStr = s;

                subWheelView2.setCurrentItem(0);
                childWheelView2.setCurrentItem(0);
            }
        });
        subWheelView2.setOnSelectListener(new WheelView.SelectListener() {

            @Override
            public void onSelect(int index, String s) {
                monthStr = s;

            }
        });

    }


    /**
     * 禁用输入法弹窗方式
     *
     * @param et
     */
    public void hideSoftInputMethod(EditText et) {

        // Hides the keyboard for the whole window first, then stops this field from raising it on
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int currentVersion = Build.VERSION.SDK_INT;
        String methodName = null;
        if (currentVersion >= 16) {
            // 4.1
            methodName = "setShowSoftInputOnFocus";
        } else if (currentVersion >= 14) {
            // 4.0
            methodName = "setSoftInputShownOnFocus";
        }
        // Below API 14 no method is tried; the field's input type is set to none, which also keeps
        // the soft keyboard from opening.
        if (methodName == null) {
            et.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                // The method is looked up by name so the call does not depend on the level it was
                // built against. A NoSuchMethodException falls back to the TYPE_NULL route, while
                // other failures are only logged and leave the field as it was.
                setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(et, false);
            } catch (NoSuchMethodException e) {
                et.setInputType(InputType.TYPE_NULL);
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


    /**
     * 获取单条联系人数据
     */
    private String getPhoneNumber(Intent data) {
        // Resolves the picked contact to a phone number in two queries: the contact row for its id
        // and has-number flag, then the phone table filtered by that id.
        String phoneNumber = null;

        Cursor cursor = null;
        Cursor phone = null;
        try {
            // 获得通讯录信息 ，URI是ContactsContract.Contacts.CONTENT_URI
            Uri contactData = data.getData();
            String contactId = null;
            int hasPhone = 0;// >0 有电话号码
            String[] PHONES_PROJECTION = new String[]{
                    ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER
            };

            // Queries the URI returned by the picker, reading only the id and has-number columns.
            cursor = getContentResolver().query(contactData, PHONES_PROJECTION, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                // 获取联系人的ID
                contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                // 是否有电话号码
                hasPhone = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                // The phone query selects by contact id; it runs only when the contact reports at
                // least one number.
                String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId;
                if (hasPhone > 0) {
                    phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, selection, null, null);

                    // Each row overwrites phoneNumber, so a contact with several numbers yields
                    // the last one the cursor returns.
                    while (phone.moveToNext()) {
                        phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        Log.d("LoanContactActivity", "LoanContactActivity--------->>>>>>" + phone.toString());
                    }
                }

            } else {
                // No contact row means the method returns null; the finally block still closes
                // whatever was opened.
                return phoneNumber;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception becomes the "false" marker that onActivityResult treats as "no contact
            // chosen".
            phoneNumber = "false";
        } finally {
            // Both cursors are closed here on every path, including the early return.
            if (cursor != null) {
                cursor.close();
            }
            if (phone != null) {
                phone.close();
            }
        }

        return phoneNumber;

    }


    //----------------------------------------------年份月份选择显示----------------------------------------------------
    private List<String> yearList = new ArrayList<>();
    /**
     * Month strings "1" to "12"; the year list above holds years newest first.
     */
    private List<String> monthList = new ArrayList<>();
    /**
     * Last picked year and month; confirm rebuilds both from the wheel positions.
     */
    private String monthStr = "";
    private String yearStr = "";

    /**
     * Confirm reads the wheel positions directly instead of the strings from the listeners, so a
     * scroll that fired no event is still honoured.
     */
    private void showServerYearChoose(View rootLinkageView2, final TextView tvServerYear, final String column) {
        AlertDialogUtil.getInstance().customDialogWheel(context, rootLinkageView2, "确定", "取消", new AlertDialogDoubleInterface() {
            @Override
            public void confirmClick(Object o) {

                yearStr = yearList.get(mainWheelView2.getCurrentItem());
                monthStr = monthList.get(subWheelView2.getCurrentItem());

                // Single-digit months get a leading zero, e.g. "3" becomes "03" and the stored
                // value is "Y-03"; "11" stays as it is.
                if (Integer.parseInt(monthStr) < 10) {
                    monthStr = "0" + monthStr;
                }

                // The same "year-month" string goes to the row text, the map and the bean value
                // that saveData sends.
                tvServerYear.setText(yearStr + "-" + monthStr);
                map.put(column, yearStr + "-" + monthStr);
                totalInfoList.add(map);
                Log.i(TAG, "confirmClick: " + yearStr + "-" + monthStr);
                bean.setValue(yearStr + "-" + monthStr);
                notifyData(bean);
            }

            @Override
            public void cancelClick(Object o) {

            }
        });
    }

    //----------------------------------------------地址选择----------------------------------------------------

    private List<CityNew> mainProvincialCity = new ArrayList<>();
    /**
     * City and district entries for the current selection. Index i here matches index i in
     * subArrayList and childArrayList.
     */
    private List<CityNew> subProvincialCity = new ArrayList<>();
    private List<CityNew> childProvincialCity = new ArrayList<>();
    /**
     * Scratch list filled by every background load and then copied. Tasks started with execute()
     * run one after another on AsyncTask's default serial executor, so one load's fill-and-copy
     * does not interleave with another's.
     */
    private List<CityNew> allProvincialCity = new ArrayList<>();

    /**
     * Wheel labels kept parallel to the CityNew lists, so a wheel index picks both the name and
     * the code.
     */
    private ArrayList<String> mainArrayList = new ArrayList<>();
    private ArrayList<String> subArrayList = new ArrayList<>();
    private ArrayList<String> childArrayList = new ArrayList<>();

    private String mainStr = "";
    private String subStr = "";
    private String childStr = "";
    /**
     * Code of the deepest region level picked at the last confirm.
     */
    private String addressCode = "";
    /**
     * Set to 0 by a province change so that the city load finishing next also reloads the
     * districts.
     */
    private int linkage = 1;//0:表示省级内联动; 1:表示跨级联动，该用于省级不可选导致的。

    /**
     * Loads one level of regions off the UI thread and swaps the results into the given lists and
     * wheel when done. status 0 reads level 1, status 1 reads level 2 under parentId, and status 2
     * reads level 3 only when parentId is non-empty.
     */
    private class forInBack extends AsyncTask<List<String>, List<String>, List<String>> {

        List<CityNew> list;
        List<String> stringList;
        WheelView wheelView;
        String selectedStr;
        String parentId;
        int status = 0;
        /**
         * Results are held here until onPostExecute, so the target lists and wheel only change on
         * the UI thread.
         */
        List<CityNew> newList = new ArrayList<>();
        List<String> newStringList = new ArrayList<>();

        public forInBack(List<CityNew> list, List<String> stringList, WheelView wheelView, String selectedStr, String parentId, int status) {
            this.list = list;
            this.stringList = stringList;
            this.wheelView = wheelView;
            this.selectedStr = selectedStr;
            this.parentId = parentId;
            this.status = status;
        }

        @Override
        protected List<String> doInBackground(List<String>... lists) {

            // parentId is appended to the SQL unquoted, so it is expected to be a numeric code.
            if (status == 0) {
                selectByName(allProvincialCity, "select * from prov_city_area_street where level == 1");
            } else if (status == 1) {
                selectByName(allProvincialCity, "select * from prov_city_area_street where level == 2 and parentId ==" + parentId);
            } else if (status == 2 && !TextUtils.isEmpty(parentId)) {
                selectByName(allProvincialCity, "select * from prov_city_area_street where level == 3 and parentId ==" + parentId);
            }

            // An empty parentId empties the scratch list so no rows from an earlier load are
            // copied; for example, a district load with no city code ends with an empty district
            // wheel.
            if (TextUtils.isEmpty(parentId))
                allProvincialCity.clear();

            for (int i = 0; i < allProvincialCity.size(); i++) {
                newStringList.add(allProvincialCity.get(i).getName());
                newList.add(allProvincialCity.get(i));
            }

            // The return value is unused; the results travel through newList and newStringList.
            return null;
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);
            // Clears and refills the caller's lists in place, because other methods keep
            // references to these same list objects.
            stringList.clear();
            list.clear();
            stringList.addAll(newStringList);
            list.addAll(newList);
            wheelView.setWheelItemList(stringList);
            // Keeps the wheel's current index when it still fits the new list, otherwise takes the
            // first entry. selectedStr is this task's own copy of the string passed in, so this
            // assignment does not change mainStr, subStr or childStr.
            if (stringList.size() > wheelView.getCurrentItem() && wheelView.getCurrentItem() != -1 && stringList.size() > 0) {
                selectedStr = stringList.get(wheelView.getCurrentItem());
            } else if (stringList.size() > 0) {
                selectedStr = stringList.get(0);
            }

            // Second step of the province cascade: linkage is reset first so the district load
            // does not chain again.
            if (linkage == 0) {
                linkage = 1;
                //0:表示省级内联动; 1:表示跨级联动，该用于省级不可选导致的。
                createChildDatas(false);
            }
        }

    }


    /**
     * parentId "0" is ignored for status 0, which loads every level-1 row.
     */
    private void createMainDatas() {
        forInBack forInBack = new forInBack(mainProvincialCity, mainArrayList, mainWheelView, mainStr, "0", 0);
        forInBack.execute();

    }

    private void createSubDatas() {
        // Uses the selected province's code, or a fixed fallback code when the wheel has no
        // selection or the province list has not loaded yet.
        String parentId = (mainWheelView.getCurrentItem() != -1) && (mainProvincialCity.size() > 0) ? mainProvincialCity.get(mainWheelView.getCurrentItem()).getCode() : "110000";
        forInBack forInBack = new forInBack(subProvincialCity, subArrayList, subWheelView, subStr, parentId, 1);
        forInBack.execute();

    }


    /**
     * 生成地区内容
     *
     * @param reset true:默认生成市级别的code
     */
    private void createChildDatas(boolean reset) {
        String cityCode = "";
        // Takes the selected city's code. If there are no cities and no provinces, a fixed
        // fallback code is used; if provinces exist but cities do not, cityCode stays empty and
        // the district wheel ends up empty.
        if (subProvincialCity.size() > subWheelView.getCurrentItem() && subWheelView.getCurrentItem() != -1 && subProvincialCity != null) {
            cityCode = subProvincialCity.get(subWheelView.getCurrentItem()).getCode();
        } else {
            if (mainProvincialCity.size() == 0) //解决一级地区为空的情况
                cityCode = "110100";
        }

        // reset forces the fixed fallback code, matching the first province that reset selects.
        cityCode = reset ? "110100" : cityCode;
        forInBack forInBack = new forInBack(childProvincialCity, childArrayList, childWheelView, childStr, cityCode, 2);
        forInBack.execute();

    }

    /**
     * On confirm, addressCode takes the code of the deepest level that has entries. With only
     * provinces loaded it is the province code; with districts it is the district code. Missing
     * levels show the "no choice" placeholder text.
     */
    private void showChoose(View rootLinkageView, final TextView tvAddress, final String addressCodeColumn, final String addressTextColumn) {

        AlertDialogUtil.getInstance().customDialogWheel(context, rootLinkageView, "确定", "取消", new AlertDialogDoubleInterface() {
            @Override
            public void confirmClick(Object o) {
                mainStr = mainArrayList.get(mainWheelView.getCurrentItem());
                addressCode = mainProvincialCity.get(mainWheelView.getCurrentItem()).getCode();
                if (subArrayList.size() == 0) {
                    subStr = "暂无选择";
                } else {
                    subStr = subArrayList.get(subWheelView.getCurrentItem());
                    addressCode = subProvincialCity.get(subWheelView.getCurrentItem()).getCode();
                }
                if (childArrayList.size() == 0) {
                    childStr = "暂无选择";
                } else {
                    childStr = childArrayList.get(childWheelView.getCurrentItem());
                    addressCode = childProvincialCity.get(childWheelView.getCurrentItem()).getCode();
                }

                tvAddress.setText(mainStr + "-" + subStr + "-" + childStr);
                map.put(addressCodeColumn, addressCode);
                // The code goes under the row's code column and the readable
                // "province-city-district" text under its text column; saveData sends both.
                map.put(addressTextColumn, mainStr + "-" + subStr + "-" + childStr);
                totalInfoList.add(map);
                bean.setTextValue(mainStr + "-" + subStr + "-" + childStr);
                bean.setValue(addressCode);
                notifyData(bean);


            }

            @Override
            public void cancelClick(Object o) {

            }
        });

    }

    /**
     * Clears the target list, makes sure the bundled database exists through createDataBase, and
     * maps columns 0 to 4 of each row into a CityNew. An IOException leaves the list empty.
     */
    private void selectByName(List<CityNew> list, String sql_normal) {
        list.clear();
        ProductDBHelper sqh = new ProductDBHelper(this);
        try {
            sqh.createDataBase();
            SQLiteDatabase sd = sqh.getReadableDatabase();
            String sql = sql_normal;
            Cursor rawQuery = sd.rawQuery(sql, null);
            while (rawQuery.moveToNext()) {
                list.add(new CityNew(rawQuery.getInt(0), rawQuery.getString(1), rawQuery.getString(2), rawQuery.getString(3),
                        rawQuery.getInt(4)));
            }
            rawQuery.close();
            sd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the first province and starts async reloads of cities and districts. The check below
     * therefore sees the lists as they stood before those loads finish, and the strings are
     * refreshed only when all three lists are non-empty.
     */
    private void reset() {
        mainWheelView.setCurrentItem(0);
        createSubDatas();
        createChildDatas(true);
        subWheelView.setCurrentItem(0);
        childWheelView.setCurrentItem(0);
        if (mainArrayList.size() > 0 && subArrayList.size() > 0 && childArrayList.size() > 0) {
            mainStr = mainArrayList.get(0);
            subStr = subArrayList.get(0);
            childStr = childArrayList.get(0);
        }
    }


    private List<HashMap<String, Object>> totalInfoList = new ArrayList<>();

    /**
     * Requests this screen's field definitions with uid, product id and version "2", from the
     * endpoint chosen by type. A flag of "true" installs the list in the adapter; anything else
     * shows the server's message and leaves datasBean unchanged.
     */
    public void initBaseData() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", ssdManager.getProductUid());
        params.put("productID", ssdManager.getProductId());
        params.put("version", "2");
        String baseInfoUrl = type == 0 ? ConstantURL.BASE_INFO : ConstantURL.BASE_WORK_INFO;

        HttpUtilForProductModel.baseGetForProduct(context, baseInfoUrl, params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                infoBean = GsonUtil.getClass(o.toString(), BaseInfoBean.class);
                if (infoBean.getFlag().equals("true")) {
                    datasBean = infoBean.getDatas();
                    adapter.setData(datasBean);

                } else {
                    ToastUtil.show(context, infoBean.getMsg());

                }

            }
        });
    }

    /**
     * Posts every filled field. Rows without a column are skipped, and a value is sent only when
     * non-empty. For an address row with code column c and text column t, the JSON gets {"c":
     * code, "t": "A-B-C"}.
     */
    private void saveData() {

        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> maps = new HashMap<>();
        if (datasBean == null)
            return;
        for (BaseInfoBean.DatasBean datasBean : datasBean) {
            if (!TextUtils.isEmpty(datasBean.getColumn())) {
                if (!TextUtils.isEmpty(datasBean.getValue()))
                    maps.put(datasBean.getColumn(), datasBean.getValue());
                // The text column is added even if its text value is null; the filter below turns
                // that null into an empty string.
                if (!TextUtils.isEmpty(datasBean.getTextColumn()))
                    maps.put(datasBean.getTextColumn(), datasBean.getTextValue());
            }
        }

        // Serialises the map to a JSON object string, replacing null values with "" so every key
        // that was put in the map appears in the output.
        String jsonArray = JSONObject.toJSONString(maps, new ValueFilter() {
            @Override
            public Object process(Object o, String name, Object value) {
                if (value == null) {
                    return "";
                }
                return value;
            }
        });


        params.put("uid", ssdManager.getProductUid());
        params.put("productID", ssdManager.getProductId());
        params.put("version", "2");
        String baseSaveUrl;
        // The payload key and endpoint follow type, so the same method saves both the basic-info
        // and the work-info screens.
        if (type == 0) {
            baseSaveUrl = ConstantURL.BASE_INFO_SAVE;
            params.put("basicInfo", jsonArray);
        } else {
            baseSaveUrl = ConstantURL.BASE_WORK_SAVE;
            params.put("workInfo", jsonArray);
        }

        HttpUtilForProductModel.basePost(context, baseSaveUrl, params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                try {
                    org.json.JSONObject mJson = new org.json.JSONObject(o.toString());
                    // On success the work-info screen returns RESULT_OK so its caller marks the
                    // row as filled; the basic-info screen just closes.
                    if (mJson.getString("flag").equals("true")) {
                        if (type != 0)
                            setResult(RESULT_OK);
                        finish();

                    } else {

                        ToastUtil.show(context, mJson.getString("msg"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The event id joins the given id, the product id, the screen title and "next" with "+", e.g.
     * "E+P+Title+next".
     */
    public void uaCount(String eventID, String name) {
        UACountUtil.trackEvent(eventID + "+" + SSDManager.getInstance().getProductId() + "+" + tvCenter.getText().toString() + "+next", tvCenter.getText().toString(), name, context);
    }


}
