package server;
// Backend stand-in (for the app's servers): the loan market area.

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in, loan market area: a product catalogue (data file loans.json) listed,
 * filtered, sorted, paged, grouped by theme, recommended and searched; product details (the start area's
 * main.json products and the credit area's credit.json ones too); per account, the products browsed, the applications
 * made (checked: name and an ID number the app encrypted) and the orders they open; membership, which is unpaid unless
 * test code sets an account's status; loan officers by city.
 */
public final class LoansApi implements Backend.Area {

    /** An application received: its account, the name and ID number given, the product. */
    public static final class Application {
        public final String userId;
        public final String name;
        public final String idCard;
        public final String productId;

        Application(String userId, String name, String idCard, String productId) {
            this.userId = userId;
            this.name = name;
            this.idCard = idCard;
            this.productId = productId;
        }
    }

    private static final Gson GSON = new Gson();
    private static final List<Application> APPLICATIONS = new ArrayList<>();
    /** Products browsed per account, most recent first. */
    private final Map<String, LinkedHashSet<String>> browsed = new HashMap<>();
    /** Orders per account, newest first. */
    private static final Map<String, List<JsonObject>> orders = new HashMap<>();
    private int orderNo = 1000;

    @Override
    public void register(Backend b) {
        b.route("/mfabric/cspadve/loan_tab/config.json", req -> Json.ok(Json.obj(
                "adveMsgAssembleBOList", products(data().getAsJsonArray("banners"), req),
                "lexiconBOList", data().get("lexicons"),
                "bslendBO", data().get("bslend"), "helpLoanConfigBO", data().get("helpLoan"))));
        b.route("/mfabric/cspadve/adve/getLoanAdve.json", req -> Json.ok(product(data().get("specialAd").getAsString())));
        b.route("/mfabric/cspadve/product/credit/condition.json", req -> Json.ok(condition()));
        b.route("/mfabric/cspadve/product/queryPage.json", this::queryPage);
        b.route("/mfabric/cspadve/product/queryClassifyList.json", req -> {
            JsonObject lexicon = byKey(data().getAsJsonArray("lexicons"), "id", req.param("lexiconId"));
            if (lexicon == null) {
                return Json.fail("404", "主题不存在");
            }
            return Json.ok(Json.obj("adveMsgAssembleBOList", products(lexicon.getAsJsonArray("banners"), req),
                    "bindQueryConfigBO", lexicon.get("bind"), "productMsgBOList", products(lexicon.getAsJsonArray("products"), req)));
        });
        b.route("/mfabric/cspadve/product/queryByLexiconId.json", req -> {
            JsonObject lexicon = byKey(data().getAsJsonArray("lexicons"), "id", req.param("lexiconId"));
            return lexicon == null ? Json.fail("404", "主题不存在")
                    : Json.ok(Json.obj("productMsgBOList", products(lexicon.getAsJsonArray("products"), req)));
        });
        b.route("/mfabric/cspadve/product/detail.json", req -> {
            JsonObject product = product(req.param("productId"));
            return product == null ? Json.fail("404", "产品不存在") : Json.ok(Json.obj("productMsgDetailBO", product));
        });
        b.route("/mfabric/cspadve/product/h5/cash/insertLogWithRecommend.json", req -> Json.ok(null));
        b.route("/mfabric/cspadve/browse_record/insert.json", req -> withUser(req, user -> {
            if (product(req.param("productId")) == null) {
                return Json.fail("404", "产品不存在");
            }
            synchronized (browsed) {
                LinkedHashSet<String> old = browsed.get(user.userId);
                LinkedHashSet<String> now = new LinkedHashSet<>();
                now.add(req.param("productId"));
                if (old != null) {
                    now.addAll(old);
                }
                browsed.put(user.userId, now);
            }
            return Json.ok(null);
        }));
        b.route("/mfabric/cspadve/browse_record/queryPage.json", req -> withUser(req, user -> {
            List<JsonObject> records = new ArrayList<>();
            for (String id : browsedBy(user.userId)) {
                records.add(product(id));
            }
            return Json.ok(Json.obj("pageBean", page(records, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 15))));
        }));
        b.route("/mfabric/cspadve/browse_record/deleteOne.json", req -> withUser(req, user -> {
            synchronized (browsed) {
                Set<String> records = browsed.get(user.userId);
                if (records == null || !records.remove(req.param("productId"))) {
                    return Json.fail("404", "记录不存在");
                }
            }
            return Json.ok(null);
        }));
        b.route("/mfabric/cspadve/browse_record/deleteAll.json", req -> withUser(req, user -> {
            synchronized (browsed) {
                browsed.remove(user.userId);
            }
            return Json.ok(null);
        }));
        b.route("/mapi/cspuser/v2/apply/apply.json", this::apply);
        b.route("/mdurian/loanOrder/queryTabConfigList.json", req -> Json.ok(data().get("orderTabs")));
        b.route("/mdurian/loanOrder/queryOrderPage.json", req -> withUser(req, user -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : ordersOf(user.userId)) {
                if (req.param("orderStatusCode").isEmpty() || req.param("orderStatusCode").equals(order.get("statusCode").getAsString())) {
                    found.add(order);
                }
            }
            return Json.ok(page(found, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 15)));
        }));
        b.route("/mapi/cspuser/phone_user/memberInfo.json", req -> Json.ok(Json.obj("memberInfoBO", memberInfo(req.user()))));
        b.route("/mapi/csofficer/certification/queryPage.json", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement officer : data().getAsJsonArray("officers")) {
                if (!req.param("city").isEmpty() && req.param("city").startsWith(officer.getAsJsonObject().get("city").getAsString())) {
                    found.add(officer.getAsJsonObject());
                }
            }
            return Json.ok(page(found, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 15)));
        });
        b.route("/mapi/csofficer/certification/getByUserId.json", req -> {
            JsonObject officer = byKey(data().getAsJsonArray("officers"), "officerUserId", req.param("officerUserId"));
            return officer == null ? Json.fail("404", "信贷员不存在") : Json.ok(officer);
        });
        // The older product service: {flag, msg, ...} answers, pages counted from 1.
        b.route("/mobile/product/search/condition", req -> {
            JsonObject condition = condition();
            condition.add("amountList", condition.get("loanAmountBOList"));
            condition.add("termList", condition.get("loanTermBOList"));
            condition.add("categoryList", condition.get("loanCategoryBOList"));
            Map<String, Object> answer = Json.ok(condition);
            answer.put("flag", "true");
            return answer;
        });
        b.route("/mobile/product/search.action", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : catalogue()) {
                if (within(product, "loanLimit", intParam(req, "amount", 0)) && within(product, "loanTerm", intParam(req, "term", 0))) {
                    found.add(product);
                }
            }
            return old(found, req, LoansApi::hot);
        });
        b.route("/mobile/product/recommend.action", req -> {
            List<JsonObject> classes = new ArrayList<>();
            for (JsonElement c : data().getAsJsonArray("recommendClasses")) {
                classes.add(obj("id", c.getAsJsonObject().get("id"), "name", c.getAsJsonObject().get("name")));
            }
            return old(classes, req, c -> c);
        });
        b.route("/mobile/product/recommend/products.action", req -> old(recommendClass(req), req, LoansApi::hot));
        b.route("/mobile/product/recommend/products", req -> old(recommendClass(req), req, LoansApi::credit));
        b.route("/mobile/product/getSheBaoDaiList", req -> {
            Map<String, String> params = new HashMap<>(req.params);
            params.put("recommendId", "56");
            return old(recommendClass(params), req, LoansApi::credit);
        });
        b.route("/mobile/product/detail", req -> {
            JsonObject product = product(req.param("productId"));
            if (product == null) {
                return Json.obj("flag", "false", "msg", "产品不存在");
            }
            JsonObject detail = credit(product);
            detail.addProperty("id", Integer.parseInt(product.get("id").getAsString()));
            detail.add("amountMin", obj("value", product.get("loanLimitMin"), "name", product.get("loanMinAmount")));
            detail.add("termMin", obj("value", product.get("loanTermMin")));
            detail.add("termMax", obj("value", product.get("loanTermMax")));
            detail.add("interestRate", obj("type", rateType(product), "value", product.get("interestRate")));
            detail.add("materialObj", product.get("materialMsgBOList"));
            detail.addProperty("phone", product.get("serviceTel").getAsString());
            detail.addProperty("condition", String.join("\n", strings(product.getAsJsonArray("requirementList"))));
            detail.addProperty("successRatesStar", product.get("loanStar").getAsFloat());
            detail.add("ribbonType1", obj("imgSrc", product.get("corner"))); // the corner tag; the product has no other ribbons
            detail.add("ribbonType2", obj("imgSrc", ""));
            detail.add("ribbonType3", obj("imgSrc", ""));
            return Json.obj("flag", "true", "msg", "", "data", detail);
        });
        b.route("/mobile/product/termList.action", req -> {
            JsonObject product = product(req.param("productId"));
            return product == null ? Json.obj("flag", false, "msg", "产品不存在")
                    : Json.obj("flag", true, "type", rateType(product), "dataRows", product.get("loanItemList"));
        });
    }

    /** The applications received so far, oldest first. */
    public static List<Application> applications() {
        synchronized (APPLICATIONS) {
            return new ArrayList<>(APPLICATIONS);
        }
    }

    /**
     * The membership an account has (its status: NOT_OPEN unless test code has set it, e.g. NORMAL), with the
     * configured member pages and tips; for no account, NOT_OPEN.
     */
    public static JsonObject memberInfo(Users.User user) {
        JsonObject member = data().getAsJsonObject("member").deepCopy();
        member.addProperty("status", user == null ? "NOT_OPEN" : user.memberStatus);
        return member;
    }

    private static JsonObject data() {
        return Json.data("loans.json").getAsJsonObject();
    }

    static List<JsonObject> catalogue() {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement product : data().getAsJsonArray("products")) {
            products.add(product.getAsJsonObject());
        }
        return products;
    }

    /** A product of the catalogue, of the start area's main.json or of the credit area's credit.json, by id; null when none. */
    private static JsonObject product(String id) {
        JsonObject product = byKey(data().getAsJsonArray("products"), "id", id);
        if (product == null) {
            product = byKey(Json.data("main.json").getAsJsonObject().getAsJsonArray("products"), "id", id);
        }
        return product != null ? product : byKey(Json.data("credit.json").getAsJsonObject().getAsJsonArray("products"), "id", id);
    }

    /** The products of the ids, each marked read when the caller has browsed it. */
    private List<JsonObject> products(JsonArray ids, Req req) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement id : ids) {
            products.add(product(id.getAsString()));
        }
        return markRead(products, req);
    }

    private List<JsonObject> markRead(List<JsonObject> products, Req req) {
        Users.User user = req.user();
        Set<String> read = user == null ? new LinkedHashSet<String>() : browsedBy(user.userId);
        List<JsonObject> marked = new ArrayList<>();
        for (JsonObject product : products) {
            JsonObject copy = product.deepCopy();
            copy.addProperty("read", read.contains(product.get("id").getAsString()));
            marked.add(copy);
        }
        return marked;
    }

    private static JsonObject byKey(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The filter choices: categories, terms and amount ranges, the amount bounds of the catalogue, and the
     * floating help-loan button (shown, opening the app's own help-loan screen).
     */
    private static JsonObject condition() {
        JsonArray categories = new JsonArray();
        for (JsonElement category : data().getAsJsonArray("categories")) {
            JsonObject c = category.getAsJsonObject().deepCopy();
            c.add("id", c.get("value"));
            categories.add(c);
        }
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (JsonObject product : catalogue()) {
            min = Math.min(min, product.get("loanLimitMin").getAsInt());
            max = Math.max(max, product.get("loanLimitMax").getAsInt());
        }
        return obj("loanCategoryBOList", categories, "loanTermBOList", withIds(data().getAsJsonArray("terms")),
                "loanAmountBOList", withIds(data().getAsJsonArray("amounts")),
                "loanLimitAmountBO", obj("minLoanAmount", min, "maxLoanAmount", max),
                "floatingConfigBO", obj("control", true, "logo", data().getAsJsonObject("helpLoan").get("icon"), "url", ""));
    }

    private static JsonArray withIds(JsonArray items) {
        JsonArray named = new JsonArray();
        for (JsonElement item : items) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            copy.addProperty("id", copy.get("min").getAsInt() + "-" + copy.get("max").getAsInt());
            named.add(copy);
        }
        return named;
    }

    /**
     * The loan market list: products of the chosen categories (comma-separated values) whose term and amount
     * ranges meet the asked ones, sorted by amount (LOAN_AMOUNT, ASC or DESC), rate (LOAN_RATE, per month) or
     * speed (LOAN_SPEED, fastest first), else in catalogue order; one page of them.
     */
    private Object queryPage(Req req) {
        List<String> categories = req.param("category").isEmpty() ? null : Arrays.asList(req.param("category").split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : catalogue()) {
            if ((categories == null || categories.contains(product.get("category").getAsString()))
                    && overlaps(product, "loanTerm", req.param("loanTermMin"), req.param("loanTermMax"))
                    && overlaps(product, "loanLimit", req.param("loanLimitMin"), req.param("loanLimitMax"))) {
                found.add(product);
            }
        }
        Comparator<JsonObject> order = null;
        switch (req.param("sortField")) {
            case "LOAN_AMOUNT":
                order = Comparator.comparingInt(p -> p.get("loanLimitMax").getAsInt());
                break;
            case "LOAN_RATE":
                order = Comparator.comparingDouble(p -> p.get("interestRate").getAsDouble() * ("日".equals(p.get("interestType").getAsString()) ? 30 : 1));
                break;
            case "LOAN_SPEED":
                order = Comparator.comparingInt(p -> p.get("loanSpeed").getAsInt());
                break;
            default:
        }
        if (order != null) {
            found.sort("DESC".equals(req.param("sortType")) ? order.reversed() : order);
        }
        int pageSize = intParam(req, "pageSize", 20);
        return Json.ok(Json.obj("pageBean", page(markRead(found, req), intParam(req, "pageIndex", 0), pageSize)));
    }

    /** Does the product's range (e.g. loanTermMin..loanTermMax) meet min..max (either may be empty)? */
    private static boolean overlaps(JsonObject product, String range, String min, String max) {
        return (max.isEmpty() || product.get(range + "Min").getAsInt() <= Integer.parseInt(max))
                && (min.isEmpty() || product.get(range + "Max").getAsInt() >= Integer.parseInt(min));
    }

    static boolean within(JsonObject product, String range, int value) {
        return product.get(range + "Min").getAsInt() <= value && value <= product.get(range + "Max").getAsInt();
    }

    /** Page pageIndex (from 0) of items: {pageIndex, pageSize, totalPage, totalCount, resultObj}. */
    private static Map<String, Object> page(List<JsonObject> items, int pageIndex, int pageSize) {
        int from = Math.min(items.size(), pageIndex * pageSize);
        return Json.obj("pageIndex", pageIndex, "pageSize", pageSize, "totalCount", items.size(),
                "totalPage", (items.size() + pageSize - 1) / pageSize,
                "resultObj", items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    /** An answer of the older product service: page pageNo (from 1, 10 a page) of items, converted. */
    private static Object old(List<JsonObject> items, Req req, java.util.function.Function<JsonObject, JsonObject> convert) {
        int pageNo = Math.max(1, intParam(req, "pageNo", 1));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : items.subList(Math.min(items.size(), (pageNo - 1) * 10), Math.min(items.size(), pageNo * 10))) {
            rows.add(convert.apply(item));
        }
        return Json.obj("flag", true, "msg", "", "allPage", (items.size() + 9) / 10, "dataRows", rows);
    }

    private static List<JsonObject> recommendClass(Req req) {
        return recommendClass(req.params);
    }

    private static List<JsonObject> recommendClass(Map<String, String> params) {
        List<JsonObject> products = new ArrayList<>();
        JsonObject c = byKey(data().getAsJsonArray("recommendClasses"), "id", String.valueOf(params.get("recommendId")));
        if (c != null) {
            for (JsonElement id : c.getAsJsonArray("products")) {
                products.add(product(id.getAsString()));
            }
        }
        return products;
    }

    /** A product as the older services' hot list item (WealthHotList). */
    private static JsonObject hot(JsonObject p) {
        return obj("id", Integer.parseInt(p.get("id").getAsString()), "platformName", p.get("name"), "imgPath", p.get("logo"),
                "amountMax", obj("name", p.get("loanMaxAmount").getAsString() + p.get("loanMaxAmountUnit").getAsString()),
                "interestRate", obj("type", rateType(p), "value", p.get("interestRate").getAsString()),
                "numOfLent", p.get("loanNumber"), "successRates", p.get("loanStar"), "tag", p.get("loanTagList"),
                "link", p.get("url"), "identification", p.has("twoKey") ? p.get("twoKey").getAsString() : "",
                "urltype", "0", "ribbonType", obj("type", 0));
    }

    /** A product as the older services' credit list item (SearchCredit). */
    private static JsonObject credit(JsonObject p) {
        return obj("id", p.get("id"), "productUuid", p.get("id"), "platformName", p.get("name"), "imgPath", p.get("logo"),
                "listIcon", p.get("logo"), "interest", p.get("interestRate").getAsString(), "interestType", rateType(p),
                "lentNum", p.get("loanNumber"), "link", p.get("url"), "tag", p.get("loanTagList"), "urltype", "0",
                "identification", p.has("twoKey") ? p.get("twoKey").getAsString() : "",
                "amountMax", obj("value", p.get("loanLimitMax").getAsInt(), "name", p.get("loanMaxAmount").getAsString() + p.get("loanMaxAmountUnit").getAsString()));
    }

    /** A catalogue product as help-you-loan recommends it: the older list's fields with its amount range. */
    static JsonObject recommended(JsonObject p) {
        JsonObject row = credit(p);
        row.addProperty("id", p.get("id").getAsInt());
        row.add("amountMin", obj("value", p.get("loanLimitMin").getAsInt()));
        return row;
    }

    /** 1 for a daily rate, 2 for a monthly one. */
    private static int rateType(JsonObject p) {
        return "日".equals(p.get("interestType").getAsString()) ? 1 : 2;
    }

    /**
     * An application: the account's name and ID number (encrypted with the server's public key) for a
     * product. A valid one is recorded and opens an order under review.
     */
    private Object apply(Req req) throws Exception {
        Users.User user = req.user();
        if (user == null) {
            return Json.tokenInvalid();
        }
        JsonObject product = product(req.param("productId"));
        String idCard;
        try {
            idCard = req.backend.keys.decrypt(req.param("cardId"));
        } catch (Exception e) {
            idCard = "";
        }
        if (req.param("name").trim().isEmpty()) {
            return Json.fail("400", "请输入姓名");
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return Json.fail("400", "身份证号码有误");
        }
        if (product == null) {
            return Json.fail("404", "产品不存在");
        }
        synchronized (APPLICATIONS) {
            APPLICATIONS.add(new Application(user.userId, req.param("name").trim(), idCard, product.get("id").getAsString()));
        }
        synchronized (orders) {
            String orderId = String.valueOf(++orderNo);
            String detailUrl = "https://h5.app.example/order/" + orderId + ".html";
            JsonObject order = obj("orderId", orderId, "productUuid", product.get("id"), "name", product.get("name"),
                    "icon", product.get("logo"), "applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                    "orderStatus", "审核中", "statusCode", "AUDITING", "detailUrl", detailUrl);
            JsonArray buttons = new JsonArray();
            buttons.add(obj("name", "查看进度", "type", "url", "url", detailUrl, "highlight", true));
            order.add("buttons", buttons);
            orders.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(0, order);
        }
        return Json.ok(null);
    }

    private Set<String> browsedBy(String userId) {
        synchronized (browsed) {
            LinkedHashSet<String> records = browsed.get(userId);
            return records == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(records);
        }
    }

    /** The orders an account's applications opened, newest first. */
    static List<JsonObject> ordersOf(String userId) {
        synchronized (orders) {
            List<JsonObject> list = orders.get(userId);
            return list == null ? new ArrayList<JsonObject>() : new ArrayList<>(list);
        }
    }

    private interface UserHandler {
        Object handle(Users.User user) throws Exception;
    }

    private static Object withUser(Req req, UserHandler handler) throws Exception {
        Users.User user = req.user();
        return user == null ? Json.tokenInvalid() : handler.handle(user);
    }

    private static int intParam(Req req, String name, int otherwise) {
        try {
            return Integer.parseInt(req.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static List<String> strings(JsonArray items) {
        List<String> list = new ArrayList<>();
        for (JsonElement item : items) {
            list.add(item.getAsString());
        }
        return list;
    }

    /** A JSON object of the given keys and values (elements, strings, numbers, booleans, lists of objects). */
    private static JsonObject obj(Object... keysAndValues) {
        return GSON.toJsonTree(Json.obj(keysAndValues)).getAsJsonObject();
    }
}
