/*
 * Shows a credit inquiry result as five collapsible sections, each with a row, a count label, an
 * arrow icon and a list. initViews reads an InquireCreditRecordsOutPut from the launching intent.
 * setupViews then gives each list its own QueryRecordListAdapter, filled from one of the output's
 * five record lists, and writes that list's size into the matching label. A click on a row flips
 * that section's flag, swaps its arrow and shows or hides its list, logging an analytics event
 * only when the section opens. The injected view fields must already be set when initViews runs.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.output.InquireCreditRecordsOutPut;
import com.taldavex.myapplication.views.activities.creditquery.adapter.QueryRecordListAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

public class queryRecords extends BaseFActivity{

    /**
     * Set to this activity in initViews and passed to the adapters and to both analytics calls.
     */
    private Context context;

    /**
     * One adapter per section, so the five lists never share records; each is filled once in
     * setupViews.
     */
    private QueryRecordListAdapter cardAdapter;
    private QueryRecordListAdapter adminAdapter;
    private QueryRecordListAdapter applyAdapter;
    private QueryRecordListAdapter peopleAdapter;
    private QueryRecordListAdapter guaranteeAdapter;

    /**
     * Deserialized from the intent extra. If the extra is missing it is null, and setupViews then
     * throws NullPointerException on its first getter call.
     */
    private InquireCreditRecordsOutPut inquireOutput;
    private ZXApplication app;
    // Each flag is true while its list is collapsed, so the next click expands it.
    private boolean cardExpanded = true;
    private boolean adminExpanded = true;
    private boolean applyExpanded = true;
    private boolean peopleExpanded = true;
    private boolean guaranteeExpanded = true;

    /**
     * These fields are package-private so the injector in the same package can assign them
     * directly.
     */
    @InjectView(R.id.tv_query_records_card)
    TextView tvCard;
    @InjectView(R.id.tv_loan_admin_records_loan)
    TextView tvAdminLoan;
    @InjectView(R.id.tv_apply_records_loan)
    TextView tvApplyLoan;
    @InjectView(R.id.tv_people_records)
    TextView tvPeopleRecord;
    @InjectView(R.id.tv_guarantee_records)
    TextView tvGuaranteeRecord;
    @InjectView(R.id.img_query_records_card)
    ImageView imgCard;
    @InjectView(R.id.img_loan_admin_records_loan)
    ImageView imgAdminLoan;
    @InjectView(R.id.img_apply_records_loan)
    ImageView imgApplyLoan;
    @InjectView(R.id.img_people_records)
    ImageView imgPeopleRecord;
    @InjectView(R.id.img_guarantee_records)
    ImageView imgGuaranteeRecord;
    @InjectView(R.id.list_card)
    NoScrollListView listCard;
    @InjectView(R.id.list_admin)
    NoScrollListView listAdmin;
    @InjectView(R.id.list_apply)
    NoScrollListView listApply;
    @InjectView(R.id.list_people)
    NoScrollListView listPeople;
    @InjectView(R.id.list_guarantee)
    NoScrollListView listGuarantee;
    @InjectView(R.id.center)
    TextView tvTitle;

    /**
     * Supplies the layout that must contain every id bound in this class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_records;
    }

    @Override
    protected void initViews() {
        context = this;
        app = (ZXApplication) getApplication();
        // The key must match the one the launching screen used; getSerializableExtra returns null
        // when nothing was stored under it.
        inquireOutput = (InquireCreditRecordsOutPut) getIntent()
                .getSerializableExtra("inquireCreditRecordsOutPut");
        // setupViews reads inquireOutput, so it has to run after the extra is read.
        setupViews();
    }

    private void setupViews() {
        tvTitle.setText("查询记录");

        adminAdapter = new QueryRecordListAdapter(context);
        cardAdapter = new QueryRecordListAdapter(context);
        applyAdapter = new QueryRecordListAdapter(context);
        peopleAdapter = new QueryRecordListAdapter(context);
        guaranteeAdapter = new QueryRecordListAdapter(context);
        listCard.setAdapter(cardAdapter);
        listAdmin.setAdapter(adminAdapter);
        listApply.setAdapter(applyAdapter);
        listPeople.setAdapter(peopleAdapter);
        listGuarantee.setAdapter(guaranteeAdapter);

        // Each getter must return a non-null list, because the same list is handed to the adapter
        // here and then sized for its label below.
        cardAdapter.setRecords(inquireOutput.getInquireDetailList_xinyongka());
        adminAdapter.setRecords(inquireOutput.getInquireDetailList_daihuoguanli());
        applyAdapter.setRecords(inquireOutput.getInquireDetailList_daihoushenpi());
        peopleAdapter.setRecords(inquireOutput.getInquireDetailList_geren());
        guaranteeAdapter.setRecords(inquireOutput.getInquireDetailList_danbao());

        // Concatenation turns the int count into text: a section with 3 records shows 3, and an
        // empty list shows 0.
        tvCard.setText(inquireOutput.getInquireDetailList_xinyongka().size() + "");
        tvAdminLoan.setText(inquireOutput.getInquireDetailList_daihuoguanli().size() + "");
        tvApplyLoan.setText(inquireOutput.getInquireDetailList_daihoushenpi().size() + "");
        tvPeopleRecord.setText(inquireOutput.getInquireDetailList_geren().size() + "");
        tvGuaranteeRecord.setText(inquireOutput.getInquireDetailList_danbao().size() + "");
    }

    /**
     * The first click sets the flag false, turns the arrow up, shows the list and sends the same
     * event name to both MobclickAgent and UACountUtil. The next click restores the down arrow and
     * hides the list with GONE so it takes no space, without logging.
     */
    @OnClick(R.id.rl_query_records_card)
    public void toggleCard() {
        if (cardExpanded) {
            cardExpanded = false;
            imgCard.setImageResource(R.drawable.ic_arrow_up);
            listCard.setVisibility(View.VISIBLE);
            // Logging sits only in the opening branch, so each open is counted once and closing is
            // never counted.
            MobclickAgent.onEvent(context,"XYGJ-JD-chaxunjilu-kashenpi");
            UACountUtil.trackButtonClick("XYGJ-JD-chaxunjilu-kashenpi",context);

        } else {
            cardExpanded = true;
            imgCard.setImageResource(R.drawable.ic_arrow_down);
            listCard.setVisibility(View.GONE);
        }

    }

    /**
     * Same pattern as toggleCard for the admin section, with its own flag, views and event name.
     */
    @OnClick(R.id.rl_loan_admin_records_loan)
    public void toggleAdmin() {
        if (adminExpanded) {
            adminExpanded = false;
            imgAdminLoan.setImageResource(R.drawable.ic_arrow_up);
            listAdmin.setVisibility(View.VISIBLE);
            MobclickAgent.onEvent(context,"XYGJ-JD-chaxunjilu-daihouguanli");
            UACountUtil.trackButtonClick("XYGJ-JD-chaxunjilu-daihouguanli",context);
        } else {
            adminExpanded = true;
            imgAdminLoan.setImageResource(R.drawable.ic_arrow_down);
            listAdmin.setVisibility(View.GONE);
        }

    }

    /**
     * Same pattern as toggleCard for the apply section; only opening is tracked.
     */
    @OnClick(R.id.rl_apply_records_loan)
    public void toggleApply() {
        if (applyExpanded) {
            applyExpanded = false;
            imgApplyLoan.setImageResource(R.drawable.ic_arrow_up);
            listApply.setVisibility(View.VISIBLE);
            MobclickAgent.onEvent(context,"XYGJ-JD-chaxunjilu-daihoushenpi");
            UACountUtil.trackButtonClick("XYGJ-JD-chaxunjilu-daihoushenpi",context);
        } else {
            applyExpanded = true;
            imgApplyLoan.setImageResource(R.drawable.ic_arrow_down);
            listApply.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as toggleCard for the people section; only opening is tracked.
     */
    @OnClick(R.id.rl_people_records)
    public void togglePeople() {
        if (peopleExpanded) {
            peopleExpanded = false;
            imgPeopleRecord.setImageResource(R.drawable.ic_arrow_up);
            listPeople.setVisibility(View.VISIBLE);
            MobclickAgent.onEvent(context,"XYGJ-JD-chaxunjilu-gerenchax");
            UACountUtil.trackButtonClick("XYGJ-JD-chaxunjilu-gerenchax",context);
        } else {
            peopleExpanded = true;
            imgPeopleRecord.setImageResource(R.drawable.ic_arrow_down);
            listPeople.setVisibility(View.GONE);
        }

    }

    /**
     * Same pattern as toggleCard for the guarantee section; only opening is tracked.
     */
    @OnClick(R.id.rl_guarantee_records)
    public void toggleGuarantee() {
        if (guaranteeExpanded) {
            guaranteeExpanded = false;
            imgGuaranteeRecord.setImageResource(R.drawable.ic_arrow_up);
            listGuarantee.setVisibility(View.VISIBLE);
            MobclickAgent.onEvent(context,"XYGJ-JD-chaxunjilu-danbaoshencha");
            UACountUtil.trackButtonClick("XYGJ-JD-chaxunjilu-danbaoshencha",context);
        } else {
            guaranteeExpanded = true;
            imgGuaranteeRecord.setImageResource(R.drawable.ic_arrow_down);
            listGuarantee.setVisibility(View.GONE);
        }

    }

    /**
     * Closes this activity and returns to whatever screen started it.
     */
    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }
}
