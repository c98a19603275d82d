/*
 * Bottom sheet for picking a date on a CalendarView: the constructor inflates the layout, records
 * today and the caller's selectedDate, wires the views in initViews, then passes selectedDate to
 * the calendar. b rewrites the header, the confirm label and the two day-difference texts from
 * whatever date it is given. onClick drives the calendar from the year, month, today and
 * GAOKAO_DATE controls. getSelectedDate exposes the calendar's live selection. The tips panel
 * shows only until the HAS_SHOW_SELECT_DATE_DIALOG_TIPS flag is stored, which happens on the first
 * construction.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitro.cal.R;
import com.syvitro.cal.calendar.CustomDate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.haibin.calendarview.CalendarView;

import app.util.SharedPrefs;
import app.util.TimeUtil;
import app.util.ToastUtil;

import calendar.CalendarDate;

/**
 * The dialog itself is passed to the calendar's three setOn... registrations in initViews; of the
 * overridden callbacks only b has a body.
 */
public class CalendarDialog extends BottomSheetDialog implements CalendarView.j_2, CalendarView.g_2,
        CalendarView.p_2, View.OnClickListener {

    // 用于上面的年月日
    public TextView monthDayText, yearText;

    public ImageView prevYearButton, nextYearButton;
    public ImageView prevMonthButton, nextMonthButton;
    public TextView daysToTodayText, daysToGaokaoText;
    public LinearLayout todayLayout, gaokaoLayout; // 一个是回到今日按钮，一个是回到高考的按钮

    public FrameLayout tipsLayout;
    // 用于下面的确定按钮
    public Button confirmButton;

    public CalendarView calendarView;
    /**
     * Fixed once at construction; b measures every date against this value, so a dialog left open
     * past midnight keeps the earlier day.
     */
    public CalendarDate today; // 今天的日期
    /**
     * Only read by scrollToSelectedDate; getSelectedDate returns the calendar's own selection, not
     * this field.
     */
    public CalendarDate selectedDate; // 代表已经被选中了的日期，在外部设置

    public CalendarDialog(Context context, int themeResId, CalendarDate selectedDate) {
        super(context, themeResId);
        this.setContentView(R.layout.dialog_record_view_calendar);
        // today and selectedDate are assigned before the two calls below. scrollToSelectedDate
        // must run after initViews because it dereferences calendarView, which only initViews
        // looks up.
        this.today = TimeUtil.todayDate();
        this.selectedDate = selectedDate;
        this.initViews();
        this.scrollToSelectedDate();
    }

    @Override
    public void b(CalendarDate calendar, boolean isClick) {
        // Each view is null-checked, so b updates only the views initViews has already assigned
        // and does nothing to the rest.
        if (confirmButton != null)
            confirmButton.setText("确定日期: " + CustomDate.formatSlashDate(calendar));
        if (yearText != null)
            yearText.setText(String.valueOf(calendar.getYear()));
        if (monthDayText != null)
            monthDayText.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");

        if (daysToTodayText != null){
            // diff is calendar.daysSince(today), shown as a bare number after the label.
            int diff = calendar.daysSince(today);
            daysToTodayText.setText("距今天"+diff);
        }

        if (daysToGaokaoText != null){
            // The reference date is re-read from SharedPrefs on every call, so a changed
            // GAOKAO_DATE shows at once. The result is negated, giving the opposite sign
            // convention from the today text above.
            int diff = -calendar.daysSince(CustomDate.parseToCalendar(SharedPrefs.getString2("GAOKAO_DATE", "20220607")));
            daysToGaokaoText.setText("距高考"+diff);
        }
    }

    @Override
    public void a(CalendarDate calendar) {

    }

    @Override
    public void c(CalendarDate calendar) {

    }

    @Override
    public void f(int year) {

    }

    @Override
    public void g(CalendarDate calendar) {

    }


    /**
     * Returns the calendar's current selection rather than the selectedDate field; null only when
     * calendarView has not been assigned.
     */
    public CalendarDate getSelectedDate() {
        if (calendarView != null) {
            return calendarView.getSelectedCalendar();
        }
        return null;
    }

    public final void scrollToSelectedDate() {
        // 根据传入的 CalendarDate 自动跳转到对应日期
        if (selectedDate != null) {
            // A null selectedDate skips this call and leaves the calendar at its starting
            // position.
            calendarView.m(
                    selectedDate.getYear(),
                    selectedDate.getMonth(),
                    selectedDate.getDay());
        }
    }

    public void initViews() {
        // 初始化 TextView
        monthDayText = findViewById(R.id.monthDayText);
        yearText = findViewById(R.id.yearText);

        // 初始化 CalendarView
        calendarView = findViewById(R.id.calendarView);
        // 设置日期选择监听
        calendarView.setOnCalendarSelectListener(this);
        // 设置年份变化监听
        calendarView.setOnYearChangeListener(this);
        // 设置日期长按事件
        calendarView.setOnCalendarLongClickListener(this, false);

        // 初始化首次显示的日期
        yearText.setText(String.valueOf(calendarView.getCurYear())); // 获取当前年份
        // The header starts from the calendar's current-day values, not from selectedDate.
        monthDayText.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日"); // 获取当前月份和日期

        this.tipsLayout = findViewById(R.id.tips);
        // Reading the flag and then immediately storing true means the tips panel is visible only
        // in the first dialog ever built; every later one hides it here. The click listener is
        // attached only in the visible case.
        boolean hasShowTips = SharedPrefs.getBoolean2("HAS_SHOW_SELECT_DATE_DIALOG_TIPS", false);
        if (hasShowTips) {
            this.tipsLayout.setVisibility(View.GONE);
        } else {
            SharedPrefs.putValue("HAS_SHOW_SELECT_DATE_DIALOG_TIPS", true);
            this.tipsLayout.setOnClickListener(this);
        }

        // 初始止底部按钮的 Button
        confirmButton = findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(this);

        // 初始化上一年、下一年的ImageView
        prevYearButton = findViewById(R.id.prevYearButton);
        nextYearButton = findViewById(R.id.nextYearButton);

        // 为上一年、下一年的ImageView设置点击事件
        prevYearButton.setOnClickListener(this);
        nextYearButton.setOnClickListener(this);

        prevMonthButton = findViewById(R.id.prevMonthButton);
        nextMonthButton = findViewById(R.id.nextMonthButton);

        // 为上一月、下一月的按钮设置点击事件
        prevMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);

        daysToTodayText = findViewById(R.id.daysToTodayText);
        daysToGaokaoText = findViewById(R.id.daysToGaokaoText);
        todayLayout = findViewById(R.id.todayLayout);
        gaokaoLayout = findViewById(R.id.gaokaoLayout);

        todayLayout.setOnClickListener(this);
        gaokaoLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int clickedId = v.getId();
        switch (clickedId) {
            case R.id.prevYearButton:
                // 上一年按钮点击事件
                CalendarDate selectedCalendar = calendarView.getSelectedCalendar(); // 获取当前选中日期
                // Month and day are kept and only the year moves by one. The base is the
                // calendar's current selection, not the selectedDate field.
                calendarView.m(selectedCalendar.getYear() - 1, selectedCalendar.getMonth(), selectedCalendar.getDay());
                break;
            case R.id.nextYearButton:
                // 下一年按钮点击事件
                selectedCalendar = calendarView.getSelectedCalendar(); // 获取当前选中日期
                calendarView.m(selectedCalendar.getYear() + 1, selectedCalendar.getMonth(), selectedCalendar.getDay());
                break;
            case R.id.prevMonthButton:
                // 上一月按钮点击事件
                calendarView.r(true);
                break;
            case R.id.nextMonthButton:
                // 下一月按钮点击事件
                calendarView.q(true);
                break;
            case R.id.todayLayout:
                // 跳转到今日按钮点击事件
                calendarView.o(); // 跳转到今天
                ToastUtil.showShortToast(getContext(), "跳转到今天");
                break;
            case R.id.gaokaoLayout:
                // 跳转到高考那天
                CalendarDate offset = CustomDate.parseToCalendar(SharedPrefs.getString2("GAOKAO_DATE", "20220607"));
                calendarView.m(offset.getYear(), offset.getMonth(), offset.getDay());
                ToastUtil.showShortToast(getContext(), "跳转到高考日期");
                break;
            case R.id.btnConfirm:
                // Confirm only dismisses; the chosen date stays in calendarView for
                // getSelectedDate.
                dismiss();
                break;
            case R.id.tips:
                // Reachable only when the tips were visible at construction, since that is the
                // only case that sets this listener.
                tipsLayout.setVisibility(View.GONE);
                break;

        }
    }


}
