package me.andpay.ma.fastpay.sdk.model;

/**
 * 拍照页配置（页面以 JSON 传入）：photoType "0" 为身份证正反面（取景框外加遮罩、按框裁剪），
 * 其他为普通照片；tipText 顶部提示，alertText 底部提示，album 可否从相册选，showRect 显示取景框，
 * showErrorSamples 显示错误示例。
 */
public class TakePhotoConfig {

    private String photoType;
    private String tipText;
    private String alertText;
    private boolean album;
    private boolean showRect;
    private boolean showErrorSamples;

    public TakePhotoConfig(String photoType) {
        this.photoType = photoType;
    }

    public String getPhotoType() {
        return photoType;
    }

    public String getTipText() {
        return tipText;
    }

    public String getAlertText() {
        return alertText;
    }

    public boolean isAlbum() {
        return album;
    }

    public boolean isShowRect() {
        return showRect;
    }

    public boolean isShowErrorSamples() {
        return showErrorSamples;
    }
}
