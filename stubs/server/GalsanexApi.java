package server;
// Backend stand-in (for the GFD partner's servers): agent login and identity tasks.

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Backend stand-in, GFD partner area: the agent login of GFDAgent.show (gfdagent/login: a phone gets an agent
 * account and a new token) and the identity tasks of GalsanexService (tfsvc/task/start, reset, cancel). Both SDKs
 * post appId, platform and "params", their fields as JSON encrypted with the stand-in's server key. Answers carry
 * "code" 0 with "data", or a code with "errorMsg" (403 with data.mark when the request itself is refused).
 */
public final class GalsanexApi implements Backend.Area {

    private static final String H5 = "https://h5.galsanex.example";
    private static final Map<String, String> AGENT_USERS = new HashMap<>();
    private static final Map<String, String> AGENT_TOKENS = new HashMap<>();
    /** Identity tasks by taskid: their fields and "status" (RUNNING, RESET, CANCELLED). */
    private static final Map<String, Map<String, String>> TASKS = new LinkedHashMap<>();

    @Override
    public void register(Backend b) {
        b.route("/gfdagent/login", GalsanexApi::login);
        b.route("/tfsvc/task/start", GalsanexApi::start);
        b.route("/tfsvc/task/reset", GalsanexApi::reset);
        b.route("/tfsvc/task/cancel", GalsanexApi::cancel);
    }

    /** A task's fields and status, or null. */
    public static synchronized Map<String, String> task(String taskid) {
        Map<String, String> task = TASKS.get(taskid);
        return task == null ? null : new HashMap<>(task);
    }

    /** The agent token last issued to the user, or null. */
    public static synchronized String agentToken(String userId) {
        return AGENT_TOKENS.get(userId);
    }

    private static JsonObject fields(Req req) throws Exception {
        return new JsonParser().parse(req.backend.keys.decrypt(req.param("params"))).getAsJsonObject();
    }

    private static String field(JsonObject fields, String name) {
        return fields.has(name) && !fields.get(name).isJsonNull() ? fields.get(name).getAsString() : "";
    }

    private static Map<String, Object> refused(int code, String message, String mark) {
        return Json.obj("code", code, "errorMsg", message, "data", Json.obj("mark", mark));
    }

    private static Map<String, Object> color() {
        return Json.obj("background", "#2F7BE5", "backBtnAndFontColor", "#FFFFFF");
    }

    private static synchronized Object login(Req req) throws Exception {
        String phone = field(fields(req), "phone");
        if (!phone.matches("1\\d{10}")) {
            return refused(400, "手机号不正确", "BAD_PHONE");
        }
        String userId = AGENT_USERS.get(phone);
        if (userId == null) {
            userId = "gfd" + (100001 + AGENT_USERS.size());
            AGENT_USERS.put(phone, userId);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        AGENT_TOKENS.put(userId, token);
        return Json.obj("code", 0, "data", Json.obj("token", token, "userId", userId,
                "url", H5 + "/agent/index.html", "title", "功夫贷"));
    }

    private static synchronized Object start(Req req) throws Exception {
        JsonObject fields = fields(req);
        if (field(fields, "partnerUserId").isEmpty()) {
            return refused(403, "缺少用户标识，无法认证", "NO_USER");
        }
        Map<String, String> task = new HashMap<>();
        for (String name : new String[]{"partnerUserId", "name", "idCard", "mobile", "type", "appId"}) {
            task.put(name, field(fields, name));
        }
        String taskid = newTask(task);
        return Json.obj("code", 0, "data", Json.obj("taskid", taskid, "color", color(),
                "url", H5 + "/tfsvc/auth.html", "title", "身份认证"));
    }

    private static synchronized Object reset(Req req) throws Exception {
        Map<String, String> old = TASKS.get(field(fields(req), "taskid"));
        if (old == null || !"RUNNING".equals(old.get("status"))) {
            return refused(403, "任务已失效，请重新认证", "TASK_INVALID");
        }
        old.put("status", "RESET");
        Map<String, String> task = new HashMap<>(old);
        return Json.obj("code", 0, "data", Json.obj("taskid", newTask(task), "color", color()));
    }

    private static synchronized Object cancel(Req req) throws Exception {
        Map<String, String> task = TASKS.get(field(fields(req), "taskid"));
        if (task == null) {
            return Json.obj("code", 404, "errorMsg", "任务不存在");
        }
        task.put("status", "CANCELLED");
        return Json.obj("code", 0);
    }

    private static String newTask(Map<String, String> task) {
        String taskid = "T" + (1001 + TASKS.size());
        task.put("status", "RUNNING");
        TASKS.put(taskid, task);
        return taskid;
    }
}
