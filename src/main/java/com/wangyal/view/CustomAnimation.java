package com.wangyal.view;

import android.view.View;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;

/**
 * Slider item animation: the slide's description hides while slides change and fades in once
 * the new slide is shown.
 */
public class CustomAnimation implements BaseAnimationInterface {

    @Override
    public void onPrepareCurrentItemLeaveScreen(View current) {
        hideDescription(current);
    }

    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        hideDescription(next);
    }

    @Override
    public void onCurrentItemDisappear(View view) {
    }

    @Override
    public void onNextItemAppear(View view) {
        View description = view.findViewById(com.daimajia.slider.library.R.id.description_layout);
        if (description != null) {
            description.setAlpha(0f);
            description.setVisibility(View.VISIBLE);
            description.animate().alpha(1f).setDuration(400).start();
        }
    }

    private static void hideDescription(View view) {
        View description = view.findViewById(com.daimajia.slider.library.R.id.description_layout);
        if (description != null) {
            description.setVisibility(View.INVISIBLE);
        }
    }
}
