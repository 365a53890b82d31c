// Stand-in for SenseTime's ID-card scanner screen (com.sensetime.idcard.IDCardActivity): there is no
// camera or recogniser. The screen shows the subclass's overlay (createOverlayView) over a dark
// background; the guide frame is an ID-card-shaped rectangle (85.6 x 54) across 80% of the screen's
// shorter side, centred. Leaving the screen returns RESULT_CANCELED, as a cancelled scan does.
package com.sensetime.idcard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

public abstract class IDCardActivity extends Activity {

    protected abstract View createOverlayView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        View overlay = createOverlayView();
        if (overlay != null) {
            root.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        setContentView(root);
    }

    public Rect getGuideFrame() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, metrics.heightPixels) * 4 / 5;
        int height = (int) (width * 54f / 85.6f);
        int left = (metrics.widthPixels - width) / 2;
        int top = (metrics.heightPixels - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
