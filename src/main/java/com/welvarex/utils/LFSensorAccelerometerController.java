/*
 * Single shared controller that watches the accelerometer and calls CameraFocusListener.onFocus
 * when the device comes to rest after moving. The caller registers through onStart and unregisters
 * through onStop, and onSensorChanged compares each reading with the previous one. It moves
 * between none, static and move states: the first reading gives static, a jump of 0.6 or more
 * gives move, and a small change after move fires the callback and returns to static.
 */
package com.welvarex.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * 通过sensor感应器的回调来处理是否自动执行拍照处理
 */
@SuppressWarnings("deprecation")
public class LFSensorAccelerometerController implements SensorEventListener {

    public static final String TAG = "LFSensorAccelerometerController";

    /**
     * Set once by getInstance; later calls return this object and ignore the Context they pass.
     */
    private static LFSensorAccelerometerController mInstance;

    public static final int WAIT_DURATION = 500;
    public static final int STATUS_NONE = 0;
    public static final int STATUS_STATIC = 1;
    public static final int STATUS_MOVE = 2;

    private SensorManager mSensorManager;
    private Sensor mSensor;
    private CameraFocusListener mCameraFocusListener;

    private float mX, mY, mZ;
    private long mLastStaticStamp = 0L;
    private int mCurrentStatus = STATUS_NONE;

    /**
     * getDefaultSensor returns null on a device without an accelerometer.
     */
    private LFSensorAccelerometerController(Context context) {
        mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        // 可以得到一个加速传感器对象
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public static LFSensorAccelerometerController getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LFSensorAccelerometerController.class) {
                if (mInstance == null) {
                    mInstance = new LFSensorAccelerometerController(context);
                }
            }
        }
        return mInstance;
    }

    public void setCameraFocusListener(CameraFocusListener cameraFocusListener) {
        this.mCameraFocusListener = cameraFocusListener;
    }

    /**
     * 判断当前硬件环境是否支持此类型传感器
     */
    public boolean isSupportAccelerometerSensor() {
        if (mSensorManager == null)
            return true;
        List<Sensor> listAccelerometerSensor = mSensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        // An empty or null list means the device offers no accelerometer.
        if (listAccelerometerSensor == null || listAccelerometerSensor.size() < 1) {
            return false;
        }
        return true;
    }

    /**
     * Each onStart should be paired with onStop, because the manager keeps calling this listener
     * until it is unregistered.
     */
    public void onStart() {
        // 给加速度传感器添加listener
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void onStop() {
        // 释放资源,使用的不一样的时候需要去掉注册
        mSensorManager.unregisterListener(this, mSensor);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading without a sensor is ignored and does not change the stored position or state.
        if (event.sensor == null) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            long stemp = System.currentTimeMillis();
            LFLog.i(TAG, "TYPE_ACCELEROMETER", "x", x);
            LFLog.i(TAG, "TYPE_ACCELEROMETER", "y", y);
            LFLog.i(TAG, "TYPE_ACCELEROMETER", "z", z);

            /* 已有上次的状态时 */
            if (mCurrentStatus != STATUS_NONE) {
                /* 用当前的位置同上次的位置做比较 */
                float px = Math.abs(mX - x);
                float py = Math.abs(mY - y);
                float pz = Math.abs(mZ - z);
                // Euclidean distance between this reading and the last one. From (0, 0, 9.8) to
                // (0.3, 0.4, 9.8) it gives 0.5, which counts as static; to (0.6, 0, 9.8) it gives
                // 0.6, which counts as move.
                double value = Math.sqrt(px * px + py * py + pz * pz);
                LFLog.i(TAG, "onSensorChanged", "px", px);
                LFLog.i(TAG, "onSensorChanged", "py", py);
                LFLog.i(TAG, "onSensorChanged", "pz", pz);
                LFLog.i(TAG, "onSensorChanged", "value", value);
                /* 设置成移动的阀值 */
                if (value >= 0.6) {
                    mCurrentStatus = STATUS_MOVE;
                } else {
                    /* 上次状态是移动的记录静止顺时的时间 */
                    if (mCurrentStatus == STATUS_MOVE) {
                        LFLog.i(TAG, "mCameraFocusListener", "onFocus");
                        if (mCameraFocusListener != null) {
                            mCameraFocusListener.onFocus();
                        }
                        mLastStaticStamp = stemp;
                    }
                    mCurrentStatus = STATUS_STATIC;
                }
            } else {
                // The first reading has nothing to compare with, so it only sets the baseline and
                // the static state.
                mLastStaticStamp = stemp;
                mCurrentStatus = STATUS_STATIC;
            }

            // The stored position is updated on every accelerometer reading, so each comparison
            // uses the reading just before it, not the position where movement started.
            mX = x;
            mY = y;
            mZ = z;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface CameraFocusListener {
        void onFocus();
    }
}
