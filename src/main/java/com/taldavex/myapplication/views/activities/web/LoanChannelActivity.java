/*
 * Shows a pull-to-refresh list of loan channels topped by two header views: an image slider, then
 * a notice block holding an advert image and a text notice. On start and on each pull-to-refresh
 * it sends three independent requests, for the channel list, the slider adverts and the text
 * notice advert. Each callback parses JSON with GsonUtil and either fills and shows its part or
 * hides it when the content is empty. The adverts are kept in fields so that click listeners, set
 * up once, can pass the current advert to CommonUtil.handleAdvertClick. The image advert fields
 * are package-visible because AdvertImageCallback writes them.
 */
package com.taldavex.myapplication.views.activities.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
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
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.output.AdvertOneOutput;
import com.taldavex.myapplication.models.bean.output.AdvertOutput;
import com.taldavex.myapplication.models.bean.output.LoanChannelOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.web.adapter.LoanChannelTypeAdapter;
import com.taldavex.myapplication.views.view.XListView;
import com.wangyal.util.GsonUtil;
import com.wangyal.view.CustomAnimation;

import java.util.HashMap;
import java.util.List;

public class LoanChannelActivity extends BaseFActivity {

	@InjectView(R.id.xListView)
	XListView xListView;
	private LoanChannelTypeAdapter typeAdapter;
	private View noticeHeaderView;
	/**
	 * Package-visible so AdvertImageCallback can show, hide and load this image and set
	 * imageAdvert, which the image's click listener opens.
	 */
	ImageView advertImage;
	Advert imageAdvert;
	private Activity activity = this;
	private View noticeLayout;
	private Advert noticeAdvert;
	private SliderLayout sliderLayout;
	private View sliderHeaderView;
	private List<Advert> sliderAdverts;

	@Override
	protected int getLayoutId() {
		return R.layout.loan_list_activity;
	}

	@Override
	protected void initViews() {
		// Only refresh is enabled; onLoadMore does nothing, so the whole channel list comes from
		// one request.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(refreshListener);
		// Headers are built before the requests start because their callbacks write into
		// sliderLayout and noticeLayout, which are null until this runs.
		initHeaderViews();
		loadChannelList();
		loadSliderAds();
		loadNoticeAd();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initHeaderViews() {
		noticeHeaderView = LayoutInflater.from(this).inflate(
				R.layout.sub_notice_layout, null);
		advertImage = (ImageView) noticeHeaderView.findViewById(R.id.img_advert);
		// Width times 7/15, with the division done first: 1080 px gives 1080/15=72, then 504; 1000
		// px gives 66, then 462 rather than 466.
		int headerHeight = getWindowManager().getDefaultDisplay().getWidth() / 15 * 7;
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
		advertImage.setLayoutParams(param);

		noticeLayout = noticeHeaderView.findViewById(R.id.ll_notice);
		//广告图
		advertImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// imageAdvert is read at tap time, so a tap opens the latest advert, and before
				// any response it is still null.
				CommonUtil.handleAdvertClick(LoanChannelActivity.this, imageAdvert);

			}
		});

		//文字公告广告
		noticeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				CommonUtil.handleAdvertClick(LoanChannelActivity.this, noticeAdvert);

			}
		});

		sliderHeaderView = LayoutInflater.from(this).inflate(
				R.layout.sub_slider_layout, null);
		sliderLayout = (SliderLayout) sliderHeaderView.findViewById(R.id.slider_layout);
		// Uses the same height as the advert image, so both headers keep the 7/15 proportion.
		RelativeLayout.LayoutParams sliderParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight);
		sliderLayout.setLayoutParams(sliderParam);
		// Added before the notice header, so the slider sits at the very top of the list.
		xListView.addHeaderView(sliderHeaderView);

		xListView.addHeaderView(noticeHeaderView);
	}

	//加载借款频道列表
	private void loadChannelList() {
		HashMap<String, Object> parameter = new HashMap<>();
		parameter.put("type", 8);
		HttpUtil.getBbs(this, "/zxbbs/getAdvertisementInfo.action", parameter,
				true, new UpdateDataInterface() {
					@Override
					public void onDataUpdated(Object result) {
						LoanChannelOutput output = GsonUtil.fromJson(result.toString(),
								LoanChannelOutput.class);
						// A new adapter is built on every response and replaces the previous list;
						// the value 3 is passed through to LoanChannelTypeAdapter.
						typeAdapter = new LoanChannelTypeAdapter(
								LoanChannelActivity.this,
								R.layout.loan_item_type_list,
								output.getContent(), 3);
						xListView.setAdapter(typeAdapter);
						// Only this callback stops the refresh header, so it stays until the
						// channel list arrives, however the advert requests end.
						finishRefresh();
					}
				});
	}

	XListView.IXListViewListener refreshListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// Repeats the same three requests as initViews; each one rebuilds or hides its own
			// part without waiting for the others.
			loadChannelList();
			loadSliderAds();
			loadNoticeAd();
		}

		@Override
		public void onLoadMore() {

		}
	};
	private void finishRefresh() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(DateUtil.getCurrentTime());
	}


	//加载文字公告广告
	private void loadNoticeAd(){
		HashMap<String, Object> parameter = new HashMap<>();
		parameter.put("e.adType", 32);
		HttpUtil.getBbs(this, "/zxbbs/getAdImg.action", parameter, false
				, new UpdateDataInterface() {
					@Override
					public void onDataUpdated(Object result) {
						AdvertOneOutput output = GsonUtil.fromJson(result.toString(), AdvertOneOutput.class);
						// Stored for the notice click listener; a null advert hides the whole
						// notice block, including the advert image inside it.
						noticeAdvert = output.getContent();
						if(noticeAdvert != null){
							noticeLayout.setVisibility(View.VISIBLE);
							TextView noticeAddScrollText = (TextView) noticeLayout.findViewById(R.id.tv_notice);
							noticeAddScrollText.setText(noticeAdvert.getDesc1());
						}else{
							noticeLayout.setVisibility(View.GONE);
						}
					}
				});
	}

	//加载滚动图片广告
	private void loadSliderAds() {

		HashMap<String, Object> parameter = new HashMap<>();
		parameter.put("e.adType", 33);
		HttpUtil.getBbs(this, "/zxbbs/getIndexAdImg.action", parameter, false
				, new UpdateDataInterface() {
					@Override
					public void onDataUpdated(Object result) {
						AdvertOutput output = GsonUtil.fromJson(result.toString(), AdvertOutput.class);
						// A null or empty list only hides the slider; slides from an earlier
						// response stay inside the hidden layout.
						if(output.getContent() != null && output.getContent().size() > 0){

							sliderAdverts = output.getContent();
							sliderLayout.setVisibility(View.VISIBLE);
							// Without clearing first, each refresh would append another copy of
							// every slide.
							sliderLayout.removeAllSliders();

							for (int i = 0; i < sliderAdverts.size(); i++) {
								// Each iteration gets its own final advert, so each slide's click
								// listener opens its own advert and not the last one in the list.
								final Advert advert = sliderAdverts.get(i);
								TextSliderView textSliderView = new TextSliderView(LoanChannelActivity.this);
								textSliderView
										.description(advert.getDesc1())
										.setScaleType(BaseSliderView.ScaleType.Fit)
										.image(advert.getPicture())
										.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
											@Override
											public void onSliderClick(BaseSliderView slider) {
												CommonUtil.handleAdvertClick(LoanChannelActivity.this, advert);
											}
										});
								sliderLayout.addSlider(textSliderView);
							}

							sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
							// Looked up in the activity's whole view hierarchy rather than inside
							// sliderHeaderView.
							sliderLayout.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));
							sliderLayout.setCustomAnimation(new CustomAnimation());
							// Waits 3000 ms between automatic slide changes.
							sliderLayout.setDuration(3000);
						}else{
							sliderLayout.setVisibility(View.GONE);
						}
					}
				});

	}
}
