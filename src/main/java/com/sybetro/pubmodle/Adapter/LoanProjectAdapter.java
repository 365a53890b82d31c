/*
 * Renders loan product rows showing platform name, lent count, a rate with its daily or monthly
 * label, maximum amount, success rate, an optional badge, the platform logo and a horizontal strip
 * of text tags. resetData supplies the list; until then the adapter has zero rows. The logo loads
 * through an ImageLoadUtil callback, with the URL stored as the view's tag to guard recycled rows.
 * Each bind builds a fresh LoanTagAdapter for that product's tags.
 */
package com.sybetro.pubmodle.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.constant.Options;
import com.sybetro.pubmodle.Model.HomeProductBean;
import com.sybetro.pubmodle.R;
import com.taldavex.myapplication.views.view.HorizontialListView;
import com.sybetro.pubmodle.utils.ImageLoadUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LoanProjectAdapter extends BaseAdapter {

    /**
     * Null until resetData; getCount and getItem treat null and empty as zero rows.
     */
    private List<HomeProductBean> homeProduceList;
    private Context context;
    private ViewHolder viewHolder;


    public LoanProjectAdapter(Context context) {
        this.context = context;

    }

    /**
     * Stores the given list reference and asks the list view to rebind every visible row.
     */
    public void resetData(List<HomeProductBean> produceList) {
        this.homeProduceList = produceList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (homeProduceList != null && homeProduceList.size() != 0) ?
                homeProduceList.size() : 0;

    }

    @Override
    public Object getItem(int i) {
        return (homeProduceList != null && homeProduceList.size() != 0) ?
                homeProduceList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return (homeProduceList != null && homeProduceList.size() != 0) ? i : 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.ssd_wealth_loan_item, null);
            viewHolder.horLvWealth = (HorizontialListView) view.findViewById(R.id.hor_lv_loan_tag);
            viewHolder.hotImageView = (ImageView) view.findViewById(R.id.img_tag);
            viewHolder.imgHotTag = (ImageView) view.findViewById(R.id.img_ssd_hot_tag);
            viewHolder.rlLoanTitle = (RelativeLayout) view.findViewById(R.id.rl_loan_title);
            viewHolder.nameTextView = (TextView) view.findViewById(R.id.tv_loan_title);
            viewHolder.tvApplyCount = (TextView) view.findViewById(R.id.tv_success_num);
            viewHolder.tvRate = (TextView) view.findViewById(R.id.tv_rate_hot);
            viewHolder.tvMaxMoney = (TextView) view.findViewById(R.id.tv_max_hot);
            viewHolder.pictureImageView = (ImageView) view.findViewById(R.id.img_hot_logo);
            viewHolder.tvRateType = (TextView) view.findViewById(R.id.tv_rate_type);
            viewHolder.tvSuccessRate = (TextView) view.findViewById(R.id.tv_success_rate);
            viewHolder.llHorLvTag = (LinearLayout) view.findViewById(R.id.ll_hor_lv_tag);
            view.setTag(viewHolder);
            // Each newly inflated row is switched to software rendering.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        HomeProductBean productBean = homeProduceList.get(i);
        // Visibility is set in both branches so a recycled row never keeps the badge of the
        // product it showed before.
        if(!TextUtils.isEmpty(productBean.getTagPic())){
            viewHolder.imgHotTag.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(productBean.getTagPic(),viewHolder.imgHotTag, Options.getDisplayOptions(R.drawable.pic_default));
        }
        else{
            viewHolder.imgHotTag.setVisibility(View.GONE);
        }
        viewHolder.nameTextView.setText(productBean.getPlatformName());
        // The lent count is joined to the suffix, so a count of 1200 shows as "1200已放款".
        viewHolder.tvApplyCount.setText(productBean.getNumOfLent() + "已放款");
        // Type 1 selects the daily-rate label; every other value, including unknown ones, falls to
        // the monthly label.
        switch (productBean.getInterestRate().getType()){
            case 1:
                viewHolder.tvRateType.setText("参考日利率");
                break;
            default:
                viewHolder.tvRateType.setText("参考月利率");
                break;
        }
        viewHolder.tvRate.setText(  productBean.getInterestRate().getValue());
        viewHolder.tvMaxMoney.setText( productBean.getAmountMax().getName());
        viewHolder.tvSuccessRate.setText(productBean.getSuccessRate());

        if(!TextUtils.isEmpty(productBean.getPlatformIcon())){
            final ImageView logoView = viewHolder.pictureImageView;
            final String iconUrl = productBean.getPlatformIcon();
            // The tag is set before the asynchronous load. If this row is recycled from URL A to
            // URL B before A's image arrives, the tag reads B and the callback for A skips setting
            // the image.
            logoView.setTag(iconUrl);
            ImageLoadUtil.getAskImage(context, iconUrl, new ImageLoadUtil.askInterface() {

                @Override
                public void askImage(Drawable drawable) {
                    if (iconUrl.equals(logoView.getTag())) {
                        logoView.setImageDrawable(drawable);
                    }
                }
            });



        }
        else{
            // Clearing the tag makes any late callback from the row's previous product fail the
            // URL check, so the default picture stays.
            viewHolder.pictureImageView.setTag(null);
            viewHolder.pictureImageView.setImageResource(R.drawable.pic_default);
        }
        // A null or empty tag list hides the strip instead of binding an empty adapter.
        if(productBean.getTags() == null || productBean.getTags().size() == 0){
            viewHolder.horLvWealth.setVisibility(View.GONE);

        }
        else{
            viewHolder.horLvWealth.setVisibility(View.VISIBLE);
            // A new adapter is built on every bind because LoanTagAdapter takes its list only in
            // the constructor.
            LoanTagAdapter tagAdapeter = new LoanTagAdapter(context, productBean.getTags());
            viewHolder.horLvWealth.setAdapter(tagAdapeter);
        }



        return view;
    }

    class ViewHolder {
        HorizontialListView horLvWealth;
        ImageView hotImageView, imgHotTag, pictureImageView;
        RelativeLayout rlLoanTitle;
        TextView nameTextView, tvApplyCount, tvRate, tvMaxMoney, tvRateType, tvSuccessRate;
        LinearLayout llHorLvTag;
    }

}
