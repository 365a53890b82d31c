package com.lanmevel.module.xnpay.utils;

/**
 * 收银台 H5 的地址（checkoutUrl、newCardUrl 后接 "&参数"，accountCenterUrl 后接 "?参数"）。
 */
public class ConstantUtils {

    public static String baseUrl = "https://cashier.xnpay.example/";

    public static String checkoutUrl = baseUrl + "checkout/index.html?source=sdk";

    public static String accountCenterUrl = baseUrl + "account/index.html";

    public static String newCardUrl = baseUrl + "card/add.html?source=sdk";
}
