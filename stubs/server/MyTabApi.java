package server;
// Backend stand-in (for the app's servers): the "my" tab's area.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, the "my" tab's area: system notices (in the current and the old answer form),
 * activity events, order messages, order icons and the tools box from data file mytab.json; the profile's
 * nickname and avatar (kept on the account, the avatar served back from here); the balance, coupons (those looked at
 * logged) and sign-in points; the "follow us" page; and the old loans list (the account's loan market orders) and
 * mobile binding (a four-digit code sent by phonevalid.ashx, checked once by bindphonenum.ashx).
 */
public final class MyTabApi implements Backend.Area {

    /** Uploaded avatars by user id. */
    private final Map<String, byte[]> avatars = new HashMap<>();
    /** Bind codes sent, by phone (instead of a text message, kept here and printed). */
    public static final Map<String, String> BIND_CODES = new HashMap<>();
    /** Phones bound, by user id. */
    public static final Map<String, String> BOUND_PHONES = new HashMap<>();
    /** Coupon ids each user has looked at. */
    private final Map<String, List<String>> couponLogs = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Backend b) {
        b.route("/mdurian/message/v2/getSystemMsg.json", req -> {
            JsonArray all = data().getAsJsonArray("notices");
            boolean old = !req.param("paginator").isEmpty();
            int size = old ? 10 : intParam(req, "pageSize", 15);
            int index = old ? intParam(req, "paginator", 1) : intParam(req, "pageIndex", 1);
            List<JsonElement> rows = slice(all, (index - 1) * size, size);
            int pages = (all.size() + size - 1) / size;
            Map<String, Object> answer = Json.ok(Json.obj("pageSize", pages, "totalCount", all.size(), "resultObj", rows));
            answer.putAll(Json.obj("flag", true, "msg", "", "allPage", pages, "allNum", all.size(), "dataRows", rows));
            return answer;
        });
        b.route("/mobile/app/events.action", req -> {
            JsonArray all = data().getAsJsonArray("events");
            int page = intParam(req, "paginator", 1);
            return Json.obj("flag", true, "msg", "", "allPage", (all.size() + 9) / 10, "dataRows", slice(all, (page - 1) * 10, 10));
        });
        b.route("/mdurian/loanMessage/v2/queryMessagePage.json", req -> {
            if (req.user() == null) {
                return Json.tokenInvalid();
            }
            JsonArray all = data().getAsJsonArray("orderMessages");
            int size = intParam(req, "pageSize", 10);
            return Json.ok(Json.obj("totalCount", all.size(), "resultObj", slice(all, intParam(req, "pageIndex", 0) * size, size)));
        });
        b.route("/mdurian/loanOrder/v2/queryIconConfigList.json",
                req -> req.user() == null ? Json.tokenInvalid() : Json.ok(data().get("orderIcons")));
        b.route("/mfabric/cspadve/adve/queryClassifyList.json", req -> Json.ok(Json.obj("classifyBOList", data().get("toolClassifies"))));
        b.route("/mapi/bsappconfig/parameter/follow/us.json", req -> Json.ok(data().get("followUs")));
        b.route("/mapi/cspuser/v2/coupon/insertLog.json", req -> {
            Users.User user = req.user();
            if (user == null) {
                return Json.tokenInvalid();
            }
            synchronized (couponLogs) {
                List<String> seen = couponLogs.get(user.userId);
                if (seen == null) {
                    seen = new ArrayList<>();
                    couponLogs.put(user.userId, seen);
                }
                seen.addAll(Arrays.asList(req.param("idList").split(",")));
            }
            return Json.ok(null);
        });
        // The my tab's profile: the current form carries it under "data" (the older one, StartupApi's, at the top).
        // With the account's membership as the loans area keeps it (the member badge).
        b.route("/mapi/cspuser/v2/phone_user/myInfo.json", req -> {
            Users.User user = account(req);
            if (user == null) {
                return Json.tokenInvalid();
            }
            Map<String, Object> info = Json.obj("userMsgAssistBO", Json.obj("phoneUserMsgBO", Json.obj("id", user.userId, "userId", user.userId,
                    "phoneNumber", user.phone, "nickName", user.nickName, "img", user.img), "loanRecordCount", 0, "greetings", "您好"), "memberInfoBO", LoansApi.memberInfo(user));
            info.putAll(wallet(user));
            return Json.ok(info);
        });
        b.route("/mapi/cspuser/phone_user/updateNick.json", req -> {
            Users.User user = account(req);
            String nick = req.param("nickName").trim();
            if (user == null) {
                return Json.tokenInvalid();
            }
            if (nick.isEmpty() || nick.length() > 16) {
                return Json.fail("400", "昵称须为1到16个字");
            }
            user.nickName = nick;
            return Json.ok(null);
        });
        b.route("/mapi/cspuser/phone_user/updateImg.json", req -> {
            Users.User user = account(req);
            byte[] file = req.files.get("file");
            if (user == null) {
                return Json.tokenInvalid();
            }
            if (file == null || file.length == 0) {
                return Json.fail("400", "请选择头像");
            }
            synchronized (avatars) {
                avatars.put(user.userId, file);
            }
            user.img = "https://" + req.header("Host") + "/mapi/cspuser/phone_user/avatar.png?userId=" + user.userId;
            Map<String, Object> answer = Json.ok(null);
            answer.put("imagePath", user.img);
            return answer;
        });
        b.route("/mapi/cspuser/phone_user/avatar.png", req -> {
            byte[] image = avatar(req.param("userId"));
            return image == null ? Json.fail("404", "没有头像") : image;
        });
        b.route("/mobile/allorder/userAllorderlist.do", req -> {
            List<Map<String, Object>> found = loans(req.param("phone_user_id"), req.param("status"));
            int page = Math.max(1, intParam(req, "pageno", 1));
            return Json.obj("flag", true, "msg", "", "allPage", (found.size() + 9) / 10,
                    "dataRows", found.subList(Math.min(found.size(), (page - 1) * 10), Math.min(found.size(), page * 10)));
        });
        b.route("/V3/phonevalid.ashx", req -> {
            String phone = req.param("tel");
            if (!phone.matches("1\\d{10}")) {
                return Json.obj("code", 1, "msg", "手机号码格式不正确");
            }
            String code = String.format("%04d", random.nextInt(10000));
            synchronized (BIND_CODES) {
                BIND_CODES.put(phone, code);
            }
            System.out.println("stand-in SMS to " + phone + ": " + code);
            return Json.obj("code", 0, "msg", "发送成功");
        });
        b.route("/V3/bindphonenum.ashx", req -> {
            String phone = req.param("phoneNumber");
            synchronized (BIND_CODES) {
                if (!req.param("validCode").equals(BIND_CODES.get(phone))) {
                    return Json.obj("code", 1, "msg", "验证码错误");
                }
                BIND_CODES.remove(phone);
            }
            if (req.backend.users.byId(req.param("user_id")) == null) {
                return Json.obj("code", 2, "msg", "用户不存在");
            }
            synchronized (BOUND_PHONES) {
                BOUND_PHONES.put(req.param("user_id"), phone);
            }
            return Json.obj("code", 0, "msg", "绑定成功");
        });
    }

    /**
     * The wallet blocks of the my tab (status "NO": shown): the balance (nothing is ever paid in here), the coupons every
     * account holds (mytab.json), those not yet looked at listed and marked by the red dot, and the points its sign-ins earned.
     */
    private Map<String, Object> wallet(Users.User user) {
        JsonObject coupons = data().getAsJsonObject("coupons");
        List<String> unseen = new ArrayList<>();
        synchronized (couponLogs) {
            for (JsonElement coupon : coupons.getAsJsonArray("held")) {
                if (!couponLogs.getOrDefault(user.userId, new ArrayList<String>()).contains(coupon.getAsString())) {
                    unseen.add(coupon.getAsString());
                }
            }
        }
        return Json.obj("accountInfoBO", Json.obj("status", "NO", "normalBalance", "0.00", "url", data().get("walletUrl").getAsString()),
                "couponBO", Json.obj("status", "NO", "number", String.valueOf(coupons.getAsJsonArray("held").size()),
                        "couponIdList", String.join(",", unseen), "redDot", unseen.isEmpty() ? "N" : "Y", "url", coupons.get("url").getAsString()),
                "integralBO", Json.obj("status", "NO", "number", String.valueOf(MainApi.points(user.userId))));
    }

    /**
     * The old loans list's orders of an account: those its loan market applications opened (LoansApi), in the old
     * list's fields, of the status (all when it is empty).
     */
    static List<Map<String, Object>> loans(String userId, String status) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonObject order : LoansApi.ordersOf(userId)) {
            if (status.isEmpty() || status.equals(order.get("orderStatus").getAsString())) {
                found.add(Json.obj("id", order.get("orderId").getAsString(), "thirdApiName", order.get("name").getAsString(),
                        "thirdApiIco", order.get("icon").getAsString(), "orderStatus", order.get("orderStatus").getAsString(),
                        "addTime", order.get("applyTime").getAsString(), "productType", "1", "thirdApiFlage", "",
                        "detailUrl", order.get("detailUrl").getAsString()));
            }
        }
        return found;
    }

    /** The uploaded avatar of a user, or null. */
    private byte[] avatar(String userId) {
        synchronized (avatars) {
            return avatars.get(userId);
        }
    }

    /** The account of the token sent, else of the userId sent (the avatar upload sends no token). */
    private static Users.User account(Req req) {
        Users.User user = req.user();
        return user != null ? user : req.backend.users.byId(req.param("userId"));
    }

    private static List<JsonElement> slice(JsonArray all, int from, int size) {
        List<JsonElement> rows = new ArrayList<>();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) {
            rows.add(all.get(i));
        }
        return rows;
    }

    private static int intParam(Req req, String name, int fallback) {
        return req.param(name).isEmpty() ? fallback : Integer.parseInt(req.param(name));
    }

    private static JsonObject data() {
        return Json.data("mytab.json").getAsJsonObject();
    }
}
