package me.andpay.ma.fastpay.sdk.core;

import android.app.Activity;
import android.hardware.Camera;

import me.andpay.ma.fastpay.sdk.camera.CameraManager;
import me.andpay.ma.fastpay.sdk.listener.TakePhotoListener;
import me.andpay.ma.fastpay.sdk.view.DetectIDCardView;

/**
 * 身份证拍摄（取景框由 detectView 显示）：一次只拍一张，拍到的 JPEG 交给 TakePhotoListener。
 */
public class CaptureController implements Camera.PictureCallback {

    private final CameraManager cameraManager;
    private final TakePhotoListener listener;
    private boolean capturing;

    public CaptureController(Activity activity, CameraManager cameraManager, DetectIDCardView detectView,
                             TakePhotoListener listener) {
        this.cameraManager = cameraManager;
        this.listener = listener;
    }

    public void capture() {
        if (!capturing) {
            capturing = cameraManager.takePicture(null, null, this);
        }
    }

    public boolean isCapturing() {
        return capturing;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        capturing = false;
        listener.onPictureTaken(data, camera);
    }
}
