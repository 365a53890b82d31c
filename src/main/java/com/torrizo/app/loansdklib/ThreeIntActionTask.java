package com.torrizo.app.loansdklib;

class ThreeIntActionTask implements Runnable {

    final ComJSInterface owner;
    final int arg1;
    final int arg2;
    final int arg3;

    ThreeIntActionTask(ComJSInterface comJSInterface, int i, int i1, int i2) {
        owner = comJSInterface;
        this.arg1 = i;
        this.arg2 = i1;
        this.arg3 = i2;
    }

    public void run() {
        if (owner.activity == null) {
            return;
        }
        owner.activity.openImageChooser(arg1, arg2, arg3);
    }
}
