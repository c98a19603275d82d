package widget;

import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the app's home-screen widgets after their data changed: the app's widget_update
 * broadcast, on which every widget provider redraws all of its placed widgets.
 */
public class WidgetUpdater {

    public static void update(Context context) {
        Intent intent = new Intent("com.syvitro.cal.widget_update");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void updateWidgets(Context context) {
        update(context);
    }

    public static void updateAll(Context context) {
        update(context);
    }
}
