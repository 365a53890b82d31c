package com.taldavex.myapplication.views.circleprogress;

/**
 * Which ends of the bar get a start/end line.
 */
public enum BarStartEndLine {
    NONE,
    START,
    END,
    BOTH
}
