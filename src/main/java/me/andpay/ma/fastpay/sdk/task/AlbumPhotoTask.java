package me.andpay.ma.fastpay.sdk.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.InputStream;

import me.andpay.ma.fastpay.sdk.activity.TakePhotoActivity;
import me.andpay.ma.fastpay.sdk.listener.PhotoTaskCallback;
import me.andpay.ma.fastpay.sdk.model.PhotoInfo;
import me.andpay.ma.fastpay.sdk.util.FileUtil;

/**
 * 相册选的照片（原图为 Uri）：缩到长边不超过 1600 像素，存为处理后的文件。
 */
public class AlbumPhotoTask implements Runnable {

    private static final int MAX_SIDE = 1600;

    private final TakePhotoActivity activity;
    private final PhotoTaskCallback callback;
    private final PhotoInfo info;

    public AlbumPhotoTask(TakePhotoActivity activity, PhotoTaskCallback callback, PhotoInfo info) {
        this.activity = activity;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        Bitmap photo = null;
        if (info.getOriginFile() != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(info.getOriginFile()))) {
                photo = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                photo = null;
            }
        }
        if (photo == null) {
            callback.onError("无法读取所选照片");
            return;
        }
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(photo.getWidth(), photo.getHeight()));
        if (scale < 1f) {
            photo = Bitmap.createScaledBitmap(photo, (int) (photo.getWidth() * scale), (int) (photo.getHeight() * scale), true);
        }
        String path = FileUtil.getImageDir(activity) + "/" + System.currentTimeMillis() + "_album" + FileUtil.IMAGE_SUFFIX;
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
