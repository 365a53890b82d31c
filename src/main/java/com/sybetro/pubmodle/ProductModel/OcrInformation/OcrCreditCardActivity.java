/*
 * Lets a user photograph a credit card, check its number and upload both to the server. initData
 * loads any saved card record, and its photoType decides whether a tap on the card image opens the
 * bank-card scanning library (through a bottom sheet) or the system camera followed by a square
 * crop. Results arrive in onActivityResult: the scan path stores mBitmap and fills the number
 * field, while the camera path crops, decodes headBitmap on a worker thread and updates the screen
 * through handler. The confirm button runs PrepareUpLoad, which writes the bitmap for the current
 * mode into the cache ocr folder and posts it with the uid, card ID, number and previous image
 * address.
 */
package com.sybetro.pubmodle.ProductModel.OcrInformation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.Model.ProductModelBeans.CreditCardBean;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.DataResponseInterface;
import com.sybetro.pubmodle.services.HttpUtilForProductModel;
import com.sybetro.pubmodle.services.OkHttpUtil;
import com.sybetro.pubmodle.utils.BitmapUtil;
import com.sybetro.pubmodle.utils.FileUploadUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;
import com.sensetime.bankcard.BankCard;
import com.sensetime.bankcard.BankCardActivity;
import com.soundcloud.android.crop.Crop;
import com.lanmevel.library.gjj.utils.MyLog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 信用卡认证
 */
public class OcrCreditCardActivity extends BaseActivity {
    private static final String TAG = "OcrCreditCardActivity";

    /**
     * onActivityResult tells results apart by CAMERA_CODE, EXAMPLE_REQUEST_CODE and
     * Crop.REQUEST_CROP, while TAKE_PHOTO_COMPLETE is only a Message.what value that handleCrop
     * sends to handler.
     */
    private static final int CAMERA_CODE = 0x67; //跳到本地拍照参数
    private static final int EXAMPLE_REQUEST_CODE = 0x66; //跳到商汤拍照SDK---请求码
    private static final int TAKE_PHOTO_COMPLETE = 0x68;//裁剪后的图片已加载完成
    /**
     * Passed to AndPermission and compared in permissionListener.onFailed to pick the camera
     * denial toast.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 100;
    /**
     * Request code of the settings dialog shown after a permanent denial; onActivityResult has no
     * case for it.
     */
    private static final int REQUEST_CODE_SETTING = 101;

    private ImageView ivCreditCardbg;
    private EditText etCardNum;
    private LinearLayout llPhoto;
    private TextView tvConfirm;
    private TextView tvTailNum;

    /**
     * Card number sent on upload. The TextWatcher keeps it equal to the trimmed field text, and
     * the server record and the scan result also set it.
     */
    private String mBankCardNum;

    /**
     * Both start empty, but initData replaces them with the intent extras, so either becomes null
     * if its extra is missing; mCreditCardID is replaced again by the server record.
     */
    private String mUid = "";
    private String mCreditCardID = "";
    /**
     * Image address from the saved record, sent back as creditCardAddr on upload; it stays null
     * when no record was loaded.
     */
    private String lastImgAdress;

    /**
     * Written by PrepareUpLoad on its background thread and read in onPostExecute; null when
     * writing the image failed.
     */
    private File mFileCreditCard;
    // 是否打开商汤拍照SDK
    private boolean isOpenSDKCamera = false;
    /**
     * Decoded from the crop output on the worker thread in handleCrop, then shown by handler and
     * written out and recycled by PrepareUpLoad in camera mode.
     */
    private Bitmap headBitmap;

    //创建监听权限的接口对象
    private PermissionListener permissionListener = new PermissionListener() {
        // A grant does nothing more; the user has to tap the card image again to open a camera.
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
                ToastUtil.show(OcrCreditCardActivity.this.context, "拒绝拍摄权限，将不能进行信用卡认证");
            }

            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(OcrCreditCardActivity.this, deniedPermissions)) {
                // 用默认的提示语。
                AndPermission.defaultSettingDialog(OcrCreditCardActivity.this, REQUEST_CODE_SETTING).show();
            }
        }
    };


    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_ocr_credit_card;
    }

    /**
     * Binds the views, reads uid and creditCardID from the launching intent, attaches listeners,
     * then asks the server for an existing card record. The callback changes the screen only when
     * the flag is true and data is present.
     */
    @Override
    protected void initData() {
        TextView centerTextView = ((TextView) findViewById(R.id.center));
        centerTextView.setText("信用卡拍照");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivCreditCardbg = (ImageView) findViewById(R.id.iv_img_credit_card);
        etCardNum = (EditText) findViewById(R.id.et_credit_card_num);
        llPhoto = (LinearLayout) findViewById(R.id.ll_photo);
        tvConfirm = (TextView) findViewById(R.id.tv_comfirm);
        tvTailNum = (TextView) findViewById(R.id.tv_tail_num);

        mUid = getIntent().getStringExtra("uid");
        mCreditCardID = getIntent().getStringExtra("creditCardID");

        setListener();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", mUid);
        params.put("creditCardID", mCreditCardID);

        HttpUtilForProductModel.basePost(OcrCreditCardActivity.this, ConstantURL.OCR_CREDIT_CARE_INFO,
                params, true, new UpdateDataInterface() {
                    @Override
                    public void updateData(Object value) {
                        // If parsing fails the callback returns and the defaults stay, so
                        // isOpenSDKCamera remains false and a tap opens the system camera.
                        CreditCardBean bean = GsonUtil.getClass(value.toString(), CreditCardBean.class);
                        if (bean == null) {
                            return;
                        }
                        CreditCardBean.DataBean data = bean.getData();
                        if (data != null && bean.isFlag()) {
                            // photoType 2 selects the scanning library; any other value selects
                            // the system camera plus crop.
                            if (data.getPhotoType() == 2) {
                                isOpenSDKCamera = true;
                            } else {
                                isOpenSDKCamera = false;
                            }
                            // Glide shows img_xykbg if the saved image cannot be loaded, and
                            // hiding llPhoto removes the take-photo prompt because a picture
                            // already exists.
                            lastImgAdress = bean.getData().getImgAdd();
                            Glide.with(context).load(lastImgAdress).error(R.drawable.img_xykbg).into(ivCreditCardbg);
                            llPhoto.setVisibility(View.GONE);
                            mBankCardNum = data.getCreditCardFullNo();
                            mCreditCardID = data.getCreditCardID();
                            // The tail text comes from the short number field, formatted through
                            // the credit_card_tail_num string.
                            tvTailNum.setText(getString(R.string.credit_card_tail_num, data.getCreditCardShortNo()));
                            // Setting the text fires the TextWatcher, which copies it back into
                            // mBankCardNum and enables confirm when it is not empty.
                            etCardNum.setText(mBankCardNum);
                        }
                    }
                });
    }

    private void setListener() {
        etCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // mBankCardNum holds the trimmed text, while the enable check below uses the raw
                // length, so a field holding only spaces still enables confirm.
                mBankCardNum = etCardNum.getText().toString().trim();
                if (s != null && s.length() > 0) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        ivCreditCardbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission the tap only starts the request and returns; the
                // camera opens on a later tap once permission is granted.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //动态申请拍照权限
                    AndPermission.with(OcrCreditCardActivity.this)
                            .requestCode(REQUEST_CODE_PERMISSION_CAMERA)
                            .permission(new String[]{Manifest.permission.CAMERA})
                            .callback(permissionListener)
                            .rationale(new RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                    AndPermission.rationaleDialog(OcrCreditCardActivity.this, rationale).show();
                                }
                            })
                            .start();
                    return;
                }
                //如果已经开启SDK加载
                if (isOpenSDKCamera) {
                    showBottomSheetDialog();
                } else {//如果未开启，启动本地相机
                    localOpenCamera();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is created on each tap because an AsyncTask instance can be executed
                // only once.
                PrepareUpLoad prepareUpLoad = new PrepareUpLoad();
                prepareUpLoad.execute();
            }
        });
    }

    //底部弹出对话框
    private void showBottomSheetDialog() {
        // Offers horizontal scan, vertical scan or cancel. Each button checks isShowing and
        // dismisses before acting, so a second quick tap finds the dialog closed and cannot start
        // the scanner twice.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.ocr_creditcard_bottom_dialog, null);

        //横版操作
        view.findViewById(R.id.tv_horizontal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    openBankCardActivity(true);
                }
            }
        });

        //竖版操作
        view.findViewById(R.id.tv_vertical).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    openBankCardActivity(false);
                }
            }
        });

        //取消
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    //开启商汤的拍照SDK
    private void openBankCardActivity(boolean isHorizontal) {
        // Configures the library's scan screen through intent extras. The image extra asks it to
        // return the card photo bytes, which onActivityResult reads back under the same key.
        Intent intent = new Intent(this, BankCardActivity.class);

        //配置扫描界面背景的Drawable ID
        intent.putExtra("com.sensetime.card.backDrawable", R.drawable.camera_back);
        //开启图片回传
        intent.putExtra("com.sensetime.card.image", true);
        //配置扫描界面的提示文字
        intent.putExtra("com.sensetime.card.scanTips", "请将银行卡正面放入扫描框内");
        // The horizontal layout sets orientation 1 and a scan rectangle offset of 0; the vertical
        // layout only sets the vertical flag.
        if (isHorizontal) {
            //扫描横版需要设置扫描的偏移值，扫描竖版不需要
            intent.putExtra("com.sensetime.card.orientation", 1);
            intent.putExtra("com.sensetime.card.scanRectOffset", 0);
        } else {//开启竖版扫描
            intent.putExtra("com.sensetime.card.vertical", true);
        }

        this.startActivityForResult(intent, EXAMPLE_REQUEST_CODE);
    }

    /**
     * Scan results are handled only while isOpenSDKCamera is true and always return early. Every
     * other result falls through to the camera and crop switch below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //如果已经开启商汤SDK
        if (isOpenSDKCamera && requestCode == EXAMPLE_REQUEST_CODE) {
            String resultStr;
            // The library reports its outcome in resultCode rather than RESULT_OK; each case shows
            // a toast except success, which may return silently when the data or the image bytes
            // are missing.
            switch (resultCode) {
                case 1: //识别成功
                    //拿到识别后得到银行卡的照片并显示到界面
                    if (null == data) {
                        return;
                    }
                    byte[] byteArray = data.getByteArrayExtra("com.sensetime.card.image");
                    if (byteArray == null) {
                        return;
                    }
                    // Bitmaps decoded this way are immutable, so a mutable copy is kept; a missing
                    // config falls back to ARGB_8888.
                    final Bitmap bankImage =
                            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    Bitmap.Config config = bankImage.getConfig();
                    if (null == config) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // In scan mode PrepareUpLoad writes this mutable copy to the upload file.
                    mBitmap = bankImage.copy(config, true);
                    Glide.with(context).load(mBitmap).error(R.drawable.img_xykbg).into(ivCreditCardbg);

                    BankCard bankCard = (BankCard) data.getParcelableExtra("com.sensetime.card.scanResult");
                    if (bankCard != null) {
                        // 拿到对应的属性结果
                        String bankNumber = bankCard.getNumber();
                        // Concatenating with an empty string turns a null number into the text
                        // "null" instead of throwing.
                        etCardNum.setText("" + bankNumber);
                        etCardNum.setEnabled(true);
                        //获取输入框的文本
                        mBankCardNum = etCardNum.getText().toString().trim();
                        // The button state is set here directly, matching what the TextWatcher
                        // already did when setText ran.
                        if (TextUtils.isEmpty(mBankCardNum)) { //点亮/熄灭提交按钮
                            tvConfirm.setEnabled(false);
                        } else {
                            tvConfirm.setEnabled(true);
                        }
                        llPhoto.setVisibility(View.GONE);
                    } else {
                        resultStr = "银行卡识别结果出现异常";
                        Toast.makeText(OcrCreditCardActivity.this, resultStr, Toast.LENGTH_LONG).show();
                    }
                    break;
                case 3: //SDK初始化失败

                    resultStr = "算法SDK初始化失败：可能是模型路径错误，SDK权限过期，包名绑定错误";
                    Toast.makeText(OcrCreditCardActivity.this, resultStr, Toast.LENGTH_LONG).show();
                    break;
                case 0: //扫描取消

                    resultStr = "扫描被取消";
                    Toast.makeText(OcrCreditCardActivity.this, resultStr, Toast.LENGTH_LONG).show();
                    break;
                case 4: //账户验证失败

                    resultStr = "API账户验证错误：请检查网络以及您的API ID和API Secret信息";
                    Toast.makeText(OcrCreditCardActivity.this, resultStr, Toast.LENGTH_LONG).show();
                    break;
                case 2: //摄像头不可用

                    resultStr = "摄像头不可用，或用户拒绝授权使用";
                    Toast.makeText(OcrCreditCardActivity.this, resultStr, Toast.LENGTH_LONG).show();
                    break;
                default:
                    resultStr = "未知结果";
                    Toast.makeText(OcrCreditCardActivity.this, resultStr, Toast.LENGTH_LONG).show();
                    break;
            }
            return;
        }

        switch (requestCode) {
            // The system camera wrote to the path built from filename in localOpenCamera.
            // resultCode is not checked, so the existence of that file alone decides whether
            // cropping starts.
            case CAMERA_CODE:
                //拍照得到的图片文件
                File dir = new File(Environment.getExternalStorageDirectory() + filename);
                if (dir.exists()) {
                    beginCrop(getImageContentUri(this, dir));
                }
                break;

            // Only a non-null data intent reaches handleCrop, since Crop.getOutput and
            // Crop.getError both read from it.
            case Crop.REQUEST_CROP: //裁剪页返回
                if (data != null) handleCrop(resultCode, data);
                break;
        }

    }

    /**
     * Resolves the content URI to a file path, passes that path through
     * BitmapUtil.amendRotatePhoto, registers the result as a content URI again and starts a square
     * crop that writes to the app cache.
     */
    private void beginCrop(Uri url) {

        String imgPath = BitmapUtil.getImageAbsolutePath(this, url);//获取当前的图片地址
        // The millisecond suffix gives each crop its own cache file, so a new result never
        // overwrites an earlier one.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped" + System.currentTimeMillis()));//创建一个uri
        Uri uri = BitmapUtil.getImageContentUri(this, BitmapUtil.amendRotatePhoto(imgPath, OcrCreditCardActivity.this));
        //启动裁剪页
        Crop.of(uri, destination).asSquare().start(OcrCreditCardActivity.this);
    }

    //相册传人的uri解析
    public Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * On success the crop output is decoded off the main thread and a TAKE_PHOTO_COMPLETE message
     * moves the view updates onto handler. Crop.RESULT_ERROR shows the crop error, and any other
     * code, such as a cancel, is ignored.
     */
    private void handleCrop(int resultCode, final Intent result) {
        if (resultCode == RESULT_OK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    imgPath = Crop.getOutput(result).getPath();
                    // The decoded bitmap goes into headBitmap, where handler and PrepareUpLoad
                    // read it; handler skips the update if it is null.
                    headBitmap = BitmapUtil.getBitmap(Crop.getOutput(result).getPath(), 100, 100);
                    MyLog.debug(TAG, "头像路径：" + imgPath);
                    Message message = new Message();
                    message.what = TAKE_PHOTO_COMPLETE;
                    handler.sendMessage(message);
                }
            }).start();

        } else if (resultCode == Crop.RESULT_ERROR) { //裁剪出错
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * imgPath only records the crop output for the log. filename is the relative camera path set
     * in localOpenCamera and read back for CAMERA_CODE.
     */
    private String imgPath, filename;
    /**
     * Mutable copy of the scanned card image, assigned only in scan mode.
     */
    private Bitmap mBitmap;

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views once the worker thread in handleCrop has finished.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TAKE_PHOTO_COMPLETE) {
                if (headBitmap != null) {
                    // headBitmap is encoded to JPEG bytes at quality 100 so Glide can load it as a
                    // byte array.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    headBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] bytes = baos.toByteArray();
                    Glide.with(context).load(bytes).error(R.drawable.img_xykbg).into(ivCreditCardbg);
                    //获取输入框的文本
                    mBankCardNum = etCardNum.getText().toString().trim();
                    etCardNum.setEnabled(true);
                    if (TextUtils.isEmpty(mBankCardNum)) { //点亮/熄灭提交按钮
                        tvConfirm.setEnabled(false);
                    } else {
                        tvConfirm.setEnabled(true);
                    }
                    llPhoto.setVisibility(View.GONE);
                }
            }

        }
    };

    //本地相机的调起打开的系统的拍照功能，不调起SDK
    public void localOpenCamera() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String path = Environment.getExternalStorageDirectory() + "/credit/";
            File dir = new File(path);
            if (!dir.exists()) {
                // mkdir creates only the last folder, which is enough here because its parent is
                // the storage root.
                dir.mkdir();
            }
            filename = "/credit/" + System.currentTimeMillis() + ".jpg";
            Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); // set the image file name
            startActivityForResult(intent, CAMERA_CODE);

        } else {
            ToastUtil.show(this, "没有存储卡，无法拍照，");
        }
    }


    //保存图片并上传至服务器
    private class PrepareUpLoad extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            // Scan mode clears the ocr cache folder and saves mBitmap as ocr_credit_card.jpg;
            // camera mode saves headBitmap as ocr/image.png.
            if (isOpenSDKCamera) {
                FileUploadUtil.deleteFiles(getCacheDir().getAbsolutePath() + "/ocr/");//清空目录
                mFileCreditCard = FileUploadUtil.bitmapConvertFile(mBitmap, getCacheDir().getAbsolutePath() + "/ocr/", "ocr_credit_card.jpg");
            } else {
                try {
                    String path = getCacheDir().getAbsolutePath() + "/ocr/";//存储图片的文件夹名称
                    String fileName = getCacheDir().getAbsolutePath() + "/ocr/image.png";//存储图片的完整路径(文件名)
                    //先创建文件夹，否则直接使用FileOutputStream()会报 open failed: ENOENT (No such file or directory)
                    File file = new File(path);//创建图片所在的文件夹
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    mFileCreditCard = new File(fileName);
                    if (!mFileCreditCard.exists())
                        mFileCreditCard.createNewFile();
                    FileOutputStream outStream = new FileOutputStream(mFileCreditCard);
                    try {
                        headBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                        outStream.flush();
                    } finally {
                        outStream.close();
                    }
                    // Recycling frees the pixels, so compressing the same bitmap again throws, and
                    // the catch below then leaves no file.
                    headBitmap.recycle();
                } catch (Exception e) {
                    // On any failure the partial file is deleted and mFileCreditCard becomes null,
                    // so creditCardPhoto is sent as null; a null headBitmap, when no crop
                    // finished, ends up here too.
                    MyLog.d(TAG, "Exception" + e.getMessage());
                    if (mFileCreditCard != null) {
                        mFileCreditCard.delete();
                    }
                    mFileCreditCard = null;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", (mUid));
            params.put("creditCardAddr", lastImgAdress);
            params.put("creditCardID", mCreditCardID);
            params.put("creditCardNo", mBankCardNum);
            // The File object itself is placed in the map, and OkHttpUtil.ocrUpload receives it
            // together with the text fields.
            params.put("creditCardPhoto", mFileCreditCard);
            // A true flag closes the activity; the server's msg is shown either way, and a reply
            // that is not JSON with these keys is only logged.
            OkHttpUtil.ocrUpload(OcrCreditCardActivity.this, ConstantURL.OCR_CREDIT_CARD_SAVE, params, true,
                    new DataResponseInterface() {
                        @Override
                        public void updateData(String value) {
                            try {
                                JSONObject json = new JSONObject(value.toString());
                                if (json.getBoolean("flag")) {
                                    finish();
                                }
                                ToastUtil.show(context, json.getString("msg"));

                            } catch (Exception e) {
                                MyLog.d(TAG, "Exception" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }


    /**
     * Below API 23 camera permission is granted at install time, so nothing is requested.
     * Otherwise the camera permission goes to onPermissionRequests, and a false answer shows a
     * toast.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        String[] permissions = {Manifest.permission.CAMERA
        };
        this.onPermissionRequests(permissions, new OnBooleanListener() {
            @Override
            public void onClick(boolean isOver) {
                if (!isOver) {
                    Toast.makeText(OcrCreditCardActivity.this, "扫描信用卡无法正常使用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
