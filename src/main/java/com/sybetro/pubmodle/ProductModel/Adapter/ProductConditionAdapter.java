/*
 * Supplies a ListView-style widget with product requirement rows, each showing an HTML-rendered
 * state, a title and an icon. resetData swaps in a new list and asks attached views to redraw.
 * getView reuses recycled rows through a holder stored in the view tag.
 */
package com.sybetro.pubmodle.ProductModel.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.models.bean.ProductBean.ProductModelRequired;
import com.sybetro.pubmodle.R;
import com.lanmevel.library.gjj.utils.XnGlideUtils;

import java.util.List;

public class ProductConditionAdapter extends BaseAdapter {
    private List<ProductModelRequired> mConditionList;
    private Context mContext;

    public ProductConditionAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list by reference, so later edits to it show up on the next redraw; null
     * yields an empty adapter.
     */
    public void resetData(List<ProductModelRequired> list) {
        this.mConditionList = list;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mConditionList == null || mConditionList.size() == 0 ? 0 : mConditionList.size();
    }

    @Override
    public Object getItem(int position) {
        return mConditionList == null || mConditionList.size() == 0 ? null : mConditionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, or 0 when there is no data.
        return mConditionList == null || mConditionList.size() == 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the root layout params from the XML are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ssd_product_details_item_condition, null);
            viewHolder.tvTitle = convertView.findViewById(R.id.tv_condition_title);
            viewHolder.tvState = convertView.findViewById(R.id.tv_condition_state);
            viewHolder.imgIcon = convertView.findViewById(R.id.img_product_icon);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows already carry the holder that was filled when they were created.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProductModelRequired model = mConditionList.get(position);
        // Passed through Html.fromHtml, so markup in the state renders as styled text.
        viewHolder.tvState.setText(Html.fromHtml(model.getState()));
        viewHolder.tvTitle.setText(model.getTitle());

        // The icon load passes pic_default for both drawable arguments.
        XnGlideUtils.loadImage(mContext, model.getIcon(), viewHolder.imgIcon, R.drawable.pic_default, R.drawable.pic_default);

        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle;
        private TextView tvState;
        private ImageView imgIcon;
    }
}
