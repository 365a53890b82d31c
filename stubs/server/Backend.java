package server;
// Stand-in for the app's backend servers: starts the HTTP(S) stand-in and routes each path to its area.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend servers, which can't be had: HTTPS on 443 and HTTP on 80 of 127.0.0.1,
 * answering by path whatever the host (the build points every host the code names at 127.0.0.1, see
 * build/standin.sh). Each feature area is one class that registers its paths in {@link #AREAS}' order; the
 * answers are computed from the request, the in-memory state ({@link Users}) and the data files under
 * stubs/server/data. Tests and the start launcher call {@link #start()}.
 */
public final class Backend {

    /** One handler per path. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** An answer with a status of its own (e.g. 206 for part of a file). */
    public static final class Status {
        final int code;
        final Object body;

        public Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    /** A feature area: registers the paths it answers. */
    public interface Area {
        void register(Backend backend);
    }

    /** Feature areas; a new one is added here. */
    private static final Area[] AREAS = {new StartupApi(), new MainApi(), new TrackingApi(), new GjjApi(), new GalsanexApi(), new SsdApi(), new AccountApi(), new PpdApi(), new U51Api(), new KeplerApi(), new WebApi(), new PbocApi(), new CreditApi(), new LoansApi(), new ServiceApi(), new MyTabApi(), new BillsApi(), new ApplyApi(), new CommunityApi()};

    private static final String STARTED = "standin.started";
    private static final List<Req> RECEIVED = new ArrayList<>();
    private static Backend instance;

    private final Map<String, Handler> routes = new HashMap<>();
    public final Users users = new Users();
    public final Keys keys = new Keys();
    public final Captchas captchas = new Captchas();

    /**
     * Starts the stand-in once per JVM (the flag is a system property: Robolectric loads classes per sandbox, and
     * all tests here share one sandbox; in another sandbox this returns state that the serving instance doesn't use).
     */
    public static synchronized Backend start() {
        if (instance != null) {
            return instance;
        }
        instance = new Backend();
        for (Area area : AREAS) {
            area.register(instance);
        }
        if (System.getProperties().putIfAbsent(STARTED, "true") == null) {
            try {
                instance.listen();
            } catch (Exception e) {
                System.getProperties().remove(STARTED);
                throw new IllegalStateException("backend stand-in failed to start", e);
            }
        }
        return instance;
    }

    /** The parameters of each request received for path, oldest first. */
    public static List<Map<String, String>> received(String path) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (RECEIVED) {
            for (Req req : RECEIVED) {
                if (req.path.equals(path)) {
                    found.add(req.params);
                }
            }
        }
        return found;
    }

    /** The method (GET, POST, ...) of each request received for path, oldest first. */
    public static List<String> receivedMethods(String path) {
        List<String> found = new ArrayList<>();
        synchronized (RECEIVED) {
            for (Req req : RECEIVED) {
                if (req.path.equals(path)) {
                    found.add(req.method);
                }
            }
        }
        return found;
    }

    /** Answers path (leading slash, e.g. "/base-user-gateway/refresh") with handler. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void listen() throws Exception {
        System.setProperty("sun.net.httpserver.nodelay", "true");
        InetAddress local = InetAddress.getByName("127.0.0.1");
        HttpHandler dispatch = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        };
        HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 0);
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/", dispatch);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    /**
     * The server certificate made by build/standin.sh lies beside the trust store the JVM is given; the context
     * comes from the first provider that has TLS (Conscrypt under Robolectric, whose presence breaks the JDK's).
     */
    private static SSLContext tlsContext() throws Exception {
        String trustStore = System.getProperty("javax.net.ssl.trustStore");
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "standin").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(new File(trustStore).getParentFile(), "server.p12"))) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        for (Provider provider : Security.getProviders()) {
            if (provider.getService("SSLContext", "TLS") != null) {
                SSLContext context = SSLContext.getInstance("TLS", provider);
                context.init(kmf.getKeyManagers(), null, null);
                return context;
            }
        }
        throw new IllegalStateException("no TLS provider");
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            Req req = new Req(exchange, this);
            synchronized (RECEIVED) {
                RECEIVED.add(req);
            }
            Handler handler = routes.get(req.path);
            if (handler == null) {
                status = 404;
                answer = Json.fail("404", "no such path: " + req.path);
            } else {
                answer = handler.handle(req);
                if (answer instanceof Status) {
                    status = ((Status) answer).code;
                    answer = ((Status) answer).body;
                }
                if (answer == null) {
                    status = 404;
                    answer = Json.fail("404", "nothing at " + req.path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Json.fail("500", String.valueOf(e));
        }
        byte[] body;
        String type = "application/json;charset=utf-8";
        if (answer instanceof byte[]) {
            body = (byte[]) answer;
            type = "application/octet-stream";
        } else if (answer instanceof String) {
            body = ((String) answer).getBytes("UTF-8");
            type = "text/plain;charset=utf-8";
        } else {
            body = Json.write(answer).getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
