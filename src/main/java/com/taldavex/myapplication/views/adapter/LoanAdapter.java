/*
 * Shows a loan product list in a RecyclerView with two fixed rows after the products: an apply row
 * and a load-more footer. getItemViewType puts the apply row at the second-to-last position and
 * the footer at the last, so every earlier position maps straight to an index in details.
 * onCreateViewHolder picks a layout and holder by that type, and onBindViewHolder fills product
 * rows through MyHolder.bind and paints the footer from loadState. Callers change the footer
 * through setLoadState and receive product taps through the listener given to
 * setOnItemClickListener, which holders read at click time.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.RecycleItemClickListener;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.views.activities.wealth.WealthApplyView;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthFragmentTagAdapter;
import com.taldavex.myapplication.views.view.HorizontialListView;
import com.lanmevel.library.gjj.utils.DensityUtils;

import java.util.ArrayList;

public class LoanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Its size plus two is the item count, and product rows read it by adapter position.
     */
    private ArrayList<ProductMsgDetail> details;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private RecycleItemClickListener itemClickListener = null;
    /**
     * Footer state read in onBindViewHolder. 0 shows the pull-up prompt with a spinner, 1 shows
     * the loading text with a spinner, and 2 shows the end-of-list text between two lines. It
     * starts at 0.
     */
    private int loadState = 0;

    public LoanAdapter(Context context, ArrayList<ProductMsgDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type comes from getItemViewType, which returns one of the three TYPE_ codes.
        if (viewType == TYPE_ITEM) {
            View view = View.inflate(context, R.layout.new_wealth_loan_item, null);
            return new MyHolder(view);
        } else if (viewType == TYPE_APPLY) {
            View view = View.inflate(context, R.layout.wealth_loan_apply_view, null);
            return new OrderXDY(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = View.inflate(context, R.layout.load_more_footview_layout, null);
            return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            // Product rows fill positions 0 to size-1, so position indexes details directly.
            ProductMsgDetail detail = details.get(position);
            MyHolder h = (MyHolder) holder;
            h.bind(detail);
        } else if (holder instanceof OrderXDY) {
            OrderXDY o = (OrderXDY) holder;

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder fhholder = (FooterViewHolder) holder;
            // A value other than 0, 1 or 2 matches no case, and the footer keeps the views from
            // its last bind.
            switch (loadState) {
                case 0://上拉加载
                    fhholder.progressBar.setVisibility(View.VISIBLE);
                    fhholder.leftLine.setVisibility(View.GONE);
                    fhholder.rightLine.setVisibility(View.GONE);
                    fhholder.loadText.setText("上拉加载更多...");
                    break;
                case 1://正在加载
                    fhholder.progressBar.setVisibility(View.VISIBLE);
                    fhholder.leftLine.setVisibility(View.GONE);
                    fhholder.rightLine.setVisibility(View.GONE);
                    fhholder.loadText.setText("正加载更多...");
                    break;
                case 2://没有更多数据
                    fhholder.progressBar.setVisibility(View.GONE);
                    fhholder.leftLine.setVisibility(View.VISIBLE);
                    fhholder.rightLine.setVisibility(View.VISIBLE);
                    fhholder.loadText.setText("你心里有底，我心里有你");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The apply row and the footer follow the products, so an empty list still gives 2 rows.
        return details.size() + 2;
    }

    //最后一个item设置为footerView
    @Override
    public int getItemViewType(int position) {
        // With 3 products the count is 5. Position 3 gives 3+2==5, so it is the apply row;
        // position 4 gives 4+1==5, so it is the footer; positions 0 to 2 are product rows.
        if (position + 2 == getItemCount()) {
            return TYPE_APPLY;
        } else if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * Rebinds every row, not only the footer, so the new state shows at once.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    /**
     * Holder for one product row. Views are looked up once in the constructor and reused by bind
     * each time the row is recycled.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView tagImg;
        ImageView iconImg;
        TextView moneyText;
        TextView moneyTypeText;
        TextView productNameText;
        TextView rateTypeText;
        TextView rateText;
        TextView subtitleText;
        HorizontialListView tagList;
        LinearLayout contentLayout;
        LinearLayout itemLayout;

        public MyHolder(View view) {
            super(view);
            iconImg = (ImageView) view.findViewById(R.id.iv_product_icon);
            moneyText = (TextView) view.findViewById(R.id.tv_money);
            productNameText = (TextView) view.findViewById(R.id.tv_product_name);
            rateText = (TextView) view.findViewById(R.id.tv_rate);
            rateTypeText = (TextView) view.findViewById(R.id.tv_rate_type);
            subtitleText = (TextView) view.findViewById(R.id.tv_subtitle);
            tagImg = (ImageView) view.findViewById(R.id.iv_tag1);
            moneyTypeText = (TextView) view.findViewById(R.id.tv_money_type);
            tagList = (HorizontialListView) view.findViewById(R.id.hor_lv_loan_tag);
            contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
            // The listener field is read at tap time, so a listener set after the holder exists
            // still gets clicks. For product rows getLayoutPosition equals the index into details.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }

        /**
         * Runs on every bind, so the corner image and tag list are set in both branches to clear
         * what a recycled row showed before.
         */
        public void bind(ProductMsgDetail detail) {
            productNameText.setText(emptyIfNull(detail.getName()));
            rateText.setText(detail.getInterestContent());
            GlideUtils.loadRoundImage(context, detail.getLogo(), iconImg, 10, 0);
            moneyText.setText(detail.getLoanMaxAmount());
            moneyTypeText.setText(detail.getLoanMaxAmountUnit());
            //角标
            setCornerImage(tagImg, detail.getCorner());
            // Stretches the content area to the screen width given by DensityUtils. The cast
            // requires the content layout's parent to give it LinearLayout parameters.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            param.width = DensityUtils.getScreenWidth(context);
            contentLayout.setLayoutParams(param);
            // Each bind with tags builds a fresh WealthFragmentTagAdapter over this product's
            // tags. With no tags the list is hidden.
            if (detail.getLoanTagList().size() > 0) {
                tagList.setVisibility(View.VISIBLE);
                WealthFragmentTagAdapter tagAdapter = new WealthFragmentTagAdapter(context, detail.getLoanTagList());
                tagList.setAdapter(tagAdapter);
            } else {
                tagList.setVisibility(View.GONE);
            }
        }

        /**
         * Returns "" for null as well as for an empty string; any other value is returned
         * unchanged.
         */
        public String emptyIfNull(String str) {
            return TextUtils.isEmpty(str) ? "" : str;
        }

        /**
         * Shows the corner image only when a URL is given. Null or empty hides it, so a recycled
         * row drops its earlier badge.
         */
        public void setCornerImage(ImageView img, String url) {
            if (!TextUtils.isEmpty(url)) {
                img.setVisibility(View.VISIBLE);
                GlideUtils.loadImageWithPlaceholder(context, url, img);
            } else {
                img.setVisibility(View.GONE);
            }
        }
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_APPLY = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * 脚布局ViewHolder
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * These views are toggled by onBindViewHolder according to loadState. loadLayout is looked
         * up but not changed in this class.
         */
        ProgressBar progressBar;
        TextView loadText;
        RelativeLayout loadLayout;
        View leftLine;
        View rightLine;

        public FooterViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.pbLoad);
            loadText = (TextView) view.findViewById(R.id.tvLoadText);
            loadLayout = (RelativeLayout) view.findViewById(R.id.loadLayout);
            leftLine = view.findViewById(R.id.view_left_line);
            rightLine = view.findViewById(R.id.view_right_line);
        }
    }

    /**
     * Holder for the apply row. It keeps the WealthApplyView found under ll_apply.
     */
    public class OrderXDY extends RecyclerView.ViewHolder {
        WealthApplyView applyView;

        public OrderXDY(View view) {
            super(view);
            applyView = (WealthApplyView) view.findViewById(R.id.ll_apply);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being delivered.
     */
    public void setOnItemClickListener(RecycleItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
