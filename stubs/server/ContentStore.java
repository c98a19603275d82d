/*
 * Stand-in for the app's server (see StubServer): articles, course articles, the course and its
 * chapters, collections, help/policy pages by id, the remote config, orders (never paid) and the
 * upload token, kept in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ContentStore {
    private final Map<Integer, JsonObject> articles = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> applyArticles = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> courseInfos = new LinkedHashMap<>();
    private final List<JsonObject> chapters = new ArrayList<>();
    private final Map<String, JsonObject> pages = new LinkedHashMap<>();
    private final List<JsonObject> articleCollects = new ArrayList<>();
    private final List<JsonObject> applyCollects = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    JsonObject config = new JsonObject();
    private int nextPageId = 1;
    private int nextOrderId = 1;

    // ---- seeding

    /** Body text in the app's article markup: one "#CAL_PAR&" per paragraph. */
    static String paragraphs(String... texts) {
        StringBuilder sb = new StringBuilder();
        for (String t : texts) sb.append("#CAL_PAR&").append(t);
        return sb.toString();
    }

    private static JsonObject info(int id, String title, String summary, String text) {
        return Json.of("id", id, "type", 0, "headImgList", "", "title", title, "summary", summary, "content", text,
                "headImgType", 0, "isCollect", 0, "updateTime", System.currentTimeMillis(), "value", 0);
    }

    void addArticle(int id, String title, String summary, String text, boolean banner) {
        JsonObject a = info(id, title, summary, text);
        a.addProperty("isBanner", banner ? 1 : 0);
        articles.put(id, a);
    }

    void addApplyArticle(int id, int tabId, String title, String summary, String text, boolean banner) {
        JsonObject a = info(id, title, summary, text);
        a.addProperty("tabId", tabId);
        a.addProperty("isBanner", banner ? 1 : 0);
        applyArticles.put(id, a);
    }

    void addCourse(int courseId, String name, int originalPrice, int currentPrice, String discount, String showHomeInfo) {
        courses.put(courseId, Json.of("courseId", courseId, "courseName", name, "originalPrice", originalPrice,
                "currentPrice", currentPrice, "discountInfo", discount, "headImg", "", "introImgList", "",
                "introNote", name, "isShowHome", 1, "showHomeInfo", showHomeInfo));
    }

    void addChapter(int chapterId, int courseId, String title) {
        chapters.add(Json.of("chapterId", chapterId, "courseId", courseId, "chapterOrder", chapterId, "title", title));
    }

    void addCourseInfo(int id, int courseId, int chapterId, String title, String summary, String text) {
        courseInfos.put(id, Json.of("courseInfoId", id, "courseId", courseId, "chapterId", chapterId, "type", 0,
                "headImgList", "", "title", title, "summary", summary, "content", text, "headImgType", 0,
                "isCollect", 0, "updateTime", System.currentTimeMillis(), "infoOrder", id));
    }

    void addPage(String pageStrID, String title, String text) {
        JsonObject p = info(nextPageId++, title, title, text);
        p.addProperty("pageStrID", pageStrID);
        pages.put(pageStrID, p);
    }

    // ---- articles

    JsonElement articleById(JsonObject req) {
        JsonObject a = articles.get(Json.num(req, "id", -1));
        if (a == null) throw Json.fail(404, "文章不存在");
        return a;
    }

    JsonElement articleList(JsonObject req) {
        int tab = Json.num(req, "tabId", 0);
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> banner = new ArrayList<>();
        for (JsonObject a : articles.values()) {
            if (tab <= 1 || Json.num(a, "tabId", 0) == tab) list.add(0, a);
            if (Json.num(a, "isBanner", 0) == 1) banner.add(a);
        }
        JsonArray page = Json.page(list, req);
        return Json.of("minId", page.size() == 0 ? 0 : Json.num(page.get(page.size() - 1).getAsJsonObject(), "id", 0),
                "count", list.size(), "article", page, "banner", Json.num(req, "pageNum", 1) <= 1 ? Json.arr(banner) : new JsonArray());
    }

    JsonElement applyArticleById(JsonObject req) {
        JsonObject a = applyArticles.get(Json.num(req, "id", -1));
        if (a == null) throw Json.fail(404, "文章不存在");
        return a;
    }

    /** Course articles with id below minId, newest first; tab 1 is every article, other tabs their own. */
    JsonElement applyArticleList(JsonObject req) {
        int minId = Json.num(req, "minId", Integer.MAX_VALUE);
        if (minId <= 0) minId = Integer.MAX_VALUE;
        int tab = Json.num(req, "tabId", 0);
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> banner = new ArrayList<>();
        for (JsonObject a : applyArticles.values()) {
            int id = Json.num(a, "id", 0);
            if (id < minId && (tab <= 1 || Json.num(a, "tabId", 0) == tab)) list.add(0, a);
            if (Json.num(a, "isBanner", 0) == 1) banner.add(a);
        }
        list.sort((a, b) -> Json.num(b, "id", 0) - Json.num(a, "id", 0));
        List<JsonObject> page = list.subList(0, Math.min(Json.pageSize(req), list.size()));
        return Json.of("minId", page.isEmpty() ? 0 : Json.num(page.get(page.size() - 1), "id", 0),
                "count", page.size(), "article", Json.arr(page),
                "banner", minId == Integer.MAX_VALUE ? Json.arr(banner) : new JsonArray());
    }

    // ---- collections (articles and course articles)

    JsonElement addArticleCollect(JsonObject req) {
        return collect(articles, articleCollects, req, true);
    }

    JsonElement deleteArticleCollect(JsonObject req) {
        return collect(articles, articleCollects, req, false);
    }

    JsonElement isArticleCollected(JsonObject req) {
        return Json.of("isCollect", find(articleCollects, req) != null ? 1 : 0);
    }

    JsonElement articleCollectList(JsonObject req) {
        return collectList(articles, articleCollects, req);
    }

    JsonElement addApplyCollect(JsonObject req) {
        return collect(applyArticles, applyCollects, req, true);
    }

    JsonElement deleteApplyCollect(JsonObject req) {
        return collect(applyArticles, applyCollects, req, false);
    }

    JsonElement isApplyCollected(JsonObject req) {
        return Json.of("isCollect", find(applyCollects, req) != null ? 1 : 0);
    }

    JsonElement applyCollectList(JsonObject req) {
        return collectList(applyArticles, applyCollects, req);
    }

    private static JsonObject find(List<JsonObject> collects, JsonObject req) {
        String userID = Json.str(req, "userID");
        int articleID = Json.num(req, "articleID", -1);
        for (JsonObject c : collects) {
            if (Json.str(c, "userID").equals(userID) && Json.num(c, "articleID", 0) == articleID) return c;
        }
        return null;
    }

    private static JsonElement collect(Map<Integer, JsonObject> source, List<JsonObject> collects, JsonObject req, boolean add) {
        String userID = Json.login(req, "userID");
        int articleID = Json.num(req, "articleID", -1);
        if (!source.containsKey(articleID)) throw Json.fail(404, "文章不存在");
        JsonObject old = find(collects, req);
        if (add && old == null) {
            collects.add(Json.of("userID", userID, "articleID", articleID, "isTop", Json.num(req, "isTop", 0),
                    "createTime", System.currentTimeMillis()));
        }
        if (!add && old != null) collects.remove(old);
        return null;
    }

    /** The user's collected articles, newest collection first, each article merged with its collect row. */
    private static JsonElement collectList(Map<Integer, JsonObject> source, List<JsonObject> collects, JsonObject req) {
        String userID = Json.str(req, "userID");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : collects) {
            JsonObject a = source.get(Json.num(c, "articleID", 0));
            if (a == null || !Json.str(c, "userID").equals(userID)) continue;
            JsonObject ac = a.deepCopy();
            for (Map.Entry<String, JsonElement> e : c.entrySet()) ac.add(e.getKey(), e.getValue());
            ac.addProperty("isCollect", 1);
            list.add(0, ac);
        }
        return Json.of("totalPage", Json.totalPage(list.size(), req), "acList", Json.page(list, req));
    }

    // ---- course

    JsonObject topCourse() {
        for (JsonObject c : courses.values()) {
            if (Json.num(c, "isShowHome", 0) == 1) return c;
        }
        return null;
    }

    JsonElement courseById(JsonObject req) {
        JsonObject c = courses.get(Json.num(req, "courseId", 1));
        if (c == null) throw Json.fail(404, "课程不存在");
        return c;
    }

    JsonElement courseInfoById(JsonObject req) {
        JsonObject c = courseInfos.get(Json.num(req, "courseInfoId", -1));
        if (c == null) throw Json.fail(404, "内容不存在");
        return c;
    }

    JsonElement courseInfoList(JsonObject req) {
        int courseId = Json.num(req, "courseId", 1);
        List<JsonObject> infos = new ArrayList<>();
        for (JsonObject c : courseInfos.values()) {
            if (Json.num(c, "courseId", 0) == courseId) infos.add(c);
        }
        List<JsonObject> chs = new ArrayList<>();
        for (JsonObject c : chapters) {
            if (Json.num(c, "courseId", 0) == courseId) chs.add(c);
        }
        return Json.of("courseInfoList", Json.arr(infos), "courseChapterList", Json.arr(chs));
    }

    // ---- pages and config

    JsonElement page(JsonObject req) {
        JsonObject p = pages.get(Json.str(req, "pageStrID"));
        if (p == null) throw Json.fail(404, "页面不存在");
        return p;
    }

    JsonElement config(JsonObject req) {
        return Json.of("jsonStr", config.toString());
    }

    // ---- orders and upload token

    /** The user's paid order of the course, if any. Nothing here ever marks an order paid. */
    JsonElement paidCourseOrder(JsonObject req) {
        String userId = Json.str(req, "userId");
        for (JsonObject o : orders) {
            if (Json.str(o, "userId").equals(userId) && Json.num(o, "payState", 0) == 1
                    && Json.num(o, "courseId", 0) == Json.num(req, "courseId", 0)) return o;
        }
        return null;
    }

    /** Places an unpaid order and answers the prepay fields; payment is never confirmed. */
    JsonElement unifyOrder(JsonObject req) {
        String userID = Json.login(req, "userID");
        String orderId = "SP" + System.currentTimeMillis() + (nextOrderId++);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        Integer courseId = Json.has(req, "courseId") ? Json.num(req, "courseId", -1) : null;
        JsonObject course = courseId == null ? null : courses.get(courseId);
        orders.add(Json.of("id", nextOrderId, "orderId", orderId, "orderType", Json.str(req, "orderType"),
                "price", course == null ? 0 : Json.num(course, "currentPrice", 0), "userId", userID,
                "phone", Json.str(req, "phone"), "userQQOpenId", Json.str(req, "userQQOpenId"),
                "userWxOpenId", Json.str(req, "userWxOpenId"), "createTime", System.currentTimeMillis(),
                "payState", 0, "remark", Json.str(req, "remark"), "courseId", courseId,
                "prepayid", "prepay" + orderId, "nonceStr", nonce));
        return Json.of("appId", "stub", "partnerid", "stub", "prepayid", "prepay" + orderId, "packageStr", "Sign=WXPay",
                "nonceStr", nonce, "timestamp", System.currentTimeMillis() / 1000, "sign", "unsigned");
    }

    /** A token of Qiniu's form (accessKey:sign:policy) that the upload handler accepts. */
    JsonElement uploadToken(JsonObject req) {
        String policy = Json.of("scope", "studyplanner", "deadline", System.currentTimeMillis() / 1000 + 3600).toString();
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        return new com.google.gson.JsonPrimitive("stub:unsigned:" + encoded);
    }
}
