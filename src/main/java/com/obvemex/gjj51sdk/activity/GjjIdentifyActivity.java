/*
 * Lets the user pick an image from the gallery or take one with GjjTakePhotoActivity, shows it,
 * and uploads it through DataServerRequest with live progress. getData reads the launch extras and
 * starts one of the two pickers. Both pickers return to onActivityResult under request code 0,
 * which resolves and maybe compresses the image and stores it in file_to_upload for upload_sure.
 * The upload callback reports progress to the text views and ShadowView. On success it hands the
 * QueueId and the server JSON back to the caller with RESULT_CODE and closes the screen.
 */
package com.obvemex.gjj51sdk.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvemex.gjj51sdk.camare.ShadowView;
import com.obvemex.gjj51sdk.camare.ZoomImageView;
import com.obvemex.gjj51sdk.utils.CompressImage;
import com.obvemex.gjj51sdk.utils.DataReceiveResponseHandler;
import com.obvemex.gjj51sdk.utils.DataServerRequest;
import com.obvemex.gjj51sdk.utils.MResource;
import com.obvemex.gjj51sdk.utils.Trace;
import com.obvemex.ta.utdid2.device.GjjUTDevice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.NumberFormat;

import org.json.JSONObject;

public class GjjIdentifyActivity extends BaseActivity {

    private ZoomImageView imageView;
    private Button rechoose_btn, upload_btn , complete , upload_cacel;
    private TextView  image_select_btn, showprogress_text  , progress;
    private LinearLayout  two_btn;
    /**
     * Both the gallery and the camera are started with this code, so both come back to the single
     * case 0 branch in onActivityResult.
     */
    private final int PIC_FROM＿LOCALPHOTO = 0;
    private String pic_path = null;
    private Uri photoUri;
    private ShadowView customView;
    private String image_path;
    /**
     * Holds the resultCode of the last picker. It starts at 1 so the first onResume does not close
     * the screen; 0 is Activity.RESULT_CANCELED.
     */
    private int result = 1;
    private Context context;
    /**
     * Set from the "isZip" extra, which defaults to true. When true, every gallery image is
     * recompressed before upload, whatever its size.
     */
    private Boolean params_isZip = false;
    private String params_identify , params_type;
    /**
     * file_to_upload is set only after a picked image resolves to a usable path; upload_sure does
     * nothing while it is null.
     */
    private File file_to_upload , temp_file;
    private JSONObject result_identify;

    public int photo_type = 0; // 0为相册，1为相机
    /**
     * Result code given to the caller both after a successful upload and when the back key closes
     * the screen.
     */
    static final int RESULT_CODE = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(MResource.getIdByName(getApplication(), "layout", "activity_identify"));
        setTitleShow(false);
        context = this;
        imageView = (ZoomImageView) findViewById(MResource.getIdByName(getApplication(), "id", "image_identify"));
        two_btn = (LinearLayout)findViewById(MResource.getIdByName(getApplication(), "id", "two_btn"));
        progress = (TextView)findViewById(MResource.getIdByName(getApplication(), "id", "progress"));
        image_select_btn = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "image_select_btn"));
        customView = (ShadowView) findViewById(MResource.getIdByName(getApplication(), "id", "customView"));
        showprogress_text = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "showprogress_text"));
        complete = (Button)findViewById(MResource.getIdByName(getApplication(), "id", "complete"));
        rechoose_btn = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "rechoose_btn"));
        upload_btn = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "upload_sure"));
        upload_cacel = (Button)findViewById(MResource.getIdByName(getApplication(), "id", "upload_cacel"));
        rechoose_btn.setOnClickListener(clickListener);
        upload_btn.setOnClickListener(clickListener);
        complete.setOnClickListener(clickListener);
        upload_cacel.setOnClickListener(clickListener);
        // Runs last in onCreate so that the views and listeners exist before a picker returns to
        // this screen.
        getData();
        Trace.d("utdid is :"+ GjjUTDevice.getUtdid(this));
    }


    public void getData() {
        Intent intent = getIntent();
        params_identify = intent.getStringExtra("QueueId");
        params_isZip = intent.getBooleanExtra("isZip", true);
        params_type = intent.getStringExtra("type");
        // A "type" extra other than "album" or "camera", or no extra at all, opens no picker,
        // leaving the screen idle until a button is pressed.
        if ("album".equals(params_type)) {
            getPhoto();
        } else if ("camera".equals(params_type)) {
            gotoTakePhoto();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a cancelled picker (result 0) closes this
        // screen as soon as it becomes visible again.
        if (result == 0) finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 0:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        Toast.makeText(this, "获取图片路径失败，请检查SD卡是否是否安装", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Converts the returned Uri to a filesystem path; a null path, e.g. from
                        // an unknown scheme, stops processing with a toast.
                        image_path = getRealFilePath(this, uri);
                        if (image_path == null) {
                            Toast.makeText(this, "图片处理失败，请重新上传", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        temp_file = new File(image_path);
                        // Compression runs for files larger than 10485760 bytes, or for any file
                        // when params_isZip is true. The compressed copy's path replaces
                        // image_path.
                        if(temp_file.length() >10485760 || params_isZip) {
                            image_path = new CompressImage(this).compressImage(image_path, "gjj_identify", "identifytopost.jpeg");
                        }

                    }

                    // The image is decoded a second time to display it, because the result of the
                    // null check is not kept.
                    if (getLoacalBitmap(image_path) != null)
                        imageView.setImageBitmap(getLoacalBitmap(image_path));
                    // Compression may yield null or the literal string "false"; either blocks the
                    // upload by leaving file_to_upload unset.
                    if (image_path == null || image_path.equals("false")) {
                        Toast.makeText(this, "图片处理失败，请重新上传", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        file_to_upload = new File(image_path);

                    }
                }
                // Relabels the retry button to match the source that photo_type says was used
                // last, so a retry reopens the same picker.
                if (photo_type == 0) {
                    rechoose_btn.setText("重新选择");
                } else {
                    rechoose_btn.setText("重新拍照");
                }
                break;
            default:
                break;
        }
        // Recorded even when data was null, so a cancelled picker still reaches the finish check
        // in onResume.
        result = resultCode;
    }

    public void onClick_rechoose() {
        if (photo_type == 0) {
            getPhoto();
        } else {
            gotoTakePhoto();
        }
    }

    /**
     * 加载本地图片
     */
    public static Bitmap getLoacalBitmap(String url) {
        // Returns null when the file is missing. BitmapFactory also returns null for content it
        // cannot decode, which callers treat as nothing to show.
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);  //把流转化为Bitmap图片

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return bitmap;
    }


    /**
     * The server reply arrives in onResult; progress updates arrive in onProgress and drive the
     * percentage text and the shadow overlay.
     */
    public void uploadImg(File file) {
        DataServerRequest.processFile("", file, new DataReceiveResponseHandler() {
            @Override
            public void onResult(String error, Object responses) {
                // Success requires no error, a reply, and a non-empty "url" field. A reply without
                // "url" changes nothing on screen.
                if (error == null && responses != null) {
                    result_identify = (JSONObject) responses;
                    if (result_identify.has("url")) {
                        try {
                            if (!TextUtils.isEmpty(result_identify.getString("url"))){
                                Trace.d("上传成功");
                                showprogress_text.setText("照片上传完成  ");
                                complete.setVisibility(View.VISIBLE);
                                Intent intent = new Intent();
                                // Same payload as the back-key path, so the caller reads QueueId
                                // and result the same way on either exit.
                                intent.putExtra("QueueId", TextUtils.isEmpty(params_identify) ? "" : params_identify);
                                intent.putExtra("result" , result_identify == null ? "":result_identify.toString());
                                GjjIdentifyActivity.this.setResult(RESULT_CODE , intent);
                                finish();
                                two_btn.setVisibility(View.VISIBLE);
                            }else
                                Toast.makeText(GjjIdentifyActivity.this, "上传失败，请重新上传", Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // On failure the selection and action buttons come back and the complete
                    // button is hidden, so the user can retry or pick again.
                    Trace.d("error is :"+ error);
                    image_select_btn.setVisibility(View.VISIBLE);
                    two_btn.setVisibility(View.VISIBLE);
                    complete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onProgress(int progress, int total) {
                Trace.d("+++++++++++onProgress"+getPercent(progress, total) + progress +"     "+ total);
                // The formatted text is compared rather than the raw counts, because rounding can
                // show 100% early. For example, 1023 of 1024 formats as "100%" and takes this
                // branch.
                if (getPercent(progress, total).contains("100%")){
                    GjjIdentifyActivity.this.progress.setText("100%");
                    showprogress_text.setText("照片上传完成  ");
                }else {
                    // Below 100% the text updates only while progress is under total; the status
                    // line says uploading in either case.
                    if (progress < total)
                        GjjIdentifyActivity.this.progress.setText(getPercent(progress , total));
                    showprogress_text.setText("照片上传中..." );
                }
                customView.setVisibility(View.VISIBLE);
                // The overlay gets an integer percent, e.g. 512 of 1024 gives 51200 / 1024 = 50.
                customView.setProgress(getPercentForShadow(progress, total));
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back press after a picker succeeded returns RESULT_CODE with whatever result_identify
        // holds, possibly an empty string. The event is still passed to super afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (result != 0){
                Intent intent = new Intent();
                intent.putExtra("QueueId", TextUtils.isEmpty(params_identify) ? "" : params_identify);
                intent.putExtra("result" , result_identify == null ? "":result_identify.toString());
                GjjIdentifyActivity.this.setResult(RESULT_CODE , intent);
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Integer division truncates, e.g. 2 of 3 gives 200 / 3 = 66.
     */
    public int getPercentForShadow(int progress, int total) {
        return progress * 100 / total;
    }

    // 当前的百分比
    public String getPercent(int i, int total) {
        // Uses the default locale's percent format with no fraction digits, e.g. 512 / 1024 = 0.5
        // gives "50%".
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        String result = numberFormat.format((double) i / total);
        return result;
    }

    /**
     * complete and upload_cacel both just close the screen; the upload is started only by
     * upload_btn.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == complete || view == upload_cacel) onClick_finish();
            else if (view == rechoose_btn) onClick_rechoose();
            else if (view == upload_btn) upload_sure();
        }
    };
    /**
     * Gives the filesystem path for a Uri: scheme-less and file: Uris return their path, and
     * content: Uris are looked up in MediaStore's DATA column. Other schemes return null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Reads only the first row. A missing cursor, an empty result or an absent DATA column
            // leaves data null.
            Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Decodes directly through the content resolver and returns null if the Uri cannot be opened.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver()
                    .openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * photo_type is set before anything else, so the retry button targets the gallery even when
     * the storage check fails.
     */
    private void getPhoto() {
        photo_type = 0;
        try {

            // Without mounted external storage the screen shows the sdcard_no string resource and
            // closes.
            if (!Environment.getExternalStorageState().equals("mounted")) {
                Toast.makeText(this,
                        MResource.getIdByName(context, "string", "sdcard_no"),
                        Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // Ensures gjj_ads/gjj_identify/identify.jpeg exists on external storage and keeps
                // its Uri in photoUri before the gallery opens.
                String gjj_ads = Environment.getExternalStorageDirectory()
                        + "/gjj_ads";
                File gjj_ads_dir = new File(gjj_ads);
                if (!gjj_ads_dir.exists()) {
                    gjj_ads_dir.mkdirs();
                }
                File gjj_ads_dir_ad = new File(gjj_ads,
                        "/gjj_identify");
                if (!gjj_ads_dir_ad.exists()) {
                    gjj_ads_dir_ad.mkdirs();
                }
                File photo = new File(gjj_ads_dir_ad,
                        "identify.jpeg");
                if (!photo.exists()) {
                    photo.createNewFile();
                }
                photoUri = Uri.fromFile(photo);
                Intent intent = getCropImageIntent();
                // The chosen image comes back to onActivityResult; an exception anywhere above is
                // caught below.
                startActivityForResult(intent, PIC_FROM＿LOCALPHOTO);
            }
        } catch (Exception e) {
            // A failure while preparing the directories or starting the picker is logged and told
            // to the user; the screen stays open with its buttons.
            Log.i("HandlerPicError", "处理图片出现错误");
            Toast.makeText(this, "图片处理失败，请重新上传", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A plain ACTION_PICK for any image type; no cropping extras are added.
     */
    public Intent getCropImageIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        return intent;
    }
    public void onClick_finish() {
        finish();
    }

    /**
     * Applies the same storage check as getPhoto. photo_type becomes 1 only when the camera screen
     * is actually started.
     */
    public void gotoTakePhoto() {
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast.makeText(this,
                    MResource.getIdByName(context, "string", "sdcard_no"),
                    Toast.LENGTH_SHORT).show();
            finish();
        } else {
            photo_type = 1;
            Intent intent = new Intent(GjjIdentifyActivity.this,
                    GjjTakePhotoActivity.class);
            // Passes the compression flag on, so the camera screen gets the same isZip choice as
            // this one.
            intent.putExtra("isZip", params_isZip);
            startActivityForResult(intent, PIC_FROM＿LOCALPHOTO);
        }
    }
    /**
     * Shows the progress views even when no file is ready, in which case nothing is uploaded.
     */
    public void upload_sure() {
        showprogress_text.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        if (file_to_upload != null)
            uploadImg(file_to_upload);
    }
}
