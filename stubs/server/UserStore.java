/*
 * Stand-in for the app's server (see StubServer): users (phone/QQ/WeChat accounts), follows and
 * invites, kept in memory.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserStore {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final List<JsonObject> follows = new ArrayList<>();
    private final List<JsonObject> invites = new ArrayList<>();
    private int nextId = 100000;
    BbsStore bbs;

    JsonObject get(String userID) {
        return userID == null ? null : users.get(userID);
    }

    /** A user as the app reads it: the stored fields plus the follow counts. */
    JsonObject view(String userID) {
        JsonObject u = get(userID);
        if (u == null) return null;
        JsonObject v = u.deepCopy();
        v.addProperty("beFollowedNum", followers(userID).size());
        v.addProperty("followingNum", following(userID).size());
        return v;
    }

    /** A user as others see them: without phone and QQ/WeChat ids. */
    JsonObject shown(String userID) {
        JsonObject v = view(userID);
        if (v != null) {
            for (String key : new String[]{"phone", "qqOpenID", "wxOpenID", "wxUnionID"}) v.remove(key);
        }
        return v;
    }

    JsonObject create(JsonObject req) {
        long now = System.currentTimeMillis();
        int id = nextId++;
        JsonObject u = Json.of("id", id, "userID", String.valueOf(id),
                "phone", Json.str(req, "phone"), "qqOpenID", Json.str(req, "qqOpenID"),
                "wxOpenID", Json.str(req, "wxOpenID"), "wxUnionID", Json.str(req, "wxUnionID"),
                "nickName", Json.str(req, "nickName"), "userPhoto", Json.str(req, "userPhoto"),
                "createTime", now, "loginTime", now, "updateTime", now,
                "state", 0, "isBlock", 0, "vipLevel", 0);
        users.put(String.valueOf(id), u);
        return u;
    }

    /** The live account with this phone, QQ or WeChat id (checked in that order). */
    private JsonObject findByAccount(JsonObject req) {
        for (String key : new String[]{"phone", "qqOpenID", "wxOpenID"}) {
            String value = Json.str(req, key);
            if (Json.blank(value)) continue;
            for (JsonObject u : users.values()) {
                if (value.equals(Json.str(u, key))) return u;
            }
        }
        return null;
    }

    JsonElement getUser(JsonObject req) {
        JsonObject u = findByAccount(req);
        return u == null ? null : view(Json.str(u, "userID"));
    }

    JsonElement getUserById(JsonObject req) {
        return shown(Json.str(req, "userID"));
    }

    /** Login: returns the account of these ids, creating it on first login. */
    JsonElement addUser(JsonObject req) {
        if (Json.blank(Json.str(req, "phone")) && Json.blank(Json.str(req, "qqOpenID"))
                && Json.blank(Json.str(req, "wxOpenID"))) {
            throw Json.fail(400, "缺少账号信息");
        }
        JsonObject u = findByAccount(req);
        if (u == null) {
            u = create(req);
        } else {
            for (String key : new String[]{"phone", "qqOpenID", "wxOpenID"}) {
                if (Json.blank(Json.str(u, key)) && !Json.blank(Json.str(req, key))) {
                    u.addProperty(key, Json.str(req, key));
                }
            }
            u.addProperty("loginTime", System.currentTimeMillis());
        }
        return view(Json.str(u, "userID"));
    }

    JsonElement updateUser(JsonObject req) {
        JsonObject u = mustGet(Json.login(req, "userID"));
        for (String key : new String[]{"qqOpenID", "wxOpenID", "userPhoto", "nickName", "graduateYear", "province"}) {
            if (Json.has(req, key)) u.addProperty(key, Json.str(req, key));
        }
        u.addProperty("updateTime", System.currentTimeMillis());
        return view(Json.str(u, "userID"));
    }

    /** Account deletion: the account loses its login ids and profile, so a new login starts afresh. */
    JsonElement deleteUser(JsonObject req) {
        JsonObject u = mustGet(Json.login(req, "userID"));
        String phone = Json.str(u, "phone");
        if (!Json.blank(phone) && !phone.equals(Json.str(req, "phone"))) throw Json.fail(400, "手机号码不正确");
        for (String key : new String[]{"phone", "qqOpenID", "wxOpenID", "wxUnionID", "userPhoto"}) {
            u.remove(key);
        }
        u.addProperty("nickName", "已注销用户");
        u.addProperty("state", 1);
        u.addProperty("updateTime", System.currentTimeMillis());
        String userID = Json.str(u, "userID");
        follows.removeIf(f -> userID.equals(Json.str(f, "userID")) || userID.equals(Json.str(f, "beFollowedUserID")));
        return view(userID);
    }

    private JsonObject mustGet(String userID) {
        JsonObject u = get(userID);
        if (u == null) throw Json.fail(404, "用户不存在");
        return u;
    }

    private List<String> followers(String userID) {
        List<String> ids = new ArrayList<>();
        for (JsonObject f : follows) {
            if (userID.equals(Json.str(f, "beFollowedUserID"))) ids.add(0, Json.str(f, "userID"));
        }
        return ids;
    }

    private List<String> following(String userID) {
        List<String> ids = new ArrayList<>();
        for (JsonObject f : follows) {
            if (userID.equals(Json.str(f, "userID"))) ids.add(0, Json.str(f, "beFollowedUserID"));
        }
        return ids;
    }

    JsonElement updateFollow(JsonObject req) {
        String userID = Json.login(req, "userID");
        String target = Json.need(req, "beFollowedUserID", "缺少关注对象");
        mustGet(userID);
        mustGet(target);
        if (userID.equals(target)) throw Json.fail(400, "不能关注自己");
        boolean was = following(userID).contains(target);
        if (Json.num(req, "isAdd", 0) == 1) {
            if (!was) {
                follows.add(Json.of("userID", userID, "beFollowedUserID", target, "createTime", System.currentTimeMillis()));
                bbs.remind(4, userID, target, null, null, null);
            }
        } else {
            follows.removeIf(f -> userID.equals(Json.str(f, "userID")) && target.equals(Json.str(f, "beFollowedUserID")));
        }
        return null;
    }

    JsonElement isFollowing(JsonObject req) {
        String userID = Json.str(req, "userID");
        String target = Json.str(req, "beFollowedUserID");
        boolean yes = userID != null && target != null && following(userID).contains(target);
        return Json.of("isFollowing", yes ? 1 : 0);
    }

    JsonElement pageFollowing(JsonObject req) {
        return followPage(following(Json.need(req, "invokeUserID", "缺少用户")), req);
    }

    JsonElement pageBeFollowed(JsonObject req) {
        return followPage(followers(Json.need(req, "invokeUserID", "缺少用户")), req);
    }

    private JsonElement followPage(List<String> ids, JsonObject req) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject u = shown(id);
            if (u != null) list.add(Json.of("user", u));
        }
        return Json.of("userList", Json.page(list, req));
    }

    /**
     * An invitee enters the inviter's user id once and gets 30 days of VIP time; the inviter gets 10
     * days an invite, and 15 more at the 3rd, 30 at the 6th, 365 at the 9th (the rule InviteAct shows).
     */
    JsonElement addInvite(JsonObject req) {
        String userID = Json.login(req, "userID");
        String inviter = Json.need(req, "inviterUserID", "请输入邀请码");
        JsonObject u = mustGet(userID);
        if (get(inviter) == null) throw Json.fail(404, "邀请码不存在");
        if (inviter.equals(userID)) throw Json.fail(400, "不能填写自己的邀请码");
        for (JsonObject i : invites) {
            if (userID.equals(Json.str(i, "userID"))) throw Json.fail(400, "已填写过邀请码");
        }
        JsonObject invite = Json.of("userID", userID, "inviterUserID", inviter, "createTime", System.currentTimeMillis());
        invites.add(invite);
        addVipDays(u, 30);
        int n = Json.num((JsonObject) countInvite(invite), "inviteCount", 0);
        addVipDays(mustGet(inviter), 10 + (n == 3 ? 15 : n == 6 ? 30 : n == 9 ? 365 : 0));
        return invite;
    }

    private static void addVipDays(JsonObject u, int days) {
        long base = Math.max(System.currentTimeMillis(), Json.time(u, "vipTime"));
        u.addProperty("vipTime", base + days * DAY);
    }

    JsonElement countInvite(JsonObject req) {
        String inviter = Json.str(req, "inviterUserID");
        int n = 0;
        for (JsonObject i : invites) {
            if (inviter != null && inviter.equals(Json.str(i, "inviterUserID"))) n++;
        }
        return Json.of("inviterUserID", inviter, "inviteCount", n);
    }
}
