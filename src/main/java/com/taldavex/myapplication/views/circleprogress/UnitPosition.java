/*
 * Positions for a unit: top, bottom, or left or right paired with top or bottom.
 */
package com.taldavex.myapplication.views.circleprogress;

public enum UnitPosition {
    TOP,
    BOTTOM,
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM
}
