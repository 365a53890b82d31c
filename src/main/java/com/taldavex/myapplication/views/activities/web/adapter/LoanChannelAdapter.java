/*
 * Binds a list of Advert objects to grid cells built from loan_item_list, each showing a picture,
 * title, description, a hot or new badge and an apply count. The list is supplied, and replaced,
 * through setAdverts, which also tells the attached grid to redraw. Count and item queries pass
 * through null-and-empty checks, so the adapter reports no cells until a non-empty list is set.
 */
package com.taldavex.myapplication.views.activities.web.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.Advert;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LoanChannelAdapter extends BaseAdapter {
    private List<Advert> adverts;
    private Context context;
    ViewHolder viewHolder;

    public LoanChannelAdapter(Context context) {
        this.context = context;

    }

    /**
     * Keeps the caller's list by reference. notifyDataSetChanged makes the attached view ask for
     * the count and the cells again.
     */
    public void setAdverts(List<Advert> adverts) {
        this.adverts = adverts;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null or empty list counts as zero cells, so the grid does not call getView before
        // setAdverts supplies data.
        if (adverts != null && adverts.size() != 0) {
            return adverts.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (adverts != null && adverts.size() != 0) {
            return adverts.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (adverts != null && adverts.size() != 0) {
            return position;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Assumes a non-null list, which holds whenever getCount has returned a positive count.
        Advert advert = adverts.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.loan_item_list, null);
            viewHolder.pictureIv = (ImageView) convertView.findViewById(R.id.picture_iv);
            viewHolder.hotIv = (ImageView) convertView.findViewById(R.id.iv_hot);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.descriptionTv = (TextView) convertView.findViewById(R.id.description_tv);
            viewHolder.applyCountTv = (TextView) convertView.findViewById(R.id.tv_apply_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The badge shows when either flag equals 1, and hot wins the image: isHot 1 with isNew 1
        // shows hott, while isHot 0 with isNew 1 shows neww. Visibility is set on every bind so a
        // recycled cell does not keep an old badge.
        if (advert.getIsHot() == 1 || advert.getIsNew() == 1) {
            viewHolder.hotIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hotIv.setVisibility(View.GONE);
        }
        if (advert.getIsHot() == 1) {
            viewHolder.hotIv.setImageResource(R.drawable.hott);
        } else if (advert.getIsNew() == 1) {
            viewHolder.hotIv.setImageResource(R.drawable.neww);
        }
        viewHolder.nameTv.setText(advert.getTitle());
        viewHolder.descriptionTv.setText(advert.getDesc1());
        // Loads the picture asynchronously through the shared ImageLoader instance, with display
        // options built from the given drawable resource.
        ImageLoader.getInstance().displayImage(advert.getPicture(), viewHolder.pictureIv, Options.createRoundedOptionsRadius5(R.drawable.friends_sends_pictures_no));
        String applyCount = advert.getApplyCount();
        // A null or empty count hides the text view instead of showing blank text. The else branch
        // also clears the visible state left by a recycled cell.
        if (!TextUtils.isEmpty(applyCount)) {
            viewHolder.applyCountTv.setVisibility(View.VISIBLE);
            viewHolder.applyCountTv.setText(applyCount);
        } else {
            viewHolder.applyCountTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView pictureIv;
        ImageView hotIv;
        TextView nameTv;
        TextView descriptionTv;
        TextView applyCountTv;
    }
}
