// Stand-in for com.gjj.android.http.RequestParams, a renamed copy of android-async-http's request
// parameters: the served com.loopj.android.http.RequestParams does the work.
package com.gjj.android.http;

public class RequestParams extends com.loopj.android.http.RequestParams {
}
