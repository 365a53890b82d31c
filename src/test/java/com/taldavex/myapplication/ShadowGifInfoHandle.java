package com.taldavex.myapplication;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * The host's part for the GIF library (pl.droidsonroids.gif): its decoder is a native Android library, which a
 * JVM host can't load, so here opening a GIF resource fails the way the library reports a file it can't read
 * (IOException); the app's own fallbacks then show the still picture. Registered in robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
public class ShadowGifInfoHandle {

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        throw new IOException("the host has no native GIF decoder");
    }
}
