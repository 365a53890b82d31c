/*
 * Shows a paged list of posts fetched from the server and routes taps and toolbar buttons to other
 * screens. Setup, pull-to-refresh, load-more and a successful submit all go through loadPosts. Its
 * callback either rebuilds the list or appends to it, depending on the shared refreshing flag that
 * each caller sets first. Tapping a post either fetches its replies and opens the replies screen,
 * or opens its link in a web view.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Post;
import com.taldavex.myapplication.models.bean.output.PostListOutput;
import com.taldavex.myapplication.models.bean.output.PostReplyOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.BindMobileActivity;
import com.taldavex.myapplication.views.activities.chat.adapter.PostListAdapter;
import com.taldavex.myapplication.views.activities.chat.SubmitActivity;
import com.taldavex.myapplication.views.activities.community.newAskActivity;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.XListView;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostAskListActivity extends BaseMainFActivity {

    @InjectView(R.id.tv_no_data)
    TextView noDataTextView;
    @InjectView(R.id.xListView)
    XListView xListView;
    @InjectView(R.id.img_hot)
    ImageView myMsgImageView;
    private PostListAdapter adapter;
    private List<Post> postList;
    /**
     * refreshing must be set before each loadPosts call: true makes the callback clear and rebuild
     * the list, false makes it append.
     */
    private boolean refreshing = true;
    /**
     * currentPage is the last page requested, and totalPages is the page count from the last
     * non-empty response. requestCode tags the submit screen launch so onActivityResult can
     * recognise its result.
     */
    private int currentPage = 1, totalPages = 1, requestCode = 1;
    private ZXApplication app;
    private ImageView hotImageView;


    @Override
    protected int getLayoutId() {
        return R.layout.post_ask_activity_list;
    }

    @Override
    protected void initViews() {
        app = (ZXApplication) getApplication();
        // The application holds a reference to this screen's image view so other code can reach
        // it, and onDestroy releases it.
        app.setHotImageView(myMsgImageView);
        hotImageView = app.getHotImageView();
        postList = new ArrayList<Post>();
        refreshing = true;
        loadPosts(1);

        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(listViewListener);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is shifted down by one to index postList, so list position 1 maps to
                // the first post.
                Post post = postList.get(position - 1);
                // Posts with isTop 0 open their replies after a network fetch; any other value
                // opens the post's link URL in a web view titled with a fixed string.
                if (post.getIsTop() == 0) {
                    loadReplies(post);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(PostAskListActivity.this, WebViewActivity.class);
                    intent.putExtra("url", post.getLinkUrl());
                    intent.putExtra("title", "详情");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the application's reference only if it still points at this screen's view, so a
        // view registered later by another screen is left alone.
        if (app != null && app.getHotImageView() == myMsgImageView) {
            app.setHotImageView(null);
        }
        super.onDestroy();
    }

    @OnClick
    public void clickBack() {
        closeWithAnimation();
    }

    @OnClick
    public void clickGoNext() {
        // Logged-out users go to mobile binding instead, with "postList" recorded on the
        // application as the login origin.
        if (app.isLoggedIn()) {
            Intent intent = new Intent(this, SubmitActivity.class);
            startActivityForResult(intent, requestCode);
        } else {
            app.setLoginFrom("postList");
            Intent intent = new Intent(this, BindMobileActivity.class);
            intent.putExtra("canuse", false);
            startActivity(intent);
        }
    }

    @OnClick
    public void clickMsg(){
        Intent intent = new Intent();
        intent.setClass(PostAskListActivity.this,newAskActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for the submit request with result code 11 reloads page one; the returned
        // Intent's action string, if present, is shown as a toast.
        if (requestCode == this.requestCode && resultCode == 11) {
            refreshing = true;
            loadPosts(1);
            if (data != null) {
                ToastUtil.showToast(this, data.getAction());
            }
        }
    }

    private XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            refreshing = true;
            loadPosts(1);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // Example: with currentPage 2 and totalPages 3, page 3 is requested. At currentPage 3
            // the toast shows and the indicators are stopped here, since no request will run
            // stopListRefresh.
            if (currentPage + 1 <= totalPages) {
                currentPage += 1;
                loadPosts(currentPage);
            } else {
                ToastUtil.showToast(PostAskListActivity.this, "亲，没有更多数据了！");
                stopListRefresh();
            }
        }
    };

    private void loadPosts(int page) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("e.subject", 0);
        params.put("paging.curPage", page);
        HttpUtil.sendRequest(this, "/zxbbs/getZxbbsList.action", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object tag) {
                PostListOutput output = GsonUtil.fromJson(tag.toString(),
                        PostListOutput.class);
                // An empty or missing page shows the no-data view and hides the list on a refresh
                // or when nothing is listed yet; totalPages then keeps its old value.
                if (output.getDataRows() != null && output.getDataRows().size() != 0) {
                    // On a refresh, currentPage resets to 1 and a fresh adapter is bound to the
                    // now-empty list before the new rows are added.
                    if (refreshing) {
                        currentPage = 1;
                        postList.clear();
                        adapter = new PostListAdapter(PostAskListActivity.this, R.layout.post_item_list,
                                postList);
                        xListView.setAdapter(adapter);
                    }
                    postList.addAll(output.getDataRows());
                    totalPages = output.getAllPage();
                    adapter.notifyDataSetChanged();
                    noDataTextView.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                } else if (refreshing || postList.isEmpty()) {
                    noDataTextView.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                }
                // The indicators are stopped whether or not rows came back.
                stopListRefresh();
            }
        });
    }

    private void stopListRefresh() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        // Stops both the refresh and load-more indicators, since either may be active, and stamps
        // the header with the current time.
        xListView.setRefreshTime(DateUtil.getCurrentTime());
    }

    /**
     * Fetches the first page of replies for the post by id, then opens PostRepliesActivity with
     * the parsed output and the post as extras, so that screen starts with its data already
     * loaded.
     */
    private void loadReplies(final Post post) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("e.ID", post.getId());
        params.put("paging.curPage", 1);
        HttpUtil.sendRequest(this, "/zxbbs/getBbsRepliesById.action", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object tag) {
                PostReplyOutput output = GsonUtil
                        .fromJson(tag.toString(), PostReplyOutput.class
                        );
                Intent intent = new Intent();
                intent.setClass(PostAskListActivity.this, PostRepliesActivity.class);
                intent.putExtra("output", output);
                intent.putExtra("post", post);
                startActivity(intent);
            }
        });
    }
}
