/*
 * Link movement method for TextViews that also lets a tap outside any link count as a click on the
 * TextView's parent, shared through one lazily created instance.
 */
package com.taldavex.myapplication.views.view;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class CustomLinkMovementMethod extends LinkMovementMethod {
    private static CustomLinkMovementMethod instance;
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        boolean result = super.onTouchEvent(widget, buffer, event);
        // 未点中链接时，抬起事件交给父布局作为点击处理

        if (!result && event.getAction() == MotionEvent.ACTION_UP)
        {
            ViewParent parent = widget.getParent();
            if (parent instanceof ViewGroup)
            {
                // The parent's click result becomes the return value, so the event counts as
                // handled when the parent has a click listener.
                result = ((ViewGroup) parent).performClick();
            }
        }
        return result;

    }

    public static CustomLinkMovementMethod getInstance() {
        if (instance == null)
            instance = new CustomLinkMovementMethod();

        return instance;
    }

}
