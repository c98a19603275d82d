package com.syvitro.cal.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitro.cal.R;
import com.syvitro.cal.TestApp;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.activity.MainActivity;
import com.syvitro.cal.activity.PlanDragSortAct;
import com.syvitro.cal.activity.PlanEditAct;
import com.syvitro.cal.activity.SettingAct;
import com.syvitro.cal.activity.ShareMottoActivity;
import com.syvitro.cal.activity.TabTargetActivity;
import com.syvitro.cal.activity.TargetActivity;
import com.syvitro.cal.bean.MatterBean;
import com.syvitro.cal.bean.MottoBean;
import com.syvitro.cal.bean.TargetBean;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.db.MatterDao;
import com.syvitro.cal.db.TargetDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.binding.CalendarPageBinding;
import app.dialog.CalendarDialog;
import app.dialog.CountdownDialog;
import app.dialog.DateRangeDialog;
import app.dialog.MatterEditDialog;
import app.fragment.CalendarFragment;
import app.fragment.CalendarFragment2;
import app.fragment.CalendarFragment3;
import app.fragment.MatterListFragment;
import app.fragment.SubTabsFragment;
import app.fragment.TargetFragment;
import app.util.SharedPrefs;

/**
 * The calendar, plan, countdown and target jobs (JOBS.md F1-F5), each run as a user runs it from
 * the app's start: the home tab's 计划 and 日历 pages, the settings' targets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CalendarJobsTest {
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() {
        TestApp.server();
        TestApp.freshDatabase();
        SharedPrefs.putValue("IS_AGREE_POLICY", true);
    }

    // ---- helpers ----

    private static SubTabsFragment homeTabs(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubTabsFragment) return (SubTabsFragment) f;
        }
        throw new AssertionError("no home tabs");
    }

    /** Taps the home tab's sub-tab with the given title and returns its page. */
    private static <T extends Fragment> T openSubTab(MainActivity main, String title, Class<T> type) {
        ViewGroup strip = (ViewGroup) homeTabs(main).binding.tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            if (tab instanceof TextView && title.contentEquals(((TextView) tab).getText())) {
                tab.performClick();
                idle(1000);
                TestApp.settle();
                for (Fragment f : homeTabs(main).getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f)) return type.cast(f);
                }
            }
        }
        throw new AssertionError("no sub-tab " + title);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent next(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened, wanted " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static int addPlan(String userId, String title, Integer lockMinute) {
        JsonObject plan = new JsonObject();
        plan.addProperty("userID", userId);
        plan.addProperty("title", title);
        plan.addProperty("startDate", TODAY);
        if (lockMinute != null) plan.addProperty("lockMinute", lockMinute);
        return TestApp.server().call("plan/addPlan", plan).getAsJsonObject("data").get("id").getAsInt();
    }

    /** The user's plans of today as the server keeps them, in their day order. */
    private static JsonArray plansOfToday(String userId) {
        JsonObject req = new JsonObject();
        req.addProperty("userID", userId);
        req.addProperty("day", TODAY);
        return TestApp.server().call("plan/getPlansSomeDay", req).getAsJsonObject("data").getAsJsonArray("planList");
    }

    private static JsonObject plan(JsonArray plans, int index) {
        return plans.get(index).getAsJsonObject();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Taps the red button of DialogUtil's confirm dialog. */
    private static void confirm() {
        latestDialog().findViewById(R.id.tv_sel).performClick();
        TestApp.settle();
    }

    /**
     * Long-presses row from and drags it down past row to, as a finger does (down only: a drag
     * over the list's top edge makes ItemTouchHelper scroll on every frame, which never ends in
     * the paused looper).
     */
    private static void drag(RecyclerView list, int from, int to) {
        drag(list, from, to, 10);
    }

    /** As drag, in the given number of finger moves after one in place (the list takes that one to start the drag). */
    private static void drag(RecyclerView list, int from, int to, int steps) {
        View a = list.getChildAt(from);
        View b = list.getChildAt(to);
        float x = a.getWidth() / 2f;
        float y0 = a.getTop() + a.getHeight() / 2f;
        float y1 = b.getTop() + b.getHeight() * 0.9f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y0, 0));
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        for (int i = 0; i <= steps; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y0 + (y1 - y0) * i / steps, 0));
            idle(16);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y1, 0));
        idle(500);
    }

    // ---- F1 plans ----

    /** F1: the plan calendar shows the day's plans from the server and the month's mark; a tap marks a plan done. */
    @Test
    public void planCalendar() throws Exception {
        String user = TestApp.login("13900130001", "计划一号");
        addPlan(user, "背单词", 25);
        int done = addPlan(user, "刷数学", null);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestApp.settle();
            CalendarFragment page = openSubTab(main.get(), "计划", CalendarFragment.class);
            RecyclerView list = page.binding.eventList;
            assertEquals(2, list.getChildCount());
            assertEquals("背单词", text(list.getChildAt(0), R.id.title_text));
            assertEquals("25分钟", text(list.getChildAt(0), R.id.time_text));
            assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.time_text).getVisibility());
            assertEquals("0", page.binding.calendarView.getSelectedCalendar().getScheme());

            list.getChildAt(1).findViewById(R.id.check_icon).performClick();
            TestApp.settle();
            JsonArray stored = plansOfToday(user);
            assertEquals(done, plan(stored, 1).get("id").getAsInt());
            assertEquals(1, plan(stored, 1).get("isDone").getAsInt());
            assertEquals("50", page.binding.calendarView.getSelectedCalendar().getScheme());

            // the date picker opens on the header
            page.binding.monthText.performClick();
            assertTrue(latestDialog() instanceof CalendarDialog);
        }
    }

    /** F1: a plan is edited (title, lock minutes, time range) and then deleted from its edit screen. */
    @Test
    public void editPlan() throws Exception {
        String user = TestApp.login("13900130002", "计划二号");
        addPlan(user, "背单词", 25);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestApp.settle();
            CalendarFragment page = openSubTab(main.get(), "计划", CalendarFragment.class);
            page.binding.eventList.getChildAt(0).findViewById(R.id.root_item_layout).performClick();
            Intent edit = next(main.get(), PlanEditAct.class);
            try (ActivityController<PlanEditAct> c = Robolectric.buildActivity(PlanEditAct.class, edit).setup()) {
                PlanEditAct act = c.get();
                assertEquals("背单词", act.binding.contentInput.getText().toString());
                assertEquals("25分钟", act.binding.labelText.getText().toString());
                act.binding.contentInput.setText("背单词 100 个");
                act.binding.titleInput.setText("四级词汇");

                act.binding.labelText.performClick();
                CountdownDialog minutes = (CountdownDialog) latestDialog();
                minutes.binding.presetButton4.performClick();
                assertEquals("30分钟", act.binding.labelText.getText().toString());

                act.binding.hintText.performClick();
                DateRangeDialog range = (DateRangeDialog) latestDialog();
                range.findViewById(R.id.presetButton6).performClick();
                range.findViewById(R.id.confirmButton).performClick();
                assertFalse(range.isShowing());
                assertTrue(act.binding.hintText.getText().toString().matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d"));
                assertEquals("分钟数", act.binding.labelText.getText().toString());
                act.binding.toolbar.rightImage.performClick();
            }
            TestApp.settle();
            JsonObject stored = plan(plansOfToday(user), 0);
            assertEquals("背单词 100 个", stored.get("title").getAsString());
            assertEquals("四级词汇", stored.get("content").getAsString());
            long start = stored.get("startTime").getAsLong();
            assertEquals(60 * 60 * 1000L, stored.get("endTime").getAsLong() - start);
            assertFalse(stored.has("lockMinute"));
            View row = page.binding.eventList.getChildAt(0);
            assertEquals("背单词 100 个", text(row, R.id.title_text));

            // minutes again: the time range the edit clears is gone from the plan
            row.findViewById(R.id.root_item_layout).performClick();
            try (ActivityController<PlanEditAct> c = Robolectric.buildActivity(PlanEditAct.class,
                    next(main.get(), PlanEditAct.class)).setup()) {
                c.get().binding.labelText.performClick();
                ((CountdownDialog) latestDialog()).binding.presetButton4.performClick();
                c.get().binding.toolbar.rightImage.performClick();
            }
            TestApp.settle();
            stored = plan(plansOfToday(user), 0);
            assertFalse(stored.has("startTime") || stored.has("endTime"));
            row = page.binding.eventList.getChildAt(0);
            assertEquals("30分钟", text(row, R.id.time_text));

            row.findViewById(R.id.root_item_layout).performClick();
            try (ActivityController<PlanEditAct> c = Robolectric.buildActivity(PlanEditAct.class,
                    next(main.get(), PlanEditAct.class)).setup()) {
                c.get().findViewById(R.id.delete).performClick();
                confirm();
                assertTrue(c.get().isFinishing());
            }
            TestApp.settle();
            assertEquals(0, plansOfToday(user).size());
            assertEquals(0, page.binding.eventList.getChildCount());
        }
    }

    /** F1: the day's plans are sorted by a long-press drag and one is deleted on the sort screen. */
    @Test
    public void sortPlans() throws Exception {
        String user = TestApp.login("13900130003", "计划三号");
        int first = addPlan(user, "英语", null);
        int second = addPlan(user, "数学", null);
        addPlan(user, "语文", null);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestApp.settle();
            CalendarFragment page = openSubTab(main.get(), "计划", CalendarFragment.class);
            page.binding.iconBottom.performClick();
            Intent sort = next(main.get(), PlanDragSortAct.class);
            try (ActivityController<PlanDragSortAct> c = Robolectric.buildActivity(PlanDragSortAct.class, sort).setup()) {
                TestApp.settle();
                RecyclerView list = c.get().binding.recyclerView;
                assertEquals(3, list.getChildCount());
                assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.delete_icon).getVisibility());
                drag(list, 0, 1);
                TestApp.settle();
                JsonArray stored = plansOfToday(user);
                assertEquals(second, plan(stored, 0).get("id").getAsInt());
                assertEquals(first, plan(stored, 1).get("id").getAsInt());
                assertEquals("英语", text(list.getChildAt(1), R.id.title_text));

                list.getChildAt(2).findViewById(R.id.delete_icon).performClick();
                confirm();
                assertEquals(2, plansOfToday(user).size());
                assertEquals(2, list.getChildCount());
            }
            TestApp.settle();
            assertEquals("数学", text(page.binding.eventList.getChildAt(0), R.id.title_text));
            assertEquals(2, page.binding.eventList.getChildCount());
        }
    }

    /** F1: a row deleted right after a drag, before the list reloads, deletes the plan it shows. */
    @Test
    public void deleteDraggedPlan() throws Exception {
        String user = TestApp.login("13900130005", "计划五号");
        addPlan(user, "英语", null);
        int second = addPlan(user, "数学", null);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestApp.settle();
            CalendarFragment page = openSubTab(main.get(), "计划", CalendarFragment.class);
            page.binding.iconBottom.performClick();
            Intent sort = next(main.get(), PlanDragSortAct.class);
            try (ActivityController<PlanDragSortAct> c = Robolectric.buildActivity(PlanDragSortAct.class, sort).setup()) {
                TestApp.settle();
                RecyclerView list = c.get().binding.recyclerView;
                drag(list, 0, 1);
                list.findContainingItemView(findText(list, "英语")).findViewById(R.id.delete_icon).performClick();
                confirm();
                JsonArray stored = plansOfToday(user);
                assertEquals(1, stored.size());
                assertEquals(second, plan(stored, 0).get("id").getAsInt());
            }
        }
    }

    // ---- F2 countdown calendar ----

    /** F2: the exam countdown, choosing the exam year, adding and editing an event, the settings. */
    @Test
    public void countdownCalendar() throws Exception {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestApp.settle();
            CalendarFragment3 page = openSubTab(main.get(), "日历", CalendarFragment3.class);
            CalendarPageBinding screen = CalendarPageBinding.bind(page.requireView());
            assertEquals("设置高考年份  2022", screen.monthText.getText().toString());

            screen.header.performClick();
            Dialog years = latestDialog();
            years.findViewById(R.id.sixth_button).performClick();
            years.findViewById(R.id.sixth_button).performClick();
            TextView year = years.findViewById(R.id.confirm_button);
            assertEquals("2026", year.getText().toString());
            year.performClick();
            TestApp.settle();
            assertEquals("20260607", SharedPrefs.getString2("GAOKAO_DATE", ""));
            assertEquals("设置高考年份  2026", screen.monthText.getText().toString());
            int toExam = CustomDate.daysBetween(new CustomDate(), CustomDate.parseDate("20260607"));
            assertEquals("距高考" + toExam, screen.titleText.getText().toString());
            screen.titleText.performClick();
            idle(500);
            assertEquals("20260607", CustomDate.fromCalendarDay(screen.calendarView.getSelectedCalendar()));
            screen.yearText.performClick();
            idle(500);
            assertEquals(new CustomDate().toString(), CustomDate.fromCalendarDay(screen.calendarView.getSelectedCalendar()));
            screen.frame.performClick();
            assertEquals(View.GONE, screen.frame.getVisibility());

            // the first run's sample event is listed
            List<MatterBean> matters = MatterDao.getInstance(main.get()).getAllMatterBean();
            assertEquals(1, matters.size());

            screen.footer.performClick();
            MatterEditDialog add = (MatterEditDialog) latestDialog();
            add.titleInput.setText("期末考试");
            add.findViewById(R.id.matter_save_button).performClick();
            TestApp.settle();
            matters = MatterDao.getInstance(main.get()).getAllMatterBean();
            assertEquals(2, matters.size());
            assertEquals("期末考试", matters.get(1).getTitleStr());
            assertEquals(CustomDate.fromCalendarDay(screen.calendarView.getSelectedCalendar()), matters.get(1).getDateStr());

            View row = findText(screen.listView, "期末考试");
            ((View) row.getParent()).performClick();
            MatterEditDialog edit = (MatterEditDialog) latestDialog();
            assertEquals("期末考试", edit.titleInput.getText().toString());
            edit.titleInput.setText("期中考试");
            edit.findViewById(R.id.matter_save_button).performClick();
            TestApp.settle();
            matters = MatterDao.getInstance(main.get()).getAllMatterBean();
            assertEquals(2, matters.size());
            assertEquals("期中考试", matters.get(1).getTitleStr());
            assertNotNull(findText(screen.listView, "期中考试"));

            screen.dayRow.performClick();
            Dialog settings = latestDialog();
            idle(100);
            tap(settings.findViewById(R.id.dialog_calendar_setting_switch));
            assertFalse(SharedPrefs.getBoolean2("IS_SHOW_BEFORE_EVENT_IN_LIST_WIDGET", true));
        }
    }

    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- F3 event list, older calendar ----

    /** F3: the event list with its day counts, switches and add button; the older month calendar's day tap and add. */
    @Test
    public void matterListAndOldCalendar() throws Exception {
        try (ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            addMatter(c.get(), "开学", "20200901");
            addMatter(c.get(), "期末考试", new CustomDate().toString());

            MatterListFragment list = new MatterListFragment();
            c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            idle(100);
            ListView header = list.requireView().findViewById(R.id.list);
            assertEquals(2, header.getAdapter().getCount());
            View past = header.getAdapter().getView(0, null, header);
            assertEquals("开学", text(past, R.id.title_item));
            assertEquals(String.valueOf(CustomDate.daysBetween(new CustomDate(), CustomDate.parseDate("20200901"))),
                    text(past, R.id.count_item));
            assertNotNull(findText(list.requireView(), "已过期"));

            tap(list.requireView().findViewById(R.id.sb_buttonall));
            assertFalse(SharedPrefs.getBoolean2("IS_SHOW_BEFORE_EVENT_IN_LIST_WIDGET", true));
            header = list.requireView().findViewById(R.id.list);
            assertEquals(1, header.getAdapter().getCount());
            tap(list.requireView().findViewById(R.id.sb_button));
            assertTrue(SharedPrefs.getBoolean2("JUST_ENTER_HOME_LISTVIEW", false));

            list.requireView().findViewById(R.id.add_matter_ib).performClick();
            MatterEditDialog add = (MatterEditDialog) latestDialog();
            assertEquals(new CustomDate().toString(), add.matterBean.getDateStr());
            add.dismiss();

            CalendarFragment2 calendar = new CalendarFragment2();
            c.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, calendar).commitNow();
            TestApp.settle();
            idle(100);
            View root = calendar.requireView();
            RecyclerView matters = root.findViewById(R.id.frag_cal_rv_matter);
            assertEquals(3, matters.getAdapter().getItemCount());

            ViewGroup pager = root.findViewById(R.id.frag_cal_viewpager);
            View card = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) card = pager.getChildAt(i);
            }
            assertNotNull(card);
            long t = SystemClock.uptimeMillis();
            float x = card.getWidth() * 3.5f / 7;
            float y = card.getWidth() * 0.83f * 1.5f / 7;
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            TestApp.settle();
            CustomDate picked = CalendarFragment2.selectedDate;
            assertTrue(text(root, R.id.frag_cal_top_tv).endsWith(picked.month + "月" + picked.day + "号"));
            assertTrue(text(root, R.id.frag_cal_title_tv).startsWith("距高考"));

            root.findViewById(R.id.MainActivity_Menu_Add).performClick();
            add = (MatterEditDialog) latestDialog();
            add.titleInput.setText("运动会");
            add.findViewById(R.id.matter_save_button).performClick();
            TestApp.settle();
            idle(100);
            assertEquals(4, matters.getAdapter().getItemCount());
            assertEquals(4, MatterDao.getInstance(c.get()).getAllMatterBean().size());
        }
    }

    private static void addMatter(Activity activity, String title, String date) {
        MatterBean matter = new MatterBean();
        matter.setTitleStr(title);
        matter.setColor("#5bb75b");
        matter.setDateStr(date);
        MatterDao.getInstance(activity).insertMatter(matter);
    }

    /** A finger's tap on the view (a switch toggles on a tap, not on setChecked). */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(50);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(600);
        TestApp.settle();
    }

    // ---- F4 targets ----

    /** F4: targets from the settings: the default one, create, edit, drag to reorder, delete. */
    @Test
    public void targets() throws Exception {
        try (ActivityController<SettingAct> settings = Robolectric.buildActivity(SettingAct.class).setup()) {
            settings.get().findViewById(R.id.menu_home_real).performClick();
            Intent open = next(settings.get(), TabTargetActivity.class);
            try (ActivityController<TabTargetActivity> tab = Robolectric.buildActivity(TabTargetActivity.class, open).setup()) {
                TestApp.settle();
                TargetFragment page = (TargetFragment) tab.get().getSupportFragmentManager().getFragments().get(0);
                RecyclerView list = page.binding.recyclerView;
                assertEquals(1, list.getChildCount());
                assertEquals(tab.get().getString(R.string.not_start_title), text(list.getChildAt(0), R.id.title_text));

                page.binding.imageTwo.performClick();
                Intent create = next(tab.get(), TargetActivity.class);
                try (ActivityController<TargetActivity> c = Robolectric.buildActivity(TargetActivity.class, create).setup()) {
                    c.get().titleEdit.setText("考上清华");
                    c.get().contentEdit.setText("每天进步一点");
                    c.recreate();
                    c.get().colorPreview.performClick();
                    latestDialog().findViewById(2131362167).performClick();
                }
                TestApp.settle();
                assertEquals(2, list.getChildCount());
                List<TargetBean> stored = TargetDao.getInstance(tab.get()).getAllTargetBean();
                Collections.sort(stored);
                assertEquals("考上清华", stored.get(1).getTitleStr());
                assertEquals(TargetActivity.COLORS[1], stored.get(1).getTitleColor());

                list.getChildAt(1).findViewById(R.id.target_item_card).performClick();
                try (ActivityController<TargetActivity> c = Robolectric.buildActivity(TargetActivity.class,
                        next(tab.get(), TargetActivity.class)).setup()) {
                    assertEquals("考上清华", c.get().titleEdit.getText().toString());
                    c.get().titleEdit.setText("考上北大");
                }
                TestApp.settle();
                assertEquals("考上北大", text(list.getChildAt(1), R.id.title_text));

                drag(list, 0, 1);
                stored = TargetDao.getInstance(tab.get()).getAllTargetBean();
                Collections.sort(stored);
                assertEquals("考上北大", stored.get(0).getTitleStr());
                assertEquals("考上北大", text(list.getChildAt(0), R.id.title_text));

                list.getChildAt(0).findViewById(R.id.target_item_card).performClick();
                try (ActivityController<TargetActivity> c = Robolectric.buildActivity(TargetActivity.class,
                        next(tab.get(), TargetActivity.class)).setup()) {
                    c.get().findViewById(R.id.iv_rightImage).performClick();
                    confirm();
                    assertTrue(c.get().isFinishing());
                }
                TestApp.settle();
                assertEquals(1, TargetDao.getInstance(tab.get()).getTargetCount());
                assertEquals(1, list.getChildCount());
            }
        }
    }

    /** F4: a quick drag of the first of three cards onto the last moves it there and shifts the others up. */
    @Test
    public void dragTargetOverTwo() throws Exception {
        try (ActivityController<SettingAct> settings = Robolectric.buildActivity(SettingAct.class).setup()) {
            settings.get().findViewById(R.id.menu_home_real).performClick();
            Intent open = next(settings.get(), TabTargetActivity.class);
            try (ActivityController<TabTargetActivity> tab = Robolectric.buildActivity(TabTargetActivity.class, open).setup()) {
                TestApp.settle();
                TargetFragment page = (TargetFragment) tab.get().getSupportFragmentManager().getFragments().get(0);
                RecyclerView list = page.binding.recyclerView;
                for (String title : new String[]{"早起", "读书"}) {
                    page.binding.imageTwo.performClick();
                    try (ActivityController<TargetActivity> c = Robolectric.buildActivity(TargetActivity.class,
                            next(tab.get(), TargetActivity.class)).setup()) {
                        c.get().titleEdit.setText(title);
                    }
                }
                TestApp.settle();
                String first = tab.get().getString(R.string.not_start_title);
                assertEquals(first, text(list.getChildAt(0), R.id.title_text));

                drag(list, 0, 2, 1);
                List<TargetBean> stored = TargetDao.getInstance(tab.get()).getAllTargetBean();
                Collections.sort(stored);
                assertEquals("早起", stored.get(0).getTitleStr());
                assertEquals("读书", stored.get(1).getTitleStr());
                assertEquals(first, stored.get(2).getTitleStr());
                assertEquals(first, text(list.getChildAt(2), R.id.title_text));
            }
        }
    }

    // ---- F5 motto poster ----

    /** F5: the daily motto poster shows the motto and today's date and is saved to the album (nothing in the app opens it). */
    @Test
    public void mottoPoster() throws Exception {
        MottoBean motto = new MottoBean();
        motto.setEnglish("Stay hungry ");
        motto.setChinese("求知若饥");
        motto.setImage("");
        motto.setShowTimeFormat("20240601");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareMottoActivity.class);
        intent.putExtra("MOTTO_BEAN", motto);
        try (ActivityController<ShareMottoActivity> c = Robolectric.buildActivity(ShareMottoActivity.class, intent).setup()) {
            ShareMottoActivity act = c.get();
            assertEquals("Stay hungry", act.binding.addressText.getText().toString());
            assertEquals("求知若饥", act.binding.phoneText.getText().toString());
            assertEquals(View.GONE, act.binding.avatar.getVisibility());

            AppOpsManager ops = (AppOpsManager) act.getSystemService(Context.APP_OPS_SERVICE);
            shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), act.getPackageName(),
                    AppOpsManager.MODE_ALLOWED);
            act.findViewById(R.id.label_five).performClick();
            assertEquals("已保存至[ DCIM(相册)/App高考日历 ]文件夹下", ShadowToast.getTextOfLatestToast());
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "App高考日历/每日新知_20240601.jpg");
            assertTrue(saved.length() > 0);
        }
    }

    // ---- rules ----

    /** Logged out the plan page asks for a login; logged in, paging shows the other month's marks and plans. */
    @Test
    public void planCalendarRules() {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestApp.settle();
            CalendarFragment page = openSubTab(main.get(), "计划", CalendarFragment.class);
            page.binding.iconTop.performClick();
            next(main.get(), LoginActivity.class);
        }
        String user = TestApp.login("13900130004", "计划四号");
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.add(java.util.Calendar.MONTH, 1);
        month.set(java.util.Calendar.DAY_OF_MONTH, 1);
        JsonObject plan = new JsonObject();
        plan.addProperty("userID", user);
        plan.addProperty("title", "下月计划");
        plan.addProperty("startDate", new SimpleDateFormat("yyyy-MM-dd").format(month.getTime()));
        TestApp.server().call("plan/addPlan", plan);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestApp.settle();
            CalendarFragment page = openSubTab(main.get(), "计划", CalendarFragment.class);
            assertEquals(0, page.binding.eventList.getChildCount());
            assertNull(page.binding.calendarView.getSelectedCalendar().getScheme());
            page.binding.iconRight.performClick();
            TestApp.settle();
            idle(100);
            assertEquals("0", page.binding.calendarView.getSelectedCalendar().getScheme());
            assertEquals((month.get(java.util.Calendar.MONTH) + 1) + "月", page.binding.dayText.getText().toString());
            assertEquals("下月计划", text(page.binding.eventList.getChildAt(0), R.id.title_text));
        }
    }

    /** An event needs a name; the 2020 exam is stored as July 7, other years as June 7. */
    @Test
    public void countdownRules() {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestApp.settle();
            CalendarFragment3 page = openSubTab(main.get(), "日历", CalendarFragment3.class);
            CalendarPageBinding screen = CalendarPageBinding.bind(page.requireView());
            screen.footer.performClick();
            MatterEditDialog add = (MatterEditDialog) latestDialog();
            add.findViewById(R.id.matter_save_button).performClick();
            assertEquals("请输入事件名称", ShadowToast.getTextOfLatestToast());
            assertTrue(add.isShowing());
            assertEquals(1, MatterDao.getInstance(main.get()).getAllMatterBean().size());

            screen.header.performClick();
            latestDialog().findViewById(R.id.first_button).performClick();
            TestApp.settle();
            assertEquals("20210607", SharedPrefs.getString2("GAOKAO_DATE", ""));
            screen.header.performClick();
            latestDialog().findViewById(R.id.second_button).performClick();
            assertEquals("20220607", SharedPrefs.getString2("GAOKAO_DATE", ""));
            screen.header.performClick();
            Dialog years = latestDialog();
            for (int i = 0; i < 4; i++) years.findViewById(R.id.fourth_button).performClick();
            years.findViewById(R.id.confirm_button).performClick();
            assertEquals("20200707", SharedPrefs.getString2("GAOKAO_DATE", ""));
        }
    }

    /** A new target left empty is not stored; an existing one emptied is deleted. */
    @Test
    public void emptyTargetRules() {
        Intent create = new Intent(RuntimeEnvironment.getApplication(), TargetActivity.class).putExtra("isCreateNewTarget", true);
        try (ActivityController<TargetActivity> c = Robolectric.buildActivity(TargetActivity.class, create).setup()) {
            c.get().titleEdit.setText("  ");
        }
        assertEquals(0, TargetDao.getInstance(RuntimeEnvironment.getApplication()).getTargetCount());

        TargetBean target = new TargetBean();
        target.setTitleStr("早起");
        target.setContentStr("六点");
        target.setTitleColor(TargetActivity.COLORS[2]);
        target.setContentColor(TargetActivity.COLORS[2]);
        TargetDao.getInstance(RuntimeEnvironment.getApplication()).insertTarget(target);
        Bundle extras = new Bundle();
        extras.putBoolean("isCreateNewTarget", false);
        extras.putParcelable("targetBean", TargetDao.getInstance(RuntimeEnvironment.getApplication()).getAllTargetBean().get(0));
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), TargetActivity.class).putExtras(extras);
        try (ActivityController<TargetActivity> c = Robolectric.buildActivity(TargetActivity.class, edit).setup()) {
            assertEquals("六点", c.get().contentEdit.getText().toString());
            c.get().titleEdit.setText("");
            c.get().contentEdit.setText("");
        }
        assertEquals(0, TargetDao.getInstance(RuntimeEnvironment.getApplication()).getTargetCount());
    }
}
