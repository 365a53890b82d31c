package me.andpay.ma.fastpay.sdk.listener;

import android.hardware.Camera;

import me.andpay.ma.fastpay.sdk.activity.TakePhotoActivity;

/**
 * 身份证拍到后交给拍照页处理。
 */
public class TakePhotoListener implements Camera.PictureCallback {

    private final TakePhotoActivity activity;

    public TakePhotoListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        activity.onPictureTaken(data, camera);
    }
}
