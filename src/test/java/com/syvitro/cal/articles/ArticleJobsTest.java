package com.syvitro.cal.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.syvitro.cal.R;
import com.syvitro.cal.TestApp;
import com.syvitro.cal.activity.CollectActivity;
import com.syvitro.cal.activity.CourseInfoActivity;
import com.syvitro.cal.activity.DiscountActivity;
import com.syvitro.cal.activity.InfoActivity;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.activity.MainActivity;
import com.syvitro.cal.bean.InfoBean;
import com.syvitro.cal.db.InfoDao;
import com.syvitro.cal.view.BannerCourseView;
import com.syvitro.cal.view.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dialog.ShareInfoDialog;
import app.fragment.ArticleListFragment;
import app.fragment.ArticleListFragment2;
import app.fragment.CollectListFragment;
import app.fragment.CourseChatFragment;
import app.fragment.CourseListFragment;
import app.fragment.CoursePayFragment;
import app.util.SharedPrefs;

/**
 * The article and course jobs (JOBS.md H1-H4), each driven from the tabs of MainActivity (or the
 * screen they open) against the stand-in server, whose order endpoint answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
    private static final String PAID_ONLY = "该内容为专业星球专属，加入星球后即可查看";

    @Before
    public void setUp() {
        TestApp.server();
        TestApp.freshDatabase();
        SharedPrefs.putValue("IS_AGREE_POLICY", true);
    }

    // ---- H1

    @Test
    public void articleTabsListArticlesUnderBannersAndOpenOne() {
        try (ActivityController<MainActivity> main = startMainAt(R.id.frame_three)) {
            ArticleListFragment2 all = fragment(main.get(), ArticleListFragment2.class, 0);
            RecyclerView list = all.getView().findViewById(R.id.recyclerView);
            assertTrue(row(list, 0) instanceof BannerView);
            assertTrue(text(row(list, 1)).contains("考前如何调整作息"));
            assertTrue(text(row(list, 3)).contains("如何制定学习计划"));

            row(list, 2).performClick();
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(2, ((InfoBean) next.getSerializableExtra("infoBean")).getId());
            row(list, 0).findViewById(R.id.banner_viewpager_img).performClick();
            String banner = ((InfoBean) shadowOf(main.get()).getNextStartedActivity().getSerializableExtra("infoBean")).getTitle();
            assertTrue(banner, banner.equals("如何制定学习计划") || banner.equals("番茄工作法"));

            // 高考 (tab id 2) asks for its own tab: none of the seeded articles is filed there, so
            // only the banners and the footer show
            ViewPager pager = main.get().findViewById(R.id.view_pager);
            pager.setCurrentItem(1);
            TestApp.settle();
            RecyclerView gaokao = fragment(main.get(), ArticleListFragment2.class, 2).getView().findViewById(R.id.recyclerView);
            assertEquals(2, gaokao.getAdapter().getItemCount());
        }
    }

    @Test
    public void courseApplicationListsShowTheirTabsAndLeadToCollections() {
        try (ActivityController<MainActivity> main = startMainAt(R.id.frame_four)) {
            ArticleListFragment recommended = fragment(main.get(), ArticleListFragment.class, 2);
            RecyclerView list = recommended.getView().findViewById(R.id.recyclerView);
            assertTrue(row(list, 0) instanceof BannerCourseView);
            assertTrue(text(row(list, 1)).contains("冲稳保怎么搭配"));
            assertTrue(text(row(list, 2)).contains("如何选择专业"));
            assertEquals(4, list.getAdapter().getItemCount());
            assertTrue(SharedPrefs.getString2("COURSE_APPLY_DATA_2", "").contains("冲稳保怎么搭配"));

            ArticleListFragment latest = fragment(main.get(), ArticleListFragment.class, 1);
            assertEquals(6, ((RecyclerView) latest.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
            assertEquals(View.GONE, latest.getView().findViewById(R.id.contentFrame).getVisibility());

            View entry = recommended.getView().findViewById(R.id.contentFrame);
            assertEquals(View.VISIBLE, entry.getVisibility());
            entry.performClick();
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(CollectActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("COLLECT_INFO_VIEWPAGER_CURRENT_ITEM", -1));
        }
    }

    // ---- H2

    @Test
    public void articleIsReadSavedForOfflineSharedAndCollected() {
        String userId = TestApp.login("13900001502", "读者乙");
        Intent open;
        try (ActivityController<MainActivity> main = startMainAt(R.id.frame_three)) {
            RecyclerView list = fragment(main.get(), ArticleListFragment2.class, 0).getView().findViewById(R.id.recyclerView);
            row(list, 2).performClick();
            open = shadowOf(main.get()).getNextStartedActivity();
        }
        try (ActivityController<InfoActivity> info = Robolectric.buildActivity(InfoActivity.class, open).setup()) {
            TestApp.settle();
            Activity page = info.get();
            assertTrue(text(page.findViewById(R.id.expand_layout)).contains("设定二十五分钟专注时间"));
            assertEquals("番茄工作法", InfoDao.getInstance(page).getInfoBeanById(2).getTitle());

            page.findViewById(R.id.share_wx).performClick();
            assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
            page.findViewById(R.id.icon_first).performClick();
            ShareInfoDialog share = (ShareInfoDialog) ShadowDialog.getLatestDialog();
            share.binding.ll1.performClick();                    // QQ: the QQ app is absent, nothing is sent
            assertFalse(share.isShowing());

            page.findViewById(R.id.icon_fourth).performClick();
            TestApp.settle();
            assertEquals("点此取消收藏", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
            assertEquals(1, collected("article/collect/isCollect", userId, 2));
            page.findViewById(R.id.middle_container).performClick();
            TestApp.settle();
            View sheet = page.findViewById(R.id.coordinator_page_empty_container);
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).getState());
            RecyclerView collects = page.findViewById(R.id.recycler_view_page);
            assertTrue(text(row(collects, 0)).contains("番茄工作法"));
            page.findViewById(R.id.overlay_container).performClick();
            frame();
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(sheet).getState());
        }

        // offline, the copy saved in infoTB_v2 is shown without a word about the network
        offline();
        ShadowToast.reset();
        try (ActivityController<InfoActivity> info = Robolectric.buildActivity(InfoActivity.class, open).setup()) {
            TestApp.settle();
            assertTrue(text(info.get().findViewById(R.id.expand_layout)).contains("结束后休息五分钟"));
            assertNull(ShadowToast.getTextOfLatestToast());
        }
    }

    // ---- H3

    @Test
    public void paidCourseArticleOpensInASecureWindowAndIsCollected() {
        String userId = TestApp.login("13900001503", "学员丙");
        markPaidInThisTest(userId);
        Intent open;
        try (ActivityController<MainActivity> main = startMainAt(R.id.frame_four)) {
            RecyclerView list = fragment(main.get(), ArticleListFragment.class, 2).getView().findViewById(R.id.recyclerView);
            row(list, 1).findViewById(R.id.info_row_container).performClick();
            open = shadowOf(main.get()).getNextStartedActivity();
        }
        assertEquals(CourseInfoActivity.class.getName(), open.getComponent().getClassName());
        try (ActivityController<CourseInfoActivity> course = Robolectric.buildActivity(CourseInfoActivity.class, open).setup()) {
            TestApp.settle();
            Activity page = course.get();
            assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
            assertEquals("冲稳保怎么搭配", ((TextView) page.findViewById(R.id.label_six)).getText().toString());
            assertTrue(text(page.findViewById(R.id.expand_layout)).contains("保底志愿一定要确保能够录取"));
            assertFalse(page.findViewById(R.id.icon_first).isShown());   // no share of paid content

            page.findViewById(R.id.icon_fourth).performClick();
            TestApp.settle();
            assertEquals(1, collected("course/apply/collect/isCollect", userId, 4));
            page.findViewById(R.id.middle_container).performClick();
            TestApp.settle();
            View sheet = page.findViewById(R.id.coordinator_page_empty_container);
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).getState());
            assertTrue(text(row((RecyclerView) page.findViewById(R.id.recycler_view_page), 0)).contains("冲稳保怎么搭配"));
            page.findViewById(R.id.overlay_container).performClick();
            frame();
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(sheet).getState());
            page.findViewById(R.id.top_container).performClick();
            assertTrue(page.isFinishing());
        }

        // an article the server no longer has: the list button does nothing
        try (ActivityController<CourseInfoActivity> course = Robolectric.buildActivity(CourseInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity.class).putExtra("COURSE_INFO_ID", 999)).setup()) {
            TestApp.settle();
            Activity page = course.get();
            page.findViewById(R.id.middle_container).performClick();
            TestApp.settle();
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(page.findViewById(R.id.coordinator_page_empty_container)).getState());
        }
    }

    @Test
    public void collectionsScreenListsCollectedArticlesAndCourseArticles() {
        String userId = TestApp.login("13900001504", "读者丁");
        Intent open;
        try (ActivityController<MainActivity> main = startMainAt(R.id.frame_three)) {
            RecyclerView list = fragment(main.get(), ArticleListFragment2.class, 0).getView().findViewById(R.id.recyclerView);
            row(list, 3).performClick();
            open = shadowOf(main.get()).getNextStartedActivity();
        }
        try (ActivityController<InfoActivity> info = Robolectric.buildActivity(InfoActivity.class, open).setup()) {
            TestApp.settle();
            info.get().findViewById(R.id.title_text).performClick();
            TestApp.settle();
        }
        assertEquals(1, collected("article/collect/isCollect", userId, 1));

        try (ActivityController<MainActivity> main = startMainAt(R.id.frame_five)) {
            main.get().findViewById(R.id.row_g).performClick();
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(CollectActivity.class.getName(), next.getComponent().getClassName());
            try (ActivityController<CollectActivity> collect = Robolectric.buildActivity(CollectActivity.class, next).setup()) {
                TestApp.settle();
                ViewPager pager = collect.get().findViewById(R.id.tab_view_pager);
                assertEquals(2, pager.getCurrentItem());
                pager.setCurrentItem(0);
                TestApp.settle();
                CollectListFragment articles = fragment(collect.get(), CollectListFragment.class, 0);
                RecyclerView rows = articles.getView().findViewById(R.id.recycler_view_page);
                View row = row(rows, 0);
                assertTrue(text(row).contains("如何制定学习计划"));
                row.performClick();
                Intent read = shadowOf(collect.get()).getNextStartedActivity();
                assertEquals(1, ((InfoBean) read.getSerializableExtra("infoBean")).getId());
            }
        }
    }

    // ---- H4

    @Test
    public void courseTabShowsThePriceAndKeepsTheCourseUnpaid() {
        String userId = TestApp.login("13900001505", "学员戊");
        try (ActivityController<MainActivity> main = startMainAt(R.id.frame_four)) {
            CoursePayFragment course = fragment(main.get(), CoursePayFragment.class, -1);
            View header = course.getView().findViewById(R.id.header);
            assertEquals(View.VISIBLE, header.getVisibility());
            String offer = text(header);
            assertTrue(offer, offer.contains("加入星球 99.0元"));
            assertTrue(offer.contains("原价 199.0元"));
            assertTrue(offer.contains("限时优惠"));
            assertEquals("", SharedPrefs.getString2("HAS_PAY_COURSE_JSON", ""));

            header.performClick();
            assertEquals("目前仅支持微信支付，请先安装微信", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main.get()).getNextStartedActivity());

            RecyclerView list = fragment(main.get(), ArticleListFragment.class, 2).getView().findViewById(R.id.recyclerView);
            row(list, 1).findViewById(R.id.info_row_container).performClick();
            assertEquals(PAID_ONLY, ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main.get()).getNextStartedActivity());
            ShadowToast.reset();
            row(list, 0).findViewById(R.id.banner_viewpager_img).performClick();
            assertEquals(PAID_ONLY, ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main.get()).getNextStartedActivity());

            ViewPager pager = course.getView().findViewById(R.id.pager);
            pager.setCurrentItem(3);
            TestApp.settle();
            RecyclerView lessons = fragment(main.get(), CourseListFragment.class, -1).getView().findViewById(R.id.course_recycler_view);
            assertTrue(text(row(lessons, 0)).contains("基础知识"));
            row(lessons, 1).performClick();
            assertEquals(PAID_ONLY, ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main.get()).getNextStartedActivity());

            pager.setCurrentItem(4);
            TestApp.settle();
            CourseChatFragment chat = fragment(main.get(), CourseChatFragment.class, -1);
            assertEquals(View.GONE, chat.getView().findViewById(R.id.pay_status_text).getVisibility());
        }
        JsonObject order = new JsonObject();
        order.addProperty("userId", userId);
        order.addProperty("courseId", 1);
        assertFalse(TestApp.server().call("order/getHasPayCourse", order).has("data"));
    }

    @Test
    public void promotionsPageShowsTheCourseOffer() {
        try (ActivityController<MainActivity> main = startMainAt(R.id.frame_five)) {
            main.get().findViewById(R.id.column_v).performClick();
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(DiscountActivity.class.getName(), next.getComponent().getClassName());
            try (ActivityController<DiscountActivity> discount = Robolectric.buildActivity(DiscountActivity.class, next).setup()) {
                TestApp.settle();
                String page = text(discount.get().getWindow().getDecorView());
                assertTrue(page, page.contains("志愿填报课"));
                assertTrue(page.contains("99.0元"));
                assertTrue(page.contains("原价 199.0元"));
                assertTrue(page.contains("限时优惠"));
            }
        }
    }

    // ---- rules the jobs rest on

    @Test
    public void guestsAreSentToLoginBeforePaidContentPayingOrCollecting() {
        try (ActivityController<MainActivity> main = startMainAt(R.id.frame_four)) {
            fragment(main.get(), CoursePayFragment.class, -1).getView().findViewById(R.id.header).performClick();
            assertEquals("请先登录账号，再点击进行支付", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

            RecyclerView list = fragment(main.get(), ArticleListFragment.class, 2).getView().findViewById(R.id.recyclerView);
            row(list, 2).findViewById(R.id.info_row_container).performClick();
            assertEquals("请先登录账号", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        }
        InfoBean bean = new InfoBean();
        bean.setId(3);
        bean.setUpdateTime(0L);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class).putExtra("infoBean", bean);
        try (ActivityController<InfoActivity> info = Robolectric.buildActivity(InfoActivity.class, open).setup()) {
            TestApp.settle();
            info.get().findViewById(R.id.icon_fourth).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(info.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void articleNeverSavedSaysTheNetworkIsMissingWhenOffline() {
        offline();
        InfoBean bean = new InfoBean();
        bean.setId(3);
        bean.setUpdateTime(0L);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class).putExtra("infoBean", bean);
        try (ActivityController<InfoActivity> info = Robolectric.buildActivity(InfoActivity.class, open).setup()) {
            TestApp.settle();
            assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
            assertNull(InfoDao.getInstance(info.get()).getInfoBeanById(3));
        }
    }

    // ---- helpers

    /** Only this test marks the course paid, as the server would after a payment, for the job that needs it. */
    private static void markPaidInThisTest(String userId) {
        JsonObject order = new JsonObject();
        order.addProperty("userId", userId);
        order.addProperty("courseId", 1);
        order.addProperty("payState", 1);
        SharedPrefs.putValue("HAS_PAY_COURSE_JSON", order.toString());
    }

    private static int collected(String api, String userId, int articleId) {
        JsonObject req = new JsonObject();
        req.addProperty("userID", userId);
        req.addProperty("articleID", articleId);
        return TestApp.server().call(api, req).getAsJsonObject("data").get("isCollect").getAsInt();
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static ActivityController<MainActivity> startMainAt(int frame) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.settle();
        main.get().findViewById(frame).performClick();
        TestApp.settle();
        return main;
    }

    /** The fragment of that type (and TAB_ID, unless -1) among the activity's fragments and their pages. */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int tabId) {
        T found = find(activity.getSupportFragmentManager().getFragments(), type, tabId);
        if (found == null) throw new AssertionError("no " + type.getSimpleName() + " " + tabId);
        return found;
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type, int tabId) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && (tabId < 0 || f.requireArguments().getInt("TAB_ID") == tabId)) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type, tabId);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Lets views lay out and settle (the sheet slides). */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The row shown at an adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** All the text a view shows, its children's included. */
    private static String text(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
