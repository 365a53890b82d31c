package server;
// Backend stand-in (for the app's servers): its JSON answer forms and data-file reader.

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON for the backend stand-in: answers are maps (and the data files' trees) written with Gson. The usual
 * answer carries its outcome twice, at the top ("success", "code", "message", read by the zenlenix
 * RequestUtils) and under "result" (read by the app's ResultBean-style models), with "data" beside them.
 */
public final class Json {

    private static final Gson GSON = new Gson();
    private static final Map<String, JsonElement> FILES = new HashMap<>();

    private Json() {
    }

    /** A map of the given keys and values, in order. */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A success answer holding data (left out when null); further top-level fields may be put in. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = outcome(true, "200", "成功", "200");
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    /** A refusal with the code and message the app shows. */
    public static Map<String, Object> fail(String code, String message) {
        return outcome(false, code, message, code);
    }

    /** The refusal of a missing or expired token: 402 for RequestUtils, 700000 for the ResultBean callers. */
    public static Map<String, Object> tokenInvalid() {
        return outcome(false, "402", "登录已失效，请重新登录", "700000");
    }

    private static Map<String, Object> outcome(boolean success, String code, String message, String resultCode) {
        return obj("success", success, "code", code, "message", message,
                "result", obj("success", success, "code", resultCode, "message", message));
    }

    public static String write(Object value) {
        return GSON.toJson(value);
    }

    /** A data file under stubs/server/data, parsed once. */
    public static synchronized JsonElement data(String name) {
        JsonElement tree = FILES.get(name);
        if (tree == null) {
            try (InputStream in = Json.class.getResourceAsStream("/server/data/" + name)) {
                tree = new JsonParser().parse(new InputStreamReader(in, "UTF-8"));
            } catch (Exception e) {
                throw new IllegalStateException("stand-in data file " + name, e);
            }
            FILES.put(name, tree);
        }
        return tree;
    }
}
