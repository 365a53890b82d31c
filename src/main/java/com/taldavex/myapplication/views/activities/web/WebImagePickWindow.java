package com.taldavex.myapplication.views.activities.web;

import android.app.Activity;

import com.sybetro.pubmodle.web.SSDWebImagePickWindow;

/** The web pages' picture picker (camera or gallery): the module's picker under the names the app's web screens call. */
public class WebImagePickWindow extends SSDWebImagePickWindow {

    public WebImagePickWindow(Activity owner) {
        super(owner);
    }

    public void handleDismiss() {
        resetAlpha();
    }

    public boolean isChoiceMade() {
        return isChooseAction();
    }

    public String getPhotoPath() {
        return getSavedCaptureImagePath();
    }
}
