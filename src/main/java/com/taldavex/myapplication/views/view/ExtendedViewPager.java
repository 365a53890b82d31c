/*
 * ViewPager that lets a zoomable TouchImageView page decide whether a horizontal drag pans the
 * image before the pager changes page.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ExtendedViewPager extends ViewPager {

	public ExtendedViewPager(Context context) {
		super(context);
	}

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof TouchImageView) {
			// viewpager中嵌套touchimageview时，由图片判断能否继续横向滑动
			return ((TouchImageView) v).canScrollImageHorizontally(-dx);
		} else {
			// For any other view the default ViewPager check applies.
			return super.canScroll(v, checkV, dx, x, y);
		}
	}
	


}
