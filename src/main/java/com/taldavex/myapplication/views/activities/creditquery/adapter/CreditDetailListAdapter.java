/*
 * Adapts a list of CardDetail records into rows showing a name, currency, card type, state, dates,
 * two amount columns, overdue figures and an image. setDetails swaps the list along with two flags
 * that apply to every row: whether the overdue section shows and which label precedes the start
 * date. In getView the state text picks a code that setCardSateColor turns into a text colour; for
 * one state it also hides the amount section. That helper works on the shared holder field, so it
 * must run after getView has assigned the current row's holder.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.CardDetail;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CreditDetailListAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount works before setDetails. setDetails must not pass null, because
     * getCount calls size on the list without a check.
     */
    private List<CardDetail> cardDetails = new ArrayList<>();
    private boolean showOverdue;
    private boolean useReleaseDate;
    private Context context;
    /**
     * Points at the current row's holder during getView and is read by setCardSateColor.
     */
    private ViewHolder holder;

    public CreditDetailListAdapter(Context context) {
        this.context = context;
    }

    public void setDetails(List<CardDetail> detail, boolean showOverdue, boolean useReleaseDate) {
        this.cardDetails = detail;
        this.showOverdue = showOverdue;
        this.useReleaseDate = useReleaseDate;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cardDetails.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so callers cannot read a
        // CardDetail back through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_credit_details, null);
            holder.overdueLayout = (LinearLayout) view.findViewById(R.id.ll_credit_detail_item_overdue);
            holder.moneyLayout = (LinearLayout) view.findViewById(R.id.ll_credit_detail_item_money);
            holder.img = (ImageView) view.findViewById(R.id.img_credit_detail_item);
            holder.tvName = (TextView) view.findViewById(R.id.tv_credit_detail_item_name);
            holder.tvMoneyType = (TextView) view.findViewById(R.id.tv_credit_detail_item_money_type);
            holder.tvCardType = (TextView) view.findViewById(R.id.tv_credit_detail_item_card_type);
            holder.tvCardState = (TextView) view.findViewById(R.id.tv_credit_detail_item_card_state);
            holder.tvStartTime = (TextView) view.findViewById(R.id.tv_credit_detail_item_start_time);
            holder.tvOverTime = (TextView) view.findViewById(R.id.tv_credit_detail_item_over_time);
            holder.tvLeftMoney = (TextView) view.findViewById(R.id.tv_credit_detail_item_left_money);
            holder.tvRightMoney = (TextView) view.findViewById(R.id.tv_credit_detail_item_right_money);
            holder.tvLeftLabel = (TextView) view.findViewById(R.id.tv_credit_detail_item_left_label);
            holder.tvRightLabel = (TextView) view.findViewById(R.id.tv_credit_detail_item_right_label);
            holder.tvNowOverdueMoney = (TextView) view.findViewById(R.id.tv_credit_detail_item_now_overdue_money);
            holder.tvAccumulateOverdueNum = (TextView) view.findViewById(R.id.tv_credit_detail_item_accumulate_overdue_num);
            holder.tvSeriousOverdueNum = (TextView) view.findViewById(R.id.tv_credit_detail_item_serious_overdue_num);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        CardDetail detail = cardDetails.get(position);

        // The overdue section follows the flag from setDetails and is the same for every row.
        if (showOverdue) {
            holder.overdueLayout.setVisibility(View.VISIBLE);
        } else {
            holder.overdueLayout.setVisibility(View.GONE);
        }

        // Reset to visible on every bind because state code 0 hides it below, and a recycled row
        // would otherwise stay hidden.
        holder.moneyLayout.setVisibility(View.VISIBLE);
        // A String switch calls equals on its value, so the use state must be non-null. Unmatched
        // text falls to -1, which takes the main blue default colour.
        switch (detail.getUseState()) {
            case "未还清":
                setCardSateColor(3);
                break;
            case "已结清":
                setCardSateColor(1);
                break;
            case "呆账":
                setCardSateColor(2);
                break;
            case "未激活":
                setCardSateColor(5);
                break;
            case "未结清":
                setCardSateColor(4);
                break;
            case "已销户":
                setCardSateColor(0);
                break;
            default:
                setCardSateColor(-1);
                break;
        }


        holder.tvName.setText(detail.getName());
        // The empty string clears the label; a null money type still reaches setText.
        if (!"".equals(detail.getMoneyType())) {
            holder.tvMoneyType.setText(detail.getMoneyType());
        } else {
            holder.tvMoneyType.setText("");
        }
        holder.tvCardType.setText(detail.getCardType());
        holder.tvCardState.setText(detail.getUseState());
        // The flag only swaps the leading label; the date text comes from getCardStartDate either
        // way.
        if (useReleaseDate) {
            holder.tvStartTime.setText("发放日期:  " + detail.getCardStartDate());
        } else {
            holder.tvStartTime.setText("发卡日期:  " + detail.getCardStartDate());
        }

        holder.tvOverTime.setText(detail.getCardOverDate());
        holder.tvLeftMoney.setText(detail.getAllMoney());
        holder.tvRightMoney.setText(detail.getUsedMoney());

        holder.tvLeftLabel.setText(detail.getLeftLable());
        holder.tvRightLabel.setText(detail.getRightLable());
        // Html.fromHtml renders the amount inside a red font tag and leaves the unit suffix after
        // it in the view's normal colour.
        holder.tvNowOverdueMoney.setText(Html.fromHtml("<font color=\"#ff0000\">" + detail.getOverdueMoney() + "</font>" + "元"));
        // Concatenating with the unit suffix gives setText a String, so numeric month counts are
        // not treated as resource ids.
        holder.tvSeriousOverdueNum.setText(detail.getSeriousOverdueMonths() + "个月");
        holder.tvAccumulateOverdueNum.setText(detail.getAccumulateOverdueMonths() + "个月");

        // ImageLoader.getInstance must be initialised before the first bind; the display options
        // come from Options.createRoundedOptionsRadius0 called with 0.
        ImageLoader.getInstance().displayImage(detail.getImg(), holder.img, Options.createRoundedOptionsRadius0(0));
        return view;
    }

    /**
     * Colours the state text by code, and only code 0 also hides the amount section. For example,
     * "呆账" maps to 2, which shares the red branch with 3 and 4.
     */
    private void setCardSateColor(int type) {
        //0:已销户  1:已结清 2:呆账 3:未还清 4:未结清 5:未激活
        switch (type) {
            case 0:
                holder.moneyLayout.setVisibility(View.GONE);
                holder.tvCardState.setTextColor(context.getResources().getColor(R.color.dark_grey));
                break;
            case 1:
                holder.tvCardState.setTextColor(context.getResources().getColor(R.color.dark_grey));
                break;
            case 2:
            case 3:
            case 4:
                holder.tvCardState.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 5:
                holder.tvCardState.setTextColor(context.getResources().getColor(R.color.orange));
                break;
            default:
                holder.tvCardState.setTextColor(context.getResources().getColor(R.color.main_blue));
                break;
        }
    }

    /**
     * Caches the row's views; its private fields are still reachable because the holder is an
     * inner class of the adapter.
     */
    class ViewHolder {
        private ImageView img;
        private TextView tvName;
        private TextView tvMoneyType;
        private TextView tvCardType;
        private TextView tvCardState;
        private TextView tvStartTime;
        private TextView tvOverTime;
        private TextView tvLeftMoney;
        private TextView tvRightMoney;
        private TextView tvLeftLabel;
        private TextView tvRightLabel;

        private TextView tvNowOverdueMoney;
        private TextView tvSeriousOverdueNum;
        private TextView tvAccumulateOverdueNum;
        private LinearLayout overdueLayout;
        private LinearLayout moneyLayout;
    }
}
