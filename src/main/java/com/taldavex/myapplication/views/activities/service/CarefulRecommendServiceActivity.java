/*
 * Shows one category of recommended articles as a paged, pull-to-refresh list under a banner
 * header, taking the category id and title from the launching intent. initView finds the views and
 * inflates the header. initData attaches the adapter and header and starts the banner and
 * first-page requests, and initListener wires reload, back, customer-service, item clicks and
 * paging. The paging state pageIndex, totalPage and loadMoreFailed is shared by the loading
 * listener and the loadArticles callbacks, which decide whether to replace or append items and
 * when to stop loading. Page entry and exit are reported to UACountUtil in onResume and onPause.
 */
package com.taldavex.myapplication.views.activities.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ServiceBannerAndTag;
import com.taldavex.myapplication.models.ServiceInfoBean;
import com.taldavex.myapplication.models.ServiceInfoQueryPageBean;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.views.activities.ServiceDetailActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.adapter.ServiceInfoAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 精选推荐更多内容页面
 */
public class CarefulRecommendServiceActivity extends BaseFragmentActivity {


    @InjectView(R.id.iv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_title_right)
    ImageView ivRight;
    @InjectView(R.id.service_recommend_recyclerview)
    XRecyclerView mXRecyclerView;
    @InjectView(R.id.rl_error)
    RelativeLayout rlError;
    @InjectView(R.id.iv_error)
    ImageView ivError;
    @InjectView(R.id.tv_error)
    TextView tvError;
    @InjectView(R.id.tv_reload)
    TextView tvReload;

    private Banner bannerView;

    private View headView = null;
    private Activity activity = null;
    private Context context = null;
    private ZXApplication app = null;
    private ServiceInfoAdapter adapter = null;
    /**
     * Replaced by the intent extra, which may be null. Every use goes through TextUtils.isEmpty,
     * so null and empty both mean no requests and no page events.
     */
    private String categoryId = "";//列表id
    private String categoryTitle = "";//标题
    /**
     * Zero-based page sent to the server. Page 0 replaces the list instead of appending to it.
     */
    private int pageIndex = 0;//当前第几页
    /**
     * Page count from the last successful response. It is 0 when the response had no page object,
     * which also ends paging.
     */
    private int totalPage = 0;//总页数
    /**
     * True when the last load-more request failed, so the next load-more asks for the same page again.
     */
    private boolean loadMoreFailed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_recommend;
    }

    @Override
    public void initView() {
        activity = this;
        context = this;
        app = (ZXApplication) activity.getApplication();
        if (getIntent() != null) {
            categoryId = getIntent().getStringExtra("categoryId");
            categoryTitle = getIntent().getStringExtra("categoryTitle");
            tvTitle.setText(categoryTitle);
        }
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_kefu));
        // Inflated without a parent so it can be passed to addHeaderView in initData. The banner
        // lives inside this header, so bannerView is only usable after this line.
        headView = LayoutInflater.from(activity).inflate(R.layout.headview_for_service_recommend, null);
        //获取轮播banner
        bannerView = (Banner) headView.findViewById(R.id.view_banner);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // The adapter is created here and dereferenced in initListener, so this method has to run
        // before initListener or setItemCallback fails on null.
        adapter = new ServiceInfoAdapter(activity);
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.addHeaderView(headView);
        if (!TextUtils.isEmpty(categoryId)) {
            loadBanner();       //加载banner
            loadArticles();     //加载精品列表
        }
    }

    @Override
    public void initOthers() {

    }

    @Override
    public void initListener() {
        /**
         * 失败尝试重新加载
         */
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current pageIndex, which is not reset. After a failed load-more
                // of page 2, this asks for page 2 again and appends it.
                if (!TextUtils.isEmpty(categoryId)) {
                    loadBanner();       //加载banner
                    loadArticles();     //加载精品列表
                }
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //埋点"点击专题落地页右上角客服按钮(10)"
                UACountUtil.trackEvent("1080141000000", "", "点击专题落地页右上角客服按钮(10)");
                // The tracking event is sent on every tap, but the web page only opens when the
                // application holds a non-empty card URL.
                if (!TextUtils.isEmpty(app.getCardUrl())) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", app.getCardUrl());
                    startActivity(intent);
                }
            }
        });
        adapter.setItemCallback(new RecyclerItemCallback<ServiceInfoBean, ServiceInfoAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ServiceInfoBean model, int tag, ServiceInfoAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                //埋点"进入文章详情(需要记录文章 id)(30)
                UACountUtil.trackEvent("1080143000000+" + model.getId(), "", "进入文章详情(需要记录文章 id)(30)");
                Intent intent;
                // Items flagged "Y" are advertisements and open as a web page. One with an empty
                // adveUrl does nothing beyond the tracking event above. Other items open the
                // article screen keyed by getId.
                if ("Y".equals(model.getAdve())){
                    if (!TextUtils.isEmpty(model.getAdveUrl())){
                        intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", model.getAdveUrl());
                    }else {
                        return;
                    }
                }else {
                    intent = new Intent(activity, ServiceDetailActivity.class);
                    intent.putExtra("articleId", model.getId());
                }
                startActivity(intent);
            }
        });
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Refresh always restarts at page 0 and re-enables load-more, which the last page
                // or an empty result may have turned off.
                pageIndex = 0;
                mXRecyclerView.setLoadingMoreEnabled(true);
                loadArticles();
            }

            @Override
            public void onLoadMore() {//加载更多
                // After a failed load-more, pageIndex already holds the failed page, so it is not
                // advanced. Example: page 2 fails and loadMoreFailed becomes true, so the next
                // pull asks for page 2 again. If that succeeds the flag clears, and the following
                // pull asks for page 3.
                if (!loadMoreFailed) {
                    pageIndex = pageIndex + 1;
                }
                loadArticles();
            }
        });
    }

    /**
     * -加载数据
     */
    private void loadArticles() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", "15");//默认15条数据每页
        map.put("choice", categoryId);
        OkHttpClientUtils.getWithCallback(activity, "https://api.app.example/minfo/csinfo/article/queryByChoice.json", map, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                // Both indicators are stopped whichever kind of request this answers. The footer
                // is reset to 0 here and set again below only on the last page.
                mXRecyclerView.refreshComplete();
                mXRecyclerView.loadMoreComplete();
                loadMoreFailed = false;
                rlError.setVisibility(View.GONE);
                adapter.setFooterLayout(0);
                ServiceInfoQueryPageBean bean = GsonUtil.fromJson(response, ServiceInfoQueryPageBean.class);
                totalPage = bean.getPageBean() != null ? bean.getPageBean().getTotalPage() : 0;
                // A page with no items leaves the adapter untouched, so the list keeps whatever it
                // showed before.
                if (bean.getPageBean() != null && bean.getPageBean().getResultObj() != null && bean.getPageBean().getResultObj().size() > 0) {
                    rlError.setVisibility(View.GONE);
                    // Page 0 replaces the list (first load, refresh, or reload from page 0); any
                    // later page is appended.
                    if (pageIndex == 0) {
                        adapter.setData(bean.getPageBean().getResultObj());
                    } else {
                        adapter.addData(bean.getPageBean().getResultObj());
                    }
                }
                // Paging stops on the last page or when totalPage is 0. Example: totalPage 3 and
                // pageIndex 2 give 2 + 1 == 3, so the end footer is shown and load-more is
                // disabled. With totalPage 0, load-more is disabled without the footer.
                if (totalPage == 0 || (pageIndex + 1) == totalPage) {
                    if (totalPage != 0)
                        adapter.setFooterLayout(R.layout.layout_service_list_lasttext);
                    mXRecyclerView.setLoadingMoreEnabled(false);
                }
            }
            @Override
            public void onError(String error) {
                // The loading indicators stop and the error view is shown. Items already in the
                // list stay where they are.
                mXRecyclerView.refreshComplete();
                mXRecyclerView.loadMoreComplete();
                // A failed page 0 needs no flag because onRefresh sets pageIndex to 0 itself. A
                // failed later page keeps pageIndex, so the next onLoadMore asks for it again.
                loadMoreFailed = pageIndex > 0;
                rlError.setVisibility(View.VISIBLE);//错误
                ivError.setImageResource(R.drawable.img_nocontent);
                tvError.setText("网络不稳定");
            }
        });
    }

    /**
     * -加载banner图片
     */
    private void loadBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        OkHttpClientUtils.getWithCallback(activity, "https://api.app.example/minfo/cspadve/adve/queryBannerList.json", map, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                ServiceBannerAndTag tag = GsonUtil.fromJson(response, ServiceBannerAndTag.class);
                showBanner(tag);
            }

            // A failed banner request is ignored, so the header keeps its previous state.
            @Override
            public void onError(String error) {

            }
        });
    }

    private void showBanner(ServiceBannerAndTag tag) {
        // A null result hides the banner. A null or empty list returns without touching
        // visibility, so the banner keeps whatever state it had.
        if (tag == null) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        final List<ProductMsgDetail> bannerList = tag.getBannerList();
        if (bannerList == null) {
            return;
        } else if (bannerList.size() == 0) {
            return;
        }
        // Banner height is the screen width divided by 3.125, truncated. Example: a 1080 px wide
        // screen gives 345 px.
        int windowWidth = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() / 3.125);
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, windowWidth));
        //图片加载器
        bannerView.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                //图片加载用。
                if (!TextUtils.isEmpty(path.toString()))
                    GlideUtils.loadImageWithPlaceholder(context, path.toString(), imageView);
            }
        });
        //点击事件
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //跳转
                ProductMsgDetail detail = bannerList.get(position);
                //埋点点击专题落地页 banner(20)
                UACountUtil.trackEvent("1080142000000+" + detail.getMarking() + "+" + detail.getId(), "", "点击专题落地页 banner(20)");
                WealthUtil.openProductDetail(context, detail);
            }
        });
        bannerView.setBannerStyle(1);
        bannerView.setIndicatorGravity(6);
        int bannerSize=bannerList.size();
        if (bannerSize==1){
            bannerView.isAutoPlay(false);//一张不需要轮播
        }
        //设置图片集合
        List<String> images = new ArrayList<>();
        for (int i = 0; i < bannerSize; i++) {
            ProductMsgDetail detailPro = bannerList.get(i);
            // The first null entry ends the method, so setImages and start are never reached and
            // the banner is not started with that list.
            if (detailPro == null) {
                return;
            }
            images.add(detailPro.getLogo());
        }
        bannerView.setImages(images);
        //设置轮播时间
        bannerView.setDelayTime(3000);
        bannerView.start();//开始轮播
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enter and leave events use the same label built from categoryId, so each onResume event
        // is paired with the onPause event that follows.
        if (!TextUtils.isEmpty(categoryId)) {
            //进入页面统计
            String uamLoginName = "精选专题页" + "+" + categoryId;
            UACountUtil.trackEvent("enter_page", uamLoginName, "精选专题");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(categoryId)) {
            //离开页面统计
            String uamLoginName = "精选专题页" + "+" + categoryId;
            UACountUtil.trackEvent("leave_page", uamLoginName, "精选专题");
        }
    }
}
