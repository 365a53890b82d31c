/*
 * Lets the user pick a province, city, district and street from wheel dialogs, add a free-text
 * detail, and return them with one address code as the activity result. The first background load
 * reads every row of the prov_city_area_street table into memory once. Each level is then filtered
 * by its parent's code into a parallel pair of lists, names for the wheel and CityNew rows for
 * codes, at the same index. Selected names live in string fields and change as wheels move. Codes
 * are only set when a dialog is confirmed, and the save button checks the names before returning.
 */
package com.sybetro.pubmodle.information;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Dialog.AlertDialogDoubleInterface;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.sybetro.pubmodle.Interface.AlertDialogInterface;
import com.taldavex.myapplication.views.view.LoadingView;
import com.taldavex.myapplication.models.CityNew;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.View.BaseActivity;
import com.taldavex.myapplication.views.view.WheelView;
import com.sybetro.pubmodle.city.DBHelper;
import com.taldavex.myapplication.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * description:地址选择Ssd
 */
public class LoanUserAddress extends BaseActivity {

    private View rootView;
    private View rootLinkageView;

    private TextView tvArea;
    private TextView tvStreet;
    private EditText etDetail;
    private TextView tvTitle;
    private TextView tvAddSave;
    private RelativeLayout rlAddArea;
    private RelativeLayout rlAddStreet;

    private WheelView mainWheelView; //省
    private WheelView subWheelView;  //市
    private WheelView childWheelView;//区
    private WheelView streetWheelView;//街道

    /**
     * Names shown by each wheel, kept index-aligned with the matching CityNew list below so a
     * wheel position can be looked up in either one.
     */
    private ArrayList<String> mainArrayList = new ArrayList<>();
    private ArrayList<String> subArrayList = new ArrayList<>();
    private ArrayList<String> childArrayList = new ArrayList<>();
    private ArrayList<String> streetArrayList = new ArrayList<>();

    /**
     * Every row of the database table. It is filled once by selectByName and filtered in memory
     * for each level afterwards.
     */
    private List<CityNew> allProvincialCity = new ArrayList<>();

    private List<CityNew> mainProvincialCity = new ArrayList<>();
    private List<CityNew> subProvincialCity = new ArrayList<>();
    private List<CityNew> childProvincialCity = new ArrayList<>();
    private List<CityNew> streetProvincialCity = new ArrayList<>();

    /**
     * Current selection per level, updated as wheels move and checked for emptiness before saving.
     */
    private String mainStr = "";
    private String subStr = "";
    private String childStr = "";
    private String streetStr = "";
    private String detailStr;

    /**
     * Stays true until a database read succeeds. While true, each background task reloads the
     * table, and initDatas shows the loading view.
     */
    private boolean isFirst = true;
    /**
     * Codes are written only in a confirmed dialog and read by save. Confirming the area dialog
     * clears streetCode, so an old street code never outlives a new area.
     */
    private String streetCode = "";
    private String childCode = "";
    private String subCode = "";
    private String mainCode = "";
    /**
     * Snapshot taken when the area dialog opens, so that cancelling can put back the earlier names
     * and street text.
     */
    private String shownMainStr = "";
    private String shownSubStr = "";
    private String shownChildStr = "";
    private String shownStreetText = "";
    private Context context;
    private LoadingView loadingView;

    public static LoanUserAddress instance;

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_loan_user_address;
    }

    @Override
    protected void initData() {
        context = this;
        // A static reference to the current activity, replaced each time one is created and
        // cleared when that activity is destroyed.
        instance=this;
        loadingView = new LoadingView(context);
        init();
        initDatas();
        listener();
    }

    /**
     * 初始化布局
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.ssd_popup_one_window, null);
        rootLinkageView = inflater.inflate(R.layout.ssd_popup_window, null);
        mainWheelView = (WheelView) rootLinkageView.findViewById(R.id.main_wheelview);
        subWheelView = (WheelView) rootLinkageView.findViewById(R.id.sub_wheelview);
        childWheelView = (WheelView) rootLinkageView.findViewById(R.id.child_wheelview);
        streetWheelView = (WheelView) rootView.findViewById(R.id.one_wheel_view);

        tvArea = (TextView) findViewById(R.id.tv_loan_user_information_address_area);
        tvStreet = (TextView) findViewById(R.id.tv_loan_user_information_address_street);
        etDetail = (EditText) findViewById(R.id.et_loan_user_information_address_detail);
        tvTitle = (TextView) findViewById(R.id.tv_loan_user_information_contact_title);
        tvAddSave = (TextView) findViewById(R.id.tv_loan_user_information_address_save);
        rlAddArea = (RelativeLayout) findViewById(R.id.rl_loan_user_information_address_area);
        rlAddStreet = (RelativeLayout) findViewById(R.id.rl_loan_user_information_address_street);


    }


    private void initDatas() {
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        // The three loads run as separate AsyncTasks, and none of their onPostExecute calls can
        // run before this method returns on the main thread. So createSubDatas and
        // createChildDatas still see empty lists here and fall back to their default parent codes.
        createMainDatas();
        createSubDatas(0);
        createChildDatas();

        if (isFirst){
            // The loading view is dismissed after a fixed 3000 ms, not when the data finishes
            // loading.
            loadingView.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingView.dismiss();
                }
            },3000);
        }

    }

    /**
     * 添加监听
     */
    private void listener() {
        mainWheelView.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int selectedIndex, String item) {

                mainStr = item;
                // Reloads cities with linkage 1, so the district list is reloaded only after the
                // new city list is in place. The setCurrentItem calls below run before that reload
                // finishes.
                upDateSub();
                subWheelView.setCurrentItem(0);
                childWheelView.setCurrentItem(0);
            }
        });

        subWheelView.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int selectedIndex, String item) {
                // The district reload reads subWheelView's current position, not the item
                // argument, to find the parent code.
                upDateChild();
                childWheelView.setCurrentItem(0);
                subStr = item;
            }
        });

        childWheelView.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int selectedIndex, String item) {
                childStr = item;
            }
        });

        streetWheelView.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int selectedIndex, String item) {
                streetStr = item;
            }
        });

        tvAddSave.setOnClickListener(new View.OnClickListener() { // 保存
            @Override
            public void onClick(View view) {
                // The save check reads the street from the label, not the wheel. So "暂不选择" from
                // the no-street dialog counts as a filled street.
                detailStr = etDetail.getText().toString();
                streetStr = tvStreet.getText().toString();

                if (TextUtils.isEmpty(mainStr)) {
                    ToastUtil.show(context, "请选择地区！");
                    return;
                }
                if (TextUtils.isEmpty(subStr)) {
                    ToastUtil.show(context, "请选择地区！");
                    return;
                }
                if (TextUtils.isEmpty(childStr)) {
                    ToastUtil.show(context, "请选择地区！");
                    return;
                }
                if (TextUtils.isEmpty(streetStr)) {
                    ToastUtil.show(context, "请选择街道！");
                    return;
                }
                save();
            }
        });

        rlAddArea.setOnClickListener(new View.OnClickListener() { // 地区
            @Override
            public void onClick(View view) {
                // Snapshot first, because reset below overwrites these names with the first
                // entries and clears the street label.
                shownMainStr = mainStr;
                shownSubStr = subStr;
                shownChildStr = childStr;
                shownStreetText = tvStreet.getText().toString();
                reset();
                // Reload cities and districts for the wheel positions reset just set, so the
                // dialog opens on the lists of the first entries.
                createSubDatas(0);
                createChildDatas();
                showChoose(rootLinkageView, 1);
            }
        });

        rlAddStreet.setOnClickListener(new View.OnClickListener() { // 街道
            @Override
            public void onClick(View view) {
                if (!"".equals(tvArea.getText().toString())) {
                    // type is normally the street label text. It is forced to "市辖区" when the
                    // district name contains that word or no district was available, and that
                    // branch shows the no-street notice.
                    String type = tvStreet.getText().toString();
                    if (childStr.contains("市辖区")||"暂无选择".equals(childStr)) {
                        type = "市辖区";
                    }

                    switch (type){
                        case "市辖区":
                            AlertDialogUtil.getInstance().customDialogSingle(context,
                                    "提示", "暂无街道信息", new AlertDialogInterface() {
                                        @Override
                                        public void buttonSelectedListener(Object object) {
                                            tvStreet.setText("暂不选择");
                                        }
                                    });
                            break;
                        default:
                            // The street load is asynchronous. The dialog opens at once and its
                            // wheel fills when the task finishes.
                            createStreetDatas();
                            showChoose(rootView, 0);
                            streetWheelView.setCurrentItem(0);
                            break;
                    }
                } else {
                    ToastUtil.show(context, "请先选择地区！");
                }


            }
        });

    }

    /**
     * linkage 1 makes the city task chain a district reload when it completes.
     */
    private void upDateSub() {
        createSubDatas(1);
    }

    /**
     * 保存
     */
    private void save() {
        // The most specific non-empty code wins, in order street, district, city, then province.
        // For example, with streetCode "" and childCode non-empty, the district code is sent as
        // addressId.
        String code = mainCode;
        Bundle bundle = new Bundle();
        bundle.putString("mainStr", mainStr);
        bundle.putString("subStr", subStr);
        bundle.putString("childStr", childStr);
        bundle.putString("streetStr", streetStr);
        bundle.putString("detailStr", detailStr);
        if (!TextUtils.isEmpty(streetCode)) {
            code = streetCode;
        } else if (!TextUtils.isEmpty(childCode)) {
            code = childCode;
        } else if (!TextUtils.isEmpty(subCode)) {
            code = subCode;
        }
        bundle.putString("addressId", code);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Result code 1 carries the bundle back to the calling activity.
        setResult(1, intent);
        finish();

    }

    private void upDateChild() {
        createChildDatas();
    }

    /**
     * 重置选中项
     */
    private void reset() {

        mainWheelView.setCurrentItem(0);
        subWheelView.setCurrentItem(0);
        childWheelView.setCurrentItem(0);
        // Names are taken from the first entries only when all three lists have data. Otherwise
        // the previous names stay.
        if (mainArrayList.size() > 0 && subArrayList.size() > 0 && childArrayList.size() > 0) {
            mainStr = mainArrayList.get(0);
            subStr = subArrayList.get(0);
            childStr = childArrayList.get(0);
        }
        tvStreet.setText("");
    }

    /**
     * 弹出选择框
     */
    private void showChoose(View view, final int linkage) {
        AlertDialogUtil.getInstance().customDialogWheel(context, view,
                "确定", "取消", new AlertDialogDoubleInterface() {

                    @Override
                    public void confirmClick(Object object) {
                        // linkage 1 is the three-wheel area dialog; any other value is the street
                        // dialog. An empty list gives "暂无选择"; for the area levels it also clears
                        // that level's code.
                        if (linkage == 1) {
                            // A new area confirm drops any street code chosen for an earlier area.
                            streetCode = "";
                            // The main wheel has no empty-list guard here. This assumes the
                            // province list is loaded when the user confirms.
                            mainStr = mainArrayList.get(mainWheelView.getCurrentItem());
                            mainCode = mainProvincialCity.get(mainWheelView.getCurrentItem()).getCode();
                            if (subArrayList.size() == 0){
                                subStr = "暂无选择";
                                subCode = "";
                            }else {
                                subStr = subArrayList.get(subWheelView.getCurrentItem());
                                subCode = subProvincialCity.get(subWheelView.getCurrentItem()).getCode();
                            }
                            if (childArrayList.size() == 0){
                                childStr = "暂无选择";
                                childCode = "";
                            }else {
                                childStr = childArrayList.get(childWheelView.getCurrentItem());
                                childCode = childProvincialCity.get(childWheelView.getCurrentItem()).getCode();
                            }
                            tvArea.setText(mainStr + "-" + subStr + "-" + childStr);
                        } else {

                            if (streetArrayList.size() == 0){
                                streetStr = "暂无选择";
                            }else {
                                streetStr = streetArrayList.get(streetWheelView.getCurrentItem());
                                streetCode = streetProvincialCity.get(streetWheelView.getCurrentItem()).getCode();
                            }

                            tvStreet.setText(streetStr);
                        }

                    }

                    @Override
                    public void cancelClick(Object object) {
                        // Cancelling the street dialog changes nothing. Cancelling the area dialog
                        // restores the snapshot names, and the codes stay as they were because
                        // only confirm sets them.
                        if (linkage == 1) {
                            mainStr = shownMainStr;
                            subStr = shownSubStr;
                            childStr = shownChildStr;
                            tvStreet.setText(shownStreetText);
                        }
                    }
                });
    }

    // 从数据库读取所有的省市区街道信息
    private void selectByName(List<CityNew> provincialCityList) {
        // The target list is cleared first, so a repeated load replaces the rows instead of adding
        // to them.
        provincialCityList.clear();
        DBHelper dbHelper = new DBHelper(this);
        // 判断数据库是否存在，没有的话则创建
        try {
            dbHelper.createDataBase();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery("select * from prov_city_area_street", null);
            while (cursor.moveToNext()) {
                // Columns are read by position: an int, three strings, then an int, in the order
                // of CityNew's constructor.
                provincialCityList.add(new CityNew(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4)));
            }
            cursor.close();
            db.close();

            // Set only after a full read. On IOException it stays true, and the next background
            // task tries the load again.
            isFirst = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void createStreetDatas() {
        // Streets are loaded only when the district wheel position indexes a real district.
        // Otherwise no task runs and the street wheel keeps its previous list.
        if (childProvincialCity.size() > childWheelView.getCurrentItem() && childWheelView.getCurrentItem() != -1) {
            String streetId = childProvincialCity.get(childWheelView.getCurrentItem()).getCode();
            new forInBack(streetProvincialCity, streetArrayList, streetWheelView, streetStr, streetId, 0)
                    .execute();
        }

    }

    private void createMainDatas() {
        // Provinces are the rows whose parent code is "0".
        String mainCode = "0";
        new forInBack(mainProvincialCity, mainArrayList, mainWheelView, mainStr, mainCode, 0)
                .execute();
    }

    private void createSubDatas(int linkage) {
        // Default parent used when no province is loaded yet, as during initDatas.
        String mainId = "11";
        if (mainWheelView.getCurrentItem() != -1 && mainProvincialCity.size() > 0) {
            mainId = mainProvincialCity.get(mainWheelView.getCurrentItem()).getCode();
        }
        new forInBack(subProvincialCity, subArrayList, subWheelView, subStr, mainId, linkage)
                .execute();
    }

    private void createChildDatas() {
        // Default parent used when the city wheel position is outside the loaded city list.
        String subId = "1101";
        if (subProvincialCity.size() > subWheelView.getCurrentItem() && subWheelView.getCurrentItem() != -1 && subProvincialCity != null) {
            subId = subProvincialCity.get(subWheelView.getCurrentItem()).getCode();
        }
        new forInBack(childProvincialCity, childArrayList, childWheelView, childStr, subId, 0)
                .execute();
    }

    /**
     * Loads the children of parentId into the given lists and wheel. The lists passed in are the
     * activity's own fields: the rows are filtered on a worker thread, and the lists are refilled
     * on the main thread in onPostExecute.
     */
    private class forInBack extends AsyncTask<List<String>, List<String>, List<String>> {

        /**
         * These are the activity's own list fields, refilled in place in onPostExecute so every
         * other method sees the new contents.
         */
        List<CityNew> list;
        List<String> stringList;
        WheelView wheelView;
        String selectedStr;
        String parentId;
        int linkage;
        /**
         * Filter results are built here on the worker thread and copied to the shared lists on the
         * main thread, which is why doInBackground returns null.
         */
        List<String> foundNames = new ArrayList<>();
        List<CityNew> foundCities = new ArrayList<>();

        public forInBack(List<CityNew> list, List<String> stringList, WheelView wheelView, String selectedStr, String parentId, int linkage) {
            this.list = list;
            this.stringList = stringList;
            this.wheelView = wheelView;
            this.selectedStr = selectedStr;
            this.parentId = parentId;
            this.linkage = linkage;
        }

        @Override
        protected List<String> doInBackground(List<String>... typepams) {
            // The first task to run loads the table. Tasks started later skip the load once
            // isFirst is false.
            if (isFirst) {
                selectByName(allProvincialCity);
            }
            // 在后台线程中筛选出指定上级下的地区
            foundNames.clear();
            foundCities.clear();
            for (int i = 0; i < allProvincialCity.size(); i++) {
                // Children match when their parent id equals parentId exactly as strings.
                if (parentId.equals(allProvincialCity.get(i).getParentId())) {
                    foundNames.add(allProvincialCity.get(i).getName());
                    foundCities.add(allProvincialCity.get(i));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(final List<String> param) {
            super.onPostExecute(param);
            // The lists are cleared and refilled, not replaced, so the activity fields keep
            // referring to the same list objects.
            stringList.clear();
            stringList.addAll(foundNames);
            list.clear();
            list.addAll(foundCities);
            wheelView.setWheelItemList(stringList);
            // The wheel's current position is kept when it still fits the new list, otherwise the
            // first item is used. For example, position 5 over a 3-item list gives index 0, and an
            // empty list leaves selectedStr unchanged.
            if (stringList.size() > wheelView.getCurrentItem() && wheelView.getCurrentItem() != -1){
                selectedStr = stringList.get(wheelView.getCurrentItem());
            }else if (stringList.size() > 0){
                selectedStr = stringList.get(0);
            }
            // linkage 1 chains the next level. A city reload then triggers a district reload once
            // the new city list is in place.
            if (linkage == 1) {
                createChildDatas();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still refers to this activity, so destroying an older instance does
        // not clear a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void back(View view) {
        finish();
    }
}
