package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base adapter for a single item layout. Subclasses give the layout id and build the holder from
 * the inflated view.
 */
public abstract class SimpleRecAdapter<T, F extends RecyclerView.ViewHolder>
        extends RecyclerAdapter<T, F> {

    public SimpleRecAdapter(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    /** The holder of an inflated item view; an adapter gives either this or createViewHolder. */
    public F newViewHolder(View view) {
        return null;
    }

    public F createViewHolder(View view) {
        return newViewHolder(view);
    }

    /** The layout of the other view type: the footer's, which setFootLayout gives as the footer mode. */
    public int getOtherLayoutId() {
        return getFooterMode();
    }

    @Override
    public F onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        Integer tag = null;
        // Only viewType 1 gets getLayoutId(). Every other type gets getOtherLayoutId(). The tag
        // records which one was used: 1 or 2.
        if (viewType == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(), viewGroup, false);
            tag = 1;
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(getOtherLayoutId(), viewGroup, false);
            tag = 2;
        }
        view.setTag(tag);
        return createViewHolder(view);
    }


}
