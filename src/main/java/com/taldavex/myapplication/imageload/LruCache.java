package com.taldavex.myapplication.imageload;

import android.graphics.Bitmap;

/**
 * The loader's memory cache of pictures by address: at most an eighth of the app's memory,
 * the least recently used pictures going first.
 */
public class LruCache extends android.util.LruCache<String, Bitmap> {

    public LruCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
