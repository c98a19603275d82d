// Stand-in for MobPush (MobTech's push SDK is served only by the vendor's own repository, not by any
// public registry; no network): setAlias keeps the alias this device is pushed to in the app's
// SharedPreferences ("mobpush", key "alias"), once MobSDK.init has given a context.
package com.mob.pushsdk;

import android.content.Context;

import com.mob.MobSDK;

public final class MobPush {

    public static final String PREFS = "mobpush";
    public static final String KEY_ALIAS = "alias";

    private MobPush() {
    }

    public static void setAlias(String alias) {
        Context context = MobSDK.getContext();
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).apply();
    }
}
