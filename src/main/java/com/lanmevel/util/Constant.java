package com.lanmevel.util;

/**
 * SPUtils keys of LBManager's cache.
 */
public class Constant {

    /** The RSA key JSON fetched from the gateway. */
    public static final String rsaFileNameKey = "lb_rsa_json";

    /** The config JSON fetched from the gateway. */
    public static final String jsonFileNameKey = "lb_config_json";

    /** The appId of the last init; another appId drops the two caches above. */
    public static final String localAppVersionKey = "lb_local_app_version";
}
