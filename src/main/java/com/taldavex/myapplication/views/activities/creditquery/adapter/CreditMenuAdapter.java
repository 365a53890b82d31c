/*
 * Adapts a list of creditAnalyzeMenuItem entries into menu rows with an icon and a label. At most
 * one row is drawn highlighted. selectedPosition decides for each row whether GlideUtils loads the
 * selected icon and colour or the normal ones. setSelectedPosition changes that position and
 * redraws the visible rows. The list is fixed at construction, and a null list yields no rows.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.creditanalyze.creditAnalyzeMenuItem;

import java.util.List;

public class CreditMenuAdapter extends BaseAdapter {
    private Context context;
    private ViewHolder holder;
    private List<creditAnalyzeMenuItem> menuItems;
    /**
     * Starts at 0, so the first row is highlighted before any selection; a position outside the
     * list highlights no row.
     */
    private int selectedPosition = 0;

    public CreditMenuAdapter(Context context, List<creditAnalyzeMenuItem> menuItems) {
        this.context = context;
        // The list is kept by reference with no setter, so later changes to it appear only after a
        // notifyDataSetChanged, such as the one setSelectedPosition triggers.
        this.menuItems = menuItems;

    }

    @Override
    public int getCount() {
        if (menuItems == null) {
            return 0;
        }
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        if (menuItems == null) {
            return null;
        }
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (menuItems == null) {
            return 0;
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.credit_menu_item, null);
            holder.img = (ImageView) view.findViewById(R.id.img_menu);
            holder.tvMenu = (TextView) view.findViewById(R.id.tv_menu);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        creditAnalyzeMenuItem menuItem = menuItems.get(position);
        holder.tvMenu.setText(menuItem.getMenu());

        // Both branches set the icon and the colour because rows are recycled; otherwise a reused
        // view could keep a stale highlight.
        if (selectedPosition == position) {
            GlideUtils.loadImageWithPlaceholder(context, menuItem.getIconMenuSel(), holder.img);
            holder.tvMenu.setTextColor(context.getResources().getColor(R.color.credit_chosed));
        } else {
            GlideUtils.loadImageWithPlaceholder(context, menuItem.getIconMenu(), holder.img);
            holder.tvMenu.setTextColor(context.getResources().getColor(R.color.text_bbs_black));
        }


        return view;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // The redraw makes every visible row re-run the comparison above, moving the highlight
        // from the old row to the new one.
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView img;
        private TextView tvMenu;
    }
}
