package com.taldavex.myapplication.views.view.SwipeMenu;

/** Fills each row's swipe menu. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
