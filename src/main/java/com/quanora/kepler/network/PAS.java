package com.quanora.kepler.network;

import android.content.Context;

import com.quanora.kepler.exception.KeplerException;
import com.quanora.kepler.internal.ServerProtocol;
import com.quanora.kepler.internal.Utility;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The SDK's requests to its configuration server: a GET whose body is a JSON object.
 */
public final class PAS {

    private final String url;
    private final Map<String, String> headers;

    private PAS(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public static PAS newGetForJSONObjectRequest(Context context, String url, Map<String, String> headers,
                                                 Object tag) {
        return new PAS(url, headers);
    }

    /** Runs the request on the calling thread. */
    public PAResponse executeAndWait() {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = ServerProtocol.safeHttpURLConnection(new URL(url));
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new PAResponse(null, new KeplerException("HTTP " + connection.getResponseCode() + " " + url));
            }
            in = connection.getInputStream();
            return new PAResponse(new JSONObject(Utility.readStreamToString(in)), null);
        } catch (Exception e) {
            return new PAResponse(null, e);
        } finally {
            Utility.closeQuietly(in);
            Utility.disconnectQuietly(connection);
        }
    }
}
