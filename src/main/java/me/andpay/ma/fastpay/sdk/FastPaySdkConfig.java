package me.andpay.ma.fastpay.sdk;

/**
 * SDK 配置：debug 时输出 SDK 日志。
 */
public class FastPaySdkConfig {

    private boolean debug;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
