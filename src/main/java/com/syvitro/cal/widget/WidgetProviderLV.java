/*
 * Drives the list-style home-screen widget. onUpdate builds one RemoteViews shared by all of this
 * provider's widget ids. Its header opens MainActivity, and its list is backed by LVWidgetService.
 * onUpdate pushes that view and then asks the host to refresh the list data, which reaches the
 * factory's onDataSetChanged. A broadcast carrying the app's custom update action is routed to
 * onUpdate for every instance, and a size change rebuilds the same header and adapter for the one
 * resized widget.
 */
package com.syvitro.cal.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.MainActivity;

import app.util.LogUtils;

public class WidgetProviderLV extends AppWidgetProvider {
    @Override
    public void onAppWidgetOptionsChanged(Context context,
                                          AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        RemoteViews
                mRv = new RemoteViews(context.getPackageName(), R.layout.widget_lv_main);
        // Unlike onUpdate, this header intent carries no extras, so a launch after a
        // resize-triggered rebuild sends MainActivity no widget bundle.
        mRv.setOnClickPendingIntent(R.id.rl_wi_header, PendingIntent.getActivity(
                context, 0, new Intent(context, MainActivity.class), 0));
        mRv.setRemoteAdapter(R.id.lv_main_readon_widget, new Intent(context, LVWidgetService.class));
        LogUtils.log("minWidth=" + newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) + " maxWidth=" + newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
                + " minHeight=" + newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) + " maxHeight=" + newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT));

        appWidgetManager.updateAppWidget(appWidgetId, mRv);
        // Makes the factory reload its rows for the rebuilt view.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_main_readon_widget);

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {

        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {

        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {

        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.log("WidgetProviderLV__onReceive");

        // The custom action lets other code refresh every list widget by broadcast; every other
        // action goes to the base class, which dispatches the standard callbacks such as onUpdate.
        if (intent.getAction().equals("com.syvitro.cal.widget_update")) {
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName mComponentName = new ComponentName(context.getPackageName(), WidgetProviderLV.class.getName());
            // Ids are looked up by this provider's component, so only list widgets are refreshed
            // here.
            onUpdate(context, mAppWidgetManager, mAppWidgetManager.getAppWidgetIds(mComponentName));
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_lv_main);

        //点击头部widget背景可进入app
        Intent intentMain = new Intent(context, MainActivity.class);
        Bundle bundle=new Bundle();
        // Marks the launch as coming from the list widget; the value is 1 for every instance
        // because all of them share one RemoteViews.
        bundle.putInt("WIDGET_BUNDLE_LISTVIEW",1);//标识widget界面
        intentMain.putExtras(bundle);
        mRemoteViews.setOnClickPendingIntent(R.id.rl_wi_header,
                PendingIntent.getActivity(context, 0, intentMain, 0));

        //设置adapter
        Intent intent = new Intent(context, LVWidgetService.class);

        mRemoteViews.setRemoteAdapter(R.id.lv_main_readon_widget, intent);

        //执行更新
        appWidgetManager.updateAppWidget(appWidgetIds, mRemoteViews);
        // Triggers onDataSetChanged and a fresh loadMatters; without it the list would keep the
        // factory's earlier rows.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_main_readon_widget);
    }

}
