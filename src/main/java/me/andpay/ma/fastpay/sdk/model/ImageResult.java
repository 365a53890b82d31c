package me.andpay.ma.fastpay.sdk.model;

/**
 * 拍照结果，以 JSON 回传给页面。
 */
public class ImageResult {

    private boolean result;
    private String imgBase64;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }
}
