package com.quanora.kepler.internal;

import com.quanora.kepler.KeplerSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where downloaded modules are kept: files/kepler/&lt;module&gt;/&lt;module&gt;.zip (or .apk).
 */
public final class Files {

    private Files() {
    }

    private static File root(String modulesName) {
        return new File(new File(KeplerSdk.getApplicationContext().getFilesDir(), "kepler"), modulesName);
    }

    public static File generateAndCreateRootDirectory(String modulesName) {
        File dir = root(modulesName);
        dir.mkdirs();
        return dir;
    }

    public static String toZipPath(String modulesName) {
        return new File(root(modulesName), modulesName + ".zip").getPath();
    }

    public static String toApkPath(String modulesName) {
        return new File(root(modulesName), modulesName + ".apk").getPath();
    }

    /** Writes stream to filePath (inside dir), replacing what was there. */
    public static void download(InputStream stream, File dir, String filePath) throws IOException {
        dir.mkdirs();
        File part = new File(filePath + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[8192];
            for (int n; (n = stream.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        File target = new File(filePath);
        if (target.exists() && !target.delete() || !part.renameTo(target)) {
            throw new IOException("cannot write " + filePath);
        }
    }
}
