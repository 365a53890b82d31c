/*
 * Renders rows in which each data entry is itself a list of cards, and each row shows the first
 * three of them. Every slot gets a name, a comma-joined introduction, a description color and a
 * logo. onBindViewHolder casts the holder and hands off to bindCards, which fills the three slots
 * and attaches one click handler per slot. Taps are reported through the public clickListener with
 * a sequence number that counts cards across all rows. The last row hides view0 and view3.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.homebean.CardMsgBOBean;

import java.util.List;

public class NewRecCardAdapter extends SimpleRecAdapter {

    /**
     * Callback for a tapped card. cardSeq is the card's index when rows are laid end to end, three
     * cards per row.
     */
    public interface CardClickListener {
        void onCardClick(CardMsgBOBean.DataListBean dataListBean, int cardSeq);
    }

    /**
     * Read when a tap happens, not when a row is bound, so it can be set or replaced after
     * binding. While it is null, taps do nothing.
     */
    public CardClickListener clickListener;

    public NewRecCardAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCards((ViewHolder) holder, position);
    }

    /**
     * The entry at position must be a List holding at least three DataListBean, or the cast or
     * get(0..2) throws; any cards beyond the third are ignored. The three slots repeat the same
     * steps with indexes 0, 1 and 2.
     */
    public void bindCards(ViewHolder holder, final int position) {
        final List<CardMsgBOBean.DataListBean> cards = (List<CardMsgBOBean.DataListBean>) data.get(position);
        holder.name1.setText(cards.get(0).getName());
        List<String> introduceList = cards.get(0).getIntroduceList();
        // Joins introductions with commas and no spaces, so ["fast","low rate"] becomes "fast,low
        // rate". A null or empty list sets empty text, so a recycled holder does not keep the
        // previous row's description.
        if (introduceList != null && introduceList.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0, size = introduceList.size(); i < size; i++) {
                sb.append(introduceList.get(i));
                if (i != size - 1) {
                    sb.append(",");
                }
            }
            holder.dec1.setText(sb.toString());
        } else {
            holder.dec1.setText("");
        }

        // A one-line description in the first slot is held to a height of two lines.
        // Only dec1 is padded this way.
        holder.dec1.setMinLines(2);

        // A null or empty titleColor falls back to the fixed default. Any other value must be a
        // string Color.parseColor accepts, such as "#FF6600", or binding throws
        // IllegalArgumentException.
        if (TextUtils.isEmpty(cards.get(0).getTitleColor())) {
            holder.dec1.setTextColor(Color.parseColor("#B8B8B8"));
        } else {
            holder.dec1.setTextColor(Color.parseColor(cards.get(0).getTitleColor()));
        }
        GlideUtils.loadImage(context, cards.get(0).getLogo(), holder.img1);
        // Second slot: same steps as the first, without the minimum line count.
        holder.name2.setText(cards.get(1).getName());
        List<String> introduceList2 = cards.get(1).getIntroduceList();
        if (introduceList2 != null && introduceList2.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0, size = introduceList2.size(); i < size; i++) {
                sb.append(introduceList2.get(i));
                if (i != size - 1) {
                    sb.append(",");
                }
            }
            holder.dec2.setText(sb.toString());
        } else {
            holder.dec2.setText("");
        }
        if (TextUtils.isEmpty(cards.get(1).getTitleColor())) {
            holder.dec2.setTextColor(Color.parseColor("#B8B8B8"));
        } else {
            holder.dec2.setTextColor(Color.parseColor(cards.get(1).getTitleColor()));
        }

        GlideUtils.loadImage(context, cards.get(1).getLogo(), holder.img2);
        // Third slot: same steps again, using cards.get(2).
        holder.name3.setText(cards.get(2).getName());
        List<String> introduceList3 = cards.get(2).getIntroduceList();
        if (introduceList3 != null && introduceList3.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0, size = introduceList3.size(); i < size; i++) {
                sb.append(introduceList3.get(i));
                if (i != size - 1) {
                    sb.append(",");
                }
            }
            holder.dec3.setText(sb.toString());
        } else {
            holder.dec3.setText("");
        }

        if (TextUtils.isEmpty(cards.get(2).getTitleColor())) {
            holder.dec3.setTextColor(Color.parseColor("#B8B8B8"));
        } else {
            holder.dec3.setTextColor(Color.parseColor(cards.get(2).getTitleColor()));
        }
        GlideUtils.loadImage(context, cards.get(2).getLogo(), holder.img3);

        // INVISIBLE hides view0 and view3 in the last row but keeps the space they take up. The
        // else branch is needed because holders are recycled, and a holder last used for the final
        // row would otherwise stay hidden.
        if (position == data.size() - 1) {
            holder.view0.setVisibility(View.INVISIBLE);
            holder.view3.setVisibility(View.INVISIBLE);
        } else {
            holder.view0.setVisibility(View.VISIBLE);
            holder.view3.setVisibility(View.VISIBLE);
        }

        // Every bind replaces all three listeners, and each one captures this row's cards list and
        // position. For example, position 2 reports 6, 7 and 8 for line1, con1 and con2.
        holder.line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCardClick(cards.get(0), position * 3 + 0);
                }
            }
        });
        holder.con1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCardClick(cards.get(1), position * 3 + 1);
                }
            }
        });
        holder.con2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCardClick(cards.get(2), position * 3 + 2);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_reccard;
    }

    /**
     * Holds one row's views. The constructor injects every field at once, so a missing id fails
     * when the holder is created rather than when it is bound.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_name1)
        TextView name1;
        @InjectView(R.id.text_name2)
        TextView name2;
        @InjectView(R.id.text_name3)
        TextView name3;
        @InjectView(R.id.text_dec1)
        TextView dec1;
        @InjectView(R.id.text_dec2)
        TextView dec2;
        @InjectView(R.id.text_dec3)
        TextView dec3;

        @InjectView(R.id.img_logo1)
        ImageView img1;
        @InjectView(R.id.img_logo2)
        ImageView img2;
        @InjectView(R.id.img_logo3)
        ImageView img3;

        @InjectView(R.id.view0)
        View view0;
        @InjectView(R.id.view3)
        View view3;

        @InjectView(R.id.line1)
        LinearLayout line1;

        @InjectView(R.id.con_1)
        ConstraintLayout con1;

        @InjectView(R.id.con_2)
        ConstraintLayout con2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
