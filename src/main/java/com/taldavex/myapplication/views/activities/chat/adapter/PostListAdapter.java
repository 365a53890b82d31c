package com.taldavex.myapplication.views.activities.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.Post;

import java.util.List;

/**
 * The post lists of the oldest BBS: one row per post with its title, author, time and reply and view
 * counts, in the row layout the list screen names.
 */
public class PostListAdapter extends ArrayAdapter<Post> {

    private final int layoutId;

    public PostListAdapter(Context context, int layoutId, List<Post> posts) {
        super(context, layoutId, posts);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        Post post = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_post_title)).setText(post.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_post_author)).setText(post.getNickName());
        ((TextView) convertView.findViewById(R.id.tv_post_time)).setText(post.getSendTime());
        ((TextView) convertView.findViewById(R.id.tv_post_reply_count)).setText(post.getReplyCount());
        ((TextView) convertView.findViewById(R.id.tv_post_view_count)).setText(post.getViewCount());
        return convertView;
    }
}
