package server;
// Backend stand-in (for the app's servers): one request as the areas read it.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the backend stand-in: its path (repeated slashes folded), the parameters from the query,
 * a form, a multipart body or a JSON object body (one map), uploaded files, and the caller's account by token.
 */
public final class Req {

    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files of a multipart body: part name to content. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final byte[] body;
    public final Backend backend;
    private final HttpExchange exchange;

    Req(HttpExchange exchange, Backend backend) throws Exception {
        this.exchange = exchange;
        this.backend = backend;
        method = exchange.getRequestMethod();
        String target = exchange.getRequestURI().toString(); // as sent: "//a/b" is no host here
        int query = target.indexOf('?');
        path = URLDecoder.decode((query < 0 ? target : target.substring(0, query)).replaceAll("/{2,}", "/"), "UTF-8");
        body = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        type = type == null ? "" : type;
        Charset charset = Charset.forName(type.contains("charset=")
                ? type.substring(type.indexOf("charset=") + 8).split(";")[0].trim() : "UTF-8");
        parseForm(query < 0 ? null : target.substring(query + 1), charset);
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), charset);
        } else if (type.contains("json") || (body.length > 0 && body[0] == '{')) {
            JsonElement json = new JsonParser().parse(new String(body, charset));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (!type.startsWith("application/octet-stream")) {
            parseForm(new String(body, "ISO-8859-1"), charset);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The parameter, or "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The token the caller sends (parameter or header "token"). */
    public String token() {
        String token = param("token");
        return token.isEmpty() && header("token") != null ? header("token") : token;
    }

    /** The account whose token the caller sends, or null when the token is missing or not valid. */
    public Users.User user() {
        return backend.users.byToken(token());
    }

    private void parseForm(String raw, Charset charset) throws Exception {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, charset.name()), URLDecoder.decode(v, charset.name()));
        }
    }

    private void parseMultipart(String boundary, Charset charset) throws Exception {
        byte[] delimiter = ("--" + boundary).getBytes("ISO-8859-1");
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
            String head = new String(body, start, headEnd - start, charset);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            if (head.contains("filename=")) {
                files.put(name, content);
            } else {
                params.put(name, new String(content, charset));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
