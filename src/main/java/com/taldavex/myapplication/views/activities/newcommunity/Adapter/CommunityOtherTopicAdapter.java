package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.DetailCommunityOutput;

import java.util.List;

/**
 * The related topics under a community post: one row with the topic's title each (the detail screen opens
 * the tapped one).
 */
public class CommunityOtherTopicAdapter extends ArrayAdapter<DetailCommunityOutput.RelatedBbsListBean> {

    public CommunityOtherTopicAdapter(Context context, List<DetailCommunityOutput.RelatedBbsListBean> topics) {
        super(context, R.layout.item_community_other_topic, topics);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_community_other_topic, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_other_topic_title)).setText(getItem(position).getTitle());
        return convertView;
    }
}
