/*
 * Full-screen activity that pages through images passed in an Intent, showing the position count
 * and title, and can save the current image to external storage and the media store. onCreate sets
 * the layout and then calls loadIntentData, initViews and bindListeners in that order, because
 * initViews needs the bean list. initViews also publishes the display size in static fields that
 * PicGallery reads. A single tap, a tap on the layout, the back text and the back key each finish
 * the activity with a slide-right transition, and a double tap toggles zoom.
 */
package com.taldavex.myapplication.views.activities.chat.imgbrowse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.community.ModularCommunityActivity;
import com.taldavex.myapplication.views.activities.community.newCommunityActivity;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.GridViewAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PictureViewFra extends FragmentActivity implements View.OnClickListener {

	/**
	 * Display size in pixels, written by initViews and read by PicGallery; both stay 0 until
	 * initViews runs.
	 */
	public static int screenWidth, screenHeight;
	/** 返回按钮、保存图片、图片数量计数器、主题内容 **/
	private TextView backButton, saveButton, countText, titleText;

	/** 图片显示Gallery **/
	private PicGallery galleryView;
	/*** 适配器 */
	private GridViewAdapter adapter;
	/** 图片数据源 **/
	private ArrayList<HelpTopicImageBean> beans = new ArrayList<HelpTopicImageBean>();
	/** 当前位置 **/
	private int currentPosition = 0;
	private String logTag = "PictureViewFra";
	private RelativeLayout pictureLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The entering slide-left transition pairs with the slide-right transition used on exit.
		overridePendingTransition(R.anim.slide_to_left_enter, R.anim.slide_to_left_back);
		setContentView(getLayoutId());
		loadIntentData();
		initViews();
		bindListeners();
	}

	/**
	 * 获取传递过来的参数
	 */
	@SuppressWarnings("unchecked")
	protected void loadIntentData() {
		Intent intent = getIntent();
		// Expects an ArrayList of HelpTopicImageBean under "helpTopicImage"; "position" defaults
		// to 0.
		beans = (ArrayList<HelpTopicImageBean>) intent.getSerializableExtra("helpTopicImage");
		currentPosition = intent.getIntExtra("position", 0);
		// Clears a flag on the other activity's live instance, when one exists.
		if(ModularCommunityActivity.instance != null) {
			ModularCommunityActivity.instance.needReload = false;
		}
	}

	protected void initViews() {
		backButton = (TextView) findViewById(R.id.back);
		countText = (TextView) findViewById(R.id.tv_img_count);
		titleText = (TextView) findViewById(R.id.tv_topic_title);
		saveButton = (TextView) findViewById(R.id.tv_save_photo);
		galleryView = (PicGallery) findViewById(R.id.pic_gallery);
		galleryView.setVerticalFadingEdgeEnabled(false);
		galleryView.setHorizontalFadingEdgeEnabled(false);
		// The detector receives events through PicGallery.onTouchEvent, which drives the
		// double-tap and single-tap handling below.
		galleryView.setDetector(new GestureDetector(this, new MySimpleGesture()));
		adapter = new GridViewAdapter(this, beans);
		galleryView.setAdapter(adapter);
		// The selection is set after the adapter so the requested position exists.
		galleryView.setSelection(currentPosition);
		pictureLayout = (RelativeLayout) findViewById(R.id.rl_pic_view);
		pictureLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithAnimation();
			}
		});
		galleryView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Log.d(logTag, "=onItemSelected==position=" + position);
				Log.d(logTag, "=onItemSelected==ID=" + id);
				currentPosition = position;
				// Shows a 1-based counter, for example "3/10" for position 2 of 10 beans. The
				// title may be null.
				countText.setText((position + 1) + "/" + beans.size());
				titleText.setText(beans.get(position).getTitle());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				Log.d(logTag, "===onNothingSelected===");
			}
		});
		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// loadImageSync blocks the click handler until the bitmap is decoded, or returns
				// null, which saveBitmap reports as an error.
				String picturePath = beans.get(currentPosition).getImagePath();
				ImageLoader imageLoader = ImageLoader.getInstance();
				Bitmap bitmap = imageLoader.loadImageSync(picturePath);
				saveBitmap(PictureViewFra.this,bitmap);
			}
		});
	}

	protected void bindListeners() {
		backButton.setOnClickListener(this);
	}

	/**
	 * 点击Back键，返回主页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key exits with the same transition as finishWithAnimation and consumes the
		// event; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void finishWithAnimation() {
		finish();
		overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Disables loading on the other activity's live instance while this screen is shown.
		if(newCommunityActivity.instance != null) {
			newCommunityActivity.instance.loadEnabled = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finishWithAnimation();
			break;
		}
	}

	private class MySimpleGesture extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			View view = galleryView.getSelectedView();
			if (view instanceof MyImageView) {
				MyImageView imageView = (MyImageView) view;
				float scale = imageView.getScale();
				// Zooms out to the minimum when the scale is above it, otherwise zooms in to the
				// maximum; at the minimum, a double tap therefore jumps to the maximum.
				imageView.zoomTo(scale > imageView.getMiniZoom() ? imageView.getMiniZoom() : imageView.getMaxZoom());
			}
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// A single tap closes only once the detector has ruled out a double tap.
			finishWithAnimation();
			return true;
		}
	}

	protected int getLayoutId() {
		return R.layout.util_picture_view;
	}
	
	
	/**
	 * Writes the bitmap as a quality-100 JPEG in a fixed folder under external storage, adds it to
	 * the media store and broadcasts a media scan. A null bitmap skips all of this and shows an
	 * error toast.
	 */
	public void saveBitmap(Context cotext,Bitmap bitmap){
		String show="图片已保存(系统相册>信用管家)";
		if(bitmap==null){
			show="保存出错了...";
		}else{
			String path = "信用管家";
			File file = new File(Environment.getExternalStorageDirectory(), path);
			if (!file.exists()) {
				file.mkdir();
			}
			// The millisecond timestamp gives each save a distinct name, unless two saves happen
			// in the same millisecond.
			String filename = System.currentTimeMillis() + ".jpg";
			File file2 = new File(file, filename);
			FileOutputStream fOut = null;
			try {
				fOut = new FileOutputStream(file2);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				fOut.flush();
				fOut.close();
			} catch (FileNotFoundException e) {
				// 提示文件未找到
				ToastUtil.show2(cotext,"文件未发现");
				e.printStackTrace();
				// Each failure shows its own toast and returns early, skipping the final toast;
				// finally still closes the stream.
				return;
			} catch (IOException e) {
				// 提示io异常
				ToastUtil.show2(cotext,"保存出错了...");
				e.printStackTrace();
				return;
			}catch (Exception e) {
				// 提示保存失败
				ToastUtil.show2(cotext,"保存出错了...");
				e.printStackTrace();
				return;
			} finally {
				if (fOut != null) {
					try {
						fOut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			//把文件插入到系统图库
			try {
				// insertImage adds the file to the media store as its own entry; a failure here is
				// only logged, and the success toast still shows.
				MediaStore.Images.Media.insertImage(cotext.getContentResolver(), file2.getAbsolutePath(), filename, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// 发送媒体扫描广播，刷新图库数据
			Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(file2);
			scannerIntent.setData(uri);
			cotext.sendBroadcast(scannerIntent);
		}
		// Shows either the saved message or, for a null bitmap, the error text.
		ToastUtil.show2(cotext,show);
	}
}
