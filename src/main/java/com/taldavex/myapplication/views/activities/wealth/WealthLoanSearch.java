/*
 * Searches loan products by occupation label, amount and term, and shows paged results in an
 * XListView with pull-to-refresh and load-more. The labels come from the launching Intent. Amount
 * and term are picked in a wheel dialog, and the choice is turned into plain numbers. Changing the
 * label, amount or term reloads from page 1. loadData sends the current filter fields with a page
 * number. Its response handler uses the shared refresh flag to choose between replacing and
 * appending to loanList, then records currentPage and allPage for the next load-more. Tapping a
 * result opens either a product detail screen or a product link, depending on the row.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.UpdateDataWithErrorInterface;
import com.taldavex.myapplication.models.bean.CommunityGrid;
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.taldavex.myapplication.models.bean.output.WealthHotOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthLoanAdapter;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthLoanSearchAdapter;
import com.taldavex.myapplication.views.view.WheelView;
import com.taldavex.myapplication.views.view.XListView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WealthLoanSearch extends BaseFActivity {

    private Context context;
    private ZXApplication app;
    private CustomListView labelListView;
    private TextView moneyText, dateText;
    private RelativeLayout noProductLayout, moneyLayout, dateLayout;
    private WealthLoanAdapter loanAdapter;
    private WealthLoanSearchAdapter labelAdapter;
    private WealthApplyView footerApplyView, applyView;
    private XListView listView;
    private WheelView wheelView;
    private View footerView, wheelLayout;
    private List<CommunityGrid> labels = new ArrayList<CommunityGrid>();
    private List<WealthHotList> loanList = new ArrayList<WealthHotList>();
    private List<String> moneyOptions = new ArrayList<String>();
    private List<String> termOptions = new ArrayList<String>();
    /**
     * Index chosen on the wheel since the dialog opened; -1 means the wheel has not moved.
     */
    private int selectedIndex = -1;// 弹出窗选中ID
    /**
     * Sent as occupationType. It stays 0 until a label is tapped, then holds that label's id.
     */
    private int occupationType = 0;//职业标签
    /**
     * Starts at "3000" and term at "6". These match the texts preselected in initAdapters
     * (moneyOptions index 1 and termOptions index 2), so the first request agrees with what is
     * shown.
     */
    private String amount = "3000";//贷款金额
    private String term = "6";//贷款期限
    /**
     * allPage starts at 1, so a load-more before any response shows the no-more-data message.
     */
    private int currentPage = 1, allPage = 1;
    /**
     * When true, the next successful response replaces loanList instead of appending. Each caller
     * sets it before calling loadData.
     */
    public boolean refresh = true;
    private LinearLayout errorLayout, contentLayout;

    @Override
    protected void initViews() {
        context = this;
        app = (ZXApplication) getApplication();
        findViews();
        loadData(1);
        initAdapters();
        bindListeners();
    }


    private void findViews() {
        labelListView = (CustomListView) findViewById(R.id.custom_list_wealth_loan_search_lable);
        dateText = (TextView) findViewById(R.id.tv_wealth_loan_date);
        moneyText = (TextView) findViewById(R.id.tv_wealth_loan_money);

        dateLayout = (RelativeLayout) findViewById(R.id.rl_wealth_loan_date);
        moneyLayout = (RelativeLayout) findViewById(R.id.rl_wealth_loan_money);
        noProductLayout = (RelativeLayout) findViewById(R.id.rl_wealth_loan_search_no_product);

        listView = (XListView) findViewById(R.id.xListView_loan_search);
        applyView = (WealthApplyView) findViewById(R.id.ll_apply);

        LayoutInflater inflater = LayoutInflater.from(context);
        wheelLayout = inflater.inflate(R.layout.wheel_basic, null);
        wheelView = (WheelView) wheelLayout.findViewById(R.id.basic_wheel);
        footerView = inflater.inflate(R.layout.wealth_loan_apply_view, null);
        footerApplyView = (WealthApplyView) footerView.findViewById(R.id.ll_apply);
        // setMargins takes pixel values.
        setViewMargin(footerApplyView, 60, 100, 60, 20);
        errorLayout = (LinearLayout) findViewById(R.id.ll_wealth_error);
        contentLayout = (LinearLayout) findViewById(R.id.ll_wealth_clear);
    }

    private void initAdapters() {
        // Replaces the empty list with the one passed in the Intent. The label adapter and the
        // label click handler both index into this list.
        labels = (List<CommunityGrid>) getIntent().getSerializableExtra("labels");
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(listViewListener);
        loanAdapter = new WealthLoanAdapter(context);
        // The footer is added before setAdapter.
        listView.addFooterView(footerView);
        listView.setAdapter(loanAdapter);
        moneyOptions.add("1000元");
        moneyOptions.add("3000元");
        moneyOptions.add("5000元");
        moneyOptions.add("7000元");
        moneyOptions.add("1万");
        moneyOptions.add("2万");
        moneyOptions.add("5万");
        moneyOptions.add("10万");
        moneyOptions.add("20万");
        moneyOptions.add("50万");

        termOptions.add("1月");
        termOptions.add("3月");
        termOptions.add("6月");
        termOptions.add("12月");
        termOptions.add("18月");
        termOptions.add("24月");
        termOptions.add("36月");
        termOptions.add("48月");
        termOptions.add("60月");
        dateText.setText(termOptions.get(2));
        moneyText.setText(moneyOptions.get(1));
        labelAdapter = new WealthLoanSearchAdapter(context);
        labelAdapter.setItems(labels);
        labelListView.setDividerHeight(10);
        labelListView.setDividerWidth(20);
        labelListView.setAdapter(labelAdapter);

        labelListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the tapped label, stores its id as the occupation filter, and reloads
                // page 1 so the old results are replaced.
                labelAdapter.setSelection(position, true);
                occupationType = labels.get(position).getId();
                refresh = true;
                loadData(1);
            }
        });
    }

    XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            refresh = true;
            loadData(1);
        }

        @Override
        public void onLoadMore() {
            // False makes the response handler append the next page instead of clearing the list.
            refresh = false;
            // The next page is requested, and currentPage advances once it loads. For example,
            // with currentPage 2 and allPage 3, page 3 is requested.
            if (currentPage < allPage) {
                loadData(currentPage + 1);
                return;
            }
            // Reached when currentPage has already reached allPage, so no request is sent.
            ToastUtil.show2(context, "亲，没有更多数据了！");
            onLoadComplete();
        }
    };

    private void bindListeners() {
        moneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicker(moneyOptions, moneyText);
            }
        });
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicker(termOptions, dateText);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long l) {
                if (view == footerView)
                    return;
                // Converts the shown texts the same way showPicker does. For example, "5万" becomes
                // "50000" and "12月" becomes "12". Both values are then passed to the detail
                // screen.
                String money = moneyText.getText().toString();
                if (money.contains("元")) {
                    money = money.replace("元", "");
                } else if (money.contains("万")) {
                    money = money.replace("万", "0000");
                }
                String date = dateText.getText().toString().trim();
                if (date.contains("月")) {
                    date = date.replace("月", "");
                }
                // Subtracts header rows so the position indexes loanList.
                int positiona = position - listView.getHeaderViewsCount();
                int loanId = loanList.get(positiona).getId();
                String bllType = loanList.get(positiona).getBllType();
                // The row's isShowDetail flag chooses between the in-app detail screen and the
                // product link. Both paths record the tap under "l_s_p_" plus bllType.
                if (loanList.get(positiona).isShowDetail()) {
                    UACountUtil.trackButtonClick("l_s_p_" + bllType, context);
                    MobclickAgent.onEvent(context, bllType);
                    WealthUtil.openProductDetail(context, loanId, "l_s_p_" + bllType, money, date);
                } else {
                    UACountUtil.trackButtonClick("l_s_p_" + bllType, context);
                    WealthUtil.openProductLink(context, loanList.get(positiona), bllType);
                }
            }
        });
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries from page 1 and replaces whatever was listed.
                refresh = true;
                loadData(1);
            }
        });
    }


    private void showPicker(final List<String> list, final TextView tv) {
        // Both pickers share one wheelView and wheelLayout. So the item list, the wheel position
        // and selectedIndex are reset on every call, and the last dialog's choice does not carry
        // over.
        wheelView.setWheelItemList(list);
        wheelView.setCurrentItem(0);
        selectedIndex = -1;
        wheelView.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String text) {
                selectedIndex = index;
            }
        });
        AlertDialogUtil.getInstance().showWheelDialog(context, wheelLayout, "确定", "取消", new AlertDialogDoubleInterface() {
            @Override
            public void onPositive(Object obj) {
                // If the wheel never moved, it is still on item 0, so the first option is used.
                if (selectedIndex == -1) {
                    tv.setText(list.get(0));
                } else {
                    tv.setText(list.get(selectedIndex));
                    // Cleared so the next dialog starts with no selection.
                    selectedIndex = -1;
                }
                // The unit in the text decides which field changes: "元" and "万" set amount, and
                // "月" sets term. For example, "20万" becomes "200000", "1000元" becomes "1000" and
                // "36月" becomes "36".
                String text = tv.getText().toString();
                if (text.contains("元")) {
                    amount = text.replace("元", "");
                } else if (text.contains("万")) {
                    amount = text.replace("万", "0000");
                } else if (text.contains("月")) {
                    term = text.replace("月", "");
                }
                // Any confirmed choice reloads results from page 1.
                refresh = true;
                loadData(1);
            }

            @Override
            public void onNegative(Object obj) {
            }
        });
    }

    public void back(View view) {
        this.finish();
    }

    /**
     * pageNo is final so the callback can record it as currentPage once the page loads.
     */
    private void loadData(final int pageNo) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("occupationType", occupationType);
        params.put("amount", amount);
        params.put("term", term);
        params.put("pageNo", pageNo);
        HttpUtil.postBbs(context, "https://api.loans.example/mobile/product/search.action", params, false, new UpdateDataWithErrorInterface() {
            @Override
            public void onError() {
                // On failure, the error layout replaces the content and the indicators stop.
                errorLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                onLoadComplete();
            }

            @Override
            public void onDataUpdated(Object obj) {
                // Any response, including one with flag false, shows the content and hides the
                // error layout.
                contentLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                WealthHotOutput output = GsonUtil.fromJson(obj.toString(), WealthHotOutput.class);

                // A null parse result or a false flag leaves loanList and the paging state
                // unchanged.
                if (output != null && output.getFlag()) {
                    if (refresh) {
                        currentPage = 1;
                        loanList.clear();
                    }
                    // Records the page that was actually requested. A load-more from page 2
                    // requests 3 and stores 3, and a refresh stores 1.
                    currentPage = pageNo;
                    allPage = output.getAllPage();
                    loanList.addAll(output.getDataRows());
                    loanAdapter.setItems(loanList);
                    // If the list is empty after the update, the no-product layout takes the
                    // list's place.
                    if (loanList.size() == 0) {
                        listView.setVisibility(View.GONE);
                        noProductLayout.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        noProductLayout.setVisibility(View.GONE);
                    }
                }
                onLoadComplete();
            }
        });
    }

    private void onLoadComplete() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.getCurrentTime());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wealth_loan_search;
    }

    /**
     * Changes margins only when the view's layout params support them. requestLayout makes the new
     * margins take effect.
     */
    public void setViewMargin(View view, int left, int top, int right, int bottom) {

        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
