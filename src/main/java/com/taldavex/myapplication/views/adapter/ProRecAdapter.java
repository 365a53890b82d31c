/*
 * Shows recommended products as RecyclerView rows. Each row gets a rounded logo, a name, a loan
 * amount range, a comma-joined tag line, a horizontal strip of preference tags and a member badge.
 * bindItem fills the holder from the item at its position in the inherited items list, and a click
 * on the row goes to the item callback when one is set. The nested ViewHolder gets its views
 * through ProRecAdapter$ViewHolder$$ViewInjector when it is constructed.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

/**
 * 推荐产品listview adapter
 */
public class ProRecAdapter extends SimpleRecAdapter<ProductMsgDetail, ProRecAdapter.ViewHolder> {

    public ProRecAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        // A null item skips all binding, so the recycled holder keeps whatever it showed before.
        final ProductMsgDetail item = items.get(position);
        if(item != null) {
            if (!TextUtils.isEmpty(item.getLogo())) {
                GlideUtils.loadRoundImage(context, item.getLogo(), holder.logoImg, 6, 0);
            } else {
                // Clearing the drawable for an empty logo keeps a recycled row from showing the
                // previous product's logo.
                holder.logoImg.setImageDrawable(null);
            }
            holder.nameText.setText(item.getName() + "");
            // Example: min 1000, max 5000 and unit k give "1000~5000k"; the unit is appended only
            // after the max.
            holder.ragneText.setText(item.getLoanMinAmount() + "" + "~" + item.getLoanMaxAmount() + item.getLoanMaxAmountUnit());
            StringBuffer stringBuffer = new StringBuffer();
            // Each tag is followed by a comma, so tags a and b build "a,b," before the last comma
            // is removed below.
            for (int i = 0; i < item.getLoanTagList().size(); i++) {
                stringBuffer.append(item.getLoanTagList().get(i) + ",");
            }
            // An empty buffer means no tags; the text is then cleared and hidden, not left over
            // from a recycled row.
            if (!stringBuffer.toString().equals("")) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                holder.decText.setText(stringBuffer);
                holder.decText.setVisibility(View.VISIBLE);
            } else {
                holder.decText.setText("");
                holder.decText.setVisibility(View.GONE);
            }
            // Only the last row hides its bottom divider; every other row shows it again.
            if (position == items.size() - 1) {
                holder.bottomView.setVisibility(View.GONE);
            } else {
                holder.bottomView.setVisibility(View.VISIBLE);
            }
            // A new horizontal layout manager, and a new ProRecTagAdapter when there are
            // preferences, are created on every bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.tagListView.setLayoutManager(linearLayoutManager);
            // Null and empty preference lists both hide the tag strip.
            if (item.getPreferenceList() != null && !item.getPreferenceList().isEmpty()) {
                holder.tagListView.setVisibility(View.VISIBLE);
                ProRecTagAdapter adapter = new ProRecTagAdapter(context);
                holder.tagListView.setAdapter(adapter);
                adapter.replaceItems(item.getPreferenceList());
            } else {
                holder.tagListView.setVisibility(View.GONE);
            }
            if (item.isMember()) {
                holder.ivMemberState.setVisibility(View.VISIBLE);
            } else {
                holder.ivMemberState.setVisibility(View.GONE);
            }
            /**
             * 点击项时回调
             */
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and item are the values captured at bind time, and the action id
                    // passed is always 0.
                    if (getItemCallback() != null) {
                        getItemCallback().onItemClick(position, item, 0, holder);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_prorec;
    }

    /**
     * The constructor fills the fields through ButterKnife.inject. They are non-null once the
     * holder exists, as long as the row layout contains every id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_member_state)
        ImageView ivMemberState;

        @InjectView(R.id.img_logo)
        ImageView logoImg;
        @InjectView(R.id.text_name)
        TextView nameText;
        @InjectView(R.id.money_range)
        TextView ragneText;
        @InjectView(R.id.text_dec)
        TextView decText;
        @InjectView(R.id.view_bottom)
        View bottomView;
        @InjectView(R.id.taglistview)
        RecyclerView tagListView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
