package com.taldavex.myapplication.views.view.guideview;

/**
 * The guide overlay's builder; the report list only implements its visibility listener.
 */
public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
