package me.andpay.ma.fastpay.sdk.listener;

import me.andpay.ma.fastpay.sdk.activity.TakePhotoActivity;
import me.andpay.ma.fastpay.sdk.model.PhotoInfo;

/**
 * 照片处理任务（后台线程）的结果，回到拍照页主线程。
 */
public class PhotoTaskCallback {

    private final TakePhotoActivity activity;

    public PhotoTaskCallback(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(final PhotoInfo info) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onDetectComplete(info);
            }
        });
    }

    public void onError(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.nextButton.setClickable(true);
                activity.showErrorToast(message);
            }
        });
    }
}
