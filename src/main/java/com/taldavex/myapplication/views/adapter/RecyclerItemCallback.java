package com.taldavex.myapplication.views.adapter;

/**
 * 项回调
 *
 */
public abstract class RecyclerItemCallback<T, F> {
    /**
     * 点击回调
     *
     * @param position 项的位置
     * @param data     项对应的数据对象
     * @param actionId 行为标识
     * @param holder   点击项对象
     */
    public void onItemClick(int position, T data, int actionId, F holder) {
    }
}
