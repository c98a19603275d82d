package app.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * The lock overlay: the permission to draw over other apps, the lock state, and the layout of the
 * overlay window.
 */
public class LockWindowUtil {

    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    /**
     * Stores whether a lock is running (preference LOCK_ACTIVE).
     */
    public static void setLockActive(Context context, boolean active) {
        SharedPrefs.putValue("LOCK_ACTIVE", active);
    }

    /**
     * A window over all other apps covering the given size (the whole screen).
     */
    public static WindowManager.LayoutParams createLayoutParams(Context context, Point size) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = 0;
        params.y = 0;
        params.width = size.x;
        params.height = size.y;
        return params;
    }
}
