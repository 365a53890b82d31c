/*
 * Shows the query-record section of a credit report as five kinds of lookups: credit card
 * approval, loan approval, post-loan management, personal query and personal guarantee. Each kind
 * appears as a count and a grid of detail rows. initViews takes the report number and a serialized
 * SearchRecord from the launching intent, fills each group through ReportSearchDetailAdapter, and
 * hides any group whose list is empty. Each group's header row toggles its grid open or shut,
 * tracked by a per-group flag that starts true. The advice row opens AdviceActivity for the same
 * report.
 */
package com.taldavex.myapplication.views.activities.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.home.adapter.ReportSearchDetailAdapter;
import com.taldavex.myapplication.views.view.NoScrollGridView;

import java.util.List;

/**
 * 查询记录
 *
 */
public class SearchRecordActivity extends BaseMainFActivity {

    @InjectView(R.id.center)
    TextView titleTextView;

    @InjectView(R.id.report_no)
    TextView reportNoTextView;

    @InjectView(R.id.search_num_xyk)
    TextView searchNumXyk;

    @InjectView(R.id.grid_view_xyk)
    NoScrollGridView gridViewXyk;

    /**
     * Credit card approval entries shown in gridViewXyk; set once in initViews.
     */
    private List<HomeUser.SearchDetail> creditCardApprovalList;

    @InjectView(R.id.layout_xyk)
    LinearLayout layoutXyk;

    @InjectView(R.id.search_num_dksp)
    TextView searchNumDkSp;

    @InjectView(R.id.grid_view_dhksp)
    NoScrollGridView gridViewDkSp;

    @InjectView(R.id.layout_dksp)
    LinearLayout layoutDkSp;

    /**
     * Loan approval entries for gridViewDkSp.
     */
    private List<HomeUser.SearchDetail> loanApprovalList;

    @InjectView(R.id.search_num_dhgl)
    TextView searchNumDhGl;

    @InjectView(R.id.grid_view_dhgl)
    NoScrollGridView gridViewDhGl;

    @InjectView(R.id.layout_dhgl)
    LinearLayout layoutDhGl;

    /**
     * Post-loan management entries for gridViewDhGl.
     */
    private List<HomeUser.SearchDetail> loanManagementList;


    @InjectView(R.id.search_num_grcx)
    TextView searchNumGrCx;

    @InjectView(R.id.grid_view_grcx)
    NoScrollGridView gridViewGrCx;

    @InjectView(R.id.layout_grcx)
    LinearLayout layoutGrCx;

    /**
     * Personal query entries for gridViewGrCx.
     */
    private List<HomeUser.SearchDetail> personList;


    @InjectView(R.id.search_num_grdb)
    TextView searchNumGrDb;

    @InjectView(R.id.grid_view_grdb)
    NoScrollGridView gridViewGrDb;

    @InjectView(R.id.layout_grdb)
    LinearLayout layoutGrDb;

    @InjectView(R.id.img_1)
    ImageView imageView1;

    @InjectView(R.id.img_2)
    ImageView imageView2;

    @InjectView(R.id.img_3)
    ImageView imageView3;

    @InjectView(R.id.img_4)
    ImageView imageView4;

    @InjectView(R.id.img_5)
    ImageView imageView5;

    /**
     * Personal guarantee entries for gridViewGrDb.
     */
    private List<HomeUser.SearchDetail> personGuaranteeList;

    /**
     * Record passed by the caller under the "searchRecord" extra. initViews reads it without a
     * null check, so callers must supply it.
     */
    private HomeUser.SearchRecord searchRecord;
    private String reportNo;

    private String pageTitle = "查询记录";
    /**
     * One expanded flag per group. All start true, so grids open visible, and each clickLayoutN
     * flips only its own flag, grid and arrow.
     */
    private boolean xykExpanded = true;
    private boolean dkSpExpanded = true;
    private boolean dhGlExpanded = true;
    private boolean grCxExpanded = true;
    private boolean grDbExpanded = true;

    @Override
    protected int getLayoutId() {

        return R.layout.report_search_record_activity;
    }

    @Override
    protected void initViews() {

        titleTextView.setText(pageTitle);
        reportNo = getIntent().getStringExtra("reportNo");
        // The cast requires the extra to have been put as a HomeUser.SearchRecord.
        searchRecord = (HomeUser.SearchRecord)getIntent().getSerializableExtra("searchRecord");

        // Each list is used with size() below, so each getter must return a list, possibly empty,
        // and not null.
        creditCardApprovalList = searchRecord.getCredit_card_pproval_str(); //信用卡
        loanManagementList = searchRecord.getLoan_management_str();         //贷后管理
        loanApprovalList = searchRecord.getLoan_approval_str();             //贷款审批
        personList = searchRecord.getPerson_str();                          //个人查询
        personGuaranteeList = searchRecord.getPerson_guarantee_str();       //个人担保

        // Shown as "NO." followed by the report number, for example "NO.R123".
        reportNoTextView.setText("NO."+reportNo);

        // Every group follows this pattern. With entries, it shows the container, sets the count
        // (three entries give "3") and binds an adapter whose last argument is that group's time
        // label. With none, it hides the whole container.
        if(creditCardApprovalList.size() > 0) {
            layoutXyk.setVisibility(View.VISIBLE);
            searchNumXyk.setText(creditCardApprovalList.size()+"");
            gridViewXyk.setAdapter(new ReportSearchDetailAdapter(this, R.layout.report_search_record_item, creditCardApprovalList,"审批时间"));
        }else{
            layoutXyk.setVisibility(View.GONE);
        }

        if(loanApprovalList.size() > 0) {
            layoutDkSp.setVisibility(View.VISIBLE);
            searchNumDkSp.setText(loanApprovalList.size()+"");
            // Loan approval labels its time as "贷款时间" (loan time), while the credit card and
            // post-loan groups both use "审批时间" (approval time).
            gridViewDkSp.setAdapter(new ReportSearchDetailAdapter(this, R.layout.report_search_record_item, loanApprovalList,"贷款时间"));
        }else{
            layoutDkSp.setVisibility(View.GONE);
        }

        if(loanManagementList.size() > 0) {
            layoutDhGl.setVisibility(View.VISIBLE);
            searchNumDhGl.setText(loanManagementList.size()+"");
            gridViewDhGl.setAdapter(new ReportSearchDetailAdapter(this, R.layout.report_search_record_item, loanManagementList,"审批时间"));
        }else{
            layoutDhGl.setVisibility(View.GONE);
        }

        if(personList.size() > 0) {
            layoutGrCx.setVisibility(View.VISIBLE);
            searchNumGrCx.setText(personList.size()+"");
            // Personal queries use "查询时间" (query time) and guarantees below use "审查时间" (review
            // time).
            gridViewGrCx.setAdapter(new ReportSearchDetailAdapter(this, R.layout.report_search_record_item, personList,"查询时间"));
        }else{
            layoutGrCx.setVisibility(View.GONE);
        }

        if(personGuaranteeList.size() > 0) {
            layoutGrDb.setVisibility(View.VISIBLE);
            searchNumGrDb.setText(personGuaranteeList.size()+"");
            gridViewGrDb.setAdapter(new ReportSearchDetailAdapter(this, R.layout.report_search_record_item, personGuaranteeList,"审查时间"));
        }else{
            layoutGrDb.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.back)
    public void clickBack() {

        closeWithAnimation();
    }

    //点击
    @OnClick(R.id.layout_1)
    public void clickLayout1(){
        // Collapsing hides only the grid, not the count or the header. The arrow points down when
        // collapsed and up when open. initViews sets no arrow image, so until the first tap the
        // layout's own image shows.
        if(xykExpanded){
            xykExpanded = false;
            imageView1.setImageResource(R.drawable.ic_arrow_down);
            gridViewXyk.setVisibility(View.GONE);
        }else{
            xykExpanded = true;
            imageView1.setImageResource(R.drawable.ic_arrow_up);
            gridViewXyk.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layout_2)
    public void clickLayout2(){
        // Same toggle for the loan approval grid and arrow 2.
        if(dkSpExpanded){
            dkSpExpanded = false;
            imageView2.setImageResource(R.drawable.ic_arrow_down);
            gridViewDkSp.setVisibility(View.GONE);
        }else{
            dkSpExpanded = true;
            imageView2.setImageResource(R.drawable.ic_arrow_up);
            gridViewDkSp.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layout_3)
    public void clickLayout3(){
        // Same toggle for the post-loan management grid and arrow 3.
        if(dhGlExpanded){
            dhGlExpanded = false;
            imageView3.setImageResource(R.drawable.ic_arrow_down);
            gridViewDhGl.setVisibility(View.GONE);
        }else{
            dhGlExpanded = true;
            imageView3.setImageResource(R.drawable.ic_arrow_up);
            gridViewDhGl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layout_4)
    public void clickLayout4(){
        // Same toggle for the personal query grid and arrow 4.
        if(grCxExpanded){
            grCxExpanded = false;
            imageView4.setImageResource(R.drawable.ic_arrow_down);
            gridViewGrCx.setVisibility(View.GONE);
        }else{
            grCxExpanded = true;
            imageView4.setImageResource(R.drawable.ic_arrow_up);
            gridViewGrCx.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layout_5)
    public void clickLayout5(){
        // Same toggle for the personal guarantee grid and arrow 5.
        if(grDbExpanded){
            grDbExpanded = false;
            imageView5.setImageResource(R.drawable.ic_arrow_down);
            gridViewGrDb.setVisibility(View.GONE);
        }else{
            grDbExpanded = true;
            imageView5.setImageResource(R.drawable.ic_arrow_up);
            gridViewGrDb.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layout_advice)
    public void clickAdvice(){
        // Opens AdviceActivity for this report with empty count, money and time extras and the
        // type "Suggestion".
        Intent intent = new Intent(this, AdviceActivity.class);
        intent.putExtra("reportNo",reportNo);
        intent.putExtra("count","");
        intent.putExtra("money","");
        intent.putExtra("time","");
        intent.putExtra("type", "Suggestion");
        startActivity(intent);
    }
}
