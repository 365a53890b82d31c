/*
 * Lists the user's earlier credit reports and opens a chosen one in ReportActivity. initViews
 * reads autoId and userName from the intent and requests the report list only when autoId is
 * non-empty. The response fills reportDates, a map from report number to creation date.
 * showReportList builds the adapter from that map and makes each row start ReportActivity with its
 * report number. historyTips shows the server message when the result code is not 0.
 */
package com.taldavex.myapplication.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportHistoryActivity extends BaseMainFActivity {


    @InjectView(R.id.center)
    TextView titleTextView;

    @InjectView(R.id.lv_history_reports)
    ListView lvHistoryReports;

    @InjectView(R.id.tv_name)
    TextView tvName;

    @InjectView(R.id.history_tips)
    TextView historyTips;

    @InjectView(R.id.tv_report_count)
    TextView tvReportCount;

    private String title = "我的历史报告";
    private ZXApplication app;
    private Context context;

    private Bundle extras;
    private String autoId;
    private String userName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_history;
    }

    @Override
    protected void initViews() {

        titleTextView.setText(title);
        app = (ZXApplication) getApplication();
        context = this;

        extras = getIntent().getExtras();
        autoId = extras.getString("autoId");
        userName = extras.getString("userName");

        // The name is shown in brackets only when it is non-null and non-empty.
        if (userName != null && !"".equals(userName)) {
            tvName.setText("[" + userName + "]");
        }
        // Without an autoId no request is made, so the list stays empty and only the toast tells
        // the user why.
        if (autoId == null || "".equals(autoId)) {
            ToastUtil.show2(this, "您还没有登录过征信帐号");
            return;
        }
        requestReportList(autoId);

    }

    @OnClick(R.id.back)
    public void clickBack() {
        closeWithAnimation();
    }

    /**
     * Keyed by report number, so a repeated number keeps only its last date, and HashMap iteration
     * gives no set row order.
     */
    HashMap<String, String> reportDates = new HashMap<String, String>();

    public void showReportList() {
        final SimpleAdapter adapter = new SimpleAdapter(this, buildReportList(), R.layout.row_history_report_item,
                new String[]{"orderId", "reportNo", "createtime"}, new int[]{R.id.tv_order_id, R.id.tv_report_no, R.id.tv_report_time});
        lvHistoryReports.setAdapter(adapter);
        lvHistoryReports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is the map built in buildReportList, so its "reportNo" key is always
                // present.
                Map<String, Object> report = (Map<String, Object>) adapter.getItem(position);

                Intent intent = new Intent(ReportHistoryActivity.this, ReportActivity.class);
                // Reuses this screen's extras Bundle, so ReportActivity also receives userName,
                // and earlier puts are overwritten on each tap.
                extras.putString("reportNo", report.get("reportNo").toString());
                extras.putString("autoId", autoId);
                intent.putExtras(extras);
                startActivity(intent);

            }
        });
    }

    /**
     * Numbers rows in map iteration order starting at 1; with two entries the rows get orderId 1
     * and 2, whatever order the server sent.
     */
    private List<Map<String, Object>> buildReportList() {
        List<Map<String, Object>> reportList = new ArrayList<Map<String, Object>>();
        Iterator it = reportDates.entrySet().iterator();
        int order = 1;
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            Map<String, Object> reportObject = new HashMap<String, Object>();
            reportObject.put("orderId", order);
            reportObject.put("reportNo", pair.getKey());
            reportObject.put("createtime", pair.getValue());
            Log.i("ReportHistoryActivity", (String)pair.getKey());
            reportList.add(reportObject);
            order++;

        }
        return reportList;
    }

    private void requestReportList(String autoId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("autoid", autoId);
        params.put("user_id",Utility.getAccount(context).getUserId());
        // The request passes autoid and user_id; the callback receives the raw body as an object
        // whose text is parsed below.
        HttpUtil.getPlain(ReportHistoryActivity.this, "https://api.example/v2/getoldreportlist.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object returnObj) {
                try {
                    JSONObject requet = new JSONObject(returnObj.toString());
                    // Any parsable reply first hides historyTips; it is shown again below only
                    // when the code is not 0.
                    historyTips.setVisibility(View.GONE);
                    Log.i("ReportHistoryActivity", requet.toString());
                    int code = CommonUtil.getResultCode(ReportHistoryActivity.this, requet);
                    String message = CommonUtil.getResultMessage(ReportHistoryActivity.this, requet);
                    if (0 == code) {
                        JSONArray reportList = requet.getJSONArray("reportList");
                        // The count shown is the server array length, which can exceed the rows
                        // listed when report numbers repeat.
                        tvReportCount.setText(String.valueOf(reportList.length()) + "份");
                        for (int i = 0; i < reportList.length(); i++) {
                            JSONObject report = reportList.getJSONObject(i);
                            String reportNo = report.getString("reportno");
                            // Keeps the text before the first space of createtime, e.g. "X Y"
                            // gives "X"; a value with no space is kept whole.
                            String reportTime = report.getString("createtime").split(" ")[0];
                            reportDates.put(reportNo, reportTime);
                        }
                        showReportList();
                    } else {
                        historyTips.setVisibility(View.VISIBLE);
                        historyTips.setText(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show2(ReportHistoryActivity.this, "获取历史报告失败");
                }
            }
        });
    }

}
