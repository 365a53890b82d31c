/*
 * Runs identity verification in one screen: the user scans the front and then the back of an ID
 * card in a scanner activity, checks the recognized fields, runs a four-motion liveness check, and
 * then submits everything to the server. On start it clears a cached liveness folder, asks for
 * camera permission and loads any verification already stored on the server; stored info fills the
 * fields and sets the scan flags, so liveness can be skipped. Without stored info, the path is
 * front scan, back scan, liveness, confirm dialog, the liveness-file upload (getLivenessDataId)
 * and then the save task. The flags isFrontTake, isBackTake and hadInfo gate each step and choose
 * which path "next" takes.
 */
package com.sybetro.pubmodle.ProductModel.OcrInformation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Dialog.AlertDialogDoubleInterface;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.Model.ProductModelBeans.OcrInitBean;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.DataResponseInterface;
import com.sybetro.pubmodle.services.HttpUtilForProductModel;
import com.sybetro.pubmodle.services.OkHttpUtil;
import com.taldavex.myapplication.views.view.KeyBoard.KeyboardUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;
import com.welvarex.event.IDCardViewData;
import com.welvarex.idcard.IDCardRecognizer;
import com.welvarex.idcard.XnIDCardActivity;
import com.welvarex.liveness.LFLivenessSDK;
import com.welvarex.liveness.ui.LivenessActivity;
import com.welvarex.liveness.util.LFProtoBufUtil;
import com.welvarex.liveness.util.LFReturnResult;
import com.welvarex.liveness.util.LivenessUtils;
import com.welvarex.ocr.card.Card;
import com.welvarex.ocr.idcard.IDCard;
import com.welvarex.result.LFCardResultPresenter;
import com.welvarex.utils.LFIntentTransportData;
import com.lanmevel.uamodule.util.UACountUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrActivity extends BaseActivity {

    /**
     * View references bound by findview. initData calls findview before setListener and before
     * building KeyboardUtil, because both dereference these fields.
     */
    ScrollView slOcr;
    LinearLayout llOcrMain;
    RelativeLayout rlOcrChose;
    RelativeLayout rlOcrSuccess;
    EditText etOcrName;
    EditText etOcrNumber;
    RelativeLayout rlOcrBackChose;
    RelativeLayout rlOcrBackSuccess;
    EditText etOcrBackName;
    EditText etOcrBackNumber;
    RelativeLayout rlLiveness;
    TextView tvAddCard;
    ImageView imgLiveness;
    ImageView imgBack;
    TextView tvCenter;
    ImageView imgLiveTag;

    private Context context;
    private Bitmap imageFront = null;
    private Bitmap imageBack = null;
    /**
     * Filled once per successful liveness run in motion order and read by save. It is cleared
     * at the start of each successful run, and the liveness entry is locked after success.
     */
    private List<Bitmap> bitLiveneces = new ArrayList<>();
    /**
     * Sent unchanged as the scan-rectangle offset for both card sides; nothing in this class
     * changes it from 0.
     */
    private int scanRectOffset = 0;
    /**
     * Request codes for onActivityResult. Front and back scans share OpenOcr, and the side of the
     * returned card tells them apart.
     */
    private static final int OpenOcr = 1;
    private static final int OpenLiveness = 2;

    private IDCardViewData mFrontCardViewData;
    private IDCardViewData mBackCardViewData;
    /**
     * Folder on external storage whose top-level files are removed by deleteFiles each time
     * initData runs.
     */
    private static final String SDCARD_STORAGE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "liveness" + File.separator;
    private static final String OCRFILEPATH = "ocr";
    private static final String OCRFILENAME = "ocr.jpg";
    private static final String OCRBACKFILENAME = "ocrBack.jpg";
    /**
     * name and idCard are read from the edit texts at the moment "next" is pressed. liveFilePath
     * is set only once a liveness run returns a non-empty protobuf.
     */
    private String name, idCard, liveFilePath;
    /**
     * Picture references come only from stored server info. For a fresh scan they stay null, and
     * the images travel as file1/file2 instead.
     */
    private String backPic, frontPic;
    private String gender, nation, birthDay, address;
    private SSDManager ssd;
    /**
     * Both scan flags must be true before the liveness entry opens and before "next" proceeds.
     * initInfo also sets them when stored info exists.
     */
    private boolean isFrontTake = false;
    private boolean isBackTake = false;
    /**
     * True when the server already holds verification info. "Next" then goes straight to save, and
     * save skips writing image files.
     */
    private boolean hadInfo = false;
    /**
     * Filled from the stored livenessAction JSON. livenessDataId is also overwritten by the
     * liveness upload response.
     */
    private String livenessBlink, livenessMouth, livenessNod, livenessYaw, livenessDataId;
    private String requestId;
    /**
     * Rectified card images returned by the scanner. They are decoded to bitmaps only inside save,
     * and rescanning a side replaces that side's bytes.
     */
    private byte[] imageBytesFront = null;
    private byte[] imageBytesBack = null;
    private KeyboardUtil util;
    /**
     * Tracks whether the custom number keyboard is showing, so every hide path runs util.hide()
     * only when needed.
     */
    private boolean isShow = false;

    private static final int REQUEST_CODE_PERMISSION_OTHER = 101;
    /**
     * 权限申请监听。
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Only the camera request made from the scan buttons uses this code, so the toast
            // appears only when that request is denied.
            if (requestCode == REQUEST_CODE_PERMISSION_OTHER) { //点击取消
                ToastUtil.show(context, "拒绝拍摄权限，将不能进行实名认证");
            }
            // Permanently denied permissions can't be asked for again in-app, so the library's
            // dialog is shown to send the user to system settings.
            if (AndPermission.hasAlwaysDeniedPermission(OcrActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(OcrActivity.this, REQUEST_CODE_SETTING).show();
            }
        }
    };
    private static final int REQUEST_CODE_SETTING = 300;

    /**
     * Parallel arrays indexed by position in bitLiveneces: entry i is saved under LIVENESSFILES[i]
     * and sent as LIVENESSPARAM[i]. The order matches the BLINK, MOUTH, NOD, YAW sequence in
     * startLiveness. If an empty image is skipped, later images move down one slot.
     */
    private String[] LIVENESSFILES = {"liveblink.jpg", "livemouth.jpg", "livenod.jpg", "liveyaw.jpg"};
    private String[] LIVENESSPARAM = {"blinkFile", "mouthFile", "nodFile", "yawFile"};

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_ocr_idcrad;
    }

    @Override
    protected void initData() {
        // Runs before any view work, so leftovers from an earlier session are gone before a new
        // liveness run.
        deleteFiles(SDCARD_STORAGE_PATH);
        context = this;
        ssd = SSDManager.getInstance();
        findview();
        tvCenter.setText("实名认证");
        setListener();
        // setOnClickListener inside setListener marks rlLiveness clickable. This call must
        // therefore come after setListener, or the liveness entry would open before both sides are
        // scanned.
        rlLiveness.setClickable(false);
        // The custom keyboard types into etOcrNumber. hideSoftInputMethod then stops the system
        // keyboard from popping up on that field.
        util = new KeyboardUtil(this, context, etOcrNumber);
        hideSoftInputMethod(etOcrNumber);
        getPermission();
        // Asynchronous. Its callback can later overwrite visibility, flags and enabled states set
        // here.
        initInfo();
    }

    private void findview() {
        rlOcrChose = (RelativeLayout) findViewById(R.id.rl_ocr_chose);
        rlOcrSuccess = (RelativeLayout) findViewById(R.id.rl_ocr_success);
        etOcrName = (EditText) findViewById(R.id.et_ocr_name);
        etOcrNumber = (EditText) findViewById(R.id.et_ocr_number);
        rlOcrBackChose = (RelativeLayout) findViewById(R.id.rl_ocr_back_chose);
        rlOcrBackSuccess = (RelativeLayout) findViewById(R.id.rl_ocr_back_success);
        etOcrBackName = (EditText) findViewById(R.id.et_ocr_back_name);
        etOcrBackNumber = (EditText) findViewById(R.id.et_ocr_back_number);
        rlLiveness = (RelativeLayout) findViewById(R.id.rl_liveness);
        tvAddCard = (TextView) findViewById(R.id.tv_add_card_next);
        imgLiveness = (ImageView) findViewById(R.id.img_liveness_face);
        imgBack = (ImageView) findViewById(R.id.back);
        tvCenter = (TextView) findViewById(R.id.center);
        imgLiveTag = (ImageView) findViewById(R.id.img_liveness_tag);
        slOcr = (ScrollView) findViewById(R.id.sl_ocr);
        llOcrMain = (LinearLayout) findViewById(R.id.ll_ocr_main);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OcrActivity.this.finish();
            }
        });
        // Moving focus to the container on any touch takes focus off the edit texts. Returning
        // false lets the touch continue to the child views.
        llOcrMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocus();
                return false;
            }
        });
        rlOcrChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission the scan is not started; the user has to tap again
                // after granting.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    AndPermission.with(OcrActivity.this)
                            .requestCode(REQUEST_CODE_PERMISSION_OTHER)
                            .permission(new String[]{Manifest.permission.CAMERA})
                            .callback(permissionListener)
                            .rationale(new RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode,
                                                                           final Rationale rationale) {
                                    AndPermission.rationaleDialog(OcrActivity.this, rationale).show();
                                }
                            }).start();
                } else {
                    // On API 23+ this repeats the request through BaseActivity. Its grant result
                    // only logs or toasts and does not block the scan below.
                    getPermission();
                    // The flag is set when a front result arrives (see onActivityResult).
                    Intent intent = new Intent(OcrActivity.this, XnIDCardActivity.class);
                    intent.putExtra("type", "front");
                    intent.putExtra("com.welvarex.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
                    // The front scan asks for face detection. The rectifiedImage flag makes the
                    // scanner return the bytes that onActivityResult reads under the same key.
                    intent.putExtra("com.welvarex.idcard.face", true);
                    intent.putExtra("com.welvarex.card.orientation", 1);
                    intent.putExtra("com.welvarex.card.rectifiedImage", true);
                    intent.putExtra("com.welvarex.card.scanRectOffset", scanRectOffset);
                    startActivityForResult(intent, OpenOcr);
                }
            }
        });

        rlOcrBackChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back side can only be scanned after the front has been scanned, or after
                // stored info was loaded.
                if (isFrontTake) {
                    // Same permission gate as the front; when permission is missing the back scan
                    // waits for a later tap.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        AndPermission.with(OcrActivity.this)
                                .requestCode(REQUEST_CODE_PERMISSION_OTHER)
                                .permission(new String[]{Manifest.permission.CAMERA})
                                .callback(permissionListener)
                                .rationale(new RationaleListener() {
                                    @Override
                                    public void showRequestPermissionRationale(int requestCode,
                                                                               final Rationale rationale) {
                                        AndPermission.rationaleDialog(OcrActivity.this, rationale).show();
                                    }
                                }).start();
                    } else {
                        getPermission();
                        Intent intent = new Intent(OcrActivity.this, XnIDCardActivity.class);
                        // The back request uses BACK mode and no face flag; the other extras match
                        // the front request.
                        intent.putExtra("type", "product_back");
                        intent.putExtra("com.welvarex.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
                        intent.putExtra("com.welvarex.card.orientation", 1);
                        intent.putExtra("com.welvarex.card.rectifiedImage", true);
                        intent.putExtra("com.welvarex.card.scanRectOffset", scanRectOffset);
                        startActivityForResult(intent, OpenOcr);
                    }
                } else {
                    ToastUtil.show(context, "请先填写身份证正面信息");
                }
            }
        });
        tvAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFrontTake && isBackTake) {
                    // Values are captured here, before the dialog. Edits made after choosing
                    // "modify" only take effect on the next press of this button.
                    name = etOcrName.getText().toString().trim();
                    idCard = etOcrNumber.getText().toString().trim();
                    AlertDialogUtil.getInstance().ocrConfirmDialog(context, name, idCard, new AlertDialogDoubleInterface() {
                        @Override
                        public void confirmClick(Object returnData) {//修改
                            // Puts the cursor at the end of the ID number, hides any system
                            // keyboard and shows the custom keyboard so the number can be
                            // corrected.
                            etOcrNumber.requestFocus();
                            etOcrNumber.setSelection(etOcrNumber.getText().length());
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // 如果开启  
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(etOcrNumber.getWindowToken(), 0);
                            }
                            util.show();
                            isShow = true;
                        }

                        @Override
                        public void cancelClick(Object returnData) {//下一步
                             uaCount("1020191010000", tvCenter.getText().toString()
                                    + "-下一步");

                            // Without stored info the liveness file must first be uploaded to
                            // obtain livenessDataId; that task then starts save itself.
                            if (!hadInfo) {
                                new getLivenessDataId().execute();
                            } else {
                                new save().execute();
                            }
                        }
                    });
                } else {
                    ToastUtil.show(context, "请先提交身份证正反面信息");
                }
            }
        });

        // Swaps the system keyboard for the custom one on every touch. Returning false still lets
        // the EditText place its cursor.
        etOcrNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 如果开启  
                if (imm.isActive()) {
                    // 取消软键盘的显示  
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                util.show();
                isShow = true;
                return false;
            }
        });

        // The name field uses the system keyboard, so the custom keyboard is taken down when it is
        // touched.
        etOcrName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShow) {
                    util.hide();
                    isShow = false;
                }
                return false;
            }
        });

        // Touching the scroll area dismisses both keyboards but does not consume the scroll
        // gesture.
        slOcr.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShow) {
                    util.hide();
                    isShow = false;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 如果开启  
                if (imm.isActive()) {
                    // 取消软键盘的显示  
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });

        rlLiveness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLiveness();
            }
        });
    }

    /**
     * Builds the event key as projectId, product id, title and "next" joined with "+". For
     * example, projectId "A", product "P" and title "T" give "A+P+T+next". The title and the
     * caller's name go along as labels.
     */
    public void uaCount(String projectId, String applyProductName){
        UACountUtil.countEvent(projectId + "+"+SSDManager.getInstance().getProductId()+"+" + tvCenter.getText().toString() + "+next", tvCenter.getText().toString(),
                applyProductName,context);
    }

    /**
     * Starts the liveness SDK with a space-separated motion list, "BLINK MOUTH NOD YAW " with a
     * trailing space. It asks for multiple output images plus image and protobuf results, which
     * onActivityResult reads back. Any exception while building or starting the intent is
     * swallowed, so nothing happens.
     */
    private void startLiveness() {
        try {
            Bundle bundle = new Bundle();
            StringBuilder strLIVEFACE_LICENSE_MOTION_SEQUENCE = new StringBuilder();

            strLIVEFACE_LICENSE_MOTION_SEQUENCE.append("BLINK").append(" ");
            strLIVEFACE_LICENSE_MOTION_SEQUENCE.append("MOUTH").append(" ");
            strLIVEFACE_LICENSE_MOTION_SEQUENCE.append("NOD").append(" ");
            strLIVEFACE_LICENSE_MOTION_SEQUENCE.append("YAW").append(" ");

            bundle.putString("outType", //多张
                    "multiImg");
            bundle.putString("com.welvarex.liveness.motionSequence", strLIVEFACE_LICENSE_MOTION_SEQUENCE.toString());
            bundle.putBoolean("soundNotice", true);  //声音开关
            bundle.putString("complexity",
                    "easy");    //难度系数
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.putExtra("key_detect_image_result", true);
            intent.putExtra("key_detect_proto_buf_result", true);
            intent.setClass(this, LivenessActivity.class);
            startActivityForResult(intent, OpenLiveness);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case OpenOcr:
                if (resultCode == 1) {   //OCR成功
                    try {
                        // If the scanner stored no result, cardInfo becomes null, getSide throws
                        // inside this try, and the toast below reports the failure.
                        cardInfo = (IDCard) getReturnResult("com.welvarex.card.scanResult");
                        if (cardInfo.getSide().equals(Card.Side.FRONT)) { //正面
                            imageBytesFront = (byte[]) getReturnResult("com.welvarex.card.rectifiedImage");
                            isFrontTake = true;
                        }
                        if (cardInfo.getSide().equals(Card.Side.BACK)) { //反面
                            imageBytesBack = (byte[]) getReturnResult("com.welvarex.card.rectifiedImage");
                            isBackTake = true;
                        }

                    } catch (Exception e) {

                    }
                    if (cardInfo == null) {
                        ToastUtil.show(context, "身份证识别结果出现异常");
                    } else {
                        // Fetches display fields for the scanned card; they reach the screen later
                        // through refreshData.
                        getWelvaRexIDCard();
                    }
                    // The liveness entry becomes clickable only once both sides have been
                    // scanned. The new background and icon are set after every successful scan,
                    // even when only one side is done.
                    if (isBackTake && isFrontTake) {
                        rlLiveness.setClickable(true);
                    }
                    rlLiveness.setBackgroundResource(R.drawable.chose_blue);
                    imgLiveness.setImageResource(R.drawable.pa_facecolour);
                }
                break;
            case OpenLiveness:
                // A cancelled or failed run changes nothing, so the liveness entry stays clickable
                // for another try.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                LFReturnResult LFresult = (LFReturnResult) data.getSerializableExtra("key_detect_result");
                // The loop below reads indexes 0 to 3, one per motion in the requested sequence.
                LFLivenessSDK.LFLivenessImageResult[] livenessImageResults = LFresult.getImageResults();
                // Clearing first keeps images from a repeated run from piling onto earlier ones.
                bitLiveneces.clear();
                for (int i = 0; i < 4; i++) {
                    LFLivenessSDK.LFLivenessImageResult result1 = livenessImageResults[i];
                    // Empty image slots are skipped, so the list can hold fewer than four bitmaps.
                    if (result1.image != null && result1.image.length > 0) {
                        Bitmap imageBitmap = BitmapFactory.decodeByteArray(result1.image, 0,
                                result1.image.length);//convert to bitmap
                        bitLiveneces.add(imageBitmap);
                    }
                }
                //保存liveFile文件
                byte[] liveness = LFProtoBufUtil.getProtoBuf();
                // The protobuf is written to the app's private files folder. Its path is what
                // getLivenessDataId uploads; when it is empty, liveFilePath keeps its earlier
                // value.
                if (liveness != null && liveness.length > 0) {
                    liveFilePath = LivenessUtils.saveFile(liveness, getFilesDir()
                            .getAbsolutePath(), "livenessEncryFile");
                }
                // Re-enables "next", which initInfo disabled when no stored info was found.
                tvAddCard.setEnabled(true);
                ToastUtil.show(context, "活体检测成功");
                // Locks the entry so a finished liveness run cannot be repeated from this screen.
                rlLiveness.setClickable(false);
                tvAddCard.setText("完成");
                imgLiveTag.setImageResource(R.drawable.yiwancheng);
                imgLiveness.setImageResource(R.drawable.img_pa_facepass);
                break;
        }
    }

    /**
     * Reads a result from the SDK's transport store and then asks the store to remove it, so each
     * scan result is consumed here once.
     */
    private Object getReturnResult(String returnName) {
        Object retObj = LFIntentTransportData.getInstance().getData(returnName);
        LFIntentTransportData.getInstance().removeData(returnName);
        return retObj;
    }

    /**
     * The most recent scanned card, shared by onActivityResult and the presenter callback in
     * getWelvaRexIDCard.
     */
    private IDCard cardInfo;

    /**
     * The app id and secret are set on the presenter class before the request. Both callbacks post
     * to the UI thread, either directly or through refreshData.
     */
    private void getWelvaRexIDCard() {
        LFCardResultPresenter presenter = new LFCardResultPresenter();
        LFCardResultPresenter.setAppId(ssd.getLIVEAPP_ID());
        LFCardResultPresenter.setAppSecret(ssd.getLIVEAPP_SECRET());
        if (cardInfo != null) {
            presenter.getCardViewData(cardInfo, new LFCardResultPresenter.ICardResultCallback() {
                @Override
                public void callback(IDCardViewData cardViewData) {
                    refreshData(cardInfo, cardViewData);
                }

                @Override
                public void fail(String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(OcrActivity.this, "暂无网络，请稍后再试");
                        }
                    });
                }
            });
        }

    }

    /**
     * Routes by card side. Front data fills name and number and is kept in mFrontCardViewData for
     * gender, nation, birthday and address in save. Back data puts the issuing authority and
     * validity into the two back fields.
     */
    private void refreshData(final IDCard idCard, final IDCardViewData frontCardViewData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (idCard.getSide() == Card.Side.FRONT) {
                    mFrontCardViewData = frontCardViewData;
                    rlOcrChose.setVisibility(View.GONE);
                    rlOcrSuccess.setVisibility(View.VISIBLE);
                    etOcrName.setText(frontCardViewData.getStrName());
                    etOcrNumber.setText(frontCardViewData.getStrID());
                } else if (idCard.getSide() == Card.Side.BACK) {
                    mBackCardViewData = frontCardViewData;
                    rlOcrBackChose.setVisibility(View.GONE);
                    rlOcrBackSuccess.setVisibility(View.VISIBLE);
                    etOcrBackName.setText(mBackCardViewData.getStrAuthority());
                    etOcrBackNumber.setText(mBackCardViewData.getStrValidity());
                }
            }
        });
    }

    //删除文件夹下的文件
    public void deleteFiles(String rootPath) {
        // Deletes only the regular files directly inside rootPath. Subfolders and their contents
        // stay. A missing path, or a path that is a file, returns without doing anything.
        File file = new File(rootPath);
        if (null == file || !file.exists() || file.isFile()) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (File subFile : files) {
            if (!subFile.isFile()) {
                continue;
            }
            subFile.delete();
        }
    }

    //图片保存到应用私有目录
    private File saveFile(Bitmap bm, String fileName)
            throws IOException {
        File path = new File(getFilesDir(), OCRFILEPATH);
        if (!path.exists()) {
            path.mkdir();
        }
        File myCaptureFile = new File(path, fileName);
        myCaptureFile.createNewFile();
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 70, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }


    /**
     * Asks the server for this user's stored verification state. A false flag only shows the
     * server's message; otherwise the locked state is applied first and then one of the two
     * branches fills or resets the screen.
     */
    public void initInfo() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("uid", ssd.getProductUid());
        HttpUtilForProductModel.baseGetForProduct(context, ConstantURL.OCR_INIT, hm, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object response) {
                OcrInitBean ocrInitBean = GsonUtil.getClass(response.toString(), OcrInitBean.class);
                if (ocrInitBean.isFlag()) {
                    OcrInitBean.DataBean dataBean = ocrInitBean.getData();
                    // Runs before the branch below. In the no-info branch, tvAddCard is disabled
                    // afterwards regardless of the verified state.
                    setClickEnable(dataBean.isIsVerified());
                    OcrInitBean.DataBean.OcrInfoBean ocrInfoBean = dataBean.getOcrInfo();
                    if (ocrInfoBean != null) {//有实名信息
                        backPic = ocrInfoBean.getBackPic();
                        frontPic = ocrInfoBean.getFrontPic();
                        hadInfo = true;
                        try {
                            // One missing key stops parsing at that key. For example, if
                            // "livenessMouth" is absent, livenessBlink is set, but Mouth, Nod and
                            // Yaw keep their earlier values.
                            JSONObject jsonObject = new JSONObject(ocrInfoBean.getLivenessAction());
                            livenessBlink = jsonObject.getString("livenessBlink");
                            livenessMouth = jsonObject.getString("livenessMouth");
                            livenessNod = jsonObject.getString("livenessNod");
                            livenessYaw = jsonObject.getString("livenessYaw");
                        } catch (JSONException e) {
                            //ignore
                        }
                        livenessDataId = ocrInfoBean.getLivenessDataId();
                        rlOcrChose.setVisibility(View.GONE);
                        rlOcrSuccess.setVisibility(View.VISIBLE);
                        rlOcrBackChose.setVisibility(View.GONE);
                        rlOcrBackSuccess.setVisibility(View.VISIBLE);
                        etOcrName.setText(ocrInfoBean.getRealName());
                        etOcrNumber.setText(ocrInfoBean.getIdCardNO());
                        etOcrBackName.setText(ocrInfoBean.getSignDepartment());
                        etOcrBackNumber.setText(ocrInfoBean.getExpirationDate());
                        imgLiveTag.setImageResource(R.drawable.yiwancheng);
                        imgLiveness.setImageResource(R.drawable.img_pa_facepass);
                        gender = ocrInfoBean.getGender();
                        nation = ocrInfoBean.getNation();
                        birthDay = ocrInfoBean.getBirthDay();
                        address = ocrInfoBean.getAddress();
                        // Both flags true lets the user press "next" without rescanning. The
                        // liveness entry stays unclickable because no scan result has arrived.
                        isFrontTake = true;
                        isBackTake = true;
                    } else {
                        hadInfo = false;
                        rlOcrChose.setVisibility(View.VISIBLE);
                        rlOcrSuccess.setVisibility(View.GONE);
                        rlOcrBackChose.setVisibility(View.VISIBLE);
                        rlOcrBackSuccess.setVisibility(View.GONE);
                        imgLiveTag.setImageResource(R.drawable.daiwancheng);
                        imgLiveness.setImageResource(R.drawable.pa_face);
                        tvAddCard.setEnabled(false);
                        isBackTake = false;
                        isFrontTake = false;
                    }
                } else {
                    ToastUtil.show(context, ocrInitBean.getMsg());
                }
            }
        });
    }


    /**
     * A verified user gets every input and button locked; an unverified user gets them all
     * enabled. The liveness entry is not touched here.
     */
    private void setClickEnable(boolean isVerified) {
        rlOcrChose.setEnabled(!isVerified);
        etOcrNumber.setEnabled(!isVerified);
        etOcrName.setEnabled(!isVerified);
        rlOcrBackChose.setEnabled(!isVerified);
        etOcrBackName.setEnabled(!isVerified);
        etOcrBackNumber.setEnabled(!isVerified);
        tvAddCard.setEnabled(!isVerified);
    }


    /**
     * The file is attached in the background. The credentials are added and the upload is started
     * on the UI thread in onPostExecute. A response lacking liveness_data_id or request_id shows a
     * toast, and save is not started.
     */
    private class getLivenessDataId extends AsyncTask<Void, Void, Void> {
        AjaxParams param = new AjaxParams();

        @Override
        protected Void doInBackground(Void... voids) {
            File file = new File(liveFilePath);
            try {
                param.put("file", file);
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            param.put("api_id", ssd.getLIVEAPP_ID());
            param.put("api_secret", ssd.getLIVEAPP_SECRET());
            HttpUtilForProductModel.fileUpload(context, "https://cloudapi.welvarex.cn/resources/upload_liveness_data", param,
                    true, new UpdateDataInterface() {
                        @Override
                        public void updateData(Object response) {
                            try {
                                JSONObject jsObj = new JSONObject(response.toString());
                                livenessDataId = jsObj.getString("liveness_data_id");
                                requestId = jsObj.getString("request_id");
                                new save().execute();
                            } catch (JSONException e) {
                                ToastUtil.show(context, "活体数据上传失败，请稍后再试");
                            }
                        }
                    });
        }
    }


    /**
     * doInBackground fills hm with files only on the fresh-scan path, and onPostExecute then adds
     * the text fields. AsyncTask finishes doInBackground before onPostExecute runs, so the two
     * never touch hm at the same time.
     */
    private class save extends AsyncTask<Void, Void, Void> {
        HashMap<String, Object> hm = new HashMap<>();

        @Override
        protected Void doInBackground(Void... voids) {
            if (!hadInfo) {//存下
                File imgFileF = null;
                File imgFileB = null;
                try {
                    // Bitmaps are decoded only from non-empty bytes. With no back scan bytes,
                    // imageBack stays null, and the back saveFile call below cannot write a file.
                    if (imageBytesFront != null && imageBytesFront.length > 0) {
                        imageFront = BitmapFactory.decodeByteArray(imageBytesFront, 0,
                                imageBytesFront.length);
                    }
                    if (imageBytesBack != null && imageBytesBack.length > 0) {
                        imageBack = BitmapFactory.decodeByteArray(imageBytesBack, 0,
                                imageBytesBack.length);
                    }
                    // An IOException on the front image also skips the back image, leaving both
                    // file entries null.
                    imgFileF = saveFile(imageFront, OCRFILENAME);
                    imgFileB = saveFile(imageBack, OCRBACKFILENAME);
                } catch (IOException e) {

                }
                List<File> liveneces = new ArrayList<>();
                // Each liveness bitmap is written under the name matching its list position. A
                // failed write is skipped, so liveneces can be shorter than bitLiveneces.
                for (int i = 0; i < bitLiveneces.size(); i++) {
                    try {
                        liveneces.add(saveFile(bitLiveneces.get(i), LIVENESSFILES[i]));
                    } catch (IOException e) {

                    }
                }
                try {
                    hm.put("file1", imgFileF);
                    hm.put("file2", imgFileB);
                } catch (Exception e) {
                }
                for (int i = 0; i < liveneces.size(); i++) {
                    Log.e(TAG, "-------bitLiveneces.size()" + bitLiveneces.size());
                    try {
                        hm.put(LIVENESSPARAM[i], liveneces.get(i));
                    } catch (Exception e) {
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Freshly scanned front data wins; without it, the stored values from initInfo are
            // kept. For example, year "1990", month "01" and day "02" give birthDay "1990-01-02".
            gender = mFrontCardViewData == null ? gender : mFrontCardViewData.getStrSex();
            nation = mFrontCardViewData == null ? nation : mFrontCardViewData.getStrNation();
            birthDay = mFrontCardViewData == null ? birthDay : mFrontCardViewData.getStrYear()
                    + "-" + mFrontCardViewData.getStrMonth() + "-" + mFrontCardViewData.getStrDay
                    ();
            address = mFrontCardViewData == null ? address : mFrontCardViewData.getStrAddress();
            hm.put("uid", ssd.getProductUid());
            hm.put("realName", name);
            hm.put("idCardNO", idCard);
            hm.put("frontPic", frontPic);
            hm.put("backPic", backPic);
            hm.put("gender", gender);
            hm.put("nation", nation);
            hm.put("birthDay", birthDay);
            hm.put("address", address);
            // Concatenating with "" turns the Editable into a String, so an empty field is sent as
            // "".
            hm.put("signDepartment", "" + etOcrBackName.getText());
            hm.put("expirationDate", "" + etOcrBackNumber.getText());
            hm.put("livenessBlink", livenessBlink);
            hm.put("livenessMouth", livenessMouth);
            hm.put("livenessNod", livenessNod);
            hm.put("livenessYaw", livenessYaw);
            hm.put("livenessDataId", livenessDataId);
            // requestId is set only by the liveness upload, so on the stored-info path this key is
            // left out.
            if (!TextUtils.isEmpty(requestId)) {
                hm.put("requestId", requestId);
            }
            Log.i("OCRsave", "ocrUpload");
            OkHttpUtil.ocrUpload(OcrActivity.this, ConstantURL.OCR_SAVE, hm, true,
                    new DataResponseInterface() {
                        @Override
                        public void updateData(String response) {
                            Log.i("OCRsave", response);
                            JSONObject jsObj = null;
                            try {
                                jsObj = new JSONObject(response.toString());
                                // Only a true flag closes the screen. The server's message is
                                // shown in both cases.
                                if ((jsObj.getBoolean("flag"))) {
                                    OcrActivity.this.finish();
                                }
                                ToastUtil.show(context, jsObj.getString("msg"));
                            } catch (Exception ignore) {

                            }
                        }
                    });
        }
    }

    /**
     * Touches that reach the activity, meaning those no child consumed, take down both the custom
     * keyboard and any system keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isShow) {
            util.hide();
            isShow = false;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果开启且有焦点控件
        if (imm.isActive() && getCurrentFocus() != null) {
            // 取消软键盘的显示  
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the system keyboard from appearing when ed gains focus. The window is set to always
     * hidden. On API 16+ setShowSoftInputOnFocus(false) is invoked, on API 14–15
     * setSoftInputShownOnFocus; when neither applies or the method is missing, the input type is
     * set to TYPE_NULL. Other reflection errors leave the field unchanged.
     */
    public void hideSoftInputMethod(EditText ed) {
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String methodName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 4.1
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // 4.0
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            ed.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod(methodName, Boolean.TYPE);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(ed, false);
            } catch (NoSuchMethodException e) {
                ed.setInputType(InputType.TYPE_NULL);
            } catch (IllegalAccessException e) {
            } catch (IllegalArgumentException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press only closes an open custom keyboard; a later press finishes the
        // activity. Both paths return false instead of passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (isShow) {
                util.hide();
                isShow = false;
                return false;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    private String TAG="OCR";

    /**
     * Only on API 23+ does this ask BaseActivity for the camera permission. The callback logs a
     * grant or toasts a denial and does not change any flow state here.
     */
    private void getPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            onPermissionRequests(new String[]{Manifest.permission.CAMERA}, new OnBooleanListener() {
                @Override
                public void onClick(boolean grant) {
                    if (grant) {
                        Log.d(TAG, "进入权限");
                    } else {
                        Toast.makeText(OcrActivity.this, "扫描身份证和认脸识别或无法正常使用", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
