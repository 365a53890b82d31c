package com.torrizo.app.loansdklib;

class OpenImageChooserWithCropTask implements Runnable {

    final ComJSInterface owner;
    final int maxSize;
    final int maxFileSize;
    final int quality;
    final int cropSize;

    OpenImageChooserWithCropTask(ComJSInterface comJSInterface, int maxSize, int maxFileSize, int quality, int cropSize) {
        owner = comJSInterface;
        this.maxSize = maxSize;
        this.maxFileSize = maxFileSize;
        this.quality = quality;
        this.cropSize = cropSize;
    }

    public void run() {
        if (owner.activity == null) {
            return;
        }
        owner.activity.openImageChooserWithCrop(maxSize, maxFileSize, quality, cropSize);
    }
}
