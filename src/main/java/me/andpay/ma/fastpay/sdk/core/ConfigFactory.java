package me.andpay.ma.fastpay.sdk.core;

import me.andpay.ma.fastpay.sdk.model.TakePhotoConfig;

/**
 * 页面未给配置时拍照页用的默认配置：普通照片（类型 "1"），无取景框、相册和示例。
 */
public class ConfigFactory {

    public static TakePhotoConfig createConfig(String photoType) {
        return new TakePhotoConfig(photoType == null ? "1" : photoType);
    }
}
