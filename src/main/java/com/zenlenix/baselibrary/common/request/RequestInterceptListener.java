package com.zenlenix.baselibrary.common.request;

/** Set once on {@link RequestSetData}; hears every refusal code (e.g. an expired token). */
public interface RequestInterceptListener {

    void interceptCode(String url, String message, String code);
}
