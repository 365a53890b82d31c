package com.zenlenix.xnnetworklibrary.model;

import java.util.LinkedHashMap;

/** Headers of a request. */
public class RequestHeaders {

    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
