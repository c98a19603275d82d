// Stand-in for the jaaksi pickerview TimePicker (org.jaaksi:pickerview is not served by any registry),
// with the obfuscated names the app's code calls: an hour wheel and/or a minute wheel (minutes in steps
// of the builder's interval) for a time on a given day. T(millis) sets the shown time, g() reports the
// time the wheels show to the listener.
package org.jaaksi.pickerview.picker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jaaksi.pickerview.widget.PickerView;

public class a_2 extends BasePicker {

    private static final int TYPE_HOUR = 8;
    private static final int TYPE_MINUTE = 16;

    /** Hears the time chosen. */
    public interface e_2 {
        void a(a_2 picker, Date date);
    }

    /** Builds a time picker. */
    public static class b_2 {
        private final Context context;
        private final int type;
        private final e_2 listener;
        private long selectedDate = System.currentTimeMillis();
        private int interval = 1;

        /** type: the wheels shown, 8 = hour, 16 = minute, added together for both. */
        public b_2(Context context, int type, e_2 listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        /** The time shown at first. */
        public b_2 b(long millis) {
            this.selectedDate = millis;
            return this;
        }

        /** Minutes between two items of the minute wheel. */
        public b_2 c(int minutes) {
            this.interval = Math.max(1, minutes);
            return this;
        }

        public a_2 a() {
            a_2 picker = new a_2(context, type, interval, listener);
            picker.T(selectedDate);
            return picker;
        }
    }

    private final e_2 listener;
    private final int interval;
    private final PickerView hourView;
    private final PickerView minuteView;
    private final Calendar day = Calendar.getInstance();

    private a_2(Context context, int type, int interval, e_2 listener) {
        super(context);
        this.listener = listener;
        this.interval = interval;
        if ((type & TYPE_HOUR) != 0) {
            hourView = addPicker();
            List<String> hours = new ArrayList<>();
            for (int hour = 0; hour < 24; hour++) {
                hours.add(String.format(Locale.US, "%02d时", hour));
            }
            hourView.setItems(hours);
        } else {
            hourView = null;
        }
        if ((type & TYPE_MINUTE) != 0) {
            minuteView = addPicker();
            List<String> minutes = new ArrayList<>();
            for (int minute = 0; minute < 60; minute += interval) {
                minutes.add(String.format(Locale.US, "%02d分", minute));
            }
            minuteView.setItems(minutes);
        } else {
            minuteView = null;
        }
    }

    /** Shows the given time (minutes rounded down to the interval); its day is kept for the result. */
    public void T(long millis) {
        day.setTimeInMillis(millis);
        if (hourView != null) {
            hourView.setSelectedPosition(day.get(Calendar.HOUR_OF_DAY));
        }
        if (minuteView != null) {
            minuteView.setSelectedPosition(day.get(Calendar.MINUTE) / interval);
        }
    }

    /** Reports the time the wheels show to the listener. */
    public void g() {
        Calendar selected = (Calendar) day.clone();
        if (hourView != null) {
            selected.set(Calendar.HOUR_OF_DAY, hourView.getSelectedPosition());
        }
        if (minuteView != null) {
            selected.set(Calendar.MINUTE, minuteView.getSelectedPosition() * interval);
        } else {
            selected.set(Calendar.MINUTE, 0);
        }
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        if (listener != null) {
            listener.a(this, selected.getTime());
        }
    }
}
