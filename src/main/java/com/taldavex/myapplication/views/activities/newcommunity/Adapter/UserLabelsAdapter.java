/*
 * Shows user labels in a RecyclerView as text tags. onCreateViewHolder inflates the label item and
 * wraps it in a LabelViewHolder. onBindViewHolder sets the label text, with an orange background
 * for one fixed label and blue for every other.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavex.myapplication.R;

import java.util.List;

public class UserLabelsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> labels;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns LabelViewHolder instances.
        bindLabelViewHolder((LabelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLabelViewHolder(parent, viewType);
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder{

        TextView officeTagView;
        public LabelViewHolder(View itemView) {
            super(itemView);
            officeTagView = (TextView) itemView.findViewById(R.id.tv_office_tag);
        }
    }

    /**
     * The list is kept by reference. A null list gives zero items.
     */
    public UserLabelsAdapter(Context context, List<String> labels){
        this.context = context;
        this.labels = labels;
    }

    public LabelViewHolder createLabelViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.user_label_adapter_item, null, false);
        return new LabelViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return (labels != null) ? labels.size() : 0;
    }


    public void bindLabelViewHolder(LabelViewHolder holder, int position) {
        holder.officeTagView.setText(labels.get(position));
        // Both branches set a background, so a recycled holder never keeps the orange style from
        // the label it showed before.
        if("楼主".equals(labels.get(position))){
            holder.officeTagView.setBackgroundResource(R.drawable.orange_has_corner_rectangle);
        }else{
            holder.officeTagView.setBackgroundResource(R.drawable.blue_has_coner_rectangle);
        }
    }
}
