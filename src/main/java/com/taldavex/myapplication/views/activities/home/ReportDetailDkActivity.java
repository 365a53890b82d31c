package com.taldavex.myapplication.views.activities.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Loan;
import com.taldavex.myapplication.models.bean.output.LoanListOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.home.adapter.ReportDkDaiAdapter;
import com.taldavex.myapplication.views.activities.home.adapter.ReportDkYanZAdapter;
import com.taldavex.myapplication.views.activities.home.adapter.ReportDkYuQiAdapter;
import com.taldavex.myapplication.views.activities.home.adapter.ReportDkYuQiLeiJiAdapter;
import com.taldavex.myapplication.views.view.NoScrollListView;

import java.util.HashMap;
import java.util.List;

/**
 * The loans of one report that have one kind of bad record ("item": 0 overdue now, 1 bad debt,
 * 2 overdue 90 days or more, 3 overdue five times or more), from V4/GetLoansDetail.ashx; the
 * advice row hands the figures on to AdviceActivity, as the loan records screen does.
 */
public class ReportDetailDkActivity extends BaseMainFActivity implements View.OnClickListener {

    private String[] typeKeys = {"currentVerdue", "badNumber", "verdue_90", "verdueTotal_5"};
    private String[] typeValues = {"LoanCurrentVerdue", "LoanBad", "LoanOverdue_90", "LoanOverdueTotal_5"};
    private String[] titles = {"当前逾期", "呆账", "逾期90天以上", "累计逾期5次以上"};

    private TextView totalDscTextView;
    private TextView endTimeTextView;
    private TextView noDataView;
    private NoScrollListView listView;
    private String reportNo;
    private int itemIndex;
    private String count;
    private String money;
    private String endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.report_detail_dk_activity;
    }

    @Override
    protected void initViews() {
        reportNo = getIntent().getStringExtra("reportNo");
        itemIndex = getIntent().getIntExtra("item", 0);
        ((TextView) findViewById(R.id.center)).setText(titles[itemIndex]);
        totalDscTextView = (TextView) findViewById(R.id.total_dsc);
        endTimeTextView = (TextView) findViewById(R.id.end_time);
        noDataView = (TextView) findViewById(R.id.no_data);
        listView = (NoScrollListView) findViewById(R.id.lv_report_detail);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.layout_advice).setOnClickListener(this);
        loadLoans();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            closeWithAnimation();
            return;
        }
        Intent intent = new Intent(this, AdviceActivity.class);
        intent.putExtra("reportNo", reportNo);
        intent.putExtra("count", count);
        intent.putExtra("money", money);
        intent.putExtra("time", endTime);
        intent.putExtra("type", typeValues[itemIndex]);
        startActivity(intent);
    }

    private void loadLoans() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("User_Id", Utility.getUser(this).getUserId());
        map.put("reportNo", reportNo);
        map.put("type", typeKeys[itemIndex]);
        HttpUtil.postRequest(this, "https://www.creditapi.example/V4/GetLoansDetail.ashx", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                LoanListOutput output = new Gson().fromJson(data.toString(), LoanListOutput.class);
                if (output.getCode() != 0) {
                    ToastUtil.showToast(ReportDetailDkActivity.this, output.getMsg());
                    return;
                }
                List<Loan> loans = output.getLoanList();
                ListAdapter adapter;
                switch (itemIndex) {
                    case 0:
                        adapter = new ReportDkYuQiAdapter(ReportDetailDkActivity.this, R.layout.report_dk_item_list, loans);
                        break;
                    case 1:
                        adapter = new ReportDkDaiAdapter(ReportDetailDkActivity.this, R.layout.report_dk_item_list, loans);
                        break;
                    case 2:
                        adapter = new ReportDkYanZAdapter(ReportDetailDkActivity.this, R.layout.report_dk_item_list, loans);
                        break;
                    default:
                        adapter = new ReportDkYuQiLeiJiAdapter(ReportDetailDkActivity.this, R.layout.report_dk_item_list, loans);
                        break;
                }
                listView.setAdapter(adapter);
                noDataView.setVisibility(loans.isEmpty() ? View.VISIBLE : View.GONE);
                totalDscTextView.setText("您" + output.getAllCount() + "个贷款账户中" + loans.size() + "个" + titles[itemIndex]);
                endTimeTextView.setText("截至" + output.getLoanEndTime());
                count = output.getCount() + "";
                money = output.getAllMoney() + "";
                endTime = output.getLoanEndTime();
            }
        });
    }
}
