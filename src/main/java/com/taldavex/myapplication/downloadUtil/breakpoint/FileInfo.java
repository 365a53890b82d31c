/*
 * Mutable record of one download, shared by the manager, the download thread and the database
 * helper. currentPosition counts the bytes already on disk and is the offset a resumed download
 * continues from. paused is set from outside to stop the copy loop, and downloading tells whether
 * a task is running.
 */
package com.taldavex.myapplication.downloadUtil.breakpoint;

/**
 * 表示要下载文件的信息，包括文件名，下载网址，文件总字节数，当前下载位置，是否暂停下载
 *
 */

public class FileInfo {

    private String fileName;
    private String url;
    /**
     * Byte counts are ints, so sizes and positions above 2,147,483,647 bytes cannot be
     * represented.
     */
    private int totalLength;
    private int currentPosition;
    private boolean paused = false;
    private boolean downloading = false;

    //不带参数的构造函数
    public FileInfo(){

    }

    public FileInfo(String fileName, String url){
        this.fileName = fileName;
        this.url = url;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
