/*
 * Lets a user write a community forum post with a title, a body, images, a chosen tag and an
 * optional vote, and then sends it to the server. initViews creates the path lists and adapters
 * and then fetches the tag list. The picture button goes through a camera-permission flow and
 * toggles an image strip, the vote button opens a vote screen, and send submits the post. Images
 * arrive in onActivityResult as local paths in imagePaths. On send, submitTopic validates the
 * input and uploads any images, which fills uploadedPaths. toSave then builds the request
 * parameters off the main thread and posts them. imageListShown and picState together decide
 * whether the image strip is shown.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.CommunityFileUpdateInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.BaseOutput;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.CommunityTagOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ScreenUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.chat.uploadimage.DirectoryActivity;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.ImagesAdapter;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.SendTagAdapter;
import com.taldavex.myapplication.views.view.BottomViewDialog;
import com.taldavex.myapplication.views.view.LoadingView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.core.AsyncTask;
import net.tsz.afinal.http.AjaxParams;

public class SendTopicActivity extends BaseMainFActivity implements View.OnTouchListener {

    private ZXApplication zxApplication;
    @InjectView(R.id.rv_imgs)
    RecyclerView rv_imgs;
    @InjectView(R.id.rv_tags)
    RecyclerView rv_tags;
    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.goNext)
    TextView tvSend;
    @InjectView(R.id.et_community_send_topic_title)
    EditText etSendTitle;
    @InjectView(R.id.et_community_send_topic_desc)
    EditText etDesc;
    @InjectView(R.id.img_community_send_topic_pic)
    ImageView imgPic;
    @InjectView(R.id.img_community_send_topic_vote)
    ImageView imgVote;
    @InjectView(R.id.text_picnum)
    TextView picNumText;

    private Context context;
    /**
     * Local file paths of photographed or picked images, in the order they were added. The list
     * goes to ImagesAdapter at construction and after each addition, and its size drives the
     * remaining-count text, which is 9 minus the count.
     */
    private ArrayList<String> imagePaths;

    /**
     * Paths returned by the image upload. They are replaced as a whole in each upload callback and
     * joined by toSave into the picture parameter.
     */
    private List<String> uploadedPaths;
    private ImagesAdapter imagesAdapter;

    private BottomViewDialog bottomDialog;
    /**
     * Path of the pending camera photo, relative to external storage. It is set before the camera
     * starts and read back in onActivityResult case 1. It is kept in the saved instance state so
     * it survives recreation of the activity.
     */
    private String photoPath;

    /**
     * Tags loaded from the server. tagAdapter's selected position is used as an index into this
     * list when the post is submitted.
     */
    private List<com.taldavex.myapplication.models.bean.output.CommunityOutput.CommunityTagOutput.NoteTag> tagList;
    private SendTagAdapter tagAdapter;
    // 是否显示图片list
    private boolean imageListShown = false;
    // 按钮组状态  -1 初始状态 2 显示图片列表
    private int picState = -1;
    // 投票id
    private int voteId = 0;
    // 投票选项
    private ArrayList<String> voteChoices = new ArrayList<>();
    // 投票标题
    private String voteTitle = "";

    private boolean hasEdits = false;

    public BottomViewDialog.BottomClick bottomClickListener = new BottomViewDialog.BottomClick() {

        // Handles the choice made in the image-source dialog. A value of 1 starts the camera with
        // request code 1, and 2 opens the picker with request code 2. Any other value only
        // dismisses the dialog.
        @Override
        public void onBottomClick(int what) {
            bottomDialog.dismiss();
            switch (what) {
                case 1:
                    // 照相机拍照
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        Intent openCameraIntent = new Intent(
                                "android.media.action.IMAGE_CAPTURE");
                        File fileC = new File(Environment
                                .getExternalStorageDirectory() + "/credit/");
                        // mkdir creates only the /credit directory itself, directly under the
                        // external storage root.
                        if (!fileC.exists()) {
                            fileC.mkdir();
                        }
                        // The name comes from the current time, so each capture gets its own file.
                        // The path is stored before the camera starts because onActivityResult
                        // rebuilds the full path from it.
                        photoPath = "/credit/" + DateUtil.getCurrentTimeString() + ".jpg";
                        File file = new File(Environment
                                .getExternalStorageDirectory(), photoPath);
                        Uri uri = Uri.fromFile(file);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(openCameraIntent, 1);
                    } else {
                        ToastUtil.show2(context,
                                "没有存储卡，无法拍照，请求相册选择图片！");
                    }
                    break;
                case 2:
                    // 打开图片选择器
                    Intent intent = new Intent(context,
                            DirectoryActivity.class);
                    // The picker receives the current count and the cap of 9. Its result returns
                    // to case 2 with the chosen paths under "paths".
                    intent.putExtra("imageSize", imagePaths.size());
                    intent.putExtra("imageMaxCount", 9);
                    startActivityForResult(intent, 2);
                    break;
            }
        }
    };

    /**
     * 申请相机的授权回调。
     */
    private PermissionListener permissionListener = new PermissionListener() {
        // Handles the result of the camera request made with code 101. On success it records
        // analytics and toggles the image list, the same steps onPicClick takes when the
        // permission is already held.
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case 101: {
                    UACountUtil.trackButtonClick(ConstantUA.communityPostPicUa, context);
                    MobclickAgent.onEvent(context, ConstantUA.communityPostPicUa);
                    // 切换图片列表的显示
                    resetPicState();
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // If the user denied without choosing never-ask-again, the request is simply repeated.
            // Once the denial is permanent, the settings dialog below is shown instead. The two
            // checks test opposite results of hasAlwaysDeniedPermission, so at most one branch
            // runs.
            if (requestCode == 101 && !AndPermission.hasAlwaysDeniedPermission(SendTopicActivity.this, deniedPermissions)) requestCameraPermission();

            if (AndPermission.hasAlwaysDeniedPermission(SendTopicActivity.this, deniedPermissions)) {
                AlertDialogUtil.getInstance().showConfirmDialog(context, "",
                        "为了让信用管家更好地为您服务，请开启程序相关权限。",
                        "前往开启",
                        new AlertDialogInterface() {
                            @Override
                            public void onResult(Object object) {
                                // Opens this app's details page in the system settings, where the
                                // user can grant the permission by hand.
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        packageURI);
                                startActivity(intent);
                            }
                        });
            }
        }
    };

    @Override
    protected void initViews() {

        // 设置软件盘不盖住输入框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 获取上下文
        context = this;
        // The order below matters: both lists must exist before initUi hands imagePaths to
        // ImagesAdapter, and tagList and tagAdapter must exist before the loadTags callback fills
        // them.
        zxApplication = (ZXApplication) getApplicationContext();

        // 存放图片的path
        imagePaths = new ArrayList<>();
        // 回传并上传到服务器的path
        uploadedPaths = new ArrayList<>();
        // 初始化ui
        initUi();
        // 加载标签数据
        loadTags();
        setupListeners();
    }

    private void initUi() {
        tvTitle.setText("发帖");
        tvSend.setText("写好了");

        // 初始化图片选择器
        bottomDialog = new BottomViewDialog(this, R.style.MyDialog);
        Display display = getWindowManager().getDefaultDisplay();
        // The dialog window gets an x offset of minus half the screen width and a y offset of half
        // the screen height, and it spans the full display width. For example, a 1080x1920 screen
        // gives x = -540 and y = 960.
        WindowManager.LayoutParams lp = bottomDialog.getWindow().getAttributes();
        // 设置对话框的位置和宽度
        lp.x = -(ScreenUtil.getInstance(context).getWidth() / 2);
        lp.y = ScreenUtil.getInstance(context).getHeight() / 2;
        lp.width = display.getWidth();
        imagesAdapter = new ImagesAdapter(context, imagePaths, bottomClickListener, bottomDialog, lp);
        // Only refreshes the remaining-count text after the adapter removes an image. With 3
        // images left, the text reports 6 more.
        imagesAdapter.setDeleteListener(new ImagesAdapter.DeleteListener() {
            @Override
            public void onDelete() {
                picNumText.setText("还能添加" + (9 - imagesAdapter.getImages().size()) + "张图片");
            }
        });

        // 初始化标签选择列表
        tagList = new ArrayList<>();
        tagAdapter = new SendTagAdapter(context, tagList);
    }

    /**
     * 设置显示图片列表的状态
     */
    public void toggleImageList(boolean visible) {
        // Shows the strip when it is hidden or when picState is 1 or 2, and otherwise hides it.
        // Showing sets picState to 2 and attaches the adapter at once. 200 ms later it makes the
        // strip and the count text visible and gives the strip a horizontal layout manager. Hiding
        // keeps the selected picture icon unless no images were added.
        if (!imageListShown || picState == 1 || picState == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rv_imgs.setVisibility(View.VISIBLE);
                    picNumText.setVisibility(View.VISIBLE);
                    picNumText.setText("还能添加" + (9 - imagesAdapter.getImages().size()) + "张图片");
                    LinearLayoutManager manager1 = new LinearLayoutManager(context);
                    manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                    manager1.setAutoMeasureEnabled(true);
                    rv_imgs.setLayoutManager(manager1);
                }
            }, 200);

            picState = 2;
            rv_imgs.setAdapter(imagesAdapter);
            imgPic.setImageDrawable(getResources().getDrawable(R.drawable.ic_funline_pic_sel));
            imageListShown = true;
        } else {
            rv_imgs.setVisibility(View.GONE);

            picNumText.setVisibility(View.GONE);
            imageListShown = false;
            if (imagePaths.size() == 0)
                imgPic.setImageDrawable(getResources().getDrawable(R.drawable.ic_funline_pic_nor));
        }
    }

    /**
     * Sets picState to 2 when it was -1 or 1, and to -1 when it was 2, then calls toggleImageList.
     * Setting it to 2 always shows the list. After the switch to -1, a shown list is hidden. A
     * hidden list is shown again, and toggleImageList puts picState back to 2.
     */
    private void resetPicState() {
        if (picState == -1 || picState == 1) {
            picState = 2;
        } else {
            picState = -1;
        }

        toggleImageList(false);
    }

    /**
     * Requests the "bbs" tag list. On success it appends the tags to tagList and attaches the
     * adapter with a horizontal layout. On failure it toasts the server message. Until success
     * tagList is empty, so submitTopic's tag check rejects any selected position of 0 or more.
     */
    private void loadTags() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("type", "bbs");
        HttpUtil.getBaseLong(context, "https://api.forum.example/bsbbs-mobile/community/tag.json", paramsMap, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                CommunityTagOutput output = GsonUtil.fromJson(data.toString(), CommunityTagOutput.class);
                // Success is reported as a string and is compared with "true", not parsed as a
                // boolean.
                if ("true".equals(output.getResult().getSuccess())) {
                    tagList.addAll(output.getCommunityTypeVOList());
                    tagAdapter.setTags(tagList);
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    manager.setAutoMeasureEnabled(true);

                    rv_tags.setLayoutManager(manager);
                    rv_tags.setAdapter(tagAdapter);
                } else ToastUtil.show2(context, output.getResult().getMessage());
            }
        });
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        confirmExit();
    }

    @OnClick(R.id.img_community_send_topic_pic)
    public void onPicClick() {
        // The value checked here is the CAMERA permission.
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            // The first time the permission is missing, an explanation dialog runs before the
            // system request and stores isAllowCamera. Later clicks then go straight to
            // requestCameraPermission.
            if (!Utility.getPreferenceBoolean(context, "isAllowCamera")) {
                AlertDialogUtil.getInstance().showConfirmDialog(context, "",
                        "我们即将获取您的拍照权限，以便功能可以正常使用。", "知道了", new AlertDialogInterface() {
                            @Override
                            public void onResult(Object object) {
                                Utility.savePreferenceBoolean(context, "isAllowCamera", true);
                                requestCameraPermission();
                            }
                        });
                return;
            }
            requestCameraPermission();
        } else {
            UACountUtil.trackButtonClick(ConstantUA.communityPostPicUa, context);
            MobclickAgent.onEvent(context, ConstantUA.communityPostPicUa);
            // 切换图片列表的显示
            resetPicState();
        }
    }


    /**
     * 请求相机权限。
     */
    private void requestCameraPermission() {
        // 发起权限申请。
        AndPermission.with(this)
                .requestCode(101)
                .permission(new String[]{Manifest.permission.CAMERA})
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    // The request uses code 101, so its result reaches permissionListener. This
                    // rationale dialog runs when the system reports an earlier denial.
                    // BUTTON_NEGATIVE resumes the request through rationale.resume().
                    // BUTTON_POSITIVE leaves the request unresumed.
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AlertDialogUtil.getInstance().showTwoButtonDialog(context, "您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！", "取消", "继续", new AlertDialogInterface() {
                            @Override
                            public void onResult(Object object) {
                                switch ((int) object) {
                                    case DialogInterface.BUTTON_NEGATIVE: {
                                        rationale.resume();
                                        break;
                                    }
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        break;
                                    }
                                }
                            }
                        });
                    }
                })
                .start();
    }

    @OnClick(R.id.img_community_send_topic_vote)
    public void onVoteClick() {
        UACountUtil.trackButtonClick(ConstantUA.communityPostVoteUa, context);
        MobclickAgent.onEvent(context, ConstantUA.communityPostVoteUa);
        Intent intent = new Intent(context, VoteActivity.class);
        // Passes the current vote id, choices and title to the vote screen. Its result returns to
        // onActivityResult case 3.
        intent.putExtra("voteId", voteId);
        intent.putExtra("choosesList", voteChoices);
        intent.putExtra("title", voteTitle);
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.goNext)
    public void onSendClick() {
        UACountUtil.trackButtonClick(ConstantUA.communityPostDoneUa, context);
        MobclickAgent.onEvent(context, ConstantUA.communityPostDoneUa);

        submitTopic();
    }

    /**
     * resultCode is not checked, and each case decides from its own data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // photoPath already begins with "/", so the joined path contains a double slash,
                // which file paths accept.
                String path = Environment.getExternalStorageDirectory().getPath();
                path = path + "/" + photoPath;

                //检查图片大小是否有效
                File imgFile = new File(path);
                // A cancelled capture leaves the file empty or absent, and length() returns 0 for
                // a missing file. A size of 0 therefore adds nothing.
                long fileSize = imgFile.length();
                if (fileSize == 0)
                    return;
                else {
                    imagePaths.add(path);
                    imagesAdapter.setImages(imagePaths);
                    picNumText.setText("还能添加" + (9 - imagesAdapter.getImages().size()) + "张图片");
                }
                break;
            case 2:
                if (data != null) {
                    ArrayList<String> choosePaths = data.getStringArrayListExtra("paths");
                    imagePaths.addAll(choosePaths);
                    imagesAdapter.setImages(imagePaths);
                    picNumText.setText("还能添加" + (9 - imagesAdapter.getImages().size()) + "张图片");
                }
                break;
            case 3:
                if (data != null) {
                    // A voteId of 0 means no vote: choices stay empty and the plain icon returns.
                    // Clearing voteChoices first stops choices from piling up over repeated visits
                    // to the vote screen.
                    voteId = data.getIntExtra("voteId", 0);
                    // 预先清除列表
                    voteChoices.clear();
                    if (voteId == 0) {
                        imgVote.setImageDrawable(getResources().getDrawable(R.drawable.ic_funline_vote));
                    } else {
                        voteChoices.addAll(data.getStringArrayListExtra("choosesList"));
                        imgVote.setImageDrawable(getResources().getDrawable(R.drawable.ic_funline_vote_sel));
                    }
                    // The title is copied even when voteId is 0.
                    voteTitle = data.getStringExtra("title");
                }
                break;
        }
    }

    /**
     * 检查输入，上传图片后提交帖子
     */
    private void submitTopic() {
        // Checks the title, then the body, then the tag. The first failure toasts a message and
        // stops.
        if (TextUtils.isEmpty(etSendTitle.getText().toString())) {
            ToastUtil.show2(context, "请输入帖子标题！");
            return;
        } else if (TextUtils.isEmpty(etDesc.getText().toString())) {
            ToastUtil.show2(context, "请输入帖子内容！");
            return;
        }
        // The selected position must be a valid index into tagList. For example, with 5 tags a
        // position of 5 or more is rejected.
        if (tagAdapter.getSelectedPosition() >= tagList.size()) {
            ToastUtil.show2(context, "请选择帖子标签！");
            return;
        }

        if (imagePaths.size() > 0) {

            // When images exist, they are uploaded first and toSave starts only in the upload
            // callback, so the post carries the uploaded paths.
            CommonUtil.uploadImages(context, imagePaths, new CommunityFileUpdateInterface() {
                @Override
                public void onFilesUpdated(List<String> paths) {
                    // The list is cleared before the new paths are added, so a second send after a
                    // failed one does not repeat paths.
                    uploadedPaths.clear();
                    uploadedPaths.addAll(paths);

                    // toSave's constructor reads the EditTexts and shows a LoadingView, so it is
                    // started through runOnUiThread rather than directly on the callback's thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AjaxParams ajaxParams = new AjaxParams();
                            new toSave(ajaxParams).execute();
                        }
                    });
                }
            });
        } else {
            // Without images, no upload is made and toSave starts at once.
            AjaxParams ajaxParams = new AjaxParams();
            new toSave(ajaxParams).execute();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back uses the same confirmation as the toolbar back button. Returning true stops the
        // default back handling, so the activity closes only through finish in confirmExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        // The screen closes silently only when the title and body are empty, hasEdits is false, no
        // images were added and voteId is 0 or less. Any content brings up a dialog instead.
        if (TextUtils.isEmpty(etSendTitle.getText().toString()) && TextUtils.isEmpty(etDesc.getText().toString())
                && !hasEdits && imagePaths.size() == 0 && voteId <= 0) {
            finish();
            return;
        }

        // 已有填写的内容，询问用户是否放弃编辑
        AlertDialogUtil.getInstance().showDeprecatedDoubleDialog(context, "提示", "确定放弃当前填写的内容？", new AlertDialogDoubleInterface() {
            // The positive button discards the content and finishes. The negative button does
            // nothing, so the form stays open.
            @Override
            public void onPositive(Object o) {
                finish();
            }

            @Override
            public void onNegative(Object o) {

            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On a press, picState -1 hides the strip and 1 leaves it as it is. For 2, resetPicState
        // switches picState to -1, which hides the strip if it is shown.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (picState) {
                case -1:
                    rv_imgs.setVisibility(View.GONE);
                    imageListShown = false;
                    break;
                case 1:
                    break;
                case 2:
                    resetPicState();
                    break;
            }
        }

        // Returning false lets the touched view go on handling the event.
        return false;
    }

    private void setupListeners() {
    }

    /**
     * The constructor runs on the main thread: it captures the title and body and shows the
     * loading view. doInBackground only fills params. The network request is made in
     * onPostExecute, after the loader is dismissed.
     */
    private class toSave extends AsyncTask<Void, Void, Void> {

        private AjaxParams params;
        private String title;
        private String content;
        private LoadingView loadingView = new LoadingView(context);

        public toSave(AjaxParams params) {
            this.params = params;
            title = etSendTitle.getText().toString();
            content = etDesc.getText().toString();
            loadingView.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // 组装请求参数。
            String picture = "";
            // Joins the uploaded paths with commas. ["a","b","c"] gives "a,b,c". With no paths,
            // picture stays empty and the parameter is left out.
            for (int i = 0; i < uploadedPaths.size(); i++) {
                if (i == 0) picture = uploadedPaths.get(i);
                else picture += ("," + uploadedPaths.get(i));
            }

            if(!TextUtils.isEmpty(picture)) params.put("picture", picture);
            params.put("title", title);
            params.put("content", content);
            params.put("userId", Utility.getAccount(context).getUserId());
            // submitTopic has checked that the selected position is inside tagList.
            params.put("communityTypeId", tagList.get(tagAdapter.getSelectedPosition()).getId() + "");
            // When no vote is attached, 0 is sent.
            params.put("voteId", voteId + "");

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingView.dismiss();
            // 开始发送请求。
            HttpUtil.uploadFileSimple(context, "https://api.forum.example/bsbbs-mobile/invitation/sendBbs.json", params, false, new UpdateDataInterface() {
                @Override
                public void onDataUpdated(Object data) {
                    BaseOutput output = GsonUtil.fromJson(data.toString(), BaseOutput.class);
                    // The screen finishes only on success, but the server message is toasted in
                    // both cases, so a failure leaves the form in place for another try.
                    if ("true".equals(output.getResult().getSuccess())) {
                        finish();
                    }
                    ToastUtil.show2(context, output.getResult().getMessage());
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_topic;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path so case 1 can still find the photo if the activity is
        // recreated while the camera is open.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera path saved in onSaveInstanceState.
        photoPath = savedInstanceState.getString("photoPath");
    }

}
