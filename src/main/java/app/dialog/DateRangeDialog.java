/*
 * Dialog holding two time pickers, start and end, built with the library's a_2 builder and placed
 * into the binding's buttonBottom and buttonTop containers. The picker listeners write startDate
 * and endDate. The confirm case calls g on both pickers, then hands the two dates to
 * callback.onTimeRangeSelected. The preset cases set extraMinutes and presetPending and call g on
 * the start picker; the start listener consumes that flag by passing the start time plus the
 * offset to the end picker. configurePickers writes static library fields before the pickers are
 * built.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.syvitro.cal.R;
import com.syvitro.cal.calendar.CustomDate;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.TimeUtil;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.a_2;
import org.jaaksi.pickerview.widget.BasePickerView;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

import app.binding.ItemStatsBinding;
import calendar.CalendarDate;

/**
 * 设置记录日期和记录时间的对话框
 */
public class DateRangeDialog extends Dialog implements View.OnClickListener {
    public ItemStatsBinding binding;
    public CalendarDate initialDate;
    public org.jaaksi.pickerview.picker.a_2 startPicker;
    public a_2 endPicker;
    /**
     * Assigned only inside the picker listeners, so they stay null until a listener has run.
     */
    public Date startDate, endDate;
    public PickerListeners.TimeRangeListener callback;

    /**
     * Set by a preset case and cleared by the start listener after it applies extraMinutes. While
     * true, the next start date also moves the end picker.
     */
    public boolean presetPending = false;
    /**
     * Minutes added to the start time, e.g. 90 gives 90*60*1000 = 5,400,000 ms.
     */
    public int extraMinutes;

    public DateRangeDialog(Context context, CalendarDate initialDate, PickerListeners.TimeRangeListener callback) {
        super(context, R.style.FullScreenDialogStyle);
        this.initialDate = initialDate;
        this.callback = callback;
        binding = ItemStatsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null)
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // 允许点击外部关闭对话框
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // configurePickers runs first so its static style values are already in place when initAll
        // builds the pickers.
        this.configurePickers();
        this.initAll();

        binding.deleteButton.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
    }

    public final void configurePickers(){
        // 设置pickerview的样式
        BasePickerView.M = 3;
        BasePickerView.N = 50;
        BasePickerView.O = true;
        PickerView.d0 = 18;
        PickerView.e0 = 18;
        PickerView.f0 = getContext().getResources().getColor(R.color.blue);
        PickerView.g0 = Color.GRAY;
        int padding = DensityUtils.dpToPx(getContext(), 20);
        BasePicker.g = new Rect(padding, padding, padding, padding);
        BasePicker.h = Color.WHITE;
        DefaultCenterDecoration.g = 1.0f;
        DefaultCenterDecoration.f = getContext().getResources().getColor(R.color.blue);
        DefaultCenterDecoration.i = new Rect(DensityUtils.dpToPx(getContext(), 10), -DensityUtils.dpToPx(getContext(), 2), DensityUtils.dpToPx(getContext(), 10), -DensityUtils.dpToPx(getContext(), 2));
    }

    public final void initAll() {
        // Start is built before end. This is fine because the start listener touches endPicker
        // only when presetPending is true, and that flag is set only from onClick after
        // construction.
        this.initStartPicker();
        this.initEndPicker();
        this.bindClickListeners();
    }

    public final void initEndPicker(){
        a_2.e_2 endPickerListener = new a_2.e_2() {
            @Override
            public void a(a_2 picker, Date date) {
                endDate = date;
            }
        };

        Long selectedTime;
        // For today the picker starts at the current time. Any other day starts from
        // TimeUtil.parseDateWithOffset on the dash-formatted date with offset 9, one more than the
        // start picker's 8.
        if (initialDate.isToday()) { // 选中了今天就直接now
            selectedTime = new Date().getTime();
        } else {
            selectedTime = TimeUtil.parseDateWithOffset(CustomDate.formatDashDate(initialDate), 9);
        }

        endPicker = new a_2.b_2(getContext(), 24, endPickerListener).b(selectedTime).c(5)
                .a();
        // 获取View
        View headerView = endPicker.k();
        // 如果已带有父布局 首先移除
        if (headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        // The picker view is detached from any existing parent first, because Android's addView
        // throws IllegalStateException for a child that already has one.
        binding.buttonTop.addView(headerView);
    }

    public final void bindClickListeners() {
        binding.count.setOnClickListener(this);
        binding.dateTime.setOnClickListener(this);
        binding.name.setOnClickListener(this);
        binding.mail.setOnClickListener(this);
        binding.phone.setOnClickListener(this);
        binding.note.setOnClickListener(this);
        binding.web.setOnClickListener(this);
        binding.editButton.setOnClickListener(this);
    }


    public final void initStartPicker() {
        a_2.e_2 startPickerListener = new a_2.e_2() {
            @Override
            public void a(a_2 picker, Date date) {
                startDate = date;

                if(presetPending){
                    // The offset is computed in long milliseconds; the 1000L keeps the product out
                    // of int arithmetic. For example, a 08:00 start with extraMinutes 30 sends
                    // 08:30. Clearing the flag means later start changes leave the end picker
                    // alone.
                    endPicker.T(date.getTime()+extraMinutes*60*1000L);
                    presetPending=false;
                }
            }
        };
        Long selectedTime;
        if (initialDate.isToday()) { // 选中了今天就直接now
            selectedTime = new Date().getTime();
        } else {
            selectedTime = TimeUtil.parseDateWithOffset(CustomDate.formatDashDate(initialDate), 8);
        }
        startPicker = new a_2.b_2(getContext(), 24, startPickerListener).b(selectedTime).c(5)
                .a();
        // 获取View
        View footerView = startPicker.k();
        // 如果已带有父布局 首先移除
        if (footerView.getParent() != null) {
            ((ViewGroup) footerView.getParent()).removeView(footerView);
        }
        // The start picker goes into buttonBottom, while the end picker went into buttonTop.
        binding.buttonBottom.addView(footerView);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelButton:
                dismiss();
                break;
            case R.id.confirmButton:
                // g is called on both pickers before startDate and endDate are read, because those
                // fields are filled only by the listeners.
                startPicker.g();
                endPicker.g();

                // Both dates are logged in yyyy-MM-dd HH:mm:ss form before being handed to
                // callback.
                SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                LogUtils.log(ft.format(startDate));
                LogUtils.log(ft.format(endDate));
                callback.onTimeRangeSelected(startDate, endDate);
                dismiss();
                break;

            case R.id.presetButton1:
                // Each preset only records its minutes and raises presetPending; the end time is
                // written later, in the start picker's listener. Values run 10, 15, 20, 30, 40,
                // 60, 90, 120.
                extraMinutes = 10;
                presetPending = true; // 设置为等待状态
                startPicker.g(); // 触发开始时间的选中回调
                break;
            case R.id.presetButton2:
                extraMinutes = 15;
                presetPending = true; // 设置为等待状态
                startPicker.g(); // 触发开始时间的选中回调
                break;
            case R.id.presetButton3:
                extraMinutes = 20;
                presetPending = true; // 设置为等待状态
                startPicker.g(); // 触发开始时间的选中回调
                break;
            case R.id.presetButton4:
                extraMinutes = 30;
                presetPending = true; // 设置为等待状态
                startPicker.g(); // 触发开始时间的选中回调
                break;
            case R.id.presetButton5:
                extraMinutes = 40;
                presetPending = true; // 设置为等待状态
                startPicker.g(); // 触发开始时间的选中回调
                break;
            case R.id.presetButton6:
                extraMinutes = 60;
                presetPending = true; // 设置为等待状态
                startPicker.g(); // 触发开始时间的选中回调
                break;
            case R.id.presetButton7:
                extraMinutes = 90;
                presetPending = true; // 设置为等待状态
                startPicker.g(); // 触发开始时间的选中回调
                break;
            case R.id.presetButton8:
                extraMinutes = 120;
                presetPending = true; // 设置为等待状态
                startPicker.g(); // 触发开始时间的选中回调
                break;
        }
    }


    @Override
    public void show() {
        super.show();
        // Same sizing as CountdownDialog.show: after super.show() the window is centered at 95% of
        // screen width with content-wrapping height.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;  // 设置居中显示

        // 动态设置dialog宽度为屏宽的95%
        params.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.95);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度包裹内容

        // 设置对话框的左右padding为5
        getWindow().getDecorView().setPadding(5, 0, 5, 0);

        getWindow().setAttributes(params);
    }

}
