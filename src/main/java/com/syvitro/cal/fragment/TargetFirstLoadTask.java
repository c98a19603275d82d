package com.syvitro.cal.fragment;

import android.os.AsyncTask;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.TargetActivity;
import com.syvitro.cal.bean.TargetBean;
import com.syvitro.cal.db.TargetDao;

import app.event.TargetChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * First run of TabTargetFrag: stores the default target after the existing ones, then asks the
 * list to reload.
 */
class TargetFirstLoadTask extends AsyncTask<Void, Void, Void> {
    private final TabTargetFrag fragment;

    TargetFirstLoadTask(TabTargetFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        TargetBean bean = new TargetBean();
        bean.setTitleStr(fragment.getString(R.string.not_start_title));
        bean.setContentStr(fragment.getString(R.string.not_start_content));
        bean.setTitleColor(TargetActivity.COLORS[0]);
        bean.setContentColor(TargetActivity.COLORS[0]);
        bean.setPosition(TargetDao.getInstance(fragment.getActivity()).getTargetCount());
        TargetDao.getInstance(fragment.getActivity()).insertTarget(bean);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        EventBus.getDefault().post(new TargetChangedEvent());
    }
}
