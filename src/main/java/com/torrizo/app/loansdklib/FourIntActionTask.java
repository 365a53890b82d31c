package com.torrizo.app.loansdklib;

class FourIntActionTask implements Runnable {

    final ComJSInterface owner;
    final int arg1;
    final int arg2;
    final int arg3;
    final int arg4;

    FourIntActionTask(ComJSInterface comJSInterface, int i, int i1, int i2, int i3) {
        owner = comJSInterface;
        arg1 = i;
        arg2 = i1;
        arg3 = i2;
        arg4 = i3;
    }

    public void run() {
        if (owner.activity == null) {
            return;
        }
        owner.activity.openImageChooserWithCrop(arg1, arg2, arg3, arg4);
    }
}
