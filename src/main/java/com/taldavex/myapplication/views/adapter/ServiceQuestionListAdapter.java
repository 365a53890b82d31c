/*
 * Lists the problem entries of ServiceTextProblemsBean as titles and forwards taps on a row, with
 * its position and entry, to the item click listener held by SimpleRecAdapter.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.ServiceTextProblemsBean;

public class ServiceQuestionListAdapter extends SimpleRecAdapter<ServiceTextProblemsBean.ProblemMsgBOListBean, ServiceQuestionListAdapter.ViewHolder> {
    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public ServiceQuestionListAdapter(Context context) {
        super(context);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position){
        final ServiceTextProblemsBean.ProblemMsgBOListBean bean = items.get(position);
        // A null entry leaves the title from whatever the holder showed before, yet the row still
        // gets a click listener.
        if (bean != null) {
            holder.tvTitle.setText(bean.getTitle());
        }
        holder.itemView.setOnClickListener(new RecyclerView.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (getItemClickListener() == null) {
                    return;
                }
                // Position and bean are the values captured at bind time; the 0 argument is passed
                // as is.
                getItemClickListener().onItemClick(position, bean, 0, holder);
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.item_service_search_text;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
