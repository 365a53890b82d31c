/*
 * Closes the drop-down menu when the view it is attached to is clicked; menu must be assigned
 * before any click.
 */
package com.lanmevel.library.gjj.view;

import android.view.View;

class MaskClickListener implements View.OnClickListener {
    DropDownMenu menu;

    @Override
    public void onClick(View v) {
        menu.closeMenu();
    }
}
