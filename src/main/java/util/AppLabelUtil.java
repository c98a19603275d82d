package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * This app's name as the launcher shows it.
 */
public class AppLabelUtil {

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
