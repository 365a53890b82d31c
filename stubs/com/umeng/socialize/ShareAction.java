// Stand-in for Umeng share's ShareAction: no share app is opened and nothing is sent anywhere. A share
// to the chosen platform calls the listener's onStart at once, then onResult on the main thread, as
// the SDK does once the platform app hands back.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private String text;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        if (l == null) {
            return;
        }
        if (p == null) {
            l.onError(null, new IllegalStateException("no platform chosen"));
            return;
        }
        l.onStart(p);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onResult(p);
            }
        });
    }
}
