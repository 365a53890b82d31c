/*
 * Lets the user write a post with a title, content, a category and up to six images, then uploads
 * it and returns to the caller. initViews loads the category list from the intent extras, drops
 * closed categories and wires the click handlers. The add-image button goes through the camera
 * permission flow to a bottom dialog that starts either the camera or a directory picker, and
 * onActivityResult appends the returned paths to imagePaths, which backs the thumbnail grid. On
 * submit, the validated text and copies of the images are posted as a multipart request, and a
 * success response lets finishWithResult pass the server's message back.
 */
package com.taldavex.myapplication.views.activities.community;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.CommunityGrid;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.FileUploadUtil;
import com.taldavex.myapplication.utils.ScreenUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.HelpTopicImageBean;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.PictureViewFra;
import com.taldavex.myapplication.views.activities.chat.uploadimage.DirectoryActivity;
import com.taldavex.myapplication.views.activities.chat.uploadimage.SubmitedImagesAdapter;
import com.taldavex.myapplication.views.activities.community.Adapter.CommunityTopGridViewAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.view.BottomViewDialog;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提问题的编辑界面
 */
public class SubmitActivity extends BaseMainFActivity implements View.OnClickListener {

    /**
     * Assigned by the generated injector from the layout ids; these are null before injection and
     * after its reset.
     */
    @InjectView(R.id.back)
    TextView backTextView;
    @InjectView(R.id.center)
    TextView centerTextView;
    @InjectView(R.id.goNext)
    TextView nextTextView;
    @InjectView(R.id.post_content)
    EditText contentEditText;
    @InjectView(R.id.grid_view)
    NoScrollGridView gridView;
    @InjectView(R.id.gv_ask_submit)
    NoScrollGridView gvAsk;
    @InjectView(R.id.post_add_img)
    ImageView imageView;
    @InjectView(R.id.post_submit)
    TextView submitTextView;
    @InjectView(R.id.post_title)
    EditText titleEditText;

    private Context context;

    /**
     * Local paths of the chosen images in display order. Index i becomes the form field "image" +
     * i when posting, and the grid position of a thumbnail equals its index here.
     */
    private List<String> imagePaths;
    /**
     * Paths of the copies made by FileUploadUtil, rebuilt on each submit and read by the same
     * index as imagePaths.
     */
    private List<String> savedPaths;
    private BottomViewDialog bottomDialog;
    private SubmitedImagesAdapter imagesAdapter;
    private ZXApplication app;
    /**
     * Set to true only when the server answers with code 0; finishWithResult sets an activity
     * result only in that case.
     */
    private boolean submitted = false;
    /**
     * Photo path relative to the external storage root, chosen before launching the camera. It is
     * saved and restored with the instance state so it survives recreation of the activity while
     * the camera is open.
     */
    private String photoPath;

    private String title;
    private String content;



    private CommunityTopGridViewAdapter topGridAdapter;
    /**
     * Holds the msg of a successful response; it is passed back as the action of the result
     * intent.
     */
    private String resultAction = "";
    private List<CommunityGrid> topGridList = new ArrayList<>();
    /**
     * Stays -1 until initViews copies the intent's type into it, and a category tap replaces it
     * with that category's id. While it is -1, submitPost sends no typeId.
     */
    private int typeId = -1;
    private int type;
    /**
     * Positions of recent taps on the category grid. It holds at most one entry between taps,
     * because the list is cleared once it reaches two.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * Result of the last tap, handed to the adapter to mark or unmark the tapped category.
     */
    private boolean hasSelection;

    @Override
    protected int getLayoutId() {
        return R.layout.post_activity_submit;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photoPath");
    }

    @Override
    protected void initViews() {
        centerTextView.setText("提问");
        app = (ZXApplication) getApplication();
        context = this;
        Bundle bundle = getIntent().getExtras();
        // The extras must carry topGridList as a serializable list. filterOpenGrid later removes
        // entries from this same list in place.
        topGridList = (List<CommunityGrid>) bundle.getSerializable("topGridList");

        type = bundle.getInt("type");

        //默认的类型
        typeId = type;
        // The adapter starts with no grids; filterOpenGrid supplies them, so that call must come
        // after this one.
        topGridAdapter = new CommunityTopGridViewAdapter(context, 1, type);
        gvAsk.setAdapter(topGridAdapter);



        filterOpenGrid();

        imagePaths = new ArrayList<>();
        savedPaths = new ArrayList<>();
        imageView.setOnClickListener(this);
        backTextView.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the image viewer on all chosen images, starting at the tapped position.
                Intent intent = new Intent(SubmitActivity.this, PictureViewFra.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("helpTopicImage", (Serializable) toHelpTopicImages(imagePaths));
                bundle.putSerializable("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        gvAsk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are paired. A first tap at position 3 leaves one entry, so hasSelection is
                // true. A second tap at 3 gives two equal entries, so hasSelection becomes false
                // and the list is cleared; a second tap at 5 instead gives true. typeId then takes
                // the tapped category's id in either case.
                selectedPositions.add(position);
                if (selectedPositions.size() == 2) {
                    hasSelection = selectedPositions.get(0) != selectedPositions.get(1);
                    selectedPositions.clear();
                } else {
                    hasSelection = true;
                }
                topGridAdapter.setSelection(hasSelection, position, false);
                topGridAdapter.notifyDataSetChanged();
                typeId = topGridAdapter.getGrid(position).getId();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finishWithResult();
                break;

            case R.id.post_add_img:
                // Six images is the cap per post. Once it is reached, neither the camera nor the
                // picker can be opened.
                if(imagePaths.size() >= 6){
                    ToastUtil.show2(this, "照片上传数量已达上限，不可继续上传!");
                }else{
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED) {
                        // The explanation dialog shows only until the user confirms it once. After
                        // that, the isAllowCamera preference sends later taps straight to the
                        // permission request.
                        if (!Utility.getPreferenceBoolean(context,"isAllowCamera")){
                            AlertDialogUtil.getInstance().showConfirmDialog(context,"","我们即将获取您的拍照权限，以便功能可以正常使用。","知道了", new AlertDialogInterface() {
                                @Override
                                public void onResult(Object isConfirm) {
                                    Utility.savePreferenceBoolean(context,"isAllowCamera",true);
                                    requestCameraPermission();

                                }
                            });
                        }else {
                            requestCameraPermission();
                        }
                    }else {
                        showBottomDialog();
                    }
                }
                break;
            case R.id.post_submit:
                // Both texts are trimmed, so whitespace-only input counts as empty. The checks run
                // in order (empty title, title over 60 characters, empty content), and the first
                // one that fails supplies the toast.
                title = titleEditText.getText().toString().trim();
                content = contentEditText.getText().toString().trim();
                String msg;
                if (TextUtils.isEmpty(title)) {
                    msg = "请输入标题";
                } else if(title.length() > 60){
                    msg = "标题不能超过60个字";
                } else if (TextUtils.isEmpty(content)) {
                    msg = "请输入内容";
                }else {
                    // Stays disabled until the response callback, or a failed image preparation,
                    // re-enables it. The break skips the toast below.
                    submitTextView.setEnabled(false);
                    submitPost();
                    break;
                }
                ToastUtil.show2(this, msg);
                break;
        }
    }

    /**
     * Requests the camera with code 101, which permissionListener matches. If the user denied it
     * before, the rationale dialog appears: answer -2 resumes the request, and any other answer
     * leaves it unresumed.
     */
    private void requestCameraPermission() {
        AndPermission.with(this)
                .requestCode(101)
                .permission(new String[]{Manifest.permission.CAMERA})
                .callback(permissionListener)
                .rationale(new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                AlertDialogUtil.getInstance().showTwoButtonDialog(context, "您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！", "取消", "继续", new AlertDialogInterface() {
                    @Override
                    public void onResult(Object isConfirm) {
                        switch (((int)isConfirm)){
                            case -1:
                                break;
                            case -2:
                                rationale.resume();
                                break;
                            default:
                                break;
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Receives the outcome of requestCameraPermission. A grant for code 101 opens the camera/album
     * dialog; other codes are ignored.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            switch (requestCode){
                case 101:
                    showBottomDialog();
                    break;
                default:
                    break;
            }


        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // A denied camera request is issued again straight away, unless the denial is a lasting one.
            if(requestCode == 101 && !AndPermission.hasAlwaysDeniedPermission(SubmitActivity.this, deniedPermissions)){
                requestCameraPermission();
            }
            // Runs independently of the check above. A lasting denial opens a dialog that leads to
            // this app's page in the system settings.
            if (AndPermission.hasAlwaysDeniedPermission(SubmitActivity.this, deniedPermissions)) {
                AlertDialogUtil.getInstance().showConfirmDialog(context, "", "为了让信用管家更好地为您服务，请开启程序相关权限。", "前往开启", new AlertDialogInterface() {
                    @Override
                    public void onResult(Object isConfirm) {
                        Uri uri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        startActivity(intent);

                    }
                });
            }
        }


    };
    /**
     * 将后台获取到的不可选中的圈子剔除
     */
    private void filterOpenGrid() {
        // remove(i--) steps the index back so the element shifted into slot i is also checked. For
        // example, with notOpen flags 1, 1, 0: index 0 is removed twice over, the item flagged 0
        // reaches slot 0 and is kept, and the loop ends with one grid.
        for(int i = 0; i < topGridList.size(); i++){
            if(topGridList.get(i).getNotOpen() == 1){
                topGridList.remove(i--);
            }
        }
        topGridAdapter.setGrids(topGridList);

    }

    /**
     * Result code 11, with the server message as the intent action, is set only after a successful
     * post. Leaving through back before that finishes with no result set here. The slide-out
     * animation is applied after finish.
     */
    private void finishWithResult() {
        if(submitted){
            setResult(11, new Intent(this, newCommunityActivity.class).setAction(resultAction));
        }
        this.finish();
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
    }


    /**
     * Builds the multipart parameters: one file per image, then the text, user and category
     * fields. It hands them to HttpUtil.uploadFile, whose callback handles the response.
     */
    private void submitPost() {
        AjaxParams params = new AjaxParams();
        try{
            // savedPaths is cleared each time so that entry i again matches image i. Because
            // savedPaths.get(i) is read right after each saveUploadFile call, every call must
            // append exactly one path.
            savedPaths.clear();
            for (int i = 0; i < imagePaths.size(); i++) {
                FileUploadUtil.saveUploadFile(imagePaths.get(i), i, null, savedPaths);
                File file = new File(savedPaths.get(i));
                Log.d("SubmitActivity", "==pathList===" + imagePaths.get(i));
                Log.d("SubmitActivity", "==savedPathList===" + savedPaths.get(i));
                Log.d("SubmitActivity", "==文件==" + i + "==" + file.length());
                params.put("image" + i, file);
            }
        }catch (FileNotFoundException e){
            e.printStackTrace();
            ToastUtil.show2(SubmitActivity.this, "图片读取失败，请重新选择图片");
            submitTextView.setEnabled(true);
            return;
        }
        // fileCount equals the number of image fields added above, named image0 up to image(n-1);
        // with no images it is "0".
        params.put("fileCount", "" + imagePaths.size());
        params.put("e.title", title);
        params.put("e.content", content);
        params.put("e.userId", Utility.getAccount(context).getUserId());
        params.put("e.nickName", Utility.getAccount(context).getNickname());
        if (typeId != -1) {
            params.put("typeId", String.valueOf(typeId));
        }
        // A response with code 0 clears the form and images and finishes with a result. Any other
        // code shows the server's msg, and an unparsable body shows a generic toast. The button is
        // re-enabled in all three cases.
        HttpUtil.uploadFile(SubmitActivity.this, "/zxbbs/postArticle.action", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                try {
                    JSONObject object = new JSONObject(data.toString());
                    Log.d("SubmitActivity", "===" + object);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (code == 0) {
                        // 提交成功
                        submitted = true;
                        resultAction = msg;
                        titleEditText.setText("");
                        contentEditText.setText("");
                        imagePaths.clear();
                        finishWithResult();
                    } else {
                        ToastUtil.show2(SubmitActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show2(SubmitActivity.this, "服务器返回异常，请稍后查看发帖结果");
                }
                submitTextView.setEnabled(true);
            }
        });
    }

    /**
     底部弹出拍照、相册、取消的选择框
     */
    private void showBottomDialog() {
        // The dialog's window is moved left by half the screen width and down by half its height
        // from its default position, and given the full display width.
        bottomDialog = new BottomViewDialog(this, R.style.MyDialog);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = bottomDialog.getWindow().getAttributes();
        layoutParams.x = -(ScreenUtil.getInstance(this).getWidth() / 2);
        layoutParams.y = ScreenUtil.getInstance(this).getHeight() / 2;
        layoutParams.width = display.getWidth();
        bottomDialog.setBottomClick(bottomClickListener);
        bottomDialog.getWindow().setAttributes(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
    }
    private BottomViewDialog.BottomClick bottomClickListener = new BottomViewDialog.BottomClick() {
        @Override
        public void onBottomClick(int bottomType) {
            bottomDialog.dismiss();
            switch (bottomType) {
                case 1:
                    //调用拍照的方法
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Intent it1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//设置相机的拍照功能
                        // The credit folder under the external storage root is created if absent;
                        // mkdir creates only that one level. photoPath stays relative to the root
                        // and is named from DateUtil.getCurrentTime().
                        File sdcardPath = new File(Environment.getExternalStorageDirectory() + "/credit/");
                        if (!sdcardPath.exists()) {
                            sdcardPath.mkdir();
                        }
                        photoPath = "/credit/" + DateUtil.getCurrentTime() + ".jpg";
                        Log.d("SubmitActivity", "拍照图片保存路劲" + photoPath);
                        it1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoPath)));
                        // Request code 1 is matched in onActivityResult, which rebuilds the
                        // absolute path from photoPath.
                        startActivityForResult(it1, 1);
                    } else {
                        ToastUtil.show2(SubmitActivity.this, "没有存储卡，无法拍照，请求相册选择图片！");
                    }
                    break;
                case 2:
                    Intent photos = new Intent(SubmitActivity.this, DirectoryActivity.class);
                    // The picker receives the current image count under imageSize and is started
                    // with request code 2.
                    photos.putExtra("imageSize", imagePaths.size());
                    startActivityForResult(photos, 2);
                    break;
                case 3:
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("SubmitActivity", "onActivityResult");

        // A resultCode of 0 is Activity.RESULT_CANCELED, so a cancelled camera or picker adds
        // nothing.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {//首先匹配requestCode
            case 1:
                // The absolute path is the storage root plus the relative photoPath set before the
                // camera started. The adapter is rebuilt over the same list each time, so the grid
                // shows every image so far.
                imagePaths.add(Environment.getExternalStorageDirectory().getPath() + photoPath);
                imagesAdapter = new SubmitedImagesAdapter(this, R.layout.item_gv_submited_post_images, imagePaths);

                gridView.setAdapter(imagesAdapter);
                break;
            case 2:
                if (null != data) {
                    if (imagePaths == null) {
                        imagePaths = new ArrayList<>();
                    }
                    // The picker must return its selection as a string list extra named paths;
                    // these are appended after the existing images.
                    imagePaths.addAll(data.getStringArrayListExtra("paths"));

                    imagesAdapter = new SubmitedImagesAdapter(this, R.layout.item_gv_submited_post_images, imagePaths);

                    gridView.setAdapter(imagesAdapter);
                }

                break;
        }

    }

    /**
     * Wraps each path in a HelpTopicImageBean in the same order, so the viewer's start position
     * matches the tapped grid position.
     */
    private List<HelpTopicImageBean> toHelpTopicImages(List<String> pathList) {
        List<HelpTopicImageBean> helpTopicImagesList = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            helpTopicImagesList.add(new HelpTopicImageBean(pathList.get(i)));
        }
        return helpTopicImagesList;
    }


}
