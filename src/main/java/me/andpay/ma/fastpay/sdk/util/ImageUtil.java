package me.andpay.ma.fastpay.sdk.util;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import me.andpay.ma.fastpay.sdk.log.LogUtil;

/**
 * 照片的保存与 Base64 编码。
 */
public class ImageUtil {

    /** 存到 SDK 照片目录，返回路径；失败返回 null。 */
    public static String saveImage(byte[] data, Context context) {
        File file = new File(FileUtil.getImageDir(context), System.currentTimeMillis() + FileUtil.IMAGE_SUFFIX);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.logException(e);
            return null;
        }
    }

    /** 文件内容的 Base64（不换行）；读不到返回 ""。 */
    public static String toBase64(String path) {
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
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.logException(e);
            return "";
        }
    }
}
