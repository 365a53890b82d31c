/*
 * Cycles a list of strings through a TextSwitcher, sliding each new line in from below on a timer.
 * setTextStyle, then setAnimTime, set up the views and animations; setTextStillTime builds the
 * Handler whose message 0 shows the next string and reschedules itself, while message 1 drops the
 * pending one. startScroll and stopScroll post those messages, and detaching from the window
 * pauses the cycle until reattached.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

public class AutoVerticalTextView extends TextSwitcher implements
        ViewSwitcher.ViewFactory {
    private Context context;
    private float textSize = 16;// 字体大小
    private List<String> textList;// 字符串集合
    private int textColor = Color.BLACK;// 字体颜色
    /**
     * -1 means nothing shown yet; the first tick raises it to 0, and readers take it modulo the
     * list size.
     */
    private int currentIndex = -1;// 当前第几个字符串

    private Handler handler;

    private boolean resumeOnAttach;

    public AutoVerticalTextView(Context context) {
        super(context);
        this.context = context;
        textList = new ArrayList<String>();
    }

    public AutoVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textList = new ArrayList<String>();
    }

    /**
     * 设置字体大小和颜色
     *
     * @param textSize
     * @param textColor
     */
    public void setTextStyle(float textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    /**
     * 设置动画时间
     *
     * @param time
     */
    public void setAnimTime(long time) {
        // setFactory builds both TextViews right away through makeView, so setTextStyle must be
        // called before this to take effect.
        setFactory(this);
        // 动画
        Animation in = new TranslateAnimation(0, 0, time, 0);
        in.setDuration(time);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0, 0, 0, -time);
        out.setDuration(time);
        out.setInterpolator(new AccelerateInterpolator());
        // 设置动画
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(final long time) {
        // new Handler() uses the calling thread's looper and setText runs on it, so call this on
        // the UI thread; until it is called, startScroll and stopScroll do nothing.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 0:
                        if (textList.size() > 0) {
                            currentIndex++;
                            setText(textList.get(currentIndex
                                    % textList.size()));
                        }
                        // Rescheduled even with an empty list, so the cycle keeps ticking and
                        // picks up strings set later.
                        handler.sendEmptyMessageDelayed(0, time);
                        break;
                    case 1:
                        handler.removeMessages(0);
                        break;
                }
            }
        };
    }

    /**
     * 设置显示的文字
     *
     * @param list
     */
    public void setTextList(List<String> list) {
        textList.clear();
        textList.addAll(list);
        // Resetting to -1 makes the next tick show the first string of the new list.
        currentIndex = -1;
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        if (handler != null)
            handler.sendEmptyMessage(0);
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        if (handler != null)
            handler.sendEmptyMessage(1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach && handler != null) {
            resumeOnAttach = false;
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            // Remembers whether the cycle was running, meaning a tick is pending and no stop is
            // queued, before dropping both messages so nothing fires while detached.
            resumeOnAttach = handler.hasMessages(0) && !handler.hasMessages(1);
            handler.removeMessages(0);
            handler.removeMessages(1);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setMaxLines(1);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setClickable(true);
        tv.setMaxEms(13);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the list index of the string last set, by taking currentIndex modulo
                    // the list size.
                    if (textList.size() > 0 && currentIndex != -1)
                        listener.onItemClick(currentIndex
                                % textList.size());
                }
            }
        });
        return tv;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;

    }
}
