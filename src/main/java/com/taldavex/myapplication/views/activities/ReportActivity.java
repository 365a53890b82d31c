/*
 * Shows a credit report summary: the holder's identity details, the report number and time, an
 * optional notice, and one tappable block for each record category. onCreate binds the views and
 * reads reportNo and autoId from the intent. When reportNo is empty it renders the JSON kept by
 * app.getCurReport() through showReport; otherwise loadReport fetches the report with a
 * session-signed request and renders the response on the UI thread. Both paths pass each entry of
 * content.details to addCategoryView, which builds a block with an icon, a title and a grid of
 * counts. Tapping a block opens ReportCategoryDetailActivity, or shows a toast when all its counts
 * are zero, and logCategoryClick records an analytics event for the category type.
 */
package com.taldavex.myapplication.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.ServiceUtil;
import com.taldavex.myapplication.models.bean.ReportUserInfo;
import com.taldavex.myapplication.services.WebApiClient;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.home.ReportExportActivity;
import com.taldavex.myapplication.views.adapter.ReportAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseActivity {
    private Context context;
    /**
     * Starts as the intent's "reportNo" extra, and showReport overwrites it with the report's own
     * number. clickGoNext and the category clicks pass on whatever value it holds at that moment.
     */
    String reportNo;
    /**
     * Overwritten by every addCategoryView call, so afterwards it holds the name of the last
     * category built.
     */
    private String categoryName;

    @InjectView(R.id.layout_categories)
    LinearLayout layoutCategories;
    @InjectView(R.id.tv_reportno)
    TextView tvReportno;
    @InjectView(R.id.tv_report_time)
    TextView tvReportTime;
    @InjectView(R.id.true_name)
    TextView trueNameTextView;
    @InjectView(R.id.credential_type)
    TextView typeTextView;
    @InjectView(R.id.id_card)
    TextView idCardTextView;
    @InjectView(R.id.marital_status)
    TextView maritalStatusTextView;
    @InjectView(R.id.tv_report_notice)
    TextView tvReportNotice;

    String autoId;
    /**
     * The intent's bundle. It is reused and changed when a category is opened, so each detail
     * launch carries the original extras plus reportno, type and autoId.
     */
    private Bundle extras;
    /**
     * The order sets the inferred type: index plus one gives 1 to 4, the same values that
     * logCategoryClick handles.
     */
    String[] categoryNames = new String[] {
            "信用卡记录", "贷款记录", "公共记录", "查询记录"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the slide animation for this activity's entrance.
        overridePendingTransition(R.anim.slide_to_left_enter, R.anim.slide_to_left_back);
        setContentView(R.layout.activity_report);
        ButterKnife.inject(this);
        extras = getIntent().getExtras();
        reportNo = extras.getString("reportNo");
        autoId = extras.getString("autoId");
        context = this;
        // A missing or empty reportNo means the report JSON is already held by app. If app holds
        // none either, no data is shown and the views keep their layout defaults.
        if (reportNo == null || reportNo.length() == 0){
            if(app.getCurReport()!=null){
                showReport(app.getCurReport());
            }
        } else {
            loadReport(reportNo, autoId);
        }
    }
    @OnClick(R.id.goNext)
    public void clickGoNext() {
        UACountUtil.countEvent("1060181014000", "14", "导出报告", this);
        Intent intent = new Intent(this, ReportExportActivity.class);
        intent.putExtra("reportNo",reportNo);
        startActivity(intent);
    }

    //添加信息分类视图及其点击事件
    private void addCategoryView(JSONObject jsonObject) {
        // Any JSONException, such as a missing "name" or "childlist", skips this whole category,
        // because addView is reached only at the end of the try block.
        LayoutInflater inflater = LayoutInflater.from(this);
        try {
            final View categoryView = inflater.inflate(R.layout.report_category_layout, null);
            final LinearLayout layoutCategory = (LinearLayout) categoryView.findViewById(R.id.layout_category);
            TextView textView = (TextView) categoryView.findViewById(R.id.tv_category_title);
            ImageView imgHead = (ImageView)categoryView.findViewById(R.id.img_head);
            categoryName = jsonObject.getString("name");
            // The icon is chosen by substring, and the first match wins in this order: credit
            // card, public, loan, query. A name containing none of these keeps the layout's
            // default image.
            if(categoryName.contains("信用卡")){
                imgHead.setImageResource(R.drawable.ic_report_xinyongka);
            }else if(categoryName.contains("公共")){
                imgHead.setImageResource(R.drawable.ic_report_gonggong);
            }else if(categoryName.contains("贷款")){
                imgHead.setImageResource(R.drawable.ic_report_daikuan);
            }else if(categoryName.contains("查询")){
                imgHead.setImageResource(R.drawable.ic_report_chaxun);
            }
            textView.setText(categoryName);
            int type = 0;
            // Without "type", the type is the category's index in categoryNames plus one, for example
            // "贷款记录" gives 2. A name that matches none of them keeps 0.
            if (jsonObject.has("type")==false){
                // 没有类型时按分类名称推断
                for (int i = 0; i< categoryNames.length; i++) {
                    // Unlike the icon check, this needs an exact match with the full, trimmed
                    // name.
                    if (categoryNames[i].equals(jsonObject.getString("name").trim())){
                        type = i + 1;
                        break;
                    }
                }
            }else {
                type = jsonObject.getInt("type");
            }
            // Each child has a name and an integer count, which is stored as text for the adapter.
            // hasData becomes true if any count is above zero; for example, counts 0, 0, 3 give
            // true.
            JSONArray itemArray = jsonObject.getJSONArray("childlist");
            List<ServiceUtil> serviceUtilList = new ArrayList<ServiceUtil>();
            boolean hasData = false;
            for (int itemIndex = 0; itemIndex < itemArray.length(); itemIndex++) {
                String serviceName = itemArray.getJSONObject(itemIndex).getString("name");
                int resultCount = itemArray.getJSONObject(itemIndex).getInt("count");
                serviceUtilList.add(new ServiceUtil(serviceName, resultCount + ""));
                if (resultCount > 0) {
                    hasData = true;
                }
            }
            GridView gridView = (GridView) categoryView.findViewById(R.id.gridView);
            ReportAdapter reportAdapter = new ReportAdapter(this, R.layout.row_report_item, serviceUtilList);
            gridView.setAdapter(reportAdapter);
            if (hasData) {
                // Copied to a final local because the anonymous listener cannot capture type,
                // which is reassigned above.
                final int categoryType = type;
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops on the network check before anything is logged or launched.
                        if (!isNetworkAvailable()) {
                            showToast(getString(R.string.network_connect_fail));
                            return;
                        }
                        logCategoryClick(categoryType);
                        Intent intent = new Intent(ReportActivity.this, ReportCategoryDetailActivity.class);
                        // The detail screen gets the key "reportno" in lower case, unlike the
                        // "reportNo" key that onCreate reads.
                        extras.putString("reportno", reportNo);
                        extras.putInt("type", categoryType);
                        extras.putString("autoId", autoId);
                        intent.putExtras(extras);
                        startActivity(intent);
                    }
                };
                layoutCategory.setOnClickListener(listener);
            } else {
                final int categoryType = type;
                layoutCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A category with all counts at zero still logs the same click event, but
                        // opens nothing.
                        ToastUtil.show2(ReportActivity.this,"该项记录为0，暂无明细");
                        logCategoryClick(categoryType);
                    }
                });
            }
            // Blocks are appended in the order the details array lists them.
            layoutCategories.addView(categoryView);
        } catch (JSONException e) {
            Log.e("ReportActivity", "There was an error packaging JSON", e);
        }
    }

    /**
     * Maps category types 1 to 4 to an event code, item code and event name. Any other type,
     * including 0 from an unmatched name, returns without sending an event.
     */
    public void logCategoryClick(int categoryType) {
        String eventCode = "";
        String eventName = "";
        String itemCode = "";
        switch (categoryType) {
            case 1:
                eventCode = "1060181010000";
                itemCode = "10";
                eventName = "信用卡记录查看明细";
                break;
            case 2:
                eventCode = "1060181011000";
                itemCode = "11";
                eventName = "贷款记录查看明细";
                break;
            case 3:
                eventCode = "1060181012000";
                itemCode = "12";
                eventName = "公共记录查看明细";
                break;
            case 4:
                eventCode = "1060181013000";
                itemCode = "13";
                eventName = "查询记录查看明细";
                break;
            default:
                return;
        }
        // Uses the context field, which onCreate sets to this activity.
        UACountUtil.countEvent(eventCode, itemCode, eventName, context);
    }


    private void showReport(JSONObject jsonObject) {
        // The identity fields come from "userInfo" and are parsed by Gson into ReportUserInfo. If
        // a required key is missing, a JSONException skips the rest: views already set keep their
        // values, and later categories are not added.
        try {
            JSONObject userInfoObject = jsonObject.getJSONObject("userInfo");
            Gson gson = new Gson();
            ReportUserInfo reportUserInfo = gson.fromJson(userInfoObject.toString(), ReportUserInfo.class);
            trueNameTextView.setText(reportUserInfo.getTrueName());
            typeTextView.setText(reportUserInfo.getCredentialType());
            idCardTextView.setText(reportUserInfo.getIdCard());
            maritalStatusTextView.setText(reportUserInfo.getMaritalStatusString());

            JSONObject contentObject = jsonObject.getJSONObject("content");
            String reportTime = contentObject.getString("reporttime");
            // "notice" is optional here. Without it, tvReportNotice keeps its layout text.
            if(jsonObject.has("notice")){
                String reportNotice = jsonObject.getString("notice");
                tvReportNotice.setText(reportNotice);
            }
            // Updating the field means the export and detail screens receive this report's number.
            reportNo = contentObject.getString("reportno");
            tvReportno.setText(reportNo);
            tvReportTime.setText(reportTime);
            JSONArray jsonArray = contentObject.getJSONArray("details");
            for (int index=0; index < jsonArray.length(); index++) {
                Log.d("ReportActivity", jsonArray.getJSONObject(index).toString());
                addCategoryView(jsonArray.getJSONObject(index));
            }
        }catch (JSONException e){
            Log.e("ReportActivity", "There was an error packaging JSON", e);
            e.printStackTrace();
        }
    }


    private void loadReport(String reportno, String autoId ) {
        // The signature is the MD5 of the session id joined with app.key, and it is sent along
        // with that session id.
        String sign = getMD5.md5(Utility.getAccount(context).getSessionId() + app.key);

        // Values are joined into the query as they are, so a null autoId becomes the text "null".
        String url = "getold_creditreportsummary.ashx" + "?"
                + "autoid="+autoId + "&"
                + "reportno="+reportno + "&"
                + "user_id=" + Utility.getAccount(context).getUserId();
        Log.d("ReportActivity", url);
        // The progress indicator stays until hideProgress runs in either the success or the
        // failure callback.
        showProgress();
        WebApiClient.getWithSession(url,Utility.getAccount(context).getSessionId(),sign,null,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                try {
                    Log.d("ReportActivity", response.toString());
                    // runOnUiThread runs the block at once when already on the UI thread;
                    // otherwise it posts the block there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                JSONObject userInfoObject = response.getJSONObject("userInfo");
                                Gson gson = new Gson();
                                ReportUserInfo reportUserInfo = gson.fromJson(userInfoObject.toString(), ReportUserInfo.class);
                                trueNameTextView.setText(reportUserInfo.getTrueName());
                                typeTextView.setText(reportUserInfo.getCredentialType());
                                idCardTextView.setText(reportUserInfo.getIdCard());
                                maritalStatusTextView.setText(reportUserInfo.getMaritalStatusString());

                                JSONObject contentObject = response.getJSONObject("content");
                                String reportTime = contentObject.getString("reporttime");
                                // This local shadows the field, so on this path the field keeps
                                // the intent's value. Unlike showReport, this path also does not
                                // read "notice".
                                String reportNo = contentObject.getString("reportno");
                                tvReportno.setText(reportNo);
                                tvReportTime.setText(reportTime);
                                JSONArray jsonArray = contentObject.getJSONArray("details");
                                for (int index=0; index < jsonArray.length(); index++) {
                                    Log.d("ReportActivity", jsonArray.getJSONObject(index).toString());
                                    addCategoryView(jsonArray.getJSONObject(index));
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("ReportActivity", "There was an error packaging JSON", e);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("ReportActivity", "There was an error packaging JSON", e);
                }
                // Runs once the runnable has been run or posted, and runs even if parsing failed.
                hideProgress();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // On failure nothing is rendered: the message is logged and a toast asks the user
                // to retry.
                hideProgress();
                Log.e("ReportActivity", "=="+throwable.getMessage());
                ToastUtil.show2(ReportActivity.this,"网络不稳定，请重试！");
            }
        });


    }

}
