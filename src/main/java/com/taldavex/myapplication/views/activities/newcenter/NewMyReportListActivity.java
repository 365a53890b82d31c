/*
 * Shows the reports of one user on a grid. initViews reads an optional "allOrOne" id from the
 * intent and requests the report list for the signed-in account over HTTP. It parses the JSON
 * reply with Gson, then filters the returned users on an AsyncTask. The result is stored in
 * reportUsers, which the task, its onPostExecute and the grid's click listener all share. Only the
 * first ReportUser's reports are shown, and a tapped cell opens ReportActivity. A failed or empty
 * reply shows historyTips in place of the grid.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Report;
import com.taldavex.myapplication.models.bean.ReportUser;
import com.taldavex.myapplication.models.bean.output.ReportOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.ReportActivity;
import com.taldavex.myapplication.views.activities.center.adapter.ReportAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewMyReportListActivity extends BaseMainFActivity {

    private Context context;
    private ZXApplication app;
    private String title = "报告列表";
    private ReportAdapter adapter;

    private List<ReportUser> reportUsers = new ArrayList<>();

    /**
     * Any other value keeps only users whose autoId equals it.
     */
    private int autoIdFilter = -1; //-1 时显示全部用户的报告

    // title
    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.center_down)
    TextView tvTitleName;
    @InjectView(R.id.history_tips)
    TextView historyTips;

    @InjectView(R.id.gv_my_report_list)
    NoScrollGridView gvList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_report_list;
    }

    @Override
    protected void initViews() {
        context = this;
        // 初始化标题
        tvTitle.setText(title);
        app = (ZXApplication) getApplication();
        // This is read before loadReportList so the filter is set before the background task uses
        // it. It falls back to -1, meaning all users, when the extra is absent.
        autoIdFilter = getIntent().getIntExtra("allOrOne", -1);
        loadReportList();

        // The listener can be set before data arrives because it reads reportUsers only at click
        // time.
        setupItemClickListener();
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        closeWithAnimation();
    }


    private void loadReportList() {
        HashMap<String, Object> params = new HashMap<>();
        // The request carries only the account's user id. Filtering by autoIdFilter happens on the
        // client.
        params.put("user_id", Utility.getAccount(context).getUserId());
        HttpUtil.getPlain(this, "https://api.example/V3/getappreportlist.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object obj) {
                ReportOutput output = new Gson().fromJson(obj.toString(), ReportOutput.class);
                int resultCode = output.getCode();
                String resultMag = output.getMsg();
                // Code 0 with at least one user goes on to filtering. Any other reply puts the
                // server's msg text in historyTips and hides the grid.
                if (resultCode == 0 && output.getContent().size() > 0) {
                    List<ReportUser> reports = output.getContent();
                    getHistoryList getHistoryList = new getHistoryList(reports);
                    getHistoryList.execute();
                } else {
                    historyTips.setVisibility(View.VISIBLE);
                    gvList.setVisibility(View.GONE);
                    historyTips.setText(resultMag);
                }
            }
        });
    }

    /**
     * The execute arguments are unused. The user list comes in through the constructor instead.
     */
    private class getHistoryList extends AsyncTask<List<String>, Integer, Void> {

        List<ReportUser> reports;

        public getHistoryList(List<ReportUser> reports) {
            this.reports = reports;
        }

        @Override
        protected Void doInBackground(List<String>... params) {
            // For example, with autoIdFilter 7 and users whose autoIds are 3, 7 and 7, both users
            // with autoId 7 are appended to reportUsers. With -1, the field is replaced by the
            // reply list itself.
            if (-1 != autoIdFilter) {
                //  筛选实际列表
                for (ReportUser user : reports) {
                    if (user.getAutoId() == autoIdFilter) {
                        reportUsers.add(user);
                    }

                }
            } else {
                reportUsers = reports;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // No user matched the filter. historyTips is shown with whatever text it already
            // holds.
            if (reportUsers.isEmpty()) {
                historyTips.setVisibility(View.VISIBLE);
                gvList.setVisibility(View.GONE);
                return;
            }
            // Only the first remaining user's reports back the grid, even when more than one user
            // passed the filter.
            adapter = new ReportAdapter(NewMyReportListActivity.this, R.layout.new_my_report_history_item_row, reportUsers.get(0).getReportList());
            tvTitleName.setVisibility(View.VISIBLE);
            tvTitleName.setText(reportUsers.get(0).getTrueName());
            // The user's name stays visible even when that user has no reports. Only the grid
            // gives way to the tips text.
            if (reportUsers.get(0).getReportList().size() > 0 ) {
                historyTips.setVisibility(View.GONE);
                gvList.setVisibility(View.VISIBLE);
            } else {
                historyTips.setVisibility(View.VISIBLE);
                gvList.setVisibility(View.GONE);
            }
            gvList.setAdapter(adapter);
        }
    }


    private void setupItemClickListener() {
        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ReportActivity.class);
                Bundle bundle = new Bundle();
                // position indexes the same first user's report list the adapter was built from.
                // The autoId is passed as a String extra.
                Report report = reportUsers.get(0).getReportList().get(position);
                bundle.putString("reportNo", report.getReportNo());
                bundle.putString("autoId", "" + reportUsers.get(0).getAutoId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
