package com.lanmevel.module.xnpay.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 上传图片的文件处理。
 */
public class FileUtils {

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * 图片按 JPEG 压缩到不超过 maxKb 千字节（质量从 quality 起每次降 10）后转 Base64；读不到返回 ""。
     */
    public static String encodeScaledImageToBase64(String path, int maxKb, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** 按 EXIF 方向转正后存为 PNG 到 destPath，返回该文件；失败时返回原文件。 */
    public static File saveRotatedPng(String srcPath, String destPath) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
            int orientation = new ExifInterface(srcPath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            File dest = new File(destPath);
            try (FileOutputStream out = new FileOutputStream(dest)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return dest;
        } catch (Exception e) {
            VLogUtils.logError("saveRotatedPng: " + e.getMessage());
            return new File(srcPath);
        }
    }
}
