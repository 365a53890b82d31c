/*
 * Shows search results with the search keyword highlighted in red in both the title and the body.
 * updateData swaps in a new result list and keyword together and then refreshes, so getView always
 * highlights with the keyword that produced the list. Each row picks its body text and whether the
 * counters row is visible from the item's content type.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.newCommunityBean.askSearch;

import java.util.ArrayList;
import java.util.List;

public class AskSearchAdapter extends BaseAdapter{
	private List<askSearch> searchList = new ArrayList<>();
	private Context context;
	private String keyword;
	
	public AskSearchAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * Keeps the list by reference. A null list makes getCount report zero rows.
	 */
	public void updateData(List<askSearch> askSearches, String keyword){
		this.searchList = askSearches;
		this.keyword = keyword;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (searchList == null || searchList.size() == 0) ? 0 : searchList.size();
	}

	@Override
	public Object getItem(int position) {
		return (searchList == null || searchList.size() == 0) ? null : searchList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (searchList == null || searchList.size() == 0) ? 0 : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if(view == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.ask_search_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.tv_search_title);
			holder.contentView = (TextView) view.findViewById(R.id.tv_search_content);
			holder.viewCountView = (TextView) view.findViewById(R.id.tv_search_view);
			holder.replyCountView = (TextView) view.findViewById(R.id.tv_replay);
			holder.praiseCountView = (TextView) view.findViewById(R.id.tv_zan);
			holder.showLayout = (LinearLayout) view.findViewById(R.id.ll_show);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		
		askSearch search = searchList.get(position);
		//高亮关键字
		SpannableStringBuilder titleSpan = highlightKeyword(Color.parseColor("#FF0000"), search.getTitle(), keyword);
		holder.titleView.setText(titleSpan);
		
		SpannableStringBuilder contentSpan = null;
		if(search.getContentType().equals("webView")){
			contentSpan = highlightKeyword(Color.parseColor("#FF0000"), search.getDescription(), keyword);
		}else{
			contentSpan = highlightKeyword(Color.parseColor("#FF0000"), search.getContent(), keyword);
		}
		holder.contentView.setText(contentSpan);
		
		// Only "html" items hide the counters row. The row is set back to visible in the other
		// branch because a recycled row may still carry a hidden state.
		if(search.getContentType().equals("html")){
			holder.showLayout.setVisibility(View.GONE);
		}else{
			holder.showLayout.setVisibility(View.VISIBLE);
		}
		
		// Concatenation turns each count into a String, so setText shows the number itself and
		// never reads it as a resource id.
		holder.viewCountView.setText(search.getViewCount() + "");
		holder.replyCountView.setText(search.getReplyCount() + "");
		holder.praiseCountView.setText(search.getPraiseCount() + "");
		
		return view;
	}
	
	private class ViewHolder{
		private TextView titleView;
		private TextView contentView;
		private TextView viewCountView;
		private TextView replyCountView;
		private TextView praiseCountView;
		private LinearLayout showLayout;
	}
	
	/**
	 * Finds every non-overlapping occurrence of keyword in total, left to right, and colors each
	 * one with its own span. Example: total "abcab" with keyword "ab" finds offset 0 and advances
	 * start to 2. It then finds "ab" at 1 in "cab", which is 3 in total, advances to 5 and stops,
	 * giving spans 0–2 and 3–5. Both strings must be non-null.
	 */
	public SpannableStringBuilder highlightKeyword(int color, String total, String keyword){
		List<Integer> indexOfString = new ArrayList<Integer>();
		String temp = "";
		int flag = 0;
		int start = 0;
		String surplus = total;
		int keywordLen = keyword.length();
		// An empty keyword would match at offset 0 without start ever advancing, so the loop would
		// never end. The text is returned unstyled instead.
		if(keywordLen == 0){
			return new SpannableStringBuilder(total);
		}
		do {
		   temp = surplus;
		   flag = temp.indexOf(keyword);
		   if(flag != -1){
		    // indexOf ran on the remaining suffix, so adding start turns the match into an offset
		    // within total.
		    flag += start;
		    indexOfString.add(flag);
		    // Resuming after the match keeps matches from overlapping: "aaa" with "aa" yields only
		    // offset 0.
		    start = flag + keywordLen;
		    surplus = total.substring(start);
		   }
		}while(flag != -1);

		SpannableStringBuilder spannable = new SpannableStringBuilder(total);
		for(Integer i : indexOfString){
		   // A new span object per match is needed, because setting the same span instance again
		   // would move it rather than add a second one.
		   ForegroundColorSpan span = new ForegroundColorSpan(color);
		   spannable.setSpan(span, i, i+keywordLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		return spannable;
	}

}
