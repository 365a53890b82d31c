/*
 * Activity that shows the user's borrowing records as a paged list fetched from a server, with the
 * unpaid amount shown above the list. initData finds the views, attaches the adapter and
 * listeners, then requests page 1. Each successful response either replaces or extends
 * loanBorrowingLists, depending on isRefresh, then updates allPage and switches between the list
 * and the empty-state text. Pull-to-refresh and load-more both go through getBorrowingRecord.
 * Tapping a row opens a web view with that record's detail title and URL.
 */
package com.sybetro.pubmodle.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Adapter.LoanBorrowingAdapter;
import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Common.Constant;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.Model.LoanBorrowingList;
import com.sybetro.pubmodle.Model.Output.LoanBorrowingOutPut;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.taldavex.myapplication.views.view.XListView;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.HttpUtilForProductModel;
import com.sybetro.pubmodle.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoanBorrowing extends BaseActivity {
    private Context context;
    XListView lvBorrowing;
    TextView tvTitle;
    TextView tvMoneyInteger;
    TextView tvMoneyDecimal;
    LinearLayout llMoney;
    TextView tvExplain;
    TextView tvNoLoan;
    ImageView imgBack;
    /**
     * Passed to the adapter after each successful response and read by position when a row is
     * tapped.
     */
    private List<LoanBorrowingList> loanBorrowingLists;
    private LoanBorrowingAdapter loanBorrowingAdapter;
    /**
     * The response callback reads this field rather than a value passed with the request, so it
     * holds whatever the latest onRefresh or onLoadMore call set.
     */
    public boolean isRefresh = true;
    /**
     * Last page number requested; load-more only asks for another page while this is below
     * allPage.
     */
    private int nowPageNo = 1;
    /**
     * Set from the server's totalPage on each successful response.
     */
    private int allPage = 1;

    private SSDManager ssdManager;

    public LoanBorrowing() {
        loanBorrowingLists = new ArrayList<>();
    }

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_borrowing;
    }

    @Override
    protected void initData() {
        context = this;
        ssdManager = SSDManager.getInstance();
        // Order matters: views must be found before initView configures lvBorrowing, and the
        // adapter must exist before initDatas starts a request whose callback calls setData.
        setfindview();
        initView();
        initDatas();
        listener();
    }

    private void setfindview() {
        lvBorrowing = (XListView) findViewById(R.id.lv_borrowing);
        tvTitle = (TextView) findViewById(R.id.center);
        tvMoneyInteger = (TextView) findViewById(R.id.tv_borrowing_money_integer);
        tvMoneyDecimal = (TextView) findViewById(R.id.tv_borrowing_money_decimal);
        llMoney = (LinearLayout) findViewById(R.id.ll_borrowing_money);
        tvExplain = (TextView) findViewById(R.id.tv_borrowing_money_explain);
        tvNoLoan = (TextView) findViewById(R.id.tv_borrowing_money_loan);
        imgBack = (ImageView) findViewById(R.id.back);
    }

    private void initView() {
        lvBorrowing.setPullLoadEnable(true);
        lvBorrowing.setPullRefreshEnable(true);
        lvBorrowing.setXListViewListener(ixListViewListener);
        loanBorrowingAdapter = new LoanBorrowingAdapter(LoanBorrowing.this);
        lvBorrowing.setAdapter(loanBorrowingAdapter);
    }

    private void initDatas() {
        tvTitle.setText("借款记录");
        // Start in the empty state; the first successful response with records switches to the
        // list.
        llMoney.setVisibility(View.GONE);
        tvExplain.setVisibility(View.GONE);
        lvBorrowing.setVisibility(View.GONE);
        tvNoLoan.setVisibility(View.VISIBLE);
        getBorrowingRecord(1);
    }

    private void getBorrowingRecord(int page) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("currentPage", page);
        hashMap.put("appName", Constant.APPNAME);
        hashMap.put("phone", ssdManager.getUserPhone());
        HttpUtilForProductModel.baseGetForProduct(context, ConstantURL.BORROWING_RECORD, hashMap, true, new UpdateDataInterface() {
            @Override
            public void updateData(final Object obj) {
                // Parses the raw response into the output model before checking its flag.
                LoanBorrowingOutPut loanBorrowingOutPut = GsonUtil.getClass(obj.toString(), LoanBorrowingOutPut.class);
                if (loanBorrowingOutPut.getFlag()) {
                    // A refresh resets the page counter and drops old rows, so page 1 replaces the
                    // list. For example, after pages 1 to 3 were loaded, a refresh leaves only
                    // page 1's records and nowPageNo back at 1.
                    if (isRefresh) {
                        nowPageNo = 1;
                        loanBorrowingLists.clear();
                    }
                    loanBorrowingLists.addAll(loanBorrowingOutPut.getData().getLoans());
                    allPage = loanBorrowingOutPut.getTotalPage();
                    loanBorrowingAdapter.setData(loanBorrowingLists);
                    // The visibility switch depends on the accumulated list, not just this page,
                    // so an empty later page keeps the rows already shown.
                    if (loanBorrowingLists.size() > 0) {
                        llMoney.setVisibility(View.VISIBLE);
                        tvExplain.setVisibility(View.VISIBLE);
                        lvBorrowing.setVisibility(View.VISIBLE);
                        tvNoLoan.setVisibility(View.GONE);
                    } else {
                        llMoney.setVisibility(View.GONE);
                        tvExplain.setVisibility(View.GONE);
                        lvBorrowing.setVisibility(View.GONE);
                        tvNoLoan.setVisibility(View.VISIBLE);
                    }
                    String money = loanBorrowingOutPut.getData().getUnpayAmount();
                    // split takes a regex, so the dot is escaped. E.g. "1234.50" gives "1234" and
                    // ".50元"; an amount without a decimal point gives "1234" and "元".
                    String[] split = money.split("\\.");
                    tvMoneyInteger.setText(split[0]);
                    tvMoneyDecimal.setText(split.length > 1 ? "." + split[1] + "元" : "元");
                } else {
                    ToastUtil.show(context, loanBorrowingOutPut.getMsg());
                }
                // Runs on both success and failure, so the pull header and load footer stop
                // spinning either way.
                onLoad();
            }
        });
    }

    private void onLoad() {
        lvBorrowing.stopRefresh();
        lvBorrowing.stopLoadMore();
        lvBorrowing.setRefreshTime(DateUtil.getNowDate());
    }

    private void listener() {
        lvBorrowing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Commit.AgentControl(context, "GRZX-daikuandd");
                Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
                // XListView positions count its header views, so they are subtracted to get the
                // list index. With one header, tapping the first record gives position 1 and index
                // 0.
                intent.putExtra("title", loanBorrowingLists.get(position - lvBorrowing.getHeaderViewsCount()).getLoanDetailTitle());
                intent.putExtra("url", loanBorrowingLists.get(position - lvBorrowing.getHeaderViewsCount()).getLoanDetailURL());
                startActivity(intent);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both callbacks set isRefresh before requesting, which tells the response handler whether to
     * clear or append.
     */
    XListView.IXListViewListener ixListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            isRefresh = true;
            getBorrowingRecord(1);
        }

        @Override
        public void onLoadMore() {
            isRefresh = false;
            // For example, with allPage 3 and nowPageNo 2, page 3 is requested; once nowPageNo
            // reaches 3, no request is sent and the user is told there is no more data.
            if (nowPageNo < allPage) {
                nowPageNo++;
                getBorrowingRecord(nowPageNo);
            } else {
                ToastUtil.show(context, "亲，没有更多数据了！");
                // No request runs on this path, so onLoad is called here to stop the load-more
                // footer.
                onLoad();
            }
        }
    };
}
