/*
 * Lets the user write a text reply, attach photos from the camera or the gallery (adding is
 * refused once six are chosen) and post them to the server in one upload. Adding a photo goes
 * through a camera-permission check and a bottom choice dialog, then to the camera or
 * DirectoryActivity. onActivityResult appends the returned paths to imagePaths and rebuilds the
 * grid adapter. Submitting starts toSDcard, which prepares each image in the background and puts
 * it as a file into a shared AjaxParams; then, on the main thread, it adds the text fields and
 * calls HttpUtil.uploadFile. photoPath must survive between launching the camera and its result,
 * so it is kept in the saved instance state.
 */
package com.taldavex.myapplication.views.activities.community;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.EhemReplyOne;
import com.taldavex.myapplication.models.bean.output.EhemReplyOneOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.FileUploadUtil;
import com.taldavex.myapplication.utils.ScreenUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.chat.uploadimage.DirectoryActivity;
import com.taldavex.myapplication.views.activities.chat.uploadimage.SubmitedImagesAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.view.BottomViewDialog;
import com.taldavex.myapplication.views.view.LoadingView;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.wangyal.util.GsonUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * Screen for writing a reply to the community post given by "bbsId", or to its reply given by "replyid"
 * (and "replytwoid" for an answer to it) whose author is "userId", with optional photos from the
 * camera or gallery uploaded together with the text.
 */
public class newEhemAskActivity extends BaseActivity {

    private TextView backButton, contentText, submitButton;
    private ImageView addImageButton;
    private NoScrollGridView imageGrid;
    private EditText contentInput;

    private int bbsId;
    /** The reply being answered (0: the post), its answer (0: none) and the user answered. */
    private int replyId, replyTwoId, atUserId;
    /**
     * imagePaths lists the chosen images as absolute paths in grid order. savedImagePaths is
     * rebuilt on every submit by FileUploadUtil.prepareUploadFile, with one entry per image at the
     * same index as in imagePaths.
     */
    private List<String> imagePaths, savedImagePaths;
    private ZXApplication app;
    private SubmitedImagesAdapter imageAdapter;
    private Context context;
    private BottomViewDialog bottomDialog;

    /**
     * Trimmed text taken when submit is clicked and read again in onPostExecute, so it must be set
     * before the task starts.
     */
    private String replyContent;
    /**
     * Camera output path relative to the external storage root, of the form
     * "/credit/<timestamp>.jpg"; it is null until the camera is first chosen.
     */
    private String photoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_ehem;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera runs in another activity and this one may be recreated before the result
        // arrives; without this, request 1 would join the storage root with null.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera path before onActivityResult handles request 1.
        photoPath = savedInstanceState.getString("photoPath");
    }

    @Override
    protected void initViews() {
        // Assumes the intent has extras. A missing int key reads as 0, so without "replyid" the
        // reply goes to the post itself and the reply fields are not sent.
        Bundle extras = getIntent().getExtras();
        bbsId = extras.getInt("bbsId");
        replyId = extras.getInt("replyid");
        replyTwoId = extras.getInt("replytwoid");
        atUserId = extras.getInt("userId");
        app = (ZXApplication) getApplication();
        context = this;

        // findViews must run before setListeners, which attaches listeners to those views.
        // initLists must run before any click reads imagePaths.
        findViews();
        initLists();
        setListeners();
    }

    private void initLists() {
        imagePaths = new ArrayList<>();
        savedImagePaths = new ArrayList<>();
    }

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果选择的图片为6张则不能在添加
                if (imagePaths.size() >= 6) {
                    ToastUtil.showToast(newEhemAskActivity.this, "照片上传数量已达上限，不可继续上传!");
                    return;
                }
                // If the permission is granted, the choice dialog opens at once. If not, an
                // explanation is shown on the first try only, with "isAllowCamera" stored so it is
                // not shown again, and then the permission is requested through AndPermission.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (!Utility.getBooleanPref(context, "isAllowCamera")) {
                        AlertDialogUtil.getInstance().showConfirmDialog(context, "", "我们即将获取您的拍照权限，以便功能可以正常使用。", "知道了", new AlertDialogInterface() {
                            @Override
                            public void onResult(Object data) {
                                Utility.setBooleanPref(context, "isAllowCamera", true);
                                requestCameraPermission();
                            }
                        });
                    } else {
                        requestCameraPermission();
                    }
                } else {
                    showBottomDialog();
                }

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty and is rejected below.
                replyContent = contentInput.getText().toString().trim();
                if (TextUtils.isEmpty(replyContent)) {
                    ToastUtil.showToast(newEhemAskActivity.this, "请输入回复内容");
                    return;
                }
                submitReply();
            }
        });
    }

    private void requestCameraPermission() {
        // Request code 101 is the one permissionListener checks in both onSucceed and onFailed; it
        // ignores other codes.
        AndPermission.with(this)
                .requestCode(101)
                .permission(new String[]{Manifest.permission.CAMERA})
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int i, final Rationale rationale) {
                        AlertDialogUtil.getInstance().showTwoButtonDialog(context, "您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！", "取消", "继续", new AlertDialogInterface() {
                            @Override
                            public void onResult(Object data) {
                                // data is the id of the pressed dialog button. Only
                                // BUTTON_NEGATIVE resumes the request through the rationale;
                                // BUTTON_POSITIVE and any other value do nothing.
                                switch ((int) data) {
                                    case Dialog.BUTTON_NEGATIVE:
                                        rationale.resume();
                                        break;
                                    case Dialog.BUTTON_POSITIVE:
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                }).start();
    }

    private void findViews() {
        backButton = (TextView) findViewById(R.id.back);
        contentText = (TextView) findViewById(R.id.content);
        submitButton = (TextView) findViewById(R.id.post_submit);
        addImageButton = (ImageView) findViewById(R.id.post_add_img);
        imageGrid = (NoScrollGridView) findViewById(R.id.grid_view);
        contentInput = (EditText) findViewById(R.id.post_content);
    }

    /**
     * Type 1 takes a photo, type 2 picks from the gallery, and 3 or any other value only closes
     * the dialog. Request codes 1 and 2 match the cases in onActivityResult.
     */
    private BottomViewDialog.BottomClick bottomClickListener = new BottomViewDialog.BottomClick() {
        @Override
        public void onBottomClick(int type) {
            bottomDialog.dismiss();
            Intent intent;
            switch (type) {
                case 1:
                    //判断存储卡是否可以用
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // mkdir creates only the last directory level, which is enough here
                        // because its parent is the storage root itself.
                        File file = new File(Environment.getExternalStorageDirectory() + "/credit/");
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // Stored in relative form so it can be saved and joined later. With
                        // timestamp T the camera writes to <root>/credit/T.jpg, and
                        // onActivityResult adds that same absolute path.
                        photoPath = "/credit/" + DateUtil.getTimestamp() + ".jpg";
                        Log.d("newEhemAskActivity", "拍照图片保存路劲" + photoPath);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoPath)));
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtil.showToast(newEhemAskActivity.this, "没有存储卡，无法拍照，请求相册选择图片！");
                    }
                    break;
                case 2:
                    intent = new Intent(newEhemAskActivity.this, DirectoryActivity.class);
                    // Passes the number of images already chosen.
                    intent.putExtra("imageSize", imagePaths.size());
                    startActivityForResult(intent, 2);
                    break;
                case 3:
                    break;
                default:
                    break;
            }
        }
    };

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case 101:
                    showBottomDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // While the permission is not permanently denied, a denial asks again at once. Once it
            // is permanently denied, the next block offers the settings page instead, so both
            // branches never run for the same denial.
            if (requestCode == 101 && !AndPermission.hasAlwaysDeniedPermission(newEhemAskActivity.this, deniedPermissions)) {
                requestCameraPermission();
            }
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(newEhemAskActivity.this, deniedPermissions)) {
                AlertDialogUtil.getInstance().showConfirmDialog(context, "", "为了让信用管家更好地为您服务，请开启程序相关权限。", "前往开启", new AlertDialogInterface() {
                    @Override
                    public void onResult(Object data) {
                        // A "package:<name>" URI opens this app's detail settings, where the
                        // camera permission can be granted by hand.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(settingsIntent);
                    }
                });
            }
        }
    };

    private void showBottomDialog() {
        // A new dialog is built on every open; bottomClickListener dismisses it before acting.
        bottomDialog = new BottomViewDialog(this, R.style.MyDialog);
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = bottomDialog.getWindow().getAttributes();
        p.x = -(ScreenUtil.getInstance(this).getWidth() / 2);
        p.y = ScreenUtil.getInstance(this).getHeight() / 2;
        p.width = d.getWidth();
        bottomDialog.setBottomClickListener(bottomClickListener);
        // Changed attributes take effect only once they are written back, which happens here
        // before show().
        bottomDialog.getWindow().setAttributes(p);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("newEhemAskActivity", "onActivityResult");
        // A cancelled camera or gallery screen leaves imagePaths unchanged. Without this return, a
        // cancelled shot would add the path of a file that was never written.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Joins the storage root with the saved relative path, for example <root> +
                // "/credit/T.jpg".
                imagePaths.add(Environment.getExternalStorageDirectory().getPath() + photoPath);
                // A fresh adapter over the same list is set each time so the grid shows the new
                // entry.
                imageAdapter = new SubmitedImagesAdapter(this,
                        R.layout.item_gv_submited_post_images, imagePaths);
                imageGrid.setAdapter(imageAdapter);
                break;
            case 2:
                if (data != null) {
                    if (imagePaths == null) {
                        imagePaths = new ArrayList<String>();
                    }
                    // Gallery paths are appended after those already chosen, so earlier picks are
                    // kept.
                    imagePaths.addAll(data.getStringArrayListExtra("paths"));
                    imageAdapter = new SubmitedImagesAdapter(this,
                            R.layout.item_gv_submited_post_images, imagePaths);
                    imageGrid.setAdapter(imageAdapter);
                }
                break;
        }
    }

    /**
     * One AjaxParams object is filled with image files in the background and with the text fields
     * afterwards on the main thread.
     */
    private void submitReply() {
        AjaxParams params = new AjaxParams();
        toSDcard task = new toSDcard(params, "zxbbs/communityReply/reply.action");
        task.execute();
    }

    /**
     * Runs the image preparation off the main thread, then sends the reply from onPostExecute. A
     * new instance is made per submit, because an AsyncTask can execute only once.
     */
    private class toSDcard extends AsyncTask<Void, Void, Void> {

        private LoadingView loadingView;
        private AjaxParams params;
        private String url;
        /**
         * Set when an image cannot be prepared; it stops the upload in onPostExecute.
         */
        private boolean prepareFailed;


        /**
         * Called from submitReply on the main thread, so the loading view is shown before
         * doInBackground starts.
         */
        public toSDcard(AjaxParams params, String url) {
            loadingView = new LoadingView(newEhemAskActivity.this);
            this.params = params;
            this.url = url;
            loadingView.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Cleared so that a repeated submit starts again at index 0 and index i lines up
                // with imagePaths.
                savedImagePaths.clear();
                for (int i = 0; i < imagePaths.size(); i++) {
                    // The next line reads savedImagePaths.get(i), so each call is relied on to
                    // append exactly one entry for image i.
                    FileUploadUtil.prepareUploadFile(imagePaths.get(i), i,
                            null, savedImagePaths);
                    File file = new File(savedImagePaths.get(i));
                    Log.d("newEhemAskActivity", "==pathList===" + imagePaths.get(i));
                    Log.d("newEhemAskActivity", "==savedPathList===" + savedImagePaths.get(i));
                    Log.d("newEhemAskActivity", "==文件==" + i + "==" + file.length());
                    // Files are added as image0, image1 and so on; three photos give the keys
                    // image0 to image2.
                    this.params.put("image" + i, file);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                prepareFailed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed before either outcome, so a failed preparation does not leave the loading
            // view up.
            loadingView.dismiss();
            if (prepareFailed) {
                ToastUtil.showToast(getActivity(), "图片处理失败，请重新选择图片");
                return;
            }
            // Added after the background work, to the same params that already hold the images.
            params.put("bbsId", "" + bbsId);
            params.put("userId", Utility.getAccount(context).getUserId());
            params.put("content", replyContent);
            // Reply-level fields are sent only when answering a reply; for example, replyId 5,
            // replyTwoId 0 and atUserId 12 are sent as "5", "0" and "12".
            if (replyId != 0) {
                params.put("replyId", "" + replyId);
                params.put("replyTwoId", "" + replyTwoId);
                params.put("atUserId", "" + atUserId);
            }
            HttpUtil.uploadFile(newEhemAskActivity.this, url, params,
                    true, new UpdateDataInterface() {
                        @Override
                        public void onDataUpdated(Object object) {
                            EhemReplyOneOutput output = GsonUtil.fromJson(
                                    object.toString(), EhemReplyOneOutput.class);
                            // Code 0 is treated as success: the result is set and the screen
                            // closes.
                            if (output.getCode() == 0) {
                                EhemReplyOne r = new EhemReplyOne();
                                r.setAtNickName(output.getData().getAtNickName());
                                r.setContent(output.getData().getContent());
                                r.setId(output.getData().getId());
                                r.setNickName(output.getData().getNickName());
                                r.setPictureList(output.getData().getPictureList());
                                r.setReplyTime(output.getData().getReplyTime());
                                r.setUserId(output.getData().getUserId());
                                r.setUserImg(output.getData().getUserImg());
                                setResult(0);
                                finish();
                            }
                            // The server's message is shown in both the success and the failure
                            // case.
                            ToastUtil.showToast(getActivity(), output.getMsg());
                        }
                    });
        }

        /**
         * Returns the outer activity, since inside the anonymous callback "this" refers to the
         * callback.
         */
        private newEhemAskActivity getActivity() {
            return newEhemAskActivity.this;
        }
    }

}
