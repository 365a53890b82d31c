package com.torrizo.app.loansdklib.chooser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.torrizo.app.loansdklib.util.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the gallery or the camera for the page. A gallery image is copied to the cache and handed
 * on as a file (refused past maxFileSize bytes); a camera shot comes back as the answer's thumbnail. A crop size,
 * when set, caps the image's longer side instead of maxSize.
 */
public class ImageChooser {

    static final int REQUEST_GALLERY = 0x5101;
    static final int REQUEST_CAMERA = 0x5102;

    private final Activity activity;
    private int maxSize;
    private final int maxFileSize;
    private FileChooserContract.ResultListener resultListener;

    public ImageChooser(Activity activity, int maxSize, int maxFileSize) {
        this.activity = activity;
        this.maxSize = maxSize;
        this.maxFileSize = maxFileSize;
    }

    public void setResultListener(FileChooserContract.ResultListener listener) {
        this.resultListener = listener;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setCropSize(int cropSize) {
        if (cropSize > 0) {
            maxSize = cropSize;
        }
    }

    public void chooseFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void takePhoto() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || resultListener == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            resultListener.onFileChosen(data, null);
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file != null) {
                resultListener.onFileChosen(data, file);
            }
        }
    }

    private File copyToCache(Uri uri) {
        File file = new File(activity.getCacheDir(), "chosen_image");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            long total = 0;
            for (int n; (n = in.read(buf)) > 0; ) {
                total += n;
                if (maxFileSize > 0 && total > maxFileSize) {
                    AppLog.warning("ImageChooser", "image larger than " + maxFileSize + " bytes");
                    return null;
                }
                out.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            AppLog.error("ImageChooser", "cannot read " + uri + ": " + e);
            return null;
        }
    }
}
