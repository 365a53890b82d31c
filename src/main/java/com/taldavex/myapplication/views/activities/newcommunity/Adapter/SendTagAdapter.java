/*
 * Shows note tags as a single-choice picker: each row displays a tag name, and the chosen row gets
 * a highlight text color and background. Before any click the first row is drawn as chosen; a
 * click sets tagSelected, stores the row's position and redraws all rows, so bindTag restyles
 * every row from that shared state. Callers read the choice through getSelectedPosition.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.CommunityTagOutput;

import java.util.List;

/**
 * 标签选择Adapter
 *
 */
public class SendTagAdapter extends RecyclerView.Adapter<SendTagAdapter.MyViewHolder> {

    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<CommunityTagOutput.NoteTag> tags;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Only the click listener sets it and nothing here clears it, so after the first click the
     * first-row default no longer applies.
     */
    private boolean tagSelected = false;//是否有标签选中
    private int selectedPosition = -1;//选中的标签位置

    /**
     * The holder most recently passed to bindTag; resetTagStyle restyles this one rather than
     * taking a parameter.
     */
    private MyViewHolder boundHolder;

    public SendTagAdapter(Context context, List<CommunityTagOutput.NoteTag> tags) {
        this.tags = tags;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setTags(List<CommunityTagOutput.NoteTag> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        // -1 means no click yet, and the first row is then drawn as chosen, so it maps to 0 to
        // match the screen.
        if (selectedPosition == -1) {
            return 0;
        }
        return selectedPosition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindTag(holder, position);
    }


    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }


    /**
     * 将标签布局器创建为MyViewHolder
     */
    public MyViewHolder createTagHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.grid_view_item_community_send_tag, null, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    /**
     * 将标签与MyViewHolder绑定
     */
    public void bindTag(final MyViewHolder holder, final int position) {
        // Must be set before resetTagStyle runs below, since that method styles boundHolder.
        boundHolder = holder;

        String name = tags.get(position).getName();
        holder.nameView.setText(name);

        //设置点击选中标签的样式
        if (position == 0 && !tagSelected) {//初始时，默认选中第一个标签
            // Example: before any click, row 0 is highlighted here while rows 1 and up take the
            // reset branch.
            holder.nameView.setTextColor(Color.parseColor("#3884ff"));
            holder.itemLayout.setBackgroundResource(R.drawable.topic_tag_sel);
        } else {
            // Recycled holders may still carry an old highlight, so each row is reset first and
            // only selectedPosition is highlighted again.
            resetTagStyle();
            if (position == selectedPosition) {
                holder.nameView.setTextColor(Color.parseColor("#3884ff"));
                holder.itemLayout.setBackgroundResource(R.drawable.topic_tag_sel);
            }
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {//点击标签，记录选中位置并刷新
            @Override
            public void onClick(View v) {
                tagSelected = true;
                // notifyDataSetChanged only schedules the rebind, so the position stored next is
                // in place when the rows are redrawn.
                notifyDataSetChanged();//重置标签状态
                selectedPosition = holder.getPosition();
            }
        });
    }

    /**
     * 将当前绑定的标签重置为未选中样式
     */
    private void resetTagStyle() {
        boundHolder.nameView.setTextColor(Color.parseColor("#3d3d3d"));
        boundHolder.itemLayout.setBackgroundResource(R.drawable.topic_tag_nor);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private LinearLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_community_send_tag_name);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_community_send_tag_item);
        }
    }
}
