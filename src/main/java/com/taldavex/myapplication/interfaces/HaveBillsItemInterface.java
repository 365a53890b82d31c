/*
 * Listener for items of type T with a second type F; every hook has an empty body, so subclasses
 * override only the events they handle, such as clicks, edits, updates, toggles, refreshes, swipes
 * and deletes.
 */
package com.taldavex.myapplication.interfaces;

public abstract class HaveBillsItemInterface<T, F> {

    public void onItemClick(int position, T data) {

    }

    public void onItemChange(int pos, T data, int id, F name) {

    }

    public void onItemInput(int pos, T data, String name) {

    }

    public void onItemUpdate(int pos, String key, String name, T data, int id, F parent) {

    }

    public void onToggle(boolean isExpand) {

    }

    public void onItemLongClick(int position, T data) {

    }

    public void onRefresh(boolean isRefreshing) {

    }

    public void onItemSwipe(int position, T data) {

    }

    public void onItemDelete(int position, T data) {

    }

}
