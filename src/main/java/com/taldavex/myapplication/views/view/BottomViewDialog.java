/*
 * Shows a three-button picker whose content spans the width reported by ScreenUtil. Each press is
 * forwarded to the BottomClick listener as a numeric code: 1 for camera, 2 for album, 3 for
 * cancel. The dialog does not dismiss itself, so the listener must do so.
 */
package com.taldavex.myapplication.views.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ScreenUtil;

public class BottomViewDialog extends Dialog implements View.OnClickListener {

    private BottomClick listener;

    public BottomViewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width comes from ScreenUtil and height wraps the content; the sizing is applied to the
        // inflated root view.
        setContentView(LinearLayout.inflate(getContext(), R.layout.layout_bottom_view, null),
                new LinearLayout.LayoutParams(ScreenUtil.getInstance(getContext()).getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView mCamera = (TextView) findViewById(R.id.camera);
        TextView mAlbum = (TextView) findViewById(R.id.album);
        TextView mCancel = (TextView) findViewById(R.id.cancel);

        mCamera.setOnClickListener(this);
        mAlbum.setOnClickListener(this);
        mCancel.setOnClickListener(this);

    }

    public void setBottomClickListener(BottomClick listener) {
        this.listener = listener;
    }

    /**
     * Alias of setBottomClickListener; either can be used, and a later call replaces the earlier
     * listener.
     */
    public void setBottomClick(BottomClick listener) {
        setBottomClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With no listener set, every press, including cancel, does nothing.
            case R.id.camera:
                if (listener != null) {
                    listener.onBottomClick(1);
                }
                break;
            case R.id.album:
                if (listener != null) {
                    listener.onBottomClick(2);
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onBottomClick(3);
                }
                break;
        }
    }

    public interface BottomClick {
        void onBottomClick(int type);
    }
}
