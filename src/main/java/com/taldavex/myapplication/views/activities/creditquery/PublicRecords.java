/*
 * Shows a public-records screen built from the PublicCreditRecord passed in the launching intent.
 * initViews stores the record and calls setupViews, which finds the grid and five lists, creates
 * their adapters, shows the total count and starts forInBack. That task sorts the record's types
 * into five buckets by keyword in the type name, turns each record's name/value entries into one
 * PublicCreditRecordDetail, and builds five summary entries holding each bucket's record count.
 * onPostExecute then hands the details and summaries to the adapters and shows or hides the
 * sections. The bucket and detail lists are activity fields shared with the task and are only ever
 * appended to.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.PublicCreditRecord;
import com.taldavex.myapplication.models.bean.PublicCreditRecordDetail;
import com.taldavex.myapplication.models.bean.PublicCreditRecordTypeChild;
import com.taldavex.myapplication.models.bean.PublicCreditRecordTypes;
import com.taldavex.myapplication.views.activities.creditquery.adapter.PublicRecordGridAdapter;
import com.taldavex.myapplication.views.activities.creditquery.adapter.PublicRecordListAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class PublicRecords extends BaseFActivity {

    private NoScrollListView qiangZhiList, qianShuiList, minShiList, xingZhengList, dianXinList;
    private NoScrollGridView gridView;
    private PublicRecordGridAdapter gridAdapter;
    private PublicRecordListAdapter qiangZhiAdapter, qianShuiAdapter, minShiAdapter, xingZhengAdapter, dianXinAdapter;
    /**
     * Each inner list is one record's entries as handed over by getChildrens, so the outer size is
     * the record count for that bucket; the five buckets are filled in doInBackground.
     */
    private List<List<PublicCreditRecordTypeChild>> qiangZhiChildren = new ArrayList<>();
    private List<List<PublicCreditRecordTypeChild>> qianShuiChildren = new ArrayList<>();
    private List<List<PublicCreditRecordTypeChild>> minShiChildren = new ArrayList<>();
    private List<List<PublicCreditRecordTypeChild>> xingZhengChildren = new ArrayList<>();
    private List<List<PublicCreditRecordTypeChild>> dianXinChildren = new ArrayList<>();
    /**
     * Summary entries for the grid, one per bucket, whose value is that bucket's record count as
     * text.
     */
    private List<PublicCreditRecordTypeChild> typeChildren = new ArrayList<>();
    /**
     * One detail per inner list of the matching children bucket, in the same order, so each detail
     * list's size equals its bucket's size.
     */
    private List<PublicCreditRecordDetail> qiangZhiDetails = new ArrayList<>();
    private List<PublicCreditRecordDetail> qianShuiDetails = new ArrayList<>();
    private List<PublicCreditRecordDetail> minShiDetails = new ArrayList<>();
    private List<PublicCreditRecordDetail> xingZhengDetails = new ArrayList<>();
    private List<PublicCreditRecordDetail> dianXinDetails = new ArrayList<>();
    /**
     * Read once from the intent extra; setupViews dereferences it directly, so a launch without
     * the extra fails there.
     */
    private PublicCreditRecord publicCreditRecord;
    private Context context;

    /**
     * Assigned by PublicRecords$$ViewInjector, so these stay package-private and must match the
     * ids used there.
     */
    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.tv_public_records_num)
    TextView tvAllNum;
    @InjectView(R.id.ll_public_records_qingzhi)
    LinearLayout llQiangZhi;
    @InjectView(R.id.ll_public_records_qianshui)
    LinearLayout llQianShui;
    @InjectView(R.id.ll_public_records_minshi)
    LinearLayout llMingShi;
    @InjectView(R.id.ll_public_records_xingzheng)
    LinearLayout llXingZheng;
    @InjectView(R.id.ll_public_records_dianxin)
    LinearLayout llDianxin;


    /**
     * Bound to R.id.back through the injector's debouncing listener; it closes the activity.
     */
    @OnClick(R.id.back)
    public void clickBack() {
        finish();
    }

    /**
     * Reads the record before setupViews because setupViews uses it for the count and as the task
     * input.
     */
    @Override
    protected void initViews() {
        context = this;
        // The extra must hold a PublicCreditRecord; any other serializable type makes this cast
        // throw.
        publicCreditRecord = (PublicCreditRecord) getIntent().getSerializableExtra("publicCreditRecord");
        setupViews();
    }

    /**
     * Must run after publicCreditRecord is set and after the injected views are bound, since it
     * uses tvTitle, tvAllNum and the record right away.
     */
    private void setupViews() {
        tvTitle.setText("公共记录");
        gridView = (NoScrollGridView) findViewById(R.id.gv_public_records);
        qiangZhiList = (NoScrollListView) findViewById(R.id.list_public_records_qingzhi);
        qianShuiList = (NoScrollListView) findViewById(R.id.list_public_records_qianshui);
        minShiList = (NoScrollListView) findViewById(R.id.list_public_records_minshi);
        xingZhengList = (NoScrollListView) findViewById(R.id.list_public_records_xingzheng);
        dianXinList = (NoScrollListView) findViewById(R.id.list_public_records_dianxin);

        gridAdapter = new PublicRecordGridAdapter(context);
        gridView.setAdapter(gridAdapter);

        dianXinAdapter = new PublicRecordListAdapter(context);
        minShiAdapter = new PublicRecordListAdapter(context);
        qiangZhiAdapter = new PublicRecordListAdapter(context);
        qianShuiAdapter = new PublicRecordListAdapter(context);
        xingZhengAdapter = new PublicRecordListAdapter(context);

        // With a count of 5 this shows "共记5次"; the total comes from the record itself, not from
        // the bucket sizes the task computes.
        tvAllNum.setText("共记" + publicCreditRecord.getCount() + "次");

        // The task is started before the lists get their adapters, which works because
        // onPostExecute is posted to this same main thread and cannot run until setupViews
        // returns.
        new forInBack(publicCreditRecord.getPublicCreditRecordTypes()).execute();

        dianXinList.setAdapter(dianXinAdapter);
        minShiList.setAdapter(minShiAdapter);
        qiangZhiList.setAdapter(qiangZhiAdapter);
        xingZhengList.setAdapter(xingZhengAdapter);
        qianShuiList.setAdapter(qianShuiAdapter);

    }

    /**
     * Runs the whole sorting and detail-building step off the main thread, writing into the
     * activity's list fields; it takes no parameters and returns null, so onPostExecute reads
     * those fields instead of a result.
     */
    private class forInBack extends AsyncTask<List<String>, Void, List<String>> {

        /**
         * The types from the record, passed at construction; a null list makes the first loop
         * throw.
         */
        private List<PublicCreditRecordTypes> publicCreditRecordTypes;

        public forInBack(List<PublicCreditRecordTypes> publicCreditRecordTypes) {
            this.publicCreditRecordTypes = publicCreditRecordTypes;
        }

        /**
         * Because it only appends to the shared lists, running a second instance would duplicate
         * every record and double the counts.
         */
        @Override
        protected List<String> doInBackground(List<String>... params) {
            // Matching uses contains on the type name and the five checks are independent, so a
            // name holding two keywords feeds both buckets and a name holding none is dropped.
            for (int i = 0; i < publicCreditRecordTypes.size(); i++) {
                if (publicCreditRecordTypes.get(i).getPublicCreditTypeName().contains("强制执行")) {
                    // Adds this type's records to the bucket, so two types matching the same
                    // keyword are merged in order.
                    qiangZhiChildren.addAll(publicCreditRecordTypes.get(i).getChildrens());
                }
                if (publicCreditRecordTypes.get(i).getPublicCreditTypeName().contains("欠税")) {
                    qianShuiChildren.addAll(publicCreditRecordTypes.get(i).getChildrens());
                }
                if (publicCreditRecordTypes.get(i).getPublicCreditTypeName().contains("民事判决")) {
                    minShiChildren.addAll(publicCreditRecordTypes.get(i).getChildrens());
                }
                if (publicCreditRecordTypes.get(i).getPublicCreditTypeName().contains("行政处罚")) {
                    xingZhengChildren.addAll(publicCreditRecordTypes.get(i).getChildrens());
                }
                if (publicCreditRecordTypes.get(i).getPublicCreditTypeName().contains("电信欠费")) {
                    dianXinChildren.addAll(publicCreditRecordTypes.get(i).getChildrens());
                }
            }

            // Each inner list becomes one detail: every entry whose name equals one of the eleven
            // labels sets the matching field, entries with other names are ignored, and a repeated
            // label overwrites the earlier value. For example, an inner list of three entries
            // named "执行法院", "案号" and something else yields a detail with only court and case
            // number set.
            for (int i = 0; i < qiangZhiChildren.size(); i++) {
                PublicCreditRecordDetail details = new PublicCreditRecordDetail();
                for (int j = 0; j < qiangZhiChildren.get(i).size(); j++) {
                    // Labels are compared with equals, so they must match exactly, unlike the
                    // contains test on type names above.
                    if (qiangZhiChildren.get(i).get(j).getName().equals("执行法院")) {
                        details.setCourt(qiangZhiChildren.get(i).get(j).getChild());
                    }
                    if (qiangZhiChildren.get(i).get(j).getName().equals("案号")) {
                        details.setCaseNo(qiangZhiChildren.get(i).get(j).getChild());
                    }
                    if (qiangZhiChildren.get(i).get(j).getName().equals("执行案由")) {
                        details.setGoReason(qiangZhiChildren.get(i).get(j).getChild());
                    }
                    if (qiangZhiChildren.get(i).get(j).getName().equals("结案方式")) {
                        details.setOverWay(qiangZhiChildren.get(i).get(j).getChild());
                    }
                    if (qiangZhiChildren.get(i).get(j).getName().equals("立案时间")) {
                        details.setStartTime(qiangZhiChildren.get(i).get(j).getChild());
                    }
                    if (qiangZhiChildren.get(i).get(j).getName().equals("案件状态")) {
                        // Case state is the one field taken from getValue; the other ten come from
                        // getChild.
                        details.setCaseState(qiangZhiChildren.get(i).get(j).getValue());
                    }
                    if (qiangZhiChildren.get(i).get(j).getName().equals("申请执行标的")) {
                        details.setApplySubject(qiangZhiChildren.get(i).get(j).getChild());
                    }
                    if (qiangZhiChildren.get(i).get(j).getName().equals("已执行标的")) {
                        details.setOverSubject(qiangZhiChildren.get(i).get(j).getChild());
                    }
                    if (qiangZhiChildren.get(i).get(j).getName().equals("申请执行标的金额")) {
                        details.setApplySubjectMoney(qiangZhiChildren.get(i).get(j).getChild());
                    }
                    if (qiangZhiChildren.get(i).get(j).getName().equals("已执行标的金额")) {
                        details.setOverSubjectMoney(qiangZhiChildren.get(i).get(j).getChild());
                    }
                    if (qiangZhiChildren.get(i).get(j).getName().equals("结案时间")) {
                        details.setOverTime(qiangZhiChildren.get(i).get(j).getChild());
                    }
                }
                // Added even when no label matched, so an inner list of unrelated entries still
                // produces a detail with no fields set and still counts.
                qiangZhiDetails.add(details);

            }

            // Same label-to-field mapping as the qiangZhiChildren loop above, applied to
            // qianShuiChildren.
            for (int i = 0; i < qianShuiChildren.size(); i++) {
                PublicCreditRecordDetail details = new PublicCreditRecordDetail();
                for (int j = 0; j < qianShuiChildren.get(i).size(); j++) {
                    if (qianShuiChildren.get(i).get(j).getName().equals("执行法院")) {
                        details.setCourt(qianShuiChildren.get(i).get(j).getChild());
                    }
                    if (qianShuiChildren.get(i).get(j).getName().equals("案号")) {
                        details.setCaseNo(qianShuiChildren.get(i).get(j).getChild());
                    }
                    if (qianShuiChildren.get(i).get(j).getName().equals("执行案由")) {
                        details.setGoReason(qianShuiChildren.get(i).get(j).getChild());
                    }
                    if (qianShuiChildren.get(i).get(j).getName().equals("结案方式")) {
                        details.setOverWay(qianShuiChildren.get(i).get(j).getChild());
                    }
                    if (qianShuiChildren.get(i).get(j).getName().equals("立案时间")) {
                        details.setStartTime(qianShuiChildren.get(i).get(j).getChild());
                    }
                    if (qianShuiChildren.get(i).get(j).getName().equals("案件状态")) {
                        details.setCaseState(qianShuiChildren.get(i).get(j).getValue());
                    }
                    if (qianShuiChildren.get(i).get(j).getName().equals("申请执行标的")) {
                        details.setApplySubject(qianShuiChildren.get(i).get(j).getChild());
                    }
                    if (qianShuiChildren.get(i).get(j).getName().equals("已执行标的")) {
                        details.setOverSubject(qianShuiChildren.get(i).get(j).getChild());
                    }
                    if (qianShuiChildren.get(i).get(j).getName().equals("申请执行标的金额")) {
                        details.setApplySubjectMoney(qianShuiChildren.get(i).get(j).getChild());
                    }
                    if (qianShuiChildren.get(i).get(j).getName().equals("已执行标的金额")) {
                        details.setOverSubjectMoney(qianShuiChildren.get(i).get(j).getChild());
                    }
                    if (qianShuiChildren.get(i).get(j).getName().equals("结案时间")) {
                        details.setOverTime(qianShuiChildren.get(i).get(j).getChild());
                    }
                }
                qianShuiDetails.add(details);

            }

            // Same mapping again for minShiChildren; its details keep the bucket's order.
            for (int i = 0; i < minShiChildren.size(); i++) {
                PublicCreditRecordDetail details = new PublicCreditRecordDetail();
                for (int j = 0; j < minShiChildren.get(i).size(); j++) {
                    if (minShiChildren.get(i).get(j).getName().equals("执行法院")) {
                        details.setCourt(minShiChildren.get(i).get(j).getChild());
                    }
                    if (minShiChildren.get(i).get(j).getName().equals("案号")) {
                        details.setCaseNo(minShiChildren.get(i).get(j).getChild());
                    }
                    if (minShiChildren.get(i).get(j).getName().equals("执行案由")) {
                        details.setGoReason(minShiChildren.get(i).get(j).getChild());
                    }
                    if (minShiChildren.get(i).get(j).getName().equals("结案方式")) {
                        details.setOverWay(minShiChildren.get(i).get(j).getChild());
                    }
                    if (minShiChildren.get(i).get(j).getName().equals("立案时间")) {
                        details.setStartTime(minShiChildren.get(i).get(j).getChild());
                    }
                    if (minShiChildren.get(i).get(j).getName().equals("案件状态")) {
                        details.setCaseState(minShiChildren.get(i).get(j).getValue());
                    }
                    if (minShiChildren.get(i).get(j).getName().equals("申请执行标的")) {
                        details.setApplySubject(minShiChildren.get(i).get(j).getChild());
                    }
                    if (minShiChildren.get(i).get(j).getName().equals("已执行标的")) {
                        details.setOverSubject(minShiChildren.get(i).get(j).getChild());
                    }
                    if (minShiChildren.get(i).get(j).getName().equals("申请执行标的金额")) {
                        details.setApplySubjectMoney(minShiChildren.get(i).get(j).getChild());
                    }
                    if (minShiChildren.get(i).get(j).getName().equals("已执行标的金额")) {
                        details.setOverSubjectMoney(minShiChildren.get(i).get(j).getChild());
                    }
                    if (minShiChildren.get(i).get(j).getName().equals("结案时间")) {
                        details.setOverTime(minShiChildren.get(i).get(j).getChild());
                    }
                }
                minShiDetails.add(details);

            }

            // Same mapping for xingZhengChildren.
            for (int i = 0; i < xingZhengChildren.size(); i++) {
                PublicCreditRecordDetail details = new PublicCreditRecordDetail();
                for (int j = 0; j < xingZhengChildren.get(i).size(); j++) {
                    if (xingZhengChildren.get(i).get(j).getName().equals("执行法院")) {
                        details.setCourt(xingZhengChildren.get(i).get(j).getChild());
                    }
                    if (xingZhengChildren.get(i).get(j).getName().equals("案号")) {
                        details.setCaseNo(xingZhengChildren.get(i).get(j).getChild());
                    }
                    if (xingZhengChildren.get(i).get(j).getName().equals("执行案由")) {
                        details.setGoReason(xingZhengChildren.get(i).get(j).getChild());
                    }
                    if (xingZhengChildren.get(i).get(j).getName().equals("结案方式")) {
                        details.setOverWay(xingZhengChildren.get(i).get(j).getChild());
                    }
                    if (xingZhengChildren.get(i).get(j).getName().equals("立案时间")) {
                        details.setStartTime(xingZhengChildren.get(i).get(j).getChild());
                    }
                    if (xingZhengChildren.get(i).get(j).getName().equals("案件状态")) {
                        details.setCaseState(xingZhengChildren.get(i).get(j).getValue());
                    }
                    if (xingZhengChildren.get(i).get(j).getName().equals("申请执行标的")) {
                        details.setApplySubject(xingZhengChildren.get(i).get(j).getChild());
                    }
                    if (xingZhengChildren.get(i).get(j).getName().equals("已执行标的")) {
                        details.setOverSubject(xingZhengChildren.get(i).get(j).getChild());
                    }
                    if (xingZhengChildren.get(i).get(j).getName().equals("申请执行标的金额")) {
                        details.setApplySubjectMoney(xingZhengChildren.get(i).get(j).getChild());
                    }
                    if (xingZhengChildren.get(i).get(j).getName().equals("已执行标的金额")) {
                        details.setOverSubjectMoney(xingZhengChildren.get(i).get(j).getChild());
                    }
                    if (xingZhengChildren.get(i).get(j).getName().equals("结案时间")) {
                        details.setOverTime(xingZhengChildren.get(i).get(j).getChild());
                    }
                }
                xingZhengDetails.add(details);

            }

            // Telecom arrears reuse the court-record detail fields for their own columns.
            for (int i = 0; i < dianXinChildren.size(); i++) {
                PublicCreditRecordDetail details = new PublicCreditRecordDetail();
                for (int j = 0; j < dianXinChildren.get(i).size(); j++) {
                    // Five labels differ here: "业务类型" fills court, "电信运营商" the case number, "记账年月"
                    // the reason field, "业务开通时间" the applied subject and "欠费金额" the applied
                    // amount; the remaining labels are the same as in the loops above.
                    if (dianXinChildren.get(i).get(j).getName().equals("业务类型")) {
                        details.setCourt(dianXinChildren.get(i).get(j).getChild());
                    }
                    if (dianXinChildren.get(i).get(j).getName().equals("电信运营商")) {
                        details.setCaseNo(dianXinChildren.get(i).get(j).getChild());
                    }
                    if (dianXinChildren.get(i).get(j).getName().equals("记账年月")) {
                        details.setGoReason(dianXinChildren.get(i).get(j).getChild());
                    }
                    if (dianXinChildren.get(i).get(j).getName().equals("结案方式")) {
                        details.setOverWay(dianXinChildren.get(i).get(j).getChild());
                    }
                    if (dianXinChildren.get(i).get(j).getName().equals("立案时间")) {
                        details.setStartTime(dianXinChildren.get(i).get(j).getChild());
                    }
                    if (dianXinChildren.get(i).get(j).getName().equals("案件状态")) {
                        details.setCaseState(dianXinChildren.get(i).get(j).getValue());
                    }
                    if (dianXinChildren.get(i).get(j).getName().equals("业务开通时间")) {
                        details.setApplySubject(dianXinChildren.get(i).get(j).getChild());
                    }
                    if (dianXinChildren.get(i).get(j).getName().equals("已执行标的")) {
                        details.setOverSubject(dianXinChildren.get(i).get(j).getChild());
                    }
                    if (dianXinChildren.get(i).get(j).getName().equals("欠费金额")) {
                        details.setApplySubjectMoney(dianXinChildren.get(i).get(j).getChild());
                    }
                    if (dianXinChildren.get(i).get(j).getName().equals("已执行标的金额")) {
                        details.setOverSubjectMoney(dianXinChildren.get(i).get(j).getChild());
                    }
                    if (dianXinChildren.get(i).get(j).getName().equals("结案时间")) {
                        details.setOverTime(dianXinChildren.get(i).get(j).getChild());
                    }
                }
                dianXinDetails.add(details);

            }
            // The summary entries are built only after all buckets are filled, so each value
            // reflects every matching type.
            PublicCreditRecordTypeChild mingShi = new PublicCreditRecordTypeChild();
            PublicCreditRecordTypeChild qiangZhi = new PublicCreditRecordTypeChild();
            PublicCreditRecordTypeChild xingZheng = new PublicCreditRecordTypeChild();
            PublicCreditRecordTypeChild qianShui = new PublicCreditRecordTypeChild();
            PublicCreditRecordTypeChild dianxin = new PublicCreditRecordTypeChild();

            mingShi.setName("民事判决");
            // The value is the bucket's record count as a string, e.g. two matching types with 2
            // and 1 records give "3".
            mingShi.setValue(minShiChildren.size() + "");
            typeChildren.add(mingShi);
            qiangZhi.setName("强制执行");
            qiangZhi.setValue(qiangZhiChildren.size() + "");
            typeChildren.add(qiangZhi);
            xingZheng.setName("行政处罚");
            xingZheng.setValue(xingZhengChildren.size() + "");
            typeChildren.add(xingZheng);
            // The grid label here is "欠税记录", while the bucket was matched on the shorter "欠税".
            qianShui.setName("欠税记录");
            qianShui.setValue(qianShuiChildren.size() + "");
            typeChildren.add(qianShui);
            dianxin.setName("电信欠费");
            dianxin.setValue(dianXinChildren.size() + "");
            typeChildren.add(dianxin);
            return null;
        }

        /**
         * Runs on the main thread after doInBackground, so it is the first point where the filled
         * lists reach the adapters and the injected layouts.
         */
        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);
            // The adapters are passed the activity's list fields themselves; the grid gets five
            // entries in the order they were added: 民事判决, 强制执行, 行政处罚, 欠税记录, 电信欠费.
            gridAdapter.setRecords(typeChildren);
            dianXinAdapter.setDetails(dianXinDetails);
            minShiAdapter.setDetails(minShiDetails);
            qiangZhiAdapter.setDetails(qiangZhiDetails);
            xingZhengAdapter.setDetails(xingZhengDetails);
            qianShuiAdapter.setDetails(qianShuiDetails);

            // A section's layout is hidden when its detail list is empty, which happens exactly
            // when no type name contained its keyword or those types had no records.
            if (dianXinDetails.size() == 0) {
                llDianxin.setVisibility(View.GONE);
            } else {
                llDianxin.setVisibility(View.VISIBLE);
            }
            if (minShiDetails.size() == 0) {
                llMingShi.setVisibility(View.GONE);
            } else {
                llMingShi.setVisibility(View.VISIBLE);
            }
            if (qiangZhiDetails.size() == 0) {
                llQiangZhi.setVisibility(View.GONE);
            } else {
                llQiangZhi.setVisibility(View.VISIBLE);
            }
            if (xingZhengDetails.size() == 0) {
                llXingZheng.setVisibility(View.GONE);
            } else {
                llXingZheng.setVisibility(View.VISIBLE);
            }
            llQianShui.setVisibility(View.GONE);


        }
    }

    /**
     * Returns the layout resource for this screen; that layout must contain every id the injector
     * and setupViews look up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_records;
    }
}
