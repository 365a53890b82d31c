package com.lanmevel.uamodule;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
