package app.dialog;

import java.util.Date;

/**
 * Callbacks of the plan pickers: CountdownDialog reports a lock length in minutes, DateRangeDialog
 * a start and end time.
 */
public class PickerListeners {

    public interface LockMinuteListener {
        void onLockMinuteSelected(int lockMinute);
    }

    public interface TimeRangeListener {
        void onTimeRangeSelected(Date startTime, Date endTime);
    }
}
