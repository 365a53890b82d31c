package com.torrizo.app.loansdklib;

class ThreeIntAltActionTask implements Runnable {

    final ComJSInterface owner;
    final int arg1;
    final int arg2;
    final int arg3;

    ThreeIntAltActionTask(ComJSInterface comJSInterface, int i, int i1, int i2) {
        owner = comJSInterface;
        arg1 = i;
        arg2 = i1;
        arg3 = i2;
    }

    public void run() {
        if (owner.activity == null) {
            return;
        }
        owner.activity.openCamera(arg1, arg2, arg3);
    }
}
