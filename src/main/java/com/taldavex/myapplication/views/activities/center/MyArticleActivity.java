/*
 * Shows the signed-in user's collected articles as a paged pull-to-refresh list and opens
 * whichever one is tapped. initViews requests page 1 and wires up the list. Before each request,
 * the XListView listener sets the shared refreshing flag, and the response handler reads it to
 * decide whether to replace the articles or append to them. currentPage and totalPages decide
 * whether a load-more request goes out at all. Every response, empty or not, ends in
 * finishRefresh, which stops the list's refresh and load-more indicators.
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
import java.util.Map;

public class MyArticleActivity extends BaseMainFActivity {
    @InjectView(R.id.center)
    TextView titleTextView;

    @InjectView(R.id.tv_no_data)
    TextView noDataTextView;

    @InjectView(R.id.xListView)
    XListView xListView;

    /**
     * Set as the screen title in initViews.
     */
    private String collectTitle = "我的收藏";
    private Context context;
    private ZXApplication app;
    private List<CommunityList> articles;
    private CommunityContentListViewAdapter adapter;

    /**
     * Starts true, so the response to the initial page-1 request takes the refresh path, which
     * resets paging and clears the list.
     */
    private boolean refreshing = true;
    /**
     * Last page asked for by load-more; it is raised before that request is sent and set back to 1
     * when a refresh returns data.
     */
    private int currentPage = 1;
    /**
     * Taken from getAllPage of the latest non-empty response. Until one arrives it stays 1, so
     * load-more only shows the no-more toast.
     */
    private int totalPages = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.my_article_activity_list;
    }

    @Override
    protected void initViews() {
        titleTextView.setText(collectTitle);
        app = (ZXApplication) getApplication();
        context = this;
        articles = new ArrayList<>();

        // The response handler calls adapter.setData, and adapter is only created below, so it
        // must exist by the time the handler runs.
        loadCollectList(1);

        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(listViewListener);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The reported position is offset by one: a tap at position 1 opens
                // articles.get(0).
                CommunityList article = articles.get(position - 1);
                openArticle(article);
            }
        });
        adapter = new CommunityContentListViewAdapter(context, true, "");
        xListView.setAdapter(adapter);
    }

    @OnClick(R.id.back)
    public void clickBack() {
        closeWithAnimation();
    }

    /**
     * 加载收藏文章列表
     */
    private void loadCollectList(int currentPage) {
        // The request carries the stored user's id and the requested page number.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", Utility.getUserInfo(context).getUserId());
        params.put("pageNo", currentPage);
        HttpUtil.sendRequest(this,
                "/zxbbs/community/getCollectList.action",
                params, true, new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object json) {
                        CommunityAllOutput output = GsonUtil.fromJson(json.toString(), CommunityAllOutput.class);
                        // A missing or empty page on a refresh, or with nothing listed yet, hides
                        // the list and shows the no-data text; articles keeps its current entries.
                        if (output.getBbsList() == null || output.getBbsList().size() == 0) {
                            if (refreshing || articles.isEmpty()) {
                                noDataTextView.setVisibility(View.VISIBLE);
                                xListView.setVisibility(View.GONE);
                            }
                        } else {
                            // On a refresh, paging restarts at 1 and the old entries are dropped
                            // before the new page is added; on load-more, the page is appended.
                            if (refreshing) {
                                MyArticleActivity.this.currentPage = 1;
                                articles.clear();
                            }
                            articles.addAll(output.getBbsList());
                            // Updated from every non-empty page, so a later response can raise or
                            // lower the limit that load-more checks.
                            totalPages = output.getAllPage();
                            adapter.setData(articles);
                            noDataTextView.setVisibility(View.GONE);
                            xListView.setVisibility(View.VISIBLE);
                        }
                        finishRefresh();
                    }
                });
    }

    /**
     * Stops both indicators whichever one started, then stamps the refresh time shown by the list.
     */
    private void finishRefresh() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.getCurrentTime());
    }

    private XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            refreshing = true;
            loadCollectList(1);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // Example: with currentPage 2 and totalPages 3, page 3 is requested and currentPage
            // becomes 3. The next load-more sees 4 > 3, shows the toast and stops the footer.
            if (currentPage + 1 <= totalPages) {
                loadCollectList(++currentPage);
            } else {
                ToastUtil.showToast(MyArticleActivity.this, "亲，没有更多数据了！");
                finishRefresh();
            }
        }
    };

    private void openArticle(CommunityList article) {
        // The detail screen receives only the article's id as bbsId, together with isMsgGet set to
        // 0.
        Intent intent = new Intent(context, newAskActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bbsId", article.getId());
        bundle.putInt("isMsgGet", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
