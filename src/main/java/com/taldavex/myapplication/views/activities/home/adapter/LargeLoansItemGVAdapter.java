/*
 * Feeds a grid of loan products for one section, showing each product's icon, an optional corner
 * badge and up to two tag labels. Cells are recycled through a GVHold stored as the view tag. Each
 * getView call either builds and tags a new cell or reuses a tagged one, and then rebinds every
 * field from the product at that position.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.ArrayList;
import java.util.List;

public class LargeLoansItemGVAdapter extends BaseAdapter {
    private Activity activity;
    private List<ProductMsgDetail> products;

    public LargeLoansItemGVAdapter(Activity activity, List<ProductMsgDetail> products) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.products = products == null ? new ArrayList<ProductMsgDetail>() : products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    public ProductMsgDetail getProduct(int position) {
        return products.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup1) {
        final ProductMsgDetail productExtBO = products.get(position);
        final View convertView;
        GVHold gvHold = null;
        if (view != null) {
            convertView = view;
            gvHold = (GVHold) convertView.getTag();
        } else {
            convertView = View.inflate(activity, R.layout.activity_large_loan_list_item_gv_item, null);
            gvHold = new GVHold();
            gvHold.tipImage = (ImageView) convertView.findViewById(R.id.iv_tip);
            gvHold.logoImage = (ImageView) convertView.findViewById(R.id.iv_logo);
            gvHold.tipText = (TextView) convertView.findViewById(R.id.tv_tip);
            gvHold.tipText2 = (TextView) convertView.findViewById(R.id.tv_tip2);
            convertView.setTag(gvHold);
        }
        // A null product returns the cell without rebinding, so a recycled cell keeps the previous
        // product's content.
        if (gvHold == null || productExtBO == null) {
            return convertView;
        }
        // The badge is hidden explicitly when there is no corner URL, so a recycled cell does not
        // keep an older product's badge.
        if (TextUtils.isEmpty(productExtBO.getCorner())) {
            gvHold.tipImage.setVisibility(View.GONE);
        } else {
            gvHold.tipImage.setVisibility(View.VISIBLE);
            Glide.with(activity).load(productExtBO.getCorner())
                    .into(gvHold.tipImage);
        }
        Glide.with(activity).load(productExtBO.getIcon())
                .into(gvHold.logoImage);
        List<String> tagNames = productExtBO.getLoanTagList();
        // Both labels are cleared before binding so recycled cells never show stale tags. A list
        // of ["A"] leaves tipText as "A" and tipText2 empty; any tags after the second are not
        // shown.
        gvHold.tipText.setText("");
        gvHold.tipText2.setText("");
        if (tagNames != null && tagNames.size() >= 1) {
            gvHold.tipText.setText(tagNames.get(0));
        }
        if (tagNames != null && tagNames.size() >= 2) {
            gvHold.tipText2.setText(tagNames.get(1));
        }
        return convertView;
    }

    /**
     * Caches the four child views found once per inflated cell, so rebinding a recycled cell skips
     * findViewById.
     */
    static class GVHold {
        ImageView tipImage;
        ImageView logoImage;
        TextView tipText;
        TextView tipText2;
    }
}
