package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import com.syvitro.cal.base.BaseApplication;

/**
 * dp to pixel conversion and screen size, from the context's display metrics. dp2px, dip2px and
 * dpToPx are the same conversion, rounded to the nearest pixel.
 */
public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * The distance a touch may move before it counts as a scroll, for the application's display.
     */
    public static int getTouchSlop() {
        return ViewConfiguration.get(BaseApplication.getInstance()).getScaledTouchSlop();
    }
}
