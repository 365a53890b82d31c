/*
 * Fills a grid or list with category cells, each showing an icon loaded through GlideUtils above a
 * name. Callers hand in data through setCategories, which replaces the list and tells attached
 * views to redraw. Until then, or after a null list, the adapter reports zero cells.
 */
package com.taldavex.myapplication.views.activities.wealth.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.wealthBean.SearchConditionBean;

import java.util.List;

public class WealthImageTextAdapter extends BaseAdapter {

    private Context context;

    private List<SearchConditionBean.DataBean.CategoryListBean> categories;

    public WealthImageTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up only after another
     * notify.
     */
    public void setCategories(List<SearchConditionBean.DataBean.CategoryListBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the category bean, so callers needing the bean must index
        // their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The annotation tells lint this method targets API 16, where View.setBackground first exists.
     */
    @TargetApi(16)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the root's XML layout
            // attributes without adding the cell to the parent twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.wealth_tag_img_item, parent, false);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_text);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_total);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GlideUtils.loadImageWithPlaceholder(context, categories.get(position).getIcon(), holder.iconView);
        // A null name is shown as empty text.
        holder.titleText.setText(categories.get(position).getName() == null ? "" : categories.get(position).getName());
        // Text color and background are reset on every bind so a recycled cell cannot keep styling
        // from an earlier use.
        holder.titleText.setTextColor(context.getResources().getColor(R.color.text_bbs_black));
        holder.container.setBackground(context.getResources().getDrawable(R.drawable.select_wealth_item_bg));

        holder.container.setGravity(Gravity.CENTER);
        return convertView;
    }

    class ViewHolder {
        TextView titleText;
        ImageView iconView;
        LinearLayout container;
    }

}
