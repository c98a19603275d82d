package com.syvitro.cal.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvitro.cal.R;
import com.syvitro.cal.TestApp;
import com.syvitro.cal.activity.LiveWallpaperSettingActivity;
import com.syvitro.cal.activity.MainActivity;
import com.syvitro.cal.activity.ManageHmsWeekActivity;
import com.syvitro.cal.activity.ManageWidgetActivity;
import com.syvitro.cal.activity.PageActivity;
import com.syvitro.cal.activity.SettingTipsActivity;
import com.syvitro.cal.activity.WallpaperOriginalActivity;
import com.syvitro.cal.activity.WallpaperSettingActivity;
import com.syvitro.cal.activity.WidgetLineSettingActivity;
import com.syvitro.cal.activity.WidgetVerticalSettingActivity;
import com.syvitro.cal.bean.MatterBean;
import com.syvitro.cal.db.MatterDao;
import com.syvitro.cal.dialog.PermissionTipsDialog;
import com.syvitro.cal.liveWallpaper.LiveWallpaperService;
import com.syvitro.cal.view.DragView;
import com.syvitro.cal.widget.LVWidgetService;
import com.syvitro.cal.widget.WidgetProviderLV;
import com.syvitro.cal.widget.WidgetProviderLine;
import com.syvitro.cal.widget.WidgetProviderVertical;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.fragment.MatterListFragment;
import app.fragment.MineFragment;
import app.fragment.VerticalWidgetFragment;
import app.fragment.WallpaperFragment;
import app.fragment.WallpaperFragment2;
import app.fragment.WidgetListFragment;
import app.util.SharedPrefs;
import config.CountDownConfig;
import week.WeekWidgetConfig;

/**
 * The wallpaper and widget jobs (JOBS.md G1-G3) from their entries, with Robolectric's
 * WallpaperManager, AppWidgetManager and the live wallpaper service as the phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WallpaperJobsTest.ShadowWallpaperDrawable.class)
public class WallpaperJobsTest {

    /** The phone's wallpaper as a drawable: the bitmap last set for that screen. */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaperDrawable extends ShadowWallpaperManager {
        @Implementation
        protected Drawable getDrawable(int which) {
            Bitmap bitmap = getBitmap(which);
            return bitmap == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        }
    }

    /** A wallpaper surface that draws into a bitmap of the screen's size. */
    static class BitmapHolder implements SurfaceHolder {
        final Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        public void addCallback(Callback callback) { }
        public void removeCallback(Callback callback) { }
        public boolean isCreating() { return false; }
        public void setType(int type) { }
        public void setFixedSize(int width, int height) { }
        public void setSizeFromLayout() { }
        public void setFormat(int format) { }
        public void setKeepScreenOn(boolean screenOn) { }
        public Canvas lockCanvas() { return new Canvas(bitmap); }
        public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        public void unlockCanvasAndPost(Canvas canvas) { }
        public Rect getSurfaceFrame() { return new Rect(0, 0, 720, 1280); }
        public Surface getSurface() { return null; }
    }

    private static final int RED = 0xFFF44336;
    private static final int INDIGO = 0xFF3F51B5;
    private static final int GREEN = 0xFF4CAF50;

    private Application app;
    private WallpaperManager wallpapers;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        TestApp.freshDatabase();
        SharedPrefs.putValue("IS_AGREE_POLICY", true);
        app = RuntimeEnvironment.getApplication();
        wallpapers = WallpaperManager.getInstance(app);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // the phone's own wallpaper before the app is used
        wallpapers.setBitmap(solid(90, 160, Color.BLUE), null, true, WallpaperManager.FLAG_SYSTEM);
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps a tab of a screen's tab strip. */
    private static void tab(FragmentActivity a, int index) {
        ViewGroup strip = a.findViewById(R.id.tab_strip);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(index).performClick();
        TestApp.settle();
    }

    /** In the colour picker that is showing, taps the swatch of the given colour, then Select. */
    private static void pickColour(FragmentActivity a, int colour) {
        TestApp.settle();
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        GridView grid = picker.getDialog().findViewById(com.jaredrummler.android.colorpicker.R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ((Integer) grid.getAdapter().getItem(i) == colour) {
                grid.getAdapter().getView(i, null, grid)
                        .findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_color_panel_view).performClick();
            }
        }
        picker.getDialog().findViewById(android.R.id.button1).performClick();
        TestApp.settle();
    }

    /** Opens the gallery from the given button and answers with one picked photo of one colour. */
    private static void pickPhoto(Activity a, View button, int colour, int w, int h) throws Exception {
        button.performClick();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureSelectorWeChatStyleActivity", gallery.getComponent().getClassName());
        File file = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(w, h, colour).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setAndroidQToPath(file.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** Drags a view by (dx, dy) with the finger. */
    private static void drag(View v, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 10 + dx / 2, 10 + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    /** The mine tab's row opens the given screen. */
    private static Intent fromMineTab(int row) {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestApp.settle();
            main.get().findViewById(R.id.frame_five).performClick();
            TestApp.settle();
            fragment(main.get(), MineFragment.class).binding.getRoot().findViewById(row).performClick();
            return shadowOf(main.get()).getNextStartedActivity();
        }
    }

    /** Mine tab, wallpaper row: the wallpaper pages (live countdown, week). */
    private static ActivityController<ManageHmsWeekActivity> openWallpaperPages() {
        Intent next = fromMineTab(R.id.row_w);
        assertEquals(ManageHmsWeekActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ManageHmsWeekActivity> pages = Robolectric.buildActivity(ManageHmsWeekActivity.class, next).setup();
        TestApp.settle();
        return pages;
    }

    /** A tap on a widget's header: MainActivity opened with the widget's extras routes on. */
    private Intent tapWidget(int widgetId, int header) {
        widgets.getViewFor(widgetId).findViewById(header).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, tap).setup()) {
            TestApp.settle();
            return shadowOf(main.get()).getNextStartedActivity();
        }
    }

    private String text(int widgetId, int id) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(id)).getText().toString();
    }

    @Test
    public void weekWallpaperIsSetAsHomeAndLockThenTheFirstWallpaperComesBack() {
        try (ActivityController<ManageHmsWeekActivity> pages = openWallpaperPages()) {
            tab(pages.get(), 1);
            WallpaperFragment week = fragment(pages.get(), WallpaperFragment.class);
            week.binding.switchButton2.toggle(false);
            week.binding.switchButton1.toggle(false);
            assertTrue(SharedPrefs.getBoolean2("WALLPAPER_SYSTEM", false));
            assertTrue(SharedPrefs.getBoolean2("WALLPAPER_LOCK", false));
            // the rendered week wallpaper (screen width less 15 dp) over the phone's wallpaper
            Bitmap home = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
            assertEquals(690, home.getWidth());
            assertEquals(Color.BLUE, home.getPixel(680, 5));
            assertTrue(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).sameAs(home));
            assertEquals("高考", week.weekNoteText.getText().toString());

            week.binding.relativeLayout2.performClick();
            Intent next = shadowOf(pages.get()).getNextStartedActivity();
            assertEquals(WallpaperOriginalActivity.class.getName(), next.getComponent().getClassName());
            try (ActivityController<WallpaperOriginalActivity> original = Robolectric.buildActivity(WallpaperOriginalActivity.class, next).setup()) {
                original.get().binding.firstButton.performClick();
                assertEquals("已设置桌面/锁屏,请返回桌面/锁屏查看效果", ShadowToast.getTextOfLatestToast());
            }
            Bitmap restored = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
            assertEquals(90, restored.getWidth());
            assertEquals(Color.BLUE, restored.getPixel(45, 80));
            assertFalse(SharedPrefs.getBoolean2("WALLPAPER_SYSTEM", true));
        }
    }

    @Test
    public void weekWallpaperEditorChangesWhatTheWallpaperShows() throws Exception {
        try (ActivityController<ManageHmsWeekActivity> pages = openWallpaperPages()) {
            tab(pages.get(), 1);
            WallpaperFragment week = fragment(pages.get(), WallpaperFragment.class);
            week.binding.relativeLayout3.performClick();
            Intent next = shadowOf(pages.get()).getNextStartedActivity();
            try (ActivityController<WallpaperSettingActivity> editor = Robolectric.buildActivity(WallpaperSettingActivity.class, next).setup()) {
                WallpaperSettingActivity e = editor.get();
                e.weekSettingIcon.performClick();
                Dialog d = ShadowDialog.getLatestDialog();
                ((EditText) d.findViewById(R.id.wallpaper_setting_title_input)).setText("期末");
                ((ViewGroup) d.findViewById(R.id.wallpaper_setting_color_layout)).getChildAt(0).performClick();
                pickColour(e, RED);
                assertEquals("期末", e.weekSubtitle.getText().toString());
                assertEquals(RED, e.weekSubtitle.getCurrentTextColor());
                d.findViewById(R.id.wallpaper_setting_confirm).performClick();
                e.hideVerticalLayout.performClick();
                pickPhoto(e, e.pickPhotoLayout, Color.GREEN, 90, 160);
            }
            WeekWidgetConfig stored = new Gson().fromJson(SharedPrefs.getString2("WALLPAPER_WEEK", ""), WeekWidgetConfig.class);
            assertEquals("期末", stored.getTitle());

            week.binding.switchButton2.toggle(false);
            assertEquals("期末", week.weekNoteText.getText().toString());
            assertEquals(RED, week.weekNoteText.getCurrentTextColor());
            assertEquals(View.GONE, week.verticalDragView.getVisibility());
            assertEquals(Color.GREEN, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(680, 5));
        }
    }

    @Test
    public void liveWallpaperDrawsTheCountdownItsSettingsStored() throws Exception {
        try (ActivityController<ManageHmsWeekActivity> pages = openWallpaperPages()) {
            WallpaperFragment2 live = fragment(pages.get(), WallpaperFragment2.class);
            live.binding.cardView2.performClick();
            Intent next = shadowOf(pages.get()).getNextStartedActivity();
            try (ActivityController<LiveWallpaperSettingActivity> settings = Robolectric.buildActivity(LiveWallpaperSettingActivity.class, next).setup()) {
                LiveWallpaperSettingActivity a = settings.get();
                a.numberSetButton.performClick();
                Dialog d = ShadowDialog.getLatestDialog();
                ((EditText) d.findViewById(R.id.wallpaper_setting_title_input)).setText("期末");
                ((ViewGroup) d.findViewById(R.id.wallpaper_setting_color_layout)).getChildAt(0).performClick();
                pickColour(a, RED);
                d.findViewById(R.id.wallpaper_setting_confirm).performClick();
                a.fourCircleSetButton.performClick();
                d = ShadowDialog.getLatestDialog();
                ((EditText) d.findViewById(R.id.wallpaper_setting_title_input)).setText("冲刺");
                ((ViewGroup) d.findViewById(R.id.wallpaper_setting_color_layout)).getChildAt(0).performClick();
                pickColour(a, INDIGO);
                d.findViewById(R.id.wallpaper_setting_confirm).performClick();
                a.ringHideButton.performClick();
                pickPhoto(a, a.pickPictureButton, Color.RED, 160, 160);
                a.pictureMenuButton.performClick();
                a.fitCenterButton.performClick();
                a.backgroundColorButton.performClick();
                pickColour(a, GREEN);
            }
            live.binding.cardView4.performClick();
            Intent preview = shadowOf(pages.get()).getNextStartedActivity();
            assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
        }
        CountDownConfig stored = new Gson().fromJson(SharedPrefs.getString2("LIVE_WALLPAPER_COUNT_DOWN_NUMBER", ""), CountDownConfig.class);
        assertEquals("期末", stored.getTitle());

        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        LiveWallpaperService.WallpaperEngine engine = (LiveWallpaperService.WallpaperEngine) service.onCreateEngine();
        assertEquals("期末", engine.wallpaperView.countDownTitle.getText().toString());
        assertEquals(RED, engine.wallpaperView.dayText.getCurrentTextColor());
        assertEquals("冲刺", engine.wallpaperView.fourCircleTitle.getText().toString());
        assertEquals(View.GONE, engine.wallpaperView.ringView.getVisibility());
        BitmapHolder holder = new BitmapHolder();
        engine.onSurfaceCreated(holder);
        // the picked square photo fitted in the middle, the chosen colour above and below it
        assertEquals(GREEN, holder.bitmap.getPixel(5, 5));
        assertEquals(Color.RED, holder.bitmap.getPixel(715, 640));
    }

    @Test
    public void lineWidgetOpensItsSettingsWhichChangeWhatItShows() {
        SharedPrefs.putValue("GAOKAO_DATE", dateIn(30));
        int id = widgets.createWidget(WidgetProviderLine.class, R.layout.widget_line_main);
        assertEquals("点此设置小部件", text(id, R.id.tv_wi_singleday1));
        Intent next = tapWidget(id, R.id.rl_wi_header_tv_vertical);
        assertEquals(WidgetLineSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("WIDGET_BUNDLE_LINE", -1));
        try (ActivityController<WidgetLineSettingActivity> settings = Robolectric.buildActivity(WidgetLineSettingActivity.class, next).setup()) {
            settings.get().eventEdit.setText("期末考试");
            settings.get().textColorRedView.performClick();
        }
        TestApp.settle();
        assertEquals("期末考试30天", text(id, R.id.tv_wi_singleday1));
        assertEquals(0xFFDA3F49, ((TextView) widgets.getViewFor(id).findViewById(R.id.tv_wi_singleday1)).getCurrentTextColor());
    }

    /** The line widgets' list from the mine tab: a row a placed widget, and the three help rows that open their pages. */
    @Test
    public void lineWidgetListKeepsItsHelpRows() {
        for (int placed : new int[]{0, 2}) {
            for (int i = 0; i < placed; i++) widgets.createWidget(WidgetProviderLine.class, R.layout.widget_line_main);
            try (ActivityController<ManageWidgetActivity> pages = Robolectric.buildActivity(ManageWidgetActivity.class, fromMineTab(R.id.row_x)).setup()) {
                TestApp.settle();
                WidgetListFragment list = fragment(pages.get(), WidgetListFragment.class);
                assertEquals(placed, list.binding.linearLayout1.getChildCount());
                Object[][] help = {{list.binding.linearLayout2, "widgetSpace"}, {list.binding.linearLayout3, "widgetAdd"},
                        {list.binding.linearLayout4, null}};
                for (Object[] row : help) {
                    assertTrue(((View) row[0]).isShown());
                    ((View) row[0]).performClick();
                    Intent open = shadowOf(pages.get()).getNextStartedActivity();
                    assertEquals((row[1] == null ? SettingTipsActivity.class : PageActivity.class).getName(), open.getComponent().getClassName());
                    assertEquals(row[1], open.getStringExtra("PAGE_STR_ID"));
                }
            }
        }
    }

    @Test
    public void verticalWidgetIsSetFromTheWidgetPages() {
        int id = widgets.createWidget(WidgetProviderVertical.class, R.layout.widget_vertical_main);
        assertEquals("设置", text(id, R.id.tv_wi_tv_days_vertical));
        Intent next = fromMineTab(R.id.row_x);
        try (ActivityController<ManageWidgetActivity> pages = Robolectric.buildActivity(ManageWidgetActivity.class, next).setup()) {
            TestApp.settle();
            tab(pages.get(), 1);
            VerticalWidgetFragment list = fragment(pages.get(), VerticalWidgetFragment.class);
            list.binding.linearLayout1.getChildAt(0).performClick();
            Intent open = shadowOf(pages.get()).getNextStartedActivity();
            assertEquals(id, open.getIntExtra("WIDGET_BUNDLE_VERTICAL", -1));
            try (ActivityController<WidgetVerticalSettingActivity> settings = Robolectric.buildActivity(WidgetVerticalSettingActivity.class, open).setup()) {
                settings.get().eventEditText.setText("期末");
            }
            TestApp.settle();
            assertEquals("期末", ((TextView) list.binding.linearLayout1.getChildAt(0).findViewById(R.id.wc_ev_name)).getText().toString());
        }
        assertEquals("期末", text(id, R.id.tv_wi_tv_title_vertical));
    }

    @Test
    public void listWidgetShowsTheCountdownEventsAndItsPageHidesPastOnes() {
        MatterDao dao = MatterDao.getInstance(app);
        dao.insertMatter(matter("期末考试", 30));
        dao.insertMatter(matter("开学", -3));
        int id = widgets.createWidget(WidgetProviderLV.class, R.layout.widget_lv_main);
        Intent next = tapWidget(id, R.id.rl_wi_header);
        assertEquals(ManageWidgetActivity.class.getName(), next.getComponent().getClassName());

        RemoteViewsService service = Robolectric.buildService(LVWidgetService.class).create().get();
        RemoteViewsService.RemoteViewsFactory rows = service.onGetViewFactory(new Intent(app, LVWidgetService.class));
        rows.onCreate();
        assertEquals(2, rows.getCount());
        View first = rows.getViewAt(0).apply(app, null);
        assertEquals("开学", ((TextView) first.findViewById(R.id.tv_wi_title1)).getText().toString());
        assertEquals("-3", ((TextView) first.findViewById(R.id.tv_wi_day1)).getText().toString());

        try (ActivityController<ManageWidgetActivity> pages = Robolectric.buildActivity(ManageWidgetActivity.class, next).setup()) {
            TestApp.settle();
            tab(pages.get(), 2);
            MatterListFragment list = fragment(pages.get(), MatterListFragment.class);
            ((com.suke.widget.SwitchButton) list.getView().findViewById(R.id.sb_buttonall)).toggle(false);
            TestApp.settle();
        }
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
        View only = rows.getViewAt(0).apply(app, null);
        assertEquals("期末考试", ((TextView) only.findViewById(R.id.tv_wi_title1)).getText().toString());
        assertEquals("30", ((TextView) only.findViewById(R.id.tv_wi_day1)).getText().toString());
    }

    /** yyyyMMdd of the day the given number of days from today. */
    private static String dateIn(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private static MatterBean matter(String title, int daysFromToday) {
        MatterBean m = new MatterBean();
        m.setTitleStr(title);
        m.setDateStr(dateIn(daysFromToday));
        m.setColor("#da3f49");
        return m;
    }

    @Test
    public void closingAWidgetDialogKeepsWhereTheOtherWidgetsWereDragged() {
        try (ActivityController<WallpaperSettingActivity> editor = Robolectric.buildActivity(WallpaperSettingActivity.class).setup()) {
            WallpaperSettingActivity e = editor.get();
            DragView week = e.weekDrag;
            int top = week.getRealTop();
            drag(week, 0, 100);
            assertEquals(top + 100, week.getRealTop());
            e.lineSettingIcon.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.wallpaper_setting_confirm).performClick();
            TestApp.settle();
            assertEquals(top + 100, week.getRealTop());
        }
    }

    @Test
    public void withoutStorageAccessTheWallpaperSwitchOnlyAsksForIt() {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        try (ActivityController<ManageHmsWeekActivity> pages = openWallpaperPages()) {
            tab(pages.get(), 1);
            WallpaperFragment week = fragment(pages.get(), WallpaperFragment.class);
            week.binding.switchButton2.toggle(false);
            assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionTipsDialog);
            assertFalse(SharedPrefs.getBoolean2("WALLPAPER_SYSTEM", false));
            assertEquals(90, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        }
    }
}
