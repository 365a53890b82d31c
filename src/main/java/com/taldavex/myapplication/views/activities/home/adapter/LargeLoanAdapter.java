/*
 * Flattens a list of loan sections into display rows and renders each row as a title, an embedded
 * grid, an embedded vertical list or an image carousel. The constructor runs buildItems once, so
 * the row list stays fixed for the adapter's life. Both getItemViewType and getView read each
 * row's viewType: 0 title, 1 grid, 2 banner, 3 list. Grid and list rows hand their products to
 * LargeLoansItemGVAdapter or LargeLoansItemLVAdapter. Taps on those inner items, like banner taps,
 * record a tracking event through UACountUtil and then open the product detail screen through
 * WealthUtil.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.homebean.LargeLoanProductBOListBean;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.lanmevel.uamodule.util.UACountUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LargeLoanAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Rows produced by buildItems; one source section yields either two rows (title plus content)
     * or one row (banner), so positions here do not match positions in the source list.
     */
    private List<CustomLoansBean> items;

    /**
     * A null dataList produces zero rows, so the adapter shows nothing rather than failing.
     */
    public LargeLoanAdapter(Activity activity, List<LargeLoanProductBOListBean> dataList) {
        this.items = buildItems(dataList);
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The only values buildItems ever assigns are 0, 1, 2 and 3.
        return getLoanItem(position).viewType;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getLoanItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public CustomLoansBean getLoanItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Dispatches on the row type set in buildItems; each branch inflates the layout belonging
        // to that type and binds it from the row's own fields.
        int viewType = getItemViewType(position);
        final CustomLoansBean item = getLoanItem(position);
        View convertView = null;
        if (viewType == 0) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.large_loan_item_type_title, null);
            TextView titleTv = (TextView) convertView.findViewById(R.id.tv_title);
            // Title rows carry the section title copied in buildItems.
            titleTv.setText(item.title);

        } else if (viewType == 1) {   // gv
            convertView = View.inflate(activity, R.layout.activity_large_loan_list_item_gridview, null);
            GridView gv = (GridView) convertView.findViewById(R.id.gv_large_loan_gv);
            // The inner grid receives this row's product list; its adapter turns a null list into
            // an empty one.
            LargeLoansItemGVAdapter adapter = new LargeLoansItemGVAdapter(activity, getLoanItem(position).dataList);
            gv.setAdapter(adapter);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<ProductMsgDetail> dataList = item.dataList;
                    if (dataList != null && dataList.size() > 0) {
                        // This position is the tapped cell inside the inner grid, not the outer
                        // row, so it indexes the row's own product list captured as item.
                        ProductMsgDetail product = dataList.get(position);
                        if (product == null) {
                            return;
                        }
                        // The event id joins a fixed prefix, the section title, the product's
                        // marking and its id with "+". For example, title "Fast", marking "m1" and
                        // id 7 append "+Fast+m1+7".
                        UACountUtil.trackEvent("1020851011000+" + item.title + "+" + product.getMarking() + "+" + product.getId(), ConstantUA.homeUa, "大额贷款子条目");
                        WealthUtil.openProductDetail(activity, product);
                    }
                }
            });
        } else if (viewType == 2) {
            convertView = View.inflate(activity, R.layout.large_loans_slider_layout, null);
            // Banner rows come from "ADVE" sections and pass their products to setupBanner, which
            // hides the banner when the list is empty.
            setupBanner((Banner) convertView.findViewById(R.id.view_banner), getLoanItem(position).dataList);
        } else if (viewType == 3) {
            convertView = View.inflate(activity, R.layout.activity_large_loan_list_item_listview, null);
            ListView lv = (ListView) convertView.findViewById(R.id.lv_large_loan_lv);
            // List rows (type 3) are produced for sections whose presentation is "VE"; apart from
            // the inner adapter they behave exactly like grid rows.
            LargeLoansItemLVAdapter adapter = new LargeLoansItemLVAdapter(activity, getLoanItem(position).dataList);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<ProductMsgDetail> dataList = item.dataList;
                    if (dataList != null && dataList.size() > 0) {
                        // As in the grid listener, the position indexes this row's products, not
                        // the outer adapter's rows.
                        ProductMsgDetail product = dataList.get(position);
                        if (product == null) {
                            return;
                        }
                        UACountUtil.trackEvent("1020851011000+" + item.title + "+" + product.getMarking() + "+" + product.getId(), ConstantUA.homeUa, "大额贷款子条目");
                        WealthUtil.openProductDetail(activity, product);
                    }
                }
            });
        }
        return convertView;
    }

    /*
     * banner
     * */
    private void setupBanner(Banner mBanner, final List<ProductMsgDetail> productDetailVOList) {
        // A null or empty list hides the banner instead of starting an empty carousel.
        if (productDetailVOList == null || productDetailVOList.size() == 0) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The height is three fifteenths of the screen width using integer division. A 1080 px
        // width gives (1080 / 15) * 3 = 216. A 1000 px width gives 66 * 3 = 198, because 1000 / 15
        // truncates to 66.
        int height = (display.getWidth() / 15) * 3;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height);
        mBanner.setLayoutParams(layoutParams);
        mBanner.setVisibility(View.VISIBLE);

        // 设置图片加载器
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (path != null && !TextUtils.isEmpty(path.toString())) {
                    // A null or blank path is skipped, so that page's image view keeps whatever it
                    // already showed.
                    GlideUtils.loadImageWithPlaceholder(context, path.toString(), imageView);
                }
            }
        });
        // 设置监听
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The images were collected from this same list in order, so banner page i opens
                // product i.
                final ProductMsgDetail product = productDetailVOList.get(position);
                // Banner taps use their own event prefix and pass an empty string where grid and
                // list taps pass ConstantUA.homeUa.
                UACountUtil.trackEvent("1020851012000+" + product.getMarking() + "+" + product.getId(), "", "大额贷款banner");
                WealthUtil.openProductDetail(activity, product);
            }
        });
        // 设置样式
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(6);
        // With a single image, autoplay is turned off so the lone page does not keep cycling.
        if (productDetailVOList.size() == 1) {
            mBanner.isAutoPlay(false);
        }
        List<String> images = new ArrayList<>();
        int count = productDetailVOList.size();
        for (int i = 0; i < count; i++) {
            ProductMsgDetail detail = productDetailVOList.get(i);
            if (detail == null) {
                return;
            }
            // Logos are added in list order so that page indexes line up with productDetailVOList
            // in the click handler.
            images.add(detail.getLogo());
        }
        // 设置图片集合
        mBanner.setImages(images);
        // Pages advance every 3000 ms.
        mBanner.setDelayTime(3 * 1000);
        // 开始轮播
        mBanner.start();
    }

    /**
     * Walks the sections in order and emits rows. A "PRODUCT" section with products yields a title
     * row (type 0) followed by a content row: type 3 when its presentation is "VE", type 1
     * otherwise. An "ADVE" section with products yields one banner row (type 2). Any other type,
     * or a null or empty product list, yields nothing. For example, [PRODUCT/VE with 4 products,
     * ADVE with 2, PRODUCT with none] becomes three rows: title, list, banner.
     */
    private List<CustomLoansBean> buildItems(List<LargeLoanProductBOListBean> dataList) {
        int dataCount = dataList == null ? 0 : dataList.size();
        List<CustomLoansBean> data = new ArrayList<>();
        for (int i = 0; i < dataCount; i++) {
            LargeLoanProductBOListBean productBOListBean = dataList.get(i);
            // Calling equals on the literal keeps a null type from throwing; it simply fails the
            // match.
            if ("PRODUCT".equals(productBOListBean.getType()) && productBOListBean.getDataList() != null &&
                    productBOListBean.getDataList().size() > 0) {
                List<ProductMsgDetail> dataList2 = productBOListBean.getDataList();
                CustomLoansBean loan = new CustomLoansBean();
                loan.viewType = 0;
                loan.title = productBOListBean.getTitle();
                data.add(loan);
                int dataCount2 = dataList2.size();
                if (dataCount2 > 0) {
                    CustomLoansBean loan1 = new CustomLoansBean();
                    loan1.viewType = "VE".equals(productBOListBean.getPresentation()) ? 3 : 1;
                    loan1.title = productBOListBean.getTitle();
                    loan1.dataList = dataList2;
                    data.add(loan1);
                }
            } else if ("ADVE".equals(productBOListBean.getType()) && productBOListBean.getDataList() != null &&
                    productBOListBean.getDataList().size() > 0) {
                List<ProductMsgDetail> dataList3 = productBOListBean.getDataList();
                int dataCount3 = dataList3.size();
                if (dataCount3 > 0) {
                    CustomLoansBean loan2 = new CustomLoansBean();
                    loan2.viewType = 2;
                    // Banner rows set no title, so they keep the default empty string.
                    loan2.dataList = dataList3;
                    data.add(loan2);
                }
            }
        }
        return data;
    }

    /**
     * Row model for this adapter. It reads and writes its own public fields, not the inherited
     * accessors. Because title defaults to an empty string, banner rows never carry a null title.
     */
    private class CustomLoansBean extends LargeLoanProductBOListBean {
        public int viewType;
        public List<ProductMsgDetail> dataList;
        public String title = "";
    }
}
