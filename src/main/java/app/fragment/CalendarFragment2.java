/*
 * Shows a paged calendar above a sorted list of saved matters, and keeps the list, the date header
 * and the home-screen widget in step through EventBus refresh events. onViewCreated runs
 * initViews, which wires the pager to its adapter and loads every matter from MatterDao into the
 * list. It also links the list and the pager inside the slide layout, and on first run inserts a
 * default matter in the background. The instance is registered with EventBus from onCreate to
 * onDestroy, so refreshMatterRV gets events on the main thread. The static selectedDate feeds the
 * header text.
 */
package app.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.event.RefreshEvent;
import app.ui.MatterAdapter;
import app.util.LogUtils;
import app.util.SharedPrefs;
import widget.WidgetUpdater;
import config.CalendarConfig;
import app.dialog.MatterEditDialog;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.MainActivity;
import com.syvitro.cal.activity.TargetActivity;
import com.syvitro.cal.bean.MatterBean;
import com.syvitro.cal.calendar.CalendarCard;
import com.syvitro.cal.calendar.CalendarViewAdapter;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.calendar.NonSlidableViewPager;
import com.syvitro.cal.calendar.RVLinearLayout;
import com.syvitro.cal.db.MatterDao;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc : 新的日历Fragment
 */
public class CalendarFragment2 extends Fragment implements View.OnClickListener {

    private View rootView;
    private ImageView backTodayButton;
    private TextView dateText;
    private TextView titleText;
    private ImageView addButton;

    private CalendarViewAdapter<CalendarCard> calendarAdapter;      //日历的Adapter
    private NonSlidableViewPager calendarPager;                     // 日历Pager
    private RVLinearLayout slideLayout;                             // 展开后上滑的布局
    private MatterAdapter matterAdapter;
    private RecyclerView matterList;                                // 事务列表

    /**
     * Static, so it is shared by every instance and outlives the fragment; refreshMatterRV reads
     * its year, month and day for the header, and getSelectedCountText measures from it.
     */
    public static CustomDate selectedDate = new CustomDate();       // 用户选中的日期


    /**
     * 返回 距离设置日期天数 的文本
     *
     * @return 今日与设置日期相差天数的描述
     */
    public static String getTodayCountText()//根据设置的日期获取设置日期与当前日期的时间差
    {
        // A negative count takes the 仅有 wording with its absolute value, and zero or above takes
        // the 已过 wording; e.g. -30 yields 距 + title + 仅有30天, and 0 yields 距 + title + 已过0天.
        StringBuilder stringBuilder = new StringBuilder();
        int count = CustomDate.daysBetween(CustomDate.loadSavedDate(), new CustomDate());
        // 高考 is passed as the default for the setDateTitle preference.
        String title = SharedPrefs.getString2("setDateTitle", "高考");
        if (count < 0) {
            stringBuilder.append("距");
            stringBuilder.append(title);
            stringBuilder.append("仅有");
            stringBuilder.append(Math.abs(count));
            stringBuilder.append("天");
        } else {
            stringBuilder.append("距");
            stringBuilder.append(title);
            stringBuilder.append("已过");
            stringBuilder.append(count);
            stringBuilder.append("天");
        }
        return stringBuilder.toString();
    }


    /**
     * 布局完成后将日历定位到中间页
     */
    private void scrollPagerOnLayout() {
        // Positioning waits for a global layout pass, and the listener removes itself after its
        // first run, so later layout passes such as expanding the slide layout don't reset the
        // pager to page 100.
        ViewTreeObserver vto = slideLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {//当日历控件中的viewPage显示出来时调用 内部滑动条移动至最中位置
                // Page 100 is the same page the back-to-today button selects; false skips the
                // scroll animation.
                calendarPager.setCurrentItem(100, false);
                LogUtils.log("globalListener--outter");
                slideLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * 第一次进入，插入一条高考时间
     */
    private void insertFirstRunMatter() {
        // The flag defaults to true and is cleared before the background task starts, so the
        // default matter is inserted at most once even if this runs again before the task
        // finishes.
        boolean value = SharedPrefs.getBoolean2("isFirstInitCalendarTab", true);
        if (value) {
            SharedPrefs.putValue("isFirstInitCalendarTab", false);
            new AsyncTask() {

                @Override
                protected Object doInBackground(Object[] arg0) {
                    MatterBean matter = new MatterBean();
                    matter.setColor(TargetActivity.COLORS[6]);
                    matter.setTitleStr("高考");
                    matter.setContentStr("加油 少年");
                    matter.setDateStr(CustomDate.getGaokaoDate().toString());
                    // The database insert runs off the main thread inside doInBackground.
                    MatterDao.getInstance(getActivity()).insertMatter(matter);
                    return null;
                }

                @Override
                protected void onPostExecute(Object result) {//执行完doInBackground函数后 发送刷新事件
                    super.onPostExecute(result);
                    // This fragment's own refreshMatterRV subscriber receives the event and
                    // reloads the list, the calendar matters and the widget from the database, now
                    // including the new matter.
                    EventBus.getDefault().post(new RefreshEvent(RefreshEvent.RefreshType.refreshMatterRV));//更新点点显示
                }
            }.execute();

        }
    }

    /**
     * Same wording rules as getTodayCountText, but measured against the static selectedDate
     * instead of today, so the header describes the day the user picked.
     */
    private String getSelectedCountText()//计算所选时间与设置时间的差值 并以此获取描述字符串
    {
        StringBuilder sb = new StringBuilder();
        int count = CustomDate.daysBetween(CustomDate.loadSavedDate(), selectedDate);
        String title = SharedPrefs.getString2("setDateTitle", "高考");
        if (count < 0) {
            sb.append("距");
            sb.append(title);
            sb.append("仅有");
            sb.append(Math.abs(count));
            sb.append("天");
        } else {
            sb.append("距");
            sb.append(title);
            sb.append("已过");
            sb.append(count);
            sb.append("天");
        }
        return sb.toString();
    }


    private void initViews() {
        addButton = rootView.findViewById(R.id.MainActivity_Menu_Add);
        addButton.setOnClickListener(this);

        dateText = rootView.findViewById(R.id.frag_cal_top_tv);
        titleText = rootView.findViewById(R.id.frag_cal_title_tv);

        calendarPager = rootView.findViewById(R.id.frag_cal_viewpager);
        // setupPagerListener attaches calendarAdapter to the pager, so the adapter has to exist
        // before that call.
        calendarAdapter = new CalendarViewAdapter<CalendarCard>(getActivity());
        setupPagerListener();

        backTodayButton = rootView.findViewById(R.id.frag_cal_img_home);
        backTodayButton.setOnClickListener(this);
        calendarPager.setSlidable(true);//设置是否可以滑动
        calendarPager.setParentViewpager(MainActivity.viewPager);//设置父级的viewPage

        matterList = rootView.findViewById(R.id.frag_cal_rv_matter);
        // This local list shadows the matterList field, which holds the RecyclerView; that is why
        // the field is reached through this. on the following lines.
        ArrayList<MatterBean> matterList = MatterDao.getInstance(getActivity()).getAllMatterBean();
        // The order is whatever MatterBean's compareTo defines; refreshMatterRV sorts the same
        // way, so both loads agree.
        Collections.sort(matterList);//按照事先定义的规则进行排序
        matterAdapter = new MatterAdapter(getActivity(), matterList);
        this.matterList.setAdapter(matterAdapter);
        this.matterList.setLayoutManager(new LinearLayoutManager(getActivity()));
        slideLayout = rootView.findViewById(R.id.frag_cal_activity_main);
        slideLayout.setRecyclerView(this.matterList);//设置下层的 事件列表 使两个布局联动
        slideLayout.setViewPager(calendarPager);//设置上层的滑动块 使两个布局联动

        // 布局完成后定位到中间页
        scrollPagerOnLayout();

        // Runs last because its refresh event makes refreshMatterRV call matterAdapter and
        // calendarAdapter, which must already be set up.
        insertFirstRunMatter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_cal_img_home://点击返回今日的时候
                // In the expanded month view the jump is refused with a toast; only the collapsed
                // week view pages back to item 100, this time animated.
                if (slideLayout.isExpanded()) {//如果现在是月视图
                    Toast.makeText(getActivity(), "月视图下，点击返回今日~", Toast.LENGTH_SHORT).show();
                } else {//如果是周视图
                    calendarPager.setCurrentItem(100);//那就设置当前的item 为 100
                }
                break;
            case R.id.MainActivity_Menu_Add://点击添加按钮
                MatterEditDialog addMatterDialog = new MatterEditDialog(getActivity(), null, true);
                addMatterDialog.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events are delivered for the whole fragment
        // lifetime, not only while the view exists.
        EventBus.getDefault().register(this);//添加所属对象
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflation happens here; widget lookup runs in onViewCreated through initViews,
        // which needs rootView already set.
        rootView = inflater.inflate(R.layout.frag_calendar, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//移除所属对象
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);//初始化各个控件
        initViews();
    }


    private void setupPagerListener() {
        calendarPager.setAdapter(calendarAdapter);
        calendarPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//给日历控件中的viewPage添加事件
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Each time a page is selected, the adapter picks that page's default day, keyed
                // by the page position.
                calendarAdapter.selectDefaultDay(arg0);
            }
        });
    }

    // 更新Matter列表及选中日期信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMatterRV(RefreshEvent m) {
        // The two branches test different types, so a single event runs at most one of them.
        if (m.getType() == RefreshEvent.RefreshType.refreshMatterRV) {
            // The list is reloaded from the database and sorted as in initViews, then pushed into
            // the existing adapter instead of a new one.
            ArrayList<MatterBean> matterList = MatterDao.getInstance(getActivity()).getAllMatterBean();
            Collections.sort(matterList);
            matterAdapter.updateData(matterList);
            // Only the calendar page currently shown is asked to reload its matters.
            calendarAdapter.reloadMatters(calendarPager.getCurrentItem());//重新加载数据
            WidgetUpdater.update(getActivity());//更新小部件的数据
        }
        if (m.getType() == RefreshEvent.RefreshType.refreshSelectedDateInfoTV
                || m.getType() == RefreshEvent.RefreshType.refreshSetDateTV) {
            StringBuilder sb = new StringBuilder();
            // The year is printed only outside the base year; e.g. month 3, day 7 of another year
            // Y shows Y年3月7号, while the same day in the base year shows 3月7号.
            if (selectedDate.year != CalendarConfig.getBaseYear()) {
                sb.append(selectedDate.year + "年");
            }
            sb.append(selectedDate.month + "月" + selectedDate.day + "号");
            dateText.setText(sb);
            titleText.setText(getSelectedCountText());
            WidgetUpdater.update(getActivity());//更新小部件上的数据
        }
    }
}
