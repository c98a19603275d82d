package com.syvitro.cal.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.syvitro.cal.R;
import com.syvitro.cal.TestApp;
import com.syvitro.cal.activity.BBSPostDetailActivity;
import com.syvitro.cal.activity.BBSRemindActivity;
import com.syvitro.cal.activity.BBSTabActivity;
import com.syvitro.cal.activity.BBSTagActivity;
import com.syvitro.cal.activity.CollectActivity;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.activity.MainActivity;
import com.syvitro.cal.activity.PhotoViewActivity;
import com.syvitro.cal.activity.PostEditAct;
import com.syvitro.cal.activity.SearchActivity;
import com.syvitro.cal.activity.SearchTagActivity;
import com.syvitro.cal.activity.UserCollectActivity;
import com.syvitro.cal.activity.UserFollowActivity;
import com.syvitro.cal.activity.UserLikeActivity;
import com.syvitro.cal.activity.UserPostActivity;
import com.syvitro.cal.activity.UserReplyActivity;
import com.syvitro.cal.bean.BBSTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;

import app.dialog.PageNumDialog;
import app.fragment.CalendarModeFragment;
import app.fragment.CommentDialogFragment;
import app.fragment.FavoriteListFragment;
import app.fragment.HomePostFragment;
import app.fragment.PostDetailDialog;
import app.fragment.PostListFragment2;
import app.fragment.PostListFragment3;
import app.fragment.PostListFragment;
import app.fragment.PostSearchFragment;
import app.fragment.ReplyDialogFragment;
import app.fragment.TagFragment;
import app.fragment.TagSearchSheet;
import app.fragment.UserPostListFragment;
import app.fragment.UserReplyListFragment;
import app.util.SharedPrefs;

import cn.smssdk.SMSSDK;

/**
 * The forum jobs (JOBS.md B1-B11), each driven from the app's start or its declared screen
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {

    @Before
    public void setUp() {
        TestApp.server();
        SharedPrefs.putValue("IS_AGREE_POLICY", true);
    }

    // ---- B1 post feeds

    @Test
    public void latestFeedPagesJumpsAndRefreshes() {
        String author = TestApp.login("13900000101", "楼主甲");
        SharedPrefs.putValue("USER_ID", "");
        for (int i = 1; i <= 45; i++) addPost(author, "feed-" + i, "正文" + i, 0);
        try (ActivityController<MainActivity> main = startMainAtForum()) {
            PostListFragment feed = fragment(main.get(), PostListFragment.class);
            RecyclerView list = feed.getView().findViewById(R.id.recycler_view_empty);
            assertEquals(22, list.getAdapter().getItemCount());
            assertTrue(text(row(list, 1)).contains("feed-45"));
            scrollToEnd(list);
            assertEquals(42, list.getAdapter().getItemCount());
            assertTrue(text(row(list, 40)).contains("feed-6"));

            feed.getView().findViewById(R.id.list_empty_container).performClick();
            pickPage(2);
            assertTrue(text(row(list, 21)).contains("feed-25"));
            assertTrue(text(row(list, 1)).contains("feed-45"));

            addPost(author, "feed-new", "刚发的", 0);
            pullToRefresh(list);
            assertEquals(22, list.getAdapter().getItemCount());
            assertTrue(text(row(list, 1)).contains("feed-new"));
        }
    }

    @Test
    public void forumTabsShowRecommendedHotAndTheTagDirectory() {
        String author = TestApp.login("13900000102", "楼主乙");
        String postID = id(addPost(author, "hot-one", "最热的一帖", 4));
        for (int i = 0; i < 60; i++) addReply(postID, author, "顶" + i);
        for (int i = 0; i < 5; i++) {
            String fan = TestApp.login("1390000020" + i, "粉丝" + i);
            TestApp.server().call("bbs/like/updatePostLike", obj("userID", fan, "postID", postID, "isAdd", 1));
            TestApp.server().call("bbs/post/collect/updatePostCollect", obj("userID", fan, "postID", postID, "isAdd", 1));
        }
        SharedPrefs.putValue("USER_ID", "");
        try (ActivityController<BBSTabActivity> tabs = Robolectric.buildActivity(BBSTabActivity.class).setup()) {
            TestApp.settle();
            ViewPager pager = tabs.get().findViewById(R.id.view_pager);
            assertEquals("推荐", pager.getAdapter().getPageTitle(0));
            RecyclerView recommended = fragment(tabs.get(), HomePostFragment.class).getView().findViewById(R.id.recycler_view_empty);
            assertTrue(listText(recommended).contains("hot-one"));

            pager.setCurrentItem(2);
            TestApp.settle();
            CalendarModeFragment hot = fragment(tabs.get(), CalendarModeFragment.class);
            hot.getView().findViewById(R.id.footer_view).performClick();
            TestApp.settle();
            PostListFragment2 week = hot.weekFragment;
            assertTrue(week.isVisible());
            assertTrue(listText(week.getView().findViewById(R.id.recycler_view_empty)).contains("hot-one"));

            pager.setCurrentItem(3);
            TestApp.settle();
            TagFragment tags = fragment(tabs.get(), TagFragment.class);
            View tag = viewWithText(tags.getView().findViewById(R.id.row_b), "考研");
            ((View) tag.getParent()).performClick();
            Intent next = shadowOf(tabs.get()).getNextStartedActivity();
            assertEquals(BBSTagActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("考研", ((BBSTag) next.getSerializableExtra("BBS_TAG")).getTagName());
            // each recommended row opens the tag it is labelled with
            for (int label : new int[]{R.id.text_a, R.id.text_b, R.id.text_c, R.id.text_d, R.id.text_e}) {
                TextView row = tags.getView().findViewById(label);
                ((View) row.getParent()).performClick();
                next = shadowOf(tabs.get()).getNextStartedActivity();
                assertNotNull(row.getText().toString(), next);
                assertEquals(row.getText().toString(), ((BBSTag) next.getSerializableExtra("BBS_TAG")).getTagName());
            }
        }
    }


    @Test
    public void tagPageListsItsOwnPostsAndOpensTheEditor() {
        String author = TestApp.login("13900000103", "楼主丙");
        addPost(author, "英语帖", "每天背五十个单词", 5);
        addPost(author, "日常帖", "今天下雨", 6);
        try (ActivityController<MainActivity> main = startMainAtForum()) {
            View english = row(feedList(main), 2);
            assertTrue(text(english).contains("英语帖"));
            english.findViewById(R.id.bbs_post_tag).performClick();
            try (ActivityController<BBSTagActivity> tag = open(BBSTagActivity.class, main.get())) {
                assertEquals("英语", ((TextView) tag.get().findViewById(R.id.bbs_tag_title)).getText().toString());
                for (Fragment list : new Fragment[]{fragment(tag.get(), HomePostFragment.class), fragment(tag.get(), PostListFragment.class)}) {
                    String shown = listText(list.getView().findViewById(R.id.recycler_view_empty));
                    assertTrue(shown.contains("英语帖"));
                    assertFalse(shown.contains("日常帖"));
                }
                tag.get().findViewById(R.id.image_title_bar_right).performClick();
                Intent editor = shadowOf(tag.get()).getNextStartedActivity();
                assertEquals(PostEditAct.class.getName(), editor.getComponent().getClassName());
                assertEquals("英语", ((BBSTag) editor.getSerializableExtra("BBS_TAG")).getTagName());

                SharedPrefs.putValue("USER_ID", "");
                tag.get().findViewById(R.id.image_title_bar_right).performClick();
                assertEquals(LoginActivity.class.getName(), shadowOf(tag.get()).getNextStartedActivity().getComponent().getClassName());
                tag.get().findViewById(R.id.icon_first).performClick();
                assertTrue(tag.get().isFinishing());
            }
        }
    }

    // ---- B2 tag directory, tag search, post search

    @Test
    public void tagSearchAndPostSearch() {
        String author = TestApp.login("13900000104", "楼主丁");
        addPost(author, "找得到的帖子", "关键词青柠檬", 0);
        try (ActivityController<BBSTabActivity> tabs = Robolectric.buildActivity(BBSTabActivity.class).setup()) {
            ViewPager pager = tabs.get().findViewById(R.id.view_pager);
            pager.setCurrentItem(3);
            TestApp.settle();
            fragment(tabs.get(), TagFragment.class).getView().findViewById(R.id.subtitle_text).performClick();
            try (ActivityController<SearchTagActivity> search = open(SearchTagActivity.class, tabs.get())) {
                search.get().binding.searchInput.setText("考");
                TestApp.settle();
                View found = viewWithText(search.get().binding.toolbarRow, "考研");
                assertNull(viewWithText(search.get().binding.toolbarRow, "英语"));
                ((View) found.getParent()).performClick();
                Intent tag = shadowOf(search.get()).getNextStartedActivity();
                assertEquals("考研", ((BBSTag) tag.getSerializableExtra("BBS_TAG")).getTagName());
            }

            pager.setCurrentItem(2);
            TestApp.settle();
            fragment(tabs.get(), CalendarModeFragment.class).getView().findViewById(R.id.search).performClick();
            try (ActivityController<SearchActivity> search = open(SearchActivity.class, tabs.get())) {
                EditText input = bound(search.get(), "searchInput");
                input.setText("青柠檬");
                search.get().findViewById(R.id.submit_button).performClick();
                TestApp.settle();
                RecyclerView results = fragment(search.get(), PostSearchFragment.class).binding.recyclerView;
                assertTrue(text(row(results, 0)).contains("找得到的帖子"));
                input.setText("没有这个词");
                search.get().findViewById(R.id.submit_button).performClick();
                TestApp.settle();
                assertEquals("搜索结果为空", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    // ---- B3 reading a post

    @Test
    public void postDetailPagesJumpsAndTheReplySheet() {
        String author = TestApp.login("13900000105", "楼主戊");
        String postID = id(addPost(author, "detail-post", "详情正文", 0));
        for (int i = 1; i <= 45; i++) addReply(postID, author, "回复-" + i);
        SharedPrefs.putValue("USER_ID", "");
        try (ActivityController<MainActivity> main = startMainAtForum()) {
            View feedRow = row(feedList(main), 1);
            feedRow.findViewById(R.id.bbs_comment_reply_layout).performClick();
            TestApp.settle();
            PostDetailDialog sheet = fragment(main.get(), PostDetailDialog.class);
            assertEquals("45", ((TextView) sheet.getView().findViewById(R.id.summary_name_text)).getText().toString());
            assertTrue(text(row(sheet.getView().findViewById(R.id.recycler_view_list), 2)).contains("回复-1"));
            sheet.dismiss();

            feedRow.findViewById(R.id.bbs_post_layout).performClick();
            try (ActivityController<BBSPostDetailActivity> detail = open(BBSPostDetailActivity.class, main.get())) {
                RecyclerView list = detail.get().findViewById(R.id.recycler_view_list);
                assertTrue(text(row(list, 0)).contains("详情正文"));
                assertTrue(text(row(list, 2)).contains("回复-1"));
                assertEquals("3", ((TextView) detail.get().findViewById(R.id.value_text)).getText().toString());
                scrollToEnd(list);
                assertEquals(43, list.getAdapter().getItemCount());
                assertTrue(text(row(list, 41)).contains("回复-40"));

                detail.get().findViewById(R.id.list_empty_container).performClick();
                pickPage(3);
                assertEquals(28, list.getAdapter().getItemCount());
                for (int floor = 21; floor <= 45; floor++) {
                    assertTrue("floor " + floor, text(row(list, floor - 19)).contains("回复-" + floor + "\n"));
                }
            }
        }
    }

    // ---- B4 likes and collections (behind the login screen)

    @Test
    public void likeAndCollectAPostAndLikeAReplyAfterLoggingIn() {
        String author = TestApp.login("13900000106", "楼主己");
        String postID = id(addPost(author, "like-post", "给我点赞", 0));
        addReply(postID, author, "也给回复点赞");
        SharedPrefs.putValue("USER_ID", "");
        try (ActivityController<MainActivity> main = startMainAtForum()) {
            row(feedList(main), 1).findViewById(R.id.bbs_post_layout).performClick();
            try (ActivityController<BBSPostDetailActivity> detail = open(BBSPostDetailActivity.class, main.get())) {
                detail.get().findViewById(R.id.top_image).performClick();
                assertEquals("请先登录账号", ShadowToast.getTextOfLatestToast());
                loginOnScreen(detail.get(), "13900000306");

                detail.get().findViewById(R.id.top_image).performClick();
                detail.get().findViewById(R.id.front_image).performClick();
                TestApp.settle();
                assertEquals("1", ((TextView) detail.get().findViewById(R.id.subtitle_date_text)).getText().toString());
                assertEquals("1", ((TextView) detail.get().findViewById(R.id.modify_text)).getText().toString());
                assertEquals(1, serverPost(postID).get("likeNum").getAsInt());
                assertEquals(1, serverPost(postID).get("collectNum").getAsInt());
                detail.get().findViewById(R.id.top_image).performClick();
                TestApp.settle();
                assertEquals("0", ((TextView) detail.get().findViewById(R.id.subtitle_date_text)).getText().toString());
                assertEquals(0, serverPost(postID).get("likeNum").getAsInt());

                RecyclerView list = detail.get().findViewById(R.id.recycler_view_list);
                row(list, 2).findViewById(R.id.ll_reply).performClick();
                TestApp.settle();
                assertEquals("1", ((TextView) row(list, 2).findViewById(R.id.tv_like_num)).getText().toString());
                assertEquals(1, serverReplies(postID).get(0).getAsJsonObject().getAsJsonObject("reply").get("likeNum").getAsInt());
            }
        }
    }

    // ---- B5 replies with emoji and images; second-level replies

    @Test
    public void replyWithEmojiAndAnImageThenASecondLevelReply() throws Exception {
        String author = TestApp.login("13900000107", "楼主庚");
        String postID = id(addPost(author, "reply-post", "来回复我", 0));
        String firstID = addReply(postID, author, "楼层一").get("replyID").getAsString();
        TestApp.login("13900000307", "回复者");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        try (ActivityController<MainActivity> main = startMainAtForum()) {
            row(feedList(main), 1).findViewById(R.id.bbs_post_layout).performClick();
            try (ActivityController<BBSPostDetailActivity> detail = open(BBSPostDetailActivity.class, main.get())) {
                detail.get().findViewById(R.id.top_layout).performClick();
                TestApp.settle();
                CommentDialogFragment sheet = fragment(detail.get(), CommentDialogFragment.class);
                View panel = sheet.getView();
                panel.findViewById(R.id.section_two).performClick();
                RecyclerView emojis = panel.findViewById(R.id.layoutRecyclerViewCategories);
                EditText input = panel.findViewById(R.id.etTitle);
                input.requestFocus();
                row(emojis, 0).findViewById(R.id.icon).performClick();
                input.append("加油");
                assertEquals("[微笑]加油", input.getText().toString());

                RecyclerView grid = panel.findViewById(R.id.locationLayout);
                pickImage(detail.get(), grid, "reply.png", "two.png", "three.png");
                TestApp.settle();
                row(grid, 1).findViewById(R.id.picker_delete).performClick();
                TestApp.settle();
                assertEquals(3, grid.getChildCount());
                assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.picker_delete).getVisibility());
                panel.findViewById(R.id.confirm).performClick();
                settleUntilToast("回复成功~");

                JsonObject reply = serverReplies(postID).get(1).getAsJsonObject().getAsJsonObject("reply");
                assertEquals("[微笑]加油", reply.get("content").getAsString());
                String key = JsonParser.parseString(reply.get("imgList").getAsString()).getAsJsonArray().get(0).getAsString();
                assertEquals(200, httpStatus(TestApp.server().baseUrl().replace("/app/", "/files/") + key));
                RecyclerView list = detail.get().findViewById(R.id.recycler_view_list);
                assertTrue(text(row(list, 3)).contains("回复者"));
                assertEquals("2", ((TextView) detail.get().findViewById(R.id.summary_name_text)).getText().toString());

                row(list, 2).findViewById(R.id.ll_like).performClick();
                TestApp.settle();
                ReplyDialogFragment thread = fragment(detail.get(), ReplyDialogFragment.class);
                TextView count = thread.getView().findViewById(R.id.summary_name_text);
                assertEquals("0", count.getText().toString());
                thread.getView().findViewById(R.id.body_layout).performClick();
                TestApp.settle();
                View panel2 = fragment(detail.get(), CommentDialogFragment.class).getView();
                ((EditText) panel2.findViewById(R.id.etTitle)).setText("楼中楼");
                panel2.findViewById(R.id.confirm).performClick();
                TestApp.settle();
                assertEquals("1", count.getText().toString());
                assertTrue(text(row(thread.getView().findViewById(R.id.recycler_view_list), 0)).contains("楼中楼"));
                JsonArray seconds = TestApp.server().call("bbs/reply/getSecondPageFirst", obj("postID", postID, "firstReplyID", firstID))
                        .getAsJsonObject("data").getAsJsonArray("sruList");
                assertEquals("楼中楼", seconds.get(0).getAsJsonObject().getAsJsonObject("reply").get("content").getAsString());
            }
        }
    }

    // ---- B6 report and delete

    @Test
    public void reportAReplyAndDeleteOwnPost() {
        String other = TestApp.login("13900000108", "别人");
        String me = TestApp.login("13900000308", "我自己");
        String postID = id(addPost(me, "要删的帖", "删掉我", 0));
        addReply(postID, other, "不友善的回复");
        try (ActivityController<MainActivity> main = startMainAtForum()) {
            View mine = row(feedList(main), 1);
            mine.findViewById(R.id.bbs_post_layout).performClick();
            try (ActivityController<BBSPostDetailActivity> detail = open(BBSPostDetailActivity.class, main.get())) {
                row(detail.get().findViewById(R.id.recycler_view_list), 2).findViewById(R.id.iv_more).performClick();
                View popup = latestPopup();
                assertEquals(View.GONE, popup.findViewById(R.id.popup_bbs_more_delete).getVisibility());
                popup.findViewById(R.id.popup_bbs_more_report).performClick();
                TestApp.settle();
                assertEquals(1, serverReplies(postID).get(0).getAsJsonObject().getAsJsonObject("reply").get("reportNum").getAsInt());
            }

            mine.findViewById(R.id.bbs_more_layout).performClick();
            View popup = latestPopup();
            assertEquals(View.VISIBLE, popup.findViewById(R.id.popup_bbs_more_delete).getVisibility());
            popup.findViewById(R.id.popup_bbs_more_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sel).performClick();
            TestApp.settle();
            assertEquals("删帖成功~  请刷新列表", ShadowToast.getTextOfLatestToast());
            assertEquals(1, serverPost(postID).get("isDeleted").getAsInt());
            mine.findViewById(R.id.bbs_post_layout).performClick();
            try (ActivityController<BBSPostDetailActivity> detail = open(BBSPostDetailActivity.class, main.get())) {
                assertEquals("此贴已被楼主删除", ShadowToast.getTextOfLatestToast());
                assertTrue(detail.get().isFinishing());
            }
        }
    }

    // ---- B7 writing a post

    @Test
    public void writeAPostWithAnImageAndATag() throws Exception {
        String me = TestApp.login("13900000109", "发帖人");
        addPost(me, "带标签的帖", "英语打卡", 5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        try (ActivityController<MainActivity> main = startMainAtForum()) {
            row(feedList(main), 1).findViewById(R.id.bbs_post_tag).performClick();
            try (ActivityController<BBSTagActivity> tag = open(BBSTagActivity.class, main.get())) {
                tag.get().findViewById(R.id.image_title_bar_right).performClick();
                try (ActivityController<PostEditAct> edit = open(PostEditAct.class, tag.get())) {
                    PostEditAct screen = edit.get();
                    TextView tagText = screen.findViewById(R.id.footer_text);
                    assertEquals("英语", tagText.getText().toString());
                    screen.findViewById(R.id.row_four).performClick();
                    assertEquals("内容不能为空~", ShadowToast.getTextOfLatestToast());

                    ((EditText) screen.findViewById(R.id.etTitle)).setText("今天背了一百个单词");
                    ((EditText) screen.findViewById(R.id.etContent)).setText("打卡第一天");
                    tagText.performClick();
                    TestApp.settle();
                    TagSearchSheet sheet = fragment(screen, TagSearchSheet.class);
                    sheet.binding.input.setText("考研");
                    TestApp.settle();
                    // the tag is tapped (and the sheet gone) before the answer for "考" comes back
                    sheet.binding.input.setText("考");
                    ((View) viewWithText(sheet.binding.rowEighth, "考研").getParent()).performClick();
                    screen.getSupportFragmentManager().executePendingTransactions();
                    TestApp.settle();
                    assertEquals("考研", tagText.getText().toString());

                    pickImage(screen, screen.findViewById(R.id.locationLayout), "post.png");
                    TestApp.settle();
                    screen.findViewById(R.id.row_four).performClick();
                    settleUntilToast("发帖成功~ 请手动刷新列表显示");
                    assertTrue(screen.isFinishing());
                }
            }
        }
        JsonObject post = TestApp.server().call("bbs/post/getPageLastByUserID", obj("userID", me)).getAsJsonObject("data")
                .getAsJsonArray("puList").get(0).getAsJsonObject().getAsJsonObject("post");
        assertEquals("打卡第一天", post.get("title").getAsString());
        assertEquals("今天背了一百个单词", post.get("content").getAsString());
        assertEquals(4, post.get("tagID1").getAsInt());
        assertEquals(1, JsonParser.parseString(post.get("imgList").getAsString()).getAsJsonArray().size());
    }

    // ---- B8 notifications

    @Test
    public void notificationsShowAndAreMarkedRead() {
        String other = TestApp.login("13900000110", "来访者");
        String me = TestApp.login("13900000310", "被提醒的人");
        String postID = id(addPost(me, "等回复的帖", "有人吗", 0));
        String mine = addReply(postID, me, "我先说").get("replyID").getAsString();
        JsonObject picture = obj("postID", postID, "userID", other, "firstReplyID", mine, "imgList", "[\"seed/lockbg1.png\"]");
        TestApp.server().call("bbs/reply/addReply", obj("reply", picture));
        addReply(postID, other, "有人在");
        TestApp.server().call("bbs/like/updatePostLike", obj("userID", other, "postID", postID, "isAdd", 1));
        MobPushNotifyMessage message = new MobPushNotifyMessage();
        HashMap<String, String> extras = new HashMap<>();
        extras.put("type", "bbs");
        message.setExtrasMap(extras);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("msg", message);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, push).setup()) {
            TestApp.settle();
            try (ActivityController<BBSRemindActivity> remind = open(BBSRemindActivity.class, main.get())) {
                RecyclerView list = remind.get().findViewById(R.id.remind_recycler_view);
                assertTrue(text(row(list, 0)).contains("点赞了你的帖子"));
                assertTrue(text(row(list, 1)).contains("回复你的帖子: 有人在"));
                assertEquals("回复你的评论: 此评论已被隐藏", ((TextView) row(list, 2).findViewById(R.id.textView_bbs_myRemind_actionText)).getText().toString());
                assertEquals(0, TestApp.server().call("bbs/remind/getUnreadByUserID", obj("userID", me))
                        .getAsJsonObject("data").get("unReadCount").getAsInt());
            }
        }
    }

    // ---- B9 images full screen

    @Test
    public void imagesOpenFullScreenAndPage() {
        String author = TestApp.login("13900000111", "晒图的人");
        JsonObject post = obj("userID", author, "title", "晒图", "content", "两张图", "imgList", "[\"seed/lockbg1.png\",\"seed/lockbg2.png\"]");
        TestApp.server().call("bbs/post/addPost", obj("post", post));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        try (ActivityController<MainActivity> main = startMainAtForum()) {
            ViewGroup grid = row(feedList(main), 1).findViewById(R.id.bbs_post_image_grid);
            grid.getChildAt(1).performClick();
            try (ActivityController<PhotoViewActivity> photos = open(PhotoViewActivity.class, main.get())) {
                TextView title = photos.get().findViewById(R.id.title_text);
                ViewPager pager = photos.get().findViewById(R.id.multi_touch_view_pager);
                assertEquals(1, pager.getCurrentItem());
                pager.setCurrentItem(0);
                assertEquals("1/2", title.getText().toString());
                pager.setCurrentItem(1);
                assertEquals("2/2", title.getText().toString());
                photos.get().findViewById(R.id.rightImage).performClick();
                assertEquals("开始下载~", ShadowToast.getTextOfLatestToast());
                settleUntilToast("已保存至[ DCIM(相册)/App高考日历 ]文件夹下");
            }
        }
    }

    // ---- B10 a user's posts, replies, likes and collections

    @Test
    public void myPostsRepliesLikesAndCollectionsFromMine() {
        String other = TestApp.login("13900000112", "被赞的人");
        String otherPost = id(addPost(other, "别人的帖子-被赞", "好帖", 0));
        String otherReply = addReply(otherPost, other, "别人的回复-被赞").get("replyID").getAsString();
        String me = TestApp.login("13900000312", "我");
        addPost(me, "我的帖子-列表", "自己写的", 0);
        addReply(otherPost, me, "我的评论-列表");
        TestApp.server().call("bbs/like/updatePostLike", obj("userID", me, "postID", otherPost, "isAdd", 1));
        TestApp.server().call("bbs/post/collect/updatePostCollect", obj("userID", me, "postID", otherPost, "isAdd", 1));
        TestApp.server().call("bbs/like/updateReplyLike", obj("userID", me, "replyID", otherReply, "isAdd", 1));
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestApp.settle();
            main.get().findViewById(R.id.frame_five).performClick();
            TestApp.settle();
            assertTrue(screenText(main.get(), R.id.column_u, UserPostActivity.class).contains("我的帖子-列表"));
            assertTrue(screenText(main.get(), R.id.row_y, UserReplyActivity.class).contains("我的评论-列表"));
            assertTrue(screenText(main.get(), R.id.row_g, CollectActivity.class).contains("别人的帖子-被赞"));
            main.get().findViewById(R.id.column_t).performClick();
            try (ActivityController<UserLikeActivity> likes = open(UserLikeActivity.class, main.get())) {
                ViewPager pager = likes.get().findViewById(R.id.tab_view_pager);
                assertTrue(listText(fragment(likes.get(), UserPostListFragment.class).binding.recyclerView).contains("别人的帖子-被赞"));
                pager.setCurrentItem(1);
                TestApp.settle();
                assertTrue(listText(fragment(likes.get(), UserReplyListFragment.class).binding.recyclerView).contains("别人的回复-被赞"));
            }
            main.get().findViewById(R.id.frame_two).performClick();
            TestApp.settle();
            row(feedList(main), 2).findViewById(R.id.bbs_post_user_nickname).performClick();
            try (ActivityController<UserFollowActivity> page = open(UserFollowActivity.class, main.get())) {
                String shown = listText(fragment(page.get(), PostListFragment3.class).binding.recyclerView);
                assertTrue(shown.contains("别人的帖子-被赞"));
                assertFalse(shown.contains("我的帖子-列表"));
            }
        }
        Intent collected = new Intent(RuntimeEnvironment.getApplication(), UserCollectActivity.class).putExtra("USER_ID", me);
        try (ActivityController<UserCollectActivity> screen = Robolectric.buildActivity(UserCollectActivity.class, collected).setup()) {
            TestApp.settle();
            assertTrue(listText(fragment(screen.get(), FavoriteListFragment.class).binding.recyclerView).contains("别人的帖子-被赞"));
        }
    }

    // ---- rules and error paths the jobs rest on

    @Test
    public void refreshAfterAJumpStartsTheRecommendedFeedAtPageOne() {
        String author = TestApp.login("13900000113", "凑页数的人");
        for (int i = 1; i <= 60; i++) addPost(author, "page-" + i, "凑够三页", 0);
        try (ActivityController<BBSTabActivity> tabs = Robolectric.buildActivity(BBSTabActivity.class).setup()) {
            TestApp.settle();
            View page = fragment(tabs.get(), HomePostFragment.class).getView();
            RecyclerView list = page.findViewById(R.id.recycler_view_empty);
            page.findViewById(R.id.list_empty_container).performClick();
            pickPage(3);
            assertEquals(41, list.getAdapter().getItemCount());
            pullToRefresh(list);
            assertEquals(21, list.getAdapter().getItemCount());
            list.smoothScrollToPosition(8);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            list.smoothScrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            TestApp.settle();
            assertEquals(21, list.getAdapter().getItemCount());
            assertEquals("1", ((TextView) page.findViewById(R.id.empty_hint_text)).getText().toString());
        }
    }

    @Test
    public void replyRefusesEmptyTextWaitsForNoCompressionAndRecoversFromAFailedUpload() throws Exception {
        String author = TestApp.login("13900000114", "楼主辛");
        String postID = id(addPost(author, "upload-post", "传图回复", 0));
        TestApp.login("13900000314", "传图的人");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        try (ActivityController<MainActivity> main = startMainAtForum()) {
            row(feedList(main), 1).findViewById(R.id.bbs_post_layout).performClick();
            try (ActivityController<BBSPostDetailActivity> detail = open(BBSPostDetailActivity.class, main.get())) {
                detail.get().findViewById(R.id.top_layout).performClick();
                TestApp.settle();
                View panel = fragment(detail.get(), CommentDialogFragment.class).getView();
                panel.findViewById(R.id.confirm).performClick();
                assertEquals("内容不能为空~", ShadowToast.getTextOfLatestToast());
                ((EditText) panel.findViewById(R.id.etTitle)).setText("图还在压缩");
                pickImage(detail.get(), panel.findViewById(R.id.locationLayout), "fresh.png");
                panel.findViewById(R.id.confirm).performClick();
                settleUntilToast("回复成功~");
                assertTrue(serverReplies(postID).get(0).getAsJsonObject().getAsJsonObject("reply").has("imgList"));

                detail.get().findViewById(R.id.top_layout).performClick();
                TestApp.settle();
                panel = fragment(detail.get(), CommentDialogFragment.class).getView();
                ((EditText) panel.findViewById(R.id.etTitle)).setText("图已被删");
                pickImage(detail.get(), panel.findViewById(R.id.locationLayout), (String) null);
                TestApp.settle();
                panel.findViewById(R.id.confirm).performClick();
                settleUntilToast("上传圖片失败");
                assertEquals(View.GONE, panel.findViewById(R.id.progress_bar).getVisibility());
                ShadowToast.reset();
                panel.findViewById(R.id.confirm).performClick();
                settleUntilToast("上传圖片失败");
                assertEquals(1, serverReplies(postID).size());
            }
        }
    }

    // ---- helpers

    private static JsonObject addReply(String postID, String userID, String content) {
        JsonObject reply = obj("postID", postID, "userID", userID, "content", content);
        return TestApp.server().call("bbs/reply/addReply", obj("reply", reply)).getAsJsonObject("data").getAsJsonObject("reply");
    }

    /** The first page of a post's replies as the server holds them. */
    private static JsonArray serverReplies(String postID) {
        return TestApp.server().call("bbs/reply/getPageFirst", obj("postID", postID)).getAsJsonObject("data").getAsJsonArray("ruList");
    }

    private static int httpStatus(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }

    private static RecyclerView feedList(ActivityController<MainActivity> main) {
        return fragment(main.get(), PostListFragment.class).getView().findViewById(R.id.recycler_view_empty);
    }

    /** Starts the activity that the given one asked for, as the system would. */
    private static <T extends Activity> ActivityController<T> open(Class<T> type, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        TestApp.settle();
        return controller;
    }

    /** Taps a row of the mine tab and returns the text of the list screen it opens. */
    private static <T extends FragmentActivity> String screenText(MainActivity main, int rowId, Class<T> type) {
        main.findViewById(rowId).performClick();
        try (ActivityController<T> screen = open(type, main)) {
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.isVisible()) {
                    RecyclerView list = f.getView().findViewById(R.id.recycler_view_empty);
                    if (list != null && list.getAdapter().getItemCount() > 1) return listText(list);
                }
            }
            return "";
        }
    }

    /** The login screen the app opened: the phone gets the code, which is typed in. */
    private static void loginOnScreen(Activity from, String phone) {
        try (ActivityController<LoginActivity> login = open(LoginActivity.class, from)) {
            ((EditText) login.get().findViewById(R.id.phoneEdit)).setText(phone);
            login.get().findViewById(R.id.sendCodeView).performClick();
            TestApp.settle();
            ((EditText) login.get().findViewById(R.id.codeEdit)).setText(SMSSDK.getSentCode("86", phone));
            login.get().findViewById(R.id.loginButton).performClick();
            TestApp.settle();
            assertTrue(login.get().isFinishing());
        }
        assertFalse(SharedPrefs.getString2("USER_ID", "").isEmpty());
    }

    /**
     * Taps the add cell of a picture grid and picks new pictures (named; null: one whose file is
     * gone) in the gallery the app opens.
     */
    private static void pickImage(FragmentActivity activity, RecyclerView grid, String... names) throws IOException {
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        TestApp.settle();
        Intent gallery;
        do {
            gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!gallery.getComponent().getPackageName().equals(activity.getPackageName()) || !gallery.getComponent().getClassName().startsWith("com.luck."));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File file = new File(activity.getCacheDir(), name == null ? "gone.png" : name);
            if (name != null) {
                BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                image.setRGB(10, 10, 0xff0000);
                ImageIO.write(image, "png", file);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setMimeType("image/png");
            picked.add(media);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    private static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The text of a list's rows, scrolled through from the top. */
    private static String listText(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < Math.min(list.getAdapter().getItemCount(), 25); i++) out.append(text(row(list, i)));
        return out.toString();
    }

    /** A field of the screen's view binding. */
    @SuppressWarnings("unchecked")
    private static <T> T bound(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField("binding");
            f.setAccessible(true);
            Object binding = f.get(owner);
            return (T) binding.getClass().getField(name).get(binding);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof JsonObject) o.add((String) kv[i], (JsonObject) v);
            else o.addProperty((String) kv[i], (String) v);
        }
        return o;
    }

    private static JsonObject addPost(String userID, String title, String content, int tagID) {
        JsonObject post = obj("userID", userID, "title", title, "content", content, "tagID1", tagID);
        return TestApp.server().call("bbs/post/addPost", obj("post", post)).getAsJsonObject("data");
    }

    private static String id(JsonObject post) {
        return post.get("postID").getAsString();
    }

    /** The post as the server holds it now. */
    private static JsonObject serverPost(String postID) {
        return TestApp.server().call("bbs/post/getPostDetail", obj("postID", postID)).getAsJsonObject("data").getAsJsonObject("post");
    }

    private static ActivityController<MainActivity> startMainAtForum() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.settle();
        main.get().findViewById(R.id.frame_two).performClick();
        TestApp.settle();
        return main;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lets the server's answers and uploads come back until a toast so beginning shows (a few rounds at most). */
    private static void settleUntilToast(String toast) {
        for (int i = 0; i < 5 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(toast); i++) TestApp.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(toast));
    }

    /** Chooses a page in the jump dialog that is showing. */
    private static void pickPage(int page) {
        PageNumDialog dialog = (PageNumDialog) ShadowDialog.getLatestDialog();
        dialog.pageGrid.performItemClick(null, page - 1, page - 1);
        TestApp.settle();
    }

    /** Lets the screen lay out (a few frames pass). */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The row shown at an adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        frame();
        list.scrollToPosition(position);
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Flings to the last row, as a user does; the list settles there and loads what follows. */
    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestApp.settle();
    }

    /** Drags the list down from its top and lets go, as a user pulls to refresh. */
    private static void pullToRefresh(RecyclerView list) {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
        list.scrollToPosition(0);
        frame();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        // On a device the spinner's animation ends while the page is drawn, and its end starts the
        // refresh; Robolectric steps view animations without that end call, so it is made here.
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).getAnimation() != null) end.invoke(layout.getChildAt(i));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        TestApp.settle();
    }

    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
