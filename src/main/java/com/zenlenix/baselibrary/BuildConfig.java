package com.zenlenix.baselibrary;

public final class BuildConfig {
}
