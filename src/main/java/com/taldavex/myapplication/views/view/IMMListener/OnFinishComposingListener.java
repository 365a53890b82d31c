package com.taldavex.myapplication.views.view.IMMListener;

public interface OnFinishComposingListener {
    /** The keyboard finished composing text in the field. */
    void onFinishComposing();
}
