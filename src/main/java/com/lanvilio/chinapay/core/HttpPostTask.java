/*
 * Sends one encrypted message to the server with Apache HttpClient. A caller creates it with a
 * callback, a URL and a body, and runs compute, which calls sendRequest; the polling tasks
 * meanwhile watch AppConfig.response and AppConfig.request. Each exchange also carries session
 * state: AppConfig.sessionId and AppConfig.cookie go out as headers, and a JSESSIONID cookie
 * received back replaces AppConfig.cookie for the next request.
 */
package com.lanvilio.chinapay.core;

import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import com.lanvilio.chinapay.payment.AppConfig;

/**
 * Performs a single HTTP POST and reports back only through AppConfig. response holds the body, and
 * clearing currentRequest signals failure to the polling tasks.
 */
public class HttpPostTask extends CallbackTask {

    /**
     * Both values are fixed at construction; sendRequest trims serverUrl before use but sends
     * requestBody as given.
     */
    private String serverUrl;
    private String requestBody;

    public HttpPostTask(TaskCallback task, String serverUrl,
                        String requestContent) {
        super(task);
        this.serverUrl = serverUrl;
        this.requestBody = requestContent;
        // aborted is inherited from CallbackTask and starts false for each new task.
        this.aborted = false;
    }

    @Override
    public Object compute() {
        return sendRequest();
    }

    /**
     * Always returns 0. Callers learn the outcome from AppConfig.response and
     * AppConfig.request, not from this value.
     */
    public Integer sendRequest() {
        // Cleared first so that a reply left over from an earlier exchange cannot satisfy a
        // polling loop that is waiting for this one.
        AppConfig.response = null;
        // A new client and connection manager are built on every call, with http on port 80 and
        // https on 443 using the default SSL socket factory; the manager is shut down at the end.
        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams
                .setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", sf,
                443));
        ClientConnectionManager manager = new ThreadSafeClientConnManager(
                params, schemeRegistry);
        HttpClient httpclient = new DefaultHttpClient(
                manager, params);
        // 60 s to connect and 60 s of socket inactivity before a read fails, with a 4 KB socket
        // buffer.
        httpclient.getParams().setIntParameter("http.connection.timeout", 60000);
        httpclient.getParams().setIntParameter("http.socket.timeout", 60000);
        httpclient.getParams().setIntParameter(
                "http.socket.buffer-size", 4 * 1024);
        // The cookie header carries whatever JSESSIONID the previous exchange stored in
        // AppConfig.cookie.
        HttpPost request = new HttpPost(serverUrl.trim());
        request.setHeader("sessionId", AppConfig.sessionId);
        request.setHeader("cookie", AppConfig.cookie);
        // The writer gets the body and charset, and EntityTemplate asks it to write them out while
        // the request is being sent.
        RequestBodyWriter writer = new RequestBodyWriter(this);

        writer.content = requestBody; // 设置请求内容
        writer.charset = "utf-8"; // 设置请求内容字符集
        request.setEntity(new EntityTemplate(writer));
        // BasicResponseHandler returns the body as a string and throws for status codes of 300 and
        // above, so those responses take the same catch path as network errors.
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        try {
            String response = httpclient.execute(request,
                    responseHandler);
            // An empty body counts as failure, and clearing AppConfig.request is what makes the
            // polling loops return null straight away.
            if (response == null || response.equals("")) {
                AppConfig.response = null;
                AppConfig.request = null;
            } else {
                AppConfig.response = response;
            }
        } catch (Exception e) {
            AppConfig.response = null;
            AppConfig.request = null;
            e.printStackTrace();
        }
        // Runs after both success and failure; only the first JSESSIONID cookie is used, and if
        // none is present AppConfig.cookie keeps its previous value.
        List<Cookie> cookies = ((AbstractHttpClient) httpclient).getCookieStore()
                .getCookies();
        for (int i = 0; i < cookies.size(); i++) {
            if ("JSESSIONID".equals(cookies.get(i).getName())) {
                AppConfig.cookie = "JSESSIONID="
                        + cookies.get(i).getValue();
                break;
            }
        }
        // Shutting down releases the connections of this one-off manager; the returned 0 says
        // nothing about the outcome.
        manager.shutdown();
        return 0;
    }

}
