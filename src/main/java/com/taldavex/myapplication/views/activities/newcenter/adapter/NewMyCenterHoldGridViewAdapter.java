/*
 * Grid adapter that shows ProductMsgDetail items as a name and a rounded image. setDetails
 * replaces the list and asks the grid to redraw. setData turns WealthHotList items into details
 * carrying only the platform name and image path, then hands them to setDetails. getView reuses
 * recycled cells through a ViewHolder stored in the view's tag.
 */
package com.taldavex.myapplication.views.activities.newcenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.ArrayList;
import java.util.List;

public class NewMyCenterHoldGridViewAdapter extends BaseAdapter {

    private List<ProductMsgDetail> details = new ArrayList<>();
    private Context context;
    /**
     * Holds the holder of whichever cell was bound last. Each getView call overwrites it.
     */
    private ViewHolder viewHolder;

    public NewMyCenterHoldGridViewAdapter(Context context) {
        this.context = context;
    }

    public void setDetails(List<ProductMsgDetail> details) {
        // The given list is kept as is, not copied. Later changes to it show after the next
        // redraw.
        this.details = details;
        notifyDataSetChanged();
    }

    /**
     * The older centre's tool list: each product shown by its platform name and image.
     */
    public void setData(List<WealthHotList> hotList) {
        List<ProductMsgDetail> details = new ArrayList<>();
        for (WealthHotList item : hotList) {
            ProductMsgDetail detail = new ProductMsgDetail();
            detail.setName(item.getPlatformName());
            detail.setLogo(item.getImgPath());
            details.add(detail);
        }
        setDetails(details);
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed. Callers read the item from their own list by position, as
        // NewMyCenterHoldLVAdapter does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the item layout's own layout params on its root
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.new_my_center_hold_grid_view_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_new_my_center_hold);
            viewHolder.logoView = (ImageView) convertView.findViewById(R.id.img_new_my_center_hold);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProductMsgDetail productMsgDetail = details.get(position);
        // An empty name is set explicitly so a recycled cell does not keep the previous item's
        // text.
        if (!TextUtils.isEmpty(productMsgDetail.getName())) {
            viewHolder.nameView.setText(productMsgDetail.getName());
        } else {
            viewHolder.nameView.setText("");
        }
        // The same applies to images: with no logo path, the placeholder replaces any image left
        // from an earlier item.
        if (!TextUtils.isEmpty(productMsgDetail.getLogo())) {
            GlideUtils.loadRoundImage(context, productMsgDetail.getLogo(), viewHolder.logoView);
        } else {
            viewHolder.logoView.setImageResource(R.drawable.pboc_placeholder);
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        ImageView logoView;
    }
}
