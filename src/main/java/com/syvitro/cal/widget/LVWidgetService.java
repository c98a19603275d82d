/*
 * Supplies the rows of the list widget. WidgetProviderLV binds this service as the list's remote
 * adapter, and the host asks onGetViewFactory for a WidgetListFactory. That factory loads every
 * matter from MatterDao in onCreate, and loads them again in each onDataSetChanged. The host then
 * calls getCount and getViewAt to build one row per matter. The matters list is the only state
 * that the loading and row-building methods share.
 */
package com.syvitro.cal.widget;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.syvitro.cal.R;
import com.syvitro.cal.bean.MatterBean;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.db.MatterDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.LogUtils;
import app.util.SharedPrefs;

public class LVWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {

        return new WidgetListFactory();
    }

    public class WidgetListFactory implements RemoteViewsFactory{
        /**
         * Rows in display order; each loadMatters call replaces this list rather than editing it.
         */
        public List<MatterBean> matters;
        
        public final void loadMatters(){
            matters= MatterDao.getInstance(getApplicationContext()).getAllMatterBean();
            // Uses MatterBean's own compareTo, so the row order depends on that comparison.
            Collections.sort(matters);
            // When this preference is false (it defaults to true), only matters whose daysBetween
            // from today to their date is zero or more are kept.
            if (!SharedPrefs.getBoolean2("IS_SHOW_BEFORE_EVENT_IN_LIST_WIDGET",true)) {
                List<MatterBean> mfmatters=new ArrayList<MatterBean>();
                for(MatterBean bean : matters)
                {
                    CustomDate date =CustomDate.parseDate(bean.getDateStr());
                    int nums = CustomDate.daysBetween(new CustomDate(), date);
                    if (nums>=0)
                        mfmatters.add(bean);
                }
                matters=mfmatters;
            }

        }
        @Override
        public int getCount() {
            return matters.size();
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public RemoteViews getLoadingView() {

            return null;
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews mView=new RemoteViews(getApplicationContext().getPackageName(), R.layout.item_list_widget);
            // A position past the end of the current list gets the bare row layout with nothing
            // filled in.
            if (position>= matters.size())
                return mView;
            MatterBean bean = matters.get(position);
            if (!TextUtils.isEmpty(bean.getTitleStr())) {
                mView.setTextViewText(R.id.tv_wi_title1, bean.getTitleStr());
            }
            else mView.setTextViewText(R.id.tv_wi_title1, "");

            //天数
            CustomDate date = CustomDate.parseDate(bean.getDateStr());
            int nums = CustomDate.daysBetween(new CustomDate(), date);
            mView.setTextViewText(R.id.tv_wi_day1, nums+"");
            // The count and its unit both take the matter's color, which Color.parseColor needs in
            // a form like "#RRGGBB"; other strings make it throw IllegalArgumentException.
            mView.setTextColor(R.id.tv_wi_day1, Color.parseColor(bean.getColor()));
            mView.setTextColor(R.id.tv_wi_day_unit1, Color.parseColor(bean.getColor()));
            return mView;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public void onCreate() {
            loadMatters();
        }

        @Override
        public void onDataSetChanged() {
            LogUtils.log("WidgetProviderLV___onDataSetChanged");
            // Runs after each notifyAppWidgetViewDataChanged from the provider, so rebuilt rows
            // reflect the current database contents.
            loadMatters();
        }

        @Override
        public void onDestroy() {
            matters.clear();
            
        }

    }
}
