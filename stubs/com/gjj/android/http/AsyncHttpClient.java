// Stand-in for com.gjj.android.http.AsyncHttpClient, a renamed copy of android-async-http's client:
// the served com.loopj.android.http.AsyncHttpClient does the work.
package com.gjj.android.http;

public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
