/*
 * Wraps a single public boolean flag that callers set through the constructor.
 */
package com.taldavex.myapplication.models;

public class MoxieAPIProgressListBean {
    public boolean isMoxieUpdateProgress;

    public MoxieAPIProgressListBean(boolean isMoxieUpdateProgress) {
        this.isMoxieUpdateProgress = isMoxieUpdateProgress;
    }
}
