package server;
// Backend stand-in (for the app's servers): the card bills and card mall area.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Backend stand-in, card bills and card mall area. Bill imports run as tasks against the
 * online-banking accounts of data file bills.json: the login is checked, an SMS code is "sent" (kept on
 * the task, see {@link #smsCode}) and checked, then each progress query moves the task one step on until
 * the account's cards are imported as bills; a mailbox login the app saves after the bill-import SDK's
 * task imports the cards of that mailbox (import type 3, a saved login without bank). Per account it then
 * holds the bills and answers the list, spending statistics, detail with periods and consumption records,
 * amount edits, repayments, delete and restore, overdue notes, notices, the push and calendar-reminder
 * switches, the repay methods and the card discount banners of the user's banks. It also gives the card mall's page address and the old card
 * channels (the web area's adverts.json).
 */
public final class BillsApi implements Backend.Area {

    /** An import task: the online-banking login it runs with, its phase and progress, the code sent. */
    static final class Task {
        final String taskId;
        final String userId;
        final JsonObject bank;
        final String loginType;
        final String account;
        final String password;
        String phase = "LOGIN";
        String phaseStatus = "DOING";
        String description = "正在登录网银";
        int progress = 5;
        String smsCode = "";

        Task(String taskId, String userId, JsonObject bank, String loginType, String account, String password) {
            this.taskId = taskId;
            this.userId = userId;
            this.bank = bank;
            this.loginType = loginType;
            this.account = account;
            this.password = password;
        }
    }

    /** One statement period of a card: its month back from the latest, amount (sum of records or edited). */
    static final class Period {
        final String id;
        final int month;
        final JsonArray records;
        double amount;

        Period(String id, int month, JsonArray records) {
            this.id = id;
            this.month = month;
            this.records = records;
            for (JsonElement r : records) {
                amount += r.getAsJsonArray().get(1).getAsDouble();
            }
        }
    }

    /** A card bill of an account, with the online-banking login it was imported with. */
    static final class Bill {
        final String id;
        final JsonObject bank;
        final JsonObject card;
        final String owner;
        final String importType;
        final List<Period> periods = new ArrayList<>();
        String loginType = "";
        String account = "";
        String password = "";
        double repaid;
        boolean deleted;
        boolean mailTipClosed;
        boolean detailTipClosed;

        Bill(String id, JsonObject bank, JsonObject card, String owner, String importType) {
            this.id = id;
            this.bank = bank;
            this.card = card;
            this.owner = owner;
            this.importType = importType;
        }

        String name() {
            return bank.get("name").getAsString() + "(" + card.get("tail").getAsString() + ")";
        }

        double due() {
            return periods.get(0).amount;
        }

        double left() {
            return Math.max(0, due() - repaid);
        }

        double min() {
            return Math.round(due() * card.get("minRate").getAsDouble() * 100) / 100.0;
        }

        int dueInDays() {
            return card.get("dueInDays").getAsInt();
        }

        boolean overdue() {
            return dueInDays() < 0 && left() > 0;
        }
    }

    /** The switches and closed notices of one account. */
    static final class Settings {
        boolean push;
        String calendar = "OFF";
        final Set<String> closedNotices = new HashSet<>();
    }

    private static final Map<String, Task> TASKS = new HashMap<>();
    private static final Map<String, List<Bill>> BILLS = new HashMap<>();
    private static final Map<String, Settings> SETTINGS = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static int nextId = 100;

    @Override
    public void register(Backend b) {
        b.route("/mdurian/bill/bank/queryList.json", req -> Json.ok(data().get("banks")));
        b.route("/mdurian/bill/login/queryLoginModes.json", req -> {
            JsonArray modes = new JsonArray();
            for (JsonElement m : data().getAsJsonArray("loginModes")) {
                if (m.getAsJsonObject().get("abbr").getAsString().equals(req.param("abbr"))) {
                    modes.add(m);
                }
            }
            return modes.size() == 0 ? Json.fail("404", "暂不支持该银行") : Json.ok(modes);
        });
        b.route("/mdurian/bill/task/create.json", BillsApi::createTask);
        b.route("/mdurian/bill/task/getProgressByTaskId.json", req -> withTask(req, task -> Json.ok(progress(step(task)))));
        b.route("/mdurian/bill/task/inputCode.json", req -> withTask(req, task -> {
            if (!"WAIT_CODE".equals(task.phaseStatus)) {
                return Json.fail("400", "当前无需输入验证码");
            }
            if (!task.smsCode.equals(req.param("input"))) {
                return Json.fail("400", "验证码错误，请重新输入");
            }
            set(task, "LOGIN", "DONE_SUCC", 20, "登录成功");
            return Json.ok(null);
        }));
        b.route("/mdurian/bill/task/refreshCode.json", req -> withTask(req, task -> {
            if (!"WAIT_CODE".equals(task.phaseStatus)) {
                return Json.fail("400", "当前无需输入验证码");
            }
            task.smsCode = code();
            return Json.ok(null);
        }));
        b.route("/mdurian/bill/task/cancel.json", req -> withTask(req, task -> {
            set(task, "DONE", "DONE_FAIL", task.progress, "已取消");
            return Json.ok(null);
        }));
        b.route("/mdurian/bill/task/queryProgressByUserId.json", req -> withUser(req, user -> {
            List<Object> running = new ArrayList<>();
            for (Task task : tasks(user.userId)) {
                Map<String, Object> p = progress(step(task));
                p.put("moxieProgress", task.progress);
                p.put("billId", "");
                running.add(p);
            }
            return Json.ok(running);
        }));
        b.route("/mapi/cspuser/billUser/getTaskStatus.json", req -> withUser(req, user -> Json.ok(Json.obj("taskIsDone", tasks(user.userId).isEmpty()))));
        b.route("/mdurian/bill/task/silent.json", req -> withUser(req, user -> Json.ok(null)));
        b.route("/mdurian/bill/task/insertProgress.json", req -> withUser(req, user -> Json.ok(null)));
        b.route("/mapi/cspuser/billUser/saveBillUser.json", req -> withUser(req, user -> saveBillUser(user.userId, req)));
        b.route("/mapi/cspuser/billUser/getAutoUpdateUserList.json", req -> withUser(req, user -> {
            List<Object> logins = new ArrayList<>();
            for (Bill bill : bills(user.userId)) {
                if (!bill.deleted && !bill.account.isEmpty()) {
                    logins.add(login(bill));
                }
            }
            return Json.ok(Json.obj("billUserMsgVOList", logins));
        }));
        b.route("/mapi/cspuser/billUser/getUpdateUser.json", req -> withBill(req, "billId", bill -> Json.ok(Json.obj(
                "creditLinkType", "NATIVE", "isUpdate", "1", "canUpdate", "1", "addCreditUrl", url("addCredit"),
                "billUserMsgVO", bill.account.isEmpty() ? null : login(bill)))));
        b.route("/mdurian/bill/task/apiUpdate.json", req -> withBill(req, "billId", bill -> Json.ok(Json.obj(
                "creditLinkType", "NATIVE", "isUpdate", 1, "createTask", 1, "bankId", bill.bank.get("id").getAsString(),
                "bankName", bill.bank.get("name").getAsString(), "billUserMsgVO", bill.account.isEmpty() ? null : login(bill)))));

        b.route("/mapi/cspuser/bill/list.json", BillsApi::list);
        b.route("/mapi/cspuser/bill/getAbbrMsg.json", req -> withUser(req, user -> {
            List<Bill> bills = live(user.userId);
            double left = 0;
            for (Bill bill : bills) {
                left += bill.left();
            }
            return Json.ok(Arrays.asList("您共有" + bills.size() + "张信用卡账单", "本期共需还款" + money(left) + "元"));
        }));
        b.route("/mapi/cspuser/billStatistic/queryRecentlyList.json", BillsApi::statistic);
        b.route("/mdurian/cardDiscount/activity/queryBannerList.json", req -> withUser(req, user -> {
            List<JsonElement> banners = new ArrayList<>();
            for (JsonElement banner : data().getAsJsonArray("banners")) {
                for (Bill bill : live(user.userId)) {
                    if (bill.bank.get("name").equals(banner.getAsJsonObject().get("bankName")) && !banners.contains(banner)) {
                        banners.add(banner);
                    }
                }
            }
            return Json.ok(Json.obj("bannerList", banners));
        }));
        b.route("/mapi/cspuser/bill/getByParam.json", req -> withBill(req, "id", bill -> Json.ok(detail(bill))));
        b.route("/mapi/cspuser/bill/consumRecord.json", req -> withBill(req, "billId", bill -> {
            Period period = period(bill, req.param("detailId"));
            if (period == null) {
                return Json.fail("404", "账单期不存在");
            }
            List<Object> records = new ArrayList<>();
            int i = 0;
            for (JsonElement r : period.records) {
                JsonArray record = r.getAsJsonArray();
                records.add(Json.obj("name", record.get(0).getAsString(), "amount", money(record.get(1).getAsDouble()),
                        "gmtDate", date(statementEnd(bill, period.month), -3 * ++i, "MM-dd")));
            }
            return Json.ok(Json.obj("consumRecordList", records));
        }));
        b.route("/mapi/cspuser/bill/updateAmount.json", req -> withBill(req, "billBasicId", bill -> {
            Period period = period(bill, req.param("id"));
            double amount = number(req.param("amount"));
            if (period == null || amount < 0) {
                return Json.fail("400", period == null ? "账单期不存在" : "请输入正确的金额");
            }
            period.amount = amount;
            return Json.ok(null);
        }));
        b.route("/mapi/cspuser/bill/deleteById.json", req -> withBill(req, "billId", bill -> {
            bill.deleted = true;
            return Json.ok(null);
        }));
        b.route("/mapi/cspuser/bill/queryDeletedList.json", BillsApi::deletedList);
        b.route("/mapi/cspuser/bill/rollBack.json", req -> withUser(req, user -> {
            int restored = 0;
            for (String id : req.param("billIds").split(",")) {
                Bill bill = bill(user.userId, id);
                if (bill != null && bill.deleted) {
                    bill.deleted = false;
                    restored++;
                }
            }
            return restored == 0 ? Json.fail("404", "账单不存在") : Json.ok(Json.obj("success", true, "count", restored));
        }));
        b.route("/mapi/cspuser/bill/queryOverdue.json", req -> withBill(req, "id", bill -> Json.ok(Json.obj(
                "textTop", bill.overdue() ? "该账单已逾期" + -bill.dueInDays() + "天，逾期将影响个人征信" : "该账单暂无逾期",
                "billList", bill.overdue() ? Arrays.asList(periodNum(bill, 0) + "账单待还" + money(bill.left()) + "元") : new ArrayList<>(),
                "textButton", "好的"))));
        b.route("/mapi/cspuser/bill/closeDetailTip.json", req -> withBill(req, "id", bill -> {
            bill.detailTipClosed = true;
            return Json.ok(null);
        }));
        b.route("/mapi/cspuser/bill/closeMailTip.json", req -> withBill(req, "id", bill -> {
            bill.mailTipClosed = true;
            return Json.ok(null);
        }));
        b.route("/mapi/cspuser/bill/noticeClose.json", req -> withUser(req, user -> {
            if (!md5(data().get("notice").getAsString()).equals(req.param("noticeMd5"))) {
                return Json.fail("404", "公告不存在");
            }
            settings(user.userId).closedNotices.add(req.param("noticeMd5"));
            return Json.ok(null);
        }));
        b.route("/mapi/cspuser/bill/pushSwitch.json", req -> withUser(req, user -> {
            settings(user.userId).push = Boolean.parseBoolean(req.param("status"));
            return Json.ok(null);
        }));
        b.route("/mapi/cspuser/bill/getCalendarPush.json", req -> withUser(req, user -> Json.ok(Json.obj("pushSwitch", settings(user.userId).calendar))));
        b.route("/mapi/cspuser/bill/updateCalendarPush.json", req -> withUser(req, user -> {
            if (!"ON".equals(req.param("pushSwitch")) && !"OFF".equals(req.param("pushSwitch"))) {
                return Json.fail("400", "参数错误");
            }
            settings(user.userId).calendar = req.param("pushSwitch");
            return Json.ok(Json.obj("pushSwitch", settings(user.userId).calendar));
        }));
        b.route("/mapi/cspuser/bill/paymentDateList.json", req -> withUser(req, user -> {
            List<Object> dates = new ArrayList<>();
            for (Bill bill : live(user.userId)) {
                if (bill.left() > 0) {
                    dates.add(Json.obj("name", bill.name() + "还款日", "date", date(today(), bill.dueInDays(), "yyyy-MM-dd"), "type", "1"));
                }
            }
            return Json.ok(Json.obj("url", url("calendar"), "list", dates));
        }));
        b.route("/mapi/cspuser/repay/queryList.json", req -> withBill(req, "id", bill -> Json.ok(Json.obj(
                "status", bill.left() == 0, "repayList", data().get("repayMethods")))));
        b.route("/mdurian/bill/v2/immediateRepayment/getLinkUrl.json", req -> withBill(req, "billId",
                bill -> Json.ok(Json.obj("linkType", "NATIVE", "linkContent", ""))));
        b.route("/mapi/cspuser/repay/repayBill.json", req -> withBill(req, "billBasicId", bill -> repay(bill, req)));
        b.route("/mfabric/cspadve/v2/product/getFirstProduct.json", req -> withUser(req, user -> Json.ok(Json.obj(
                "productMsgDetailBO", firstProduct(user.userId)))));
        b.route("/mapi/rhinoceros/message/getMessage.json", req -> Json.ok(Json.obj("url", url("cardMall"))));
        b.route("/mobile/bbs/getCreditByType", req -> {
            List<JsonElement> channels = new ArrayList<>();
            for (JsonElement c : Json.data("adverts.json").getAsJsonObject().getAsJsonArray("channels")) {
                if (c.getAsJsonObject().get("adType").getAsInt() == 43) {
                    channels.add(c);
                }
            }
            return Json.obj("flag", true, "code", 0, "content", channels);
        });
    }

    /** The SMS code the stand-in "sent" for a task waiting for one ("" otherwise). */
    public static synchronized String smsCode(String taskId) {
        Task task = TASKS.get(taskId);
        return task == null ? "" : task.smsCode;
    }

    /** The loan offered beside the bills: the first of the loan catalogue whose amounts cover what the account's bills still owe, else the first. */
    private static JsonObject firstProduct(String userId) {
        double owed = 0;
        for (Bill bill : live(userId)) {
            owed += bill.left();
        }
        JsonArray products = Json.data("loans.json").getAsJsonObject().getAsJsonArray("products");
        for (JsonElement p : products) {
            JsonObject product = p.getAsJsonObject();
            if (product.get("loanLimitMin").getAsDouble() <= owed && owed <= product.get("loanLimitMax").getAsDouble()) {
                return product;
            }
        }
        return products.get(0).getAsJsonObject();
    }

    /** How many bills the account holds (not deleted). */
    static synchronized int billCount(String userId) {
        return live(userId).size();
    }

    /** Imports the cards of an online-banking account of bills.json for an account, as a finished task does. */
    public static synchronized void importAccount(String userId, String account, String importType) {
        for (JsonElement a : data().getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("account").getAsString().equals(account)) {
                importCards(userId, a.getAsJsonObject(), importType, "", "", "");
            }
        }
    }

    private interface UserAction {
        Object run(Users.User user) throws Exception;
    }

    private interface TaskAction {
        Object run(Task task) throws Exception;
    }

    private interface BillAction {
        Object run(Bill bill) throws Exception;
    }

    private static Object withUser(Req req, UserAction action) throws Exception {
        Users.User user = req.user();
        if (user == null) {
            return Json.tokenInvalid();
        }
        synchronized (BillsApi.class) {
            return action.run(user);
        }
    }

    private static Object withTask(Req req, TaskAction action) throws Exception {
        return withUser(req, user -> {
            Task task = TASKS.get(req.param("taskId"));
            return task == null || !task.userId.equals(user.userId) ? Json.fail("404", "任务不存在") : action.run(task);
        });
    }

    private static Object withBill(Req req, String idParam, BillAction action) throws Exception {
        return withUser(req, user -> {
            Bill bill = bill(user.userId, req.param(idParam));
            return bill == null ? Json.fail("404", "账单不存在") : action.run(bill);
        });
    }

    private static JsonObject data() {
        return Json.data("bills.json").getAsJsonObject();
    }

    private static String url(String name) {
        return data().getAsJsonObject("urls").get(name).getAsString();
    }

    private static JsonObject byField(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account and password arrive as the app's triple DES (DESedeUtil) with the key it uses for them, "". */
    private static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[24], "DESede"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), "UTF-8");
    }

    private static Object createTask(Req req) throws Exception {
        return withUser(req, user -> {
            JsonObject bank = byField(data().getAsJsonArray("banks"), "id", req.param("bankId"));
            if (bank == null) {
                return Json.fail("404", "暂不支持该银行");
            }
            JsonObject mode = null;
            for (JsonElement m : data().getAsJsonArray("loginModes")) {
                JsonObject o = m.getAsJsonObject();
                if (o.get("abbr").equals(bank.get("abbr")) && o.get("loginType").getAsString().equals(req.param("loginType"))) {
                    mode = o;
                }
            }
            if (mode == null || !"1".equals(mode.get("status").getAsString())) {
                return Json.fail("400", "暂不支持该登录方式");
            }
            String account;
            String password;
            try {
                account = decrypt(req.param("account"));
                password = decrypt(req.param("password"));
            } catch (Exception e) {
                return Json.fail("400", "账号信息有误");
            }
            Task task = new Task("T" + nextId++, user.userId, bank, req.param("loginType"), account, password);
            TASKS.put(task.taskId, task);
            return Json.ok(Json.obj("taskId", task.taskId));
        });
    }

    /**
     * A login the bill-import SDK reported (importType 2, a mailbox): the cards of that mailbox in bills.json are
     * imported as bills of import type 3, kept with the login (encrypted as it came) so that they can be updated.
     */
    private static Object saveBillUser(String userId, Req req) {
        String account;
        String password;
        try {
            account = decrypt(req.param("account"));
            password = decrypt(req.param("password"));
        } catch (Exception e) {
            return Json.fail("400", "账号信息有误");
        }
        for (JsonElement a : data().getAsJsonArray("accounts")) {
            JsonObject o = a.getAsJsonObject();
            if ("2".equals(req.param("importType")) && "EMAIL".equals(o.get("loginType").getAsString())
                    && o.get("account").getAsString().equalsIgnoreCase(account) && o.get("password").getAsString().equals(password)) {
                importCards(userId, o, "3", "", req.param("account"), req.param("password"));
                return Json.ok(null);
            }
        }
        return Json.fail("400", "账号或密码错误");
    }

    private static void set(Task task, String phase, String status, int progress, String description) {
        task.phase = phase;
        task.phaseStatus = status;
        task.progress = progress;
        task.description = description;
    }

    private static String code() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    /** One step per query: login checked (a code sent), after the code the bills fetched, parsed, imported. */
    private static Task step(Task task) {
        if ("LOGIN".equals(task.phase) && "DOING".equals(task.phaseStatus)) {
            if (knownAccount(task) == null) {
                set(task, "LOGIN", "DONE_FAIL", 10, "账号或密码错误，");
            } else {
                task.smsCode = code();
                set(task, "LOGIN", "WAIT_CODE", 10, "请输入短信验证码");
            }
        } else if ("LOGIN".equals(task.phase) && "DONE_SUCC".equals(task.phaseStatus)) {
            set(task, "CRAWL", "DOING", 40, "正在获取账单");
        } else if ("CRAWL".equals(task.phase)) {
            set(task, "PARSE", "DOING", 70, "正在解析账单");
        } else if ("PARSE".equals(task.phase)) {
            set(task, "DONE", "DONE_SUCC", 100, "账单导入成功");
            importCards(task.userId, knownAccount(task), "2", task.loginType, encrypt(task.account), encrypt(task.password));
        }
        return task;
    }

    private static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[24], "DESede"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject knownAccount(Task task) {
        for (JsonElement a : data().getAsJsonArray("accounts")) {
            JsonObject o = a.getAsJsonObject();
            if (o.get("bankId").equals(task.bank.get("id")) && o.get("loginType").getAsString().equals(task.loginType)
                    && o.get("account").getAsString().equals(task.account) && o.get("password").getAsString().equals(task.password)) {
                return o;
            }
        }
        return null;
    }

    /** Adds the account's cards as bills, or refreshes the bill of a card already imported. */
    private static void importCards(String userId, JsonObject account, String importType, String loginType, String login, String password) {
        JsonObject bank = byField(data().getAsJsonArray("banks"), "id", account.get("bankId").getAsString());
        for (JsonElement c : account.getAsJsonArray("cards")) {
            JsonObject card = c.getAsJsonObject();
            Bill old = null;
            for (Bill bill : bills(userId)) {
                if (bill.bank.equals(bank) && bill.card.equals(card)) {
                    old = bill;
                }
            }
            Bill bill = new Bill(old == null ? String.valueOf(nextId++) : old.id, bank, card, account.get("owner").getAsString(), importType);
            for (JsonElement p : card.getAsJsonArray("periods")) {
                bill.periods.add(new Period(bill.id + "-" + bill.periods.size(), p.getAsJsonObject().get("month").getAsInt(),
                        p.getAsJsonObject().getAsJsonArray("records")));
            }
            bill.loginType = loginType;
            bill.account = login;
            bill.password = password;
            if (old != null) {
                bill.repaid = old.repaid;
                bills(userId).remove(old);
            }
            bills(userId).add(0, bill);
        }
    }

    private static List<Task> tasks(String userId) {
        List<Task> running = new ArrayList<>();
        for (Task task : TASKS.values()) {
            if (task.userId.equals(userId) && !"DONE".equals(task.phase) && !"DONE_FAIL".equals(task.phaseStatus)) {
                running.add(task);
            }
        }
        return running;
    }

    private static Map<String, Object> progress(Task task) {
        return Json.obj("taskId", task.taskId, "bankName", task.bank.get("name").getAsString(), "phase", task.phase,
                "phaseStatus", task.phaseStatus, "currentProgress", task.progress, "description", task.description,
                "inputType", "WAIT_CODE".equals(task.phaseStatus) ? "sms" : "", "inputValue", "",
                "inputWaitSeconds", "WAIT_CODE".equals(task.phaseStatus) ? 60 : 0);
    }

    private static List<Bill> bills(String userId) {
        List<Bill> bills = BILLS.get(userId);
        if (bills == null) {
            bills = new ArrayList<>();
            BILLS.put(userId, bills);
        }
        return bills;
    }

    private static List<Bill> live(String userId) {
        List<Bill> live = new ArrayList<>();
        for (Bill bill : bills(userId)) {
            if (!bill.deleted) {
                live.add(bill);
            }
        }
        return live;
    }

    private static Bill bill(String userId, String id) {
        for (Bill bill : bills(userId)) {
            if (bill.id.equals(id)) {
                return bill;
            }
        }
        return null;
    }

    private static Period period(Bill bill, String id) {
        for (Period period : bill.periods) {
            if (period.id.equals(id)) {
                return period;
            }
        }
        return null;
    }

    private static Settings settings(String userId) {
        Settings settings = SETTINGS.get(userId);
        if (settings == null) {
            settings = new Settings();
            SETTINGS.put(userId, settings);
        }
        return settings;
    }

    private static Map<String, Object> login(Bill bill) {
        return Json.obj("account", bill.account, "password", bill.password,
                "bank", "3".equals(bill.importType) ? "" : bill.bank.get("abbr").getAsString(), "loginType", bill.loginType);
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%,.2f", amount);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.replace(",", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Calendar today() {
        return Calendar.getInstance();
    }

    private static String date(Calendar from, int days, String pattern) {
        Calendar day = (Calendar) from.clone();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(day.getTime());
    }

    /** A statement closes 20 days before its due date; the older ones a month apart each. */
    private static Calendar statementEnd(Bill bill, int month) {
        Calendar end = today();
        end.add(Calendar.DAY_OF_MONTH, bill.dueInDays() - 20);
        end.add(Calendar.MONTH, -month);
        return end;
    }

    private static String periodNum(Bill bill, int month) {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(statementEnd(bill, month).getTime());
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Map<String, Object> item(String status, String text, String value, String unit) {
        return Json.obj("itemStatus", status, "itemText", text, "itemValue", value, "itemUnit", unit, "itemColor", "");
    }

    /** The due-date item: days left ("4"), or days overdue ("3", red, with its tip). */
    private static Map<String, Object> dueItem(Bill bill) {
        if (bill.overdue()) {
            Map<String, Object> item = item("3", "已逾期", String.valueOf(-bill.dueInDays()), "天");
            item.put("itemColor", "FF4B4B");
            item.put("overdueTipBO", Json.obj("type", "ALERT", "content", "该账单已逾期" + -bill.dueInDays() + "天，请尽快还款"));
            return item;
        }
        return bill.dueInDays() == 0 ? item("4", "到期还款", "今天", "") : item("4", "到期还款", String.valueOf(bill.dueInDays()), "天");
    }

    private static Map<String, Object> row(Bill bill) {
        List<Object> items = new ArrayList<>();
        items.add(item("1", "本期应还", bill.left() == 0 ? "本期已还清" : money(bill.left()), "元"));
        items.add(dueItem(bill));
        items.add(item("6", "剩余额度", money(bill.card.get("limit").getAsDouble() - bill.left()), "元"));
        items.add(item("5", "免息期", bill.card.get("freeDays").getAsInt() + "天", ""));
        Map<String, Object> row = Json.obj("id", bill.id, "billId", bill.id, "billName", bill.name(), "billType", "1",
                "improtType", bill.importType, "icon", bill.bank.get("logoUrl").getAsString(), "bankName", bill.bank.get("name").getAsString(),
                "detailRepayDay", date(today(), bill.dueInDays(), "MM-dd") + "到期", "hasReplyment", bill.left() > 0,
                "adviseUpdate", false, "hasLetterCredit", bill.overdue(), "itemList", items, "taskId", "");
        if (bill.overdue()) {
            row.put("billBasicOverdueTipBO", Json.obj("type", "ALERT", "content", "该账单已逾期" + -bill.dueInDays() + "天，请尽快还款"));
            row.put("letterCreditIcon", bill.bank.get("logoUrl").getAsString());
            row.put("letterCreditTip", "逾期记录将上报征信");
        }
        return row;
    }

    private static Object list(Req req) throws Exception {
        return withUser(req, user -> {
            int size = req.param("pageSize").isEmpty() ? 15 : Integer.parseInt(req.param("pageSize"));
            int page = req.param("pageIndex").isEmpty() ? 0 : Integer.parseInt(req.param("pageIndex"));
            // The running imports first, as rows without a bill (the app draws them as a bank with the task's progress).
            List<Object> rows = new ArrayList<>();
            for (Task task : tasks(user.userId)) {
                rows.add(Json.obj("id", "", "billId", "", "taskId", task.taskId, "moxieProgress", task.progress,
                        "phase", task.phase, "phaseStatus", task.phaseStatus));
            }
            for (Bill bill : live(user.userId)) {
                rows.add(row(bill));
            }
            String notice = data().get("notice").getAsString();
            boolean noticeOpen = !settings(user.userId).closedNotices.contains(md5(notice));
            return Json.ok(Json.obj("pageIndex", page, "pageSize", size, "totalCount", rows.size(),
                    "totalPage", (rows.size() + size - 1) / size, "pushStatus", settings(user.userId).push,
                    "reportUrl", url("report"), "addCreditUrl", url("addCredit"), "addBillUrl", url("addBill"),
                    "applyCardUrl", url("applyCard"), "noticeContent", noticeOpen ? notice : "", "noticeMd5", md5(notice),
                    "noticeMark", "N1", "interactionMode", "popUp", "interactionContent", notice, "displayMode", true,
                    "defaultImgList", data().get("defaultImgList"),
                    "billList", rows.subList(Math.min(rows.size(), page * size), Math.min(rows.size(), (page + 1) * size))));
        });
    }

    /** The spending of the user's bills in the last statement months, oldest first. */
    private static Object statistic(Req req) throws Exception {
        return withUser(req, user -> {
            Map<String, Double> months = new TreeMap<>();
            for (Bill bill : live(user.userId)) {
                for (Period period : bill.periods) {
                    String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(statementEnd(bill, period.month).getTime());
                    months.put(month, (months.containsKey(month) ? months.get(month) : 0) + period.amount);
                }
            }
            List<Object> bars = new ArrayList<>();
            double max = 0;
            double total = 0;
            for (Map.Entry<String, Double> month : months.entrySet()) {
                bars.add(Json.obj("date", month.getKey(), "amount", month.getValue(), "amountStr", money(month.getValue()),
                        "head", money(month.getValue()), "bottom", month.getKey().substring(5) + "月", "color", "#FFFFFF", "contiguous", true));
                max = Math.max(max, month.getValue());
                total += month.getValue();
            }
            return Json.ok(Json.obj("barGraphList", bars, "maxAmount", (int) Math.round(max),
                    "tips", Json.obj("icon", "", "message", bars.isEmpty() ? "" : "近" + bars.size() + "个月共消费" + money(total) + "元")));
        });
    }

    private static Map<String, Object> detail(Bill bill) {
        List<Object> items = new ArrayList<>();
        if (bill.left() == 0) {
            items.add(item("9", "", "本期账单已还清", ""));
        }
        items.add(item("1", "本期应还", money(bill.left()), "元"));
        items.add(dueItem(bill));
        items.add(item("7", "最低还款", money(Math.min(bill.min(), bill.left())), ""));
        items.add(item("6", "剩余额度", money(bill.card.get("limit").getAsDouble() - bill.left()), ""));
        items.add(item("5", "免息期", bill.card.get("freeDays").getAsInt() + "天", ""));
        List<Object> periods = new ArrayList<>();
        for (Period period : bill.periods) {
            Calendar end = statementEnd(bill, period.month);
            Calendar start = (Calendar) end.clone();
            start.add(Calendar.MONTH, -1);
            periods.add(Json.obj("id", period.id, "periodNum", periodNum(bill, period.month), "gmtStart", date(start, 1, "MM.dd"),
                    "gmtEnd", date(end, 0, "MM.dd"), "amount", money(period.amount), "status", period.month == 0 ? "1" : "5",
                    "overdue", period.month == 0 && bill.overdue() ? String.valueOf(-bill.dueInDays()) + "天" : ""));
        }
        return Json.obj("id", bill.id, "billName", bill.name(), "billType", "1", "improtType", bill.importType,
                "cardOwner", bill.owner, "status", bill.deleted ? "DE" : "NM", "adviseMsg", "", "itemList", items,
                "creditBillDetailMsgList", periods);
    }

    private static Object deletedList(Req req) throws Exception {
        return withUser(req, user -> {
            List<Object> deleted = new ArrayList<>();
            for (Bill bill : bills(user.userId)) {
                if (bill.deleted) {
                    deleted.add(Json.obj("id", bill.id, "billName", bill.name(), "logo", bill.bank.get("logoUrl").getAsString()));
                }
            }
            int size = req.param("pageSize").isEmpty() ? 10 : Integer.parseInt(req.param("pageSize"));
            int page = req.param("pageIndex").isEmpty() ? 0 : Integer.parseInt(req.param("pageIndex"));
            return Json.ok(Json.obj("totalPage", (deleted.size() + size - 1) / size,
                    "resultObj", deleted.subList(Math.min(deleted.size(), page * size), Math.min(deleted.size(), (page + 1) * size))));
        });
    }

    /**
     * Repayment marks: 1 repaid in full, 2 not repaid, 3 part of the amount, 4 the minimum, 5 the foreign
     * currency part (no foreign part here: nothing changes).
     */
    private static Object repay(Bill bill, Req req) {
        switch (req.param("status")) {
            case "1":
                bill.repaid = bill.due();
                break;
            case "2":
                bill.repaid = 0;
                break;
            case "3":
            case "4":
                double amount = "4".equals(req.param("status")) ? Math.min(bill.min(), bill.left()) : number(req.param("amount"));
                if (amount <= 0 || amount > bill.left() + 0.001) {
                    return Json.fail("400", "请输入正确的还款金额");
                }
                bill.repaid += amount;
                break;
            case "5":
                break;
            default:
                return Json.fail("400", "参数错误");
        }
        return Json.ok(Json.obj("billBasicId", bill.id, "status", req.param("status"), "repaidAmount", money(bill.repaid),
                "leftAmount", money(bill.left())));
    }
}
