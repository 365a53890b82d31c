/*
 * Shows a bottom popup that lets the user take a photo with the camera or pick an image, then
 * starts the chosen app from the owner Activity with startActivityForResult. Both launch intents
 * are built once in the constructor, together with a timestamped capture file path that the caller
 * reads back after the camera returns. While the popup is shown the owner window is dimmed, and
 * dismissal restores it. The chooseAction flag is cleared on each show and set only by the two
 * pick actions before they dismiss, so a dismiss listener can tell a real choice from a cancel.
 */
package com.sybetro.pubmodle.web;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.sybetro.pubmodle.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SSDWebImagePickWindow extends PopupWindow {
	/**
	 * Request codes passed to startActivityForResult; the owner's onActivityResult compares
	 * against them to know which picker returned.
	 */
	public static final int REQUESTCODE_CAMERA = 0x1001;
	public static final int REQUESTCODE_GALLERY = 0x1002;
	
	private Activity mOwner;
	private View mContentView;
	
	private Intent cameraIntent;
	private Intent galleryIntent;

	private Button mBtnCancel;
    private View mViewCamera;                //相机
    private View mViewGallery;               //相册
    
    /**
     * True once the camera or gallery has been launched during the current showing; false after
     * construction and after every show call.
     */
    private boolean chooseAction;
    
    /**
     * Absolute path of the file the camera is asked to write; it stays fixed for this window's
     * lifetime because setupIntent computes it once.
     */
    private String savedCaptureImagePath;
	
	public SSDWebImagePickWindow(Activity owner){
		mOwner = owner;
		setupUI();
		setupIntent();
		// Restores the owner's window alpha on dismissal; setOnDismissListener replaces this
		// listener, so a caller that sets its own must call resetAlpha itself.
		setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            	resetAlpha();
            }
        });
		chooseAction = false;
	}
	
	/**
	 * Measures with UNSPECIFIED specs in both directions, so the returned height is the view's
	 * natural height with no limit imposed by a parent.
	 */
	protected int getViewHeight(View v){
		int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
		int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
    	v.measure(w, h);
    	return v.getMeasuredHeight();
	}
	
	protected void setupUI(){
		LayoutInflater inflater = (LayoutInflater) mOwner.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the popup window hosts it; its size is set on the
        // window below instead.
        mContentView = inflater.inflate(R.layout.ssd_web_imgagepicker, null);
        
        mBtnCancel = (Button) mContentView.findViewById(R.id.btn_alert_cancel);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
        mViewCamera = mContentView.findViewById(R.id.view_camera);
        mViewCamera.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				openCamera();
			}
		});
        
        mViewGallery = mContentView.findViewById(R.id.view_gallery);
        mViewGallery.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				openGallery();
			}
		});
        
        this.setContentView(mContentView);
	    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
	    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	    // Focusable plus outside-touchable lets a back press or a tap outside dismiss the popup,
	    // which counts as a cancel because chooseAction stays false.
	    this.setFocusable(true);
	    
	    // ARGB colour with alpha 0x80 over black, drawn behind the popup content.
	    ColorDrawable color = new ColorDrawable(0x80000000);
	    this.setBackgroundDrawable(color);
	    this.setOutsideTouchable(true);
	    this.setAnimationStyle(R.style.h5_popwindow_anim_style);
	}
	
	protected String getCaptureImagePath(){
		// Names the file after the current time to the second, giving 14 digits plus ".png";
		// mkdirs creates the folder tree if absent and its result is ignored, so an existing
		// folder is fine.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String filename = sdf.format(new Date(System.currentTimeMillis())) + ".png";
		File capturePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/webpicker/capture");
		capturePath.mkdirs();
		return capturePath.getAbsolutePath() + "/" + filename;
	}
	
	protected void setupIntent(){
		PackageManager pm = mOwner.getPackageManager();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Takes the first activity that answers the capture action and pins cameraIntent to it by
		// component below, so no app chooser appears.
		ResolveInfo rinfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).get(0);
		cameraIntent = new Intent("openCamera"); 
		cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// The path is generated and stored before the URI is built, so the file the camera writes
		// is the same one getSavedCaptureImagePath later returns.
		setSavedCaptureImagePath(getCaptureImagePath());
		Uri captureUri = Uri.fromFile(new File(getSavedCaptureImagePath()));
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT , captureUri); 
		cameraIntent.setComponent(new ComponentName(rinfo.activityInfo.applicationInfo.packageName, rinfo.activityInfo.name)); 
		
		// galIntent is used only to look up a handling activity; galleryIntent gets that component
		// and the GET_CONTENT action but not the category or MIME type.
		Intent galIntent = new Intent(Intent.ACTION_GET_CONTENT); 
		galIntent.addCategory(Intent.CATEGORY_OPENABLE);
		galIntent.setType("image/*");
		rinfo = pm.queryIntentActivities(galIntent, PackageManager.MATCH_DEFAULT_ONLY).get(0);
		galleryIntent = new Intent("openGallery"); 
		galleryIntent.setComponent(new ComponentName(rinfo.activityInfo.applicationInfo.packageName, rinfo.activityInfo.name)); 
		galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
	}
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Each show overload resets the flag and dims the owner, so a reused window starts every
        // showing as "nothing chosen yet".
        chooseAction = false;
        this.setAlhpa();
    }
	
	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
		chooseAction = false;
		this.setAlhpa();
	}
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
		chooseAction = false;
		this.setAlhpa();
	}
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		super.showAsDropDown(anchor, xoff, yoff, gravity);
		chooseAction = false;
		this.setAlhpa();
	}
	public void setAlhpa(){
		// Setting alpha on the owner's window attributes dims the whole Activity behind the popup;
		// resetAlpha undoes it with 1.0.
		WindowManager.LayoutParams params = mOwner.getWindow().getAttributes();  
		params.alpha = 0.5f;
		mOwner.getWindow().setAttributes(params);
	}
	public void resetAlpha(){
		WindowManager.LayoutParams params = mOwner.getWindow().getAttributes();  
		params.alpha = 1.0f;
		mOwner.getWindow().setAttributes(params);
	}
	
	protected void openCamera(){
		// The flag must be set before dismiss, because dismiss triggers the dismiss listener,
		// which reads it to decide whether to cancel the pending request.
		chooseAction = true;
		mOwner.startActivityForResult(this.cameraIntent, REQUESTCODE_CAMERA);
		dismiss();
	}
	protected void openGallery(){
		chooseAction = true;
		mOwner.startActivityForResult(this.galleryIntent, REQUESTCODE_GALLERY);
		dismiss();
	}
	
	public boolean isChooseAction() {
		return chooseAction;
	}

	public void setChooseAction(boolean chooseAction) {
		this.chooseAction = chooseAction;
	}

	public String getSavedCaptureImagePath() {
		return savedCaptureImagePath;
	}

	public void setSavedCaptureImagePath(String savedCaptureImagePath) {
		this.savedCaptureImagePath = savedCaptureImagePath;
	}

}
