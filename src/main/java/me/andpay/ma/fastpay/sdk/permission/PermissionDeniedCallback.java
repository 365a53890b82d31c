package me.andpay.ma.fastpay.sdk.permission;

public interface PermissionDeniedCallback {

    /** permissionName：第一个被拒绝的权限。 */
    void onDenied(String permissionName);
}
