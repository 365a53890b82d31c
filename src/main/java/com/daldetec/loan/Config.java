/*
 * Holds fixed SDK version and source-type strings.
 */
package com.daldetec.loan;

/**
 * SDK 配置
 */
public class Config {

    public static final String SDK_VERSION = "1.9.1";
    public static final String SDK_SOURCE_TYPE = "4";
}
