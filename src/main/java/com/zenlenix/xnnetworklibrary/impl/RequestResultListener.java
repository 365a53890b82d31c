package com.zenlenix.xnnetworklibrary.impl;

/** Hears the answer text of a request. */
public class RequestResultListener {

    public void onSuccess(String tag, String response) {
    }
}
