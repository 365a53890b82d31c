/*
 * Shows a work-information form (industry, post, company name, company region, detailed address, a
 * phone number in up to three parts, and a start year-month) and can prefill it from a
 * ProductJobModel passed under "productbasic". The region comes from a three-level wheel dialog.
 * Each level's list is loaded from a local SQLite table by a forInBack task, keyed by the code of
 * the item selected one level up. The select listeners chain these reloads downward. A second
 * wheel dialog with two wheels picks year and month. On next, the fields are checked in order,
 * packed into a new ProductJobModel and returned with result code 11 under "productjob".
 */
package com.sybetro.pubmodle.ProductModel;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Dialog.AlertDialogDoubleInterface;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.taldavex.myapplication.views.view.LoadingView;
import com.taldavex.myapplication.models.CityNew;
import com.taldavex.myapplication.models.bean.ProductBean.ProductModelBeans.ProductJobModel;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.View.BaseActivity;
import com.taldavex.myapplication.views.view.WheelView;
import com.sybetro.pubmodle.city.ProductDBHelper;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;
import com.sybetro.pubmodle.utils.LimitEdittext.LimitEditText;
import com.taldavex.myapplication.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 工作信息
 */

public class ProductBasicWorkActivity extends BaseActivity {

    private final static String TAG ="BasicWorkActivity";
    private Context context;
    private LoadingView loadingView;
    /**
     * Set in initData and cleared in onDestroy only while it still points at this activity, so
     * destroying an older instance does not null out a newer one.
     */
    public static ProductBasicWorkActivity instance;
    //省市区
    //初始选择的城市为市级
    private WheelView mainWheelView;
    private WheelView subWheelView;
    private WheelView childWheelView;
    private WheelView mainWheelView2;
    private WheelView subWheelView2;
    private WheelView childWheelView2;
    private String mainStr = "" ;
    private String subStr = "" ;
    private String childStr = "" ;
    /**
     * Code of the deepest region level confirmed in the region dialog; it stays empty until a
     * region is confirmed, and submit then falls back to the prefilled model's code.
     */
    private String addressCode="";
    private View rootLinkageView,rootLinkageView2;

    /**
     * Each name list runs parallel to the CityNew list of the same level below, so a wheel index
     * picks both the shown name and its code.
     */
    private ArrayList<String> mainArrayList = new ArrayList<String>();
    private ArrayList<String> subArrayList = new ArrayList<String>();
    private ArrayList<String> childArrayList = new ArrayList<String>();

    /**
     * Scratch list that every forInBack query fills before its rows are copied into task-local
     * lists.
     */
    private List<CityNew> allProvincialCity = new ArrayList<>() ;//所有省市镇集合
    private List<CityNew> mainProvincialCity = new ArrayList<>();
    private List<CityNew> subProvincialCity = new ArrayList<>();
    private List<CityNew> childProvincialCity = new ArrayList<>();

    /**
     * Filled in initDatas from the current year down to 1970, so index 0 is always the current
     * year; months are "1" to "12" without padding.
     */
    private List<String> yearList = new ArrayList() ;
    private List<String> monthList = new ArrayList<>();
    private String monthStr="";
    private String yearStr="";

    /**
     * Set to 0 when the province wheel changes, so the city-list load that follows also reloads
     * the district list in onPostExecute and sets it back to 1.
     */
    private int linkage = 1;
    private ProductJobModel mJobModel;

    TextView tvTitle;
    LimitEditText etWork;//从事行业
    LimitEditText etWorkDo;//从事岗位
    TextView etCompanyName;//单位名称
    TextView tvArea;
    ClearEditText etAreaDetail;
    TextView tvYear;
    EditText etNumQu;
    EditText etNum;
    EditText etNumOther;
    ImageView back;
    TextView tvNext;
    LinearLayout llWorkBasic;

    @Override
    protected int layoutId() {
        return R.layout.ssd_product_basic_work_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void initData() {
        context = this;
        instance = this;
        loadingView = new LoadingView(context);
        mJobModel = (ProductJobModel)getIntent().getSerializableExtra("productbasic");

        // Order matters: views must be found before initDatas fills them and before listener
        // attaches handlers to them.
        setfindview();//视图初始化
        initDatas();//数据初始化
        listener();//事件监听
    }

    private void setfindview() {

        tvTitle = findViewById(R.id.center);
        etWork = findViewById(R.id.et_product_basic_work);
        etWorkDo = findViewById(R.id.et_product_basic_work_do);
        tvArea = findViewById(R.id.tv_product_basic_work_area);
        etAreaDetail = findViewById(R.id.et_product_basic_work_area_detail);
        etNumQu = findViewById(R.id.et_product_basic_work_num_qu);
        etNum = findViewById(R.id.et_product_basic_work_num);
        etNumOther = findViewById(R.id.et_product_basic_work_num_other);
        tvYear = findViewById(R.id.tv_product_basic_work_year);
        etCompanyName = (ClearEditText) findViewById(R.id.et_product_basic_work_name);
        llWorkBasic = findViewById(R.id.ll_work_basic);
        back = findViewById(R.id.back);
        tvNext = findViewById(R.id.tv_product_next);

    }

    /**
     * 初始化数据
     */
    private void initDatas() {


        tvTitle.setText("工作信息");

        ///初始化列表
        for (int i=Calendar.getInstance().get(Calendar.YEAR);i>=1970;i--){
            yearList.add(""+i);
        }
        for (int i=1; i<=12;i++){
            monthList.add(""+i);
        }

        /**
         * 地址三级联动
         */
        LayoutInflater inflater = LayoutInflater.from(context);
        rootLinkageView = inflater.inflate(R.layout.ssd_popup_window ,null);
        mainWheelView = (WheelView) rootLinkageView.findViewById(R.id.main_wheelview);
        subWheelView = (WheelView) rootLinkageView.findViewById(R.id.sub_wheelview) ;
        childWheelView = (WheelView) rootLinkageView.findViewById(R.id.child_wheelview) ;

        /**
         *这个是时间选择
         */
        rootLinkageView2 = inflater.inflate(R.layout.ssd_popup_window ,null);
        mainWheelView2 = (WheelView) rootLinkageView2.findViewById(R.id.main_wheelview);
        subWheelView2 = (WheelView) rootLinkageView2.findViewById(R.id.sub_wheelview) ;
        childWheelView2 = (WheelView) rootLinkageView2.findViewById(R.id.child_wheelview) ;
        childWheelView2.setVisibility(View.GONE);



        // The loads run asynchronously and their lists are filled only in onPostExecute, after
        // initData returns, so the sub and child calls still see empty lists and fall back to the
        // fixed parent codes "110000" and "110100".
        createMainDatas();
        createSubDatas();
        createChilderDatas(false);

        if (mJobModel!=null){

            etWork.setText(mJobModel.getIndustry());
            etWorkDo.setText(mJobModel.getJob());
            etCompanyName.setText(mJobModel.getCompany());
            tvArea.setText(mJobModel.getCompanyAddr());
            etAreaDetail.setText(mJobModel.getCompanyDetailAddr());
            // The stored number is split on "-", so "010-1234567-89" fills area code, number and
            // extension, and a value without a dash fills only the area-code field.
            String phone = mJobModel.getCompanyTel();
            String[] spilt = phone.split("-");
            setPhone(spilt);


        }
    }

    /**
     * Copies at most the first three parts into the three phone fields; any further parts are
     * ignored.
     */
    private void setPhone(String[] spilt) {
        for (int i =0;i<spilt.length;i++){
            switch (i){
                case 0:
                    etNumQu.setText(spilt[0]);
                    break;
                case 1:
                    etNum.setText(spilt[1]);
                    break;
                case 2:
                    etNumOther.setText(spilt[2]);
                    break;
            }

        }
    }

    /**
     * 事件监听
     */
    private void listener() {

        mainWheelView.setOnSelectListener(mainListListener);
        mainWheelView2.setOnSelectListener(mainListListener2);
        subWheelView.setOnSelectListener(subListListener);
        subWheelView2.setOnSelectListener(subListListener2);
        childWheelView.setOnSelectListener(childListListener);

        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();//重置为默认北京
                showChoose(rootLinkageView);
            }
        });

        tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each time the dialog opens, both wheels start on their first entry (the current year and 1),
                // whatever was picked before.
                mainWheelView2.setCurrentItem(0);
                subWheelView2.setCurrentItem(0);
                // Presets the strings to match the wheels' first entries, so they agree with the
                // wheel positions even if the user confirms without scrolling.
                yearStr=yearList.get(0);
                monthStr=monthList.get(0);
                mainWheelView2.setWheelItemList(yearList);
                subWheelView2.setWheelItemList(monthList);
                showServerYearChoose(rootLinkageView2);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field except the extension is required; the checks run top to bottom, so
                // only the first empty field is reported.
                String industry = etWork.getText().toString().trim();
                String job = etWorkDo.getText().toString().trim();
                String companyName = etCompanyName.getText().toString().trim();
                String companyArea = tvArea.getText().toString().trim();
                String companyAreaDetail = etAreaDetail.getText().toString().trim();
                String numOne = etNumQu.getText().toString().trim();
                String numTwo = etNum.getText().toString().trim();
                String numThird = etNumOther.getText().toString().trim();
                String inDate = tvYear.getText().toString().trim();

                if (TextUtils.isEmpty(industry)){
                    ToastUtil.show(context,"请填写从事行业");
                    return;
                }

                if (TextUtils.isEmpty(job)){
                    ToastUtil.show(context,"请填写工作岗位");
                    return;
                }

                if (TextUtils.isEmpty(companyName)){
                    ToastUtil.show(context,"请填写单位名称");
                    return;
                }

                if (TextUtils.isEmpty(companyArea)){
                    ToastUtil.show(context,"请选择单位所在地");
                    return;
                }

                if (TextUtils.isEmpty(companyAreaDetail)){
                    ToastUtil.show(context,"请详细地址");
                    return;
                }

                if (TextUtils.isEmpty(numOne)){
                    ToastUtil.show(context,"请填写区号");
                    return;
                }

                if (TextUtils.isEmpty(numTwo)){
                    ToastUtil.show(context,"请填写号码");
                    return;
                }

                if (TextUtils.isEmpty(inDate)){
                    ToastUtil.show(context,"请填写入职年月");
                    return;
                }

                String phone="";

                // When no region was confirmed in this session, the code is taken from the
                // prefilled model.
                if (TextUtils.isEmpty(addressCode)){
                    addressCode=mJobModel.getCompanyAddrCode();
                }

                // Joins the parts with "-", the same format initDatas splits, and appends the
                // extension only when it was given.
                if (TextUtils.isEmpty(numThird)){
                    phone = numOne+"-"+numTwo ;
                }else {
                    phone = numOne+"-"+numTwo+"-"+numThird ;
                }

                ProductJobModel productJobModel = new ProductJobModel(
                        companyName,
                        companyArea ,
                        addressCode,
                        companyAreaDetail,
                        phone ,
                        industry ,
                        job ,
                        inDate);

                Intent intent = new Intent();
                intent.putExtra("productjob",productJobModel);
                // The caller receives result code 11 with the new model under "productjob".
                setResult(11,intent);
                ToastUtil.show(context,"保存成功");
                finish();
            }

        });
    }

    /**
     * 重置省市区
     */
    private void reset() {
        // Moves the province wheel to its first entry, reloads the city level from that province's
        // code and forces the district level back to "110100". The names read just below come from
        // the lists as they are now, because the reloads started here replace them only later, in
        // onPostExecute.
        mainWheelView.setCurrentItem(0);
        createSubDatas();
        createChilderDatas(true);
        subWheelView.setCurrentItem(0);
        childWheelView.setCurrentItem(0);
        if (mainArrayList.size()> 0 && subArrayList.size() > 0 && childArrayList.size() > 0) {
            mainStr = mainArrayList.get(0);
            subStr = subArrayList.get(0) ;
            childStr = childArrayList.get(0) ;
        }
    }

    /**
     * On confirm, the year and month are read from the wheel positions, so the values set by the
     * select listeners are overwritten at that point.
     */
    private void showServerYearChoose(View rootView3){
        AlertDialogUtil.getInstance().customDialogWheel(context, rootView3, "确定", "取消", new AlertDialogDoubleInterface() {
            @Override
            public void confirmClick(Object object) {
                yearStr=yearList.get(mainWheelView2.getCurrentItem());
                monthStr=monthList.get(subWheelView2.getCurrentItem());
                // Pads single-digit months, so month "3" gives "2019-03" for year "2019", while
                // "11" is left as is.
                if (Integer.parseInt(monthStr)<10){
                    monthStr="0"+monthStr;
                }
                tvYear.setText(yearStr+"-"+monthStr);
            }

            @Override
            public void cancelClick(Object object) {
            }
        });
    }

    private void showChoose(View rootView){
        AlertDialogUtil.getInstance().customDialogWheel(context, rootView, "确定", "取消", new AlertDialogDoubleInterface() {
            @Override
            public void confirmClick(Object object) {
                // addressCode is overwritten level by level, so it ends as the code of the deepest
                // level that has entries. For example, when the district list is empty it keeps
                // the city's code, and the district text shows the placeholder.
                mainStr = mainArrayList.get(mainWheelView.getCurrentItem()) ;
                addressCode=mainProvincialCity.get(mainWheelView.getCurrentItem()).getCode();
                if (subArrayList.size() == 0) {
                    subStr = "暂无选择" ;
                } else {
                    subStr = subArrayList.get(subWheelView.getCurrentItem()) ;
                    addressCode=subProvincialCity.get(subWheelView.getCurrentItem()).getCode();
                }

                if (childArrayList.size() == 0) {
                    childStr = "暂无选择" ;
                } else {
                    childStr = childArrayList.get(childWheelView.getCurrentItem()) ;
                    addressCode=childProvincialCity.get(childWheelView.getCurrentItem()).getCode();
                }
                tvArea.setText(mainStr + "-" + subStr + "-" + childStr);
            }

            @Override
            public void cancelClick(Object object) {

            }
        });
    }

    /**********************************************地址选择联动**********************************************/
    private void selectByName(List<CityNew> listdata,String sql) {
        listdata.clear();
        ProductDBHelper myDbHelper = new ProductDBHelper(this);
        try {
            myDbHelper.createDataBase();
            SQLiteDatabase db = myDbHelper.getReadableDatabase();
            Cursor mCursor = db.rawQuery(sql, null);
            while (mCursor.moveToNext()) {
                listdata.add(new CityNew(mCursor.getInt(0) ,
                        mCursor.getString(1) ,
                        mCursor.getString(2) ,
                        mCursor.getString(3) ,
                        mCursor.getInt(4))) ;
            }
            mCursor.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void createMainDatas() {
        // For level 1 the query does not use the parent id, so "0" is only a placeholder argument.
        new forInBack(mainProvincialCity, mainArrayList, mainWheelView, mainStr, "0",0).execute() ;
    }

    private void createSubDatas() {
        String id ;
        // Falls back to the province code "110000" while the province list is empty or nothing is
        // selected.
        if (mainWheelView.getCurrentItem() == -1 || mainProvincialCity.size() == 0) {
            id = "110000" ;
        } else {
            id = mainProvincialCity.get(mainWheelView.getCurrentItem()).getCode() ;
        }

        new forInBack(subProvincialCity, subArrayList, subWheelView, subStr, id,1).execute() ;
    }

    private void createChilderDatas(boolean isReset) {
        String id ;
        // When provinces are loaded but the city wheel points past the loaded cities, the id is
        // left empty, and forInBack then returns an empty district list instead of querying.
        if (subProvincialCity.size() <=subWheelView.getCurrentItem() || subWheelView.getCurrentItem() == -1 || subProvincialCity == null) {
            if (mainProvincialCity.size() == 0) {//主级为空
                id = "110100" ;
            } else {//子级为空
                id = "" ;
            }
        } else {
            id = subProvincialCity.get(subWheelView.getCurrentItem()).getCode() ;
        }

        // A reset always reloads the districts under "110100", whatever city is selected.
        if (isReset) {
            id = "110100" ;
        }

        new forInBack(childProvincialCity, childArrayList, childWheelView, childStr, id,2).execute() ;
    }


    private WheelView.SelectListener mainListListener = new WheelView.SelectListener() {
        @Override
        public void onSelect(int index, String item) {
            // Marks that the district list must be reloaded once the new city list arrives,
            // because the city index used for it is only valid after that load.
            linkage = 0 ;
            mainStr = item ;
            createSubDatas() ;
            // The wheels are moved to their first entry right away, before the asynchronous reload
            // replaces their items.
            subWheelView.setCurrentItem(0);
            childWheelView.setCurrentItem(0);
        }
    };

    private WheelView.SelectListener mainListListener2 = new WheelView.SelectListener() {
        @Override
        public void onSelect(int index, String item) {
            yearStr = item ;
            // Changing the year sends the month wheel back to its first entry; the hidden third
            // wheel is reset too.
            subWheelView2.setCurrentItem(0);
            childWheelView2.setCurrentItem(0);
        }
    };

    private WheelView.SelectListener subListListener = new WheelView.SelectListener() {
        @Override
        public void onSelect(int index, String item) {
            linkage = 1 ;
            // Reloads districts using the code of the city now at the sub wheel's current index.
            createChilderDatas(false) ;
            childWheelView.setCurrentItem(0);
            subStr = item ;
        }
    };

    private WheelView.SelectListener subListListener2 = new WheelView.SelectListener() {
        @Override
        public void onSelect(int index, String item) {
            monthStr = item ;
        }
    };

    private WheelView.SelectListener childListListener = new WheelView.SelectListener() {
        @Override
        public void onSelect(int index, String item) {
            linkage = 1 ;
            childStr = item ;
        }
    };

    /**
     * The status value picks the level: 0 for provinces, 1 for cities, 2 for districts.
     * doInBackground queries on a worker thread into the shared scratch list and copies the rows
     * into task-local lists. onPostExecute then runs on the UI thread and replaces the activity's
     * lists in place, so the list objects held in fields and passed to the wheel stay the same.
     */
    private class forInBack extends AsyncTask<List<String>, List<String>, List<String>> {

        int status = 0;
        List<CityNew> list;
        List<String> stringList;
        String parentId;
        WheelView wheelView;
        String str;
        List<CityNew> loadedCities = new ArrayList<>();
        List<String> loadedNames = new ArrayList<>();

        public forInBack(List<CityNew> list, List<String> stringList, WheelView wheelView, String str, String parentId,int status) {
            this.list = list;
            this.stringList = stringList;
            this.wheelView = wheelView;
            this.str = str;
            this.parentId = parentId;
            this.status = status;
        }

        @Override
        protected List<String> doInBackground(List<String>... arg) {
            if (status == 0) {
                selectByName(allProvincialCity, "select * from prov_city_area_street where level == 1");
            } else if (status == 1) {
                selectByName(allProvincialCity, "select * from prov_city_area_street where level == 2 and parentId ==" + parentId);
            } else if (status == 2 && !TextUtils.isEmpty(parentId)) {
                selectByName(allProvincialCity, "select * from prov_city_area_street where level == 3 and parentId ==" + parentId);
            }

            // With an empty parent id no query runs, so the scratch list is cleared here;
            // otherwise the previous load's rows would be shown again.
            if (TextUtils.isEmpty(parentId)) {
                allProvincialCity.clear();
            }

            for (int i = 0; i < allProvincialCity.size(); i++) {
                loadedNames.add(allProvincialCity.get(i).getName());
                loadedCities.add(allProvincialCity.get(i));
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<String> list) {
            super.onPostExecute(list);
            // Contents are swapped in place rather than by assigning new lists, so the activity's
            // fields, which this task holds by reference, see the new data.
            stringList.clear();
            this.list.clear();
            stringList.addAll(loadedNames);
            this.list.addAll(loadedCities);
            wheelView.setWheelItemList(stringList);
            if (stringList.size() > wheelView.getCurrentItem() && wheelView.getCurrentItem() != -1) {
                str = stringList.get(wheelView.getCurrentItem());
            } else {
                if (stringList.size() > 0) {
                    str = stringList.get(0) ;
                }
            }

            // Completes the province change: the city list is now current, so the districts can be
            // loaded for the selected city, and the flag is reset so later loads do not chain.
            if (linkage == 0) {
                createChilderDatas(false) ;
                linkage = 1 ;
            }
        }
    }
}
