/*
 * Extends Gallery so that a zoomable MyImageView can be pinched, panned within its bounds and
 * eased back to the screen edges. Pinch zoom lives in an OnTouchListener that only the
 * two-argument constructor installs. onScroll decides on each move whether to pan an enlarged
 * image or let Gallery scroll, and it may queue a page change. onTouchEvent feeds an optional
 * GestureDetector and, on finger up, replays the queued page key and slides stray edges back. Both
 * read the static screen size in PictureViewFra, so that size must be set before gestures arrive.
 * onFling returns false without calling super, so Gallery's own fling handling is skipped.
 */
package com.taldavex.myapplication.views.activities.chat.imgbrowse;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

public class PicGallery extends Gallery {
	/**
	 * Reused buffer for the 3x3 image matrix read in onScroll.
	 */
	float[] matrixValues = new float[9];
	/**
	 * Key code to replay on finger up; -1 means no page change is pending.
	 */
	int pendingKeyCode = -1;
	private MyImageView selectedImage;
	private GestureDetector gestureDetector;

	public void setDetector(GestureDetector gestureDetector) {
		this.gestureDetector = gestureDetector;
	}

	public PicGallery(Context context) {
		super(context);
	}

	public PicGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PicGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Scale is the current two-finger distance over the distance at the first two-finger move,
		// times the zoom recorded at ACTION_DOWN.
		this.setOnTouchListener(new OnTouchListener() {
			float startScale;
			float startDistance;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				View view = getSelectedView();
				if (view instanceof MyImageView) {
					selectedImage = ((MyImageView) view);
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// Resetting the baseline makes each new gesture record a fresh starting
						// distance.
						startDistance = 0f;
						// 首先得到第一次缩放的值
						startScale = selectedImage.getScale();

					}
					// The zoom centre passed below works out to pointer 0's coordinates, since
					// distanceX + x1 equals x0.
					if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 2) {
						float distanceX = event.getX(0) - event.getX(1);
						float distancerY = event.getY(0) - event.getY(1);
						float distance = (float) Math.sqrt((distanceX * distanceX) + (distancerY * distancerY));
						// The first two-finger move only records the baseline. For example,
						// fingers 100 px apart and then 150 px apart, with startScale 1, zoom to
						// 1.5.
						if (startDistance == 0f) {// 是不是第一次走
							startDistance = distance;
							return false;
						}
						// 通过勾股定理算出当前间距和开始间距的比例
						float s = distance / startDistance;
						// s乘以之前的startScale为当前应该的 缩放比例
						selectedImage.zoomTo(startScale * s, distanceX + event.getX(1), event.getY(1) + distancerY);
					}
				}
				// Returning false lets the event continue on to onTouchEvent and the Gallery.
				return false;
			}
		});
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		View view = getSelectedView();
		if (view instanceof MyImageView) {
			float i = getHorizontalDistance(e1, e2);

			// A drag longer than a quarter of the screen width queues a page key. Moving right
			// queues DPAD_LEFT and moving left queues DPAD_RIGHT; on a 1080 px screen the drag
			// must exceed 270 px.
			if (isMovingRight(e1, e2) && i > PictureViewFra.screenWidth / 4.0F)
				pendingKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
			else if (!isMovingRight(e1, e2) && i > PictureViewFra.screenWidth / 4.0F)
				pendingKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;

			selectedImage = (MyImageView) view;

			selectedImage.getImageMatrix().getValues(matrixValues);

			float scaleWidth = selectedImage.getScale() * selectedImage.getImageWidth();
			float scaleHeight = selectedImage.getScale() * selectedImage.getImageHeight();
			// Only an image larger than the screen in either dimension is panned; any smaller
			// image lets the drag scroll the gallery.
			if ((int) scaleWidth > PictureViewFra.screenWidth || (int) scaleHeight > PictureViewFra.screenHeight) {

				float leftx = matrixValues[Matrix.MTRANS_X]; // 获取图片X轴开始点坐标
				float rightx = scaleWidth + leftx; // 获取图片X轴结束点坐标

				Rect bound = new Rect();
				selectedImage.getGlobalVisibleRect(bound);
				// A positive distanceX means the finger moved left. The image pans while its
				// view's visible left edge is at or past 0 and its right edge still reaches the
				// screen width; otherwise the gallery scrolls. When distanceX is 0, neither branch
				// runs.
				if(distanceX > 0) {
					if (bound.left <= 0 && rightx >= PictureViewFra.screenWidth) 
						selectedImage.postTranslate(-distanceX, -distanceY);
					else
						super.onScroll(e1, e2, distanceX, distanceY);
				} else if (distanceX < 0) {
					// Mirror of the case above for a finger moving right: the image pans while its
					// right side covers the screen and its left edge is at or left of 0.
					if (bound.right >= PictureViewFra.screenWidth && leftx <= 0) 
						selectedImage.postTranslate(-distanceX, -distanceY);
					else
						super.onScroll(e1, e2, distanceX, distanceY);
				}
			} else {
				super.onScroll(e1, e2, distanceX, distanceY);
			}
		} else {
			super.onScroll(e1, e2, distanceX, distanceY);
		}
		// Always reports the scroll as unconsumed.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	/**
	 * 判断是否是向右滑动
	 */
	private boolean isMovingRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	/**
	 * 获取滚动的距离
	 */
	private float getHorizontalDistance(MotionEvent e1, MotionEvent e2) {
		return Math.abs(e2.getX() - e1.getX());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector gets every event first, so double taps and confirmed single taps reach
		// PictureViewFra.
		if(gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			View view = getSelectedView();
			if (view instanceof MyImageView) {
				// The queued page key runs once and is then cleared, so a later tap cannot replay
				// it.
				if (pendingKeyCode != -1) {
					onKeyDown(pendingKeyCode, null);
					pendingKeyCode = -1;
				}
				selectedImage = (MyImageView) view;
				float scaleWidth = selectedImage.getScale() * selectedImage.getImageWidth();
				float scaleHeight = selectedImage.getScale() * selectedImage.getImageHeight();
				// Snapping back applies only to images larger than the screen.
				if ((int) scaleWidth > PictureViewFra.screenWidth || (int) scaleHeight > PictureViewFra.screenHeight) {

					float matrix[] = new float[9];
					selectedImage.getImageMatrix().getValues(matrix);

					float topy = matrix[Matrix.MTRANS_Y]; // 获取图片Y轴开始点坐标
					float bottomy = scaleHeight + topy; // 获取图片Y轴结束点坐标
					// If the top is above the screen while the bottom leaves a gap, the image
					// slides down by the gap. For example, topy -100 with a scaled height of 1800
					// on a 1920 px screen gives bottomy 1700 and an offset of 220.
					if (topy < 0 && bottomy < PictureViewFra.screenHeight) {
						float offset = PictureViewFra.screenHeight - bottomy; // 获取偏移量
						selectedImage.slideVertically(offset, 200.0f);
					}
					// If a gap shows above the image while its bottom overflows, it slides up by
					// topy so the top meets 0.
					if (topy > 0 && bottomy > PictureViewFra.screenHeight) {
						float offset = -topy;
						selectedImage.slideVertically(offset, 200.0f);
					}

					float leftx = matrix[Matrix.MTRANS_X]; // 获取图片X轴开始点坐标
					float rightx = scaleWidth + leftx; // 获取图片X轴结束点坐标
					// Horizontal counterpart of the rule above: a gap on the right is closed by
					// sliding right.
					if (leftx < 0 && rightx < PictureViewFra.screenWidth) {
						float offset = PictureViewFra.screenWidth - rightx; // 获取偏移量
						selectedImage.slideHorizontally(offset, 200.0f);
					}
					// A gap on the left, with the right side overflowing, is closed by sliding
					// left by leftx.
					if (leftx > 0 && rightx > PictureViewFra.screenWidth) {
						float offset = -leftx;
						selectedImage.slideHorizontally(offset, 200.0f);
					}

				}
			}
		}
		// super always runs, so Gallery still tracks taps, selection and scrolling.
		return super.onTouchEvent(event);
	}
}
