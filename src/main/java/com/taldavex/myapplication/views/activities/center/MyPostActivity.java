/*
 * Shows the signed-in user's posts page by page in a pull-to-refresh list and opens a post's
 * detail screen on tap. initViews requests page 1. The pull listener sets isRefresh before calling
 * loadPosts, and the loadPosts callback then replaces or extends communityList, updates totalPages
 * and stops the list's indicators. isRefresh, currentPage and totalPages are shared between the
 * listener and that callback, so the branch the callback takes depends on which gesture started
 * the request.
 */
package com.taldavex.myapplication.views.activities.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.CommunityList;
import com.taldavex.myapplication.models.bean.Post;
import com.taldavex.myapplication.models.bean.output.CommunityAllOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.community.Adapter.CommunityContentListViewAdapter;
import com.taldavex.myapplication.views.activities.community.newAskActivity;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.view.XListView;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyPostActivity extends BaseMainFActivity {

    private ZXApplication app;

    //社区帖子类
    private List<Post> posts;

    @InjectView(R.id.center)
    TextView titleTextView;

    @InjectView(R.id.tv_no_data)
    TextView noDataTextView;

    @InjectView(R.id.xListView)
    XListView xListView;
    private Context context;
    private CommunityContentListViewAdapter adapter;
    private String title = "我的帖子";
    /**
     * Starts true so that the first load from initViews takes the refresh branch and shows the
     * empty label if it fails.
     */
    private boolean isRefresh = true;
    private int currentPage = 1;

    //总页数
    private int totalPages = 1;

    /**
     * Holds every post loaded so far across pages. The adapter is given this same list, and item
     * taps index into it.
     */
    private List<CommunityList> communityList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.my_post_activity_list;
    }

    @Override
    protected void initViews() {

        titleTextView.setText(title);
        app = (ZXApplication) getApplication();
        context = this;
        posts = new ArrayList<>();
        loadPosts(1);

        //侦听数据
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(pullListener);

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of communityList, so position 1 opens index 0.
                CommunityList community = communityList.get(position - 1);
                openPostDetail(community);
            }
        });

        adapter = new CommunityContentListViewAdapter(context, true, "");
        xListView.setAdapter(adapter);

    }

    private void openPostDetail(CommunityList community) {
        Intent intent = new Intent(context, newAskActivity.class);
        Bundle b = new Bundle();
        b.putInt("bbsId", community.getId());
        b.putInt("isMsgGet", 0);
        intent.putExtras(b);

        startActivity(intent);
    }

    @OnClick
    public void clickBack() {
        closeWithAnimation();
    }

    private void loadPosts(int p) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // pageNo is counted from 1, matching currentPage.
        map.put("userId", Utility.getUserInfo(context).getUserId());
        map.put("pageNo", p);

        String url = "/zxbbs/community/" + "getMyList.action";
        HttpUtil.sendRequest(this, url, map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                CommunityAllOutput output = GsonUtil.fromJson(object.toString(), CommunityAllOutput.class);
                if (output != null && output.getFlag()) {
                    // A refresh resets the page counter and empties the list so that page 1
                    // replaces what was shown. A load-more skips this step and appends instead.
                    if (isRefresh) {
                        currentPage = 1;
                        communityList.clear();
                    }
                    communityList.addAll(output.getBbsList());

                    // totalPages is taken from every successful response and bounds the next
                    // onLoadMore.
                    totalPages = output.getAllPage();
                    adapter.setData(communityList);
                    noDataTextView.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                } else if (!isRefresh) {
                    // A failed later page keeps the loaded posts and lets the next load-more ask
                    // for the same page again.
                    currentPage--;
                } else {

                    //显示无数据
                    noDataTextView.setVisibility(View.VISIBLE);
                    // A failed or unflagged refresh hides the whole list.
                    xListView.setVisibility(View.GONE);

                }
                // Called on success and on both failure branches, so the pull indicators stop
                // whatever the response.
                finishRefresh();
            }
        });
    }

    private void finishRefresh() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.formatNow());
    }

    private XListView.IXListViewListener pullListener = new XListView.IXListViewListener() {

        //刷新
        @Override
        public void onRefresh() {
            isRefresh = true;
            loadPosts(1);
        }

        //加载更多
        @Override
        public void onLoadMore() {
            isRefresh = false;
            // For example, currentPage 3 with totalPages 3 gives 4 > 3, so no request is sent.
            // With totalPages 5, currentPage becomes 4 before loadPosts(4) runs, and a failed
            // response moves it back to 3.
            if (currentPage + 1 > totalPages) {
                ToastUtil.show(MyPostActivity.this, "亲，没有更多数据了！");
                finishRefresh();
            } else {
                loadPosts(++currentPage);
            }
        }
    };


}
