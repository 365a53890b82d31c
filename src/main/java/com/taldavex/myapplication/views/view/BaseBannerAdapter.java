/*
 * Holds the list of items a banner shows and lets a subclass create and fill a view for each item.
 * setData swaps the list and tells the registered data-change listener so the owner can rebuild.
 */
package com.taldavex.myapplication.views.view;

import android.view.View;

import java.util.List;

public abstract class BaseBannerAdapter<T> {
    private List<T> items;

    public BaseBannerAdapter(List<T> items) {
        this.items = items;
        // Only the constructor rejects a null or empty list; setData accepts either, and getCount
        // then reports 0 for null.
        if (items == null || items.isEmpty()) {
            throw new RuntimeException("nothing to show");
        }
    }

    public abstract View createView(VerticalBannerView parent);

    public abstract void bindView(View view, T item);

    /**
     * 更新数据
     */
    public void setData(List<T> data) {
        items = data;
        notifyDataChanged();
    }

    private OnDataChangedListener listener;

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    void notifyDataChanged() {
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }

    interface OnDataChangedListener {
        void onDataChanged();
    }
}
