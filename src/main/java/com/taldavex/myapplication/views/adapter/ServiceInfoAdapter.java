/*
 * Shows a list of ServiceInfoBean items in one of two row arrangements, chosen per item by its
 * layout value. An item whose layout is exactly RIGHT uses the right-side title, small image and
 * corner badge. Every other item uses the button arrangement, with a full-width image scaled to a
 * fixed aspect ratio. Both arrangements show either a fixed advertising label or the modify time
 * with a browse count, and each row forwards taps, with its position and bean, to the listener
 * held by SimpleRecAdapter. Views come from ButterKnife injection in ViewHolder, which happens
 * only for rows whose view tag equals 1.
 */
package com.taldavex.myapplication.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.ServiceInfoBean;
import com.taldavex.myapplication.views.view.AutoHeightImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanmevel.library.gjj.utils.DensityUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ServiceInfoAdapter extends SimpleRecAdapter<ServiceInfoBean, ServiceInfoAdapter.ViewHolder> {
    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public ServiceInfoAdapter(Context context) {
        super(context);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position){
        // Footer positions are left as built: no data is bound and no click listener is attached.
        if (isFooterPosition(position)){
            return;
        }
        final ServiceInfoBean info = items.get(position);
        if (info != null){
            // Holders are recycled, so each branch sets the visibility of both content areas; a
            // row that switches arrangement does not keep the other one showing. A null or empty
            // layout fails the equality check and falls through to the button arrangement.
            if (!TextUtils.isEmpty(info.getLayout()) && "RIGHT".equals(info.getLayout())){
                holder.rlRightImage.setVisibility(View.VISIBLE);
                holder.rlRightContent.setVisibility(View.VISIBLE);
                holder.rlButtonContent.setVisibility(View.GONE);
                // Android N and later take the flags argument, while older releases only have the
                // single-argument fromHtml, so the title is parsed as HTML on every release.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tvRightTitle.setText(Html.fromHtml(info.getTitle(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.tvRightTitle.setText(Html.fromHtml(info.getTitle()));
                }
                // The corner badge and image are handled only when a cover exists. The right-side
                // corner is loaded through Glide with an 8-pixel radius and zero margin, rounding
                // just the top-left corner.
                if (!TextUtils.isEmpty(info.getCover())){
                    if (!TextUtils.isEmpty(info.getConer())){
                        holder.ivRightConer.setVisibility(View.VISIBLE);
                        Glide.with(context).load(info.getConer()).bitmapTransform(new RoundedCornersTransformation(context,8,0,RoundedCornersTransformation.CornerType.TOP_LEFT)).into(holder.ivRightConer);
                    }else {
                        holder.ivRightConer.setVisibility(View.GONE);
                    }
                    holder.ivRightImage.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageWithPlaceholder(context,info.getCover(),holder.ivRightImage);
                }else {
                    holder.ivRightImage.setVisibility(View.GONE);
                }
                // An item whose adve is "Y" shows the fixed label in place of the date and hides
                // the browse count. Any other value, including null, shows the modify time and the
                // count. Both views are set in each case, so a recycled row never keeps the other
                // state.
                if (!TextUtils.isEmpty(info.getAdve()) && "Y".equals(info.getAdve())){
                    holder.tvRightDay.setText("广告");
                    holder.tvRightSeeNumb.setVisibility(View.GONE);
                }else {
                    holder.tvRightDay.setText(info.getGmtModify());
                    holder.tvRightSeeNumb.setVisibility(View.VISIBLE);
                    // For example, a browseTotal of 35 gives the text "35 浏览".
                    holder.tvRightSeeNumb.setText(new StringBuilder().append(info.getBrowseTotal()).append(" 浏览").toString());
                }
            }else {
                holder.rlRightImage.setVisibility(View.GONE);
                holder.rlRightContent.setVisibility(View.GONE);
                holder.rlButtonContent.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tvButtonTitle.setText(Html.fromHtml(info.getTitle(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.tvButtonTitle.setText(Html.fromHtml(info.getTitle()));
                }
                if (!TextUtils.isEmpty(info.getCover())){
                    if (!TextUtils.isEmpty(info.getConer())){
                        holder.ivButtonConer.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageWithPlaceholder(context,info.getConer(),holder.ivButtonConer);
                    }else {
                        holder.ivButtonConer.setVisibility(View.GONE);
                    }
                    holder.ivButtonImage.setVisibility(View.VISIBLE);
                    // The context must be an Activity here, because it is cast to read the screen
                    // width. The image spans the screen less 24dp, and its height is that width
                    // divided by 2.333. With a 1080-pixel screen and dp2px returning 72, the width
                    // is 1008 and the height is (int)(1008/2.333) = 432.
                    int h = (int)((DensityUtils.getScreenWidth((Activity)context)-DensityUtils.dp2px(context,24.0F))/2.333);
                    // Fresh RelativeLayout params replace any earlier ones on every bind, fixing
                    // both dimensions before the image is loaded into the view.
                    holder.ivButtonImage.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth((Activity)context)-DensityUtils.dp2px(context,24.0F), h));
                    // The same drawable is passed for both resource arguments.
                    GlideUtils.loadImageSized(context,info.getCover(),holder.ivButtonImage,R.drawable.img_moren_wufu2,R.drawable.img_moren_wufu2);
                }else {
                    holder.ivButtonImage.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.getAdve()) && "Y".equals(info.getAdve())){
                    holder.tvButtonDay.setText("广告");
                    holder.tvButtonSeeNumb.setVisibility(View.GONE);
                }else {
                    holder.tvButtonDay.setText(info.getGmtModify());
                    holder.tvButtonSeeNumb.setVisibility(View.VISIBLE);
                    holder.tvButtonSeeNumb.setText(new StringBuilder().append(info.getBrowseTotal()).append(" 浏览").toString());
                }
            }
        }
        // The listener captures position and info as they were at bind time and looks up the item
        // click listener only when tapped. A listener set after binding therefore still receives
        // taps, and with none set the tap is ignored. The trailing 0 is passed on unchanged.
        holder.itemView.setOnClickListener(new RecyclerView.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (getItemClickListener() == null) {
                    return;
                }
                getItemClickListener().onItemClick(position,info, 0, holder);
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.item_service_info_list;
    }

    /**
     * Holds the views of both arrangements; its fields stay null unless the constructor injects
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.tv_button_title)
        TextView tvButtonTitle;
        @InjectView(R.id.tv_button_day)
        TextView tvButtonDay;
        @InjectView(R.id.tv_button_see_numb)
        TextView tvButtonSeeNumb;
        @InjectView(R.id.rl_button_content)
        RelativeLayout rlButtonContent;

        @InjectView(R.id.tv_right_title)
        TextView tvRightTitle;
        @InjectView(R.id.tv_right_day)
        TextView tvRightDay;
        @InjectView(R.id.tv_right_see_numb)
        TextView tvRightSeeNumb;
        @InjectView(R.id.rl_right_content)
        RelativeLayout rlRightContent;

        @InjectView(R.id.rl_button_image)
        RelativeLayout rlButtonImage;
        @InjectView(R.id.iv_button_image)
        ImageView ivButtonImage;
        @InjectView(R.id.iv_button_coner)
        AutoHeightImageView ivButtonConer;

        @InjectView(R.id.rl_right_image)
        RelativeLayout  rlRightImage;
        @InjectView(R.id.iv_right_image)
        RoundedImageView ivRightImage;
        @InjectView(R.id.iv_right_coner)
        AutoHeightImageView ivRightConer;
        public ViewHolder(View itemView) {
            super(itemView);
            // only item views tagged 1 carry the bound layout
            if (itemView.getTag().equals(1)){
                ButterKnife.inject(this,itemView);
            }
        }
    }
}
