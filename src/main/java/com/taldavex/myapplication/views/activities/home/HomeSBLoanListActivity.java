/*
 * Shows a list of social-security loan products or, when the application's switch is on, a web
 * page instead. initViews picks the mode. In list mode it wires the pull-to-refresh list and item
 * clicks, then calls loadData, which posts the city and page number and replaces credits and the
 * adapter contents with the returned rows. Refresh and load-more both go back through loadData,
 * and finishRefresh closes the list's indicators after each answer or when there is nothing more
 * to load. Item clicks read credits, so they depend on a successful load having filled it.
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

import java.util.HashMap;
import java.util.List;

public class HomeSBLoanListActivity extends BaseFActivity {
    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.xListView_small_loan_list)
    XListView xListView;
    @InjectView(R.id.web_loan_credit)
    BridgeWebView creditWeb;

    private LoanListAdapter adapter;
    /**
     * Rows from the latest successful response; each load replaces them rather than appending to
     * them.
     */
    private List<SearchCredit> credits;
    private Context context;
    /**
     * pageNo starts at 1 and only grows in onLoadMore, where pageCount bounds it.
     */
    private int pageCount = 0;
    private int pageNo = 1;

    private ZXApplication app;

    /**
     * Details of the last clicked product, kept after the click.
     */
    private String identification;
    private String productUuid;// 產品id
    private String platformTitle;
    private String reportNo;

    @Override
    protected void initViews() {
        context = this;
        app = (ZXApplication) getApplication();
        reportNo = app.getReportNo();
        boolean stateSwitch = app.isSwitchOpenState();
        // Web mode returns early, so no adapter, list listener or request is set up.
        if (stateSwitch) {
            tvTitle.setText(app.getBtnName());
            xListView.setVisibility(View.GONE);
            creditWeb.setVisibility(View.VISIBLE);
            creditWeb.loadUrl(app.getBtnUrl());
            return;
        }

        tvTitle.setText("选择贷款");
        xListView.setVisibility(View.VISIBLE);
        creditWeb.setVisibility(View.GONE);

        adapter = new LoanListAdapter(context);
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(listener);
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Utility.getAccount(context) != null) {
                    int host = xListView.getHeaderViewsCount();
                    // ListView positions count header rows, so those are subtracted; with one
                    // header, position 1 maps to credits[0].
                    int index = position - host;
                    identification = credits.get(index).getIdentification();

                    String urlType = credits.get(index).getUrltype();
                    String link = credits.get(index).getLink();
                    String platformName = credits.get(index).getPlatformName();

                    productUuid = credits.get(index).getProductUuid();

                    platformTitle = credits.get(index).getPlatformName();
                    app.setProductId(productUuid);

                    // The event key joins the product id with its 1-based rank; id 57 at index 0
                    // gives 1020181000000+571.
                    UACountUtil.trackEventWithContext("1020181000000+" + (credits.get(index).getId()) + (index + 1), "10", "进入社保贷款产品页", context);
                    CommonUtil.openProduct(HomeSBLoanListActivity.this, identification, urlType, platformName, link, credits.get(index).getId() + "");
                } else {
                    Intent intent = new Intent(HomeSBLoanListActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        loadData();
    }

    private void loadData() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("a_or_ios", "a");
        String version = CommonUtil.getVersionName(getApplicationContext());
        maps.put("version_a", version);

        // pageNo is sent as it stands, so a refresh after a load-more reuses the advanced page
        // number.
        maps.put("cityId", app.getCity().getId());
        maps.put("pageNo", pageNo);

        HttpUtil.getBaseLong(context, "https://mobileloan.example/mobile/product/getSheBaoDaiList", maps, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                HomeSBLoanProduceOutput sbLoanProduceOutput = GsonUtil.fromJson(object.toString(), HomeSBLoanProduceOutput.class);
                // Success replaces the list; failure shows the server message and keeps the old
                // rows.
                if (sbLoanProduceOutput.getFlag()) {
                    credits = sbLoanProduceOutput.getDataRows();
                    adapter.setCredits(credits);
                } else {
                    ToastUtil.show2(context, sbLoanProduceOutput.getMsg());
                }
                // Called in both branches so the refresh header collapses once an answer arrives.
                finishRefresh();
            }
        });
    }

    /**
     * Stops both indicators, because the caller may be either a refresh or a load-more, and stamps
     * the header with the current time.
     */
    private void finishRefresh() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.getCurrentTime());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_list;
    }

    /**
     * 上下拉刷新的外部监听
     */
    XListView.IXListViewListener listener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            loadData();
        }

        @Override
        public void onLoadMore() {// 上啦加载
            // pageNo is advanced before the check and is not rolled back. For example, with
            // pageCount 3 and pageNo 3 it becomes 4, no request is made and the toast shows.
            pageNo += 1;
            if (pageNo <= pageCount) {
                loadData();
            } else {
                ToastUtil.show2(HomeSBLoanListActivity.this, "亲，没有更多数据了！");
                finishRefresh();
            }
        }
    };

    /**
     * Bound through the view injector, which calls this after debouncing.
     */
    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }
}
