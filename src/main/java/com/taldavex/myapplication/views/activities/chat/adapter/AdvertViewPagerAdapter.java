/*
 * Shows a fixed list of advert views as an endless carousel. It reports a huge page count and
 * reduces each page position modulo the list size to pick a view, so one View instance serves many
 * positions. Tapping a page opens the advert at the same index from the list given to setAdverts,
 * but only for indexes below advertCount.
 */
package com.taldavex.myapplication.views.activities.chat.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class AdvertViewPagerAdapter extends PagerAdapter {
	private Context context;
	private List<View> views;
	/**
	 * Number of leading views that respond to taps; it is set apart from views.size(), so later
	 * indexes get a listener that does nothing.
	 */
	private int advertCount = 0;
	private List<Advert> adverts;

	public AdvertViewPagerAdapter(Context context, List<View> views) {
		this.context = context;
		this.views = views;
		adverts = new ArrayList<Advert>();
	}

	public void setAdverts(List<Advert> adverts) {
		this.adverts = adverts;

	}

	public void setAdvertCount(int advertCount) {
		this.advertCount = advertCount;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Uses the same modulo mapping as instantiateItem, so the view removed is the one that
		// position was given.
		container.removeView(views.get(position % views.size()));
	}

	@Override
	/**
	 * 这个方法用来实例化页卡
	 */
	public Object instantiateItem(ViewGroup container, int position) {
		Log.d("AdvertViewPagerAdapter", "==views.size()==" + views.size());
		Log.d("AdvertViewPagerAdapter", "==position==" + position);
		// With 6 views, position 601 gives index 1, the same view as positions 1, 7, 13 and so on.
		final int index = position % views.size();
		// A shared View may still be attached from an earlier position, and adding a View that
		// already has a parent throws, so it is detached first.
		if (views.get(index).getParent() == null) {
			container.addView(views.get(index));
		} else {
			((ViewGroup) views.get(index).getParent()).removeView(views.get(index));
			container.addView(views.get(index));
		}
		views.get(index).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (index < advertCount) {
					CommonUtil.openAdvert(context, adverts.get(index));
				}
			}
		});
		return views.get(index);
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE pages make swiping look endless; an empty list reports 0, so
		// instantiateItem never computes a modulo by zero.
		return views.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	/**
	 * 是否是同一张页卡
	 */
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page View itself, so an identity check is enough.
		return arg0 == arg1;
	}

}
