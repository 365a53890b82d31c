/*
 * Shows the user's collected articles as a paged, pull-to-refresh list under a fixed title.
 * initData attaches the adapter and requests page 0 at once. initListener wires reload, back,
 * paging and item clicks, and loadCollectList fills or extends the list from each response.
 * pageIndex, totalPage and loadMoreFailed are shared between the loading listener and the response
 * callbacks. They follow the same paging rules as the recommendation list, with an added empty
 * state when the server reports no pages.
 */
package com.taldavex.myapplication.views.activities.service;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ServiceInfoBean;
import com.taldavex.myapplication.models.ServiceInfoQueryPageBean;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.views.activities.ServiceDetailActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.adapter.ServiceInfoAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ServiceMyCollectActivity extends BaseFragmentActivity {

    @InjectView(R.id.iv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.service_collect_recyclerview)
    XRecyclerView mXRecyclerView;
    @InjectView(R.id.rl_error)
    RelativeLayout rlError;
    @InjectView(R.id.iv_error)
    ImageView ivError;
    @InjectView(R.id.tv_error)
    TextView tvError;
    @InjectView(R.id.tv_reload)
    TextView tvReload;

    private Activity activity = null;
    private ServiceInfoAdapter adapter = null;
    private int pageIndex = 0;//当前第几页
    private int totalPage = 0;//总页数
    /**
     * True when the last load-more request failed, so the next load-more asks for the same page again.
     */
    private boolean loadMoreFailed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_mycollect;
    }

    @Override
    public void initView() {
        activity = this;
        tvTitle.setText("我的收藏");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initOthers() {

    }

    @Override
    public void initData() {
        // Created here and used by setItemCallback in initListener, so this method has to run
        // first.
        adapter = new ServiceInfoAdapter(activity);
        mXRecyclerView.setAdapter(adapter);
        // Has no precondition: the first page is requested as soon as the adapter is attached.
        loadCollectList();
    }

    @Override
    public void initListener() {
        /**
         * 失败尝试重新加载
         */
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads with the current pageIndex, so after a failed load-more the same page is
                // requested and appended.
                loadCollectList();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                pageIndex = 0;
                mXRecyclerView.setLoadingMoreEnabled(true);
                loadCollectList();
            }

            @Override
            public void onLoadMore() {//加载更多
                // Keeps pageIndex on the failed page after an error, so the retry requests it
                // again rather than skipping it.
                if (!loadMoreFailed) {
                    pageIndex = pageIndex + 1;
                }
                loadCollectList();
            }
        });
        adapter.setItemCallback(new RecyclerItemCallback<ServiceInfoBean, ServiceInfoAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ServiceInfoBean model, int tag, ServiceInfoAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                //埋点"进入文章详情(需要记录文章 id)(10)
                UACountUtil.trackEvent("1080111010000+" + model.getId(), "", "进入文章详情(需要记录文章 id)(10)");
                Intent intent;
                if ("Y".equals(model.getAdve())) {
                    if (!TextUtils.isEmpty(model.getAdveUrl())) {
                        intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", model.getAdveUrl());
                    } else {
                        return;
                    }
                } else {
                    intent = new Intent(activity, ServiceDetailActivity.class);
                    // Collected items open the detail screen with getArticleId, not getId as on
                    // the recommendation list.
                    intent.putExtra("articleId", model.getArticleId());
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 加载收藏数据
     */
    private void loadCollectList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", "15");//默认15条数据每页
        OkHttpClientUtils.getWithCallback(activity, "https://api.app.example/minfo/csinfo/collect/getMyCollect.json", map, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {

                mXRecyclerView.refreshComplete();
                mXRecyclerView.loadMoreComplete();
                loadMoreFailed = false;
                rlError.setVisibility(View.GONE);
                adapter.setFooterLayout(0);
                ServiceInfoQueryPageBean bean = GsonUtil.fromJson(response, ServiceInfoQueryPageBean.class);
                totalPage = bean.getPageBean() != null ? bean.getPageBean().getTotalPage() : 0;
                if (bean.getPageBean() != null && bean.getPageBean().getResultObj() != null && bean.getPageBean().getResultObj().size() > 0) {
                    rlError.setVisibility(View.GONE);
                    // Page 0 replaces the list and later pages are appended. A page with no items
                    // leaves the list as it was.
                    if (pageIndex == 0) {
                        adapter.setData(bean.getPageBean().getResultObj());
                    } else {
                        adapter.addData(bean.getPageBean().getResultObj());
                    }
                }
                if (totalPage == 0 || (pageIndex + 1) == totalPage) {
                    // totalPage 0 means the server reports nothing collected. The error area then
                    // shows the empty-state image and text, and the reload button is hidden.
                    if (totalPage == 0) {
                        rlError.setVisibility(View.VISIBLE);//错误
                        ivError.setImageResource(R.drawable.loan_empty);
                        tvError.setText("暂无此类收藏");
                        tvReload.setVisibility(View.GONE);
                    }
                    // On a real last page, for example pageIndex 4 with totalPage 5, the end
                    // footer is shown instead. Both cases disable load-more.
                    if (totalPage != 0)
                        adapter.setFooterLayout(R.layout.layout_service_list_lasttext);
                    mXRecyclerView.setLoadingMoreEnabled(false);
                }

            }

            @Override
            public void onError(String error) {
                mXRecyclerView.refreshComplete();
                mXRecyclerView.loadMoreComplete();
                // Only a failed page above 0 sets the flag, because refresh resets pageIndex to 0
                // itself.
                loadMoreFailed = pageIndex > 0;
                rlError.setVisibility(View.VISIBLE);//错误
                ivError.setImageResource(R.drawable.img_nocontent);
                tvError.setText("网络不稳定");
            }
        });
    }

}
