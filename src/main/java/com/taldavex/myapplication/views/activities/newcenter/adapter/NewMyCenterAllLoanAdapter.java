/*
 * Binds loan application records to rows showing an icon, a name, the apply time and an optional
 * status. setLoans replaces the list and the showState flag together, and showState applies to
 * every row. getView loads the icon from the record's URL through the Universal Image Loader
 * singleton and fills the text fields. It then shows or hides the status and colors it by the
 * exact status text. Inflated rows keep their child views in a ViewHolder set as the view's tag.
 */
package com.taldavex.myapplication.views.activities.newcenter.adapter;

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

public class NewMyCenterAllLoanAdapter extends BaseAdapter {

    private Context context;
    private List<MyCenterAllLoanOutput.LoanDetail> loans = new ArrayList<>();
    // 0 shows the order status, anything else hides it
    private int showState = 0;

    public NewMyCenterAllLoanAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both values are set before the single notifyDataSetChanged, so the redraw sees them as a
     * pair.
     */
    public void setLoans(List<MyCenterAllLoanOutput.LoanDetail> loans, int showState) {
        this.loans = loans;
        this.showState = showState;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return loans.size();
    }

    @Override
    public Object getItem(int i) {
        return loans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Views are inflated and looked up only for a fresh row; a recycled row reads its holder
        // back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.new_my_center_all_loan_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.img_center_all_loan_icon);
            holder.name = (TextView) view.findViewById(R.id.img_center_all_loan_name);
            holder.state = (TextView) view.findViewById(R.id.tv_center_all_loan_state);
            holder.applyTime = (TextView) view.findViewById(R.id.tv_center_all_loan_apply_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyCenterAllLoanOutput.LoanDetail bean = loans.get(i);
        // ImageLoader fetches the image in the background and sets it on the icon view when it
        // arrives.
        ImageLoader.getInstance().displayImage(bean.getThirdApiIco(), holder.icon);
        holder.name.setText(bean.getThirdApiName());
        holder.applyTime.setText(bean.getAddTime());
        // Visibility is set both ways on each bind because a recycled row may still have the other
        // state.
        if (showState == 0) {
            holder.state.setVisibility(View.VISIBLE);
            holder.state.setText(bean.getOrderStatus());
        } else {
            holder.state.setVisibility(View.GONE);
        }
        // The switch matches the status string exactly with equals, and a color is set even while
        // the status is hidden. Approved, loan succeeded and paid off show in green, not approved
        // and loan failed in red, and any other text in dark gray.
        switch (bean.getOrderStatus()) {
            case "审核通过":
            case "借款成功":
            case "已还清":
                holder.state.setTextColor(context.getResources().getColor(R.color.pay_detail_green));
                break;
            case "审核未通过":
            case "借款失败":
                holder.state.setTextColor(context.getResources().getColor(R.color.red));
                break;
            default:
                holder.state.setTextColor(context.getResources().getColor(R.color.dark_grey));
                break;
        }

        return view;
    }

    private ViewHolder holder;

    /**
     * Holds the four child views found at inflation, so later binds skip findViewById.
     */
    class ViewHolder {
        ImageView icon;
        TextView name;
        TextView state;
        TextView applyTime;

    }
}
