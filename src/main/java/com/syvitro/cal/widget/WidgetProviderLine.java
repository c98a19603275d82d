/*
 * Draws one-line countdown widgets, each showing an event name followed by its day count. Every
 * instance is configured separately through SharedPrefs keys ending in its widget id: event name,
 * date, background color and alpha, text color and text size. onUpdate rebuilds each listed
 * instance from those keys. The app's custom update broadcast re-runs onUpdate for all instances.
 * A size change only re-attaches the header click, leaving the content as it is.
 */
package com.syvitro.cal.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.MainActivity;
import com.syvitro.cal.calendar.CustomDate;

import app.util.LogUtils;
import app.util.SharedPrefs;
import app.util.TimeUtil;

public class WidgetProviderLine extends AppWidgetProvider{
    @Override
    public void onAppWidgetOptionsChanged(Context context,
                                          AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        RemoteViews mRv	= new RemoteViews(context.getPackageName(), R.layout.widget_line_main);
        // The request code appWidgetId keeps a separate PendingIntent per widget instead of one
        // shared by all instances.
        mRv.setOnClickPendingIntent(R.id.rl_wi_header_tv_vertical, PendingIntent.getActivity(
                context, appWidgetId, new Intent(context, MainActivity.class), 0));
        LogUtils.log("minWidth="+newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)+" maxWidth="+newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
                +" minHeight="+newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)+" maxHeight="+newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT));

        // A partial update merges just the click handler into the current views, keeping the text
        // and colors set by onUpdate.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, mRv);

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
        LogUtils.log("WidgetProviderSingle__onRecevi");
        // The custom action refreshes every line widget; other actions fall through to the base
        // class dispatch.
        if (intent.getAction().equals("com.syvitro.cal.widget_update")) {
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName mComponentName = new ComponentName(context.getPackageName(), WidgetProviderLine.class.getName());
            onUpdate(context, mAppWidgetManager, mAppWidgetManager.getAppWidgetIds(mComponentName));
        }
        else super.onReceive(context, intent);
    }


    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {

        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each widget gets its own RemoteViews, because its content and look come from keys
        // suffixed with its id.
        for(int i=0;i<appWidgetIds.length;i++){
            RemoteViews mRemoteViews= new RemoteViews(context.getPackageName(), R.layout.widget_line_main);

            int appWidgetId=appWidgetIds[i];


            //点击头部widget背景可进入app
            Intent intentMain = new Intent(context, MainActivity.class);
            Bundle bundle=new Bundle();
            // Passes the widget id to MainActivity. The distinct request code matters:
            // PendingIntents that differ only in extras would match the same one and reuse its
            // extras.
            bundle.putInt("WIDGET_BUNDLE_LINE",appWidgetId);
            intentMain.putExtras(bundle);
            mRemoteViews.setOnClickPendingIntent(R.id.rl_wi_header_tv_vertical,
                    PendingIntent.getActivity(context, appWidgetId, intentMain, 0));

            //下面开始读取数据显示widget,使用的WidgetProviderLine一个widget类型使用一个不同的key
            String eventName = "点此设置小部件";
            String showeventname= SharedPrefs.getString2("WIDGET_EVENT_LINE_"+appWidgetId, "点此设置小部件");
            // The placeholder text doubles as the default for an unset name, so an unconfigured
            // widget shows it and skips the date lookup.
            if (!showeventname.equals("点此设置小部件")) {

              // The saved date, or CustomDate.getGaokaoDate() when none is saved, becomes a
              // calendar date compared with today by TimeUtil. The result plus 天 is appended
              // straight to the name; for example, a name X and a result of 30 give X30天.
              String nums = TimeUtil.compareWithToday(CustomDate.parseToCalendar(SharedPrefs.getString2("WIDGET_DATE_LINE_"+appWidgetId, CustomDate.getGaokaoDate().toString())))+"天";
                eventName = showeventname + nums;
            }
            mRemoteViews.setTextViewText(R.id.tv_wi_singleday1, eventName);
            //widget外观参数读取
            String  bgcolor =SharedPrefs.getString2("WIDGET_BG_COLOR_LINE_"+appWidgetId,"#2f2f2f");//#2f2f2f
            int bgalpha=SharedPrefs.getInt2("WIDGET_BG_ALPHA_LINE_"+appWidgetId,10);//默认10
            String widget_text_color_line=SharedPrefs.getString2("WIDGET_TEXT_COLOR_LINE_"+appWidgetId,"#ffffff");//#fff
            int widget_text_size_line = SharedPrefs.getInt2("WIDGET_TEXT_SIZE_LINE_" + appWidgetId, 20);
            // The background tint and text color must be strings Color.parseColor accepts, such as
            // the defaults #2f2f2f and #ffffff.
            mRemoteViews.setInt(R.id.iv_wi_bg,"setColorFilter",Color.parseColor(bgcolor));
            // Alpha is stored as a percentage and scaled to 0–255 with integer arithmetic: the
            // default 10 gives 10 * 255 / 100 = 2550 / 100 = 25.
            mRemoteViews.setInt(R.id.iv_wi_bg,"setImageAlpha",(int)Math.floor(bgalpha * 255 / 100));
            mRemoteViews.setTextColor(R.id.tv_wi_singleday1,Color.parseColor(widget_text_color_line));
            // The saved size is applied in sp, 20 when unset.
            mRemoteViews.setTextViewTextSize(R.id.tv_wi_singleday1,TypedValue.COMPLEX_UNIT_SP,widget_text_size_line);
            //执行更新
            appWidgetManager.updateAppWidget(appWidgetId, mRemoteViews);
        }

    }
}
