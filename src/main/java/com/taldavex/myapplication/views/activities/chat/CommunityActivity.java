/*
 * Shows a community screen with a notice strip, an image slider filled from the server, an advert
 * image and four column entries. initViews sizes the advert and slider areas to a 15 by 7 shape,
 * starts the notice and slider requests and hooks pull-to-refresh to repeat both. HttpUtil
 * callbacks store the results in noticeAdvert and adverts, which the click handlers later read.
 * onResume and onPause start and stop autoSlideTask on the shared handler and report each
 * transition to the two analytics agents.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.BbsMenu;
import com.taldavex.myapplication.models.bean.output.AdvertOneOutput;
import com.taldavex.myapplication.models.bean.output.AdvertOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.pulltorefreshview.PullToRefreshView;
import com.wangyal.util.GsonUtil;
import com.wangyal.view.CustomAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 信用社区
 */
public class CommunityActivity extends BaseFActivity {
    @InjectView(R.id.ll_notice)
    LinearLayout noticeLL;
    @InjectView(R.id.tv_notice)
    TextView noticeTV;
    @InjectView(R.id.img_advert)
    ImageView advertImageView;
    @InjectView(R.id.main_pull_refresh_view)
    PullToRefreshView mPullToRefreshView;
    @InjectView(R.id.view_pager_layout)
    FrameLayout viewPagerLayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.slider_layout)
    SliderLayout sliderLayout;
    /**
     * autoSlideTask advances the pager only while this list holds more than one view.
     */
    private List<View> sliderViews = new ArrayList<View>();
    /**
     * Lets the anonymous listeners and callbacks below reach the activity, since this inside them
     * refers to the inner object.
     */
    private Activity activity = this;
    /**
     * Created in initViews and shared by autoSlideTask, onResume and onPause.
     */
    private Handler handler;
    /**
     * In milliseconds; it serves both as the auto-slide interval and as the slider's own duration.
     */
    private long slideDelay = 3000;
    // Advances the pager periodically while there is more than one page
    Runnable autoSlideTask = new Runnable() {

        // Posts itself again after each step, so a single post from onResume keeps it running
        // until onPause removes it or the list has one view or fewer.
        public void run() {
            if (sliderViews.size() > 1) {
                Log.d("CommunityActivity", "current item = " + viewPager.getCurrentItem());
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(this, slideDelay);
            }
        }
    };
    /**
     * clickAdvert opens advert, and clickNotice opens noticeAdvert, which loadNoticeAd fills.
     */
    private Advert advert, noticeAdvert;
    private List<Advert> adverts;

    @Override
    protected int getLayoutId() {
        return R.layout.channel_community_activity;
    }

    @Override
    protected void initViews() {
        // Only pulling the header is used; loading more at the bottom is switched off.
        mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
        mPullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(final PullToRefreshView view) {
                // Both requests are restarted, and the refresh is marked complete after a fixed
                // 1000 ms whether or not their responses have arrived.
                loadNoticeAd();
                loadSliderAds();
                mPullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshView.onHeaderRefreshComplete("上次更新时间:"
                                + DateUtil.getCurrentTime());
                    }
                }, 1000);
            }
        });
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Integer division comes first, so a 1080 px wide screen gives 1080 / 15 = 72, times 7 =
        // 504 px, while 1000 px gives 66 * 7 = 462 rather than 466.
        int height = (screenWidth / 15) * 7;
        advertImageView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        loadNoticeAd();
        handler = new Handler();

        loadSliderAds();

        // Sets the last-update label for the first load, before any pull has happened.
        mPullToRefreshView.onHeaderRefreshComplete("上次更新时间:" + DateUtil.getCurrentTime());

    }

    @OnClick({R.id.img_advert})
    public void clickAdvert() {
        // While no advert is set for the top image, a tap on it opens nothing.
        if (advert != null) {
            CommonUtil.openAdvert(this, advert);
        }
    }

    @OnClick({R.id.ll_notice})
    public void clickNotice() {
        // loadNoticeAd hides this strip when the response carries no advert, and otherwise shows
        // the advert that is opened here.
        CommonUtil.openAdvert(this, noticeAdvert);
    }

    @OnClick({R.id.ll_s_ww})
    public void clickLl1() {
        // Each of the four column rows maps to an index from 0 to 3 that openColumn decides on.
        openColumn(0);
    }

    @OnClick({R.id.ll_s_bkgl})
    public void clickLl2() {
        openColumn(1);
    }

    @OnClick({R.id.ll_s_dkrm})
    public void clickLl3() {
        openColumn(2);
    }

    @OnClick({R.id.ll_s_zx})
    public void clickLl4() {
        openColumn(3);
    }

    @Override
    public void onPause() {
        // Stops the self-reposting slide task while the screen is hidden; onResume posts it again.
        handler.removeCallbacks(autoSlideTask);
        super.onPause();
        MobclickAgent.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    public void onResume() {
        handler.postDelayed(autoSlideTask, slideDelay);
        super.onResume();
        MobclickAgent.onResume(this);
        TCAgent.onResume(this);
    }

    private void loadNoticeAd() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // The ad type is sent as a request parameter, and the response is parsed as a single
        // advert.
        paramsMap.put("e.adType", 22);
        HttpUtil.request(this, "/zxbbs/getAdImg.action", paramsMap, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(final Object response) {
                AdvertOneOutput advertOutput = GsonUtil.fromJson(response.toString(), AdvertOneOutput.class);
                noticeAdvert = advertOutput.getContent();
                // The strip's visibility follows the response on each load, so a later refresh can
                // hide it again or bring it back.
                if (noticeAdvert != null) {
                    noticeLL.setVisibility(View.VISIBLE);
                    noticeTV.setText(noticeAdvert.getDesc1());
                } else
                    noticeLL.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Index 0 opens the post list screen directly. Indexes 1 to 3 are logged as events such as
     * article_2 and sent to the server as pid, and the article list opens only if the returned
     * menu has children; for example clickLl3 sends pid 2.
     */
    private void openColumn( final int position) {
        if (position > 0) {
            MobclickAgent.onEvent(activity, "article_" + position);
            TCAgent.onEvent(activity, "article_" + position);
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("type", "p");
            paramsMap.put("pid", position);
            HttpUtil.request(this, "/zxbbs/getDataByPidAndType.action", paramsMap, true, new UpdateDataInterface() {
                @Override
                public void onDataUpdated(final Object response) {
                    BbsMenu bbsMenu = GsonUtil.fromJson(response.toString(), BbsMenu.class);
                    // A null or empty children list only writes a log line and opens nothing.
                    if (bbsMenu.getChildren() != null && bbsMenu.getChildren().size() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(activity, ArticleListActivity.class);
                        intent.putExtra("bbsMenu", bbsMenu);
                        startActivity(intent);
                    } else
                        //这么类目下面没有子类目，说明不是文章类的
                        Log.d("CommunityActivity", "这么类目下面没有子类目，说明不是文章类的");

                }
            });
        } else {
            MobclickAgent.onEvent(activity, "PostAskListActivity");
            TCAgent.onEvent(activity, "PostAskListActivity");
            Intent intent = new Intent(this, PostAskListActivity.class);
            startActivity(intent);
        }
    }

    private void loadSliderAds() {
        // Pager and slider get the same 15 by 7 height as the advert image, recomputed on every
        // load.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int height = (screenWidth / 15) * 7;
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        sliderLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("e.adType", 23);
        HttpUtil.request(this, "/zxbbs/getIndexAdImg.action", paramsMap, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(final Object response) {
                AdvertOutput advertOutput = GsonUtil.fromJson(response.toString(), AdvertOutput.class);
                // A null or empty list hides both the slider and the pager container, and any
                // earlier sliders are left in place.
                if (advertOutput.getContent() != null && advertOutput.getContent().size() > 0) {
                    adverts = advertOutput.getContent();
                    sliderLayout.setVisibility(View.VISIBLE);

                    // Old slides are cleared first, so a refresh rebuilds the set instead of
                    // adding duplicates.
                    sliderLayout.removeAllSliders();
                    for (int i = 0; i < adverts.size(); i++) {
                        // A final local per slide lets each click listener open its own advert
                        // rather than the last one in the loop.
                        final Advert advertItem = adverts.get(i);
                        TextSliderView textSliderView = new TextSliderView(activity);
                        textSliderView
                                .description(advertItem.getDesc1())
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .image(advertItem.getPicture())
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        CommonUtil.openAdvert(activity, advertItem);
                                    }
                                });
                        sliderLayout.addSlider(textSliderView);
                    }
                    sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                    sliderLayout.setCustomAnimation(new CustomAnimation());
                    // The slider's change interval reuses slideDelay, so it turns at the same 3000
                    // ms pace as autoSlideTask.
                    sliderLayout.setDuration(slideDelay);

                } else {
                    viewPagerLayout.setVisibility(View.GONE);
                    sliderLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
