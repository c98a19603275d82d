/*
 * Stand-in for the app's server (see StubServer): study plans by day, their done/deleted state and
 * order within a day, and per-day counts for a month, kept in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class PlanStore {
    private static final String[] FIELDS = {"title", "content", "imgList", "startDate", "startTime", "endTime",
            "lockMinute", "sortInDate"};
    /** What the edit screen sets; an update leaves out the ones the user cleared. */
    private static final String[] EDITED = {"title", "content", "startTime", "endTime", "lockMinute"};

    private final Map<Integer, JsonObject> plans = new LinkedHashMap<>();
    private int nextId = 1;

    private JsonObject mine(JsonObject req) {
        String userID = Json.login(req, "userID");
        JsonObject p = plans.get(Json.num(req, "id", -1));
        if (p == null || Json.num(p, "isDeleted", 0) == 1) throw Json.fail(404, "计划不存在");
        if (!userID.equals(Json.str(p, "userID"))) throw Json.fail(403, "只能修改自己的计划");
        return p;
    }

    private static void copyFields(JsonObject from, JsonObject to) {
        for (String key : FIELDS) {
            if (from.has(key)) to.add(key, from.get(key));
        }
        to.addProperty("updateTime", System.currentTimeMillis());
    }

    JsonElement add(JsonObject req) {
        String userID = Json.login(req, "userID");
        if (Json.blank(Json.str(req, "startDate"))) throw Json.fail(400, "缺少日期");
        long now = System.currentTimeMillis();
        int id = nextId++;
        JsonObject p = Json.of("id", id, "userID", userID, "isDone", 0, "sortInDate", 0,
                "createTime", now, "isDeleted", 0, "isPrimary", 0, "isBlock", 0, "isHideByUs", 0,
                "reportNum", 0, "auditStatus", 0);
        copyFields(req, p);
        plans.put(id, p);
        return p;
    }

    /** Saves an edited plan, the whole edit: a field it leaves out is cleared. A plan without an id is added. */
    JsonElement updateByPublishUser(JsonObject req) {
        if (!Json.has(req, "id")) return add(req);
        JsonObject p = mine(req);
        for (String key : EDITED) p.remove(key);
        copyFields(req, p);
        return p;
    }

    JsonElement updateStatus(JsonObject req) {
        JsonObject p = mine(req);
        if (Json.has(req, "sortInDate")) p.addProperty("sortInDate", Json.num(req, "sortInDate", 0));
        if (Json.has(req, "isDeleted")) p.addProperty("isDeleted", Json.num(req, "isDeleted", 0));
        if (Json.has(req, "isDone")) {
            int done = Json.num(req, "isDone", 0);
            p.addProperty("isDone", done);
            long now = System.currentTimeMillis();
            Json.put(p, "doneTime", done == 1 ? now : null);
            Json.put(p, "doneDate", done == 1 ? Json.day(now) : null);
        }
        p.addProperty("updateTime", System.currentTimeMillis());
        return null;
    }

    JsonElement updateSort(JsonObject req) {
        JsonElement list = req.get("planList");
        if (list == null || !list.isJsonArray()) throw Json.fail(400, "缺少计划列表");
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject p = mine(in);
            p.addProperty("sortInDate", Json.num(in, "sortInDate", 0));
        }
        return null;
    }

    private List<JsonObject> plansOf(String userID, String datePrefix) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : plans.values()) {
            if (Json.num(p, "isDeleted", 0) == 0 && Json.str(p, "userID").equals(userID)
                    && String.valueOf(Json.str(p, "startDate")).startsWith(datePrefix)) list.add(p);
        }
        return list;
    }

    JsonElement someDay(JsonObject req) {
        List<JsonObject> list = plansOf(Json.str(req, "userID"), Json.need(req, "day", "缺少日期"));
        list.sort((a, b) -> Json.num(a, "sortInDate", 0) != Json.num(b, "sortInDate", 0)
                ? Json.num(a, "sortInDate", 0) - Json.num(b, "sortInDate", 0) : Json.num(a, "id", 0) - Json.num(b, "id", 0));
        return Json.of("planList", Json.arr(list));
    }

    /** Done and not-done counts for each day of the month of the given day. */
    JsonElement byMonth(JsonObject req) {
        String userID = Json.str(req, "userID");
        String day = Json.need(req, "day", "缺少日期");
        Map<String, int[]> days = new TreeMap<>();
        for (JsonObject p : plansOf(userID, day.length() >= 7 ? day.substring(0, 7) : day)) {
            int[] n = days.computeIfAbsent(Json.str(p, "startDate"), k -> new int[2]);
            n[Json.num(p, "isDone", 0) == 1 ? 0 : 1]++;
        }
        JsonArray stats = new JsonArray();
        for (Map.Entry<String, int[]> e : days.entrySet()) {
            stats.add(Json.of("userID", userID, "startDate", e.getKey(), "isDoneNum", e.getValue()[0], "unDoneNum", e.getValue()[1]));
        }
        return Json.of("planMonthStatList", stats);
    }
}
