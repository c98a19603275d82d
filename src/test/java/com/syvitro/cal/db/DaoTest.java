package com.syvitro.cal.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.syvitro.cal.bean.InfoBean;
import com.syvitro.cal.bean.MatterBean;
import com.syvitro.cal.bean.TargetBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The app's SQLite tables (targetTB, matterTB, infoTB_v2) through their DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // each test gets a new application and database: drop the singletons of the last one
        for (Class<?> c : new Class<?>[]{DBHelper.class, InfoDao.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        context = RuntimeEnvironment.getApplication();
    }

    private static TargetBean target(String title, int position) {
        TargetBean t = new TargetBean();
        t.setTitleStr(title);
        t.setContentStr(title + "的内容");
        t.setTitleColor("#ff0000");
        t.setContentColor("#00ff00");
        t.setPosition(position);
        return t;
    }

    @Test
    public void targetsAreAddedEditedReorderedAndDeleted() {
        TargetDao dao = TargetDao.getInstance(context);
        long first = dao.insertTarget(target("考上大学", 0));
        long second = dao.insertTarget(target("每天背单词", 1));
        assertEquals(2, dao.getTargetCount());

        TargetBean edited = target("考上好大学", 5);
        edited.setTargetId((int) first);
        assertEquals(1, dao.updateTarget(edited));
        assertEquals(1, dao.updateTargetPosition((int) second, 0));
        assertEquals(1, dao.updateTargetPosition((int) first, 1));

        ArrayList<TargetBean> all = dao.getAllTargetBean();
        TargetBean a = all.get(0).getTargetId() == first ? all.get(0) : all.get(1);
        TargetBean b = a == all.get(0) ? all.get(1) : all.get(0);
        assertEquals("考上好大学", a.getTitleStr());
        assertEquals(1, a.getPosition());   // the edit left the position alone, the reorder set it
        assertEquals(0, b.getPosition());

        dao.deleteTarget(first);
        assertEquals(1, dao.getTargetCount());
        assertEquals("每天背单词", dao.getAllTargetBean().get(0).getTitleStr());
    }

    @Test
    public void countdownEventsAreAddedEditedAndDeleted() {
        MatterDao dao = MatterDao.getInstance(context);
        MatterBean m = new MatterBean();
        m.setTitleStr("期中考试");
        m.setContentStr("数学");
        m.setDateStr("20270110");
        m.setColor("#3366ff");
        m.setPosition(3);
        long id = dao.insertMatter(m);

        m.setMatterId((int) id);
        m.setTitleStr("期末考试");
        m.setPosition(9);
        assertEquals(1, dao.updateMatterBean(m));
        MatterBean stored = dao.getAllMatterBean().get(0);
        assertEquals("期末考试", stored.getTitleStr());
        assertEquals("20270110", stored.getDateStr());
        assertEquals(3, stored.getPosition());

        dao.deleteMatterBean(id);
        assertEquals(0, dao.getAllMatterBean().size());
    }

    @Test
    public void articleCacheIsOverwrittenWithItsCollectFlag() {
        InfoDao dao = InfoDao.getInstance(context);
        InfoBean info = new InfoBean();
        info.setId(42);
        info.setTitle("高考倒计时");
        info.setContent("正文");
        info.setIsCollect(1);
        info.setUpdateTime(1000L);
        assertEquals(42, dao.insertInfo(info));

        info.setContent("新的正文");
        info.setIsCollect(0);
        info.setUpdateTime(2000L);
        assertEquals(42, dao.insertInfo(info));

        InfoBean cached = dao.getInfoBeanById(42);
        assertEquals("新的正文", cached.getContent());
        assertEquals(2000L, (long) cached.getUpdateTime());
        assertEquals(0, (int) cached.getIsCollect());

        dao.deleteInfo(42);
        assertNull(dao.getInfoBeanById(42));
    }
}
