package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows the adapter's items one at a time, stepping to the next every three seconds between
 * start() and stop(); the next item slides up from below.
 */
public class VerticalBannerView extends FrameLayout implements BaseBannerAdapter.OnDataChangedListener {

    private static final long INTERVAL = 3000;
    private BaseBannerAdapter adapter;
    private View first, second;
    private int position;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getCount() < 2) {
                postDelayed(this, INTERVAL);
                return;
            }
            position = (position + 1) % adapter.getCount();
            adapter.bindView(second, adapter.getItem(position));
            second.setTranslationY(getHeight());
            second.setVisibility(VISIBLE);
            second.animate().translationY(0).setDuration(500).start();
            first.animate().translationY(-getHeight()).setDuration(500).start();
            View shown = second;
            second = first;
            first = shown;
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        removeAllViews();
        first = adapter.createView(this);
        second = adapter.createView(this);
        addView(first);
        addView(second);
        onDataChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDataChanged() {
        position = 0;
        second.setVisibility(INVISIBLE);
        first.setTranslationY(0);
        if (adapter.getCount() > 0) {
            adapter.bindView(first, adapter.getItem(0));
        }
    }

    public void start() {
        if (!running && adapter != null) {
            running = true;
            postDelayed(step, INTERVAL);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(step);
    }
}
