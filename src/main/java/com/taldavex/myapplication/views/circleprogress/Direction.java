package com.taldavex.myapplication.views.circleprogress;

/**
 * Direction of circular progress bar.
 */
public enum Direction {
    CW,     // clock-wise
    CCW     // counter clock-wise
}
