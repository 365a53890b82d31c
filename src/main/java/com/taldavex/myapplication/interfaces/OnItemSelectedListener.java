/*
 * Selection callback reporting the selected position and its View, position first.
 */
package com.taldavex.myapplication.interfaces;

import android.view.View;

public interface OnItemSelectedListener {

    void onItemSelected(int position, View view);
}
