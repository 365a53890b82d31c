/*
 * Lets the user write a post with a title, a body and picked images, then uploads everything in
 * one multipart POST. initViews wires the listeners and creates the path lists. The image button
 * opens a bottom dialog that starts either the camera (request 1) or a directory picker (request
 * 2), and onActivityResult appends the returned paths to pathList and rebuilds the grid adapter.
 * Submitting validates the fields, compresses each image into savedPathList and posts. A response
 * code of 0 sets submitSuccess, so closeWithResult hands result 11 back to the caller.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.FileUploadUtil;
import com.taldavex.myapplication.utils.ScreenUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.HelpTopicImageBean;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.PictureViewFra;
import com.taldavex.myapplication.views.activities.chat.uploadimage.DirectoryActivity;
import com.taldavex.myapplication.views.activities.chat.uploadimage.SubmitedImagesAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.view.BottomViewDialog;
import com.taldavex.myapplication.views.view.BottomViewDialog.BottomClick;
import com.taldavex.myapplication.views.view.NoScrollGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitActivity extends BaseMainFActivity implements
        View.OnClickListener {

    private String title; // 标题
    private String content; // 内容
    private ZXApplication app;
    BottomViewDialog bottomViewDialog;
    /**
     * Path of the pending camera photo relative to external storage; it is set before the camera
     * starts and read back when request 1 returns.
     */
    String photoPath;
    /**
     * Original image paths in display order; the grid adapter, the picture viewer and
     * submitArticle all read this same list.
     */
    List<String> pathList;
    /**
     * submitArticle reads savedPathList.get(i) right after compressing image i, so it relies on
     * that call leaving the compressed path at index i.
     */
    private List<String> savedPathList;
    private SubmitedImagesAdapter adapter;
    TextView backTextView;
    TextView centerTextView;
    TextView nextTextView;
    NoScrollGridView gridView;
    ImageView imageView;
    TextView submitTextView;
    EditText titleEditText;
    EditText contentEditText;

    /**
     * Keeps the order of pathList, so a grid position passed to the viewer indexes the same image.
     */
    private List<HelpTopicImageBean> convertToImageBeans(List<String> pathList) {
        List<HelpTopicImageBean> list = new ArrayList<HelpTopicImageBean>();
        for (int i = 0; i < pathList.size(); i++) {
            list.add(new HelpTopicImageBean(pathList.get(i)));
        }
        return list;
    }

    /**
     * Becomes true only on a code-0 server response; closeWithResult reads it to decide whether to
     * set a result.
     */
    boolean submitSuccess = false;


    /**
     * Without a success, finish runs with no setResult call, so the caller receives the default
     * canceled result. overridePendingTransition comes after finish so that it applies to this
     * exit.
     */
    final void closeWithResult() {
        if (submitSuccess) {
            Intent intent = new Intent(SubmitActivity.this,
                    PostListActivity.class).setAction("发帖成功！");
            setResult(11, intent);
        }
        finish();
        overridePendingTransition(R.anim.move_from_right,
                R.anim.move_to_right);
    }

    /**
     * Builds keys image0..imageN-1 plus fileCount; two paths give image0, image1 and fileCount
     * "2". If compressing image k throws FileNotFoundException, the loop stops and the post still
     * goes out with the first k images and fileCount k.
     */
    private void submitArticle() {
        AjaxParams ajaxParams = new AjaxParams();
        Bitmap newbitmap = null;
        int fileCount = 0;
        try {
            for (int i = 0; i < pathList.size(); i++) {
                // 压缩图片，压缩后的路径存入savedPathList
                FileUploadUtil.saveCompressedImage(pathList.get(i), i, null, savedPathList);
                // The uploaded file is the compressed copy, not the original path.
                File file = new File(savedPathList.get(i));
                Log.d("SubmitActivity", "==pathList===" + pathList.get(i));
                Log.d("SubmitActivity", "==savedPathList===" + savedPathList.get(i));
                Log.d("SubmitActivity", "==文件==" + i + "==" + file.length());
                ajaxParams.put("image" + i, file);
                fileCount++;
            }
            if (newbitmap != null) {
                newbitmap.recycle();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Sent as text so the server knows how many imageN keys to read.
        ajaxParams.put("fileCount", fileCount + "");
        ajaxParams.put("e.title", title);
        ajaxParams.put("e.content", content);
        // Relies on app having been set in initViews.
        ajaxParams.put("e.userId", Utility.getUser(app).getUserId()); // 用户id
        ajaxParams.put("e.nickName", "");
        HttpUtil.post(SubmitActivity.this, "/zxbbs/postArticle!postArticle.action",
                ajaxParams, true, new UpdateDataInterface() {

                    @Override
                    public void onDataUpdated(Object json) {
                        try {
                            // The response must carry an integer code and a string msg; if either
                            // is missing, the JSONException is only printed and the screen stays
                            // as it is.
                            JSONObject jsonObject = new JSONObject(json
                                    .toString());
                            Log.d("SubmitActivity", "===" + jsonObject);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // The inputs and pathList are cleared before closing, with
                            // submitSuccess already true so the result is set.
                            if (code == 0) {
                                submitSuccess = true;
                                titleEditText.setText("");
                                contentEditText.setText("");
                                pathList.clear();
                                closeWithResult();
                            } else {
                                // On any non-zero code the server's own msg is shown and the form
                                // is kept.
                                ToastUtil.showToast(SubmitActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private BottomClick bottomClickListener = new BottomClick() {

        // The dialog is dismissed first; item 1 starts the camera and item 2 the picker, and their
        // request codes match the cases in onActivityResult.
        @Override
        public void onBottomClick(int item) {
            bottomViewDialog.dismiss();
            switch (item) {
                case 1:// 拍照
                    // The camera is only launched when external storage is mounted, because the
                    // photo is written there.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        File dir = new File(
                                Environment.getExternalStorageDirectory()
                                        + "/credit/");
                        // mkdir creates a single level, which is enough because the storage root
                        // already exists.
                        if (!dir.exists()) {
                            dir.mkdir();
                        }
                        // Stored relative so onActivityResult can prepend the storage root, e.g.
                        // "/storage/emulated/0" + "/credit/<timestamp>.jpg".
                        photoPath = "/credit/" + DateUtil.getTimeStamp() + ".jpg";
                        Log.d("SubmitActivity", "拍照图片保存路劲" + photoPath);
                        // 根据文件地址创建文件
                        File file = new File(
                                Environment.getExternalStorageDirectory(),
                                photoPath);// 形参为路径+图片的名称加上时间戳
                        // 把文件地址转换成URI地址
                        Uri uri = Uri.fromFile(file);
                        // With EXTRA_OUTPUT the camera writes to this file, so case 1 builds the
                        // path from photoPath rather than from the result Intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtil.showToast(SubmitActivity.this,
                                "没有存储卡，无法拍照，请求相册选择图片！");
                    }
                    break;
                case 2:// 相册
                    Intent intent = new Intent(SubmitActivity.this, DirectoryActivity.class);
                    // Passes the number of images already held to the picker.
                    intent.putExtra("imageSize", pathList.size());
                    startActivityForResult(intent, 2);
                    break;
            }
        }
    };

    /**
     * A new dialog is built on every call and is stretched to the full display width.
     */
    private void showBottomDialog() {
        bottomViewDialog = new BottomViewDialog(this, R.style.MMTheme_DataSheet);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = bottomViewDialog.getWindow()
                .getAttributes();
        // The offsets come from the screen size: a 1080x1920 screen gives x = -540 and y = 960.
        p.x = -(ScreenUtil.getInstance(this).getScreenWidth() / 2);
        p.y = ScreenUtil.getInstance(this).getScreenHeight() / 2;
        p.width = display.getWidth();
        bottomViewDialog.setBottomClick(bottomClickListener);
        bottomViewDialog.getWindow().setAttributes(p);
        bottomViewDialog.setCanceledOnTouchOutside(true);
        bottomViewDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post;
    }

    @Override
    protected void initViews() {
        centerTextView.setText("发问");
        nextTextView.setText("提交");
        app = (ZXApplication) getApplication();
        // Both lists are created here; onClick and submitArticle dereference them without null
        // checks.
        pathList = new ArrayList<>();
        savedPathList = new ArrayList<>();
        imageView.setOnClickListener(this);
        backTextView.setOnClickListener(this);
        nextTextView.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SubmitActivity.this, PictureViewFra.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("helpTopicImage", (Serializable) convertToImageBeans(pathList));
                bundle.putSerializable("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("SubmitActivity", "onActivityResult");

        switch (requestCode) {
            case 1:
                // A canceled capture leaves pathList unchanged.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // Rebuilds the absolute path from the same storage root used when the file was
                // created.
                pathList.add(Environment.getExternalStorageDirectory()
                        .getPath() + photoPath);
                // The adapter is recreated over the same list reference so the grid shows the new
                // entry.
                adapter = new SubmitedImagesAdapter(this, R.layout.item_helptopic_published, pathList);
                gridView.setAdapter(adapter);
                break;
            case 2:
                // Picker results are only applied when an Intent came back; the returned paths are
                // appended after any existing ones.
                if (data != null) {
                    if (pathList == null) {
                        pathList = new ArrayList<String>();
                    }
                    pathList.addAll(data
                            .getStringArrayListExtra("paths"));
                    adapter = new SubmitedImagesAdapter(this, R.layout.item_helptopic_published, pathList);
                    gridView.setAdapter(adapter);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.upload_camera:
                // 点击弹出上传图片的dialog
                if (pathList.size() < 6) {
                    showBottomDialog();
                } else {
                    ToastUtil.showToast(this, "照片上传数量已达上限，不可继续上传!");
                }
                break;
            case R.id.submitArticle:
                // Checks run in order: empty title, title over 60 chars, empty content. A 61-char
                // title is rejected even when the content is empty, and length counts UTF-16
                // units.
                title = titleEditText.getText().toString().trim();
                content = contentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showToast(this, "请输入标题");
                } else if (title.length() > 60) {
                    ToastUtil.showToast(this, "标题不能超过60个字");
                } else if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, "请输入内容");
                } else {
                    // 提交文章
                    submitArticle();
                }
                break;
            case R.id.next:
                // 提交文章
                title = titleEditText.getText().toString().trim();
                content = contentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showToast(this, "请输入标题");
                } else if (title.length() > 60) {
                    ToastUtil.showToast(this, "标题不能超过60个字");
                } else if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, "请输入内容");
                } else {
                    // 提交文章
                    submitArticle();
                }
                break;
            case R.id.back:
                // After a successful submit the screen has already closed, so a back press here
                // normally sets no result.
                closeWithResult();
                break;
            default:
                break;
        }
    }
}
