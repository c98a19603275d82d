/*
 * Shows one user's lock records on a calendar page: one request fills the list and a time total
 * for the selected day, and another fills the month counters and marks each recorded day on the
 * calendar with a percentage. The user comes from the "USER" argument read in onCreate, and
 * without it neither request is sent. onCreateView builds the binding and wires the listeners, and
 * onViewCreated creates the adapter before starting both requests. Later calls to b and d and
 * UpdateLockRecordEvent posts reload the data, and responses that arrive after the fragment is no
 * longer added are dropped.
 */
package app.fragment;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvitro.cal.base.BaseFragment;
import app.binding.CalendarPageBinding2;
import calendar.CalendarDate;
import app.compat.ColorUtils;
import app.event.UpdateLockRecordEvent;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.TimeUtil;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.ShareLockRecordsAct;
import com.syvitro.cal.adapter.LockRecordAdapter;
import com.syvitro.cal.bean.LockRecord;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.api.RequGetLockRecordByDate;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespLockRecordPage;
import com.syvitro.cal.calendar.CustomDate;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LockRecordFragment extends BaseFragment implements CalendarView.j_2,
        CalendarView.g_2, CalendarView.m_2, CalendarView.p_2, View.OnClickListener {

    public CalendarPageBinding2 binding;

    public User user;

    public LockRecordAdapter adapter;
    /**
     * Backing list shared with the adapter; a successful day response can replace this reference,
     * so the adapter is handed the list again afterwards.
     */
    public ArrayList<LockRecord> records = new ArrayList<>();

    @Override
    public void a(CalendarDate calendar) {

    }

    /**
     * Ignores a null date. Otherwise it updates the year, month and day labels and reloads the day
     * list and its total for that date, but not the month counters.
     */
    @Override
    public void b(CalendarDate calendar, boolean isClick) {
        if (calendar == null) return;
        if (binding.textEleven != null)
            binding.textEleven.setText(String.valueOf(calendar.getYear()));
        if (binding.textSeven != null)
            binding.textSeven.setText(calendar.getMonth() + "月");

        loadRecordsByMonth(calendar);
        binding.textOne.setText(calendar.getMonth() + "月" + calendar.getDay() + "号");
    }

    @Override
    public void c(CalendarDate calendar) {

    }

    /**
     * The month counters are zeroed first, so a failed or slow request never leaves the previous
     * month's figures on screen.
     */
    @Override
    public void d(int year, int month) {
        binding.textNine.setText(month + "月自习");
        binding.textEight.setText(month + "月打卡");

        binding.textFour.setText("0");
        binding.textFive.setText("0");
        binding.textSix.setText("0");

        // The month request takes a full date, so day 1 stands in for the whole month.
        CalendarDate date = new CalendarDate();
        date.setYear(year);
        date.setMonth(month);
        date.setDay(1);

        loadRecordsByDate(date);
    }

    @Override
    public void f(int position) {

    }

    @Override
    public void g(CalendarDate calendar) {

    }

    public final void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public final void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Only views registered with this fragment as their listener reach this method, and ids that
     * are not listed fall through with no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageSecond:
                binding.calendarView.r(true);
                break;
            case R.id.imageThird:
                binding.calendarView.q(true);
                break;
            case R.id.textTen:
                binding.calendarView.o();
                ToastUtil.showShortToast(getContext(), "跳转到今天");
                break;
            case R.id.first_tips_close_tips:
                // Hiding the row and saving the flag together keeps checkEditTips from showing the
                // tip again on later loads.
                binding.weekRow.setVisibility(View.GONE);
                // 已读
                SharedPrefs.putValue("LOCK_RECORD_EDIT_TIPS_HAS_SHOW", true);
                break;
            case R.id.share:
                // The share screen receives the same user and the currently selected calendar day,
                // both passed as Serializable extras.
                Bundle bundle = new Bundle();
                bundle.putSerializable("USER", user);
                bundle.putSerializable("CAL", binding.calendarView.getSelectedCalendar());
                ActivityNavigator.startActivity(getContext(), ShareLockRecordsAct.class, bundle);
                break;
        }
    }

    /**
     * Arguments are read before any view exists, so user is already set by the time onViewCreated
     * starts the requests.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CalendarPageBinding2.inflate(getLayoutInflater());
        setupCalendar();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loading waits until the view exists because both requests and their callbacks write to
     * binding views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    public final void loadData() {
        // The adapter must exist before the day request is sent, since its callback calls
        // adapter.setRecords.
        initRecyclerView();
        loadRecordsByDate(binding.calendarView.getSelectedCalendar());
        loadRecordsByMonth(binding.calendarView.getSelectedCalendar());
    }

    public final void readArguments() {
        if (getArguments() != null) {
            user = (User) getArguments().getSerializable("USER");
        }
    }

    /**
     * Sends the selected day as a dash-formatted string to getRecordsSomeDay and shows that day's
     * records. The lock only covers building and enqueuing the request; the response arrives later
     * in Retrofit's callback, outside it.
     */
    public final synchronized void loadRecordsByMonth(CalendarDate calendar) {
        if (user == null) return;

        showProgress();

        ApiClient.LockApi lockApi = ApiClient.getInstance().getRetrofit().create(ApiClient.LockApi.class);
        RequGetLockRecordByDate payload = new RequGetLockRecordByDate();
        payload.setUserID(user.getUserID());
        payload.setDay(CustomDate.formatDashDate(calendar));

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(payload);
        lockApi.getRecordsSomeDay(RequestSigner.sign(payload), requestMsg).enqueue(new Callback<RespLockRecordPage>() {
            @Override
            public void onResponse(Call<RespLockRecordPage> call, Response<RespLockRecordPage> response) {
                // Once the fragment is detached, the response is dropped before any binding view
                // is touched.
                if (getActivity() == null || !isAdded()) return;
                hideProgress();

                if (response.body() != null && response.body().isSuccess()) {
                    RespLockRecordPage.Data data = response.body().getData();
                    // Clearing first means an empty or missing record list leaves the adapter with
                    // an empty list instead of the previous day's entries.
                    records.clear();
                    if (data.getRecordList() != null && data.getRecordList().size() > 0) {
                        records = data.getRecordList();
                    }
                    adapter.setRecords(records);

                    // Adds up the minutes of every record of the day; for example, 50 and 40 give
                    // 90, which TimeUtil then splits into the hour and minute labels.
                    int minutes = 0;
                    for (LockRecord lockRecord : data.getRecordList()) {
                        minutes += lockRecord.getLockMinute();
                    }

                    TimeUtil.HourMinute minute = TimeUtil.minutesToHourMinute(minutes);
                    binding.tvOneWeek.setText(minute.getHour() + "");
                    binding.tvSixWeek.setText(minute.getMinute() + "");

                    // The edit tip is only considered when the day actually has records to edit.
                    if (records.size() > 0) {
                        checkEditTips();
                    }
                }
            }

            @Override
            public void onFailure(Call<RespLockRecordPage> call, Throwable t) {
                LogUtils.log("getRecordsByMonth--failure");
                hideProgress();
            }
        });
    }

    /**
     * Shows the one-time edit tip row only to a logged-in user who is viewing their own records.
     */
    public final void checkEditTips() {
        if (!UserSession.isLoggedIn()) {
            return;
        }

        if (!user.getUserID().equals(UserSession.getUserID())) {
            return;
        }

        // The flag defaults to false, so the tip appears until the close action saves true.
        Boolean showed = SharedPrefs.getBoolean2("LOCK_RECORD_EDIT_TIPS_HAS_SHOW",
                false);

        if (!showed) {
            binding.weekRow.setVisibility(View.VISIBLE);
            binding.imageDateOff.setOnClickListener(this);
        }
    }

    /**
     * Sends the date to getRecordsByMonth and fills the month counters: record count, total time,
     * and a per-day scheme on the calendar. Any date within the month can be passed, as d does
     * with day 1.
     */
    public final synchronized void loadRecordsByDate(CalendarDate date) {
        if (user == null) return;

        showProgress();

        ApiClient.LockApi lockApi = ApiClient.getInstance().getRetrofit().create(ApiClient.LockApi.class);
        RequGetLockRecordByDate payload = new RequGetLockRecordByDate();
        payload.setUserID(user.getUserID());
        payload.setDay(CustomDate.formatDashDate(date));

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(payload);
        lockApi.getRecordsByMonth(RequestSigner.sign(payload), requestMsg).enqueue(new Callback<RespLockRecordPage>() {
            @Override
            public void onResponse(Call<RespLockRecordPage> call, Response<RespLockRecordPage> response) {
                if (getActivity() == null || !isAdded()) return;
                hideProgress();

                if (response.body() != null && response.body().isSuccess()) {
                    RespLockRecordPage.Data data = response.body().getData();
                    // The record count is written as text, so an empty month shows "0".
                    binding.textFour.setText(data.getRecordList().size() + "");

                    int minutes = 0;
                    for (LockRecord lockRecord : data.getRecordList()) {
                        minutes += lockRecord.getLockMinute();
                    }

                    TimeUtil.HourMinute minute = TimeUtil.minutesToHourMinute(minutes);
                    binding.textFive.setText(minute.getHour() + "");
                    binding.textSix.setText(minute.getMinute() + "");

                    // Marks every returned record's day on the calendar with its percentage.
                    setSchemeDates(data.getRecordList());
                }
            }

            @Override
            public void onFailure(Call<RespLockRecordPage> call, Throwable t) {
                LogUtils.log("getRecordsByMonth--failure");
                hideProgress();
            }
        });
    }

    /**
     * Called once from loadData; the adapter starts with the records list as it stands at that
     * moment.
     */
    public final void initRecyclerView() {
        adapter = new LockRecordAdapter(getActivity(), records);
        binding.listView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.listView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Runs on the main thread because it touches views. It reloads only the selected day's list
     * and total, not the month counters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLockRecordEvent(UpdateLockRecordEvent event) {
        if (getActivity() == null || !isAdded()) return;

        loadRecordsByMonth(binding.calendarView.getSelectedCalendar());
    }

    /**
     * Wires click and calendar listeners and fills the labels from the calendar's current year,
     * month and day before any request returns.
     */
    public final void setupCalendar() {
        binding.imageOnCalendar.setOnClickListener(this);
        binding.imgToday.setOnClickListener(this);

        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnYearChangeListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
        binding.calendarView.setOnCalendarLongClickListener(this, false);

        binding.textSeven.setText(binding.calendarView.getCurMonth() + "月");
        binding.textEleven.setText(String.valueOf(binding.calendarView.getCurYear()));

        binding.textNine.setText(binding.calendarView.getCurMonth() + "月自习");
        binding.textEight.setText(binding.calendarView.getCurMonth() + "月打卡");
        binding.textOne.setText(binding.calendarView.getCurMonth() + "月" +
                binding.calendarView.getCurDay() + "号");

        // Tints the progress spinner's drawable with the indicator color by multiplying it.
        Drawable drawable = binding.progressBar.getIndeterminateDrawable();
        int color = ColorUtils.getColor(getActivity(), R.color.indicatorProgressColor);
        drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        binding.tvWeekHeader9.setOnClickListener(this);
    }

    // 120 minutes or more counts as a full day (100)
    public final String toPercent(int minute) {
        if (minute == 0) return "0";
        if (minute >= 120) return "100";
        // Between the two bounds the value scales linearly; for example, 45 minutes gives 45 / 120
        // * 100 = 37.5, which Math.round turns into 38.
        float percent = (float) minute / (float) 120 * (float) 100;
        int intPercent = Math.round(percent);
        return intPercent + "";
    }

    /**
     * Splits the record's start date on "-" and reads the first three parts as year, month and
     * day. It then stores the minute percentage as the date's scheme text.
     */
    public final CalendarDate parseRecordDate(String startDate, int minute) {
        CalendarDate calendarDate = new CalendarDate();

        // A missing part or non-numeric part is caught here, and the date is still returned with
        // whatever fields were set before the failure and no scheme.
        try {
            String[] split = startDate.split("-");
            calendarDate.setYear(Integer.parseInt(split[0]));
            calendarDate.setMonth(Integer.parseInt(split[1]));
            calendarDate.setDay(Integer.parseInt(split[2]));
            String percent = toPercent(minute);
            calendarDate.setScheme(percent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return calendarDate;
    }

    /**
     * Rebuilds the full scheme map on each call, so days from earlier months stop being marked.
     */
    public final void setSchemeDates(ArrayList<LockRecord> list) {
        Map<String, CalendarDate> schemeDate = new HashMap<>();

        for (LockRecord lockRecord : list) {
            CalendarDate calendarDate = parseRecordDate(lockRecord.getStartDate(), lockRecord.getLockMinute());
            // Keys come from the parsed date's toString, so two records that produce the same key
            // leave only the later record's percentage.
            schemeDate.put(calendarDate.toString(), calendarDate);
        }

        binding.calendarView.setSchemeDate(schemeDate);
    }

}
