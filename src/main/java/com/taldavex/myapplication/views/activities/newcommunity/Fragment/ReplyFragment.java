/*
 * Lists replies addressed to the current account, loaded page by page from the reply-notice
 * service into a pull-to-refresh list, and opens the detail screen for a tapped reply.
 * onActivityCreated sets context, builds the adapter over replies, loads page 0 and installs the
 * click handler. Refresh and load-more call loadPage, which updates replies and the adapter and
 * then stops both spinners.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.ReplyMeOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.ReplyFraAdapter;
import com.taldavex.myapplication.views.activities.newcommunity.NewCommunityDetailActivity;
import com.taldavex.myapplication.views.view.XListView;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReplyFragment extends Fragment {
    @InjectView(R.id.lv_message)
    XListView xListView;
    @InjectView(R.id.rl_no_result)
    RelativeLayout rl_no_result;
    private View rootView;
    private ZXApplication app;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 通过inflater获取fragment布局
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_reply, null);
            ButterKnife.inject(this, rootView);
        }
        // A reused view may still sit in its old container, and a view can have only one parent,
        // so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is set here, not in onCreateView. loadPage and the click handler both read it,
        // so it must be set before loadPage(0).
        context = getContext();
        app = (ZXApplication) getActivity().getApplication();
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(listViewListener);
        // The adapter starts with the initial replies list. After page 0 replaces that reference,
        // loadPage hands the new list over with setReplies.
        adapter = new ReplyFraAdapter(getActivity(), replies);
        xListView.setAdapter(adapter);
        loadPage(0);
        setupItemClick();
    }

    private void setupItemClick() {
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // With one header view, tapping list position 1 reads replies index 0.
                ReplyMeOutput.PageBeanBean.ResultObjBean item = replies.get(position - xListView
                        .getHeaderViewsCount());//减去HeaderView的个数获取到当前点击item的真实位置
                Intent intent = new Intent(context, NewCommunityDetailActivity.class);
                // The post id is turned into text by concatenating it with an empty string, while
                // the reply id and read flag go in as they are.
                intent.putExtra("bbsid", "" + item.getBbsId());
                intent.putExtra("replyid", item.getId());
                intent.putExtra("hasread", item.getHasRead());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Refresh resets pageNo to 0; load-more advances it first and loads only while it stays below
     * totalPages. With totalPages 1, the first pull makes pageNo 1 and toasts that there is no
     * more data.
     */
    XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            pageNo = 0;
            loadPage(0);
        }

        @Override
        public void onLoadMore() {
            pageNo++;
            if (pageNo < totalPages)
                loadPage(pageNo);
            else {
                ToastUtil.show2(getActivity(), "没有更多数据了");
                finishLoading();
            }
        }
    };

    /**
     * Runs after every reply and when paging ends, stopping both spinners and stamping the refresh
     * label with the current time.
     */
    private void finishLoading() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.getCurrentTime());
    }

    private int pageNo = 0;
    private ReplyFraAdapter adapter;
    /**
     * Page 0 replaces this reference with the server's list, and later pages append to it.
     */
    private List<ReplyMeOutput.PageBeanBean.ResultObjBean> replies = new ArrayList<>();
    private int totalPages = 1;
    String tag = "ReplyFragment";

    /**
     * Requests one page addressed to the account through beUserId. On success, totalPages is
     * updated before the rows are checked, and rows replace or extend replies by pageIndex. Any
     * empty page, first or later, swaps the list for the empty view. A failed reply toasts the
     * server message.
     */
    public void loadPage(final int pageIndex) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageIndex", "" + pageIndex);
        params.put("beUserId", Utility.getAccount(context).getUserId());
        HttpUtil.getBase(getActivity(), "https://api.service.example/bsbbs-mobile/reply_notice/myNotice.json", params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object respData) {
                ReplyMeOutput output = GsonUtil.fromJson(respData.toString(), ReplyMeOutput.class);
                if (output.getResult().getSuccess().equals("true")) {
                    if (output != null) {
                        totalPages = Integer.parseInt(output.getPageBean().getTotalPage());
                        if (output.getPageBean().getResultObj() != null && output.getPageBean().getResultObj().size() > 0) {
                            xListView.setVisibility(View.VISIBLE);
                            rl_no_result.setVisibility(View.GONE);
                            if (pageIndex == 0) {
                                replies = output.getPageBean().getResultObj();
                            } else {
                                replies.addAll(output.getPageBean().getResultObj());
                            }
                            adapter.setReplies(replies);
                        } else {
                            xListView.setVisibility(View.GONE);
                            rl_no_result.setVisibility(View.VISIBLE);
                        }
                    } else {
                        xListView.setVisibility(View.GONE);
                        rl_no_result.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.show2(getActivity(), output.getResult().getMessage());
                }
                finishLoading();
            }
        });
    }
}
