package me.andpay.ma.fastpay.sdk.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;

/**
 * 后置摄像头：在预览面上开启预览，闪光灯常亮开关，拍照；取景框为预览区中央、身份证比例（85.6:54）、
 * 占宽 80% 的矩形（预览坐标）。
 */
public class CameraManager {

    private Camera camera;
    private int previewWidth;
    private int previewHeight;

    public void open(SurfaceTexture texture, int width, int height) throws IOException {
        previewWidth = width;
        previewHeight = height;
        camera = Camera.open();
        camera.setPreviewTexture(texture);
        camera.startPreview();
    }

    public void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public Rect getFrameRect() {
        int width = previewWidth * 4 / 5;
        int height = (int) (width * 54 / 85.6f);
        if (height > previewHeight * 4 / 5) {
            height = previewHeight * 4 / 5;
            width = (int) (height * 85.6f / 54);
        }
        int left = (previewWidth - width) / 2;
        int top = (previewHeight - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    public void setTorch(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    /** 相机未开启时返回 false。 */
    public boolean takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (camera == null) {
            return false;
        }
        camera.takePicture(shutter, raw, jpeg);
        return true;
    }
}
