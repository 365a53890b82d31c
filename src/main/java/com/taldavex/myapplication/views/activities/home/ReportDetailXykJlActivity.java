/*
 * Shows one section of a credit report, split into a tab for accounts with bad records and a tab
 * for accounts in good standing. initViews reads the report number, a record type and an item
 * index from the launching Intent, sets the title, requests that section's detail from the server
 * and opens the first tab. When the reply arrives, the callback fills six grids (three per tab),
 * shows or hides the matching empty-state labels, writes the summary counts into the tab labels,
 * and stores the count, money and end time. clickAdvice later forwards these stored values to
 * AdviceActivity. switchTab only changes which tab is highlighted and which tab body is visible.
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
import com.taldavex.myapplication.models.bean.BankCard;
import com.taldavex.myapplication.models.bean.output.BankCardListOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.home.adapter.ReportXykJlAdapter;
import com.taldavex.myapplication.views.view.NoScrollGridView;

import java.util.HashMap;
import java.util.List;

public class ReportDetailXykJlActivity extends BaseMainFActivity {

    private String title = "信用卡记录";
    /**
     * typeKeys and creditTypes are parallel arrays indexed by itemIndex. typeKeys supplies the
     * type sent to the server, and creditTypes supplies the type passed to AdviceActivity. Both
     * have five entries, so valid item values are 0 to 4. For example, item 2 sends "verdue_90"
     * and passes "CreditOverdue_90".
     */
    private String[] typeKeys = new String[]{"currentVerdue", "badNumber", "verdue_90", "verdueTotal_5", "allOverdueCardSum"};
    private String reportNo;
    private String[] reportIds = new String[]{"2015040603000173358101", "2015041203000173636220", "2015041103000173626463", "2015040503000173344174", "2015050803000174907587"};
    private String reportType;
    private int itemIndex;
    /**
     * count, money and creditEndTime stay null until a successful reply sets them. If the advice
     * area is tapped before that, AdviceActivity receives null extras.
     */
    private String count;
    private String creditEndTime;
    private String money;
    /**
     * context is this activity. initViews sets it before loadCreditDetail uses it to read the
     * stored account.
     */
    private Context context;
    private ZXApplication application;
    private String[] creditTypes = new String[]{"CreditCurrentVerdue", "CreditBad", "CreditOverdue_90", "CreditOverdueTotal_5", "CreditAllOverdue"};
    /**
     * These fields are package-private because the injector assigns them directly. They are null
     * before injection and again after reset.
     */
    @InjectView(R.id.center)
    TextView titleTextView;
    @InjectView(R.id.total_dsc)
    TextView totalDscTextView;
    @InjectView(R.id.end_time)
    TextView endTimeTextView;
    @InjectView(R.id.not_good_grid_view0)
    NoScrollGridView notGoodGridView0;
    @InjectView(R.id.not_good_grid_view1)
    NoScrollGridView notGoodGridView1;
    @InjectView(R.id.not_good_grid_view2)
    NoScrollGridView notGoodGridView2;
    @InjectView(R.id.total_dsc2)
    TextView totalDscTextView2;
    @InjectView(R.id.end_time2)
    TextView endTimeTextView2;
    @InjectView(R.id.good_grid_view0)
    NoScrollGridView goodGridView0;
    @InjectView(R.id.good_grid_view1)
    NoScrollGridView goodGridView1;
    @InjectView(R.id.good_grid_view2)
    NoScrollGridView goodGridView2;
    @InjectView(R.id.not_good_text_layout)
    LinearLayout layoutNotGoodText;
    @InjectView(R.id.good_text_layout)
    LinearLayout layoutGoodText;
    @InjectView(R.id.tab_text_1)
    TextView tabText1;
    @InjectView(R.id.tab_text_2)
    TextView tabText2;
    @InjectView(R.id.tab_line_1)
    View tabLine1;
    @InjectView(R.id.tab_line_2)
    View tabLine2;
    @InjectView(R.id.layout_good)
    LinearLayout layoutGood;
    @InjectView(R.id.layout_not_good)
    LinearLayout layoutNotGood;
    @InjectView(R.id.not_good_0_layout)
    LinearLayout layoutNotGood0;
    @InjectView(R.id.not_good_1_layout)
    LinearLayout layoutNotGood1;
    @InjectView(R.id.not_good_2_layout)
    LinearLayout layoutNotGood2;
    @InjectView(R.id.good_0_layout)
    LinearLayout layoutGood0;
    @InjectView(R.id.good_1_layout)
    LinearLayout layoutGood1;
    @InjectView(R.id.good_2_layout)
    LinearLayout layoutGood2;
    @InjectView(R.id.no_data_not_good)
    TextView noDataNotGood;
    @InjectView(R.id.no_data_good)
    TextView noDataGood;
    @InjectView(R.id.tv_not_good_use_detail_xyk)
    TextView tvNotUse;
    @InjectView(R.id.tv_not_good_debt_detail_xyk)
    TextView tvNotDebt;
    @InjectView(R.id.tv_not_good_cancel_detail_xyk)
    TextView tvNotCancel;
    @InjectView(R.id.tv_good_use_detail_xyk)
    TextView tvGoodUse;
    @InjectView(R.id.tv_good_cancel_detail_xyk)
    TextView tvGoodCancel;
    @InjectView(R.id.tv_good_live_detail_xyk)
    TextView tvGoodLive;

    @Override
    protected int getLayoutId() {
        return R.layout.report_detail_xyk_jl_activity_list;
    }

    @Override
    protected void initViews() {
        application = (ZXApplication) getApplication();
        context = this;
        // If the extras are missing, reportNo and reportType are null and itemIndex falls back to
        // 0.
        reportNo = getIntent().getStringExtra("reportNo");
        reportType = getIntent().getStringExtra("type");
        itemIndex = getIntent().getIntExtra("item", 0);
        // Any type other than "xyk" or "dk", including null, keeps the field's initial value,
        // which is the same credit card title that the "xyk" branch sets.
        if ("xyk".equals(reportType)) {
            title = "信用卡记录";
        } else if ("dk".equals(reportType)) {
            title = "贷款记录";
        }
        titleTextView.setText(title);
        // An item outside 0 to 4 throws ArrayIndexOutOfBoundsException here, before any request is
        // sent.
        loadCreditDetail(reportNo, typeKeys[itemIndex]);
        // The first tab is selected right away to set the initial highlight and visibility. The
        // reply callback fills in content but never changes which tab is shown.
        clickTab1();
    }

    @OnClick(R.id.back)
    public void clickBack() {
        closeWithAnimation();
    }

    /**
     * 不良记录
     */
    @OnClick(R.id.tab_text_1)
    public void clickTab1() {
        switchTab(1);
    }

    /**
     * 信用良好
     */
    @OnClick(R.id.tab_text_2)
    public void clickTab2() {
        switchTab(2);
    }

    /**
     * 改善建议
     */
    @OnClick(R.id.layout_advice)
    public void clickAdvice() {
        Intent intent = new Intent(this, AdviceActivity.class);
        intent.putExtra("reportNo", reportNo);
        intent.putExtra("count", count);
        intent.putExtra("money", money);
        intent.putExtra("time", creditEndTime);
        // creditTypes[itemIndex] matches the typeKeys[itemIndex] used for the request, so the
        // advice screen receives the type that corresponds to the loaded section.
        intent.putExtra("type", creditTypes[itemIndex]);
        startActivity(intent);
    }

    /**
     * Sends the stored account's user id, the report number and the type key. The reply arrives in
     * onDataUpdated as an object whose toString() is parsed as JSON.
     */
    private void loadCreditDetail(String reportNo, String type) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("User_Id", Utility.getAccount(this.context).getUserId());
        params.put("reportNo", reportNo);
        params.put("type", type);

        HttpUtil.getPlain(this, "https://service.example/V4/CreditDetail.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                // Gson throws here if the text is not valid JSON for BankCardListOutput. Only a
                // code of 0 counts as success.
                BankCardListOutput output = new Gson().fromJson(data.toString(), BankCardListOutput.class);
                if (output.getCode() == 0) {
                    // Both list collections must hold at least three groups, because indexes 0 to
                    // 2 are read without a size check. Each group gets its own adapter with a
                    // distinct code: 0 to 2 for the bad groups and 3 to 5 for the good groups.
                    List<BankCard> notGoodList0 = output.getNotGoodList().get(0);
                    List<BankCard> notGoodList1 = output.getNotGoodList().get(1);
                    List<BankCard> notGoodList2 = output.getNotGoodList().get(2);
                    List<BankCard> goodList0 = output.getGoodList().get(0);
                    List<BankCard> goodList1 = output.getGoodList().get(1);
                    List<BankCard> goodList2 = output.getGoodList().get(2);
                    // In each block, a non-empty group shows its section, hides its empty label
                    // and receives its adapter. An empty group only shows the label and leaves the
                    // section's visibility as the layout set it. Bad groups 1 and 2 pair with
                    // tvNotCancel and tvNotDebt, and good groups 1 and 2 pair with tvGoodLive and
                    // tvGoodCancel.
                    if (notGoodList0.size() > 0) {
                        layoutNotGood0.setVisibility(View.VISIBLE);
                        tvNotUse.setVisibility(View.GONE);
                        ReportXykJlAdapter adapter = new ReportXykJlAdapter(ReportDetailXykJlActivity.this, R.layout.report_xyk_jl_item_list, 0, notGoodList0);
                        notGoodGridView0.setAdapter(adapter);
                    } else {
                        tvNotUse.setVisibility(View.VISIBLE);
                    }
                    if (notGoodList1.size() > 0) {
                        layoutNotGood1.setVisibility(View.VISIBLE);
                        tvNotCancel.setVisibility(View.GONE);
                        ReportXykJlAdapter adapter = new ReportXykJlAdapter(ReportDetailXykJlActivity.this, R.layout.report_xyk_jl_item_list, 1, notGoodList1);
                        notGoodGridView1.setAdapter(adapter);
                    } else {
                        tvNotCancel.setVisibility(View.VISIBLE);
                    }
                    if (notGoodList2.size() > 0) {
                        layoutNotGood2.setVisibility(View.VISIBLE);
                        tvNotDebt.setVisibility(View.GONE);
                        ReportXykJlAdapter adapter = new ReportXykJlAdapter(ReportDetailXykJlActivity.this, R.layout.report_xyk_jl_item_list, 2, notGoodList2);
                        notGoodGridView2.setAdapter(adapter);
                    } else {
                        tvNotDebt.setVisibility(View.VISIBLE);
                    }
                    if (goodList0.size() > 0) {
                        layoutGood0.setVisibility(View.VISIBLE);
                        tvGoodUse.setVisibility(View.GONE);
                        ReportXykJlAdapter adapter = new ReportXykJlAdapter(ReportDetailXykJlActivity.this, R.layout.report_xyk_jl_item_list, 3, goodList0);
                        goodGridView0.setAdapter(adapter);
                    } else {
                        tvGoodUse.setVisibility(View.VISIBLE);
                    }
                    if (goodList1.size() > 0) {
                        layoutGood1.setVisibility(View.VISIBLE);
                        tvGoodLive.setVisibility(View.GONE);
                        ReportXykJlAdapter adapter = new ReportXykJlAdapter(ReportDetailXykJlActivity.this, R.layout.report_xyk_jl_item_list, 4, goodList1);
                        goodGridView1.setAdapter(adapter);
                    } else {
                        tvGoodLive.setVisibility(View.VISIBLE);
                    }
                    if (goodList2.size() > 0) {
                        layoutGood2.setVisibility(View.VISIBLE);
                        tvGoodCancel.setVisibility(View.GONE);
                        ReportXykJlAdapter adapter = new ReportXykJlAdapter(ReportDetailXykJlActivity.this, R.layout.report_xyk_jl_item_list, 5, goodList2);
                        goodGridView2.setAdapter(adapter);
                    } else {
                        tvGoodCancel.setVisibility(View.VISIBLE);
                    }
                    // goodCount is derived, not read from the reply. For example, creditCount 5
                    // and notGoodCount 2 give goodCount 3. The summary then reads "您5个账户中2个有不良记录",
                    // and the tabs read "不良记录（2）" and "信用良好（3）".
                    int creditCount = output.getCreditCount();
                    int notGoodCount = output.getNotGoodCount();
                    int goodCount = creditCount - notGoodCount;
                    // When there are no bad accounts, the whole summary block for that tab is
                    // hidden. Otherwise the no-data label is hidden and the summary and end date
                    // are filled in.
                    if (notGoodCount == 0) {
                        layoutNotGoodText.setVisibility(View.GONE);
                    } else {
                        noDataNotGood.setVisibility(View.GONE);
                        totalDscTextView.setText("您" + creditCount + "个账户中" + notGoodCount + "个有不良记录");
                        endTimeTextView.setText("截至" + output.getCreditEndTime());
                    }
                    // goodCount is 0 when every account has a bad record, and then the
                    // good-standing summary is hidden the same way.
                    if (goodCount == 0) {
                        layoutGoodText.setVisibility(View.GONE);
                    } else {
                        noDataGood.setVisibility(View.GONE);
                        totalDscTextView2.setText("您" + goodCount + "个账户信用良好");
                        endTimeTextView2.setText("截至" + output.getCreditEndTime());
                    }
                    // Appending "" converts the numbers to strings for the Intent extras. These
                    // values are set only on success, so a failed reply leaves any earlier values
                    // in place.
                    count = output.getCount() + "";
                    money = output.getAllMoney() + "";
                    creditEndTime = output.getCreditEndTime();
                    tabText1.setText("不良记录（" + notGoodCount + "）");
                    tabText2.setText("信用良好（" + goodCount + "）");
                } else {
                    // On a nonzero code, only the server's message is shown, and the views keep
                    // their current state.
                    ToastUtil.show2(ReportDetailXykJlActivity.this, output.getMsg());
                }
            }
        });
    }

    /**
     * Both tabs are first reset to black text, white underline and hidden body, and then the
     * chosen tab is highlighted. Any tabId other than 1 or 2 leaves no tab selected and both
     * bodies hidden.
     */
    private void switchTab(int tabId) {
        tabText1.setTextColor(getResources().getColor(R.color.text_bbs_black));
        tabText2.setTextColor(getResources().getColor(R.color.text_bbs_black));
        tabLine1.setBackgroundColor(getResources().getColor(R.color.white));
        tabLine2.setBackgroundColor(getResources().getColor(R.color.white));
        layoutGood.setVisibility(View.GONE);
        layoutNotGood.setVisibility(View.GONE);
        switch (tabId) {
            case 1:
                tabText1.setTextColor(getResources().getColor(R.color.main_blue));
                tabLine1.setBackgroundColor(getResources().getColor(R.color.main_blue));
                // Tab 1 shows layoutNotGood, and tab 2 shows layoutGood.
                layoutNotGood.setVisibility(View.VISIBLE);
                layoutGood.setVisibility(View.GONE);
                break;
            case 2:
                tabText2.setTextColor(getResources().getColor(R.color.main_blue));
                tabLine2.setBackgroundColor(getResources().getColor(R.color.main_blue));
                // Only the good body is made visible here, because the reset at the top of the
                // method has already hidden the other one.
                layoutGood.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
