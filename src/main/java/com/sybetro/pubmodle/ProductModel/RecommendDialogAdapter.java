/*
 * Lists recommended products in a RecyclerView, showing at most the first three entries of the
 * supplied list. Each row shows a logo, a name, and a line with the credit limit and term. Taps on
 * a row's tvToSee button go to an optional ItemApplyListener, together with the full list and the
 * tapped position.
 */
package com.sybetro.pubmodle.ProductModel;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.newDetail.ProductMsgDetailBOBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendDialogAdapter extends RecyclerView.Adapter {

    private List<ProductMsgDetailBOBean> list;

    public RecommendDialogAdapter(List<ProductMsgDetailBOBean> list) {
        // A null list is replaced by an empty one, so getItemCount and binding never see null.
        if(list == null){
            this.list = new ArrayList<>();
        }else {
            this.list = list;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.ssd_item_recommend_product, null);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
            ProductMsgDetailBOBean bean = list.get(position);
            // A null entry leaves the holder unchanged, so the row keeps whatever a previously
            // bound item showed.
            if (bean != null) {

                if(!TextUtils.isEmpty(bean.getLogo())){
                    Glide.with(viewHolder.ivIcon.getContext()).load(bean.getLogo()).into(viewHolder.ivIcon);
                }else {
                    // Loading a null model makes Glide clear the image left in a recycled
                    // ImageView, so another product's logo is not shown.
                    Glide.with(viewHolder.ivIcon.getContext()).load((String) null).into(viewHolder.ivIcon);
                }
                // Appending an empty string turns a null name into the text null.
                viewHolder.tvTitle.setText(bean.getName()+"");
                // For example, amount 5 with unit 万 and term 12 with unit 月 give 额度5万元  期限12月,
                // with two spaces between the parts.
                viewHolder.tvSubtitle.setText("额度"+bean.getLoanMaxAmount()+(bean.getLoanMaxAmountUnit())+"元"+"  " + "期限"+bean.getLoanTermMax()+(bean.getInterestTypeUnit()));
                viewHolder.tvToSee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            // Passes the position captured at bind time, along with the whole list
                            // rather than only the tapped bean.
                            listener.onItemApply(list,position);
                        }
                    }
                });
            }

    }
    @Override
    public int getItemCount() {
        // Caps the rows at three: a list of five shows three, and a list of two shows two.
        return list.size() <= 3 ? list.size() : 3;
    }

    /**
     * Optional; taps are ignored while it is null.
     */
    private ItemApplyListener listener;
    public interface ItemApplyListener {
        void onItemApply(List<ProductMsgDetailBOBean> list, int position);
    }
    public void setItemApplyListener(ItemApplyListener listener) {
        this.listener = listener;
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle,tvSubtitle, tvToSee;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            tvToSee = (TextView) itemView.findViewById(R.id.tv_tosee);

        }
    }
}
