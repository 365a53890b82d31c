/*
 * Collects three identity-card photos through a camera activity and uploads them together with the
 * report identifiers taken from the launching intent. A tap on a tile sets state, which picks the
 * file name and doubles as the request code, so onActivityResult routes the returned path into the
 * matching zm, fm or sc field and preview. Tiles must be filled in the order zm, fm, sc. submit
 * rechecks all three paths, then the toSave task attaches the files off the main thread and posts
 * the form from onPostExecute; a true flag in the reply sets result 1 and closes the screen.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.sybetro.pubmodle.ProductModel.CameraActivity;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.view.LoadingView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.io.File;
import java.io.FileNotFoundException;

import net.tsz.afinal.http.AjaxParams;

public class LoanUserUploadIdCard extends BaseFActivity {

    private Context context11;
    private ImageView fmImage;
    private ImageView zmImage;
    private ImageView scImage;
    private ImageView fmCloseImage;
    private ImageView zmCloseImage;
    private ImageView scCloseImage;
    /**
     * Holds 1, 2 or 3 after a tap and is passed as the request code, so the case numbers in
     * executePicture must match those in launchCamera.
     */
    private int state = 0;// 判断图片类型
    private Bundle extras = new Bundle();
    private String fileName;// 图片名
    /**
     * An empty string means no photo. The take methods, submit and toFile all test for emptiness,
     * so the clear methods reset the paths to empty rather than null.
     */
    private String zmFilePath = "", fmFilePath = "", scFilePath = "";// 文件保存路径
    private String saveDirectory = "/credit/xyoud";// 文件存放目录
    private String reportNo;
    private String autoId;
    private ZXApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        context11 = LoanUserUploadIdCard.this;
        application = ((ZXApplication) context11.getApplicationContext());
        initViews13();
        initIntentData();

    }

    private void initViews13() {
        fmImage = (ImageView) findViewById(R.id.img_loan_user_information_id_card_fm);
        zmImage = (ImageView) findViewById(R.id.img_loan_user_information_id_card_zm);
        scImage = (ImageView) findViewById(R.id.img_loan_user_information_id_card_sc);
        fmCloseImage = (ImageView) findViewById(R.id.img_loan_user_information_id_card_fm_close);
        zmCloseImage = (ImageView) findViewById(R.id.img_loan_user_information_id_card_zm_close);
        scCloseImage = (ImageView) findViewById(R.id.img_loan_user_information_id_card_sc_close);
        fmCloseImage.setVisibility(View.GONE);
        zmCloseImage.setVisibility(View.GONE);
        scCloseImage.setVisibility(View.GONE);
    }

    private void initIntentData() {
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with reportNo and autoId.
        extras = getIntent().getExtras();
        reportNo = extras.getString("reportNo");
        autoId = extras.getString("autoId");
    }

    @OnClick(R.id.rl_loan_user_information_id_card_fm)
    public void takeBackPhoto() {
        // The fm photo can only be taken once the zm path is set, and takeHandheldPhoto likewise
        // needs the fm path, so the photos are captured in the order zm, fm, sc.
        if (!TextUtils.isEmpty(zmFilePath)) {
            state = 1;
            launchCamera();
        } else {
            ToastUtil.show2(context11, "请先拍摄身份证正面照片!");
        }
    }

    @OnClick(R.id.rl_loan_user_information_id_card_zm)
    public void takeFrontPhoto() {
        state = 2;
        launchCamera();
    }

    @OnClick(R.id.rl_loan_user_information_id_card_sc)
    public void takeHandheldPhoto() {
        if (!TextUtils.isEmpty(fmFilePath)) {
            state = 3;
            launchCamera();
        } else {
            ToastUtil.show2(context11, "请先拍摄身份证反面照片!");
        }
    }

    @OnClick(R.id.img_loan_user_information_id_card_fm_close)
    public void clearBackPhoto() {
        fmCloseImage.setVisibility(View.GONE);
        fmImage.setImageResource(R.drawable.id_card_fm);
        // With the preview unclickable and the path empty, the tile goes back to its not-yet-taken
        // state; photos taken after this one keep their paths.
        fmImage.setClickable(false);
        fmFilePath = "";
    }

    @OnClick(R.id.img_loan_user_information_id_card_zm_close)
    public void clearFrontPhoto() {
        zmCloseImage.setVisibility(View.GONE);
        zmImage.setImageResource(R.drawable.id_card_zm);
        zmImage.setClickable(false);
        zmFilePath = "";
    }

    @OnClick(R.id.img_loan_user_information_id_card_sc_close)
    public void clearHandheldPhoto() {

        scCloseImage.setVisibility(View.GONE);
        scImage.setImageResource(R.drawable.id_card_sc);
        scImage.setClickable(false);
        scFilePath = "";
    }

    @OnClick(R.id.tv_loan_user_information_id_card_save)
    public void submit() {
        // The paths are checked in capture order, so the first missing photo is the one reported.
        if (TextUtils.isEmpty(zmFilePath)) {
            ToastUtil.show2(context11, "请拍摄身份证正面照片！");
        } else if (TextUtils.isEmpty(fmFilePath)) {
            ToastUtil.show2(context11, "请拍摄身份证反面照片！");
        } else if (TextUtils.isEmpty(scFilePath)) {
            ToastUtil.show2(context11, "请拍摄手持身份证照片！");
        } else {
            uploadImages();
        }

    }

    private void uploadImages() {
        // The same event key goes to both analytics trackers before the upload task starts.
        UACountUtil.trackButtonClick("x_d_id_p",context11);
        MobclickAgent.onEvent(context11, "x_d_id_p");
        AjaxParams params = new AjaxParams();
        // The task is constructed here on the main thread, and its constructor shows the loading
        // view.
        new toSave(params).execute();
    }

    private void launchCamera() {
        String sdStatus = Environment.getExternalStorageState();
        // If storage is not mounted the camera is not started, and the state already set by the
        // caller is left in place.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            ToastUtil.show2(context11, "没有存储卡，无法拍照，请求相册选择图片！");
            return;
        }
        File file = new File(saveDirectory);
        if (!file.exists())
            file.mkdir();

        // state is 1, 2 or 3 here because only the three take methods call this after setting it,
        // so fileName is always assigned.
        switch (state) {
            case 1:
                fileName = "imgFmLoanCard.jpg";
                break;
            case 2:
                fileName = "imgZmLoanCard.jpg";
                break;
            case 3:
                fileName = "imgScLoanCard.jpg";
                break;
        }
        Intent intent = new Intent(LoanUserUploadIdCard.this, CameraActivity.class);
        intent.putExtra("filepath", saveDirectory);
        intent.putExtra("filename", fileName);
        intent.putExtra("state", state);
        // Using state as the request code is what tells onActivityResult which photo came back;
        // executePicture then reads the saved path from the filePath extra of the result.
        startActivityForResult(intent, state);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves the previous path and preview unchanged.
        if (resultCode == RESULT_OK) {
            executePicture(requestCode, data);
        }
    }

    private void executePicture(int requestCode, Intent data) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        String filepath;
        switch (requestCode) {
            case 2:
                // A sample size of 1 decodes at full resolution. RGB_565 uses 2 bytes per pixel,
                // so a 1600x1200 photo takes about 3.8 MB instead of 7.7 MB with ARGB_8888.
                options.inSampleSize = 1;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                filepath = data.getStringExtra("filePath");
                Log.d("product--->", "filepath == " + filepath);
                bitmap = BitmapFactory.decodeFile(data.getStringExtra("filePath"), options);
                // The zm and fm photos are turned 90 degrees counter-clockwise for display, while
                // the case 3 photo is shown as decoded. Only the preview is rotated; the file at
                // filepath is what gets uploaded.
                bitmap = rotateBitmap(bitmap, -90.0f);
                zmFilePath = filepath;
                showPhoto(zmImage, zmCloseImage, bitmap);
                break;
            case 1:
                options.inSampleSize = 1;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                filepath = data.getStringExtra("filePath");
                Log.d("product--->", "filepath == " + filepath);
                bitmap = BitmapFactory.decodeFile(data.getStringExtra("filePath"), options);
                bitmap = rotateBitmap(bitmap, -90.0f);
                fmFilePath = filepath;
                showPhoto(fmImage, fmCloseImage, bitmap);
                break;
            case 3:
                options.inSampleSize = 1;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                filepath = data.getStringExtra("filePath");
                Log.d("product--->", "filepath == " + filepath);
                bitmap = BitmapFactory.decodeFile(data.getStringExtra("filePath"), options);
                scFilePath = filepath;
                showPhoto(scImage, scCloseImage, bitmap);
                break;
        }
    }

    private Bitmap rotateBitmap(Bitmap bitmap, float rotate) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.setRotate(rotate);
        // Rotating by -90 swaps the sides, so a 1600x1200 bitmap becomes 1200x1600.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);
        // createBitmap can hand back the source itself, and recycling it in that case would free
        // the bitmap being returned.
        if (rotatedBitmap.equals(bitmap)) {
            return rotatedBitmap;
        }
        bitmap.recycle();
        return rotatedBitmap;
    }

    private void showPhoto(ImageView iv, ImageView closeIv, Bitmap bitmap) {
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
            // A null bitmap leaves the tile untouched, so the close icon appears only when a
            // preview is shown.
            closeIv.setVisibility(View.VISIBLE);
            iv.setClickable(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_user_information_id_card;
    }

    /**
     * Closes the screen without setting a result.
     */
    public void back(View v) {
        finish();
    }

    /**
     * The constructor shows the loading view, doInBackground fills params with the three files on
     * a worker thread, and onPostExecute dismisses the view on the main thread and sends the
     * request.
     */
    private class toSave extends AsyncTask<Void, Void, Void> {

        LoadingView loadingView = new LoadingView(context11);
        AjaxParams params;
        /**
         * Set when attaching a file throws, which makes submitToServer stop before any request is
         * made.
         */
        boolean filesMissing;

        public toSave(AjaxParams params) {
            this.params = params;
            loadingView.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            return attachFiles(arg0);
        }

        protected Void attachFiles(Void... arg0) {
            try {
                // The files are attached as file1, file2 and file3 in the order zm, fm, sc; if one
                // attachment throws, the ones after it are skipped.
                params.put("file1", toFile(zmFilePath));
                params.put("file2", toFile(fmFilePath));
                params.put("file3", toFile(scFilePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                filesMissing = true;
            }
            return null;
        }

        private File toFile(String filePath) {
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            File file = new File(filePath);
            // Only logs the size; the File is returned whether or not it exists.
            Log.d("LoanUserUploadIdCard", filePath + "==文件大小==" + file.length());
            return file;
        }

        @Override
        protected void onPostExecute(Void result) {
            submitToServer(result);
        }

        protected void submitToServer(Void result) {
            super.onPostExecute(result);
            loadingView.dismiss();
            if (filesMissing) {
                ToastUtil.show2(context11, "照片文件不存在，请重新拍摄！");
                return;
            }
            // step is fixed at 1, and appId comes from the stored account's user id.
            params.put("step", "1");
            params.put("reportNo", reportNo);
            params.put("autoId", autoId);
            params.put("appId",Utility.getAccount(context11).getUserId());
            HttpUtil.uploadFileSimple(context11, "https://loan-api.example/mobile/ppd/submit.action", params, true, new UpdateDataInterface() {
                @Override
                public void onDataUpdated(Object object) {
                    // If parsing gives null, the callback ends without feedback. Otherwise the
                    // message is shown in both cases, and only a true flag sets result 1 and
                    // closes the activity.
                    BaseTowOutput output = GsonUtil.fromJson(object.toString(), BaseTowOutput.class);
                    if (output != null) {
                        if (output.getFlag()) {
                            ToastUtil.show2(context11, output.getMsg());
                            LoanUserUploadIdCard.this.setResult(1);
                            finish();
                        } else {
                            ToastUtil.show2(context11, output.getMsg());
                        }
                    }
                }
            });

        }
    }
}
