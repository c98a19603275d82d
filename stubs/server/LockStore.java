/*
 * Stand-in for the app's server (see StubServer): focus-lock records (add, rename, delete, report),
 * records by day and month, today's and this week's minutes, and the lock-screen backgrounds.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

final class LockStore {
    private final Map<Integer, JsonObject> records = new LinkedHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> deviceInfos = new ArrayList<>();
    final List<String> backgrounds = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1;

    private List<JsonObject> recordsOf(String userID, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : records.values()) {
            if (Json.num(r, "isDeleted", 0) == 0 && Json.str(r, "userID").equals(userID) && filter.test(r)) list.add(r);
        }
        list.sort((a, b) -> Long.compare(Json.time(a, "startTime"), Json.time(b, "startTime")));
        return list;
    }

    private static int sum(List<JsonObject> list) {
        int n = 0;
        for (JsonObject r : list) n += Json.num(r, "lockMinute", 0);
        return n;
    }

    int todayMinutes(String userID) {
        String today = Json.day(System.currentTimeMillis());
        return sum(recordsOf(userID, r -> today.equals(Json.str(r, "startDate"))));
    }

    /** Minutes since Monday 00:00 of this week. */
    int weekMinutes(String userID) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long since = c.getTimeInMillis();
        return sum(recordsOf(userID, r -> Json.time(r, "startTime") >= since));
    }

    JsonElement add(JsonObject req) {
        JsonObject in = Json.obj(req, "record");
        String userID = Json.login(in, "userID");
        long start = Json.time(in, "startTime");
        if (start == 0) start = System.currentTimeMillis();
        int id = nextId++;
        JsonObject r = Json.of("id", id, "userID", userID, "title", Json.str(in, "title"), "startTime", start,
                "endTime", Json.time(in, "endTime"), "lockMinute", Json.num(in, "lockMinute", 0),
                "startDate", Json.day(start), "isDeleted", 0, "reportNum", 0, "createTime", System.currentTimeMillis());
        records.put(id, r);
        if (req.has("deviceInfo") && req.get("deviceInfo").isJsonObject()) deviceInfos.add(req.getAsJsonObject("deviceInfo"));
        return r;
    }

    /** The owner renames a record (title) or deletes it (isDeleted 1). */
    JsonElement updateByPublishUser(JsonObject req) {
        String userID = Json.login(req, "userID");
        JsonObject r = records.get(Json.num(req, "id", -1));
        if (r == null || Json.num(r, "isDeleted", 0) == 1) throw Json.fail(404, "记录不存在");
        if (!userID.equals(Json.str(r, "userID"))) throw Json.fail(403, "只能修改自己的记录");
        if (Json.has(req, "title")) r.addProperty("title", Json.str(req, "title"));
        if (Json.has(req, "isDeleted")) r.addProperty("isDeleted", Json.num(req, "isDeleted", 0));
        return null;
    }

    JsonElement report(JsonObject req) {
        JsonObject r = records.get(Json.num(req, "lockRecordID", -1));
        if (r == null) throw Json.fail(404, "记录不存在");
        r.addProperty("reportNum", Json.num(r, "reportNum", 0) + 1);
        reports.add(Json.of("userID", Json.str(req, "userID"), "lockRecordID", Json.num(r, "id", 0),
                "createTime", System.currentTimeMillis()));
        return null;
    }

    JsonElement stat(JsonObject req) {
        String userID = Json.login(req, "userID");
        return Json.of("todayLockMinuteSum", todayMinutes(userID), "weekLockMinuteSum", weekMinutes(userID));
    }

    JsonElement someDay(JsonObject req) {
        String day = Json.need(req, "day", "缺少日期");
        return Json.of("recordList", Json.arr(recordsOf(Json.str(req, "userID"), r -> day.equals(Json.str(r, "startDate")))));
    }

    /** Every record of the month of the given day ("yyyy-MM-dd"). */
    JsonElement byMonth(JsonObject req) {
        String day = Json.need(req, "day", "缺少日期");
        String month = day.length() >= 7 ? day.substring(0, 7) : day;
        return Json.of("recordList", Json.arr(recordsOf(Json.str(req, "userID"),
                r -> String.valueOf(Json.str(r, "startDate")).startsWith(month))));
    }

    JsonElement randomBackground(JsonObject req) {
        if (backgrounds.isEmpty()) return null;
        return Json.of("url", backgrounds.get(random.nextInt(backgrounds.size())));
    }
}
