package com.taldavex.myapplication.views.activities.creditloan;

import android.content.Context;
import android.util.AttributeSet;

import com.taldavex.myapplication.views.activities.city.MyLetterListView;

/**
 * The letter bar beside the bank lists: A to Z and "#", as the city list's bar reports them.
 */
public class BankLetterListView extends MyLetterListView {

    /** The bank screens implement either method: a touched letter reaches the one implemented. */
    public interface OnTouchingLetterChangedListener extends MyLetterListView.OnTouchingLetterChangedListener {
        @Override
        default void onTouchingLetterChanged(String s) {
            onTouchingLetter(s);
        }

        default void onTouchingLetter(String s) {
        }
    }

    public BankLetterListView(Context context) {
        this(context, null);
    }

    public BankLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
                "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    }
}
