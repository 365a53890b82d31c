/*
 * Runs a full-screen camera for taking a photo and hands the saved file's path back to the caller.
 * onCreate reads the filepath and filename extras and configures the CameraHelper instance from
 * getInstance with them, with this activity and with camera type 1. It then wires the buttons and
 * sizes the mask over the preview. The capture button calls takePicture, whose outcome arrives in
 * onCaptureResult; on success the path goes back as the filePath extra with RESULT_OK.
 */
package com.taldavex.myapplication.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.MyCameraView.CameraHelper;
import com.taldavex.myapplication.views.view.MyCameraView.MaskSurfaceView;
import com.taldavex.myapplication.views.view.MyCameraView.OnCaptureCallback;
import com.taldavex.myapplication.views.view.RotateTextView;
import com.sensetime.card.Util;

public class InHandPhotoActivity extends Activity implements View.OnClickListener, OnCaptureCallback {

    private Context context;

    private ImageView toggleCameraButton;
    private ImageView captureButton;
    private ImageView backButton;
    private View focusView;

    private MaskSurfaceView maskSurfaceView;

    private int captureButtonWidth = 0;
    private int toggleButtonWidth = 0;
    private int cameraWidth = 0;
    private InHandPhotoActivity activity;
    private RotateTextView contentTextView;
    private LinearLayout headerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // requestWindowFeature has to be called before setContentView, or Android throws. Together
        // with the fullscreen flag it removes both the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_in_hand_photo);

        toggleCameraButton = (ImageView) findViewById(R.id.bnToggleCamera);
        captureButton = (ImageView) findViewById(R.id.bnCapture);
        backButton = (ImageView) findViewById(R.id.img_camera_back);
        focusView = findViewById(R.id.viewFocuse);
        maskSurfaceView = (MaskSurfaceView) findViewById(R.id.surface_view);
        contentTextView= (RotateTextView) findViewById(R.id.tv_show_content);
        headerLayout = (LinearLayout) findViewById(R.id.ll_header);

        String savePath = getIntent().getStringExtra("filepath");
        String orderNo = getIntent().getStringExtra("filename");

        // The helper is configured before any listener is bound, so capture, switch and focus
        // calls all see the path, name and activity set here.
        CameraHelper.getInstance().setCameraType(1);
        CameraHelper.getInstance().setFilePath(savePath);
        CameraHelper.getInstance().setFileName(orderNo);
        CameraHelper.getInstance().setActivity(this);

        bindClickListeners();

        measureViews();
    }

    /**
     * Measures the two camera buttons against the display size and records their measured widths.
     * It then asks the surface view for a 297 by 310 dp mask, converted to pixels, inside a
     * display-sized area.
     */
    private void measureViews() {
        headerLayout.getHeight();
        Display display = this.getWindowManager().getDefaultDisplay();
        int buttonWidth = display.getWidth();
        int buttonHeight = display.getHeight();
        toggleCameraButton.measure(buttonWidth, buttonHeight);
        captureButton.measure(buttonWidth, buttonHeight);

        captureButtonWidth = captureButton.getMeasuredWidth();
        toggleButtonWidth = toggleCameraButton.getMeasuredWidth();
        maskSurfaceView.setMaskSize(Util.dip2px(context,297),Util.dip2px(context,310),buttonWidth,buttonHeight);
    }

    private void bindClickListeners() {

        // camera control
        toggleCameraButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        focusView.setOnClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }

    /**
     * 回调各个步骤执行的结果
     *
     * @param status
     * @param filepath
     */
    @Override
    public void onCaptureResult(boolean status, String filepath) {
        // A failed capture leaves the activity open, and the capture button stays disabled until
        // onResume enables it again.
        if (status) {
            Intent intent = new Intent();
            intent.putExtra("filePath", filepath);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 返回对应结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is passed on, and without the data intent, so the
        // caller gets RESULT_OK with no extras; other results are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(final View view) {
        // Any other id falls through with no action; the back button has its own listener.
        switch (view.getId()) {
            case R.id.bnToggleCamera:
                toggleCamera();
                break;
            case R.id.bnCapture:
                startCapture();
                break;
            case R.id.viewFocuse:
                focusCamera();
                break;
        }
    }

    private void startCapture() {
        // Disabling the button blocks a second takePicture while one is pending; only onResume
        // turns it back on.
        captureButton.setEnabled(false);
        CameraHelper.getInstance().takePicture(this);
    }

    private void toggleCamera() {
        CameraHelper.getInstance().switchCamera(this, 0, false);
    }

    private void focusCamera() {
        CameraHelper.getInstance().focus(focusView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureButton.setEnabled(true);
    }
}
