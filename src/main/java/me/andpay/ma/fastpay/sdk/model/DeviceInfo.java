package me.andpay.ma.fastpay.sdk.model;

/**
 * 设备指纹（fingerprintData，以 JSON 上送）。
 */
public class DeviceInfo {

    public String deviceId;
    public String brand;
    public String model;
    public String osVersion;
    public int screenWidth;
    public int screenHeight;
}
