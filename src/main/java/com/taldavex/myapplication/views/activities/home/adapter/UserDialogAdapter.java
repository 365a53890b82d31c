/*
 * Shows a list of strings, one per row, each in the tv_list_item_dialog text view of the given
 * layout. The list reference is kept as passed, so the count and row text follow that list's
 * current contents, and getView reuses recycled rows through a ViewHolder stored as the view's
 * tag.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;

import java.util.List;

public class UserDialogAdapter extends BaseAdapter {

    private int layoutId;
    private List<String> items;
    private Context context;
    public UserDialogAdapter(Context context, int layoutId, List<String> items) {
        this.layoutId = layoutId;
        this.items = items;
        this.context = context;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so rows cannot be told apart by their id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = items.get(position);
        View view;
        ViewHolder holder;
        // Only a new row is inflated and searched for its text view; a recycled row recovers it
        // from the tag.
        if (convertView == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(layoutId, null);
            holder.textView = (TextView) view.findViewById(R.id.tv_list_item_dialog);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.textView.setText(item);
        return view;
    }
    class ViewHolder{
        TextView textView;
    }
}
