/*
 * Shows a float in a TextView with a set number of decimal places and can count it up from 0 over
 * 1.5 seconds. The animator drives the "number" property through setNumber, which reformats the
 * text on every frame using the current point value.
 */
package com.sybetro.pubmodle.wangyal.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class NumberTextView extends TextView {
    private int duration = 1500;
    private int point;
    private float number;

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi") public void showNumberWithAnimation(float number){
        // The "number" property name maps to setNumber/getNumber, which the animator finds by
        // reflection.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this,"number",0,number);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public void showNumber(float number) {
        showNumberWithAnimation(number);
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {

        this.number = number;
        // point sets the decimals in the format; e.g. point 2 turns 3.14159 into "3.14", and the
        // default 0 rounds to a whole number.
        this.setText(String.format("%." + point + "f", number));
    }

    public int getPoint() {
        return point;
    }

    /**
     * The new point value does not change the text until the next setNumber call.
     */
    public void setPoint(int point) {
        this.point = point;
    }
}
