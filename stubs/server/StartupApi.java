package server;
// Backend stand-in (for the app's servers): the start-up area.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Backend stand-in, start-up area: the app configuration the start screen asks for (data file
 * config.json), start-page ads and the bomb-screen ad's title row (ads.json), channel reports, the local
 * database versions, token refresh, the account's info (with its report, loan and grade figures for the older
 * my-centre), card info and real-name state, and the RSA keys and gateway configuration served to LBManager
 * (encrypted for the client).
 */
final class StartupApi implements Backend.Area {

    /** Channel reports received (xnadchannel/inform), newest last. */
    final List<String> channelReports = new ArrayList<>();
    private final Random random = new Random();

    @Override
    public void register(Backend b) {
        Backend.Handler byKey = req -> config("key", req.param("keyCode"), true);
        b.route("/mapi/bsappconfig/key/getByCode.json", byKey);
        b.route("/mapi-config/bsappconfig/key/getByCode.json", byKey);
        Backend.Handler byParameter = req -> config("parameter", req.param("instanceCode"), false);
        b.route("/mapi/bsappconfig/parameter/getByCode.json", byParameter);
        b.route("/mapi-config/bsappconfig/parameter/getByCode.json", byParameter);
        b.route("/mapi/bsappconfig/parameter/getHotUpdateConfig.json", req -> Json.ok(config().get("hotUpdate")));
        b.route("/mapi/bsappconfig/appCheat/applyLoanCheat.json",
                req -> Json.ok(Json.obj("cheat", config().get("cheat").getAsString())));
        b.route("/mfabric/cspadve/adve/single.json", this::singleAd);
        b.route("/mfabric/cspadve/v2/product/getScreenAdve.json", StartupApi::screenAdConfig);
        b.route("/xnadchannel/inform", req -> {
            synchronized (channelReports) {
                channelReports.add(req.param("xnadc"));
            }
            return Json.ok(null);
        });
        b.route("/xnpublicservice/area/getAreaVersion.do", req -> {
            JsonObject db = config().getAsJsonObject("areaDb");
            boolean served = file(db.get("file").getAsString()) != null;
            return Json.obj("code", served, "data", Json.obj("areaVersion", db.get("areaVersion").getAsString(),
                    "url", "https://" + req.header("Host") + "/xnpublicservice/area/" + db.get("file").getAsString()));
        });
        b.route("/creditloan/mobile/app/areaDB", req -> {
            JsonObject db = config().getAsJsonObject("productDb");
            boolean served = file(db.get("file").getAsString()) != null;
            return Json.obj("flag", String.valueOf(served), "data", Json.obj("db_version", db.get("db_version").getAsString(),
                    "db_url", "https://" + req.header("Host") + "/creditloan/mobile/app/" + db.get("file").getAsString()));
        });
        b.route("/xnpublicservice/area/area.db", req -> file("area.db"));
        b.route("/creditloan/mobile/app/product_city.db", req -> file("product_city.db"));
        b.route("/base-user-gateway/refresh", req -> {
            String token = req.backend.users.refresh(req.token());
            return token == null ? Json.tokenInvalid() : Json.ok(Json.obj("token", token));
        });
        Backend.Handler myInfo = StartupApi::myInfo;
        b.route("/mapi/cspuser/phone_user/myInfo.json", myInfo);
        b.route("/mapi/cspuser/v2/phone_user/myInfo.json", myInfo);
        b.route("/mapi/cspuser/v2/phone_user/getCardInfo.json", req -> {
            Users.User user = req.user();
            if (user == null) {
                return Json.tokenInvalid();
            }
            String cardId = user.idCard.isEmpty() ? "" : req.backend.keys.encryptForClient(user.idCard);
            return Json.ok(Json.obj("realName", user.realName, "cardId", cardId));
        });
        b.route("/mdurian/user/v2/realName/exist.json", req -> {
            Users.User user = req.user();
            return user == null ? Json.tokenInvalid() : Json.ok(Json.obj("exist", !user.realName.isEmpty()));
        });
        b.route("/config-gateway/config/gateway/rsakey/query", req -> {
            Keys keys = req.backend.keys;
            return keys.encryptForClient(Json.write(Json.obj("rsaVersion", keys.get("rsaVersion"),
                    "server_publicKey", keys.get("server_publicKey"), "client_publicKey", keys.get("client_publicKey"),
                    "client_privateKey", keys.get("client_privateKey"))));
        });
        b.route("/config-gateway/config/gateway/query",
                req -> req.backend.keys.encryptForClient(config().get("gateway").toString()));
    }

    private static JsonObject config() {
        return Json.data("config.json").getAsJsonObject();
    }

    /** A configured value by code; the key family also carries it as keyOnlineBO at the top. */
    static Object config(String family, String code, boolean keyOnline) {
        JsonElement value = config().getAsJsonObject(family).get(code);
        if (value == null) {
            return Json.fail("404", "no configuration " + code);
        }
        Map<String, Object> answer = Json.ok(value);
        if (keyOnline) {
            answer.put("keyOnlineBO", value);
        }
        return answer;
    }

    private Object singleAd(Req req) {
        JsonArray ads = Json.data("ads.json").getAsJsonObject().getAsJsonArray(req.param("sceneCode"));
        if (ads == null || ads.size() == 0) {
            return Json.ok(Json.obj());
        }
        int pick = "YES".equals(req.param("random")) ? random.nextInt(ads.size()) : 0;
        return Json.ok(Json.obj("adveMsgSingleBO", ads.get(pick)));
    }

    /** An ad's title row as ads.json configures it (by instanceCode), naming the user: shown only to a known user. */
    private static Object screenAdConfig(Req req) {
        JsonElement config = Json.data("ads.json").getAsJsonObject().get(req.param("instanceCode"));
        if (config == null) {
            return Json.fail("404", "no configuration " + req.param("instanceCode"));
        }
        Users.User user = req.user();
        JsonObject title = config.getAsJsonObject();
        return Json.ok(Json.obj("showFlag", user == null ? "N" : title.get("showFlag").getAsString(),
                "realName", user == null ? "" : user.realName.isEmpty() ? user.nickName : user.realName,
                "content", title.get("content").getAsString()));
    }

    private static Object myInfo(Req req) {
        Users.User user = req.user();
        if (user == null) {
            user = req.backend.users.byId(req.param("userId"));
        }
        if (user == null) {
            return Json.tokenInvalid();
        }
        Map<String, Object> answer = Json.ok(null);
        answer.put("userMsgAssistBO", Json.obj("phoneUserMsgBO", Json.obj("id", user.userId, "userId", user.userId,
                "phone", user.phone, "phoneNumber", user.phone, "nickName", user.nickName, "img", user.img),
                "history", PbocApi.reportCount(user.userId), "loan", MyTabApi.loans(user.userId, "").size(), "audit", MyTabApi.loans(user.userId, "审核中").size(),
                "refuse", MyTabApi.loans(user.userId, "审核未通过").size(), "grade", CreditApi.grade(CreditApi.valuation(user.userId))));
        answer.put("memberInfoBO", LoansApi.memberInfo(user));
        return answer;
    }

    /** A data file's bytes, or null when stubs/server/data has none of that name. */
    private static byte[] file(String name) throws Exception {
        try (InputStream in = StartupApi.class.getResourceAsStream("/server/data/" + name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
