// Stand-in for the QQ SDK's Tencent entry point (com.tencent.tauth:qqopensdk is not served by any
// registry), under the obfuscated names the app's code calls. The QQ app is absent here and nothing
// outside the device is reached: signing in and sharing answer onError as the SDK does without QQ.
// The session (open id, access token, expiry) is kept per app id in SharedPreferences and the session
// methods work on it.
package h7;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class c_2 {

    /** Error code of a request that needs the QQ app. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private static final String PREFS = "qq_sdk_session_";
    private static final Map<String, c_2> INSTANCES = new HashMap<>();

    private final Context context;
    private final y6.b_2 token;

    private c_2(String appId, Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.token = new y6.b_2(appId);
        JSONObject saved = h(appId);
        if (saved != null) {
            f(saved);
        }
    }

    /** The instance for the app id (createInstance). */
    public static synchronized c_2 c(String appId, Context context) {
        c_2 instance = INSTANCES.get(appId);
        if (instance == null) {
            instance = new c_2(appId, context);
            INSTANCES.put(appId, instance);
        }
        return instance;
    }

    private SharedPreferences prefs(String appId) {
        return context.getSharedPreferences(PREFS + appId, Context.MODE_PRIVATE);
    }

    /** Sets the signed-in user's open id. */
    public void m(String openId) {
        token.setOpenId(openId);
        prefs(token.getAppId()).edit().putString("openid", openId).apply();
    }

    /** Sets the access token, valid for expiresIn seconds from now. */
    public void l(String accessToken, String expiresIn) {
        long expiresAt = 0L;
        try {
            expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        } catch (NumberFormatException e) {
            expiresAt = 0L;
        }
        token.setAccessToken(accessToken, expiresAt);
        prefs(token.getAppId()).edit().putString("access_token", accessToken).putLong("expires_at", expiresAt).apply();
    }

    /** Whether a valid session is stored for the app id. */
    public boolean b(String appId) {
        SharedPreferences prefs = prefs(appId);
        String openId = prefs.getString("openid", "");
        String accessToken = prefs.getString("access_token", "");
        return openId.length() > 0 && accessToken.length() > 0
                && System.currentTimeMillis() < prefs.getLong("expires_at", 0L);
    }

    /** The session stored for the app id (openid, access_token, expires_in in seconds), or null. */
    public JSONObject h(String appId) {
        SharedPreferences prefs = prefs(appId);
        String openId = prefs.getString("openid", "");
        String accessToken = prefs.getString("access_token", "");
        if (openId.length() == 0 || accessToken.length() == 0) {
            return null;
        }
        long remaining = Math.max(0L, (prefs.getLong("expires_at", 0L) - System.currentTimeMillis()) / 1000L);
        try {
            JSONObject session = new JSONObject();
            session.put("openid", openId);
            session.put("access_token", accessToken);
            session.put("expires_in", String.valueOf(remaining));
            return session;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Takes a session as h() gives it. */
    public void f(JSONObject session) {
        if (session == null) {
            return;
        }
        String openId = session.optString("openid", "");
        String accessToken = session.optString("access_token", "");
        String expiresIn = session.optString("expires_in", "");
        if (openId.length() > 0 && accessToken.length() > 0 && expiresIn.length() > 0) {
            m(openId);
            l(accessToken, expiresIn);
        }
    }

    /** Whether this instance has a valid session. */
    public boolean g() {
        return token.isSessionValid();
    }

    /** Signs in through the QQ app, which is absent: the listener gets an error. */
    public int i(Activity activity, String scope, b_2 listener) {
        notInstalled(listener);
        return ERROR_QQ_NOT_INSTALLED;
    }

    public y6.b_2 e() {
        return token;
    }

    /** Shares to a QQ chat through the QQ app, which is absent: the listener gets an error. */
    public void n(Activity activity, Bundle params, b_2 listener) {
        notInstalled(listener);
    }

    /** Shares to Qzone through the QQ app, which is absent: the listener gets an error. */
    public void o(Activity activity, Bundle params, b_2 listener) {
        notInstalled(listener);
    }

    private static void notInstalled(b_2 listener) {
        if (listener != null) {
            listener.a(new d_2(ERROR_QQ_NOT_INSTALLED, "未安装QQ", "the QQ app is not installed"));
        }
    }
}
