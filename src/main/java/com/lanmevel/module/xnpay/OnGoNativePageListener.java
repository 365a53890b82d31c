/*
 * Callback base whose methods do nothing by default, so a subclass overrides only the payment-page
 * events it needs.
 */
package com.lanmevel.module.xnpay;

import android.content.Context;

/**
 * 原生页面跳转回调
 */

public abstract class OnGoNativePageListener {

    public void openNativePage(String payNo) {

    }

    public void onPaySuccess() {

    }

    public void onPageCreated(Context context) {

    }

    public void onPageLoaded(Context context) {

    }

}
