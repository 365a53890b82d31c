/*
 * Lists the user's history reports. initViews sets the title, reads an optional "allOrOne" id from
 * the intent, and requests the report list for the stored account's user id. When the server
 * returns code 0 with at least one report, getHistoryList keeps either the report with that auto
 * id or all of them in the background and then binds the result to the list. Any other response
 * shows the server message in the tip view.
 */
package com.taldavex.myapplication.views.activities.center;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.ReportUser;
import com.taldavex.myapplication.models.bean.output.ReportOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.center.adapter.MyReportHistoryAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyReportHistoryActivity extends BaseMainFActivity {

    private String title = "我的历史报告";

    @InjectView(R.id.center)
    TextView titleTextView;

    @InjectView(R.id.history_tips)
    TextView historyTips;


    @InjectView(R.id.list_view)
    ListView listView;

    /**
     * Filled by getHistoryList and handed to the adapter; when all reports are shown it is
     * replaced by the received list rather than added to.
     */
    private List<ReportUser> reportList = new ArrayList<ReportUser>();

    private MyReportHistoryAdapter adapter;

    private Context context;
    private ZXApplication app;

    /**
     * Holds a report auto id as text, to show only that report; null or empty shows every report.
     */
    private String allOrOne = "";

    @Override
    protected int getLayoutId() {
        return R.layout.my_report_history_activity;
    }

    @Override
    protected void initViews() {
        titleTextView.setText(title);

        app = (ZXApplication) getApplication();

        allOrOne = this.getIntent().getStringExtra("allOrOne");

        context = this;

        loadReportHistory();

    }

    @OnClick(R.id.back)
    public void clickBack() {
        closeWithAnimation();
    }

    private void loadReportHistory() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", Utility.getAccount(context).getUserId());
        HttpUtil.getPlain(this, "https://www.sample-service.example/V3/getappreportlist.ashx", params, true, new UpdateDataInterface() {

            @Override
            public void onDataUpdated(Object result) {

                ReportOutput output = new Gson().fromJson(result.toString(),ReportOutput.class);

                int code = output.getCode();
                String msg = output.getMsg();

                // Any code other than 0, or an empty list, falls through to the tip view, which
                // shows the server message in both cases.
                if (code == 0) {

                    List<ReportUser> usersList = output.getContent();

                    if (usersList.size() > 0) {
                        // Filtering runs in the background task, and onPostExecute then sets the
                        // adapter on the main thread.
                        new getHistoryList(usersList).execute();
                        return;
                    }
                }
                historyTips.setVisibility(View.VISIBLE);
                historyTips.setText(msg);

            }
        });

    }

    /**
     * The reports arrive through the constructor, and execute is called with no arguments.
     */
    private class getHistoryList extends AsyncTask<List<String>, Void, Void> {

        List<ReportUser> reports;

        public getHistoryList(List<ReportUser> reports) {
            this.reports = reports;
        }

        @Override
        protected Void doInBackground(List<String>... params) {

            // The id text is parsed with Integer.valueOf for each report; with "12", only reports
            // whose auto id is 12 are kept. Non-numeric text makes valueOf throw
            // NumberFormatException inside the task.
            if (!"".equals(allOrOne) && allOrOne != null) {


                for (ReportUser report : reports) {
                    if (report.getAutoId() == Integer.valueOf(allOrOne).intValue()) {
                        reportList.add(report);
                    }
                }

            } else {

                // Shares the received list instead of copying it.
                reportList = reports;

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // Runs on the main thread after filtering and builds a new adapter over reportList
            // each time the task finishes.
            adapter = new MyReportHistoryAdapter(MyReportHistoryActivity.this, R.layout.my_report_history_item, reportList);
            listView.setAdapter(adapter);
        }
    }

}
