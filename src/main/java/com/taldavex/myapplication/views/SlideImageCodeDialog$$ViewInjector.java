/*
 * Binds the slide-image dialog's views from its layout into the dialog's package-visible fields,
 * and clears them again. inject looks up each view by id and casts it to the field's type. reset
 * nulls every field that inject set.
 */
package com.taldavex.myapplication.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.VerificationSeekBar;

public class SlideImageCodeDialog$$ViewInjector<T extends SlideImageCodeDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: if the id is absent from the source, the finder fails with the
        // quoted field description in its message instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.sb_progress, "field 'mSeekBar'");
        target.mSeekBar = finder.<VerificationSeekBar>castView(view, R.id.sb_progress, "field 'mSeekBar'");
        view = finder.findRequiredView(source, R.id.fl_close, "field 'closeFl'");
        target.closeFl = finder.<FrameLayout>castView(view, R.id.fl_close, "field 'closeFl'");
        view = finder.findRequiredView(source, R.id.image_big, "field 'bigImage'");
        target.bigImage = finder.<ImageView>castView(view, R.id.image_big, "field 'bigImage'");
        view = finder.findRequiredView(source, R.id.image_small, "field 'smallImg'");
        target.smallImg = finder.<ImageView>castView(view, R.id.image_small, "field 'smallImg'");
        view = finder.findRequiredView(source, R.id.img_empty, "field 'emptyView'");
        // No cast is needed here because emptyView is declared as a plain View.
        target.emptyView = view;
        view = finder.findRequiredView(source, R.id.img_refresh, "field 'refreshImage'");
        target.refreshImage = finder.<ImageView>castView(view, R.id.img_refresh, "field 'refreshImage'");
    }

    @Override
    public void reset(T target) {
        // After reset, any use of these fields meets null, so it must come after the target's last
        // view access.
        target.mSeekBar = null;
        target.closeFl = null;
        target.bigImage = null;
        target.smallImg = null;
        target.emptyView = null;
        target.refreshImage = null;
    }
}
