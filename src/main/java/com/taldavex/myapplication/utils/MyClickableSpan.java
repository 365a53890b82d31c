package com.taldavex.myapplication.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.taldavex.myapplication.views.activities.CheckLargeImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * "查看图片" in a reply: opens the reply's pictures, from the first, in CheckLargeImageActivity.
 */
public class MyClickableSpan extends ClickableSpan {

    private final Context context;
    private final List<String> urls;

    public MyClickableSpan(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, CheckLargeImageActivity.class);
        intent.putStringArrayListExtra("picurl", new ArrayList<>(urls));
        intent.putExtra("position", 0);
        context.startActivity(intent);
    }
}
