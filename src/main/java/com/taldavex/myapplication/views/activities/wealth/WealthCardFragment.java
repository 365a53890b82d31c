/*
 * Shows a pull-to-refresh list of loan channel rows below three header rows: an image slider, a
 * notice and advert row, and a two-tab bar. Once the view is injected, onActivityCreated builds
 * the headers and sends three requests for channel data, slider ads and the notice ad, using the
 * app's current city. It then binds the click handlers. Channel responses fill channelTypes, and
 * the entry at selectedTab supplies the adapter's rows; tab clicks switch that entry.
 * Pull-to-refresh sends the same three requests again, and so does onResume when the city name has
 * changed.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.LoanChannelType;
import com.taldavex.myapplication.models.bean.output.AdvertOneOutput;
import com.taldavex.myapplication.models.bean.output.AdvertOutput;
import com.taldavex.myapplication.models.bean.output.LoanChannelOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.web.adapter.LoanChannelAdapter;
import com.taldavex.myapplication.views.view.XListView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.wangyal.view.CustomAnimation;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WealthCardFragment extends Fragment {
    private Activity activity;
    private ZXApplication app;
    @InjectView(R.id.xListView)
    XListView xListView;
    /**
     * This is not injected. initHeaderViews assigns it from the notice header, and
     * AdvertImageCallback reaches it at package level.
     */
    ImageView advertImage;
    private LoanChannelAdapter channelAdapter;
    private View noticeView; // 公告
    private View sliderView; // 轮播图
    private View choseView; // 选择tab
    private View noticeLayout;
    private SliderLayout sliderLayout;
    private View choseLineOne;
    private View choseLineTwo;
    private View choseLineThree;
    @InjectView(R.id.tv_no_data)
    TextView noDataTextView;
    private RelativeLayout choseItemOne;
    private RelativeLayout choseItemTwo;
    private TextView choseTextOne;
    private TextView choseTextTwo;
    private TextView choseTextThree;
    private City city;
    /**
     * The image click reads this when the click happens, so it opens whichever advert was stored
     * last; it is package-level so AdvertImageCallback can write it.
     */
    Advert imageAdvert;
    private Advert noticeAdvert;
    private List<Advert> adverts;
    /**
     * This stays empty until a channel response with code 0 arrives, so a tab or row click before
     * then makes get throw.
     */
    private List<LoanChannelType> channelTypes = new ArrayList<LoanChannelType>();
    /**
     * Indexes channelTypes and is only ever set to 0 or 1 by the tab clicks.
     */
    private int selectedTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wealth_card_fg, container, false);
        // This has to run before onActivityCreated, which uses xListView and noDataTextView
        // straight away.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // The cast requires the application class to be ZXApplication.
        app = (ZXApplication) activity.getApplication();
        city = app.getCity();
        // Loading more is switched off, and only pull-to-refresh reaches refreshListener.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(refreshListener);
        channelAdapter = new LoanChannelAdapter(activity);
        // The headers must exist before the loads and listeners below, because their callbacks
        // write to the slider, the notice row and the tab texts.
        initHeaderViews();
        loadChannelData(selectedTab);
        // With no city, the ad requests receive an empty name and an id of 0.
        if (city != null) {
            loadSliderAds(city.getName(), city.getAreaId());
            loadNoticeAd(city.getName(), city.getAreaId());
        } else {
            loadSliderAds("", 0);
            loadNoticeAd("", 0);
        }
        bindListeners();
    }

    @TargetApi(16)
    private void initHeaderViews() {
        // The layout is inflated with no parent, so addHeaderView attaches it later.
        noticeView = LayoutInflater.from(activity).inflate(R.layout.sub_notice_layout, null);// 公告
        advertImage = (ImageView) noticeView.findViewById(R.id.img_advert);
        // Integer division truncates before the multiply. For example, a width of 1080 gives
        // 1080/75 = 14, and 14*28 = 392, roughly a 75:28 aspect ratio.
        int sliderHeight = (activity.getWindowManager().getDefaultDisplay().getWidth() / 75) * 28;
        noticeLayout = noticeView.findViewById(R.id.ll_notice);
        advertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openAdvert(activity, imageAdvert);
            }
        });
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openAdvert(activity, noticeAdvert);
            }
        });
        sliderView = LayoutInflater.from(activity).inflate(R.layout.sub_slider_layout, null);// 轮播图
        sliderLayout = (SliderLayout) sliderView.findViewById(R.id.slider_layout);
        // This cast requires the slider's parent in sub_slider_layout to be a RelativeLayout.
        RelativeLayout.LayoutParams sliderLayoutParams = (RelativeLayout.LayoutParams) sliderLayout.getLayoutParams();
        sliderLayoutParams.height = sliderHeight;
        sliderLayout.setLayoutParams(sliderLayoutParams);

        choseView = LayoutInflater.from(activity).inflate(R.layout.wealth_chose_view, null);// 选择tab
        choseItemOne = (RelativeLayout) choseView.findViewById(R.id.rl_chose_item_one);
        choseItemTwo = (RelativeLayout) choseView.findViewById(R.id.rl_chose_two);
        choseTextOne = (TextView) choseView.findViewById(R.id.tv_chose_item_one);
        choseTextTwo = (TextView) choseView.findViewById(R.id.tv_chose_item_two);
        choseTextThree = (TextView) choseView.findViewById(R.id.tv_chose_item_three);
        choseLineOne = choseView.findViewById(R.id.v_chose_item_one);
        choseLineTwo = choseView.findViewById(R.id.v_chose_item_two);
        choseLineThree = choseView.findViewById(R.id.v_chose_item_three);

        // The headers appear in this order above the rows. They are added before setAdapter, which
        // older ListView versions require.
        xListView.addHeaderView(sliderView);
        xListView.addHeaderView(noticeView);
        xListView.addHeaderView(choseView);
        xListView.setAdapter(channelAdapter);
    }


    /**
     * The area is read from app.getCity() at each call rather than from the city field. On code 0,
     * the names of the first two channel types become the tab labels and the tabIndex entry fills
     * the adapter.
     */
    private void loadChannelData(final int tabIndex) {
        String areaName = "";
        int areaId = 0;
        if (app.getCity() != null) {
            areaName = app.getCity().getName();
            areaId = app.getCity().getAreaId();
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("Style", "Android");
        params.put("area", areaName);
        params.put("areaId", areaId);
        HttpUtil.getBaseLong(activity, "https://api.example/mobile/bbs/getCreditByType", params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object obj) {
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    // get returns the parsed number, and this only matches an Integer 0; a string
                    // "0" or a Long would take the else branch.
                    if (jsonObject.get("code").equals(0)) {
                        LoanChannelOutput loanChannelOutput = GsonUtil.fromJson(obj.toString(), LoanChannelOutput.class);
                        channelTypes = loanChannelOutput.getContent();
                        // This needs the content to hold at least two types, with tabIndex inside
                        // its size.
                        choseTextOne.setText(loanChannelOutput.getContent().get(0).getName());
                        choseTextTwo.setText(loanChannelOutput.getContent().get(1).getName());
                        noDataTextView.setText("正在加载中");
                        noDataTextView.setVisibility(View.GONE);
                        channelAdapter.setAdverts(channelTypes.get(tabIndex).getDataRows());
                        xListView.setVisibility(View.VISIBLE);
                    } else {
                        // On a non-zero code, the adapter and the list keep whatever they showed
                        // before.
                        noDataTextView.setText("暂无信息");
                        noDataTextView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after either branch, and after a logged JSONException, so the refresh
                // indicator stops in those cases.
                finishRefresh();
            }
        });
    }


    /**
     * type picks the channelTypes entry to show, and viewId picks which tab is highlighted after
     * both tabs are reset to the plain style.
     */
    private void switchChannelTab(int type, int viewId) {

        channelAdapter.setAdverts(channelTypes.get(type).getDataRows());
        resetTabStyles();
        switch (viewId) {
            case R.id.rl_chose_item_one:
                choseLineOne.setVisibility(View.VISIBLE);
                choseTextOne.setTextColor(getResources().getColor(R.color.main_blue));
                break;
            case R.id.rl_chose_two:
                choseLineTwo.setVisibility(View.VISIBLE);
                choseTextTwo.setTextColor(getResources().getColor(R.color.main_blue));
                break;
            // Any other id leaves both tabs in the plain style.
            default:
                break;
        }
    }

    private void bindListeners() {
        choseItemOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedTab changes only after switchChannelTab returns, so if that call throws,
                // the previous tab stays selected.
                switchChannelTab(0, v.getId());
                selectedTab = 0;
                UACountUtil.trackEvent("1030201100000", "", "信用管家在线办卡");
            }
        });
        choseItemTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchChannelTab(1, v.getId());
                selectedTab = 1;
                UACountUtil.trackEvent("1030201000000", "", "海量在线搜索");
            }
        });
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Clicks on the tab header are ignored. Clicks on the other headers give a
                    // negative index, get throws, and the catch below logs it.
                    if (view != choseView) {
                        String eventId;
                        String eventName;
                        if (selectedTab == 0) {
                            // The list position is shifted by the header count. For example, if
                            // getHeaderViewsCount returns 4, position 4 maps to row 0, and a row
                            // id of 57 gives the event id "1030201010000+57".
                            eventId = "1030201010000+" + channelTypes.get(selectedTab).getDataRows().get(position - xListView.getHeaderViewsCount()).getId();
                            eventName = "办卡产品";
                        } else {
                            eventId = "1030201110000+" + channelTypes.get(selectedTab).getDataRows().get(position - xListView.getHeaderViewsCount()).getId();
                            eventName = "银行产品";
                        }
                        UACountUtil.trackEvent(eventId, "", eventName);
                        // The tracking event has already been sent at this point. A user who is
                        // not signed in is sent to LoginActivity, and the advert is not opened.
                        if (Utility.getAccount(getActivity()) != null) {
                            onAdvertClicked(channelTypes.get(selectedTab).getDataRows().get(position - xListView.getHeaderViewsCount()));
                            CommonUtil.openAdvert(activity, channelTypes.get(selectedTab).getDataRows().get(position - xListView.getHeaderViewsCount()));
                        } else {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Reports the advert's bllType to both analytics services, one call each.
     */
    private void onAdvertClicked(Advert advert) {
        UACountUtil.trackEventWithRecommend(advert.getBllType(), "", "办卡", activity);
        MobclickAgent.onEvent(activity, advert.getBllType());
    }

    /**
     * Resets only the first two tabs; the third tab's text and line are never styled here.
     */
    private void resetTabStyles() {
        choseTextOne.setTextColor(getResources().getColor(R.color.text_bbs_black));
        choseLineOne.setVisibility(View.GONE);
        choseTextTwo.setTextColor(getResources().getColor(R.color.text_bbs_black));
        choseLineTwo.setVisibility(View.GONE);
    }

    /**
     * Reloads all three sources using the city field, which onResume keeps up to date, rather than
     * app.getCity().
     */
    XListView.IXListViewListener refreshListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            loadChannelData(selectedTab);
            if (city != null) {
                loadSliderAds(city.getName(), city.getAreaId());
                loadNoticeAd(city.getName(), city.getAreaId());
            } else {
                loadSliderAds("", 0);
                loadNoticeAd("", 0);
            }
        }

        @Override
        public void onLoadMore() {
        }
    };

    /**
     * Only the channel callback calls this, so the refresh indicator stops on the channel response
     * and does not wait for the ad responses.
     */
    private void finishRefresh() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil
                .getCurrentTime());
    }

    private void loadNoticeAd(String city, int cityId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Ad type 42 selects the notice advert, and only this parameter is sent.
        params.put("e.adType", 42);
        HttpUtil.getBbs(activity, "/zxbbs/getAdImg.action", params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object obj) {
                AdvertOneOutput advertOutput = GsonUtil.fromJson(obj.toString(), AdvertOneOutput.class);
                noticeAdvert = advertOutput.getContent();
                // A null content hides the notice row. noticeAdvert is still overwritten, so
                // clicking the row afterwards passes null.
                if (null != noticeAdvert) {
                    noticeLayout.setVisibility(View.VISIBLE);
                    TextView noticeTextView = (TextView) noticeLayout.findViewById(R.id.tv_notice);
                    noticeTextView.setText(noticeAdvert.getDesc1());
                } else {
                    noticeLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 加载轮播
     */
    private void loadSliderAds(String city, int cityId) {
        // Ad type 63 selects the slider adverts.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("e.adType", 63);
        HttpUtil.getBbs(activity, "/zxbbs/getIndexAdImg.action", params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object obj) {
                AdvertOutput advertOutput = GsonUtil.fromJson(obj.toString(), AdvertOutput.class);
                // A null or empty list hides the slider and keeps the previous adverts list.
                if (advertOutput.getContent() != null && advertOutput.getContent().size() > 0) {
                    adverts = advertOutput.getContent();
                    sliderLayout.setVisibility(View.VISIBLE);
                    // Removing the old slides first stops a refresh from appending duplicates.
                    sliderLayout.removeAllSliders();
                    for (int i = 0; i < adverts.size(); i++) {
                        // A final copy is taken for each iteration, so each slide's click opens
                        // its own advert and not the last one.
                        final Advert advert = adverts.get(i);
                        TextSliderView textSliderView = new TextSliderView(activity);
                        textSliderView.description(advert.getDesc1()).setScaleType(BaseSliderView.ScaleType.CenterCrop).image(advert.getPicture()).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                // As with list rows, opening an advert and counting the click both
                                // require a signed-in account.
                                if (Utility.getAccount(getActivity()) != null) {
                                    CommonUtil.openAdvert(activity, advert);
                                    // 统计
                                    UACountUtil.trackAdvertClick(advert.getBllType(), activity);
                                    MobclickAgent.onEvent(activity, advert.getBllType());
                                } else {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                        sliderLayout.addSlider(textSliderView);
                    }
                    sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                    sliderLayout.setCustomIndicator((PagerIndicator) sliderView.findViewById(R.id.custom_indicator));
                    sliderLayout.setCustomAnimation(new CustomAnimation());
                    // Sets the automatic cycle period of the slider to 3000 ms.
                    sliderLayout.setDuration(3000);

                } else {
                    sliderLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * On the first show, the city matches the one used in onActivityCreated, so nothing reloads.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CardChannelFragment");
        try {
            // If city is null, city.getName() throws, the exception is logged, and nothing
            // reloads. If either name is empty, all three sources reload with an empty name and 0.
            if (!TextUtils.isEmpty(city.getName()) && !TextUtils.isEmpty(app.getCity().getName())) {
                if (!city.getName().equals(app.getCity().getName())) {
                    // city is replaced before reloading, so later refreshes use the new city. For
                    // example, "A" changing to "B" triggers all three requests.
                    city = app.getCity();
                    loadChannelData(selectedTab);
                    loadSliderAds(city.getName(), city.getAreaId());
                    loadNoticeAd(city.getName(), city.getAreaId());
                }
            } else {
                loadChannelData(selectedTab);
                loadSliderAds("", 0);
                loadNoticeAd("", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart so the two calls pair up.
        MobclickAgent.onPageEnd("CardChannelFragment");
    }
}
