/*
 * Shows a paged list of activity items in a pull-to-refresh XRecyclerView and tracks which of them
 * the user has read. lazyLoad and the refresh and load-more callbacks all go through requestPage,
 * which uses pageIndex as the next page to fetch, replaces the adapter data for page 0 and appends
 * any later page. Read item ids are kept as one comma-separated string under the "haveRead" key
 * through Utility; each response reads that set, while item clicks and markAllRead add to it and
 * save it. After each of these the unread count, totalCount minus the number of stored ids, is
 * pushed to the host, which must be a NewsCenterActivity.
 */
package com.taldavex.myapplication.views.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.NewsCenterActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.adapter.ActivityCenterAdapter;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCenterFragment extends BaseFragment {
    /**
     * Next page to request, starting at 0; requestPage advances it as soon as a request is sent,
     * and onError rolls it back.
     */
    private int pageIndex = 0;
    @InjectView(R.id.activitylist)
    XRecyclerView mXRecyclerView;
    /**
     * Total item count from the pageBean of the last successful response, used to derive the
     * unread count.
     */
    private int totalCount;
    private ZXApplication application;
    @Override
    public void onReleaseData() {

    }

    @Override
    public void initView() {
         application= (ZXApplication) getActivity().getApplication();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//创建布局管理
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ActivityCenterAdapter(getActivity());
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setPullRefreshEnabled(true);
        //添加下拉刷新和加载更多的回调方法
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            public void onRefresh() {
                // A refresh restarts at page 0 and turns load-more back on, since the last page of
                // an earlier load may have switched it off.
                pageIndex = 0;
                mXRecyclerView.setLoadingMoreEnabled(true);
                requestPage();
            }

            public void onLoadMore() {
                requestPage();
            }
        });
        adapter.setItemCallback(new RecyclerItemCallback<ProductMsgDetail, ActivityCenterAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ProductMsgDetail model, int action, ActivityCenterAdapter.ViewHolder holder) {
                super.onItemClick(position, model, action, holder);
                // While isCheatSwitchState() returns true, a click does nothing: no event count,
                // no read marking and no navigation.
                if(!application.isCheatSwitchState()){
                    UACountUtil.countEvent("1060011100000+" + model.getMarking() + "+" + model.getId(), "", "\u5177\u4f53\u6d3b\u52a8");

                    String readPage = (String) Utility.getParam(getActivity(), "haveRead", "");
                    // An empty stored string maps to no ids, because "".split(",") would yield one
                    // empty id that would count as read.
                    String[] array = TextUtils.isEmpty(readPage) ? new String[]{} : readPage.split(",");
                    ArrayList<String> list = new ArrayList<>(Arrays.asList(array));
                    if (!list.contains(model.getId())) {//防止重复添加
                        list.add(model.getId());
                    }
                    // The merged set is saved before the count is recomputed, so e.g. totalCount
                    // 20 with 5 stored ids shows 15.
                    String s = joinIds(list);
                    Utility.setParam(getActivity(), "haveRead", s);
                    ((NewsCenterActivity) getActivity()).setActivityCount((totalCount - list.size()));

                    // Marking the model and notifying the adapter updates its read state in the
                    // list before the detail screen opens.
                    model.setRead(true);
                    adapter.notifyDataSetChanged();
                    WealthUtil.jumpToDetail(getActivity(),model);
                }
            }
        });
    }

    /**
     * Created in initView; markAllRead and the requestPage callbacks need initView to have run
     * first.
     */
    ActivityCenterAdapter adapter;

    /**
     * Marks only the items currently loaded in the adapter as read, merges their ids into the
     * stored set without duplicates, saves the set and updates the host count.
     */
    public void markAllRead() {
        List<ProductMsgDetail> data = adapter.getData();
        String readPage = (String) Utility.getParam(getActivity(), "haveRead", "");
        String[] array = TextUtils.isEmpty(readPage) ? new String[]{} : readPage.split(",");
        ArrayList<String> list = new ArrayList<>(Arrays.asList(array));
        for (ProductMsgDetail messageDetail:data) {
            messageDetail.setRead(true);
            if (!list.contains(messageDetail.getId())) {//防止重复添加
                list.add(messageDetail.getId());
            }
        }
        adapter.notifyDataSetChanged();
        String s = joinIds(list);
        Utility.setParam(getActivity(), "haveRead", s);//更新本地已读消息id
        ((NewsCenterActivity) getActivity()).setActivityCount((totalCount - list.size()));
    }

    /**
     * Joins ids with commas and no trailing separator, e.g. [a, b, c] becomes "a,b,c"; an empty
     * list gives "" and null gives null.
     */
    public String joinIds(ArrayList<String> stringList) {
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean flag = false;
        for (String string : stringList) {
            // flag is false only for the first element, so no comma is written before it.
            if (flag) {
                result.append(",");
            } else {
                flag = true;
            }
            result.append(string);
        }
        return result.toString();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void lazyLoad() {
        // The first lazy load requests pageIndex, which is still 0 until a request has been sent.
        requestPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center;
    }
    /**
     * 分页查询
     *
     */

    private void requestPage() {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("sceneCode", "ACTIVITY_CENTER_PRODUCT_LIST");
        params.put("template", "ACTIVITY_CENTER_CORNRR");
        // Captured before the post-increment below so the callbacks know which page this response
        // is for, even if another request has moved pageIndex since.
        final int requestedPage = pageIndex;
        params.put("pageIndex", pageIndex++ + "");
        params.put("pageSize", "10");
        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.creditapp.example/mfabric/cspadve/product/queryPage.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // Both loading indicators are stopped before parsing, so they still end if the
                // JSON lacks pageBean and a JSONException is thrown.
                mXRecyclerView.loadMoreComplete();
                mXRecyclerView.refreshComplete();
                List<ProductMsgDetail> productMsgDetailList = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getJSONObject("pageBean").getJSONArray("resultObj").toString(), ProductMsgDetail.class);
                String readPage = (String) Utility.getParam(getActivity(), "haveRead", "");
                String[] array = TextUtils.isEmpty(readPage) ? new String[]{} : readPage.split(",");
                ArrayList<String> list = new ArrayList<>(Arrays.asList(array));
                for (ProductMsgDetail productMsgDetail : productMsgDetailList) {
                    // Items whose id is already in the stored read set arrive marked as read.
                    if (list.contains(productMsgDetail.getId())) {
                        productMsgDetail.setRead(true);
                    }
                }
                // Page 0, from the first load or a refresh, replaces the list; later pages are
                // appended.
                if (requestedPage == 0) {
                    adapter.setData(productMsgDetailList);
                } else {
                    adapter.addData(productMsgDetailList);
                }
                // Turns load-more off once the last page arrives: with totalPage 3, the response
                // for page 2 gives 2 + 1 >= 3.
                if (requestedPage + 1 >= jsonObject.getJSONObject("pageBean").getInt("totalPage")) {
                    mXRecyclerView.setLoadingMoreEnabled(false);
                }
                totalCount = jsonObject.getJSONObject("pageBean").getInt("totalCount");
                ((NewsCenterActivity) getActivity()).setActivityCount((totalCount - list.size()));
            }

            @Override
            public void onError(String response) {
                mXRecyclerView.loadMoreComplete();
                mXRecyclerView.refreshComplete();
                // Rolls pageIndex back so the next load-more retries the failed page, e.g. a
                // failed page 2 leaves pageIndex at 3 and this resets it to 2; if a refresh or a
                // later request has moved pageIndex, it is left alone.
                if (pageIndex == requestedPage + 1) {
                    pageIndex = requestedPage;
                }
            }

            @Override
            public void onNoData() {
                // An empty result is handled like an error, so it gets the same indicator reset
                // and page rollback.
                onError(null);
            }
        });
    }

}
