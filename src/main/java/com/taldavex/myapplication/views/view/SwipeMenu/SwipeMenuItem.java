package com.taldavex.myapplication.views.view.SwipeMenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One button of a row's swipe menu. */
public class SwipeMenuItem {

    final Context context;
    String title;
    int icon, titleSize = 14, titleColor, width;
    Drawable background;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitleSize(int sizeSp) {
        this.titleSize = sizeSp;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int widthPx) {
        this.width = widthPx;
    }
}
