// Stand-in for the galsanex tool library's SaveImageInBackgroundTask
// (com.galsanex.treefinancetools): executed with a Context and an image's bytes, it writes the image
// into the app's pictures folder, tells the media scanner, and toasts whether it was saved.
package com.galsanex.treefinancetools;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

public class SaveImageInBackgroundTask extends AsyncTask<Object, Void, File> {

    private Context context;

    @Override
    protected File doInBackground(Object... params) {
        context = ((Context) params[0]).getApplicationContext();
        byte[] image = (byte[]) params[1];
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        boolean jpeg = image.length > 1 && image[0] == (byte) 0xFF && image[1] == (byte) 0xD8;
        File file = FileUtils.byte2File(image, dir.getPath(),
                "IMG_" + System.currentTimeMillis() + (jpeg ? ".jpg" : ".png"));
        if (file != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        }
        return file;
    }

    @Override
    protected void onPostExecute(File file) {
        ToastUtils.showShort(context, file != null ? "图片已保存" : "图片保存失败");
    }
}
