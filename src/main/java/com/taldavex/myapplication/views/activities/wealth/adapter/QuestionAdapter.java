package com.taldavex.myapplication.views.activities.wealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

/**
 * A product's common questions, each row its question and answer. Empty until setData supplies a
 * list.
 */
public class QuestionAdapter extends BaseAdapter {

    private Context context;

    private List<ProductMsgDetail.InterlocutionMsgObjBean> questions;

    public QuestionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ProductMsgDetail.InterlocutionMsgObjBean> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questions != null ? questions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wealth_question_item, parent, false);
            holder = new ViewHolder();
            holder.askText = (TextView) convertView.findViewById(R.id.tv_ask);
            holder.answerText = (TextView) convertView.findViewById(R.id.tv_answer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.askText.setText(questions.get(position).getAsk());
        holder.answerText.setText(questions.get(position).getAnswer());
        return convertView;
    }

    class ViewHolder {
        TextView askText;
        TextView answerText;
    }
}
