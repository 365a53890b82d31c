/*
 * Makes its view visible when an animation starts. The view field must be assigned before the
 * animation runs; end and repeat do nothing.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.view.View;
import android.view.animation.Animation;

class ShowViewAnimationListener implements Animation.AnimationListener {
    View view;

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
