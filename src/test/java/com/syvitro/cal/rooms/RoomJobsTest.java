package com.syvitro.cal.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.syvitro.cal.R;
import com.syvitro.cal.TestApp;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.activity.MainActivity;
import com.syvitro.cal.activity.RoomCreateAct;
import com.syvitro.cal.activity.RoomDetailAct;
import com.syvitro.cal.activity.RoomEditAct;
import com.syvitro.cal.activity.RoomSearchActivity;
import com.syvitro.cal.activity.RoomUserAct;
import com.syvitro.cal.activity.RoomUserKickAct;
import com.syvitro.cal.activity.RoomUserTransferAct;
import com.syvitro.cal.activity.ShareRoomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import app.fragment.HostFragment;
import app.util.SharedPrefs;

/**
 * Study-room jobs C1-C5 run from MainActivity's home tab (third sub-tab, HostFragment) against the
 * stand-in server, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    private static int phones = 0;

    @Before
    public void setUp() {
        TestApp.server();
        TestApp.freshDatabase();
        SharedPrefs.putValue("IS_AGREE_POLICY", true);
    }

    /** C1: the list shows a locked room; joining it with its password switches the page to my room. */
    @Test
    public void joinRoomWithPassword() {
        String owner = user("owner");
        String roomID = room(owner, "C1带密码", "123");
        String me = TestApp.login(phone(), "me");
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            View page = openRooms(main);
            RecyclerView list = page.findViewById(R.id.recycler_view_list);
            View row = row(list, 0);
            assertEquals("C1带密码", text(row, R.id.title));
            assertEquals(View.VISIBLE, row.findViewById(R.id.lock_icon).getVisibility());
            row.findViewById(R.id.join_btn).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_pwd)).setText("123");
            dialog.findViewById(R.id.tv_sel).performClick();
            TestApp.settle();
            assertEquals("成功加入自习室~", ShadowToast.getTextOfLatestToast());
            assertEquals(roomID, roomOf(me).get("roomID").getAsString());
            switchAfterEvent();
            assertEquals("C1带密码", text(page, R.id.status_view));
            assertEquals("自习室号：" + roomID, text(page, R.id.room_id_text));
            main.recreate();
            switchAfterEvent();
            assertEquals(2, host(main).getChildFragmentManager().getFragments().size());
        }
    }

    /** C1 paging: the end of the list asks for the next page; after the end was reached, a refresh pages again. */
    @Test
    public void pagingLoadsNextPageAndResumesAfterRefresh() {
        for (int i = 1; i <= 21; i++) room(user("p"), "P1-" + i, null);
        TestApp.login(phone(), "pager");
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            View page = openRooms(main);
            RecyclerView list = page.findViewById(R.id.recycler_view_list);
            assertEquals(21, list.getAdapter().getItemCount());
            scrollToEnd(list);
            assertEquals("P1-1", text(row(list, 20), R.id.title));
            int all;
            do {
                all = list.getAdapter().getItemCount();
                scrollToEnd(list);
            } while (list.getAdapter().getItemCount() > all);
            for (int i = 1; i <= 20; i++) room(user("p"), "P2-" + i, null);
            pull(list);
            assertEquals("P2-20", text(row(list, 0), R.id.title));
            scrollToEnd(list);
            assertEquals("P1-21", text(row(list, 20), R.id.title));
        }
    }

    /** C2: a room created from the list's first card is stored; a pull on the list then shows it as my room. */
    @Test
    public void createRoom() {
        String me = TestApp.login(phone(), "creator");
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            View page = openRooms(main);
            page.findViewById(R.id.first_card).performClick();
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(RoomCreateAct.class.getName(), intent.getComponent().getClassName());
            try (ActivityController<RoomCreateAct> create = Robolectric.buildActivity(RoomCreateAct.class, intent).setup()) {
                RoomCreateAct act = create.get();
                ((EditText) act.findViewById(R.id.room_title_input)).setText(" C2自习室 ");
                ((EditText) act.findViewById(R.id.room_content_input)).setText("一起学");
                ((EditText) act.findViewById(R.id.room_password_input)).setText("456");
                tap(act.findViewById(R.id.room_public_switch));
                act.findViewById(R.id.right_text).performClick();
                TestApp.settle();
                assertTrue(act.isFinishing());
            }
            JsonObject room = roomOf(me);
            assertEquals("C2自习室", room.get("title").getAsString());
            assertEquals("一起学", room.get("content").getAsString());
            assertEquals("456", room.get("password").getAsString());
            assertEquals(1, room.get("isPublic").getAsInt());
            pull(page.findViewById(R.id.recycler_view_list));
            switchAfterEvent();
            assertEquals("C2自习室", text(page, R.id.status_view));
            assertEquals("1/50", text(page, R.id.member_count_text));
        }
    }

    /** C2: search by room number from the second card, join an open room from the results. */
    @Test
    public void searchAndJoin() {
        String roomID = room(user("owner"), "C2搜索房", null);
        String me = TestApp.login(phone(), "seeker");
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            openRooms(main).findViewById(R.id.second_card).performClick();
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            try (ActivityController<RoomSearchActivity> search = Robolectric.buildActivity(RoomSearchActivity.class, intent).setup()) {
                RoomSearchActivity act = search.get();
                TestApp.settle();
                ((EditText) act.findViewById(R.id.search_edit_text)).setText(roomID);
                act.findViewById(R.id.submit_button).performClick();
                TestApp.settle();
                RecyclerView list = find(act.findViewById(R.id.f_content), RecyclerView.class);
                View row = row(list, 0);
                assertEquals("C2搜索房", text(row, R.id.title));
                assertEquals(2, list.getAdapter().getItemCount());
                row.findViewById(R.id.join_btn).performClick();
                TestApp.settle();
                assertEquals("成功加入自习室，请返回上级页面手动刷新~", ShadowToast.getTextOfLatestToast());
                assertTrue(act.isFinishing());
            }
            assertEquals(roomID, roomOf(me).get("roomID").getAsString());
        }
    }

    /** C3: my room with its ranking; its detail copies the room number and leaves the room. */
    @Test
    public void myRoomRankingAndLeave() {
        String owner = user("室长");
        String roomID = room(owner, "C3自习室", null);
        String mate = user("同伴");
        join(mate, roomID);
        lock(owner, 30);
        lock(mate, 90);
        String me = TestApp.login(phone(), "我");
        join(me, roomID);
        lock(me, 60);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            View page = openRooms(main);
            switchAfterEvent();
            assertEquals("C3自习室", text(page, R.id.status_view));
            assertEquals("3/50", text(page, R.id.member_count_text));
            View mine = (View) page.findViewById(R.id.listContainer).getParent();
            RecyclerView ranks = mine.findViewById(R.id.recycler_view_list);
            assertEquals("同伴", text(row(ranks, 0), R.id.user_nick_name));
            assertEquals("我", text(row(ranks, 1), R.id.user_nick_name));
            assertEquals("1", text(row(ranks, 1), R.id.lock_week_hour));
            assertEquals("2", text(page, R.id.room_subtitle_view));

            page.findViewById(R.id.listContainer).performClick();
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            try (ActivityController<RoomDetailAct> detail = Robolectric.buildActivity(RoomDetailAct.class, intent).setup()) {
                RoomDetailAct act = detail.get();
                assertEquals("C3自习室", text(act.findViewById(android.R.id.content), R.id.room_title_text));
                assertEquals("3", text(act.findViewById(android.R.id.content), R.id.member_count_text));
                assertEquals(View.GONE, act.findViewById(R.id.empty_layout).getVisibility());
                act.findViewById(R.id.room_id_text).performClick();
                ClipboardManager clip = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
                assertEquals(roomID, clip.getPrimaryClip().getItemAt(0).getText().toString());
                act.findViewById(R.id.clone_layout).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_sel).performClick();
                TestApp.settle();
                assertEquals("已退出自习室,请手动刷新列表", ShadowToast.getTextOfLatestToast());
                assertTrue(act.isFinishing());
            }
            assertEquals(null, roomOf(me));
            switchAfterEvent();
            assertTrue(page.findViewById(R.id.first_card).isShown());

            // Joining another room from the list shows that room and its members, not the last one's.
            room(user("新室长"), "C3另一间", null);
            pull(page.findViewById(R.id.recycler_view_list));
            row(page.findViewById(R.id.recycler_view_list), 0).findViewById(R.id.join_btn).performClick();
            TestApp.settle();
            switchAfterEvent();
            assertEquals("C3另一间", text(page, R.id.status_view));
            assertEquals("新室长", text(row(ranks, 1), R.id.user_nick_name));
            assertEquals(2, ranks.getAdapter().getItemCount() - 1);
        }
    }

    /** C4: the owner edits the room, sees its members, removes one and hands the room over. */
    @Test
    public void ownerEditsKicksAndTransfers() {
        String me = TestApp.login(phone(), "室长我");
        String roomID = room(me, "C4自习室", null);
        String first = user("甲");
        String second = user("乙");
        join(first, roomID);
        join(second, roomID);
        lock(second, 120);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            View page = openRooms(main);
            switchAfterEvent();
            page.findViewById(R.id.listContainer).performClick();
            try (ActivityController<RoomDetailAct> detail = Robolectric.buildActivity(RoomDetailAct.class,
                    shadowOf(main.get()).getNextStartedActivity()).setup()) {
                RoomDetailAct act = detail.get();
                assertEquals(View.VISIBLE, act.findViewById(R.id.empty_layout).getVisibility());
                // The owner cannot leave: the dialog only says so.
                act.findViewById(R.id.clone_layout).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_sel).performClick();
                TestApp.settle();
                assertEquals(roomID, roomOf(me).get("roomID").getAsString());

                act.findViewById(R.id.member_count_text).performClick();
                try (ActivityController<RoomUserAct> users = Robolectric.buildActivity(RoomUserAct.class,
                        shadowOf(act).getNextStartedActivity()).setup()) {
                    TestApp.settle();
                    RecyclerView list = find(users.get().findViewById(android.R.id.content), RecyclerView.class);
                    assertEquals("乙", text(row(list, 0), R.id.user_nick_name));
                    assertEquals(4, list.getAdapter().getItemCount());
                }

                act.findViewById(R.id.empty_layout).performClick();
                try (ActivityController<RoomEditAct> edit = Robolectric.buildActivity(RoomEditAct.class,
                        shadowOf(act).getNextStartedActivity()).setup()) {
                    RoomEditAct e = edit.get();
                    EditText title = e.findViewById(R.id.edit1);
                    assertEquals("自习室名称", title.getHint().toString());
                    assertEquals("C4自习室", title.getText().toString());
                    title.setText("C4新名");
                    ((EditText) e.findViewById(R.id.edit_text_title)).setText("789");
                    e.findViewById(R.id.relative_layout).performClick();
                    TestApp.settle();
                    assertTrue(e.isFinishing());
                }
                assertEquals("C4新名", roomOf(me).get("title").getAsString());
                assertEquals("789", roomOf(me).get("password").getAsString());
                assertEquals("C4新名", text(act.findViewById(android.R.id.content), R.id.room_title_text));

                act.findViewById(R.id.clone_tip_layout).performClick();
                try (ActivityController<RoomUserKickAct> kick = Robolectric.buildActivity(RoomUserKickAct.class,
                        shadowOf(act).getNextStartedActivity()).setup()) {
                    TestApp.settle();
                    RecyclerView list = find(kick.get().findViewById(android.R.id.content), RecyclerView.class);
                    View row = rowNamed(list, R.id.user_nick_name, "甲");
                    row.findViewById(R.id.kick).performClick();
                    ShadowDialog.getLatestDialog().findViewById(R.id.tv_sel).performClick();
                    TestApp.settle();
                    assertEquals("移出 甲 成功~", ShadowToast.getTextOfLatestToast());
                    assertEquals("已移出", text(row, R.id.kick));
                    // a second kick of someone already gone is refused but leaves the row as it is
                    row.findViewById(R.id.kick).performClick();
                    ShadowDialog.getLatestDialog().findViewById(R.id.tv_sel).performClick();
                    TestApp.settle();
                    assertEquals("该用户不在自习室", ShadowToast.getTextOfLatestToast());
                    assertEquals("已移出", text(row, R.id.kick));
                }
                TestApp.settle();
                assertEquals(null, roomOf(first));
                assertEquals("2", text(act.findViewById(android.R.id.content), R.id.member_count_text));

                act.findViewById(R.id.layout_top).performClick();
                try (ActivityController<RoomUserTransferAct> transfer = Robolectric.buildActivity(RoomUserTransferAct.class,
                        shadowOf(act).getNextStartedActivity()).setup()) {
                    TestApp.settle();
                    RecyclerView list = find(transfer.get().findViewById(android.R.id.content), RecyclerView.class);
                    rowNamed(list, R.id.nickname, "乙").findViewById(R.id.kick).performClick();
                    ShadowDialog.getLatestDialog().findViewById(R.id.tv_sel).performClick();
                    TestApp.settle();
                    assertEquals("乙成为新室长~", ShadowToast.getTextOfLatestToast());
                }
                assertEquals(second, roomOf(me).get("userID").getAsString());
                assertEquals(View.GONE, act.findViewById(R.id.empty_layout).getVisibility());
            }
        }
    }

    /** A kick the server refuses (ownership moved on meanwhile) puts the row back. */
    @Test
    public void refusedKickPutsTheRowBack() {
        String me = TestApp.login(phone(), "室长我");
        String roomID = room(me, "C4被拒", null);
        String first = user("甲");
        join(first, roomID);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            View page = openRooms(main);
            switchAfterEvent();
            page.findViewById(R.id.listContainer).performClick();
            try (ActivityController<RoomDetailAct> detail = Robolectric.buildActivity(RoomDetailAct.class,
                    shadowOf(main.get()).getNextStartedActivity()).setup()) {
                detail.get().findViewById(R.id.clone_tip_layout).performClick();
                try (ActivityController<RoomUserKickAct> kick = Robolectric.buildActivity(RoomUserKickAct.class,
                        shadowOf(detail.get()).getNextStartedActivity()).setup()) {
                    TestApp.settle();
                    View row = rowNamed(find(kick.get().findViewById(android.R.id.content), RecyclerView.class), R.id.user_nick_name, "甲");
                    row.findViewById(R.id.kick).performClick();
                    JsonObject transfer = new JsonObject();
                    transfer.addProperty("invokeUserID", me);
                    transfer.addProperty("roomID", roomID);
                    transfer.addProperty("newOwnerUserID", first);
                    TestApp.server().call("room/transferRoom", transfer);
                    ShadowDialog.getLatestDialog().findViewById(R.id.tv_sel).performClick();
                    TestApp.settle();
                    assertEquals("只有室长可以操作", ShadowToast.getTextOfLatestToast());
                    assertEquals("移出", text(row, R.id.kick));
                }
            }
        }
    }

    /** C5: the invite from my room carries the room number; it is copied and offered to other apps. */
    @Test
    public void shareRoomInvite() {
        String roomID = room(user("owner"), "C5自习室", null);
        String me = TestApp.login(phone(), "inviter");
        join(me, roomID);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            View page = openRooms(main);
            switchAfterEvent();
            page.findViewById(R.id.shareView).performClick();
            try (ActivityController<ShareRoomActivity> share = Robolectric.buildActivity(ShareRoomActivity.class,
                    shadowOf(main.get()).getNextStartedActivity()).setup()) {
                ShareRoomActivity act = share.get();
                String invite = ((EditText) act.findViewById(R.id.search_input_edit_text)).getText().toString();
                assertTrue(invite.endsWith("自习室号：" + roomID));
                act.findViewById(R.id.copy_invite_id).performClick();
                ClipboardManager clip = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
                assertEquals(invite, clip.getPrimaryClip().getItemAt(0).getText().toString());
                assertEquals("已复制邀请语", ShadowToast.getTextOfLatestToast());
                act.findViewById(R.id.ll_2).performClick();
                Intent chooser = shadowOf(act).getNextStartedActivity();
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(invite, send.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
    }

    /** Joining is refused when logged out (login opens), with a wrong password, and with none typed. */
    @Test
    public void joinRefusals() {
        room(user("owner"), "R1锁房", "321");
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            View page = openRooms(main);
            row(page.findViewById(R.id.recycler_view_list), 0).findViewById(R.id.join_btn).performClick();
            assertEquals("加入自习室，需要先登录账号", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

            String me = TestApp.login(phone(), "guest");
            row(page.findViewById(R.id.recycler_view_list), 0).findViewById(R.id.join_btn).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.tv_sel).performClick();
            assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
            ((EditText) dialog.findViewById(R.id.et_pwd)).setText("999");
            dialog.findViewById(R.id.tv_sel).performClick();
            TestApp.settle();
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            assertEquals(null, roomOf(me));
            assertEquals("1/50 (已加入/容纳人数)", text(row(page.findViewById(R.id.recycler_view_list), 0), R.id.join_number));
        }
    }

    /** Creating is refused without a name, with a password that is not 3 characters, and while in a room. */
    @Test
    public void createRefusals() {
        String me = TestApp.login(phone(), "twice");
        room(me, "R2已有", null);
        try (ActivityController<RoomCreateAct> create = Robolectric.buildActivity(RoomCreateAct.class).setup()) {
            RoomCreateAct act = create.get();
            ((EditText) act.findViewById(R.id.room_title_input)).setText("  ");
            act.findViewById(R.id.right_text).performClick();
            assertEquals("自习室名称不能为空~", ShadowToast.getTextOfLatestToast());
            ((EditText) act.findViewById(R.id.room_title_input)).setText("R2新房");
            ((EditText) act.findViewById(R.id.room_password_input)).setText("12");
            act.findViewById(R.id.right_text).performClick();
            assertEquals("加入密码只允许为3个数字~", ShadowToast.getTextOfLatestToast());
            ((EditText) act.findViewById(R.id.room_password_input)).setText("");
            act.findViewById(R.id.right_text).performClick();
            TestApp.settle();
            assertEquals("你已加入一个自习室，请先退出", ShadowToast.getTextOfLatestToast());
            assertTrue(!act.isFinishing());
            assertEquals("R2已有", roomOf(me).get("title").getAsString());
        }
    }

    /** A search with no key is not sent; one that finds nothing says so. */
    @Test
    public void searchFindsNothing() {
        try (ActivityController<RoomSearchActivity> search = Robolectric.buildActivity(RoomSearchActivity.class).setup()) {
            RoomSearchActivity act = search.get();
            TestApp.settle();
            act.findViewById(R.id.submit_button).performClick();
            assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
            ((EditText) act.findViewById(R.id.search_edit_text)).setText("没有这样的自习室");
            act.findViewById(R.id.submit_button).performClick();
            TestApp.settle();
            assertEquals("搜索结果为空", ShadowToast.getTextOfLatestToast());
            assertEquals(1, find(act.findViewById(R.id.f_content), RecyclerView.class).getAdapter().getItemCount());
        }
    }

    // ---- helpers ----

    private static String phone() {
        return String.format("1390710%04d", ++phones);
    }

    private static String user(String nick) {
        JsonObject u = new JsonObject();
        u.addProperty("phone", phone());
        u.addProperty("nickName", nick);
        return TestApp.server().call("user/addUser", u).getAsJsonObject("data").get("userID").getAsString();
    }

    private static String room(String owner, String title, String password) {
        JsonObject r = new JsonObject();
        r.addProperty("title", title);
        r.addProperty("password", password);
        r.addProperty("isPublic", 1);
        JsonObject req = new JsonObject();
        req.addProperty("userID", owner);
        req.add("room", r);
        return TestApp.server().call("room/createRoom", req).getAsJsonObject("data").get("roomID").getAsString();
    }

    private static void join(String userID, String roomID) {
        JsonObject rj = new JsonObject();
        rj.addProperty("userID", userID);
        rj.addProperty("roomID", roomID);
        JsonObject req = new JsonObject();
        req.add("roomJoin", rj);
        assertEquals(200, TestApp.server().call("room/joinRoom", req).get("code").getAsInt());
    }

    private static void lock(String userID, int minutes) {
        JsonObject r = new JsonObject();
        r.addProperty("userID", userID);
        r.addProperty("lockMinute", minutes);
        JsonObject req = new JsonObject();
        req.add("record", r);
        TestApp.server().call("lock/addRecord", req);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JsonObject roomOf(String userID) {
        JsonObject req = new JsonObject();
        req.addProperty("userID", userID);
        JsonObject answer = TestApp.server().call("room/findRoomByUserID", req);
        return answer.get("code").getAsInt() != 200 ? null : answer.getAsJsonObject("data").getAsJsonObject("room");
    }

    /** Opens the home tab's third sub-tab and returns the study-room page (HostFragment's view). */
    private static View openRooms(ActivityController<MainActivity> main) {
        TestApp.settle();
        main.get().findViewById(R.id.frame_one).performClick();
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.get().findViewById(R.id.tab_strip_scale)).getChildAt(0);
        strip.getChildAt(2).performClick();
        TestApp.settle();
        return host(main).getView();
    }

    private static HostFragment host(ActivityController<MainActivity> main) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof HostFragment) return (HostFragment) c;
            }
        }
        throw new AssertionError("no HostFragment");
    }

    /** HostFragment switches its page 1.2 s after a RoomJoinEvent. */
    private static void switchAfterEvent() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        TestApp.settle();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestApp.settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestApp.settle();
    }

    /** A short touch, as a finger taps a switch. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Drags the page down and lets go, as a user pulls to refresh. */
    private static void pull(View inside) {
        View v = inside;
        while (!(v instanceof SwipeRefreshLayout)) v = (View) v.getParent();
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 800; y += 20) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 800, 0));
        // On a device the spinner's animation ends while the page is drawn, and its end starts the
        // refresh; Robolectric steps view animations without that end call, so it is made here.
        ViewGroup g = (ViewGroup) v;
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i).getAnimation() != null) end.invoke(g.getChildAt(i));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        TestApp.settle();
    }

    private static View rowNamed(RecyclerView list, int nameId, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = row(list, i);
            if (name.equals(text(row, nameId))) return row;
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
