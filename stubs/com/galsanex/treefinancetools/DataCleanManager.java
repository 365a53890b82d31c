// Stand-in for the galsanex tool library's DataCleanManager (com.galsanex.treefinancetools): sizes
// folders, writes sizes for people, and empties the app's cache folders.
package com.galsanex.treefinancetools;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

public final class DataCleanManager {

    private DataCleanManager() {
    }

    /** Empties the app's internal and external cache folders. */
    public static void clearAppCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }

    /** Bytes in the files under a folder (or of a file); 0 for null. */
    public static long getFolderSize(File file) throws Exception {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** A byte count as B, KB, MB or GB with two decimals, e.g. 1536 as "1.50KB". */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
