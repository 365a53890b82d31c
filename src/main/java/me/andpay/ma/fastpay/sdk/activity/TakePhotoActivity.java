/*
 * Full-screen camera screen that captures a photo or picks one from the album, set up from a
 * TakePhotoConfig passed as a JSON extra. The shutter either triggers a CaptureController (photo
 * type "0") or takes a plain camera picture, whose bytes arrive in onPictureTaken. Album picks
 * come back through onActivityResult. Each image path, with the frame rect and picture size, goes
 * into a PhotoInfo, and a camera or album task processes it on one background thread while a
 * loading dialog shows. The success, complete and toast methods dismiss that dialog, and the first
 * two finish with the handled path as the result.
 */
package me.andpay.ma.fastpay.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.andpay.ma.fastpay.sdk.R;
import me.andpay.ma.fastpay.sdk.listener.PhotoTaskCallback;
import me.andpay.ma.fastpay.sdk.listener.TakePhotoListener;
import me.andpay.ma.fastpay.sdk.camera.CameraManager;
import me.andpay.ma.fastpay.sdk.constant.IntentKeys;
import me.andpay.ma.fastpay.sdk.log.LogUtil;
import me.andpay.ma.fastpay.sdk.core.CaptureController;
import me.andpay.ma.fastpay.sdk.core.ConfigFactory;
import me.andpay.ma.fastpay.sdk.model.PhotoInfo;
import me.andpay.ma.fastpay.sdk.model.TakePhotoConfig;
import me.andpay.ma.fastpay.sdk.task.AlbumPhotoTask;
import me.andpay.ma.fastpay.sdk.task.CameraPhotoTask;
import me.andpay.ma.fastpay.sdk.util.DialogUtil;
import me.andpay.ma.fastpay.sdk.util.ImageUtil;
import me.andpay.ma.fastpay.sdk.util.JsonUtil;
import me.andpay.ma.fastpay.sdk.util.StringUtil;
import me.andpay.ma.fastpay.sdk.util.SystemUtil;
import me.andpay.ma.fastpay.sdk.view.DefaultTextureView;
import me.andpay.ma.fastpay.sdk.view.DetectIDCardView;

import org.json.JSONException;

public class TakePhotoActivity extends Activity implements Camera.PictureCallback {
    public DefaultTextureView previewView;
    public DetectIDCardView detectView;
    public ImageView backImage;

    public CheckBox lightCheckBox;
    public ImageView selectPhotoImage;
    public TextView titleText;
    public TextView alertText;

    public LinearLayout errorImageLayout;
    public LinearLayout errorLayout1;
    public ImageView errorImage1;
    public TextView errorText1;
    public LinearLayout errorLayout2;
    public ImageView errorImage2;
    public TextView errorText2;
    public LinearLayout errorLayout3;
    public ImageView errorImage3;
    public TextView errorText3;

    public Button nextButton;

    public CameraManager cameraManager;

    private CaptureController idCardDetector;

    /**
     * Default config built from null. onCreate replaces it only when a parseable configuration
     * extra is present.
     */
    public TakePhotoConfig config = ConfigFactory.createConfig(null);

    /**
     * One worker thread runs photo tasks in submission order; it is shut down in onDestroy.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Queues a camera photo task on the worker thread and shows a loading dialog that the result
     * methods dismiss.
     */
    private void processPicture(String path, Camera camera) {
        CameraPhotoTask task = new CameraPhotoTask(this, new PhotoTaskCallback(this), buildDetectRequest(path, camera), config.isShowRect());
        executor.execute(task);
        DialogUtil.showLoading(this, "处理中...");
    }

    private PhotoInfo buildDetectRequest(String path, Camera camera) {
        PhotoInfo info = new PhotoInfo();
        info.setOriginFile(path);
        info.setFramRect(cameraManager.getFrameRect());
        // Album requests pass a null camera, so photo width and height stay unset and only the
        // path and frame rect are filled.
        if (camera != null) {
            info.setPhotoWidth(camera.getParameters().getPictureSize().width);
            info.setPhotoHeight(camera.getParameters().getPictureSize().height);
        }
        return info;
    }

    private void returnResult(String path) {
        Intent i = new Intent();
        i.putExtra(IntentKeys.EXTRA_IMAGE_PATH, path);
        // -1 equals RESULT_OK. The caller reads the path from EXTRA_IMAGE_PATH, the same extra
        // FastPaySdkMainActivity reads for request code 1233.
        setResult(-1, i);
        finish();
    }

    /**
     * Looks up every view and wires the back, shutter, light and album controls. It must run
     * before initCamera and applyConfig, which use these fields.
     */
    private void bindViews() {
        previewView = (DefaultTextureView) findViewById(R.id.view_preview);
        detectView = (DetectIDCardView) findViewById(R.id.view_detect);
        backImage = (ImageView) findViewById(R.id.biz_scan_id_card_back);
        lightCheckBox = (CheckBox) findViewById(R.id.biz_scan_id_card_light);
        selectPhotoImage = (ImageView) findViewById(R.id.biz_scan_id_card_select_photo);
        titleText = (TextView) findViewById(R.id.biz_scan_id_card_title);
        alertText = (TextView) findViewById(R.id.tv_alert_bottom);

        errorImageLayout = (LinearLayout) findViewById(R.id.llyt_error_img);
        errorLayout1 = (LinearLayout) findViewById(R.id.error_llyt_1);
        errorImage1 = (ImageView) findViewById(R.id.error_img_1);
        errorText1 = (TextView) findViewById(R.id.error_text_1);
        errorLayout2 = (LinearLayout) findViewById(R.id.error_llyt_2);
        errorImage2 = (ImageView) findViewById(R.id.error_img_2);
        errorText2 = (TextView) findViewById(R.id.error_text_2);
        errorLayout3 = (LinearLayout) findViewById(R.id.error_llyt_3);
        errorImage3 = (ImageView) findViewById(R.id.error_img_3);
        errorText3 = (TextView) findViewById(R.id.error_text_3);

        nextButton = (Button) findViewById(R.id.biz_scan_id_card_next);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCapture();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });

        lightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setLightOn(isChecked);
            }
        });

        selectPhotoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFromAlbum();
            }
        });
    }

    /**
     * Shows or hides controls from config. Error samples appear only when enabled and the screen
     * is not small, and the alert text also needs non-empty text.
     */
    public void applyConfig() {
        TakePhotoConfig config = this.config;

        // 从相册挑选图片
        if (config.isAlbum()) {
            selectPhotoImage.setVisibility(View.VISIBLE);
        } else {
            selectPhotoImage.setVisibility(View.GONE);
        }

        // 正反面照
        if ("0".equals(config.getPhotoType())) {
            detectView.setRectCoverAvailable(true);
        } else {
            detectView.setRectCoverAvailable(false);
        }

        // 顶部文本框
        if (StringUtil.isNotEmpty(config.getTipText())) {
            titleText.setText(config.getTipText());
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }

        // 身份证外框
        if (config.isShowRect()) {
            detectView.setVisibility(View.VISIBLE);
        } else {
            detectView.setVisibility(View.GONE);
        }

        // 正确错误示例
        if (config.isShowErrorSamples() && !SystemUtil.isSmallScreen(this)) {
            errorImageLayout.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(config.getAlertText()) && !SystemUtil.isSmallScreen(this)) {
                alertText.setText(config.getAlertText());
                alertText.setVisibility(View.VISIBLE);
            } else {
                alertText.setVisibility(View.GONE);
            }
        } else {
            errorImageLayout.setVisibility(View.GONE);
            alertText.setVisibility(View.GONE);
        }
    }


    /**
     * Takes the picked content Uri string from onActivityResult and processes it like a camera
     * photo, but with an album task and no picture size.
     */
    public void processPhotoPath(String path) {
        AlbumPhotoTask task = new AlbumPhotoTask(this,
                new PhotoTaskCallback(this), buildDetectRequest(path, null));
        executor.execute(task);
        DialogUtil.showLoading(this, "处理中...");
    }

    /**
     * Dismisses the loading dialog and ends the screen with the task's handled image path as the
     * result.
     */
    public void onDetectSuccess(PhotoInfo info) {
        DialogUtil.dismissLoading();
        returnResult(info.getHandledPath());
    }

    public void setLightOn(boolean isChecked) {
        cameraManager.setTorch(isChecked);
    }

    /**
     * The camera manager comes from the preview view, so previewView must be bound first;
     * bindCameraManager then shares it with the detect view.
     */
    public void initCamera() {
        cameraManager = previewView.getCameraManager();
    }

    public void showErrorToast(String text) {
        DialogUtil.dismissLoading();
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void onDetectComplete(PhotoInfo info) {
        DialogUtil.dismissLoading();
        returnResult(info.getHandledPath());
    }

    public void bindCameraManager() {
        detectView.setCameraManager(cameraManager);
    }

    public void showWarningToast(String text) {
        DialogUtil.dismissLoading();
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets result code 0 (RESULT_CANCELED) before any finish, so a cancel returns no path. For
     * photo type "0" it finishes only when a detector exists and is not capturing; other types
     * finish at once. It returns early if the activity is already finishing.
     */
    public void cancelCapture() {
        if (isFinishing()) {
            return;
        }
        Intent data = new Intent();
        setResult(0, data);
        if ("0".equals(config.getPhotoType())) {
            if (idCardDetector != null && !idCardDetector.isCapturing()) {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Makes the shutter unclickable to block repeated taps. For photo type "0" the detector
     * captures; otherwise this activity is passed as the picture callback, so the image bytes
     * arrive in onPictureTaken.
     */
    public void takePicture() {
        if ("0".equals(config.getPhotoType())) {
            nextButton.setClickable(false);
            idCardDetector.capture();
        } else {
            nextButton.setClickable(false);
            cameraManager.takePicture(null, null, this);
        }
    }

    public void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Request code 100 is matched in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data goes on; a cancelled pick leaves the screen as it is.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            processPhotoPath(data.getDataString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_id_card_layout);

        bindViews();

        Window window = getWindow();
        // Keeps the screen on and hides the status bar while the camera preview runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A missing, empty or unparseable configuration extra keeps the default config; parse
        // errors are only logged.
        if (getIntent().hasExtra("takePhotoConfigurationExtra")) {
            String config = getIntent().getStringExtra("takePhotoConfigurationExtra");
            if (StringUtil.isNotEmpty(config)) {
                try {
                    this.config = JsonUtil.fromJson(config, TakePhotoConfig.class);
                } catch (JSONException je) {
                    LogUtil.logError(je);
                }
            }
        }

        // Order matters: the camera manager must exist before it is bound to the detect view and
        // before the CaptureController receives it.
        initCamera();
        bindCameraManager();
        applyConfig();

        // The CaptureController exists only for photo type "0", and takePicture and cancelCapture
        // branch on the same check.
        if ("0".equals(config.getPhotoType())) {
            idCardDetector = new CaptureController(this, cameraManager, detectView,
                    new TakePhotoListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the worker from accepting new tasks; tasks already submitted still run.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed through cancelCapture.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelCapture();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The picture bytes are saved to a file first, and processing works from that path,
        // reading the picture size from the camera.
        String path = ImageUtil.saveImage(data, this);
        processPicture(path, camera);
    }
}
