/*
 * Draws vertical countdown widgets with three text views: event title, day count and date. Each
 * instance reads its own SharedPrefs keys ending in its widget id for the event, the date and its
 * appearance. onUpdate rebuilds every listed instance from those keys. The app's custom update
 * broadcast re-runs onUpdate for all instances of this provider. A size change only re-attaches
 * the header click.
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

import calendar.CalendarDate;

public class WidgetProviderVertical extends AppWidgetProvider{
    @Override
    public void onAppWidgetOptionsChanged(Context context,
                                          AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        RemoteViews mRv= new RemoteViews(context.getPackageName(), R.layout.widget_vertical_main);
        // The request code appWidgetId gives each widget its own PendingIntent.
        mRv.setOnClickPendingIntent(R.id.rl_wi_header_tv_vertical, PendingIntent.getActivity(
                context, appWidgetId, new Intent(context, MainActivity.class), 0));
        LogUtils.log("minWidth=" + newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) + " maxWidth=" + newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
                + " minHeight=" + newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) + " maxHeight=" + newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT));

        // A partial update keeps the title, count, date and styling already applied by onUpdate.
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
        LogUtils.log("WidgetProviderTVVertical__onRecevi");
        // Refreshes every vertical widget on the app's custom action; anything else goes to the
        // base class, which dispatches the standard callbacks.
        if (intent.getAction().equals("com.syvitro.cal.widget_update")) {
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName mComponentName = new ComponentName(context.getPackageName(), WidgetProviderVertical.class.getName());
            onUpdate(context, mAppWidgetManager, mAppWidgetManager.getAppWidgetIds(mComponentName));
        }
        else super.onReceive(context, intent);
    }


    @Override
    public void onRestored(Context context, int[] oldWidgetIds,int[] newWidgetIds) {

        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // A new RemoteViews per id is needed because content, colors and sizes differ per widget.
        for (int i=0;i<appWidgetIds.length;i++){
        RemoteViews mRemoteViews= new RemoteViews(context.getPackageName(), R.layout.widget_vertical_main);
        int appWidgetId=appWidgetIds[i];

            //点击头部widget背景可进入app
            Intent intentMain = new Intent(context, MainActivity.class);
            Bundle bundle=new Bundle();
            // Tells MainActivity which vertical widget was tapped. The per-widget request code
            // keeps the extras apart, since PendingIntents differing only in extras would match
            // and reuse the same ones.
            bundle.putInt("WIDGET_BUNDLE_VERTICAL",appWidgetId);
            intentMain.putExtras(bundle);
            mRemoteViews.setOnClickPendingIntent(R.id.rl_wi_header_tv_vertical,
                    PendingIntent.getActivity(context, appWidgetId, intentMain, 0));

            //下面开始读取数据显示widget
            String showeventname= SharedPrefs.getString2("WIDGET_EVENT_VERTICAL_"+appWidgetId, "点此设置小部件");
            // An unset event name comes back as the placeholder default, which selects the
            // unconfigured branch below.
            if (!showeventname.equals("点此设置小部件")) {
                // Falls back to CustomDate.getGaokaoDate() when no date is saved for this widget.
                CalendarDate gaokaoDate = CustomDate.parseToCalendar(SharedPrefs.getString2("WIDGET_DATE_VERTICAL_"+appWidgetId, CustomDate.getGaokaoDate().toString()));
                // The count is shown as a bare number, and the date in the form produced by
                // formatSlashDate.
                String nums = "" + TimeUtil.compareWithToday(gaokaoDate);
                String eventdate = CustomDate.formatSlashDate(gaokaoDate);

                mRemoteViews.setTextViewText(R.id.tv_wi_tv_title_vertical, showeventname);
                mRemoteViews.setTextViewText(R.id.tv_wi_tv_days_vertical, nums);
                mRemoteViews.setTextViewText(R.id.tv_wi_tv_date_vertical, eventdate);
            }
            else {
                // Splits the placeholder text across the three views, so an unconfigured widget
                // still shows it whole, reading top to bottom.
                mRemoteViews.setTextViewText(R.id.tv_wi_tv_title_vertical, "点此");
                mRemoteViews.setTextViewText(R.id.tv_wi_tv_days_vertical, "设置");
                mRemoteViews.setTextViewText(R.id.tv_wi_tv_date_vertical, "小部件");
            }

            //widget外观参数读取
            String bgcolor = SharedPrefs.getString2("WIDGET_BG_COLOR_VERTICAL_" + appWidgetId, "#2f2f2f");//#2f2f2f
            int bgalpha = SharedPrefs.getInt2("WIDGET_BG_ALPHA_VERTICAL_" + appWidgetId, 10);//默认10
            mRemoteViews.setInt(R.id.iv_wi_bg,"setColorFilter",Color.parseColor(bgcolor));
            // The percentage is scaled with integer arithmetic: the default 10 gives 10 * 255 /
            // 100 = 25.
            mRemoteViews.setInt(R.id.iv_wi_bg,"setImageAlpha",(int) Math.floor(bgalpha * 255 / 100));
            String widget_text_color_vertical = SharedPrefs.getString2("WIDGET_TEXT_COLOR_VERTICAL_" + appWidgetId, "#ffffff");//#fff
            // One saved color, which must parse with Color.parseColor (default #ffffff), is used
            // for all three text views.
            mRemoteViews.setTextColor(R.id.tv_wi_tv_title_vertical,Color.parseColor(widget_text_color_vertical));
            mRemoteViews.setTextColor(R.id.tv_wi_tv_days_vertical,Color.parseColor(widget_text_color_vertical));
            mRemoteViews.setTextColor(R.id.tv_wi_tv_date_vertical,Color.parseColor(widget_text_color_vertical));
            int widget_text_size_vertical = SharedPrefs.getInt2("WIDGET_TEXT_SIZE_VERTICAL_" + appWidgetId, 20);//默认20sp
            // The title and date are 6sp smaller than the day count; with the default of 20 they
            // are 14sp and the count is 20sp.
            mRemoteViews.setTextViewTextSize(R.id.tv_wi_tv_title_vertical, TypedValue.COMPLEX_UNIT_SP,widget_text_size_vertical-6);
            mRemoteViews.setTextViewTextSize(R.id.tv_wi_tv_days_vertical, TypedValue.COMPLEX_UNIT_SP,widget_text_size_vertical);
            mRemoteViews.setTextViewTextSize(R.id.tv_wi_tv_date_vertical, TypedValue.COMPLEX_UNIT_SP,widget_text_size_vertical-6);
            //执行更新
            appWidgetManager.updateAppWidget(appWidgetId, mRemoteViews);
        }

    }
}
