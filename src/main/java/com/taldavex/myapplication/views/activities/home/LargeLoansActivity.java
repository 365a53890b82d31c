/*
 * Shows a large-loan page whose title, announcement ticker, corner icon and product list all come
 * from one request. initViews looks up the views and makes the back view close the screen.
 * initData requests the data for the current city and hands the parsed result to showBanner, which
 * fills every section. Links from the ticker and the icon go through openLink, which requires a
 * logged-in account. onResume and onPause start and stop the ticker scrolling.
 */
package com.taldavex.myapplication.views.activities.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.bean.homebean.LargeLoansOutput;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.home.adapter.LargeLoanAdapter;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.AutoVerticalTextView;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class LargeLoansActivity extends BaseFragmentActivity {

    /**
     * Looked up by id in initViews; they stay null until then.
     */
    TextView ivBack;
    TextView tvTitle;
    ImageView ivRight;
    AutoVerticalTextView advertView;
    ListView listView;

    private LargeLoanAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_large_loans;
    }

    @Override
    public void initViews() {
        ivBack = (TextView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivRight = (ImageView) findViewById(R.id.iv_title_right);
        advertView = (AutoVerticalTextView) findViewById(R.id.tv_advert);
        listView = (ListView) findViewById(R.id.largeloans_listview);
    }

    /**
     * Listeners are attached in initViews and showBanner, so nothing is needed here.
     */
    @Override
    public void initListeners() {

    }

    /**
     * The response is shown only when it parses to an object carrying a LargeLoanBO. A null parse
     * result or a call to onError leaves the views as laid out.
     */
    @Override
    public void initData() {
        ZXApplication app = (ZXApplication) getApplication();
        HashMap<String, String> params = new HashMap<>();
        params.put("location", app.getCityNow());
        params.put("template", "CREDIT_LARGE_LOAN_CORNER");
        OkHttpClientUtils.getWithCallback(this, "https://api.example/mfabric/cspadve/product/credit/largeLoan.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String jsonString) throws JSONException {
                LargeLoansOutput output = GsonUtil.fromJson(jsonString, LargeLoansOutput.class);
                if (output != null && output.getLargeLoanBO() != null) {
                    showBanner(output.getLargeLoanBO());
                }
            }

            @Override
            public void onError(String jsonString) {

            }
        });
    }

    private void showBanner(final LargeLoansOutput.LargeLoanBOBean bean) {
        if (bean == null) {
            return;
        }
        tvTitle.setText(bean.getTitle());
        final List<LargeLoansOutput.RollingDataBOListBean> rollingList = bean.getRollingDataBOList();
        // The ticker shows only when there is at least one announcement. Titles are copied in
        // order, so a ticker position is also an index into rollingList.
        if (rollingList != null && rollingList.size() > 0) {
            List<String> gonggaoList = new ArrayList<>();
            for (int i = 0; i < rollingList.size(); i++) {
                gonggaoList.add(rollingList.get(i).getTitle());
            }
            advertView.setTextList(gonggaoList);
            advertView.setTextStyle(14.0F, 0xFF3884FF);
            advertView.setTextStillTime(3000);
            advertView.setAnimTime(300);
            advertView.startScroll();
            advertView.setOnItemClickListener(new AutoVerticalTextView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A null entry is skipped. Otherwise the click is tracked with the title and
                    // position, and a link opens only if the entry has a URL.
                    LargeLoansOutput.RollingDataBOListBean gonggaoBean = rollingList.get(position);
                    if (gonggaoBean == null) {
                        return;
                    }
                    UACountUtil.trackEvent("1020851010000+" + gonggaoBean.getTitle() + "+" + position, ConstantUA.homeUa, "点击第 N条公告");
                    if (!TextUtils.isEmpty(gonggaoBean.getUrl())) {
                        openLink(gonggaoBean.getTitle(), gonggaoBean.getUrl());
                    }
                }
            });
            advertView.setVisibility(View.VISIBLE);
        } else {
            advertView.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the icon's layout space.
        if (TextUtils.isEmpty(bean.getIcon())) {
            ivRight.setVisibility(View.INVISIBLE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getIcon()).into(ivRight);
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UACountUtil.trackEvent("1020851000000", ConstantUA.homeUa, "点击右上工具栏按钮");
                    // The guard checks the icon, which is non-empty on this branch. The URL itself
                    // is checked in openLink, and the link opens with an empty title.
                    if (!TextUtils.isEmpty(bean.getIcon())) {
                        openLink("", bean.getUrl());
                    }
                }
            });
        }

        // The adapter is built only on the first call, so later calls reattach it with the product
        // list from that first call.
        if (adapter == null) {
            adapter = new LargeLoanAdapter(this, bean.getLargeLoanProductBOList());
        }
        listView.setAdapter(adapter);
    }

    /**
     * Without an account the user goes to LoginActivity even when link is empty. With an account,
     * an empty link does nothing; otherwise WebViewActivity opens with the title and url extras.
     */
    private void openLink(String titles, String link) {
        if (Utility.getAccount(this) != null) {
            if (!TextUtils.isEmpty(link)) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", titles);
                intent.putExtra("url", link);
                startActivity(intent);
            }
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Null check because advertView is only assigned in initViews; resuming restarts the ticker
     * that onPause stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UACountUtil.trackEvent("enter_page", "立即提现页", "立即提现");
        if (advertView != null) {
            advertView.startScroll();
        }
    }

    /**
     * Stopping the ticker here pairs with the restart in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        UACountUtil.trackEvent("leave_page", "立即提现页", "立即提现");
        if (advertView != null) {
            advertView.stopScroll();
        }
    }

    @Override
    public void afterInit() {

    }
}
