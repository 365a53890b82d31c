/*
 * Binds Article objects to list rows, inflating the layout id passed to the constructor and
 * keeping its child views in a ViewHolder stored as the row's tag. Each row shows title, creation
 * time, comment and reader counts, and an optional picture loaded asynchronously through Universal
 * Image Loader.
 */
package com.taldavex.myapplication.views.activities.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.Article;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ArticleListAdapter extends ArrayAdapter<Article> {

	private int layoutResId;
	
	private Context context;
	
	/**
	 * Overwritten on every getView call, so it only refers to the holder of the row currently
	 * being bound.
	 */
	private ViewHolder viewHolder;
	
	public ArticleListAdapter(Context context, int textViewResourceId,
			 List<Article> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.layoutResId = textViewResourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with no parent ignores the layout root's layout_ attributes.
			convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null );
			
			viewHolder.titleTv = (TextView)convertView.findViewById(R.id.title_tv);
			viewHolder.timeTv = (TextView)convertView.findViewById(R.id.time_tv);
			viewHolder.replyNumTv = (TextView)convertView.findViewById(R.id.reply_num_tv);
			viewHolder.sayNumTv = (TextView)convertView.findViewById(R.id.say_num_tv);
			viewHolder.pictureIv = (ImageView)convertView.findViewById(R.id.picture_iv);
			
			convertView.setTag(viewHolder);
		}else {
			// A recycled row already carries the holder set on it when it was first inflated, so
			// no lookups are repeated.
			viewHolder = (ViewHolder)convertView.getTag();     
		}
		Article article = getItem(position);
		viewHolder.titleTv.setText(article.getTitle());
		viewHolder.timeTv.setText(article.getCreateTime());
		// Concatenating with an empty string turns the count into text before it is shown.
		viewHolder.replyNumTv.setText(article.getCommnentCount()+"");
		viewHolder.sayNumTv.setText(article.getReaderCount()+"");
		String picture = article.getPicture();
		// A null or empty picture hides the image; the else branch sets VISIBLE again because a
		// recycled row may have been hidden for an earlier article.
		if (picture == null || "".equals(picture)) {
			viewHolder.pictureIv.setVisibility(View.GONE);
		} else {
			viewHolder.pictureIv.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(picture, viewHolder.pictureIv, Options.createRoundedOptionsRadius0(R.drawable.appkefu_card_photofail));
		}
		
		return convertView;
		
		
	}
	
	class ViewHolder {
		
		TextView titleTv;
		
		TextView timeTv;
		
		TextView replyNumTv;
		
		TextView sayNumTv;
		
		ImageView pictureIv;
		
	}
	
	
}
