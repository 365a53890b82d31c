/*
 * Fills a RecyclerView list of loan products that ends in a footer row showing a configurable
 * banner. The base SimpleRecAdapter hands each view to newViewHolder. The ViewHolder reads the
 * view's tag to choose between injecting the product-row fields and looking up the footer views.
 * onBindViewHolder passes every position to bindItem. For product positions bindItem reads a
 * ProductMsgDetail from items and sets the row's text, images and click listener. For the footer
 * it fills the banner from proConfig and sizes a spacer from bottomSpaceHeight. Row and footer
 * heights are read after layout and kept in itemHeight and helpLoanHeight.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.ProConfig;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.lanmevel.uamodule.util.UACountUtil;

public class NewProMarketAdapter extends SimpleRecAdapter {
    /**
     * Height in pixels given to the footer's spacer view on each footer bind. The default 0
     * collapses the spacer. It is read at bind time, so a change shows only after the footer is
     * bound again.
     */
    public int bottomSpaceHeight = 0;
    /**
     * Source of the footer banner. While it is null, or has no help-loan config, the footer's
     * logo, title and click listener are not set.
     */
    ProConfig proConfig;
    /**
     * Height of a product row, measured after layout. 0 means not yet measured. Both the holder
     * constructor and bindItem write it.
     */
    public int itemHeight;
    public int helpLoanHeight;

    public NewProMarketAdapter(Context mContext) {
        super(mContext);
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    /**
     * When false, bindItem never changes bottomLine, so the divider keeps the visibility given by
     * the layout or by an earlier bind.
     */
    public boolean showBottomLine;

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public int getHelpLoanHeight() {
        return helpLoanHeight;
    }

    public void setHelpLoanHeight(int helpLoanHeight) {
        this.helpLoanHeight = helpLoanHeight;
    }

    public void setBottomSpaceHeight(int bottomSpaceHeight) {
        this.bottomSpaceHeight = bottomSpaceHeight;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_newprolist;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return createViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((ViewHolder) holder, i);
    }

    public ViewHolder createViewHolder2(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Positions that isFooterPosition reports get the footer binding. All other positions are
     * treated as indexes into items.
     */
    public void bindItem(final NewProMarketAdapter.ViewHolder holder, final int position) {
        if (!isFooterPosition(position)) {
            final ZXApplication zxApplication = (ZXApplication) context.getApplicationContext();

            // getHeight is still 0 before the view is laid out, so the read is posted to run after
            // layout. Once a non-zero height is stored, later binds skip this.
            if (getItemHeight() == 0) {
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        setItemHeight(holder.itemView.getHeight());
                    }
                });
            }

            final ProductMsgDetail product = (ProductMsgDetail) items.get(position);

            if (showBottomLine) {
                // Only the last product hides its divider. With 5 items, position 4 is GONE and
                // 0–3 are VISIBLE. The else branch is needed because a recycled holder may still
                // carry GONE from an earlier last row.
                if (position == items.size() - 1) {
                    holder.bottomLine.setVisibility(View.GONE);
                } else {
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }
            }

            if (product.isMember()) {
                // The real name and an unblurred logo are shown only when an account exists and
                // the member status is exactly "NORMAL". Any other case, including a null member
                // object, gets the fixed placeholder title and the blurred logo.
                if (Utility.getAccount(context) != null && zxApplication
                        != null && (zxApplication.getUserMemberMsgBO()
                        != null) && "NORMAL".equals(zxApplication.getUserMemberMsgBO()
                        .getStatus())) {
                    holder.title.setText("" + product.getName());
                    GlideUtils.loadRoundImage(context,
                            product.getLogo(),
                            holder.imgIcon,
                            8,
                            0);
                } else {
                    holder.title.setText("会员产品");

                    GlideUtils.loadBlurRoundImage(context,
                            product.getLogo(),
                            holder.imgIcon,
                            8,
                            15);
                }
            } else {
                holder.title.setText("" + product.getName());

                GlideUtils.loadRoundImage(context,
                        product.getLogo(),
                        holder.imgIcon,
                        8,
                        0);
            }

            // Hidden when there is no corner URL, so a recycled holder does not keep a badge left
            // over from an earlier product.
            if (TextUtils.isEmpty(product.getCorner())) {
                holder.tagImage.setVisibility(View.GONE);
            } else {
                holder.tagImage.setVisibility(View.VISIBLE);

                GlideUtils.loadImageWithPlaceholder(context,
                        product.getCorner(), holder.tagImage);
            }


            if (TextUtils.isEmpty(product.getAdvanceCorner())) {
                holder.ivMemberState.setVisibility(View.GONE);
            } else {
                holder.ivMemberState.setVisibility(View.VISIBLE);
                GlideUtils.loadImageWithPlaceholder(context,
                        product.getAdvanceCorner(), holder.ivMemberState);
            }
            // Joins the tags with commas and then drops the trailing comma. For example, ["A","B"]
            // becomes "A,B," and then "A,B". An empty list leaves the buffer empty, so the text is
            // cleared instead.
            StringBuffer sb = new StringBuffer();
            for (int m = 0; m < product.getLoanTagList().size(); m++) {
                sb.append(product.getLoanTagList().get(m) + ",");
            }

            if (!sb.toString().equals("")) {

                sb.deleteCharAt(sb.length() - 1);
                holder.tagText.setText(sb);
            } else {
                holder.tagText.setText("");
            }
            // A null or empty subtitle becomes "", so the row never keeps the previous product's
            // text.
            holder.decText.setText(TextUtils.isEmpty(product.getSubtitle())
                    ? ""
                    : product.getSubtitle());

            if (TextUtils.isEmpty(product.getListDesc())) {
                holder.listDec.setVisibility(View.GONE);
            } else {
                holder.listDec.setVisibility(View.VISIBLE);
                holder.listDec.setText(product.getListDesc());

            }

            // Shows min, a tilde, max and the unit run together. For example, 1000, 5000 and unit
            // "k" give "1000~5000k".
            holder.rangeText.setText(product.getLoanMinAmount()
                    + "~"
                    + product.getLoanMaxAmount()
                    + product.getLoanMaxAmountUnit());



            // The font is applied on every bind, so every recycled holder's range text uses it
            // whatever the layout sets.
            Typeface typeFace =Typeface.createFromAsset(context.getAssets(),"fonts/DINMittelschrift.otf"); //根据路径得到Typeface
            holder.rangeText.setTypeface(typeFace);

            // The listener captures the position and product from this bind and passes them with a
            // fixed 0 and the holder. When no listener is set, clicks do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItemClickListener() != null) {
                        getItemClickListener().onItemClick(position, product, 0, holder);
                    }

                }
            });

        } else {

            // The footer height is measured the same way as the row height, after layout and only
            // while the stored value is still 0.
            if (getHelpLoanHeight() == 0) {
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        setHelpLoanHeight(holder.itemView.getHeight());
                    }
                });
            }
            if (proConfig != null && proConfig.getHelpLoanConfigBO() != null) {
                GlideUtils.loadImageWithPlaceholder(context, proConfig.getHelpLoanConfigBO().getIcon(), holder.logoImg);
                holder.titleText.setText("" + proConfig.getHelpLoanConfigBO().getTitle());
                // The URL is read from proConfig when the click happens, not when the row is
                // bound. An empty URL makes the click do nothing. Otherwise the click records a
                // tracking event and opens WebViewActivity with the URL in the "url" extra.
                holder.imageContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(proConfig.getHelpLoanConfigBO().getUrl())) {
                            UACountUtil.trackEvent("1030721000000", "", "列表+筛选底部帮你贷");
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", proConfig.getHelpLoanConfigBO().getUrl());
                            context.startActivity(intent);
                        }
                    }
                });
            }
            // The cast requires the spacer's parent to be a RelativeLayout. Reusing the existing
            // params object keeps its other rules, and setting it back applies the new height.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.bottomSpaceView.getLayoutParams();
            lp.height = bottomSpaceHeight;
            holder.bottomSpaceView.setLayoutParams(lp);

        }
    }

    public void setProConfig(ProConfig proConfig) {
        this.proConfig = proConfig;
    }

    /**
     * Inner, not static, so the constructor can call setItemHeight on the owning adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_advance_corner)
        ImageView ivMemberState;
        @InjectView(R.id.img_logo)
        ImageView imgIcon;
        @InjectView(R.id.text_name)
        TextView title;

        @InjectView(R.id.img_corner)
        ImageView tagImage;

        @InjectView(R.id.text_tag)
        TextView tagText;

        @InjectView(R.id.text_range)
        TextView rangeText;

        @InjectView(R.id.text_dec)
        TextView decText;

        @InjectView(R.id.text_listdec)
        TextView listDec;

        @InjectView(R.id.view_bottomline)
        View bottomLine;

        /**
         * Set only on footer holders. On product holders these stay null, and on footer holders
         * the injected fields above stay null.
         */
        ImageView logoImg;
        TextView titleText;
        View bottomSpaceView;

        RelativeLayout imageContainer;


        public ViewHolder(final View itemView) {
            super(itemView);
            //在ViewHolding添加一个Tag，用来判断是否是帮你贷布局
            if (itemView.getTag().equals(1)) {
                ButterKnife.inject(this, itemView);

                // Each new product holder posts a measurement that overwrites itemHeight, even
                // when a height is already stored.
                itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        setItemHeight(itemView.getHeight());
                    }
                });
            } else {
                logoImg = (ImageView) itemView.findViewById(R.id.img_logo);
                titleText = (TextView) itemView.findViewById(R.id.text_name);
                bottomSpaceView = itemView.findViewById(R.id.bottomspaceview);
                imageContainer = (RelativeLayout) itemView.findViewById(R.id.rel_img);
            }

        }


    }
}
