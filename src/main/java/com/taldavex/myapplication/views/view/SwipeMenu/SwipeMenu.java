package com.taldavex.myapplication.views.view.SwipeMenu;

import java.util.ArrayList;
import java.util.List;

/** The buttons that a swipe to the left shows at a row's end. */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
