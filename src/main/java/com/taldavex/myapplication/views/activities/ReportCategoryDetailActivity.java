/*
 * Shows one of four credit-report categories, chosen by the launching intent, as expandable groups
 * of numbered entries. onCreate reads the report number, category type and auto id from the
 * extras, injects the views and labels the screen. It then requests the category's records from
 * the server. When the reply has code 0, each element of its content array becomes a row group in
 * layoutCategoryDetails. Each group has a clickable header that collapses or expands its list and
 * a count of its entries.
 */
package com.taldavex.myapplication.views.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.services.WebApiClient;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportCategoryDetailActivity extends BaseActivity {

    @InjectView(R.id.title)
    TextView titleTextView;

    @InjectView(R.id.tv_category_title)
    TextView tvCategoryTitle;

    @InjectView(R.id.tv_reportno)
    TextView tvReportNo;

    @InjectView(R.id.layout_category_summary)
    LinearLayout layoutCategorySummary;

    @InjectView(R.id.layout_category_details)
    LinearLayout layoutCategoryDetails;

    /**
     * Filled from the intent extras in onCreate and reused to build the request URL in
     * loadDetails.
     */
    String reportNo;
    /**
     * Expected to be 1 to 4; it selects both the analytics event and the entry of categoryNames.
     */
    int reportType;
    String autoId;

    /**
     * Indexed by reportType - 1, so the order of these four names must match the type numbers.
     */
    String[] categoryNames = {"信用卡记录", "贷款记录", "公共记录", "查询记录"};
    private String categoryName;
    private Context context;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_category_detail);
        ButterKnife.inject(this);

        // Assumes the launching intent carries extras with the keys reportno, type and autoId.
        extras = getIntent().getExtras();
        reportNo = extras.getString("reportno");
        reportType = extras.getInt("type");
        autoId = extras.getString("autoId");
        context = this;

        // The views must already be injected here; the labels are set before the request so the
        // header shows while the data loads.
        bindCategoryInfo();
        loadDetails();
    }

    private void bindCategoryInfo() {
        // Types 1 to 4 each record their own analytics event; any other type records nothing and
        // falls through.
        switch (reportType){
            case 1:
                UACountUtil.recordEvent("1060181010000",ConstantUA.REPORT_DETAIL,"信用卡记录查看明细",this);
                break;
            case 2:
                UACountUtil.recordEvent("1060181011000",ConstantUA.REPORT_DETAIL,"贷款记录查看明细",this);
                break;
            case 3:
                UACountUtil.recordEvent("1060181012000",ConstantUA.REPORT_DETAIL,"公共记录查看明细",this);
                break;
            case 4:
                UACountUtil.recordEvent("1060181013000",ConstantUA.REPORT_DETAIL,"查询记录查看明细",this);
                break;
        }
        // A type outside 1 to 4 throws ArrayIndexOutOfBoundsException here; for example type 2
        // gives index 1, so the title becomes the second name followed by the suffix.
        categoryName = categoryNames[reportType - 1];
        tvCategoryTitle.setText(categoryName);
        tvReportNo.setText(reportNo);
        titleTextView.setText(categoryName + "明细");

    }

    /**
     * Appends one inflated group per element of childList to layoutCategoryDetails without
     * clearing it first, so a second call adds duplicate groups.
     */
    private void addDetailItems(JSONArray childList){
        LayoutInflater inflater = LayoutInflater.from(this);

        try {
            for (int i = 0; i < childList.length(); i++){
                View detailItemLayout = inflater.inflate(R.layout.row_category_detail_item, null);
                final LinearLayout headerLayout = (LinearLayout)detailItemLayout.findViewById(R.id.layout_category_detail_item_header);
                final ImageView arrowView = (ImageView)detailItemLayout.findViewById(R.id.iv_arrow);
                TextView titleTextView = (TextView)detailItemLayout.findViewById(R.id.tv_item_title);
                TextView countTextView = (TextView)detailItemLayout.findViewById(R.id.tv_item_count);
                final NoScrollListView detailList = (NoScrollListView)detailItemLayout.findViewById(R.id.lv_category_detail_item);
                // Each group starts expanded.
                detailList.setVisibility(View.VISIBLE);
                headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the group: a visible list is hidden and the arrow shows
                        // ic_arrow_up_2; a hidden list is shown again with ic_arrow_down_2.
                        if (detailList.getVisibility() == View.VISIBLE){
                            detailList.setVisibility(View.GONE);
                            arrowView.setImageResource(R.drawable.ic_arrow_up_2);
                        } else {
                            detailList.setVisibility(View.VISIBLE);
                            arrowView.setImageResource(R.drawable.ic_arrow_down_2);
                        }
                    }
                });
                JSONObject detailObject = childList.getJSONObject(i);
                titleTextView.setText(detailObject.getString("name"));

                JSONArray detailArray = detailObject.getJSONArray("childlist");
                int count = detailArray.length();
                // Only a non-zero count is drawn in red; zero keeps the layout's default text
                // color.
                if (count > 0){
                    countTextView.setTextColor(getResources().getColor(R.color.btn_red_normal));
                }
                countTextView.setText(String.valueOf(count));
                // Each entry is formatted by the first key found, in the order value, searchtime,
                // case_no; an entry with none of these keys stays null.
                String[] detailItemValues = new String[detailArray.length()];
                for (int j = 0; j < detailArray.length(); j++){
                    JSONObject detailItemObject = detailArray.getJSONObject(j);
                    if (detailItemObject.has("value")){
                        detailItemValues[j] = detailItemObject.getString("value");
                    } else if (detailItemObject.has("searchtime")){
                        // A searchtime entry must also contain searchoperator and searchreason, or
                        // getString throws and the catch below stops the whole loop.
                        detailItemValues[j] = detailItemObject.getString("searchtime") + "        " + detailItemObject.getString("searchoperator") + "    " + detailItemObject.getString("searchreason");
                        Log.i("CategoryDetailActivity", detailItemValues[j]);
                    }else if (detailItemObject.has("case_no")){
                        detailItemValues[j] = "法院：" + detailItemObject.getString("case_court") + "\n" +
                                "案号：" + detailItemObject.getString("case_no") + "\n" +
                                "执行案由：" + detailItemObject.getString("case_reason") + "\n" +
                                "立案时间：" + detailItemObject.getString("case_start_time") + "\n" +
                                "申请执行标的金额：" + detailItemObject.getString("case_apply_target_money") + "\n" +
                                "案件状态：" + detailItemObject.getString("case_status") + "\n" +
                                "申请执行标的：" + detailItemObject.getString("case_apply_target") + "\n" +
                                "已执行标的：" + detailItemObject.getString("case_target") + "\n" +
                                "已执行标的金额：" + detailItemObject.getString("case_target_money") + "\n" +
                                "结案方式：" + detailItemObject.getString("case_way") + "\n" +
                                "结案时间：" + detailItemObject.getString("case_end_time");
                    }
                }

                // SimpleAdapter maps each row's "num" to tv_num and its "value" to tv_value.
                SimpleAdapter adapter = new SimpleAdapter(this, buildItemList(detailItemValues), R.layout.category_detail_item,
                        new String[]{"num", "value"}, new int[]{R.id.tv_num, R.id.tv_value});
                detailList.setAdapter(adapter);
                layoutCategoryDetails.addView(detailItemLayout);
            }
        } catch (JSONException e) {
            Log.e("CategoryDetailActivity", "There was an error packaging JSON", e);
        }
    }

    /**
     * Numbers the values from 1, e.g. {"a","b"} gives [{num=1, value=a}, {num=2, value=b}]; num is
     * an Integer that SimpleAdapter shows as text.
     */
    private List<Map<String, Object>> buildItemList(String[] detailItemValues){
        List<Map<String,Object>> detailItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < detailItemValues.length; i++){
            Map<String, Object> itemObject = new HashMap<String, Object>();
            itemObject.put("num", i + 1);
            itemObject.put("value", detailItemValues[i]);
            detailItems.add(itemObject);
        }
        return detailItems;
    }

    private void loadDetails(){

        // The query values are concatenated unencoded; the user id comes from the stored account,
        // so an account must exist.
        String url = "/getold_records.ashx?autoid=" + autoId + "&reportno=" +  reportNo + "&type=" + Integer.toString(reportType)+"&user_id="+Utility.getAccount(context).getUserId();
        Log.i("CategoryDetailActivity", url);
        // The progress indicator shown here is hidden in both onSuccess and onFailure.
        showProgress();
        WebApiClient.get(url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                try {
                    Log.i("CategoryDetailActivity", response.toString());
                    // The JSON is read and the views are built inside a Runnable posted with
                    // runOnUiThread, so the view changes run on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int code = response.getInt("code");
                                // A non-zero code leaves the detail area empty and shows no
                                // message.
                                if (code == 0) {
                                    addDetailItems(response.getJSONArray("content"));
                                }
                            } catch (JSONException e) {
                                Log.e("CategoryDetailActivity", "There was an error packaging JSON", e);
                            }
                        }
                    });

                } catch (Exception e) {
                    Log.e("CategoryDetailActivity", "There was an error packaging JSON", e);
                }

                // Runs right after the Runnable is posted, so the indicator may close before the
                // groups are added.
                hideProgress();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideProgress();
                Log.e("CategoryDetailActivity", "Error");
            }

        });
    }

}
