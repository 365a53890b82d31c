package server;
// Backend stand-in (for the app's servers): the start and main-screen area.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.update.AesCipher;
import com.umeng.update.HashUtil;
import com.umeng.update.protobuffer.UpdateRequestNew;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Backend stand-in, start and main-screen area: the self-update check (encrypted envelope, answered for the
 * version the app reports), the app upgrade configuration, the bottom-tab menu, the home tab's adverts,
 * credit modules, articles and recommended products, product and card details for links, the daily sign-in
 * (one per account and day), plus the advert pictures and the update package. Data
 * file main.json.
 */
public final class MainApi implements Backend.Area {

    /** Self-update checks received, decrypted, newest last. */
    private static final List<JSONObject> UPDATE_CHECKS = new ArrayList<>();
    /** Sign-in days per account: userId to the days signed ("yyyy-MM-dd"), oldest first. */
    private static final Map<String, List<String>> SIGN_DAYS = new HashMap<>();
    /** The points a day's first sign-in earns. */
    private static final int SIGN_SCORE = 5;

    @Override
    public void register(Backend b) {
        b.route("/api/check_app_update", this::checkUpdate);
        b.route("/mapi/bsappconfig/parameter/getByCode.json", req -> "APP_UPGRADE".equals(req.param("instanceCode"))
                ? upgrade(req) : StartupApi.config("parameter", req.param("instanceCode"), false));
        b.route("/mapi/bsappconfig/menu/menuMsg.json", req -> Json.ok(data().get("menu")));
        b.route("/mfabric/cspadve/adve/queryList.json", req -> {
            JsonArray adverts = data().getAsJsonObject("adverts").getAsJsonArray(req.param("sceneCode"));
            return Json.ok(Json.obj("adveMsgAssembleBOList", adverts == null ? new JsonArray() : adverts));
        });
        b.route("/mapi/cspuser/user_rate/indexNew.json", req -> {
            JsonArray modules = creditModules(req.user());
            Map<String, Object> answer = Json.ok(Json.obj("userRateDataBOList", modules));
            // the older screens read the user's valuation and modules from the answer's top level
            answer.put("userRateDataBOList", modules);
            answer.put("creditValuationBO", req.user() == null ? null : CreditApi.valuationInfo(req.user().userId).get("creditValuationBO"));
            return answer;
        });
        b.route("/mhall/common/article/queryPage.json", MainApi::articles);
        b.route("/mfabric/cspadve/product/creditRecommend.json", req -> Json.ok(data().get("products")));
        b.route("/mfabric/cspadve/product/detail.json", req -> {
            JsonObject product = byId(data().getAsJsonArray("products"), req.param("productId"));
            return product == null ? Json.fail("404", "产品不存在") : Json.ok(Json.obj("productMsgDetailBO", product));
        });
        b.route("/mfabric/cspadve/card/h5/detail.json", req -> {
            JsonObject card = byId(data().getAsJsonArray("cards"), req.param("id"));
            return card == null ? Json.fail("404", "卡片不存在") : Json.ok(Json.obj("cardMsgAssembleBO", card));
        });
        b.route("/mobile/activity/sign/appDoSign", this::sign);
        b.route("/start/img/advert.png", req -> file("advert.png"));
        b.route("/start/app/zxgj.apk", MainApi::updatePackage);
    }

    /** The self-update checks received so far, decrypted, oldest first. */
    public static List<JSONObject> updateChecks() {
        synchronized (UPDATE_CHECKS) {
            return new ArrayList<>(UPDATE_CHECKS);
        }
    }

    private static JsonObject data() {
        return Json.data("main.json").getAsJsonObject();
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The home's credit modules (main.json's order, titles and icons), each counted (lordCount) and linked (relation)
     * from what the stand-in holds for the caller: report accounts, bills and partners' data sources (none without a login).
     */
    private static JsonArray creditModules(Users.User user) {
        JsonArray modules = data().getAsJsonArray("creditModules").deepCopy();
        for (JsonElement module : modules) {
            JsonObject render = module.getAsJsonObject().getAsJsonObject("userRateRenderBO");
            String type = render.get("type").getAsString();
            render.addProperty("relation", user != null && CreditApi.related(user.userId, type));
            module.getAsJsonObject().getAsJsonObject("rateData").addProperty("lordCount", user == null ? 0 : CreditApi.lordCount(user.userId, type));
        }
        return modules;
    }

    /** Is the version the app reports ("1.2.3") older than the given one? */
    static boolean older(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    /** APP_UPGRADE: the configured way to offer the newest version to an older app, else status 0 (current). */
    private static Object upgrade(Req req) {
        JsonObject latest = data().getAsJsonObject("upgrade");
        boolean old = older(req.param("appVersion"), latest.get("newVersion").getAsString());
        return Json.ok(Json.obj("status", old ? latest.get("status").getAsInt() : 0, "isNew", !old,
                "newVersion", latest.get("newVersion").getAsString(), "context", latest.get("context").getAsString(),
                "url", "https://" + req.header("Host") + "/start/app/zxgj.apk"));
    }

    /**
     * The self-update check: the envelope's checksum and salt must match its entity and the app key it is
     * signed with; the entity (AES with the key's first 16 characters) names the app's version code, and the
     * answer, sealed the same way and carrying the request's serial number, says whether a newer one exists.
     */
    private Object checkUpdate(Req req) throws Exception {
        UpdateRequestNew request = UpdateRequestNew.ADAPTER.decode(req.body);
        String appkey = request.signature;
        String body = request.entity == null ? "" : request.entity.utf8();
        if (appkey == null || appkey.length() < 16 || !HashUtil.digest(body).equals(request.checksum)
                || !HashUtil.digest(appkey + request.timestamp + request.checksum).equals(request.salt)) {
            return Json.fail("400", "bad update check");
        }
        JSONObject check = new JSONObject(AesCipher.decrypt(body, "utf-8", appkey.substring(0, 16)));
        synchronized (UPDATE_CHECKS) {
            UPDATE_CHECKS.add(check);
        }
        JsonObject latest = data().getAsJsonObject("selfUpdate");
        boolean newer = check.optInt("version_code") < latest.get("version_code").getAsInt();
        JSONObject answer = new JSONObject().put("update", newer ? "Yes" : "No")
                .put("version", latest.get("version").getAsString()).put("update_log", latest.get("update_log").getAsString())
                .put("path", "https://" + req.header("Host") + "/start/app/zxgj.apk");
        String entity = AesCipher.encrypt(answer.toString(), "utf-8", appkey.substring(0, 16));
        int timestamp = (int) (System.currentTimeMillis() / 1000L);
        String checksum = HashUtil.digest(entity);
        return new UpdateRequestNew.Builder().version("1.0").serialNo(request.serialNo).signature(appkey)
                .timestamp(timestamp).encryption(UpdateRequestNew.entityEncodingFormat.JSON_AES)
                .entity(ByteString.encodeUtf8(entity)).checksum(checksum)
                .salt(HashUtil.digest(appkey + timestamp + checksum)).build().encode();
    }

    /** The daily sign-in: the first of the day counts (status 0, consecutive days), later ones answer status 1. */
    private Object sign(Req req) {
        Users.User user = req.user();
        if (user == null) {
            return Json.tokenInvalid();
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        synchronized (SIGN_DAYS) {
            List<String> days = SIGN_DAYS.get(user.userId);
            if (days == null) {
                days = new ArrayList<>();
                SIGN_DAYS.put(user.userId, days);
            }
            boolean first = !days.contains(today);
            if (first) {
                days.add(today);
            }
            int run = 0;
            for (long day = System.currentTimeMillis(); days.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date(day))); day -= 86400000L) {
                run++;
            }
            return Json.ok(Json.obj("signStatus", first ? 0 : 1, "continueDays", String.valueOf(run),
                    "todaySignScore", first ? String.valueOf(SIGN_SCORE) : "0", "todaySignExperience", first ? "10" : "0"));
        }
    }

    /** The points the account's sign-ins have earned. */
    static int points(String userId) {
        synchronized (SIGN_DAYS) {
            List<String> days = SIGN_DAYS.get(userId);
            return days == null ? 0 : days.size() * SIGN_SCORE;
        }
    }

    private static Object articles(Req req) {
        JsonArray all = data().getAsJsonArray("articles");
        int size = req.param("pageSize").isEmpty() ? 10 : Integer.parseInt(req.param("pageSize"));
        int page = req.param("pageIndex").isEmpty() ? 1 : Integer.parseInt(req.param("pageIndex"));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            slice.add(all.get(i));
        }
        return Json.ok(Json.obj("articleMsgBOPage", Json.obj("resultObj", slice, "totalCount", all.size())));
    }

    /** The update package, or the byte range ("bytes=from-to", inclusive) a resumed download asks for. */
    private static Object updatePackage(Req req) throws Exception {
        byte[] apk = file("app-update.apk");
        String range = req.header("Range");
        if (range == null || !range.startsWith("bytes=")) {
            return apk;
        }
        String[] ends = range.substring(6).split("-");
        int from = Integer.parseInt(ends[0]);
        int to = ends.length > 1 && !ends[1].isEmpty() ? Math.min(Integer.parseInt(ends[1]), apk.length - 1) : apk.length - 1;
        return new Backend.Status(206, java.util.Arrays.copyOfRange(apk, Math.min(from, apk.length), to + 1));
    }

    private static byte[] file(String name) throws Exception {
        try (InputStream in = MainApi.class.getResourceAsStream("/server/data/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
