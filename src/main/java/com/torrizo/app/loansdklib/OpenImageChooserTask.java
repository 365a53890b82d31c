package com.torrizo.app.loansdklib;

class OpenImageChooserTask implements Runnable {

    final ComJSInterface owner;
    final int maxSize;
    final int maxFileSize;
    final int quality;

    OpenImageChooserTask(ComJSInterface comJSInterface, int maxSize, int maxFileSize, int quality) {
        owner = comJSInterface;
        this.maxSize = maxSize;
        this.maxFileSize = maxFileSize;
        this.quality = quality;
    }

    public void run() {
        if (owner.activity == null) {
            return;
        }
        owner.activity.openImageChooser(maxSize, maxFileSize, quality);
    }
}
