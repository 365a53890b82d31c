/*
 * Runs the forum screen: a paged, pull-to-refresh post list, a rotating advert pager, one top
 * image ad, up to two service cards and a horizontally scrolling menu grid. initViews starts five
 * server requests through HttpUtil.getBbs, and each response callback fills only its own views.
 * The fields isRefreshing, currentPage, totalPages and posts decide whether a post response
 * replaces the list or is appended to it. advertViews is shared by the pager adapter, the page
 * listener and autoScrollRunnable. The handler runs autoScrollRunnable only between onResume and
 * onPause.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.BbsMenu;
import com.taldavex.myapplication.models.bean.Post;
import com.taldavex.myapplication.models.bean.output.AdvertOutput;
import com.taldavex.myapplication.models.bean.output.BbsMenuOutput;
import com.taldavex.myapplication.models.bean.output.PostListOutput;
import com.taldavex.myapplication.models.bean.output.PostReplyOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ImageLoadUtil;
import com.taldavex.myapplication.utils.ScreenUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.BindMobileActivity;
import com.taldavex.myapplication.views.activities.chat.adapter.AdvertViewPagerAdapter;
import com.taldavex.myapplication.views.activities.chat.adapter.GridViewAdapter;
import com.taldavex.myapplication.views.activities.chat.adapter.PostListAdapter;
import com.taldavex.myapplication.views.activities.chat.SubmitActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostListActivity extends BaseFActivity {

	@InjectView(R.id.goNext)
	TextView nextTextView;
	@InjectView(R.id.post_msg)
	TextView msgTextView;
	@InjectView(R.id.xListView)
	XListView xListView;
	@InjectView(R.id.tv_no_data)
	TextView noDataTextView;

	/**
	 * Registered with the application in initViews and cleared in onDestroy, so the application
	 * holds it only while this activity exists. It is hidden when the message list opens.
	 */
	@InjectView(R.id.img_hot)
	ImageView myMsgImageView;

	private PostListAdapter postListAdapter;

	private List<Advert> adverts;

	@InjectView(R.id.view_pager_layout)
	FrameLayout viewPagerLayout;
	@InjectView(R.id.view_pager)
	ViewPager viewPager;
	@InjectView(R.id.service_top_layout)
	LinearLayout serviceTopLayout;
	@InjectView(R.id.service_layout)
	LinearLayout serviceLayout;
	@InjectView(R.id.service_layout2)
	LinearLayout serviceLayout2;

	@InjectView(R.id.service_image)
	ImageView serviceImageView;
	@InjectView(R.id.service_name)
	TextView serviceNameTextView;
	@InjectView(R.id.service_desc)
	TextView serviceDescTextView;

	@InjectView(R.id.service_image2)
	ImageView serviceImageView2;
	@InjectView(R.id.service_name2)
	TextView serviceNameTextView2;
	@InjectView(R.id.service_desc2)
	TextView serviceDescTextView2;

	@InjectView(R.id.grid_view)
	NoScrollGridView gridView;
	@InjectView(R.id.scroll_grid_view)
	GridView gridViewScroll;
	@InjectView(R.id.img_advert)
	ImageView advertImageView;

	@InjectView(R.id.scroll_view)
	HorizontalScrollView horizontalScrollView;

	private ZXApplication app;

	/**
	 * Set by each caller just before loadPosts. When true, the response replaces the list and
	 * resets currentPage to 1. When false, the rows are appended to the current list.
	 */
	private boolean isRefreshing = true;
	/**
	 * Holds the last requested page. onLoadMore raises it before its request is sent.
	 */
	private int currentPage = 1;
	/**
	 * Taken from getAllPage on each non-empty post response. It caps onLoadMore.
	 */
	private int totalPages = 1;
	private List<Post> posts;

	/**
	 * onActivityResult reloads the list only when this code comes back with result code 11.
	 */
	private int submitRequestCode = 1;


	private AdvertViewPagerAdapter advertAdapter;

	/**
	 * Holds one view per loaded advert drawable, padded by showAdverts. The page listener and
	 * autoScrollRunnable both read its size.
	 */
	private List<View> advertViews = new ArrayList<View>();
	/**
	 * The delay between automatic page advances, in milliseconds; 10000 is ten seconds.
	 */
	private long autoScrollDelay = 10000L;

	/**
	 * Filled in loadAdverts with five bundled drawables.
	 */
	private List<Drawable> defaultAdDrawables;

	private Handler handler;

	/**
	 * Fetched from the application, so it may be null; each use checks for that first.
	 */
	private ImageView msgImageView;

	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// A refresh reloads page 1 together with the service cards, top ad and menus. The
			// pager adverts are loaded once, in initViews, and not again.
			isRefreshing = true;
			loadPosts(1);

			loadServiceCards();
			loadTopAd();
			loadBbsMenus();
		}

		@Override
		public void onLoadMore() {
			isRefreshing = false;
			// Example: currentPage 2 with totalPages 3 requests page 3. The next pull computes 4 >
			// 3 and shows the toast instead.
			if(( currentPage + 1 <= totalPages)) {
				// The pre-increment records the new page before the request goes out, so the next
				// pull asks for the page after it.
				loadPosts(++currentPage);
			}else{
				ToastUtil.show2(PostListActivity.this, "亲，没有更多数据了！");
				// No request is sent on this branch, so the load-more indicator has to be stopped
				// here.
				finishLoading();
			}


		}
	};

	List<BbsMenu> bbsMenus;

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Pager positions start at a large offset, and the remainder maps them back into
			// advertViews. Example: with 6 views, position 601 gives index 1.
			position = position % advertViews.size();
			onIndicatorSelected(position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.post_activity_list;
	}

	@Override
	protected void initViews() {
		// The application keeps this screen's unread marker, and the activity also takes a second
		// marker view owned elsewhere.
		app = (ZXApplication) getApplication();
		app.setMyMsgImageView(myMsgImageView);
		msgImageView = app.getMsgImageView();

		posts = new ArrayList<Post>();
		isRefreshing = true;
		// The first page is requested before the list listeners are attached. Its callback binds
		// the adapter, because isRefreshing is true.
		loadPosts(1);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(xListViewListener);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The code treats list position 0 as not being a post, so row positions are offset
				// by one against posts.
				Post post = posts.get(position - 1);
				/*
				* 如果是普通的文章
				* if isTop = 0*/
				if(post.getIsTop() == 0){
					openPostReplies(post);
				}else{
					//置顶帖是广告位，跳转H5.
					Intent intent = new Intent();
					intent.setClass(PostListActivity.this, WebViewActivity.class);
					intent.putExtra("url", post.getLinkUrl());
					intent.putExtra("title", "详情");
					startActivity(intent);
				}


			}
		});

		// autoScrollRunnable uses this handler to repost itself, and onResume and onPause use it
		// to start and stop the rotation.
		handler = new Handler();

		// The pager adverts are fetched only here, while the other three loads also run on every
		// pull-to-refresh.
		loadAdverts();
		loadTopAd();
		loadServiceCards();
		loadBbsMenus();
	}

	@OnClick(R.id.submitLayout)
	public void onSubmitClick(){
		// Posting needs a bound mobile number. Otherwise the user is sent to the binding screen,
		// with this screen recorded as the origin.
		if (app.isBindMobile()) {
			startActivityForResult(new Intent(this, SubmitActivity.class),
					submitRequestCode);
		} else { // 跳到绑定手机的界面
			app.setBindMobileFrom("postList");
			Intent intent = new Intent(this, BindMobileActivity.class);
			// Passes false under the key "canuse" to the binding screen.
			intent.putExtra("canuse", false);
			startActivity(intent);
		}

	}

	@OnClick(R.id.post_msg)
	public void onMessageClick(){
		if (app.isBindMobile()) {
			Intent intent = new Intent();
			intent.setClass(this, PostMessageListActivity.class);
			startActivity(intent);
			// Opening the message list hides both unread markers; each is null-checked first.
			if (myMsgImageView != null) {
				myMsgImageView.setVisibility(View.GONE);
			}

			if (msgImageView != null) {
				msgImageView.setVisibility(View.GONE);
			}
		} else { // 跳到绑定手机的界面
			app.setBindMobileFrom("postMessageList");
			Intent intent = new Intent(this, BindMobileActivity.class);
			intent.putExtra("canuse", false);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful submit reloads page 1. The returned intent's action string is used as
		// the toast text.
		if(requestCode == submitRequestCode && resultCode == 11){
			isRefreshing = true;
			loadPosts(1);
			if(data != null){
				ToastUtil.show2(this, data.getAction());
			}
		}
	}


	@Override
	public void onPause() {
		// Removing the pending run stops the advert rotation while the screen is hidden. onResume
		// schedules it again.
		handler.removeCallbacks(autoScrollRunnable);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the view registered in initViews so the application does not keep a view from a
		// destroyed activity.
		app.setMyMsgImageView(null);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Each resume schedules one run after the delay, and the runnable then reposts itself.
		handler.postDelayed(autoScrollRunnable, autoScrollDelay);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Requests one page of posts with subject 0. How the response is used depends on isRefreshing,
	 * which the caller sets first.
	 */
	private void loadPosts(int page){

		HashMap<String, Object> map = new HashMap<>();
		map.put("e.subject", 0);
		map.put("paging.curPage", page);

		HttpUtil.getBbs(this, "/zxbbs/getZxbbsList.action", map, true, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(final Object response) {
				Log.d("PostListActivity", "==" + response);
				PostListOutput output = new Gson().fromJson(response.toString(), PostListOutput.class);
				// A missing or empty row list hides the list and shows the no-data text, whatever
				// mode made the request.
				if (output.getDataRows() != null && output.getDataRows().size() != 0) {
					if(isRefreshing){
						// On refresh, the shared posts list is emptied and a new adapter is bound
						// to it. Later appends then only need notifyDataSetChanged.
						currentPage = 1;
						posts.clear();
						postListAdapter = new PostListAdapter(PostListActivity.this, R.layout.post_item_list, posts);
						xListView.setAdapter(postListAdapter);
					}

					posts.addAll(output.getDataRows());
					totalPages = output.getAllPage();
					postListAdapter.notifyDataSetChanged();

					noDataTextView.setVisibility(View.GONE);
					xListView.setVisibility(View.VISIBLE);
				}else{
					noDataTextView.setVisibility(View.VISIBLE);
					xListView.setVisibility(View.GONE);
				}

				// Runs on both branches, so the refresh and load-more indicators stop after every
				// response.
				finishLoading();
			}
		});
	}

	/**
	 * Stops both XListView indicators, whichever one is running, and stamps the current time as
	 * the last refresh time.
	 */
	private void finishLoading(){
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(DateUtil.getCurrentTime());
	}

	/**
	 * Fetches page 1 of the post's replies before opening the replies screen. The parsed output
	 * and the post travel as intent extras, so the screen opens only after the response arrives.
	 */
	private void openPostReplies(final Post post){
		HashMap<String, Object> map = new HashMap<>();
		map.put("e.ID", post.getId());
		map.put("paging.curPage", 1);
		HttpUtil.getBbs(this, "/zxbbs/getBbsRepliesById.action", map, true, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(Object response) {
				Log.d("PostListActivity", "==" + response);
				PostReplyOutput output = new Gson().fromJson(response.toString(), PostReplyOutput.class);
				Intent intent = new Intent();
				intent.setClass(PostListActivity.this, PostRepliesActivity.class);
				intent.putExtra("output", output);
				intent.putExtra("post", post);
				startActivity(intent);
			}
		});
	}


	/**
	 * Loads five bundled default drawables, then fetches the pager adverts. A non-empty content
	 * list shows the pager and hands the list to showAdverts; an empty one hides the pager.
	 */
	private void loadAdverts() {
		defaultAdDrawables = new ArrayList<Drawable>();
		defaultAdDrawables.add(this.getResources().getDrawable(R.drawable.default_ad_1));
		defaultAdDrawables.add(this.getResources().getDrawable(R.drawable.default_ad_2));
		defaultAdDrawables.add(this.getResources().getDrawable(R.drawable.default_ad_3));
		defaultAdDrawables.add(this.getResources().getDrawable(R.drawable.default_ad_4));
		defaultAdDrawables.add(this.getResources().getDrawable(R.drawable.default_ad_5));

		HttpUtil.getBbs(this, "/zxbbs/getAdvertisementInfo.action", null, false, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(Object response) {
				AdvertOutput output = GsonUtil.fromJson(response.toString(), AdvertOutput.class);
				if (output.getContent() != null && output.getContent().size() > 0) {
					viewPagerLayout.setVisibility(View.VISIBLE);
					adverts = output.getContent();
					showAdverts(adverts);
				}else{
					viewPagerLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * ImageLoadUtil answers through two callbacks: the loaded drawables, which build the pager
	 * views, and the advert list, which the adapter receives for those views.
	 */
	private void showAdverts(List<Advert> adverts){
		ImageLoadUtil.loadAdvertDrawables(PostListActivity.this, adverts, new ImageLoadUtil.AdvertInterface() {
			@Override
			public void onDrawablesLoaded(List<Drawable> drawables) {
				if(drawables.size() != 0){
					advertViews.clear();
					for (int i = 0; i < drawables.size(); i++) {
						// Each drawable gets its own inflated view, because one View cannot be
						// placed in the pager twice.
						View view = LayoutInflater.from(PostListActivity.this).inflate(R.layout.inner_widget_imageview, null);
						view.setBackgroundDrawable(drawables.get(i));
						advertViews.add(view);
					}
					// Lists of 1, 2 or 3 views are padded with new views of the same pictures, to
					// 4, 6 and 6 entries. Lists of 4 or more stay as they are.
					if(advertViews.size() == 1){
						advertViews.add(createAdvertView(drawables.get(0)));//积累到2个
						advertViews.add(createAdvertView(drawables.get(0)));//积累到3个
						advertViews.add(createAdvertView(drawables.get(0)));//积累到4个
					}else if(advertViews.size() == 2){
						advertViews.add(createAdvertView(drawables.get(0)));//积累到3个
						advertViews.add(createAdvertView(drawables.get(1)));//积累到4个
						advertViews.add(createAdvertView(drawables.get(0)));//积累到5个
						advertViews.add(createAdvertView(drawables.get(1)));//积累到6个
					}else if(advertViews.size() == 3){
						advertViews.add(createAdvertView(drawables.get(0)));//积累到4个
						advertViews.add(createAdvertView(drawables.get(1)));//积累到5个
						advertViews.add(createAdvertView(drawables.get(2)));//积累到6个
					}
				}

				// A new adapter is built on every call, and its count is the padded view count.
				advertAdapter = new AdvertViewPagerAdapter(PostListActivity.this, advertViews);
				advertAdapter.setAdvertCount(advertViews.size());
				advertAdapter.notifyDataSetChanged();

				setupIndicators(advertViews.size());
				viewPager.setAdapter(advertAdapter);
				viewPager.setOnPageChangeListener(pageChangeListener);
				// Starts the pager far from item 0 so the user can swipe backwards at once.
				// Example: three adverts start at item 300.
				viewPager.setCurrentItem(adverts.size()*100);//默认切换到中间
				onIndicatorSelected(0);
			}

			@Override
			public void onAdvertsLoaded(List<Advert> imageUrls) {
				// Pads the advert list in place in the same order as the padded views, so index i
				// here matches view i. Example: two adverts become 0,1,0,1,0,1.
				if(imageUrls.size() == 1){
					imageUrls.add(imageUrls.get(0));//积累到2个
					imageUrls.add(imageUrls.get(0));//积累到3个
					imageUrls.add(imageUrls.get(0));//积累到4个
				}else if(imageUrls.size() == 2){
					imageUrls.add(imageUrls.get(0));//积累到3个
					imageUrls.add(imageUrls.get(1));//积累到4个
					imageUrls.add(imageUrls.get(0));//积累到5个
					imageUrls.add(imageUrls.get(1));//积累到6个
				}else if(imageUrls.size() == 3){
					imageUrls.add(imageUrls.get(0));//积累到4个
					imageUrls.add(imageUrls.get(1));//积累到5个
					imageUrls.add(imageUrls.get(2));//积累到6个
				}
				advertAdapter.setAdverts(imageUrls);
			}

		});
	}

	/**
	 * Inflates a pager view for a repeated picture. newDrawable gives the view its own Drawable
	 * instance; when getConstantState returns null, the same drawable is shared instead.
	 */
	private View createAdvertView(Drawable drawable) {
		View view = LayoutInflater.from(this).inflate(R.layout.inner_widget_imageview, null);
		Drawable.ConstantState state = drawable.getConstantState();
		view.setBackgroundDrawable(state != null ? state.newDrawable() : drawable);
		return view;
	}

	/**
	 * Fetches the single top image ad with adType 1. Code 0 shows it and wires its tap to the web
	 * view, and any other code hides it.
	 */
	private void loadTopAd(){
		HashMap<String, Object> map = new HashMap<>();
		map.put("e.adType", 1);
		HttpUtil.getBbs(this, "/zxbbs/getAdImg.action", map, false, new UpdateDataInterface() {

			@Override
			public void onDataUpdated(final Object response) {
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(response.toString());
					Log.d("PostListActivity", jsonObj.toString());
					int code = jsonObj.getInt("code");
					// getString throws JSONException when "msg" is absent, so such a response goes
					// to the catch and leaves the ad's visibility unchanged.
					jsonObj.getString("msg");
					if (code == 0) {
						advertImageView.setVisibility(View.VISIBLE);
						JSONObject content = jsonObj.getJSONObject("content");
						String imgUrl = content.getString("picture");
						// These values are final so the click listener below can capture them.
						final String link = content.getString("link");
						final String title =content.getString("title");
						final String bllType = content.getString("bllType");
						ImageLoader.getInstance().displayImage(imgUrl, advertImageView, Options.createRoundedOptionsRadius0(0));
						advertImageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// A tap does nothing when the link is empty.
								if(link == null || "".equals(link))return;
								// The analytics event is named by the ad's bllType.
								MobclickAgent.onEvent(PostListActivity.this, "" + bllType);
								Intent intent = new Intent();
								intent.setClass(PostListActivity.this, WebViewActivity.class);
								intent.putExtra("url", link);
								intent.putExtra("title", title);
								startActivity(intent);
							}
						});
					} else {
						advertImageView.setVisibility(View.GONE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}
	/**
	 * Fetches the service cards with adType 11. The first advert fills the first card and the
	 * second advert fills the second card. Any further adverts are ignored.
	 */
	private void loadServiceCards(){
		HashMap<String, Object> map = new HashMap<>();
		map.put("e.adType", 11);
		HttpUtil.getBbs(this, "/zxbbs/getIndexAdImg.action", map, false, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(final Object response) {
				AdvertOutput output = new Gson().fromJson(response.toString(), AdvertOutput.class);
				if(output.getCode() == 0){
					List<Advert> adverts = output.getContent();
					if (adverts != null && adverts.size() > 0) {
						final Advert advert = adverts.get(0);
						ImageLoader.getInstance().displayImage(advert.getPicture(), serviceImageView, Options.createRoundedOptionsRadius0(R.drawable.ic_serve_card));
						serviceNameTextView.setText(advert.getTitle());
						serviceDescTextView.setText(advert.getDesc1());
						serviceLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CommonUtil.openAdvert(PostListActivity.this, advert);
							}
						});
						serviceLayout.setVisibility(View.VISIBLE);
					} else {
						// With no adverts, both cards are hidden, while the top layout below is
						// still shown.
						serviceLayout.setVisibility(View.GONE);
						serviceLayout2.setVisibility(View.GONE);
					}

					if (adverts != null && adverts.size() > 1) {
						final Advert advert = adverts.get(1);
						ImageLoader.getInstance().displayImage(advert.getPicture(), serviceImageView2, Options.createRoundedOptionsRadius0(R.drawable.ic_serve_loan));
						serviceNameTextView2.setText(advert.getTitle());
						serviceDescTextView2.setText(advert.getDesc1());
						serviceLayout2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CommonUtil.openAdvert(PostListActivity.this, advert);
							}
						});
						serviceLayout2.setVisibility(View.VISIBLE);
					} else {
						serviceLayout2.setVisibility(View.GONE);
					}

					// Shown whenever the code is 0, even if both cards inside it are hidden.
					serviceTopLayout.setVisibility(View.VISIBLE);
				} else {// 没数据时的View
					// A non-zero code hides the menu grid as well as the service area.
					gridView.setVisibility(View.GONE);
					serviceTopLayout.setVisibility(View.GONE);
				}




			}
		});
	}

	/**
	 * Fetches the root menus with type "p". A non-empty result shows the scroller and rebuilds the
	 * grid.
	 */
	private void loadBbsMenus(){

		// bbsMenus is empty until the first response arrives, and keeps the shown menus until a new one does.
		if (bbsMenus == null) bbsMenus = new ArrayList<>();
		HashMap<String, Object> map = new HashMap<>();
		map.put("type", "p");
		HttpUtil.getBbs(this, "/zxbbs/getBbsRoot.action", map, false, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(final Object response) {
				BbsMenuOutput output = new Gson().fromJson(response.toString(), BbsMenuOutput.class);
				bbsMenus = output.getDataRows();
				if(bbsMenus.size() > 0){
					horizontalScrollView.setVisibility(View.VISIBLE);
					setupMenuGrid();
				}else{
					horizontalScrollView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Lays all menus out in one row that is wider than the screen. Example: with a screen width of
	 * 1080 and 8 menus, columnNum is 4 and itemWidth is 270. The grid is then 2160 wide, so four
	 * items show at once and the rest scroll into view. With 5 menus, each item is 216 wide and
	 * the row exactly fits the screen.
	 */
	private void setupMenuGrid(){
		int menuSize = bbsMenus.size();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		Log.d("PostListActivity", "==density==" + metrics.density);


		//一列显示4个
		int columnNum = menuSize > 5 ? 4: menuSize;
		int itemWidth = ScreenUtil.getInstance(this).getWidth()/columnNum;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				itemWidth * menuSize, LinearLayout.LayoutParams.WRAP_CONTENT);
		gridViewScroll.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
		gridViewScroll.setColumnWidth(itemWidth); // 设置列表项宽
		gridViewScroll.setHorizontalSpacing(0); // 设置列表项水平间距
		gridViewScroll.setStretchMode(GridView.NO_STRETCH);
		// With one column per menu, every item sits in a single row.
		gridViewScroll.setNumColumns(menuSize); // 设置列数量=列表集合数
		GridViewAdapter gridViewAdapter = new GridViewAdapter(
				getApplicationContext(), bbsMenus);
		gridViewScroll.setAdapter(gridViewAdapter);
		gridViewScroll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This grid has no offset row, so the position indexes bbsMenus directly.
				BbsMenu bbsMenu = bbsMenus.get(position);
				// Only menus with children open the article list. The analytics event below fires
				// for every tap.
				if(bbsMenu.getChildren() != null && bbsMenu.getChildren().size() >0){
					Intent intent = new Intent();
					intent.setClass(PostListActivity.this, ArticleListActivity.class);
					intent.putExtra("bbsMenu", bbsMenu);
					startActivity(intent);
				}else{
					Log.d("PostListActivity", "这么类目下面没有子类目，说明不是文章类的");
				}
				MobclickAgent.onEvent(PostListActivity.this, "article_" + bbsMenu.getId());
			}
		});
	}

	private void setupIndicators(int advertViewCount){
	}

	private void onIndicatorSelected(int position){
	}

	/**
	 * Moves the pager one item ahead and reposts itself every autoScrollDelay. With one view or
	 * fewer it stops reposting, so rotation stays off until the next onResume.
	 */
	Runnable autoScrollRunnable = new Runnable() {
		@Override
		public void run() {
			if (advertViews.size() > 1) {
				Log.d("PostListActivity", "current item = " + viewPager.getCurrentItem());
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				handler.postDelayed(this, autoScrollDelay);
			}
		}
	};

}
