package com.syvitro.cal.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitro.cal.R;
import com.syvitro.cal.TestApp;
import com.syvitro.cal.activity.LockEmptyAct;
import com.syvitro.cal.activity.LockFinishedAct;
import com.syvitro.cal.activity.LockMoreSettingAct;
import com.syvitro.cal.activity.LockPermissionAct;
import com.syvitro.cal.activity.LockRecordsAct;
import com.syvitro.cal.activity.LockScreenActivity;
import com.syvitro.cal.activity.LockWhiteListAct;
import com.syvitro.cal.activity.LockWhiteListManageAct;
import com.syvitro.cal.activity.LockingAct;
import com.syvitro.cal.activity.LockSettingAct;
import com.syvitro.cal.activity.LockUpdateAct;
import com.syvitro.cal.activity.MainActivity;
import com.syvitro.cal.activity.ShareLockRecordsAct;
import com.syvitro.cal.adapter.LockRecordAdapter;
import com.syvitro.cal.bean.api.AppInfo;
import com.syvitro.cal.bean.LockRecord;
import com.syvitro.cal.bean.Plan;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.dialog.LockTimeEditDialog;
import com.syvitro.cal.dialog.WallpaperOptionsDialog;
import com.syvitro.cal.service.LockScreenService;
import com.syvitro.cal.service.LockingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import app.fragment.HomeFragment;
import app.fragment.LockRecordFragment;
import app.fragment.SubTabsFragment;
import app.ui.AppSelectAdapter;
import app.ui.WhiteListAdapter;
import app.util.AppInfoProvider;
import app.util.SharedPrefs;

/**
 * The focus-lock jobs (JOBS.md E1-E6), each run as a user runs it from the app's start: the home
 * tab's lock page, the lock settings, the running lock overlay, the result, the records and the
 * white list.
 */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.server();
        SharedPrefs.putValue("IS_AGREE_POLICY", true);
        // The lock screen's first background is a fixed address on the internet (LockingService.bgUrl):
        // images are fetched from the stand-in on 127.0.0.1 only.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setNetworkFetcher(new HttpUrlConnectionNetworkFetcher() {
            @Override
            public void fetch(HttpUrlConnectionNetworkFetchState state, Callback callback) {
                if ("127.0.0.1".equals(state.getUri().getHost())) {
                    super.fetch(state, callback);
                } else {
                    callback.onFailure(new java.io.IOException("offline: " + state.getUri().getHost()));
                }
            }
        }).build());
    }

    private static HomeFragment homeOf(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubTabsFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof HomeFragment) return (HomeFragment) child;
                }
            }
        }
        throw new AssertionError("no lock page");
    }

    private Intent next(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened, wanted " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Lets a switch's slide (and its change event at the end) run. */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void grantLockPermissions() {
        ShadowSettings.setCanDrawOverlays(true);
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static RecyclerView.ViewHolder rowOf(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static ServiceController<LockingService> startLock(int minutes) {
        return Robolectric.buildService(LockingService.class,
                new Intent(RuntimeEnvironment.getApplication(), LockingService.class).putExtra("LOCK_MINUTE", minutes)).create().startCommand(0, 1);
    }

    /** Runs a lock of the given minutes to its end and returns the result screen's intent. */
    private Intent runLockToEnd(int minutes) {
        ServiceController<LockingService> sc = startLock(minutes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes).plusSeconds(2));
        sc.destroy();
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(LockFinishedAct.class.getName(), result.getComponent().getClassName());
        return result;
    }

    private static String latestMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_text)).getText().toString();
    }

    /** A lock record stored at the stand-in server as LockFinishedAct stores one. */
    private static int addRecord(String userID, String title, int minutes, long start) {
        JsonObject record = new JsonObject();
        record.addProperty("userID", userID);
        record.addProperty("title", title);
        record.addProperty("startTime", start);
        record.addProperty("endTime", start + minutes * 60_000L);
        record.addProperty("lockMinute", minutes);
        JsonObject req = new JsonObject();
        req.add("record", record);
        return TestApp.server().call("lock/addRecord", req).getAsJsonObject("data").get("id").getAsInt();
    }

    private static JsonArray recordsOn(String userID, String day) {
        JsonObject req = new JsonObject();
        req.addProperty("userID", userID);
        req.addProperty("day", day);
        return TestApp.server().call("lock/getRecordsSomeDay", req).getAsJsonObject("data").getAsJsonArray("recordList");
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    /** E1: from the lock page to the lock settings: presets and their editor, a plan, forbid-quit, permissions, start. */
    @Test
    public void setUpAndStartALock() {
        TestApp.login("13900120001", "锁机一号");
        Intent settings;
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestApp.settle();
            homeOf(main.get()).binding.fourthLabel.performClick();
            settings = next(main.get(), LockSettingAct.class);
        }
        try (ActivityController<LockSettingAct> c = Robolectric.buildActivity(LockSettingAct.class, settings).setup()) {
            LockSettingAct act = c.get();
            assertEquals("1分钟", act.binding.textView2.getText().toString());
            assertEquals("60分钟", act.binding.textView8.getText().toString());

            // the editor: a default that is not one of the six is refused, then 40 replaces 60 and is the default
            act.binding.textView7.performClick();
            LockTimeEditDialog dialog = (LockTimeEditDialog) ShadowDialog.getLatestDialog();
            TextView sixth = dialog.findViewById(R.id.et_note);
            TextView def = dialog.findViewById(R.id.et_city);
            assertTrue(sixth.isShown());
            sixth.setText("40");
            def.setText("41");
            dialog.findViewById(R.id.btnSave).performClick();
            assertEquals("【默认选中】时长只能从6个时长范围中的选一个", ShadowToast.getTextOfLatestToast());
            def.setText("40");
            dialog.findViewById(R.id.btnSave).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(40, SharedPrefs.getInt2("LOCK_TIME_F", 0));
            assertEquals("40分钟", act.binding.textView8.getText().toString());
            assertEquals(40, act.lockMinute);

            act.binding.textView4.performClick();
            act.binding.switchButton1.toggle();
            animate();
            assertTrue(SharedPrefs.getBoolean2("FORBID_TO_QUIT", false));

            // without the overlay and usage-access permissions the permission page opens
            act.binding.textView1.performClick();
            Intent permission = next(act, LockPermissionAct.class);
            try (ActivityController<LockPermissionAct> p = Robolectric.buildActivity(LockPermissionAct.class, permission).setup()) {
                assertEquals("悬浮窗  （未开启）", p.get().binding.textView1.getText().toString());
                p.get().binding.button1.performClick();
                Intent overlay = shadowOf(p.get()).getNextStartedActivity();
                assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
                grantLockPermissions();
                shadowOf(p.get()).receiveResult(overlay, Activity.RESULT_OK, null);
                assertEquals("悬浮窗权限授予成功", ShadowToast.getTextOfLatestToast());
                assertEquals("悬浮窗  （已开启）", p.get().binding.textView1.getText().toString());
            }

            act.binding.textView1.performClick();
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(LockingService.class.getName(), service.getComponent().getClassName());
            assertEquals(25, service.getIntExtra("LOCK_MINUTE", 0));

            // the vibration and bell settings
            act.binding.relativeLayout2.performClick();
            try (ActivityController<LockMoreSettingAct> more = Robolectric.buildActivity(LockMoreSettingAct.class, next(act, LockMoreSettingAct.class)).setup()) {
                more.get().binding.vibrateLongSwitch.toggle();
                animate();
                assertFalse(more.get().binding.vibrateShortSwitch.isChecked());
                more.get().binding.bellSwitch.toggle();
                animate();
                assertTrue(SharedPrefs.getBoolean2("FINISH_REMIND_VIBRATOR_LONG", false));
                assertFalse(SharedPrefs.getBoolean2("FINISH_REMIND_VIBRATOR_SHORT", true));
                assertFalse(SharedPrefs.getBoolean2("FINISH_REMIND_BELL", true));
            }
        }

        // a plan of 180 minutes opens the page with its own duration, capped at 150
        Plan plan = new Plan();
        plan.setTitle("刷题");
        plan.setLockMinute(180);
        Bundle extras = new Bundle();
        extras.putSerializable("PLAN", plan);
        try (ActivityController<LockSettingAct> c = Robolectric.buildActivity(LockSettingAct.class,
                new Intent(app, LockSettingAct.class).putExtras(extras)).setup()) {
            assertEquals(View.VISIBLE, c.get().binding.linearLayout1.getVisibility());
            assertEquals("150分钟", c.get().binding.textView9.getText().toString());
            c.get().binding.textView1.performClick();
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(150, service.getIntExtra("LOCK_MINUTE", 0));
            assertEquals("刷题", ((Plan) service.getSerializableExtra("PLAN")).getTitle());
        }
    }

    /** E2: the running lock: overlay with the countdown, then the end with vibration, bell and the result screen. */
    @Test
    public void runningLockCountsDownAndEnds() {
        TestApp.login("13900120002", "锁机二号");
        SharedPrefs.putValue("FINISH_REMIND_VIBRATOR_SHORT", false);
        SharedPrefs.putValue("FINISH_REMIND_VIBRATOR_LONG", true);
        AppInfo uc = new AppInfo();
        uc.setPkgName("com.UCMobile");
        uc.setAppLabel("UC浏览器");
        AppInfoProvider.saveWhiteList(new java.util.ArrayList<>(java.util.Collections.singletonList(uc)));
        ServiceController<LockingService> sc = startLock(2);
        LockingService service = sc.get();
        ShadowWindowManagerImpl wm = Shadow.extract(service.windowManager);
        assertTrue(wm.getViews().contains(service.binding.getRoot()));
        assertTrue(SharedPrefs.getBoolean2("LOCK_ACTIVE", false));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertEquals("01:14", service.binding.valueText.getText().toString());
        assertTrue(service.binding.profileSubtitle.getText().toString().startsWith("锁机时间 "));

        // a phone call comes to the front: the overlay steps aside, and covers the next app again
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent("com.android.dialer", System.currentTimeMillis() - 5000L, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, service.binding.getRoot().getVisibility());
        shadowOf(usage).addEvent("com.example.game", System.currentTimeMillis() - 1000L, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, service.binding.getRoot().getVisibility());
        // a white-listed app whose name has capitals steps the overlay aside too
        shadowOf(usage).addEvent("com.UCMobile", System.currentTimeMillis() - 500L, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, service.binding.getRoot().getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
        assertFalse(wm.getViews().contains(service.binding.getRoot()));
        assertFalse(SharedPrefs.getBoolean2("LOCK_ACTIVE", true));
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        assertEquals(1500L, vibrator.getMilliseconds());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(LockFinishedAct.class.getName(), result.getComponent().getClassName());
        assertEquals(2, (int) ((LockRecord) result.getSerializableExtra("LOCK_RECORD")).getLockMinute());
        sc.destroy();
    }

    /** E3: the result screen saves the finished lock, and the title typed there renames it. */
    @Test
    public void finishedLockIsSavedAndNamed() {
        String me = TestApp.login("13900120003", "锁机三号");
        addRecord(me, "早读", 30, System.currentTimeMillis() - 1000L);
        Intent result = runLockToEnd(5);
        try (ActivityController<LockFinishedAct> c = Robolectric.buildActivity(LockFinishedAct.class, result).setup()) {
            TestApp.settle();
            LockFinishedAct act = c.get();
            assertEquals("5", act.binding.title.getText().toString());
            JsonArray saved = recordsOn(me, today());
            assertEquals(2, saved.size());
            JsonObject mine = saved.get(1).getAsJsonObject();
            assertEquals("自习", mine.get("title").getAsString());
            assertEquals(5, mine.get("lockMinute").getAsInt());
            // today's total as the server counts it: an earlier lock of 30 minutes and this one
            int todayMinutes = Integer.parseInt(act.binding.subtitle.getText().toString()) * 60
                    + Integer.parseInt(act.binding.amount.getText().toString());
            assertEquals(35, todayMinutes);

            act.binding.titleEdit.setText("背单词");
            act.binding.note.performClick();
            TestApp.settle();
            assertTrue(act.isFinishing());
            saved = recordsOn(me, today());
            assertEquals(2, saved.size());
            assertEquals("背单词", saved.get(1).getAsJsonObject().get("title").getAsString());
        }

        // later, from the record calendar: rename it again
        User user = new User();
        user.setUserID(me);
        try (ActivityController<LockRecordsAct> c = Robolectric.buildActivity(LockRecordsAct.class,
                new Intent(app, LockRecordsAct.class).putExtra("USER", user)).setup()) {
            TestApp.settle();
            LockRecordFragment list = (LockRecordFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.f_content);
            ((LockRecordAdapter.RecordViewHolder) rowOf(list.binding.listView, 1)).editLayout.performClick();
            try (ActivityController<LockUpdateAct> u = Robolectric.buildActivity(LockUpdateAct.class,
                    next(c.get(), LockUpdateAct.class)).setup()) {
                assertEquals("背单词", u.get().binding.editText.getText().toString());
                assertEquals("5", u.get().binding.secondTextView.getText().toString());
                u.get().binding.editText.setText("背单词 Unit 3");
                u.get().binding.firstTextView.performClick();
                TestApp.settle();
                assertEquals("已更新记录", ShadowToast.getTextOfLatestToast());
                assertTrue(u.get().isFinishing());
            }
            assertEquals("背单词 Unit 3", recordsOn(me, today()).get(1).getAsJsonObject().get("title").getAsString());
            assertEquals("背单词 Unit 3", ((LockRecordAdapter.RecordViewHolder) rowOf(list.binding.listView, 1)).titleView.getText().toString());
        }
    }

    /** E4: today's pie and totals on the lock page, the record calendar with report and delete, the pie poster. */
    @Test
    public void recordsPieCalendarAndPoster() {
        String me = TestApp.login("13900120004", "锁机四号");
        long now = System.currentTimeMillis();
        addRecord(me, "数学", 50, now - 2000L);
        addRecord(me, "英语", 85, now - 1000L);
        Intent records;
        Intent poster;
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestApp.settle();
            HomeFragment home = homeOf(main.get());
            assertEquals("2", home.binding.firstLabel.getText().toString());
            assertEquals("15", home.binding.secondLabel.getText().toString());
            assertEquals(2, home.animator.data.size());
            assertEquals("英语 1小时25分钟", home.animator.data.get(1).a());

            // the calendar sub-tab is two pages away: the lock page's view is made again on the way back
            SubTabsFragment tabs = (SubTabsFragment) home.getParentFragment();
            View firstView = home.binding.getRoot();
            tabs.binding.pager.setCurrentItem(3, false);
            shadowOf(Looper.getMainLooper()).idle();
            tabs.binding.pager.setCurrentItem(0, false);
            TestApp.settle();
            home = homeOf(main.get());
            assertNotSame(firstView, home.binding.getRoot());
            assertEquals("15", home.binding.secondLabel.getText().toString());

            home.binding.thirdLabel.performClick();
            records = next(main.get(), LockRecordsAct.class);
            home.binding.bottomPanel.performClick();
            poster = next(main.get(), ShareLockRecordsAct.class);
        }
        assertEquals(me, ((User) records.getSerializableExtra("USER")).getUserID());

        try (ActivityController<LockRecordsAct> c = Robolectric.buildActivity(LockRecordsAct.class, records).setup()) {
            TestApp.settle();
            LockRecordFragment list = (LockRecordFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.f_content);
            assertEquals("2", list.binding.textFour.getText().toString());     // this month's records
            assertEquals("2", list.binding.tvOneWeek.getText().toString());    // the day's hours
            assertEquals("15", list.binding.tvSixWeek.getText().toString());   // and minutes
            RecyclerView rv = list.binding.listView;
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 2000);
            LockRecordAdapter.RecordViewHolder row = (LockRecordAdapter.RecordViewHolder) rv.findViewHolderForAdapterPosition(1);
            assertEquals("英语", row.titleView.getText().toString());
            assertEquals("1小时25分钟", row.durationView.getText().toString());

            // delete the second record from its options popup
            row.timelinePanel.performClick();
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            View delete = popup.getContentView().findViewById(R.id.delete_bar);
            assertEquals(View.VISIBLE, delete.getVisibility());
            delete.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sel).performClick();
            TestApp.settle();
            assertEquals("删除记录成功~  请刷新列表", ShadowToast.getTextOfLatestToast());
            assertEquals(1, recordsOn(me, today()).size());
            assertEquals(1, list.adapter.records.size());
            assertEquals("50", list.binding.tvSixWeek.getText().toString());

            // report the other one
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 2000);
            ((LockRecordAdapter.RecordViewHolder) rv.findViewHolderForAdapterPosition(0)).timelinePanel.performClick();
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.report_bar).performClick();
            TestApp.settle();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("举报成功"));
            assertEquals(1, recordsOn(me, today()).get(0).getAsJsonObject().get("reportNum").getAsInt());
        }

        grantLockPermissions();
        try (ActivityController<ShareLockRecordsAct> c = Robolectric.buildActivity(ShareLockRecordsAct.class, poster).setup()) {
            TestApp.settle();
            assertEquals(today(), c.get().binding.labelTwo.getText().toString());
            assertEquals(1, c.get().pieChart.data.size());
            c.get().binding.labelFive.performClick();
            assertEquals("已保存至[ DCIM(相册)/App高考日历 ]文件夹下", ShadowToast.getTextOfLatestToast());
        }
    }

    /** E5: the white list, from the lock settings: add installed apps from the package manager, search, remove. */
    @Test
    public void whiteListManagement() {
        install("com.example.dict", "Dict Master");
        install("com.example.music", "Music Box");
        try (ActivityController<LockSettingAct> settings = Robolectric.buildActivity(LockSettingAct.class).setup()) {
            settings.get().binding.relativeLayout1.performClick();
            try (ActivityController<LockWhiteListAct> list = Robolectric.buildActivity(LockWhiteListAct.class,
                    next(settings.get(), LockWhiteListAct.class)).setup()) {
                list.get().binding.horizontalItemContainer.performClick();
                Intent manage = next(list.get(), LockWhiteListManageAct.class);
                try (ActivityController<LockWhiteListManageAct> c = Robolectric.buildActivity(LockWhiteListManageAct.class, manage).setup()) {
                    TestApp.settle();
                    LockWhiteListManageAct act = c.get();
                    act.binding.searchInput.setText("dict");
                    assertEquals(1, act.listAdapter.getItemCount());
                    AppSelectAdapter.AppSelectViewHolder row = (AppSelectAdapter.AppSelectViewHolder) rowOf(act.binding.suggestionList, 0);
                    assertEquals("Dict Master", row.labelText.getText().toString());
                    row.actionText.performClick();
                    assertEquals("Dict Master 添加成功", ShadowToast.getTextOfLatestToast());
                    row.actionText.performClick();
                    assertEquals("Dict Master 已在白名单之中", ShadowToast.getTextOfLatestToast());

                    act.binding.searchInput.setText("");
                    assertTrue(act.listAdapter.getItemCount() >= 2);
                    assertEquals(1, AppInfoProvider.loadWhiteList(app).size());
                    assertEquals("com.example.dict", AppInfoProvider.loadWhiteList(app).get(0).getPkgName());

                    WhiteListAdapter.WhiteListViewHolder chosen = (WhiteListAdapter.WhiteListViewHolder) rowOf(act.binding.resultList, 0);
                    assertEquals("Dict Master", chosen.labelText.getText().toString());
                    chosen.actionIcon.performClick();
                    assertEquals(0, act.whiteListAdapter.getItemCount());
                    assertEquals(0, AppInfoProvider.loadWhiteList(app).size());
                }
            }
        }
    }

    /** E6: the lock-screen page from the mine tab starts its service; screen-on brings the page back. LockingAct counts down. */
    @Test
    public void lockScreenServiceAndReceiver() {
        Intent page;
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestApp.settle();
            main.get().findViewById(R.id.frame_five).performClick();
            main.get().findViewById(R.id.row_p).performClick();
            page = next(main.get(), LockScreenActivity.class);
        }
        try (ActivityController<LockScreenActivity> c = Robolectric.buildActivity(LockScreenActivity.class, page).setup()) {
            c.get().binding.button.performClick();
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(LockScreenService.class.getName(), start.getComponent().getClassName());
            c.get().onBackPressed();
            assertFalse(c.get().isFinishing());

            ServiceController<LockScreenService> sc = Robolectric.buildService(LockScreenService.class, start).create().startCommand(0, 1);
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            shadowOf(Looper.getMainLooper()).idle();
            Intent again = shadowOf(app).getNextStartedActivity();
            assertEquals(LockScreenActivity.class.getName(), again.getComponent().getClassName());
            assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, shadowOf(app).getNextStartedActivity());
            sc.destroy();
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, shadowOf(app).getNextStartedActivity());
        }

        try (ActivityController<LockingAct> c = Robolectric.buildActivity(LockingAct.class,
                new Intent(app, LockingAct.class).putExtra("LOCK_MINUTE", 5)).setup()) {
            assertTrue(c.get().binding.valueText.getText().toString().startsWith("锁机时间 "));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(c.get().binding.labelText.getText().toString().startsWith("04:5"));
            c.get().binding.icon.performClick();
            assertTrue(c.get().isFinishing());
        }
    }

    /** The white list, the wallpaper options and white noise stay refused while unpaid (also with another user's order). */
    @Test
    public void paidFeaturesAreRefusedWhileUnpaid() {
        TestApp.login("13900120005", "锁机五号");
        SharedPrefs.putValue("HAS_PAY_COURSE_JSON", "{\"userId\":\"someone-else\"}");
        ServiceController<LockingService> sc = startLock(30);
        LockingService service = sc.get();

        service.binding.whiteListText.performClick();
        assertTrue(latestMessage().startsWith("白名单为专业星球附加福利"));
        service.binding.photoMark.performClick();
        assertTrue(latestMessage().startsWith("白噪音功能为专业星球附加福利"));
        service.binding.whiteNoiseText.performClick();
        assertTrue(latestMessage().startsWith("白噪音功能为专业星球附加福利"));

        String background = service.bgUrl;
        service.binding.coverImage.performClick();
        WallpaperOptionsDialog options = (WallpaperOptionsDialog) ShadowDialog.getLatestDialog();
        options.binding.image.performClick();
        TestApp.settle();
        assertTrue(latestMessage().startsWith("壁纸功能为专业星球附加福利"));
        assertEquals(background, service.bgUrl);
        sc.destroy();
    }

    /** Forbid-quit hides the exit button; without it, exiting early records the minutes actually locked. */
    @Test
    public void forbidQuitHidesExitAndAnEarlyExitCountsRealMinutes() {
        SharedPrefs.putValue("FORBID_TO_QUIT", true);
        ServiceController<LockingService> sc = startLock(30);
        assertEquals(View.GONE, sc.get().binding.exitText.getVisibility());
        assertEquals(View.VISIBLE, sc.get().binding.whiteListText.getVisibility());
        sc.destroy();

        SharedPrefs.putValue("FORBID_TO_QUIT", false);
        sc = startLock(30);
        assertEquals(View.VISIBLE, sc.get().binding.exitText.getVisibility());
        sc.get().recordDate = new java.util.Date(System.currentTimeMillis() - 150_000L);
        sc.get().binding.exitText.performClick();
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LockRecord record = (LockRecord) result.getSerializableExtra("LOCK_RECORD");
        assertEquals(2, (int) record.getLockMinute());
        sc.destroy();
    }

    /** A sticky restart after the process was killed brings no intent: no lock of 0 minutes runs and ends. */
    @Test
    public void aStickyRestartWithoutIntentStartsNoLock() {
        ServiceController<LockingService> sc = Robolectric.buildService(LockingService.class).create();
        sc.get().onStartCommand(null, 0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        sc.destroy();
    }

    /** A lock already running sends the start button to LockEmptyAct, which closes at once; the page follows the lock's state. */
    @Test
    public void aRunningLockIsNotStartedTwice() {
        TestApp.login("13900120006", "锁机六号");
        grantLockPermissions();
        try (ActivityController<LockSettingAct> c = Robolectric.buildActivity(LockSettingAct.class).setup()) {
            ServiceController<LockingService> sc = startLock(30);
            assertEquals("点此继续进入专注页面", c.get().binding.textView1.getText().toString());
            c.get().onBackPressed();
            assertFalse(c.get().isFinishing());

            ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
            running.service = new ComponentName(app, LockingService.class);
            ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            shadowOf(am).setServices(java.util.Collections.singletonList(running));
            c.get().binding.textView1.performClick();
            Intent empty = next(c.get(), LockEmptyAct.class);
            assertEquals(null, shadowOf(app).getNextStartedService());
            try (ActivityController<LockEmptyAct> e = Robolectric.buildActivity(LockEmptyAct.class, empty).setup()) {
                assertTrue(e.get().isFinishing());
            }

            sc.get().binding.exitText.performClick();
            assertEquals("开始专注", c.get().binding.textView1.getText().toString());
            sc.destroy();
        }
    }

    /** Locks under 5 minutes are not stored; a guest is sent to log in; durations over 150 are refused. */
    @Test
    public void shortLocksGuestsAndBadDurationsAreRefused() {
        String me = TestApp.login("13900120007", "锁机七号");
        LockRecord shortOne = new LockRecord();
        shortOne.setStartTime(System.currentTimeMillis());
        shortOne.setEndTime(System.currentTimeMillis() + 180_000L);
        shortOne.setLockMinute(3);
        try (ActivityController<LockFinishedAct> c = Robolectric.buildActivity(LockFinishedAct.class,
                new Intent(app, LockFinishedAct.class).putExtra("LOCK_RECORD", shortOne)).setup()) {
            TestApp.settle();
            c.get().binding.note.performClick();
            assertEquals("自习时长低于5分钟的不记录数据~", ShadowToast.getTextOfLatestToast());
            assertTrue(c.get().isFinishing());
        }
        assertEquals(0, recordsOn(me, today()).size());

        SharedPrefs.putValue("USER_ID", "");
        try (ActivityController<LockSettingAct> c = Robolectric.buildActivity(LockSettingAct.class).setup()) {
            c.get().binding.textView1.performClick();
            assertEquals("自习记录需要登录后才能保存~", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(app).getNextStartedService());

            c.get().binding.imageView1.performClick();
            LockTimeEditDialog dialog = (LockTimeEditDialog) ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.et_name)).setText("151");
            dialog.findViewById(R.id.btnSave).performClick();
            assertEquals("错误：存在输入框中数字大于150", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            assertEquals(1, SharedPrefs.getInt2("LOCK_TIME_A", 1));
        }
    }

    /** Another user's records: no rename and no delete, only report; the day list follows the chosen day. */
    @Test
    public void anotherUsersRecordsCanOnlyBeReported() {
        String other = TestApp.login("13900120008", "别人");
        java.util.Calendar day = java.util.Calendar.getInstance();
        int otherDay = day.get(java.util.Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        day.set(java.util.Calendar.DAY_OF_MONTH, otherDay);
        addRecord(other, "物理", 40, day.getTimeInMillis());
        addRecord(other, "化学", 20, System.currentTimeMillis());
        TestApp.login("13900120009", "锁机九号");
        User user = new User();
        user.setUserID(other);
        try (ActivityController<LockRecordsAct> c = Robolectric.buildActivity(LockRecordsAct.class,
                new Intent(app, LockRecordsAct.class).putExtra("USER", user)).setup()) {
            TestApp.settle();
            LockRecordFragment list = (LockRecordFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.f_content);
            assertEquals("2", list.binding.textFour.getText().toString());
            assertEquals("1", list.binding.textFive.getText().toString());
            assertEquals(1, list.adapter.records.size());

            LockRecordAdapter.RecordViewHolder row = (LockRecordAdapter.RecordViewHolder) rowOf(list.binding.listView, 0);
            row.editLayout.performClick();
            assertEquals(null, shadowOf(c.get()).getNextStartedActivity());
            row.timelinePanel.performClick();
            assertEquals(View.GONE, shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.delete_bar).getVisibility());

            list.binding.calendarView.m(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, otherDay);
            TestApp.settle();
            assertEquals("物理", ((LockRecordAdapter.RecordViewHolder) rowOf(list.binding.listView, 0)).titleView.getText().toString());
            assertEquals("40", list.binding.tvSixWeek.getText().toString());
        }
    }
}
