package com.github.piasy.rxscreenshotdetector;

public final class BuildConfig {}
