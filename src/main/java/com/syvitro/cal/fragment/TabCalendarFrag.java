/*
 * Calendar tab, made of a calendar pager, a list of matters from MatterDao, and a header showing
 * the selected date and a countdown. The views are wired in onViewCreated through initViews. The
 * fragment is registered on EventBus from onCreate to onDestroy. refreshMatterRV either reloads
 * and sorts the matters and refreshes the calendar's current page, or rebuilds the header from the
 * static selectedDate. First-run seeding goes through CalendarFirstLoadTask, guarded by a
 * preference flag.
 */
package com.syvitro.cal.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitro.cal.R;
import app.event.RefreshEvent;
import app.event.RefreshEvent.RefreshType;
import com.syvitro.cal.activity.MainActivity;
import app.ui.MatterAdapter;
import com.syvitro.cal.bean.MatterBean;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import com.syvitro.cal.calendar.CalendarCard;
import config.CalendarConfig;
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

public class TabCalendarFrag extends Fragment implements View.OnClickListener {
    private View rootView;
    NonSlidableViewPager calendarPager;
    CalendarViewAdapter<CalendarCard> calendarAdapter;
    /**
     * Public and static, so it is shared by every instance and can be changed from outside this
     * fragment. The header refresh reads it.
     */
    public static CustomDate selectedDate = new CustomDate();
    private ImageView todayButton;
    private RecyclerView matterRecyclerView;
    private MatterAdapter matterAdapter;
    private TextView dateText;
    private TextView dayInfoText;

    RVLinearLayout scrollLayout;

    /**
     * Static, so it can be called without an instance. It counts from the saved date to a new
     * CustomDate, with the title defaulting to the stored default. A negative result uses the
     * "remaining" phrasing with the absolute value, so -5 gives 5 days remaining. Zero or positive
     * uses the "passed" phrasing, so the day itself reads 0 days passed.
     */
    public static String getCountdownTitle() {
        StringBuilder stringBuilder = new StringBuilder();
        int diffDay = CustomDate.daysBetween(CustomDate.loadSavedDate(), new CustomDate());
        String title = SharedPrefs.getString2("setDateTitle", "高考");
        if (diffDay < 0) {
            stringBuilder.append("距").append(title).append("还有").append(Math.abs(diffDay))
                    .append("天");
        } else {
            stringBuilder.append("距").append(title).append("已过去").append(diffDay).append("天");
        }
        return stringBuilder.toString();
    }


    /**
     * The order matters. calendarAdapter must exist before initPager sets it, and scrollLayout
     * needs both the recycler and the pager before its layout listener is added. Seeding starts
     * last.
     */
    private void initViews() {
        dateText = rootView.findViewById(R.id.tab1_selectedDateText);
        dayInfoText = rootView.findViewById(R.id.tab1_dayInfoText);
        calendarPager = rootView.findViewById(R.id.viewPager);

        calendarAdapter = new CalendarViewAdapter<>(getActivity());

        initPager();

        todayButton = rootView.findViewById(R.id.tab1_toTodayButton);
        todayButton.setOnClickListener(this);

        calendarPager.setSlidable(true);
        calendarPager.setParentViewpager(MainActivity.viewPager);

        matterRecyclerView = rootView.findViewById(R.id.tab1_eventRV);
        // The first list is shown in the order the DAO returns it. Later refreshes sort it first.
        ArrayList<MatterBean> matters = MatterDao.getInstance(getActivity()).getAllMatterBean();
        matterAdapter = new MatterAdapter(getActivity(), matters);
        matterRecyclerView.setAdapter(matterAdapter);
        matterRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        scrollLayout = rootView.findViewById(R.id.tab1_scrollLayout);
        scrollLayout.setRecyclerView(matterRecyclerView);
        scrollLayout.setViewPager(calendarPager);
        addLayoutListener();

        loadFirstData();
    }

    private void initPager() {
        calendarPager.setAdapter(calendarAdapter);
        calendarPager.addOnPageChangeListener(new CalendarPageListener(this));
    }

    private void addLayoutListener() {
        scrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CalendarLayoutListener(this));
    }

    /**
     * The flag is written false before the task starts, so the task is launched at most once, even
     * if it does not finish.
     */
    private void loadFirstData() {
        if (SharedPrefs.getBoolean2("isFirstInitCalendarTab", true)) {
            SharedPrefs.putValue("isFirstInitCalendarTab", Boolean.valueOf(false));
            new CalendarFirstLoadTask(this).execute();
        }
    }

    /**
     * Same wording as getCountdownTitle, but measured to selectedDate instead of to the current
     * date.
     */
    private String getCountdownText() {
        StringBuilder stringBuilder = new StringBuilder();
        int diffDay = CustomDate.daysBetween(CustomDate.loadSavedDate(), selectedDate);
        String title = SharedPrefs.getString2("setDateTitle", "高考");
        if (diffDay < 0) {
            stringBuilder.append("距").append(title).append("还有").append(Math.abs(diffDay))
                    .append("天");
        } else {
            stringBuilder.append("距").append(title).append("已过去").append(diffDay).append("天");
        }
        return stringBuilder.toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_calendar_tab, container, false);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab1_toTodayButton:
                // In the expanded layout the jump is refused with a toast. Otherwise the pager is
                // moved to page 100.
                if (scrollLayout.isExpanded()) {
                    ToastUtil.showShortToast(getActivity(), "月视图下，点击返回今日~");
                } else {
                    calendarPager.setCurrentItem(100);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread because it updates views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMatterRV(RefreshEvent event) {
        // Reads all matters again, sorts them by their natural order, and hands them to the list.
        // It then reloads matters only for the calendar page currently shown.
        if (event.getType() == RefreshType.refreshMatterRV) {
            ArrayList<MatterBean> data = MatterDao.getInstance(getActivity()).getAllMatterBean();
            Collections.sort(data);
            matterAdapter.updateData(data);
            //刷新日历
            calendarAdapter.reloadMatters(calendarPager.getCurrentItem());

        }
        // Both event types rebuild the header from selectedDate.
        if (event.getType() == RefreshType.refreshSelectedDateInfoTV || event.getType() == RefreshType.refreshSetDateTV) {
            StringBuilder text = new StringBuilder();

            // The year is shown only when it differs from the current year. A date in the current
            // year shows month and day; one in another year gets a year prefix.
            if (selectedDate.year != CalendarConfig.getCurrentYear()) {
                text.append(selectedDate.year + "年");
            }
            text.append(selectedDate.month + "月" + selectedDate.day + "号");
            dateText.setText(text);
            dayInfoText.setText(getCountdownText());
        }
    }

}
