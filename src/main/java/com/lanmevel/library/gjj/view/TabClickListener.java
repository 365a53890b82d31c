/*
 * Forwards a click to the menu's onTabClick with the stored title view, so the menu identifies the
 * tab by that view rather than by the view actually clicked.
 */
package com.lanmevel.library.gjj.view;

import android.view.View;
import android.widget.TextView;

class TabClickListener implements View.OnClickListener {
    TextView titleView;
    DropDownMenu menu;

    @Override
    public void onClick(View v) {
        menu.onTabClick(titleView);
    }
}
