/*
 * Feeds an infinite-looping pager with LoopItem pages, each showing a title, a level text and two
 * images. setData swaps in the list and redraws, and getItemCount reports zero until setData is
 * first called. Each bound page gets a fresh MockListener that holds its position. On a tap the
 * listener picks an analytics event code and button label by that position, logs the event, and
 * opens CreditCapacityDetail with the item's name and credit-affect data. The listener reads items
 * at click time, so it sees whatever list setData last stored.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.creditquery.CreditCapacityDetail;
import com.lanmevel.uamodule.util.UACountUtil;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;

import java.util.List;

public class MockPagerAdapter extends InfinitePagerAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Null until setData is called; getItemCount checks for this and returns 0.
     */
    private List<LoopItem> items;
    private ViewHolder viewHolder;

    public MockPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setData(List<LoopItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder is built on every call, but when the view is recycled it is replaced by the one
        // stored in the tag, so only the inflate branch keeps it.
        viewHolder = new ViewHolder();
        if(convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.credit_loopview_item, null);
        	viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
        	viewHolder.levelText = (TextView) convertView.findViewById(R.id.tv_level);
        	viewHolder.backImage = (ImageView) convertView.findViewById(R.id.img_back);
        	viewHolder.chartImage = (ImageView) convertView.findViewById(R.id.img_chart);
        	viewHolder.loopLayout = (RelativeLayout) convertView.findViewById(R.id.rl_loop_view);
        	// This tag is set only when a page is first inflated, so on a recycled page it still
        	// holds the original position; clicks do not use it because MockListener carries its
        	// own position.
        	viewHolder.loopLayout.setTag(position);
        	convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titleText.setText(items.get(position).getName());
        viewHolder.levelText.setText(items.get(position).getLevel());
        viewHolder.backImage.setImageResource(items.get(position).getBackImage());
        viewHolder.chartImage.setImageResource(items.get(position).getChartImage());

        // Each bind sets a new listener that replaces the old one, so a tap always acts on the
        // position bound last.
        viewHolder.loopLayout.setOnClickListener(new MockListener(position));
        return convertView;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }
    
    private static class ViewHolder {
    	private TextView titleText;
    	private TextView levelText;
    	private ImageView backImage;
    	private ImageView chartImage;
    	private RelativeLayout loopLayout;
    }
    
    private class MockListener implements View.OnClickListener {
    	private int position = 0;
    	
    	public MockListener(int position) {
    		this.position = position;
    	}
    	
		@Override
		public void onClick(View v) {
			// These defaults equal case 0, so any position above 4 is logged with the first
			// factor's code and label, while the intent still uses that position's item.
			String eventCode = "1020302000000";
			String buttonName = "履约能力影响因素";
			switch (position) {
			case 0:
				eventCode = "1020302000000";
				buttonName = "履约能力影响因素";
				break;
			case 1:
				eventCode = "1020304000000";
				buttonName = "信贷能力影响因素";
				break;
			case 2:
				eventCode = "1020306000000";
				buttonName = "信用历史影响因素";
				break;
			case 3:
				eventCode = "1020308000000";
				buttonName = "信用种类影响因素";
				break;
			case 4:
				eventCode = "1020310000000";
				buttonName = "查询记录影响因素";
				break;

			default:
				break;
			}
			// The event is logged before navigating, and "19" is passed unchanged for every
			// position.
			UACountUtil.trackEventWithContext(eventCode,"19",buttonName,context);
			Intent intent = new Intent(context, CreditCapacityDetail.class);
			Bundle bundle = new Bundle();
			// The detail screen receives two extras, title and affect; affect goes through
			// putSerializable, so getCreditAffect's type must be Serializable.
			bundle.putString("title",items.get(position).getName());
			bundle.putSerializable("affect", items.get(position).getCreditAffect());
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
    	
    }
}
