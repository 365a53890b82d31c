package com.taldavex.myapplication.views.view.MyCameraView;

public interface OnCaptureCallback {
    /** status: whether the picture was saved; filepath: where. */
    void onCaptureResult(boolean status, String filepath);
}
