// Stand-in for the galsanex tool library's ZIP (com.galsanex.treefinancetools): unpacks a zip file
// into a folder.
package com.galsanex.treefinancetools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZIP {

    private ZIP() {
    }

    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        File outDir = new File(outPathString);
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
