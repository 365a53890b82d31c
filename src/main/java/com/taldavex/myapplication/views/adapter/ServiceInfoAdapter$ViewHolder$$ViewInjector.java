/*
 * Binds the fourteen view fields of ServiceInfoAdapter.ViewHolder to views found by id in a row,
 * and clears them again. ButterKnife's inject call in the holder's constructor reaches inject
 * here, which looks up each id in source through the finder and stores the cast result directly in
 * the holder's package-visible fields. reset later drops those references. Each assignment here
 * must stay paired with an @InjectView field in the holder and a null line in reset.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.AutoHeightImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ServiceInfoAdapter$ViewHolder$$ViewInjector<T extends ServiceInfoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws an exception naming the quoted field when the id is absent from
   * source, and castView does the same when the found view is not the target type. A layout
   * missing any one of these ids therefore stops the whole binding instead of leaving one field
   * null.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.rlButtonContent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_button_content, "field 'rlButtonContent'"), R.id.rl_button_content, "field 'rlButtonContent'");
    target.tvButtonTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_button_title, "field 'tvButtonTitle'"), R.id.tv_button_title, "field 'tvButtonTitle'");
    target.tvButtonDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_button_day, "field 'tvButtonDay'"), R.id.tv_button_day, "field 'tvButtonDay'");
    target.tvButtonSeeNumb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_button_see_numb, "field 'tvButtonSeeNumb'"), R.id.tv_button_see_numb, "field 'tvButtonSeeNumb'");
    target.rlRightContent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_right_content, "field 'rlRightContent'"), R.id.rl_right_content, "field 'rlRightContent'");
    target.tvRightTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle'"), R.id.tv_right_title, "field 'tvRightTitle'");
    target.tvRightDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_day, "field 'tvRightDay'"), R.id.tv_right_day, "field 'tvRightDay'");
    target.tvRightSeeNumb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_see_numb, "field 'tvRightSeeNumb'"), R.id.tv_right_see_numb, "field 'tvRightSeeNumb'");
    target.rlButtonImage = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_button_image, "field 'rlButtonImage'"), R.id.rl_button_image, "field 'rlButtonImage'");
    target.ivButtonImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_button_image, "field 'ivButtonImage'"), R.id.iv_button_image, "field 'ivButtonImage'");
    // Both corner views are cast to AutoHeightImageView, so the layout must declare that class at
    // iv_button_coner and iv_right_coner; a plain ImageView there fails the cast.
    target.ivButtonConer = (AutoHeightImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_button_coner, "field 'ivButtonConer'"), R.id.iv_button_coner, "field 'ivButtonConer'");
    target.rlRightImage = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_right_image, "field 'rlRightImage'"), R.id.rl_right_image, "field 'rlRightImage'");
    // Only the right-hand image is a RoundedImageView; the image at iv_button_image needs nothing
    // more than an ImageView.
    target.ivRightImage = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage'"), R.id.iv_right_image, "field 'ivRightImage'");
    target.ivRightConer = (AutoHeightImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right_coner, "field 'ivRightConer'"), R.id.iv_right_coner, "field 'ivRightConer'");
  }

  /**
   * Sets every bound field back to null so the holder stops referencing the views it was injected
   * with; no other holder state is touched.
   */
  @Override public void reset(T target) {
    target.rlButtonContent = null;
    target.tvButtonTitle = null;
    target.tvButtonDay = null;
    target.tvButtonSeeNumb = null;
    target.rlRightContent = null;
    target.tvRightTitle = null;
    target.tvRightDay = null;
    target.tvRightSeeNumb = null;
    target.rlButtonImage = null;
    target.ivButtonImage = null;
    target.ivButtonConer = null;
    target.rlRightImage = null;
    target.ivRightImage = null;
    target.ivRightConer = null;
  }
}
