/*
 * Wraps a ScrollView so that about 200 ms after a finger lifts, it compares the scroll position
 * with the height of its first child. It then tells an OnScrollListener whether the bottom, the
 * top or neither was reached. Nothing is wired until getView is called after the child exists;
 * that call installs the touch listener and creates the Handler that performs the check.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports reaching the bottom or top of its content after a touch ends.
 *
 */
public class LazyScrollView extends ScrollView {

    public interface OnScrollListener {
        /**
         * called when scroll to the content's bottom.
         */
        void onBottomReached();

        /**
         * called when top reached.
         */
        void onTopReached();

        /**
         * called when the scroll position is between top and bottom.
         */
        void onScrolled();
    }

    /**
     * The first child; its measured height is the content height used in the bottom test.
     */
    private View contentView;

    private Handler scrollHandler;

    private OnScrollListener scrollListener;

    public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LazyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyScrollView(Context context) {
        super(context);
    }

    /**
     * Raises the inherited protected method to public without changing its result.
     */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    private void setupListeners() {
        this.setOnTouchListener(touchListener);
        // The no-argument Handler binds to the Looper of the calling thread, which is normally the
        // UI thread when getView is called there.
        scrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // The bottom check wins over the top check. For example, content 2000 px,
                        // view 800 px and scrollY 1200 give 2000 <= 2000, so onBottomReached
                        // fires. Content shorter than the view also reports bottom, never top.
                        if (contentView.getMeasuredHeight() <= getScrollY()
                                + getHeight()) {
                            if (scrollListener != null) {
                                scrollListener.onBottomReached();
                            }
                        } else if (getScrollY() == 0) {
                            if (scrollListener != null) {
                                scrollListener.onTopReached();
                            }
                        } else {
                            if (scrollListener != null) {
                                scrollListener.onScrolled();
                            }

                        }
                }
            }
        };
    }

    View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (contentView != null && scrollListener != null) {
                        // The delay lets some of the post-lift scrolling settle before positions
                        // are read; each lift posts its own message.
                        scrollHandler.sendMessageDelayed(
                                scrollHandler.obtainMessage(1), 200);
                    }

                    break;

                default:
                    break;
            }
            // Returning false leaves the event to ScrollView, so normal scrolling continues.
            return false;
        }
    };

    /**
     * reads the content view and starts listening for scrolls when it exists.
     *
     */
    public void getView() {
        // Call again if the child is replaced; each call with a child present installs a new
        // handler and touch listener.
        this.contentView = getChildAt(0);
        if (this.contentView != null) {
            setupListeners();
        }
    }

    /**
     * sets the scroll event listener.
     *
     * @param listener onScrollListener.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }
}
