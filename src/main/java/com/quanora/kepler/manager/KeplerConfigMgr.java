package com.quanora.kepler.manager;

/**
 * Which server environment the SDK talks to, as the host's start parameters say ("ssEnv": "prd" or not).
 */
public final class KeplerConfigMgr {

    private static final KeplerConfigMgr INSTANCE = new KeplerConfigMgr();

    private volatile boolean prdEnv = true;

    private KeplerConfigMgr() {
    }

    public static KeplerConfigMgr getInstance() {
        return INSTANCE;
    }

    public boolean isPrdEnv() {
        return prdEnv;
    }

    public void setPrdEnv(boolean prdEnv) {
        this.prdEnv = prdEnv;
    }
}
