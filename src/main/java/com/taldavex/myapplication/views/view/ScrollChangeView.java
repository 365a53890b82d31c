/*
 * A ScrollView that turns its vertical scroll offset into an alpha from 0 to 255 and passes it to
 * an optional listener on every scroll change. setTransRange sets the range. Alpha stays 0 until
 * the offset passes transViewHeight, then rises linearly to 255 at transEndY; with transViewHeight
 * at 0, the rise starts from offset 0. Returning 0 from computeScrollDeltaToGetChildRectOnScreen
 * stops the view from scrolling by itself to bring a focused child into view.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollChangeView extends ScrollView {

    private TranslucentChangedListener listener;
    private int transViewHeight = 0;
    private int transEndY = 0;

    public ScrollChangeView(Context context) {
        super(context);
    }

    public ScrollChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChangeView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTranslucentChangedListener(
            TranslucentChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Until this is called, both bounds are 0, so every scroll offset reports 255.
     */
    public void setTransRange(int transViewHeight, int transEndY){
        this.transViewHeight = transViewHeight;
        this.transEndY = transEndY;
        // A transViewHeight larger than transEndY throws a RuntimeException.
        if (transViewHeight > transEndY) {
            throw new RuntimeException("transViewHeight 不得大于 transEndY .. ");
        }
    }

    //渐变范围： 0 ~ transEndY, transViewHeight是一个警戒线；滑到它之前，透明度都为0，滑过它之后，透明度逐渐增加
    //如果： transViewHeight >= transEndY ，那么transViewHeight就没有警戒线作用了。
    private int getTransAlpha() {
        float transAlpha = 0;
        float sy = getScrollY();
        if (transViewHeight != 0){
            if (sy > transViewHeight)
                if (sy >= transEndY)
                    transAlpha = 255;
                else {
                    // Example: with transViewHeight 100 and transEndY 300, an offset of 200 gives
                    // (200-100)/(300-100)*255 = 127.5. Float math keeps the fraction from dropping
                    // to 0.
                    transAlpha = (sy - transViewHeight)
                            / (transEndY - transViewHeight) * 255;
                }
            else transAlpha = 0;

        }else {
            if (sy >= transEndY)
                transAlpha = 255;
            else {
                transAlpha = sy
                        / transEndY * 255;
            }
        }

        // The cast truncates, so 127.5 becomes 127.
        return (int) transAlpha;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int transAlpha = getTransAlpha();
        if (listener != null)
            listener.onTranslucentChanged(transAlpha);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    public interface TranslucentChangedListener {
        public void onTranslucentChanged(int alpha);
    }
}
