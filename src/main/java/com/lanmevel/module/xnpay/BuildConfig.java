package com.lanmevel.module.xnpay;

public final class BuildConfig {
}
