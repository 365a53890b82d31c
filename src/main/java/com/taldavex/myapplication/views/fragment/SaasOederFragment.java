/*
 * Shows the user's order messages page by page and keeps track of which ones were read. Read
 * message ids are stored in preferences as one comma-separated list, and the hosting
 * NewsCenterActivity gets an unread count equal to totalCount minus the number of stored ids.
 * loadOrders fetches ten messages per page, flags those whose ids are stored, replaces or appends
 * adapter data, shows the empty layout when nothing is loaded, and turns off load-more once every
 * message is shown. Pull-to-refresh restarts at page 0, while load-more asks for the next page.
 * Tapping a message or calling markAllAsRead adds ids to the stored list and refreshes the count.
 */
package com.taldavex.myapplication.views.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.SaasOrder;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.NewsCenterActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.adapter.SaasOrderAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//订单类
public class SaasOederFragment extends BaseFragment {

    @InjectView(R.id.rv_order)
    XRecyclerView orderListView;
    @InjectView(R.id.line_empty)
    LinearLayout emptyLayout;
    @InjectView(R.id.btn_toloan)
    Button toLoanBtn;

    SaasOrderAdapter orderAdapter;

    /**
     * Holds the next page to request. loadOrders post-increments it, so it reads 1 right after a
     * page-0 request.
     */
    private int pageIndex = 0;
    /**
     * Taken from the latest response. Used both for the unread count and to decide when load-more
     * stops.
     */
    private int totalCount = 0;

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_saasorder;
    }

    @Override
    public void initViews() {
        orderAdapter = new SaasOrderAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderListView.setLayoutManager(layoutManager);
        orderListView.setAdapter(orderAdapter);
        // The first page is requested before the listeners are attached, starting from pageIndex
        // 0.
        loadOrders();
        orderListView.setLoadingMoreEnabled(true);
        orderListView.setPullRefreshEnabled(true);
        orderListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Load-more is re-enabled because reaching the end of the list may have disabled
                // it.
                pageIndex = 0;
                orderListView.setLoadingMoreEnabled(true);
                loadOrders();
            }

            @Override
            public void onLoadMore() {
                loadOrders();
            }
        });

        orderAdapter.setItemCallback(new RecyclerItemCallback<SaasOrder, SaasOrderAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, SaasOrder model, int tag, SaasOrderAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                UACountUtil.trackEvent("1060011310000+" + model.getOrderUrl(), "", "订单类消息内容点击");

                String readIdsText = (String) Utility.getPreferenceValue(getActivity(), "order_read_idlist", "");
                // Splitting an empty string would yield one empty id, so an empty preference maps
                // to an empty array instead.
                String[] readIds = TextUtils.isEmpty(readIdsText) ? new String[]{} : readIdsText.split(",");
                // Copied into an ArrayList because the list from Arrays.asList has a fixed size
                // and add would throw. That copy also makes the later cast to ArrayList valid.
                List<String> readIdList = new ArrayList<>(Arrays.asList(readIds));
                // Skipping ids that are already stored keeps the same message from lowering the
                // unread count twice.
                if (!readIdList.contains(model.getId())) {
                    readIdList.add(model.getId());
                }
                model.setHaveRed(true);
                orderAdapter.notifyDataSetChanged();
                //更新列表的缓存
                Utility.savePreferenceValue(getActivity(), "order_read_idlist", joinReadIds((ArrayList<String>) readIdList));
                //更新红点数
                ((NewsCenterActivity) getActivity()).setOrderCount(totalCount - readIdList.size());

                // A message with an order URL opens in a web view; otherwise its product's loan
                // detail screen opens.
                if (!TextUtils.isEmpty(model.getOrderUrl())) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", model.getOrderUrl());
                    startActivity(intent);
                } else {
                    WealthUtil.openNewWealthLoanDetail(getActivity(), model.getProductId());
                }
            }
        });
        toLoanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置到优贷 - 前往优贷
                UACountUtil.trackEvent("1060011311000", "", "订单类消息为空-立即申请");
                Intent intent = new Intent();
                intent.putExtra("tab", "loan");
                // Hands the tab value "loan" back to the activity that started this screen, then
                // closes it.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    /**
     * 一键已读
     */
    public void markAllAsRead() {
        // Only the messages currently loaded in the adapter are marked, so pages not yet fetched
        // stay unread.
        List<SaasOrder> models = orderAdapter.getData();
        String readIdsText = (String) Utility.getPreferenceValue(getActivity(), "order_read_idlist", "");
        String[] readIds = TextUtils.isEmpty(readIdsText) ? new String[]{} : readIdsText.split(",");
        List<String> readIdList = new ArrayList<>(Arrays.asList(readIds));

        for(SaasOrder model : models) {
            model.setHaveRed(true);
            if (!readIdList.contains(model.getId())) {
                readIdList.add(model.getId());
            }
        }
        orderAdapter.notifyDataSetChanged();
        Utility.savePreferenceValue(getActivity(), "order_read_idlist", joinReadIds((ArrayList<String>) readIdList));
        ((NewsCenterActivity) getActivity()).setOrderCount(totalCount - readIdList.size());
    }

    /**
     * 拼接已读id
     */
    public String joinReadIds(ArrayList<String> ids) {
        // A null list returns null rather than an empty string.
        if (ids == null) {
            return null;
        }
        // Stays false until the first id is written, so commas go only between ids. ["7","9"]
        // gives "7,9", and an empty list gives "".
        boolean first = false;
        StringBuilder builder = new StringBuilder();
        for (String id : ids) {
            if (first) {
                builder.append(",");
            } else {
                first = true;
            }
            builder.append(id);

        }
        return builder.toString();

    }

    /**
     * 获取订单消息
     */
    private void loadOrders() {
        // A raw map is used because it holds int values under String keys.
        HashMap pm = new HashMap();
        // Captures the page for this request and advances pageIndex at once, so a following call
        // asks for the next page.
        final int requestedPage = pageIndex++;
        pm.put("pageIndex", requestedPage);
        pm.put("pageSize", 10);
        RequestUtils.getInstance().requestData("https://api.lendhub.example/mdurian/loanMessage/v2/queryMessagePage.json", pm, 2, new AbRequestResultListener() {
            // Set to true only after the whole response has been parsed and applied. endRequest
            // reads it to tell success from failure.
            private boolean loaded = false;

            @Override
            public void success(String tag, String content) {
                super.success(tag, content);
                // If the fragment is no longer attached to an activity, the response is ignored.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(content);
                    // A missing totalCount or resultObj field throws JSONException, which is
                    // caught below, so loaded stays false.
                    totalCount = object.getInt("totalCount");
                    List<SaasOrder> orders = com.alibaba.fastjson.JSONObject.parseArray(object.getString("resultObj"), SaasOrder.class);
                    String readIdsText = (String) Utility.getPreferenceValue(getActivity(), "order_read_idlist", "");
                    String[] readIds = TextUtils.isEmpty(readIdsText) ? new String[]{} : readIdsText.split(",");
                    List<String> readIdList = new ArrayList<>(Arrays.asList(readIds));
                    //更新红点数
                    ((NewsCenterActivity) getActivity()).setOrderCount(totalCount - readIdList.size());
                    for (int i = 0; i < orders.size(); i++) {
                        if (readIdList.contains(orders.get(i).getId())) {
                            orders.get(i).setHaveRed(true);
                        }
                    }

                    // A pageIndex of 1 means this response is for page 0, so it replaces the list.
                    // Any later page is appended.
                    if (pageIndex == 1) {
                        orderAdapter.setData(orders);
                    } else {
                        orderAdapter.addData(orders);
                    }

                    if (orderAdapter.getData() == null || orderAdapter.getData().size() <= 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    // For example, with totalCount 23 the third page brings the adapter to 23
                    // items and load-more is switched off.
                    if (orderAdapter.getData().size() >= totalCount) {
                        orderListView.setLoadingMoreEnabled(false);
                    }
                    loaded = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void endRequest(String tag) {
                super.endRequest(tag);
                // Rolls back a failed request's page so that the next load-more asks for it again,
                // but only if no other request has advanced pageIndex since. For example,
                // requestedPage 2 with pageIndex 3 resets it to 2.
                if (!loaded && pageIndex == requestedPage + 1) {
                    pageIndex = requestedPage;
                }
                // Both indicators are stopped, because a request may have been started by either a
                // refresh or a load-more.
                orderListView.loadMoreComplete();
                orderListView.refreshComplete();
            }
        });
    }


    @Override
    public void onFragmentDestroy() {
    }
}
