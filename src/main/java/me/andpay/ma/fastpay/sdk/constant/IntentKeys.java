package me.andpay.ma.fastpay.sdk.constant;

/**
 * SDK 页面间传值的 intent extra 名。
 */
public class IntentKeys {

    /** 拍照页返回的处理后照片路径。 */
    public static final String EXTRA_IMAGE_PATH = "extra_image_path";
}
