/*
 * Shows a product's material entries as icon-and-name cells, with each icon loaded through
 * GlideUtils. setMaterials replaces the list and tells attached views to redraw. With no list set,
 * the count is zero and no cells are built.
 */
package com.taldavex.myapplication.views.activities.wealth.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

public class WealthNewDetailPicTextAdapter extends BaseAdapter {

    private Context context;

    private List<ProductMsgDetail.MaterialObjBean> materials;

    public WealthNewDetailPicTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setMaterials(List<ProductMsgDetail.MaterialObjBean> materials) {
        this.materials = materials;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return materials != null ? materials.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the material bean, so callers that need the bean index their
        // own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(16)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the root's XML layout
            // attributes without attaching the cell twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.wealth_detail_tag_item, parent, false);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_text);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_total);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The icon is reloaded on every bind, so a recycled cell's image is replaced by the
        // current material's icon.
        GlideUtils.loadImageWithPlaceholder(context, materials.get(position).getIcon(), holder.iconView);
        holder.titleText.setText(materials.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView titleText;
        ImageView iconView;
        LinearLayout container;
    }

}
