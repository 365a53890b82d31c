/*
 * Binds recommended loan products into a RecyclerView: logo, name, rate label and value, loan
 * count, and an optional corner badge. The adapter itself handles clicks. Each created item view
 * gets the adapter as its OnClickListener, and onBindViewHolder stores the bound position in the
 * item view's tag. onClick reads that tag back and passes the view and position to the listener
 * set through setOnItemClickListener. setProducts replaces the list and redraws everything.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

public class RecommedProductAdapter extends RecyclerView.Adapter<RecommedProductAdapter.ViewHolder>
        implements View.OnClickListener {

    private Context context;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener itemClickListener = null;
    private List<ProductMsgDetail> products;

    public RecommedProductAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<ProductMsgDetail> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) { // 自定义的单击事件
        if (itemClickListener != null) {
            // Depends on onBindViewHolder having stored the position as an Integer tag, which the
            // cast unboxes.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    // 为RecyclerView绑定点击事件
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the item gets the RecyclerView's layout params but is not
        // added to it here; RecyclerView attaches it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_product_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // The listener is set once per created view rather than on every bind, because the
        // position comes from the tag.
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductMsgDetail temp = products.get(position);
        GlideUtils.loadRoundImage(context, temp.getLogo(), holder.productImage, 10, 0);
        holder.nameText.setText(temp.getName());
        // The label is "参考" followed by the unit text, and the rate gets a "%" suffix, so a rate
        // of "0.05" shows as "0.05%".
        holder.rateTypeText.setText("参考" + temp.getInterestRateUnit());
        holder.rateText.setText(temp.getInterestRate() + "%");
        holder.numberText.setText(temp.getLoanNumber());
        showCorner(holder.tag1Image, temp.getCorner());
        // The tag is rewritten on every bind, so after reuse the clicked position matches the
        // product now shown.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return null == products ? 0 : products.size();
    }

    /**
     * A null or empty URL hides the badge. Otherwise the badge is made visible and loaded, which
     * also shows a badge that a recycled view had hidden.
     */
    private void showCorner(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.loadImageWithPlaceholder(context, url, imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImage;
        private TextView nameText;
        private TextView rateTypeText;
        private TextView rateText;
        private TextView numberText;
        private ImageView tag1Image;
        private ImageView tag2Image;
        private ImageView tag3Image;

        public ViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.img_product);
            nameText = (TextView) itemView.findViewById(R.id.tv_product_name);
            rateTypeText = (TextView) itemView.findViewById(R.id.tv_rate_type);
            numberText = (TextView) itemView.findViewById(R.id.tv_numb);
            rateText = (TextView) itemView.findViewById(R.id.tv_rate);
            tag1Image = (ImageView) itemView.findViewById(R.id.iv_tag1);
            tag2Image = (ImageView) itemView.findViewById(R.id.iv_tag2);
            tag3Image = (ImageView) itemView.findViewById(R.id.iv_tag3);
        }
    }

    /**
     * Receives the clicked item view and the position stored in its tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
