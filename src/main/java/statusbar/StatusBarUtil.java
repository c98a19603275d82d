package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar of a screen: its colour, whether the content reaches under it, and whether its
 * icons are dark (for a light bar) or white. Dark icons need Android 6; below that they stay white.
 */
public class StatusBarUtil {

    /**
     * The default of every screen: a white bar with dark icons.
     */
    public static void init(Activity activity) {
        setColor(activity, Color.WHITE);
        setLightStatusBar(activity, true);
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    /**
     * Dark icons when light is true, white icons otherwise.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightStatusBar(Activity activity) {
        setLightStatusBar(activity, true);
    }

    public static void applyStyle(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /**
     * The content is laid out under a transparent bar.
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * For screens with a header image behind the bar: when immersive, the content reaches under a
     * transparent bar; otherwise the screen gets the default white bar back.
     */
    public static void setImmersive(Activity activity, boolean immersive) {
        if (immersive) {
            setTransparentStatusBar(activity);
        } else {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
            init(activity);
        }
    }

    public static void setup(Activity activity, boolean immersive) {
        setImmersive(activity, immersive);
    }

    /**
     * Header image showing under the bar: white icons.
     */
    public static void setExpandedMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    /**
     * Header collapsed into a white toolbar: dark icons.
     */
    public static void setCollapsedMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /**
     * Header image showing under the bar: white icons.
     */
    public static void applyExpandedStyle(Activity activity) {
        setLightStatusBar(activity, false);
    }

    /**
     * Header collapsed into a coloured toolbar: white icons stay.
     */
    public static void applyCollapsedStyle(Activity activity) {
        setLightStatusBar(activity, false);
    }
}
