/*
 * Binds a list of loan borrowing records to ListView rows, one row per record, and reuses inflated
 * rows through a ViewHolder kept as the view tag. setData swaps in a new list and redraws. getView
 * then fills the status and amount as HTML, the product name and apply date as plain text, and
 * loads the icon asynchronously when the record has one.
 */
package com.sybetro.pubmodle.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.LoanBorrowingList;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class LoanBorrowingAdapter extends BaseAdapter {
    private List<LoanBorrowingList> loanBorrowingLists = new ArrayList<>();
    private Context context;
    /**
     * Holds the holder of the row bound most recently; getView reassigns it on every call, so it
     * carries no state from one row to the next.
     */
    private ViewHolder viewHolder;

    public LoanBorrowingAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LoanBorrowingList> loanBorrowingLists) {
        // The list is kept by reference and getCount calls size() on it directly, so callers must
        // pass a non-null list.
        this.loanBorrowingLists = loanBorrowingLists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return loanBorrowingLists.size();
    }

    @Override
    public Object getItem(int position) {
        return loanBorrowingLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row yet, so the layout is inflated and its
        // five views are looked up once and cached in the tag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ssd_lv_borrowing_item,null);
            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.img_borrowing_icon);
            viewHolder.tvName = (TextView)convertView.findViewById(R.id.img_borrowing_name);
            viewHolder.tvTime = (TextView)convertView.findViewById(R.id.img_borrowing_time);
            viewHolder.tvMoeny = (TextView)convertView.findViewById(R.id.img_borrowing_money);
            viewHolder.tvStates = (TextView)convertView.findViewById(R.id.img_borrowing_states);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LoanBorrowingList data = loanBorrowingLists.get(position);
        data.getStatus();
        viewHolder.tvStates.setText(Html.fromHtml(data.getStatusName()));
        if (!TextUtils.isEmpty(data.getIcon())) {
            // Copied to a final local so the anonymous callback can still reach this row's
            // ImageView after getView has returned.
            final ImageView imgIcon = viewHolder.imgIcon;
            ImageLoadUtil.getAskImage(context, data.getIcon(), new ImageLoadUtil.askInterface() {
                @Override
                public void askImage(Drawable drawable) {
                    imgIcon.setImageDrawable(drawable);
                }
            });
        }
        viewHolder.tvName.setText(data.getProductName());
        viewHolder.tvTime.setText(data.getApplyDate());
        viewHolder.tvMoeny.setText(Html.fromHtml(data.getApplyAmount()));
        return convertView;
    }
    class ViewHolder {
        ImageView imgIcon;
        TextView tvName,tvTime,tvMoeny,tvStates;
    }
}
