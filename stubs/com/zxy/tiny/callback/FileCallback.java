// Stand-in for Tiny's file callback (com.zxy.tiny.callback.FileCallback): told on the main thread
// whether compression worked, the compressed file's path, or what went wrong.
package com.zxy.tiny.callback;

public interface FileCallback {

    void callback(boolean isSuccess, String outfile, Throwable t);
}
