package server;
// Backend stand-in (for the app's servers): the credit area (report accounts, evaluation, valuation, profile).

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in, credit area: the user's PBOC credit-report accounts and the reports they hold
 * (listed, analysed, summed up for the older report screens), the credit self-evaluation (questions, answers
 * scored into an advice page), the credit valuation (score, grade, quota, modules, pre-loan analysis, the
 * control prompt), the basic profile (options, saved and read back), and the links into the data partners' H5
 * pages (housing fund, social insurance, phone risk, online-loan bills, 51GJJ). The report site's and the
 * partners' H5 pages, which a WebView under Robolectric doesn't run, are where accounts are added: they call
 * {@link #addReportAccount} and {@link #addSource} here, as tests do. Data file credit.json (sample reports,
 * questions, dictionaries, data sources, products). The account list also holds the accounts PbocApi binds to the user
 * on the older native screens; their reports are PbocApi's.
 */
public final class CreditApi implements Backend.Area {

    /** A PBOC credit-centre account of a user, with the report it fetched and the evaluation answered on it. */
    public static final class ReportAccount {
        public final int autoId;
        public final String userId;
        final String loginName;
        final String password;
        final String trueName;
        final String idCard;
        final String report;
        public final String reportNo;
        int answerStatus;
        String suggestUrl = "";
        /** The evaluation answers received: question to option. */
        public final Map<String, String> answers = new LinkedHashMap<>();

        ReportAccount(int autoId, String userId, String loginName, String password, String trueName, String idCard,
                      String report, int answerStatus) {
            this.autoId = autoId;
            this.userId = userId;
            this.loginName = loginName;
            this.password = password;
            this.trueName = trueName;
            this.idCard = idCard;
            this.report = report;
            this.reportNo = "RPT" + userId + "-" + autoId;
            this.answerStatus = answerStatus;
        }
    }

    private static final Gson GSON = new Gson();
    private static final List<ReportAccount> ACCOUNTS = new ArrayList<>();
    /** Data sources each user added through the partners' pages: userId to types (SOCIAL, ACCUMULATION, PHONE, BILL). */
    private static final Map<String, Set<String>> SOURCES = new HashMap<>();
    /** Basic profiles saved: userId to the fields sent. */
    public static final Map<String, Map<String, String>> PROFILES = new HashMap<>();
    /** Users whose control prompt was lifted. */
    public static final Set<String> LIFTED = new LinkedHashSet<>();

    /** Adds a credit-centre account whose report ("full" or "empty" of credit.json) is ready (answerStatus 1) or pending. */
    public static synchronized ReportAccount addReportAccount(String userId, String loginName, String trueName, String report,
                                                       int answerStatus) {
        ReportAccount account = new ReportAccount(ACCOUNTS.size() + 1, userId, loginName, "pw" + loginName, trueName,
                "330102198001011234", report, answerStatus);
        ACCOUNTS.add(account);
        return account;
    }

    /** Records a data source (SOCIAL, ACCUMULATION, PHONE, BILL) the user authorised on a partner's page. */
    public static synchronized void addSource(String userId, String type) {
        sources(userId).add(type);
    }

    static synchronized List<ReportAccount> accounts(String userId) {
        List<ReportAccount> list = new ArrayList<>();
        for (ReportAccount account : ACCOUNTS) {
            if (account.userId.equals(userId)) {
                list.add(account);
            }
        }
        return list;
    }

    private static synchronized ReportAccount account(String reportNo) {
        for (ReportAccount account : ACCOUNTS) {
            if (account.reportNo.equals(reportNo)) {
                return account;
            }
        }
        return null;
    }

    private static Set<String> sources(String userId) {
        Set<String> set = SOURCES.get(userId);
        if (set == null) {
            set = new LinkedHashSet<>();
            SOURCES.put(userId, set);
        }
        return set;
    }

    @Override
    public void register(Backend b) {
        b.route("/V4/reportIndex.ashx", this::reportList);
        b.route("/credit-service-webapp/credit/credit/creditReadInfo.do", req -> {
            ReportAccount account = account(req.param("reportNo"));
            JsonObject report = account != null ? report(account) : PbocApi.siteForm(req.param("reportNo")); // else a report of the older screens
            return report == null ? Json.fail("404", "报告不存在")
                    : Json.ok(analysis(report, account != null ? score(account) : report.get("score").getAsInt()));
        });
        b.route("/mfabric/cspadve/product/queryList.json", req -> Json.ok(Json.obj("productMsgBOList", data().get("products"))));
        b.route("/V8/creditHome.ashx", this::creditHome);
        b.route("/V8/getHtmlConfig.ashx", req -> Json.obj("flag", true, "code", 0, "htmlConfig", htmlConfig()));
        b.route("/V8/getAppraiseElement.ashx", req -> {
            ReportAccount account = account(req.param("reportNo"));
            return account == null ? Json.obj("flag", false, "code", 1, "msg", "报告不存在")
                    : Json.obj("flag", true, "code", 0, "appraiseItem", data().get("appraise"), "url", account.suggestUrl);
        });
        b.route("/V8/setAppraiseElement.ashx", this::evaluate);
        b.route("/mapi/cspuser/user_rate/detailNew.json", req -> {
            String userId = who(req);
            return userId == null ? Json.tokenInvalid() : Json.ok(valuationInfo(userId));
        });
        b.route("/mapi/credit/v2/pre_loan_analysis.json", this::preLoanAnalysis);
        b.route("/mapi/xnxy/v2/pre_loan_analysis.json", this::preLoanAnalysis);
        b.route("/mapi/cspuser/user_rate/removeControl.json", req -> {
            String userId = who(req);
            if (userId == null) {
                return Json.fail("400", "请先登录");
            }
            synchronized (CreditApi.class) {
                LIFTED.add(userId);
            }
            return Json.ok(null);
        });
        b.route("/mfabric/cspadve/product/cash/getCash.json", this::cash);
        b.route("/mfabric/cspadve/product/credit/largeLoan.json", req -> Json.ok(Json.obj("largeLoanBO", largeLoans())));
        b.route("/mapi/cspuser/v2/user_rate/promote.json", req -> {
            String userId = who(req);
            return userId == null ? Json.tokenInvalid() : Json.ok(promote(userId));
        });
        b.route("/mfabric/cspadve/v2/secondary_jump/getUrl.json", req -> "BLACK_QUERY".equals(req.param("twoKey"))
                ? Json.ok(Json.obj("url", "https://h5.app.example/onlineloan/bill.html?userId=" + req.param("userId")
                + "&phone=" + req.param("phoneNumber")))
                : Json.fail("404", "没有这个入口"));
        b.route("/mapi/bsappconfig/dict_type/queryListByParam.json", req -> {
            if (!"USER_BASIC_DATA".equals(req.param("instanceCode"))) {
                return Json.fail("404", "没有这组选项");
            }
            Map<String, Object> answer = Json.ok(null);
            answer.put("dictTypeBOList", data().get("dictionaries"));
            return answer;
        });
        b.route("/mapi/cspuser/v2/user_basic/getByUserId.json", this::profile);
        b.route("/mapi/cspuser/user_basic/save.json", this::saveProfile);
        b.route("/mapi/cspuser/index/link.json", req -> {
            String userId = who(req);
            if (userId == null) {
                return Json.tokenInvalid();
            }
            return Json.ok(Json.obj(
                    "hasInsurance", sources(userId).contains("SOCIAL"),
                    "insuranceData", Json.obj("insuranceLink", "https://insurance.portal.example/h5/sbd/index.html?uid=" + userId),
                    "hasAccumulation", sources(userId).contains("ACCUMULATION"),
                    "accumulationData", Json.obj("accumulationLink", "https://api.partner.example/bshousingfund/h5/fund/index.html?uid=" + userId)));
        });
        b.route("/mapi/thirdInvoke/new/phoneRisk/jumpUrl.json", req -> {
            String mobile = req.param("mobile");
            return mobile.matches("1\\d{10}") ? Json.ok(Json.obj("url", riskUrl(mobile, who(req))))
                    : Json.fail("400", "手机号码格式不正确");
        });
        b.route("/mapi/thirdInvoke/phoneRisk/jumpUrl.json", req -> req.param("mobile").matches("1\\d{10}")
                ? Json.ok(Json.obj("url", riskUrl(req.param("mobile"), req.param("userId"))))
                : Json.fail("400", "手机号码格式不正确"));
        b.route("/mobile/partner/getUrl.action", req -> {
            String userId = req.param("userid");
            if (userId.isEmpty() || "null".equals(userId)) {
                return Json.obj("code", 1, "msg", "请先登录");
            }
            String type = req.param("type");
            String url = type.contains("gjj") ? "https://h5.gjj-partner.example/gjj/index.html?yys_cid=18&passport=" + userId
                    : "https://h5.partner.example/" + type + "/index.html?userId=" + userId;
            return Json.obj("code", 0, "msg", "", "url", url);
        });
    }

    private static JsonObject data() {
        return Json.data("credit.json").getAsJsonObject();
    }

    /** The caller: the account of the token sent, else the user id the request names. */
    private static String who(Req req) {
        Users.User user = req.user();
        if (user != null) {
            return user.userId;
        }
        for (String name : new String[]{"userId", "user_id", "userid"}) {
            if (req.backend.users.byId(req.param(name)) != null) {
                return req.param(name);
            }
        }
        return null;
    }

    private static String riskUrl(String mobile, String userId) {
        return "https://gateway.service.example/psoperators/hlyys/phone_risks_bridge/operator_report.html?mobile=" + mobile
                + "&userId=" + userId;
    }

    // ---- the credit-centre accounts and their reports ----

    private Object reportList(Req req) {
        String userId = who(req);
        if (userId == null) {
            return Json.obj("code", 1, "flag", false, "msg", "请先登录");
        }
        List<Object> list = new ArrayList<>();
        for (ReportAccount account : accounts(userId)) {
            list.add(Json.obj("autoId", account.autoId, "userName", account.loginName, "passWord", account.password,
                    "trueName", account.trueName, "identityCard", account.idCard, "reportNo", account.reportNo,
                    "answerStatus", account.answerStatus, "lord", account.autoId == accounts(userId).get(0).autoId ? 1 : 0,
                    "score", account.answerStatus == 1 ? score(account) : 0));
        }
        list.addAll(PbocApi.reportIndexRows(userId)); // the accounts logged in on the older native screens
        return Json.obj("code", 0, "flag", true, "msg", "", "reportList", list);
    }

    private static JsonObject report(ReportAccount account) {
        return data().getAsJsonObject("reports").getAsJsonObject(account.report);
    }

    private static List<JsonObject> items(JsonObject report, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : report.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static int num(JsonObject item, String field) {
        return Integer.parseInt(item.get(field).getAsString());
    }

    private static int sum(List<JsonObject> items, String field) {
        int total = 0;
        for (JsonObject item : items) {
            total += num(item, field);
        }
        return total;
    }

    private static int queries(JsonObject report, String... kinds) {
        int n = 0;
        for (String kind : kinds) {
            n += report.getAsJsonObject("queries").getAsJsonArray(kind).size();
        }
        return n;
    }

    /** The report's score, 350-900: accounts and their age raise it, overdue months, bad debts, queries by lenders and public records lower it. */
    static int score(ReportAccount account) {
        JsonObject report = report(account);
        List<JsonObject> cards = items(report, "cards"), loans = items(report, "loans");
        if (cards.isEmpty() && loans.isEmpty()) {
            return 0;
        }
        int score = 600 + 20 * Math.min(cards.size(), 5) + 15 * Math.min(loans.size(), 4)
                - 25 * (sum(cards, "accumulateOverdueMonths") + sum(loans, "accumulateOverdueMonths"))
                - 60 * (sum(cards, "seriousOverdueMonths") + sum(loans, "seriousOverdueMonths"))
                - 10 * Math.max(0, queries(report, "xinyongka", "daihoushenpi") - 2)
                - 40 * report.getAsJsonArray("publicRecords").size();
        return Math.max(350, Math.min(900, score));
    }

    private static String level(int grade) {
        return grade >= 80 ? "优秀" : grade >= 60 ? "良好" : grade >= 40 ? "一般" : "较差";
    }

    /** creditReadInfo: the score, how many users it beats, and one dimension per part of the report. */
    private static Map<String, Object> analysis(JsonObject report, int score) {
        Map<String, Object> answer = Json.obj("useful", score > 0, "score", score,
                "defeatUser", score == 0 ? 0 : (score - 350) * 100 / 550, "scoreDec", "",
                "clearUserDefine", data().getAsJsonObject("newUserConfig").get("title").getAsString(),
                "clearUserDefineUrl", data().getAsJsonObject("newUserConfig").get("url").getAsString(),
                "usefulUrlConfigs", data().getAsJsonObject("newUserConfig").get("urlConfigs"));
        List<Object> card = new ArrayList<>();
        for (Map<String, Object> factor : factors(report)) {
            int grade = (Integer) factor.get("grade");
            card.add(Json.obj("menu", factor.get("menu"), "title", factor.get("name"), "level", level(grade),
                    "levelDesc", factor.get("msg"), "detail", factor.get("detail"), "content", factor.get("content"),
                    "iconMenu", "", "iconMenuSel", "", "iconTitle", "", "iconLevel", "", "detailUrl", ""));
        }
        answer.put("card", card);
        return answer;
    }

    /** The five factors of a report with their grades (0-100), in the order the older credit home reads them. */
    private static List<Map<String, Object>> factors(JsonObject report) {
        List<JsonObject> cards = items(report, "cards"), loans = items(report, "loans");
        int overdue = sum(cards, "accumulateOverdueMonths") + sum(loans, "accumulateOverdueMonths");
        int serious = sum(cards, "seriousOverdueMonths") + sum(loans, "seriousOverdueMonths");
        int limit = 0, used = 0;
        int firstYear = 9999;
        for (JsonObject c : cards) {
            if (!"已销户".equals(c.get("useState").getAsString())) {
                limit += num(c, "allMoney");
                used += num(c, "usedMoney");
            }
        }
        for (JsonObject a : concat(cards, loans)) {
            firstYear = Math.min(firstYear, Integer.parseInt(a.get("cardStartDate").getAsString().substring(0, 4)));
        }
        int lenderQueries = queries(report, "xinyongka", "daihoushenpi");
        int years = firstYear == 9999 ? 0 : 2019 - firstYear;
        int usage = limit == 0 ? 0 : used * 100 / limit;
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(factor("履约能力", "affectedElement_Luxingnengli", "还款", Math.max(0, 100 - 10 * overdue - 30 * serious),
                "累计逾期" + overdue + "个月，严重逾期" + serious + "个月", "逾期月数", overdue + "个月"));
        list.add(factor("信用历史", "affectedElement_Xinyonglishi", "历史", Math.min(100, 10 * years),
                "最早的账户开立于" + (firstYear == 9999 ? "-" : firstYear + "年"), "信用历史", years + "年"));
        list.add(factor("信用种类", "affectedElement_Xinyongzhonglei", "种类", (cards.isEmpty() ? 0 : 40) + (loans.isEmpty() ? 0 : 50),
                "信用卡" + cards.size() + "张，贷款" + loans.size() + "笔", "账户数", (cards.size() + loans.size()) + "个"));
        list.add(factor("信贷能力", "affectedElement_Xindainengli", "额度", limit == 0 ? 0 : Math.max(0, 100 - usage),
                "信用卡额度使用率" + usage + "%", "额度使用率", usage + "%"));
        list.add(factor("查询记录", "affectedElement_Chaxunlilu", "查询", Math.max(0, 100 - 15 * lenderQueries),
                "机构查询" + lenderQueries + "次", "机构查询", lenderQueries + "次"));
        return list;
    }

    private static List<JsonObject> concat(List<JsonObject> a, List<JsonObject> b) {
        List<JsonObject> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    private static Map<String, Object> factor(String name, String key, String menu, int grade, String msg, String item, String value) {
        return Json.obj("name", name, "key", key, "menu", menu, "grade", grade, "msg", msg,
                "detail", msg, "content", java.util.Collections.singletonList(Json.obj("name", item, "value", value)));
    }

    /** V8/creditHome: the older credit home's summary of cards, loans, guarantees, queries and public records. */
    private Object creditHome(Req req) {
        ReportAccount account = account(req.param("reportNo"));
        if (account == null) {
            return Json.obj("flag", false, "code", 1, "msg", "报告不存在");
        }
        JsonObject report = report(account);
        Map<String, Object> affected = new LinkedHashMap<>();
        JsonArray tiers = data().getAsJsonArray("tiers");
        for (Map<String, Object> f : factors(report)) {
            int grade = (Integer) f.get("grade");
            Map<String, Object> msgItem = Json.obj("grade", grade, "strGrade", level(grade), "msg", f.get("msg"), "outShow", tiers);
            affected.put((String) f.get("key"), Json.obj("name", f.get("name"), "outMsgItem", msgItem,
                    "element_1", Json.obj("name", f.get("name"), "scale", 100, "lableType", 1, "outMsgItem", msgItem,
                            "children", new ArrayList<>())));
        }
        JsonObject queries = report.getAsJsonObject("queries");
        return Json.obj("flag", true, "code", 0, "msg", "", "useful", score(account) > 0,
                "creditUser", Json.obj("trueName", account.trueName, "idCard", account.idCard, "reportNo", account.reportNo,
                        "reportTime", "2019-06-01", "searchTime", "2019-06-01"),
                "creditCardDetailOutPut", summary(items(report, "cards"), "信用卡"),
                "otherCreditCardDetailOutPut", summary(items(report, "loans"), "贷款"),
                "assureCreditCardDetailOutPut", summary(items(report, "guarantees"), "担保"),
                "inquireCreditRecordsOutPut", Json.obj("inquireDetailList_geren", queries.get("geren"),
                        "inquireDetailList_xinyongka", queries.get("xinyongka"), "inquireDetailList_daihoushenpi", queries.get("daihoushenpi"),
                        "inquireDetailList_daihuoguanli", queries.get("daihuoguanli"), "inquireDetailList_danbao", queries.get("danbao")),
                "publicCreditRecord", Json.obj("count", report.getAsJsonArray("publicRecords").size(),
                        "publicCreditRecordTypes", report.get("publicRecords")),
                "affectedElements", affected, "p2pList", new ArrayList<>(), "bankList", new ArrayList<>());
    }

    /** Counts and sums of a list of accounts (cards, loans or guarantees), split into overdue and not overdue. */
    private static Map<String, Object> summary(List<JsonObject> accounts, String kind) {
        List<JsonObject> overdue = new ArrayList<>(), clean = new ArrayList<>();
        int cancelled = 0, badDebt = 0, nowOverdue = 0, all = 0, used = 0;
        for (JsonObject a : accounts) {
            (num(a, "accumulateOverdueMonths") > 0 ? overdue : clean).add(a);
            String state = a.get("useState").getAsString();
            cancelled += "已销户".equals(state) || "已结清".equals(state) ? 1 : 0;
            badDebt += "呆账".equals(state) ? 1 : 0;
            nowOverdue += num(a, "overdueMoney") > 0 ? 1 : 0;
            all += num(a, "allMoney");
            used += num(a, "usedMoney");
        }
        return Json.obj("allCardNum", accounts.size(), "cancelCardNum", cancelled,
                "allSeriousOverdue", sum(accounts, "seriousOverdueMonths"), "allAccumulateOverdue", sum(accounts, "accumulateOverdueMonths"),
                "badDebt", badDebt, "nowOverdue", String.valueOf(nowOverdue), "allCardMoney", String.valueOf(all),
                "useCardMoney", String.valueOf(used), "overdueCardList", overdue, "notOverdueCardList", clean,
                "urlConfig_newCard", Json.obj("title", kind + "使用建议", "url", "https://rs.creditservice.example/project/credit/advice.html?kind=" + kind));
    }

    private static Map<String, Object> htmlConfig() {
        JsonObject config = data().getAsJsonObject("newUserConfig");
        return Json.obj("urlConfig_xiaobai", Json.obj("title", config.get("title").getAsString(), "url", config.get("url").getAsString()),
                "urlConfigs", config.get("urlConfigs"));
    }

    /**
     * V8/setAppraiseElement: every question of credit.json must be answered with one of its options; the
     * options' points ("key:points") and the report's score make the evaluation, kept with the account and shown
     * on the advice page the answer names.
     */
    private Object evaluate(Req req) {
        ReportAccount account = account(req.param("reportNo"));
        if (account == null) {
            return Json.obj("flag", false, "code", 1, "msg", "报告不存在");
        }
        List<Map<String, String>> picked = new ArrayList<>();
        for (String field : new String[]{"appraiseElements_user", "appraiseElements_work"}) {
            List<Map<String, String>> list = GSON.fromJson(req.param(field).isEmpty() ? "[]" : req.param(field),
                    new TypeToken<List<Map<String, String>>>() { }.getType());
            picked.addAll(list);
        }
        Map<String, String> answers = new LinkedHashMap<>();
        int points = 0;
        JsonObject appraise = data().getAsJsonObject("appraise");
        for (String group : new String[]{"userInformation", "workInformation"}) {
            for (JsonElement question : appraise.getAsJsonArray(group)) {
                String name = question.getAsJsonObject().get("name").getAsString();
                String option = null;
                for (Map<String, String> p : picked) {
                    if (name.equals(p.get("name"))) {
                        option = p.get("value");
                    }
                }
                JsonObject chosen = null;
                for (JsonElement child : question.getAsJsonObject().getAsJsonArray("children")) {
                    if (child.getAsJsonObject().get("name").getAsString().equals(option)) {
                        chosen = child.getAsJsonObject();
                    }
                }
                if (chosen == null) {
                    return Json.obj("flag", false, "code", 1, "msg", "请选择" + name);
                }
                answers.put(name, option);
                points += Integer.parseInt(chosen.get("child").getAsString().split(":")[1]);
            }
        }
        int evaluation = Math.min(100, points + score(account) / 20);
        synchronized (CreditApi.class) {
            account.answers.clear();
            account.answers.putAll(answers);
            account.suggestUrl = "https://rs.creditservice.example/project/credit/Suggest.html?reportNo=" + account.reportNo
                    + "&evaluation=" + evaluation + "&level=" + level(evaluation);
        }
        return Json.obj("flag", true, "code", 0, "msg", "", "url", account.suggestUrl);
    }

    // ---- the valuation: score, grade, quota, modules ----

    private static JsonObject source(String type) {
        for (JsonElement e : data().getAsJsonArray("sources")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static ReportAccount verified(String userId) {
        for (ReportAccount account : accounts(userId)) {
            if (account.answerStatus == 1) {
                return account;
            }
        }
        return null;
    }

    /** The valuation score: 350, plus half of what the report scores above 350, plus each data source's points and the profile's. */
    static synchronized int valuation(String userId) {
        ReportAccount account = verified(userId);
        int score = 350 + (account == null || score(account) == 0 ? 0 : (score(account) - 350) / 2);
        for (String type : sources(userId)) {
            score += source(type).get("points").getAsInt();
        }
        Map<String, String> profile = PROFILES.get(userId);
        if (profile != null) {
            score += 30 + Math.min(20, Integer.parseInt(profile.get("monthlyIncome")) / 1000);
        }
        return Math.min(900, score);
    }

    /** The user's accounts of a kind: report accounts (of the report site and the older screens), imported bills, else the partner's source. */
    static int lordCount(String userId, String type) {
        int held = "CREDIT".equals(type) ? accounts(userId).size() + PbocApi.reportIndexRows(userId).size()
                : "BILL".equals(type) ? BillsApi.billCount(userId) : 0;
        return held + (sources(userId).contains(type) ? 1 : 0);
    }

    /** Is the user's module linked: a report read (CREDIT), else an account of its kind held. */
    static boolean related(String userId, String type) {
        if (!"CREDIT".equals(type)) {
            return lordCount(userId, type) > 0;
        }
        for (Object row : PbocApi.reportIndexRows(userId)) {
            if (!"".equals(((Map<?, ?>) row).get("reportNo"))) {
                return true;
            }
        }
        return verified(userId) != null;
    }

    /** The grade of a valuation score. */
    static String grade(int score) {
        return score >= 750 ? "优秀" : score >= 650 ? "良好" : score >= 550 ? "中等" : "较差";
    }

    /** The quota the valuation allows: 200 yuan for each point above 500. */
    private static int quota(String userId) {
        return Math.max(0, (valuation(userId) - 500) * 200);
    }

    static Map<String, Object> valuationInfo(String userId) {
        int score = valuation(userId);
        String grade = grade(score);
        ReportAccount account = verified(userId);
        boolean overdue = account != null && (Integer) factors(report(account)).get(0).get("grade") < 100;
        boolean control;
        synchronized (CreditApi.class) {
            control = overdue && !LIFTED.contains(userId);
        }
        List<Object> modules = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("sources")) {
            String type = e.getAsJsonObject().get("type").getAsString();
            if ("BLACK_QUERY".equals(type)) {
                continue;
            }
            int count = lordCount(userId, type);
            modules.add(Json.obj("userRateRenderBO", Json.obj("type", type, "title", e.getAsJsonObject().get("title").getAsString(),
                    "viceTitle", count > 0 ? "已认证" : "去认证", "icon", e.getAsJsonObject().get("icon").getAsString(), "relation", false),
                    "rateData", Json.obj("lordCount", count, "suggestedUpdate", false, "gmtScoreStr", "")));
        }
        int quota = quota(userId);
        return Json.obj("creditValuationBO", Json.obj("totalScore", score, "grade", grade,
                "evaluateTitle", "信用评价", "evaluate", "信用分" + score + "，" + grade + "；已认证" + (sources(userId).size()
                        + (account == null ? 0 : 1)) + "项数据",
                "control", control, "controlText", control ? "您的征信报告有逾期记录，部分贷款产品暂不可申请" : "",
                "tipsText", control ? "按时还清逾期欠款后，可申请解除限制" : "",
                "quota", quota > 0 ? String.valueOf(quota) : "", "moreText", "认证更多数据，提升信用分",
                "basicStatus", PROFILES.containsKey(userId), "lordCount", accounts(userId).size()),
                "userRateDataBOList", modules);
    }

    private Object preLoanAnalysis(Req req) {
        String userId = who(req);
        if (userId == null) {
            return Json.tokenInvalid();
        }
        ReportAccount account = verified(userId);
        if (account == null || score(account) == 0) {
            return Json.ok(null);
        }
        List<Map<String, Object>> factors = factors(report(account));
        return Json.ok(Json.obj("mainTitle", "贷前分析", "subheading", "基于" + account.trueName + "的征信报告",
                "description", factors.get(3).get("msg") + "，" + factors.get(4).get("msg"), "toCheck", "去查看",
                "icon", "", "url", "https://rs.creditservice.example/project/credit/preloan.html?reportNo=" + account.reportNo));
    }

    /** getCash: the product whose amounts cover the user's quota, or none. */
    private Object cash(Req req) {
        String userId = who(req);
        if (userId == null) {
            return Json.tokenInvalid();
        }
        int quota = quota(userId);
        for (JsonElement e : data().getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (quota >= product.get("minQuota").getAsInt() && quota <= product.get("maxQuota").getAsInt()) {
                return Json.ok(Json.obj("product", product));
            }
        }
        return Json.ok(Json.obj());
    }

    private static Map<String, Object> largeLoans() {
        List<Object> large = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("minQuota").getAsInt() >= 50000) {
                large.add(e);
            }
        }
        return Json.obj("title", "大额贷款", "icon", "", "url", "",
                "rollingDataBOList", java.util.Collections.singletonList(Json.obj("title", "有房即可申请大额贷款", "url", "")),
                "largeLoanProductBOList", java.util.Collections.singletonList(Json.obj("type", "PRODUCT", "title", "大额贷款",
                        "presentation", "VE", "dataList", large)));
    }

    private static Map<String, Object> promote(String userId) {
        List<Object> items = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("sources")) {
            JsonObject s = e.getAsJsonObject();
            String type = s.get("type").getAsString();
            int count = "BLACK_QUERY".equals(type) ? 0 : lordCount(userId, type);
            items.add(Json.obj("type", type, "title", s.get("title").getAsString(), "icon", s.get("icon").getAsString(),
                    "subtitle", "认证可提升" + s.get("points").getAsInt() + "分", "button", count > 0 ? "已认证" : "去认证",
                    "lordCount", count, "relation", String.valueOf(count > 0),
                    "openParameter", s.has("openParameter") ? s.get("openParameter").getAsString() : ""));
        }
        int quota = quota(userId);
        return Json.obj("amount", String.valueOf(quota), "amountText", "预估可借额度(元)",
                "desc", "信用分" + valuation(userId), "suggest", quota == 0 ? "认证更多数据即可获得额度" : "认证更多数据可提升额度",
                "userRateList", items);
    }

    // ---- the basic profile ----

    private Object profile(Req req) {
        Users.User user = req.user();
        if (user == null) {
            return Json.tokenInvalid();
        }
        Map<String, String> saved;
        synchronized (CreditApi.class) {
            saved = PROFILES.get(user.userId);
        }
        boolean confirmed = !user.realName.isEmpty();
        String name = confirmed ? user.realName : saved == null ? "" : saved.get("userName");
        Map<String, Object> info = Json.obj("id", saved == null ? "" : "P" + user.userId, "confirmFlag", confirmed ? "Y" : "N",
                "userName", name, "cardId", confirmed ? user.idCard.substring(0, 4) + "**********" + user.idCard.substring(user.idCard.length() - 4) : "",
                "monthlyIncome", saved == null ? 0 : Integer.parseInt(saved.get("monthlyIncome")));
        for (String field : new String[]{"workNature", "education", "workingLife", "vehicleCondition", "housingSituation"}) {
            info.put(field, saved == null ? "" : saved.get(field));
        }
        return Json.ok(info);
    }

    /** user_basic/save: every field must hold one of the dictionaries' codes, the income a number, the name be given unless confirmed. */
    private Object saveProfile(Req req) {
        Users.User user = req.backend.users.byId(req.param("userId"));
        if (user == null) {
            return Json.fail("400", "用户不存在");
        }
        String[][] fields = {{"workNature", "工作性质"}, {"education", "最高学历"}, {"workingLife", "工作年限"},
                {"vehicleCondition", "车辆情况"}, {"housingSituation", "住房情况"}};
        Map<String, String> profile = new LinkedHashMap<>();
        for (String[] field : fields) {
            if (!isOption(field[1], req.param(field[0]))) {
                return Json.fail("400", field[1] + "不正确");
            }
            profile.put(field[0], req.param(field[0]));
        }
        if (!req.param("monthlyIncome").matches("\\d{1,6}")) {
            return Json.fail("400", "月收入不正确");
        }
        profile.put("monthlyIncome", req.param("monthlyIncome"));
        if (user.realName.isEmpty() && req.param("userName").isEmpty()) {
            return Json.fail("400", "真实姓名不能为空");
        }
        profile.put("userName", user.realName.isEmpty() ? req.param("userName") : user.realName);
        synchronized (CreditApi.class) {
            PROFILES.put(user.userId, profile);
        }
        return Json.ok(null);
    }

    private static boolean isOption(String dictionary, String code) {
        for (JsonElement type : data().getAsJsonArray("dictionaries")) {
            if (type.getAsJsonObject().get("name").getAsString().equals(dictionary)) {
                for (JsonElement option : type.getAsJsonObject().getAsJsonArray("dictEntityBOList")) {
                    if (option.getAsJsonObject().get("content").getAsString().equals(code)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
