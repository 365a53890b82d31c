package com.zenlenix.module_view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short toast in the middle of the screen; showWithType adds an icon (0 success, 1 fail,
 * 2 network, any other alarm). Callable from any thread: it shows on the main thread.
 */
public class FollowIosToast {

    public static void show(Context context, String message) {
        showToast(context, message, R.layout.custom_toast, 0);
    }

    public static void showWithType(Context context, String message, int type) {
        int icon;
        switch (type) {
            case 0:
                icon = R.mipmap.ic_toast_success;
                break;
            case 1:
                icon = R.mipmap.ic_toast_fail;
                break;
            case 2:
                icon = R.mipmap.ic_toast_net;
                break;
            default:
                icon = R.mipmap.ic_toast_alarm;
                break;
        }
        showToast(context, message, R.layout.custom_toast_with_img, icon);
    }

    private static void showToast(Context context, final String message, final int layout, final int icon) {
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(appContext).inflate(layout, null);
                ((TextView) view.findViewById(R.id.tv_toast)).setText(message);
                if (icon != 0) {
                    ((ImageView) view.findViewById(R.id.img_toast)).setImageResource(icon);
                }
                Toast toast = new Toast(appContext);
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
