package server;
// Backend stand-in (for the tracking and A/B test servers): the analytics area.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Backend stand-in, analytics area: the tracking server's sessions (session/create, session/refresh:
 * a known session goes on, any other gets a new one), the behaviour events and button clicks the app posts
 * (kfklog/btnkfk.action), kept after their signature is checked, and the A/B server, which assigns each device
 * one variation of every experiment in data file testin.json (by a hash of the device id, so it stays the same)
 * and answers the flags of those variations. What it received is kept in memory, newest last.
 */
public final class TrackingApi implements Backend.Area {

    /** The salt of the tracking signature: MD5 of the key-sorted signed fields plus this. */
    private static final String SIGN_SALT = "Y2xpY2tCdXR0b25Mb2c=";
    private static final String[] SIGNED = {"buttonId", "timestamp", "userId", "userPhone"};

    private static final List<Map<String, String>> EVENTS = new ArrayList<>();
    private static final Map<String, String> SESSIONS = new HashMap<>();
    private static final Map<String, Map<String, String>> ASSIGNED = new HashMap<>();

    @Override
    public void register(Backend b) {
        b.route("/base-user-gateway/session/create", req -> session(null));
        b.route("/base-user-gateway/session/refresh", req -> session(req.param("sessionId")));
        b.route("/kfklog/btnkfk.action", TrackingApi::event);
        b.route("/api/v1/flags", TrackingApi::flags);
    }

    /** The events and clicks received: their parameters, plus event, page, remark and session read from u_vs. */
    public static synchronized List<Map<String, String>> events() {
        return new ArrayList<>(EVENTS);
    }

    /** The variation of each experiment assigned to the device, or null when it never asked. */
    public static synchronized Map<String, String> assigned(String did) {
        return ASSIGNED.get(did);
    }

    private static synchronized Object session(String sessionId) {
        String id = sessionId;
        if (id == null || !SESSIONS.containsKey(id)) {
            id = UUID.randomUUID().toString();
            SESSIONS.put(id, String.valueOf(System.currentTimeMillis()));
        }
        return Json.ok(Json.obj("sessionInfo", Json.obj("sessionId", id)));
    }

    private static Object event(Req req) throws Exception {
        TreeMap<String, String> signed = new TreeMap<>();
        for (String key : SIGNED) {
            if (req.params.containsKey(key)) {
                signed.put(key, req.param(key));
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        if (!md5(text + SIGN_SALT).equals(req.param("sign"))) {
            return Json.fail("400", "bad sign");
        }
        Map<String, String> event = new LinkedHashMap<>(req.params);
        if (!req.param("u_vs").isEmpty()) {
            JsonObject model = new JsonParser().parse(req.param("u_vs")).getAsJsonObject();
            JsonObject events = model.getAsJsonObject("content").getAsJsonObject("events");
            event.put("event", events.get("current_event").getAsString());
            event.put("page", events.get("current_page").getAsString());
            event.put("remark", events.get("event_remark").getAsString());
            event.put("session", model.get("seq_id").getAsString());
        }
        synchronized (TrackingApi.class) {
            EVENTS.add(event);
            return Json.ok(Json.obj("count", EVENTS.size()));
        }
    }

    private static synchronized Object flags(Req req) {
        String did = req.param("did");
        if (did.isEmpty()) {
            return Json.fail("400", "did missing");
        }
        Map<String, String> variations = new LinkedHashMap<>();
        JsonObject flags = new JsonObject();
        for (JsonElement element : Json.data("testin.json").getAsJsonObject().getAsJsonArray("experiments")) {
            JsonObject experiment = element.getAsJsonObject();
            JsonArray choices = experiment.getAsJsonArray("variations");
            String id = experiment.get("id").getAsString();
            JsonObject chosen = choices.get(Math.floorMod((did + ":" + id).hashCode(), choices.size())).getAsJsonObject();
            variations.put(id, chosen.get("name").getAsString());
            for (Map.Entry<String, JsonElement> flag : chosen.getAsJsonObject("flags").entrySet()) {
                flags.add(flag.getKey(), flag.getValue());
            }
        }
        ASSIGNED.put(did, variations);
        return Json.ok(Json.obj("flags", flags, "experiments", variations));
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
