package server;
// Backend stand-in (for the app's servers): the community area (Q&A community, forum, BBS).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in, the community area, all in memory, each item with its author:
 * - the Q&A community (bsbbs-mobile): topics with pictures, a type and a vote, replies and answers to replies,
 *   likes, collections, reply notices for the user answered (read once listed to them) with the count of unread ones,
 *   searches by keyword, and uploaded images;
 * - the older community (zxbbs community): sections, posts with pictures (essence and pinned ones), replies
 *   with answers and pictures, reply messages for the post's author, shares and view counts;
 * - the oldest BBS (zxbbs): menus, articles with comments, praise and favourites, posts with replies.
 * Lists are paged (10 a page) newest first. Sections, types, menus and the first items come from data file
 * community.json; uploaded images are kept and served back by /bsbbs-mobile/image?id=N.
 */
public final class CommunityApi implements Backend.Area {

    static final String IMAGE_URL = "https://api.forum.example/bsbbs-mobile/image?id=";
    private static final int PAGE = 10;
    /** The author of the items the data file seeds. */
    private static final Map<String, Object> STAFF = Json.obj("userId", "10000", "nickname", "信用管家", "userImg", "");

    private final List<byte[]> images = new ArrayList<>();
    private int nextId = 1;
    private Backend backend;

    // Q&A community
    private final List<Map<String, Object>> topics = new ArrayList<>();
    private final List<Map<String, Object>> replies = new ArrayList<>();
    private final Set<String> likes = new HashSet<>();
    private final List<String> collects = new ArrayList<>();
    private final Map<String, Map<String, Object>> votes = new HashMap<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    // older community
    private final List<Map<String, Object>> posts = new ArrayList<>();
    private final List<Map<String, Object>> postReplies = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    // oldest BBS
    private final List<Map<String, Object>> articles = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final Set<String> favourites = new LinkedHashSet<>();
    private final Set<String> goodNews = new HashSet<>();
    private final List<Map<String, Object>> bbsPosts = new ArrayList<>();
    private final List<Map<String, Object>> bbsReplies = new ArrayList<>();

    @Override
    public void register(Backend b) {
        backend = b;
        seed();
        b.route("/bsbbs-mobile/image", req -> {
            int id = Integer.parseInt("0" + req.param("id"));
            synchronized (this) {
                return id < images.size() ? images.get(id) : null;
            }
        });
        registerQa(b);
        registerCommunity(b);
        registerBbs(b);
    }

    private synchronized void seed() {
        JsonObject data = Json.data("community.json").getAsJsonObject();
        images.add(new byte[0]);
        for (JsonElement e : data.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            Map<String, Object> topic = topic(STAFF, t.get("title").getAsString(), t.get("content").getAsString(),
                    t.get("typeId").getAsInt(), new ArrayList<String>(), 0);
            topic.put("isHomeHot", t.get("hot").getAsBoolean() ? 1 : 0);
            topics.add(topic);
        }
        for (JsonElement e : data.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            Map<String, Object> post = post(STAFF, p.get("title").getAsString(), p.get("content").getAsString(),
                    p.get("typeId").getAsInt(), new ArrayList<String>());
            post.put("isJH", p.get("essence").getAsBoolean() ? 1 : 0);
            post.put("isTypeTop", p.get("top").getAsBoolean() ? 1 : 0);
            posts.add(post);
        }
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            articles.add(Json.obj("id", nextId++, "catalogID", a.get("catalogId").getAsString(), "title", a.get("title").getAsString(),
                    "content", a.get("content").getAsString(), "createTime", now(), "picture", "", "praise", 0,
                    "readerCount", 0, "commnentCount", 0));
        }
        for (JsonElement e : data.getAsJsonArray("bbsPosts")) {
            JsonObject p = e.getAsJsonObject();
            bbsPosts.add(bbsPost(STAFF, p.get("title").getAsString(), p.get("content").getAsString(), new ArrayList<String>()));
        }
    }

    // ---------- Q&A community (bsbbs-mobile) ----------

    private void registerQa(Backend b) {
        b.route("/bsbbs-mobile/invitation/uploadImages.json", req -> {
            List<String> urls = new ArrayList<>();
            for (byte[] file : req.files.values()) {
                urls.add(store(file));
            }
            return urls.isEmpty() ? Json.fail("1", "请选择图片") : with(Json.ok(null), "imagesPaths", urls);
        });
        b.route("/bsbbs-mobile/community/index.json", req -> {
            synchronized (this) {
                List<Object> banners = new ArrayList<>();
                for (Map<String, Object> t : topics) {
                    if (Integer.valueOf(1).equals(t.get("isHomeHot"))) {
                        banners.add(Json.obj("id", t.get("id"), "title", t.get("title"), "contentType", t.get("contentType"),
                                "linkUrl", "", "pictureList", t.get("pictureList")));
                    }
                }
                Map<String, Object> answer = with(Json.ok(null), "bbsMsgList", page(newest(topics), intParam(req, "pageIndex", 0)));
                answer.put("bannerList", banners);
                answer.put("controlMore", "false");
                answer.put("advertMsgVOList", Json.data("community.json").getAsJsonObject().get("adverts"));
                answer.put("communityTypeVOList", Json.data("community.json").getAsJsonObject().get("types"));
                return answer;
            }
        });
        b.route("/bsbbs-mobile/invitation/contentType.json", req -> {
            synchronized (this) {
                int typeId = intParam(req, "typeId", 0);
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> t : newest(topics)) {
                    if (typeId == 0 || t.get("communityTypeId").equals(typeId)) {
                        found.add(t);
                    }
                }
                return with(Json.ok(null), "bbsMsgList", page(found, intParam(req, "pageIndex", 0)));
            }
        });
        b.route("/bsbbs-mobile/community/hotWords.json", req -> {
            List<Object> words = new ArrayList<>();
            for (JsonElement w : Json.data("community.json").getAsJsonObject().getAsJsonArray("hotWords")) {
                words.add(Json.obj("word", w.getAsString()));
            }
            return with(Json.ok(null), "searchWordVOList", words);
        });
        b.route("/bsbbs-mobile/invitation/search.json", req -> {
            synchronized (this) {
                String keyword = req.param("keyword").trim();
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> t : newest(topics)) {
                    if (!keyword.isEmpty() && (t.get("title").toString().contains(keyword) || t.get("content").toString().contains(keyword))) {
                        found.add(t);
                    }
                }
                return with(Json.ok(null), "pageBean", page(found, intParam(req, "pageIndex", 0)));
            }
        });
        b.route("/bsbbs-mobile/community/tag.json", req -> with(Json.ok(null), "communityTypeVOList",
                Json.data("community.json").getAsJsonObject().get("types")));
        b.route("/bsbbs-mobile/invitation/sendBbs.json", req -> {
            Map<String, Object> author = author(req.param("userId"));
            if (author == null) {
                return Json.tokenInvalid();
            }
            if (req.param("title").trim().isEmpty() || req.param("content").trim().isEmpty()) {
                return Json.fail("1", "请输入帖子标题和内容");
            }
            synchronized (this) {
                topics.add(topic(author, req.param("title"), req.param("content"), intParam(req, "communityTypeId", 0),
                        split(req.param("picture")), intParam(req, "voteId", 0)));
            }
            return ok("发帖成功");
        });
        b.route("/bsbbs-mobile/bbs/look.json", this::look);
        b.route("/bsbbs-mobile/reply/bbsReply.json", req -> {
            synchronized (this) {
                List<Map<String, Object>> firsts = new ArrayList<>();
                for (Map<String, Object> r : newest(replies)) {
                    if (r.get("bbsId").equals(req.param("bbsId")) && r.get("parent") == null) {
                        firsts.add(withAnswers(r));
                    }
                }
                Map<String, Object> page = page(firsts, intParam(req, "pageIndex", 0));
                page.put("totalPage", String.valueOf(page.get("totalPage")));
                return with(Json.ok(null), "pageBean", page);
            }
        });
        b.route("/bsbbs-mobile/reply/sendReply.json", this::sendReply);
        b.route("/bsbbs-mobile/good/like.json", req -> mark(req, likes, true, "点赞成功", "您已经点过赞了", "praiseCount"));
        b.route("/bsbbs-mobile/good/cancel.json", req -> mark(req, likes, false, "已取消点赞", "您还没有点赞", "praiseCount"));
        b.route("/bsbbs-mobile/collect/like.json", req -> mark(req, collects, true, "收藏成功", "您已经收藏过了", null));
        b.route("/bsbbs-mobile/collect/cancel.json", req -> mark(req, collects, false, "已取消收藏", "您还没有收藏", null));
        b.route("/bsbbs-mobile/vote/sendVote.json", req -> {
            if (author(req.param("userId")) == null) {
                return Json.tokenInvalid();
            }
            List<Object> options = new ArrayList<>();
            for (int i = 0; !req.param("optionVOList[" + i + "].content").isEmpty(); i++) {
                options.add(Json.obj("uuid", "opt" + nextId + "-" + i, "content", req.param("optionVOList[" + i + "].content"), "count", 0));
            }
            if (req.param("title").trim().isEmpty() || options.size() < 2) {
                return Json.fail("1", "请填写投票标题和至少两个选项");
            }
            synchronized (this) {
                String voteId = String.valueOf(nextId++);
                votes.put(voteId, Json.obj("title", req.param("title"), "voteOptionVOList", options, "voters", new HashMap<String, String>()));
                return with(ok("投票创建成功"), "voteId", Integer.parseInt(voteId));
            }
        });
        b.route("/bsbbs-mobile/vote/vote.json", req -> {
            if (author(req.param("userId")) == null) {
                return Json.tokenInvalid();
            }
            synchronized (this) {
                for (Map<String, Object> vote : votes.values()) {
                    @SuppressWarnings("unchecked")
                    Map<String, String> voters = (Map<String, String>) vote.get("voters");
                    for (Object o : (List<?>) vote.get("voteOptionVOList")) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> option = (Map<String, Object>) o;
                        if (option.get("uuid").equals(req.param("uuid"))) {
                            if (voters.containsKey(req.param("userId"))) {
                                return Json.fail("1", "您已经投过票了");
                            }
                            voters.put(req.param("userId"), req.param("uuid"));
                            option.put("count", (Integer) option.get("count") + 1);
                            return ok("投票成功");
                        }
                    }
                }
            }
            return Json.fail("1", "投票选项不存在");
        });
        b.route("/bsbbs-mobile/bbs/myBbs.json", req -> {
            synchronized (this) {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> t : newest(topics)) {
                    if (t.get("userId").equals(req.param("userId"))) {
                        mine.add(t);
                    }
                }
                Map<String, Object> answer = with(Json.ok(null), "pageBean", stringTotal(page(mine, intParam(req, "pageIndex", 0))));
                answer.put("userVO", Json.obj("status", "0"));
                return answer;
            }
        });
        b.route("/bsbbs-mobile/bbs/deleteMy.json", req -> {
            synchronized (this) {
                Map<String, Object> topic = byId(topics, req.param("id"));
                if (topic == null || !topic.get("userId").equals(req.param("userId"))) {
                    return Json.fail("1", "只能删除自己的帖子");
                }
                topics.remove(topic);
                return ok("删除成功");
            }
        });
        b.route("/bsbbs-mobile/collect/myBbs.json", req -> {
            synchronized (this) {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (int i = collects.size() - 1; i >= 0; i--) {
                    String[] key = collects.get(i).split(":");
                    Map<String, Object> topic = byId(topics, key[1]);
                    if (key[0].equals(req.param("userId")) && topic != null) {
                        mine.add(topic);
                    }
                }
                return with(Json.ok(null), "pageBean", stringTotal(page(mine, intParam(req, "pageIndex", 0))));
            }
        });
        b.route("/bsbbs-mobile/reply_notice/myNotice.json", req -> {
            synchronized (this) {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> n : newest(notices)) {
                    if (n.get("beUserId").equals(req.param("beUserId"))) {
                        mine.add(n);
                    }
                }
                Map<String, Object> page = stringTotal(page(mine, intParam(req, "pageIndex", 0)));
                // a notice counts as read once it has been listed to its user
                for (Object listed : (List<?>) page.get("resultObj")) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> notice = (Map<String, Object>) listed;
                    notice.put("hasRead", "1");
                }
                return with(Json.ok(null), "pageBean", page);
            }
        });
        b.route("/bsbbs-mobile/reply_notice/notReadCount.json", req -> {
            synchronized (this) {
                int count = 0;
                for (Map<String, Object> n : notices) {
                    if (n.get("beUserId").equals(req.param("beUserId")) && "0".equals(n.get("hasRead"))) {
                        count++;
                    }
                }
                return with(Json.ok(null), "count", count);
            }
        });
    }

    private synchronized Object look(Req req) {
        Map<String, Object> topic = byId(topics, req.param("id"));
        if (topic == null) {
            return Json.fail("1", "帖子不存在或已删除");
        }
        String userId = req.param("userId");
        topic.put("viewCount", (Integer) topic.get("viewCount") + 1);
        Map<String, Object> vo = new LinkedHashMap<>(topic);
        vo.put("collect", collects.contains(userId + ":" + topic.get("id")) ? "1" : "0");
        vo.put("good", likes.contains(userId + ":" + topic.get("id")) ? "1" : "0");
        vo.put("shareUrl", "https://api.community.example/bsbbs-mobile/bbs/share.html?id=" + topic.get("id"));
        vo.put("shareTitle", topic.get("title"));
        vo.put("shareContent", topic.get("content"));
        vo.put("shareImg", "");
        Map<String, Object> answer = with(Json.ok(null), "bbsMsgVO", vo);
        Map<String, Object> vote = votes.get(String.valueOf(topic.get("voteId")));
        if (vote != null) {
            @SuppressWarnings("unchecked")
            String chosen = ((Map<String, String>) vote.get("voters")).get(userId);
            answer.put("voteMsgVO", Json.obj("title", vote.get("title"), "voteOptionVOList", vote.get("voteOptionVOList"),
                    "related", chosen == null ? "0" : "1", "optionUuid", chosen == null ? "" : chosen));
        }
        List<Object> related = new ArrayList<>();
        for (Map<String, Object> t : newest(topics)) {
            if (t != topic && t.get("communityTypeId").equals(topic.get("communityTypeId")) && related.size() < 3) {
                related.add(Json.obj("id", String.valueOf(t.get("id")), "title", t.get("title")));
            }
        }
        answer.put("relatedBbsList", related);
        answer.put("adveMsgAssembleBOList", new ArrayList<>());
        return answer;
    }

    private Object sendReply(Req req) {
        Map<String, Object> author = author(req.param("userId"));
        if (author == null) {
            return Json.tokenInvalid();
        }
        if (req.param("content").trim().isEmpty()) {
            return Json.fail("1", "请填写回复内容");
        }
        synchronized (this) {
            Map<String, Object> topic = byId(topics, req.param("bbsId"));
            Map<String, Object> parent = req.param("replyId").isEmpty() ? null : byId(replies, req.param("replyId"));
            if (topic == null || (!req.param("replyId").isEmpty() && parent == null)) {
                return Json.fail("1", "帖子或回复不存在");
            }
            Map<String, Object> answered = author(req.param("replyUserId"));
            Map<String, Object> reply = Json.obj("id", String.valueOf(nextId++), "bbsId", req.param("bbsId"),
                    "parent", parent == null ? null : parent.get("id"), "content", req.param("content"),
                    "pictureList", split(req.param("picture")), "replyTimeStr", now(), "linkUrl", "", "userLableList", new ArrayList<>(),
                    "atUserId", req.param("replyUserId"), "atNickname", answered == null ? "" : answered.get("nickname"));
            reply.putAll(author);
            reply.put("replyId", parent == null ? reply.get("id") : parent.get("id"));
            replies.add(reply);
            if (parent == null) {
                topic.put("replyCount", (Integer) topic.get("replyCount") + 1);
            }
            if (answered != null && !req.param("replyUserId").equals(req.param("userId"))) {
                notices.add(Json.obj("id", String.valueOf(nextId++), "beUserId", req.param("replyUserId"), "bbsId",
                        req.param("bbsId"), "bbsTitle", topic.get("title"), "content", req.param("content"), "gmtReplyStr", now(),
                        "hasRead", "0", "nickname", author.get("nickname"), "userImg", author.get("userImg")));
            }
            return with(ok("回复成功"), "replyMsgVO", withAnswers(reply));
        }
    }

    /** Adds (or removes) the caller's mark on a topic, counting it in the topic's field when one is named. */
    private Object mark(Req req, java.util.Collection<String> marks, boolean add, String done, String refused, String count) {
        if (author(req.param("userId")) == null) {
            return Json.tokenInvalid();
        }
        synchronized (this) {
            Map<String, Object> topic = byId(topics, req.param("bbsId"));
            if (topic == null) {
                return Json.fail("1", "帖子不存在或已删除");
            }
            String key = req.param("userId") + ":" + topic.get("id");
            if (marks.contains(key) == add) {
                return Json.fail("1", refused);
            }
            if (add) {
                marks.add(key);
            } else {
                marks.remove(key);
            }
            if (count != null) {
                topic.put(count, (Integer) topic.get(count) + (add ? 1 : -1));
            }
            return ok(done);
        }
    }

    private Map<String, Object> topic(Map<String, Object> author, String title, String content, int typeId, List<String> pictures, int voteId) {
        Map<String, Object> topic = Json.obj("id", nextId++, "title", title, "content", content, "description", content,
                "contentType", "textView", "linkUrl", "", "pictureList", pictures, "communityTypeId", typeId, "voteId", voteId,
                "sendTimeStr", now(), "praiseCount", 0, "replyCount", 0, "viewCount", 0, "isHomeHot", 0, "isTypeHot", 0, "isJH", 0);
        topic.putAll(author);
        return topic;
    }

    /** A first-level reply with its answers (oldest first) under twoReplyDTOList. */
    private Map<String, Object> withAnswers(Map<String, Object> reply) {
        Map<String, Object> copy = new LinkedHashMap<>(reply);
        List<Object> answers = new ArrayList<>();
        for (Map<String, Object> r : replies) {
            if (reply.get("id").equals(r.get("parent"))) {
                answers.add(r);
            }
        }
        copy.put("twoReplyDTOList", answers);
        return copy;
    }

    // ---------- older community (zxbbs community) ----------

    private void registerCommunity(Backend b) {
        b.route("/zxbbs/communityType/getList.action", req -> zx("dataRows", Json.data("community.json").getAsJsonObject().get("sections")));
        b.route("/zxbbs/community/getAllList.action", req -> postList(req, 0, false, null));
        b.route("/zxbbs/community/getTypeList.action", req -> postList(req, intParam(req, "typeId", 0), false, null));
        b.route("/zxbbs/community/getTypeJhList.action", req -> postList(req, intParam(req, "typeId", 0), true, null));
        b.route("/zxbbs/community/getMyList.action", req -> postList(req, 0, false, req.param("userId")));
        // my favourites: the BBS articles the user keeps through addToFavorite, newest first, as list rows
        b.route("/zxbbs/community/getCollectList.action", req -> {
            synchronized (this) {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (String key : favourites) {
                    Map<String, Object> a = byId(articles, key.substring(key.indexOf(':') + 1));
                    if (key.startsWith(req.param("userId") + ":") && a != null) {
                        mine.add(0, Json.obj("id", a.get("id"), "title", a.get("title"), "content", a.get("content"),
                                "describe", a.get("content").toString().replaceAll("<[^>]+>", ""), "contentType", "html",
                                "nickName", STAFF.get("nickname"), "userImg", STAFF.get("userImg"), "sendTime", a.get("createTime"),
                                "viewCount", String.valueOf(a.get("readerCount")), "bbsRelyCount", a.get("commnentCount"),
                                "pictureList", new ArrayList<>(), "labelList", new ArrayList<>()));
                    }
                }
                Map<String, Object> page = page(mine, intParam(req, "pageNo", 1) - 1);
                return zx("bbsList", page.get("resultObj"), "allPage", page.get("totalPage"));
            }
        });
        b.route("/zxbbs/community/getMsgList.action", req -> {
            synchronized (this) {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> m : newest(messages)) {
                    if (m.get("toUserId").equals(req.param("userId"))) {
                        mine.add(m);
                    }
                }
                Map<String, Object> page = page(mine, intParam(req, "pageNo", 1) - 1);
                return zx("dataRows", page.get("resultObj"), "allPage", page.get("totalPage"));
            }
        });
        b.route("/zxbbs/community/getBbsDetail.action", req -> {
            synchronized (this) {
                Map<String, Object> post = byId(posts, req.param("bbsId"));
                if (post == null) {
                    return Json.obj("flag", false, "code", 1, "msg", "帖子不存在或已删除");
                }
                List<Object> firsts = new ArrayList<>();
                for (Map<String, Object> r : newest(postReplies)) {
                    if (r.get("bbsId").equals(post.get("id")) && r.get("parent") == null) {
                        Map<String, Object> copy = new LinkedHashMap<>(r);
                        List<Object> answers = new ArrayList<>();
                        for (Map<String, Object> a : postReplies) {
                            if (r.get("id").equals(a.get("parent"))) {
                                answers.add(a);
                            }
                        }
                        copy.put("replyTwoList", answers);
                        firsts.add(copy);
                    }
                }
                return zx("bbsInfo", post, "array", firsts, "allNum", firsts.size(), "allPage", 1, "timeStamp", 0, "timeMsg", "");
            }
        });
        b.route("/zxbbs/communityReply/reply.action", req -> {
            Map<String, Object> author = author(req.param("userId"));
            if (author == null) {
                return Json.obj("flag", false, "code", 2, "msg", "请先登录");
            }
            if (req.param("content").trim().isEmpty()) {
                return Json.obj("flag", false, "code", 1, "msg", "请输入回复内容");
            }
            synchronized (this) {
                Map<String, Object> post = byId(posts, req.param("bbsId"));
                Map<String, Object> parent = intParam(req, "replyId", 0) == 0 ? null : byId(postReplies, req.param("replyId"));
                if (post == null) {
                    return Json.obj("flag", false, "code", 1, "msg", "帖子不存在或已删除");
                }
                List<String> pictures = new ArrayList<>();
                for (byte[] file : req.files.values()) {
                    pictures.add(store(file));
                }
                Map<String, Object> at = author(req.param("atUserId"));
                Map<String, Object> reply = Json.obj("id", nextId++, "bbsId", post.get("id"), "parent", parent == null ? null : parent.get("id"),
                        "content", req.param("content"), "pictureList", pictures, "replyTime", now(),
                        "nickName", author.get("nickname"), "userImg", author.get("userImg"), "atNickName", at == null ? "" : at.get("nickname"));
                reply.put("userId", parent == null ? author.get("userId") : Integer.valueOf(author.get("userId").toString()));
                postReplies.add(reply);
                post.put("replyCount", (Integer) post.get("replyCount") + 1);
                String owner = String.valueOf(post.get("userId"));
                if (!owner.equals(req.param("userId"))) {
                    messages.add(Json.obj("id", nextId++, "toUserId", owner, "bbsId", post.get("id"), "isRemind", 0,
                            "nickName", author.get("nickname"), "userImg", author.get("userImg"), "sendTime", now(), "title", post.get("title")));
                }
                return zx("msg", "回复成功", "data", reply);
            }
        });
        b.route("/zxbbs/postArticle.action", req -> {
            Map<String, Object> author = author(req.param("e.userId"));
            if (author == null) {
                return Json.obj("flag", false, "code", 2, "msg", "请先登录");
            }
            if (req.param("e.title").trim().isEmpty() || req.param("e.content").trim().isEmpty()) {
                return Json.obj("flag", false, "code", 1, "msg", "请输入标题和内容");
            }
            synchronized (this) {
                List<String> pictures = new ArrayList<>();
                for (byte[] file : req.files.values()) {
                    pictures.add(store(file));
                }
                posts.add(post(author, req.param("e.title"), req.param("e.content"), intParam(req, "typeId", 0), pictures));
            }
            return zx("msg", "发布成功");
        });
        b.route("/zxbbs/community/makeShare.action", req -> share(req.param("bbsId")));
        // a shared article (pushed with its webShareID) is a post's share page
        b.route("/zxbbs/getMessageDetail.action", req -> share(req.param("webShareId")));
        b.route("/zxbbs/communityReply/addViewCount.action", req -> {
            synchronized (this) {
                Map<String, Object> post = byId(posts, req.param("bbsId"));
                if (post != null) {
                    post.put("viewCount", String.valueOf(Integer.parseInt(post.get("viewCount").toString()) + 1));
                }
                return zx("msg", post == null ? "帖子不存在" : "成功");
            }
        });
    }

    private synchronized Object share(String bbsId) {
        Map<String, Object> post = byId(posts, bbsId);
        return post == null ? Json.obj("flag", false, "code", 1, "msg", "帖子不存在或已删除")
                : Json.obj("url", "https://api.forum.example/zxbbs/community/share.html?id=" + post.get("id"),
                "title", post.get("title"), "content", post.get("content"), "img", "");
    }

    private synchronized Object postList(Req req, int typeId, boolean essence, String userId) {
        List<Map<String, Object>> found = new ArrayList<>();
        List<Map<String, Object>> top = new ArrayList<>();
        int today = 0;
        for (Map<String, Object> p : newest(posts)) {
            if ((typeId == 0 || p.get("typeId").equals(typeId)) && (!essence || p.get("isJH").equals(1))
                    && (userId == null || String.valueOf(p.get("userId")).equals(userId))) {
                found.add(p);
                if (p.get("isTypeTop").equals(1)) {
                    top.add(p);
                }
                if (p.get("sendTime").toString().startsWith(now().substring(0, 10))) {
                    today++;
                }
            }
        }
        Map<String, Object> page = page(found, intParam(req, "pageNo", 1) - 1);
        return zx("bbsList", page.get("resultObj"), "topBbsList", userId == null ? top : new ArrayList<>(),
                "advertList", new ArrayList<>(), "allPage", page.get("totalPage"), "allNum", found.size(), "todayNum", today, "timeStamp", 0);
    }

    private Map<String, Object> post(Map<String, Object> author, String title, String content, int typeId, List<String> pictures) {
        return Json.obj("id", nextId++, "typeId", typeId, "title", title, "content", content, "describe", content,
                "contentType", "bbs", "pictureList", pictures, "labelList", Collections.singletonList("楼主"),
                "nickName", author.get("nickname"), "userImg", author.get("userImg"), "userId", Integer.parseInt(author.get("userId").toString()),
                "sendTime", now(), "viewCount", "0", "replyCount", 0, "isJH", 0, "isTypeTop", 0, "linkUrl", "");
    }

    // ---------- oldest BBS (zxbbs) ----------

    private void registerBbs(Backend b) {
        b.route("/zxbbs/getBbsRoot.action", req -> zx("dataRows", Json.data("community.json").getAsJsonObject().get("menus")));
        b.route("/zxbbs/getDataByPidAndType.action", req -> {
            for (JsonElement menu : Json.data("community.json").getAsJsonObject().getAsJsonArray("menus")) {
                if (menu.getAsJsonObject().get("id").getAsString().equals(req.param("pid"))) {
                    return menu;
                }
            }
            return Json.obj("children", new ArrayList<>());
        });
        b.route("/zxbbs/getBbsArticleList.action", req -> {
            synchronized (this) {
                List<Map<String, Object>> found = new ArrayList<>();
                String title = req.param("e.title").trim();
                for (Map<String, Object> a : newest(articles)) {
                    if (title.isEmpty() ? a.get("catalogID").equals(req.param("e.CatalogID")) : a.get("title").toString().contains(title)) {
                        found.add(a);
                    }
                }
                Map<String, Object> page = page(found, intParam(req, "curPage", 1) - 1);
                return zx("dataRows", page.get("resultObj"), "allPage", page.get("totalPage"));
            }
        });
        b.route("/zxbbs/getNewsDetailsById.action", req -> {
            synchronized (this) {
                Map<String, Object> article = byId(articles, req.param("ID"));
                if (article == null) {
                    return Json.obj("flag", false, "code", 1, "msg", "文章不存在");
                }
                article.put("readerCount", (Integer) article.get("readerCount") + 1);
                Map<String, Object> news = new LinkedHashMap<>(article);
                String key = req.param("userId") + ":" + article.get("id");
                news.put("hadFavorite", favourites.contains(key));
                news.put("hadGoodNews", goodNews.contains(key));
                return zx("news", news);
            }
        });
        b.route("/zxbbs/getCommentList.action", req -> {
            synchronized (this) {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> c : newest(comments)) {
                    if (c.get("articleID").equals(req.param("articleID"))) {
                        found.add(c);
                    }
                }
                Map<String, Object> page = page(found, intParam(req, "curPage", 1) - 1);
                return zx("dataRows", page.get("resultObj"), "allPage", page.get("totalPage"));
            }
        });
        b.route("/zxbbs/doRate.action", req -> {
            Map<String, Object> user = author(req.param("user_id"));
            if (user == null) {
                return Json.obj("flag", false, "code", 2, "msg", "请先登录");
            }
            if (req.param("content").trim().isEmpty()) {
                return Json.obj("flag", false, "code", 1, "msg", "请输入评论内容");
            }
            synchronized (this) {
                Map<String, Object> article = byId(articles, req.param("articleID"));
                if (article == null) {
                    return Json.obj("flag", false, "code", 1, "msg", "文章不存在");
                }
                Map<String, Object> answered = author(req.param("ruser_id"));
                comments.add(Json.obj("id", nextId++, "articleID", req.param("articleID"), "cid", req.param("cid"), "content",
                        req.param("content"), "createDate", now(), "user", bbsUser(user), "rUser", answered == null ? null : bbsUser(answered)));
                article.put("commnentCount", (Integer) article.get("commnentCount") + 1);
                return zx("msg", "评论成功");
            }
        });
        b.route("/zxbbs/addToGoodNews.action", req -> articleMark(req.param("userId"), req.param("newsId"), goodNews, true, "点赞成功", "praise"));
        b.route("/zxbbs/addToFavorite.action", req -> articleMark(req.param("user_id"), req.param("articleID"), favourites, true, "收藏成功", null));
        b.route("/zxbbs/delFromFavorite.action", req -> articleMark(req.param("user_id"), req.param("articleID"), favourites, false, "已取消收藏", null));
        b.route("/zxbbs/getZxbbsList.action", req -> {
            synchronized (this) {
                Map<String, Object> page = page(newest(bbsPosts), intParam(req, "paging.curPage", 1) - 1);
                return zx("dataRows", page.get("resultObj"), "allPage", page.get("totalPage"));
            }
        });
        b.route("/zxbbs/getBbsRepliesById.action", req -> {
            synchronized (this) {
                List<Map<String, Object>> found = new ArrayList<>();
                Map<String, Object> post = byId(bbsPosts, req.param("e.ID"));
                for (Map<String, Object> r : newest(bbsReplies)) {
                    Map<String, Object> of = byId(bbsPosts, String.valueOf(r.get("bbsId")));
                    if (post != null ? r.get("bbsId").equals(post.get("id"))
                            : of != null && of.get("userId").equals(req.param("e.userId")) && !String.valueOf(r.get("userId")).equals(req.param("e.userId"))) {
                        Map<String, Object> row = new LinkedHashMap<>(r);
                        if (post == null) {
                            row.put("bbsTitle", of.get("title"));
                            row.put("bbsContent", of.get("content"));
                            row.put("bbsNickName", of.get("nickName"));
                        }
                        found.add(row);
                    }
                }
                Map<String, Object> page = page(found, intParam(req, "paging.curPage", 1) - 1);
                return zx("bbsInfo", post, "dataRows", page.get("resultObj"), "allPage", page.get("totalPage"));
            }
        });
        b.route("/zxbbs/addReply4Bbs.action", req -> {
            Map<String, Object> user = author(req.param("userId"));
            if (user == null) {
                return Json.obj("flag", false, "code", 2, "msg", "请先登录");
            }
            if (req.param("content").trim().isEmpty()) {
                return Json.obj("flag", false, "code", 1, "msg", "请输入回复内容");
            }
            synchronized (this) {
                Map<String, Object> post = byId(bbsPosts, req.param("bbsId"));
                if (post == null) {
                    return Json.obj("flag", false, "code", 1, "msg", "帖子不存在");
                }
                Map<String, Object> answered = author(req.param("replyUserId"));
                bbsReplies.add(Json.obj("id", nextId++, "bbsId", post.get("id"), "pid", req.param("pid"), "content", req.param("content"),
                        "replyTime", now(), "userId", Integer.valueOf(user.get("userId").toString()), "nickName", user.get("nickname"), "userImg", user.get("userImg"),
                        "atNickName", answered == null ? "" : answered.get("nickname")));
                post.put("replyCount", String.valueOf(Integer.parseInt(post.get("replyCount").toString()) + 1));
                return zx("msg", "回复成功");
            }
        });
        b.route("/zxbbs/postArticle!postArticle.action", req -> {
            Map<String, Object> user = author(req.param("e.userId"));
            if (user == null) {
                return Json.obj("flag", false, "code", 2, "msg", "请先登录");
            }
            if (req.param("e.title").trim().isEmpty() || req.param("e.content").trim().isEmpty()) {
                return Json.obj("flag", false, "code", 1, "msg", "请输入标题和内容");
            }
            synchronized (this) {
                List<String> pictures = new ArrayList<>();
                for (byte[] file : req.files.values()) {
                    pictures.add(store(file));
                }
                bbsPosts.add(bbsPost(user, req.param("e.title"), req.param("e.content"), pictures));
            }
            return zx("msg", "发帖成功");
        });
    }

    private synchronized Object articleMark(String userId, String articleId, Set<String> marks, boolean add, String done, String count) {
        if (author(userId) == null) {
            return Json.obj("flag", false, "code", 2, "msg", "请先登录");
        }
        Map<String, Object> article = byId(articles, articleId);
        if (article == null) {
            return Json.obj("flag", false, "code", 1, "msg", "文章不存在");
        }
        if (!(add ? marks.add(userId + ":" + articleId) : marks.remove(userId + ":" + articleId))) {
            return Json.obj("flag", false, "code", 1, "msg", add ? "您已经操作过了" : "您还没有收藏");
        }
        if (count != null) {
            article.put(count, (Integer) article.get(count) + 1);
        }
        return zx("msg", done);
    }

    private Map<String, Object> bbsPost(Map<String, Object> author, String title, String content, List<String> pictures) {
        return Json.obj("id", nextId++, "title", title, "content", content, "pictures", pictures, "userId", author.get("userId"),
                "nickName", author.get("nickname"), "userImg", author.get("userImg"), "sendTime", now(), "replyCount", "0",
                "viewCount", "0", "state", 0, "isTop", 0, "linkUrl", "");
    }

    private static Map<String, Object> bbsUser(Map<String, Object> author) {
        return Json.obj("userId", author.get("userId"), "nickName", author.get("nickname"), "img", author.get("userImg"));
    }

    // ---------- shared ----------

    /** The account's public face (userId, nickname, userImg), or null for an unknown user id. */
    private Map<String, Object> author(String userId) {
        Users.User user = backend.users.byId(userId);
        return user == null ? null : Json.obj("userId", user.userId, "nickname", user.nickName, "userImg", user.img);
    }

    private synchronized String store(byte[] file) {
        images.add(file);
        return IMAGE_URL + (images.size() - 1);
    }

    private static Map<String, Object> byId(List<Map<String, Object>> items, String id) {
        for (Map<String, Object> item : items) {
            if (String.valueOf(item.get("id")).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> items) {
        List<Map<String, Object>> copy = new ArrayList<>(items);
        Collections.reverse(copy);
        return copy;
    }

    /** Page index (0-based) of the list: resultObj and totalPage. */
    private static Map<String, Object> page(List<? extends Object> items, int index) {
        int from = Math.max(0, index) * PAGE;
        List<Object> rows = new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + PAGE, items.size())));
        return Json.obj("resultObj", rows, "totalPage", (items.size() + PAGE - 1) / PAGE);
    }

    private static Map<String, Object> stringTotal(Map<String, Object> page) {
        page.put("totalPage", String.valueOf(page.get("totalPage")));
        return page;
    }

    private static Map<String, Object> with(Map<String, Object> answer, String key, Object value) {
        answer.put(key, value);
        return answer;
    }

    private static Map<String, Object> ok(String message) {
        Map<String, Object> answer = Json.ok(null);
        answer.put("result", Json.obj("success", true, "code", "200", "message", message));
        return answer;
    }

    /** The older servers' answer: flag, code 0 and msg, with the given fields. */
    private static Map<String, Object> zx(Object... keysAndValues) {
        Map<String, Object> answer = Json.obj("flag", true, "code", 0, "msg", "成功");
        answer.putAll(Json.obj(keysAndValues));
        return answer;
    }

    private static List<String> split(String joined) {
        List<String> parts = new ArrayList<>();
        for (String part : joined.split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    private static int intParam(Req req, String name, int fallback) {
        try {
            return Integer.parseInt(req.param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
