/*
 * Collects three identity-card photos (front, back and one held in the hand) for a real-name check
 * and uploads them with the user's ids. Each photo is taken by the system camera into a fixed file
 * under /credit/ on external storage, then shrunk by comp and compressImage. Each slot keeps both
 * a path and a preview bitmap. When a RealName record is passed in, its server images are shown
 * first and count as present through the isZmSuccess, isFmSuccess and isScSuccess flags, so a slot
 * is satisfied by either a server image or a new photo. The Next button validates the slots, then
 * toSave builds the multipart parameters off the UI thread and posts them through HttpUtil,
 * returning the new id to the caller with result code 1. Photo paths and the pending camera file
 * name survive activity recreation through the saved-instance bundle.
 */
package com.sybetro.pubmodle.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.taldavex.myapplication.views.view.LoadingView;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.sybetro.pubmodle.Model.RealName;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.HttpUtil;
import com.sybetro.pubmodle.utils.FileUploadUtil;
import com.taldavex.myapplication.views.view.KeyBoard.KeyboardUtil;
import com.sybetro.pubmodle.utils.LimitEdittext.LimitEditText;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

/**
 * 实名认证
 */
public class LoanTrueNameActivity extends BaseActivity {
    private static final String TAG = "LoanTrueNameActivity";
    private Context context;
    /**
     * 真实姓名
     */
    private LimitEditText etRealName;
    /**
     * 身份证号
     */
    private EditText etIdCard;
    /**
     * 身份证正面照
     */
    private ImageView imgZm;
    /**
     * 身份证反面照
     */
    private ImageView imgFm;
    /**
     * 手持身份证照片
     */
    private ImageView imgSc;
    /**
     * 下一步
     */
    private TextView tvNext;
    /**
     * 返回
     */
    private ImageView imgBack;
    /**
     * 上传身份证正面
     */
    private RelativeLayout rlCardZm;
    /**
     * 上传身份证反面
     */
    private RelativeLayout rlCardFm;
    /**
     * 上传身份证手持照
     */
    private RelativeLayout rlCardSc;
    /**
     * Which slot the camera is shooting for, also used as the request code: 1 is the back, 2 the
     * front and 3 the hand-held photo, matching the file names in takePhoto. Zero means no photo
     * has been requested yet.
     */
    private int state = 0;
    /**
     * Compressed preview of each local photo, or null when the slot has no local photo; the Next
     * checks and the order checks in listener test these for null.
     */
    private Bitmap bitmapZm;
    private Bitmap bitmapFm;
    private Bitmap bitmapSc;

    /**
     * Absolute path of each camera file. Empty means the slot has no local photo, and toSave then
     * sends the record's image name instead of a file. Cleared by the close icons and kept across
     * recreation.
     */
    private String pathZm = "";
    private String pathFm = "";
    private String pathSc = "";
    private ArrayList<String> pathList;
    private KeyboardUtil util;

    /**
     * 身份证反面关闭图标
     */
    private ImageView imgFmClose;
    private TextView tvTitle;
    /**
     * 身份证正面关闭图标
     */
    private ImageView imgZmClose;
    /**
     * 手持身份证关闭图标
     */
    private ImageView imgScClose;
    private SSDManager ssdManager;
    /**
     * Read from the launching intent; it only chooses which tracking id Next reports.
     */
    private boolean isShowNext;
    /**
     * Set by the image-loader callbacks in initDatas when a server image for the slot finishes
     * loading, and cleared on failure or by the close icon. This lets an existing record pass the
     * Next checks without a new photo.
     */
    private boolean isFmSuccess;
    private boolean isZmSuccess;
    private boolean isScSuccess;
    /**
     * Existing record from the intent extra "realName", or null for a first submission. Null
     * switches the Next checks to require all three local photos.
     */
    private RealName realName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated. The paths and the pending file
        // name are restored, and each preview is rebuilt from its file because bitmaps are not put
        // in the bundle.
        if (savedInstanceState != null) {
            filename = savedInstanceState.getString("msg_camera_picname");
            pathZm = savedInstanceState.getString("pathZm");
            pathFm = savedInstanceState.getString("pathFm");
            pathSc = savedInstanceState.getString("pathSc");
            savedPathList = savedInstanceState.getStringArrayList("save_file_list");
            bitmapFm = decodeSaved(pathFm);
            bitmapZm = decodeSaved(pathZm);
            bitmapSc = decodeSaved(pathSc);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Only strings go in the bundle, under the same keys onCreate reads. filename must be kept
        // so that a camera result arriving after recreation can still find its file.
        bundle.putString("msg_camera_picname", filename);
        bundle.putString("pathZm", pathZm);
        bundle.putString("pathFm", pathFm);
        bundle.putString("pathSc", pathSc);
        bundle.putStringArrayList("save_file_list", savedPathList);

        super.onSaveInstanceState(bundle);
    }

    /**
     * Rebuilds a preview from a saved path. It returns null for an empty path or an undecodable
     * file, and otherwise returns the comp-shrunk bitmap.
     */
    private Bitmap decodeSaved(String path) {
        if (TextUtils.isEmpty(path))
            return null;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : comp(bitmap);
    }

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_loan_add_id_card;
    }

    @Override
    protected void initData() {
        context = this;
        ssdManager = SSDManager.getInstance();
        pathList = new ArrayList<>();
        // This list is reused by getFile for every slot during an upload.
        savedPathList = new ArrayList<>();
        realName = (RealName) getIntent().getSerializableExtra("realName");
        isShowNext = getIntent().getBooleanExtra("isShowNext", false);
        // initView must run first because initDatas and listener both use the views it looks up.
        initView();
        initDatas();
        listener();
        // Commit.disableSubControls is applied to llTrueName only when the manager reports that
        // the data can't be changed.
        if (!ssdManager.isCanChange())
            Commit.disableSubControls(llTrueName);

    }

    /**
     * Container handed to Commit.disableSubControls in initData.
     */
    LinearLayout llTrueName;

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.center);
        imgFm = (ImageView) findViewById(R.id.img_loan_user_information_id_card_fm);
        imgZm = (ImageView) findViewById(R.id.img_loan_user_information_id_card_zm);
        imgSc = (ImageView) findViewById(R.id.img_loan_user_information_id_card_sc);
        imgFmClose = (ImageView) findViewById(R.id.img_loan_user_information_id_card_fm_close);
        imgZmClose = (ImageView) findViewById(R.id.img_loan_user_information_id_card_zm_close);
        imgScClose = (ImageView) findViewById(R.id.img_loan_user_information_id_card_sc_close);
        llTrueName = (LinearLayout) findViewById(R.id.ll_true_name);
        imgBack = (ImageView) findViewById(R.id.back);
        rlCardFm = (RelativeLayout) findViewById(R.id.rl_loan_user_information_id_card_fm);
        rlCardSc = (RelativeLayout) findViewById(R.id.rl_loan_user_information_id_card_sc);
        rlCardZm = (RelativeLayout) findViewById(R.id.rl_loan_user_information_id_card_zm);
        tvNext = (TextView) findViewById(R.id.tv_next);

        // Close icons start hidden and appear only once a slot holds a loaded server image or a
        // local photo.
        imgFmClose.setVisibility(View.GONE);
        imgZmClose.setVisibility(View.GONE);
        imgScClose.setVisibility(View.GONE);
    }

    private void initDatas() {
        tvTitle.setText("实名认证");
        // Without a record nothing is preloaded and all three flags stay false. For each non-empty
        // image name, the URL is the record's domain followed by the name; an empty name leaves
        // that slot at its placeholder.
        if (realName != null) {

            if (!TextUtils.isEmpty(realName.getImg1()))
                ImageLoader.getInstance().displayImage(realName.getImgDomain() + realName.getImg1(), imgZm, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // A failed load leaves the front slot empty, with no close icon and the
                        // flag false, so Next will demand a new front photo.
                        imgZmClose.setVisibility(View.GONE);
                        isZmSuccess = false;
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // A loaded server image counts as a front photo for both the Next check
                        // and the order check on the back slot.
                        imgZmClose.setVisibility(View.VISIBLE);
                        isZmSuccess = true;
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            if (!TextUtils.isEmpty(realName.getImg2()))
                ImageLoader.getInstance().displayImage(realName.getImgDomain() + realName.getImg2(), imgFm, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Same handling as the front slot, for the back image; its flag gates the
                        // hand-held slot.
                        imgFmClose.setVisibility(View.GONE);
                        isFmSuccess = false;
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        imgFmClose.setVisibility(View.VISIBLE);
                        isFmSuccess = true;
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            if (!TextUtils.isEmpty(realName.getImg3()))
                ImageLoader.getInstance().displayImage(realName.getImgDomain() + realName.getImg3(), imgSc, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Same handling for the hand-held image; only the Next check reads this
                        // flag.
                        imgScClose.setVisibility(View.GONE);
                        isScSuccess = false;
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        imgScClose.setVisibility(View.VISIBLE);
                        isScSuccess = true;
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Photos are written to external storage, so the camera is launched only when storage is
        // mounted. Otherwise the user is told to use the gallery and nothing else changes.
        if (Environment.getExternalStorageState().equals(

                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File folder = new File(Environment.getExternalStorageDirectory()
                    + "/credit/");
            // Creates the /credit/ folder the camera writes into when it is absent.
            if (!folder.exists()) {

                folder.mkdir();
            }

            // Each slot has one fixed file, so retaking a photo overwrites that slot's previous
            // file. For example, state 2 writes /credit/imgZmLoanCard.jpg under the storage root.
            // Any other state leaves filename as it was.
            switch (state) {
                case 1:
                    filename = "/credit/imgFmLoanCard.jpg";
                    break;
                case 2:
                    filename = "/credit/imgZmLoanCard.jpg";
                    break;
                case 3:
                    filename = "/credit/imgScLoanCard.jpg";
                    break;
                default:

                    break;
            }
            // EXTRA_OUTPUT makes the camera write the full-size image to that file instead of
            // returning it in the result intent. That is why onActivityResult ignores the intent
            // and reads the file.
            intent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), filename)));
            // The request code is the slot number, so onActivityResult knows which slot to fill.
            startActivityForResult(intent, state);
        } else {
            ToastUtil.show(context, "没有存储卡，无法拍照，请求相册选择图片！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,

                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled or failed capture changes nothing, so an earlier photo in that slot stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:

                    // The path is rebuilt from the storage root plus filename, which already
                    // starts with a slash. The full-size file is decoded and shrunk with comp. The
                    // preview, close icon and clickability are updated only when that yields a
                    // bitmap; if decoding fails, the path is still recorded but the old preview
                    // stays.
                    pathFm = Environment.getExternalStorageDirectory()
                            .getPath() + filename;
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment
                            .getExternalStorageDirectory().getPath() + filename);
                    if (bitmap != null)
                        bitmapFm = comp(bitmap);
                    // oom is handed the full-size decode, not the compressed preview.
                    oom(bitmap);
                    if (bitmapFm != null) {
                        imgFm.setImageBitmap(bitmapFm);
                        imgFmClose.setVisibility(View.VISIBLE);
                        imgFm.setClickable(true);
                    }
                    break;
                case 2:

                    // Same steps as the back slot, for the front photo.
                    pathZm = Environment.getExternalStorageDirectory()
                            .getPath() + filename;
                    Bitmap bitmap1 = BitmapFactory.decodeFile(Environment
                            .getExternalStorageDirectory().getPath() + filename);
                    if (bitmap1 != null)
                        bitmapZm = comp(bitmap1);
                    oom(bitmap1);
                    if (bitmapZm != null) {
                        imgZm.setImageBitmap(bitmapZm);
                        imgZmClose.setVisibility(View.VISIBLE);
                        imgZm.setClickable(true);
                    }
                    break;
                case 3:

                    // Same steps again, for the hand-held photo.
                    pathSc = Environment.getExternalStorageDirectory()
                            .getPath() + filename;
                    Bitmap bitmap2 = BitmapFactory.decodeFile(Environment
                            .getExternalStorageDirectory().getPath() + filename);
                    if (bitmap2 != null)
                        bitmapSc = comp(bitmap2);
                    oom(bitmap2);
                    if (bitmapSc != null) {
                        imgSc.setImageBitmap(bitmapSc);
                        imgScClose.setVisibility(View.VISIBLE);
                        imgSc.setClickable(true);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /****
     * 图片压缩
     */
    private Bitmap comp(Bitmap image) {

        // Shrinks a photo in stages. It re-encodes the photo as JPEG at quality 30 and reads only
        // the dimensions of that JPEG. It then decodes it again with a sample size that brings it
        // near 480 by 800. Finally, compressImage applies a size limit to the result.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        // The size is compared in whole kilobytes by integer division, so the branch runs only
        // from 1,049,600 bytes (1025 KB) up.
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode fills only outWidth and outHeight without
        // allocating pixels, so bitmap is null here. The flag is reset before the real decode.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        // Target box of 800 high by 480 wide. Only the longer side is compared, against the limit
        // for its orientation.
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // Worked example: a 3000x4000 portrait photo takes the second branch, giving be = 4000 /
        // 800 = 5. A 4000x3000 landscape photo gives be = 4000 / 480 = 8. When width equals
        // height, the first branch runs.
        if (w >= h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        // A sample size of n makes the decoder return roughly 1/n of each dimension. be stays 1
        // for images already inside the box; for example, 400x600 is portrait with a height not
        // above 800.
        newOpts.inSampleSize = be;
        // The bounds decode has read the first stream to its end, so a fresh stream over the same
        // bytes is needed.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

        return compressImage(bitmap);
    }

    /**
     * 质量压缩
     */
    private Bitmap compressImage(Bitmap bitmap) {
        // First encodes at quality 30. Only if that exceeds 100 KB does the loop re-encode,
        // starting at quality 100 and lowering it by 10 each pass, until the output is at most 100
        // whole KB, i.e. under 103,424 bytes. For example, a 150 KB first result enters the loop,
        // which tries 100, 90, 80 and so on, stopping at the first quality that fits. The returned
        // bitmap is decoded from those final bytes, so it carries the JPEG loss.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);

        int options = 100;
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Filled by FileUploadUtil.saveBitmapToSDCard in getFile, which clears it before each call and
     * reads only its first entry. It is also stored in the instance bundle.
     */
    ArrayList<String> savedPathList;

    /**
     * 回收图片
     */
    private void oom(Bitmap bitmap) {
        // Asks the runtime for a collection only when the bitmap is non-null and not recycled. It
        // does not recycle the bitmap, so memory is freed only once no field or view still refers
        // to it.
        if (bitmap != null && !bitmap.isRecycled())
            System.gc();
    }

    /**
     * 将bitmap转成File
     */
    private File getFile(int picCnt, String localPath) {
        // Passes the photo path, slot index, local bitmap and savedPathList to
        // FileUploadUtil.saveBitmapToSDCard, then returns a File for the first path the helper
        // adds. The list is cleared first so that index 0 holds this call's output rather than an
        // earlier slot's. The method relies on the helper adding at least one entry, since get(0)
        // is read unconditionally.
        Bitmap bitmap = null;
        String path = localPath;
        Bitmap s_bitmap = bitmap;
        savedPathList.clear();
        FileUploadUtil.saveBitmapToSDCard(path, picCnt, s_bitmap,
                savedPathList);
        File file = new File(savedPathList.get(0));
        Log.d(TAG, "==path===" + path);
        Log.d(TAG, "==savedPathList===" + savedPathList.get(0));
        Log.d(TAG, "==文件==" + picCnt + "==" + file.length());
        if (bitmap != null)
            bitmap.recycle();
        return file;
    }

    private String filename;

    private void save() {
        // The params start empty; toSave adds the photo fields in the background and the ids
        // afterwards on the UI thread.
        AjaxParams ajaxParams = new AjaxParams();
        toSave toSave = new toSave(ajaxParams);
        toSave.execute();
    }

    /**
     * Shows a LoadingView from its constructor, which runs on the thread calling save, i.e. the
     * Next click. It prepares the file parts in doInBackground and starts the upload from
     * onPostExecute.
     */
    private class toSave extends AsyncTask<Void, Void, Void> {
        LoadingView loadingView;
        AjaxParams param;

        public toSave(AjaxParams param) {
            loadingView = new LoadingView(context);
            this.param = param;
            loadingView.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Each slot sends either a new file with an empty image name, or an empty file
                // field with the record's existing image name. Numbering here is by side (1 front,
                // 2 back, 3 hand-held), unlike the request codes, where 1 is the back. When
                // realName is null, Next has already required all three bitmaps, and a bitmap is
                // only ever set together with its path, so the realName getters are reached only
                // for an existing record.
                if (!TextUtils.isEmpty(pathZm)) {
                    param.put("file1", getFile(1, pathZm));
                    param.put("img1", "");
                } else {
                    param.put("img1", realName.getImg1());
                    param.put("file1", "");
                }
                if (!TextUtils.isEmpty(pathFm)) {
                    param.put("file2", getFile(2, pathFm));
                    param.put("img2", "");
                } else {
                    param.put("img2", realName.getImg2());
                    param.put("file2", "");
                }
                if (!TextUtils.isEmpty(pathSc)) {
                    param.put("file3", getFile(3, pathSc));
                    param.put("img3", "");
                } else {
                    param.put("img3", realName.getImg3());
                    param.put("file3", "");
                }
            } catch (FileNotFoundException e) {
                // Catches FileNotFoundException from adding a File part. Once it is logged, the
                // remaining slots are skipped and the upload goes ahead with whatever was already
                // added.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after the file parts are ready. An empty security account id
            // is sent as "0".
            loadingView.dismiss();
            if (!TextUtils.isEmpty(ssdManager.getSbAccountId()))
                param.put("securityId", ssdManager.getSbAccountId());
            else
                param.put("securityId", "0");
            param.put("appId", ssdManager.getUserId());

            HttpUtil.fileUpload(context, ConstantURL.TRUE_NAME_URL, param, true, new UpdateDataInterface() {
                @Override
                public void updateData(Object response) {
                    // A response that parses to null shows nothing and leaves the screen open. On
                    // a true flag, the screen returns result code 1 with the server's id and
                    // finishes. The server message is shown in both cases.
                    BaseTowOutput result = GsonUtil.getClass(response.toString(), BaseTowOutput.class);
                    if (result != null) {
                        if (result.getFlag()) {
                            oom(bitmapSc);
                            oom(bitmapZm);
                            oom(bitmapFm);
                            Intent intent = new Intent();
                            intent.putExtra("id", result
                                    .getId());
                            setResult(1, intent);
                            finish();
                        }

                        ToastUtil.show(context, result.getMsg());
                    }
                }
            });
        }
    }

    /**
     * 设置点击事件
     */
    private void listener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Photo order is enforced here: the back needs a front (local or loaded from the server)
        // first, and the hand-held photo needs a back. The front slot can always be tapped.
        rlCardFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with no record and no front photo, tapping the back slot only shows
                // a toast, and state is left unchanged.
                if (bitmapZm == null && !isZmSuccess) {
                    ToastUtil.show(context, "请先拍摄身份证正面照片!");
                } else {
                    state = 1;
                    takePhoto();
                }
            }
        });
        rlCardZm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                state = 2;
                takePhoto();
            }
        });
        rlCardSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmapFm == null && !isFmSuccess) {
                    ToastUtil.show(context, "请先拍摄身份证反面照片!");
                } else {
                    state = 3;
                    takePhoto();
                }
            }
        });
        imgFmClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing resets the view to its placeholder and clears the success flag. The path
                // and bitmap fields are cleared too.
                imgFmClose.setVisibility(View.GONE);
                oom(bitmapFm);
                bitmapFm = null;
                pathFm = "";
                imgFm.setImageResource(R.drawable.id_card_fm);
                imgFm.setClickable(false);
                isFmSuccess = false;

            }
        });
        imgZmClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as the back slot, applied to the front. It does not clear the back,
                // so an existing back photo is kept even though a new one would now be refused
                // until a front is taken.
                imgZmClose.setVisibility(View.GONE);
                oom(bitmapZm);
                bitmapZm = null;
                pathZm = "";
                imgZm.setImageResource(R.drawable.id_card_zm);
                imgZm.setClickable(false);
                isZmSuccess = false;
            }
        });
        imgScClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgScClose.setVisibility(View.GONE);
                oom(bitmapSc);
                bitmapSc = null;
                pathSc = "";
                imgSc.setImageResource(R.drawable.id_card_sc);
                imgSc.setClickable(false);
                isScSuccess = false;
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new submission needs all three local photos. With a record, each slot passes
                // if its server image loaded or a local photo exists. The checks run front, back,
                // hand-held and stop at the first missing one.
                if (realName == null) {
                    if (bitmapZm == null) {
                        ToastUtil.show(context, "请拍摄身份证正面照片！");
                        return;
                    }
                    if (bitmapFm == null) {
                        ToastUtil.show(context, "请拍摄身份证反面照片！");
                        return;
                    }
                    if (bitmapSc == null) {
                        ToastUtil.show(context, "请拍摄手持身份证照片！");
                        return;
                    }
                } else {
                    if (!isZmSuccess && bitmapZm == null) {
                        ToastUtil.show(context, "请拍摄身份证正面照片！");
                        return;
                    }
                    if (!isFmSuccess && bitmapFm == null) {
                        ToastUtil.show(context, "请拍摄身份证反面照片！");
                        return;
                    }
                    if (!isScSuccess && bitmapSc == null) {
                        ToastUtil.show(context, "请拍摄手持身份证照片！");
                        return;
                    }
                }
                // isShowNext picks which tracking id is sent. The id is reported as soon as the
                // checks pass, before the upload result is known.
                String commt_id = "GRZX-ckziliao-shimingtj";
                if (!isShowNext) {
                    commt_id = "GRZX-ckziliao-shimingtj";
                } else {
                    commt_id = "DPLIUCHENG-shimingtj";
                }
                Commit.AgentControl(context, commt_id);//统计
                save();
            }
        });
    }

    /**
     * 隐藏软件键盘
     */
    public void hideSoftInputMethod(EditText edittext) {
        // Hides the soft keyboard for the window and stops the given field from raising it on
        // focus. From API 16 it calls setShowSoftInputOnFocus, and on 14 and 15 the older method
        // name, both through reflection. Below 14, or when the method is missing, the field's
        // input type is set to TYPE_NULL instead. Other reflection errors are only logged.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int currentVersion = Build.VERSION.SDK_INT;
        String methodName = null;
        if (currentVersion >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (currentVersion >= 14) {
            // 4.0
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            edittext.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod(methodName,
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(edittext, false);
            } catch (NoSuchMethodException e) {
                edittext.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Read by onKeyDown to decide whether Back hides util or closes the screen.
     */
    private boolean isShow = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling super: with isShow set it hides util and clears the
        // flag, otherwise it finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //如果是返回键
            if (isShow) {
                util.hide();
                isShow = false;
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
