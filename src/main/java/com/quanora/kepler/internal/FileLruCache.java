package com.quanora.kepler.internal;

import com.quanora.kepler.KeplerSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A file cache under the app's cache folder: one file per key (named by the key's MD5), the least recently used
 * ones removed past {@link Limits#fileCount} files.
 */
public final class FileLruCache {

    public static final class Limits {
        int fileCount = 256;
    }

    private final File directory;
    private final Limits limits;

    public FileLruCache(String tag, Limits limits) {
        this.directory = new File(KeplerSdk.getApplicationContext().getCacheDir(), tag);
        this.limits = limits;
    }

    private File file(String key) throws IOException {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return new File(directory, String.format("%032x", new BigInteger(1, md5)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /** The cached content of key, or null. */
    public InputStream get(String key) throws IOException {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return new FileInputStream(file);
    }

    public OutputStream openPutStream(String key) throws IOException {
        directory.mkdirs();
        trim();
        return new FileOutputStream(file(key));
    }

    private void trim() {
        File[] files = directory.listFiles();
        if (files == null || files.length < limits.fileCount) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i <= files.length - limits.fileCount; i++) {
            files[i].delete();
        }
    }
}
