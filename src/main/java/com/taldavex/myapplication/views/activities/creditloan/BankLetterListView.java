package com.taldavex.myapplication.views.activities.creditloan;

import android.content.Context;
import android.util.AttributeSet;

import com.taldavex.myapplication.views.activities.city.MyLetterListView;

/**
 * The letter bar beside the bank lists: A to Z and "#", as the city list's bar reports them.
 */
public class BankLetterListView extends MyLetterListView {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetter(String s);
    }

    public BankLetterListView(Context context) {
        this(context, null);
    }

    public BankLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
                "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    }

    public void setOnTouchingLetterChangedListener(final OnTouchingLetterChangedListener listener) {
        setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                listener.onTouchingLetter(s);
            }
        });
    }
}
