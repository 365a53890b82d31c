/*
 * Shows a discussion board's sub-sections as a row of tabs, with the selected section's articles
 * in a paged pull-to-refresh list headed by adverts. Startup reads the board from the intent,
 * builds the tabs and requests the adverts. Only when the advert reply arrives is the first tab
 * selected, which loads page 1, so the adapter is built after the advert list is set. Pull-down
 * reloads page 1 and replaces the list, while pull-up fetches the next page and appends it; both
 * share the refreshing flag, currentPage and totalPages with the request callback. Tapping an
 * article fetches its details and opens the reply list.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.Article;
import com.taldavex.myapplication.models.bean.BbsMenu;
import com.taldavex.myapplication.models.bean.output.AdvertOutput;
import com.taldavex.myapplication.models.bean.output.ArticleListOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.chat.adapter.ArticleListAdapter2;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题讨论圈文章列表，以ListView的方式呈现定制的头部广告位
 */
public class ArticleListActivity2 extends BaseMainFActivity implements
        View.OnClickListener, XListView.IXListViewListener {
    @InjectView(R.id.center)
    TextView titleTextView;// 顶部标题TextView

    @InjectView(R.id.menu_layout)
    LinearLayout menuLayout;// 栏目菜单布局框

    /**
     * One tab view per menu item, in the same order as menuItems, so index i in both lists refers
     * to the same section.
     */
    private ArrayList<TextView> menuViews;

    @InjectView(R.id.tv_no_data)
    TextView noDataTextView;

    @InjectView(R.id.xListView)
    XListView xListView;// 下拉刷新+上拉加载更多的XListView

    private ZXApplication application;

    private BbsMenu menu;// 上个页面点过来的时候传入的子栏目对象
    private List<BbsMenu.MenuSecond> menuItems;
    // 当前选中菜单项的标识（下标）
    private int selectedMenu = -1;
    // 当前显示的文章集合
    private List<Article> articles;

    /**
     * True while the pending article request should replace the list (pull-down or tab change),
     * false when it should append a further page; the request callback reads it when the reply
     * arrives.
     */
    private boolean refreshing = true;// [下拉/上拉]刷新
    private ArticleListAdapter2 articleAdapter;// 文章列表适配器

    /**
     * Highest page loaded so far: onLoadMore advances it before requesting, and a refresh reply
     * resets it to 1.
     */
    private int currentPage = 1;// 当前页号码，默认为第1页
    /**
     * Taken from each reply's page count; onLoadMore compares against it to decide whether another
     * page exists.
     */
    private int totalPages = 1;// 总页数，默认为1页
    private Handler handler;// 消息处理

    private List<Advert> adverts;// 该页面的广告位数据集合
    private List<Drawable> defaultAdImages;//默认广告位背景的数据集合

    /**
     * Zero until a tab is selected, and loadArticles sends nothing while it is zero, so pull
     * gestures made before the advert reply arrives issue no request.
     */
    private int catalogId;//默认展示的栏目，首次载入页面或点击菜单项的时候会及时更新为该菜单子项的id
    private List<View> adViews = new ArrayList<View>();//滚动广告位的图片

    private long adIntervalMillis = 5 * 1000;//广告图片播放频率5000ms

    /**
     * Reposts itself every adIntervalMillis as long as more than one advert view exists; with zero
     * or one view the chain stops after this run.
     */
    Runnable adRotateTask = new Runnable() {
        @Override
        public void run() {
            if (adViews.size() > 1) {
                handler.postDelayed(this, adIntervalMillis);
            }
        }
    };

    @Override
    public void onPause() {// 停止轮播广告
        // Removed before pausing so the repost chain stops in the background and the post made by
        // onResume does not run alongside an older one.
        handler.removeCallbacks(adRotateTask);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {// 启动轮播广告
        handler.postDelayed(adRotateTask, adIntervalMillis);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void initViews() {
        // The previous screen must pass a BbsMenu under the key bbsMenu, and its children become
        // the tabs.
        menu = (BbsMenu) getIntent().getSerializableExtra("bbsMenu");
        menuItems = menu.getChildren();

        application = (ZXApplication) getApplication();

        titleTextView.setText(menu.getName());
        initMenu();

        handler = new Handler();
        articles = new ArrayList<Article>();

        // 默认启用下拉、上拉效果
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);

        // 重写onRefresh()和onLoadMore()接口方法
        xListView.setXListViewListener(this);

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions are offset by one relative to articles, so tapping position 1 opens
                // articles.get(0).
                Article article = articles.get(position - 1);
                openArticleDetail(article);
            }
        });

    }

    /**
     * 下拉刷新的时候自动更新数据
     **/
    @Override
    public void onRefresh() {
        refreshing = true;
        // The page counter field itself is reset to 1 only when the reply arrives.
        loadArticles(1);
    }

    // 上拉加载更多的时候自动更新数据
    @Override
    public void onLoadMore() {
        refreshing = false;
        // Example: with currentPage 2 and totalPages 3 this loads page 3; the next pull finds 4 >
        // 3, shows the no-more-data toast and only stops the list animations.
        if (currentPage + 1 <= totalPages) {
            currentPage++;
            loadArticles(currentPage);
        } else {
            ToastUtil.show2(this, "亲，没有更多数据了！");
            onLoadFinished();
        }
    }

    @Override
    public void onClick(View v) {
        int currentViewId = v.getId();
        // 菜单项的id即其下标
        selectMenu(currentViewId);
    }

    @OnClick({R.id.back})
    public void clickBack() {
        this.closeWithAnimation();
    }

    /**
     * 该方法的作用：初始化菜单界面
     **/
    private void initMenu() {

        menuViews = new ArrayList<TextView>();

        int screenWidth = this.getWindowManager().getDefaultDisplay()
                .getWidth();
        // Each tab is at least a fifth of the screen wide, for example 216 pixels on a 1080-pixel
        // screen, so about five tabs fill the row.
        int viewWidth = screenWidth / 5;

        for (int i = 0; i < menuItems.size(); i++) {
            TextView textView = new TextView(this);
            // Ids 0..n-1 let onClick pass the view id straight to selectMenu as an index.
            textView.setId(i);
            textView.setText(menuItems.get(i).getName());
            textView.setTextSize(13);
            textView.setTextColor(getResources().getColor(
                    R.color.text_bbs_black));
            textView.setBackground(getResources().getDrawable(
                    R.drawable.selector_white_whitedown));
            textView.setMinWidth(viewWidth);
            textView.setHeight(90);
            textView.setPadding(10, 0, 10, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(this);
            menuViews.add(textView);

            menuLayout.addView(textView);
        }

        // Articles are not requested here; the advert reply selects the first tab, which starts
        // the first article load.
        loadAdverts();//初始化动态广告位
    }

    /**
     * 该方法的作用：改变当前选中的菜单项
     **/
    private void selectMenu(int id) {
        // Recolours every tab and highlights only the one whose index matches id; an id outside
        // the range greys all tabs and loads nothing.
        for (int i = 0; i < menuItems.size(); i++) {
            TextView textView = menuViews.get(i);

            if (id == i) {
                textView.setTextColor(getResources().getColor(
                        R.color.main_blue));
                BbsMenu.MenuSecond second = menuItems.get(i);
                ToastUtil.show2(this, "当前选择==" + second.getId());
                // catalogId must be set before onRefresh, because loadArticles reads it to choose
                // the section and returns early while it is 0.
                catalogId = second.getId();

                onRefresh();

                selectedMenu = id;
            } else {
                textView.setTextColor(getResources().getColor(
                        R.color.text_bbs_black));
            }
        }
    }

    /*
     * 完成[下拉/上拉]刷新
     */
    private void onLoadFinished() {
        // Stops both the header and the footer animations, since this runs after either kind of
        // load.
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.getCurrentTime());
    }

    /**
     * 根据分页参数向服务器端请求服务
     *
     * @param currentPage 当前欲显示的页号，1即首页，2为第2页
     **/
    private void loadArticles(int currentPage) {
        if (catalogId == 0) {
            return;
        }

        // Only the first page passes true as HttpUtil's loading argument; later pages pass false.
        boolean loading = currentPage < 2;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("e.CatalogID", catalogId);
        params.put("curPage", currentPage);

        HttpUtil.getBbs(this, "/zxbbs/getBbsArticleList.action",
                params, loading, new UpdateDataInterface() {

                    @Override
                    public void onDataUpdated(Object result) {
                        ArticleListOutput output = new Gson().fromJson(result.toString(),
                                ArticleListOutput.class);

                        // A refresh replaces the list: the counter goes back to 1, articles is
                        // emptied and a new adapter is built over the current adverts and the
                        // shared articles list, which later appends reuse.
                        if (refreshing) {
                            ArticleListActivity2.this.currentPage = 1;
                            articles.clear();

                            articleAdapter = new ArticleListAdapter2(ArticleListActivity2.this, adverts, articles);
                            xListView.setAdapter(articleAdapter);
                        }
                        // A reply without rows leaves the list unchanged but still updates the
                        // page count.
                        if (output.getDataRows() != null)
                            articles.addAll(output.getDataRows());
                        totalPages = output.getAllPage();
                        articleAdapter.notifyDataSetChanged();

                        int rowCount = 0;
                        if (output.getDataRows() != null)
                            rowCount = output.getDataRows().size();

                        onLoadFinished();
                    }

                });

    }

    /**
     * 打开一篇文章
     *
     * @param article 被打开的文章对象
     **/
    private void openArticleDetail(Article article) {
        boolean loading = true;
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Fetches the full article by id instead of passing on the list item, then opens the reply
        // list with the parsed news object.
        params.put("ID", article.getId());

        HttpUtil.getBbs(this, "/zxbbs/getNewsDetailsById.action",
                params, loading, new UpdateDataInterface() {

                    @Override
                    public void onDataUpdated(Object result) {
                        try {
                            JSONObject object = new JSONObject(result.toString());
                            // 获取文章详情
                            Article article = new Gson().fromJson(
                                    object.getJSONObject("news").toString(), Article.class);

                            Intent intent = new Intent(ArticleListActivity2.this,
                                    ArticleReplyListActivity.class);
                            intent.putExtra("article", article);
                            ArticleListActivity2.this.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 该方法的作用：加载广告位数据
     **/
    private void loadAdverts() {
        // Five bundled fallback advert images are loaded into defaultAdImages before the request
        // is sent.
        defaultAdImages = new ArrayList<>();
        defaultAdImages.add(getResources().getDrawable(R.drawable.default_ad_1));
        defaultAdImages.add(getResources().getDrawable(R.drawable.default_ad_2));
        defaultAdImages.add(getResources().getDrawable(R.drawable.default_ad_3));
        defaultAdImages.add(getResources().getDrawable(R.drawable.default_ad_4));
        defaultAdImages.add(getResources().getDrawable(R.drawable.default_ad_5));

        HttpUtil.getBbs(this, "/zxbbs/getAdvertisementInfo.action"
                , (HashMap<String, Object>) null, false, new UpdateDataInterface() {

                    @Override
                    public void onDataUpdated(Object result) {
                        adverts = new ArrayList<Advert>();
                        AdvertOutput output = new Gson().fromJson(result.toString(), AdvertOutput.class);
                        // The reply's content list replaces the empty list created just above, and
                        // selecting tab 0 then starts the first article refresh with adverts
                        // already set.
                        adverts = output.getContent();
                        selectMenu(0);
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_list_activity;
    }
}
