package com.quanora.kepler.internal;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ServerProtocol {

    private static final int TIMEOUT = 30 * 1000;

    private ServerProtocol() {
    }

    /** A connection to url with the SDK's timeouts. */
    public static HttpURLConnection safeHttpURLConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }
}
