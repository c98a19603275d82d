package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvitro.cal.TestApp;
import com.syvitro.cal.bean.RoomUserRank;
import com.syvitro.cal.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The rules of the shared helpers that the jobs rest on: the session, the request signatures, the
 * image URLs, the room ranking order, article markers, time labels and the paid check.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Test
    public void aBlankUserIdMeansNobodyIsLoggedIn() {
        assertFalse(UserSession.isLoggedIn());
        SharedPrefs.putValue("USER_ID", "100001");
        assertTrue(UserSession.isLoggedIn());
        assertEquals("100001", UserSession.getUserId());
        SharedPrefs.putValue("USER_ID", "");
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void theSignHeaderIsTheDigestOfTheCodeAndTheKeyFollowsThePayload() {
        HashMap<String, String> headers = RequestSigner.getSignParams();
        assertEquals(RequestSigner.digest(headers.get("CODE")), headers.get("SIGN"));
        assertEquals(64, headers.get("SIGN").length());
        assertNotEquals(RequestSigner.sign(Arrays.asList("a")), RequestSigner.sign(Arrays.asList("b")));
    }

    @Test
    public void uploadKeysBecomeUrlsOfTheServerAndUrlsStayAsTheyAre() {
        TestApp.server();
        String base = ApiClient.getInstance().getRetrofit().baseUrl().toString();   // http://127.0.0.1:PORT/app/
        assertEquals(base.replace("/app/", "/files/") + "avatar/1.png", ImageUrlUtils.getImageUrl("avatar/1.png"));
        assertEquals("https://img.example/a.png", ImageUrlUtils.getImageUrl("https://img.example/a.png"));
        assertEquals("", ImageUrlUtils.getImageUrl(""));
    }

    private static RoomUserRank rank(String id, Integer today, Integer week) {
        RoomUserRank r = new RoomUserRank();
        User user = new User();
        user.setUserID(id);
        r.setUser(user);
        r.setTodayLockMinuteSum(today);
        r.setWeekLockMinuteSum(week);
        return r;
    }

    @Test
    public void membersRankByThisWeek() {
        List<RoomUserRank> list = new ArrayList<>(Arrays.asList(
                rank("a", 30, 100), rank("b", 0, 500), rank("c", 30, null), rank("d", 90, 90)));
        ListSorter.sort(list, "DESC");
        StringBuilder order = new StringBuilder();
        for (RoomUserRank r : list) order.append(r.getUser().getUserID());
        assertEquals("badc", order.toString());
        ListSorter.sort(list, "ASC");
        assertEquals("c", list.get(0).getUser().getUserID());
    }

    @Test
    public void onlyNineCharacterMarkersAreArticleTags() {
        assertEquals("CAL_IMG", TagParser.parseTag("#CAL_IMG&"));
        assertNull(TagParser.parseTag("#CAL_IMG"));
        assertNull(TagParser.parseTag("普通的一段文字"));
    }

    @Test
    public void postTimesAreLabelledByAge() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.formatTime(now - 10_000L));
        assertEquals("5分钟前", DateUtils.formatTime(now - 5 * 60_000L - 1000L));
        assertTrue(DateUtils.formatTime(now - 400L * 24 * 3600_000L).matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void coursesStayUnpaidWithoutAnOrderOfThisUser() {
        assertFalse(AccountManager.getInstance().isUserLogin());
        assertFalse(AccountManager.getInstance().isHasPay());
        SharedPrefs.putValue("USER_ID", "100002");
        SharedPrefs.putValue("HAS_PAY_COURSE_JSON", "");
        assertTrue(AccountManager.getInstance().isUserLogin());
        assertFalse(AccountManager.getInstance().isHasPay());
    }
}
