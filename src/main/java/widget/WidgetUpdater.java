package widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Refreshes the app's home-screen widgets after their data changed: every widget provider of the
 * app gets an update broadcast for all of its placed widgets.
 */
public class WidgetUpdater {

    public static void update(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        Intent query = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        query.setPackage(context.getPackageName());
        List<ResolveInfo> providers = context.getPackageManager().queryBroadcastReceivers(query, 0);
        for (ResolveInfo resolveInfo : providers) {
            ActivityInfo receiver = resolveInfo.activityInfo;
            ComponentName provider = new ComponentName(receiver.packageName, receiver.name);
            int[] ids = manager.getAppWidgetIds(provider);
            if (ids == null || ids.length == 0) {
                continue;
            }
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.setComponent(provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        }
    }

    public static void updateWidgets(Context context) {
        update(context);
    }

    public static void updateAll(Context context) {
        update(context);
    }
}
