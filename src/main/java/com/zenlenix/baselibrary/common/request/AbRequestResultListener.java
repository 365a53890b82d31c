package com.zenlenix.baselibrary.common.request;

/**
 * What {@link RequestUtils#requestData} tells its caller; each step is empty until the caller overrides it.
 */
public abstract class AbRequestResultListener {

    public void startRequest(String url) {
    }

    public void endRequest(String url) {
    }

    /** Success without data. */
    public void success(String url) {
    }

    /** Success with the "data" of the answer. */
    public void success(String url, String data) {
    }

    /** The whole answer, for requests made with isGetTransferData. */
    public void transferSuccess(String url, String response) {
    }

    /** An HTTP error status. */
    public void error(String url, int httpCode) {
    }

    /** A refusal by the server, with its message and code. */
    public void errorData(String url, String message, String code) {
    }

    public void noNetwork(String url) {
    }
}
