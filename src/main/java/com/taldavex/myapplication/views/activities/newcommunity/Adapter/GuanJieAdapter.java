/*
 * Lists forum posts in a ListView; each row shows the first picture or a default image, the view
 * count, title, author nickname and send time. setData swaps in a new list and notifies the view,
 * and until it is called the list is empty. Each row's image height is set from the screen width
 * at a 73:41 ratio.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.newCommunityBean.BbsMsgBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GuanJieAdapter extends BaseAdapter{

    private Context context;
    private List<BbsMsgBean> bbsList;

    public GuanJieAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BbsMsgBean> bbsList){
        this.bbsList = bbsList;
        // Redraws the list at once, so setData should run on the UI thread.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (null != bbsList) ? bbsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (null != bbsList) ? bbsList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, or 0 when no list is set.
        return (null != bbsList) ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout_ attributes from the XML are not
            // turned into layout params here.
            convertView = LayoutInflater.from(context).inflate(R.layout.ask_guanjie_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_content_7_community);
            holder.viewCount = (TextView) convertView.findViewById(R.id.tv_content_say_7_community);
            holder.title = (TextView) convertView.findViewById(R.id.tv_content_title_7_community);
            holder.nickname = (TextView) convertView.findViewById(R.id.tv_content_name_7_community);
            holder.time = (TextView) convertView.findViewById(R.id.tv_content_time_7_community);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BbsMsgBean bbsMsgBean = bbsList.get(position);
        // 设置图片高度按照 73:41 比例计算
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The division is done on ints first: for a 1080-pixel-wide screen, 1080 / 73 = 14 and 14
        // * 41 = 574.
        int height = wm.getDefaultDisplay().getWidth() / 73 * 41;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        params.height = height;
        holder.imageView.setLayoutParams(params);
        // getPictureList must not be null; an empty list falls back to the default drawable.
        if (bbsMsgBean.getPictureList().size() != 0) {
            ImageLoader.getInstance().displayImage(bbsMsgBean.getPictureList().get(0), holder.imageView, Options.createRoundedOptionsRadius0(R.drawable.new_home_bg));
        } else {
            //需要填充一张默认图片
            holder.imageView.setImageResource(R.drawable.new_home_bg);
        }
        // String concatenation turns the count into text before it reaches setText.
        holder.viewCount.setText(bbsMsgBean.getViewCount()+"");
        holder.title.setText(bbsMsgBean.getTitle());
        holder.time.setText(bbsMsgBean.getSendTimeStr());
        holder.nickname.setText(bbsMsgBean.getNickname());
        return convertView;
    }

    private class ViewHolder {
        private ImageView imageView;
        private TextView viewCount;
        private TextView title;
        private TextView nickname;
        private TextView time;
    }
}
