package com.zenlenix.module_base;

public final class BuildConfig {}
