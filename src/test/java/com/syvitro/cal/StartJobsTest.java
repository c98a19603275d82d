package com.syvitro.cal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.syvitro.cal.activity.BBSRemindActivity;
import com.syvitro.cal.activity.MainActivity;
import com.syvitro.cal.activity.PageActivity;
import com.syvitro.cal.activity.WelcomeActivity;
import com.syvitro.cal.activity.WidgetLineSettingActivity;
import com.syvitro.cal.dialog.PolicyDialog;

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
import java.util.HashMap;

import app.fragment.HomeFragment;
import app.fragment.SubTabsFragment;
import app.util.SharedPrefs;

/**
 * The app's start (JOBS.md A1-A6): splash, the five tabs, the policy consent, the remote config,
 * the launch-intent routes and the feedback red point.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    private static ActivityController<MainActivity> startMain(Intent intent) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        TestApp.settle();
        return main;
    }

    @Test
    public void splashOpensMainAfterThreeSeconds() {
        try (ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertNull(shadowOf(splash.get()).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.get().isFinishing());
        }
    }

    @Test
    public void bottomFramesSwitchTabsAndTheLastTabComesBack() {
        SharedPrefs.putValue("IS_AGREE_POLICY", true);
        try (ActivityController<MainActivity> main = startMain(null)) {
            main.get().findViewById(R.id.frame_three).performClick();
            assertEquals(2, MainActivity.viewPager.getCurrentItem());
            main.get().findViewById(R.id.frame_five).performClick();
            assertEquals(4, MainActivity.viewPager.getCurrentItem());

            main.get().onBackPressed();
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(main.get().isFinishing());
            main.get().onBackPressed();
            assertTrue(main.get().isFinishing());
        }
        try (ActivityController<MainActivity> again = startMain(null)) {
            assertEquals(4, MainActivity.viewPager.getCurrentItem());
        }
    }

    @Test
    public void firstRunAsksForConsentAndAgreeingStartsTheSdks() {
        try (ActivityController<MainActivity> main = startMain(null)) {
            PolicyDialog dialog = (PolicyDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());

            dialog.declineButton.performClick();
            assertTrue(dialog.isShowing());
            assertFalse(SharedPrefs.getBoolean2("IS_AGREE_POLICY", false));

            // the user agreement link
            Spanned text = (Spanned) dialog.policyText.getText();
            text.getSpans(56, 60, ClickableSpan.class)[0].onClick(dialog.policyText);
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PageActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("userPolicy", page.getStringExtra("PAGE_STR_ID"));

            dialog.agreeButton.performClick();
            assertFalse(dialog.isShowing());
            assertTrue(SharedPrefs.getBoolean2("IS_AGREE_POLICY", false));
            assertEquals(View.GONE, main.get().findViewById(R.id.divider_view).getVisibility());
        }

        // a reply to the user's feedback has come since: the next start shows the red point
        RuntimeEnvironment.getApplication().getSharedPreferences("alicloud_feedback", 0).edit()
                .putInt("unread_replies", 2).commit();
        try (ActivityController<MainActivity> main = startMain(null)) {
            assertFalse(ShadowDialog.getLatestDialog().isShowing());   // not asked again
            assertEquals(View.VISIBLE, main.get().findViewById(R.id.red_point).getVisibility());
            // and the feedback row of the mine tab its mark, until the feedback is opened
            View unread = main.get().findViewById(R.id.divider_view);
            assertEquals(View.VISIBLE, unread.getVisibility());
            assertEquals(R.id.row_m, ((View) unread.getParent()).getId());
            main.get().findViewById(R.id.row_m).performClick();
            assertEquals(View.GONE, unread.getVisibility());
        }
    }

    @Test
    public void remoteConfigIsStoredAndTheHomePageFollowsIt() {
        SharedPrefs.putValue("IS_AGREE_POLICY", true);
        // a config stored by an older start hides the study-room entry
        SharedPrefs.putValue("INIT_CONFIG", "{\"isShowStudyRoom\":false}");
        try (ActivityController<MainActivity> main = startMain(null)) {
            JsonObject served = TestApp.server().call("config/getJson", new JsonObject()).getAsJsonObject("data");
            assertEquals(served.get("jsonStr").getAsString(), SharedPrefs.getString2("INIT_CONFIG", ""));

            HomeFragment home = null;
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof SubTabsFragment) {
                    for (Fragment child : f.getChildFragmentManager().getFragments()) {
                        if (child instanceof HomeFragment) home = (HomeFragment) child;
                    }
                }
            }
            assertNotNull(home);
            assertEquals(View.VISIBLE, home.binding.fourthLabel.getVisibility());
        }
    }

    @Test
    public void widgetAndPushExtrasOpenTheirScreens() {
        SharedPrefs.putValue("IS_AGREE_POLICY", true);
        Intent widget = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("WIDGET_BUNDLE_LINE", 7);
        try (ActivityController<MainActivity> main = startMain(widget)) {
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(WidgetLineSettingActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(7, next.getIntExtra("WIDGET_BUNDLE_LINE", -1));
        }
        // once the widget is set up, its tap only enters the app
        SharedPrefs.putValue("JUST_ENTER_HOME_LINE_7", true);
        try (ActivityController<MainActivity> main = startMain(widget)) {
            assertNull(shadowOf(main.get()).getNextStartedActivity());
        }

        MobPushNotifyMessage message = new MobPushNotifyMessage();
        HashMap<String, String> extras = new HashMap<>();
        extras.put("type", "bbs");
        message.setExtrasMap(extras);
        // the push reaches the launcher; the splash hands it on to the main screen
        Intent push = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("msg", message);
        try (ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class, push).setup()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
            push = shadowOf(splash.get()).getNextStartedActivity();
        }
        try (ActivityController<MainActivity> main = startMain(push)) {
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(BBSRemindActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
