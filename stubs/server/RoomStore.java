/*
 * Stand-in for the app's server (see StubServer): study rooms, their members (one room per user),
 * passwords, ranks by focus minutes, kicks and ownership transfer, kept in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoomStore {
    private final UserStore users;
    private final LockStore locks;
    private final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    private final List<JsonObject> joins = new ArrayList<>();
    private int nextId = 100001;

    RoomStore(UserStore users, LockStore locks) {
        this.users = users;
        this.locks = locks;
    }

    private JsonObject joinOf(String userID) {
        for (JsonObject j : joins) {
            if (Json.str(j, "userID").equals(userID)) return j;
        }
        return null;
    }

    private List<JsonObject> members(String roomID) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject j : joins) {
            if (Json.str(j, "roomID").equals(roomID)) list.add(j);
        }
        return list;
    }

    private JsonObject mustRoom(String roomID) {
        JsonObject r = roomID == null ? null : rooms.get(roomID);
        if (r == null) throw Json.fail(404, "自习室不存在");
        return r;
    }

    private void join(String userID, JsonObject room, int isOwner) {
        joins.add(Json.of("userID", userID, "roomID", Json.str(room, "roomID"), "isOwner", isOwner,
                "createTime", System.currentTimeMillis()));
        room.addProperty("joinedNumNow", members(Json.str(room, "roomID")).size());
    }

    private void leave(JsonObject j) {
        joins.remove(j);
        JsonObject room = rooms.get(Json.str(j, "roomID"));
        if (room != null) room.addProperty("joinedNumNow", members(Json.str(room, "roomID")).size());
    }

    /** A room as lists show it: a set password is masked, so the app only knows one is needed. */
    private static JsonObject listed(JsonObject room) {
        JsonObject r = room.deepCopy();
        if (!Json.blank(Json.str(r, "password"))) r.addProperty("password", "***");
        return r;
    }

    private JsonElement roomPage(List<JsonObject> list, JsonObject req) {
        JsonArray page = new JsonArray();
        for (JsonElement e : Json.page(list, req)) page.add(listed(e.getAsJsonObject()));
        return Json.of("roomList", page);
    }

    /** Public rooms that still have room, newest first. */
    JsonElement pageCanJoin(JsonObject req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rooms.values()) {
            if (Json.num(r, "isPublic", 0) == 1 && Json.num(r, "joinedNumNow", 0) < Json.num(r, "joinNumLimit", 50)) list.add(0, r);
        }
        return roomPage(list, req);
    }

    JsonElement search(JsonObject req) {
        String key = Json.str(req, "searchKey");
        String k = key == null ? "" : key.trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rooms.values()) {
            if (Json.str(r, "roomID").equals(k) || (!k.isEmpty() && String.valueOf(Json.str(r, "title")).contains(k))) list.add(0, r);
        }
        return roomPage(list, req);
    }

    JsonElement create(JsonObject req) {
        String userID = Json.login(req, "userID");
        JsonObject in = Json.obj(req, "room");
        if (Json.blank(Json.str(in, "title"))) throw Json.fail(400, "请输入自习室名称");
        if (joinOf(userID) != null) throw Json.fail(400, "你已加入一个自习室，请先退出");
        String roomID = String.valueOf(nextId++);
        JsonObject room = Json.of("roomID", roomID, "title", Json.str(in, "title").trim(), "content", Json.str(in, "content"),
                "password", Json.str(in, "password"), "isPublic", Json.num(in, "isPublic", 1),
                "joinNumLimit", Json.num(in, "joinNumLimit", 50), "joinedNumNow", 0,
                "userID", userID, "createTime", System.currentTimeMillis());
        rooms.put(roomID, room);
        join(userID, room, 1);
        return room;
    }

    JsonElement update(JsonObject req) {
        String userID = Json.login(req, "userID");
        JsonObject in = Json.obj(req, "room");
        JsonObject room = mustRoom(Json.str(in, "roomID"));
        requireOwner(userID, room);
        if (!Json.blank(Json.str(in, "title"))) room.addProperty("title", Json.str(in, "title").trim());
        Json.put(room, "content", Json.str(in, "content"));
        Json.put(room, "password", Json.blank(Json.str(in, "password")) ? null : Json.str(in, "password"));
        if (Json.has(in, "isPublic")) room.addProperty("isPublic", Json.num(in, "isPublic", 1));
        return room;
    }

    private void requireOwner(String userID, JsonObject room) {
        JsonObject j = joinOf(userID);
        if (j == null || !Json.str(j, "roomID").equals(Json.str(room, "roomID")) || Json.num(j, "isOwner", 0) != 1) {
            throw Json.fail(403, "只有室长可以操作");
        }
    }

    JsonElement join(JsonObject req) {
        JsonObject rj = Json.obj(req, "roomJoin");
        String userID = Json.login(rj, "userID");
        if (users.get(userID) == null) throw Json.fail(404, "用户不存在");
        JsonObject room = mustRoom(Json.str(rj, "roomID"));
        if (joinOf(userID) != null) throw Json.fail(400, "你已加入一个自习室，请先退出");
        String password = Json.str(room, "password");
        if (!Json.blank(password) && !password.equals(Json.str(req, "password"))) throw Json.fail(400, "密码错误");
        if (Json.num(room, "joinedNumNow", 0) >= Json.num(room, "joinNumLimit", 50)) throw Json.fail(400, "自习室人数已满");
        join(userID, room, 0);
        return listed(room);
    }

    JsonElement findByUser(JsonObject req) {
        JsonObject j = joinOf(Json.login(req, "userID"));
        if (j == null) throw Json.fail(404, "未加入自习室");
        return Json.of("room", rooms.get(Json.str(j, "roomID")), "roomJoin", j);
    }

    /** The owner leaves only when alone (the room closes); others just leave. */
    JsonElement exit(JsonObject req) {
        JsonObject rj = Json.obj(req, "roomJoin");
        String userID = Json.login(rj, "userID");
        JsonObject j = joinOf(userID);
        if (j == null) throw Json.fail(404, "未加入自习室");
        String roomID = Json.str(j, "roomID");
        if (Json.num(j, "isOwner", 0) == 1) {
            if (members(roomID).size() > 1) throw Json.fail(400, "请先转让自习室");
            rooms.remove(roomID);
        }
        leave(j);
        return null;
    }

    JsonElement kick(JsonObject req) {
        String owner = Json.login(req, "invokeUserID");
        JsonObject rj = Json.obj(req, "roomJoin");
        JsonObject room = mustRoom(Json.str(rj, "roomID"));
        requireOwner(owner, room);
        JsonObject j = joinOf(Json.str(rj, "userID"));
        if (j == null || !Json.str(j, "roomID").equals(Json.str(room, "roomID"))) throw Json.fail(404, "该用户不在自习室");
        if (Json.str(j, "userID").equals(owner)) throw Json.fail(400, "不能移出自己");
        leave(j);
        return listed(room);
    }

    JsonElement transfer(JsonObject req) {
        String owner = Json.login(req, "invokeUserID");
        JsonObject room = mustRoom(Json.str(req, "roomID"));
        requireOwner(owner, room);
        JsonObject to = joinOf(Json.str(req, "newOwnerUserID"));
        if (to == null || !Json.str(to, "roomID").equals(Json.str(room, "roomID"))) throw Json.fail(404, "该用户不在自习室");
        if (Json.str(to, "userID").equals(owner)) throw Json.fail(400, "你已是室长");
        joinOf(owner).addProperty("isOwner", 0);
        to.addProperty("isOwner", 1);
        room.addProperty("userID", Json.str(to, "userID"));
        return listed(room);
    }

    /** The members of the user's room with today's and this week's focus minutes. */
    JsonElement rank(JsonObject req) {
        JsonObject j = joinOf(Json.login(req, "userID"));
        if (j == null) throw Json.fail(404, "未加入自习室");
        JsonArray list = new JsonArray();
        for (JsonObject m : members(Json.str(j, "roomID"))) {
            String userID = Json.str(m, "userID");
            list.add(Json.of("user", users.shown(userID), "todayLockMinuteSum", locks.todayMinutes(userID),
                    "weekLockMinuteSum", locks.weekMinutes(userID)));
        }
        return Json.of("roomUserRankList", list);
    }
}
