package com.taldavex.myapplication.utils;

import android.content.Context;

import com.lanmevel.library.gjj.utils.ToastUtils;

/**
 * The app's toast calls; ToastUtils of the base library shows them.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        ToastUtils.show(context, text);
    }

    public static void show2(Context context, String text) {
        ToastUtils.show(context, text);
    }

    public static void showToast(Context context, String text) {
        ToastUtils.show(context, text);
    }
}
