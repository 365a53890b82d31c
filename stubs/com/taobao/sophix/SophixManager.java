// Stand-in for Alibaba's Sophix hot-fix SDK (com.taobao.sophix.SophixManager): there is no patch
// server, so a query finds no new patch and nothing is loaded.
package com.taobao.sophix;

public class SophixManager {

    private static SophixManager instance;

    public static synchronized SophixManager getInstance() {
        if (instance == null) {
            instance = new SophixManager();
        }
        return instance;
    }

    public void queryAndLoadNewPatch() {
    }
}
