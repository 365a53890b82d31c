/*
 * Shows one forum article's like count, its like and favorite state, and a paged list of its
 * replies, with actions to reply, like, favorite and go back. Loading runs as a chain: onRefresh
 * sets refreshing and fetches the article detail, whose callback updates the like and favorite
 * widgets and then requests reply page 1. That reply callback sees refreshing, so it rebuilds the
 * adapter over a cleared list before appending rows. onLoadMore asks for later pages only when no
 * refresh is pending; refreshing, currentPage and totalPages are the state these callbacks share.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Article;
import com.taldavex.myapplication.models.bean.ArticleReply;
import com.taldavex.myapplication.models.bean.output.ArticleOutput;
import com.taldavex.myapplication.models.bean.output.ArticleReplyOutput;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.BindMobileActivity;
import com.taldavex.myapplication.views.activities.WelcomActivity;
import com.taldavex.myapplication.views.activities.chat.adapter.ArticleReplyListAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.view.XListView;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleReplyListActivity extends BaseMainFActivity implements XListView.IXListViewListener {

    /**
     * Read for the phone-binding flag, and written with the return target, article id and parent
     * id before the binding screen opens.
     */
    private ZXApplication app;
    private Context context;


    @InjectView(R.id.center)
    TextView titleTextView;

    @InjectView(R.id.xListView)
    XListView xListView;
    /**
     * The one list the adapter wraps; loadReplies clears and refills it in place, so the current
     * adapter sees every appended page.
     */
    private List<ArticleReply> replies;


    /**
     * Starts as a bare id-only Article or as the one passed in the intent, and is replaced by the
     * server copy once the detail response has code 0; its id keys every request made here.
     */
    private Article article;

    @InjectView(R.id.zan_iv)
    ImageView zanImageView;

    @InjectView(R.id.zan_tv)
    TextView zanTextView;

    @InjectView(R.id.collection_iv)
    ImageView collectionImageView;


    private String titleText = "详情";
    /**
     * Starts true, so the first response from initViews rebuilds the adapter. It stays true from
     * onRefresh until the page-1 reply response arrives.
     */
    private boolean refreshing = true;
    /**
     * Pages are 1-based and totalPages comes from each reply response; with 3 pages, loading more
     * asks for page 2, then page 3, then shows the no-more toast.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    private ArticleReplyListAdapter replyAdapter;

    private int tacticId;// 攻略的Id
    /**
     * Set from the isBack extra; together with a non-zero tacticId it makes back open
     * WelcomActivity instead of only closing.
     */
    private boolean fromBack;


    @Override
    protected void initViews() {

        app=(ZXApplication)getApplication();
        context=this;

        // A non-zero tacticId takes precedence over an article extra; in that case only the id is
        // known until the detail loads, so the widgets show the detail response's values.
        tacticId = getIntent().getIntExtra("tacticId", 0);
        fromBack = getIntent().getBooleanExtra("isBack", false);
        if (tacticId != 0) {
            article = new Article();
            article.setId(tacticId);
        } else {
            article = (Article) getIntent().getSerializableExtra("article");
        }

        replies=new ArrayList<ArticleReply>();



        // Both pull gestures call back into onRefresh and onLoadMore on this activity.
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);

        titleTextView.setText(titleText);

        // The first load goes through the same detail-then-replies chain that a pull-to-refresh
        // uses.
        onRefresh();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_reply_activity;
    }


    @OnClick(R.id.back)
    public void onBackClick(){
        handleBack();
    }

    /**
     * 回复帖子
     */
    @OnClick(R.id.layout_reply)
    public void onReplyClick() {
        // With a bound phone this opens the reply editor with pId 0. Otherwise it records this
        // screen, the article id and pId 0 in the application object and opens BindMobileActivity
        // with canuse false.
        Intent intent = new Intent();
        //判断是否绑定手机
        if (app.isBindMobile()){
            intent.setClass(this, ArticleReplyActivity.class);
            intent.putExtra("article", article);
            intent.putExtra("pId", 0);
        }else{
            app.setBindMobileFrom("ArticleReplyListActivity");
            app.setBbsId(article.getId());
            app.setpId(0);
            intent.setClass(this, BindMobileActivity.class);
            intent.putExtra("canuse", false);
        }
        startActivity(intent);
    }

    /**
     * 赞
     */
    @OnClick(R.id.zan_ll)
    public void onZanClick(){
      // 添加点赞
        HashMap<String,Object> params=new HashMap<>();
        // Sends the account's user id and the article id. The response message is toasted whatever
        // its code.
        params.put("userId", Utility.getAccount(context).getUserId());
        params.put("newsId",article.getId());

        HttpUtil.getBbs(this, "/zxbbs/addToGoodNews.action", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                BaseTowOutput goodNewsOutput= GsonUtil.fromJson(data.toString(),BaseTowOutput.class);
                ToastUtil.show2(ArticleReplyListActivity.this, goodNewsOutput.getMsg());
                // On code 0 the icon turns gold and the local count goes up by one, e.g. 12
                // becomes 13, without reading the count back from the server.
                if(goodNewsOutput.getCode()==0){
                    zanImageView.setImageResource(R.drawable.ic_zan_gold);
                    int pCount=article.getPraise();
                    article.setPraise(pCount+1);
                    zanTextView.setText(article.getPraise()+"");
                }
            }
        });

    }

    /**
     * 收藏
     */
    @OnClick(R.id.collection_ll)
    public void onCollectionClick(){
        //判断是否绑定手机
        if (app.isBindMobile()){

            // The toggle follows the locally known hadFavorite flag: set means confirm and then
            // remove, unset means add straight away.
            if(article.isHadFavorite()){
                AlertDialogUtil.getInstance().showDeprecatedDoubleDialog(this, "提示", "真的要取消收藏吗？", new AlertDialogDoubleInterface() {
                    @Override
                    public void onPositive(Object data) {
                        ///取消收藏
                        HashMap<String,Object> params=new HashMap<>();
                        // This request uses the keys user_id and articleID, not the userId and
                        // newsId the like request sends.
                        params.put("user_id", Utility.getAccount(context).getUserId());
                        params.put("articleID",article.getId());
                        HttpUtil.getBbs(ArticleReplyListActivity.this, "/zxbbs/delFromFavorite.action", params, true, new UpdateDataInterface() {
                            @Override
                            public void onDataUpdated(Object data) {
                                BaseTowOutput favoriteOutput= GsonUtil.fromJson(data.toString(),BaseTowOutput.class);
                                ToastUtil.show2(ArticleReplyListActivity.this, favoriteOutput.getMsg());

                                // Only code 0 changes the flag and the icon; on any other code
                                // both keep their previous state, so the next tap tries the same
                                // action again.
                                if(favoriteOutput.getCode()==0){
                                    article.setHadFavorite(false);
                                    collectionImageView.setImageResource(R.drawable.ic_collection_grey);
                                }
                            }
                        });
                    }

                    @Override
                    public void onNegative(Object data) {

                    }
                });
            }else{
                // 添加收藏
                HashMap<String,Object> params=new HashMap<>();
                params.put("user_id", Utility.getAccount(context).getUserId());
                params.put("articleID",article.getId());
                HttpUtil.getBbs(this, "/zxbbs/addToFavorite.action", params, true, new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object data) {
                        BaseTowOutput favoriteOutput= GsonUtil.fromJson(data.toString(),BaseTowOutput.class);
                        ToastUtil.show2(ArticleReplyListActivity.this, favoriteOutput.getMsg());

                        if(favoriteOutput.getCode()==0){
                            article.setHadFavorite(true);
                            collectionImageView.setImageResource(R.drawable.ic_collection_gold);
                        }
                    }
                });
            }

        }else{
            //没有绑定手机
            Intent intent = new Intent();
            // This is the same hand-off as the unbound branch of onReplyClick, recording pId 0
            // before BindMobileActivity opens.
            app.setBindMobileFrom("ArticleReplyListActivity");
            app.setBbsId(article.getId());
            app.setpId(0);
            intent.setClass(this, BindMobileActivity.class);
            intent.putExtra("canuse", false);
            startActivity(intent);
        }
    }

    @OnClick(R.id.share_ll)
    public void onShareClick(){
    }


    @Override
    public void onRefresh() {
        // Marks the next reply response as page 1 so that it replaces the list rather than
        // appending to it; replies are only requested after the article detail has arrived.
        refreshing = true;
        loadArticleDetail();

    }

    @Override
    public void onLoadMore() {
        // A refresh still awaiting its response keeps the list; the next page waits until it lands.
        if (refreshing) {
            xListView.stopLoadMore();
            return;
        }
        refreshing = false;
        // 判断数据是否加载完成
        if (currentPage + 1 <= totalPages) {

            // currentPage is advanced before the request so that the page sent is the one being
            // asked for.
            currentPage = currentPage + 1;
            loadReplies(article.getId(), currentPage);
        } else {
            ToastUtil.show2(this, "亲，没有更多数据了！");
            finishLoading();
        }

    }


    /**
     * Stops both the refresh and load-more indicators, whichever one started, and stamps the
     * header's last-refresh time; it runs after every reply response and when no pages are left.
     */
    private void finishLoading(){
        // 刷新和加载完成后调用的函数
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.getCurrentTime());
    }


    /**
     * 加载回复列表
     *
     * @param atricleId
     * @param curPage
     */
    protected void loadReplies(int atricleId, int curPage) {

        // 加载文章的回复列表
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleID", atricleId);
        params.put("curPage", curPage);
        HttpUtil.getBbs(this, "/zxbbs/getCommentList.action", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                ArticleReplyOutput replyOutput = (new Gson()).fromJson(data.toString(), ArticleReplyOutput.class);
                // On a refresh the page counter goes back to 1 and a fresh adapter is set over the
                // cleared list before rows are added; later pages append to the same list.
                if (refreshing) {
                    currentPage = 1;
                    replies.clear();
                    // The adapter also receives article, so rebuilding it picks up whichever
                    // article object is current at that moment.
                    replyAdapter = new ArticleReplyListAdapter(ArticleReplyListActivity.this, article, replies);
                    xListView.setAdapter(replyAdapter);
                    refreshing = false;
                }
                replies.addAll(replyOutput.getDataRows());
                // totalPages is overwritten from every response, so a later page can change the
                // limit onLoadMore checks.
                totalPages = replyOutput.getAllPage();
                replyAdapter.notifyDataSetChanged();

                finishLoading();
            }
        });
    }


    private void loadArticleDetail(){
        HashMap<String, Object> params = new HashMap<>();
        // The user id is sent so that the response carries whether this user has already liked or
        // favorited the article.
        params.put("ID", article.getId());
        params.put("userId", Utility.getAccount(context).getUserId());
        HttpUtil.getBbs(this, "/zxbbs/getNewsDetailsById.action", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                ArticleOutput articleOutput = GsonUtil.fromJson(data.toString(), ArticleOutput.class);
                // On a non-zero code the previous article object is kept and still drives the
                // widgets and the reply request; only a null article stops the chain, and then no
                // reply request is sent.
                if (articleOutput.getCode() == 0) {
                    article = articleOutput.getNews();
                }
                if (article != null) {
                    zanTextView.setText(article.getPraise() + "");
                    zanImageView.setImageResource((article.isHadGoodNews()) ? R.drawable.ic_zan_gold : R.drawable.ic_zan_grey);
                    collectionImageView.setImageResource(article.isHadFavorite() ? R.drawable.ic_collection_gold : R.drawable.ic_collection_grey);
                    loadReplies(article.getId(), 1);
                }
            }
        });
    }



    /**
     * 带有 flag 时重新请求回复列表
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads only when the new intent carries flag true. refreshing is set first so that page
        // 1 replaces the current list; the article detail is not fetched again on this path.
        if(intent!=null){
            boolean fromLogin =intent.getBooleanExtra("flag",false);
            if(fromLogin){
                refreshing=true;
                loadReplies(article.getId(),1);
            }
        }
        Log.d("ArticleRepliesActivity", "onNewIntent");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first key-down of a held back key is handled, and returning true stops the
        // default back handling from also finishing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void handleBack(){
        // Opened by a tacticId with isBack set, back starts WelcomActivity and then finishes this
        // screen; in every other case the screen closes with the base class animation.
        if (tacticId != 0 && fromBack) {
            startActivity(new Intent(ArticleReplyListActivity.this, WelcomActivity.class));
            ArticleReplyListActivity.this.finish();
        } else {
            closeWithAnimation();
        }
    }


}
