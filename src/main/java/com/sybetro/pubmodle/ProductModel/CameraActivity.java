package com.sybetro.pubmodle.ProductModel;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one photo with the back camera and saves it as the extras "filepath"/"filename"; the result
 * (RESULT_OK) carries the saved file's path as "filePath". Without a camera it closes cancelled.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback {

    private Camera camera;
    private Button shoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        root.addView(preview);
        shoot = new Button(this);
        shoot.setText("拍照");
        shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One picture at a time: a second tap before the first picture arrives is not taken.
                v.setEnabled(false);
                takePicture();
            }
        });
        root.addView(shoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void takePicture() {
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File folder = new File(getIntent().getStringExtra("filepath"));
                folder.mkdirs();
                File file = new File(folder, getIntent().getStringExtra("filename"));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data == null ? new byte[0] : data);
                    setResult(RESULT_OK, new Intent().putExtra("filePath", file.getAbsolutePath()));
                } catch (IOException e) {
                    Toast.makeText(CameraActivity.this, "保存照片失败", Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Given back while the screen is out of sight so that other apps can use the camera.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Taken again on return; surfaceCreated shows its preview once the screen is in sight, and a
        // picture cut off by onStop can be taken anew.
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
        shoot.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
