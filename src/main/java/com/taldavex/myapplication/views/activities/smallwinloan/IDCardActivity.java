/*
 * Shows the ID card photo slots from a repair record passed in as JSON, lets the user retake any
 * slot whose flag is "false", and uploads the new photos. initData parses the record, stores the
 * flow and user ids on the application object and draws each slot's current image. A tap on an
 * open slot records its captureType, passes storage and camera-permission checks, and launches the
 * camera to a fixed file; onActivityResult stores that file's path and shows a shrunken bitmap.
 * Saving checks that every open slot has a path, then connectToSave turns each path into an upload
 * file off the main thread and posts them with the ids.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.xykdBean.RepairIDCardBean;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.FileUploadUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseSystermActivity;
import com.taldavex.myapplication.views.view.LoadingView;
import com.wangyal.util.GsonUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class IDCardActivity extends BaseSystermActivity {
    /**
     * Filled by the view injector before initViews sets its text.
     */
    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.goNext)
    TextView goNext;

    /**
     * Absolute paths of newly taken photos per slot; an empty string means no new photo, which
     * validateAndSubmit and connectToSave both test with TextUtils.isEmpty.
     */
    private String zmPath = "";
    private String fmPath = "";
    private String scPath = "";
    /**
     * Path of the pending camera file relative to external storage, e.g.
     * "/credit/imgZmSWCard.jpg"; it must survive the camera round trip, so it is saved with the
     * instance state.
     */
    private String imagePath;
    private Bitmap zmBitmap;
    private Bitmap fmBitmap;
    private Bitmap scBitmap;
    /**
     * Scratch list that prepareUploadFile clears and refills for each upload file.
     */
    private ArrayList<String> savedFilePaths;
    private ImageView zmImageView, fmImageView, scImageView;
    private ImageView fmCloseImage, zmCloseImage, scCloseImage;
    private RelativeLayout cover1Layout, cover2Layout, cover3Layout;
    private boolean isPause = false;
    private boolean sendZm = true, sendFm = true, sendSc = true;
    private Context activityContext;
    private String logTag = IDCardActivity.class.getSimpleName();
    /**
     * Parsed from the "data" intent extra; its result's three flags decide which slots can be
     * retaken and which must have a new photo before saving.
     */
    private RepairIDCardBean repairBean;
    private RepairIDCardBean.ResultBean resultBean;
    /**
     * Holds flowId and swUserId for the upload request in connectToSave.
     */
    private ZXApplication app;


    /**
     * Back closes the screen without saving; save runs validation, which may start the upload.
     */
    @OnClick({R.id.back, R.id.goNext})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.goNext:
                validateAndSubmit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A camera app can push this activity out of memory. The pending picture path and the
        // three recorded paths are restored here so onActivityResult and validation still see
        // them.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("msg_camera_picname");
            zmPath = savedInstanceState.getString("pathZm");
            fmPath = savedInstanceState.getString("pathFm");
            scPath = savedInstanceState.getString("pathSc");
            savedFilePaths = savedInstanceState.getStringArrayList("save_file_list");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("msg_camera_picname", imagePath);
        outState.putString("pathZm", zmPath);
        outState.putString("pathFm", fmPath);
        outState.putString("pathSc", scPath);
        outState.putStringArrayList("save_file_list", savedFilePaths);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initData() {
        // Assumes the "data" extra holds JSON with a result; its user id must be decimal digits,
        // or Integer.parseInt throws.
        activityContext = this;
        app = (ZXApplication) getApplicationContext();
        savedFilePaths = new ArrayList<>();
        String data = getIntent().getStringExtra("data");
        Log.i(logTag, "initData: " + data);
        repairBean = GsonUtil.fromJson(data, RepairIDCardBean.class);
        resultBean = repairBean.getResult();
        app.setFlowId(repairBean.getResult().getFlowId());
        app.setSwUserId(Integer.parseInt(resultBean.getUserId()));
        // Views must be looked up before showImageStates, which writes to them.
        initViews();
        showImageStates();
    }


    public void initViews() {
        fmImageView = (ImageView) findViewById(R.id.img_loan_user_information_id_card_fm);
        zmImageView = (ImageView) findViewById(R.id.img_loan_user_information_id_card_zm);
        scImageView = (ImageView) findViewById(R.id.img_loan_user_information_id_card_sc);
        fmCloseImage = (ImageView) findViewById(R.id.img_loan_user_information_id_card_fm_close);
        zmCloseImage = (ImageView) findViewById(R.id.img_loan_user_information_id_card_zm_close);
        scCloseImage = (ImageView) findViewById(R.id.img_loan_user_information_id_card_sc_close);
        cover1Layout = (RelativeLayout) findViewById(R.id.rl_cover1);
        cover2Layout = (RelativeLayout) findViewById(R.id.rl_cover2);
        cover3Layout = (RelativeLayout) findViewById(R.id.rl_cover3);
        this.tvTitle.setText("实名认证");
        goNext.setText("保存");
    }

    /**
     * For each slot, loads the server image when a URL is present, and when the flag is "false"
     * also shows the close icon and the cover layout to mark the slot as retakeable.
     */
    public void showImageStates() {
        //显示图片
        if (repairBean != null) {
            RepairIDCardBean.ResultBean.IdFrontUrlBean front = resultBean.getIdFrontUrl();
            RepairIDCardBean.ResultBean.IdBackUrlBean back = resultBean.getIdBackUrl();
            RepairIDCardBean.ResultBean.IdHandUrlBean hand = resultBean.getIdHandUrl();
            Log.i(logTag, "initDatas: " + front.getFlag());
            Log.i(logTag, "initDatas: " + back.getFlag());
            Log.i(logTag, "initDatas: " + hand.getFlag());
            if (!TextUtils.isEmpty(front.getIdFrontUrl())) {
                loadImage(zmImageView, front.getIdFrontUrl());
            }
            if (front.getFlag().equals("false")) {
                zmCloseImage.setVisibility(View.VISIBLE);
                cover1Layout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(back.getIdBackUrl())) {
                loadImage(fmImageView, back.getIdBackUrl());
            }
            if (back.getFlag().equals("false")) {
                fmCloseImage.setVisibility(View.VISIBLE);
                cover2Layout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(hand.getIdHandUrl())) {
                loadImage(scImageView, hand.getIdHandUrl());
            }
            if (hand.getFlag().equals("false")) {
                scCloseImage.setVisibility(View.VISIBLE);
                cover3Layout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void loadImage(ImageView imageView, String url) {
        GlideUtils.loadRoundCornersImage(activityContext,
                url, imageView, 20, 0, R.drawable.df_img_load, R.drawable.appkefu_card_photofail);
    }

    /**
     * Which slot the next camera shot fills: 1 for fm (back entry), 2 for zm (front entry), 3 for
     * sc (hand entry); it is also the request code, so onActivityResult can route the result.
     */
    private int captureType = 0;

    @OnClick(R.id.rl_loan_user_information_id_card_fm)
    public void captureFm() {
        // Only a slot whose back-entry flag is "false" can be retaken; taps on other slots do
        // nothing.
        if (resultBean.getIdBackUrl().getFlag().equals("false")) {
            captureType = 1;
            requestCapture();
        }
    }


    @OnClick(R.id.rl_loan_user_information_id_card_zm)
    public void captureZm() {
        if (resultBean.getIdFrontUrl().getFlag().equals("false")) {
            captureType = 2;
            requestCapture();
        }
    }

    @OnClick(R.id.rl_loan_user_information_id_card_sc)
    public void captureSc() {
        if (resultBean.getIdHandUrl().getFlag().equals("false")) {
            captureType = 3;
            requestCapture();
        }
    }


    @OnClick(R.id.img_loan_user_information_id_card_fm_close)
    public void clearFm() {
        // Returns the slot to its placeholder and empties fmPath, so while the flag is "false"
        // validation again demands a new photo for this slot.
        fmCloseImage.setVisibility(View.GONE);
        releaseBitmap(fmBitmap);
        fmImageView.setImageResource(R.drawable.id_card_fm);
        fmImageView.setClickable(false);
        sendFm = false;
        fmPath = "";
    }

    @OnClick(R.id.img_loan_user_information_id_card_zm_close)
    public void clearZm() {
        zmCloseImage.setVisibility(View.GONE);
        releaseBitmap(zmBitmap);
        zmImageView.setImageResource(R.drawable.id_card_zm);
        zmImageView.setClickable(false);
        sendZm = false;
        zmPath = "";
    }

    @OnClick(R.id.img_loan_user_information_id_card_sc_close)
    public void clearSc() {
        scCloseImage.setVisibility(View.GONE);
        releaseBitmap(scBitmap);
        scImageView.setImageResource(R.drawable.id_card_sc);
        scImageView.setClickable(false);
        sendSc = false;
        scPath = "";
    }

    private void requestCapture() {
        // The photo is written to external storage, so without mounted media the camera is never
        // started.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // The explanation dialog shows only until the user first acknowledges it; the
                // stored isAllowCamera flag then goes straight to the system request.
                if (!Utility.getPreferenceBoolean(activityContext, "isAllowCamera")) {
                    AlertDialogUtil.getInstance().showConfirmDialog(activityContext, "",
                            "我们即将获取您的拍照权限，以便功能可以正常使用。", "知道了",
                            new AlertDialogInterface() {
                                @Override
                                public void onResult(Object obj) {
                                    Utility.savePreferenceBoolean(activityContext, "isAllowCamera", true);
                                    requestCameraPermission();
                                }
                            });
                } else {
                    requestCameraPermission();
                }
            } else {
                launchCamera();
            }
        } else {
            ToastUtil.show2(activityContext, "没有存储卡，无法拍照，请求相册选择图片！");
        }
    }

    private void requestCameraPermission() {
        // Request code 101 ties this request to the switch in permissionListener.
        AndPermission.with(this)
                .requestCode(101)
                .permission(new String[]{Manifest.permission.CAMERA})
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int i, final Rationale rationale) {
                        AlertDialogUtil.getInstance().showTwoButtonDialog(activityContext,
                                "您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！",
                                "取消", "继续", new AlertDialogInterface() {

                                    @Override
                                    public void onResult(Object obj) {
                                        switch ((Integer) obj) {
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                rationale.resume();
                                                break;
                                            case DialogInterface.BUTTON_POSITIVE:
                                                break;
                                        }
                                    }
                                });
                    }
                }).start();
    }

    /**
     * Receives the outcome of each camera permission request started in requestCameraPermission.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case 101:
                    launchCamera();
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // A plain denial asks again right away; a permanent denial instead offers the app's
            // system settings page, because the system will not show the request again.
            if (requestCode == 101 && !AndPermission.hasAlwaysDeniedPermission(IDCardActivity.this, deniedPermissions)) {
                requestCameraPermission();
            }
            if (AndPermission.hasAlwaysDeniedPermission(IDCardActivity.this, deniedPermissions)) {
                AlertDialogUtil.getInstance().showConfirmDialog(activityContext, "",
                        "为了让示例应用更好地为您服务，请开启程序相关权限。", "前往开启",
                        new AlertDialogInterface() {
                            @Override
                            public void onResult(Object obj) {
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivity(intent);
                            }
                        });
            }
        }
    };


    private void launchCamera() {
        // 启动摄像头拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensures the /credit folder exists so the camera has somewhere to write.
        File filePath = new File(Environment.getExternalStorageDirectory() + "/credit/");
        if (!filePath.exists()) {
            filePath.mkdir();
        }
        // Each slot has its own fixed file name, so a retake overwrites only the earlier shot of
        // that slot.
        switch (captureType) {
            case 1:
                imagePath = "/credit/imgFmSWCard.jpg";
                break;
            case 2:
                imagePath = "/credit/imgZmSWCard.jpg";
                break;
            case 3:
                imagePath = "/credit/imgScSWCard.jpg";
                break;
        }
        // The camera writes the full-size image to this file; onActivityResult therefore reads the
        // file rather than the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), imagePath)));
        startActivityForResult(intent, captureType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled shot leaves the slot's path and image unchanged.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1:
                    // The path is recorded before decoding, so it is set even when the file cannot
                    // be decoded and the slot keeps its previous image.
                    fmPath = Environment.getExternalStorageDirectory().getPath() + imagePath;
                    Bitmap mBitmap1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + imagePath);
                    if (mBitmap1 != null) {
                        // Only the shrunken copy is displayed; the upload later starts again from
                        // the file at fmPath.
                        fmBitmap = scaleBitmap(mBitmap1);
                    }
                    releaseBitmap(mBitmap1);
                    if (fmBitmap != null) {
                        fmImageView.setImageBitmap(fmBitmap);
                        fmCloseImage.setVisibility(View.VISIBLE);
                        fmImageView.setClickable(true);
                    }
                    break;

                case 2:

                    zmPath = Environment.getExternalStorageDirectory().getPath() + imagePath;
                    Bitmap mBitmap2 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + imagePath);
                    if (mBitmap2 != null) {
                        zmBitmap = scaleBitmap(mBitmap2);
                    }
                    releaseBitmap(mBitmap2);
                    if (zmBitmap != null) {
                        zmImageView.setImageBitmap(zmBitmap);
                        zmCloseImage.setVisibility(View.VISIBLE);
                        zmImageView.setClickable(true);
                    }
                    break;

                case 3:
                    scPath = Environment.getExternalStorageDirectory().getPath() + imagePath;
                    Bitmap mBitmap3 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + imagePath);
                    if (mBitmap3 != null) {
                        scBitmap = scaleBitmap(mBitmap3);
                    }
                    releaseBitmap(mBitmap3);
                    if (scBitmap != null) {
                        scImageView.setImageBitmap(scBitmap);
                        scCloseImage.setVisibility(View.VISIBLE);
                        scImageView.setClickable(true);
                    }
                    break;
            }
        }
    }

    private Bitmap scaleBitmap(Bitmap bitmap) {

        // Shrinks a decoded photo: encode it as JPEG, read the encoded size, decode again with a
        // sample size, then pass the result to compressBitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // If the quality-100 JPEG exceeds 3072 KB, it is re-encoded at quality 50; integer
        // division means a size just a few bytes over 3 MB still counts as 3072 and is kept.
        if (baos.toByteArray().length / 1024 > 3 * 1024) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }

        // 将压缩数据存放到bais中
        ByteArrayInputStream bais = new ByteArrayInputStream(
                baos.toByteArray());

        BitmapFactory.Options newOpts = new BitmapFactory.Options();

        // 开始读入图片，此时把options.inJustDecodeBounds设回true了
        newOpts.inJustDecodeBounds = true;

        // This pass fills only outWidth and outHeight; no pixels are allocated.
        BitmapFactory.decodeStream(bais, null, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f

        // 缩放比，由于是固定比例缩放，只用高或映宽其中的一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Example: 3000x2000 gives 3000/480 = 6.25, so be = 6; 2000x3000 gives 3000/800 = 3.75, so
        // be = 3; a square image matches neither branch and keeps be = 1.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);

        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);

        }
        // Keeps inSampleSize at least 1.
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了

        bais = new ByteArrayInputStream(baos.toByteArray());
        // A fresh stream is needed because the bounds pass consumed the first one.
        bitmap = BitmapFactory.decodeStream(bais, null, newOpts);

        return compressBitmap(bitmap);
    }

    /**
     * 大小压缩
     */
    private Bitmap compressBitmap(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This quality-50 encode only decides whether the loop runs; if it is 100 KB or less,
        // these quality-50 bytes are decoded and returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        int options = 100;

        // 循坏判断如果压缩后图片是否大于100kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned bitmap is decoded from these JPEG bytes, so any quality loss shows on
        // screen.
        bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;

    }



    /**
     * Requests a garbage collection when the bitmap is non-null and not yet recycled; the bitmap
     * itself is not recycled or cleared here.
     */
    private void releaseBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            System.gc();
        }

    }

    /**
     * Processes the image at path through FileUploadUtil and returns the first path it places in
     * savedFilePaths; pos is 1, 2 or 3, matching file1 to file3. Because the list is shared and
     * cleared on each call, calls must not overlap.
     */
    private File prepareUploadFile(int pos, String path) throws FileNotFoundException {

        savedFilePaths.clear();
        // 图片的处理在这里进行
        FileUploadUtil.processUploadImage(path, pos, null, savedFilePaths);
        return new File(savedFilePaths.get(0));
    }

    /**
     * Checks slots in front, back, hand order and toasts for the first open slot with no new
     * photo; only when none is missing does it submit. A slot whose flag is not "false" needs no
     * photo.
     */
    public void validateAndSubmit() {
        if (repairBean != null) {
            if (resultBean.getIdFrontUrl().getFlag().equals("false")
                    && TextUtils.isEmpty(zmPath)) {
                ToastUtil.show2(activityContext, "请拍摄身份证正面照片！");
            } else if (resultBean.getIdBackUrl().getFlag().equals("false")
                    && TextUtils.isEmpty(fmPath)) {
                ToastUtil.show2(activityContext, "请拍摄身份证反面照片！");
            } else if (resultBean.getIdHandUrl().getFlag().equals("false") &&
                    TextUtils.isEmpty(scPath)) {
                ToastUtil.show2(activityContext, "请拍摄手持证件照片");
            } else {
                submitSupplement();
            }
        }
    }

    public void submitSupplement() {
        // Params start empty; connectToSave adds the files and then the ids.
        AjaxParams params = new AjaxParams();
        new connectToSave(params).execute();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_idcard;
    }

    /**
     * Uploads in two phases: doInBackground attaches up to three files off the main thread, and
     * onPostExecute adds the ids and posts the request on the main thread. It is created in
     * submitSupplement, so the constructor shows the loading view on the main thread.
     */
    private class connectToSave extends AsyncTask<Void, Void, Void> {
        private AjaxParams params;
        private LoadingView loadingView = new LoadingView(activityContext);
        private boolean fileMissing = false;

        public connectToSave(AjaxParams params) {
            this.params = params;
            loadingView.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Only open slots with a new photo are attached, as file1 (zm), file2 (fm) and
                // file3 (sc); any other slot adds no part.
                if (resultBean.getIdFrontUrl().getFlag().equals("false")
                        && !TextUtils.isEmpty(zmPath)) {
                    File file = prepareUploadFile(1, zmPath);
                    params.put("file1", file);
                }
                if (resultBean.getIdBackUrl().getFlag().equals("false")
                        && !TextUtils.isEmpty(fmPath)) {
                    File file = prepareUploadFile(2, fmPath);
                    params.put("file2", file);
                }
                if (resultBean.getIdHandUrl().getFlag().equals("false") &&
                        !TextUtils.isEmpty(scPath)) {
                    File file = prepareUploadFile(3, scPath);
                    params.put("file3", file);
                }
            } catch (FileNotFoundException e) {
                // A missing file skips the remaining parts, and the request is not sent.
                e.printStackTrace();
                fileMissing = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadingView.dismiss();
            // The loading view is already dismissed, so the user can retake photos and save again.
            if (fileMissing) {
                ToastUtil.show2(activityContext, "图片处理失败，请重新拍摄！");
                return;
            }
            // The same phone, user and flow values go both into the form fields and into the
            // request headers.
            params.put("phone", Utility.getAccount(activityContext).getPhone());
            params.put("userId", app.getSwUserId() + "");
            params.put("flowId", app.getFlowId());
            HashMap<String, String> header = new HashMap<>();
            header.put("phone", Utility.getAccount(activityContext).getPhone());
            header.put("userId", app.getSwUserId() + "");
            header.put("flowId", app.getFlowId());
            HttpUtil.postWithParams(activityContext, "https://mobileloan.example//mobile/xykd/supplement.do",
                    header, params, true, new UpdateDataInterface() {
                        @Override
                        public void onDataUpdated(Object obj) {
                            // On a true flag the bitmaps are passed to releaseBitmap and the
                            // screen closes; the server's message is shown as a toast for any
                            // parsed response, success or not.
                            BaseTowOutput output = GsonUtil.fromJson(obj.toString(), BaseTowOutput.class);
                            if (output != null) {
                                if (output.getFlag()) {
                                    releaseBitmap(fmBitmap);
                                    releaseBitmap(scBitmap);
                                    releaseBitmap(zmBitmap);
                                    finish();
                                }
                                ToastUtil.show2(activityContext, output.getMsg());
                            }
                        }
                    });
        }
    }
}
