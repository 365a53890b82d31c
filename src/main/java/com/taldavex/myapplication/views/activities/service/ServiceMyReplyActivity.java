/*
 * Lists replies to the current user, loading them page by page from a JSON endpoint into an
 * XRecyclerView. Pull-to-refresh resets pageIndex to 0, load-more advances it, and both then call
 * loadComments, which sends pageIndex, a page size of 15 and the account's user id. The success
 * handler replaces the adapter data for page 0 or appends later pages, and it turns load-more off
 * at the last page or when there are no replies. pageIndex, totalPage and loadMoreFailed are
 * shared between the listeners and the callbacks, so a failed load-more asks again for the same
 * page. Tapping a row opens the article detail with its article id and an isReplay flag.
 */
package com.taldavex.myapplication.views.activities.service;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.wangyal.util.GsonUtil;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ServiceMyCommentBean;
import com.taldavex.myapplication.models.ServiceMyReplayBean;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.ServiceDetailActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.adapter.ServiceMyReplayAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ServiceMyReplyActivity extends BaseFragmentActivity{

    @InjectView(R.id.iv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.service_replay_recyclerview)
    XRecyclerView mXRecyclerView;
    @InjectView(R.id.iv_error)
    ImageView ivError;
    @InjectView(R.id.tv_error)
    TextView tvError;
    @InjectView(R.id.tv_reload)
    TextView tvReload;
    @InjectView(R.id.rl_error)
    RelativeLayout rlError;
    private Activity activity = null;
    private ServiceMyReplayAdapter adapter = null;
    /**
     * Zero-based page to request next. It is reset on refresh and advanced on load-more.
     */
    private int pageIndex = 0;
    /**
     * Page count from the last successful response. A value of 0 means the user has no replies.
     */
    private int totalPage = 0;
    /**
     * True when the last load-more request failed, so the next load-more asks for the same page again.
     */
    private boolean loadMoreFailed = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_service_myreplay;
    }

    @Override
    public void initView() {
        // activity is set here because the adapter in initData and the account lookup in
        // loadComments both use it.
        activity = this;
        tvTitle.setText("回复我的");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // The adapter is created here, so the item callback set in initListeners needs initData to
        // have run first.
        adapter = new ServiceMyReplayAdapter(activity);
        mXRecyclerView.setAdapter(adapter);
        loadComments();
    }

    @Override
    public void onAfterInit() {

    }

    @Override
    public void initListeners() {
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadComments();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置刷新与加载更多监听
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                // The success handler turns load-more off at the last page, so refresh turns it
                // back on to let the refreshed list page again.
                mXRecyclerView.setLoadingMoreEnabled(true);
                loadComments();
            }

            @Override
            public void onLoadMore() {
                // After a failed load-more, pageIndex already points at the missing page, so it is
                // not advanced. For example, if page 2 fails, the next load-more asks for page 2
                // again.
                if (!loadMoreFailed) {
                    pageIndex = pageIndex + 1;
                }
                loadComments();
            }
        });
        adapter.setItemCallback(new RecyclerItemCallback<ServiceMyReplayBean, ServiceMyReplayAdapter.ViewHolder>() {

            @Override
            public void onItemClick(int position, ServiceMyReplayBean model, int tag, ServiceMyReplayAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                UACountUtil.trackEvent("1080112010000+"+model.getArticleId(), "", "进入文章详情，定位到评论区(需要记录文章 id)(10)");
                Intent intent = new Intent(activity,ServiceDetailActivity.class);
                intent.putExtra("articleId",model.getArticleId());
                intent.putExtra("isReplay",true);
                startActivity(intent);
            }
        });
    }

    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        // pageIndex is sent as decimal text and is zero-based, which matches the pageIndex + 1 ==
        // totalPage test below.
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "15");
        params.put("beUserId", Utility.getAccount(activity).getUserId());
        OkHttpClientUtils.getWithCallback(activity, "https://api.service.example/minfo/csinfo/reply/getMyComments.json", params,false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String result) throws JSONException {
                // Both the refresh and load-more indicators are stopped, since either action may
                // have started this request.
                mXRecyclerView.refreshComplete();
                mXRecyclerView.loadMoreComplete();
                loadMoreFailed = false;
                rlError.setVisibility(View.GONE);
                ServiceMyCommentBean replyBean = GsonUtil.getClass(result,ServiceMyCommentBean.class);
                totalPage = replyBean.getPageBean().getTotalPage();
                if(replyBean.getPageBean().getResultObj().size()>0){
                    rlError.setVisibility(View.GONE);
                    // Page 0 replaces the list and sends the android.service.myReplay broadcast,
                    // but only when that page has items. Later pages append to the list.
                    if (pageIndex == 0) {
                        Intent intent = new Intent();
                        intent.setAction("android.service.myReplay");
                        sendBroadcast(intent);
                        adapter.setData(replyBean.getPageBean().getResultObj());
                    } else {
                        adapter.addData(replyBean.getPageBean().getResultObj());

                    }
                }
                //判断是否还有更多回复
                if(totalPage == 0 ||pageIndex + 1 == totalPage){
                    if(totalPage == 0){
                        rlError.setVisibility(View.VISIBLE);
                        ivError.setImageResource(R.drawable.loan_empty);
                        tvError.setText("暂无此类回复");
                        tvReload.setVisibility(View.GONE);
                    }
                    mXRecyclerView.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onError(String error) {
                mXRecyclerView.refreshComplete();
                mXRecyclerView.loadMoreComplete();
                // Only a failed later page marks a retry. A failed page 0 leaves the flag false,
                // and the panel's reload button calls loadComments with the same pageIndex.
                loadMoreFailed = pageIndex > 0;
                // The error panel is shown on any failure, even when earlier pages are already in
                // the list.
                rlError.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.drawable.img_nocontent);
                tvError.setText("网络不稳定");
            }
        });
    }
}
