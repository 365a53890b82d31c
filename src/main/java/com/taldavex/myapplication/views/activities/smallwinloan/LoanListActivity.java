/*
 * Shows the loan screen in one of two modes chosen in initViews from application state: a web page
 * loaded from an application-supplied URL, or a pull-to-refresh list of loan products fetched by
 * POST. When an account exists, tapping a product saves its details, records an analytics event
 * and hands off to CommonUtil.openProduct; with no account it opens the login screen instead.
 * requestQuota is public and can be reached through the static instance fields. It fetches a quota
 * and then starts CreditLoanActivity with the saved report, auto id, user and product
 * identification.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.QuotaInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.SearchCredit;
import com.taldavex.myapplication.models.bean.output.QuoTaOutput;
import com.taldavex.myapplication.models.bean.output.SearchCreditOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.CreditAutoLogin;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.creditloan.CreditLoanActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.Adapter.LoanListAdapter;
import com.taldavex.myapplication.views.view.XListView;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 小额贷款列表
 */
public class LoanListActivity extends BaseFActivity {

    /**
     * Both static handles point at the instance most recently set up in initViews, so other code
     * can call requestQuota on the live screen.
     */
    public static LoanListActivity current;
    /** The same instance, under the name the result web page's handler reads. */
    public static LoanListActivity currentForForm;

    /**
     * These fields are package-visible so the generated ViewInjector in this package can assign
     * them.
     */
    @InjectView(R.id.center) TextView tvTitle;
    @InjectView(R.id.xListView_small_loan_list) XListView xListView;
    @InjectView(R.id.web_loan_credit) BridgeWebView creditWeb;

    private ZXApplication app;
    private Context context36;
    private LoanListAdapter adapter;
    /**
     * Holds the latest successful product response; list positions index into it once header rows
     * are subtracted.
     */
    private List<SearchCredit> creditList;

    /**
     * reportNo and autoId are copied from the application once in initViews. identy, platformName
     * and productId come from the last product tapped, and requestQuota sends reportNo, autoId and
     * identy onward.
     */
    private String reportNo;
    private String autoId;
    private String identy;
    private String productId;
    private String platformName;
    private CreditAutoLogin autoLogin;
    private int amountMax = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_list;
    }

    @Override
    protected void initViews() {
        this.context36 = this;
        current = currentForForm = this;
        this.app = (ZXApplication) getApplication();

        autoLogin = new CreditAutoLogin(context36, app);
        reportNo = app.getReportNo();
        autoId = app.getAutoId();
        // The switch state selects the mode. In web mode the list, its adapter and its click
        // listener are not set up at all.
        if (app.isSwitchOpenState()) {
            tvTitle.setText(app.getBtnName());
            xListView.setVisibility(View.GONE);
            creditWeb.setVisibility(View.VISIBLE);
            creditWeb.loadUrl(app.getBtnUrl());
        } else {
            tvTitle.setText("选择贷款");
            xListView.setVisibility(View.VISIBLE);
            creditWeb.setVisibility(View.GONE);
            // The product request is asynchronous, and the adapter and item listener are
            // configured right after it is sent.
            loadLoanProducts();
            initListView();
            setItemClickListener();
        }
    }

    private void loadLoanProducts() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        String url = "https://mobileloan.lender.example/mobile/product/creditLoanProduct.do";
        // Sends an empty parameter map. On a true flag the response data replaces creditList and
        // the adapter contents; otherwise the server message is shown as a toast. In both cases
        // finishRefresh stops the list indicators.
        HttpUtil.post(context36, url, paramsMap, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object jsonData) {
                SearchCreditOutput creditOutput = GsonUtil.fromJson(jsonData.toString(), SearchCreditOutput.class);
                if (creditOutput.getFlag()) {
                    creditList = creditOutput.getData();
                    adapter.setCredits(creditList);
                } else {
                    ToastUtil.show2(context36, creditOutput.getMsg());
                }
                finishRefresh();
            }
        });
    }

    private void initListView() {
        adapter = new LoanListAdapter(context36);
        // Only pull-to-refresh is enabled, which is why onLoadMore is left empty.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(refreshListener);
        xListView.setAdapter(adapter);
    }

    private void setItemClickListener() {
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Utility.getAccount(context36) != null){
                    // List positions count header rows. For example, with one header a tap at
                    // position 1 maps to creditList index 0.
                    int tempPosition = position - xListView.getHeaderViewsCount();
                    identy = creditList.get(tempPosition).getIdentification();//获取贷款类型标示
                    String urltype = creditList.get(tempPosition).getUrltype();
                    String link = creditList.get(tempPosition).getLink();
                    platformName = creditList.get(tempPosition).getPlatformName();
                    amountMax = creditList.get(tempPosition).getAmountMax().getValue();
                    productId= creditList.get(tempPosition).getProductUuid();

                    platformName = creditList.get(tempPosition).getPlatformName();
                    // The tapped product id is stored in the application so other screens can read
                    // it.
                    app.setProductId(productId);

                    // The event key joins a fixed prefix, the product id and the 1-based rank. For
                    // example, product 42 at index 0 gives prefix+42+1.
                    UACountUtil.recordEvent("1020170000000+" + creditList.get(tempPosition).getId() + "+" + (tempPosition+1),
                            "30", "底部导航栏-贷款", context36);

                    // Opening the product is delegated to CommonUtil, which receives the type, URL
                    // type, name, link and the id as a string.
                    CommonUtil.openProduct(LoanListActivity.this, identy, urltype, platformName, link, creditList.get(tempPosition).getId() + "");

                }else{
                    Intent tent = new Intent(LoanListActivity.this, LoginActivity.class);
                    startActivity(tent);
                }

            }
        });
    }

    /**
     * This method needs a stored account, because getUserId is called directly on getAccount's
     * result. The callback bundles the ids with the quota output as a serializable extra, and
     * passes identy as a separate extra.
     */
    public void requestQuota() {
        CommonUtil.requestQuota(context36, reportNo, autoId, Utility.getAccount(context36).getUserId(), new QuotaInterface() {
            @Override
            public void onQuotaLoaded(QuoTaOutput output) {
                Intent intent_request_amount = new Intent(context36,
                        CreditLoanActivity.class);
                android.os.Bundle b = new android.os.Bundle();
                b.putString("reportNo", reportNo);
                b.putString("autoId", autoId);
                b.putString("userId",Utility.getAccount(context36).getUserId());
                b.putSerializable("quota", output);
                intent_request_amount.putExtra("identy",identy);
                intent_request_amount.putExtras(b);
                context36.startActivity(intent_request_amount);
            }
        });
    }

    /**
     * A refresh re-requests the whole product list, since the screen has no paging.
     */
    XListView.IXListViewListener refreshListener = new XListView.IXListViewListener() {
        @Override public void onRefresh() {
            loadLoanProducts();
        }
        @Override public void onLoadMore() { }
    };

    /**
     * Runs from the response callback. It stops both the refresh and load-more indicators and
     * stamps the header with the current time.
     */
    private void finishRefresh() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.getCurrentTime());
    }

    /**
     * The injector binds this to the debounced listener on the back view, and it simply closes the
     * activity.
     */
    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }
}
