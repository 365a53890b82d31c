/*
 * Sends a GET or POST through the shared AsyncHttpClientUtil client and reports to the caller's
 * AsyncHttpResponseHandler. For POST that handler is wrapped in a forwarding one; for GET it goes
 * to the client directly.
 */
package com.obvemex.gjj51sdk.utils;

import com.gjj.android.http.AsyncHttpClient;
import com.gjj.android.http.AsyncHttpResponseHandler;
import com.gjj.android.http.RequestParams;

import org.apache.http.Header;

public class BaseNetRequest {
	public enum RequestType {
		Get, Post
	}

	/**
	 * Callback shape used by DataServerRequest, where a successful reply arrives with a null
	 * error.
	 */
	public interface RequestHandler {
		public void onResult(String error, Object result);
	}

	public static void sendByMethod(RequestType method, String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
		final AsyncHttpClient client = AsyncHttpClientUtil.getInstance();
		if (method == RequestType.Post) {
			// The wrapper forwards only success, failure and progress, so the caller's other
			// callbacks are not invoked for POST.
			client.post(url, params, new AsyncHttpResponseHandler() {
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					handler.onSuccess(statusCode, headers, responseBody);

				};

				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					handler.onFailure(statusCode, headers, responseBody, error);
				};

				public void onProgress(int totalBytes,int currentBytes) {
					handler.onProgress(totalBytes, currentBytes);
				};
			});

		} else {
			client.get(url, params, handler);
		}

	}

}
