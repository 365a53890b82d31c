package me.andpay.ma.fastpay.sdk.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileOutputStream;

import me.andpay.ma.fastpay.sdk.activity.TakePhotoActivity;
import me.andpay.ma.fastpay.sdk.listener.PhotoTaskCallback;
import me.andpay.ma.fastpay.sdk.model.PhotoInfo;
import me.andpay.ma.fastpay.sdk.util.FileUtil;

/**
 * 拍到的照片：显示取景框时按框（预览坐标换算到照片尺寸）裁剪，存为处理后的文件。
 */
public class CameraPhotoTask implements Runnable {

    private final TakePhotoActivity activity;
    private final PhotoTaskCallback callback;
    private final PhotoInfo info;
    private final boolean cropToFrame;

    public CameraPhotoTask(TakePhotoActivity activity, PhotoTaskCallback callback, PhotoInfo info, boolean cropToFrame) {
        this.activity = activity;
        this.callback = callback;
        this.info = info;
        this.cropToFrame = cropToFrame;
    }

    @Override
    public void run() {
        Bitmap photo = info.getOriginFile() == null ? null : BitmapFactory.decodeFile(info.getOriginFile());
        if (photo == null) {
            callback.onError("照片处理失败，请重拍");
            return;
        }
        Rect frame = info.getFramRect();
        int viewWidth = activity.previewView.getWidth();
        int viewHeight = activity.previewView.getHeight();
        if (cropToFrame && frame != null && !frame.isEmpty() && viewWidth > 0 && viewHeight > 0) {
            float sx = photo.getWidth() / (float) viewWidth;
            float sy = photo.getHeight() / (float) viewHeight;
            int left = Math.max(0, (int) (frame.left * sx));
            int top = Math.max(0, (int) (frame.top * sy));
            int width = Math.min(photo.getWidth() - left, (int) (frame.width() * sx));
            int height = Math.min(photo.getHeight() - top, (int) (frame.height() * sy));
            photo = Bitmap.createBitmap(photo, left, top, width, height);
        }
        String path = FileUtil.getImageDir(activity) + "/" + System.currentTimeMillis() + "_handled" + FileUtil.IMAGE_SUFFIX;
        try (FileOutputStream out = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            callback.onError("照片保存失败");
            return;
        }
        info.setHandledPath(path);
        callback.onSuccess(info);
    }
}
