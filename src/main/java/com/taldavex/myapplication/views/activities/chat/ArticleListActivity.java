/*
 * Shows the articles of one forum board, passed in the Intent as a BbsMenu, with one tab per child
 * menu, an advert slider and a pageable list. Selecting a tab stores its catalogId and calls
 * onRefresh, which reloads page 1 of the articles and the adverts. Pull-to-load-more fetches later
 * pages, and the refreshing flag tells the shared response callback whether to replace or append
 * rows. The autoSlideTask handler loop advances the advert ViewPager while the screen is resumed,
 * reading the views list that AdvertLoadCallback fills. Tapping an article fetches its details
 * before opening the reply screen.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.Article;
import com.taldavex.myapplication.models.bean.BbsMenu;
import com.taldavex.myapplication.models.bean.output.AdvertOutput;
import com.taldavex.myapplication.models.bean.output.ArticleListOutput;
import com.taldavex.myapplication.models.bean.output.ArticleOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.chat.adapter.AdvertViewPagerAdapter;
import com.taldavex.myapplication.views.activities.chat.adapter.ArticleListAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.view.XListView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.wangyal.view.CustomAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleListActivity extends BaseMainFActivity implements View.OnClickListener, XListView.IXListViewListener {

    @InjectView(R.id.center)
    TextView titleTextView;
    @InjectView(R.id.menu_layout)
    LinearLayout menuLayout;
    @InjectView(R.id.tv_no_data)
    TextView noDataTextView;
    @InjectView(R.id.xListView)
    XListView xListView;
    @InjectView(R.id.view_pager_layout)
    FrameLayout viewPagerLayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.slider_layout)
    SliderLayout sliderLayout;
    /**
     * Tab views, indexed the same as secondMenus; each tab's view id equals its index, and
     * selectMenu relies on that.
     */
    private ArrayList<TextView> menuViews;
    private int selectedIndex = -1;
    private BbsMenu menu;
    private List<BbsMenu.MenuSecond> secondMenus;
    private ZXApplication app;
    private List<Article> articles;
    private ArticleListAdapter adapter;
    /**
     * Set just before each request. It is true for refresh and false for load-more, and
     * loadArticles' callback reads it to decide whether to reset the list.
     */
    private boolean refreshing = true;
    private int currentPage = 1;
    private int catalogId;
    /**
     * Starts at 1 so load-more before any response reports that there is no more data; it is
     * replaced by every non-empty article response.
     */
    private int totalPages = 1;
    private Context context;
    private List<Advert> adverts;
    AdvertViewPagerAdapter advertAdapter;
    private Handler handler;
    /**
     * Package-visible so AdvertLoadCallback can fill it; it holds the advert pager's pages.
     */
    List<View> views = new ArrayList<>();
    private long sliderDuration = 5000;

    /**
     * Reposts itself every sliderDuration ms only while more than one advert page exists. Once
     * views has one page or fewer, the loop ends and starts again only from onResume.
     */
    Runnable autoSlideTask = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                Log.d("ArticleListActivity", "current item = " + viewPager.getCurrentItem());
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(this, sliderDuration);
            }
        }
    };

    @Override
    public void onPause() {
        // Removes the pending slide before pausing so the pager does not advance while the screen
        // is not visible.
        handler.removeCallbacks(autoSlideTask);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        handler.postDelayed(autoSlideTask, sliderDuration);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_list_activity;
    }

    @Override
    protected void initViews() {
        // Requires the "bbsMenu" extra; menu and secondMenus must be set before buildMenuTabs
        // runs.
        menu = (BbsMenu) getIntent().getSerializableExtra("bbsMenu");
        secondMenus = menu.getChildren();
        app = (ZXApplication) getApplication();
        context = this;

        titleTextView.setText(menu.getName());
        // buildMenuTabs ends by selecting tab 0, which already triggers the first article and
        // advert load.
        buildMenuTabs();
        loadAdverts();
        // The handler is created here, before onResume posts autoSlideTask to it.
        handler = new Handler();

        articles = new ArrayList<>();

        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one so that list position 1 maps to the first article; position 0
                // belongs to the list's header row.
                Article article = articles.get(position - 1);
                openArticle(article);
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // Loads page 1; the callback resets currentPage and swaps in a fresh adapter because
        // refreshing is true.
        loadArticles(1);
        loadAdverts();
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // Increments before the request. For example, with currentPage 2 and totalPages 3, page 3
        // is fetched and currentPage becomes 3; with both at 3, only the toast is shown and the
        // loading indicator is stopped.
        if (currentPage + 1 <= totalPages) {
            loadArticles(++currentPage);
        } else {
            ToastUtil.show2(this, "亲，没有更多数据了！");
            finishLoading();
        }
    }

    @Override
    public void onClick(View v) {
        selectMenu(v.getId());
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        closeWithAnimation();
    }

    @OnClick(R.id.goNext)
    public void onSearchClick() {
        Intent intent = new Intent(this, ArticleSearchActivity.class);
        intent.putExtra("bbsMenuId", menu.getId());
        startActivity(intent);
    }

    /**
     * Sizes tabs from the screen width: 4–6 tabs split the width evenly, while 3 or fewer and more
     * than 6 use one fifth of it. On a 1080 px screen, 4 tabs get 270 px each, 2 tabs get at least
     * 216 px, and 8 tabs get 216 px each, making the strip wider than the screen.
     */
    private void buildMenuTabs() {
        int size = secondMenus.size();
        int count = size;
        if (size > 6) count = 5;
        if (size <= 3) count = 5;
        menuViews = new ArrayList<>();
        int textWidth = getWindowManager().getDefaultDisplay().getWidth() / count;
        for (int i = 0; i < secondMenus.size(); i++) {
            TextView v = new TextView(this);
            v.setId(i);
            v.setText(secondMenus.get(i).getName());
            v.setTextSize(13);
            v.setTextColor(getResources().getColor(R.color.text_bbs_black));
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                v.setBackground(getResources().getDrawable(R.drawable.selector_white_whitedown));
            } else {
                v.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_white_whitedown));
            }
            v.setMinWidth(textWidth);
            v.setHeight(90);
            v.setPadding(10, 0, 10, 0);
            v.setGravity(Gravity.CENTER);
            v.setOnClickListener(this);
            menuViews.add(v);
            menuLayout.addView(v);
        }
        selectMenu(0);
    }

    /**
     * Colours the chosen tab, points catalogId at its child menu and refreshes the list; choosing
     * the already-selected tab refreshes again.
     */
    private void selectMenu(int id) {
        for (int i = 0; i < secondMenus.size(); i++) {
            TextView textView = menuViews.get(i);
            if (id == i) {
                textView.setTextColor(getResources().getColor(R.color.main_blue));
                // 加载文章
                BbsMenu.MenuSecond menu = secondMenus.get(i);
                catalogId = menu.getId();
                onRefresh();
                selectedIndex = id;
                // Sends an analytics event such as "article_12_34" for board 12, child menu 34.
                MobclickAgent.onEvent(this, "article_" + this.menu.getId() + "_" + menu.getId());
            } else {
                textView.setTextColor(getResources().getColor(R.color.text_bbs_black));
            }
        }
    }

    /**
     * Stops both the refresh and the load-more indicators whichever one started, then stamps the
     * refresh time.
     */
    private void finishLoading() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.getCurrentTime());
    }

    private void loadArticles(int page) {
        // Sends nothing while catalogId is still 0, that is, before any tab has set it.
        if (catalogId != 0) {
            boolean cache = false;
            // Only page 1 requests allow the cached response.
            if (page < 2) {
                cache = true;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("e.CatalogID", catalogId);
            params.put("curPage", page);
            HttpUtil.getBbs(this, "/zxbbs/getBbsArticleList.action", params, cache, new UpdateDataInterface() {
                @Override
                public void onDataUpdated(Object data) {
                    ArticleListOutput out = GsonUtil.fromJson(data.toString(), ArticleListOutput.class);
                    // An empty page, even one returned by load-more, hides the list and shows the
                    // no-data text.
                    if (out.getDataRows() == null || out.getDataRows().size() == 0) {
                        noDataTextView.setVisibility(View.VISIBLE);
                        xListView.setVisibility(View.GONE);
                    } else {
                        if (refreshing) {
                            currentPage = 1;
                            articles.clear();
                            // The adapter is given the articles list itself, so the addAll below
                            // followed by notifyDataSetChanged updates what is shown.
                            adapter = new ArticleListAdapter(ArticleListActivity.this, R.layout.article_list_item, articles);
                            xListView.setAdapter(adapter);
                        }
                        articles.addAll(out.getDataRows());
                        totalPages = out.getAllPage();
                        adapter.notifyDataSetChanged();
                        noDataTextView.setVisibility(View.GONE);
                        xListView.setVisibility(View.VISIBLE);
                    }
                    finishLoading();
                }
            });
        }
    }

    private void openArticle(Article article) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ID", article.getId());
        params.put("userId", Utility.getAccount(context).getUserId());
        // Passes true for the cache flag, as page-1 article requests do; the parsed news object is
        // passed to ArticleReplyListActivity under the "article" key.
        HttpUtil.getBbs(this, "/zxbbs/getNewsDetailsById.action", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                ArticleOutput out = GsonUtil.fromJson(data.toString(), ArticleOutput.class);
                Intent intent = new Intent(ArticleListActivity.this, ArticleReplyListActivity.class);
                intent.putExtra("article", out.getNews());
                startActivity(intent);
            }
        });
    }

    private void loadAdverts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("catalogId", catalogId);
        params.put("type", 5);
        // Passes false for the cache flag, unlike page-1 article requests. The query uses the
        // current catalogId, so it follows the selected tab.
        HttpUtil.getBbs(this, "/zxbbs/getAdvertisementInfo.action", params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                AdvertOutput out = GsonUtil.fromJson(data.toString(), AdvertOutput.class);
                if (out.getContent() != null && out.getContent().size() > 0) {
                    adverts = out.getContent();
                    sliderLayout.setVisibility(View.VISIBLE);
                    // Clears the old slides first so that each refresh does not stack duplicates.
                    sliderLayout.removeAllSliders();
                    for (int i = 0; i < adverts.size(); i++) {
                        // Final per-iteration copy so each slide's click handler opens its own
                        // advert.
                        final Advert advert = adverts.get(i);
                        TextSliderView textSliderView = new TextSliderView(ArticleListActivity.this);
                        textSliderView
                                .description(advert.getDesc1())
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .image(advert.getPicture())
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        CommonUtil.handleAdvertClick(ArticleListActivity.this, advert);
                                    }
                                });
                        sliderLayout.addSlider(textSliderView);
                    }
                    sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                    sliderLayout.setCustomAnimation(new CustomAnimation());
                    sliderLayout.setDuration(sliderDuration);
                    sliderLayout.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                } else {
                    // An empty or missing advert list hides the slider entirely.
                    sliderLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
