/*
 * Shows one day's lock records for a user as a pie chart and lets the user save or share a
 * screenshot of it. onCreate reads the user and day from the intent extras, sets up the views,
 * builds the color list and chart, then requests that day's records over Retrofit. The
 * asynchronous response is turned into chart items with random colors. Save and share go through
 * requestSaveOrShare, which either captures at once or starts the dialog chain in
 * ShareLockRecordsPermissionDismissListener and ShareLockRecordsPermissionCallback, which calls
 * saveScreenshot with the same share flag.
 */
package com.syvitro.cal.activity;

import app.dialog.ShareTextDialog;
import app.binding.PieStatsBinding2;
import app.util.ApiClient;
import app.util.BitmapUtils;
import app.util.RequestSigner;
import app.util.TimeUtil;
import app.util.ToastUtil;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.LockRecord;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequGetLockRecordByDate;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespLockRecordPage;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.dialog.PermissionTipsDialog;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.razerdp.widget.animatedpieview.BasePieLegendsView;
import com.razerdp.widget.animatedpieview.DefaultCirclePieLegendsView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import calendar.CalendarDate;
import q6.b_2;
import statusbar.StatusBarUtil;

import retrofit2.Call;
import retrofit2.Response;

public class ShareLockRecordsAct extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "USER" extra; when it is null no records are requested.
     */
    public User user;

    /**
     * Day whose records are requested and whose date and weekday are shown; read from the "CAL"
     * extra.
     */
    public CalendarDate calendar;

    public PieStatsBinding2 binding;

    //饼图动画
    public o6.a_2 pieChart;

    //饼图随机的颜色
    public ArrayList<Integer> pieColors;

    // 下标对应 Calendar.DAY_OF_WEEK（从1开始）
    public static String[] weekDayNames = new String[]{
            "","Sun.", "Mon.", "Tue.", "Wed.", "Thu.", "Fri.", "Sat."
    };

    /**
     * The transition has to be set right after super.finish() so that closing uses these two
     * animation resources instead of the default.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2130771999, 2130772000);
    }

    /**
     * 将记录添加到饼图数据，并显示
     */
    public final void addRecordsToChart(ArrayList<LockRecord> records) {
        // Each record becomes one b_2 item built from its lock minutes, a random color and a
        // label. With an hour part of 1 and a minute part of 35 the label is "title 1小时35分钟". A
        // zero hour part is dropped, so 0 and 20 gives "title 20分钟". With both parts zero only the
        // title and a trailing space remain.
        for (LockRecord record : records) {
            String remark = "";
            TimeUtil.HourMinute hourMinute = TimeUtil.minutesToHourMinute(record.getLockMinute());
            if (hourMinute.getHour() > 0) {
                remark += (hourMinute.getHour() + "小时");
            }
            if (hourMinute.getMinute() > 0) {
                remark += (hourMinute.getMinute() + "分钟");
            }
            remark = record.getTitle()+" "+remark;
            b_2 item = new b_2(record.getLockMinute(), pickRandomColor(), remark);
            pieChart.a(item);
        }
        // This runs after the loop, so the view gets pieChart only once every record has been
        // added.
        binding.pieView.b(pieChart);
        binding.pieView.f();
    }

    /**
     * Relies on calendar already being read by readIntentExtras, for both the dash date and the
     * weekday label.
     */
    public final void initView() {
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(2131099978));// 设置状态栏颜色
        StatusBarUtil.setLightStatusBar(this);

        binding.image.setOnClickListener(this);
        binding.labelSix.setText("统计海报");

        binding.labelFive.setOnClickListener(this);
        binding.labelFour.setOnClickListener(this);

        String time = CustomDate.formatDashDate(calendar);
        binding.labelTwo.setText(time);

        binding.labelOne.setText(getWeekLabel());
    }

    /**
     * Below Android 6.0 (M) there are no runtime permissions, so the save runs directly. From M
     * on, a granted permission also saves directly, and a missing one shows the tips dialog first.
     * The dismiss listener keeps the share flag so that the same action resumes after the request.
     */
    public final void requestSaveOrShare(boolean share){
        //检查存储卡权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {

                saveScreenshot(share);
            } else {
                PermissionTipsDialog dialog = new PermissionTipsDialog(this,
                        2131886086,
                        "下载图片，需要访问存储权限");
                dialog.setOnDismissListener(new ShareLockRecordsPermissionDismissListener(this, dialog, share));
                dialog.show();
            }
        } else {
            saveScreenshot(share);
        }
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. A Wednesday gives 4 and returns "
     * Wed.", with the leading space.
     */
    public final String getWeekLabel() {
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(this.calendar.getTimeInMillis());
        int weekDay = calendar2.get(Calendar.DAY_OF_WEEK);
        return " " + weekDayNames[weekDay];
    }

    public final void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * A missing bundle is handled like a missing "USER" extra: a toast, then finish(). finish()
     * does not stop onCreate, which still runs to the end, and loadLockRecords then returns early.
     */
    public final void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (User) bundle.getSerializable("USER");
            calendar = (CalendarDate) bundle.getSerializable("CAL");
        }
        if (user == null) {
            ToastUtil.showLongToast(this, "缺少User类");
            finish();
        }
    }

    /**
     * nextInt(size) gives 0 to size-1, so initColors must have filled pieColors first. With its 33
     * entries, the index is 0 to 32. Each record draws its color on its own.
     */
    public final Integer pickRandomColor() {
        Random random = new Random();
        int randomIndex = random.nextInt(pieColors.size());
        return pieColors.get(randomIndex);
    }

    /**
     * The request carries the user ID and the dash-formatted day. The signature is computed over
     * the inner request, not the RequestMsg wrapper, and is passed as a separate argument. enqueue
     * is asynchronous, so both callbacks hide the progress bar shown here.
     */
    public final synchronized void loadLockRecords(CalendarDate calendar) {
        if (user == null) {
            return;
        }
        showProgress();
        ApiClient.LockApi lockApi = ApiClient.getInstance().getRetrofit().create(ApiClient.LockApi.class);
        RequGetLockRecordByDate requ = new RequGetLockRecordByDate();
        requ.setUserID(user.getUserID());
        String time = CustomDate.formatDashDate(calendar);
        requ.setDay(time);
        RequestMsg msg = new RequestMsg();
        msg.setData(requ);
        final String sign = RequestSigner.sign(requ);
        Call<RespLockRecordPage> call = lockApi.getRecordsSomeDay(sign, msg);
        call.enqueue(new BaseCallback<RespLockRecordPage>() {
            @Override
            public void onSuccess(Response<RespLockRecordPage> response) {
                hideProgress();
                // Only a non-null successful body reaches the chart. An unsuccessful body shows
                // its message, and a null body does nothing beyond hiding progress.
                if (response.body() != null && response.body().isSuccess()) {
                    RespLockRecordPage.Data data = response.body().getData();
                    // A missing or empty list shows labelThree and leaves the chart unfilled.
                    if (data.getRecordList() == null || data.getRecordList().size() <= 0) {
                        binding.labelThree.setVisibility(View.VISIBLE);
                        return;
                    }
                    addRecordsToChart(data.getRecordList());
                } else if (response.body() != null) {
                    ToastUtil.showLongToast(ShareLockRecordsAct.this, response.body().getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                ToastUtil.showLongToast(ShareLockRecordsAct.this, msg);
            }
        });
    }

    /**
     * The analytics event is logged right after the save or share starts, whatever its outcome.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_first:
                onBackPressed();
                break;
            case R.id.label_five:
                requestSaveOrShare(false);
                MobclickAgent.onEvent(this, "LOCK_RECORD_PIE_SAVE");
                break;
            case R.id.label_four:
                requestSaveOrShare(true);
                MobclickAgent.onEvent(this, "LOCK_RECORD_PIE_SHARE");
                break;
        }
    }

    /**
     * Order matters: binding must exist before readIntentExtras, the content view must be set
     * before setupPieChart looks up a container with findViewById, and initView needs calendar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PieStatsBinding2.inflate(getLayoutInflater());

        readIntentExtras();

        setContentView(binding.getRoot());

        initView();

        loadData();
    }

    public final void initColors() {
        pieColors = new ArrayList<>();
        pieColors.add(getResources().getColor(2131099698));
        pieColors.add(getResources().getColor(2131099697));
        pieColors.add(getResources().getColor(2131099801));
        pieColors.add(getResources().getColor(2131099983));
        pieColors.add(getResources().getColor(2131099923));
        pieColors.add(getResources().getColor(2131099699));
        pieColors.add(getResources().getColor(2131099924));
        pieColors.add(getResources().getColor(2131099904));
        pieColors.add(getResources().getColor(2131099903));
        pieColors.add(getResources().getColor(2131099742));
        pieColors.add(getResources().getColor(2131099981));
        pieColors.add(getResources().getColor(2131099982));
        pieColors.add(getResources().getColor(2131099863));
        pieColors.add(getResources().getColor(2131099802));
        pieColors.add(getResources().getColor(2131099919));
        pieColors.add(getResources().getColor(2131099812));
        pieColors.add(getResources().getColor(2131099709));
        pieColors.add(getResources().getColor(2131099715));
        pieColors.add(getResources().getColor(2131099724));
        pieColors.add(getResources().getColor(2131099713));
        pieColors.add(getResources().getColor(2131099714));
        pieColors.add(getResources().getColor(2131099729));
        pieColors.add(getResources().getColor(2131099739));
        pieColors.add(getResources().getColor(2131099738));
        pieColors.add(getResources().getColor(2131099732));
        pieColors.add(getResources().getColor(2131099726));
        pieColors.add(getResources().getColor(2131099728));
        pieColors.add(getResources().getColor(2131099737));
        pieColors.add(getResources().getColor(2131099800));
        pieColors.add(getResources().getColor(2131099700));
        pieColors.add(getResources().getColor(2131099922));
        pieColors.add(getResources().getColor(2131099921));
        pieColors.add(getResources().getColor(2131099799));
    }

    /**
     * prepareChart runs first, so pieChart and pieColors exist before the asynchronous response
     * can reach addRecordsToChart.
     */
    public final void loadData() {

        prepareChart();

        loadLockRecords(calendar);
    }

    /** ******饼图设置 start********** **/

    public final void prepareChart() {
        initColors();

        setupPieChart();
    }

    /**
     * Replaces pieChart with a newly configured instance. The callback's a returns a new
     * DefaultCirclePieLegendsView for this activity on every call, ignoring width and data, and b
     * always returns false.
     */
    public final void setupPieChart() {
        pieChart = new o6.a_2();
        pieChart.k0(0.0f)
                .j(true)
                .k(1200L)
                .p0(26.0f)
                .r(16)
                .n0(32)
                .V(new DecelerateInterpolator())
                .e0((ViewGroup) findViewById(2131362383),
                        new p6.a_2<BasePieLegendsView>() {

                            @Override
                            public boolean b(ViewGroup parent, BasePieLegendsView legendsView) {
                                return false;
                            }

                            @Override
                            public BasePieLegendsView a(int width, q6.a_2 data) {
                                return DefaultCirclePieLegendsView.i(ShareLockRecordsAct.this);
                            }
                        }
                );
    }

    /** ******饼图设置 end********** **/

    public final void saveScreenshot(boolean share) {
        //先截图
        Bitmap bitmap = BitmapUtils.captureView(binding.frame,binding.frame.getWidth(), binding.frame.getHeight());
        // The bitmap is taken from binding.frame at its current width and height. The file name
        // carries the current time to the second. On share, the dialog gets the path returned by
        // saveBitmap. On save, only the toast text differs between Android 10 (Q) and older
        // versions. An IOException shows a short failure toast.
        try {
            String fileName = "统计海报_"+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            String filePath = BitmapUtils.saveBitmap(this, bitmap, fileName);
            if (share) {
                ShareTextDialog shareTextDialog = new ShareTextDialog(this, filePath);
                shareTextDialog.show();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ToastUtil.showLongToast(this, "已保存至[ DCIM(相册)/App高考日历 ]文件夹下");
                } else {
                    ToastUtil.showLongToast(this, "已保存至[ Download(下载)/App高考日历 ]文件夹下");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(this, "保存失败");
        }
    }

    public final void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

}
