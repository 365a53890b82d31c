package com.taldavex.myapplication.views.view.MyCameraView;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The camera behind MaskSurfaceView: it previews into the view's surface, and takePicture saves a
 * JPEG as filePath/fileName.jpg. Camera type 1 is the front camera, 0 the back one.
 */
public class CameraHelper {

    private static final CameraHelper instance = new CameraHelper();
    private Camera camera;
    private SurfaceHolder holder;
    private int cameraType;
    private String filePath, fileName;
    private Activity activity;

    public static CameraHelper getInstance() {
        return instance;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    void startPreview(SurfaceHolder holder) {
        this.holder = holder;
        releaseCamera();
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int wanted = cameraType == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            int id = 0;
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == wanted) {
                    id = i;
                }
            }
            camera = Camera.open(id);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
        }
    }

    void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Turns to the other camera. */
    public void switchCamera(Activity activity, int unused, boolean keepPreview) {
        cameraType = cameraType == 1 ? 0 : 1;
        if (holder != null) {
            startPreview(holder);
        }
    }

    public void focus(View view) {
        if (camera != null) {
            camera.autoFocus(null);
        }
    }

    public void takePicture(final OnCaptureCallback callback) {
        if (camera == null) {
            callback.onCaptureResult(false, null);
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File file = new File(filePath, fileName + ".jpg");
                boolean saved = false;
                try {
                    file.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                camera.startPreview();
                callback.onCaptureResult(saved, file.getAbsolutePath());
            }
        });
    }
}
