/*
 * Lists activity-center products page by page in a pull-to-refresh list and tracks which ones the
 * user has read. Read state lives in one preference string, "haveRead", that holds comma-joined
 * ids. Each page load reads it to flag items. Opening an item or tapping the menu to mark all adds
 * ids to it, and joinIds writes it back. pageIndex is the shared paging state: requestProductList
 * sends the current value and then advances it, refresh resets it to 0, and a failed request can
 * roll it back.
 */
package com.taldavex.myapplication.views.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.adapter.ActivityCenterAdapter;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCenterActivity extends BaseFragmentActivity {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView titleText;
    @InjectView(R.id.text_menu)
    TextView menuText;
    @InjectView(R.id.activitylist)
    XRecyclerView mXRecyclerView;
    ActivityCenterAdapter adapter;
    /**
     * The zero-based next page to request; it advances when a request is sent, not when one
     * returns.
     */
    private int pageIndex = 0;

    @Override
    public void loadData() {
        requestProductList();
    }

    @Override
    public void initViews2() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_nav_arrow_left);
        titleText.setText("活动中心");
        menuText.setText("全部已读");
        menuText.setVisibility(View.VISIBLE);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCenterActivity.this.finish();
            }
        });
        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks every item loaded so far as read, on the models for the adapter and in the
                // stored id list; items on pages not yet loaded are unaffected.
                List<ProductMsgDetail> datas = adapter.getData();
                String usericon = (String) Utility.getPreferenceValue(ActivityCenterActivity.this, "haveRead", "");
                String[] icos = usericon.split(",");
                // The ids are copied into an ArrayList because Arrays.asList gives a fixed-size
                // list that would reject add.
                ArrayList<String> iconsList = new ArrayList<String>(Arrays.asList(icos));
                for (ProductMsgDetail productMsgDetail : datas) {
                    productMsgDetail.setRead(true);
                    // The contains check keeps each id once in the stored string.
                    if (!iconsList.contains(productMsgDetail.getId())) {
                        iconsList.add(productMsgDetail.getId());
                    }
                }
                adapter.notifyDataSetChanged();
                Utility.savePreferenceValue(ActivityCenterActivity.this, "haveRead", (Object) joinIds(iconsList));
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
        adapter = new ActivityCenterAdapter(this);
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 and turns load-more back on, since reaching the last
                // page turns it off.
                pageIndex = 0;
                mXRecyclerView.setLoadingMoreEnabled(true);
                requestProductList();
            }

            @Override
            public void onLoadMore() {
                requestProductList();
            }
        });
        adapter.setItemCallback(new RecyclerItemCallback<ProductMsgDetail, ActivityCenterAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int fromModeI, ProductMsgDetail model, int position, ActivityCenterAdapter.ViewHolder holder) {
                super.onItemClick(fromModeI, model, position, holder);
                // Saves the clicked id and flags the model so its row redraws as read, then opens
                // the product detail.
                String usericon = (String) Utility.getPreferenceValue(ActivityCenterActivity.this, "haveRead", "");
                String[] icos = usericon.split(",");
                ArrayList<String> iconsList = new ArrayList<String>(Arrays.asList(icos));
                if (!iconsList.contains(model.getId())) {
                    iconsList.add(model.getId());
                }
                Utility.savePreferenceValue(ActivityCenterActivity.this, "haveRead", (Object) joinIds(iconsList));
                model.setRead(true);
                adapter.notifyDataSetChanged();
                WealthUtil.openProductDetail(ActivityCenterActivity.this, model);

            }
        });
    }

    /**
     * Joins the ids with commas and no trailing separator: [a, b, c] gives "a,b,c", an empty list
     * gives an empty string, and null gives null. The flag i only skips the comma before the first
     * element.
     */
    public String joinIds(ArrayList<String> icos) {
        if (icos == null) {
            return null;
        }
        StringBuilder pathBuf = new StringBuilder();
        int i = 0;
        for (String temp : icos) {
            if (i != 0) {
                pathBuf.append(",");
            } else {
                i = 1;
            }
            pathBuf.append(temp);
        }
        return pathBuf.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center;
    }

    @Override
    public void onStartExtra() {

    }

    @Override
    public void onResumeExtra() {

    }

    /**
     * Builds the query from fixed channel, scene and template codes, the current page index and a
     * page size of 10.
     */
    private void requestProductList() {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("channelCode", "CREDIT_BUTLER");
        urlParams.put("sceneCode", "ACTIVITY_CENTER_PRODUCT_LIST");
        urlParams.put("template", "ACTIVITY_CENTER_CORNRR");
        urlParams.put("pageIndex", pageIndex + "");
        urlParams.put("pageSize", 10 + "");
        // The index advances when the request is sent; the callback uses the captured page number.
        final int requestedPage = pageIndex;
        pageIndex++;
        String url = "https://api.example/mfabric/cspadve/product/queryPage.json";
        OkHttpClientUtils.getWithCallback(this, url, urlParams, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject data = new JSONObject(response);
                // The loading indicators stop before pageBean is read, so a parse failure after
                // this point still ends them.
                mXRecyclerView.refreshComplete();
                mXRecyclerView.loadMoreComplete();
                // Items sit under pageBean.resultObj; fastjson maps each one to a
                // ProductMsgDetail.
                List<ProductMsgDetail> dataList = com.alibaba.fastjson.JSONObject.parseArray(data.getJSONObject("pageBean").getJSONArray("resultObj").toString(), ProductMsgDetail.class);
                String usericon = (String) Utility.getPreferenceValue(ActivityCenterActivity.this, "haveRead", "");
                String[] icos = usericon.split(",");
                ArrayList<String> iconsList = new ArrayList<String>(Arrays.asList(icos));
                for (ProductMsgDetail detail : dataList) {
                    // Only ids in the stored list set the read flag before the items reach the
                    // adapter.
                    if (iconsList.contains(detail.getId())) {
                        detail.setRead(true);
                    }
                }
                // the first page replaces the list, later pages are appended
                if (requestedPage == 0) {
                    adapter.setData(dataList);
                } else {
                    adapter.addData(dataList);
                }
                // Example: totalPage 3. After requesting page 2, 2 + 1 reaches it, so
                // load-more is turned off.
                if (requestedPage + 1 >= data.getJSONObject("pageBean").getInt("totalPage")) {
                    mXRecyclerView.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onError(String error) {
                mXRecyclerView.refreshComplete();
                mXRecyclerView.loadMoreComplete();
                // Rolls back only if no other request has advanced the index since this one. For
                // example, page 2 failing while pageIndex is 3 sets it back to 2, but if a refresh
                // or another load has moved it, it is left alone.
                if (pageIndex == requestedPage + 1) {
                    pageIndex = requestedPage;
                }
            }
        });
    }
}
