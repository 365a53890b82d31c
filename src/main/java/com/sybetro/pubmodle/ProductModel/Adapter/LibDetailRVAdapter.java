/*
 * Feeds a RecyclerView with required-info entries, each shown as a title, HTML-rendered state
 * text, a remote icon and an optional marker. Items use a horizontal or vertical layout, fixed at
 * construction. setData stores the entries and, when their count changes, rebuilds per-position
 * animation lists whose offsets grow with the position. While the flag set by
 * isStartItemViewAnimation is on, each bind plays the stored animation for that position. The bind
 * therefore relies on those lists having an entry for every position, which setData maintains.
 */
package com.sybetro.pubmodle.ProductModel.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybetro.pubmodle.Model.detail.LibProductDetailBean;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.newDetail.LibDetailUiHelper;

import java.util.ArrayList;
import java.util.List;

public class LibDetailRVAdapter extends RecyclerView.Adapter {


    /**
     * Holds the bound entries; it is never null, since setData only clears and refills it.
     */
    private List<LibProductDetailBean.DataBean.RequiredInfosBean> mList = new ArrayList<>();
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * Per-position animations, where entry i is built for item i: mAnimations for horizontal,
     * mSouthWestAnim for vertical, mBottomHideAnim fading out; after setData each has one entry
     * per item.
     */
    private List<Animation> mAnimations = new ArrayList<>();
    private List<Animation> mSouthWestAnim = new ArrayList<>();
    private List<Animation> mBottomHideAnim = new ArrayList<>();


    public LibDetailRVAdapter(Context mContext, int orientation) {
        // Step size of every animation offset: 49dp converted to pixels, so item i starts i steps
        // away. It must be set before setData builds any animation.
        px = LibDetailUiHelper.dp2px(mContext, 49.0F);
        this.mOrientation = orientation;
    }


    /**
     * A null list is ignored and leaves the current data in place. Animations are rebuilt only
     * when the item count changes, because each depends only on its index, so same-size updates
     * reuse them. The entries are copied into mList, so later changes to the argument do not reach
     * the adapter, and no notify call is made here.
     */
    public void setData(List<LibProductDetailBean.DataBean.RequiredInfosBean> list) {
        if (list == null) {
            return;
        }
        if (mList.size() != list.size()) {
            mSouthWestAnim.clear();
            mAnimations.clear();
            mBottomHideAnim.clear();
            for (int i = 0; i < list.size(); i++) {
                mSouthWestAnim.add(createAlphaSW(i));
                mAnimations.add(createHAnim(i));
                mBottomHideAnim.add(createBottomHideAnim(i));
            }
        }
        this.mList.clear();
        mList.addAll(list);

    }

    float px;

    /**
     * Duration in milliseconds of every animation built here.
     */
    public static final int ANIMATION_TIME = 200;


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    int mOrientation;

    /**
     * Read at bind time, so switching it affects only items bound afterwards.
     */
    boolean isOpenAnimal;


    public void isStartItemViewAnimation(boolean isStart) {
        isOpenAnimal = isStart;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (mOrientation == HORIZONTAL) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizon_renzen, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertical_renzen, parent, false);
        }
        return new MyViewHolder(view, parent.getContext());
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder itemHolder = (MyViewHolder) holder;
        LibProductDetailBean.DataBean.RequiredInfosBean info = mList.get(position);
        if (info == null) {
            return;
        }
        itemHolder.tvTitle.setText(info.getTitle());
        // The state text is parsed as HTML, so markup in it renders as styled text.
        itemHolder.tvState.setText(Html.fromHtml(info.getState()));
        Glide.with(itemHolder.ivIcon.getContext()).load(info.getIcon()).into(itemHolder.ivIcon);
        // The extra marker shows only for entries that are not marked necessary.
        itemHolder.tvChoseAdd.setVisibility(info.isNecessary() ? View.GONE : View.VISIBLE);
        if (isOpenAnimal) {
            startItemViewA(mOrientation, itemHolder.itemView, position);
        }
    }


    /**
     * Builds the horizontal entry animation for a position. Two translations combine so the view
     * starts index*px to the left and index*px lower, then slides into place while fading from 0.2
     * to full opacity; with px of 98 and index 2 it starts 196 px left and 196 px down. Fill-after
     * keeps the final state once the 200 ms end.
     */
    public Animation createHAnim(int index) {
        AnimationSet set = new AnimationSet(false);

        float extraX = index * px;

        TranslateAnimation trans1 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, -extraX, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
        TranslateAnimation trans2 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, extraX, TranslateAnimation.ABSOLUTE, 0);
        trans1.setInterpolator(new LinearInterpolator());
        trans2.setInterpolator(new LinearInterpolator());
        set.addAnimation(trans1);
        set.addAnimation(trans2);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
        set.addAnimation(alphaAnimation);
        set.setFillAfter(true);
        set.setDuration(ANIMATION_TIME);
        return set;

    }


    /**
     * 西南展开
     */
    public AnimationSet createAlphaSW(int index) {
        AnimationSet set = new AnimationSet(false);

        // The vertical entry starts index*px to the right and index*px up, then slides back while
        // fading in; for example, index 3 with px 98 starts 294 px right and 294 px up.
        float extraX = index * px;
        float extraY = index * px;

        TranslateAnimation trans1 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, extraX, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
        TranslateAnimation trans2 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, -extraY, TranslateAnimation.ABSOLUTE, 0);
        trans1.setInterpolator(new LinearInterpolator());
        trans2.setInterpolator(new LinearInterpolator());
        set.addAnimation(trans1);
        set.addAnimation(trans2);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
        set.addAnimation(alphaAnimation);
        set.setFillAfter(true);
        set.setDuration(ANIMATION_TIME);
        return set;
    }


    /**
     * Hiding motion: the view moves from its place to index*px right while its vertical offset
     * runs from index*px up back to zero, fading from full to 0.2 opacity; fill-after holds the
     * faded end state.
     */
    private Animation createBottomHideAnim(int index) {
        AnimationSet set = new AnimationSet(false);

        float extraX = index * px;
        float extraY = index * px;

        TranslateAnimation trans1 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, extraX,
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
        TranslateAnimation trans2 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, -extraY, TranslateAnimation.ABSOLUTE, 0);
        trans1.setInterpolator(new LinearInterpolator());
        trans2.setInterpolator(new LinearInterpolator());
        set.addAnimation(trans1);
        set.addAnimation(trans2);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.2f);
        set.addAnimation(alphaAnimation);
        set.setFillAfter(true);
        set.setDuration(ANIMATION_TIME);
        return set;
    }


    /**
     * item view添加动画
     */
    private void startItemViewA(int orientation, View view, int index) {
        List<Animation> mAnimationList;
        // 1 equals VERTICAL; any other orientation value uses the horizontal set.
        if (orientation == 1) {
            mAnimationList = mSouthWestAnim;
        } else {
            mAnimationList = mAnimations;
        }
        // The index must be below the item count given to the last setData that changed the count,
        // otherwise get throws.
        Animation animation = mAnimationList.get(index);
        if (animation != null) {
            // The same Animation object is shared by whatever view is bound at that position.
            view.startAnimation(animation);
        }
    }


    /**
     * Caches the item subviews, found once at creation, so binding does not search the layout
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public Context context;
        public TextView tvState;
        public ImageView ivIcon;
        public TextView tvChoseAdd;

        MyViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            tvTitle = (TextView) view.findViewById(R.id.tv_item_title);
            tvState = (TextView) view.findViewById(R.id.tv_item_state);
            tvChoseAdd = (TextView) view.findViewById(R.id.tv_chose_add);
            ivIcon=(ImageView) view.findViewById(R.id.iv_icon);
        }

    }


}
