/*
 * Uploads a file to GjjDataContext.uploadUrl and turns the reply into an error string or a
 * JSONObject. processFile builds signed POST parameters and passes them to sendFileRequest, which
 * parses the body and relays progress. sendByMethod sends through the shared AsyncHttpClientUtil
 * client with the same forwarding as BaseNetRequest. Errors reach the caller as strings in the
 * first argument of DataReceiveResponseHandler.onResult.
 */
package com.obvemex.gjj51sdk.utils;

import static com.obvemex.gjj51sdk.utils.BaseNetRequest.RequestType.Post;

import com.gjj.android.http.AsyncHttpClient;
import com.gjj.android.http.AsyncHttpResponseHandler;
import com.gjj.android.http.RequestParams;
import com.obvemex.gjj51sdk.entity.GjjDataContext;
import com.obvemex.gjj51sdk.utils.BaseNetRequest.RequestHandler;
import com.obvemex.gjj51sdk.utils.BaseNetRequest.RequestType;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DataServerRequest {
	@SuppressWarnings("unused")
	private static final String TAG = DataServerRequest.class.getSimpleName();

	/**
	 * Adds an integer progress callback, so upload progress can be relayed alongside onResult.
	 */
	public static interface FileRequestHandler extends RequestHandler {
		public void onProgress2(int i, int length);
	}

	/**
	 * 上传图片
	 */
	public static void processFile(String prefix, File file,
			final DataReceiveResponseHandler handler) {
		Trace.d("++++++++++++++++uploadPicture" + file.getPath());
		String url = GjjDataContext.uploadUrl;
		RequestParams params = new RequestParams();
		String timestamp;
		String sign;
		try {
				// Any exception while building the parameters, such as from attaching the file, is
				// reported through onResult, and nothing is sent.
				params.put("file", file);
				params.put("f", "processFile");
				params.put("yys_cid", GjjDataContext.getYYS_Cid());
				params.put("passport", GjjDataContext.getPassPort());
				params.put("prefix", prefix);
				// Unix time in seconds, sent as a field and also covered by the signature.
				timestamp = (System.currentTimeMillis() / 1000) + "";
				params.put("timestamp", timestamp);
				// The signature is the MD5 of cid, passport, prefix, timestamp and a fixed suffix,
				// concatenated in exactly this order with no separators.
				sign = GjjDataContext.getYYS_Cid() + GjjDataContext.getPassPort() + prefix + timestamp
						+ "YOUR_SIGN_SALT";
				sign = MD5.GetMD5Code(sign);
				params.put("sign", sign);
		} catch (Exception e) {
			e.printStackTrace();
			handler.onResult(e.toString(), null);
			return;
		}

		sendFileRequest(Post, url, params, new FileRequestHandler() {

			@Override
			public void onResult(String error, Object result) {
				// A "[]" reply arrives as a null error with a null result. It takes the else
				// branch, which logs it and forwards it unchanged.
				if (error == null && result != null) {
					handler.onResult(null, result);
				} else {
					System.out.println("error:" + error);
					handler.onResult(error, result);
				}
			}

			@Override
			public void onProgress2(int i, int length) {
				handler.onProgress(i, length);
			}
		});
	}

	public static void sendFileRequest(RequestType requestType, String url,
			RequestParams params, final FileRequestHandler handler) {
		sendByMethod(requestType, url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// Decodes the body with the platform default charset.
				String s = new String(responseBody);
				// Outcomes: "[]" gives (null, null). A JSON object with key e gives that value as
				// the error. Any other object becomes the result. Unparsable text gives the
				// exception text as the error.
				if (s.equals("[]"))
					handler.onResult(null, null);
				else {
					try {
						JSONObject str = new JSONObject(s);
						if (str.has("e")) {
							final String error = str.getString("e");
							handler.onResult(error, null);
						} else {
							handler.onResult(null, str);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						handler.onResult(e.toString(), null);
					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				error.printStackTrace();
				// The reply body is ignored here. The message depends only on the status code, via
				// GjjUtil.getNetworkErrorString.
				handler.onResult(GjjUtil.getNetworkErrorString(statusCode),
						null);
			}

			@Override
			public void onProgress(int i, int length) {
				super.onProgress(i, length);
				handler.onProgress2(i, length);
			}

		});
	}

	public static void sendByMethod(RequestType method, String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
		final AsyncHttpClient client = AsyncHttpClientUtil.getInstance();
		if (method == Post) {
			client.post(url, params, new AsyncHttpResponseHandler() {
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					handler.onSuccess(statusCode, headers, responseBody);
				};

				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					handler.onFailure(statusCode, headers, responseBody, error);
				};

				public void onProgress(int i, int length) {
					handler.onProgress(i, length);
				};
			});
		} else {
			client.get(url, params, handler);
		}
	}

}
