/*
 * Callback base whose success and failure hooks default to doing nothing.
 */
package com.zenlenix.module_base.impl;

/**
 * 返回结果监听器
 */
public abstract class OnPermissionResultListener {

    public void onSucceed() {
    }

    public void onFailed() {
    }
}
