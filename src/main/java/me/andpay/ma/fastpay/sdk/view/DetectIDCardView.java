package me.andpay.ma.fastpay.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import me.andpay.ma.fastpay.sdk.camera.CameraManager;

/**
 * 预览上的身份证取景框：白色边框；rectCoverAvailable 时框外加半透明遮罩。
 */
public class DetectIDCardView extends View {

    private final Paint framePaint = new Paint();
    private final Paint coverPaint = new Paint();
    private CameraManager cameraManager;
    private boolean rectCoverAvailable;

    public DetectIDCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        coverPaint.setColor(0x99000000);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    public void setRectCoverAvailable(boolean available) {
        rectCoverAvailable = available;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFrameRect();
        if (rectCoverAvailable) {
            canvas.drawRect(0, 0, getWidth(), frame.top, coverPaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), coverPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, coverPaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, coverPaint);
        }
        canvas.drawRect(frame, framePaint);
    }
}
