package me.andpay.ma.fastpay.sdk.model;

import android.graphics.Rect;

/**
 * 一张待处理的照片：原图（文件路径或 Uri）、取景框（预览坐标）、拍摄尺寸和处理后的文件。
 */
public class PhotoInfo {

    private String originFile;
    private Rect framRect;
    private int photoWidth;
    private int photoHeight;
    private String handledPath;

    public String getOriginFile() {
        return originFile;
    }

    public void setOriginFile(String originFile) {
        this.originFile = originFile;
    }

    public Rect getFramRect() {
        return framRect;
    }

    public void setFramRect(Rect framRect) {
        this.framRect = framRect;
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }

    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }

    public String getHandledPath() {
        return handledPath;
    }

    public void setHandledPath(String handledPath) {
        this.handledPath = handledPath;
    }
}
