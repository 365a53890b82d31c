/*
 * Shows the user's bank cards as list rows built from add_card_item, reusing each row through a
 * holder stored in the row's tag. setBeans swaps in a new card list and asks the list to redraw.
 * getView either inflates a row, creates a holder and lets initViews fill it, or takes the holder
 * back from the tag. Either way, bindView then sets the card's icon, its selected or unselected
 * look, its bank name and a masked number. The viewHolder field is shared between getView and
 * initViews, so initViews only works right after getView has assigned a new holder to it.
 */
package com.taldavex.myapplication.views.activities.smallwinloan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.xykdBean.BankCards;

import java.util.List;

public class CardsAdapter extends BaseAdapter {

    private Context context;
    private CardViewHolder viewHolder;
    private List<BankCards.DataBean> beans;

    public CardsAdapter(Context ctx){
        this.context = ctx;
    }

    public void setBeans(List<BankCards.DataBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setBeans is called, the list reports zero rows, so getView and bindView are never
        // asked for a position.
        return beans != null ? beans.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the card bean, so callers must look cards up in
        // their own list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.add_card_item,viewGroup,false);
            viewHolder = new CardViewHolder();
            // initViews writes into the viewHolder field rather than taking a parameter, so it
            // must run after the new holder is assigned above.
            initViews(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (CardViewHolder) view.getTag();
        }
        bindView(viewHolder,i);
        return view;
    }

    public void initViews(View view){
        viewHolder.layout = (RelativeLayout) view.findViewById(R.id.rl_cards_layout);
        viewHolder.debitLayout = (LinearLayout) view.findViewById(R.id.ll_card_bank_debit);
        viewHolder.bankIcon = (ImageView) view.findViewById(R.id.img_card_bank_icon_debit);
        viewHolder.bankName = (TextView) view.findViewById(R.id.tv_card_bank_name_debit);
        viewHolder.bankNum = (TextView) view.findViewById(R.id.tv_card_bank_num_debit);
    }

    public void bindView(CardViewHolder viewHolder,int i){
        BankCards.DataBean bean = beans.get(i);
        GlideUtils.loadImageWithPlaceholder(context, bean.getIcon(), viewHolder.bankIcon);
        // A value of exactly "1" gives the selected background and white text; any other value
        // gives the unselected background and text_bbs colour. Both branches set all three
        // properties, so a recycled row never keeps the previous card's look.
        if(bean.getIsUsed().equals("1")){
            viewHolder.layout.setBackgroundResource(R.drawable.small_win_card_select);
            viewHolder.bankNum.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.bankName.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            viewHolder.layout.setBackgroundResource(R.drawable.small_win_card_unselector);
            viewHolder.bankNum.setTextColor(context.getResources().getColor(R.color.text_bbs));
            viewHolder.bankName.setTextColor(context.getResources().getColor(R.color.text_bbs));
        }
        // A null bank name is shown as an empty string, which clears the name left over from a
        // recycled row.
        viewHolder.bankName.setText(bean.getBankName() == null?"":bean.getBankName());
        // Three masked groups are followed by the last four characters of the number, for example
        // "6222020200112233" shows its final "2233". The card number must have at least four
        // characters, because substring gets a negative start otherwise.
        viewHolder.bankNum.setText(" ****\t\t\t\t****\t\t\t\t****\t\t\t\t"+bean.getBankCardNumber().substring(bean.getBankCardNumber().length()-4));
    }

    class CardViewHolder{

        RelativeLayout layout;
        LinearLayout debitLayout;
        ImageView bankIcon;
        TextView bankName;
        TextView bankNum;

    }
}
