/*
 * Builds a list whose first row is an advert carousel and whose other rows are articles, so
 * getCount adds one and article rows read articles[position - 1]. Binding the carousel row calls
 * loadAdverts, which asks ImageLoadUtil for drawables and adverts. onDrawablesLoaded turns the
 * drawables into page views in the shared views list, pads short lists, and attaches a new
 * AdvertViewPagerAdapter. onAdvertsLoaded pads the advert list the same way and hands it to that
 * adapter. The two view types stop a recycled row of one kind from being reused for the other.
 */
package com.taldavex.myapplication.views.activities.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.Article;
import com.taldavex.myapplication.utils.ImageLoadUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter2 extends BaseAdapter{

	private Context context;

	private ViewHolder viewHolder;
	
	private List<Article> articles;

	/**
	 * One list object, cleared and refilled whenever drawables arrive, and handed to every
	 * AdvertViewPagerAdapter created here.
	 */
	private List<View> views = new ArrayList<View>();
	
	// 轮播广告列表
	private List<Advert> adverts;
	
	private AdvertViewPagerAdapter advertPagerAdapter;
	
	public ArticleListAdapter2(Context context, List<Advert> adverts,
			List<Article> articles) {
		this.context = context;
		this.adverts = adverts;
		this.articles = articles;
	}
	
	@Override
	public int getCount() {
		// One extra row for the carousel: 5 articles give a count of 6.
		return articles.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		
		// Because of getItemViewType and getViewTypeCount, a non-null convertView always has the
		// layout of the same view type.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			if (viewType == 0) {
				convertView = LayoutInflater.from(context).inflate(R.layout.article_view_pager,null);
				viewHolder.pagerLayout = (FrameLayout)convertView.findViewById(R.id.view_pager_layout);
				viewHolder.viewPager = (ViewPager)convertView.findViewById(R.id.view_pager);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.article_list_item,null);
				
				viewHolder.titleTv = (TextView)convertView.findViewById(R.id.title_tv);
				viewHolder.timeTv = (TextView)convertView.findViewById(R.id.time_tv);
				viewHolder.replyNumTv = (TextView)convertView.findViewById(R.id.reply_num_tv);
				viewHolder.sayNumTv = (TextView)convertView.findViewById(R.id.say_num_tv);
				viewHolder.pictureIv = (ImageView)convertView.findViewById(R.id.picture_iv);
			}
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		if (viewType == 0) {
			// With no adverts the carousel layout is hidden, but row 0 still exists, so articles
			// still start at position 1.
			if (adverts.size() > 0) {
				viewHolder.pagerLayout.setVisibility(View.VISIBLE);
				// Runs every time row 0 is bound, so scrolling back to the top loads the adverts
				// again.
				loadAdverts(adverts);
			} else {
				viewHolder.pagerLayout.setVisibility(View.GONE);
			}
		} else {
			// Shifted by one for the carousel row: position 1 reads articles[0].
			Article article = articles.get(position - 1);
			viewHolder.titleTv.setText(article.getTitle());
			viewHolder.timeTv.setText(article.getCreateTime());
			viewHolder.replyNumTv.setText(article.getCommnentCount()+"");
			viewHolder.sayNumTv.setText(article.getReaderCount()+"");
			String picture = article.getPicture();
			if (picture == null || "".equals(picture)) {
				viewHolder.pictureIv.setVisibility(View.GONE);
			} else {
				viewHolder.pictureIv.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(picture, viewHolder.pictureIv, Options.createRoundedOptionsRadius0(R.drawable.appkefu_card_photofail));
			}
		}
		return convertView;
	}
	
	
	@Override
	public int getItemViewType(int position) {
		// 第0项为轮播广告，返回0，否则返回1
		return (position == 0) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		// 一共两种 viewType
		return 2;

	}
	
	private void loadAdverts(final List<Advert> adverts) {
		// The viewHolder field may be overwritten by later getView calls before the asynchronous
		// callback arrives, so the carousel's holder is captured here.
		final ViewHolder holder = viewHolder;
		ImageLoadUtil.loadAdvertDrawables(context, adverts,
				new ImageLoadUtil.AdvertInterface() {
					
					@Override
					public void onDrawablesLoaded(List<Drawable> drawables) {
						// With no drawables, views is left as it was and the new pager adapter
						// gets the earlier pages.
						if (drawables.size() != 0) {
							views.clear();
							for (int i = 0; i < drawables.size(); i++) {
								View view = LayoutInflater.from(context).inflate(
										R.layout.inner_widget_imageview, null);
								view.setBackgroundDrawable(drawables.get(i));
								views.add(view);
							}
							// 添加view
							// 如果只有一个就复制3份
							if (views.size() == 1) {
								// Padding gives 1 drawable 4 views, 2 give 6 and 3 give 6, so the
								// current page and its neighbours can each be a different View
								// instance.
								views.add(createAdvertView(drawables.get(0)));
								views.add(createAdvertView(drawables.get(0)));
								views.add(createAdvertView(drawables.get(0)));
								// 如果只有两个就复制两份
							} else if (views.size() == 2) {
								views.add(createAdvertView(drawables.get(0)));
								views.add(createAdvertView(drawables.get(1)));
								views.add(createAdvertView(drawables.get(0)));
								views.add(createAdvertView(drawables.get(1)));
								// 如果只有3个就复制一份
							} else if (views.size() == 3) {
								views.add(createAdvertView(drawables.get(0)));
								views.add(createAdvertView(drawables.get(1)));
								views.add(createAdvertView(drawables.get(2)));
							}
						}
						advertPagerAdapter = new AdvertViewPagerAdapter(
								context, views);
						// The unpadded count: with 2 drawables there are 6 views, but only indexes
						// 0 and 1 open an advert.
						advertPagerAdapter.setAdvertCount(drawables.size());
						advertPagerAdapter.notifyDataSetChanged();
						holder.viewPager.setAdapter(advertPagerAdapter);
						// Starts far from position 0 so the user can swipe backwards; with 3
						// adverts and 6 views, page 300 maps to view 300 % 6 = 0.
						holder.viewPager.setCurrentItem(adverts.size()*100);
					}
					
					@Override
					public void onAdvertsLoaded(List<Advert> adverts) {
						// Pads this callback's list in place with the same pattern as the views,
						// so advert indexes line up with view indexes.
						if (adverts.size() == 1) {
							adverts.add(adverts.get(0));
							adverts.add(adverts.get(0));
							adverts.add(adverts.get(0));
						} else if (adverts.size() == 2) {
							adverts.add(adverts.get(0));
							adverts.add(adverts.get(1));
							adverts.add(adverts.get(0));
							adverts.add(adverts.get(1));
						} else if (adverts.size() == 3) {
							adverts.add(adverts.get(0));
							adverts.add(adverts.get(1));
							adverts.add(adverts.get(2));
						}
						// Goes to the adapter most recently created in onDrawablesLoaded.
						advertPagerAdapter.setAdverts(adverts);
					}
				});
	}
	
	private View createAdvertView(Drawable drawable) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.inner_widget_imageview, null);
		Drawable.ConstantState state = drawable.getConstantState();
		// newDrawable gives each copy its own Drawable object that shares the loaded image;
		// without a constant state the original is reused.
		view.setBackgroundDrawable(state != null ? state.newDrawable() : drawable);
		return view;
	}

	class ViewHolder {

		/**
		 * 轮播广告ViewPager
		 */
		ViewPager viewPager;

		// 轮播广告布局
		FrameLayout pagerLayout;
		
		TextView titleTv;
			
		TextView timeTv;
		
		TextView replyNumTv;
		
		TextView sayNumTv;
		
		ImageView pictureIv;

	}
	
}
