/*
 * Shows a full-screen progress page while a bill import runs, driven by MoxieProgressBean events
 * from EventBus. Five images spin in alternating directions for as long as the activity lives. The
 * percentage label follows each event, and each event's description scrolls into a stack of at
 * most three text lines. The progressRunning flag is set by any event below 100 and cleared at
 * 100. While it is set, the toolbar arrow, the keep-back text and the back key cannot close the
 * page. At 100 the activity posts follow-up events and finishes.
 */
package com.taldavex.myapplication.views.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.AddBillSuccessRefreshWeb;
import com.taldavex.myapplication.models.MoxieApiTaskId;
import com.taldavex.myapplication.models.MoxieProgressBean;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillProgressActivity extends BaseFragmentActivity {
	@InjectView(R.id.toolbar)
	Toolbar mToolbar;
	ZXApplication application2;
	@InjectView(R.id.text_title)
	TextView titleText;
	@InjectView(R.id.tv_progress)
	TextView tvProgress;
	@InjectView(R.id.text_keepback)
	TextView keepBackText;
	@InjectView(R.id.img1)
	ImageView img1;
	@InjectView(R.id.img2)
	ImageView img2;
	@InjectView(R.id.img3)
	ImageView img3;
	@InjectView(R.id.img4)
	ImageView img4;
	@InjectView(R.id.img5)
	ImageView img5;
	@InjectView(R.id.line_progressinfo)
	RelativeLayout progressInfoLayout;
	/**
	 * Holds every rotation animator started in rotateImage so that onDestroy can cancel these
	 * endless animations.
	 */
	List<ObjectAnimator> progressAnimators=new ArrayList<ObjectAnimator>();
	boolean progressRunning=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// When the device supports dark status-bar text, the bar uses the blue color with dark
		// font. Otherwise it keeps light font and adds 0.3 alpha.
		super.onCreate(savedInstanceState);
		((ImmersionBar.isSupportStatusBarDarkFont() ? this.immersionBar
				.statusBarColor(R.color.blue_386dff)
				.fitsSystemWindows(true)
				.statusBarDarkFont(true) : this.immersionBar
				.statusBarColor(R.color.blue_386dff)
				.fitsSystemWindows(true)
				.statusBarDarkFont(false)
				.statusBarAlpha(0.3f))
				).init();

	}

	@Override
	public void initViews5() {
		application2 = (ZXApplication) this.getApplication();
		// This registration is paired with unregister in onDestroy. Without it, getMoxieProgress
		// never receives events.
		EventBus.getDefault().register(this);
		startRotationAnimations();
		// Like the toolbar arrow, this exit is ignored while progressRunning is true.
		keepBackText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!progressRunning) {
					finish();
				}
			}
		});
	}

	@Override
	public void setupToolbar() {
		titleText.setText("银行名称");
		mToolbar.setTitle("");
		mToolbar.setNavigationIcon(R.drawable.ic_glo_back_white);
		setSupportActionBar(this.mToolbar);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!progressRunning) {
					finish();
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_bill_progress;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvents() {

	}

	private void startRotationAnimations() {
		// Images alternate between type 0 (clockwise) and type 1 (counter-clockwise), so
		// neighbouring images turn opposite ways.
		rotateImage(img5,0);
		rotateImage(img4,1);
		rotateImage(img3,0);
		rotateImage(img2,1);
		rotateImage(img1,0);
	}

	/**
	 * Type 0 rotates from 0 to 360 degrees and any other type from 360 to 0. Each turn lasts 2000
	 * ms at constant speed and restarts without end.
	 */
	private void rotateImage(ImageView img,int type) {
		float[] values;
		if (type==0) {

			values=new float[]{0,360};
		}else {
			values=new float[]{360,0};
		}
		ObjectAnimator rotationImg1=ObjectAnimator.ofFloat(img,"rotation",values);
		rotationImg1.setRepeatMode(ValueAnimator.RESTART);
		rotationImg1.setRepeatCount(Animation.INFINITE);
		rotationImg1.setDuration(2000);
		rotationImg1.setInterpolator(new LinearInterpolator());
		rotationImg1.start();
		progressAnimators.add(rotationImg1);
	}
	/**
	 * With no lines yet, the text is added at once. Otherwise the existing lines are animated
	 * upward for 500 ms, and messageHandler adds the new line after the same 500 ms, so it appears
	 * only once the old lines have moved out of its place.
	 */
	private void showProgressText(String text) {
		int childCount=progressInfoLayout.getChildCount();
		if (childCount==0) {
			TextView info = new TextView(BillProgressActivity.this);
			info.setText(text);
			info.setTextColor(Color.WHITE);
			info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			info.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//布局参数封装对象
			rp.addRule(RelativeLayout.CENTER_IN_PARENT);
			rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			progressInfoLayout.addView(info, rp);
		}else {
			List<View> views=new ArrayList<View>();
			for (int i = 0; i < childCount; i++) {
			View child=progressInfoLayout.getChildAt(i);
				views.add(child);
			}
			// translationY values are absolute pixel offsets chosen by position. The newest line
			// moves from 0 to -60 and the one above it from -60 to -120. With three lines, the
			// oldest moves from -120 to -500, pushing it well out of the stack before it is
			// removed. Example: two children give child 0 a move from -60 to -120 and child 1 a
			// move from 0 to -60.
			float[] values;
			for (int i =0; i <views.size(); i++) {
			    View child=views.get(i);
			    if (views.size()==1) {
					values=new float[]{0,-60};

				}else if (views.size()==2){
					if (i==0) {
						values=new float[]{-60,-120};
					}else {
						values=new float[]{0,-60};
					}
				}else {
					if (i==0) {
						values=new float[]{-120,-500};
					}else if (i==1){
						values=new float[]{-60,-120};
					}else {
						values=new float[]{0,-60};
					}
				}
				ObjectAnimator anim1 = ObjectAnimator.ofFloat(child, "translationY",values);
				anim1.setDuration(500);
				// Alpha and scale start from the child's current values, so a line already faded
				// to 0.5 and scaled to 0.8 stays that way on later moves.
				ObjectAnimator anim2 = ObjectAnimator.ofFloat(child, "alpha",child.getAlpha(), 0.5f);
				anim2.setDuration(500);
				ObjectAnimator anim3 = ObjectAnimator.ofFloat(child, "scaleX",child.getScaleX(), 0.8f);
				anim3.setDuration(500);
				ObjectAnimator anim4= ObjectAnimator.ofFloat(child, "scaleY",child.getScaleY(), 0.8f);
                anim4.setDuration(500);
                AnimatorSet set=new AnimatorSet();
				set.playTogether(anim1,anim2,anim3,anim4);
				set.start();
			}
			Message msg=new Message();
			msg.obj=text;
			msg.what=1;
			messageHandler.sendMessageDelayed(msg,500);

		}
	}
	/**
	 * Receives the delayed what==1 message from showProgressText. When three lines are present, it
	 * removes index 0, the oldest, before adding the new line, which keeps the stack at three.
	 */
	Handler messageHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what==1) {
				if (progressInfoLayout.getChildCount()==3) {
				progressInfoLayout.removeViewAt(0);
				}
				 TextView info = new TextView(BillProgressActivity.this);
				info.setText((String) msg.obj);
				info.setTextColor(Color.WHITE);
				info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				info.setGravity(Gravity.CENTER);
				RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//布局参数封装对象
				rp.addRule(RelativeLayout.CENTER_IN_PARENT);
				rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				progressInfoLayout.addView(info, rp);
			}
		}
	};
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMoxieProgress(MoxieProgressBean bean) {
		if (bean.getCurrentProgress() < 100) {
			progressRunning=true;
			tvProgress.setText(bean.getCurrentProgress() + "%");
			showProgressText("" + bean.getDescription());
		} else {
			progressRunning=false;
			// AddBillSuccessRefreshWeb is posted only when the application flag asks for it.
			// MoxieApiTaskId is posted on every completion, before finish.
			if(application2.isNoticeH5RefreshBillState()){
				EventBus.getDefault().post(new AddBillSuccessRefreshWeb(true));
			}
			EventBus.getDefault().post(new MoxieApiTaskId("", false, true));
			finish();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While progressRunning is true, back is consumed and ignored. Otherwise back goes to
		// super, and all other keys go to super.
		boolean handled = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (progressRunning) {
					handled = true;
				} else {
					handled = super.onKeyDown(keyCode, event);
				}
				break;

			default:
				handled = super.onKeyDown(keyCode, event);
				break;
		}
		return handled;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Cancelling stops the endless rotations, which would otherwise keep running after the
		// activity is gone; clearing drops the references.
		for (ObjectAnimator animator : progressAnimators) {
			animator.cancel();
		}
		progressAnimators.clear();
	}
}
