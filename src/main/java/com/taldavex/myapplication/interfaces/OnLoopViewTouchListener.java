/*
 * Touch listener handed a MotionEvent; returning void, it cannot report the event as consumed.
 */
package com.taldavex.myapplication.interfaces;

import android.view.MotionEvent;

public interface OnLoopViewTouchListener {

    void onTouch(MotionEvent event);
}
