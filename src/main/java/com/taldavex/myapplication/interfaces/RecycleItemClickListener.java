/*
 * Click callback taking the View first and the position second, unlike OnItemClickListener.
 */
package com.taldavex.myapplication.interfaces;

import android.view.View;

public interface RecycleItemClickListener {

    void onItemClick(View view, int position);
}
