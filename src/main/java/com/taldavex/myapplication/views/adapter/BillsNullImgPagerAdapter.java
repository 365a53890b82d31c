/*
 * Pager adapter that shows one image page per URL. The constructor inflates every page up front,
 * starts each image load through GlideUtils and keeps the views in URL order. instantiateItem and
 * destroyItem only add and remove these prebuilt views in the ViewPager. isViewFromObject matches
 * by identity because each page view is its own key object.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BillsNullImgPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Ends up holding only the last page's ImageView, since each constructor pass overwrites it.
     */
    private ImageView lastImageView = null;
    private ArrayList<View> views = new ArrayList<View>();
    private List<String> imageUrls = new ArrayList<String>();

    public BillsNullImgPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        for (int i = 0; i < this.imageUrls.size(); i++) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.bills_null_img, null);
            lastImageView = (ImageView) view.findViewById(R.id.iv_img);

            GlideUtils.loadImageWithPlaceholder(this.context, this.imageUrls.get(i), lastImageView);

            views.add(view);
        }
    }

    @Override
    public int getCount() {
        // The count comes from the views built in the constructor, so URLs added to the list later
        // add no pages.
        return views.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
