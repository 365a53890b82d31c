package me.andpay.ma.fastpay.sdk.permission;

public interface PermissionGrantedCallback {

    void onGranted();
}
