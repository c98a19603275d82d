package com.syvitro.cal.fragment;

import android.os.AsyncTask;

import com.syvitro.cal.activity.TargetActivity;
import com.syvitro.cal.bean.MatterBean;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.db.MatterDao;

import app.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * First run of TabCalendarFrag: stores a "高考" matter on the gaokao date, then asks the list and
 * the calendar to reload.
 */
class CalendarFirstLoadTask extends AsyncTask<Void, Void, Void> {
    private final TabCalendarFrag fragment;

    CalendarFirstLoadTask(TabCalendarFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        MatterBean matter = new MatterBean();
        matter.setColor(TargetActivity.COLORS[6]);
        matter.setTitleStr("高考");
        matter.setContentStr("加油 少年");
        matter.setDateStr(CustomDate.getGaokaoDate().toString());
        MatterDao.getInstance(fragment.getActivity()).insertMatter(matter);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.RefreshType.refreshMatterRV));
    }
}
