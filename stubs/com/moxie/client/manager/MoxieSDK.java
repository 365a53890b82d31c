// Stand-in for the Moxie data-import SDK (com.moxie.client.manager.MoxieSDK): the app calls no member
// that starts an import task with the vendor, so no task is ever running and finish() has none to end.
package com.moxie.client.manager;

public class MoxieSDK {

    private static MoxieSDK instance;

    public static synchronized MoxieSDK getInstance() {
        if (instance == null) {
            instance = new MoxieSDK();
        }
        return instance;
    }

    public boolean isDoing() {
        return false;
    }

    public void finish() {
    }
}
