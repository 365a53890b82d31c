/*
 * Fills the four view fields of an ActivityCenterAdapter.ViewHolder with views looked up by id in
 * a source, and reset clears them again. inject asks the ButterKnife Finder for each required view
 * and casts it to the field's type. reset sets all four fields back to null.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.RoundedImageView;

public class ActivityCenterAdapter$ViewHolder$$ViewInjector<T extends ActivityCenterAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    public void reset(T target) {
        target.tvActiveTitle = null;
        target.tvActiveContent = null;
        target.imgActiveTag = null;
        target.imgEvent = null;
    }

    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.tvActiveTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_active_title, "field 'tvActiveTitle'"), R.id.tv_active_title, "field 'tvActiveTitle'");
        // tvActiveContent is bound to the tv_active_count id.
        target.tvActiveContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_active_count, "field 'tvActiveContent'"), R.id.tv_active_count, "field 'tvActiveContent'");
        target.imgActiveTag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_active_tag, "field 'imgActiveTag'"), R.id.img_active_tag, "field 'imgActiveTag'");
        // The img_event view must be a RoundedImageView, since the field has that type.
        target.imgEvent = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_event, "field 'imgEvent'"), R.id.img_event, "field 'imgEvent'");
    }
}
