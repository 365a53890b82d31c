/*
 * Click callback taking the item position first, then the clicked View.
 */
package com.taldavex.myapplication.interfaces;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(int position, View view);
}
