/*
 * Collects a user's identity-card details for a product flow: real name, ID number and three
 * photos (card back, card front and a hand-held shot). On start it fetches any stored name, number
 * and photo URLs from the server and displays them. Tapping a photo area opens a guide dialog and
 * then CameraActivity, whose result is decoded, shown and recorded as a local path. Each photo
 * slot is satisfied by either a new local path or a fetched URL, and the next button checks this
 * before a background task builds multipart parameters and uploads them. A custom KeyboardUtil
 * keyboard replaces the system keyboard for the ID field, and isShow tracks whether it is visible
 * so touches and the back key can hide it.
 */
package com.sybetro.pubmodle.ProductModel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.sybetro.pubmodle.Interface.AlertDialogInterface;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.taldavex.myapplication.views.view.LoadingView;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.ProductBean.ProductPhotoOutput;
import com.taldavex.myapplication.models.bean.ProductBean.ProductModelBeans.ProductPhotoBean;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.HttpUtilForProductModel;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;
import com.sybetro.pubmodle.utils.ImageLoadUtil;
import com.taldavex.myapplication.views.view.KeyBoard.KeyboardUtil;
import com.sybetro.pubmodle.utils.LimitEdittext.LimitEditText;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.core.AsyncTask;
import net.tsz.afinal.http.AjaxParams;

public class ProductPhotoActivity extends BaseActivity {
    private static final String TAG = "ProductPhotoActivity";
    TextView tvTitle;
    LinearLayout llPhotoFm;
    LinearLayout llPhotoZm;
    LinearLayout llPhotoSc;
    ImageView imgFm;
    ImageView imgZm;
    ImageView imgSc;
    ImageView imgFmClose;
    ImageView imgZmClose;
    ImageView imgScClose;
    LimitEditText cetRealName;
    ClearEditText etIdCard;
    ImageView back;
    TextView tvNext;
    /**
     * Slot currently being captured: 1 is the card back, 2 the front, 3 the hand-held photo. The
     * dialog callbacks set it before takePhoto, which uses it to pick the file name and as the
     * request code.
     */
    private int state = 0;
    /**
     * The path fields hold the local file from CameraActivity, and the url fields hold the server
     * image from getIdPhoto. A slot counts as filled when either one is non-empty, and the close
     * buttons clear both.
     */
    private String pathZm = "";//正面身份证
    private String pathFm = "";//反面身份证
    private String pathSc = "";//手持身份证
    private String urlZm = "";//正面身份证
    private String urlFm = "";//反面身份证
    private String urlSc = "";//手持身份证
    private Bitmap bitmapZm;
    private Bitmap bitmapFm;
    private Bitmap bitmapSc;
    /**
     * Directory passed to CameraActivity; takePhoto creates it with mkdir if it is missing.
     */
    private String filePath = "/shebaodai";
    private String filename;
    private Context context;
    private boolean isZmSuccess;
    private boolean isFmSuccess;
    private boolean isScSuccess;
    private SSDManager ssdManager;
    private KeyboardUtil util;
    /**
     * True while the custom ID keyboard is shown. It is set only by the ID field's touch listener
     * and cleared wherever this class hides the keyboard.
     */
    private boolean isShow = false;
    /**
     * Static handle on the running screen, set in initData.
     */
    public static ProductPhotoActivity instance;
    /**
     * Taken from the intent extra "idcardinfoid" and sent back as idCardInfoID when saving.
     */
    private String infoId;
    private ProductPhotoBean photoBean;


    @Override
    protected int layoutId() {
        return R.layout.ssd_product_photo_activity;
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points to this screen, so a newer instance that has already
        // replaced it is not wiped when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Order matters here: context and ssdManager must be set before initDatas builds the keyboard
     * and getIdPhoto sends its request, and the views must be found before initDatas sets the
     * title and the request callback fills the fields.
     */
    @Override
    protected void initData() {
        context = this;
        instance = this;
        savedPathList = new ArrayList<>();
        ssdManager = SSDManager.getInstance();
        infoId = getIntent().getStringExtra("idcardinfoid");
        setfindview();
        initDatas();
        getIdPhoto();
        listener();
    }

    private void setfindview() {
        tvTitle = (TextView) findViewById(R.id.center);
        llPhotoFm = (LinearLayout) findViewById(R.id.ll_product_photo_fm);
        llPhotoZm = (LinearLayout) findViewById(R.id.ll_product_photo_zm);
        llPhotoSc = (LinearLayout) findViewById(R.id.ll_product_photo_sc);
        imgFm = (ImageView) findViewById(R.id.img_product_photo_fm);
        imgZm = (ImageView) findViewById(R.id.img_product_photo_zm);
        imgSc = (ImageView) findViewById(R.id.img_product_photo_sc);
        imgFmClose = (ImageView) findViewById(R.id.img_product_photo_fm_close);
        imgZmClose = (ImageView) findViewById(R.id.img_product_photo_zm_close);
        imgScClose = (ImageView) findViewById(R.id.img_product_photo_sc_close);
        cetRealName = (LimitEditText) findViewById(R.id.et_product_photo_real_name);
        etIdCard = (ClearEditText) findViewById(R.id.ed_product_photo_id_card_number);
        back = (ImageView) findViewById(R.id.back);
        tvNext = (TextView) findViewById(R.id.tv_product_next);
    }

    /**
     * Requests PRODUCT_IDPHOTO for the product uid. On a true flag it fills the name and ID fields
     * and loads the three images asynchronously. Each url field is assigned only inside its image
     * callback, so a picture that never arrives leaves its slot empty for the next-button check.
     */
    private void getIdPhoto() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", ssdManager.getProductUid());
        HttpUtilForProductModel.baseGetForProduct(context, ConstantURL.PRODUCT_IDPHOTO, map, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object value) {
                ProductPhotoOutput photoOutput = GsonUtil.getClass(value.toString(), ProductPhotoOutput.class);
                if (photoOutput.getFlag()) {
                    photoBean = photoOutput.getData();
                    cetRealName.setText(photoBean.getRealName());
                    etIdCard.setText(photoBean.getIdCardNO());
                    ImageLoadUtil.getAskImage(context, photoBean.getHeadPic(), new ImageLoadUtil.askInterface() {
                        @Override
                        public void askImage(Drawable drawable) {
                            imgSc.setImageDrawable(drawable);
                            urlSc = photoBean.getHeadPic();
                        }
                    });
                    ImageLoadUtil.getAskImage(context, photoBean.getFrontPic(), new ImageLoadUtil.askInterface() {
                        @Override
                        public void askImage(Drawable drawable) {
                            imgZm.setImageDrawable(drawable);
                            urlZm = photoBean.getFrontPic();
                        }
                    });
                    ImageLoadUtil.getAskImage(context, photoBean.getBackPic(), new ImageLoadUtil.askInterface() {
                        @Override
                        public void askImage(Drawable drawable) {
                            imgFm.setImageDrawable(drawable);
                            urlFm = photoBean.getBackPic();
                        }
                    });
                } else {
                    // A false flag only shows the server's message and leaves every field and slot
                    // as it was.
                    ToastUtil.show(context, photoOutput.getMsg());
                }
            }
        });
    }

    private void initDatas() {
        tvTitle.setText("身份认证");
        // The custom keyboard is bound to the ID field. hideSoftInputMethod then stops the system
        // keyboard from opening when that field gains focus, so only the custom one appears there.
        util = new KeyboardUtil(this, context, etIdCard);
        hideSoftInputMethod(etIdCard);
    }

    //点击事件
    private void listener() {
        // Touches on the photo areas hide the custom keyboard. The listener returns false so the
        // touch still reaches the click listener that opens the camera dialog.
        llPhotoFm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShow) {
                    util.hide();
                    isShow = false;
                }
                return false;
            }
        });

        llPhotoZm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShow) {
                    util.hide();
                    isShow = false;
                }
                return false;
            }
        });

        llPhotoSc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShow) {
                    util.hide();
                    isShow = false;
                }
                return false;
            }
        });
        // Touching the ID field first dismisses the system keyboard if it is active, then shows
        // the custom one. Returning false lets the field still handle the touch, for example to
        // place the cursor.
        etIdCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                util.show();
                isShow = true;
                return false;
            }
        });

        // The name field uses the system keyboard, so touching it hides the custom one.
        cetRealName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShow) {
                    util.hide();
                    isShow = false;
                }
                return false;
            }
        });

        // Records a tap event tagged with the product id, then shows the back-of-card guide
        // dialog. Confirming sets state before calling takePhoto, because takePhoto reads state to
        // choose the file name and the request code.
        llPhotoFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commit.AgentControl(context, "91-name-" + ssdManager.getProductId() + "-product_back");
                AlertDialogUtil.getInstance().customPhotoDialog(context, "拍摄身份证反面照", true,getResources().getDrawable(R.drawable.bitmap_f), "product_back-ks", new AlertDialogInterface() {
                    @Override
                    public void buttonSelectedListener(Object value) {
                        state = 1;
                        takePhoto();
                    }
                });
            }
        });

        llPhotoZm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commit.AgentControl(context, "91-name-" + ssdManager.getProductId() + "-front");
                AlertDialogUtil.getInstance().customPhotoDialog(context, "拍摄身份证正面照", true,getResources().getDrawable(R.drawable.bitmap_z), "front-ks", new AlertDialogInterface() {
                    @Override
                    public void buttonSelectedListener(Object value) {
                        state = 2;
                        takePhoto();
                    }
                });
            }
        });

        llPhotoSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commit.AgentControl(context, "91-name-" + ssdManager.getProductId() + "-selfie");
                // The hand-held dialog passes an empty title and false, unlike the two card
                // dialogs, which pass a title and true.
                AlertDialogUtil.getInstance().customPhotoDialog(context, "", false,getResources().getDrawable(R.drawable.bitmap_s), "selfie-ks", new AlertDialogInterface() {
                    @Override
                    public void buttonSelectedListener(Object value) {
                        state = 3;
                        takePhoto();
                    }
                });

            }
        });

        // Resets the back slot to its placeholder and empties both pathFm and urlFm, so the
        // next-button check treats it as missing until a new photo is taken.
        imgFmClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgFmClose.setVisibility(View.GONE);
                oom(bitmapFm);
                imgFm.setImageResource(R.drawable.id_card_f);
                imgFm.setClickable(false);
                isFmSuccess = false;
                pathFm = "";
                urlFm = "";
            }
        });
        imgZmClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgZmClose.setVisibility(View.GONE);
                oom(bitmapZm);
                imgZm.setImageResource(R.drawable.id_card_z);
                imgZm.setClickable(false);
                isZmSuccess = false;
                pathZm = "";
                urlZm = "";
            }
        });
        imgScClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgScClose.setVisibility(View.GONE);
                oom(bitmapSc);
                imgSc.setImageResource(R.drawable.id_card_hard);
                imgSc.setClickable(false);
                isScSuccess = false;
                pathSc = "";
                urlSc = "";
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checks run in a fixed order: ID number, name, hand-held, front, back. The first failure
        // shows a toast and stops. A slot passes with a path or a URL; for example, a fetched
        // urlZm with no new front photo still passes.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idCard = etIdCard.getText().toString().trim();
                String realName = cetRealName.getText().toString().trim();
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtil.show(context, "请填写身份证号");
                } else if (TextUtils.isEmpty(realName)) {
                    ToastUtil.show(context, "请填写真实姓名");
                } else if (TextUtils.isEmpty(pathSc) && TextUtils.isEmpty(urlSc)) {
                    ToastUtil.show(context, "请拍摄手持身份证照片");
                } else if (TextUtils.isEmpty(pathZm) && TextUtils.isEmpty(urlZm)) {
                    ToastUtil.show(context, "请拍摄身份证正面");
                } else if (TextUtils.isEmpty(pathFm) && TextUtils.isEmpty(urlFm)) {
                    ToastUtil.show(context, "请拍摄身份证反面");
                } else {
                    savePhoto(idCard, realName);
                }
            }
        });
    }

    //相机拍照
    private void takePhoto() {
        // Without mounted external storage, nothing is launched and only a toast is shown.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
            // Each slot has a fixed file name, so retaking a photo reuses the same name. state
            // reaches here only as 1, 2 or 3 from the dialog callbacks.
            switch (state) {
                case 1:
                    filename = "imgFmLoanCard.jpg";
                    break;
                case 2:
                    filename = "imgZmLoanCard.jpg";
                    break;
                case 3:
                    filename = "imgScLoanCard.jpg";
                    break;
            }
            Intent intentfm = new Intent(context, CameraActivity.class);
            intentfm.putExtra("filepath", filePath);
            intentfm.putExtra("filename", filename);
            intentfm.putExtra("state", state);
            // The request code is the slot number, so onActivityResult can route the returned file
            // to the right view and path field.
            startActivityForResult(intentfm, state);
        } else {
            ToastUtil.show(context, "没有存储卡，无法拍照，请求相册选择图片！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the previous image and path
        // untouched. requestCode is the state passed in takePhoto, so 1, 2 and 3 map to back,
        // front and hand-held.
        if (resultCode == RESULT_OK) {
            // inSampleSize 1 decodes at full resolution, and ARGB_8888 uses 4 bytes per pixel, so
            // a 3000x4000 photo needs 48,000,000 bytes in memory.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // CameraActivity returns the saved file's location in the extra "filePath".
            String filepath = data.getStringExtra("filePath");
            Bitmap bitmap;
            switch (requestCode) {
                case 1:
                    opts.inSampleSize = 1;
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Log.d("product--->", "filepath == " + filepath);
                    bitmap = BitmapFactory.decodeFile(data.getStringExtra("filePath"), opts);
                    // Only the displayed bitmap is turned by -90 degrees. The file at pathFm is
                    // uploaded exactly as saved. The hand-held photo in case 3 is shown without
                    // rotation.
                    bitmap = rotateBitmap(bitmap, -90f);
                    imgFm.setImageBitmap(bitmap);
                    pathFm = filepath;
                    break;
                case 2:
                    opts.inSampleSize = 1;
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Log.d("product--->", "filepath == " + filepath);
                    bitmap = BitmapFactory.decodeFile(data.getStringExtra("filePath"), opts);
                    bitmap = rotateBitmap(bitmap, -90f);
                    imgZm.setImageBitmap(bitmap);
                    pathZm = filepath;
                    break;
                case 3:
                    opts.inSampleSize = 1;
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Log.d("product--->", "filepath == " + filepath);
                    bitmap = BitmapFactory.decodeFile(data.getStringExtra("filePath"), opts);
                    imgSc.setImageBitmap(bitmap);
                    pathSc = filepath;
                    break;
            }
        }
    }

    /**
     * 图片回收
     *
     * @param bitmap
     */
    private void oom(Bitmap bitmap) {
        // Requests a garbage collection only for a non-null bitmap that is not yet recycled. A
        // null bitmap does nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            System.gc();
        }
    }


    private ArrayList<String> savedPathList;

    /**
     * Starts toSave with empty params. Its constructor shows the loading view on the calling
     * thread. The task fills the params in the background, and the upload runs afterwards in
     * onPostExecute.
     */
    private void savePhoto(String idCard, String realName) {
        AjaxParams param = new AjaxParams();
        toSave t = new toSave(param, idCard, realName);
        t.execute();
    }

    /**
     * Returns null for a null or empty path. Otherwise it wraps the path in a File without
     * checking that the file exists.
     */
    private File getFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        return file;
    }

    /**
     * 旋转图片
     *
     * @param bitmap
     * @param degrees 旋转角度
     * @return 新的图片
     */
    private Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        // A failed decode arrives as null and is passed through, so the ImageView is then given
        // null.
        if (bitmap == null) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        // The rotation matrix turns the whole bitmap; at -90 degrees a 3000x4000 source becomes
        // 4000x3000.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
        // createBitmap may hand back the source itself, and then it must not be recycled because
        // it is the result. Otherwise the source is recycled to free its pixels.
        if (newBitmap.equals(bitmap)) {
            return newBitmap;
        }
        bitmap.recycle();
        return newBitmap;
    }

    /**
     * Touches that no child view consumes close both the custom keyboard and, if a view has focus,
     * the system keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (isShow) {
            util.hide();
            isShow = false;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm.isActive() && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        return super.onTouchEvent(paramMotionEvent);
    }

    public void hideSoftInputMethod(EditText ed) {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // API 16 and up uses setShowSoftInputOnFocus, and 14 to 15 uses setSoftInputShownOnFocus,
        // both called reflectively with false. Below 14 the field falls back to TYPE_NULL input.
        int currentApiVersion = Build.VERSION.SDK_INT;
        String methodName = null;
        if (currentApiVersion >= 16) {
            // 4.1
            methodName = "setShowSoftInputOnFocus";
        } else if (currentApiVersion >= 14) {
            // 4.0
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName == null) {
            ed.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(ed, false);
            } catch (NoSuchMethodException e) {
                ed.setInputType(InputType.TYPE_NULL);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press only hides an open custom keyboard; with no keyboard shown it
        // closes the screen. Both branches return false instead of passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShow) {
                util.hide();
                isShow = false;
                return false;
            } else {
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two-stage save: doInBackground fills the params, and onPostExecute dismisses the loading
     * view and uploads. For each slot, a new local photo is sent as file1, file2 or file3 with its
     * URL field sent empty; otherwise only the fetched URL is sent.
     */
    private class toSave extends AsyncTask<Void, Void, Void> {
        AjaxParams param;
        private String idCard;
        private String realName;
        /**
         * Created with the outer context when the task is constructed, so it can be shown in the
         * constructor before execute runs.
         */
        LoadingView loadingView = new LoadingView(context);

        public toSave(AjaxParams param, String idCard, String realName) {
            super();
            this.param = param;
            this.idCard = idCard;
            this.realName = realName;
            loadingView.show();
        }

        @Override
        protected  Void doInBackground(Void... params) {
            try {
                if(!TextUtils.isEmpty(pathZm)){
                    param.put("file1", getFile(pathZm));
                }
                // Example: a retaken front photo sends file1 plus an empty frontPic. A back photo
                // kept from the server sends no file2 and sends backPic equal to urlFm.
                param.put("frontPic", TextUtils.isEmpty(pathZm) ? urlZm : "");

                if(!TextUtils.isEmpty(pathFm)){
                    param.put("file2", getFile(pathFm));
                }
                param.put("backPic", TextUtils.isEmpty(pathFm) ? urlFm : "");

                if(!TextUtils.isEmpty(pathSc)){
                    param.put("file3", getFile(pathSc));
                }
                param.put("headPic", TextUtils.isEmpty(pathSc) ? urlSc : "");

                param.put("idCardNO", idCard);
                param.put("realName", realName);
                param.put("idCardInfoID", infoId);
                param.put("uid", ssdManager.getProductUid());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute( Void result) {
            super.onPostExecute(result);
            loadingView.dismiss();
            // The server's message is always shown. The screen closes only on a true flag, so a
            // refused upload leaves the user here to retry.
            HttpUtilForProductModel.fileUpload(context, ConstantURL.PRODUCT_UPPHOTO, param, false, new UpdateDataInterface() {
                @Override
                public void updateData(Object value) {
                    BaseTowOutput output = GsonUtil.getClass(value.toString(),BaseTowOutput.class);
                    ToastUtil.show(context, output.getMsg());
                    if(output.getFlag()){
                        finish();
                    }
                }
            });
        }
    }
}
