/*
 * Renders a list of hot search words. Each row is inflated once from the hot-word item layout, and
 * its text view is cached in a ViewHolder stored as the view's tag. Recycled rows only have their
 * text replaced with the word at that position.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.AskHotWordOutput;

import java.util.List;

public class AskHotAdapter extends CustomAdapter{
	private Context context;
	private List<AskHotWordOutput.words> hotWords;
	public AskHotAdapter(List<AskHotWordOutput.words> hotWords,Context context){
		this.context = context;
		this.hotWords = hotWords;
	}
	
	@Override
	public int getCount() {
		return hotWords.size();
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewgroup) {
		ViewHolder holder = null;
		// A null convertView means there is no row to reuse, so the layout is inflated and a
		// holder attached to it. Otherwise the holder comes back from the tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ask_hot_word_item, null);
			holder.hotWordView = (TextView) convertView.findViewById(R.id.tv_hot_word);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.hotWordView.setText(hotWords.get(i).getWord());
		return convertView;
	}
	
	private class ViewHolder{
		private TextView hotWordView;
	}

}
