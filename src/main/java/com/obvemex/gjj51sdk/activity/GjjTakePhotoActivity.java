package com.obvemex.gjj51sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.obvemex.gjj51sdk.utils.MResource;
import com.obvemex.gjj51sdk.utils.Trace;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 拍照页：后置摄像头预览，点拍照后把 JPEG 存到 gjj_ads/gjj_identify/camera.jpeg，以该文件的 Uri
 * 作为结果数据返回（RESULT_OK）；打不开相机或存不了照片时返回 RESULT_CANCELED。
 */
public class GjjTakePhotoActivity extends Activity implements SurfaceHolder.Callback, Camera.PictureCallback {

    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "gjj_activity_take_photo"));
        ((SurfaceView) findViewById(MResource.getIdByName(this, "id", "gjj_camera_preview"))).getHolder()
                .addCallback(this);
        findViewById(MResource.getIdByName(this, "id", "gjj_camera_shoot")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (camera != null) {
                    v.setEnabled(false);
                    camera.takePicture(null, null, GjjTakePhotoActivity.this);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Trace.e(e);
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
        File dir = new File(Environment.getExternalStorageDirectory(), "gjj_ads/gjj_identify");
        dir.mkdirs();
        File photo = new File(dir, "camera.jpeg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(data);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        } catch (Exception e) {
            Trace.e(e);
            Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
