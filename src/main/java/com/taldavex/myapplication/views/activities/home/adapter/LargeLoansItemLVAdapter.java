/*
 * Feeds the vertical list of large-image loan products. Each cell's size is computed from the
 * screen width, and the product icon is loaded with rounded corners, plus an optional corner
 * badge. Like the grid adapter, it recycles cells through a holder kept in the view tag and
 * rebinds them on every getView call.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.lanmevel.library.gjj.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LargeLoansItemLVAdapter extends BaseAdapter {
    private Activity activity;
    private List<ProductMsgDetail> products;

    public LargeLoansItemLVAdapter(Activity activity, List<ProductMsgDetail> products) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount returns 0.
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
        final View convertView;
        GVHold gvHold = null;
        ProductMsgDetail productExtBO = products.get(position);
        if (view != null) {
            convertView = view;
            gvHold = (GVHold) convertView.getTag();
        } else {
            convertView = View.inflate(activity, R.layout.activity_large_loan_list_item_lv_item, null);
            gvHold = new GVHold();
            gvHold.imageContainer = (RelativeLayout) convertView.findViewById(R.id.rl_img);
            gvHold.image = (ImageView) convertView.findViewById(R.id.iv_img);
            gvHold.cornerImage = (ImageView) convertView.findViewById(R.id.iv_tip);
            convertView.setTag(gvHold);
        }
        // A null product returns the cell without resizing or reloading it.
        if (gvHold == null || productExtBO == null) {
            return convertView;
        }
        // The image height is (screen width − 23 dp) / 3.73, truncated. On a 1080 px screen where
        // 23 dp converts to 69 px, that is 1011 / 3.73 ≈ 271.
        int imageHeight = (int) ((DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 23.0F)) / 3.73d);
        // The container height uses a 14 dp inset and a ratio of 3.4. Where 14 dp is 42 px on a
        // 1080 px screen, 1038 / 3.4 ≈ 305, and the container below is then given 305 − 12 = 293.
        int containerHeight = (int) ((DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 14.0F)) / 3.4d);

        // The container's inset is 9 dp smaller than the image's (14 dp against 23 dp), so the
        // container is that much wider and frames the image.
        gvHold.imageContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 14.0F), containerHeight - 12));

        gvHold.image.setLayoutParams(new RelativeLayout.LayoutParams(
                DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 23.0F), imageHeight));

        // The icon is drawn with rounded corners through the Glide transformations library.
        Glide.with(activity).load(productExtBO.getIcon())
                .bitmapTransform(new RoundedCornersTransformation(activity, 18, 5))
                .into(gvHold.image);
        // The corner badge is hidden when no URL is set, so recycled cells drop an older product's
        // badge.
        if (TextUtils.isEmpty(productExtBO.getCorner())) {
            gvHold.cornerImage.setVisibility(View.GONE);
        } else {
            gvHold.cornerImage.setVisibility(View.VISIBLE);
            Glide.with(activity).load(productExtBO.getCorner())
                    .into(gvHold.cornerImage);
        }
        return convertView;
    }

    /**
     * Caches the container, image and badge views once per inflated cell.
     */
    static class GVHold {
        RelativeLayout imageContainer;
        ImageView image;
        ImageView cornerImage;
    }
}
