package server;
// Backend stand-in (for the app's servers): the web screens' area (feedback, contact URL, push ids, adverts).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, the web screens' area (pushes, feedback, the old channel lists): feedback received (kept, newest
 * last), the customer-service contact URL, the push client id each account uploads, and the zxbbs adverts and
 * channel lists, filtered by ad type from data file adverts.json.
 */
public final class WebApi implements Backend.Area {

    /** The feedback received: its parameters, newest last. */
    public static final List<Map<String, String>> FEEDBACK = new ArrayList<>();
    /** The push client id of each account (by user id). */
    public static final Map<String, String> CLIENT_IDS = new HashMap<>();
    /** What getContactUrl.json answers: the customer-service chat. */
    public static final String CONTACT_URL = "https://www.sobot.com/chat/h5/index.html?source=2";

    @Override
    public void register(Backend b) {
        b.route("/help-wap/v10/mobile/credit/feedback", WebApi::feedback);
        b.route("/minfo/bsappconfig/custom/getContactUrl.json", req -> Json.ok(Json.obj("url", CONTACT_URL)));
        b.route("/mapi/cspuser/phone_user/setupGetinfo.json", req -> {
            Users.User user = req.user();
            if (user == null) {
                return Json.tokenInvalid();
            }
            synchronized (CLIENT_IDS) {
                CLIENT_IDS.put(user.userId, req.param("clientId"));
            }
            return Json.ok(null);
        });
        b.route("/zxbbs/getAdImg.action", req -> {
            List<JsonElement> found = adverts(req.param("e.adType"));
            return found.isEmpty() ? Json.obj("flag", true, "code", 1, "msg", "暂无广告")
                    : Json.obj("flag", true, "code", 0, "msg", "成功", "content", found.get(0));
        });
        b.route("/zxbbs/getAPPAdImg.action", req -> {
            JsonObject popup = Json.data("adverts.json").getAsJsonObject().getAsJsonObject("popup");
            return popup.get("publishedAt").getAsLong() > Long.parseLong(req.param("timestamp"))
                    ? Json.obj("flag", true, "code", 0, "msg", "成功", "content", popup) : Json.obj("flag", true, "code", 1, "msg", "暂无广告");
        });
        b.route("/zxbbs/getIndexAdImg.action", req -> Json.obj("flag", true, "code", 0, "content", adverts(req.param("e.adType"))));
        b.route("/zxbbs/getAdvertisementlist.action", req -> Json.obj("flag", true, "code", 0, "content", channels(req.param("e.adType"))));
        b.route("/zxbbs/getAdvertisementInfo.action", req -> Json.obj("flag", true, "code", 0, "content", channels(req.param("type"))));
    }

    private static Object feedback(Req req) {
        if (req.param("content").trim().isEmpty()) {
            return Json.obj("status", 101, "msg", "请输入意见反馈内容");
        }
        synchronized (FEEDBACK) {
            FEEDBACK.add(new HashMap<>(req.params));
        }
        return Json.obj("status", 100, "msg", "成功");
    }

    private static List<JsonElement> adverts(String adType) {
        return ofType(Json.data("adverts.json").getAsJsonObject().getAsJsonArray("adverts"), adType);
    }

    private static List<JsonElement> channels(String adType) {
        return ofType(Json.data("adverts.json").getAsJsonObject().getAsJsonArray("channels"), adType);
    }

    private static List<JsonElement> ofType(JsonArray all, String adType) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("adType").getAsString().equals(adType)) {
                found.add(o);
            }
        }
        return found;
    }
}
