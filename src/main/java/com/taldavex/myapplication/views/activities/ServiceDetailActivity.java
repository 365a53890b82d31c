package com.taldavex.myapplication.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ServiceInfoBean;
import com.taldavex.myapplication.models.ServiceInfoQueryPageBean;
import com.taldavex.myapplication.models.bean.ServiceComment;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.adapter.ServiceCommentAdapter;
import com.taldavex.myapplication.views.adapter.ServiceRecommendReadAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanmevel.uamodule.util.UACountUtil;
import com.wangyal.util.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail of a service article ("articleId"): the article page, recommended reading, and its comments with their
 * replies; the user comments, replies to a comment or a reply, praises a comment and collects the article.
 * "isReplay" scrolls to the comments. A lanmevel://TabSelected link in the article hands "jumpPosition" back to
 * the service tab.
 */
public class ServiceDetailActivity extends BaseFragmentActivity {

    private static final String HOST = "https://api.service.example/minfo/csinfo/";

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.detail_recyclerview)
    XRecyclerView mXRecyclerView;
    @InjectView(R.id.et_comment)
    EditText etComment;
    @InjectView(R.id.tv_send)
    TextView tvSend;
    @InjectView(R.id.iv_collect)
    ImageView ivCollect;

    private TextView articleTitle;
    private TextView articleInfo;
    private WebView articleWeb;
    private View recommendLayout;
    private TextView commentCount;
    private ServiceCommentAdapter commentAdapter;
    private ServiceRecommendReadAdapter recommendAdapter;
    private String articleId = "";
    private boolean collected;
    /** The comment a reply goes to, and the reply it answers (null: a comment on the article). */
    private String replyCommentId;
    private String replyId;
    private int pageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    public void initView() {
        articleId = getIntent().getStringExtra("articleId");
        View headView = LayoutInflater.from(this).inflate(R.layout.headview_for_service_detail, null);
        articleTitle = (TextView) headView.findViewById(R.id.text_article_title);
        articleInfo = (TextView) headView.findViewById(R.id.text_article_info);
        articleWeb = (WebView) headView.findViewById(R.id.web_article);
        recommendLayout = headView.findViewById(R.id.ly_recommend);
        commentCount = (TextView) headView.findViewById(R.id.text_comment_count);
        RecyclerView recommendList = (RecyclerView) headView.findViewById(R.id.list_recommend);
        recommendList.setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter = new ServiceRecommendReadAdapter(this);
        recommendList.setAdapter(recommendAdapter);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new ServiceCommentAdapter(this);
        mXRecyclerView.setAdapter(commentAdapter);
        mXRecyclerView.addHeaderView(headView);
        articleWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("lanmevel".equalsIgnoreCase(uri.getScheme()) && "TabSelected".equals(uri.getHost())
                        && uri.getQueryParameter("tabNo") != null) {
                    setResult(RESULT_OK, new Intent().putExtra("jumpPosition", Integer.parseInt(uri.getQueryParameter("tabNo"))));
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        loadDetail();
        loadComments();
    }

    @Override
    public void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });
        recommendAdapter.setItemCallback(new RecyclerItemCallback<ServiceInfoBean, ServiceRecommendReadAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ServiceInfoBean model, int tag, ServiceRecommendReadAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                UACountUtil.trackEvent("1080160000000+" + model.getId() + "+" + position, "", "进入文章详情(16)");
                Intent intent = new Intent(ServiceDetailActivity.this, ServiceDetailActivity.class);
                intent.putExtra("articleId", model.getId());
                startActivity(intent);
            }
        });
        commentAdapter.setReplyClickListener(new ServiceCommentAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(ServiceComment comment) {
                startReply(comment.getId(), null, comment.getNickName());
            }
        });
        commentAdapter.setChildReplyClickListener(new ServiceCommentAdapter.ChildReplyClickListener() {
            @Override
            public void onChildReplyClick(ServiceComment.RepliesBean reply) {
                startReply(reply.getCommentId(), reply.getId(), reply.getNickName());
            }
        });
        commentAdapter.setPraiseListener(new ServiceCommentAdapter.PraiseListener() {
            @Override
            public void onPraise(int pos, ServiceComment comment, ImageView img) {
                if ("N".equals(comment.getHasPraise())) {
                    Map<String, String> params = new HashMap<>();
                    params.put("commentId", comment.getId());
                    OkHttpClientUtils.postWithCallback(ServiceDetailActivity.this, HOST + "praise/add.json", params, false, new DataResponseIsHaveInterface() {
                        @Override
                        public void onResponse(String response) {
                            pageIndex = 0;
                            mXRecyclerView.setLoadingMoreEnabled(true);
                            loadComments();
                        }

                        @Override
                        public void onError(String errorMessage) {
                        }
                    });
                }
            }
        });
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                mXRecyclerView.setLoadingMoreEnabled(true);
                loadDetail();
                loadComments();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadComments();
            }
        });
    }

    private void startReply(String commentId, String replyId, String nickName) {
        replyCommentId = commentId;
        this.replyId = replyId;
        etComment.setHint("回复 " + nickName);
        etComment.requestFocus();
    }

    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        OkHttpClientUtils.getWithCallback(this, HOST + "article/detail.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject article = new JSONObject(response).getJSONObject("article");
                tvTitle.setText(article.optString("title"));
                articleTitle.setText(article.optString("title"));
                articleInfo.setText(article.optString("gmtModify") + "  " + article.optString("browseTotal") + " 浏览");
                articleWeb.loadDataWithBaseURL(null, article.optString("content"), "text/html", "utf-8", null);
                collected = article.optBoolean("collect");
                ivCollect.setImageResource(collected ? R.drawable.ic_service_collect_sel : R.drawable.ic_service_collect);
                ServiceInfoQueryPageBean recommend = GsonUtil.fromJson(response, ServiceInfoQueryPageBean.class);
                List<ServiceInfoBean> reads = recommend.getPageBean() == null ? null : recommend.getPageBean().getResultObj();
                recommendLayout.setVisibility(reads == null || reads.isEmpty() ? View.GONE : View.VISIBLE);
                recommendAdapter.setData(reads);
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "15");
        OkHttpClientUtils.getWithCallback(this, HOST + "comment/queryPage.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                mXRecyclerView.refreshComplete();
                mXRecyclerView.loadMoreComplete();
                JSONObject pageBean = new JSONObject(response).getJSONObject("pageBean");
                List<ServiceComment> comments = new Gson().fromJson(pageBean.getJSONArray("resultObj").toString(),
                        new TypeToken<List<ServiceComment>>() {
                        }.getType());
                commentCount.setText("评论 " + pageBean.optInt("totalCount"));
                if (pageIndex == 0) {
                    commentAdapter.setData(comments);
                } else {
                    commentAdapter.addData(comments);
                }
                if (pageIndex + 1 >= pageBean.optInt("totalPage")) {
                    mXRecyclerView.setLoadingMoreEnabled(false);
                }
                if (pageIndex == 0 && getIntent().getBooleanExtra("isReplay", false)) {
                    mXRecyclerView.scrollToPosition(2);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mXRecyclerView.refreshComplete();
                mXRecyclerView.loadMoreComplete();
                if (pageIndex > 0) {
                    pageIndex--;
                }
            }
        });
    }

    private void sendComment() {
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show2(this, "请输入评论内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        String path;
        if (replyCommentId == null) {
            params.put("articleId", articleId);
            path = "comment/add.json";
        } else {
            params.put("commentId", replyCommentId);
            if (replyId != null) {
                params.put("replyId", replyId);
            }
            path = "reply/add.json";
        }
        OkHttpClientUtils.postWithCallback(this, HOST + path, params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) {
                etComment.setText("");
                etComment.setHint("写评论");
                replyCommentId = null;
                replyId = null;
                pageIndex = 0;
                mXRecyclerView.setLoadingMoreEnabled(true);
                loadComments();
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    private void toggleCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        OkHttpClientUtils.postWithCallback(this, HOST + (collected ? "collect/cancel.json" : "collect/add.json"), params, false,
                new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String response) {
                        collected = !collected;
                        ivCollect.setImageResource(collected ? R.drawable.ic_service_collect_sel : R.drawable.ic_service_collect);
                        ToastUtil.show2(ServiceDetailActivity.this, collected ? "收藏成功" : "已取消收藏");
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
    }
}
