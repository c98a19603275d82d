package com.syvitro.cal.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.feedback.impl.FeedbackActivity;
import com.google.gson.JsonObject;
import com.hjq.permissions.Permission;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvitro.cal.R;
import com.syvitro.cal.TestApp;
import com.syvitro.cal.activity.AboutActivity;
import com.syvitro.cal.activity.InviteAct;
import com.syvitro.cal.activity.InviteFillOutAct;
import com.syvitro.cal.activity.LockSettingAct;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.activity.MainActivity;
import com.syvitro.cal.activity.PageActivity;
import com.syvitro.cal.activity.SettingAct;
import com.syvitro.cal.activity.SettingPushTipsActivity;
import com.syvitro.cal.activity.SettingTipsActivity;
import com.syvitro.cal.activity.UserDeleteAct;
import com.syvitro.cal.activity.UserEditActivity;
import com.syvitro.cal.activity.UserFollowActivity;
import com.syvitro.cal.activity.UserFollowPageActivity;
import com.syvitro.cal.base.BaseApplication;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.dialog.SetUserNickNameDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.fragment.MineFragment;
import app.util.ImageUrlUtils;
import app.util.SharedPrefs;
import app.util.TimeUtil;
import cn.smssdk.SMSSDK;

/**
 * User and account jobs (JOBS.md D1-D8), run from the mine tab and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    private static int nextPhone = 0;

    @Before
    public void setUp() {
        TestApp.server();
        TestApp.freshDatabase();
        SharedPrefs.putValue("IS_AGREE_POLICY", true);
    }

    private static String phone() {
        return String.format("1391234%04d", nextPhone++);
    }

    private static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.settle();
        return main;
    }

    private static MineFragment mine(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.frame_five).performClick();
        TestApp.settle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no mine tab");
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        assertNotNull("nothing was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        TestApp.settle();
        return c;
    }

    /** Lets posted main-thread work (the SMS SDK's answers) run. */
    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static JsonObject serverUser(String userId) {
        return TestApp.server().call("user/getUserByUserID", userJson(userId)).getAsJsonObject("data");
    }

    private static JsonObject userJson(String userId) {
        JsonObject o = new JsonObject();
        o.addProperty("userID", userId);
        return o;
    }

    private static User user(String userId, String nick) {
        User u = new User();
        u.setUserID(userId);
        u.setNickName(nick);
        return u;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    // ---- D1

    @Test
    public void phoneLoginWithSmsCodeRegistersAndShowsTheUser() {
        String phone = phone();
        try (ActivityController<MainActivity> main = startMain()) {
            MineFragment mine = mine(main);
            assertEquals(View.GONE, mine.binding.rowY.getVisibility());
            mine.binding.getRoot().findViewById(R.id.login_frame).performClick();
            try (ActivityController<LoginActivity> login = open(LoginActivity.class, next())) {
                LoginActivity a = login.get();
                a.phoneEdit.setText(phone);
                a.sendCodeView.performClick();
                idle();
                assertEquals("短信验证码已发送，有效期30分钟", ShadowToast.getTextOfLatestToast());
                a.codeEdit.setText(SMSSDK.getSentCode("86", phone));
                a.loginButton.performClick();
                idle();
                assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
                assertTrue(a.isFinishing());
            }
            TestApp.settle();
            String userId = SharedPrefs.getString2("USER_ID", "");
            assertEquals(phone, TestApp.server().call("user/getUser", phoneJson(phone)).getAsJsonObject("data").get("phone").getAsString());
            assertEquals(userId, TestApp.server().call("user/getUser", phoneJson(phone)).getAsJsonObject("data").get("userID").getAsString());
            assertEquals("用户ID: " + userId, mine.binding.title.getText().toString());
            assertEquals(View.VISIBLE, mine.binding.rowY.getVisibility());
        }
    }

    private static JsonObject phoneJson(String phone) {
        JsonObject o = new JsonObject();
        o.addProperty("phone", phone);
        return o;
    }

    @Test
    public void voiceCodeLogsAnExistingAccountIn() {
        String phone = phone();
        String userId = TestApp.server().call("user/addUser", phoneJson(phone)).getAsJsonObject("data").get("userID").getAsString();
        try (ActivityController<MainActivity> main = startMain()) {
            MineFragment mine = mine(main);
            mine.binding.getRoot().findViewById(R.id.login_frame).performClick();
            try (ActivityController<LoginActivity> login = open(LoginActivity.class, next())) {
                LoginActivity a = login.get();
                a.phoneEdit.setText(phone);
                a.voiceCodeView.performClick();
                idle();
                assertEquals("语音验证码发送成功，请等待电话", ShadowToast.getTextOfLatestToast());
                a.codeEdit.setText(SMSSDK.getSentCode("86", phone));
                a.loginButton.performClick();
            }
            TestApp.settle();
            assertEquals(userId, SharedPrefs.getString2("USER_ID", ""));
        }
    }

    @Test
    public void loginRefusesABadPhoneAnEmptyCodeAndAWrongCode() {
        String phone = phone();
        try (ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity a = login.get();
            a.phoneEdit.setText("12345");
            a.sendCodeView.performClick();
            assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
            assertEquals(null, SMSSDK.getSentCode("86", "12345"));

            a.phoneEdit.setText(phone);
            a.sendCodeView.performClick();
            a.loginButton.performClick();
            assertEquals("短信验证码不能为空", ShadowToast.getTextOfLatestToast());

            String sent = SMSSDK.getSentCode("86", phone);
            a.codeEdit.setText(sent.equals("0000") ? "1111" : "0000");
            a.loginButton.performClick();
            idle();
            assertEquals("验证失败，请输入正确验证码", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
        }
        assertEquals("", SharedPrefs.getString2("USER_ID", ""));
    }

    @Test
    public void qqAndWeChatLoginReportTheirAbsentApps() {
        try (ActivityController<MainActivity> main = startMain()) {
            MineFragment mine = mine(main);
            mine.binding.getRoot().findViewById(R.id.row_h).performClick();
            assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
            mine.binding.getRoot().findViewById(R.id.row_k).performClick();
            TestApp.settle();
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("QQ登录失败"));
            assertEquals("", SharedPrefs.getString2("USER_ID", ""));
        }
    }

    // ---- D2

    @Test
    public void mineTabShowsTheUserAndEveryRowOpensItsScreen() {
        String userId = TestApp.login(phone(), "小明");
        try (ActivityController<MainActivity> main = startMain()) {
            MineFragment mine = mine(main);
            assertEquals("小明", mine.binding.title.getText().toString());
            assertNotNull(mine.user);
            View root = mine.binding.getRoot();
            Object[][] rows = {
                    {R.id.row_setting, "SettingAct"}, {R.id.row_d, "LockSettingAct"},
                    {R.id.row_p, "LockScreenActivity"}, {R.id.row_g, "CollectActivity"},
                    {R.id.row_f, "InviteAct"}, {R.id.row_y, "UserReplyActivity"},
                    {R.id.column_t, "UserLikeActivity"}, {R.id.column_u, "UserPostActivity"},
                    {R.id.row_r, "UserFollowActivity"}, {R.id.column_s, "PageActivity"},
                    {R.id.row_j, "AboutActivity"}, {R.id.row_x, "ManageWidgetActivity"},
                    {R.id.row_w, "ManageHmsWeekActivity"}, {R.id.row_n, "PageActivity"},
                    {R.id.row_o, "InviteFillOutAct"}, {R.id.column_v, "DiscountActivity"},
            };
            for (Object[] row : rows) {
                root.findViewById((Integer) row[0]).performClick();
                Intent intent = next();
                assertNotNull(row[1].toString(), intent);
                assertTrue(row[1] + " <> " + intent.getComponent(), intent.getComponent().getClassName().endsWith("." + row[1]));
                if (row[1].equals("InviteAct") || row[1].equals("UserFollowActivity")) {
                    assertEquals(userId, ((User) intent.getSerializableExtra("USER")).getUserID());
                }
                if (row[1].equals("AboutActivity")) {
                    try (ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class, intent).setup()) {
                        assertEquals("版本 1.3.0", about.get().versionView.getText().toString());
                    }
                }
            }
            root.findViewById(R.id.row_e).performClick();
            assertEquals("market://details?id=com.syvitro.cal", next().getDataString());
            root.findViewById(R.id.row_l).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    // ---- D3

    @Test
    public void profileFollowAndUnfollowAndTheFollowLists() {
        String otherId = TestApp.login(phone(), "小红");
        String myId = TestApp.login(phone(), "小明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFollowActivity.class)
                .putExtra("USER", user(otherId, "小红"));
        try (ActivityController<UserFollowActivity> profile = open(UserFollowActivity.class, intent)) {
            TextView button = profile.get().findViewById(R.id.date_text);
            TextView followers = profile.get().findViewById(R.id.status_text);
            assertEquals("关注", button.getText().toString());
            assertEquals("0", followers.getText().toString());
            button.performClick();
            TestApp.settle();
            assertEquals("已关注", button.getText().toString());
            assertEquals("1", followers.getText().toString());
            assertEquals(1, serverUser(otherId).get("beFollowedNum").getAsInt());

            followers.performClick();
            Intent list = next();
            assertFalse(list.getBooleanExtra("IS_FOLLOWING", true));
            try (ActivityController<UserFollowPageActivity> page = open(UserFollowPageActivity.class, list)) {
                assertEquals("小红的粉丝", ((TextView) page.get().findViewById(R.id.titleText)).getText().toString());
                assertTrue(texts(page.get().binding.recyclerView).contains("小明"));
            }

            button.performClick();
            TestApp.settle();
            assertEquals("关注", button.getText().toString());
            assertEquals(0, serverUser(otherId).get("beFollowedNum").getAsInt());
            button.performClick();
            TestApp.settle();
        }
        Intent own = new Intent(RuntimeEnvironment.getApplication(), UserFollowActivity.class)
                .putExtra("USER", user(myId, "小明"));
        try (ActivityController<UserFollowActivity> profile = open(UserFollowActivity.class, own)) {
            TextView button = profile.get().findViewById(R.id.date_text);
            assertEquals("编辑资料", button.getText().toString());
            button.performClick();
            assertEquals(UserEditActivity.class.getName(), next().getComponent().getClassName());

            TextView following = profile.get().findViewById(R.id.author_text);
            assertEquals("1", following.getText().toString());
            following.performClick();
            try (ActivityController<UserFollowPageActivity> page = open(UserFollowPageActivity.class, next())) {
                assertEquals("小明的关注", ((TextView) page.get().findViewById(R.id.titleText)).getText().toString());
                assertTrue(texts(page.get().binding.recyclerView).contains("小红"));
            }
        }
    }

    @Test
    public void followerListPagesByTwentyAndStopsAtTheEnd() {
        String starId = TestApp.login(phone(), "学霸");
        for (int i = 0; i < 21; i++) {
            JsonObject follow = userJson(TestApp.login(phone(), "粉丝" + i));
            follow.addProperty("beFollowedUserID", starId);
            follow.addProperty("isAdd", 1);
            TestApp.server().call("userFollow/updateFollow", follow);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFollowPageActivity.class)
                .putExtra("USER", user(starId, "学霸")).putExtra("IS_FOLLOWING", false);
        try (ActivityController<UserFollowPageActivity> page = open(UserFollowPageActivity.class, intent)) {
            UserFollowPageActivity p = page.get();
            assertEquals(20, p.followList.size());
            scrollToEnd(p.binding.recyclerView);
            assertEquals(21, p.followList.size());
            scrollToEnd(p.binding.recyclerView);
            assertFalse(p.hasMore);
            scrollToEnd(p.binding.recyclerView);
            assertEquals(3, p.pageNum);
            assertEquals(21, p.followList.size());
        }
    }

    private static void scrollToEnd(RecyclerView rv) {
        rv.fling(0, 20000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        TestApp.settle();
    }

    @Test
    public void loggedOutUsersAreSentToLoginFirst() {
        try (ActivityController<MainActivity> main = startMain()) {
            View root = mine(main).binding.getRoot();
            for (int id : new int[]{R.id.row_g, R.id.row_y, R.id.column_t, R.id.column_u, R.id.row_r}) {
                root.findViewById(id).performClick();
                assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
            }
        }
        try (ActivityController<SettingAct> settings = Robolectric.buildActivity(SettingAct.class).setup()) {
            assertEquals(View.GONE, settings.get().binding.menuLogout.getVisibility());
            settings.get().binding.menuShare.performClick();
            assertEquals("请先登录账号", ShadowToast.getTextOfLatestToast());
            assertEquals(null, next());
        }
        try (ActivityController<InviteFillOutAct> fill = Robolectric.buildActivity(InviteFillOutAct.class).setup()) {
            fill.get().binding.inviteCodeEdit.setText("100000");
            fill.get().findViewById(R.id.search_btn).performClick();
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        }
        try (ActivityController<InviteAct> invite = Robolectric.buildActivity(InviteAct.class).setup()) {
            assertEquals("邀请码：请登录后查看", invite.get().binding.inviteCodeText.getText().toString());
            invite.get().binding.copyInviteButton.performClick();
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        }
    }

    // ---- D4

    @Test
    public void nicknameIsEditedAndSentToTheServer() {
        String myId = TestApp.login(phone(), "小明");
        try (ActivityController<UserEditActivity> edit = Robolectric.buildActivity(UserEditActivity.class).setup()) {
            edit.get().findViewById(R.id.info_row).performClick();
            SetUserNickNameDialog dialog = (SetUserNickNameDialog) ShadowDialog.getLatestDialog();
            assertEquals("小明", dialog.binding.inputField.getText().toString());
            dialog.binding.inputField.setText(" 学霸小明  ");
            dialog.binding.positiveButton.performClick();
            assertFalse(dialog.isShowing());
            assertEquals("学霸小明", SharedPrefs.getString2("USER_NICKNAME", ""));
            TestApp.settle();
            assertEquals("更新用户信息成功", ShadowToast.getTextOfLatestToast());
            assertEquals("学霸小明", serverUser(myId).get("nickName").getAsString());
        }
    }

    @Test
    public void avatarIsUploadedThroughTheImageHelperAndSentToTheServer() throws Exception {
        String myId = TestApp.login(phone(), "小明");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cut.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (ActivityController<UserEditActivity> edit = Robolectric.buildActivity(UserEditActivity.class).setup()) {
            edit.get().findViewById(R.id.action_row).performClick();
            Intent gallery = shadowOf(edit.get()).getNextStartedActivityForResult().intent;
            assertTrue(gallery.getComponent().getClassName().startsWith("com.luck.picture.lib."));

            LocalMedia media = new LocalMedia();
            media.setPath(picked.getPath());
            media.setCut(true);
            media.setCutPath(picked.getPath());
            shadowOf(edit.get()).receiveResult(gallery, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
            TestApp.settle();
            TestApp.settle();
            String key = SharedPrefs.getString2("USER_PHOTO", "");
            assertFalse(key.isEmpty());
            assertEquals(key, serverUser(myId).get("userPhoto").getAsString());
            try (InputStream in = new URL(ImageUrlUtils.getImageUrl(key)).openStream()) {
                assertTrue(in.read() >= 0);
            }
            assertEquals("更新用户信息成功", ShadowToast.getTextOfLatestToast());
        }
    }

    // ---- D5

    @Test
    public void settingsCopyTheIdOpenPagesAndLogOut() {
        String myId = TestApp.login(phone(), "小明");
        try (ActivityController<MainActivity> main = startMain()) {
            MineFragment mine = mine(main);
            mine.binding.getRoot().findViewById(R.id.row_setting).performClick();
            try (ActivityController<SettingAct> settings = open(SettingAct.class, next())) {
                SettingAct s = settings.get();
                assertEquals("用户ID：" + myId + " （点击可复制）", s.binding.versionText.getText().toString());
                s.binding.versionText.performClick();
                assertEquals("已复制", ShadowToast.getTextOfLatestToast());
                assertEquals(myId, clipboard());

                s.binding.menuSettings.performClick();
                assertEquals("pricacyPolicy", next().getStringExtra("PAGE_STR_ID"));
                s.binding.menuRate.performClick();
                assertEquals("userPolicy", next().getStringExtra("PAGE_STR_ID"));
                s.binding.menuHome.performClick();
                assertTrue(next().getComponent().getClassName().endsWith(".TabTargetActivity"));
                s.binding.menuShare.performClick();
                assertEquals(UserDeleteAct.class.getName(), next().getComponent().getClassName());

                s.binding.menuLogout.performClick();
                assertTrue(s.isFinishing());
            }
            assertEquals("", SharedPrefs.getString2("USER_ID", ""));
            assertEquals(View.GONE, mine.binding.rowY.getVisibility());
            assertEquals(View.VISIBLE, mine.binding.rowV.getVisibility());
        }
    }

    @Test
    public void deletingTheAccountNeedsItsPhoneAndLogsOut() {
        String phone = phone();
        String myId = TestApp.login(phone, "小明");
        try (ActivityController<UserDeleteAct> delete = Robolectric.buildActivity(UserDeleteAct.class).setup()) {
            UserDeleteAct d = delete.get();
            View save = d.findViewById(R.id.saveBtn);
            save.performClick();
            assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

            d.binding.editText.setText("13000000000");
            save.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sel).performClick();
            TestApp.settle();
            assertEquals("注销账号失败:手机号码不正确", ShadowToast.getTextOfLatestToast());
            assertEquals(myId, SharedPrefs.getString2("USER_ID", ""));

            d.binding.editText.setText(phone);
            save.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sel).performClick();
            TestApp.settle();
            assertEquals("注销账号成功", ShadowToast.getTextOfLatestToast());
            assertEquals("", SharedPrefs.getString2("USER_ID", ""));
            assertEquals("已注销用户", serverUser(myId).get("nickName").getAsString());
            assertTrue(d.isFinishing());
        }
    }

    // ---- D6

    @Test
    public void inviteCodeIsEnteredByAFriendAndCountedForTheInviter() {
        String inviterId = TestApp.login(phone(), "小明");
        String friendId = TestApp.login(phone(), "小红");
        try (ActivityController<LockSettingAct> lock = Robolectric.buildActivity(LockSettingAct.class).setup()) {
            lock.get().findViewById(R.id.invite_page_layout).performClick();
            try (ActivityController<InviteAct> invite = open(InviteAct.class, next())) {
                assertEquals("到期时间：未开通", invite.get().binding.vipExpireText.getText().toString());
            }
        }
        try (ActivityController<MainActivity> main = startMain()) {
            View root = mine(main).binding.getRoot();
            root.findViewById(R.id.row_o).performClick();
            try (ActivityController<InviteFillOutAct> fill = open(InviteFillOutAct.class, next())) {
                InviteFillOutAct f = fill.get();
                View submit = f.findViewById(R.id.search_btn);
                submit.performClick();
                assertEquals("请填写邀请码", ShadowToast.getTextOfLatestToast());
                f.binding.inviteCodeEdit.setText(" " + inviterId + " ");
                submit.performClick();
                TestApp.settle();
                assertEquals("您已成功增加30天VIP", ShadowToast.getTextOfLatestToast());
                assertTrue(f.isFinishing());
            }
            TestApp.settle();
            long vipTime = serverUser(friendId).get("vipTime").getAsLong();
            assertTrue(vipTime > System.currentTimeMillis());
            root.findViewById(R.id.row_f).performClick();
            try (ActivityController<InviteAct> invite = open(InviteAct.class, next())) {
                assertEquals("到期时间：" + TimeUtil.formatDate(vipTime), invite.get().binding.vipExpireText.getText().toString());
            }
        }

        SharedPrefs.putValue("USER_ID", inviterId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteAct.class).putExtra("USER", user(inviterId, "小明"));
        try (ActivityController<InviteAct> invite = open(InviteAct.class, intent)) {
            InviteAct a = invite.get();
            assertEquals("邀请码：" + inviterId, a.binding.inviteCodeText.getText().toString());
            assertEquals("您已邀请1位新用户，获得VIP奖励10天", a.binding.emailText.getText().toString());
            assertEquals("还差8位即可获取365天VIP", a.binding.noteText.getText().toString());
            long inviterVip = serverUser(inviterId).get("vipTime").getAsLong();
            assertEquals(10 * 24 * 3600_000L, inviterVip - System.currentTimeMillis(), 60_000L);
            assertEquals("到期时间：" + TimeUtil.formatDate(inviterVip), a.binding.vipExpireText.getText().toString());
            a.binding.copyInviteButton.performClick();
            assertEquals("已复制邀请码", ShadowToast.getTextOfLatestToast());
            assertEquals(inviterId, clipboard());

            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
            a.findViewById(R.id.invite_wx_btn).performClick();
            Intent share = next();
            assertEquals("com.tencent.mm", share.getPackage());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(inviterId));
        }
    }

    // ---- D7

    @Test
    public void helpPageIsShownByIdAndFeedbackIsKept() {
        // a start after the policy was agreed to: the SDKs (feedback among them) are set up
        ((BaseApplication) RuntimeEnvironment.getApplication()).initSdks();
        try (ActivityController<MainActivity> main = startMain()) {
            View root = mine(main).binding.getRoot();
            root.findViewById(R.id.column_s).performClick();
            try (ActivityController<PageActivity> page = open(PageActivity.class, next())) {
                List<String> shown = texts(page.get().getWindow().getDecorView());
                assertTrue(shown.toString(), shown.contains("如何添加桌面小部件"));
                assertTrue(shown.toString(), shown.contains("在桌面空白处长按，选择小部件。"));
            }
            root.findViewById(R.id.row_m).performClick();
            try (ActivityController<FeedbackActivity> feedback = open(FeedbackActivity.class, next())) {
                android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) feedback.get()
                        .findViewById(android.R.id.content)).getChildAt(0);
                ((TextView) form.getChildAt(1)).setText("希望增加夜间模式");
                form.getChildAt(3).performClick();
                assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
            }
            assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("alicloud_feedback", 0)
                    .getString("messages", "").contains("希望增加夜间模式"));
        }
    }

    // ---- D8

    @Test
    public void vendorHelpPagesOpenTheirSettings() {
        String details = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        String settings = android.provider.Settings.ACTION_SETTINGS;
        String tips = SettingTipsActivity.class.getName();
        Object[][] cases = {
                {SettingTipsActivity.class, "Huawei", R.id.third_button, details},
                {SettingTipsActivity.class, "Huawei", R.id.second_button, android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS},
                {SettingTipsActivity.class, "Xiaomi", R.id.positive_button, details},
                {SettingTipsActivity.class, "Xiaomi", R.id.negative_button, settings},
                {SettingTipsActivity.class, "OPPO", R.id.positive_button, details},
                {SettingTipsActivity.class, "OPPO", R.id.negative_button, settings},
                {SettingTipsActivity.class, "vivo", R.id.btn_ok, details},
                {SettingTipsActivity.class, "vivo", R.id.btn_cancel, details},
                {SettingTipsActivity.class, "meizu", R.id.btn_ok, details},
                {SettingTipsActivity.class, "Google", R.id.positive_button, details},
                {SettingPushTipsActivity.class, "OPPO", R.id.positive_button, settings},
                {SettingPushTipsActivity.class, "OPPO", R.id.tips_button, tips},
                {SettingPushTipsActivity.class, "vivo", R.id.positive_button, settings},
                {SettingPushTipsActivity.class, "vivo", R.id.tips_button, tips},
                {SettingPushTipsActivity.class, "meizu", R.id.btn_cancel, details},
        };
        for (Object[] c : cases) {
            org.robolectric.shadows.ShadowBuild.setManufacturer((String) c[1]);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) c[0];
            try (ActivityController<? extends Activity> page = Robolectric.buildActivity(type).setup()) {
                page.get().findViewById((Integer) c[2]).performClick();
                Intent opened = next();
                String what = opened.getAction() != null ? opened.getAction() : opened.getComponent().getClassName();
                assertEquals(c[0] + " " + c[1], c[3], what);
            }
        }
        org.robolectric.shadows.ShadowBuild.setManufacturer("Huawei");
        try (ActivityController<SettingTipsActivity> page = Robolectric.buildActivity(SettingTipsActivity.class).setup()) {
            page.get().findViewById(R.id.first_button).performClick();
            assertEquals(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    shadowOf(page.get()).getLastRequestedPermission().requestedPermissions[0]);
        }
    }
}
