/*
 * Feeds VerticalBannerBean entries to a VerticalBannerView: createView inflates
 * item_vertical_banner for the container, and bindView fills the view's title, subtitle and icon
 * from one bean and sets its click handler. A click on an item with a non-empty URL logs a
 * tracking event and opens WebViewActivity with the URL under the "url" extra. The three view
 * fields are overwritten on every bindView call, so they only point at the views of the item bound
 * last.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.VerticalBannerBean;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.BaseBannerAdapter;
import com.taldavex.myapplication.views.view.VerticalBannerView;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.List;

public class VerticalBannerAdapter extends BaseBannerAdapter<VerticalBannerBean> {

    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconView;

    /**
     * Used for loading the icon and starting the web activity; when it is null no icon is loaded.
     */
    private Context context;

    public VerticalBannerAdapter(List<VerticalBannerBean> lists, Context context) {
        super(lists);
        this.context = context;
    }

    @Override
    public View createView(VerticalBannerView container) {
        // Inflated without a parent, so the layout's root layout parameters are not applied here,
        // and the container decides the size when it adds the view.
        return LayoutInflater.from(container.getContext()).inflate(R.layout.item_vertical_banner, null);
    }

    @Override
    public void bindView(View view, final VerticalBannerBean bean) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);

        // An empty message leaves the title as it was. The same holds for the subtitle when bank
        // name or end date is empty. The icon is cleared when it is empty or context is null.
        if (!TextUtils.isEmpty(bean.getMessage())) {
            titleView.setText(bean.getMessage()); //标题
        }

        if (!TextUtils.isEmpty(bean.getBankName()) && !TextUtils.isEmpty(bean.getEndDate())) {
            //银行和到期日期
            subtitleView.setText(bean.getBankName() + "  " + bean.getEndDate() + " 截止");
        }

        if (!TextUtils.isEmpty(bean.getIcon()) && context != null) {
            //图标
            GlideUtils.loadRoundImage(context, bean.getIcon(), iconView, 4, 0);
        } else {
            // An item with no icon then shows no image rather than whatever the view held before.
            iconView.setImageDrawable(null);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without a URL ignore clicks entirely, including the tracking event.
                if (!TextUtils.isEmpty(bean.getUrl())) {

                    // UA日志
                    UACountUtil.trackEvent("1020222500000+" + bean.getMessage(), "", "点击「今日权益」");

                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", bean.getUrl());
                    context.startActivity(intent);
                }
            }
        });
    }
}
