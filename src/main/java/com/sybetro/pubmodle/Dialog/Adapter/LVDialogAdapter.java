/*
 * Supplies rows for a dialog's list from a list of strings. Each new row inflates the item layout
 * once, caches its TextView in a holder and stores the holder as the view's tag. Recycled rows
 * read that tag back instead of searching the layout again.
 */
package com.sybetro.pubmodle.Dialog.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybetro.pubmodle.R;

import java.util.List;

/**
 *  列表对话框的LVDialogAdapter适配器
 */

public class LVDialogAdapter extends BaseAdapter {

    private List<String> mContent;
    private Context mContext;

    public LVDialogAdapter(Context context, List<String> Content){
        this.mContent = Content;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return mContent != null && mContent.size()!=0 ? mContent.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of an item when the list is null or empty.
        return mContent != null && mContent.size()!=0 ? mContent.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return mContent != null && mContent.size()!=0 ? position:0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so one is built and tagged.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ssd_listview_dialog_item,null);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_item_content);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so every reused view shows the current position's
        // text.
        holder.tvContent.setText(mContent.get(position));
        return convertView;
    }

    private class ViewHolder{
        private TextView tvContent;
    }
}
