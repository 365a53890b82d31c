/*
 * Shows loan products in one of two modes, chosen by a flag on the application object. In web mode
 * the page loads a URL taken from that object into the bridge web view; otherwise it fetches
 * products from a server into a pull-to-refresh list. loadProducts posts the city, page number and
 * a recommend id, replaces searchCredits with the returned rows and hands them to the adapter.
 * Tapping a row, or resuming while exactly one product is loaded, stores the product id on the
 * application and opens the product through CommonUtil, or opens login when no account is present.
 */
package com.taldavex.myapplication.views.activities.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.SearchCredit;
import com.taldavex.myapplication.models.bean.homebean.HomeSBLoanProduceOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.Adapter.LoanListAdapter;
import com.taldavex.myapplication.views.view.XListView;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公积金贷款和信用卡贷款
 */
public class GJJCreditCardLoanActivity extends BaseFActivity {
    private ZXApplication app;

    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.xListView_small_loan_list)
    XListView xListView;
    @InjectView(R.id.web_loan_credit)
    BridgeWebView creditWeb;

    private String selectedIdentification;
    private String selectedProductUuid;
    private String selectedPlatformName;
    private String reportNo;
    private String autoId;
    private Context context;
    private int totalPages = 0;

    /**
     * Starts empty rather than null so onResume can read its size before any load; each successful
     * load swaps in the returned list.
     */
    private List<SearchCredit> searchCredits = new ArrayList<>();
    private LoanListAdapter adapter;
    /**
     * One-based page number sent with every request; onLoadMore advances it before checking the
     * bound.
     */
    private int pageNo = 1;
    private boolean loginRequested = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_list;
    }

    @Override
    protected void initViews() {
        context = this;
        app = (ZXApplication) getApplication();

        reportNo = app.getReportNo();
        autoId = app.getAutoId();
        // In web mode the list, adapter and item listener are never set up and no products are
        // loaded, so searchCredits stays empty and the onResume shortcut never fires.
        if (app.isSwitchOpenState()) {
            tvTitle.setText(app.getBtnName());
            xListView.setVisibility(View.GONE);
            creditWeb.setVisibility(View.VISIBLE);
            creditWeb.loadUrl(app.getBtnUrl());
        } else {
            tvTitle.setText("选择贷款");
            xListView.setVisibility(View.VISIBLE);
            creditWeb.setVisibility(View.GONE);

            xListView.setPullLoadEnable(false);
            xListView.setPullRefreshEnable(true);
            xListView.setXListViewListener(listViewListener);

            adapter = new LoanListAdapter(context);
            xListView.setAdapter(adapter);

            xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (Utility.getAccount(context) == null) {
                        Intent intent = new Intent(GJJCreditCardLoanActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // List positions include the header views, so these are subtracted to
                        // index searchCredits; with one header, a tap at position 1 reads element
                        // 0.
                        position -= xListView.getHeaderViewsCount();
                        selectedIdentification = searchCredits.get(position).getIdentification();
                        selectedProductUuid = searchCredits.get(position).getProductUuid();
                        selectedPlatformName = searchCredits.get(position).getPlatformName();

                        String urlType = searchCredits.get(position).getUrltype();
                        String link = searchCredits.get(position).getLink();
                        String platformName = searchCredits.get(position).getPlatformName();

                        // The chosen product uuid is stored on the shared application object
                        // before the product is opened.
                        app.setProductId(selectedProductUuid);

                        // The event key appends the product id and the one-based row number as
                        // text: id 7 in the first row gives the suffix 71.
                        UACountUtil.trackEventWithContext("1020181000000+" + searchCredits.get(position).getId() + (position+1), "10", "进入社保贷款产品页", context);

                        CommonUtil.openCreditProduct(GJJCreditCardLoanActivity.this, selectedIdentification, urlType, platformName, link,  searchCredits.get(position).getId() +"");
                    }

                }
            });

            loadProducts();
        }
    }

    /**
     * Refresh reloads the current pageNo. Load-more advances pageNo and loads it only while it
     * stays within totalPages; otherwise it shows a no-more-data toast and ends the loading state.
     */
    XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            loadProducts();
        }

        @Override
        public void onLoadMore() {
            pageNo++;
            if (pageNo <= totalPages) {
                loadProducts();
            } else {
                ToastUtil.show2(GJJCreditCardLoanActivity.this, "亲，没有更多数据了！");
                stopLoading();
            }
        }
    };

    private void loadProducts() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("a_or_ios", "a");
        map.put("version_a", CommonUtil.getAppVersion(getApplicationContext()));
        map.put("cityId", app.getCity().getId());
        map.put("pageNo", pageNo);
        // recommendId is 55 only when the intent extra equals 55; any other value, or no extra at
        // all, sends 54.
        map.put("recommendId", "55".equals(getIntent().getStringExtra("RECOMMENDID_KEY")) ? "55" : "54");
        HttpUtil.getBaseLong(context, "https://products.example/mobile/product/recommend/products", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object o) {
                // A successful response replaces the whole list rather than appending to it, so a
                // later page is shown in place of the earlier rows. A failed flag shows the server
                // message and keeps the old rows, and the loading indicators are stopped either
                // way.
                HomeSBLoanProduceOutput output = GsonUtil.fromJson(o.toString(), HomeSBLoanProduceOutput.class);
                if (output.getFlag()) {
                    searchCredits = output.getDataRows();
                    adapter.setCredits(searchCredits);
                } else {
                    ToastUtil.show2(context, output.getMsg());
                }
                stopLoading();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the product directly and closes this page when exactly one product is loaded; with
        // zero or several products the list stays for the user to choose.
        if (searchCredits.size() == 1) {
            if (Utility.getAccount(context) != null) {
                selectedIdentification = searchCredits.get(0).getIdentification();

                String urlType = searchCredits.get(0).getUrltype();
                String link = searchCredits.get(0).getLink();
                String platformName = searchCredits.get(0).getPlatformName();

                selectedProductUuid = searchCredits.get(0).getProductUuid();
                selectedPlatformName = searchCredits.get(0).getPlatformName();

                app.setProductId(selectedProductUuid);

                // Here the id and the literal 1 are appended as text, giving the same key a tap on
                // the first row would: id 7 gives the suffix 71.
                UACountUtil.trackEventWithContext("1020181000000+" + searchCredits.get(0).getId() +1, "10", "进入社保贷款产品页", context);

                CommonUtil.openCreditProduct(this, selectedIdentification, urlType, platformName, link, searchCredits.get(0).getId()+"");

                finish();
            } else if (!loginRequested) {
                // Without an account this page stays open and login is opened once. Returning from
                // login calls onResume again, which retries the direct open.
                loginRequested = true;
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    /**
     * Ends both the refresh and load-more states, whichever one was active, and stamps the refresh
     * time with the current date.
     */
    private void stopLoading() {
        xListView.stopLoadMore();
        xListView.stopRefresh();
        xListView.setRefreshTime(DateUtil.getCurrentDate());
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }
}
