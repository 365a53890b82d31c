package com.taldavex.myapplication.views.prollzoomscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scrolling page with a header above its content; pulling down at the top stretches the header,
 * which springs back on release. The inner scroll view (pullRootView, also rootScrollView)
 * reports its scrolling to an OnScrollViewChangedListener.
 */
public class PullToZoomScrollViewEx extends FrameLayout {

    public interface OnScrollViewChangedListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    public class InternalScrollView extends ScrollView {
        private OnScrollViewChangedListener listener;
        private float lastY = -1;

        InternalScrollView(Context context) {
            super(context);
        }

        public void setOnScrollViewChangedListener(OnScrollViewChangedListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (listener != null) {
                listener.onScrollChanged(l, t, oldl, oldt);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && headerContainer.getChildCount() > 0) {
                float dy = lastY < 0 ? 0 : ev.getY() - lastY;
                lastY = ev.getY();
                if (getScrollY() == 0 && (dy > 0 || stretch > 0)) {
                    stretch = Math.max(0, stretch + (int) (dy / 2));
                    updateHeader();
                    return true;
                }
            } else if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
                lastY = -1;
                stretch = 0;
                updateHeader();
            } else {
                lastY = ev.getY();
            }
            return super.onTouchEvent(ev);
        }
    }

    public final InternalScrollView pullRootView;
    public final InternalScrollView rootScrollView;
    private final FrameLayout headerContainer, contentContainer;
    private int stretch, headerHeight = -1;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullRootView = rootScrollView = new InternalScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        column.addView(headerContainer);
        column.addView(contentContainer);
        pullRootView.addView(column);
        addView(pullRootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void updateHeader() {
        if (headerHeight < 0) {
            headerHeight = headerContainer.getHeight();
        }
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        params.height = stretch == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : headerHeight + stretch;
        headerContainer.setLayoutParams(params);
    }

    public void setHeaderView(View header) {
        headerContainer.removeAllViews();
        detach(header);
        headerContainer.addView(header);
        headerHeight = -1;
    }

    public void setScrollContentView(View content) {
        contentContainer.removeAllViews();
        detach(content);
        contentContainer.addView(content);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
