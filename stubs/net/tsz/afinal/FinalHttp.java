// Stand-in for afinal's FinalHttp (net.tsz.afinal.FinalHttp): posts AjaxParams with Apache
// HttpClient's DefaultHttpClient (the API the platform's and the served copies share) on a
// background thread, as a URL-encoded form, or as multipart when there are files
// (AjaxParams.getEntity), with the configured headers, timeout and SSL socket factory; the response
// is read in the configured charset. The callback is told on the main thread: onLoading with the
// response size, then onSuccess with the response text, or onFailure with the status (0 for an
// I/O error) and its message when the status is 300 or more.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalHttp {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int timeout = 10 * 1000;
    private String charset = "utf-8";
    private SSLSocketFactory sslSocketFactory;

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void configCharset(String charset) {
        this.charset = charset;
    }

    public void configSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public void addHeader(String header, String value) {
        headers.put(header, value);
    }

    @SuppressWarnings("unchecked")
    public void post(final String url, final AjaxParams params, final AjaxCallBack<? extends Object> callBack) {
        final AjaxCallBack<Object> callback = (AjaxCallBack<Object>) callBack;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                BasicHttpParams httpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
                HttpConnectionParams.setSoTimeout(httpParams, timeout);
                DefaultHttpClient client = new DefaultHttpClient(httpParams);
                if (sslSocketFactory != null) {
                    client.getConnectionManager().getSchemeRegistry()
                            .register(new Scheme("https", sslSocketFactory, 443));
                }
                try {
                    HttpPost post = new HttpPost(url);
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        post.addHeader(header.getKey(), header.getValue());
                    }
                    if (params != null) {
                        post.setEntity(params.getEntity());
                    }
                    HttpResponse response = client.execute(post);
                    int status = response.getStatusLine().getStatusCode();
                    if (status >= 300) {
                        String reason = response.getStatusLine().getReasonPhrase();
                        fail(callback, new HttpResponseException(status, reason), status, reason);
                        return;
                    }
                    final String text = response.getEntity() == null ? ""
                            : EntityUtils.toString(response.getEntity(), charset);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                long size = text.getBytes(Charset.forName(charset)).length;
                                callback.onLoading(size, size);
                                callback.onSuccess(text);
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(callback, e, 0, e.getMessage());
                } finally {
                    client.getConnectionManager().shutdown();
                }
            }
        });
    }

    private void fail(final AjaxCallBack<Object> callback, final Throwable t, final int errorNo, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(t, errorNo, msg);
                }
            }
        });
    }
}
