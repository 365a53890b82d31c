/*
 * Shows the detail of one report, split into a bad-record tab and a good-standing tab. initViews
 * reads the report number, record type and item index from the launching intent, sets the title,
 * opens the first tab and calls loadReport. On a success code, loadReport fills up to three
 * bad-record grids and two good-record grids, the summary lines and the tab labels. The count,
 * money and end time saved from that response are what clickAdvice forwards to AdviceActivity, so
 * they stay null until a successful response has arrived.
 */
package com.taldavex.myapplication.views.activities.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Loan;
import com.taldavex.myapplication.models.bean.output.LoanListOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.home.adapter.ReportDkJlAdapter;
import com.taldavex.myapplication.views.view.NoScrollGridView;

import java.util.HashMap;
import java.util.List;

public class ReportDetailDkJlActivity extends BaseMainFActivity {

    /**
     * The injector assigns these fields by name from the same package, so they must stay
     * non-private and keep their names and types in step with it.
     */
    @InjectView(R.id.center) TextView titleTextView;
    @InjectView(R.id.total_dsc) TextView totalDscTextView;
    @InjectView(R.id.end_time) TextView endTimeTextView;
    @InjectView(R.id.total_dsc2) TextView totalDscTextView2;
    @InjectView(R.id.end_time2) TextView endTimeTextView2;
    /**
     * Bad grids 0 to 2 hold the three bad-record groups and good grids 0 and 1 hold the two
     * good-record groups. Each grid sits inside the matching layoutNotGoodN or layoutGoodN, which
     * loadReport hides when its group is empty.
     */
    @InjectView(R.id.not_good_grid_view0) NoScrollGridView notGoodGridView0;
    @InjectView(R.id.not_good_grid_view1) NoScrollGridView notGoodGridView1;
    @InjectView(R.id.not_good_grid_view2) NoScrollGridView notGoodGridView2;
    @InjectView(R.id.good_grid_view0) NoScrollGridView goodGridView0;
    @InjectView(R.id.good_grid_view1) NoScrollGridView goodGridView1;

    @InjectView(R.id.not_good_text_layout) LinearLayout layoutNotGoodText;
    @InjectView(R.id.good_text_layout) LinearLayout layoutGoodText;

    @InjectView(R.id.not_good_0_layout) LinearLayout layoutNotGood0;
    @InjectView(R.id.not_good_1_layout) LinearLayout layoutNotGood1;
    @InjectView(R.id.not_good_2_layout) LinearLayout layoutNotGood2;

    @InjectView(R.id.good_0_layout) LinearLayout layoutGood0;
    @InjectView(R.id.good_1_layout) LinearLayout layoutGood1;

    @InjectView(R.id.tab_text_1) TextView tabText1;
    @InjectView(R.id.tab_text_2) TextView tabText2;
    @InjectView(R.id.tab_line_1) View tabLine1;
    @InjectView(R.id.tab_line_2) View tabLine2;

    /**
     * These are the two tab pages; only switchTab changes their visibility.
     */
    @InjectView(R.id.layout_good) LinearLayout layoutGood;
    @InjectView(R.id.layout_not_good) LinearLayout layoutNotGood;
    @InjectView(R.id.no_data_not_good) TextView noDataNotGood;
    @InjectView(R.id.no_data_good) TextView noDataGood;

    private String reportNo;
    /**
     * Read from the intent extra item with default 0 and used as an index into typeKeys and
     * typeValues, so it must be between 0 and 4 or the lookup in initViews throws
     * ArrayIndexOutOfBoundsException.
     */
    private int itemIndex;
    private String title = "贷款记录";
    private String reportType;

    /**
     * Filled from the last successful response and passed on by clickAdvice; null until then.
     */
    private String loanCount;
    private String loanMoney;
    private String loanEndTime;

    /**
     * typeKeys and typeValues are parallel: itemIndex picks the key sent to the server and the
     * matching name passed to AdviceActivity, so index 2 pairs verdue_90 with LoanOverdue_90.
     */
    private String[] typeKeys = {"currentVerdue", "badNumber", "verdue_90", "verdueTotal_5", "allOverAccountSum"};
    private String[] loanNos = {"2015041003000173565959", "2015052603000175762050", "2015041003000173565959", "2015040303000173268188", "2015040603000173358101"};
    private String[] typeValues = {"LoanCurrentVerdue", "LoanBad", "LoanOverdue_90", "LoanOverdueTotal_5", "LoanAllOverdue"};
    private Context context;

    private ZXApplication application;

    @Override
    protected void initViews(){
        application = (ZXApplication) getApplication();
        context = this;

        reportNo = getIntent().getStringExtra("reportNo");
        reportType = getIntent().getStringExtra("type");
        itemIndex = getIntent().getIntExtra("item", 0);
        // Type xyk switches the title; dk, any other type or a missing extra keeps the default
        // title from the field initializer.
        if("xyk".equals(reportType)){
            title = "信用卡记录";
        } else if("dk".equals(reportType)){
            title = "贷款记录";
        }
        titleTextView.setText(title);
        // Tab 1 is selected before the request, so the bad-record page is showing while data
        // loads.
        switchTab(1);
        loadReport(reportNo, typeKeys[itemIndex]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.report_detail_dk_jl_activity_list;
    }

    @OnClick(R.id.back)
    public void clickBack(){
        closeWithAnimation();
    }
    @OnClick(R.id.tab_text_1)
    public void clickTab1(){
        switchTab(1);
    }
    @OnClick(R.id.tab_text_2)
    public void clickTab2(){switchTab(2);}

    @OnClick(R.id.layout_advice)
    public void clickAdvice(){
        Intent intent = new Intent(ReportDetailDkJlActivity.this,
                AdviceActivity.class);
        intent.putExtra("reportNo", reportNo);
        intent.putExtra("count", loanCount);
        intent.putExtra("money", loanMoney);
        intent.putExtra("time", loanEndTime);
        // If no response has succeeded yet, count, money and time go out as null extras.
        intent.putExtra("type", typeValues[itemIndex]);
        startActivity(intent);
    }

    /**
     * Sends the user id, report number and type key, and handles the reply in the callback. The
     * reply must contain at least three bad-record lists and two good-record lists, because
     * indexes 0 to 2 and 0 to 1 are read before any size check.
     */
    private void loadReport(String reportNo, String type) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("User_Id", Utility.getUser(context).getUserId());
        map.put("reportNo", reportNo);
        map.put("type", type);

        HttpUtil.postRequest(this, "https://www.creditapi.example/V4/GetLoansDetail.ashx", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                LoanListOutput output = new Gson().fromJson(data.toString(), LoanListOutput.class);
                // Code 0 marks success. Any other code only shows the server message and leaves
                // the page and the saved fields unchanged.
                if(output.getCode() == 0){
                    List<Loan> notGroodLoans0 = output.getNotGoodLoanList().get(0);
                    List<Loan> notGroodLoans1 = output.getNotGoodLoanList().get(1);
                    List<Loan> notGroodLoans2 = output.getNotGoodLoanList().get(2);

                    List<Loan> groodLoans0 = output.getGoodLoanList().get(0);
                    List<Loan> groodLoans1 = output.getGoodLoanList().get(1);

                    // Each non-empty group is shown with its own adapter, whose third argument is
                    // the group number: 0 to 2 for bad groups, 3 and 4 for good ones. An empty
                    // group hides its whole section.
                    if(notGroodLoans0.size() > 0){
                        layoutNotGood0.setVisibility(View.VISIBLE);
                        ReportDkJlAdapter adapter = new ReportDkJlAdapter(ReportDetailDkJlActivity.this, R.layout.report_dk_jl_item_list, 0, notGroodLoans0);
                        notGoodGridView0.setAdapter(adapter);
                    } else {
                        layoutNotGood0.setVisibility(View.GONE);
                    }
                    if(notGroodLoans1.size() > 0){
                        layoutNotGood1.setVisibility(View.VISIBLE);
                        ReportDkJlAdapter adapter = new ReportDkJlAdapter(ReportDetailDkJlActivity.this, R.layout.report_dk_jl_item_list, 1, notGroodLoans1);
                        notGoodGridView1.setAdapter(adapter);
                    } else {
                        layoutNotGood1.setVisibility(View.GONE);
                    }
                    if(notGroodLoans2.size() > 0){
                        layoutNotGood2.setVisibility(View.VISIBLE);
                        ReportDkJlAdapter adapter = new ReportDkJlAdapter(ReportDetailDkJlActivity.this, R.layout.report_dk_jl_item_list, 2, notGroodLoans2);
                        notGoodGridView2.setAdapter(adapter);
                    } else {
                        layoutNotGood2.setVisibility(View.GONE);
                    }
                    if(groodLoans0.size() > 0){
                        layoutGood0.setVisibility(View.VISIBLE);
                        ReportDkJlAdapter adapter = new ReportDkJlAdapter(ReportDetailDkJlActivity.this, R.layout.report_dk_jl_item_list, 3, groodLoans0);
                        goodGridView0.setAdapter(adapter);
                    } else {
                        layoutGood0.setVisibility(View.GONE);
                    }
                    if(groodLoans1.size() > 0){
                        layoutGood1.setVisibility(View.VISIBLE);
                        ReportDkJlAdapter adapter = new ReportDkJlAdapter(ReportDetailDkJlActivity.this, R.layout.report_dk_jl_item_list, 4, groodLoans1);
                        goodGridView1.setAdapter(adapter);
                    } else {
                        layoutGood1.setVisibility(View.GONE);
                    }

                    int allCount = output.getAllCount();
                    int notGoodCount = output.getNotGoodLoanListCount();
                    int goodCount = output.getGoodLoanListCount();
                    // A zero count swaps the summary block for the no-data text. Otherwise the
                    // summary, for allCount 5 and notGoodCount 2, says 2 of the 5 loan accounts
                    // have bad records, followed by the end time.
                    if(notGoodCount == 0){
                        layoutNotGoodText.setVisibility(View.GONE);
                        noDataNotGood.setVisibility(View.VISIBLE);
                    } else {
                        noDataNotGood.setVisibility(View.GONE);
                        totalDscTextView.setText("您" + allCount+"个贷款账户中" + notGoodCount+"个有不良记录");
                        endTimeTextView.setText("截至" + output.getLoanEndTime());
                    }
                    if(goodCount == 0){
                        layoutGoodText.setVisibility(View.GONE);
                        noDataGood.setVisibility(View.VISIBLE);
                    } else {
                        noDataGood.setVisibility(View.GONE);
                        totalDscTextView2.setText("您"+goodCount+"个账户信用良好");
                        endTimeTextView2.setText("截至"+output.getLoanEndTime());
                    }

                    // Saved as strings by concatenation, ready to be used as clickAdvice's intent
                    // extras.
                    loanCount = output.getCount() + "";
                    loanMoney = output.getAllMoney() +"";
                    loanEndTime = output.getLoanEndTime();

                    // The tab labels carry the counts; a notGoodCount of 2 gives a bad-record
                    // label ending in (2).
                    tabText1.setText("不良记录（"+notGoodCount+"）");
                    tabText2.setText("信用良好（"+goodCount+"）");

                } else {
                    ToastUtil.showToast(ReportDetailDkJlActivity.this, output.getMsg());
                }
            }
        });
    }

    /**
     * Resets both tabs to black text, a white underline and a hidden page, then highlights and
     * shows only the chosen one. A value other than 1 or 2 leaves both pages hidden.
     */
    private void switchTab(int tab) {
        tabText1.setTextColor(getResources().getColor(R.color.text_bbs_black));
        tabText2.setTextColor(getResources().getColor(R.color.text_bbs_black));
        tabLine1.setBackgroundColor(getResources().getColor(R.color.white));
        tabLine2.setBackgroundColor(getResources().getColor(R.color.white));
        layoutGood.setVisibility(View.GONE);
        layoutNotGood.setVisibility(View.GONE);

        switch (tab) {
            case 1:
                tabText1.setTextColor(getResources().getColor(R.color.main_blue));
                tabLine1.setBackgroundColor(getResources().getColor(R.color.main_blue));
                layoutNotGood.setVisibility(View.VISIBLE);
                break;
            case 2:
                tabText2.setTextColor(getResources().getColor(R.color.main_blue));
                tabLine2.setBackgroundColor(getResources().getColor(R.color.main_blue));
                layoutGood.setVisibility(View.VISIBLE);
                break;
        }
    }

}
