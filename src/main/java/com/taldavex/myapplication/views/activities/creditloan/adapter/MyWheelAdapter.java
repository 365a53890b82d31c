/*
 * Binds strings from the inherited mList into wheel rows, inflating popup_list_item for new rows
 * and reusing recycled rows through a ViewHolder kept in the view's tag.
 */
package com.taldavex.myapplication.views.activities.creditloan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class MyWheelAdapter extends BaseWheelAdapter<String> {
	
	 private Context context;

	    public MyWheelAdapter(Context context) {
	        this.context = context;
	    }

	    @Override
	    protected View bindView(int position, View convertView, ViewGroup parent) {
	        ViewHolder viewHolder;
	        if (convertView == null) {
	        	viewHolder = new ViewHolder();
	            LayoutInflater inflater = LayoutInflater.from(context);
	            convertView = inflater.inflate(R.layout.popup_list_item, null);
	            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_content_popup);
	            convertView.setTag(viewHolder);
	        } else {
	        	viewHolder = (ViewHolder) convertView.getTag();
	        }
	        // The position indexes mList directly, so it must fall within the list the wheel was
	        // given.
	        viewHolder.textView.setText(mList.get(position));
	        return convertView;
	    }

	    /**
	     * Static, so holders keep no reference to the adapter.
	     */
	    static class ViewHolder
	        {
		        TextView textView;
	        }

}
