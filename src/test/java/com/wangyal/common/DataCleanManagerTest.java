package com.wangyal.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Settings' cache line: the size of the app's cache folders, and clearing them. */
@RunWith(RobolectricTestRunner.class)
public class DataCleanManagerTest {

    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void cacheSizeCountsNestedFilesOfBothFoldersAndClearingEmptiesThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        write(new File(context.getCacheDir(), "img/a.jpg"), 2048);
        write(new File(context.getExternalCacheDir(), "web/b.html"), 1024);
        assertEquals("3.00KB", DataCleanManager.getTotalCacheSize(context));

        write(new File(context.getCacheDir(), "big.bin"), 2 * 1024 * 1024);
        assertEquals("2.00MB", DataCleanManager.getTotalCacheSize(context));

        DataCleanManager.clearAllCache(context);
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
    }
}
