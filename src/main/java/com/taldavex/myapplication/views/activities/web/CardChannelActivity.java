/*
 * Shows a pull-to-refresh list of card channels topped by two header views: an advert image slider
 * and a notice header holding an image advert and a notice row. initViews builds the headers, then
 * fires three independent HTTP requests, for the channel list, the slider adverts and the notice
 * advert, and a pull refresh repeats the same three. Each response callback parses JSON into an
 * output bean and updates its own view, but only the channel-list response ends the refresh state.
 * Tapping the image, the notice or a slide passes the matching Advert to CommonUtil.openAdvert.
 */
package com.taldavex.myapplication.views.activities.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.output.AdvertOneOutput;
import com.taldavex.myapplication.models.bean.output.AdvertOutput;
import com.taldavex.myapplication.models.bean.output.LoanChannelOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.web.adapter.CardChannelTypeAdapter;
import com.taldavex.myapplication.views.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wangyal.util.GsonUtil;
import com.wangyal.view.CustomAnimation;

import java.util.HashMap;
import java.util.List;

public class CardChannelActivity extends BaseFActivity {
    @InjectView(R.id.xListView)
    XListView xListView;
    /**
     * Kept so the anonymous callbacks can pass the activity without qualifying this.
     */
    private Activity activity = this;
    private CardChannelTypeAdapter typeAdapter;
    private List<Advert> sliderAdverts;
    /**
     * Package-private so ImageAdResponseHandler can write it; it is null until that handler sets
     * it.
     */
    Advert topAdvert;
    /**
     * Set by the notice response callback and null before the first response.
     */
    private Advert noticeAdvert;
    private SliderLayout sliderLayout;
    private View sliderHeaderView;
    private View noticeHeaderView;
    /**
     * Package-private because ImageAdResponseHandler shows, hides and loads it.
     */
    ImageView advertImage;
    private View noticeView;

    @Override
    protected int getLayoutId() {
        return R.layout.channel_card_activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initViews() {
        // Paging is disabled; only pull-down refresh is offered to the user.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(refreshListener);
        initHeaderViews();
        loadChannelList();
        loadSliderAds();
        loadNoticeAd();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initHeaderViews() {
        noticeHeaderView = LayoutInflater.from(this).inflate(R.layout.sub_notice_layout, null);
        advertImage = (ImageView) noticeHeaderView.findViewById(R.id.img_advert);
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        // Integer division runs first, giving a 15:7 box: a 1080 px width gives 1080/15 = 72 and
        // 72*7 = 504 px, while a 1000 px width gives 66*7 = 462 rather than 466.
        int height = width / 15 * 7;
        advertImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
        noticeView = noticeHeaderView.findViewById(R.id.ll_notice);

        advertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads topAdvert at click time. It is filled by ImageAdResponseHandler.
                CommonUtil.openAdvert(CardChannelActivity.this,topAdvert);
            }
        });
        noticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openAdvert(CardChannelActivity.this,noticeAdvert);
            }
        });

        sliderHeaderView = LayoutInflater.from(this).inflate(R.layout.sub_slider_layout, null);
        sliderLayout = (SliderLayout) sliderHeaderView.findViewById(R.id.slider_layout);
        // The slider reuses the image's height, so both headers share the same proportions.
        sliderLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
        // Header order follows the order of the addHeaderView calls, so the slider sits above the
        // notice header.
        xListView.addHeaderView(sliderHeaderView);
        xListView.addHeaderView(noticeHeaderView);
    }

    /**
     * A pull refresh reloads all three sources, exactly as the first load does.
     */
    XListView.IXListViewListener refreshListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            loadChannelList();
            loadSliderAds();
            loadNoticeAd();
        }

        @Override
        public void onLoadMore() {

        }
    };

    private void loadChannelList() {
        HashMap<String, Object> map = new HashMap<>();
        // Only the advert type goes into the query; the path selects the endpoint.
        map.put("e.adType", 43);
        HttpUtil.getBbs(this, "/zxbbs/getAdvertisementlist.action", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object o) {
                LoanChannelOutput ou = GsonUtil.fromJson(o.toString(), LoanChannelOutput.class);
                // A new adapter is built for each response and replaces the old one, so every
                // refresh rebuilds the list from the latest content.
                typeAdapter = new CardChannelTypeAdapter(activity, R.layout.loan_item_type_list, ou.getContent(), 3);
                xListView.setAdapter(typeAdapter);
                // This is the only place that ends the refresh, so the indicator stops when the
                // channel list arrives, whatever the two advert requests are doing.
                finishRefresh();
            }
        });
    }

    private void finishRefresh() {
        // Stops both the refresh and load-more indicators and stamps the refresh label with the
        // current time.
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.getCurrentTime());
    }


    private void loadNoticeAd() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("e.adType", 42);
        HttpUtil.getBbs(this, "/zxbbs/getAdImg.action", map, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object o) {
                AdvertOneOutput ou = GsonUtil.fromJson(o.toString(), AdvertOneOutput.class);
                noticeAdvert = ou.getContent();
                // Missing content hides the notice row, so no old text stays visible.
                if(noticeAdvert!=null){
                    noticeView.setVisibility(View.VISIBLE);
                    ((TextView)noticeView.findViewById(R.id.tv_notice)).setText(noticeAdvert.getDesc1());
                }else{
                    noticeView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadSliderAds() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("e.adType", 44);
        HttpUtil.getBbs(this, "/zxbbs/getIndexAdImg.action", map, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object o) {
                AdvertOutput ou = GsonUtil.fromJson(o.toString(), AdvertOutput.class);
                // A null or empty list hides the slider; otherwise the slides are rebuilt from
                // scratch.
                if (ou.getContent() != null && ou.getContent().size() > 0) {
                    sliderAdverts = ou.getContent();
                    sliderLayout.setVisibility(View.VISIBLE);
                    // Clearing first keeps repeated refreshes from stacking duplicate slides.
                    sliderLayout.removeAllSliders();
                    for (int i = 0; i < sliderAdverts.size(); i++) {
                        // A final local per iteration, so each slide's listener opens its own
                        // advert rather than the last one in the loop.
                        final Advert advert = sliderAdverts.get(i);
                        TextSliderView textSliderView = new TextSliderView(CardChannelActivity.this);
                        textSliderView
                                .description(advert.getDesc1())
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .image(advert.getPicture())
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        CommonUtil.openAdvert(CardChannelActivity.this,advert);
                                    }
                                });

                        sliderLayout.addSlider(textSliderView);
                    }

                    sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                    // The indicator is looked up through the activity rather than inside
                    // sliderHeaderView.
                    sliderLayout.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));
                    sliderLayout.setCustomAnimation(new CustomAnimation());
                    // Sets the slider's cycle duration to 3000.
                    sliderLayout.setDuration(3000);
                } else {
                    sliderLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Parses a single Advert into the outer activity's topAdvert, then either loads its picture
     * into advertImage or hides the image when the content is null. It reaches the activity only
     * through its own field, which must be assigned before a response is delivered.
     */
    static class ImageAdResponseHandler extends UpdateDataInterface {
        CardChannelActivity activity;

        @Override
        public void onDataUpdated(Object o) {
            AdvertOneOutput ou = GsonUtil.fromJson(o.toString(), AdvertOneOutput.class);
            activity.topAdvert = ou.getContent();
            if (activity.topAdvert != null) {
                activity.advertImage.setVisibility(View.VISIBLE);
                // Loads the picture by URL through the shared ImageLoader with zero-radius rounded
                // options.
                ImageLoader.getInstance().displayImage(activity.topAdvert.getPicture(), activity.advertImage, Options.createRoundedOptionsRadius0(0));
            } else {
                activity.advertImage.setVisibility(View.GONE);
            }
        }
    }
}
