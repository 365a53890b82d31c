/*
 * Lists past search terms, each row with a clear button. A single MyClickListener supplied by the
 * caller is attached to a row's clear button when that row is inflated, and each bind stores the
 * row position in the button's tag. MyClickListener.onClick reads the tag back and passes it to
 * onItemClick, so subclasses implement only onItemClick. Every click is also reported to the click
 * aspect.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchHistoryAdapter extends BaseAdapter{
	private Context context;
	private List<String> historyList;
	private MyClickListener clickListener;
	
	public SearchHistoryAdapter(Context context, MyClickListener clickListener){
		this.context = context;
		this.clickListener = clickListener;
	}
	
	/**
	 * Keeps the list by reference. A null list yields zero rows, and getItem returns null.
	 */
	public void setHistoryList(List<String> historyList){
		this.historyList = historyList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (historyList != null) ? historyList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (historyList != null) ? historyList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return (historyList != null) ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ask_search_history_item, null);
			holder.historyText = (TextView) convertView.findViewById(R.id.tv_search_history);
			holder.clearButton = (ImageView) convertView.findViewById(R.id.img_ask_search_clear);
			// The listener is attached only once per inflated row. The position it receives comes
			// from the tag set on each bind.
			holder.clearButton.setOnClickListener(clickListener);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.historyText.setText(historyList.get(position));
		// This must run on every bind, recycled rows included, or the clear button would report
		// the position from its previous binding.
		holder.clearButton.setTag(position);
		
		return convertView;
	}

	private class ViewHolder{
		private TextView historyText;
		private ImageView clearButton;
	}
	public static abstract class MyClickListener implements View.OnClickListener {
        @SuppressWarnings("restriction")
        @Override
        public void onClick(View v) {
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
            try{
                // Relies on getView having stored an Integer position in the button's tag.
                onItemClick((Integer) v.getTag(), v);
            }finally{
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        }

        public abstract void onItemClick(int position, View v);
        /**
         * Shared by all subclasses and built once when the class loads, describing onClick.
         */
        private static  JoinPoint.StaticPart pointcut = null;
        static {
            initPointcut();
        }

        @SuppressWarnings("restriction")
        private static void initPointcut() {
            Factory factory = new Factory("SearchHistoryAdapter.java", MyClickListener.class);
            pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taldavex.myapplication.views.activities.newcommunity.Adapter.SearchHistoryAdapter$MyClickListener", "android.view.View", "v", "", "void"), 95);
        }
    }

}
