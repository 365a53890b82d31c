/*
 * Renders the user's loans (MyLoanList) as rows showing an icon, type, amount, term, amount owing,
 * monthly due day and application time. Each row also has a status line and a detail button; their
 * text, color and enabled state come from the loan's Ppd_state and mark. Every bind first resets
 * what varies by state: it hides the pay-detail block and restores the status color captured at
 * inflation, so a recycled row never keeps another loan's look. The detail button opens
 * WebViewActivity with the loan's url and title.
 */
package com.taldavex.myapplication.views.activities.center.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.MyLoanList;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyCenterLoanAdapter extends BaseAdapter {

    private Context context;

    private ViewHolder viewHolder;

    /**
     * Starts empty; setLoans replaces it with the caller's list reference.
     */
    private List<MyLoanList> loans = new ArrayList<>();

    public MyCenterLoanAdapter(Context context) {
        this.context = context;
    }

    public void setLoans(List<MyLoanList> loans) {
        this.loans = loans;
        notifyDataSetChanged();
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
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_center_loan_item, null);
            //初始控件
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_center_loan_icon);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.img_center_loan_name);
            viewHolder.moneyView = (TextView) convertView.findViewById(R.id.tv_loan_money_count);
            viewHolder.termView = (TextView) convertView.findViewById(R.id.tv_loan_time);
            viewHolder.interestView = (TextView) convertView.findViewById(R.id.tv_loan_monthly_interest);
            viewHolder.repaymentDateView = (TextView) convertView.findViewById(R.id.tv_loan_repayment_date);
            viewHolder.stateView = (TextView) convertView.findViewById(R.id.tv_center_loan_state);
            // Captures the layout's original status text colors once per inflated row, so later
            // binds can restore them after a state case has recolored the text.
            viewHolder.stateDefaultColors = viewHolder.stateView.getTextColors();
            viewHolder.applyTimeView = (TextView) convertView.findViewById(R.id.tv_center_loan_apply_time);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.tv_center_loan_detail);
            viewHolder.payDetailLayout = (LinearLayout) convertView.findViewById(R.id.ll_loan_pay_detail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //为控件赋值
        final MyLoanList loanDetail = loans.get(i);

        ImageLoader.getInstance().displayImage(loanDetail.getImgPath(), viewHolder.iconView);
        viewHolder.typeView.setText(loanDetail.getlType());
        // Amounts get unit suffixes by concatenation. For example, money 5000, term 12 and due
        // date 15 show as "5000元", "12个月" and "每月15日".
        viewHolder.moneyView.setText(loanDetail.getMoney() + "元");
        viewHolder.termView.setText(loanDetail.getTerm() + "个月");
        viewHolder.interestView.setText(loanDetail.getOwing_amount() + "元");
        viewHolder.repaymentDateView.setText("每月" + loanDetail.getDue_date() + "日");
        viewHolder.applyTimeView.setText(loanDetail.getAdd_time());

        // This reset must come before the switch. Only state 31 shows the pay-detail block, and
        // some states set no color, so without it a reused row would carry over the previous
        // loan's block and color.
        viewHolder.payDetailLayout.setVisibility(View.GONE);
        viewHolder.stateView.setTextColor(viewHolder.stateDefaultColors);

        // These defaults apply to any state the switch leaves alone: the status reads '已完结'
        // (finished) and the button reads '查看详情' (view details).
        String detail = "查看详情";
        String state = "已完结";

        //根据借款状态设置状态文字和颜色
        switch (loanDetail.getPpd_state()) {
            // States 21 and 23 show an in-review message in orange with '查看进度' (check progress);
            // state 22 shows a failure message in red with '查看原因' (see reason).
            case 21:
                state = "提交成功, 审核中...";
                detail = "查看进度";
                viewHolder.stateView.setTextColor(context.getResources().getColor(R.color.orange));
                break;
            case 22:
                state = "提交失败/审核失败";
                detail = "查看原因";
                viewHolder.stateView.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 23:
                state = "提交成功, 审核成功...";
                detail = "查看进度";
                viewHolder.stateView.setTextColor(context.getResources().getColor(R.color.orange));
                break;
            case 31:
                viewHolder.payDetailLayout.setVisibility(View.VISIBLE);
                // The current installment is shown as Num plus one. For example, Num 2 with a
                // 12-month term reads "还款中...(第3期/总12期)".
                state = "还款中...(第" + (loanDetail.getNum() + 1) + "期/总" + loanDetail.getTerm() + "期)";
                viewHolder.stateView.setTextColor(context.getResources().getColor(R.color.main_blue));
                break;
            // State 35 only sets grey text and falls through to default, so it keeps the finished
            // defaults; the check below also disables its detail button.
            case 35:
                viewHolder.stateView.setTextColor(context.getResources().getColor(R.color.dark_grey));
            default:
                break;
        }

        viewHolder.stateView.setText(state);
        viewHolder.detailView.setText(detail);

        //判断查看详情按钮是否可用
        if (loanDetail.getMark() == 1 || loanDetail.getPpd_state() == 35) {
            viewHolder.detailView.setEnabled(false);
            viewHolder.detailView.setBackgroundResource(R.drawable.grey_loan_circle_shape);
            viewHolder.detailView.setTextColor(context.getResources().getColor(R.color.dark_grey));
        } else {
            viewHolder.detailView.setEnabled(true);
            viewHolder.detailView.setBackgroundResource(R.drawable.blue_loan_circle_shape);
            viewHolder.detailView.setTextColor(context.getResources().getColor(R.color.main_blue));
        }
        // The listener is set even when the button is disabled; a disabled view does not deliver
        // taps as clicks, so it fires only when the button is enabled.
        viewHolder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", loanDetail.getUrl());
                intent.putExtra("title", loanDetail.getTitle());
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView iconView;
        TextView typeView;
        TextView moneyView;
        TextView termView;
        TextView interestView;
        TextView repaymentDateView;
        TextView stateView;
        ColorStateList stateDefaultColors;
        TextView applyTimeView;
        TextView detailView;
        LinearLayout payDetailLayout;
    }
}
