/*
 * Shows a paged list of loan orders for the status code given to newInstance, and falls back to
 * recommended loan products when there are no orders or the request fails. Becoming visible or
 * pulling to refresh resets pageIndex to 0 and fetches the first page. Each pull-up increments
 * pageIndex and fetches again while it stays below totalPage, which each order response
 * overwrites. Clicks open detail screens and send tracking events, and a "more" click ends the
 * host activity with a result naming the loan tab. Views are bound before listeners are
 * registered, since the listeners attach to adapters built during binding.
 */
package com.taldavex.myapplication.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.OrderItemBo;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.models.bean.wealthBean.WealthListBean;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.OrderItemListAdapter;
import com.taldavex.myapplication.views.adapter.OrderRecommendLoanAdapter;
import com.taldavex.myapplication.views.view.LoanMarketRefreshHead;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.bean.output.UARecommend;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 订单列表
 */

@SuppressWarnings("unchecked")
public class OrderListFragment extends LazyLoadFragment {

    /**
     * The host activity, captured in onCreateView. It serves as the context for views, requests
     * and intents, and finishWithLoanTab finishes it.
     */
    private Activity activity;

    SmartRefreshLayout refreshLayout;
    RecyclerView orderRecyclerView;
    XRecyclerView recommendRecyclerView;

    private OrderRecommendLoanAdapter recommendAdapter;
    private OrderItemListAdapter orderAdapter;

    /**
     * Zero-based index of the order page last requested. Refresh and visibility reset it to 0, and
     * each pull-up increments it even when no request follows.
     */
    private int pageIndex;
    /**
     * Page count from the latest order response. It stays 0 until the first response arrives, so a
     * pull-up before then only finishes the footer and shows the "look more" layout.
     */
    private int totalPage;

    /**
     * Stores the order status code under "PARAM_KEY" in the fragment arguments. loadOrderPage
     * reads it back on every request, and arguments survive fragment re-creation.
     */
    public static OrderListFragment newInstance(String param1) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("PARAM_KEY", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // activity must be set before bindViews, which passes it to the refresh header, the
        // footer, both adapters and the layout managers.
        activity = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_order_item, container, false);
        // bindViews creates orderAdapter and recommendAdapter, and initListeners then uses them;
        // reversing these two calls would leave the adapters null when the click listeners are
        // set.
        bindViews(rootView);
        initListeners();
        return rootView;
    }

    public void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.smart_refreshlayout);
        orderRecyclerView = view.findViewById(R.id.rv_order);

        // The header is inflated without a parent and handed to the recommendation list, where it
        // sits above the recommended products.
        @SuppressLint("InflateParams") View recommendHeads = View.inflate(activity, R.layout.order_recommend_loan_head, null);
        recommendRecyclerView = view.findViewById(R.id.rv_recommend_loan);
        recommendRecyclerView.addHeaderView(recommendHeads);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        // The header can be dragged to 1.5 times its height; the footer below is limited to 1.0
        // times.
        refreshLayout.setHeaderMaxDragRate(1.5f);
        refreshLayout.setRefreshHeader(new LoanMarketRefreshHead(activity));

        refreshLayout.setFooterMaxDragRate(1.0f);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));

        recommendAdapter = new OrderRecommendLoanAdapter(activity);
        // The adapter receives the application object cast to ZXApplication, and that cast throws
        // if the activity runs under another Application class.
        recommendAdapter.setApp((ZXApplication) getActivity().getApplication());
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recommendRecyclerView.setAdapter(recommendAdapter);

        orderAdapter = new OrderItemListAdapter(activity);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        orderRecyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Only the change to visible triggers a reload; hiding the fragment leaves its data and
        // page position as they are.
        if (visible) {
            resetState();
        }
    }

    /**
     * Starting over at page 0 makes the next response replace the list with setData and end the
     * pull-down indicator, instead of appending.
     */
    public void resetState() {
        pageIndex = 0;
        loadOrderPage();
    }

    private void loadOrderPage() {
        HashMap<String, String> params = new HashMap<>();
        // Falls back to an empty status code when the arguments or the key are absent, so the
        // request still carries the parameter.
        params.put("orderStatusCode", getArguments() != null && getArguments().getString("PARAM_KEY") != null ?
                getArguments().getString("PARAM_KEY") : "");
        params.put("pageIndex", "" + pageIndex);
        // Fixed page size of 15. Paging is bounded by the server's totalPage, not by this number.
        params.put("pageSize", "15");
        params.put("buttonProductSupport", "true");

        OkHttpClientUtils.getWithCallback(activity, "https://api.service.example/mdurian/loanOrder/queryOrderPage.json",
                params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) {
                OrderItemBo itemBo = GsonUtil.fromJson(response, OrderItemBo.class);
                // An unparsable body stops both indicators and changes nothing else: the list, its
                // visibility and totalPage keep their previous state.
                if (itemBo == null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Replaced on every parsed response, including later pages, so the latest server
                // count decides when paging stops.
                totalPage = itemBo.getTotalPage();
                if (itemBo.getTotalCount() > 0) {
                    List<OrderItemBo.ResultObjBean> items = itemBo.getResultObj();
                    // Page 0 replaces the adapter data and ends the pull-down indicator; any later
                    // page appends and ends the pull-up indicator. For example, pages 0 and 1 with
                    // 15 items each give a 30-row list.
                    if (pageIndex == 0) {
                        orderAdapter.setData(items);
                        refreshLayout.finishRefresh();
                    } else {
                        orderAdapter.addData(items);
                        refreshLayout.finishLoadMore();
                    }
                    orderRecyclerView.setVisibility(View.VISIBLE);
                    recommendRecyclerView.setVisibility(View.GONE);
                    refreshLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.cl_F9F9F9));
                } else {
                    // A total count of 0, an error and a no-data reply all end in this same empty
                    // state.
                    showEmptyState();
                }
            }

            @Override
            public void onError(String msg) {
                showEmptyState();
            }

            @Override
            public void onNoData() {
                super.onNoData();
                showEmptyState();
            }
        });
    }

    /**
     * Stops both indicators and swaps the order list for the recommendation list. It fetches
     * recommendations only when the adapter reports an empty, non-null list, so later empty states
     * reuse products that are already loaded.
     */
    private void showEmptyState() {
        // 显示缺省页
        refreshLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        orderRecyclerView.setVisibility(View.GONE);
        recommendRecyclerView.setVisibility(View.VISIBLE);
        if (recommendAdapter.getData() != null && recommendAdapter.getData().isEmpty()) {
            loadRecommendProducts();
        }
    }

    public void initListeners () {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                resetState();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Incremented before the check. With totalPage 3, pull-ups request pages 1 and 2,
                // and the third finds 3 < 3 false. pageIndex keeps growing on further pull-ups
                // until a refresh resets it.
                pageIndex++;
                if (pageIndex < totalPage) {
                    loadOrderPage();
                } else {
                    refreshLayout.finishLoadMore();
                    if (orderAdapter != null) {
                        // Once paging ends, both adapters get the "look more" footer layout.
                        orderAdapter.setFooterLayout(R.layout.item_look_more);
                    }
                    if (recommendAdapter != null) {
                        recommendAdapter.setFooterLayout(R.layout.item_look_more);
                    }
                }
            }
        });

        orderAdapter.setOnItemClickListener(new OrderItemListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OrderItemBo.ResultObjBean bean, int position) {
                if (bean == null) {
                    return;
                }
                // The event id joins a fixed code, the order id, the product uuid and the list
                // position with '+'. For example, order "A1", uuid "U9" and position 2 give
                // "1060121300000+A1+U9+2".
                UACountUtil.trackEvent("1060121300000+" + bean.getOrderId() + "+" + bean.getProductUuid() + "+" + position,
                        "我的订单", "订单区域点击");
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", bean.getDetailUrl());
                intent.putExtra("rightOpen", false);
                startActivity(intent);
            }

            @Override
            public void onMoreClick() {
                finishWithLoanTab();
            }
        });
        recommendAdapter.setOnItemClickListener(new OrderRecommendLoanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ProductMsgDetail bean, int position) {
                if (bean == null) {
                    return;
                }
                // Opens the product detail with request code 0, then records the click with the
                // product's recommend id attached to the event.
                WealthUtil.openProductDetailForResult(activity, bean, 0);
                UARecommend recommend = new UARecommend();
                recommend.setRecommend_id(bean.getRecommendId());
                UACountUtil.trackEventWithRecommend("1060121500000+" + bean.getMarking() + "+" + bean.getId() + "+" + position,
                        "我的订单", "订单缺省页 贷款点击", recommend);
            }

            @Override
            public void onMoreClick() {
                finishWithLoanTab();
            }
        });
    }

    private void finishWithLoanTab() {
        // The label reflects which list is showing: the order list is visible only after a
        // non-empty order response, and gone after any empty state.
        UACountUtil.trackEvent("1060121600000+" + (orderRecyclerView.getVisibility() == View.VISIBLE ? "有订单" : "没有订单"),
                "我的订单", "查看更多产品");
        Intent intent = new Intent();
        intent.putExtra("tab", "loan");
        // Returns RESULT_OK with "tab" = "loan" to the activity that started the host for a
        // result, then closes the host.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private void loadRecommendProducts() {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("sceneCode", "LOAN_TAB");
        params.put("template", "CREDIT_INDEX_CORNER");
        params.put("pageIndex", "0");
        // The location comes from the application's current city, turned into text by string
        // concatenation.
        params.put("location", "" + ((ZXApplication) activity.getApplication()).getCityNow());
        params.put("pageSize", "5");
        params.put("addLoanRateTag", "false");
        params.put("simpleFormat", "false");
        params.put("formatLimitAmount", "100000");
        OkHttpClientUtils.getWithCallback(activity, "https://api.service.example/mfabric/cspadve/product/queryPage.json",
                params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) {
                WealthListBean rateBean = GsonUtil.fromJson(response, WealthListBean.class);
                // The indicators are stopped here only when the response parses with a non-null
                // result list; showEmptyState already stopped them before this request was sent.
                if (rateBean != null && rateBean.getPageBean() != null && rateBean.getPageBean().getResultObj() != null) {
                    List<ProductMsgDetail> productMsgDetails = rateBean.getPageBean().getResultObj();
                    // Keeps at most five products even if the server sends more; with 8 results,
                    // only the first 5 reach the adapter.
                    if (productMsgDetails.size() > 5) {
                        productMsgDetails = productMsgDetails.subList(0, 5);
                    }
                    recommendAdapter.setData(productMsgDetails);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
