/*
 * Feeds a RecyclerView with lock records followed by one extra footer row that holds a progress
 * bar. getItemCount reserves one slot past the list, getItemViewType maps that last slot to type 0
 * and every other slot to type 1, and onCreateViewHolder and onBindViewHolder switch on those same
 * two codes. The footer's visibility follows the shared progressState field. Record rows show
 * title, times and duration, open a timeline popup on tap, and open an edit screen only for the
 * record's owner.
 */
package com.syvitro.cal.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.LockUpdateAct;
import com.syvitro.cal.bean.LockRecord;
import com.syvitro.cal.dialog.LockTimeLinePopup;

import app.compat.ColorUtils;

import java.util.ArrayList;

import app.util.ActivityNavigator;
import app.util.TimeUtil;
import app.util.UserSession;

public class LockRecordAdapter extends RecyclerView.Adapter<LockRecordAdapter.BaseViewHolder> {

    public Context context;
    /**
     * Must not be null, because getItemCount and getItemViewType read its size on every layout
     * pass; the footer's position always equals this list's size.
     */
    public ArrayList<LockRecord> records;

    /**
     * Read only when the footer row is bound, so assigning it has no visible effect until that row
     * is rebound, for example through setRecords or another notify call.
     */
    public ProgressState progressState = ProgressState.PROGRESS_GONE;

    public static class RecordViewHolder extends LockRecordAdapter.BaseViewHolder {
        public TextView titleView;
        public TextView startTimeView;
        public TextView endTimeView;
        public TextView durationView;
        public FrameLayout timelinePanel;
        /**
         * Passed to the popup created when the timeline panel is tapped.
         */
        public ImageView anchorView;
        public LinearLayout editLayout;

        public RecordViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.lock_record_title);
            startTimeView = view.findViewById(R.id.lock_record_start_time);
            endTimeView = view.findViewById(R.id.lock_record_end_time);
            durationView = view.findViewById(R.id.lock_record_duration);
            timelinePanel = view.findViewById(R.id.lock_record_panels);
            anchorView = view.findViewById(R.id.schedule_popup_anchor);
            editLayout = view.findViewById(R.id.lock_record_update);
        }
    }

    public static class ProgressViewHolder extends LockRecordAdapter.BaseViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.lock_record_progress);
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }

    public LockRecordAdapter(Context context, ArrayList<LockRecord> records) {
        this.records = records;
        this.context = context;
    }

    /**
     * Swaps the list reference and rebinds every row, including the footer, so it also applies a
     * changed progressState.
     */
    public void setRecords(ArrayList<LockRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // With three records this returns four: positions 0 to 2 are records and 3 is the footer.
        // An empty list still yields one footer row.
        return records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The index one past the last record is the footer slot.
        if (position == records.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // The primary colour is multiplied onto the spinner's drawable on every footer
                // bind.
                progressViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(
                        ColorUtils.getColor(context, R.color.minitool_primary),
                        PorterDuff.Mode.MULTIPLY);
                switch (progressState) {
                    case PROGRESS_GONE:
                        progressViewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case PROGRESS_SHOW:
                        progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 1:
                // Type 1 is only returned for positions below records.size(), so this lookup stays
                // in range.
                LockRecord record = records.get(position);
                RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
                // The title must not be null, since trim is called on it. A title that is empty
                // after trimming falls back to the fixed label.
                if (!TextUtils.isEmpty(record.getTitle().trim())) {
                    recordViewHolder.titleView.setText(record.getTitle().trim());
                } else {
                    recordViewHolder.titleView.setText("自习");
                }
                // A null start or end time skips setText and leaves that view unchanged.
                if (record.getStartTime() != null) {
                    String startTime = TimeUtil.formatTime(record.getStartTime());
                    recordViewHolder.startTimeView.setText(startTime);
                }
                if (record.getEndTime() != null) {
                    String endTime = TimeUtil.formatTime(record.getEndTime());
                    recordViewHolder.endTimeView.setText(endTime);
                }
                if (record.getLockMinute() != null) {
                    TimeUtil.HourMinute hourMinute = TimeUtil.minutesToHourMinute(record.getLockMinute());
                    // Hour 0 and minute 45 give "45分钟". Hour 2 and minute 0 give "2小时". Hour 2 and
                    // minute 15 give "2小时15分钟".
                    if (hourMinute.getHour() == 0) {
                        recordViewHolder.durationView.setText(hourMinute.getMinute() + "分钟");
                    } else if (hourMinute.getMinute() == 0) {
                        recordViewHolder.durationView.setText(hourMinute.getHour() + "小时");
                    } else {
                        recordViewHolder.durationView.setText(hourMinute.getHour() + "小时" + hourMinute.getMinute() + "分钟");
                    }
                }
                // A new listener replaces the old one on each bind, so the popup always gets the
                // record bound to this holder at that moment.
                recordViewHolder.timelinePanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LockTimeLinePopup lockTimeLinePopup = new LockTimeLinePopup(context, record);
                        lockTimeLinePopup.showOwnerActions();
                        lockTimeLinePopup.W(recordViewHolder.anchorView);
                    }
                });

                /*
                 * 点击编辑按钮跳转到编辑记录界面
                 */
                EditClickListener editClickListener = new EditClickListener(position);
                // The listener keeps the position from bind time and reads the record only when
                // clicked. If the list changes without a rebind, the click reads whatever record
                // then sits at that index.
                recordViewHolder.editLayout.setOnClickListener(editClickListener);
                break;
            default:
        }
    }

    /**
     * It is an inner class rather than a static one, so it can reach the adapter's records and
     * context.
     */
    public class EditClickListener implements View.OnClickListener {
        public int position;

        public EditClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            LockRecord record = records.get(position);

            //只有自己可以更新
            if (UserSession.isLoggedIn() && UserSession.getUserId().equals(record.getUserID())) {
                Bundle bundle = new Bundle();
                // The whole record travels under the "LOCK_RECORD" key, so the update screen must
                // read it with that same key.
                bundle.putSerializable("LOCK_RECORD", record);
                ActivityNavigator.startActivity(context, LockUpdateAct.class, bundle);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These codes must match the ones getItemViewType returns.
        switch (viewType) {
            case 0:
                View progressView = LayoutInflater.from(context).inflate(R.layout.layout_lock_record_progress, parent, false);
                ProgressViewHolder progressViewHolder = new ProgressViewHolder(progressView);
                return progressViewHolder;
            case 1:
                View recordView = LayoutInflater.from(context).inflate(R.layout.layout_lock_record, parent, false);
                RecordViewHolder recordViewHolder = new RecordViewHolder(recordView);
                return recordViewHolder;
            default:
                // Only 0 and 1 are ever produced, so this branch is not reached.
                return null;
        }
    }

    /**
     * PROGRESS_SHOW makes the footer spinner visible; PROGRESS_GONE removes it from the layout.
     */
    public enum ProgressState {
        PROGRESS_SHOW,
        PROGRESS_GONE,
    }
}
