package server;
// Backend stand-in (for the app's servers): the account area (captchas, SMS codes, login, register, real name).

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Backend stand-in, account area: slide captchas, SMS codes, SMS and password login, the account
 * behind a token, register, password reset, logout, and the real-name check and authentication (with the
 * re-link of an ID card held by another account through an SMS to that account's phone, or liveness). Phone
 * numbers and passwords arrive RSA-encrypted with the server's public key and are decrypted here.
 */
final class AccountApi implements Backend.Area {

    /** SMS serial numbers whose code was verified for a password reset: serial to phone. */
    private final Map<String, String> resets = new HashMap<>();
    /** SMS serial numbers sent after a picture captcha: picToken to serial. */
    private final Map<String, String> picSms = new HashMap<>();
    /** Tokens of a verified phone: validToken to phone. */
    private final Map<String, String> validTokens = new HashMap<>();
    /** Activation reports received (xnadchannel/activate/register). */
    final List<String> activations = new ArrayList<>();

    @Override
    public void register(Backend b) {
        b.route("/base-user-gateway/auth/getSlideCode.do", req -> {
            Captchas.Slide slide = req.backend.captchas.issue();
            return Json.ok(Json.obj("original", slide.background, "slide", slide.piece, "imgId", slide.id));
        });
        b.route("/base-user-gateway/v2/login/sms", req -> sendSms(req, null));
        b.route("/base-user-gateway/register/sms", req -> sendSms(req, true));
        b.route("/base-user-gateway/password/reset/sms", req -> sendSms(req, false));
        b.route("/base-user-gateway/v2/login", this::login);
        b.route("/base-user-gateway/register", req -> {
            String phone = phone(req);
            if (!req.backend.users.checkSms(req.param("smsSerialNo"), phone, req.param("smsCode"))) {
                return Json.fail("400", "短信验证码错误");
            }
            Users.User user = req.backend.users.register(phone, decrypt(req, "password"));
            return user == null ? Json.fail("400", "该手机号已注册") : Json.ok(Json.obj("token", req.backend.users.login(user)));
        });
        b.route("/base-user-gateway/password/reset/sms/verify", req -> {
            String serial = req.param("smsSerialNo");
            if (!req.backend.users.checkSms(serial, phone(req), req.param("smsCode"))) {
                return Json.fail("400", "短信验证码错误");
            }
            synchronized (resets) {
                resets.put(serial, phone(req));
            }
            return Json.ok(null);
        });
        b.route("/base-user-gateway/password/reset", req -> {
            String phone = phone(req);
            String password = decrypt(req, "password");
            synchronized (resets) {
                if (!phone.equals(resets.get(req.param("smsSerialNo")))) {
                    return Json.fail("400", "请重新验证手机号");
                }
                if (password.length() < 6 || !password.equals(decrypt(req, "confirmPassword"))) {
                    return Json.fail("400", "两次密码不相同");
                }
                resets.remove(req.param("smsSerialNo"));
            }
            req.backend.users.byPhone(phone).password = password;
            return Json.ok(null);
        });
        b.route("/mapi/cspuser/phone_user/login_info.json", req -> {
            Users.User user = req.user();
            return user == null ? Json.tokenInvalid() : Json.ok(Json.obj("userId", user.userId, "unionUserId", user.userId,
                    "phone", user.phone, "nickname", user.nickName, "sid", req.token(), "sessionId", req.token(), "state", 1));
        });
        b.route("/base-user-gateway/logout", req -> {
            req.backend.users.logout(req.token());
            return Json.ok(null);
        });
        b.route("/xnadchannel/activate/register", req -> {
            synchronized (activations) {
                activations.add(req.param("xnadc"));
            }
            return Json.ok(null);
        });
        b.route("/mdurian/user/v2/realName/check.json", req -> {
            Users.User user = req.user();
            if (user == null) {
                return Json.tokenInvalid();
            }
            String idCard = req.param("idCard");
            if (req.param("name").isEmpty() || !idCard.matches("\\d{17}[\\dXx]")) {
                return Json.fail("400", "请输入正确的姓名和身份证号");
            }
            Users.User holder = req.backend.users.byIdCard(idCard);
            return Json.ok(holder == null || holder == user ? Json.obj()
                    : Json.obj("oldPhoneNumberSuff", holder.phone.substring(holder.phone.length() - 4)));
        });
        b.route("/mdurian/user/v2/realName/auth.json", req -> {
            Users.User user = req.user();
            if (user == null) {
                return Json.tokenInvalid();
            }
            Users.User holder = req.backend.users.byIdCard(req.param("idCard"));
            if (holder != null && holder != user) {
                String phone;
                synchronized (validTokens) {
                    phone = validTokens.remove(req.param("validToken"));
                }
                boolean live = !req.param("livenessId").isEmpty() && req.files.size() == 4;
                if (!holder.phone.equals(phone) && !live) {
                    return Json.fail("400", "请验证原手机号或完成活体认证");
                }
            }
            user.realName = req.param("name");
            user.idCard = req.param("idCard");
            return Json.ok(null);
        });
        b.route("/mdurian/captcha/v2/getPic.json", req -> {
            Captchas.Slide slide = req.backend.captchas.issue();
            return Json.ok(Json.obj("picToken", slide.id, "picType", "SLIDE", "backgroundPic", slide.background,
                    "slidePic", slide.piece));
        });
        b.route("/mdurian/captcha/v2/sendSms.json", req -> {
            String picToken = req.param("picToken");
            if (!req.backend.captchas.check(picToken, Double.parseDouble(req.param("slideWidthPercent")))) {
                return Json.fail("400", "滑块验证失败");
            }
            Users.Sms sms = req.backend.users.sendSms(req.param("phoneNumber"));
            synchronized (picSms) {
                picSms.put(picToken, sms.serialNo);
            }
            return Json.ok(null);
        });
        b.route("/mdurian/captcha/v2/validateSms.json", req -> {
            String serial;
            synchronized (picSms) {
                serial = picSms.get(req.param("picToken"));
            }
            String phone = req.param("phoneNumber");
            if (serial == null || !req.backend.users.checkSms(serial, phone, req.param("randomCode"))) {
                return Json.fail("400", "短信验证码错误");
            }
            String validToken = UUID.randomUUID().toString().replace("-", "");
            synchronized (validTokens) {
                validTokens.put(validToken, phone);
            }
            return Json.ok(Json.obj("validToken", validToken));
        });
    }

    /**
     * An SMS code after a solved slide captcha (its offset a percentage of the width). mustBeFree: null for
     * login (a new phone gets an account at its first login), true when the phone must have no account yet,
     * false when it must have one.
     */
    private static Object sendSms(Req req, Boolean mustBeFree) throws Exception {
        String phone = phone(req);
        if (!phone.matches("1\\d{10}")) {
            return Json.fail("400", "请输入正确的手机号");
        }
        boolean known = req.backend.users.byPhone(phone) != null;
        if (mustBeFree != null && mustBeFree == known) {
            return Json.fail("400", known ? "该手机号已注册" : "该手机号未注册");
        }
        if (!req.backend.captchas.check(req.param("imgId"), Double.parseDouble("0" + req.param("imgCode")) / 100)) {
            return Json.fail("400", "滑块验证失败，请重试");
        }
        return Json.ok(Json.obj("smsSerialNo", req.backend.users.sendSms(phone).serialNo));
    }

    /** loginType MOBILE: with an SMS code (a new phone gets an account); otherwise with the password. */
    private Object login(Req req) throws Exception {
        Users users = req.backend.users;
        String phone = phone(req);
        if ("MOBILE".equals(req.param("loginType"))) {
            if (!users.checkSms(req.param("smsSerialNo"), phone, req.param("smsCode"))) {
                return Json.fail("400", "短信验证码错误");
            }
            Users.User user = users.byPhone(phone);
            return Json.ok(Json.obj("token", users.login(user != null ? user : users.register(phone, ""))));
        }
        String password = decrypt(req, "password");
        String token = password.isEmpty() ? null : users.login(phone, password);
        return token == null ? Json.fail("400", "手机号或密码错误") : Json.ok(Json.obj("token", token));
    }

    private static String phone(Req req) {
        return decrypt(req, "mobile");
    }

    /** A parameter the app encrypted, in plain text; "" when it is missing or can't be decrypted. */
    private static String decrypt(Req req, String name) {
        try {
            return req.param(name).isEmpty() ? "" : req.backend.keys.decrypt(req.param(name));
        } catch (Exception e) {
            return "";
        }
    }
}
