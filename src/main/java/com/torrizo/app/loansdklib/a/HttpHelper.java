/*
 * Sends GET, form POST, form PUT, JSON POST and multipart POST requests through one lazily built,
 * shared HttpClient and returns each response body as a string. Each request method gets the
 * client from getClient, executes the request and reads the entity into a String. It then consumes
 * the entity in a finally block so the connection goes back to the thread-safe manager. The client
 * carries a fixed user agent, UTF-8 charsets, 30-second timeouts and an https scheme whose host
 * names are checked by LoanHostnameVerifier. A null result means no response or no body; the
 * methods differ in whether exceptions escape and how they treat status codes.
 */
package com.torrizo.app.loansdklib.a;

import android.os.Build;
import android.util.Log;

import com.torrizo.app.loansdklib.SdkConfig;
import com.torrizo.app.loansdklib.util.AppLog;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * Http请求帮助类
 *
 */
public class HttpHelper {
    /** logcat */
    public static final String TAG = "b";

    /** user agent */
    public static String getUserAgent() {
        // Built from the SDK version and the device brand, model and OS release; for example
        // version 2.1 on brand X, model Y, release 9 ends in "/2.1(X_Y; Android 9)".
        String version = SdkConfig.sdkVersion;
        String android = Build.VERSION.RELEASE;
        String userAgent =
                "Acme_CreditCard/" + version + "(" + Build.BRAND + "_"
                        + Build.MODEL + "; Android " + android + ")";
        Log.d("HTTP", "USER_AGENT:" + userAgent);
        return userAgent;
    }

    /**
     * The shared client, created once by getClient and reused by every request method; nothing
     * here resets it.
     */
    private static HttpClient client;

    /** 获取用于HTTP请求的 HttpClient 单例 */
    public static synchronized HttpClient getClient() {
        // Lazy initialisation under the class lock, so concurrent first callers build only one
        // client; the user agent, and with it SdkConfig.sdkVersion, is read only on this first
        // call, so later version changes are not reflected.
        if (client == null) {
            HttpParams params = new BasicHttpParams();

            // 设置最新版本协议
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setHttpElementCharset(params, "UTF-8");
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            // With expect-continue on, requests that carry a body send an Expect: 100-continue
            // header and wait for the server's go-ahead before sending the body.
            HttpProtocolParams.setUseExpectContinue(params, true);
            // 设置 User-Agent
            HttpProtocolParams.setUserAgent(params, getUserAgent());
            // 关闭失效连接检查
            HttpConnectionParams.setStaleCheckingEnabled(params, false);
            // 设置连接超时
            HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
            // 设置响应超时
            HttpConnectionParams.setSoTimeout(params, 30 * 1000);

            // Only http on port 80 and https on port 443 are registered; URLs with any other
            // scheme have no socket factory.
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http",
                    PlainSocketFactory.getSocketFactory(), 80));
            // SSL
            SSLSocketFactory sslFactory = SSLSocketFactory
                    .getSocketFactory();
            // The https peer's host name must match a certificate name under the strict wildcard
            // rules of LoanHostnameVerifier, or the handshake fails with an SSL exception.
            sslFactory.setHostnameVerifier(new LoanHostnameVerifier());
            schemeRegistry.register(new Scheme("https", sslFactory, 443));
            // 线程安全的连接管理
            ClientConnectionManager conManager = new ThreadSafeClientConnManager(params,
                    schemeRegistry);
            // ThreadSafeClientConnManager lets this single client be used from several threads;
            // each request leases a connection that is returned when its entity is consumed.
            client = new DefaultHttpClient(conManager, params);
        }
        return client;
    }

    /** 获取请求流结果 */
    public static String get(String url, Header[] headers) throws IOException {
        // The url is sent exactly as given, so any query string must already be appended by the
        // caller.
        HttpClient client = getClient();
        String content = null;
        HttpEntity entity = null;
        try {
            HttpGet request = new HttpGet(url);
            request.setHeaders(headers);
            // Failures thrown here are caught below: an SSL peer failure yields a synthetic body,
            // and any other exception leaves content null.
            HttpResponse response = client.execute(request);
            /* 若连接失败，直接返回 */
            if (response == null) {
                return null;
            }
            entity = response.getEntity();
            if (entity != null) {
                // A 200 body is decoded with the charset the response declares, or the library
                // default; any other status uses UTF-8 as the fallback, and both bodies are
                // returned.
                int statusCode = response.getStatusLine().getStatusCode();
                if (200 == statusCode) {
                    content = EntityUtils.toString(entity);
                }
                else {
                    content = EntityUtils.toString(entity, "UTF-8");
                }
            }
        } catch (SSLPeerUnverifiedException e1) {
            // A failed certificate check becomes a JSON string shaped like a server reply with
            // code 607, so callers parsing the body see an error instead of null; at millis 1234
            // it ends with "time":1234}.
            long now = System.currentTimeMillis();
            content = "{\"code\":607"
                    + ",\"msg\":\"SSL验证失败\",\"time\":" + now + "}";
            AppLog.error(TAG, Log.getStackTraceString(e1));
        } catch (Exception e) {
            // Other failures are only printed, and content stays null.
            e.printStackTrace();
        } finally {
            // Consuming the entity releases the pooled connection; without it the connection would
            // stay leased and the manager could run out of connections.
            if (entity != null) {
                try {
                    entity.consumeContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /** 提交表单post请求 */
    public static String postForm(String url, List<NameValuePair> params, Header[] headers) throws IOException {
        // Unlike get, exceptions from building the form or executing the request reach the caller
        // once the finally block has run.
        HttpClient client = getClient();
        String content = null;
        HttpEntity entity = null;
        try {
            HttpPost request = new HttpPost(url);
            request.setHeaders(headers);
            // A null params list sends a POST with no body.
            if (params != null) {
                UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params,
                        "UTF-8");
                request.setEntity(formEntity);
            }
            HttpResponse response = client.execute(request);
            /* 若连接失败，直接返回 */
            if (response == null) {
                return null;
            }
            entity = response.getEntity();
            if (entity != null) {
                int statusCode = response.getStatusLine().getStatusCode();
                // Both branches decode the same way, so a status other than 200 still returns the
                // error body to the caller.
                if (200 == statusCode) {
                    content = EntityUtils.toString(entity);
                }
                else {
                    content = EntityUtils.toString(entity);
                }
            }
        } finally {
            // Releases the connection whether or not reading the body succeeded.
            if (entity != null) {
                try {
                    entity.consumeContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /** 提交表单put请求 */
    public static String putForm(String url, List<NameValuePair> params, Header[] headers) throws IOException {
        // Same flow as postForm but with the PUT method; exceptions also propagate.
        HttpClient client = getClient();
        String content = null;
        HttpEntity entity = null;
        try {
            HttpPut request = new HttpPut(url);
            request.setHeaders(headers);
            if (params != null) {
                UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params,
                        "UTF-8");
                request.setEntity(formEntity);
            }
            HttpResponse response = client.execute(request);
            /* 若连接失败，直接返回 */
            if (response == null) {
                return null;
            }
            entity = response.getEntity();
            if (entity != null) {
                // The status is not used to choose a result; any body is returned as text.
                int statusCode = response.getStatusLine().getStatusCode();
                if (200 == statusCode) {
                    content = EntityUtils.toString(entity);
                }
                else {
                    content = EntityUtils.toString(entity);
                }
            }
        } finally {
            if (entity != null) {
                try {
                    entity.consumeContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /** 发送Json Post请求 */
    public static String postJson(String url, String jsonStr, Header[] headers) throws IOException {
        HttpClient client = getClient();
        String content = null;
        HttpEntity entity = null;
        try {
            HttpPost request = new HttpPost(url);
            request.setHeaders(headers);
            // The body bytes are UTF-8 whatever the platform's default charset, and the entity is
            // labelled application/json.
            StringEntity jsonEntity = new StringEntity(jsonStr, "utf-8");// 解决中文乱码问题
            jsonEntity.setContentEncoding("UTF-8");
            jsonEntity.setContentType("application/json");
            request.setEntity(jsonEntity);
            HttpResponse response = client.execute(request);
            // 若连接失败，直接返回
            if (response == null) {
                return null;
            }
            entity = response.getEntity();
            if (entity != null) {
                // Decoded with UTF-8 as the fallback and without checking the status, so error
                // bodies come back the same way as successful ones.
                content = EntityUtils.toString(entity, "UTF-8");
            }
        } finally {
            if (entity != null) {
                try {
                    entity.consumeContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * 发送multipart/form-data格式post请求：发送文件
     *
     * @return 请求结果字符串，为null表示失败
     * @throws IOException IOException
     */
    public static String postMultipart(String url, MultipartEntity reqEntity) throws IOException {
        // No headers are set, so the signed headers other requests carry are absent; the multipart
        // entity supplies its own Content-Type with the boundary.
        HttpClient client = getClient();
        String content = null;
        HttpEntity entity = null;
        try {
            HttpPost request = new HttpPost(url);
            request.setEntity(reqEntity);
            HttpResponse response = client.execute(request);
            /* 若连接失败，直接返回 */
            if (response == null) {
                return null;
            }
            entity = response.getEntity();
            if (entity != null) {
                int statusCode = response.getStatusLine().getStatusCode();
                // Only a 200 reply yields content; any other status returns null even when a body
                // arrived, which matches the documented rule that null means failure.
                if (200 == statusCode) {
                    content = EntityUtils.toString(entity);
                }

            }
        } finally {
            if (entity != null) {
                try {
                    // Releases the connection even when a non-200 body was never read.
                    entity.consumeContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }
}
