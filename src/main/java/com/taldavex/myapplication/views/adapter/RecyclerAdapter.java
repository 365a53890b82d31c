/*
 * Base RecyclerView adapter that holds the item list, a click callback and an optional footer row.
 * replaceItems, addItems and clearItems change the shared list in place and notify the view. The
 * set, add and clear Items and Data methods forward to them. When footerMode is non-zero,
 * getItemCount reports one extra row after the items and getItemViewType marks that position as
 * typeFooter. Subclasses read items directly when binding.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类
 *
 */
public abstract class RecyclerAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {
    protected Context context;
    /**
     * Callers' lists are copied into this list by addAll, never kept by reference. A caller's list
     * can change later without affecting the adapter, but getItems and getData return this
     * internal list.
     */
    protected List<T> items = new ArrayList<>();
    /** The same list as items, under the name some adapters read. */
    protected List<T> data = items;


    private RecyclerItemCallback<T, F> itemCallback;
    public final int typeNormal = 1;
    public final int typeFooter = 2;
    private int footerMode;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing comes first, so a null argument simply empties the adapter.
     */
    public void replaceItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        // The size before appending is the start position passed to notifyItemRangeInserted.
        int lastItemCount = this.items.size();
        if (items != null && items.size() > 0) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
            notifyItemRangeInserted(lastItemCount, this.items.size());
        }
        // This runs even when nothing was appended.
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void setItemCallback(RecyclerItemCallback<T, F> itemCallback) {
        this.itemCallback = itemCallback;
    }

    public RecyclerItemCallback<T, F> getItemCallback() {
        return itemCallback;
    }

    /**
     * getItemClickListener and getRecItemClick return the same callback as getItemCallback.
     */
    public RecyclerItemCallback<T, F> getItemClickListener() {
        return itemCallback;
    }

    public RecyclerItemCallback<T, F> getRecItemClick() {
        return itemCallback;
    }

    public void setItems(List<T> items) {
        replaceItems(items);
    }

    public void setData(List<T> items) {
        replaceItems(items);
    }

    public List<T> getData() {
        return items;
    }

    public void addData(List<T> items) {
        addItems(items);
    }

    public void clearData() {
        clearItems();
    }

    public void setRecItemClick(RecyclerItemCallback<T, F> itemCallback) {
        setItemCallback(itemCallback);
    }

    /** Shows a footer row of the given layout after the items (0: none); see setFooterMode. */
    public void setFootLayout(int footerLayoutId) {
        setFooterMode(footerLayoutId);
    }

    public void setFooterLayout(int footerLayoutId) {
        setFooterMode(footerLayoutId);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer position equals the item count: with 4 items the footer is position 4, and
        // with none it is position 0.
        if (footerMode != 0) {
            int footerPosition = (items != null && !items.isEmpty() ? items.size() : 0);

            if (position == footerPosition)
                return typeFooter;
        }

        return typeNormal;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        // Without a footer, a null or empty list counts 0. With a footer the count is the items
        // plus one, so an empty list still shows the footer alone.
        if (footerMode == 0) {
            if (items == null) {
            } else if (items.isEmpty()) {
            } else itemCount = items.size();
        } else {
            if (items != null && !items.isEmpty())
                itemCount = items.size();

            itemCount++;
        }
        return itemCount;
    }

    public int getFooterMode() {
        return footerMode;
    }

    /**
     * 设置底部项
     *
     * @param footerMode 为0时不显示底部项
     */
    public void setFooterMode(int footerMode) {
        // Any non-zero value turns the footer on. setFootLayout and setFooterLayout pass a layout
        // id here, so that id is the mode.
        this.footerMode = footerMode;
        notifyDataSetChanged();
    }

    public boolean isFooterPosition(int position) {
        // The last position counts as the footer only when the footer is on, which matches
        // getItemViewType.
        return footerMode != 0 && position == getItemCount() - 1;
    }
}
