package server;
// Backend stand-in (for the U51 loan SDK's and ChinaPay's servers): the U51 area.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Backend stand-in, U51 loan web SDK area with its ChinaPay card channel.
 * <ul>
 * <li>u51.lender.example/sdk/authorize: a partner app (key and secret below) authorises its user (app_key, user_id,
 * timestamp, sign = SHA-1 hex of key + user + timestamp + secret); the answer is a session (access_token,
 * tp_user_id, login_token, session_id) and the loan page's url, or code 1001 no user, 1002 unknown app, 1003 bad
 * sign.</li>
 * <li>/sdk/contacts/upload: the session's address book (JSON array), accepted when the headers carry the session
 * (X-Id) and X-Sign = SHA-1(timestamp + login_token) + "," + timestamp.</li>
 * <li>ChinaPay /mpay/supportBank.jsp: the supported banks (chinapay_banks.json) as cpBank XML; /mpay/cpServer: a
 * channel request "Base64(merchant)|key|data|digest" whose key is under a merchant's communication key. The
 * stand-in holds no merchant's key (they come in the config the app can't read), so it answers every request with
 * respCode 9102 (unreadable) or 9103 (unknown merchant).</li>
 * </ul>
 */
public final class U51Api implements Backend.Area {

    /** The partner app registered with the SDK server (the app's placeholders). */
    static final String APP_KEY = "YOUR_U51_APP_KEY";
    static final String APP_SECRET = "YOUR_U51_APP_SECRET";

    /** An authorised user's session. */
    public static final class Session {
        public final String userId;
        public final String accessToken = UUID.randomUUID().toString().replace("-", "");
        final String loginToken = UUID.randomUUID().toString().replace("-", "");
        final String sessionId = UUID.randomUUID().toString().replace("-", "");
        public JsonArray contacts;

        Session(String userId) {
            this.userId = userId;
        }
    }

    private static final Map<String, Session> SESSIONS = new HashMap<>();
    /** Channel requests received, in order. */
    private static final List<String> CHANNEL_REQUESTS = new ArrayList<>();

    @Override
    public void register(Backend b) {
        b.route("/sdk/authorize", U51Api::authorize);
        b.route("/sdk/contacts/upload", U51Api::uploadContacts);
        b.route("/mpay/supportBank.jsp", req -> {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><CpPay><cpBank>");
            for (JsonElement e : Json.data("chinapay_banks.json").getAsJsonArray()) {
                xml.append("<supportBankList><bankName>").append(e.getAsJsonObject().get("name").getAsString())
                        .append("</bankName><creditCard>").append(e.getAsJsonObject().get("credit").getAsString())
                        .append("</creditCard><debitCard>").append(e.getAsJsonObject().get("debit").getAsString())
                        .append("</debitCard></supportBankList>");
            }
            return xml.append("</cpBank></CpPay>").toString();
        });
        b.route("/mpay/cpServer", U51Api::channel);
    }

    public static synchronized Session session(String accessToken) {
        return SESSIONS.get(accessToken);
    }

    public static synchronized List<String> channelRequests() {
        return new ArrayList<>(CHANNEL_REQUESTS);
    }

    private static Object authorize(Req req) throws Exception {
        if (req.param("user_id").isEmpty()) {
            return reply(1001, "用户未登录", null);
        }
        if (!APP_KEY.equals(req.param("app_key"))) {
            return reply(1002, "应用未注册", null);
        }
        String sign = sha1(APP_KEY + req.param("user_id") + req.param("timestamp") + APP_SECRET);
        if (!sign.equals(req.param("sign"))) {
            return reply(1003, "签名错误", null);
        }
        Session session = new Session(req.param("user_id"));
        synchronized (U51Api.class) {
            SESSIONS.put(session.accessToken, session);
        }
        return reply(0, "success", Json.obj("access_token", session.accessToken, "tp_user_id", "u51_" + session.userId,
                "login_token", session.loginToken, "session_id", session.sessionId,
                "url", "https://" + req.header("Host") + "/h5/loan/index.html"));
    }

    private static Object uploadContacts(Req req) throws Exception {
        Session session = session(req.header("X-Id"));
        String[] sign = String.valueOf(req.header("X-Sign")).split(",");
        if (session == null || sign.length != 2 || !sign[0].equals(sha1(sign[1] + session.loginToken))) {
            return reply(1, "会话无效", null);
        }
        JsonElement contacts = new JsonParser().parse(new String(req.body, "UTF-8"));
        if (!contacts.isJsonArray()) {
            return reply(1, "通讯录格式错误", null);
        }
        synchronized (U51Api.class) {
            session.contacts = contacts.getAsJsonArray();
        }
        return reply(0, "success", null);
    }

    private static Object channel(Req req) throws Exception {
        String body = new String(req.body, "UTF-8");
        synchronized (U51Api.class) {
            CHANNEL_REQUESTS.add(body);
        }
        String[] parts = body.split("\\|");
        String code = parts.length == 4 ? "9103" : "9102";
        String desc = parts.length == 4 ? "商户未注册" : "报文无法解密";
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CpPay application=\"Error.Rsp\"><respCode>" + code
                + "</respCode><respDesc>" + desc + "</respDesc></CpPay>";
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> answer = Json.obj("code", code, "msg", msg, "time", System.currentTimeMillis());
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    static String sha1(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
