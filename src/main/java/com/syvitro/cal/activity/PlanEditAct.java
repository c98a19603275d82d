/*
 * Edits one plan passed in the intent and reports changes through EventBus instead of sending
 * requests itself. The form shows the plan's title, content, lock minutes and time range; the
 * pickers set either a time range or a lock-minute count, and choosing one clears the other.
 * In-form changes set modified, and onDestroy also compares the text inputs with the plan, posting
 * UpdatePlanEventForEdit only when something changed. Deleting marks the plan with isDeleted 1,
 * posts UpdatePlanEventForStatus and leaves the screen.
 */
package com.syvitro.cal.activity;

import app.binding.EditFormBinding2;
import app.dialog.CountdownDialog;
import app.dialog.DateRangeDialog;
import app.dialog.PickerListeners;
import app.event.UpdatePlanEventForEdit;
import app.event.UpdatePlanEventForStatus;
import app.util.ActivityNavigator;
import app.util.DialogUtil;
import app.util.TextChecks;
import app.util.TimeUtil;
import app.util.UserSession;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.Plan;
import com.syvitro.cal.calendar.CustomDate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import calendar.CalendarDate;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 计划编辑界面
 */
public class PlanEditAct extends BaseActivity implements View.OnClickListener {
    /**
     * The plan being edited; the listeners change it in place and it is the object posted in
     * events.
     */
    public Plan plan;
    public EditFormBinding2 binding;
    /**
     * Set by picker selections, clear icons and text changes, reset by delete; onDestroy uses it
     * to decide whether to post the edit event.
     */
    public boolean modified = false;
    public PickerListeners.TimeRangeListener timeRangeListener;
    public PickerListeners.LockMinuteListener lockMinuteListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EditFormBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // loadPlan has to run before initView, which reads the plan's fields.
        loadPlan();
        initView();
        initData();
    }

    public final void loadPlan() {
        // The activity depends on its intent carrying extras with a serialized Plan under "PLAN".
        Bundle bundle = getIntent().getExtras();
        plan = (Plan) bundle.getSerializable("PLAN");
    }

    public final void initView() {
        initTitleBar("编辑计划");
        binding.toolbar.rightImage.setImageResource(R.drawable.ic_check);
        binding.toolbar.rightImage.setVisibility(View.VISIBLE);
        binding.toolbar.rightImage.setOnClickListener(this);
        binding.container.setOnClickListener(this);
        // 显示文本
        if (TextChecks.isNotBlank(plan.getTitle())) {
            // contentInput shows the plan's title and titleInput its content; onDestroy reads them
            // back with the same mapping.
            binding.contentInput.setText(plan.getTitle());
        }
        if (TextChecks.isNotBlank(plan.getContent())) {
            binding.titleInput.setText(plan.getContent());
        }
        // 设置时间
        if (plan.getLockMinute() != null) {
            // For example a lockMinute of 25 shows "25分钟" and reveals the clear icon.
            binding.labelText.setText(plan.getLockMinute() + "分钟");
            binding.minutesClearIcon.setVisibility(View.VISIBLE);
        }
        // A range is shown only when both times are set, as the two values formatted by
        // TimeUtil.formatTime and joined by a dash.
        if (plan.getStartTime() != null && plan.getEndTime() != null) {
            StringBuilder timeBuilder = new StringBuilder();
            if (plan.getStartTime() != null) {
                timeBuilder.append(TimeUtil.formatTime(plan.getStartTime()));
            }
            if (plan.getEndTime() != null) {
                timeBuilder.append("-").append(TimeUtil.formatTime(plan.getEndTime()));
            }
            binding.hintText.setText(timeBuilder.toString());
            binding.iconExtra.setVisibility(View.VISIBLE);
        }
        // set listener
        binding.deleteIcon.setOnClickListener(this);
        binding.hintText.setOnClickListener(this);
        binding.iconExtra.setOnClickListener(this);
        binding.labelText.setOnClickListener(this);
        binding.minutesClearIcon.setOnClickListener(this);

        // Picking a range stores both times in milliseconds, shows them as HH:mm-HH:mm and clears
        // any lock minutes, so the plan keeps one kind of timing.
        timeRangeListener = new PickerListeners.TimeRangeListener() {
            @Override
            public void onTimeRangeSelected(Date startTime, Date endTime) {
                plan.setStartTime(startTime.getTime());
                plan.setEndTime(endTime.getTime());
                DateFormat sdf = new SimpleDateFormat("HH:mm");
                String timeString = sdf.format(startTime) + "-" + sdf.format(endTime);
                binding.hintText.setText(timeString);
                binding.iconExtra.setVisibility(View.VISIBLE);
                // 清除锁定分钟数
                plan.setLockMinute(null);
                binding.labelText.setText("分钟数");
                binding.minutesClearIcon.setVisibility(View.GONE);
                modified = true;
            }
        };

        // The reverse of the range listener: it clears both times and stores the chosen minute
        // count.
        lockMinuteListener = new PickerListeners.LockMinuteListener() {
            @Override
            public void onLockMinuteSelected(int lockMinute) {
                // 清除时间段
                plan.setStartTime(null);
                plan.setEndTime(null);
                binding.hintText.setText("时间段");
                binding.iconExtra.setVisibility(View.GONE);
                // 设置锁定分钟数
                plan.setLockMinute(lockMinute);
                binding.labelText.setText(lockMinute + "分钟");
                binding.minutesClearIcon.setVisibility(View.VISIBLE);
                modified = true;
            }
        };
    }

    @Override
    public void onClick(@NonNull View v) {
        int viewId = v.getId();
        if (viewId == R.id.submit_button) {
            // Leaving goes through onBackPressed, so saving happens in onDestroy; a logged-out
            // user is sent to LoginActivity instead.
            if (!UserSession.isLoggedIn()) {
                ActivityNavigator.launch(PlanEditAct.this, LoginActivity.class, null);
                return;
            }
            // 返回
            onBackPressed();
        } else if (viewId == R.id.label_text) {
            // 锁定分钟数设置
            new CountdownDialog(this, lockMinuteListener).show();
        } else if (viewId == R.id.range_tv || viewId == R.id.hint_text) {
            // 时间段设置
            CalendarDate calendarDate = CustomDate.parseToCalendar(plan.getStartDate()
                    .replaceAll("-", ""));
            // The dialog opens on the plan's start date, parsed after the dashes are removed from
            // its string form.
            new DateRangeDialog(this, calendarDate, timeRangeListener).show();
        } else if (viewId == R.id.icon_end) {
            // 删除锁定分钟数
            plan.setLockMinute(null);
            // Clears the lock minutes and puts the placeholder label back; the time range is
            // untouched.
            binding.labelText.setText("分钟数");
            binding.minutesClearIcon.setVisibility(View.GONE);
            modified = true;
        } else if (viewId == R.id.icon_extra) {
            // 删除时间段
            plan.setStartTime(null);
            // Clears the time range and puts the placeholder hint back; lock minutes are
            // untouched.
            plan.setEndTime(null);
            binding.hintText.setText("时间段");
            binding.iconExtra.setVisibility(View.GONE);
            modified = true;
        } else if (viewId == R.id.delete) {
            // The plan changes only after the user confirms. modified is reset so a delete by
            // itself posts just the status event, but onDestroy sets it again if the text inputs
            // differ from the plan.
            DialogUtil.showConfirmDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(@NonNull View v) {
                    modified = false;
                    plan.setIsDeleted(1);
                    EventBus.getDefault().post(new UpdatePlanEventForStatus(plan));
                    PlanEditAct.this.onBackPressed();
                }
            }, "是否删除此计划？", "取消", "删除");
        }
    }

    public final void initData() {
    }

    @Override
    public void onDestroy() {
        // Text edits are read here, after super.onDestroy, and compared trimmed with the plan; a
        // null title or content counts as changed because equals(null) is false, and it is
        // replaced by the trimmed input.
        super.onDestroy();
        // 计划标题
        String content = binding.contentInput.getText().toString().trim();
        if (!content.equals(plan.getTitle())) {
            modified = true;
            plan.setTitle(content);
        }
        // 计划内容
        String title = binding.titleInput.getText().toString().trim();
        if (!title.equals(plan.getContent())) {
            modified = true;
            plan.setContent(title);
        }
        // 有更改才发送更新事件
        if (modified) EventBus.getDefault().post(new UpdatePlanEventForEdit(plan));
    }
}
