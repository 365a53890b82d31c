/*
 * Static file helpers that fetch a module archive over HTTP, read or extract entries from zip
 * files, and create, rename and delete files and directories. download opens a connection to the
 * module's update URL and passes a 200 response body to Files.download under the module's root
 * directory. It calls the success callback only when no error was recorded. downloadZip and
 * downloadApk differ only in the target path they derive from the module name. The zip helpers
 * stream entries through a fixed-size buffer, and streams are released through close, which
 * swallows failures.
 */
package com.quanora.kepler.download;

import android.text.TextUtils;

import com.quanora.kepler.exception.KeplerException;
import com.quanora.kepler.internal.Files;
import com.quanora.kepler.internal.ServerProtocol;
import com.quanora.kepler.internal.Utility;
import com.quanora.kepler.log.Logger;
import com.quanora.kepler.log.LoggingBehavior;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 下载一个url,解析成zip文件,解析成apk文件
 */
public class Downloads {
    /**
     * Chunk size for zip reads. Each method allocates its own buffer, so concurrent calls share no
     * state.
     */
    private static final int BUF_SIZE = 8192;

    /**
     * 读取zip文件成String
     *
     * @param filePath
     * @param fileName 文件名  可根据压缩包里面的文件路径
     * @return 返回读取到的文件字符串内容
     */
    public static String readZipFileString(String filePath, String fileName) {
        // Returns null when the archive is missing, when no entry is named exactly fileName, or
        // when every such entry is empty. An exception is printed and the method returns whatever
        // content holds, which is null unless a match was already read.
        ZipInputStream in = null;
        FileInputStream fis = null;
        ByteArrayOutputStream output = null;
        String content = null;
        byte[] buffer = new byte[BUF_SIZE];
        try {
            File zipFile = new File(filePath);
            if (!zipFile.exists()) {
                return content;
            }
            fis = new FileInputStream(zipFile);
            in = new ZipInputStream(fis);
            ZipEntry entry;

            while ((entry = in.getNextEntry()) != null) {
                // Names are compared exactly, so fileName must be the full path inside the
                // archive, such as a/b.json rather than b.json.
                if (entry.getName().equals(fileName)) {
                    output = new ByteArrayOutputStream();
                    int count = 0;
                    int total = 0;
                    while ((count = in.read(buffer, 0, BUF_SIZE)) != -1) {
                        output.write(buffer, 0, count);
                        total += count;
                    }
                    // 内容为空时继续查找同名的下一个条目
                    if (total > 0) {
                        // toString decodes the collected bytes with the platform default charset.
                        content = output.toString();
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                close(fis);
                close(in);
                close(output);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return content;
    }

    /**
     * 解压zip文件  以includingPath根目录下的文件
     *
     * @param zipFilePath
     * @param outDir       解压到的文件
     * @param includingDir 压缩包根目录下的哪些文件需要解压
     * @return
     */
    public static boolean unzipFile(String zipFilePath, String outDir, String includingDir) {
        // Extracts only the entries whose name starts with includingDir. Returns true after the
        // last entry, or false on the first exception, and files already written are left in
        // place.
        byte[] buffer = new byte[BUF_SIZE];
        int len;
        FileInputStream fis = null;
        ZipInputStream zis = null;
        FileOutputStream fos = null;
        try {
            File zipFile = new File(zipFilePath);
            fis = new FileInputStream(zipFile);
            zis = new ZipInputStream(fis);
            ZipEntry nextEntry = null;
            while ((nextEntry = zis.getNextEntry()) != null) {
                String filePath = nextEntry.getName();
                // An empty includingDir matches every entry.
                if (!filePath.startsWith(includingDir)) {
                    continue;
                }
                // outDir不是目录时直接写入outDir
                File file = new File(outDir);
                // The target is built by plain string concatenation, so outDir needs a trailing
                // separator. Outdir /data/m/ with entry res/a.json gives /data/m/res/a.json.
                // Outdir /data/m gives /data/mres/a.json, which isInsideDir then rejects.
                if (file.isDirectory()) {
                    File target = new File(outDir + filePath);
                    // Entries whose canonical path would land outside outDir, such as names
                    // containing ../, are skipped rather than written.
                    if (!isInsideDir(file, target)) {
                        continue;
                    }
                    // Creates the entry's parent directory, or the directory itself when the name
                    // ends with a slash, before a directory entry is skipped.
                    createDirWithFile(outDir + filePath);
                    if (nextEntry.isDirectory()) {
                        continue;
                    }
                    file = target;
                }
                // 创建
                fos = new FileOutputStream(file);
                // When outDir is not a directory, every matching entry is written to that same
                // file and each new stream truncates it, so the file ends up holding the last
                // matching entry.
                while ((len = zis.read(buffer, 0, BUF_SIZE)) != -1) {
                    fos.write(buffer, 0, len);
                }
                // Closed per entry so that only one output stream is open at a time.
                close(fos);
            }
            close(fis);
            close(zis);
            close(fos);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            close(fis);
            close(zis);
            close(fos);
        }
        return false;
    }


    /**
     * Canonical paths resolve .. segments and symbolic links. The separator appended to dirPath
     * stops a sibling such as /data/mx from matching /data/m.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return target.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * 创建目录
     *
     * @param dirPath
     * @return 目录不存在且创建成功时返回true
     */
    public static boolean createDir(String dirPath) {
        File file = new File(dirPath);
        boolean isNeedCreated = !file.exists();
        // Returns false when the path already exists, even as a directory, and also when mkdirs
        // fails.
        return isNeedCreated && file.mkdirs();
    }

    /**
     * Removes children depth-first before the directory itself, because a non-empty directory
     * cannot be deleted. A plain file passed in is left untouched.
     */
    public static void deleteDirectory(File directory) {
        if (!directory.isDirectory()) {
            return;
        }
        for (File file : directory.listFiles()) {
            if (file.isDirectory()) {
                deleteDirectory(file);
            } else {
                deleteFile(file);
            }
        }
        deleteFile(directory);
    }

    public static boolean deleteFile(File file) {
        // Renames the file first to its absolute path with the current milliseconds appended, so
        // a.txt becomes something like a.txt12345. The result is the delete of that renamed path,
        // which is false if the rename did not take place.
        File rename = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(rename);
        return rename.delete();
    }

    /**
     * 重命名
     *
     * @param oldFile
     * @param newFile
     */
    public static boolean rename(String oldFile, String newFile) {
        if (TextUtils.isEmpty(oldFile)) {
            return false;
        }
        if (TextUtils.isEmpty(newFile)) {
            return false;
        }
        // Removes an existing regular file at the destination first. delete does nothing to a
        // directory at that path.
        delete(newFile);
        File oFile = new File(oldFile);
        File dFile = new File(newFile);

        boolean isExists = oFile.exists();
        if (isExists) {
            //重命名文件前确保目录存在
            File dir = dFile.getParentFile();
            // Missing parent directories are created because renameTo does not create them.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return oFile.renameTo(dFile);
        } else {
            return false;
        }
    }

    /**
     * 先创建文件所在的目录并返回文件所在目录的File对象
     *
     * @param target
     * @return
     */
    public static File createDirWithFile(String target) {
        File file = new File(target);
        File dir;
        // A trailing slash marks the target itself as the directory; otherwise the parent is used,
        // so a/b/c.json creates a/b.
        if (target.endsWith("/")) {
            dir = file;
        } else {
            dir = file.getParentFile();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 根据路径删除文件
     *
     * @param file
     * @return
     */
    public static boolean delete(String file) {
        if (TextUtils.isEmpty(file)) {
            return false;
        }
        File targetFile = new File(file);
        // Only regular files are deleted, and a directory or a missing path returns false.
        if (targetFile.isFile() && targetFile.exists()) {
            return targetFile.delete();
        }
        return false;
    }


    /**
     * 根据文件路径判断文件是否存在,如果为文件则返回true
     *
     * @param file
     * @return
     */
    public static boolean exists(String file) {
        if (TextUtils.isEmpty(file)) {
            return false;
        }
        File targetFile = new File(file);
        // True for any existing path that is not a directory.
        return !targetFile.isDirectory() && targetFile.exists();
    }

    /**
     * 关闭stream
     *
     * @param closeable
     */
    public static void close(final Closeable closeable) {
        // Catching Throwable keeps cleanup in finally blocks from ever throwing.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }

    /**
     * 下载zip的Model
     *
     * @param modules
     */
    public static void downloadZip(Modules modules, final DownloadSuccessCallback downloadSuccessCallback) throws IOException {
        // The target path comes from Files.toZipPath of the module name; downloadApk follows the
        // same route with Files.toApkPath.
        download(modules, Files.toZipPath(modules.getModulesName()), downloadSuccessCallback);
    }

    public static void downloadZip(Modules modules) throws IOException {
        downloadZip(modules, null);
    }

    public static void downloadApk(Modules modules, final DownloadSuccessCallback downloadSuccessCallback) throws IOException {
        download(modules, Files.toApkPath(modules.getModulesName()), downloadSuccessCallback);
    }

    public static void downloadApk(Modules modules) throws IOException {
        downloadApk(modules, null);
    }

    /**
     * 下载url并保存到filePath
     *
     * @param modules  modules
     * @param filePath 保存到的文件
     */
    public static void download(final Modules modules, String filePath, final DownloadSuccessCallback downloadSuccessCallback) {

        HttpURLConnection connection = null;
        InputStream stream = null;
        Exception exception = null;
        try {
            // A malformed update URL throws MalformedURLException, which is an IOException, so it
            // also suppresses the callback.
            URL url = new URL(modules.getUpdateUrl());
            connection = ServerProtocol.safeHttpURLConnection(url);
            // Redirects are not followed, so a 3xx reply takes the error branch like any other
            // non-200 status.
            connection.setInstanceFollowRedirects(false);
            // 下载zip
            if (connection.getResponseCode() == 200) {
                stream = connection.getInputStream();
                Files.download(stream, Files.generateAndCreateRootDirectory(modules.getModulesName()), filePath);
            } else {
                // 读取error
                stream = connection.getErrorStream();
                StringBuilder stringBuilder = new StringBuilder();

                if (stream != null) {
                    InputStreamReader reader = new InputStreamReader(stream);
                    char[] buffer = new char[128];
                    int line;
                    // Reads the error body in 128-character chunks with the default charset until
                    // end of stream.
                    while ((line = reader.read(buffer, 0, buffer.length)) > 0) {
                        stringBuilder.append(buffer, 0, line);
                    }
                    Utility.closeQuietly(reader);
                } else {
                    stringBuilder.append("download file fail");
                }
                // The exception is only recorded, not thrown, so a caller learns of the failure
                // only because the callback does not run, plus the developer log entry.
                exception = new KeplerException(stringBuilder.toString());

                Logger.log(LoggingBehavior.DEVELOPER_ERRORS, "download", stringBuilder.toString());
            }

        } catch (IOException ioE) {
            exception = ioE;
        } finally {
            Utility.closeQuietly(stream);
            Utility.disconnectQuietly(connection);
        }
        // The callback runs on the calling thread after the connection is closed, and only when
        // neither a non-200 status nor an IOException occurred. Other runtime exceptions propagate
        // to the caller.
        if (null == exception) {
            if (null != downloadSuccessCallback) {
                downloadSuccessCallback.success();
            }
        }
    }

    /**
     * Called once after a download completes without a recorded error.
     */
    public interface DownloadSuccessCallback {
        public void success();
    }
}
