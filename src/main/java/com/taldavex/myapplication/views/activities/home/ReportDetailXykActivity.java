package com.taldavex.myapplication.views.activities.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.BankCard;
import com.taldavex.myapplication.models.bean.output.BankCardListOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.home.adapter.ReportXykDaiAdapter;
import com.taldavex.myapplication.views.activities.home.adapter.ReportXykYanZAdapter;
import com.taldavex.myapplication.views.activities.home.adapter.ReportXykYuQiAdapter;
import com.taldavex.myapplication.views.activities.home.adapter.ReportXykYuQiLeiJiAdapter;
import com.taldavex.myapplication.views.view.NoScrollListView;

import java.util.HashMap;
import java.util.List;

/**
 * The credit cards of one report that have one kind of bad record ("item": 0 overdue now, 1 bad debt,
 * 2 overdue 90 days or more, 3 overdue five times or more), from V4/CreditDetail.ashx; the
 * advice row hands the figures on to AdviceActivity, as the card records screen does.
 */
public class ReportDetailXykActivity extends BaseMainFActivity implements View.OnClickListener {

    private String[] typeKeys = {"currentVerdue", "badNumber", "verdue_90", "verdueTotal_5"};
    private String[] typeValues = {"CreditCurrentVerdue", "CreditBad", "CreditOverdue_90", "CreditOverdueTotal_5"};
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
        return R.layout.report_detail_xyk_activity;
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
        loadCards();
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

    private void loadCards() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("User_Id", Utility.getAccount(this).getUserId());
        map.put("reportNo", reportNo);
        map.put("type", typeKeys[itemIndex]);
        HttpUtil.getPlain(this, "https://service.example/V4/CreditDetail.ashx", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                BankCardListOutput output = new Gson().fromJson(data.toString(), BankCardListOutput.class);
                if (output.getCode() != 0) {
                    ToastUtil.showToast(ReportDetailXykActivity.this, output.getMsg());
                    return;
                }
                List<BankCard> loans = output.getCreditList();
                ListAdapter adapter;
                switch (itemIndex) {
                    case 0:
                        adapter = new ReportXykYuQiAdapter(ReportDetailXykActivity.this, R.layout.report_xyk_item_list, loans);
                        break;
                    case 1:
                        adapter = new ReportXykDaiAdapter(ReportDetailXykActivity.this, R.layout.report_xyk_item_list, loans);
                        break;
                    case 2:
                        adapter = new ReportXykYanZAdapter(ReportDetailXykActivity.this, R.layout.report_xyk_item_list, loans);
                        break;
                    default:
                        adapter = new ReportXykYuQiLeiJiAdapter(ReportDetailXykActivity.this, R.layout.report_xyk_item_list, loans);
                        break;
                }
                listView.setAdapter(adapter);
                noDataView.setVisibility(loans.isEmpty() ? View.VISIBLE : View.GONE);
                totalDscTextView.setText("您有" + loans.size() + "张信用卡" + titles[itemIndex]);
                endTimeTextView.setText("截至" + output.getCreditEndTime());
                count = output.getCount() + "";
                money = output.getAllMoney() + "";
                endTime = output.getCreditEndTime();
            }
        });
    }
}
