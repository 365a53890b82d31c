package server;
// Backend stand-in (for the SSD product module's server): the SSD area.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Backend stand-in, the SSD product module (com.sybetro.pubmodle): users bound by phone, products
 * (data file ssd.json) with their requirements, the forms and uploads that fulfil them, the phone-operator
 * authorisation steps (.ashx), the loan calculation, orders and borrowing records, the SSD home lists, the
 * loan-information steps and application, and the social-security accounts with their payment history.
 * Everything answers from this in-memory state; {@link #get()} gives tests what it received.
 */
public final class SsdApi implements Backend.Area {

    /** An SSD user (one per phone) and all that was filled in for it. */
    public static final class Account {
        public final String uid;
        public final String phone;
        /** Requirement numbers fulfilled (3 basic info, 9 contacts, 4 bank card, 5 phone operator, ...). */
        public final TreeSet<Integer> done = new TreeSet<>();
        public final Map<String, Map<String, String>> forms = new HashMap<>();
        public List<Map<String, String>> contacts = new ArrayList<>();
        public final Map<String, String> bank = new LinkedHashMap<>();
        public final Map<String, String> idPhoto = new LinkedHashMap<>();
        public final Map<String, String> ocr = new LinkedHashMap<>();
        public final Map<String, String> creditCard = new LinkedHashMap<>();
        public String operatorMobile = "", operatorPassword = "", operatorReportId = "";
        /** Loan-information steps 1 real name, 2 bank card, 3 basic information, 4 contacts, 5 phone operator. */
        public final TreeSet<Integer> loanSteps = new TreeSet<>();
        public final Map<Integer, Map<String, String>> loanRecords = new HashMap<>();
        public final List<Map<String, Object>> orders = new ArrayList<>();
        public final List<Map<String, Object>> shebao = new ArrayList<>();
        /** The social-security account in use: the one last added or shown. */
        public Map<String, Object> shebaoInUse;

        Account(String uid, String phone) {
            this.uid = uid;
            this.phone = phone;
        }
    }

    /** One phone-operator authorisation in progress (token of getPhoneToken3). */
    public static final class PhoneAuth {
        public final String token = UUID.randomUUID().toString().replace("-", "");
        public final String mobile;
        public int state = 1;
        public String smsCode;

        PhoneAuth(String mobile) {
            this.mobile = mobile;
        }
    }

    private static SsdApi current;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, PhoneAuth> phoneAuths = new HashMap<>();
    /** Image codes issued for social-security refreshes: session token to code. */
    public final Map<String, String> imageCodes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    /** The SSD area of the running stand-in. */
    public static synchronized SsdApi get() {
        Backend.start();
        return current;
    }

    @Override
    public void register(Backend b) {
        synchronized (SsdApi.class) {
            current = this;
        }
        String p = "/creditloan/";
        b.route(p + "product/binding", this::binding);
        b.route(p + "product/detail", this::productDetail);
        b.route(p + "product/required", this::required);
        b.route(p + "product/moneyCalculation", this::moneyCalculation);
        b.route(p + "product/orderSubmit", this::orderSubmit);
        b.route(p + "baseinfo/get", req -> form(req, "baseInfo"));
        b.route(p + "workinfo/get", req -> form(req, "workInfo"));
        b.route(p + "baseinfo/save", req -> saveForm(req, "baseInfo", "basicInfo", 3));
        b.route(p + "workinfo/save", req -> saveForm(req, "workInfo", "workInfo", 10));
        b.route(p + "contact/get", this::contacts);
        b.route(p + "contact/save", this::saveContacts);
        b.route(p + "bank/info", req -> withAccount(req, a -> ok("data", a.bank.isEmpty() ? null : a.bank)));
        b.route(p + "bank/list", req -> ok("datas", data().get("banks")));
        b.route(p + "bank/submit", this::bankSubmit);
        b.route(p + "bank/errorSubmit", req -> withAccount(req, a -> {
            a.bank.put("bindingReason", req.param("reason"));
            return ok();
        }));
        b.route(p + "phone/account", req -> withAccount(req, a -> ok("data",
                Json.obj("mobile", a.operatorMobile.isEmpty() ? a.phone : a.operatorMobile, "password", a.operatorPassword))));
        b.route(p + "idcard/info", req -> withAccount(req, a -> ok("data", a.idPhoto.isEmpty() ? null : a.idPhoto)));
        b.route(p + "idcard/upload", this::idPhotoUpload);
        b.route(p + "ocr/init", req -> withAccount(req, a -> Json.obj("flag", true, "msg", "成功", "data", a.ocr.isEmpty() ? null : a.ocr)));
        b.route(p + "ocr/save", this::ocrSave);
        b.route(p + "ocr/creditCardInfo", req -> withAccount(req, a -> Json.obj("flag", true, "msg", "成功", "data", a.creditCard)));
        b.route(p + "ocr/creditCardSave", this::creditCardSave);
        b.route(p + "shebao/list", req -> withAccount(req, a -> ok("datas", a.shebao, "loginUrl", "")));
        b.route(p + "loan/borrowingRecord", this::borrowingRecord);
        b.route(p + "lib/query", req -> {
            JsonObject product = product(req.param("productId"));
            return product == null ? Json.fail("404", "产品不存在") : Json.ok(Json.obj("agreement", product.get("agreements")));
        });
        b.route(p + "lib/verify", this::libVerify);
        b.route(p + "lib/apply", this::libApply);
        b.route(p + "lib/insertLog", req -> Json.ok(null));
        b.route("/resources/upload_liveness_data", req -> req.files.containsKey("file")
                ? Json.obj("liveness_data_id", UUID.randomUUID().toString(), "request_id", UUID.randomUUID().toString())
                : Json.obj("code", "400", "message", "缺少活体数据文件"));
        b.route("/getPhoneToken3.ashx", this::phoneToken);
        b.route("/submitAuthentication3.ashx", this::phoneSubmit);
        b.route("/checkSmsNoteCode3.ashx", this::phoneSms);
        b.route("/getPhoneNoteCode3.ashx", this::phoneResendSms);
        b.route("/getCaptchaCode3.ashx", req -> phoneStep(req, auth -> Json.obj("code", "0", "state", auth.state,
                "captchaImg", "https://phone.service.example/captcha.png?token=" + auth.token, "message", "")));
        b.route("/getBaseDataReport3.ashx", this::phoneReport);
        String s = "/xygj/";
        b.route(s + "user/bind", this::userBind);
        b.route(s + "home/products", this::homeProducts);
        b.route(s + "home/tags", req -> ok("data", data().get("homeTags")));
        b.route(s + "tag/url", req -> ok("url", "https://h5.lender.example/h5/credit.html?uid=" + req.param("uid")));
        b.route(s + "product/detail", this::homeProductDetail);
        b.route(s + "shebao/refresh", this::shebaoRefresh);
        b.route(s + "shebao/info", this::shebaoInfo);
        b.route(s + "shebao/all", req -> withAccount(req, a -> a.shebao.isEmpty() ? fail("请先添加社保账号") : ok("dataRows", a.shebao)));
        b.route(s + "shebao/city", req -> ok("dataRows", data().get("shebaoCities")));
        b.route(s + "shebao/validecode", this::shebaoImageCode);
        b.route(s + "shebao/delete", this::shebaoDelete);
        for (String kind : new String[]{"endowment", "unemployment", "accident", "maternity", "medicare"}) {
            b.route(s + "shebao/" + kind, req -> shebaoDetail(req, kind));
        }
        b.route(s + "loan/termAmounts", this::termAmounts);
        b.route(s + "loan/userInfo", this::loanUserInfo);
        b.route(s + "loan/basicInfo", req -> loanStep(req, 3, "phone", "address", "company"));
        b.route(s + "loan/contact", req -> loanStep(req, 4, "name1", "phone1", "name2", "phone2"));
        b.route(s + "loan/trueName", this::loanTrueName);
        b.route(s + "loan/apply", this::loanApply);
        b.route(s + "bank/names", req -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement bank : data().getAsJsonArray("banks")) {
                rows.add(Json.obj("name", str(bank, "bankname"), "icon", str(bank, "icon")));
            }
            return ok("dataRows", rows);
        });
        b.route(s + "bank/bin", this::bankBin);
        b.route(s + "bank/submit", this::loanBankSubmit);
        b.route(s + "bank/bindingReason", req -> withAccount(req, a -> ok()));
    }

    // ------------------------------------------------------------------ state and answers

    private static JsonObject data() {
        return Json.data("ssd.json").getAsJsonObject();
    }

    private static String str(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> answer = Json.obj("flag", true, "msg", "成功");
        answer.putAll(Json.obj(keysAndValues));
        return answer;
    }

    private static Map<String, String> strings(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> fail(String msg) {
        return Json.obj("flag", false, "msg", msg);
    }

    private synchronized Account accountByPhone(String phone) {
        for (Account account : accounts.values()) {
            if (account.phone.equals(phone)) {
                return account;
            }
        }
        Account account = new Account(String.valueOf(8000 + nextId++), phone);
        accounts.put(account.uid, account);
        return account;
    }

    /** The account a request names by uid (or appId / userId / rbiId, or else its phone), or null. */
    public synchronized Account account(Req req) {
        for (String key : new String[]{"uid", "appId", "userId", "rbiId"}) {
            Account account = accounts.get(req.param(key));
            if (account != null) {
                return account;
            }
        }
        for (Account account : accounts.values()) {
            for (String key : new String[]{"phone", "mobile"}) {
                if (!req.param(key).isEmpty() && account.phone.equals(req.param(key))) {
                    return account;
                }
            }
        }
        return null;
    }

    private interface AccountAnswer {
        Object answer(Account account) throws Exception;
    }

    private Object withAccount(Req req, AccountAnswer answer) throws Exception {
        Account account = account(req);
        if (account == null) {
            return fail("用户不存在，请重新进入");
        }
        synchronized (account) {
            return answer.answer(account);
        }
    }

    private static JsonObject product(String productId) {
        JsonElement product = data().getAsJsonObject("products").get(productId);
        return product == null ? null : product.getAsJsonObject();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static int intParam(Req req, String key) {
        try {
            return (int) Double.parseDouble(req.param(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ product model

    private Object binding(Req req) {
        JsonObject product = product(req.param("productID"));
        if (product == null) {
            return fail("产品不存在");
        }
        if (req.param("phone").isEmpty()) {
            return fail("手机号不能为空");
        }
        Account account = accountByPhone(req.param("phone"));
        synchronized (account) {
            Map<String, Object> order = openOrder(account, req.param("productID"));
            return ok("data", Json.obj("uid", account.uid, "hasOrder", order != null,
                    "loanDetailTitle", order == null ? "" : order.get("productName") + "借款详情",
                    "loanDetailURL", order == null ? "" : order.get("url")));
        }
    }

    private static Map<String, Object> openOrder(Account account, String productId) {
        for (Map<String, Object> order : account.orders) {
            if (productId.equals(order.get("productID"))) {
                return order;
            }
        }
        return null;
    }

    private Object productDetail(Req req) {
        JsonObject product = product(req.param("productID"));
        if (product == null) {
            return fail("产品不存在");
        }
        return ok("data", Json.obj("loanDetailTitle", str(product, "name"), "loanDetailURL", "",
                "agreement", Json.obj("visible", true, "agreements", product.get("agreements")),
                "issues", Json.obj("visible", true, "link", str(product, "issues"))));
    }

    private Object required(Req req) throws Exception {
        JsonObject product = product(req.param("productID"));
        if (product == null) {
            return fail("产品不存在");
        }
        return withAccount(req, a -> {
            for (Map.Entry<String, String> param : req.params.entrySet()) {
                if (param.getKey().startsWith("info_") && param.getValue().contains("true")) {
                    a.done.add(Integer.parseInt(param.getKey().substring(5)));
                }
            }
            List<Object> rows = new ArrayList<>();
            boolean all = true;
            for (JsonElement no : product.getAsJsonArray("required")) {
                boolean done = a.done.contains(no.getAsInt());
                all &= done;
                rows.add(Json.obj("infoNO", no.getAsInt(), "infoID", a.uid + "-" + no.getAsInt(),
                        "title", str(data().get("requirements"), no.getAsString()), "state", done ? "已完成" : "未完成",
                        "isNative", true, "link", "", "icon", ""));
            }
            return ok("data", Json.obj("uid", a.uid, "isShowPreCal", "true", "requiredInfo", rows,
                    "applyBtn", Json.obj("text", all ? "立即申请" : "请先完成认证", "click", all, "link", "", "linkTitle", "")));
        });
    }

    private Object moneyCalculation(Req req) {
        JsonObject product = product(req.param("productID"));
        if (product == null) {
            return fail("产品不存在");
        }
        int min = product.get("minAmount").getAsInt(), max = product.get("maxAmount").getAsInt();
        int amount = intParam(req, "amount");
        int term = intParam(req, "term");
        List<Object> terms = new ArrayList<>();
        boolean known = false;
        for (JsonElement t : product.getAsJsonArray("terms")) {
            terms.add(Json.obj("name", t.getAsInt() + "个月", "value", t.getAsInt()));
            known |= t.getAsInt() == term;
        }
        if (!known) {
            term = product.getAsJsonArray("terms").get(0).getAsInt();
        }
        boolean inRange = amount >= min && amount <= max;
        double rate = product.get("monthRate").getAsDouble();
        List<Object> items = new ArrayList<>();
        items.add(Json.obj("title", "贷款费率", "content", String.format("%.2f%%/月", rate * 100)));
        items.add(Json.obj("title", "每期应还", "content", inRange ? String.format("%.2f元", amount / (double) term + amount * rate) : "--"));
        items.add(Json.obj("title", "到账金额", "content", inRange
                ? String.format("%.2f元", amount * (1 - product.get("feeRate").getAsDouble())) : "--"));
        return ok("data", Json.obj("amount", inRange ? amount : 0, "term", term, "minAmount", String.valueOf(min),
                "maxAmount", String.valueOf(max), "termList", terms, "item", items,
                "tip", "可借额度" + min + "-" + max + "元"));
    }

    private Object orderSubmit(Req req) throws Exception {
        String productId = req.param("productID");
        JsonObject product = product(productId);
        if (product == null) {
            return fail("产品不存在");
        }
        return withAccount(req, a -> {
            for (JsonElement no : product.getAsJsonArray("required")) {
                if (!a.done.contains(no.getAsInt())) {
                    return fail("请先完成" + str(data().get("requirements"), no.getAsString()));
                }
            }
            int amount = intParam(req, "amount"), term = intParam(req, "term");
            if (req.params.containsKey("amount")) {
                boolean termKnown = false;
                for (JsonElement t : product.getAsJsonArray("terms")) {
                    termKnown |= t.getAsInt() == term;
                }
                if (amount < product.get("minAmount").getAsInt() || amount > product.get("maxAmount").getAsInt() || !termKnown) {
                    return fail("借款金额或期限不在范围内");
                }
            }
            Map<String, Object> order = newOrder(a, productId, str(product, "name"), amount, term);
            return ok("data", Json.obj("title", order.get("productName") + "借款详情", "loanDetailUrl", order.get("url")));
        });
    }

    /** The newer detail's requirements (ResultBean-style answer): each with its state and whether it is needed. */
    private Object libVerify(Req req) {
        JsonObject product = product(req.param("productId"));
        Account account = account(req);
        if (product == null || account == null) {
            return Json.fail("404", product == null ? "产品不存在" : "用户不存在");
        }
        synchronized (account) {
            List<Object> rows = new ArrayList<>();
            boolean all = true;
            for (JsonElement no : product.getAsJsonArray("required")) {
                boolean done = account.done.contains(no.getAsInt());
                all &= done;
                rows.add(Json.obj("infoKey", no.getAsString(), "title", str(data().get("requirements"), no.getAsString()),
                        "state", done ? "已认证" : "未认证", "necessary", true, "icon", "",
                        "link", "https://h5.lender.example/h5/auth.html?info=" + no.getAsString()));
            }
            return Json.ok(Json.obj("requiredInfos", rows, "canSubmitOrder", all, "filterStatus", true, "hasAuth", true, "filterMessage", ""));
        }
    }

    private Object libApply(Req req) {
        JsonObject product = product(req.param("productId"));
        Account account = account(req);
        if (product == null || account == null) {
            return Json.fail("404", product == null ? "产品不存在" : "用户不存在");
        }
        synchronized (account) {
            for (JsonElement no : product.getAsJsonArray("required")) {
                if (!account.done.contains(no.getAsInt())) {
                    return Json.fail("400", "请先完成" + str(data().get("requirements"), no.getAsString()));
                }
            }
            Map<String, Object> order = newOrder(account, req.param("productId"), str(product, "name"), 0, 0);
            return Json.ok(Json.obj("url", order.get("url")));
        }
    }

    private Map<String, Object> newOrder(Account account, String productId, String name, double amount, double term) {
        String orderId = "O" + (100000 + nextId++);
        Map<String, Object> order = Json.obj("orderId", orderId, "productID", productId, "productName", name,
                "amount", amount, "term", term, "date", today(), "status", "1", "statusName", "审核中",
                "url", "https://h5.lender.example/h5/order.html?orderId=" + orderId);
        account.orders.add(order);
        return order;
    }

    /** The rows of a form (data file) with what the account saved in them. */
    private Object form(Req req, String name) throws Exception {
        return withAccount(req, a -> Json.obj("flag", "true", "msg", "成功",
                "datas", rows(data().getAsJsonArray(name), a.forms.get(name))));
    }

    private static List<Object> rows(JsonArray template, Map<String, String> values) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement row : template) {
            JsonObject copy = row.getAsJsonObject().deepCopy();
            String column = str(copy, "column");
            if (values != null && values.containsKey(column)) {
                copy.addProperty("value", values.get(column));
            }
            rows.add(copy);
        }
        return rows;
    }

    private Object saveForm(Req req, String name, String field, int requirement) throws Exception {
        return withAccount(req, a -> {
            JsonObject sent = new JsonParser().parse(req.param(field).isEmpty() ? "{}" : req.param(field)).getAsJsonObject();
            Map<String, String> values = new LinkedHashMap<>();
            for (JsonElement row : data().getAsJsonArray(name)) {
                String column = str(row, "column");
                if (column.isEmpty()) {
                    continue;
                }
                String value = sent.has(column) ? sent.get(column).getAsString().trim() : "";
                if (value.isEmpty()) {
                    return Json.obj("flag", "false", "msg", "请填写" + str(row, "title"));
                }
                values.put(column, value);
            }
            a.forms.put(name, values);
            a.done.add(requirement);
            return Json.obj("flag", "true", "msg", "保存成功");
        });
    }

    private Object contacts(Req req) throws Exception {
        return withAccount(req, a -> {
            List<Object> groups = new ArrayList<>();
            JsonArray template = data().getAsJsonArray("contact");
            for (int i = 0; i < template.size(); i++) {
                groups.add(rows(template.get(i).getAsJsonArray(), i < a.contacts.size() ? a.contacts.get(i) : null));
            }
            return Json.obj("flag", "true", "msg", "成功", "datas", groups);
        });
    }

    private Object saveContacts(Req req) throws Exception {
        return withAccount(req, a -> {
            JsonArray sent = new JsonParser().parse(req.param("contactInfo").isEmpty() ? "[]" : req.param("contactInfo")).getAsJsonArray();
            if (sent.size() < data().getAsJsonArray("contact").size()) {
                return Json.obj("flag", "false", "msg", "请填写全部联系人");
            }
            List<Map<String, String>> contacts = new ArrayList<>();
            for (JsonElement contact : sent) {
                String mobile = str(contact, "mobile");
                if (str(contact, "name").isEmpty() || !mobile.matches("1\\d{10}")) {
                    return Json.obj("flag", "false", "msg", "请填写正确的联系人姓名和手机号");
                }
                if (mobile.equals(a.phone)) {
                    return Json.obj("flag", "false", "msg", "联系人手机号不能是本人手机号");
                }
                contacts.add(strings("name", str(contact, "name"), "mobile", mobile));
            }
            a.contacts = contacts;
            a.done.add(9);
            return Json.obj("flag", "true", "msg", "保存成功");
        });
    }

    private JsonObject bankByCode(String code) {
        for (JsonElement bank : data().getAsJsonArray("banks")) {
            if (str(bank, "bankcode").equals(code)) {
                return bank.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject bankByCard(String card) {
        for (JsonElement bank : data().getAsJsonArray("banks")) {
            if (card.startsWith(str(bank, "bin"))) {
                return bank.getAsJsonObject();
            }
        }
        return null;
    }

    /** Binding the product's bank card (opened as a page): the card must belong to the chosen bank. */
    private Object bankSubmit(Req req) throws Exception {
        return withAccount(req, a -> {
            String card = req.param("bankCardNO");
            JsonObject bank = bankByCode(req.param("bankID"));
            if (bank == null || !card.matches("\\d{16,19}") || !card.startsWith(str(bank, "bin"))
                    || !req.param("reservationMob").matches("1\\d{10}")) {
                return "绑卡失败：卡号与所选银行不符或信息有误";
            }
            for (String key : new String[]{"realName", "idCardNO", "bankCardNO", "reservationMob", "depositBankAddr", "depositBankAddrCode"}) {
                a.bank.put(key, req.param(key));
            }
            a.bank.put("bank", str(bank, "bankname"));
            a.bank.put("bankID", str(bank, "bankcode"));
            a.bank.put("id", a.uid);
            a.done.add(4);
            return "绑卡成功";
        });
    }

    private Object idPhotoUpload(Req req) throws Exception {
        return withAccount(req, a -> {
            if (req.param("realName").isEmpty() || !req.param("idCardNO").matches("\\d{17}[\\dXx]")) {
                return fail("请填写正确的姓名和身份证号");
            }
            for (String part : new String[]{"file1", "file2", "file3"}) {
                if (!req.files.containsKey(part) && a.idPhoto.get(part) == null) {
                    return fail("请上传身份证照片");
                }
            }
            a.idPhoto.put("realName", req.param("realName"));
            a.idPhoto.put("idCardNO", req.param("idCardNO"));
            for (String part : new String[]{"file1", "file2", "file3"}) {
                if (req.files.containsKey(part)) {
                    a.idPhoto.put(part, "https://h5.lender.example/h5/photo/" + a.uid + "/" + part + ".jpg");
                }
            }
            a.idPhoto.put("backPic", a.idPhoto.get("file1"));
            a.idPhoto.put("frontPic", a.idPhoto.get("file2"));
            a.idPhoto.put("headPic", a.idPhoto.get("file3"));
            a.done.add(2);
            return ok("msg", "上传成功");
        });
    }

    private Object ocrSave(Req req) throws Exception {
        return withAccount(req, a -> {
            boolean pictures = (req.files.containsKey("file1") && req.files.containsKey("file2")) || a.ocr.containsKey("frontPic");
            if (!pictures || req.param("realName").isEmpty() || req.param("idCardNO").isEmpty()) {
                return fail("请扫描身份证正反面");
            }
            if (req.param("livenessDataId").isEmpty() || "null".equals(req.param("livenessDataId"))) {
                return fail("请完成人脸识别");
            }
            for (String key : new String[]{"realName", "idCardNO", "gender", "nation", "birthDay", "address", "signDepartment",
                    "expirationDate", "livenessDataId"}) {
                a.ocr.put(key, req.param(key));
            }
            a.ocr.put("frontPic", "https://h5.lender.example/h5/ocr/" + a.uid + "/front.jpg");
            a.ocr.put("backPic", "https://h5.lender.example/h5/ocr/" + a.uid + "/back.jpg");
            a.done.add(12);
            return ok("msg", "认证成功");
        });
    }

    private Object creditCardSave(Req req) throws Exception {
        return withAccount(req, a -> {
            if (!req.param("creditCardNo").matches("\\d{15,16}") || (!req.files.containsKey("creditCardPhoto") && a.creditCard.isEmpty())) {
                return fail("请拍摄信用卡并填写正确卡号");
            }
            a.creditCard.put("creditCardNo", req.param("creditCardNo"));
            a.creditCard.put("creditCardS", req.param("creditCardNo").substring(req.param("creditCardNo").length() - 4));
            a.creditCard.put("creditCardAddr", "https://h5.lender.example/h5/card/" + a.uid + ".jpg");
            a.done.add(13);
            return ok("msg", "保存成功");
        });
    }

    private Object borrowingRecord(Req req) throws Exception {
        return withAccount(req, a -> {
            List<Object> loans = new ArrayList<>();
            double unpaid = 0;
            for (Map<String, Object> order : a.orders) {
                loans.add(Json.obj("productName", order.get("productName"), "applyAmount", String.format("%.0f", (Double) order.get("amount")),
                        "applyDate", order.get("date"), "status", order.get("status"), "statusName", order.get("statusName"),
                        "icon", "", "loanDetailTitle", order.get("productName") + "借款详情", "loanDetailURL", order.get("url")));
                unpaid += (Double) order.get("amount");
            }
            return ok("totalPage", 1, "data", Json.obj("unpayAmount", String.format("%.2f", unpaid), "loans", loans));
        });
    }

    // ------------------------------------------------------------------ phone operator (.ashx)

    private interface AuthAnswer {
        Object answer(PhoneAuth auth) throws Exception;
    }

    private Object phoneStep(Req req, AuthAnswer answer) throws Exception {
        PhoneAuth auth;
        synchronized (this) {
            auth = phoneAuths.get(req.param("token"));
        }
        if (auth == null) {
            return Json.obj("code", "1", "state", 0, "message", "认证已过期，请重新开始");
        }
        synchronized (auth) {
            return answer.answer(auth);
        }
    }

    private Object phoneToken(Req req) {
        String mobile = req.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Json.obj("code", "1", "state", 0, "message", "请输入正确的手机号");
        }
        PhoneAuth auth = new PhoneAuth(mobile);
        synchronized (this) {
            phoneAuths.put(auth.token, auth);
        }
        return Json.obj("code", "0", "state", auth.state, "token", auth.token, "message", "请输入服务密码");
    }

    /** The service password (six digits) is checked by the carrier; a right one sends an SMS code. */
    private Object phoneSubmit(Req req) throws Exception {
        return phoneStep(req, auth -> {
            if (!req.param("password").matches("\\d{6}")) {
                auth.state = 0;
                return Json.obj("code", "0", "state", 0, "reason", "服务密码错误，请重新输入", "message", "服务密码错误");
            }
            sendSms(auth);
            return Json.obj("code", "0", "state", auth.state, "message", "短信验证码已发送");
        });
    }

    private void sendSms(PhoneAuth auth) {
        auth.smsCode = String.format("%06d", random.nextInt(1000000));
        auth.state = 4;
        System.out.println("stand-in carrier SMS to " + auth.mobile + ": " + auth.smsCode);
    }

    private Object phoneSms(Req req) throws Exception {
        return phoneStep(req, auth -> {
            if (auth.smsCode == null || !auth.smsCode.equals(req.param("sms_code"))) {
                return Json.obj("code", "0", "state", 4, "message", "短信验证码错误，请重新输入");
            }
            auth.state = 3;
            return Json.obj("code", "0", "state", 3, "message", "验证成功");
        });
    }

    private Object phoneResendSms(Req req) throws Exception {
        return phoneStep(req, auth -> {
            sendSms(auth);
            return Json.obj("code", "0", "state", auth.state, "message", "短信验证码已发送");
        });
    }

    private Object phoneReport(Req req) throws Exception {
        return phoneStep(req, auth -> {
            if (auth.state != 3) {
                return Json.obj("code", "1", "state", auth.state, "message", "请先完成验证");
            }
            Account account;
            synchronized (this) {
                account = accounts.get(req.param("userId"));
            }
            String reportId = String.valueOf(500000 + random.nextInt(100000));
            if (account != null) {
                synchronized (account) {
                    account.operatorMobile = auth.mobile;
                    account.operatorPassword = req.param("password");
                    account.operatorReportId = reportId;
                    account.done.add(5);
                    account.loanSteps.add(5);
                    account.loanRecords.put(5, strings("phone", auth.mobile, "reportId", reportId));
                }
            }
            synchronized (this) {
                phoneAuths.remove(auth.token);
            }
            return Json.obj("code", "200", "state", 3, "source_id", reportId, "message", "认证成功");
        });
    }

    // ------------------------------------------------------------------ SSD home and social security

    private Object userBind(Req req) {
        if (!req.param("phone").matches("1\\d{10}")) {
            return fail("手机号有误");
        }
        Account account = accountByPhone(req.param("phone"));
        return ok("data", Json.obj("id", account.uid));
    }

    private Object homeProducts(Req req) {
        JsonArray all = data().getAsJsonArray("homeProducts");
        int size = 10, page = Math.max(1, intParam(req, "paginator"));
        List<JsonElement> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        return ok("allPage", (all.size() + size - 1) / size, "dataRows", rows);
    }

    private JsonObject homeProduct(String id) {
        for (JsonElement product : data().getAsJsonArray("homeProducts")) {
            if (str(product, "id").equals(id)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /** The detail of a home product (by its list id) for the older detail screen. */
    private Object homeProductDetail(Req req) throws Exception {
        JsonObject listed = homeProduct(req.param("productId"));
        JsonObject product = listed == null ? null : product(str(listed, "productMark"));
        if (product == null) {
            return fail("产品不存在");
        }
        return withAccount(req, a -> {
            Map<String, Object> order = openOrder(a, str(listed, "productMark"));
            JsonObject loan = data().getAsJsonObject("loanTerms");
            return ok("canApply", true, "url", order == null ? "" : order.get("url"), "refuseReason", "", "reasonDetail", "",
                    "loan", Json.obj("amountMin", String.valueOf(product.get("minAmount").getAsInt()),
                            "amountMax", String.valueOf(product.get("maxAmount").getAsInt()), "amountUnit", "元",
                            "rateValue", loan.get("rate").getAsString(), "rateType", "月利率(%)",
                            "termValue", product.getAsJsonArray("terms").get(0).getAsString() + "-"
                                    + product.getAsJsonArray("terms").get(product.getAsJsonArray("terms").size() - 1).getAsString(),
                            "termType", "个月", "dataLeft", "最快当天放款", "dataRight", "按月还款",
                            "charge", loan.get("charge")));
        });
    }

    private Map<String, Object> shebaoAccount(Account account, String accountId) {
        for (Map<String, Object> sb : account.shebao) {
            if (String.valueOf(sb.get("accountID")).equals(accountId)) {
                return sb;
            }
        }
        return null;
    }

    /** The social-security account the request names by accountId; with none named, the one in use if still held. */
    private Map<String, Object> shebaoAsked(Account account, Req req) {
        String accountId = req.param("accountId");
        if (!accountId.isEmpty()) {
            return shebaoAccount(account, accountId);
        }
        return account.shebao.contains(account.shebaoInUse) ? account.shebaoInUse : null;
    }

    /** Adds the data file's social-security account for the user in the city (code) its H5 login is for, and returns it. */
    public synchronized Map<String, Object> addShebaoAccount(Account account, String cityCode) {
        JsonObject sb = data().getAsJsonArray("shebaoAccounts").get(0).getAsJsonObject();
        Map<String, Object> row = Json.obj("accountID", 3000 + nextId++, "cityCode", cityCode, "realName", str(sb, "realName"),
                "idCardNo", str(sb, "idCardNo"), "shebaoId", str(sb, "shebaoId"), "lastUpdateTime", today(), "stateName", "正常");
        account.shebao.add(row);
        account.shebaoInUse = row;
        return row;
    }

    /** The name of a social-security city (ssd.json's shebaoCities) by its code. */
    private static String shebaoCityName(Object code) {
        for (JsonElement province : data().getAsJsonArray("shebaoCities")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cityList")) {
                if (str(city, "code").equals(code)) {
                    return str(city, "name");
                }
            }
        }
        return "";
    }

    private Object shebaoRefresh(Req req) throws Exception {
        return withAccount(req, a -> {
            Map<String, Object> sb = shebaoAsked(a, req);
            return ok("city_code", sb == null ? "" : sb.get("cityCode"), "isRefresh", "false");
        });
    }

    private Object shebaoImageCode(Req req) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (this) {
            imageCodes.put(token, code);
        }
        return ok("session_token", token, "imageCode", "https://sb.lender.example/xygj/shebao/captcha.png?token=" + token);
    }

    private Object shebaoInfo(Req req) throws Exception {
        return withAccount(req, a -> {
            Map<String, Object> sb = shebaoAsked(a, req);
            if (sb == null) {
                return fail("请先添加社保账号");
            }
            if ("true".equals(req.param("isRefresh"))) {
                String code;
                synchronized (this) {
                    code = imageCodes.remove(req.param("session_token"));
                }
                if (code == null || !code.equals(req.param("imagecode"))) {
                    return fail("图片验证码错误");
                }
                sb.put("lastUpdateTime", today());
            }
            a.shebaoInUse = sb;
            JsonObject data = data().getAsJsonArray("shebaoAccounts").get(0).getAsJsonObject();
            String city = shebaoCityName(sb.get("cityCode"));
            Map<String, Object> brief = Json.obj("name", sb.get("realName"), "idCard", sb.get("idCardNo"), "shebaoId", sb.get("shebaoId"),
                    "cityName", city, "company", str(data, "company"), "lastPayTime", today().substring(0, 7),
                    "lastSeriesMonths", data.get("months").getAsInt(), "sex", "男", "birthday", "1990-01-01",
                    "idCardAdd", city, "idCardProp", "城镇");
            for (Map.Entry<String, JsonElement> kind : data.getAsJsonObject("insurances").entrySet()) {
                String prefix = kind.getKey().equals("medicare") ? "medical" : kind.getKey();
                JsonArray rates = kind.getValue().getAsJsonArray();
                double total = data.get("monthlyBase").getAsDouble() * (rates.get(1).getAsDouble() + rates.get(2).getAsDouble())
                        * data.get("months").getAsInt();
                brief.put(prefix + "InsuranceTotal", String.format("%.2f", total));
                brief.put(kind.getKey() + "Status", "正常缴纳");
            }
            return ok("accountId", String.valueOf(sb.get("accountID")), "updateTime", sb.get("lastUpdateTime"), "brief", Json.write(brief));
        });
    }

    private Object shebaoDelete(Req req) throws Exception {
        return withAccount(req, a -> {
            Map<String, Object> sb = shebaoAccount(a, req.param("accountId"));
            if (sb == null) {
                return fail("社保账号不存在");
            }
            a.shebao.remove(sb);
            return ok("msg", "删除成功");
        });
    }

    /** Monthly payments of one insurance: a JSON string in "details", as the screen parses it twice. */
    private Object shebaoDetail(Req req, String kind) throws Exception {
        return withAccount(req, a -> {
            if (shebaoAccount(a, req.param("accountId")) == null) {
                return fail("社保账号不存在");
            }
            JsonObject data = data().getAsJsonArray("shebaoAccounts").get(0).getAsJsonObject();
            JsonArray rates = data.getAsJsonObject("insurances").getAsJsonArray(kind);
            double base = data.get("monthlyBase").getAsDouble();
            List<Object> months = new ArrayList<>();
            java.util.Calendar month = java.util.Calendar.getInstance();
            for (int i = 0; i < data.get("months").getAsInt(); i++) {
                months.add(Json.obj("yearMonth", new SimpleDateFormat("yyyy-MM").format(month.getTime()), "payBase", String.format("%.2f", base),
                        "companyAmount", String.format("%.2f", base * rates.get(1).getAsDouble()),
                        "personalAmount", String.format("%.2f", base * rates.get(2).getAsDouble())));
                month.add(java.util.Calendar.MONTH, -1);
            }
            return ok("details", Json.write(ok("details", java.util.Collections.singletonList(
                    Json.obj("company", str(data, "company"), "detail", months)))));
        });
    }

    // ------------------------------------------------------------------ loan information

    private Object termAmounts(Req req) {
        JsonObject loan = data().getAsJsonObject("loanTerms");
        List<Object> terms = new ArrayList<>(), amounts = new ArrayList<>();
        for (JsonElement t : loan.getAsJsonArray("terms")) {
            terms.add(Json.obj("value", t.getAsInt()));
        }
        for (JsonElement amount : loan.getAsJsonArray("amounts")) {
            amounts.add(Json.obj("value", amount.getAsInt()));
        }
        return ok("data", Json.obj("termType", loan.get("termType").getAsString(), "terms", terms, "amounts", amounts));
    }

    private Object loanUserInfo(Req req) throws Exception {
        return withAccount(req, a -> {
            Map<String, Object> answer = ok("canChange", a.orders.isEmpty());
            for (int step = 1; step <= 5; step++) {
                answer.put("state" + step, a.loanSteps.contains(step));
            }
            Map<String, String> bank = a.loanRecords.containsKey(2) ? a.loanRecords.get(2) : new HashMap<String, String>();
            answer.put("realName", a.loanSteps.contains(1) ? Json.obj("id", 1) : null);
            answer.put("userBank", !a.loanSteps.contains(2) ? null : Json.obj("bindingState", 1, "bankCardNumber", bank.get("bankCard"),
                    "bankCardRealName", bank.get("trueName"), "bankName", bank.get("bankName"), "idCard", bank.get("idCard"), "cardType", 2));
            answer.put("userBase", a.loanSteps.contains(3) ? recordWithId(a.loanRecords.get(3), 3) : null);
            answer.put("contact", a.loanSteps.contains(4) ? Json.obj("id", 4) : null);
            answer.put("operator", a.loanSteps.contains(5) ? Json.obj("phone", a.operatorMobile, "reportId", a.operatorReportId.isEmpty()
                    ? 0 : Integer.parseInt(a.operatorReportId), "msg", "运营商认证已完成") : null);
            return answer;
        });
    }

    private static Map<String, Object> recordWithId(Map<String, String> record, int id) {
        Map<String, Object> copy = record == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<String, Object>(record);
        copy.put("id", id);
        return copy;
    }

    /** A loan-information step: the named fields must be filled (phones: 11 digits). */
    private Object loanStep(Req req, int step, String... fields) throws Exception {
        return withAccount(req, a -> {
            Map<String, String> record = new LinkedHashMap<>();
            for (String field : fields) {
                String value = req.param(field).trim();
                if (value.isEmpty() || (field.startsWith("phone") && !value.matches("1\\d{10}"))) {
                    return fail("请填写正确的" + field);
                }
                record.put(field, value);
            }
            a.loanRecords.put(step, record);
            a.loanSteps.add(step);
            return ok("msg", "保存成功", "id", String.valueOf(step));
        });
    }

    private Object loanTrueName(Req req) throws Exception {
        return withAccount(req, a -> {
            if (!(req.files.containsKey("file1") && req.files.containsKey("file2") && req.files.containsKey("file3"))) {
                return fail("请上传身份证正反面及手持照片");
            }
            a.loanSteps.add(1);
            return ok("msg", "上传成功", "id", "1");
        });
    }

    private Object bankBin(Req req) {
        JsonObject bank = bankByCard(req.param("bankCard"));
        return bank == null ? Json.obj("code", false, "msg", "暂不支持该银行卡")
                : Json.obj("code", true, "bank_name", str(bank, "bankname"), "card_type", "2", "msg", "成功");
    }

    /** The loan's bank card (opened as a page): a supported debit card of 16-19 digits. */
    private Object loanBankSubmit(Req req) throws Exception {
        return withAccount(req, a -> {
            JsonObject bank = bankByCard(req.param("bankCard"));
            if (bank == null || !req.param("bankCard").matches("\\d{16,19}") || req.param("trueName").isEmpty()) {
                return "绑卡失败：暂不支持该银行卡或信息有误";
            }
            a.loanRecords.put(2, strings("bankCard", req.param("bankCard"), "trueName", req.param("trueName"),
                    "idCard", req.param("idCard"), "bankName", str(bank, "bankname")));
            a.loanSteps.add(2);
            return "绑卡成功";
        });
    }

    private Object loanApply(Req req) throws Exception {
        return withAccount(req, a -> {
            for (int step = 1; step <= 5; step++) {
                if (!a.loanSteps.contains(step)) {
                    return fail("资料未完善，请先完成全部步骤");
                }
            }
            double money = Double.parseDouble(req.param("money").isEmpty() ? "0" : req.param("money"));
            JsonObject loan = data().getAsJsonObject("loanTerms");
            boolean known = false;
            for (JsonElement amount : loan.getAsJsonArray("amounts")) {
                known |= amount.getAsDouble() == money;
            }
            if (!known) {
                return fail("借款金额有误");
            }
            JsonObject listed = homeProduct(req.param("productId"));
            Map<String, Object> order = newOrder(a, listed == null ? req.param("productId") : str(listed, "productMark"),
                    listed == null ? "借款" : str(listed, "platformName"), money, Double.parseDouble(req.param("term")));
            return ok("msg", "申请成功", "title", "借款详情", "url", order.get("url"));
        });
    }
}
