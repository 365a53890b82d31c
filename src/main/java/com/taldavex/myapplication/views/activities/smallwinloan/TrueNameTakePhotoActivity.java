/*
 * Collects three identity-card photos in the zm, fm and sc slots, shows any already stored for the
 * passed UserBase, and uploads them. Loading remote images sets the zmLoaded, fmLoaded and
 * scLoaded flags. Clicking a slot sets pickType and opens CameraActivity with pickType as the
 * request code, and onActivityResult then decodes the returned file into that slot's path and
 * view. Slots must be filled in the order zm, fm, sc. submit checks that every slot is filled,
 * then toSave builds the upload params off the main thread and posts them, finishing with result 1
 * on success.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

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
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sybetro.pubmodle.ProductModel.CameraActivity;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.UserBase;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseSystermActivity;
import com.taldavex.myapplication.views.view.KeyBoard.KeyboardUtil;
import com.taldavex.myapplication.views.view.LoadingView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wangyal.util.GsonUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

/*
 用户实名、拍摄身份证照片页面
 */
public class TrueNameTakePhotoActivity extends BaseSystermActivity {

    private ZXApplication app;
    private Context context;
    @InjectView(R.id.ll_true_name)
    LinearLayout llTrueName;
    private TextView titleView;
    private ImageView zmImageView, fmImageView, scImageView;
    private ImageView zmCloseView, fmCloseView, scCloseView;
    /**
     * Which slot the camera is shooting for: 1 is fm, 2 is zm and 3 is sc, and the value is 0
     * until a slot is clicked. It is also used as the request code for startActivityForResult.
     */
    private int pickType = 0;
    private String zmPath = "";// 身份证正面照片路径
    private String fmPath = "";// 身份证反面照片路径
    private String scPath = "";// 身份证手持照片路径
    /**
     * Target file name for the next camera shot, chosen from pickType in launchCamera.
     */
    private String fileName;
    private UserBase userBase;
    /**
     * True only while the remote image from userBase for that slot is displayed. The loader
     * callbacks set it and the close handlers clear it. A slot counts as filled if its flag is
     * true or its path is non-empty.
     */
    private boolean zmLoaded, fmLoaded, scLoaded;
    private boolean showNext;
    private boolean keyboardShown = false;
    /**
     * Directory handed to CameraActivity as filepath; launchCamera creates it with mkdir, which
     * makes a single level, if it is missing.
     */
    private String photoDir = "/credit/xyind";
    private KeyboardUtil keyboardUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_add_id_card;
    }

    private ArrayList<String> imagePaths;
    private ArrayList<String> tempPaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        context = this;
        app = (ZXApplication) getApplicationContext();
        imagePaths = new ArrayList<>();
        tempPaths = new ArrayList<>();

        // May be null when no UserBase was passed; submit and toSave branch on that.
        userBase = (UserBase) getIntent().getSerializableExtra("userBase");
        showNext = getIntent().getBooleanExtra("isShow、Next", false);
        initViews();

        showUserImages();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.center);
        fmImageView = (ImageView) findViewById(R.id.img_loan_user_information_id_card_fm);
        zmImageView = (ImageView) findViewById(R.id.img_loan_user_information_id_card_zm);
        scImageView = (ImageView) findViewById(R.id.img_loan_user_information_id_card_sc);
        fmCloseView = (ImageView) findViewById(R.id.img_loan_user_information_id_card_fm_close);
        zmCloseView = (ImageView) findViewById(R.id.img_loan_user_information_id_card_zm_close);
        scCloseView = (ImageView) findViewById(R.id.img_loan_user_information_id_card_sc_close);
        fmCloseView.setVisibility(View.GONE);
        zmCloseView.setVisibility(View.GONE);
        scCloseView.setVisibility(View.GONE);
    }

    private void showUserImages() {// 显示用户图片
        titleView.setText("实名认证");
        // Each non-empty image URL is loaded into its slot. The close icon and the loaded flag are
        // only turned on in onLoadingComplete, so a slot whose load is slow or failed still counts
        // as empty.
        if (userBase != null) {
            if (!TextUtils.isEmpty(userBase.getImg1())) {
                ImageLoader.getInstance().displayImage(userBase.getImg1(),
                        zmImageView, new ImageLoadingListener() {

                            @Override
                            public void onLoadingCancelled(String arg0, View arg1) {
                            }

                            @Override
                            public void onLoadingStarted(String arg0, View arg1) {
                            }

                            @Override
                            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                                zmCloseView.setVisibility(View.GONE);
                                zmLoaded = false;
                            }

                            @Override
                            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                                zmCloseView.setVisibility(View.VISIBLE);
                                zmLoaded = true;
                            }
                        });
            }
            if (!TextUtils.isEmpty(userBase.getImg2())) {
                ImageLoader.getInstance().displayImage(userBase.getImg2(),
                        fmImageView, new ImageLoadingListener() {

                            @Override
                            public void onLoadingCancelled(String arg0, View arg1) {
                            }

                            @Override
                            public void onLoadingStarted(String arg0, View arg1) {
                            }

                            @Override
                            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                                fmCloseView.setVisibility(View.GONE);
                                fmLoaded = false;
                            }

                            @Override
                            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                                fmCloseView.setVisibility(View.VISIBLE);
                                fmLoaded = true;
                            }
                        });
            }
            if (!TextUtils.isEmpty(userBase.getImg3())) {
                ImageLoader.getInstance().displayImage(userBase.getImg3(),
                        scImageView, new ImageLoadingListener() {

                            @Override
                            public void onLoadingCancelled(String arg0, View arg1) {
                            }

                            @Override
                            public void onLoadingStarted(String arg0, View arg1) {
                            }

                            @Override
                            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                                scCloseView.setVisibility(View.GONE);
                                scLoaded = false;
                            }

                            @Override
                            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                                scCloseView.setVisibility(View.VISIBLE);
                                scLoaded = true;
                            }
                        });
            }
        }
    }


    @OnClick({R.id.back})
    public void onBackClick() {
        finish();
    }


    @OnClick({R.id.rl_loan_user_information_id_card_fm})
    public void takeFrontPhoto() {
        // The fm slot needs the zm slot filled first, either by a fresh shot or by a loaded remote
        // image.
        if (TextUtils.isEmpty(zmPath) && !zmLoaded) {
            ToastUtil.show2(context, "请先拍摄身份证正面照片!");
            return;
        }
        pickType = 1;
        launchCamera();
    }

    @OnClick({R.id.rl_loan_user_information_id_card_zm})
    public void takeBackPhoto() {
        // zm is the first slot in the order, so taking it has no precondition.
        pickType = 2;
        launchCamera();
    }

    @OnClick(R.id.rl_loan_user_information_id_card_sc)
    public void takeHandheldPhoto() {
        // The sc slot needs the fm slot filled first.
        if (TextUtils.isEmpty(fmPath) && !fmLoaded) {
            ToastUtil.show2(context, "请先拍摄身份证反面照片!");
            return;
        }
        pickType = 3;
        launchCamera();
    }

    @OnClick(R.id.img_loan_user_information_id_card_fm_close)
    public void clearBackPhoto() {
        // Puts the fm placeholder back and empties both fmPath and fmLoaded, so submit and the
        // later-slot check in takeHandheldPhoto treat the slot as missing.
        fmCloseView.setVisibility(View.GONE);
        fmImageView.setImageResource(R.drawable.id_card_fm);
        fmImageView.setClickable(false);
        fmPath = "";
        fmLoaded = false;
    }

    @OnClick(R.id.img_loan_user_information_id_card_zm_close)
    public void clearFrontPhoto() {
        zmCloseView.setVisibility(View.GONE);
        zmImageView.setImageResource(R.drawable.id_card_zm);
        zmImageView.setClickable(false);
        zmPath = "";
        zmLoaded = false;
    }

    @OnClick(R.id.img_loan_user_information_id_card_sc_close)
    public void clearHandheldPhoto() {
        scCloseView.setVisibility(View.GONE);
        scImageView.setImageResource(R.drawable.id_card_sc);
        scImageView.setClickable(false);
        scPath = "";
        scLoaded = false;
    }


    @OnClick(R.id.tv_next)
    public void submit() {
        // Without a userBase there are no remote images, so every slot needs a fresh photo path.
        // The first empty slot in the order zm, fm, sc is reported and nothing is uploaded.
        if (userBase == null) {
            if (TextUtils.isEmpty(zmPath)) {
                ToastUtil.show2(context, "请拍摄身份证正面照片！");
                return;
            } else if (TextUtils.isEmpty(fmPath)) {
                ToastUtil.show2(context, "请拍摄身份证反面照片！");
                return;
            } else if (TextUtils.isEmpty(scPath)) {
                ToastUtil.show2(context, "请拍摄手持身份证照片！");
                return;
            }
        } else {
            // With a userBase, a slot passes if it has a fresh path or its remote image has
            // loaded.
            if (!zmLoaded && TextUtils.isEmpty(zmPath)) {
                ToastUtil.show2(context, "请拍摄身份证正面照片！");
                return;
            } else if (!fmLoaded && TextUtils.isEmpty(fmPath)) {
                ToastUtil.show2(context, "请拍摄身份证反面照片！");
                return;
            } else if (!scLoaded && TextUtils.isEmpty(scPath)) {
                ToastUtil.show2(context, "请拍摄手持身份证照片！");
                return;
            }
        }
        uploadImages();// 上传图片
    }

    /** 执行拍照操作 */
    private void launchCamera() {
        // The camera is only launched when external storage is mounted; pickType keeps its new
        // value either way.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File destDir = new File(this.photoDir);
            if (!destDir.exists()) {
                destDir.mkdir();
            }
            // Any other value would leave fileName at its previous value, but the callers here
            // only pass 1, 2 or 3.
            switch (pickType) {
                case 1:
                    fileName = "imgFmSWCard.jpg";
                    break;
                case 2:
                    fileName = "imgZmSWCard.jpg";
                    break;
                case 3:
                    fileName = "imgScSWCard.jpg";
                    break;

            }

            Intent intent = new Intent(this.context, CameraActivity.class);
            intent.putExtra("filepath", photoDir);
            intent.putExtra("filename", fileName);
            intent.putExtra("state", pickType);
            // Passing pickType as the request code is how onActivityResult knows which slot the
            // returned file belongs to.
            startActivityForResult(intent, pickType);
        } else {
            ToastUtil.show2(context,"没有存储卡，无法拍照，请求相册选择图片！");
        }
    }

    /**
     * 处理拍照结果的图片显示
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shots with any other result code change nothing.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap;
            BitmapFactory.Options opt = new BitmapFactory.Options();
            String filepath = data.getStringExtra("filePath");
            switch (requestCode) {
                case 1:
                    // inSampleSize 1 decodes at full size, and RGB_565 stores 2 bytes per pixel. A
                    // 4000x3000 photo therefore takes 4000*3000*2 = 24,000,000 bytes, against
                    // 48,000,000 with ARGB_8888.
                    opt.inSampleSize = 1;
                    opt.inPreferredConfig = Bitmap.Config.RGB_565;
                    Log.d("product--->", "filepath == " + filepath);
                    bitmap = BitmapFactory.decodeFile(data.getStringExtra("filePath"),
                            opt);
                    // The fm and zm photos are turned 90 degrees counter-clockwise for display
                    // only; the file at the stored path is uploaded as the camera wrote it.
                    bitmap = rotateBitmap(bitmap, -90);
                    // The path is stored even when decoding returned null. In that case showPhoto
                    // leaves the view and close icon unchanged, but the slot still counts as
                    // filled.
                    fmPath = filepath;
                    showPhoto(fmImageView, fmCloseView, bitmap);


                    break;
                case 2:
                    opt.inSampleSize = 1;
                    opt.inPreferredConfig = Bitmap.Config.RGB_565;
                    Log.d("product--->", "filepath == " + filepath);
                    bitmap = BitmapFactory.decodeFile(data.getStringExtra("filePath"),
                            opt);
                    bitmap = rotateBitmap(bitmap, -90);
                    zmPath = filepath;
                    showPhoto(zmImageView, zmCloseView, bitmap);

                    break;
                // The sc photo is shown without rotation.
                case 3:
                    opt.inSampleSize = 1;
                    opt.inPreferredConfig = Bitmap.Config.RGB_565;
                    Log.d("product--->", "filepath == " + filepath);
                    bitmap = BitmapFactory.decodeFile(data.getStringExtra("filePath"),
                            opt);
                    scPath = filepath;
                    showPhoto(scImageView, scCloseView, bitmap);


                    break;
            }
        }
    }

    /** 旋转拍摄的照片 */
    private Bitmap rotateBitmap(Bitmap orgBitmap, float rotateDegree) {
        // A failed decode passes null straight through to showPhoto.
        if (orgBitmap == null) {
            return null;
        }
        int w = orgBitmap.getWidth();
        int h = orgBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(rotateDegree);
        // createBitmap applies the matrix over the full w x h area, so for -90 degrees a 4000x3000
        // bitmap comes back 3000x4000.
        Bitmap rotateBitmap = Bitmap.createBitmap(orgBitmap, 0, 0, w, h,
                matrix, false);
        // createBitmap may return the same instance when nothing changes. Recycling it then would
        // free the bitmap being returned, so only a distinct source is recycled.
        if (rotateBitmap.equals(orgBitmap)) {
            return rotateBitmap;
        }
        orgBitmap.recycle();
        return rotateBitmap;
    }

    /** 显示图片 */
    private void showPhoto(ImageView view, ImageView closeView, Bitmap bitmap) {
        // The view is only made clickable here; the matching clear method sets it back to not
        // clickable.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            closeView.setVisibility(View.VISIBLE);
            view.setClickable(true);
        }
    }

    /** 根据图片的文件路径获取到File文件对象 */
    private File getFileFromPath(String path) {
        // An empty path gives null. Otherwise the File is built without checking that it exists,
        // and the log shows length 0 for a missing file.
        if (TextUtils.isEmpty(path)) return null;
        File file = new File(path);
        Log.d("LoanTrueNameActivity", path + "==文件大小==" + file.length());
        return file;
    }

    /**
     * 上传图片
     */
    private void uploadImages() {
        AjaxParams params = new AjaxParams();
        // The AjaxParams start empty. toSave fills the file and image fields in the background,
        // then adds the account fields and posts on the main thread.
        new toSave(params).execute();
    }

    private class toSave extends AsyncTask<Void, Void, Void> {
        private AjaxParams params;
        /**
         * The loading view is created and shown when the task is constructed in uploadImages, and
         * dismissed in onPostExecute.
         */
        LoadingView loadingView = new LoadingView(context);

        public toSave(AjaxParams params) {
            this.params = params;
            loadingView.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // For each slot, a fresh local file goes in fileN with imgN empty; otherwise the
                // stored URL from userBase goes in imgN with fileN empty. When userBase is null,
                // submit has already required all three paths, so the branches that read userBase
                // are not reached.
                if (!TextUtils.isEmpty(zmPath)){
                    params.put("file1", getFileFromPath(zmPath));
                    params.put("img1","");
                }else {
                    params.put("img1", userBase.getImg1());
                    params.put("file1","");
                }
                if (!TextUtils.isEmpty(fmPath)){
                    params.put("file2", getFileFromPath(fmPath));
                    params.put("img2","");
                }else {
                    params.put("img2", userBase.getImg2());
                    params.put("file2","");
                }
                if (!TextUtils.isEmpty(scPath)){
                    params.put("file3", getFileFromPath(scPath));
                    params.put("img3","");
                }else {
                    params.put("img3", userBase.getImg3());
                    params.put("file3","");
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadingView.dismiss();
            // The phone and user id are added after the photo fields, on the main thread.
            params.put("phone", Utility.getAccount(context).getPhone());
            params.put("userId", app.getSwUserId() + "");
            String url = "https://upload.example/mobile/xykd/submitImg.do";
            HttpUtil.uploadFileSimple(context, url, params, true, new UpdateDataInterface() {
                @Override
                public void onDataUpdated(Object object) {
                    BaseTowOutput output = GsonUtil.fromJson(object.toString(), BaseTowOutput.class);
                    // A response that does not parse is ignored: no toast is shown and the screen
                    // stays open.
                    if (output == null) return;
                    // On success the caller receives result code 1 and this screen closes; the
                    // server message is toasted in both outcomes.
                    if (output.getFlag()) {
                        setResult(1);
                        finish();
                    }
                    ToastUtil.show2(context, output.getMsg());
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This method handles the back key itself: it hides the custom keyboard when keyboardShown
        // is set, and otherwise closes the screen. Because super.onKeyDown is not called for this
        // key, the superclass back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardShown) {
                keyboardUtil.hide();
                keyboardShown = false;
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
