/*
 * Turns loaded advert images into pages of the activity's advert ViewPager and hands the advert
 * list to that pager's adapter. onDrawablesLoaded inflates one image view per drawable into the
 * activity's shared views list, pads short lists, builds a new AdvertViewPagerAdapter and sets the
 * pager's start item. onAdvertsLoaded pads the advert list the same way and passes it to the
 * adapter that onDrawablesLoaded created, so it needs that call to have run first.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.utils.ImageLoadUtil;
import com.taldavex.myapplication.views.activities.chat.adapter.AdvertViewPagerAdapter;

import java.util.List;

class AdvertLoadCallback implements ImageLoadUtil.AdvertInterface {

    ArticleListActivity activity;
    List adverts;

    @Override
    public void onDrawablesLoaded(List<Drawable> drawables) {
        // With no drawables, the previous contents of views are kept, but a fresh adapter is still
        // built over them below.
        if (drawables.size() != 0) {
            activity.views.clear();
            for (int i = 0; i < drawables.size(); i++) {
                View view = LayoutInflater.from(activity).inflate(R.layout.inner_widget_imageview, null);
                view.setBackgroundDrawable(drawables.get(i));
                activity.views.add(view);
            }
            // Short lists are padded by repeating the same View objects, not copies. For example,
            // 1 image becomes 4 entries [a,a,a,a], 2 become 6 [a,b,a,b,a,b], and 3 become 6
            // [a,b,c,a,b,c]; 4 or more are left as they are.
            if (activity.views.size() == 1) {
                activity.views.add(activity.views.get(0));
                activity.views.add(activity.views.get(0));
                activity.views.add(activity.views.get(0));
            } else if (activity.views.size() == 2) {
                activity.views.add(activity.views.get(0));
                activity.views.add(activity.views.get(1));
                activity.views.add(activity.views.get(0));
                activity.views.add(activity.views.get(1));
            } else if (activity.views.size() == 3) {
                activity.views.add(activity.views.get(0));
                activity.views.add(activity.views.get(1));
                activity.views.add(activity.views.get(2));
            }
        }
        activity.advertAdapter = new AdvertViewPagerAdapter(activity, activity.views);
        activity.advertAdapter.setAdvertCount(activity.views.size());
        activity.advertAdapter.notifyDataSetChanged();
        activity.viewPager.setAdapter(activity.advertAdapter);
        // Starts far from item 0, at the field adverts' size times 100 (for example 4 × 100 =
        // 400), so the pager has many items to the left before reaching the start.
        activity.viewPager.setCurrentItem(adverts.size() * 100);
    }

    @Override
    public void onAdvertsLoaded(List<Advert> adverts) {
        // Uses the same padding rule as the views so that advert positions match page positions;
        // the caller's list is changed in place.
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
        activity.advertAdapter.setAdverts(adverts);
    }
}
