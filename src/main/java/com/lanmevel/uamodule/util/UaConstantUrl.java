/*
 * Chooses the logging base address once, when the class loads, from UaManager's isActive flag, and
 * derives the upload address from it.
 */
package com.lanmevel.uamodule.util;

import com.lanmevel.uamodule.UaManager;

public class UaConstantUrl {
    public static final String BASE_URL = UaManager.getInstance().isActive() ? "http://testapi.tracking.example/log/" : "https://data.tracking.example/";
    public static final String BUTTON_CLICK_URL = BASE_URL + "kfklog/btnkfk.action";
}
