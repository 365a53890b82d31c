/*
 * Lets the user pick a province, city, district and street from a local region database, type a
 * detailed address, and then returns all of them to the caller. Two wheel popups are inflated once
 * and reused: one holds three wheels for province, city and district, and the other holds a single
 * wheel for streets. Each level is loaded by a forInBack task. The task queries the rows whose
 * parent code is the selection one level up, refills the shared name and entity lists, and pushes
 * the names to its wheel. Wheel listeners record the picked names and start loads for the levels
 * below, and the save click checks every part before finishing with result code 1.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.models.CityNew;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.city.DBHelper;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.view.WheelView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LoanUserAddress extends BaseFActivity {

    private Context context;
    private View areaPopupView;//街道单列滚轮弹窗
    private View streetPopupView;//省市区三列滚轮弹窗
    private TextView areaText;//省市Text显示内容
    private TextView streetText;//区县/街道Text显示内容
    private WheelView mainWheel;//省份wheelView
    private WheelView subWheel;//市wheelView
    private WheelView childWheel;//区县wheelView
    private WheelView streetWheel;//街道wheelView
    private ArrayList<String> mainNames = new ArrayList<>();//省
    private ArrayList<String> subNames = new ArrayList<>();//市
    private ArrayList<String> childNames = new ArrayList<>();//区县
    private ArrayList<String> streetNames = new ArrayList<>();//街道

    private EditText detailEdit;
    private String detailAddress;

    /*============城市==============*/
    private List<CityNew> provinces = new ArrayList<CityNew>();//查询结果暂存
    private List<CityNew> mainCities = new ArrayList<CityNew>();//省
    private List<CityNew> subCities = new ArrayList<CityNew>();//市
    private List<CityNew> childCities = new ArrayList<CityNew>();//区县
    private List<CityNew> streetCities = new ArrayList<CityNew>();//街道

    private String mainSelection = "";//选中的省名字 并保存
    private String subSelection = "";//选中的市名字 并保存
    private String childSelection = "";//选中的区县名字 并保存
    private String streetSelection = "";//选中的街道名字 并保存
    /**
     * Id of the picked street row; it stays 0 unless a street is confirmed from a non-empty street
     * list.
     */
    private int addressId = 0;
    /**
     * When this is 0, the next load task to finish chains a district load and sets it back to 1,
     * so a province change refreshes cities and then districts.
     */
    private int selectionLevel = 1;//联动层级，0表示主市区级，1表示主区县级

    private TextView titleText;

    /**
     * Points at the live activity; onDestroy clears it only while it still refers to that same
     * activity.
     */
    public static LoanUserAddress instance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_user_address;
    }

    @Override
    protected void initViews() {
        context = this;
        instance = this;
        //初始化控件
        bindViews();
        //初始化数据
        initData();
        //添加WheelView监听
        initListeners();
    }

    //初始化控件
    private void bindViews() {
        // Both popups are inflated with no parent and reused on every picker dialog, so the wheels
        // keep their items between openings.
        LayoutInflater inflater = LayoutInflater.from(context);
        //初始化View
        areaPopupView = inflater.inflate(R.layout.popup_one_window, null);
        streetPopupView = inflater.inflate(R.layout.popup_window, null);
        //初始化控件
        mainWheel = (WheelView) streetPopupView.findViewById(R.id.main_wheelview);
        subWheel = (WheelView) streetPopupView.findViewById(R.id.sub_wheelview);
        childWheel = (WheelView) streetPopupView.findViewById(R.id.child_wheelview);
        streetWheel = (WheelView) areaPopupView.findViewById(R.id.one_wheel_view);
        areaText = findViewById(R.id.tv_loan_user_information_address_area);
        streetText = findViewById(R.id.tv_loan_user_information_address_street);
        detailEdit = findViewById(R.id.et_loan_user_information_address_detail);
        titleText = findViewById(R.id.tv_loan_user_information_contact_title);

    }

    private void initData() {
        //获取title
        String title = this.getIntent().getStringExtra("title");
        titleText.setText(title);

        // The three tasks start back to back, and their results arrive only after initViews
        // returns. So loadSubCities sees no provinces and falls back to parent code "11", and
        // loadChildCities sees no cities and no provinces and uses "1101".
        loadMainCities();
        loadSubCities();
        loadChildCities(false);
    }

    private void initListeners() {
        //WheelView添加滚轮改变监听
        mainWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int id, String text) {
                mainSelection = text;
                // The new province's cities are requested, and level 0 makes that task chain a
                // district load when it finishes; the wheels are reset to 0 before those results
                // arrive.
                selectionLevel = 0;
                //市区级联动
                loadSubCities();
                subWheel.setCurrentItem(0);
                childWheel.setCurrentItem(0);
            }
        });
        //WheelView添加滚轮改变监听
        subWheel.setOnSelectListener(new WheelView.SelectListener() {
            // Districts are loaded using the city wheel's current index, so the chosen city's code
            // becomes the parent code.
            @Override
            public void onSelect(int id, String text) {
                //区县级联动
                loadChildCities(false);
                //表示区县级联动
                selectionLevel = 1;
                childWheel.setCurrentItem(0);
                subSelection = text;
            }
        });
        //WheelView添加滚轮改变监听
        childWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int id, String text) {
                // Only the name is recorded here; streets are not loaded until the street row is
                // clicked.
                childSelection = text;
                //表示区县级联动
                selectionLevel = 1;
            }
        });
        streetWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int id, String text) {
                streetSelection = text;
            }
        });

    }

    @OnClick(R.id.tv_loan_user_information_address_save)
    public void onSaveClick() {
        detailAddress = detailEdit.getText().toString();
        // The street is read back from its label, so the placeholder written by the no-streets
        // dialog also counts as a picked street.
        streetSelection = streetText.getText().toString();
        // The checks run in the order province, city, district, street, detail, and only the first
        // missing part is reported.
        if (TextUtils.isEmpty(mainSelection)) {
            //判断地址是否选择
            ToastUtil.show2(context, "请选择地区！");

        } else if (TextUtils.isEmpty(subSelection)) {
            //判断地址是否选择
            ToastUtil.show2(context, "请选择地区！");
        } else if (TextUtils.isEmpty(childSelection)) {
            //判断地址是否选择
            ToastUtil.show2(context, "请选择地区！");
        } else if (TextUtils.isEmpty(streetSelection)) {
            ToastUtil.show2(context, "请选择街道！");
        } else if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.show2(context, "请输入详细地址!");
        } else {
            // At least five characters are required: "abcd" is rejected, while "abcde" returns the
            // result.
            if (detailAddress.length() >= 5) {
                returnResult();
            } else {
                ToastUtil.show2(context, "详细地址须大于5个字！");
            }

        }

    }

    /**
     * The wheels are reset and cities and districts reloaded before the three-wheel popup opens in
     * mode 1.
     */
    @OnClick(R.id.rl_loan_user_information_address_area)
    public void onAreaClick() {
        //加载数据之后设置数据
        resetSelection();
        //显示省市
        showPickerDialog(streetPopupView, 1);

    }

    @OnClick(R.id.rl_loan_user_information_address_street)
    public void onStreetClick() {
        // Streets need an area first, and that is judged only by whether the area label is
        // non-empty.
        if (!"".equals(areaText.getText().toString())) {
            String street = streetText.getText().toString();
            // A district whose name contains "市辖区", or the placeholder set when no districts
            // existed, is treated as having no streets; a street label that itself reads "市辖区"
            // takes the same path.
            if (childSelection.contains("市辖区") || "暂无选择".equals(childSelection)) {
                street = "市辖区";
            }
            switch(street){
                case "市辖区":
                    AlertDialogUtil.getInstance().showOkDialog(context, "提示", "暂无街道信息", new AlertDialogInterface() {
                        @Override
                        public void onResult(Object o) {
                            // Only the label gets the placeholder, and onSaveClick later reads it
                            // from there into streetSelection.
                            streetText.setText("暂不选择");
                        }
                    });
                    break;
                default:
                    // The street load is asynchronous, so the popup can open before the new names
                    // arrive.
                    loadStreetCities();
                    showPickerDialog(areaPopupView, 0);
                    streetWheel.setCurrentItem(0);
                    break;
            }
        } else {
            ToastUtil.show2(context, "请先选择地区！");
        }

    }

    //点击按钮返回上级界面数据
    private void returnResult() {
        // Keys read by the caller; addressId is still 0 unless a street was confirmed in the
        // street popup.
        Bundle bundle = new Bundle();
        bundle.putString("mainStr", mainSelection);
        bundle.putString("subStr", subSelection);
        bundle.putString("childStr", childSelection);
        bundle.putString("streetStr", streetSelection);
        bundle.putString("detailStr", detailAddress);
        bundle.putInt("addressId", addressId);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Result code 1 is the only result code this screen sets.
        setResult(1, intent);
        finish();

    }

    //点击省市Text，设置数据
    private void resetSelection() {

        //省WheelView默认选中第一位
        mainWheel.setCurrentItem(0);
        //开启AsyncTask按照省份id加载市
        loadSubCities();
        //开启AsyncTask按照城市id加载区县
        loadChildCities(true);
        //城市默认选中第一位
        subWheel.setCurrentItem(0);
        //区县WheelView默认选中第一位
        childWheel.setCurrentItem(0);
        //手动赋值防止未选
        if (TextUtils.isEmpty(mainSelection)
                && mainNames.size() > 0 && subNames.size() > 0 && childNames.size() > 0) {
            // The loads above are asynchronous, so these lists still hold the previous results.
            // Their first entries are used only when no province was chosen yet and all three
            // lists are filled.
            mainSelection = mainNames.get(0);
            subSelection = subNames.get(0);
            childSelection = childNames.get(0);
        }
        // The street depends on the district, so an earlier street choice is cleared.
        streetText.setText("");

    }

    //显示滚轮弹窗，mode为1时选择省市区，否则选择街道
    private void showPickerDialog(View view, final int mode) {
        AlertDialogUtil.getInstance().showWheelDialog(context, view, "确定", "取消", new AlertDialogDoubleInterface() {
            @Override
            public void onNegative(Object o) {

            }

            @Override
            public void onPositive(Object o) {
                // Mode 1 looks up each wheel's current index in its name list, and an empty city
                // or district list yields the placeholder instead of a lookup. Example: indices 2,
                // 0, 1 put mainNames[2]-subNames[0]-childNames[1] into the area label.
                if (mode == 1) {
                    mainSelection = mainNames.get(mainWheel.getCurrentItem());
                    //选择改变
                    if (subNames.size() == 0) {
                        subSelection = "暂无选择";
                    } else {
                        subSelection = subNames.get(subWheel.getCurrentItem());
                    }
                    if (childNames.size() == 0) {
                        childSelection = "暂无选择";
                    } else {
                        childSelection = childNames.get(childWheel.getCurrentItem());
                    }
                    //写成一转字符串显示
                    areaText.setText(mainSelection + "-" + subSelection + "-" + childSelection);
                } else {
                    if (streetNames.size() == 0) {
                        streetSelection = "暂无选择";
                    } else {
                        streetSelection = streetNames.get(streetWheel.getCurrentItem());
                        // forInBack fills streetNames and streetCities in the same order, so the
                        // same wheel index gives the id of the matching row.
                        addressId = streetCities.get(streetWheel.getCurrentItem()).getId();
                    }
                    streetText.setText(streetSelection);

                }

            }
        });
    }

    /**供AsyncTask调用
     * 从数据库查询省市区县
     *
     * @param list
     * @param sql
     */
    private void queryCities(List<CityNew> list, String sql) {
        //清空list,防止引用错误
        list.clear();

        //初始化数据库操作类
        DBHelper dbHelper = new DBHelper(this);
        // If ensureDatabase throws, the exception is only printed and the list stays empty, since
        // it was cleared above.
        try {
            dbHelper.ensureDatabase();
            //打开数据库
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // Columns are read by position (0 and 4 as int, 1 to 3 as strings), so the table's
            // column order must match the CityNew constructor.
            Cursor cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                //创建City对象
                CityNew city = new CityNew(cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getInt(4));
                //添加到list
                list.add(city);
            }
            cursor.close();
            database.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    //AsyncTask加载街道
    private void loadStreetCities() {
        // When the district list is shorter than the wheel index, or the wheel has no current
        // item, no load starts and the old street lists remain.
        if (childCities.size() > childWheel.getCurrentItem()
                && childWheel.getCurrentItem() != -1) {
            // The district's code is used as the streets' parent code, and forInBack picks the
            // query level from the length of that code.
            String subId = childCities.get(childWheel.getCurrentItem()).getCode();
            //开启AsyncTask异步加载 code 街道的父Id
            new forInBack(streetCities, streetNames,
                    streetWheel, streetSelection, subId).execute();
        }
    }

    //AsyncTask加载省份
    private void loadMainCities() {
        //开启AsyncTask异步加载 code 省份的父Id
        new forInBack(mainCities, mainNames,
                mainWheel, mainSelection, "0").execute();
    }

    //AsyncTask加载市区
    private void loadSubCities() {
        // The fallback code "11" is used when no provinces are loaded yet, as on first display;
        // otherwise the code of the current province is used.
        String mainId = "11";
        if (mainWheel.getCurrentItem() != -1 && mainCities.size() > 0) {
            mainId = mainCities.get(mainWheel.getCurrentItem()).getCode();
        }
        //开启AsyncTask异步加载 code 城市的父Id
        new forInBack(subCities, subNames,
                subWheel, subSelection, mainId).execute();
    }

    //AsyncTask加载区县
    //haveDefaultDate为true时固定使用父Id 1101，否则按市WheelView当前选中项加载
    private void loadChildCities(boolean haveDefaultDate) {
        // The parent code is the current city's code when its index is in range, "1101" when no
        // provinces are loaded, and otherwise empty, which gives no districts. haveDefaultDate
        // overrides every case with "1101".
        String subId = "";
        String pid = "1101";
        if (subCities.size() > subWheel.getCurrentItem()
                && subWheel.getCurrentItem() != -1 && subCities != null) {
            subId = subCities.get(subWheel.getCurrentItem()).getCode();
        } else {
            if (mainCities.size() == 0) {
                subId = pid;
            }
        }
        if (haveDefaultDate) {
            subId = "1101";
        }
        //开启AsyncTask异步加载 code 区县的父Id
        new forInBack(childCities, childNames,
                childWheel, childSelection, subId).execute();
    }

    //使用AsyncTask异步加载省市区
    private class forInBack extends AsyncTask<List<String>, Integer, List<String>> {
        //存放获取到的city
        List<CityNew> cities;
        //存放获取到的cityName
        List<String> names;
        //该city关联的wheelView
        WheelView wheel;
        //上一个选中的cityName
        String selected;
        //查询时父城市的id
        String code;
        //后台查询结果副本
        List<CityNew> loaded = new ArrayList<CityNew>();

        /**
         * Runs off the UI thread. "0" selects level-1 rows; other codes are matched on parentId,
         * with a 2-character code selecting level 2, a 4-character code level 3, and any other
         * non-empty code level 4. Example: "11" has length 2, so its level-2 children are read.
         */
        @Override
        protected List<String> doInBackground(List<String>[] params) {
            //按父Id的长度决定查询的层级
            if ("0".equals(code)) {
                queryCities(provinces, "select * from prov_city_area_street where level == 1");
            } else if (code.length() == 2) {
                queryCities(provinces, "select * from prov_city_area_street where level == 2 and parentId ==" + code);
            } else if (code.length() == 4) {
                queryCities(provinces, "select * from prov_city_area_street where level == 3 and parentId ==" + code);
            } else if (!TextUtils.isEmpty(code)) {
                queryCities(provinces, "select * from prov_city_area_street where level == 4 and parentId ==" + code);
            }
            // With an empty code no query runs, so rows left in provinces by an earlier task are
            // cleared instead of being shown.
            if (TextUtils.isEmpty(code)) {
                provinces.clear();
            }
            // Every task fills the same provinces list, so each task copies it here into its own
            // snapshot for onPostExecute.
            loaded = new ArrayList<CityNew>(provinces);
            return null;
        }

        @Override
        protected void onPostExecute(List<String> stringList) {
            // Runs on the UI thread and refills the activity's lists in place, so the wheels and
            // the index lookups in the click handlers see the new rows.
            super.onPostExecute(stringList);
            //如果names里已经有数据则先清空，否则会出现重复数据
            names.clear();
            cities.clear();
            //遍历城市数据，获取名字
            for (int i = 0; i < loaded.size(); i++) {
                names.add(loaded.get(i).getName());
                cities.add(loaded.get(i));
            }
            //加载完毕后设置wheel显示数据
            wheel.setWheelItemList(names);
            //设置默认选中
            if (names.size() > wheel.getCurrentItem() &&
                    wheel.getCurrentItem() != -1) {
                // This changes only the task's own selected field, not the activity's selection
                // fields. If the wheel's index is past the end of the new list, the first name is
                // taken.
                selected = names.get(wheel.getCurrentItem());
            } else if (names.size() > 0) {
                selected = names.get(0);
            }
            // After a province change, whichever task finishes first starts the district load;
            // setting the level back to 1 keeps later tasks from chaining again.
            if (selectionLevel == 0) {
                loadChildCities(false);
                //levelSelected默认为区级联动
                selectionLevel = 1;
            }

        }

        /**
         * The lists are held by reference, which is how the results reach the activity's fields
         * and wheels.
         */
        public forInBack(List<CityNew> cities, List<String> names,
                         WheelView wheel, String selected, String id) {
            this.cities = cities;
            this.names = names;
            this.wheel = wheel;
            this.selected = selected;
            this.code = id;
        }
    }


    /**
     * Finishes without calling setResult.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer activity may already have replaced the static reference, so it is cleared only
        // while it still points at this one.
        if (instance == this) {
            instance = null;
        }
    }
}
