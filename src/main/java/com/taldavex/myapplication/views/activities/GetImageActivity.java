/*
 * Photo picker that shows device images in a three-column grid, lets the user select several or
 * take a new photo, and returns the chosen paths to the caller. initData reads already-selected
 * paths from the intent, shows progress and scans MediaStore on a pool thread. loadImages posts
 * the path list to imageHandler, which builds the adapter on the main thread and wires the
 * selection and camera listeners. The camera is reached through a permission request, and a
 * captured photo is added to the adapter in onActivityResult. Tapping the menu maps the adapter's
 * selected positions back to imagePaths, offset by one, and finishes with RESULT_OK.
 */
package com.taldavex.myapplication.views.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ThreadPoolProxyFactory;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.adapter.GetImageAdapter;
import com.taldavex.myapplication.views.view.GridDividerItemDecoration;
import com.soundcloud.android.crop.Crop;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.uamodule.util.UACountUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetImageActivity extends BaseFragmentActivity {

  @InjectView(R.id.toolbar)
  Toolbar mToolbar;
  @InjectView(R.id.text_title)
  TextView titleText;
  @InjectView(R.id.text_menu)
  TextView menuText;
  @InjectView(R.id.imagelistview)
  RecyclerView mRecyclerView;
  GetImageAdapter adapter;

  private String photoPath;
  ZXApplication app;
  /**
   * Replaced by imageHandler with the scan result; adapter positions are one greater than indexes
   * into this list.
   */
  List<String> imagePaths = new ArrayList();
  ArrayList<String> selectedPaths = new ArrayList<>();

  /**
   * The handler is created with the activity on the main thread, so handleMessage runs there and
   * can touch views after the background scan.
   */
  @SuppressLint({"HandlerLeak"})
  Handler imageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // msg.obj is always a List from loadImages, even an empty one, so the adapter is built and
      // progress dismissed even when no images were found.
      final List<String> paths = (List) msg.obj;
      GetImageActivity.this.imagePaths = paths;
      GetImageActivity.this.adapter = new GetImageAdapter(paths, GetImageActivity.this);
      GetImageActivity.this.adapter.setSelectedPaths(GetImageActivity.this.selectedPaths);
      GetImageActivity.this.mRecyclerView.setAdapter(GetImageActivity.this.adapter);
      GetImageActivity.this.app.dismissProgess();
      GetImageActivity.this.adapter.setSelectPicListener(new GetImageAdapter.SelectPicListener() {
        @Override
        public void onSelectionChanged(List<Integer> selectedPositions) {
          String str;
          // With 3 selected the menu reads "确定（3)"; with none it is cleared.
          if (selectedPositions.size() != 0) {
            str = "确定（" + selectedPositions.size() + ")";
          } else {
            str = "";
          }
          GetImageActivity.this.menuText.setText(str);
        }
      });
      GetImageActivity.this.adapter.setOpenCameraListener(new GetImageAdapter.OpenCameraListener() {
        @Override
        public void onOpenCamera() {
          GetImageActivity.this.requestCameraPermission();
        }
      });
    }
  };
  /**
   * Both callbacks act on request code 101, the code that requestCameraPermission uses.
   */
  private PermissionListener permissionListener = new PermissionListener() {
    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
      if (requestCode == 101) {
        GetImageActivity.this.openCamera();
      }
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
      // The two checks are independent: a plain denial requests again, while a permanent denial
      // shows a dialog that opens this app's settings page.
      if (requestCode == 101 && !AndPermission.hasAlwaysDeniedPermission(GetImageActivity.this, deniedPermissions)) {
        GetImageActivity.this.requestCameraPermission();
      }
      if (AndPermission.hasAlwaysDeniedPermission(GetImageActivity.this, deniedPermissions)) {
        AlertDialogUtil.getInstance().showConfirmDialog(GetImageActivity.this, "", "为了让信用管家更好地为您服务，请开启程序相关权限。", "前往开启", new AlertDialogInterface() {
          @Override
          public void onResult(Object result) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + GetImageActivity.this.getPackageName()));
            GetImageActivity.this.startActivity(intent);
          }
        });
      }
    }
  };

  @Override
  public void initData() {
    this.app = (ZXApplication) getApplication();
    // The caller must supply the "selectlist" extra, because its size is read below.
    this.selectedPaths = getIntent().getStringArrayListExtra("selectlist");
    this.app.showProgess(-1, true, this);
    // MediaStore is scanned off the main thread; the result comes back through imageHandler.
    ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        GetImageActivity.this.loadImages(GetImageActivity.this);
      }
    });
    // The count label is set from the preselected paths before the scan finishes, so it shows
    // right away.
    if (this.selectedPaths.size() != 0) {
      this.menuText.setText("确定（" + this.selectedPaths.size() + ")");
    }
  }

  @Override
  public void setListeners() {
    this.menuText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // This relies on the adapter built by imageHandler; selected position 1 maps to imagePaths
        // index 0.
        List<Integer> selectedPositions = GetImageActivity.this.adapter.getSelectedPositions();
        ArrayList<String> pathList = new ArrayList<>();
        for (Integer position : selectedPositions) {
          pathList.add(GetImageActivity.this.imagePaths.get(position - 1));
        }
        UACountUtil.trackEvent("1080162220100", "", "确认添加配图(10)");
        Intent intent = new Intent();
        intent.putStringArrayListExtra("imagePath", pathList);
        GetImageActivity.this.setResult(RESULT_OK, intent);
        GetImageActivity.this.finish();
      }
    });
  }

  @Override
  public void loadData() {
  }

  @Override
  public void initView() {
    this.menuText.setVisibility(View.VISIBLE);
    this.titleText.setText("所有照片");
    this.mToolbar.setNavigationIcon(R.drawable.ic_glo_back_black);
    this.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        GetImageActivity.this.finish();
      }
    });
    // Three columns, separated by 10dp white dividers.
    this.mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    this.mRecyclerView.addItemDecoration(new GridDividerItemDecoration(DensityUtils.dp2px(this, 10.0f), ContextCompat.getColor(this, R.color.white)));
  }

  /**
   * Collects every external image whose file exists and whose bounds decode, then reverses the
   * cursor's order. A null or empty cursor still posts an empty list but returns null.
   */
  public List<String> loadImages(Context mContext) {
    List<String> res = new ArrayList<>();
    Cursor mCursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
    if (mCursor == null || mCursor.getCount() <= 0) {
      if (mCursor != null) {
        mCursor.close();
      }
      Message msg = new Message();
      msg.obj = res;
      this.imageHandler.sendMessage(msg);
      return null;
    }
    while (mCursor.moveToNext()) {
      // The "_data" column holds the file path of each MediaStore image row.
      String path = mCursor.getString(mCursor.getColumnIndexOrThrow("_data"));
      if (new File(path).exists() && !isImageInvalid(path)) {
        res.add(path);
        Log.i("获取到图片", path);
      }
    }
    mCursor.close();
    Collections.reverse(res);
    Message msg2 = new Message();
    msg2.obj = res;
    this.imageHandler.sendMessage(msg2);
    return res;
  }

  /**
   * Bounds-only decoding reads the image size without loading pixels; a width or height of -1
   * means the file could not be decoded, so it is treated as invalid.
   */
  private boolean isImageInvalid(String path) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    if (options.mCancel || options.outWidth == -1 || options.outHeight == -1) {
      return true;
    }
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_get_image;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 matches openCamera; the file exists only if the camera wrote to photoPath,
    // which is relative to the external storage root.
    if (requestCode == 1) {
      File file = new File(Environment.getExternalStorageDirectory() + this.photoPath);
      if (file.exists()) {
        this.adapter.addImage(Environment.getExternalStorageDirectory() + this.photoPath);
        // The media-scan broadcast adds the new photo to MediaStore, so later scans list it too.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        sendBroadcast(intent);
      }
    } else if (requestCode == Crop.REQUEST_CROP && data != null) {
      handleCropResult(resultCode, data);
    }
  }

  private void handleCropResult(int resultCode, Intent result) {
    if (resultCode == RESULT_OK) {
      String path = Crop.getOutput(result).getPath();
      this.adapter.addImage(path);
    } else if (resultCode == Crop.RESULT_ERROR) {
      Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Without mounted external storage, no camera intent is sent and a toast points the user to the
   * album.
   */
  private void openCamera() {
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      File cache = new File(Environment.getExternalStorageDirectory() + "/credit/");
      if (!cache.exists()) {
        cache.mkdir();
      }
      // A millisecond timestamp names each photo inside /credit/.
      this.photoPath = "/credit/" + System.currentTimeMillis() + ".jpg";
      // The output extra tells the camera app where to write the full-size image.
      intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), this.photoPath)));
      startActivityForResult(intent, 1);
      return;
    }
    ToastUtil.show2(this, "没有存储卡，无法拍照，请求相册选择图片！");
  }

  /**
   * Requests CAMERA with code 101 and gives the result to permissionListener. After an earlier
   * refusal a rationale dialog appears, and only result -2 resumes the request; -1 and any other
   * result return without resuming.
   */
  private void requestCameraPermission() {
    AndPermission.with(this).requestCode(101).permission(new String[]{"android.permission.CAMERA"}).callback(this.permissionListener).rationale(new RationaleListener() {
      @Override
      public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
        AlertDialogUtil.getInstance().showTwoButtonDialog(GetImageActivity.this, "您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！", "取消", "继续", new AlertDialogInterface() {
          @Override
          public void onResult(Object result) {
            switch ((Integer) result) {
              case -2:
                rationale.resume();
                return;
              case -1:
                return;
              default:
                return;
            }
          }
        });
      }
    }).start();
  }
}
