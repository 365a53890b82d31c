/*
 * Shows the signed-in user's nickname, phone and avatar, and lets the user replace the avatar with
 * a new photo or a picked image. A tap on the avatar row checks camera permission, through a
 * one-time notice and AndPermission, and then opens a two-item sheet. The camera or gallery result
 * comes back in onActivityResult and is cropped square through the Crop library. The crop is
 * decoded by BitmapUtil on a worker thread and handed to the main-thread handler, which calls
 * uploadAvatar. On a successful upload, the new image path is written into the application's
 * UserInfo and loaded into the avatar view. onResume reloads the profile from the application each
 * time the screen resumes.
 */
package com.taldavex.myapplication.views.activities.center;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sybetro.pubmodle.utils.BitmapUtil;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.grobas.view.PolygonImageView;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.UserInfo;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.ImageLoadListener;
import com.taldavex.myapplication.utils.ScreenUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.view.LoadingView;
import com.taldavex.myapplication.views.view.UserPhotoViewDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soundcloud.android.crop.Crop;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends BaseMainFActivity {
	@InjectView(R.id.center)
	TextView titleTextView;
	@InjectView(R.id.user_photo)
	PolygonImageView userPhotoImageView;

	/**
	 * Header text, set by initViews.
	 */
	private String title = "个人信息";
	@InjectView(R.id.nick_name)
	TextView nickNameTextView;
	@InjectView(R.id.phone)
	TextView phoneTextView;

	/**
	 * Created only by handler message 4 and dismissed in uploadAvatar, so it stays null when no
	 * crop is in progress.
	 */
	LoadingView loadingView;
	private UserPhotoViewDialog photoDialog;
	private UserInfo userInfo;
	private ZXApplication app;
	/**
	 * Set true when a crop succeeds and cleared by whichever of messages 3 or 4 is handled first.
	 * If decoding finishes before onResume posts message 4, the spinner is never shown.
	 */
	private boolean loadingPending = false;

	private Context context;

	/**
	 * Path relative to the external storage root, such as "/credit/<millis>.jpg". It is set just
	 * before the camera starts and read back in onActivityResult case 1.
	 */
	private String photoPath = "";
	private String uploadedImagePath = "";
	/**
	 * Written by the crop worker thread and read on the main thread only after that thread posts
	 * message 3.
	 */
	private Bitmap croppedBitmap;

	/**
	 * Work posted from the crop thread and from onResume runs here on the main thread. What 3
	 * clears the pending flag and uploads the decoded croppedBitmap; what 4 shows the loading
	 * view only while the flag is still pending, and clears it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 3:
					loadingPending = false;
					uploadAvatar(croppedBitmap);
					break;
				case 4:
					if (!loadingPending) {
						break;
					}
					loadingView = new LoadingView(context);
					loadingView.show();
					loadingPending = false;
					break;
			}
		}
	};

	@Override
	protected void initViews() {
		// Kept so that the anonymous listeners and the handler can reach the activity.
		context = this;
		titleTextView.setText(title);

		app = (ZXApplication) getApplication();
	}

	@Override
	public void onResume() {
		super.onResume();
		UACountUtil.trackEvent("enter_page", "我的_个人信息页", "个人信息");
		MobclickAgent.onResume(this);

		// onActivityResult runs before onResume, so a crop that just succeeded has already set
		// loadingPending. This posts message 4 to show the spinner while decoding may still be
		// running.
		if (loadingPending) {
			Message message = new Message();
			message.what = 4;
			handler.sendMessage(message);
		}

		// 刷新用户信息
		refreshUserInfo();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri uri = null;
		// Request codes 1 (camera capture) and Crop.REQUEST_PICK (gallery pick) break out to
		// cropImage. Codes 2 and 3 use the system crop path, Crop.REQUEST_CROP handles the Crop
		// library result, and every other code returns without doing anything.
		switch (requestCode) {
			case 1:
				File picture = new File(Environment.getExternalStorageDirectory() + photoPath);
				// resultCode is not checked here. Whether the camera wrote the file decides if a
				// crop follows.
				if (picture.exists()) {
					uri = getImageContentUri(context, picture);
				} else {
					return;
				}
				break;
			case 2:
				if (data != null) {
					launchSystemCrop(data.getData());
				}
				return;
			case 3:
				if (data != null) {
					handlePickedData(data);
				}
				return;
			case Crop.REQUEST_CROP:
				if (data != null) {
					handleCropResult(resultCode, data);
				}
				return;
			case Crop.REQUEST_PICK:
				if (data != null) {
					uri = data.getData();
				} else {
					return;
				}
				break;
			default:
				return;
		}
		cropImage(uri);
	}

	private void cropImage(Uri sourceUri) {
		// The timestamp gives each crop its own cache file, so a new result never reuses an
		// earlier file name.
		Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped" + System.currentTimeMillis()));
		Crop.of(sourceUri, destination).asSquare().start(this);
	}

	private void handleCropResult(int resultCode, final Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			Log.i("MyInfoActivity", "handleCrop: " + Crop.getOutput(data));
			// Set before the thread starts so that onResume, which follows this callback, sees it
			// and posts message 4.
			loadingPending = true;

			new Thread(new Runnable() {
				@Override
				public void run() {
					Log.i("MyInfoActivity", "run: " + Crop.getOutput(data).getPath());
					croppedBitmap = BitmapUtil.getBitmap(Crop.getOutput(data).getPath(), 100, 100);

					Message message = new Message();
					message.what = 3;
					// Returns control to the main thread, where message 3 uploads croppedBitmap.
					handler.sendMessage(message);
				}
			}).start();

		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Finds the MediaStore row whose DATA column equals the file's absolute path and builds a
	 * content URI from its _ID. For example, id 42 gives the media base URI with "/42" appended.
	 * If no row matches, the method inserts one for an existing file, or returns null when the
	 * file is absent. The cursor is closed on both branches.
	 */
	public static Uri getImageContentUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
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
				return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}


	@OnClick(R.id.back)
	public void clickBack() {
		closeWithAnimation();
	}

	@OnClick(R.id.my_img_layout)
	public void clickPhoto() {
		UACountUtil.trackEventWithContext("1060110000000", "", "头像图标(11)", context);
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {
			// The "isAllowCamera" preference makes the explanatory notice appear only once. After
			// the user acknowledges it, later taps go straight to the permission request.
			if (!Utility.getPreferenceBoolean(context, "isAllowCamera")) {
				AlertDialogUtil.getInstance().showConfirmDialog(context, "", "我们即将获取您的拍照权限，以便功能可以正常使用。",
						"知道了", new AlertDialogInterface() {
							@Override
							public void onResult(Object object) {
								Utility.savePreferenceBoolean(context, "isAllowCamera", true);
								requestCameraPermission();
							}
						});
			} else {
				requestCameraPermission();
			}
		} else {
			showPhotoDialog();
		}

	}

	/**
	 * Handles results for request code 101, the code requestCameraPermission uses. On success, the
	 * photo sheet opens.
	 */
	private PermissionListener permissionListener = new PermissionListener() {
		@Override
		public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
			// 权限申请成功回调。
			switch (requestCode) {
				case 101: {
					showPhotoDialog();
					break;
				}
				default:
					break;
			}
		}

		@Override
		public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
			// 权限申请失败回调。
			if (requestCode == 101 && !AndPermission.hasAlwaysDeniedPermission(MyInfoActivity.this, deniedPermissions)) {
				requestCameraPermission();
			}
			// 是否有不再提示并拒绝的权限。
			if (AndPermission.hasAlwaysDeniedPermission(MyInfoActivity.this, deniedPermissions)) {
				// 自定义dialog，引导到设置页面。
				AlertDialogUtil.getInstance().showConfirmDialog(context, "", "为了让信用管家更好地为您服务，请开启程序相关权限。",
						"前往开启", new AlertDialogInterface() {
							@Override
							public void onResult(Object object) {
								Uri packageURI = Uri.parse("package:" + getPackageName());
								Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
								startActivity(intent);
							}
						});
			}
		}
	};

	/**
	 * Requests CAMERA under code 101, with results delivered to permissionListener. When a
	 * rationale is due, a two-button dialog appears, and a Dialog.BUTTON_NEGATIVE result resumes
	 * the request while BUTTON_POSITIVE does nothing.
	 */
	private void requestCameraPermission() {
		AndPermission.with(this).requestCode(101).permission(Manifest.permission.CAMERA).callback(permissionListener).rationale(
				new RationaleListener() {
					@Override
					public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
						AlertDialogUtil.getInstance().showTwoButtonDialog(context, "您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！",
								"取消", "继续", new AlertDialogInterface() {
									@Override
									public void onResult(Object obj) {
										switch ((Integer) obj) { // 根据which判断点击的按钮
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

	/**
	 * Handles the photo sheet's item positions: 0 only tracks a cancel event, 1 starts the camera,
	 * 2 starts the Crop library's gallery pick, and any other position does nothing.
	 */
	UserPhotoViewDialog.BottomClick bottomClickListener = new UserPhotoViewDialog.BottomClick() {
		@Override
		public void onItemSelected(int position) {
			String actionCode = "";
			String actionName = "";
			String actionId = "";
			switch (position) {
				case 0:
					actionId = "1060271112000";
					actionCode = "12";
					actionName = "取消";
					break;
				case 1:
					// The camera writes its output to external storage, so capture is offered only
					// while storage is mounted.
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						actionId = "1060271110000";
						actionCode = "10";
						actionName = "照相机";
						UACountUtil.trackEventWithContext(actionId, actionCode, actionName, context);
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						File dir = new File(Environment.getExternalStorageDirectory() + "/credit/");
						if (!dir.exists()) {
							dir.mkdir();
						}
						// Stored so that onActivityResult case 1 can rebuild the same file path.
						photoPath = "/credit/" + System.currentTimeMillis() + ".jpg";
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoPath)));
						startActivityForResult(intent, 1);
					} else {
						ToastUtil.show2(MyInfoActivity.this, "没有存储卡，无法拍照，请求相册选择图片！");
					}
					// Returns early because the camera event was already tracked above, and the
					// no-storage branch is not tracked at all.
					return;
				case 2:
					Crop.pickImage(MyInfoActivity.this);
					actionId = "1060271111000";
					actionCode = "11";
					actionName = "本地相簿";
					break;
				default:
					return;
			}
			// Shared tracking for positions 0 and 2.
			UACountUtil.trackEventWithContext(actionId, actionCode, actionName, context);

		}
	};

	@OnClick(R.id.my_nick_name_layout)
	public void clickNickName() {
		// Opens MyInfoUpdateActivity with a "title" extra. The nickname shown here is refreshed
		// from the application in onResume when the user comes back.
		UACountUtil.trackEventWithContext("1060271000000", "10", "昵称设置", context);
		Intent intent = new Intent(this, MyInfoUpdateActivity.class);
		intent.putExtra("title", "昵称");
		startActivity(intent);
	}

	private void refreshUserInfo() {
		// When the application holds no user info, the fields keep whatever they showed before.
		userInfo = app.getUserInfo();
		if (userInfo != null) {
			nickNameTextView.setText(userInfo.getNickName());
			phoneTextView.setText(userInfo.getPhoneNumber());
			ImageLoader.getInstance().loadImage(userInfo.getImg(),
					new ImageLoadListener(userPhotoImageView,
							R.drawable.ic_my_default_photo));
		}
	}

	private void showPhotoDialog() {
		String[] pictures = "拍照,相册".split(",");
		photoDialog = new UserPhotoViewDialog(MyInfoActivity.this, R.style.MyDialog, pictures);
		Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = photoDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.x = -(ScreenUtil.getInstance(this).getWidth() / 2);
		p.y = ScreenUtil.getInstance(this).getHeight() / 2;
		p.width = d.getWidth(); // 宽度设置为屏幕
		photoDialog.setBottomClickListener(bottomClickListener);
		photoDialog.getWindow().setAttributes(p); // 设置生效
		photoDialog.setCanceledOnTouchOutside(true); // 设置窗口外可点击取消
		photoDialog.show();
	}

	/**
	 * Starts the system crop with a 1:1 aspect, 100 by 100 output and return-data set, so the
	 * result should carry the bitmap in the "data" extra. The result returns under request code 3
	 * and goes to handlePickedData.
	 */
	private void launchSystemCrop(Uri pickeData) {
		final Intent intent = new Intent("com.android.camera.action.CROP");
		// 这里是调用系统自带的裁剪功能
		intent.setDataAndType(pickeData, "image/*");
		// 下面部分是设置裁剪部分的一些属性，如裁剪部分的宽高等
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	private void handlePickedData(Intent data) {
		Bitmap bmp = null;
		Bundle extras = data.getExtras();
		// With extras present, only the "data" bitmap is used. Without extras, the image is
		// decoded from the result URI instead.
		if (extras != null) {
			Bitmap tempMap = extras.getParcelable("data");
			if (tempMap != null) {
				bmp = CommonUtil.convertBitmap(tempMap);
				uploadAvatar(bmp);
			}
		} else {
			Uri uri = data.getData();
			InputStream in = null;
			try {
				in = this.context.getContentResolver().openInputStream(uri);
				bmp = BitmapFactory.decodeStream(in);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				bmp = null;
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			if (bmp != null) {
				uploadAvatar(bmp);
			}
		}
	}

	/**
	 * Writes bmp as a PNG to the fixed path /credit/image.png under external storage, overwriting
	 * it on every call. It attaches that file as "file" next to "userId", recycles bmp, dismisses
	 * the loading view and then posts the upload. After this call, callers must not use bmp, and
	 * that includes croppedBitmap.
	 */
	private void uploadAvatar(Bitmap bmp) {
		AjaxParams params = new AjaxParams();
		params.put("userId", Utility.getAccount(MyInfoActivity.this.context).getUserId());
		String storage = Environment.getExternalStorageDirectory() + "/credit/";
		String fileName = Environment.getExternalStorageDirectory() + "/credit/image.png";
		File dirFile = new File(storage);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		File myCaptureFile = new File(fileName);
		try {
			if (!myCaptureFile.exists()) {
				myCaptureFile.createNewFile();
			}
			FileOutputStream stream = new FileOutputStream(myCaptureFile);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.flush();
			stream.close();
			// The file is attached only when writing succeeds. On an I/O failure the request still
			// goes out with just "userId".
			params.put("file", myCaptureFile);
			bmp.recycle();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (loadingView != null) {
			loadingView.dismiss();
		}

		//更换头像
		String apiUrl = "https://api.example/mapi/cspuser/phone_user/updateImg.json";
		HttpUtil.uploadFileSimple(context, apiUrl, params, false,
				new UpdateDataInterface() {
					@Override
					public void onDataUpdated(Object obj) {
						try {
							// Expects a response with "result.success", "result.message" and a
							// top-level "imagePath". A malformed response is only logged, and the
							// user sees nothing.
							JSONObject jsonObject = new JSONObject(obj.toString());
							JSONObject resultObject = jsonObject.getJSONObject("result");
							boolean success = resultObject.getBoolean("success");
							String message = resultObject.getString("message");

							if (success) {
								uploadedImagePath = jsonObject.getString("imagePath");
								// userInfo is the object refreshUserInfo loaded. Saving it back to
								// the application keeps the new avatar when onResume reloads the
								// profile later.
								userInfo.setImg(uploadedImagePath);
								app.setUserInfo(userInfo);

								UACountUtil.trackEventWithContext("1060111000000", "10", "更换头像成功", context);

								Glide.with(context).load(uploadedImagePath)
										.dontAnimate().error(R.drawable.ic_my_default_photo)
										.into(userPhotoImageView);
							} else {
								ToastUtil.show2(MyInfoActivity.this, message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.my_info_activity;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the "enter_page" event sent in onResume.
		UACountUtil.trackEvent("leave_page", "我的_个人信息页", "个人信息");
	}
}
