/*
 * Shrinks, shifts and fades ViewPager pages by their offset from the centre, so the current page
 * stays full size and opaque while neighbours shrink toward 85% and half opacity.
 */
package com.taldavex.myapplication.views.view.LoopViewPager;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float DEFAULT_CENTER = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position>=-1||position<=1){
            final float height = page.getHeight();
            final float width = page.getWidth();
            // Position 0.1 gives scale 0.9; any offset of 0.15 or more clamps to 0.85.
            final float scale = Math.max(MIN_SCALE,1-Math.abs(position));
            final float vertMargin = height* (1-scale)/2;
            final float horzMargin = width *(1-scale)/2;
            page.setPivotY(0.5f*height);
            page.setPivotX(0.5f*width);
            // Pages on the left move right and pages on the right move left, pulling neighbours
            // toward the centre.
            if (position<0){
                page.setTranslationX(horzMargin-vertMargin/2);
            }else {
                page.setTranslationX(-horzMargin+vertMargin/2);
            }
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Maps scale 0.85 to 1 linearly onto alpha 0.5 to 1, so scale 0.9 gives about 0.667.
            page.setAlpha(DEFAULT_CENTER+(scale-MIN_SCALE)/(1-MIN_SCALE)*(1-DEFAULT_CENTER));
        }
    }
}
