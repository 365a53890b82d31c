// Stand-in for the galsanex tool library's FileUtils (com.galsanex.treefinancetools).
package com.galsanex.treefinancetools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileUtils {

    private FileUtils() {
    }

    /** Writes the bytes to the named file in the directory, made if missing; null on failure. */
    public static File byte2File(byte[] bytes, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file;
        } catch (IOException e) {
            LogUtil.e("byte2File: " + e);
            return null;
        }
    }
}
