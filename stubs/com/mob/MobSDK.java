// Stand-in for MobSDK (MobTech's SDK is served only by the vendor's own repository, not by any
// public registry; no network): init keeps the application context for the other Mob stand-ins.
package com.mob;

import android.content.Context;

public final class MobSDK {

    private static Context context;

    private MobSDK() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }
}
