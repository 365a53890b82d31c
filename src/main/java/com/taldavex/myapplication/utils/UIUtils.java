package com.taldavex.myapplication.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import com.taldavex.myapplication.views.view.LoadingView;

public class UIUtils {

    private static final Map<View, Long> LAST_CLICKS = new WeakHashMap<>();

    /** The loading dialog, with the text of string resource messageId (none for -1). */
    public static Dialog createLoadingDialog(int messageId, Context context, boolean cancelable) {
        LoadingView dialog = messageId == -1 ? new LoadingView(context)
                : new LoadingView(context, context.getString(messageId));
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * True when this view's click may go through: the view's last accepted click is more than
     * half a second ago.
     */
    public static boolean isRapidClick(View view) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICKS.get(view);
        if (last != null && now - last < 500) {
            return false;
        }
        LAST_CLICKS.put(view, now);
        return true;
    }
}
