/*
 * Callbacks for download progress, success with a string, and error messages.
 */
package com.taldavex.myapplication.downloadUtil.impl;

public interface DownLoadResultImpl {
    void onProgress(float progress);

    void onSuccess(String apkUrl);

    void onError(String msg);
}
