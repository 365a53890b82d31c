package server;
// Backend stand-in (for the PPD loan SDK's servers and the map geocoder): the PPD area.

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Backend stand-in, PPD loan SDK area. The app's server issues the SDK's client key
 * (mobile/ppd/getPrivateKey.action, signed MD5(user_id + stamp + salt) upper case): an RSA key pair made for the
 * account, the private key handed out (Base64 of its PEM), the public one kept under the account's phone. The SDK
 * server (openapi.daldetec.example/loansdk/...) logs a phone in when its request is signed (SHA256withRSA of
 * appId + phone + timestamp) with that phone's key, keeps the city the user submits, and lists the user's bank
 * cards, loans and credit-report (zhengxin) applications: a login through the credit-report channel
 * (envIsRelease true) files one. Answers are {"Result": 0 or 1, "ResultMessage", "Content"}. The reverse geocoder
 * the city screen asks (api.map.baidu.com/geocoder) names the nearest of the cities in ppd_geo.json.
 */
public final class PpdApi implements Backend.Area {

    /** The salt the app signs its key request with (CommonUtil's placeholder). */
    static final String SALT = "YOUR_SIGN_SALT";

    /** A phone's account with the SDK server. */
    public static final class PpdUser {
        public final String phone;
        public String token = "";
        public String provinceId = "";
        public String cityId = "";
        public String channel = "";
        public final List<Map<String, Object>> cards = new ArrayList<>();
        public final List<Map<String, Object>> loans = new ArrayList<>();
        public final List<Map<String, Object>> zhengxin = new ArrayList<>();

        PpdUser(String phone) {
            this.phone = phone;
        }
    }

    private static final Map<String, PublicKey> CLIENT_KEYS = new HashMap<>();
    private static final Map<String, PpdUser> USERS = new HashMap<>();

    @Override
    public void register(Backend b) {
        b.route("/mobile/ppd/getPrivateKey.action", PpdApi::clientKey);
        b.route("/loansdk/user/login", PpdApi::login);
        b.route("/loansdk/user/logout", req -> {
            PpdUser user = byToken(req);
            if (user != null) {
                user.token = "";
            }
            return answer(0, "已退出", null);
        });
        b.route("/loansdk/user/submitCity", req -> {
            PpdUser user = byToken(req);
            if (user == null) {
                return answer(1, "用户未登录", null);
            }
            if (req.param("provinceId").isEmpty() || req.param("cityId").isEmpty()) {
                return answer(1, "请选择城市", null);
            }
            user.provinceId = req.param("provinceId");
            user.cityId = req.param("cityId");
            return answer(0, "提交成功", null);
        });
        b.route("/loansdk/bank/list", req -> list(req, "cards"));
        b.route("/loansdk/loan/statusList", req -> list(req, "loans"));
        b.route("/loansdk/zhengxin/statusList", req -> list(req, "zhengxin"));
        b.route("/geocoder", PpdApi::geocode);
    }

    /** The SDK account of the phone (tests add cards and loans to it), made on first use. */
    public static synchronized PpdUser user(String phone) {
        PpdUser user = USERS.get(phone);
        if (user == null) {
            user = new PpdUser(phone);
            USERS.put(phone, user);
        }
        return user;
    }

    /** Has the account a credit-report application that PPD is still evaluating (status 0, 审核中)? */
    static synchronized boolean evaluating(Users.User account) {
        PpdUser user = account == null ? null : USERS.get(account.phone);
        for (Map<String, Object> apply : user == null ? new ArrayList<Map<String, Object>>() : user.zhengxin) {
            if (Integer.valueOf(0).equals(apply.get("Status"))) {
                return true;
            }
        }
        return false;
    }

    private static synchronized PpdUser byToken(Req req) {
        String token = req.header("X-Daldetec-Token");
        for (PpdUser user : USERS.values()) {
            if (!user.token.isEmpty() && user.token.equals(token)) {
                return user;
            }
        }
        return null;
    }

    private static Object clientKey(Req req) throws Exception {
        Users.User account = req.backend.users.byId(req.param("user_id"));
        String sign = GjjApi.md5(req.param("user_id") + req.param("stamp") + SALT).toUpperCase();
        if (!sign.equals(req.param("sign"))) {
            return Json.obj("code", 1, "flag", false, "msg", "签名错误");
        }
        if (account == null) {
            return Json.obj("code", 1, "flag", false, "msg", "用户不存在");
        }
        return Json.obj("code", 0, "flag", true, "msg", "成功",
                "privateKey", Base64.getEncoder().encodeToString(clientKey(account.phone).getBytes("UTF-8")));
    }

    /** Makes the phone's client key pair, keeps the public key and returns the private one as PEM text. */
    public static String clientKey(String phone) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        synchronized (PpdApi.class) {
            CLIENT_KEYS.put(phone, pair.getPublic());
        }
        return "-----BEGIN PRIVATE KEY-----\n"
                + Base64.getMimeEncoder().encodeToString(pair.getPrivate().getEncoded()) + "\n-----END PRIVATE KEY-----";
    }

    private static Object login(Req req) throws Exception {
        String phone = req.param("phone");
        if (phone.isEmpty()) {
            return answer(1, "手机号不能为空", null);
        }
        PublicKey key;
        synchronized (PpdApi.class) {
            key = CLIENT_KEYS.get(phone);
        }
        if (key == null || req.param("appId").isEmpty()) {
            return answer(1, "应用未授权", null);
        }
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(key);
        verifier.update((req.param("appId") + phone + req.param("timestamp")).getBytes("UTF-8"));
        boolean signed;
        try {
            signed = verifier.verify(Base64.getDecoder().decode(req.param("sign")));
        } catch (IllegalArgumentException e) {
            signed = false;
        }
        if (!signed) {
            return answer(1, "签名错误", null);
        }
        PpdUser user = user(phone);
        synchronized (PpdApi.class) {
            user.token = UUID.randomUUID().toString().replace("-", "");
            user.channel = req.param("channel");
            if ("true".equals(req.param("envIsRelease"))) {
                user.zhengxin.add(Json.obj("ApplyId", user.zhengxin.size() + 1, "Status", 0, "StatusText", "审核中",
                        "Channel", user.channel, "ApplyTime", System.currentTimeMillis()));
            }
        }
        return answer(0, "登录成功", Json.obj("Token", user.token, "Phone", phone));
    }

    private static Object list(Req req, String which) {
        PpdUser user = byToken(req);
        if (user == null) {
            return answer(1, "用户未登录", null);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        synchronized (PpdApi.class) {
            List<Map<String, Object>> all = "cards".equals(which) ? user.cards : "loans".equals(which) ? user.loans : user.zhengxin;
            for (Map<String, Object> item : all) {
                if (!"cards".equals(which) || req.param("BankType").isEmpty()
                        || req.param("BankType").equals(String.valueOf(item.get("BankType")))) {
                    items.add(item);
                }
            }
        }
        return answer(0, "获取成功", items);
    }

    private static Object geocode(Req req) {
        String[] at = req.param("location").split(",");
        if (at.length != 2) {
            return Json.obj("status", "INVALID_PARAMETERS");
        }
        double lat = Double.parseDouble(at[0]);
        double lng = Double.parseDouble(at[1]);
        com.google.gson.JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (com.google.gson.JsonElement e : Json.data("ppd_geo.json").getAsJsonArray()) {
            com.google.gson.JsonObject city = e.getAsJsonObject();
            double d = Math.pow(city.get("lat").getAsDouble() - lat, 2) + Math.pow(city.get("lng").getAsDouble() - lng, 2);
            if (d < best) {
                best = d;
                nearest = city;
            }
        }
        return Json.obj("status", "OK", "result", Json.obj("location", Json.obj("lat", lat, "lng", lng),
                "addressComponent", Json.obj("province", nearest.get("province").getAsString(),
                        "city", nearest.get("city").getAsString())));
    }

    private static Map<String, Object> answer(int result, String message, Object content) {
        Map<String, Object> answer = Json.obj("Result", result, "ResultMessage", message);
        if (content != null) {
            answer.put("Content", content);
        }
        return answer;
    }
}
