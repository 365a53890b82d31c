package com.lanmevel.module.xnpay.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;

/**
 * 图片文件转 Base64，Uri 转文件路径。
 */
public class Base64ImgUtils {

    /** 文件内容的 Base64（每 76 字符换行），读不到返回 ""。 */
    public static String encodeFileToBase64(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
            VLogUtils.logError("encodeFileToBase64: " + e.getMessage());
            return "";
        }
    }

    /** file:// 或无 scheme 的 Uri 取其路径，content:// 查媒体库的 DATA 列；取不到返回 null。 */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA},
                null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
