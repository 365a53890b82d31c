package com.lanmevel.littleboylibrary;

public final class BuildConfig {
}
