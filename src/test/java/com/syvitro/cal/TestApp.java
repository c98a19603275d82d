package com.syvitro.cal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.syvitro.cal.db.DBHelper;
import com.syvitro.cal.db.InfoDao;

import java.lang.reflect.Field;

import app.util.SharedPrefs;
import server.StubServer;

/**
 * What the job tests share: one stand-in server for the whole run (ApiClient reads its address
 * once), waiting for its answers, a logged-in user, and a fresh database for each test.
 */
public final class TestApp {
    private static StubServer server;

    private TestApp() {
    }

    /** The stand-in server, started on a free port of 127.0.0.1 and pointed at by api.base.url. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    /** Lets calls to the stand-in server come back and the main thread handle their answers. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a user in at the stand-in server by phone, as LoginActivity does, and stores the session. */
    public static String login(String phone, String nickName) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("nickName", nickName);
        JsonObject answer = server().call("user/addUser", user);
        String userId = answer.getAsJsonObject("data").get("userID").getAsString();
        SharedPrefs.putValue("USER_ID", userId);
        SharedPrefs.putValue("USER_NICKNAME", nickName);
        return userId;
    }

    /** Each test gets a new application, so the database singletons of the last one are dropped. */
    public static void freshDatabase() {
        try {
            for (Class<?> c : new Class<?>[]{DBHelper.class, InfoDao.class}) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType() == c) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
