/*
 * Serves the name/value cells of one credit item's GridView, with each cell showing two
 * HTML-rendered texts. A null list is treated as empty by the count, item and id methods. Because
 * the count is zero, getView is then never called and never reaches the list.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.creditanalyze.creditAnalyzeContentItem;

import java.util.List;

public class newCreditContentAdapter extends BaseAdapter {
    private Context context;
    private List<creditAnalyzeContentItem> itemList;
   /**
    * Overwritten on every getView call, so it is only meaningful within the current call.
    */
   private  ViewHolder viewHolder;

    public newCreditContentAdapter(Context context, List<creditAnalyzeContentItem> itemList) {
        this.context = context;
        this.itemList = itemList;
    }
    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList == null ? null : itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, for example 2 for the third entry.
        return itemList == null ? 0 : i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            viewHolder = new ViewHolder();
            // With no parent given, the XML root's layout attributes are not applied; the GridView
            // assigns its own cell params.
            view= LayoutInflater.from(context).inflate(R.layout.credit_analyze_content_item,null);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_content_name);
            viewHolder.valueView = (TextView) view.findViewById(R.id.tv_content_vale);
            view.setTag(viewHolder);
        } else {
            // A recycled cell already carries the holder set at its first inflation, so the
            // findViewById lookups are skipped.
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.nameView.setText(Html.fromHtml(itemList.get(i).getName()));
        viewHolder.valueView.setText(Html.fromHtml(itemList.get(i).getValue()));


        return view;
    }

    private class ViewHolder {
        private TextView nameView;
        private TextView valueView;
    }
}
