/*
 * Runs a lock countdown screen. The minute count comes from the LOCK_MINUTE intent extra, a single
 * ring item starts full, and a CountDownTimer2 ticking each second rewrites an MM:SS label and
 * shrinks the ring to match the time left. onCreate must call readLockMinute before startLock,
 * because setupLockInfo and startCountdown both take their durations from lockMinute. When the
 * countdown ends the screen is woken, and onDestroy cancels the timer.
 */
package com.syvitro.cal.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

import font.FontUtils;

import ringprogress.ColorBarItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.ScreenWaker;

import app.binding.RingProgressBinding;

import app.timer.CountDownTimer2;
import app.timer.CountDownListener;

import statusbar.StatusBarUtil;

public class LockingAct extends BaseActivity implements View.OnClickListener{
    public RingProgressBinding binding;
    /**
     * Holds a single item; each tick reads index 0, so setupLockInfo must add it before the
     * countdown starts.
     */
    public List<ColorBarItem> progressItems = new ArrayList<>();
    /**
     * Minutes to lock; it is 5 when the extras lack the key, and it keeps its field default of 0
     * when there are no extras at all.
     */
    public int lockMinute;
    private CountDownTimer2 timer2;

    public final void readLockMinute() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            lockMinute = bundle.getInt("LOCK_MINUTE", 5);
        }
    }

    public final void startLock() {
        setupLockInfo();
        startCountdown();
    }

    public final void initView() {
        binding.icon.setOnClickListener(this);
        binding.percentText.setOnClickListener(this);
        binding.unitText.setOnClickListener(this);
    }

    /**
     * Builds the full ring and the fixed text. Example: lockMinute 5 at 14:50 gives the label
     * '05:00' and the range '14:50 - 14:55'; values of 10 or more are not padded, so 25 gives
     * '25:00'.
     */
    public final void setupLockInfo() {
        ColorBarItem item = new ColorBarItem();
        item.setTitle("");
        item.setValueText("");
        item.setColor(Color.rgb(250,119,119));
        item.setTrackColor(Color.argb(80,240, 151, 147));

        // Starts at 100 so the ring is full until the first tick lowers it.
        item.setProgress(100);
        progressItems.add(item);

        binding.progress.setData(progressItems, 0);

        // 设置字体
        Typeface typeface = FontUtils.getTypeface(this, 2131296260);
        binding.labelText.setTypeface(typeface);
        String minuteString = String.valueOf(lockMinute);
        if (lockMinute < 10) {
            minuteString = "0" + minuteString;
        }
        binding.labelText.setText(minuteString + ":00");

        // 设置起始、结束.
        Date now = new Date();
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String startTime = timeFormat.format(now);
        // The end time is now plus lockMinute in milliseconds, formatted as 24-hour HH:mm.
        String endTime = timeFormat.format(new Date(now.getTime()+lockMinute*60*1000));
        binding.valueText.setText("锁机时间 " + startTime+ " - " + endTime);
    }

    public final void startCountdown() {
        // The total length is lockMinute in milliseconds, with a tick every 1000 ms.
        timer2 = new CountDownTimer2(lockMinute*60*1000,1000);
        timer2.setCountDownListener(new CountDownListener() {
            @Override
            public void onTick(long l) {
                // 更新时钟
                String line1;
                // l/1000 is integer division, so partial seconds are dropped before the float
                // conversion. Example: l = 125400 gives 125 seconds, so mins 2, secs 5 and the
                // label '02:05'.
                float remainSeconds = l/1000;
                // 分钟
                int mins = (int)Math.floor(remainSeconds/60f);
                String minutesStr = String.valueOf(mins);
                if (mins < 10) {
                    minutesStr = "0" + minutesStr;
                }
                // 秒钟
                int secs = (int)remainSeconds-mins*60;
                String secondsStr = String.valueOf(secs);
                if (secs < 10) {
                    secondsStr = "0" + secondsStr;
                }

                line1 = minutesStr + ":" + secondsStr;
                binding.labelText.setText(line1);

                // 更新进度条.
                double total = lockMinute*60*1000;
                double dl = l;
                ColorBarItem item = progressItems.get(0);
                // Progress is the truncated percent of time left: with 5 minutes the total is
                // 300000, so l = 150000 gives 50.
                item.setProgress((int)(dl/total*100));
                binding.progress.setData(progressItems, 0);
            }

            @Override
            public void onFinish() {
                // Waking the screen is the only action at the end; the activity stays open.
                ScreenWaker.wakeScreen(LockingAct.this);
            }

            @Override
            public void onCancel() {

            }
        });
        timer2.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this, true);
        StatusBarUtil.setTransparentStatusBar(this);
        binding = RingProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readLockMinute();
        initView();
        startLock();
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops ticks from writing to the views after the activity is destroyed.
        if (timer2 != null) {
            timer2.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the icon leaves the screen, acting like Back; the other two registered views
            // fall through to the empty default.
            case R.id.icon: {
                onBackPressed();
                break;
            }
            default: {

            }
        }
    }
}
