/*
 * Shows a list of images passed in through the intent in a swipeable full-screen gallery, starting
 * at a given index. Selecting a page updates the shared `position` field, the "n/total" counter
 * and the title. The save button reads `position`, downloads that image on a worker thread and
 * writes it to external storage. It then reports the outcome through `handler`, which shows a
 * toast on the main thread. A double tap toggles zoom, and a single tap, a background tap, the
 * back key or the back view close the screen with a slide-out animation.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.DownloadUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.HelpTopicImageBean;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.MyImageView;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.PicGallery;
import com.taldavex.myapplication.views.activities.community.newCommunityActivity;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.GridViewAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShowImagesActivity extends AppCompatActivity implements
		View.OnClickListener {
	private Context context;
	private ArrayList<HelpTopicImageBean> images = new ArrayList<HelpTopicImageBean>();
	/**
	 * Public and static, so every instance overwrites both values with the default display's pixel
	 * size each time initViews runs.
	 */
	public static int screenWidth = 0, screenHeight = 0;
	private PicGallery gallery;
	private GridViewAdapter adapter;
	/**
	 * Index of the image being shown. It starts from the intent, is updated by onItemSelected and
	 * is read by the save button.
	 */
	private int position = 0;// 第一幅ImageView
	private RelativeLayout picViewLayout;
	private String logTag="PictureViewFra";
	private TextView topicTitleView,backView,imgCountView,savePhotoView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_to_left_enter,
				R.anim.slide_to_left_back);
		// initData must run before initViews, because the adapter and setSelection use `images`
		// and `position`.
		setContentView(getLayoutId());
		initData();
		initViews();
		initListeners();
	}

	protected void initData(){
		context = this;
		// Replaces the empty initial list with the list the caller put under "helpTopicImage".
		images=(ArrayList<HelpTopicImageBean>)getIntent().getSerializableExtra("helpTopicImage");
		position=getIntent().getIntExtra("position",0);
	}
	protected void initViews(){
		backView=(TextView)findViewById(R.id.back);
		imgCountView=(TextView)findViewById(R.id.tv_img_count);
		topicTitleView=(TextView)findViewById(R.id.tv_topic_title);
		savePhotoView=(TextView)findViewById(R.id.tv_save_photo);
		gallery=(PicGallery)findViewById(R.id.pic_gallery);
		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);
		// The gallery passes its touches to this detector, so taps and double taps reach
		// MySimpleGesture below.
		gallery.setDetector(new GestureDetector(this, new MySimpleGesture()));
		adapter = new GridViewAdapter(this, images);
		gallery.setAdapter(adapter);
		// 设置选定项（浏览位置切换）
		gallery.setSelection(position);// 设置第一幅图片显示
		picViewLayout=(RelativeLayout)findViewById(R.id.rl_pic_view);
		picViewLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d(logTag,"=onItemSelected==position="+position);
				Log.d(logTag,"=onItemSelected==ID="+id);
				ShowImagesActivity.this.position=position;
				// The counter is 1-based; for example, position 2 of 5 images shows "3/5".
				imgCountView.setText((position+1)+"/"+images.size());
				topicTitleView.setText((images.get(position)).getTitle());

			}
			public void onNothingSelected(AdapterView<?> parent) {
				Log.d(logTag,"===onNothingSelected===");
			}
		});

		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		savePhotoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The path is read on the UI thread before the worker starts, so swiping during
				// the download does not change which image is saved.
				final String imagePath=images.get(position).getImagePath();
				new Thread(new Runnable() {
					public void run() {
						// The download and saveBitmap both run on this worker thread, which is why
						// saveBitmap reports through the handler instead of showing toasts itself.
						Bitmap bitmap = DownloadUtils.getBitmapFromUrl(imagePath);
						saveBitmap(ShowImagesActivity.this, bitmap);

					}
				}).start();

			}
		});
	}

	protected void initListeners(){
		backView.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slide_to_right_enter,
					R.anim.slide_to_right_back);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void closeActivity(){
		finish();
		overridePendingTransition(R.anim.slide_to_right_enter,
				R.anim.slide_to_right_back);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (newCommunityActivity.instance!=null)
			newCommunityActivity.instance.loadEnabled=false;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.back:
				closeActivity();
				break;
			default:
				break;
		}
	}

	private class MySimpleGesture extends GestureDetector.SimpleOnGestureListener {
		// 按两下的第二下Touch down时触发
		public boolean onDoubleTap(MotionEvent e) {
			View v = gallery.getSelectedView();
			if (v instanceof MyImageView) {
				MyImageView iv = (MyImageView) v;
				// Toggles zoom: if the current scale is above the minimum it zooms out to the
				// minimum, otherwise it zooms in to the maximum.
				iv.zoomTo(iv.getScale() > iv.getMiniZoom() ? iv.getMiniZoom()
						: iv.getMaxZoom());
			}
			return true;
		}

		// 用户轻触触摸屏，由1个MotionEvent ACTION_DOWN触发
		public boolean onSingleTapConfirmed(MotionEvent e) {

			// The detector fires this only after ruling out a double tap, so a double tap zooms
			// without closing the screen.
			closeActivity();

			return true;
		}
	}

	/**
	 * 保存图片
	 *
	 * @param context
	 * @param bitmap
	 */
	public void saveBitmap(Context context, Bitmap bitmap) {
		// A failed download yields no file and shows the generic save-error message (code 1).
		if (bitmap == null) {
			handler.sendEmptyMessage(1);
			return;
		}
		File file = new File(Environment.getExternalStorageDirectory(),
				"信用管家");
		if (!file.exists()) {
			file.mkdir();
		}
		// The file name is the millisecond timestamp plus ".jpg", and the same string is used as
		// the gallery title below.
		String time = System.currentTimeMillis() + ".jpg";
		File tempFile = new File(file, time);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(tempFile);
			// JPEG at quality 100, the highest the compressor accepts.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			// A file that cannot be opened maps to code 2 and other failures map to code 1. Each
			// returns early, so nothing is added to the gallery.
			handler.sendEmptyMessage(2);
			e.printStackTrace();
			return;
		} catch (IOException e) {
			handler.sendEmptyMessage(1);
			e.printStackTrace();
			return;
		} catch (Exception e) {
			handler.sendEmptyMessage(1);
			e.printStackTrace();
			return;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		try {
			// A failure here is only logged, so the broadcast and success message still follow.
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					tempFile.getAbsolutePath(), time, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Asks the media scanner to index the new file so it shows up in gallery apps.
		final Intent intent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(tempFile));
		context.sendBroadcast(intent);
		handler.sendEmptyMessage(3);

	}

	/**
	 * Created during activity construction, so it is bound to the main thread's looper. It maps
	 * code 1 to a save-error toast, 2 to file-not-found and 3 to success.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String str = "";
			switch (msg.what) {
				case 1:
					str = "保存出错了...";
					ToastUtil.show2(context, str);
					break;
				case 2:
					str = "文件未发现";
					ToastUtil.show2(context, str);
					break;
				case 3:
					str = "图片已保存(系统相册>信用管家)";
					ToastUtil.show2(context, str);
					break;
				default:
					break;
			}
		}
	};

	protected int getLayoutId(){
		return R.layout.util_picture_view;
	}
}
