package app.util;

import com.syvitro.cal.bean.RoomUserRank;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders a room's members by this week's study minutes; "ASC" puts the fewest first, "DESC" the
 * most. A missing count counts as 0.
 */
public class ListSorter {

    public static void sort(List<RoomUserRank> list, final String order) {
        Comparator<RoomUserRank> comparator = new Comparator<RoomUserRank>() {
            @Override
            public int compare(RoomUserRank a, RoomUserRank b) {
                int result = Integer.compare(minutes(a.getWeekLockMinuteSum()), minutes(b.getWeekLockMinuteSum()));
                return "DESC".equals(order) ? -result : result;
            }
        };
        Collections.sort(list, comparator);
    }

    private static int minutes(Integer value) {
        return value == null ? 0 : value;
    }
}
