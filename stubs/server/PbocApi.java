package server;
// Backend stand-in (for the app's servers): the old credit-centre area.

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Backend stand-in, the old credit-centre area: the app's device set-up, credit-centre accounts
 * (register, login with a picture code, bound to the app users that logged them in), the identity check by
 * questions made from the account's own report or by bank card (the UnionPay page gives a small amount that is
 * sent back), the identity code texted once the check passed, reports made with that code, their summaries,
 * records, loans and cards, report lists, export by e-mail, quick query, phone change, closing an account
 * with or without login, the identity code and a forgotten login name. The report contents come from the
 * template in data/pboc.json, given the account's name and ID number. Texts (SMS) to a phone are kept and
 * readable by {@link #lastText}. The credit-centre web site (ipcrs host) answers without a session of its own
 * with its "timed out" page, as the real one does for a request that carries none.
 */
public final class PbocApi implements Backend.Area {

    /** How the app reaches the credit centre, as the login and the model switch answer it: 1, through this backend. */
    private static final int REQUEST_MODEL = 1;

    /** A credit-centre account. */
    public static final class Account {
        public final int autoId;
        public final String loginName;
        public String password;
        public final String trueName;
        public final String idCard;
        public String phone;
        /** 0 identity not checked, 1 check passed (identity code texted), -1 check failed. */
        public int identity;
        public long checkedAt;
        public String tradeCode = "";
        public boolean closed;
        final JsonObject data;
        final String createTime = now();
        final Set<String> boundTo = new LinkedHashSet<>();
        final List<String[]> reports = new ArrayList<>();

        Account(int autoId, String loginName, String password, String trueName, String idCard, String phone) {
            this.autoId = autoId;
            this.loginName = loginName;
            this.password = password;
            this.trueName = trueName;
            this.idCard = idCard;
            this.phone = phone;
            data = Json.data("pboc.json").getAsJsonObject().getAsJsonObject("report").deepCopy();
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<Integer, Account> ACCOUNTS = new LinkedHashMap<>();
    /** Picture codes: session token to code. */
    private static final Map<String, String> CAPTCHAS = new HashMap<>();
    /** Logged-in sessions: session token to autoId. */
    private static final Map<String, Integer> SESSIONS = new HashMap<>();
    /** Identity questions handed out: question token to the account and the right answers (1-5). */
    private static final Map<String, Object[]> QUESTIONS = new HashMap<>();
    /** Bank-card checks: apply token to the account and the amount the bank page shows. */
    private static final Map<String, Object[]> CARD_CHECKS = new HashMap<>();
    /** Codes texted for a step: session token to {phone, code, autoId}. */
    private static final Map<String, String[]> STEP_CODES = new HashMap<>();
    private static final Map<String, List<String>> TEXTS = new HashMap<>();
    private static final Map<String, String> DEVICES = new HashMap<>();
    private static int nextAutoId = 1001;
    private static int nextReport = 1;

    @Override
    public void register(Backend b) {
        b.route("/V3/SetUp.ashx", PbocApi::setUp);
        b.route("/hasacount/validatecode.ashx", PbocApi::validateCode);
        b.route("/fgtun/validatecode.ashx", PbocApi::validateCode);
        b.route("/V16/GetCloseAccountValidCode.ashx", req -> {
            String token = issueCaptcha();
            return Json.obj("code", 0, "msg", "", "sessionToken", token, "dateToken", now(), "url", captchaUrl(req, token));
        });
        b.route("/v2/checkcode.ashx", req -> captchaImage(CAPTCHAS.get(req.param("session_token"))));
        b.route("/v2/getcode.ashx", req -> {
            String url = req.param("imageurl");
            String code = captcha(url.substring(url.indexOf("session_token=") + 14));
            return code == null ? result(1, "验证码已过期") : Json.obj("code", code);
        });
        b.route("/v2/register.ashx", PbocApi::register);
        b.route("/v2/login.ashx", PbocApi::login);
        b.route("/V8/getRenhangRequestModel.ashx", req -> with(result(0, ""), "renhang_requestmodel", REQUEST_MODEL));
        b.route("/v2/forget_username.ashx", req -> {
            if (!takeCaptcha(req.param("session_token"), req.param("code"))) {
                return result(1, "验证码输入错误");
            }
            Account account = byIdCard(req.param("idcard"), req.param("truename"));
            if (account == null) {
                return result(1, "未找到该身份信息对应的账户");
            }
            text(account.phone, "您在征信中心的登录名为" + account.loginName);
            return result(0, "您的登录名已发送到您在征信中心预留的手机上");
        });
        b.route("/V3/BindUserIndex.ashx", PbocApi::bindUserIndex);
        b.route("/V3/getappreportlist.ashx", PbocApi::appReportList);
        b.route("/v2/getoldreportlist.ashx", req -> {
            Account account = account(req.param("autoid"));
            return account == null ? result(1, "没有找到该账户") : with(result(0, ""), "reportList", reportRows(account));
        });
        b.route("/V4/getCreditReportUserList.ashx", req -> with(result(0, ""), "userInfotList", userInfoList(req.param("user_id"))));
        b.route("/V4/getCreditReportListByUser.ashx", req -> with(result(0, ""), "userInfotList", userInfoList(req.param("user_id"))));
        b.route("/V4/getReportList.ashx", req -> {
            Account account = account(req.param("autoid"));
            return account == null ? result(1, "没有找到该账户")
                    : with(with(result(0, "共" + account.reports.size() + "份报告"), "autoid", account.autoId + ""), "reportList", zxReports(account));
        });
        b.route("/V4/delCreditReportUser.ashx", req -> {
            Account account = account(req.param("autoid"));
            if (account == null || req.user() == null) {
                return result(1, account == null ? "没有找到该账户" : "请先登录");
            }
            synchronized (PbocApi.class) {
                account.boundTo.remove(req.user().userId);
            }
            return result(0, "解绑成功");
        });
        b.route("/zxbbs/updateUserId.action", req -> {
            Account account = account(req.param("autoId"));
            if (account == null) {
                return Json.obj("flag", false, "code", 1, "msg", "没有找到该账户");
            }
            synchronized (PbocApi.class) {
                account.boundTo.remove(req.param("userId"));
            }
            return Json.obj("flag", true, "code", 0, "msg", "删除成功");
        });
        // identity check
        b.route("/loginquestion.ashx", req -> {
            Account account = session(req);
            if (account == null) {
                return result(1, "登录已超时，请重新登录");
            }
            Map<String, Object> answer = questions(account);
            answer.put("session_token", req.param("session_token"));
            answer.put("page_token", UUID.randomUUID().toString());
            return answer;
        });
        b.route("/loginanswer.ashx", req -> {
            Object[] asked = takeQuestions(req.param("question_token"));
            if (asked == null) {
                return result(1, "答题已超时，请重新获取问题");
            }
            Account account = ACCOUNTS.get((Integer) asked[0]);
            checked(account, correct((int[]) asked[1], req.param("answers")));
            return result(0, "问题已提交");
        });
        b.route("/V5/SuspendAnswer.ashx", req -> {
            Account account = account(req.param("autoid"));
            if (account == null) {
                return result(1, "没有找到该账户");
            }
            synchronized (PbocApi.class) {
                account.identity = 0;
            }
            return result(0, "已中止身份验证");
        });
        b.route("/V16/bankcardverify/unionpayurl.ashx", req -> {
            Account account = session(req);
            if (account == null) {
                return result(1, "登录已超时，请重新登录");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (PbocApi.class) {
                CARD_CHECKS.put(token, new Object[]{account.autoId, null});
            }
            return with(with(with(result(0, ""), "unionpayurl", "https://" + host(req) + "/V16/bankcardverify/unionpay.html?applytoken=" + token),
                    "applytoken", token), "reapply", 0);
        });
        b.route("/V16/bankcardverify/unionpay.html", req -> "<html><body><form method=\"post\" action=\"result.html\">"
                + "<input type=\"hidden\" name=\"applytoken\" value=\"" + req.param("applytoken") + "\"/>"
                + "<input name=\"cardno\" placeholder=\"银行卡号\"/><input name=\"phone\" placeholder=\"预留手机号\"/>"
                + "<button type=\"submit\">验证</button></form></body></html>");
        b.route("/V16/bankcardverify/result.html", PbocApi::unionPayResult);
        b.route("/V16/bankcardverify/submitapply.ashx", req -> {
            Object[] check = CARD_CHECKS.get(req.param("applytoken"));
            Account account = session(req);
            if (check == null || account == null || !req.param("cardverifycode").equals(check[1])) {
                return result(1, "银行卡验证未通过，请重新验证");
            }
            synchronized (PbocApi.class) {
                CARD_CHECKS.remove(req.param("applytoken"));
            }
            checked(account, true);
            return result(0, "银行卡验证成功，身份验证码将以短信发送到您的手机");
        });
        b.route("/V16/bankcardverify/cardverify.ashx", req -> {
            Account account = session(req);
            if (account == null) {
                return result(1, "登录已超时，请重新登录");
            }
            if (req.param("cardno").length() < 16 || !req.param("phone").equals(account.phone)) {
                return result(1, "银行预留手机号与征信中心的不一致，验证未通过");
            }
            checked(account, true);
            return result(0, "银行卡验证成功，身份验证码将以短信发送到您的手机");
        });
        b.route("/credit-service-webapp/client/bankSubmitApply.ashx", req -> {
            String html = req.param("htmlString");
            synchronized (PbocApi.class) {
                for (Object[] check : CARD_CHECKS.values()) {
                    if (check[1] != null && html.contains("money") && html.contains((String) check[1])) {
                        return Json.obj("code", true, "msg", "验证通过");
                    }
                }
            }
            return Json.obj("code", false, "msg", "验证未通过");
        });
        // reports
        b.route("/v2/get_creditreport.ashx", PbocApi::creditReport);
        b.route("/V8/tradeCode.ashx", req -> {
            Account account = session(req);
            if (account == null || account.identity != 1) {
                return result(1, "请先完成身份验证");
            }
            sendTradeCode(account);
            return result(0, "身份验证码已重新发送到您的手机");
        });
        b.route("/V16/SetSafetyAccountSelect.ashx", req -> {
            Account account = accountOf(req.param("sessionToken"), req.param("autoId"));
            if (account == null) {
                return result(1, "登录已超时，请重新登录");
            }
            String token = UUID.randomUUID().toString();
            stepCode(token, account.phone, account.autoId);
            return with(with(result(0, "短信验证码已发送到您的手机"), "sessionToken", token), "pageToken", UUID.randomUUID().toString());
        });
        b.route("/V16/ReportSubmitQs.ashx", req -> {
            String[] sent = takeStepCode(req.param("sessionToken"), req.param("verifyCode"));
            if (sent == null) {
                return result(1, "短信验证码错误");
            }
            checked(ACCOUNTS.get(Integer.valueOf(sent[2])), true);
            return result(0, "提交成功，身份验证码将在24小时内发送到您的手机");
        });
        b.route("/getold_creditreportsummary.ashx", req -> {
            Account account = account(req.param("autoid"));
            String[] report = report(account, req.param("reportno"));
            return report == null ? result(1, "没有找到该报告") : summary(account, report);
        });
        b.route("/getold_records.ashx", req -> {
            Account account = account(req.param("autoid"));
            return report(account, req.param("reportno")) == null ? result(1, "没有找到该报告")
                    : with(result(0, ""), "content", records(account, parseInt(req.param("type"))));
        });
        b.route("/V4/GetLoansDetail.ashx", req -> {
            Account account = byReport(req.param("reportNo"));
            return account == null ? result(1, "没有找到该报告") : loansDetail(account, req.param("type"));
        });
        b.route("/V4/CreditDetail.ashx", req -> {
            Account account = byReport(req.param("reportNo"));
            return account == null ? result(1, "没有找到该报告") : cardsDetail(account, req.param("type"));
        });
        b.route("/Suggest.html", PbocApi::suggest);
        b.route("/zxbbs/sendEmailExportReport.action", req -> {
            Account account = byReport(req.param("e.reportNo"));
            if (account == null || !req.param("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return result(1, "报告导出失败");
            }
            text(req.param("email"), "信用报告" + req.param("e.reportNo") + "（" + account.trueName + "）");
            return result(0, "报告已发送到您的邮箱" + req.param("email"));
        });
        // account maintenance
        b.route("/V16/modifyPhoneNum.ashx", req -> {
            Account account = accountOf(req.param("sessionToken"), req.param("autoId"));
            if (account == null) {
                return result(1, "登录已超时，请重新登录");
            }
            if ("1".equals(req.param("step"))) {
                String token = UUID.randomUUID().toString();
                stepCode(token, req.param("phoneNumber"), account.autoId);
                synchronized (PbocApi.class) {
                    SESSIONS.put(token, account.autoId);
                }
                return with(result(0, "短信验证码已发送到" + req.param("phoneNumber")), "session_token", token);
            }
            String[] sent = takeStepCode(req.param("sessionToken"), req.param("validcode"));
            if (sent == null || !sent[0].equals(req.param("phoneNumber"))) {
                return result(1, "短信验证码错误");
            }
            synchronized (PbocApi.class) {
                account.phone = sent[0];
            }
            return result(0, "手机号码修改成功");
        });
        b.route("/V16/loginedCloseAccount.ashx", req -> {
            Account account = accountOf(req.param("sessionToken"), req.param("autoId"));
            if (account == null || !account.password.equals(req.param("password"))) {
                return result(1, "密码错误");
            }
            close(account);
            return result(0, "销户成功");
        });
        b.route("/V16/GetPbValidateCode.ashx", req -> {
            Account account = byLoginName(req.param("userName"));
            if (account == null || !account.password.equals(req.param("passWord"))) {
                return result(1, "登录名或密码错误");
            }
            if (account.identity != 1 || account.tradeCode.isEmpty()) {
                return result(1, "获取失败");
            }
            return with(with(with(result(0, ""), "validateCode", account.tradeCode), "searchTime", format(account.checkedAt)), "expireDay", "7");
        });
        b.route("/V16/nologinCloseAccount.ashx", req -> {
            if (!takeCaptcha(req.param("sessionToken"), req.param("imgCode"))) {
                return result(1, "验证码输入错误");
            }
            Account account = byIdCard(req.param("idCard"), req.param("name"));
            if (account == null) {
                return result(1, "未找到该身份信息对应的账户");
            }
            Map<String, Object> asked = questions(account);
            return with(with(with(with(result(0, ""), "sessionToken", UUID.randomUUID().toString()), "questionToken", asked.get("question_token")),
                    "questions", asked.get("questions")), "dateToken", now());
        });
        b.route("/V16/ClostAccountSubmitAnswers.ashx", req -> {
            Object[] asked = takeQuestions(req.param("questionToken"));
            if (asked == null) {
                return result(1, "答题已超时，请重新开始");
            }
            Account account = ACCOUNTS.get((Integer) asked[0]);
            if (!correct((int[]) asked[1], req.param("answers")) || !account.phone.equals(req.param("phoneNumber"))) {
                return result(1, "身份验证未通过");
            }
            stepCode(req.param("sessionToken"), account.phone, account.autoId);
            return with(with(result(0, "手机动态码已发送到您的手机"), "sessionToken", req.param("sessionToken")), "dateToken", now());
        });
        b.route("/V16/ClostAccountCodeLastSubmit.ashx", req -> {
            String[] sent = takeStepCode(req.param("sessionToken"), req.param("verifyCode"));
            if (sent == null || !sent[0].equals(req.param("phoneNumber"))) {
                return result(1, "手机动态码错误");
            }
            close(ACCOUNTS.get(Integer.valueOf(sent[2])));
            return result(0, "销户申请已提交");
        });
        // the credit-centre web site: no session of its own reaches it
        Backend.Handler timedOut = req -> ("<html><body><div class=\"erro_div3\">由于您长时间未进行任何操作，系统已退出，如需继续使用请您重新登录。"
                + "</div></body></html>").getBytes("GBK");
        b.route("/reportAction.do", timedOut);
        b.route("/menu.do", timedOut);
        b.route("/simpleReport.do", timedOut);
    }

    // ------------------------------------------------------------------ for tests

    /** An account as registering makes it (test set-up of an existing credit-centre user). */
    public static synchronized Account open(String loginName, String password, String trueName, String idCard, String phone) {
        Account account = new Account(nextAutoId++, loginName, password, trueName, idCard, phone);
        ACCOUNTS.put(account.autoId, account);
        return account;
    }

    public static synchronized Account byLoginName(String loginName) {
        for (Account account : ACCOUNTS.values()) {
            if (account.loginName.equals(loginName) && !account.closed) {
                return account;
            }
        }
        return null;
    }

    /** The code of the picture handed out with the session token, or null. */
    public static synchronized String captcha(String sessionToken) {
        return CAPTCHAS.get(sessionToken);
    }

    /** The right answers (1-5) of the questions last handed out for the account. */
    public static synchronized int[] rightAnswers(int autoId) {
        int[] found = null;
        for (Object[] asked : QUESTIONS.values()) {
            if ((Integer) asked[0] == autoId) {
                found = (int[]) asked[1];
            }
        }
        return found;
    }

    /** The last text (SMS, or mail) sent to the phone number or address, or null. */
    public static synchronized String lastText(String to) {
        List<String> texts = TEXTS.get(to);
        return texts == null ? null : texts.get(texts.size() - 1);
    }

    /** A report made for the account with its identity code, as querying with the code makes it: number, time, code. */
    public static synchronized String[] addReport(Account account) {
        String[] report = {new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%08d", nextReport++),
                now(), account.tradeCode};
        account.reports.add(report);
        return report;
    }

    /** The reports made for the account: report number and time. */
    public static synchronized List<String[]> reports(Account account) {
        return new ArrayList<>(account.reports);
    }

    // ------------------------------------------------------------------ set-up, picture code, login

    private static synchronized Object setUp(Req req) {
        String device = req.param("deviceId");
        String userId = DEVICES.get(device);
        if (userId == null) {
            userId = String.valueOf(90001 + DEVICES.size());
            DEVICES.put(device, userId);
        }
        return Json.obj("sessionid", UUID.randomUUID().toString().replace("-", ""), "userId", userId, "tel", "null", "nickName", "");
    }

    /** GET (older clients) hands out the picture; POST the address where the server reads it for the client. */
    private static Object validateCode(Req req) {
        String token = issueCaptcha();
        String picture = captchaUrl(req, token);
        String url = "POST".equals(req.method) ? "https://" + host(req) + "/v2/getcode.ashx?imageurl=" + picture : picture;
        return Json.obj("code", 0, "msg", "", "date", now(), "session_token", token, "url", url);
    }

    private static synchronized String issueCaptcha() {
        String token = UUID.randomUUID().toString().replace("-", "");
        CAPTCHAS.put(token, String.format("%04d", RANDOM.nextInt(10000)));
        return token;
    }

    private static String captchaUrl(Req req, String token) {
        return "https://" + host(req) + "/v2/checkcode.ashx?session_token=" + token;
    }

    /** A code works once. */
    private static synchronized boolean takeCaptcha(String token, String code) {
        String issued = CAPTCHAS.remove(token);
        return issued != null && issued.equalsIgnoreCase(code.trim());
    }

    private static Object register(Req req) {
        if (!takeCaptcha(req.param("session_token"), req.param("code"))) {
            return result(1, "验证码输入错误");
        }
        synchronized (PbocApi.class) {
            if (byLoginName(req.param("username")) != null) {
                return result(1, "该登录名已被注册");
            }
            if (byIdCard(req.param("idcard"), req.param("truename")) != null) {
                return result(1, "该身份证号码已注册");
            }
            open(req.param("username"), req.param("password"), req.param("truename"), req.param("idcard"), req.param("tel"));
        }
        return result(0, "注册成功，请登录征信中心");
    }

    private static Object login(Req req) {
        if (!takeCaptcha(req.param("session_token"), req.param("code"))) {
            return result(1, "验证码输入错误");
        }
        Account account = byLoginName(req.param("username"));
        if (account == null || !account.password.equals(req.param("password"))) {
            return result(1, "登录名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        String msg;
        synchronized (PbocApi.class) {
            SESSIONS.put(token, account.autoId);
            if (!req.param("user_id").isEmpty()) {
                account.boundTo.add(req.param("user_id"));
            }
            if (account.identity == 0) {
                msg = "请选择问题进行验证";
            } else if (account.identity == -1) {
                msg = "验证未通过,请重新回答问题";
            } else if (account.reports.isEmpty()) {
                msg = "身份验证已通过，可以输入验证码进行验证";
            } else {
                msg = "登录成功";
            }
        }
        Map<String, Object> answer = result(0, msg);
        answer.put("session_token", token);
        answer.put("pagetoken", UUID.randomUUID().toString());
        answer.put("autoid", account.autoId);
        answer.put("searchcode", "登录成功".equals(msg) ? account.tradeCode : "");
        answer.put("millisecond", account.identity == 1 ? System.currentTimeMillis() - account.checkedAt : 0);
        answer.put("renhang_requestmodel", REQUEST_MODEL);
        answer.put("answerStatus", answerStatus(account));
        answer.put("fastSafetySelect", account.identity == 1); // a checked identity may be checked again by a texted code
        return answer;
    }

    // ------------------------------------------------------------------ identity check

    /** Five questions from the account's report: the right option at a random place, "以上都不是" last. */
    private static synchronized Map<String, Object> questions(Account account) {
        JsonObject pool = Json.data("pboc.json").getAsJsonObject();
        JsonArray cards = account.data.getAsJsonArray("cards");
        JsonArray loans = account.data.getAsJsonArray("loans");
        String[][] asked = {
                {"以下哪家银行向您发放过信用卡？", cards.get(0).getAsJsonObject().get("BankName").getAsString(), "banks"},
                {"以下哪家银行向您发放过贷款？", loans.get(0).getAsJsonObject().get("BankName").getAsString(), "banks"},
                {"您曾经办理过以下哪种贷款？", loans.get(0).getAsJsonObject().get("LoanType").getAsString(), "loanTypes"},
                {"您的哪张信用卡开户地在" + cards.get(0).getAsJsonObject().get("Area").getAsString() + "？",
                        cards.get(0).getAsJsonObject().get("BankName").getAsString(), "banks"},
                {"您的身份证号码末四位是？", account.idCard.substring(account.idCard.length() - 4), null}};
        List<Object> questions = new ArrayList<>();
        int[] right = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            List<String> options = new ArrayList<>();
            if (asked[i][2] == null) {
                while (options.size() < 3) {
                    String other = String.format("%04d", RANDOM.nextInt(10000));
                    if (!other.equals(asked[i][1]) && !options.contains(other)) {
                        options.add(other);
                    }
                }
            } else {
                for (JsonElement other : pool.getAsJsonArray(asked[i][2])) {
                    if (options.size() < 3 && !held(account, other.getAsString())) {
                        options.add(other.getAsString());
                    }
                }
                Collections.shuffle(options, RANDOM);
            }
            right[i] = 1 + RANDOM.nextInt(4);
            options.add(right[i] - 1, asked[i][1]);
            options.add("以上都不是");
            List<Object> answers = new ArrayList<>();
            for (String option : options) {
                answers.add(Json.obj("text", option));
            }
            questions.add(Json.obj("title", asked[i][0], "answers", answers));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        QUESTIONS.put(token, new Object[]{account.autoId, right});
        Map<String, Object> answer = result(0, "");
        answer.put("question_token", token);
        answer.put("questions", questions);
        return answer;
    }

    /** True when the bank or loan type appears in the account's report. */
    private static boolean held(Account account, String name) {
        for (String list : new String[]{"cards", "loans"}) {
            for (JsonElement item : account.data.getAsJsonArray(list)) {
                JsonObject o = item.getAsJsonObject();
                if (name.equals(o.get("BankName").getAsString()) || (o.has("LoanType") && name.equals(o.get("LoanType").getAsString()))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static synchronized Object[] takeQuestions(String token) {
        return QUESTIONS.remove(token);
    }

    private static boolean correct(int[] right, String answers) {
        String[] given = answers.split(",");
        if (given.length != right.length) {
            return false;
        }
        for (int i = 0; i < right.length; i++) {
            if (!String.valueOf(right[i]).equals(given[i].trim())) {
                return false;
            }
        }
        return true;
    }

    /** The result of an identity check: passed, the identity code is texted to the account's phone. */
    private static void checked(Account account, boolean passed) {
        synchronized (PbocApi.class) {
            account.identity = passed ? 1 : -1;
            account.checkedAt = System.currentTimeMillis();
        }
        if (passed) {
            sendTradeCode(account);
        }
    }

    private static void sendTradeCode(Account account) {
        String code;
        synchronized (PbocApi.class) {
            code = String.format("%06d", RANDOM.nextInt(1000000));
            account.tradeCode = code;
        }
        text(account.phone, "【征信中心】您的身份验证码为" + code + "，请在7日内使用");
    }

    private static Object unionPayResult(Req req) {
        Object[] check = CARD_CHECKS.get(req.param("applytoken"));
        if (check == null || req.param("cardno").length() < 16) {
            return "<html><body><div class=\"error\">银行卡信息有误</div></body></html>";
        }
        String amount = String.format("0.%02d", 1 + RANDOM.nextInt(99));
        synchronized (PbocApi.class) {
            check[1] = amount;
        }
        return "<html><body><div class=\"money\">银行卡验证金额<em>" + amount + "</em>元</div></body></html>";
    }

    private static synchronized void stepCode(String token, String phone, int autoId) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        STEP_CODES.put(token, new String[]{phone, code, String.valueOf(autoId)});
        text(phone, "【征信中心】您的短信验证码为" + code);
    }

    private static synchronized String[] takeStepCode(String token, String code) {
        String[] sent = STEP_CODES.get(token);
        if (sent == null || !sent[1].equals(code.trim())) {
            return null;
        }
        STEP_CODES.remove(token);
        return sent;
    }

    private static synchronized void text(String to, String text) {
        List<String> texts = TEXTS.get(to);
        if (texts == null) {
            texts = new ArrayList<>();
            TEXTS.put(to, texts);
        }
        texts.add(text);
        System.out.println("stand-in text to " + to + ": " + text);
    }

    private static synchronized void close(Account account) {
        account.closed = true;
        account.boundTo.clear();
        SESSIONS.values().removeAll(Collections.singleton(account.autoId));
    }

    // ------------------------------------------------------------------ reports

    private static Object creditReport(Req req) {
        Account account = session(req);
        if (account == null) {
            account = account(req.param("autoid"));
        }
        if (account == null || account.identity != 1 || !account.tradeCode.equals(req.param("searchcode").trim())) {
            return result(1, "查询码输入错误");
        }
        String[] report;
        synchronized (PbocApi.class) {
            report = report(account, null);
            if (report == null || !report[2].equals(account.tradeCode)) {
                report = addReport(account);
            }
        }
        Map<String, Object> answer = summary(account, report);
        answer.put("reportno", report[0]);
        return answer;
    }

    /** The report with the number, or the newest when number is null. */
    private static synchronized String[] report(Account account, String number) {
        if (account == null || account.reports.isEmpty()) {
            return null;
        }
        if (number == null) {
            return account.reports.get(account.reports.size() - 1);
        }
        for (String[] report : account.reports) {
            if (report[0].equals(number)) {
                return report;
            }
        }
        return null;
    }

    private static synchronized Account byReport(String number) {
        for (Account account : ACCOUNTS.values()) {
            if (report(account, number) != null) {
                return account;
            }
        }
        return null;
    }

    private static Map<String, Object> summary(Account account, String[] report) {
        JsonArray cards = account.data.getAsJsonArray("cards");
        JsonArray loans = account.data.getAsJsonArray("loans");
        List<Object> details = new ArrayList<>();
        details.add(Json.obj("name", "信用卡记录", "type", 1, "childlist", list(
                Json.obj("name", "账户数", "count", cards.size()), Json.obj("name", "发生过逾期的账户数", "count", count(cards, "any")),
                Json.obj("name", "逾期90天以上的账户数", "count", count(cards, "verdue_90")))));
        details.add(Json.obj("name", "贷款记录", "type", 2, "childlist", list(
                Json.obj("name", "账户数", "count", loans.size()), Json.obj("name", "发生过逾期的账户数", "count", count(loans, "any")),
                Json.obj("name", "逾期90天以上的账户数", "count", count(loans, "verdue_90")))));
        details.add(Json.obj("name", "公共记录", "type", 3, "childlist", list(
                Json.obj("name", "欠税记录", "count", account.data.get("taxcount").getAsInt()),
                Json.obj("name", "强制执行记录", "count", account.data.getAsJsonArray("publicRecords").size()))));
        int own = queries(account, "本人查询").size();
        details.add(Json.obj("name", "查询记录", "type", 4, "childlist", list(
                Json.obj("name", "机构查询", "count", account.data.getAsJsonArray("queries").size() - own), Json.obj("name", "本人查询", "count", own))));
        Map<String, Object> answer = result(0, "");
        answer.put("userInfo", Json.obj("trueName", account.trueName, "credentialType", "身份证", "idCard", account.idCard,
                "maritalStatus", account.data.get("maritalStatus").getAsInt(), "reportNo", report[0], "reportTime", report[1]));
        answer.put("content", Json.obj("reportno", report[0], "reporttime", report[1], "details", details));
        return answer;
    }

    /** Whether a card or loan has the bad record the type names ("any": any of them), or is not activated or settled. */
    private static boolean is(JsonObject o, String type) {
        boolean card = o.has("MonthCount");
        double overdue = o.get("OverdueAmount").getAsDouble();
        boolean bad = (card ? o.get("IsBad") : o.get("Isbad")).getAsInt() == 1;
        int over90 = o.get("OverMonthCount_90").getAsInt();
        int months = (card ? o.get("MonthCount") : o.get("OverMonthCount")).getAsInt();
        switch (type) {
            case "currentVerdue":
                return overdue > 0;
            case "badNumber":
                return bad;
            case "verdue_90":
                return over90 > 0;
            case "verdueTotal_5":
                return months >= 5;
            case "notActivated":
                return o.get("ActivationState").getAsInt() == 0;
            case "settled":
                return o.get("ClearStatus").getAsInt() == 1;
            default:
                return overdue > 0 || bad || over90 > 0 || months > 0;
        }
    }

    private static int count(JsonArray items, String type) {
        return select(items, type).size();
    }

    private static List<Object> select(JsonArray items, String type) {
        List<Object> found = new ArrayList<>();
        for (JsonElement item : items) {
            if (is(item.getAsJsonObject(), type)) {
                found.add(item);
            }
        }
        return found;
    }

    private static List<Object> queries(Account account, String reason) {
        List<Object> found = new ArrayList<>();
        for (JsonElement query : account.data.getAsJsonArray("queries")) {
            if (reason.equals(query.getAsJsonObject().get("searchreason").getAsString())) {
                found.add(query);
            }
        }
        return found;
    }

    /** The record groups of one report category (1 cards, 2 loans, 3 public records, 4 queries). */
    private static List<Object> records(Account account, int type) {
        List<Object> groups = new ArrayList<>();
        if (type == 1 || type == 2) {
            JsonArray items = account.data.getAsJsonArray(type == 1 ? "cards" : "loans");
            List<Object> bad = new ArrayList<>(), good = new ArrayList<>();
            for (JsonElement item : items) {
                JsonObject o = item.getAsJsonObject();
                String value = o.get("BeginTime").getAsString() + o.get("BankName").getAsString() + (type == 1
                        ? "发放的" + o.get("AccountType").getAsString() + "，信用额度" + o.get("CreditLimit").getAsInt() + "元，已使用额度"
                        + o.get("UsedLimit").getAsInt() + "元"
                        : "发放的" + o.get("LoanType").getAsString() + "，" + (o.get("ClearStatus").getAsInt() == 1 ? "已结清" : "余额"
                        + o.get("Balance").getAsInt() + "元")) + (is(o, "any") ? "，逾期金额" + o.get("OverdueAmount").getAsInt() + "元" : "");
                (is(o, "any") ? bad : good).add(Json.obj("value", value));
            }
            String kind = type == 1 ? "信用卡" : "贷款";
            groups.add(Json.obj("name", "发生过逾期的" + kind + "账户明细", "childlist", bad));
            groups.add(Json.obj("name", "从未逾期过的" + kind + "账户明细", "childlist", good));
        } else if (type == 3) {
            groups.add(Json.obj("name", "强制执行记录", "childlist", account.data.getAsJsonArray("publicRecords")));
        } else if (type == 4) {
            List<Object> others = new ArrayList<>();
            for (JsonElement query : account.data.getAsJsonArray("queries")) {
                if (!"本人查询".equals(query.getAsJsonObject().get("searchreason").getAsString())) {
                    others.add(query);
                }
            }
            groups.add(Json.obj("name", "机构查询记录明细", "childlist", others));
            groups.add(Json.obj("name", "本人查询记录明细", "childlist", queries(account, "本人查询")));
        }
        return groups;
    }

    private static Object loansDetail(Account account, String type) {
        JsonArray loans = account.data.getAsJsonArray("loans");
        List<Object> list = select(loans, type);
        List<Object> overdueNow = new ArrayList<>(), badDebt = new ArrayList<>(), clearedBad = new ArrayList<>(), open = new ArrayList<>(), cleared = new ArrayList<>();
        for (JsonElement item : loans) {
            JsonObject o = item.getAsJsonObject();
            boolean clear = o.get("ClearStatus").getAsInt() == 1;
            (is(o, "badNumber") ? badDebt : is(o, "any") ? (clear ? clearedBad : overdueNow) : clear ? cleared : open).add(o);
        }
        Map<String, Object> answer = result(0, "");
        answer.put("LoanList", list);
        answer.put("loanEndTime", newestTime(account));
        answer.put("NotGoodLoanList", list(overdueNow, badDebt, clearedBad));
        answer.put("GoodLoanList", list(open, cleared));
        answer.put("allCount", loans.size());
        answer.put("NotGoodLoanListCount", overdueNow.size() + badDebt.size() + clearedBad.size());
        answer.put("GoodLoanListCount", open.size() + cleared.size());
        answer.put("allMoney", sum(list, "Balance"));
        answer.put("count", list.size());
        return answer;
    }

    private static Object cardsDetail(Account account, String type) {
        JsonArray cards = account.data.getAsJsonArray("cards");
        List<Object> list = select(cards, type);
        List<Object> usedBad = new ArrayList<>(), badDebt = new ArrayList<>(), used = new ArrayList<>(), unused = new ArrayList<>();
        for (JsonElement item : cards) {
            JsonObject o = item.getAsJsonObject();
            (is(o, "badNumber") ? badDebt : is(o, "any") ? usedBad : o.get("ActivationState").getAsInt() == 1 ? used : unused).add(o);
        }
        Map<String, Object> answer = result(0, "");
        answer.put("CreditList", list);
        answer.put("creditEndTime", newestTime(account));
        answer.put("NotGoodList", list(usedBad, badDebt, new ArrayList<>()));
        answer.put("GoodList", list(used, new ArrayList<>(), unused));
        answer.put("NotGoodCount", usedBad.size() + badDebt.size());
        answer.put("CreditCount", used.size() + unused.size());
        answer.put("allMoney", sum(list, "UsedLimit"));
        answer.put("count", list.size());
        answer.put("Overdue", count(cards, "currentVerdue") > 0 ? 1 : 0);
        return answer;
    }

    private static double sum(List<Object> items, String field) {
        double total = 0;
        for (Object item : items) {
            total += ((JsonObject) item).get(field).getAsDouble();
        }
        return total;
    }

    private static String newestTime(Account account) {
        String[] report = report(account, null);
        return report == null ? "" : report[1].split(" ")[0];
    }

    /** Advice on the records of one kind, from the figures the report screens hand on. */
    private static Object suggest(Req req) {
        String kind = req.param("type").startsWith("Credit") ? "信用卡" : "贷款";
        String advice = req.param("type").endsWith("Bad") ? "尽快结清呆账，结清后保持5年良好记录可消除影响"
                : "尽快还清逾期欠款，此后按时还款，逾期记录自还清之日起保留5年";
        return "<html><body><h3>管家建议</h3><p>截至" + req.param("dateTime") + "，您有" + req.param("count") + "个" + kind
                + "账户有此类记录，涉及金额" + req.param("money") + "元。</p><p>" + advice + "。</p></body></html>";
    }

    // ------------------------------------------------------------------ account lists

    private static int answerStatus(Account account) {
        return !account.reports.isEmpty() ? 1 : account.identity == 0 || account.identity == -1 ? 5 : 2;
    }

    private static synchronized List<Account> boundTo(String userId) {
        List<Account> found = new ArrayList<>();
        for (Account account : ACCOUNTS.values()) {
            if (!account.closed && account.boundTo.contains(userId)) {
                found.add(account);
            }
        }
        return found;
    }

    private static Object bindUserIndex(Req req) {
        List<Object> rows = new ArrayList<>();
        for (Account account : boundTo(req.param("user_id"))) {
            String[] report = report(account, null);
            JsonArray cards = account.data.getAsJsonArray("cards"), loans = account.data.getAsJsonArray("loans");
            Object content = report == null ? "" : Json.obj("taxcount", account.data.get("taxcount").getAsString(),
                    "selectcount", String.valueOf(account.data.getAsJsonArray("queries").size() - queries(account, "本人查询").size()),
                    "overduecredit", String.valueOf(count(cards, "any")), "overdueloans", String.valueOf(count(loans, "any")));
            rows.add(Json.obj("reportNo", report == null ? "" : report[0], "userName", account.loginName, "passWord", account.password,
                    "searchTime", report == null ? "" : report[1], "userId", req.param("user_id"), "notice", "", "autoId", account.autoId,
                    "identityCard", account.idCard, "answerStatus", answerStatus(account), "content", content));
        }
        return rows;
    }

    /**
     * The accounts bound to the app user as V4/reportIndex.ashx lists them (HomeUser of the older home screens:
     * report time and number, score, limits, the card, loan and query counts). CreditApi answers that path; the
     * accounts logged in on the native screens are these.
     */
    public static List<Object> reportIndexRows(String userId) {
        List<Object> users = new ArrayList<>();
        boolean lord = true;
        for (Account account : boundTo(userId)) {
            JsonArray cards = account.data.getAsJsonArray("cards"), loans = account.data.getAsJsonArray("loans");
            String[] report = report(account, null);
            Map<String, Object> user = Json.obj("userName", account.loginName, "passWord", account.password, "trueName", account.trueName,
                    "identityCard", account.idCard, "autoId", account.autoId, "userId", userId, "lord", lord ? 1 : 0,
                    "answerStatus", answerStatus(account), "reportTime", report == null ? "" : report[1], "reportNo", report == null ? "" : report[0],
                    "notice", "", "cardDetailLink", "", "loanDetailLink", "", "doCardLink", "", "doLoanLink", "");
            lord = false;
            if (report != null) {
                user.put("score", score(account));
                user.put("CardUsedLimitCount", sum(listOf(cards), "UsedLimit"));
                user.put("CardLimitCount", sum(listOf(cards), "CreditLimit"));
                user.put("loanBalanceCount", sum(listOf(loans), "Balance"));
                user.put("loanPaymentAmountCount", sum(listOf(loans), "PaymentAmount"));
                user.put("CardNotActivatedCount", sum(select(cards, "notActivated"), "CreditLimit"));
                user.put("loanSettledCount", sum(select(loans, "settled"), "PaymentAmount"));
                user.put("cardReportList", list(Json.obj("CardBadAccountSum", count(cards, "badNumber"), "CardOverdueMonthSum_90", count(cards, "verdue_90"),
                        "CardAccumulatedOverdue_5Sum", count(cards, "verdueTotal_5"), "CardOverdueAccountSum", count(cards, "currentVerdue"),
                        "CardAllOverdueCardSum", count(cards, "any"), "AllCardCount", cards.size())));
                user.put("loanReportList", list(Json.obj("LoanBadAccountSum", count(loans, "badNumber"), "LoanOverdueMonthSum_90", count(loans, "verdue_90"),
                        "LoanAccumulatedOverdue_5Sum", count(loans, "verdueTotal_5"), "LoanOverdueAccountSum", count(loans, "currentVerdue"),
                        "LoanAllOverdueAccountSum", count(loans, "any"), "AllloanAccountCount", loans.size())));
                Map<String, Object> search = new LinkedHashMap<>();
                String[][] kinds = {{"credit_card_pproval", "信用卡审批"}, {"loan_management", "贷后管理"}, {"loan_approval", "贷款审批"},
                        {"person", "本人查询"}, {"person_guarantee", "担保资格审查"}};
                for (String[] kind : kinds) {
                    search.put(kind[0] + "_count", queries(account, kind[1]).size());
                    search.put(kind[0] + "_str", queries(account, kind[1]));
                }
                user.put("SearchList", list(search));
            }
            users.add(user);
        }
        return users;
    }

    /** The report's score as the account lists show it: 750, less 60 for each bad debt and 20 for each account ever overdue. */
    private static int score(Account account) {
        JsonArray cards = account.data.getAsJsonArray("cards"), loans = account.data.getAsJsonArray("loans");
        return Math.max(350, 750 - 60 * (count(cards, "badNumber") + count(loans, "badNumber"))
                - 20 * (count(cards, "any") + count(loans, "any")));
    }

    /**
     * The report with the number in the form CreditApi analyses the report site's reports in (credit.json's: cards and
     * loans with their limit or amount, used limit or balance, overdue months; the lenders' queries), with its score;
     * null when no account holds it.
     */
    static JsonObject siteForm(String reportNo) {
        Account account = byReport(reportNo);
        if (account == null) {
            return null;
        }
        Map<String, Object> form = Json.obj("score", score(account), "queries", Json.obj("xinyongka", queries(account, "信用卡审批"),
                "daihoushenpi", queries(account, "贷款审批")));
        for (String kind : new String[]{"cards", "loans"}) {
            List<Object> items = new ArrayList<>();
            for (JsonElement item : account.data.getAsJsonArray(kind)) {
                JsonObject o = item.getAsJsonObject();
                boolean card = o.has("MonthCount");
                items.add(Json.obj("cardStartDate", o.get("BeginTime"), "useState", card ? "正常" : o.get("ClearStatus").getAsInt() == 1 ? "已结清" : "未结清",
                        "allMoney", o.get(card ? "CreditLimit" : "PaymentAmount"), "usedMoney", o.get(card ? "UsedLimit" : "Balance"),
                        "accumulateOverdueMonths", o.get(card ? "MonthCount" : "OverMonthCount"), "seriousOverdueMonths", o.get("OverMonthCount_90")));
            }
            form.put(kind, items);
        }
        return new Gson().toJsonTree(form).getAsJsonObject();
    }

    /** How many reports the accounts bound to the app user hold (the report history lists them). */
    static int reportCount(String userId) {
        int count = 0;
        for (Account account : boundTo(userId)) {
            count += reports(account).size();
        }
        return count;
    }

    private static List<Object> listOf(JsonArray items) {
        List<Object> found = new ArrayList<>();
        for (JsonElement item : items) {
            found.add(item);
        }
        return found;
    }

    private static Object appReportList(Req req) {
        List<Object> users = new ArrayList<>();
        for (Account account : boundTo(req.param("user_id"))) {
            List<Object> reports = new ArrayList<>();
            for (String[] report : reports(account)) {
                reports.add(Json.obj("reportNo", report[0], "reportTime", report[1]));
            }
            users.add(Json.obj("autoid", account.autoId, "trueName", account.trueName, "userName", account.loginName, "reportList", reports));
        }
        return with(result(0, users.isEmpty() ? "暂无历史报告" : ""), "content", users);
    }

    private static List<Object> reportRows(Account account) {
        List<Object> rows = new ArrayList<>();
        for (String[] report : reports(account)) {
            rows.add(Json.obj("reportno", report[0], "createtime", report[1]));
        }
        return rows;
    }

    private static List<Object> userInfoList(String userId) {
        List<Object> users = new ArrayList<>();
        for (Account account : boundTo(userId)) {
            users.add(Json.obj("AutoId", account.autoId, "CreateTime", account.createTime, "PassWord", account.password,
                    "TrueName", account.trueName, "UserId", parseInt(userId), "UserName", account.loginName,
                    "creditNum", account.reports.size(), "reportList", zxReports(account)));
        }
        return users;
    }

    private static List<Object> zxReports(Account account) {
        List<Object> reports = new ArrayList<>();
        List<String[]> made = reports(account);
        for (int i = made.size() - 1; i >= 0; i--) {
            reports.add(Json.obj("reportno", made.get(i)[0], "createtime", made.get(i)[1],
                    "overdue_loan", "逾期贷款<font color=\"#ff0000\">" + count(account.data.getAsJsonArray("loans"), "any") + "</font>笔",
                    "creditReportRecords", Json.write(Json.obj("content", records(account, 1))),
                    "loansReportRecords", Json.write(Json.obj("content", records(account, 2))),
                    "pubicReportRecords", Json.write(Json.obj("content", records(account, 3))),
                    "searchReportRecords", Json.write(Json.obj("content", records(account, 4)))));
        }
        return reports;
    }

    // ------------------------------------------------------------------ helpers

    private static synchronized Account session(Req req) {
        Integer autoId = SESSIONS.get(req.param("session_token"));
        return autoId == null ? null : ACCOUNTS.get(autoId);
    }

    private static synchronized Account accountOf(String sessionToken, String autoId) {
        Integer byToken = SESSIONS.get(sessionToken);
        return byToken != null && String.valueOf(byToken).equals(autoId) ? ACCOUNTS.get(byToken) : null;
    }

    private static synchronized Account account(String autoId) {
        Account account = ACCOUNTS.get(parseInt(autoId));
        return account == null || account.closed ? null : account;
    }

    private static synchronized Account byIdCard(String idCard, String trueName) {
        for (Account account : ACCOUNTS.values()) {
            if (!account.closed && account.idCard.equalsIgnoreCase(idCard) && account.trueName.equals(trueName)) {
                return account;
            }
        }
        return null;
    }

    private static Map<String, Object> result(int code, String msg) {
        return Json.obj("code", code, "msg", msg, "flag", code == 0);
    }

    private static Map<String, Object> with(Map<String, Object> answer, String key, Object value) {
        answer.put(key, value);
        return answer;
    }

    private static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String host(Req req) {
        String host = req.header("Host");
        return host == null ? "api.example" : host;
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** The picture of a code: its digits drawn as blocks of a five-by-three font, dark on light. */
    private static byte[] captchaImage(String code) throws Exception {
        if (code == null) {
            return null;
        }
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
        int scale = 6;
        BufferedImage image = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xF2F2F2);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String glyph = font[code.charAt(i) - '0'];
            for (int cell = 0; cell < 15; cell++) {
                if (glyph.charAt(cell) == '1') {
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) {
                            image.setRGB((i * 4 + 1 + cell % 3) * scale + dx, (1 + cell / 3) * scale + dy, 0x1A237E);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
