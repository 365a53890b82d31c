package me.andpay.ma.fastpay.sdk.util;

import android.content.Context;

import java.io.File;

/**
 * SDK 的照片目录（应用外部文件目录下 fastpay_images）。
 */
public class FileUtil {

    public static final String IMAGE_SUFFIX = ".jpg";

    public static String getImageDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "fastpay_images");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
