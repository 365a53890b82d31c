package server;
// Backend stand-in (for the app's servers): the loan-application area (help-you-loan orders, PPD and card-loan steps).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, loan applications: the help-you-loan order of each phone, kept step by step
 * (amount, identity, work, assets) with its status, cancelled, finished or applied for anew on request, its
 * detail with the labels the forms show for the codes saved and the agencies serving its area; the credit-report
 * (PPD) application of each account by steps, its quota (or "full" once the day's loans are taken), terms and
 * repayment schedule, card binding and reminders; the small-win card loan flow (real name, contacts, carrier
 * authorisation, cards, loan) by its flowId. SMS codes are the ones {@link Users} issued. Banks, cities, products, agencies, labels and texts come from
 * data/apply.json; rates, quotas and schedules are computed from the amount and term asked for.
 */
public final class ApplyApi implements Backend.Area {

    /** Help-you-loan orders by id; each holds the fields saved and "status". */
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    /** PPD applications by account id: the fields of each step saved, "steps" done, "remind". */
    private final Map<String, Map<String, String>> ppd = new HashMap<>();
    /** Pending PPD card bindings: application id to card phone. */
    private final Map<String, String> bindings = new HashMap<>();
    /** Small-win loan: profile by phone, flows by flowId, cards by user info id. */
    private final Map<String, Map<String, Object>> profiles = new HashMap<>();
    private final Map<String, Map<String, Object>> flows = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> cards = new HashMap<>();
    private int next = 100;
    /** PPD loans taken a day, after which the quota answers "full" (data ppd.slotsPerDay; a test may lower it). */
    public static int slotsPerDay = data().getAsJsonObject("ppd").get("slotsPerDay").getAsInt();

    @Override
    public void register(Backend b) {
        // help-you-loan
        b.route("/mapi/bslend/user/index.json", this::helpIndex);
        b.route("/mapi/bslend/order/query.json", req -> {
            Map<String, String> order = orders.get(req.param("orderId"));
            return Json.ok(order == null ? new HashMap<>() : order);
        });
        b.route("/mapi/bslend/order/save.json", this::saveOrder);
        b.route("/mapi/bslend/order/detail.json", this::orderDetail);
        b.route("/mapi/bslend/order/updateStatus.json", req -> {
            Map<String, String> order = orders.get(req.param("orderId"));
            if (order == null) {
                return Json.fail("404", "订单不存在");
            }
            order.put("status", req.param("status"));
            return Json.ok(null); // the app reads an answer without data as done
        });
        // help-you-loan, older screens (HelpLoanMainActivity, ResultActivity)
        b.route("/bangnidai/mobile/bangnidai/getOrders", req -> {
            List<String> rolls = rolls();
            int round = req.param("round").matches("\\d+") ? Integer.parseInt(req.param("round")) : 1;
            return old(true, "", "countOrder", rolls.size(),
                    "roundList", rolls.subList(Math.min(rolls.size(), (round - 1) * 5), Math.min(rolls.size(), round * 5)));
        });
        b.route("/bangnidai/mobile/bangnidai/getOrderId", req -> {
            Map<String, String> order = current(req.param("uId"));
            String status = order == null ? "DRAFT" : order.get("status");
            return old(true, "", "orderId", order == null ? 0 : Integer.parseInt(order.get("id")),
                    "postFlag", "DRAFT".equals(status) ? 0 : "RE".equals(status) ? 2 : 1);
        });
        b.route("/bangnidai/mobile/bangnidai/reapplyOrder", req -> {
            Map<String, String> order = current(req.param("uId"));
            if (order == null || "DRAFT".equals(order.get("status"))) {
                return old(false, "没有可重新申请的订单");
            }
            order.put("status", "CA"); // the old order is no longer valid
            Map<String, String> again = new LinkedHashMap<>(order);
            again.put("id", String.valueOf(++next));
            again.put("status", "DRAFT");
            orders.put(again.get("id"), again);
            return old(true, "", "newOrderId", Integer.parseInt(again.get("id")));
        });
        b.route("/bangnidai/mobile/bangnidai/getOrderDetail", this::oldOrderDetail);
        b.route("/mapi/cspuser/sms/send.json", req -> {
            req.backend.users.sendSms(req.param("phoneNumber"));
            return Json.ok(null);
        });
        b.route("/mapi/cspuser/sms/validate.json", req -> codeOk(req, req.param("phoneNumber"), req.param("randomCode"))
                ? Json.ok(null) : Json.fail("400", "验证码错误"));
        b.route("/mobile/recommendRules/getList", req -> {
            Map<String, String> order = orders.get(req.param("orderId"));
            if (order == null) {
                return old(false, "订单不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (JsonElement rule : help().getAsJsonArray("recommend")) {
                List<Object> products = new ArrayList<>(); // the catalogue's products whose amount range takes in the order's
                for (JsonObject product : LoansApi.catalogue()) {
                    if (LoansApi.within(product, "loanLimit", Integer.parseInt(order.get("loanAmount")))) {
                        products.add(LoansApi.recommended(product));
                    }
                }
                rows.add(Json.obj("ruleName", rule.getAsJsonObject().get("ruleName").getAsString(), "dataRows", products));
            }
            return Json.obj("flag", "true", "msg", "", "dataRows", rows);
        });
        b.route("/mobile/product/creditLoanProduct.do", req -> old(true, "", "data", data().get("products")));

        // credit-report loan
        b.route("/mobile/ppd/getQuota.action", req -> {
            Map<String, String> app = ppd(req.param("appId"));
            JsonObject conf = data().getAsJsonObject("ppd");
            boolean submitted = app.get("steps").contains("5");
            boolean full = !submitted && submittedToday() >= slotsPerDay;
            boolean evaluating = !submitted && PpdApi.evaluating(req.backend.users.byId(req.param("appId")));
            return old(true, submitted ? "您的借款申请已提交" : evaluating ? "征信报告评估中" : full ? "今日名额已满，明日再来" : "您已获得预授信额度",
                    "ppdState", submitted ? 21 : evaluating ? 51 : full ? 42 : 14,
                    "quota", conf.get("quota").getAsInt(), "openTime", 0, "cut", conf.get("cut").getAsInt(),
                    "terms", conf.get("terms"), "title", conf.get("title").getAsString(),
                    "url", submitted ? conf.get("statusUrl").getAsString() + "?loanId=" + app.get("loanId") : conf.get("url").getAsString(),
                    "canRemind", true, "remind", "1".equals(app.get("remind")));
        });
        b.route("/mobile/ppd/getSecondQuota.action", ApplyApi::secondQuota);
        b.route("/mobile/ppd/getLoanInfo.action", req -> {
            String steps = ppd(req.user() != null ? req.user().userId : req.param("appId")).get("steps"); // the app sends its token
            return old(true, "", "state1", steps.contains("1"), "state2", steps.contains("2"), "state3", steps.contains("3"),
                    "state4", steps.contains("4"));
        });
        b.route("/mobile/ppd/submit.action", this::ppdSubmit);
        b.route("/mobile/ppd/getBindCardCode.action", req -> bindCode(req, req.param("bankCardPhone")));
        b.route("/mobile/partner/getBindCardCode.action", req -> bindCode(req, req.param("bankCardPhone")));
        b.route("/mobile/partner/getBankInfo.action", req -> {
            for (Map<String, String> app : ppd.values()) {
                if (req.param("loanId").equals(app.get("loanId"))) {
                    return old(true, "", "data", Json.obj("id", app.get("loanId"), "bankCardNumber", app.get("bankCardNumber"),
                            "bankCardPhone", app.get("bankCardPhone"), "bankCardRealName", app.get("bankCardRealName"),
                            "bankId", app.get("bankId"), "bankName", app.get("bankName"), "idCard", app.get("idCardNum")));
                }
            }
            return old(false, "借款不存在");
        });
        b.route("/mobile/partner/checkBindCardCode.action", req -> {
            if (!bindings.containsKey(req.param("bindCardApplicationId"))) {
                return old(false, "请先获取验证码");
            }
            return codeOk(req, bindings.get(req.param("bindCardApplicationId")), req.param("bankVertifyCode"))
                    ? old(true, "银行卡验证成功") : old(false, "验证码错误");
        });
        b.route("/mobile/ppd/getRepayDetail.action", req -> {
            List<Object> rows = new ArrayList<>();
            for (double[] p : schedule(num(req, "money"), num(req, "rate"), (int) num(req, "term"))) {
                rows.add(Json.obj("index", String.valueOf((int) p[0]), "capital", money(p[1]), "interest", money(p[2])));
            }
            return old(true, "", "detail", rows);
        });
        b.route("/mobile/ppd/addRemind.action", req -> remind(req, "1"));
        b.route("/mobile/ppd/delRemind.action", req -> remind(req, "0"));
        b.route("/mobile/bankList.action", req -> old(true, "", "dataRows", data().get("banks")));
        b.route("/mobile/xhqb/getProduct", req -> {
            JsonObject conf = data().getAsJsonObject("xhqb");
            return req.param("appId").isEmpty() ? old(false, "请先登录")
                    : old(true, "", "quota", conf.get("quota").getAsString(), "ppdState", "14", "title", conf.get("title").getAsString());
        });
        b.route("/mobile/xhqb/getLogin", req -> old(true, "", "url",
                data().getAsJsonObject("xhqb").get("loginUrl").getAsString() + "?phone=" + req.param("phone")));

        // small-win card loan
        b.route("/mobile/xykd/getRate.do", req -> {
            JsonObject conf = data().getAsJsonObject("xykd");
            return old(true, "", "data", Json.obj("loanAmountRange", Json.obj("min", conf.get("min").getAsInt(), "max", conf.get("max").getAsInt()),
                    "loanRate", conf.get("rates")));
        });
        b.route("/mobile/xykd/getRepayDetail.do", req -> {
            double amount = num(req, "amount");
            int periods = (int) num(req, "periods");
            double rate = xykdRate(req.param("periods"));
            if (amount <= 0 || rate < 0) {
                return old(false, "请选择借款金额和期限");
            }
            return old(true, "", "data", Json.obj("planLoanAmount", amount, "loanPeriods", periods,
                    "repayAmountInMonth", Math.round((amount / periods + amount * rate) * 100) / 100.0, "toAccountAmount", (int) amount));
        });
        b.route("/mobile/xykd/creditCheck.do", req -> {
            for (Map.Entry<String, Map<String, Object>> flow : flows.entrySet()) {
                if (req.param("phone").equals(flow.getValue().get("phone")) && flow.getValue().containsKey("applyId")) {
                    return old(true, "", "data", Json.obj("status", "2", "flowId", flow.getKey(), "title", "借款进度",
                            "url", resultUrl(flow.getKey())));
                }
            }
            return old(true, "", "data", Json.obj("status", "1"));
        });
        b.route("/mobile/xykd/limitMethod.do", req -> old(true, "", "data", Json.obj("openTime", 0, "xykdState", 14, "msg", "您可以申请小赢卡贷")));
        b.route("/mobile/xykd/msgQuery.do", req -> old(true, "", "data", profile(req.param("phone"))));
        b.route("/mobile/xykd/submitUserInfo.do", req -> {
            if (req.param("name").isEmpty() || !req.param("idCard").matches("\\d{17}[\\dXx]")) {
                return old(false, "请输入正确的姓名和身份证号码");
            }
            Map<String, Object> profile = profile(req.param("phone"));
            for (String key : new String[]{"name", "idCard", "address", "company", "workTelephone"}) {
                profile.put(key, req.param(key));
            }
            for (String key : new String[]{"education", "marriage"}) {
                profile.put(key, (int) num(req, key));
            }
            String flowId = "F" + (++next);
            Map<String, Object> flow = new HashMap<>();
            flow.put("phone", req.param("phone"));
            flow.put("userInfoId", profile.get("userInfoId"));
            flows.put(flowId, flow);
            profile.put("flowId", flowId);
            return old(true, "", "data", profile);
        });
        b.route("/mobile/xykd/submitImg.do", req -> {
            Map<String, Object> profile = profileById(req.param("userId"));
            if (profile == null) {
                return old(false, "用户不存在");
            }
            for (int i = 1; i <= 3; i++) {
                if (req.files.containsKey("file" + i)) {
                    profile.put("img" + i, "https://upload.example/xykd/" + profile.get("userInfoId") + "_" + i + ".jpg");
                } else if (req.param("img" + i).isEmpty()) {
                    return old(false, "请上传完整的身份证照片");
                }
            }
            return old(true, "上传成功");
        });
        b.route("/mobile/xykd/supplement.do", req -> {
            Map<String, Object> profile = flows.containsKey(req.param("flowId")) ? profileById(req.param("userId")) : null;
            if (profile == null || req.files.isEmpty()) {
                return old(false, profile == null ? "借款流程不存在" : "请拍摄需要补充的照片");
            }
            for (String part : req.files.keySet()) {
                profile.put("img" + part.substring(4), "https://upload.example/xykd/" + profile.get("userInfoId") + "_" + part.substring(4) + "b.jpg");
            }
            return old(true, "提交成功");
        });
        b.route("/mobile/xykd/applyLoan.do", req -> {
            Map<String, Object> flow = flows.get(req.param("flowId"));
            if (flow == null || !flow.containsKey("submitted")) {
                return old(false, "借款申请不存在");
            }
            return old(true, "借款已确认");
        });
        b.route("/mobile/xykd/submitContact.do", req -> {
            Map<String, Object> flow = flows.get(req.param("flowId"));
            if (flow == null) {
                return old(false, "请先完成实名认证");
            }
            for (String key : new String[]{"relation1", "name1", "phone1", "relation2", "name2", "phone2"}) {
                flow.put(key, req.param(key));
            }
            return old(true, "", "data", Json.obj("id", flow.get("userInfoId")), "canChange", true);
        });
        b.route("/mobile/xykd/mobileQuery.do", req -> {
            Map<String, Object> profile = profileById(req.param("userId"));
            return profile == null ? old(false, "用户不存在")
                    : old(true, "", "data", Json.obj("mobile", profile.get("phone"), "servicePwd", ""));
        });
        b.route("/mobile/xykd/callDetailQuery.do", req -> {
            if (req.param("servicePassword").isEmpty()) {
                return old(false, "请输入服务密码");
            }
            req.backend.users.sendSms(req.param("mobile"));
            return old(true, "", "data", Json.obj("nextInput", 2, "pic", "", "verifyData", Json.obj("mobile", req.param("mobile"))));
        });
        b.route("/mobile/xykd/callDetailLogin.do", req -> codeOk(req, req.param("mobile"), req.param("smsCode"))
                ? old(true, "", "data", Json.obj("nextInput", 0, "pic", "", "verifyData", Json.obj("mobile", req.param("mobile"))))
                : old(false, "验证码错误"));
        b.route("/mobile/xykd/callDetailCollect.do", req -> {
            Map<String, Object> profile = profileById(req.param("userId"));
            if (profile == null) {
                return old(false, "用户不存在");
            }
            profile.put("callDetail", true);
            return old(true, "通话详单已授权");
        });
        b.route("/mobile/xykd/getBankList.do", req -> {
            List<Object> banks = new ArrayList<>();
            for (JsonElement bank : data().getAsJsonArray("banks")) {
                JsonObject o = bank.getAsJsonObject();
                banks.add(Json.obj("bankCode", o.get("short_name").getAsString(), "bankName", o.get("name").getAsString(),
                        "bankPinYin", o.get("pinyin").getAsString()));
            }
            return old(true, "", "data", banks);
        });
        b.route("/mobile/xykd/getCityList.do", req -> old(true, "", "data", data().get("cities")));
        b.route("/mobile/xykd/submitBankInfo.do", req -> {
            String owner = owner(req.param("flowId"));
            if (owner == null) {
                return old(false, "借款流程不存在");
            }
            for (Map<String, Object> card : cardsOf(owner)) {
                if (req.param("cardNo").equals(card.get("bankCardNumber"))) {
                    return old(false, "该卡已经绑定");
                }
            }
            Map<String, Object> flow = flows.get(req.param("flowId"));
            // cardType as the add-card screen sends it: "2" a credit card, "1" a debit card
            flow.put("pendingCard", Json.obj("bankCardNumber", req.param("cardNo"), "cardType", req.param("cardType"),
                    "bankName", bankName(req.param("bank")), "phone", req.param("phone")));
            req.backend.users.sendSms(req.param("phone"));
            return old(true, "验证码已发送", "data", Json.obj("id", next, "name", bankName(req.param("bank")), "short_name", req.param("bank")));
        });
        b.route("/mobile/xykd/cardBind.do", req -> {
            Map<String, Object> flow = flows.get(req.param("flowId"));
            @SuppressWarnings("unchecked")
            Map<String, Object> card = flow == null ? null : (Map<String, Object>) flow.get("pendingCard");
            if (card == null) {
                return old(false, "请先获取验证码");
            }
            if (!codeOk(req, (String) card.get("phone"), req.param("smsCode"))) {
                return old(false, "验证码错误");
            }
            flow.remove("pendingCard");
            List<Map<String, Object>> list = cardsOf(String.valueOf(flow.get("userInfoId")));
            for (Map<String, Object> other : list) {
                if (other.get("cardType").equals(card.get("cardType"))) {
                    other.put("isUsed", "0");
                }
            }
            card.put("cardId", "C" + (++next));
            card.put("isUsed", "1");
            card.put("icon", "");
            list.add(card);
            return old(true, "绑卡成功", "data", Json.obj("credit", "2".equals(card.get("cardType")) ? card : null,
                    "debit", "2".equals(card.get("cardType")) ? null : card));
        });
        b.route("/mobile/xykd/getCardList.do", req -> {
            for (Map<String, Object> card : cardsOf(req.param("userId"))) {
                if (req.param("cardNo").equals(card.get("bankCardNumber"))) {
                    card.put("isUsed", "1");
                    return old(true, "", "data", Json.obj("2".equals(card.get("cardType")) ? "credit" : "debit", card));
                }
            }
            return old(false, "银行卡不存在");
        });
        b.route("/mobile/xykd/getCreditCardList", req -> {
            List<Object> credit = new ArrayList<>();
            for (Map<String, Object> card : cardsOf(req.param("userId"))) {
                if ("2".equals(card.get("cardType"))) {
                    credit.add(card);
                }
            }
            return Json.obj("flag", "true", "msg", "", "data", credit);
        });
        b.route("/mobile/xykd/creditCard/update", req -> {
            boolean found = false;
            for (Map<String, Object> card : cardsOf(req.param("userId"))) {
                if ("2".equals(card.get("cardType"))) {
                    boolean chosen = req.param("cardId").equals(card.get("cardId"));
                    card.put("isUsed", chosen ? "1" : "0");
                    found |= chosen;
                }
            }
            return found ? old(true, "已选择该卡") : old(false, "银行卡不存在");
        });
        b.route("/mobile/xykd/applyBase.do", req -> {
            Map<String, Object> flow = flows.get(req.param("flowId"));
            if (flow == null) {
                return old(false, "借款流程不存在");
            }
            Map<String, Object> card = null;
            for (Map<String, Object> c : cardsOf(String.valueOf(flow.get("userInfoId")))) {
                if (req.param("cardId").equals(c.get("cardId"))) {
                    card = c;
                }
            }
            double rate = xykdRate(req.param("periods"));
            if (card == null || rate < 0) {
                return old(false, card == null ? "请绑定信用卡" : "借款期限不正确");
            }
            int cents = (int) num(req, "amount");
            int periods = (int) num(req, "periods");
            String applyId = "A" + (++next);
            flow.put("applyId", applyId);
            flow.put("amount", cents);
            flow.put("periods", periods);
            return old(true, "", "data", Json.obj("applyId", applyId, "loanPeriods", periods, "planLoanAmount", cents,
                    "toAccountAmount", cents, "repayType", 1, "planDateInMonth", data().getAsJsonObject("xykd").get("repayDay").getAsString(),
                    "planRepayAmountInMonth", (int) Math.round(cents / (double) periods + cents * rate),
                    "userBankCardDto", Json.obj("bankName", card.get("bankName"), "cardNo", card.get("bankCardNumber"),
                            "cardId", card.get("cardId"), "cardType", card.get("cardType"))));
        });
        b.route("/mobile/xykd/submitLoanInfo.do", req -> {
            Map<String, Object> flow = flows.get(req.param("flowId"));
            if (flow == null || !flow.containsKey("applyId")) {
                return old(false, "请先确认借款信息");
            }
            flow.put("submitted", true);
            return old(true, "提交成功", "data", Json.obj("title", "借款进度", "url", resultUrl(req.param("flowId"))));
        });
    }

    // ---- help-you-loan

    private Object helpIndex(Req req) {
        JsonObject conf = help();
        Map<String, String> order = latest(req.param("appPhoneNumber"));
        String status = order == null ? "UN" : order.get("status");
        List<Object> rolls = new ArrayList<>();
        for (String roll : rolls()) {
            rolls.add(Json.obj("rollMsg", roll));
        }
        Map<String, Object> home = Json.obj("status", status, "checkResult", "", "loanTotal", String.valueOf(orders.size()),
                "topImageUrl", conf.get("topImageUrl").getAsString(), "rollImageUrl", conf.get("rollImageUrl").getAsString(),
                "lendIntroductionMsgBOList", conf.get("introductions"), "userRollMsgBOList", rolls);
        if (order != null) {
            home.put("userMsgBO", Json.obj("id", order.get("id"), "name", order.get("name"), "statusMsg", statusText(status, "title"),
                    "loanAmount", order.get("loanAmount"), "amountUnit", "元", "loanTerm", order.get("loanTerm"), "termUnit", "个月", "iconUrl", ""));
        }
        return Json.ok(home);
    }

    private Object saveOrder(Req req) {
        String phone = req.param("appPhoneNumber");
        if (phone.isEmpty()) {
            return Json.tokenInvalid();
        }
        Map<String, String> order = orders.get(req.param("id"));
        if (order == null) {
            order = new LinkedHashMap<>();
            order.put("id", String.valueOf(++next));
            order.put("appPhoneNumber", phone);
            order.put("status", "DRAFT");
            orders.put(order.get("id"), order);
        }
        if ("LOAN".equals(req.param("infoType")) && !req.param("loanAmount").matches("\\d+")) {
            return Json.fail("400", "请输入贷款金额");
        }
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("operationType") && !e.getKey().startsWith("_")) {
                order.put(e.getKey(), e.getValue());
            }
        }
        if ("OTHER".equals(req.param("infoType"))) {
            order.put("status", "UPDATE".equals(req.param("operationType")) ? "RE" : "SU");
            order.put("updateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        }
        return Json.ok(Json.obj("id", order.get("id")));
    }

    private Object orderDetail(Req req) {
        Map<String, String> order = orders.get(req.param("orderId"));
        if (order == null) {
            return Json.fail("404", "订单不存在");
        }
        String status = order.get("status");
        List<Object> details = new ArrayList<>();
        details.add(Json.obj("title", "基本信息", "icon", "", "assetsData", pairs(order, "name", "姓名", "card", "身份证", "location", "所在地区")));
        details.add(Json.obj("title", "工作信息", "icon", "", "assetsData", pairs(order, "workUnit", "单位名称", "monthlyIncome", "月收入")));
        details.add(Json.obj("title", "资产信息", "icon", "", "assetsData", pairs(order, "houseSituation", "房产", "vehicleSituation", "车产")));
        return Json.ok(Json.obj("name", order.get("name"), "loanAmount", order.get("loanAmount"), "loanAmountUnit", "元",
                "loanTerm", order.get("loanTerm"), "loanTermUnit", "个月", "status", status,
                "statusTitleMsg", statusText(status, "title"), "statusMsg", statusText(status, "msg"), "statusIcon", "",
                "message", "申请编号：" + order.get("id"), "statusTips", statusText(status, "msg"),
                "cancelDialogMsg", help().get("cancelDialogMsg").getAsString(), "dealDialogMsg", "确认已完成借款？", "detailData", details));
    }

    private static List<Object> pairs(Map<String, String> order, String... keysAndTitles) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < keysAndTitles.length; i += 2) {
            list.add(Json.obj("title", keysAndTitles[i + 1], "content", label(order, keysAndTitles[i])));
        }
        return list;
    }

    /** The older result page's order: its fields under the names it reads, with the labels the forms show. */
    private Object oldOrderDetail(Req req) {
        Map<String, String> o = orders.get(req.param("orderId"));
        if (o == null) {
            return old(false, "订单不存在");
        }
        List<Object> agencies = new ArrayList<>();
        for (JsonElement a : help().getAsJsonArray("agencies")) {
            String region = a.getAsJsonObject().get("serviceRegion").getAsString();
            if (!"DRAFT".equals(o.get("status")) && ("全国".equals(region) || label(o, "location").startsWith(region))) {
                agencies.add(a);
            }
        }
        return old(true, "", "updateTime", label(o, "updateTime"), "agencyList", agencies,
                "loanInfo", Json.obj("loanAmount", Integer.parseInt(o.get("loanAmount")), "loanterm", label(o, "loanTerm"),
                        "loanUse", label(o, "loanUse"), "loanUseIcon", ""),
                "userBaseInfo", Json.obj("name", label(o, "name"), "idCard", label(o, "card"), "mobile", label(o, "phoneNumber"),
                        "location", label(o, "location"), "marriage", label(o, "marriage"), "education", label(o, "education"),
                        "householdType", label(o, "householdType")),
                "workInfo", Json.obj("companyName", label(o, "workUnit"), "jobType", label(o, "careerType"),
                        "monthlyIncome", label(o, "monthlyIncome"), "payrollForm", label(o, "payrollForm"), "workingTime", label(o, "workingTime")),
                "extraInfo", Json.obj("socialSecurity", label(o, "socialSituation"), "publicfund", label(o, "fundSituation"),
                        "creditReport", label(o, "creditSituation"), "houseProperty", label(o, "houseSituation"),
                        "propertyAddress", label(o, "propertyAddress"), "propertyPerson", label(o, "propertyPerson"),
                        "propertyStatus", label(o, "houseStatus"), "propertyMortgage", label(o, "propertyMortgage"),
                        "carProperty", label(o, "vehicleSituation"), "carPay", label(o, "vehiclePay"), "carBuytime", label(o, "vehicleBuytime"),
                        "carMortgage", label(o, "vehicleMortgage"), "licencePlate", label(o, "licencePlate")));
    }

    /** A saved field as the forms show it: the label of its code (data helpLoan.labels), else the value itself, or "". */
    private static String label(Map<String, String> order, String key) {
        String value = order.get(key) == null ? "" : order.get(key);
        JsonObject labels = help().getAsJsonObject("labels").getAsJsonObject(key);
        return labels != null && labels.has(value) ? labels.get(value).getAsString() : value;
    }

    /** The lines of the orders sent in and not cancelled, as the help-you-loan pages scroll them. */
    private List<String> rolls() {
        List<String> rolls = new ArrayList<>();
        for (Map<String, String> o : orders.values()) {
            if (!"CA".equals(o.get("status")) && o.containsKey("name")) {
                rolls.add(o.get("name").charAt(0) + "**成功申请" + o.get("loanAmount") + "元");
            }
        }
        return rolls;
    }

    /** The user's latest order (a draft too) that is neither cancelled nor finished. */
    private Map<String, String> current(String userId) {
        Map<String, String> found = null;
        for (Map<String, String> o : orders.values()) {
            if (userId.equals(o.get("appUserId")) && !"CA".equals(o.get("status")) && !"DO".equals(o.get("status"))) {
                found = o;
            }
        }
        return found;
    }

    /** The phone's latest order that was sent in whole and is neither cancelled nor finished. */
    private Map<String, String> latest(String phone) {
        Map<String, String> found = null;
        for (Map<String, String> o : orders.values()) {
            String s = o.get("status");
            if (phone.equals(o.get("appPhoneNumber")) && !"DRAFT".equals(s) && !"CA".equals(s) && !"DO".equals(s)) {
                found = o;
            }
        }
        return found;
    }

    private static String statusText(String status, String key) {
        JsonElement s = help().getAsJsonObject("statuses").get(status);
        return s == null ? "" : s.getAsJsonObject().get(key).getAsString();
    }

    // ---- credit-report loan

    private Map<String, String> ppd(String appId) {
        Map<String, String> app = ppd.get(appId);
        if (app == null) {
            app = new HashMap<>();
            app.put("steps", "");
            ppd.put(appId, app);
        }
        return app;
    }

    private Object ppdSubmit(Req req) {
        if (req.param("appId").isEmpty()) {
            return old(false, "请先登录");
        }
        Map<String, String> app = ppd(req.param("appId"));
        String step = req.param("step");
        if ("1".equals(step) && req.files.size() < 3) {
            return old(false, "请上传身份证正反面及手持照片");
        }
        if ("2".equals(step) && !bindings.containsKey(req.param("bindCardApplicationId"))) {
            return old(false, "请先获取银行卡验证码");
        }
        if ("5".equals(step)) {
            for (String s : new String[]{"1", "2", "3", "4"}) {
                if (!app.get("steps").contains(s)) {
                    return old(false, "请先完善借款资料");
                }
            }
            app.put("loanId", "L" + (++next));
            app.put("submittedOn", LocalDate.now().toString());
        }
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (!e.getKey().equals("steps")) {
                app.put(e.getKey(), e.getValue());
            }
        }
        if (!app.get("steps").contains(step)) {
            app.put("steps", app.get("steps") + step);
        }
        return "5".equals(step)
                ? old(true, "提交成功", "url", data().getAsJsonObject("ppd").get("statusUrl").getAsString() + "?loanId=" + app.get("loanId"))
                : old(true, "保存成功");
    }

    private Object bindCode(Req req, String phone) {
        if (!phone.matches("1\\d{10}")) {
            return old(false, "请输入正确的银行预留手机号");
        }
        req.backend.users.sendSms(phone);
        String id = "B" + (++next);
        bindings.put(id, phone);
        return old(true, "验证码已发送", "bindCardApplicationId", id);
    }

    private Object remind(Req req, String on) {
        ppd(req.param("appId")).put("remind", on);
        return old(true, "1".equals(on) ? "已开启提醒" : "已关闭提醒");
    }

    private int submittedToday() {
        int count = 0;
        for (Map<String, String> app : ppd.values()) {
            count += LocalDate.now().toString().equals(app.get("submittedOn")) ? 1 : 0;
        }
        return count;
    }

    /** Equal-principal months of a loan: {month, principal, interest at the monthly rate in percent}. */
    private static List<double[]> schedule(double amount, double rate, int months) {
        List<double[]> rows = new ArrayList<>();
        for (int i = 1; i <= months; i++) {
            rows.add(new double[]{i, amount / months, amount * rate / 100});
        }
        return rows;
    }

    // ---- small-win card loan

    private Map<String, Object> profile(String phone) {
        Map<String, Object> p = profiles.get(phone);
        if (p == null) {
            p = new HashMap<>();
            p.put("phone", phone);
            p.put("userInfoId", ++next);
            profiles.put(phone, p);
        }
        return p;
    }

    private Map<String, Object> profileById(String id) {
        for (Map<String, Object> p : profiles.values()) {
            if (String.valueOf(p.get("userInfoId")).equals(id)) {
                return p;
            }
        }
        return null;
    }

    private String owner(String flowId) {
        Map<String, Object> flow = flows.get(flowId);
        return flow == null ? null : String.valueOf(flow.get("userInfoId"));
    }

    private List<Map<String, Object>> cardsOf(String userInfoId) {
        List<Map<String, Object>> list = cards.get(userInfoId);
        if (list == null) {
            list = new ArrayList<>();
            cards.put(userInfoId, list);
        }
        return list;
    }

    private static double xykdRate(String term) {
        for (JsonElement r : data().getAsJsonObject("xykd").getAsJsonArray("rates")) {
            if (r.getAsJsonObject().get("term").getAsString().equals(term)) {
                return r.getAsJsonObject().get("rate").getAsDouble();
            }
        }
        return -1;
    }

    private static String bankName(String code) {
        for (JsonElement bank : data().getAsJsonArray("banks")) {
            if (bank.getAsJsonObject().get("short_name").getAsString().equals(code)) {
                return bank.getAsJsonObject().get("name").getAsString();
            }
        }
        return code;
    }

    private static String resultUrl(String flowId) {
        return data().getAsJsonObject("xykd").get("resultUrl").getAsString() + "?flowId=" + flowId;
    }

    // ---- shared

    private static JsonObject data() {
        return Json.data("apply.json").getAsJsonObject();
    }

    private static JsonObject help() {
        return data().getAsJsonObject("helpLoan");
    }

    /**
     * The credit-report loan asked again with the statuses of the user's credit-report applications that the PPD SDK
     * fetched (jsonStr, its JSON array): with none, ppdCode N (the user logs in through the credit-report channel,
     * which files one); else the newest one's status code, text and status page.
     */
    private static Object secondQuota(Req req) {
        JsonArray applies;
        try {
            applies = new JsonParser().parse(req.param("jsonStr")).getAsJsonArray();
        } catch (RuntimeException e) {
            return old(false, "参数错误");
        }
        if (applies.size() == 0) {
            return old(true, "", "ppdCode", "N", "title", "", "url", "");
        }
        JsonObject newest = applies.get(applies.size() - 1).getAsJsonObject();
        String status = newest.get("Status").getAsString();
        return old(true, "", "ppdCode", status, "title", newest.get("StatusText").getAsString(),
                "url", data().getAsJsonObject("ppd").get("statusUrl").getAsString() + "?applyId=" + newest.get("ApplyId").getAsString()
                        + "&status=" + status);
    }

    /** The answer of the older endpoints (BaseTowOutput): flag, msg, code and further fields. */
    private static Map<String, Object> old(boolean flag, String msg, Object... keysAndValues) {
        Map<String, Object> answer = Json.obj("flag", flag, "msg", msg, "code", flag ? 0 : 1);
        answer.putAll(Json.obj(keysAndValues));
        return answer;
    }

    /** Whether code is the last SMS code the stand-in sent to phone. */
    private static boolean codeOk(Req req, String phone, String code) {
        return req.backend.users.checkSms("", phone, code);
    }

    private static double num(Req req, String name) {
        try {
            return Double.parseDouble(req.param(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }
}
