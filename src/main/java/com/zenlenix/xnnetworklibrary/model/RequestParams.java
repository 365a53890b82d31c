package com.zenlenix.xnnetworklibrary.model;

import java.io.File;
import java.util.LinkedHashMap;

/** Parameters of a request: plain values and files. */
public class RequestParams {

    public LinkedHashMap<String, Object> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }

    public void put(RequestParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }
}
