package com.taldavex.myapplication.views.view.IMMListener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the soft keyboard opens or closes over the given root view: the
 * keyboard counts as open while it hides more than a quarter of the root's height.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }

    private final View root;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private boolean open;

    public SoftKeyboardStateHelper(View root) {
        this.root = root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int hidden = root.getRootView().getHeight() - visible.height();
        boolean nowOpen = hidden > root.getRootView().getHeight() / 4;
        if (nowOpen != open) {
            open = nowOpen;
            for (SoftKeyboardStateListener listener : listeners) {
                if (open) {
                    listener.onSoftKeyboardOpened(hidden);
                } else {
                    listener.onSoftKeyboardClosed();
                }
            }
        }
    }
}
