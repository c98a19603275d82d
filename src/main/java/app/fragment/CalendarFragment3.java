/*
 * Hosts a calendar with header texts for the selected year and month, the day count from today and
 * the count to the stored exam date, plus a list of saved matters split into upcoming and expired
 * groups. onCreate registers with EventBus and captures today. onCreateView wires the click and
 * calendar listeners and builds the list, and onViewCreated inserts a sample matter on first
 * launch and fills the exam-date texts. Dialogs report back through EventBus:
 * GaokaoDateChangeEvent refreshes the exam texts, and RefreshEvent reloads the matter list from
 * MatterDao and updates widgets. The registration in onCreate is paired with the unregister in
 * onDestroy.
 */
package app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvitro.cal.base.BaseFragment;
import ui.tree.ItemBinder;
import app.binding.CalendarPageBinding;
import calendar.CalendarDate;
import app.dialog.MatterEditDialog;
import app.event.GaokaoDateChangeEvent;
import app.event.RefreshEvent;
import app.item.EmptyItem;
import app.item.MatterItemDelegate;
import app.multitype.MultiTypeAdapter;
import app.util.SharedPrefs;
import app.util.TimeUtil;
import app.util.ToastUtil;
import widget.WidgetUpdater;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.TargetActivity;
import com.syvitro.cal.bean.MatterBean;
import com.syvitro.cal.bean.MatterStatusBean;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.db.MatterDao;
import com.syvitro.cal.dialog.CalendarSettingDialog;
import com.syvitro.cal.dialog.SelectGaokaoDateDialog;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarFragment3 extends BaseFragment implements CalendarView.j_2, CalendarView.g_2, CalendarView.p_2, View.OnClickListener {
    CalendarPageBinding binding;

    private MultiTypeAdapter statusAdapter;

    /**
     * After each reload this holds exactly two beans: upcoming matters first, expired second.
     */
    private List<MatterStatusBean> statusList = new ArrayList<>();

    /**
     * Today's date, captured once in onCreate and used as the reference for the "距今天" count.
     */
    private CalendarDate calendarHelper;

    @Override
    public void a(CalendarDate calendar) {
    }

    /**
     * Ignores null; otherwise shows the year and month of the given date, its daysSince value
     * against today, and refreshes the exam countdown for that date.
     */
    @Override
    public void b(CalendarDate calendar, boolean isClick) {
        if (calendar == null)
            return;

        if (binding.todayText != null)
            binding.todayText.setText(String.valueOf(calendar.getYear()));

        if (binding.dayText != null)
            binding.dayText.setText(calendar.getMonth() + "月");

        //计算当前日期距今天有多远
        if (binding.yearText != null) {
            // updateDaysToGaokao negates the same daysSince call, so the two labels count in
            // opposite directions.
            int daysUntilNow = calendar.daysSince(calendarHelper);
            binding.yearText.setText("距今天" + daysUntilNow);
        }

        updateDaysToGaokao(calendar);
    }

    @Override
    public void c(CalendarDate calendar) {

    }

    @Override
    public void g(CalendarDate calendar) {
    }

    @Override
    public void f(int action) {
    }

    private void addSampleMatter() {
        //第一次启动，添加一条示例事件
        boolean isFirstInitTab = SharedPrefs.getBoolean2("isFirstInitCalendarTab", true);
        // The flag is cleared before the insert starts, so the sample matter is added at most once
        // per install even if this tab is recreated.
        if (isFirstInitTab) {
            SharedPrefs.putValue("isFirstInitCalendarTab", false);

            // The database insert runs off the main thread; onPostExecute runs on the main thread
            // and posts refreshMatterRV, which refreshMatterRV below handles by reloading the list
            // expanded.
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    MatterBean bean = new MatterBean();
                    bean.setColor(TargetActivity.COLORS[6]);
                    bean.setTitleStr("高考");
                    bean.setContentStr("加油 少年");
                    bean.setDateStr(CustomDate.getGaokaoDate().toString());
                    MatterDao.getInstance(getActivity()).insertMatter(bean);
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    EventBus.getDefault().post(new RefreshEvent(RefreshEvent.RefreshType.refreshMatterRV));
                }
            }.execute();
        }
    }

    private void initData() {
        addSampleMatter();
        // Needs the views built by onCreateView, which is why this is called from onViewCreated.
        updateDaysToGaokao(binding.calendarView.getSelectedCalendar());
        updateGaokaoDateText();
    }

    private void initRecyclerView() {
        binding.listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The first load shows both groups collapsed.
        reloadMatterList(false);
    }

    private void initViews() {
        binding.header.setOnClickListener(this);
        binding.imageLeft.setOnClickListener(this);
        binding.imageRight.setOnClickListener(this);

        binding.footer.setOnClickListener(this);
        binding.monthRow.setOnClickListener(this);
        binding.weekRow.setOnClickListener(this);
        binding.dayRow.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.yearText.setOnClickListener(this);

        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnYearChangeListener(this);
        binding.calendarView.setOnCalendarLongClickListener(this, false);

        // The tips frame stays visible on the first creation until it is clicked; the flag is
        // stored at once, so every later creation hides it.
        boolean isConfirm = SharedPrefs.getBoolean2("HAS_SHOW_SELECT_DATE_DIALOG_TIPS", false);
        if (isConfirm) {
            binding.frame.setVisibility(View.GONE);
        } else {
            SharedPrefs.putValue("HAS_SHOW_SELECT_DATE_DIALOG_TIPS", true);
            binding.frame.setOnClickListener(this);
        }

        // Seeds the header from the calendar's current month and year before any selection reaches
        // b.
        binding.dayText.setText(binding.calendarView.getCurMonth() + "月");
        binding.todayText.setText(String.valueOf(binding.calendarView.getCurYear()));
        initRecyclerView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
                binding.calendarView.r(true);
                break;
            case R.id.imageRight:
                binding.calendarView.q(true);
                break;
            case R.id.monthRow:
                CalendarDate selectedPrev = binding.calendarView.getSelectedCalendar();
                // Passes the selected date with the year one lower, keeping month and day; weekRow
                // below does the same with the year one higher.
                binding.calendarView.m(selectedPrev.getYear() - 1, selectedPrev.getMonth(), selectedPrev.getDay());
                break;
            case R.id.weekRow:
                CalendarDate selectedNext = binding.calendarView.getSelectedCalendar();
                binding.calendarView.m(selectedNext.getYear() + 1, selectedNext.getMonth(), selectedNext.getDay());
                break;
            case R.id.footerContainer:
                MatterBean bean = new MatterBean();
                // A new matter is prefilled with the selected day before the edit dialog opens.
                String localDate = CustomDate.fromCalendarDay(binding.calendarView.getSelectedCalendar());
                bean.setDateStr(localDate);
                new MatterEditDialog(getActivity(), bean, true).show();
                break;
            case R.id.header:
                Dialog selectGaokaoDateDialog = new SelectGaokaoDateDialog(getActivity());
                // Fires on any dismissal, whether or not a date was changed, and refreshGaokaoDate
                // below picks it up.
                selectGaokaoDateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        EventBus.getDefault().post(new GaokaoDateChangeEvent());
                    }
                });
                selectGaokaoDateDialog.show();
                break;
            case R.id.gaokao_title_text:
                // Falls back to the built-in default string when no exam date was stored.
                CalendarDate gaokaoDate = CustomDate.parseToCalendar(SharedPrefs.getString2("GAOKAO_DATE", "20220607"));
                binding.calendarView.m(gaokaoDate.getYear(), gaokaoDate.getMonth(), gaokaoDate.getDay());
                ToastUtil.showShortToast(getContext(), "跳转到高考日期");
                break;
            case R.id.yearText:
                binding.calendarView.o();
                ToastUtil.showShortToast(getContext(), "跳转到今天");
                break;
            case R.id.topLayout:
                new CalendarSettingDialog(getActivity()).show();
                break;
            case R.id.select_date_tips_frame:
                binding.frame.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void updateDaysToGaokao(CalendarDate calendar) {
        // Both views are null-checked before use; the count is negated so it reads in the opposite
        // direction to the "距今天" count.
        if (binding.titleText != null && binding.calendarView != null) {
            String gaokaoDateStr = SharedPrefs.getString2("GAOKAO_DATE", "20220607");
            CalendarDate gaokaoDate = CustomDate.parseToCalendar(gaokaoDateStr);
            int daysUntilGaokaoDate = -calendar.daysSince(gaokaoDate);
            binding.titleText.setText("距高考" + daysUntilGaokaoDate);
        }
    }


    private void updateGaokaoDateText() {
        String gaokaoDateStr = SharedPrefs.getString2("GAOKAO_DATE", "20220607");
        // Parsed with parseDate rather than parseToCalendar because only the year of a CustomDate
        // is shown here.
        CustomDate gaokaoDate = CustomDate.parseDate(gaokaoDateStr);
        binding.monthText.setText("设置高考年份  " + gaokaoDate.getYear());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        calendarHelper = TimeUtil.todayDate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CalendarPageBinding.inflate(getLayoutInflater());
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * 按是否已过期筛选事件，构建状态Bean
     */
    private MatterStatusBean buildStatusBean(boolean isExpire, boolean expand) {
        MatterDao matterDao = MatterDao.getInstance(getActivity());
        ArrayList<MatterBean> all = matterDao.getAllMatterBean();
        Collections.sort(all);

        MatterStatusBean statusBean = new MatterStatusBean();

        List<MatterBean> matterList = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            MatterBean bean = all.get(i);
            String dateStr = bean.getDateStr();
            CustomDate matterDate = CustomDate.parseDate(dateStr);
            int daysApart = CustomDate.daysBetween(new CustomDate(), matterDate);
            if (isExpire) {
                if (daysApart < 0)
                    matterList.add(bean);
            } else {
                if (daysApart >= 0)
                    matterList.add(bean);
            }
        }

        statusBean.setMatterBeanList(matterList);
        statusBean.mExpanded = expand;
        if (matterList.size() == 0)
            statusBean.mExpanded = false;
        return statusBean;
    }

    /**
     * 重新从数据库中加载Matter列表
     *
     * @param expand 是否展开列表
     */
    private void reloadMatterList(boolean expand) {
        // A fresh adapter is built on every reload instead of notifying the old one, so the list
        // always matches the current database contents.
        statusList.clear();
        statusList.add(buildStatusBean(false, expand));
        statusList.add(buildStatusBean(true, expand));

        statusAdapter = new MultiTypeAdapter(statusList) {
            @Override
            public ItemBinder<Object> createBinder(Object item) {
                // Matches getItemType below: MatterStatusBean rows (type 1) use MatterItemDelegate
                // and every other item (type -1) uses EmptyItem.
                switch ((Integer) item) {
                    case 1:
                        return new MatterItemDelegate();
                    case -1:
                        return new EmptyItem();
                    default:
                        return null;
                }
            }

            @Override
            public Object getItemType(Object item) {
                if (item instanceof MatterStatusBean) {
                    return 1;
                } else {
                    return -1;
                }
            }
        };
        statusAdapter.setItemChangeListener(new MultiTypeAdapter.ItemChangeListener() {
            @Override
            public void onExpand(int index) {

            }

            @Override
            public void onCollapse(int index) {

            }
        });
        binding.listView.setAdapter(statusAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGaokaoDate(GaokaoDateChangeEvent event) {
        updateDaysToGaokao(binding.calendarView.getSelectedCalendar());
        updateGaokaoDateText();
    }

    /**
     * 收到刷新通知，更新RecyclerView列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMatterRV(RefreshEvent event) {
        // Only refreshMatterRV reloads the list, with groups expanded; the other two types do
        // nothing here, and widgets are updated for every RefreshEvent.
        if (event.getType() == RefreshEvent.RefreshType.refreshMatterRV) {
            reloadMatterList(true);
        }
        if (event.getType() == RefreshEvent.RefreshType.refreshSelectedDateInfoTV) {

        }
        if (event.getType() == RefreshEvent.RefreshType.refreshSetDateTV) {
        }
        WidgetUpdater.updateWidgets(getContext());
    }


}
