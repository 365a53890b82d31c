/*
 * Writes strings, Base64 payloads and raw files to local storage and reads files back as Base64.
 * Paths for appendToFile and createFile are built by joining folder and name with no separator,
 * while saveBase64ToFile inserts File.separator; directories are made one level at a time except
 * for the parent mkdirs in appendToFile. Errors are logged or swallowed, not thrown, so callers
 * learn of them only through null, false or empty returns, or not at all for the void methods.
 */
package com.taldavex.myapplication.utils;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtil{
    public static void appendToFile(String strIn, String strFileDir, String strFileName){
        createFile(strFileDir, strFileName);
        // No separator is added, so strFileDir must end with one, e.g. "/data/logs/" plus
        // "out.txt" gives "/data/logs/out.txt".
        String strFileDir1 = strFileDir+strFileName;
        RandomAccessFile raf = null;
        try {
            File file = new File(strFileDir1);
            if (file != null && file.exists()) {
                Log.d("TestFile", "delete the file:" + strFileDir1);
                file.delete();
            }
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFileDir1);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes file content synchronously to storage, and getBytes encodes strIn
            // with the platform default charset.
            raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strIn.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Write the file failed:" + strFileDir1, e);
        } finally {
            // raf is already closed inside the try on success; this second close covers the
            // exception path, and its IOException is ignored.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
        }
    }


    /**
     * Returns the File object even when creation failed, since exceptions are swallowed; callers
     * must check exists() themselves.
     */
    public static File createFile(String folderPath, String fileName){
        makeDirectory(folderPath);
        File file = null;
        try {
            file = new File(folderPath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
        }
        return file;
    }

    /**
     * mkdir creates only the last path component, so a missing parent leaves the directory
     * uncreated without any error.
     */
    public static void makeDirectory(String str){
        String filePath;
        filePath = str;
        try {
            File myFilePath = new File(filePath);
            if (!myFilePath.exists()) {
                myFilePath.mkdir();
            }
        } catch (Exception e){
            Log.i("error:", e+"");
        }
    }

    /**
     * Returns false for a missing path, for a directory, and when delete() itself fails.
     */
    public static boolean deleteFile(File file){
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            }
        }
        return false;
    }

    // 将base64转换成file
    public static File saveBase64ToFile(String strPic,String dir, String fileName) {

        // Malformed Base64 makes decode throw before the try, so that exception reaches the
        // caller; later, opening or writing the target, which replaces any existing file, returns
        // null on failure, as does a failing close.
        byte[] b = Base64.decode(strPic, Base64.DEFAULT);
        for (int i = 0; i < b.length; ++i) {
            if (b[i] < 0) {
                b[i] += 256;
            }
        }
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
        File  fileDir = new File(dir);
            if(!fileDir.exists()){//判断文件目录是否存在
                // mkdir creates one level only, so dir's parent must already exist for the write
                // to succeed.
                fileDir.mkdir();
            }
             file = new File(dir+File.separator+fileName);
             fos = new FileOutputStream(file);
             bos = new BufferedOutputStream(fos);
            bos.write(b);
        } catch (Exception e) {
            file = null;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fos != null){
                    fos.close();
                }
            } catch (IOException el) {
                return null;
            }
        }
        return file;
    }

    //文件转base64
    public static String fileToBase64(String pdf_path){
        // Returns "" when the file cannot be opened; the buffer is sized from file.length(), and
        // Base64.DEFAULT output contains line breaks.
        String pdf_base64 = "";
        try {
            File file = new File(pdf_path);
            FileInputStream inputFile = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            inputFile.close();
            pdf_base64 = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pdf_base64;
    }
}
