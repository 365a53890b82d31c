// Stand-in for com.gjj.android.http.AsyncHttpResponseHandler, a renamed copy of an older
// android-async-http's response handler: the served com.loopj.android.http class does the work,
// and its progress (bytes written, total size) is also handed on as the older int form.
package com.gjj.android.http;

public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        onProgress((int) bytesWritten, (int) totalSize);
    }

    public void onProgress(int bytesWritten, int totalSize) {
    }
}
