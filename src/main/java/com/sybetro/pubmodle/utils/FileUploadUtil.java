package com.sybetro.pubmodle.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Files for the upload forms: a bitmap written to a file, a picture prepared for upload, a folder emptied.
 */
public class FileUploadUtil {

    /** Writes bitmap as JPEG to dir/name and gives the file, or null when it can't be written. */
    public static File bitmapConvertFile(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            Log.e("FileUploadUtil", "bitmapConvertFile", e);
            return null;
        }
    }

    /** Prepares the picture (bitmap, else the file at path) for upload; its file's path is added to savedPaths. */
    public static void saveBitmapToSDCard(String path, int index, Bitmap bitmap, List<String> savedPaths) {
        try {
            com.taldavex.myapplication.utils.FileUploadUtil.saveCompressedImage(path, index, bitmap, savedPaths);
        } catch (IOException e) {
            Log.e("FileUploadUtil", "saveBitmapToSDCard", e);
        }
    }

    /** Deletes the files in the folder at path. */
    public static void deleteFiles(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
