/*
 * Renders a list of MyCenterAllLoanOutput.LoanDetail entries as rows showing a third-party icon,
 * name, application time and order status. setLoanDetails swaps the backing list and refreshes the
 * view. getView reuses rows through a ViewHolder kept in the row tag and colors the status text
 * according to its exact value.
 */
package com.taldavex.myapplication.views.activities.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.output.MyCenterAllLoanOutput;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyCenterAllLoanAdapter extends BaseAdapter {

    private Context context;

    private ViewHolder viewHolder;

    /**
     * Starts as an empty list, so getCount returns 0 before the first setLoanDetails call.
     */
    private List<MyCenterAllLoanOutput.LoanDetail> loanDetails = new ArrayList<>();

    public MyCenterAllLoanAdapter(Context context) {
        this.context = context;
    }

    public void setLoanDetails(List<MyCenterAllLoanOutput.LoanDetail> loanDetails) {
        this.loanDetails = loanDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return loanDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return loanDetails.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_center_all_loan_item, null);
            //初始化控件
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_center_all_loan_icon);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.img_center_all_loan_name);
            viewHolder.stateView = (TextView) convertView.findViewById(R.id.tv_center_all_loan_state);
            viewHolder.applyTimeView = (TextView) convertView.findViewById(R.id.tv_center_all_loan_apply_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //为控件赋值
        MyCenterAllLoanOutput.LoanDetail loanDetail = loanDetails.get(i);
        ImageLoader.getInstance().displayImage(loanDetail.getThirdApiIco(), viewHolder.iconView);
        viewHolder.nameView.setText(loanDetail.getThirdApiName());
        viewHolder.applyTimeView.setText(loanDetail.getAddTime());
        viewHolder.stateView.setText(loanDetail.getOrderStatus());
        // A String switch calls hashCode on the status, so the order status must not be null here.
        // Only exact matches of the two literals change the color. Each branch sets a color
        // because rows are reused, and a recycled row would otherwise keep the previous item's
        // color.
        switch (loanDetail.getOrderStatus()) {
            // '已还清' (paid off) shows green and '还款中' (repaying) shows orange; any other text falls
            // to dark grey.
            case "已还清":
                viewHolder.stateView.setTextColor(context.getResources().getColor(R.color.pay_detail_green));
                break;
            case "还款中":
                viewHolder.stateView.setTextColor(context.getResources().getColor(R.color.orange));
                break;
            default:
                viewHolder.stateView.setTextColor(context.getResources().getColor(R.color.dark_grey));
                break;
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView stateView;
        TextView applyTimeView;
    }
}
