package com.lanmevel.module.xnpay.camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.lanmevel.module.xnpay.R;
import com.lanmevel.module.xnpay.utils.VLogUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 拍照页：预览指定摄像头，点拍照后把 JPEG 存到应用目录，以 extra "result"（文件路径）返回给
 * 调用页的 onActivityResult（请求码 19）。
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback, Camera.PictureCallback {

    private static final int REQUEST_CODE = 19;

    private Camera camera;
    private int cameraId;

    public static void start(Activity activity, int cameraId) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("cameraId", cameraId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xnpay_activity_camera);
        cameraId = getIntent().getIntExtra("cameraId", 0);
        ((SurfaceView) findViewById(R.id.xnpay_camera_preview)).getHolder().addCallback(this);
        findViewById(R.id.xnpay_camera_shoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (camera != null) {
                    v.setEnabled(false);
                    camera.takePicture(null, null, CameraActivity.this);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            VLogUtils.logError("camera: " + e.getMessage());
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        File file = new File(getExternalFilesDir(null), "xnpay_camera.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            setResult(RESULT_OK, new Intent().putExtra("result", file.getPath()));
        } catch (Exception e) {
            VLogUtils.logError("camera save: " + e.getMessage());
            Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.xnpay_camera_preview)).getHolder();
        if (camera == null && holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
