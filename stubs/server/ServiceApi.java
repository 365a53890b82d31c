package server;
// Backend stand-in (for the app's servers): the service tab's area.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in, the service tab's area: banner and tools, topics and categories, the article feed
 * and article details from data file service.json; the comments, replies, praises and collections the users
 * make, with each user's unread replies; the help knowledge base searched by the words sent (every word must
 * appear), with each user's search history; and the older article viewer's look.json (the home articles of
 * main.json).
 */
public final class ServiceApi implements Backend.Area {

    static final class Comment {
        final String id;
        final String articleId;
        final String userId;
        final String nickName;
        final String userHead;
        final String content;
        final String picture;
        final String gmtCreate;
        final Set<String> praisedBy = new LinkedHashSet<>();
        int praise;
        final List<Reply> replies = new ArrayList<>();

        Comment(String id, String articleId, String userId, String nickName, String userHead, String content, String picture, String gmtCreate) {
            this.id = id;
            this.articleId = articleId;
            this.userId = userId;
            this.nickName = nickName;
            this.userHead = userHead;
            this.content = content;
            this.picture = picture;
            this.gmtCreate = gmtCreate;
        }
    }

    static final class Reply {
        final String id;
        final Comment comment;
        final Users.User from;
        final String beUserId;
        final String beNickName;
        final String content;
        final String gmtCreate;
        boolean read;

        Reply(String id, Comment comment, Users.User from, String beUserId, String beNickName, String content, String gmtCreate) {
            this.id = id;
            this.comment = comment;
            this.from = from;
            this.beUserId = beUserId;
            this.beNickName = beNickName;
            this.content = content;
            this.gmtCreate = gmtCreate;
        }
    }

    /** Comments by article, oldest first. */
    private final List<Comment> comments = new ArrayList<>();
    /** Collected article ids per user id, newest last. */
    private final Map<String, LinkedHashSet<String>> collects = new HashMap<>();
    /** Views counted since the start, per article id. */
    private final Map<String, Integer> views = new HashMap<>();
    /** Words searched per user id, newest first. */
    private final Map<String, LinkedList<String>> history = new HashMap<>();
    private int nextId = 1;

    @Override
    public void register(Backend b) {
        for (JsonElement e : data().getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            Comment comment = new Comment(s(c, "id"), s(c, "articleId"), null, s(c, "nickName"), s(c, "userHead"),
                    s(c, "content"), s(c, "picture"), s(c, "gmtCreate"));
            comment.praise = c.get("praise").getAsInt();
            comments.add(comment);
        }
        b.route("/mfabric/cspadve/adve/info/queryTopList.json",
                req -> Json.ok(Json.obj("bannerList", data().get("banners"), "toolList", data().get("tools"))));
        b.route("/minfo/cspadve/adve/queryBannerList.json", req -> {
            JsonObject choice = byId(data().getAsJsonArray("choices"), req.param("categoryId"));
            JsonArray banners = new JsonArray();
            if (choice != null) {
                for (JsonElement id : choice.getAsJsonArray("banners")) {
                    banners.add(byId(data().getAsJsonArray("banners"), id.getAsString()));
                }
            }
            return Json.ok(Json.obj("bannerList", banners));
        });
        b.route("/minfo/csinfo/article/classifyAndChoice.json",
                req -> Json.ok(Json.obj("classifyList", data().get("classifies"), "choiceList", data().get("choices"))));
        b.route("/minfo/csinfo/article/queryPage.json", req -> Json.ok(Json.obj("pageBean",
                page(articles("classify", req.param("classify")), req))));
        b.route("/minfo/csinfo/article/queryByChoice.json", req -> Json.ok(Json.obj("pageBean",
                page(articles("choice", req.param("choice")), req))));
        b.route("/minfo/csinfo/notice/tag.json", req -> withUser(req, user -> {
            int unread = 0;
            synchronized (this) {
                for (Reply reply : repliesTo(user.userId)) {
                    unread += reply.read ? 0 : 1;
                }
            }
            return Json.ok(Json.obj("display", unread > 0, "replyCount", unread, "defaultSearch", s(data(), "defaultSearch")));
        }));
        b.route("/minfo/csinfo/article/detail.json", this::detail);
        b.route("/minfo/csinfo/comment/queryPage.json", this::commentPage);
        b.route("/minfo/csinfo/comment/add.json", req -> withUser(req, user -> {
            if (article(req.param("articleId")) == null) {
                return Json.fail("404", "文章不存在");
            }
            if (req.param("content").trim().isEmpty()) {
                return Json.fail("400", "请输入评论内容");
            }
            synchronized (this) {
                Comment comment = new Comment("c" + nextId++, req.param("articleId"), user.userId, user.nickName, user.img,
                        req.param("content").trim(), "", now());
                comments.add(comment);
                return Json.ok(Json.obj("id", comment.id));
            }
        }));
        b.route("/minfo/csinfo/reply/add.json", this::reply);
        b.route("/minfo/csinfo/praise/add.json", req -> withUser(req, user -> {
            synchronized (this) {
                Comment comment = comment(req.param("commentId"));
                if (comment == null) {
                    return Json.fail("404", "评论不存在");
                }
                if (!comment.praisedBy.add(user.userId)) {
                    return Json.fail("400", "您已经赞过了");
                }
                comment.praise++;
                return Json.ok(Json.obj("praiseTotal", comment.praise));
            }
        }));
        b.route("/minfo/csinfo/collect/add.json", req -> collect(req, true));
        b.route("/minfo/csinfo/collect/cancel.json", req -> collect(req, false));
        b.route("/minfo/csinfo/collect/getMyCollect.json", req -> withUser(req, user -> {
            List<JsonObject> found = new ArrayList<>();
            synchronized (this) {
                LinkedHashSet<String> ids = collects.get(user.userId);
                if (ids != null) {
                    for (String id : ids) {
                        JsonObject item = summary(article(id));
                        item.addProperty("articleId", id);
                        found.add(0, item);
                    }
                }
            }
            return Json.ok(Json.obj("pageBean", page(found, req)));
        }));
        b.route("/minfo/csinfo/reply/getMyComments.json", req -> withUser(req, user -> {
            List<Object> found = new ArrayList<>();
            synchronized (this) {
                for (Reply reply : repliesTo(user.userId)) {
                    reply.read = true;
                    found.add(0, Json.obj("articleId", reply.comment.articleId, "content", reply.content,
                            "gmtCreate", reply.gmtCreate, "nickname", reply.from.nickName, "userHead", reply.from.img,
                            "title", s(article(reply.comment.articleId), "title")));
                }
            }
            return Json.ok(Json.obj("pageBean", page(found, req)));
        }));
        b.route("/minfo/csinfo/search/initData.json", req -> withUser(req, user -> {
            JsonArray common = new JsonArray();
            for (JsonElement e : data().getAsJsonArray("problems")) {
                if (e.getAsJsonObject().get("common").getAsBoolean()) {
                    common.add(item(s(e.getAsJsonObject(), "id"), s(e.getAsJsonObject(), "title")));
                }
            }
            List<Object> words = new ArrayList<>();
            synchronized (this) {
                LinkedList<String> searched = history.get(user.userId);
                if (searched != null) {
                    for (String word : searched) {
                        words.add(Json.obj("id", word, "content", word));
                    }
                }
            }
            return Json.ok(Json.obj("tagBOList", data().get("tags"), "problemMsgBOList", common,
                    "historyMsgBOList", words, "url", s(data(), "questionUrl")));
        }));
        b.route("/minfo/csinfo/history/delete.json", req -> withUser(req, user -> {
            synchronized (this) {
                history.remove(user.userId);
            }
            return Json.ok(null);
        }));
        b.route("/minfo/csinfo/problem/fontSearch.json", req -> {
            List<JsonObject> found = problems(req.param("keyWord"), null);
            Users.User user = req.user();
            if (user != null && !req.param("keyWord").trim().isEmpty()) {
                synchronized (this) {
                    LinkedList<String> searched = history.get(user.userId);
                    if (searched == null) {
                        searched = new LinkedList<>();
                        history.put(user.userId, searched);
                    }
                    searched.remove(req.param("keyWord").trim());
                    searched.addFirst(req.param("keyWord").trim());
                }
            }
            return Json.ok(Json.obj("problemMsgBOList", found.subList(0, Math.min(3, found.size())), "more", found.size() > 3));
        });
        b.route("/minfo/csinfo/article/fontSearch.json", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : data().getAsJsonArray("articles")) {
                JsonObject article = e.getAsJsonObject();
                if (matches(req.param("keyWord"), s(article, "title") + " " + s(article, "content").replaceAll("<[^>]*>", ""))) {
                    found.add(summary(article));
                }
            }
            return Json.ok(Json.obj("pageBean", page(found, req)));
        });
        b.route("/minfo/csinfo/search/queryProblemList.json", req -> Json.ok(Json.obj("pageBean", page(problems(req.param("title"), null), req))));
        b.route("/minfo/csinfo/search/quickSolveList.json", req -> Json.ok(Json.obj("pageBean", page(problems("", req.param("id")), req))));
        b.route("/mhall/common/article/look.json", req -> {
            for (JsonElement e : Json.data("main.json").getAsJsonObject().getAsJsonArray("articles")) {
                JsonObject article = e.getAsJsonObject();
                if (s(article, "id").equals(req.param("id")) && s(article, "categoryId").equals(req.param("categoryId"))) {
                    Map<String, Object> answer = Json.ok(null);
                    answer.put("articleMsgBO", Json.obj("id", s(article, "id"), "title", s(article, "title"),
                            "content", "<p>" + s(article, "summary") + "</p>"));
                    return answer;
                }
            }
            return Json.fail("404", "文章不存在");
        });
    }

    private Object detail(Req req) {
        JsonObject article = article(req.param("articleId"));
        if (article == null) {
            return Json.fail("404", "文章不存在");
        }
        Users.User user = req.user();
        JsonObject shown;
        List<JsonObject> recommend = new ArrayList<>();
        synchronized (this) {
            views.put(s(article, "id"), (views.containsKey(s(article, "id")) ? views.get(s(article, "id")) : 0) + 1);
            shown = summary(article);
            shown.addProperty("content", s(article, "content"));
            LinkedHashSet<String> mine = user == null ? null : collects.get(user.userId);
            shown.addProperty("collect", mine != null && mine.contains(s(article, "id")));
        }
        for (JsonObject other : articles("classify", s(article, "classify"))) {
            if (!s(other, "id").equals(s(article, "id")) && recommend.size() < 3) {
                recommend.add(other);
            }
        }
        return Json.ok(Json.obj("article", shown, "pageBean", Json.obj("resultObj", recommend, "totalPage", 1)));
    }

    private Object commentPage(Req req) {
        Users.User user = req.user();
        List<Object> found = new ArrayList<>();
        synchronized (this) {
            for (Comment c : comments) {
                if (!c.articleId.equals(req.param("articleId"))) {
                    continue;
                }
                List<Object> replies = new ArrayList<>();
                for (Reply r : c.replies) {
                    replies.add(Json.obj("id", r.id, "commentId", c.id, "nickName", r.from.nickName, "beNickName", r.beNickName,
                            "content", r.content, "picture", ""));
                }
                found.add(0, Json.obj("id", c.id, "nickName", c.nickName, "userHead", c.userHead, "content", c.content,
                        "picture", c.picture, "gmtCreate", c.gmtCreate, "praiseTotal", c.praise,
                        "hasPraise", user != null && c.praisedBy.contains(user.userId) ? "Y" : "N", "replies", replies));
            }
        }
        return Json.ok(Json.obj("pageBean", page(found, req)));
    }

    /** A reply to a comment (its author hears it) or, with replyId, to one of its replies (that reply's author hears it). */
    private Object reply(Req req) {
        Users.User user = req.user();
        if (user == null) {
            return Json.tokenInvalid();
        }
        if (req.param("content").trim().isEmpty()) {
            return Json.fail("400", "请输入回复内容");
        }
        synchronized (this) {
            Comment comment = comment(req.param("commentId"));
            if (comment == null) {
                return Json.fail("404", "评论不存在");
            }
            String beUserId = comment.userId;
            String beNickName = "";
            if (!req.param("replyId").isEmpty()) {
                Reply to = null;
                for (Reply r : comment.replies) {
                    to = r.id.equals(req.param("replyId")) ? r : to;
                }
                if (to == null) {
                    return Json.fail("404", "回复不存在");
                }
                beUserId = to.from.userId;
                beNickName = to.from.nickName;
            }
            Reply reply = new Reply("r" + nextId++, comment, user, beUserId, beNickName, req.param("content").trim(), now());
            reply.read = user.userId.equals(beUserId);
            comment.replies.add(reply);
            return Json.ok(Json.obj("id", reply.id));
        }
    }

    private Object collect(Req req, boolean add) throws Exception {
        return withUser(req, user -> {
            if (article(req.param("articleId")) == null) {
                return Json.fail("404", "文章不存在");
            }
            synchronized (this) {
                LinkedHashSet<String> ids = collects.get(user.userId);
                if (ids == null) {
                    ids = new LinkedHashSet<>();
                    collects.put(user.userId, ids);
                }
                if (add ? !ids.add(req.param("articleId")) : !ids.remove(req.param("articleId"))) {
                    return Json.fail("400", add ? "已收藏" : "未收藏");
                }
                return Json.ok(Json.obj("collect", add));
            }
        });
    }

    private interface UserAnswer {
        Object answer(Users.User user) throws Exception;
    }

    private static Object withUser(Req req, UserAnswer answer) throws Exception {
        Users.User user = req.user();
        return user == null ? Json.tokenInvalid() : answer.answer(user);
    }

    private List<Reply> repliesTo(String userId) {
        List<Reply> found = new ArrayList<>();
        for (Comment c : comments) {
            for (Reply r : c.replies) {
                if (userId.equals(r.beUserId) && !userId.equals(r.from.userId)) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    private Comment comment(String id) {
        for (Comment c : comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The list fields of an article, its views counted. */
    private JsonObject summary(JsonObject article) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "title", "cover", "gmtModify", "layout"}) {
            item.addProperty(key, s(article, key));
        }
        Integer seen;
        synchronized (this) {
            seen = views.get(s(article, "id"));
        }
        item.addProperty("browseTotal", String.valueOf(article.get("browseTotal").getAsInt() + (seen == null ? 0 : seen)));
        item.addProperty("adve", "N");
        return item;
    }

    /** The articles whose field equals value (all when value is empty). */
    private List<JsonObject> articles(String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("articles")) {
            if (value.isEmpty() || value.equals(s(e.getAsJsonObject(), field))) {
                found.add(summary(e.getAsJsonObject()));
            }
        }
        return found;
    }

    private static JsonObject article(String id) {
        return byId(data().getAsJsonArray("articles"), id);
    }

    /** The questions whose title holds every word of words and, with tag, carry that tag. */
    private static List<JsonObject> problems(String words, String tag) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("problems")) {
            JsonObject p = e.getAsJsonObject();
            if ((tag == null || tag.equals(s(p, "tag"))) && matches(words, s(p, "title"))) {
                found.add(item(s(p, "id"), s(p, "title")));
            }
        }
        return found;
    }

    private static JsonObject item(String id, String title) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("content", title);
        return item;
    }

    /** Does text hold every whitespace-separated word of words? */
    static boolean matches(String words, String text) {
        for (String word : words.trim().split("\\s+")) {
            if (!text.toLowerCase().contains(word.toLowerCase())) {
                return false;
            }
        }
        return true;
    }

    /** Page pageIndex (from 0) of pageSize items. */
    private static Map<String, Object> page(List<?> items, Req req) {
        int size = req.param("pageSize").isEmpty() ? 15 : Integer.parseInt(req.param("pageSize"));
        int index = req.param("pageIndex").isEmpty() ? 0 : Integer.parseInt(req.param("pageIndex"));
        int from = Math.min(items.size(), index * size);
        return Json.obj("totalCount", items.size(), "totalPage", (items.size() + size - 1) / size,
                "resultObj", new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))));
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String s(JsonObject o, String key) {
        return o == null || o.get(key) == null || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonObject data() {
        return Json.data("service.json").getAsJsonObject();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
