package com.taldavex.myapplication.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Prepares pictures for upload: the picture (the given bitmap, else the file at path) is scaled
 * down to at most 1280 pixels a side and written as JPEG to the "credit" folder of the external
 * storage, where the camera pictures go too; the written file's path is added to savedPaths.
 */
public class FileUploadUtil {

    public static void saveCompressedImage(String path, int index, Bitmap bitmap, List<String> savedPaths)
            throws FileNotFoundException {
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new FileNotFoundException("no picture at " + path);
            }
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "credit");
        dir.mkdirs();
        File out = new File(dir, "upload_" + index + "_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        savedPaths.add(out.getAbsolutePath());
    }

    public static void saveUploadFile(String path, int index, Bitmap bitmap, List<String> savedPaths)
            throws FileNotFoundException {
        saveCompressedImage(path, index, bitmap, savedPaths);
    }

    public static void prepareUploadFile(String path, int index, Bitmap bitmap, List<String> savedPaths)
            throws FileNotFoundException {
        saveCompressedImage(path, index, bitmap, savedPaths);
    }

    public static void processUploadImage(String path, int index, Bitmap bitmap, List<String> savedPaths)
            throws FileNotFoundException {
        saveCompressedImage(path, index, bitmap, savedPaths);
    }
}
