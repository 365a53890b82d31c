/*
 * Fetches a remote resource over HTTP either as an in-memory Bitmap or as a file written to disk.
 * Both methods throw NullPointerException for an empty address. Other failures are only printed,
 * so callers get null or a missing or partial file rather than an exception.
 */
package com.taldavex.myapplication.constant;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadUtils {
    /**
     * 从网络地址获取bitmap
     */
    public static Bitmap getBitmapFromUrl(String url) {
        // TextUtils.isEmpty is true for both null and "", so either one throws before any
        // connection is opened.
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("图片路径为空");
        }
        Bitmap bitmap = null;
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed address returns null without touching the network.
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.setConnectTimeout(5000);
            conn.connect();
            // Any status other than 200 leaves bitmap null. decodeStream also returns null when
            // the bytes are not a decodable image.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                //decodeStream直接通过输入流产生bitmap
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void downloadFile(String urlPath, String path, String fileName) {
        if (TextUtils.isEmpty(urlPath)) {
            throw new NullPointerException("图片路径为空");
        }
        OutputStream output = null;
        InputStream input = null;
        HttpURLConnection connection = null;
        try {
            // The parts are joined as-is, so path must end with a separator: "/sdcard/app/" plus
            // "a.apk" gives "/sdcard/app/a.apk", but "/sdcard/app" gives "/sdcard/appa.apk".
            String filePath = path + fileName;
            File despath = new File(filePath);
            if (despath.exists()) {
                despath.delete();
            }
            URL url = new URL(urlPath);
            connection = (HttpURLConnection) url.openConnection();
            connection.getContentLength();
            input = connection.getInputStream();
            // 把数据存入路径+文件名
            output = new FileOutputStream(despath);
            // read returns -1 only at end of stream and may fill less than the 4 KB buffer, so
            // only the first count bytes are written.
            byte data[] = new byte[4096];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            input.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This repeats the close calls because an exception skips the close inside try.
            // Closing an already closed stream again has no effect.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
