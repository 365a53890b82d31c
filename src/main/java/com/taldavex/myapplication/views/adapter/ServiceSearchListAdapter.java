/*
 * Fills a list row with text from one of two problem bean types held in a mixed Object list,
 * leaving the list mechanics to CommenAdapter.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.ServiceSearchInitDataBean;
import com.taldavex.myapplication.models.ServiceTextProblemsBean;

import java.util.List;

public class ServiceSearchListAdapter extends CommenAdapter<Object>{

    public ServiceSearchListAdapter(Context context, List<Object> mDatas,int layoutId) {
        super(context,mDatas,layoutId);
    }

    @Override
    public void bindItem(ViewHolder holder,Object bean) {
        String content = "";
        if (bean instanceof ServiceSearchInitDataBean.ProblemMsgBOListBean){
            content = ((ServiceSearchInitDataBean.ProblemMsgBOListBean)bean).getContent();
        }else if (bean instanceof ServiceTextProblemsBean.ProblemMsgBOListBean){
            content = ((ServiceTextProblemsBean.ProblemMsgBOListBean)bean).getTitle();
        }else {
            return;
        }
        holder.setHtml(R.id.tv_title, content);
    }
}
