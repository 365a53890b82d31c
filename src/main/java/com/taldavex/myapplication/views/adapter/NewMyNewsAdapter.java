/*
 * Renders notices as rows of HTML content in a BridgeWebView, with a date header on rows flagged
 * to show the time and an extra top view on the first row. Holders created through newViewHolder
 * inject their views only for views tagged 1. bindItem skips positions that isFooterPosition
 * reports and builds the header from the publish time with the shared dateFormat. It then loads
 * the content and sends link taps and row taps to WebViewActivity under the url extra.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.Notice;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 我的消息的adapter
 *
 */
public class NewMyNewsAdapter extends SimpleRecAdapter<Notice, NewMyNewsAdapter.ViewHolder> {
    /**
     * Parses publish times written as yyyy-MM-dd in the default time zone; one instance is reused
     * by every bind.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public NewMyNewsAdapter.ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewMyNewsAdapter.ViewHolder holder, int i) {
        bindItem(holder, i);
    }

    public NewMyNewsAdapter(Context context) {
        super(context);
    }


    public NewMyNewsAdapter.ViewHolder newViewHolder(View view) {
        return new NewMyNewsAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_info_time)
        TextView tvMessageTime;

        @InjectView(R.id.web_message_content)
        BridgeWebView mWebView;

        @InjectView(R.id.view_top)
        TextView viewTop;

        @InjectView(R.id.topView)
        View topView;

        @InjectView(R.id.rl_info)
        RelativeLayout rlInfo;

        @InjectView(R.id.ly_message)
        LinearLayout lyMessage;

        public ViewHolder(View view) {
            super(view);
            // Fields are injected only when the view's tag equals the Integer 1. Otherwise they
            // stay null, and the holder must not go past the isFooterPosition check in bindItem.
            if (view.getTag().equals(1)) {
                ButterKnife.inject(this, view);
                // Turning off wide viewport support makes the content lay out to the WebView's own
                // width.
                if (mWebView.getSettings() != null)
                    mWebView.getSettings().setUseWideViewPort(false);
            }
        }
    }

    public void bindItem(final ViewHolder holder, int position) {

        if (isFooterPosition(position)) {
            return;//空界面的Item不绑定数据
        }
        // Both branches set visibility because holders are reused, so only the row at position 0
        // shows the top view.
        if (position == 0) {
            holder.topView.setVisibility(View.VISIBLE);
        } else {
            holder.topView.setVisibility(View.GONE);
        }
        final Notice notice = data.get(position);

        //设置时间显示，显示的位置在分组的第一项
        if (notice.isShowTime()) {
            // A dated row gets a 20 pixel top margin. The else branch resets it to 0 so a recycled
            // row does not keep it.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.lyMessage.getLayoutParams();
            params.topMargin = 20;
            holder.lyMessage.setLayoutParams(params);
            holder.rlInfo.setVisibility(View.VISIBLE);
            String str = notice.getPublishTimeString();
            Calendar calendar = Calendar.getInstance();
            holder.viewTop.setVisibility(View.GONE);
            holder.tvMessageTime.setVisibility(View.VISIBLE);
            // Colour and size are set here for the relative labels because the default case
            // switches them to light gray at size 12, and a recycled holder would otherwise keep
            // those.
            holder.tvMessageTime.setTextColor(context.getResources().getColor(R.color.text_bbs));
            holder.tvMessageTime.setTextSize(18);
            try {
                Date date = dateFormat.parse(str);
                // Both sides are whole days since the epoch in the local time zone. A
                // difference of 0 shows 今天, 1 shows 昨天, 2 shows 前天, and anything else shows the
                // date.
                long nowDay = (calendar.getTimeInMillis() + calendar.getTimeZone().getOffset(calendar.getTimeInMillis())) / (1000 * 24 * 3600);
                long dateDay = (date.getTime() + calendar.getTimeZone().getOffset(date.getTime())) / (1000 * 24 * 3600);
                switch ((int) (nowDay - dateDay)) {
                    case 0:
                        holder.tvMessageTime.setText("今天");
                        break;
                    case 1:
                        holder.tvMessageTime.setText("昨天");
                        break;
                    case 2:
                        holder.tvMessageTime.setText("前天");
                        break;
                    // Any other difference, including a negative one from a future date, shows the
                    // string's own pieces: month月day日 in the current year, otherwise
                    // year年month月day日, keeping any leading zeros from the text.
                    default:
                        holder.tvMessageTime.setTextColor(context.getResources().getColor(R.color.text_bbs_light_gray));
                        holder.tvMessageTime.setTextSize(12);
                        String[] strs = str.split("-");
                        String yeary = strs[0];
                        if (yeary.equals("" + calendar.get(Calendar.YEAR))) {
                            holder.tvMessageTime.setText(strs[1] + "月" + strs[2] + "日");
                        } else {
                            holder.tvMessageTime.setText(yeary + "年" + strs[1] + "月" + strs[2] + "日");
                        }
                        break;
                }

            } catch (ParseException e) {
                // If the text cannot be parsed, the label keeps its earlier text, with the colour
                // and size set above.
                e.printStackTrace();
            }
        } else {
            // Rows without a time hide the whole date header.
            holder.rlInfo.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.lyMessage.getLayoutParams();
            params.topMargin = 0;
            holder.lyMessage.setLayoutParams(params);
        }
        // The content is passed as plain UTF-8 text, not URL-encoded data.
        holder.mWebView.loadDataWithBaseURL(null, notice
                .getContent(), "text/html", "UTF-8", null);
        // Zoom controls are hidden, and the background colour and drawable alpha are set to 0 so
        // whatever lies behind the WebView shows through.
        holder.mWebView.getSettings().setDisplayZoomControls(false);
        holder.mWebView.setBackgroundColor(0);
        holder.mWebView.getBackground().setAlpha(0);
        holder.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(context,
                        WebViewActivity.class);
                // Returning true keeps this row's WebView on the notice content, while the tapped
                // address goes to WebViewActivity under the url extra.
                intent.putExtra("url", url);
                context.startActivity(intent);
                return true;
            }
        });//在新页面打开链接，禁止默认的跳转
        holder.lyMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row opens the notice's own URL the same way, but only when it is
                // non-null and non-empty; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(notice.getUrl())) {
                    Intent intent = new Intent(context,
                            WebViewActivity.class);
                    intent.putExtra("url", notice.getUrl());
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.new_info_item;

    }
}
