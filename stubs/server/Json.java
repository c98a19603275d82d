/*
 * Stand-in for the app's server (see StubServer): small JSON helpers shared by its stores.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class Json {
    private Json() {
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return def;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    static long time(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return 0L;
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            return 0L;
        }
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    /** The nested object under key, or an empty one. */
    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject of(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v == null) {
            o.remove(key);
        } else if (v instanceof JsonElement) {
            o.add(key, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(key, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(key, (Boolean) v);
        } else {
            o.addProperty(key, v.toString());
        }
    }

    static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        return a;
    }

    /** One page of list as the request asks: pageNum from 1, pageSize (20 when unset). */
    static JsonArray page(List<? extends JsonElement> list, JsonObject req) {
        int size = pageSize(req);
        int from = (Math.max(1, num(req, "pageNum", 1)) - 1) * size;
        return arr(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    static int pageSize(JsonObject req) {
        int size = num(req, "pageSize", 20);
        return size > 0 ? size : 20;
    }

    static int totalPage(int count, JsonObject req) {
        int size = pageSize(req);
        return (count + size - 1) / size;
    }

    /** "yyyy-MM-dd" of a time in the default time zone, as the app writes days. */
    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static StubServer.ApiError fail(int code, String msg) {
        return new StubServer.ApiError(code, msg);
    }

    /** The non-blank value under key, or a failure with msg. */
    static String need(JsonObject o, String key, String msg) {
        String v = str(o, key);
        if (blank(v)) throw fail(400, msg);
        return v;
    }

    static String login(JsonObject o, String key) {
        String v = str(o, key);
        if (blank(v)) throw fail(401, "请先登录");
        return v;
    }
}
