/*
 * Stand-in for the app's server (see StubServer): the forum. Tags, posts, replies and second-level
 * replies, likes, collections, reports, deletions and the reminders they make, kept in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

final class BbsStore {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final UserStore users;
    ContentStore content;
    private final Map<Integer, JsonObject> tags = new LinkedHashMap<>();
    private final Map<String, JsonObject> posts = new LinkedHashMap<>();
    private final Map<String, JsonObject> replies = new LinkedHashMap<>();
    private final List<JsonObject> reminds = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> deviceInfos = new ArrayList<>();
    // userID -> (postID or replyID -> time), in the order they were added
    private final Map<String, Map<String, Long>> postLikes = new HashMap<>();
    private final Map<String, Map<String, Long>> replyLikes = new HashMap<>();
    private final Map<String, Map<String, Long>> collects = new HashMap<>();
    private int nextPostId = 1;
    private int nextReplyId = 1;
    private int nextRemindId = 1;

    BbsStore(UserStore users) {
        this.users = users;
    }

    // ---- tags

    void addTag(int id, String name, String desc, int recommendOrder, int hot) {
        tags.put(id, Json.of("tagID", id, "tagName", name, "tagDesc", desc, "createTime", System.currentTimeMillis(),
                "isHide", 0, "isNew", 0, "isHot", hot, "hotOrder", hot == 1 ? id : 0,
                "isRecommend", recommendOrder > 0 ? 1 : 0, "recommendOrder", recommendOrder));
    }

    private List<JsonObject> visibleTags() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tags.values()) {
            if (Json.num(t, "isHide", 0) == 0) list.add(t);
        }
        return list;
    }

    private List<JsonObject> recommendTags() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : visibleTags()) {
            if (Json.num(t, "isRecommend", 0) == 1) list.add(t);
        }
        list.sort(Comparator.comparingInt(t -> Json.num(t, "recommendOrder", 0)));
        return list;
    }

    JsonElement pageTag(JsonObject req) {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject t : visibleTags()) {
            if (Json.num(t, "isHot", 0) == 1) hot.add(t);
        }
        hot.sort(Comparator.comparingInt(t -> Json.num(t, "hotOrder", 0)));
        List<JsonObject> random = visibleTags();
        Collections.shuffle(random, new Random());
        return Json.of("recommendList", Json.arr(recommendTags()), "hotList", Json.arr(hot),
                "randomList", Json.page(random, req));
    }

    JsonElement searchTag(JsonObject req) {
        String key = Json.str(req, "searchKey");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : visibleTags()) {
            if (Json.blank(key) || Json.str(t, "tagName").contains(key.trim())) list.add(t);
        }
        return Json.of("tagList", Json.page(list, req));
    }

    // ---- posts

    private static boolean shown(JsonObject p) {
        return Json.num(p, "isDeleted", 0) == 0 && Json.num(p, "isBlock", 0) == 0 && Json.num(p, "isHideByUs", 0) == 0;
    }

    /** Posts everyone may see: shown and not private (isPrimary), newest first. */
    private List<JsonObject> publicPosts(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts.values()) {
            if (shown(p) && Json.num(p, "isPrimary", 0) == 0 && filter.test(p)) list.add(0, p);
        }
        return list;
    }

    private static Predicate<JsonObject> withTag(JsonObject req) {
        int tag = Json.num(req, "tagID1", 0);
        return p -> tag == 0 || Json.num(p, "tagID1", 0) == tag;
    }

    private static int score(JsonObject p) {
        return Json.num(p, "likeNum", 0) + Json.num(p, "replyNum", 0) + Json.num(p, "collectNum", 0);
    }

    private JsonObject postAndUser(JsonObject p, String viewer) {
        String postID = Json.str(p, "postID");
        JsonObject tag = tags.get(Json.num(p, "tagID1", 0));
        return Json.of("post", p, "user", users.shown(Json.str(p, "userID")),
                "isLike", marked(postLikes, viewer, postID) ? 1 : 0,
                "isCollect", marked(collects, viewer, postID) ? 1 : 0, "bbsTag", tag);
    }

    private JsonObject postPage(List<JsonObject> list, JsonObject req) {
        List<JsonObject> page = new ArrayList<>();
        for (JsonElement e : Json.page(list, req)) page.add(postAndUser(e.getAsJsonObject(), Json.str(req, "userID")));
        return Json.of("puList", Json.arr(page));
    }

    JsonElement pageLast(JsonObject req) {
        JsonObject data = postPage(publicPosts(withTag(req)), req);
        JsonObject top = Json.of("tagList", Json.arr(recommendTags().subList(0, Math.min(3, recommendTags().size()))),
                "course", content.topCourse());
        data.add("topInfo", top);
        return data;
    }

    JsonElement pageLastWithTag(JsonObject req) {
        return postPage(publicPosts(withTag(req)), req);
    }

    JsonElement pageRecommend(JsonObject req) {
        List<JsonObject> list = publicPosts(withTag(req));
        list.sort((a, b) -> score(b) - score(a));
        return postPage(list, req);
    }

    /** Hot posts of the last day, week or month (type day/week/month), most liked and replied first. */
    JsonElement pageHot(JsonObject req) {
        String type = Json.str(req, "type");
        long span = "month".equals(type) ? 30 * DAY : "week".equals(type) ? 7 * DAY : DAY;
        long since = System.currentTimeMillis() - span;
        List<JsonObject> list = publicPosts(p -> Json.time(p, "createTime") >= since);
        list.sort((a, b) -> score(b) - score(a));
        return postPage(list, req);
    }

    JsonElement searchPost(JsonObject req) {
        String key = Json.str(req, "searchKey");
        String k = key == null ? "" : key.trim();
        return postPage(publicPosts(p -> String.valueOf(Json.str(p, "title")).contains(k)
                || String.valueOf(Json.str(p, "content")).contains(k)), req);
    }

    /** The user's own posts, private ones included. */
    JsonElement pageUserPosts(JsonObject req) {
        String userID = Json.str(req, "userID");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts.values()) {
            if (shown(p) && Json.str(p, "userID").equals(userID)) list.add(0, p);
        }
        return postPage(list, req);
    }

    /** A user's posts as others see them: no private ones. */
    JsonElement pageUserPostsNoSelf(JsonObject req) {
        String userID = Json.str(req, "userID");
        return postPage(publicPosts(p -> Json.str(p, "userID").equals(userID)), req);
    }

    JsonElement pageLikedPosts(JsonObject req) {
        return postPage(markedPosts(postLikes, Json.str(req, "userID")), req);
    }

    JsonElement pageCollectedPosts(JsonObject req) {
        return postPage(markedPosts(collects, Json.str(req, "userID")), req);
    }

    private List<JsonObject> markedPosts(Map<String, Map<String, Long>> marks, String userID) {
        List<JsonObject> list = new ArrayList<>();
        for (String postID : marks.getOrDefault(userID, new LinkedHashMap<>()).keySet()) {
            JsonObject p = posts.get(postID);
            if (p != null && shown(p)) list.add(0, p);
        }
        return list;
    }

    JsonElement postDetail(JsonObject req) {
        JsonObject p = posts.get(Json.str(req, "postID"));
        return p == null ? null : postAndUser(p, Json.str(req, "userID"));
    }

    JsonElement addPost(JsonObject req) {
        JsonObject body = Json.obj(req, "post");
        String userID = Json.login(body, "userID");
        if (users.get(userID) == null) throw Json.fail(404, "用户不存在");
        if (Json.blank(Json.str(body, "content"))) throw Json.fail(400, "内容不能为空");
        saveDevice(req);
        return newPost(userID, Json.str(body, "title"), Json.str(body, "content"), Json.str(body, "imgList"),
                Json.num(body, "tagID1", 0), Json.num(body, "isPrimary", 0));
    }

    JsonObject newPost(String userID, String title, String text, String imgList, int tagID, int isPrimary) {
        long now = System.currentTimeMillis();
        int id = nextPostId++;
        JsonObject p = Json.of("id", id, "postID", String.valueOf(id), "userID", userID, "title", title,
                "content", text, "imgList", imgList, "postType", 0, "createTime", now, "updateTime", now,
                "tagID1", tagID, "isDeleted", 0, "isPrimary", isPrimary, "isBlock", 0, "isHideByUs", 0,
                "reportNum", 0, "auditStatus", 0, "likeNum", 0, "replyNum", 0, "shareNum", 0, "collectNum", 0,
                "countReplyFirst", 0, "lastReplyTime", now);
        posts.put(String.valueOf(id), p);
        return p;
    }

    /** The author deletes a post (isDeleted 1). */
    JsonElement updatePostByPublishUser(JsonObject req) {
        String userID = Json.login(req, "userID");
        JsonObject p = mustPost(Json.str(req, "postID"));
        if (!userID.equals(Json.str(p, "userID"))) throw Json.fail(403, "只能删除自己的帖子");
        p.addProperty("isDeleted", Json.num(req, "isDeleted", 0));
        p.addProperty("updateTime", System.currentTimeMillis());
        return null;
    }

    private JsonObject mustPost(String postID) {
        JsonObject p = postID == null ? null : posts.get(postID);
        if (p == null) throw Json.fail(404, "此贴不存在");
        return p;
    }

    private JsonObject mustReply(String replyID) {
        JsonObject r = replyID == null ? null : replies.get(replyID);
        if (r == null) throw Json.fail(404, "此评论不存在");
        return r;
    }

    // ---- likes, collections, reports

    private static boolean marked(Map<String, Map<String, Long>> marks, String userID, String id) {
        return userID != null && marks.containsKey(userID) && marks.get(userID).containsKey(id);
    }

    /** Adds or removes a mark; returns +1, -1 or 0 for the change in count. */
    private static int mark(Map<String, Map<String, Long>> marks, String userID, String id, boolean add) {
        Map<String, Long> mine = marks.computeIfAbsent(userID, k -> new LinkedHashMap<>());
        if (add && !mine.containsKey(id)) {
            mine.put(id, System.currentTimeMillis());
            return 1;
        }
        if (!add && mine.remove(id) != null) return -1;
        return 0;
    }

    private static void bump(JsonObject o, String key, int by) {
        o.addProperty(key, Math.max(0, Json.num(o, key, 0) + by));
    }

    JsonElement likePost(JsonObject req) {
        String userID = Json.login(req, "userID");
        JsonObject p = mustPost(Json.str(req, "postID"));
        int change = mark(postLikes, userID, Json.str(p, "postID"), Json.num(req, "isAdd", 0) == 1);
        bump(p, "likeNum", change);
        if (change > 0) remind(2, userID, Json.str(p, "userID"), Json.str(p, "postID"), null, null);
        return null;
    }

    JsonElement collectPost(JsonObject req) {
        String userID = Json.login(req, "userID");
        JsonObject p = mustPost(Json.str(req, "postID"));
        int change = mark(collects, userID, Json.str(p, "postID"), Json.num(req, "isAdd", 0) == 1);
        bump(p, "collectNum", change);
        if (change > 0) remind(3, userID, Json.str(p, "userID"), Json.str(p, "postID"), null, null);
        return null;
    }

    JsonElement likeReply(JsonObject req) {
        String userID = Json.login(req, "userID");
        JsonObject r = mustReply(Json.str(req, "replyID"));
        int change = mark(replyLikes, userID, Json.str(r, "replyID"), Json.num(req, "isAdd", 0) == 1);
        bump(r, "likeNum", change);
        if (change > 0) remind(2, userID, Json.str(r, "userID"), Json.str(r, "postID"), Json.str(r, "replyID"), null);
        return null;
    }

    JsonElement reportPost(JsonObject req) {
        JsonObject p = mustPost(Json.str(req, "postID"));
        bump(p, "reportNum", 1);
        reports.add(Json.of("userID", Json.str(req, "userID"), "postID", Json.str(p, "postID"), "createTime", System.currentTimeMillis()));
        return null;
    }

    JsonElement reportReply(JsonObject req) {
        JsonObject r = mustReply(Json.str(req, "replyID"));
        bump(r, "reportNum", 1);
        reports.add(Json.of("userID", Json.str(req, "userID"), "replyID", Json.str(r, "replyID"), "createTime", System.currentTimeMillis()));
        return null;
    }

    // ---- replies

    JsonElement addReply(JsonObject req) {
        JsonObject body = Json.obj(req, "reply");
        String userID = Json.login(body, "userID");
        if (users.get(userID) == null) throw Json.fail(404, "用户不存在");
        if (Json.blank(Json.str(body, "content")) && Json.blank(Json.str(body, "imgList"))) throw Json.fail(400, "内容不能为空");
        JsonObject p = mustPost(Json.str(body, "postID"));
        String firstReplyID = Json.blank(Json.str(body, "firstReplyID")) ? null : Json.str(body, "firstReplyID");
        JsonObject first = firstReplyID == null ? null : mustReply(firstReplyID);
        saveDevice(req);
        JsonObject r = newReply(Json.str(p, "postID"), userID, Json.str(body, "content"), Json.str(body, "imgList"),
                firstReplyID, Json.str(body, "parentID"), Json.str(body, "parentUserID"));
        String replyID = Json.str(r, "replyID");
        bump(p, "replyNum", 1);
        p.addProperty("lastReplyTime", System.currentTimeMillis());
        if (first == null) {
            bump(p, "countReplyFirst", 1);
            remind(0, userID, Json.str(p, "userID"), Json.str(p, "postID"), null, replyID);
        } else {
            bump(first, "firstReplyNum", 1);
            bump(first, "replyNum", 1);
            String parentID = Json.blank(Json.str(r, "parentID")) ? firstReplyID : Json.str(r, "parentID");
            JsonObject parent = replies.get(parentID);
            String target = !Json.blank(Json.str(r, "parentUserID")) ? Json.str(r, "parentUserID")
                    : parent == null ? null : Json.str(parent, "userID");
            remind(1, userID, target, Json.str(p, "postID"), parentID, replyID);
        }
        return secondReplyAndUser(r, userID);
    }

    JsonObject newReply(String postID, String userID, String text, String imgList, String firstReplyID,
                        String parentID, String parentUserID) {
        long now = System.currentTimeMillis();
        int id = nextReplyId++;
        JsonObject r = Json.of("id", id, "replyID", String.valueOf(id), "postID", postID, "firstReplyID", firstReplyID,
                "parentID", parentID, "parentUserID", parentUserID, "userID", userID, "content", text,
                "imgList", imgList, "createTime", now, "updateTime", now, "isTop", 0, "isDeleted", 0, "isBlock", 0,
                "isHideByUs", 0, "reportNum", 0, "auditStatus", 0, "likeNum", 0, "replyNum", 0, "firstReplyNum", 0);
        replies.put(String.valueOf(id), r);
        return r;
    }

    private static boolean shownReply(JsonObject r) {
        return Json.num(r, "isDeleted", 0) == 0 && Json.num(r, "isBlock", 0) == 0 && Json.num(r, "isHideByUs", 0) == 0;
    }

    private List<JsonObject> secondReplies(String firstReplyID) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : replies.values()) {
            if (shownReply(r) && firstReplyID.equals(Json.str(r, "firstReplyID"))) list.add(r);
        }
        return list;
    }

    private JsonObject secondReplyAndUser(JsonObject r, String viewer) {
        return Json.of("reply", r, "user", users.shown(Json.str(r, "userID")),
                "parentUser", users.shown(Json.str(r, "parentUserID")),
                "isLike", marked(replyLikes, viewer, Json.str(r, "replyID")) ? 1 : 0, "isCollect", 0);
    }

    /** A reply with its user, the viewer's like and its first three second-level replies. */
    private JsonObject replyAndUser(JsonObject r, String viewer) {
        JsonArray seconds = new JsonArray();
        if (Json.blank(Json.str(r, "firstReplyID"))) {
            List<JsonObject> list = secondReplies(Json.str(r, "replyID"));
            for (JsonObject s : list.subList(0, Math.min(3, list.size()))) seconds.add(secondReplyAndUser(s, viewer));
        }
        return Json.of("reply", r, "user", users.shown(Json.str(r, "userID")),
                "isLike", marked(replyLikes, viewer, Json.str(r, "replyID")) ? 1 : 0,
                "secondReplyAndUserArrayList", seconds);
    }

    private JsonObject replyPage(List<JsonObject> list, JsonObject req) {
        JsonArray page = new JsonArray();
        for (JsonElement e : Json.page(list, req)) page.add(replyAndUser(e.getAsJsonObject(), Json.str(req, "userID")));
        return Json.of("ruList", page, "count", list.size());
    }

    /** First-level replies of a post, oldest first (floor order). */
    JsonElement pageFirstReply(JsonObject req) {
        String postID = Json.str(req, "postID");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : replies.values()) {
            if (shownReply(r) && Json.blank(Json.str(r, "firstReplyID")) && Json.str(r, "postID").equals(postID)) list.add(r);
        }
        return replyPage(list, req);
    }

    /** Second-level replies under one reply, oldest first. */
    JsonElement pageSecondReply(JsonObject req) {
        String firstReplyID = Json.need(req, "firstReplyID", "缺少评论");
        JsonArray page = new JsonArray();
        for (JsonElement e : Json.page(secondReplies(firstReplyID), req)) {
            page.add(secondReplyAndUser(e.getAsJsonObject(), Json.str(req, "userID")));
        }
        return Json.of("sruList", page);
    }

    /** A user's replies, newest first. */
    JsonElement pageUserReplies(JsonObject req) {
        String userID = Json.str(req, "userID");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : replies.values()) {
            if (shownReply(r) && Json.str(r, "userID").equals(userID)) list.add(0, r);
        }
        return replyPage(list, req);
    }

    JsonElement pageLikedReplies(JsonObject req) {
        List<JsonObject> list = new ArrayList<>();
        for (String replyID : replyLikes.getOrDefault(Json.str(req, "userID"), new LinkedHashMap<>()).keySet()) {
            JsonObject r = replies.get(replyID);
            if (r != null && shownReply(r)) list.add(0, r);
        }
        return replyPage(list, req);
    }

    // ---- reminders

    /**
     * A reminder for target about what actor did. Types as the app reads them: 0 reply to a post,
     * 1 reply to a reply, 2 like, 3 collect, 4 follow. Nothing is made for one's own posts.
     */
    void remind(int type, String actor, String target, String postID, String replyID, String newAddReplyID) {
        if (target == null || target.equals(actor)) return;
        reminds.add(Json.of("id", nextRemindId++, "remindType", type, "userID", actor, "remindUserID", target,
                "postID", postID, "replyID", replyID, "newAddReplyID", newAddReplyID, "hasRead", 0,
                "createTime", System.currentTimeMillis()));
    }

    private static String remindUser(JsonObject req) {
        String id = Json.str(req, "remindUserID");
        return Json.blank(id) ? Json.str(req, "userID") : id;
    }

    private List<JsonObject> remindsOf(String userID) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reminds) {
            if (Json.str(r, "remindUserID").equals(userID)) list.add(0, r);
        }
        return list;
    }

    JsonElement pageRemind(JsonObject req) {
        JsonArray page = new JsonArray();
        for (JsonElement e : Json.page(remindsOf(remindUser(req)), req)) {
            JsonObject r = e.getAsJsonObject();
            page.add(Json.of("remind", r, "post", Json.str(r, "postID") == null ? null : posts.get(Json.str(r, "postID")),
                    "reply", Json.str(r, "replyID") == null ? null : replies.get(Json.str(r, "replyID")),
                    "newAddReply", Json.str(r, "newAddReplyID") == null ? null : replies.get(Json.str(r, "newAddReplyID")),
                    "user", users.shown(Json.str(r, "userID"))));
        }
        return Json.of("remindPRUList", page);
    }

    JsonElement unreadRemind(JsonObject req) {
        int n = 0;
        for (JsonObject r : remindsOf(remindUser(req))) {
            if (Json.num(r, "hasRead", 0) == 0) n++;
        }
        return Json.of("unReadCount", n);
    }

    JsonElement clearUnreadRemind(JsonObject req) {
        for (JsonObject r : remindsOf(remindUser(req))) r.addProperty("hasRead", 1);
        return Json.of("unReadCount", 0);
    }

    private void saveDevice(JsonObject req) {
        if (req.has("deviceInfo") && req.get("deviceInfo").isJsonObject()) deviceInfos.add(req.getAsJsonObject("deviceInfo"));
    }
}
