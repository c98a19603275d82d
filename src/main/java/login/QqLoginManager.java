package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ sign-in through the QQ SDK (h7.c_2 is its Tencent entry point): the session of an app id,
 * signing out, and the result the QQ app hands back to the activity that started the sign-in
 * (request code 11101).
 */
public class QqLoginManager {

    private static QqLoginManager instance;

    private final h7.c_2 tencent;

    private QqLoginManager(String appId, Context context) {
        this.tencent = h7.c_2.c(appId, context);
    }

    public static synchronized QqLoginManager getInstance(String appId, Context context) {
        if (instance == null) {
            instance = new QqLoginManager(appId, context);
        }
        return instance;
    }

    public static QqLoginManager createInstance(String appId, Context context) {
        return getInstance(appId, context);
    }

    /**
     * Drops the stored QQ session (open id and access token).
     */
    public void logout(Context context) {
        tencent.m("");
        tencent.l("", "0");
    }

    /**
     * A cancelled result reports onCancel; an OK result with data reports its extras as the sign-in
     * answer; anything else is a failure.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data, ThirdLoginCallback callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            callback.onFailure(data);
            return;
        }
        Bundle extras = data.getExtras();
        JSONObject json = new JSONObject();
        try {
            for (String key : extras.keySet()) {
                json.put(key, JSONObject.wrap(extras.get(key)));
            }
        } catch (JSONException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(new ThirdPartyResult(json));
    }
}
