package server;
// Backend stand-in (for the app's servers): its in-memory accounts and their tokens.

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The backend stand-in's accounts, in memory: registered by phone, logged in by password or by an SMS code that
 * the stand-in issued, each login giving a token that the other paths accept until it is refreshed or logged
 * out. Nobody is a paying member unless a test sets it.
 */
public final class Users {

    public static final class User {
        public final String userId;
        public final String phone;
        public String password;
        public String nickName;
        public String img = "";
        public String realName = "";
        public String idCard = "";
        public String memberStatus = "NOT_OPEN";

        User(String userId, String phone, String password) {
            this.userId = userId;
            this.phone = phone;
            this.password = password;
            nickName = phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        }
    }

    /** An SMS code the stand-in sent (instead of a text message, it is kept here and printed). */
    public static final class Sms {
        public final String serialNo;
        public final String phone;
        public final String code;

        Sms(String serialNo, String phone, String code) {
            this.serialNo = serialNo;
            this.phone = phone;
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, User> byId = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, Sms> lastSms = new HashMap<>();

    /** A new account, or null when the phone is taken. */
    public synchronized User register(String phone, String password) {
        if (phone.isEmpty() || byPhone.containsKey(phone)) {
            return null;
        }
        User user = new User(String.valueOf(10001 + byId.size()), phone, password);
        byPhone.put(phone, user);
        byId.put(user.userId, user);
        return user;
    }

    public synchronized User byPhone(String phone) {
        return byPhone.get(phone);
    }

    public synchronized User byId(String userId) {
        return byId.get(userId);
    }

    /** The account whose real name carries the ID number, or null. */
    public synchronized User byIdCard(String idCard) {
        for (User user : byId.values()) {
            if (!idCard.isEmpty() && idCard.equalsIgnoreCase(user.idCard)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** A new token for the account. */
    public synchronized String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, user);
        return token;
    }

    /** A token when phone and password match an account, else null. */
    public synchronized String login(String phone, String password) {
        User user = byPhone.get(phone);
        return user != null && user.password.equals(password) ? login(user) : null;
    }

    /** Sends a five-digit code (the length the app's SMS auto-fill reads) to the phone; the serial number names it in the check. */
    public synchronized Sms sendSms(String phone) {
        Sms sent = new Sms(UUID.randomUUID().toString().replace("-", ""), phone,
                String.format("%05d", random.nextInt(100000)));
        sms.put(sent.serialNo, sent);
        lastSms.put(phone, sent);
        System.out.println("stand-in SMS to " + phone + ": " + sent.code);
        return sent;
    }

    /** The last code sent to the phone (what its owner would read), or null. */
    public synchronized Sms lastSms(String phone) {
        return lastSms.get(phone);
    }

    /** True when the code is the one sent under the serial number (or, without one, the last sent) to the phone; a code works once. */
    public synchronized boolean checkSms(String serialNo, String phone, String code) {
        Sms sent = serialNo.isEmpty() ? lastSms.get(phone) : sms.get(serialNo);
        if (sent == null || !sent.phone.equals(phone) || !sent.code.equals(code)) {
            return false;
        }
        sms.remove(sent.serialNo);
        lastSms.remove(phone);
        return true;
    }

    /** Replaces a valid token by a new one; null when the token is not valid. */
    public synchronized String refresh(String token) {
        User user = byToken.remove(token);
        return user == null ? null : login(user);
    }

    public synchronized void logout(String token) {
        byToken.remove(token);
    }
}
