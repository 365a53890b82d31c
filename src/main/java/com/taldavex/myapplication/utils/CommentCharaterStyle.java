package com.taldavex.myapplication.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * The colour of a user name in a comment line.
 */
public class CommentCharaterStyle extends CharacterStyle {

    private final String name;
    private final Context context;

    public CommentCharaterStyle(String name, Context context) {
        this.name = name;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(Color.parseColor("#1F4A8F"));
    }
}
