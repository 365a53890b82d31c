package com.sybetro.pubmodle.utils;

/**
 * The answer of a request made through {@link SSDConnection}: the body, or the reason there is none.
 */
public interface SSDRequestDataCallBack {

    void updateData(String string);

    void noData(String message);
}
