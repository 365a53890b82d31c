/*
 * Backs a list of tags, each showing a title and an image fetched by URL through Universal Image
 * Loader. The adapter starts with no data and reports zero rows until resetData supplies a list
 * and triggers a redraw. Row views are reused through a ViewHolder stored in each view's tag.
 */
package com.sybetro.pubmodle.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.HomeTag;
import com.sybetro.pubmodle.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeTagAdapter extends BaseAdapter {


    /**
     * Null until resetData is called; the count and item methods treat null and empty alike.
     */
    private List<HomeTag> homeTagList;

    private Context mContext;
    /**
     * A single shared field, reassigned on every getView to the holder of the row being bound.
     */
    private ViewHolder viewHolder;


    public HomeTagAdapter(Context context){
        this.mContext = context;
    }

    public void resetData(List<HomeTag> homeTags){
        this.homeTagList = homeTags;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (homeTagList != null && homeTagList.size() != 0) ? homeTagList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return  (homeTagList != null && homeTagList.size() != 0) ? homeTagList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return  (homeTagList != null && homeTagList.size() != 0) ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the list offers no recycled view; otherwise its cached
        // holder is reused.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ssd_home_tag_adapter,null);
            viewHolder.tvTagName = (TextView) convertView.findViewById(R.id.tv_home_tag);
            viewHolder.imgTag = (ImageView) convertView.findViewById(R.id.img_home_tag);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeTag model = homeTagList.get(position);
        viewHolder.tvTagName.setText(model.getTitle());
        // The image loads asynchronously and is placed into this row's ImageView when ready.
        ImageLoader.getInstance().displayImage(model.getImg(),viewHolder.imgTag);
        return convertView;
    }


    class ViewHolder{
        TextView tvTagName;
        ImageView imgTag;
    }

}
