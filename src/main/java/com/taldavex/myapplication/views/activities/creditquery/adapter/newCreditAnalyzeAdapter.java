/*
 * Binds a list of credit-analysis items to RecyclerView cards. Each card shows a plain title,
 * three HTML-rendered texts (level description, level, detail) and two icons loaded through
 * GlideUtils. It also holds a nested GridView fed by a new newCreditContentAdapter with that
 * item's content entries. The holder is a non-static inner class, so its click handler reads the
 * adapter's itemList and context at tap time. The handler logs an analytics event and opens
 * WebViewActivity for the tapped item.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.creditanalyze.creditAnalyzeItemBean;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.List;

public class newCreditAnalyzeAdapter extends RecyclerView.Adapter<newCreditAnalyzeAdapter.ViewHolder> {

    /**
     * Stored as passed and read on every count, bind and click, so it must be non-null.
     */
    private List<creditAnalyzeItemBean> itemList;
    private Context context;

    public newCreditAnalyzeAdapter(Context context, List<creditAnalyzeItemBean> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public newCreditAnalyzeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself; passing the
        // parent still lets the layout's root params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.credit_analyze_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(newCreditAnalyzeAdapter.ViewHolder holder, int position) {
        creditAnalyzeItemBean item = itemList.get(position);
        holder.titleView.setText(item.getTitle());
        // Only the title is set as plain text; the other three fields go through Html.fromHtml, so
        // markup in them is rendered.
        holder.descView.setText(Html.fromHtml(item.getLevelDesc()));
        holder.levelView.setText(Html.fromHtml(item.getLevel()));
        holder.detailView.setText(Html.fromHtml(item.getDetail()));


        // A new load is started on every bind, so a recycled holder's icons are replaced by the
        // current item's images.
        GlideUtils.loadImage(context,item.getIconLevel(),holder.iconLevel);
        GlideUtils.loadImage(context,item.getIconTitle(),holder.iconTitle);


        // A fresh content adapter is built on each bind rather than reused from the holder.
        newCreditContentAdapter adapter = new newCreditContentAdapter(context, item.getContent());
        // Column count equals the number of content entries, so all entries share one row. An
        // empty list gives zero columns. A null list is treated as empty, as the content adapter
        // does.
        holder.contentGrid.setNumColumns(item.getContent() == null ? 0 : item.getContent().size());
        holder.contentGrid.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private  TextView titleView;//项目名称
        private TextView levelView;//项目风险等级
        private TextView descView;//项目等级描述和级别
        private TextView detailView;
        private GridView contentGrid;//项目详细内容
        private ImageView iconTitle;
        private ImageView iconLevel;
        /**
         * Bound to nothing; it only serves as the tap target wired in the constructor.
         */
        private RelativeLayout analyzeLayout;//项目详细入口

        public ViewHolder(View v) {
            super(v);
             this.iconTitle = (ImageView) v.findViewById(R.id.img_item_title);
             this.iconLevel = (ImageView) v.findViewById(R.id.img_item_leavel);
            this.titleView = (TextView) v.findViewById(R.id.tv_item_title);
            this.descView = (TextView) v.findViewById(R.id.tv_item_dsc);
            this.detailView = (TextView) v.findViewById(R.id.tv_detail);
            this.analyzeLayout = (RelativeLayout) v.findViewById(R.id.rl_item_analyze);
            this.contentGrid = (GridView) v.findViewById(R.id.grid_credit_content);
            this.levelView = (TextView) v.findViewById(R.id.tv_item_leavel);

            // Set once per holder. getLayoutPosition is read at click time, so a recycled holder
            // opens the item it currently shows, not the one it was created for.
            analyzeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event id is the fixed prefix joined with the item's menu value, so each
                    // menu value is counted separately.
                    UACountUtil.countEvent("1020302311000+"
                            + itemList.get(getLayoutPosition()).getMenu(), "", "点击某个纬度简介按钮,查看详情", context);
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The web page title is the item's detail text, the same text shown in
                    // detailView.
                    intent.putExtra("title", itemList.get(getLayoutPosition()).getDetail());
                    intent.putExtra("url", itemList.get(getLayoutPosition()).getDetailUrl());
                    context.startActivity(intent);

                }
            });
        }
    }
}
