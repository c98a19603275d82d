/*
 * Stand-in for the app's server (ApiClient's https://www.studyplanner.example/app/) and for its
 * Qiniu upload host. A small JDK HTTP server on 127.0.0.1 with in-memory state:
 *   POST /app/common/api/...  every endpoint the app calls; body {"data":{...}}, answer
 *                             {"code":200,"msg":..,"data":..}; the sign, code and key headers are
 *                             not checked.
 *   POST /                    Qiniu form upload (multipart: token, key?, file) -> {"key","hash"}
 *   GET  /files/<key>         an uploaded (or seeded) file
 * Run alone: java -cp <classes>:<gson.jar> server.StubServer [port]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private static final String API = "/app/common/api/";

    interface Api {
        JsonElement call(JsonObject data);
    }

    /** A failed call: answered with this code and message (the app shows the message). */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Api> apis = new HashMap<>();
    final UserStore users = new UserStore();
    final BbsStore bbs = new BbsStore(users);
    final LockStore locks = new LockStore();
    final RoomStore rooms = new RoomStore(users, locks);
    final PlanStore plans = new PlanStore();
    final ContentStore content = new ContentStore();
    final FileStore files = new FileStore();

    private StubServer(HttpServer http) {
        this.http = http;
        users.bbs = bbs;
        bbs.content = content;
        routes();
        seed();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext(API, this::handleApi);
        http.createContext("/files/", this::handleFile);
        http.createContext("/", this::handleUpload);
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            StubServer server = new StubServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for ApiClient: http://127.0.0.1:PORT/app/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/app/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs one endpoint in-process (path as in ApiClient, e.g. "bbs/post/getPageLast") and returns its answer. */
    public synchronized JsonObject call(String path, JsonObject data) {
        Api api = apis.get(path);
        if (api == null) return answer(404, "no such api: " + path, null);
        try {
            return JsonParser.parseString(gson.toJson(answer(200, "成功", api.call(data == null ? new JsonObject() : data)))).getAsJsonObject();
        } catch (ApiError e) {
            return answer(e.code, e.getMessage(), null);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = Json.of("code", code, "msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    // ---- HTTP

    private void handleApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(API.length());
        byte[] body = readAll(ex.getRequestBody());
        Api api = apis.get(path);
        String out;
        if (api == null) {
            out = gson.toJson(answer(404, "no such api: " + path, null));
        } else {
            JsonObject data = new JsonObject();
            try {
                JsonElement msg = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (msg.isJsonObject()) data = Json.obj(msg.getAsJsonObject(), "data");
            } catch (RuntimeException ignored) {
                // an unreadable body is taken as empty data
            }
            synchronized (this) {
                JsonObject result;
                try {
                    result = answer(200, "成功", api.call(data));
                } catch (ApiError e) {
                    result = answer(e.code, e.getMessage(), null);
                } catch (RuntimeException e) {
                    result = answer(500, "服务器错误：" + e, null);
                }
                out = gson.toJson(result);
            }
        }
        send(ex, api == null ? 404 : 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
    }

    private void handleUpload(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (!"POST".equals(ex.getRequestMethod()) || !"/".equals(ex.getRequestURI().getPath())) {
            send(ex, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        int status = 200;
        JsonObject out;
        synchronized (this) {
            try {
                out = files.upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            } catch (ApiError e) {
                status = e.code;
                out = Json.of("error", e.getMessage());
            }
        }
        send(ex, status, "application/json", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange ex) throws IOException {
        readAll(ex.getRequestBody());
        byte[] data;
        synchronized (this) {
            data = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, FileStore.contentType(data), data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    // ---- endpoints (paths as in ApiClient, under common/api/)

    private void routes() {
        apis.put("config/getJson", content::config);
        apis.put("qiniu/getToken", content::uploadToken);

        apis.put("user/addUser", users::addUser);
        apis.put("user/getUser", users::getUser);
        apis.put("user/getUserByUserID", users::getUserById);
        apis.put("user/updateUser", users::updateUser);
        apis.put("user/deleteUser", users::deleteUser);
        apis.put("userFollow/updateFollow", users::updateFollow);
        apis.put("userFollow/getIsFollowingsByUserID", users::isFollowing);
        apis.put("userFollow/getPageFollowingByUserID", users::pageFollowing);
        apis.put("userFollow/getPageBeFollowedByUserID", users::pageBeFollowed);
        apis.put("invite/addInvite", users::addInvite);
        apis.put("invite/countInvite", users::countInvite);

        apis.put("bbs/tag/getPageTag", bbs::pageTag);
        apis.put("bbs/tag/getPageSearch", bbs::searchTag);
        apis.put("bbs/post/getPageLast", bbs::pageLast);
        apis.put("bbs/post/getPageLastWithTagID", bbs::pageLastWithTag);
        apis.put("bbs/post/getPageRecommend", bbs::pageRecommend);
        apis.put("bbs/post/getPageRecommendWithTagID", bbs::pageRecommend);
        apis.put("bbs/post/getPageHot", bbs::pageHot);
        apis.put("bbs/post/getPageSearch", bbs::searchPost);
        apis.put("bbs/post/getPageLastByUserID", bbs::pageUserPosts);
        apis.put("bbs/post/getPageLastNoSelfByUserID", bbs::pageUserPostsNoSelf);
        apis.put("bbs/like/post/getPageLastByUserID", bbs::pageLikedPosts);
        apis.put("bbs/post/collect/getPageLastByUserID", bbs::pageCollectedPosts);
        apis.put("bbs/post/getPostDetail", bbs::postDetail);
        apis.put("bbs/post/addPost", bbs::addPost);
        apis.put("bbs/post/updatePostByPublishUser", bbs::updatePostByPublishUser);
        apis.put("bbs/post/collect/updatePostCollect", bbs::collectPost);
        apis.put("bbs/like/updatePostLike", bbs::likePost);
        apis.put("bbs/like/updateReplyLike", bbs::likeReply);
        apis.put("bbs/report/updatePostReport", bbs::reportPost);
        apis.put("bbs/report/updateReplyReport", bbs::reportReply);
        apis.put("bbs/reply/addReply", bbs::addReply);
        apis.put("bbs/reply/getPageFirst", bbs::pageFirstReply);
        apis.put("bbs/reply/getSecondPageFirst", bbs::pageSecondReply);
        apis.put("bbs/reply/getPageLastByUserID", bbs::pageUserReplies);
        apis.put("bbs/like/reply/getPageLastByUserID", bbs::pageLikedReplies);
        apis.put("bbs/remind/getPageLastByUserID", bbs::pageRemind);
        apis.put("bbs/remind/getUnreadByUserID", bbs::unreadRemind);
        apis.put("bbs/remind/clearUnreadByUserID", bbs::clearUnreadRemind);

        apis.put("room/getPageLastIsCanJoin", rooms::pageCanJoin);
        apis.put("room/getPageSearchRoomIDOrTitle", rooms::search);
        apis.put("room/createRoom", rooms::create);
        apis.put("room/updateRoom", rooms::update);
        apis.put("room/joinRoom", rooms::join);
        apis.put("room/findRoomByUserID", rooms::findByUser);
        apis.put("room/exitRoom", rooms::exit);
        apis.put("room/kickRoom", rooms::kick);
        apis.put("room/transferRoom", rooms::transfer);
        apis.put("room/getRankByUserID", rooms::rank);

        apis.put("lock/addRecord", locks::add);
        apis.put("lock/updateByPublishUser", locks::updateByPublishUser);
        apis.put("lock/updateReport", locks::report);
        apis.put("lock/stat", locks::stat);
        apis.put("lock/getRecordsSomeDay", locks::someDay);
        apis.put("lock/getRecordsByMonth", locks::byMonth);
        apis.put("lock/getRandomLockBg", locks::randomBackground);

        apis.put("plan/addPlan", plans::add);
        apis.put("plan/updateByPublishUser", plans::updateByPublishUser);
        apis.put("plan/updateStatus", plans::updateStatus);
        apis.put("plan/updatePlanListSort", plans::updateSort);
        apis.put("plan/getPlansSomeDay", plans::someDay);
        apis.put("plan/getPlansByMonth", plans::byMonth);

        apis.put("page/getPage", content::page);
        apis.put("article/getArticleById", content::articleById);
        apis.put("article/getArticleListByPageNum", content::articleList);
        apis.put("article/collect/add", content::addArticleCollect);
        apis.put("article/collect/delete", content::deleteArticleCollect);
        apis.put("article/collect/isCollect", content::isArticleCollected);
        apis.put("article/collect/getList", content::articleCollectList);
        apis.put("course/apply/getArticleById", content::applyArticleById);
        apis.put("course/apply/getArticleList", content::applyArticleList);
        apis.put("course/apply/collect/add", content::addApplyCollect);
        apis.put("course/apply/collect/delete", content::deleteApplyCollect);
        apis.put("course/apply/collect/isCollect", content::isApplyCollected);
        apis.put("course/apply/collect/getList", content::applyCollectList);
        apis.put("course/getCourseById", content::courseById);
        apis.put("course/getCourseInfoById", content::courseInfoById);
        apis.put("course/getInfoListById", content::courseInfoList);
        apis.put("order/getHasPayCourse", content::paidCourseOrder);
        apis.put("wxpay/unifyOrder", content::unifyOrder);
    }

    // ---- starting data

    private void seed() {
        content.config = Json.of("wallpaperADisShow", false, "wallpaperADNumber", 3, "zhihuADNumber", 3,
                "isShowStudyRoom", true);

        bbs.addTag(1, "学习方法", "分享好用的学习方法", 1, 1);
        bbs.addTag(2, "自律打卡", "每天打卡，互相监督", 2, 1);
        bbs.addTag(3, "高考", "高考备考交流", 3, 0);
        bbs.addTag(4, "考研", "考研路上一起加油", 4, 1);
        bbs.addTag(5, "英语", "单词、听力与阅读", 5, 0);
        bbs.addTag(6, "日常", "学习之外的小事", 0, 0);

        JsonObject helper = users.create(Json.of("nickName", "自习小助手"));
        String helperID = Json.str(helper, "userID");
        bbs.newPost(helperID, "欢迎来到学习社区", "在这里记录学习，分享方法，一起进步。", null, 1, 0);
        bbs.newPost(helperID, "今日打卡", "专注了两个小时，明天继续！", null, 2, 0);
        JsonObject post = bbs.newPost(helperID, null, "背单词有什么好方法吗？", null, 5, 0);
        bbs.newReply(Json.str(post, "postID"), helperID, "每天固定时间复习，效果不错。", null, null, null, null);
        post.addProperty("replyNum", 1);
        post.addProperty("countReplyFirst", 1);

        content.addArticle(1, "如何制定学习计划", "从每天的小目标开始", ContentStore.paragraphs(
                "先写下本周要完成的事，再分到每一天。", "每个计划不要太大，完成后及时打勾。"), true);
        content.addArticle(2, "番茄工作法", "专注二十五分钟，休息五分钟", ContentStore.paragraphs(
                "设定二十五分钟专注时间，期间只做一件事。", "结束后休息五分钟，四轮后长休息。"), true);
        content.addArticle(3, "考前如何调整作息", "保持规律，睡眠充足", ContentStore.paragraphs(
                "考前一周按考试时间作息。", "不熬夜，保证七到八小时睡眠。"), false);

        content.addApplyArticle(1, 1, "志愿填报入门", "了解批次与投档规则", ContentStore.paragraphs(
                "志愿按批次填报，先了解本省的批次设置。", "平行志愿按分数优先、遵循志愿的原则投档。"), true);
        content.addApplyArticle(2, 2, "如何选择专业", "兴趣与就业都要考虑", ContentStore.paragraphs(
                "先列出感兴趣的方向，再查看专业课程。", "结合就业情况与个人特长做决定。"), false);
        content.addApplyArticle(3, 1, "位次比分数更重要", "用位次估算录取可能", ContentStore.paragraphs(
                "每年试题难度不同，分数可比性有限。", "用往年录取位次对照自己的位次更可靠。"), false);
        content.addApplyArticle(4, 2, "冲稳保怎么搭配", "合理拉开志愿梯度", ContentStore.paragraphs(
                "冲一冲的学校少填几所，稳和保要留足。", "保底志愿一定要确保能够录取。"), true);

        content.addCourse(1, "志愿填报课", 19900, 9900, "限时优惠", "<b>志愿填报课</b> 限时优惠，点击了解");
        content.addChapter(1, 1, "基础知识");
        content.addChapter(2, 1, "填报技巧");
        content.addCourseInfo(1, 1, 1, "批次与录取规则", "先弄清规则", ContentStore.paragraphs("了解本省批次设置与录取规则。"));
        content.addCourseInfo(2, 1, 1, "读懂招生计划", "看清计划与要求", ContentStore.paragraphs("招生计划里写明了人数、学费和选科要求。"));
        content.addCourseInfo(3, 1, 2, "用位次定位学校", "位次换算方法", ContentStore.paragraphs("把往年录取位次与自己的位次对照。"));

        String[][] pages = {
                {"userPolicy", "用户协议", "欢迎使用本应用。使用前请阅读本协议。", "请遵守法律法规，文明发言。"},
                {"pricacyPolicy", "隐私政策", "我们只收集提供服务所需的信息。", "你可以随时在设置中注销账号。"},
                {"widgetAdd", "如何添加桌面小部件", "在桌面空白处长按，选择小部件。", "找到本应用的小部件，拖到桌面即可。"},
                {"widgetSpace", "小部件显示不全", "请在桌面上调整小部件的大小。", "也可以在设置里调整字体大小。"},
                {"version1_3_0Tips", "新版本说明", "新增专注锁机与自习室。", "优化了日历与倒计时显示。"},
                {"weekInMess", "周历显示错乱", "请在设置中重新选择周历的开始日期。", "然后重新设置一次壁纸。"},
                {"weekAutoUpdate", "周历自动更新", "请允许本应用在后台运行。", "并在系统设置中关闭省电限制。"},
                {"weekEditTips", "编辑周历", "点击日期即可编辑当天内容。", "编辑完成后点击保存。"},
                {"selectPhotoTips", "选择背景图片", "建议选择竖屏图片。", "图片过大时会自动压缩。"},
                {"hmsLessOneDay", "倒计时不足一天", "剩余时间不足一天时显示小时和分钟。", "到期后显示为已结束。"},
                {"hmsLockTips", "锁屏显示倒计时", "请将动态壁纸同时设为锁屏壁纸。", "部分手机需要在系统设置中开启。"},
                {"hmsUnableLock", "无法设为锁屏", "部分系统不允许动态壁纸用于锁屏。", "可以改用静态倒计时壁纸。"},
                {"hmsEditTips", "编辑动态壁纸", "可以修改文字、颜色和背景。", "修改后返回即可看到效果。"},
        };
        for (String[] p : pages) {
            content.addPage(p[0], p[1], ContentStore.paragraphs(p[2], p[3]));
        }

        try {
            files.put("seed/lockbg1.png", gradientPng(new Color(0x2c3e50), new Color(0x4ca1af)));
            files.put("seed/lockbg2.png", gradientPng(new Color(0x355c7d), new Color(0xc06c84)));
            locks.backgrounds.add("seed/lockbg1.png");
            locks.backgrounds.add("seed/lockbg2.png");
        } catch (IOException | RuntimeException | Error e) {
            // no image support on this JVM: the lock screen keeps its own background
        }
    }

    /** A plain vertical gradient, used as a lock-screen background. */
    private static byte[] gradientPng(Color top, Color bottom) throws IOException {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, top, 0, 640, bottom));
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
