/*
 * Shows a month calendar above the list of plans for the selected day, loading both from the plan
 * API for the logged-in user. Startup loads per-day marks and the day list for the calendar's
 * selected date. The callback b reloads the day list for a new date, and d reloads the marks for a
 * new month. Edit and status events from EventBus are sent to the server; on success they post an
 * EmptyEvent, which this same fragment receives and uses to reload the day list. Status changes
 * also refresh the month marks. Every request shares one progress bar, and the day request
 * replaces the plans list that backs the adapter.
 */
package app.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvitro.cal.base.BaseFragment;
import app.binding.CalendarPageBinding3;
import calendar.CalendarDate;
import app.compat.ColorUtils;
import app.dialog.CalendarDialog;
import app.event.EmptyEvent;
import app.event.UpdatePlanEventForEdit;
import app.event.UpdatePlanEventForStatus;
import app.ui.PlanListAdapter;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.activity.PlanDragSortAct;
import com.syvitro.cal.bean.Plan;
import com.syvitro.cal.bean.PlanMonthStat;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequAddPlan;
import com.syvitro.cal.bean.api.RequGetLockRecordByDate;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespBaseBean;
import com.syvitro.cal.bean.api.RespPlanMonthStat;
import com.syvitro.cal.bean.api.RespPlanPage;
import com.syvitro.cal.calendar.CustomDate;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registered as the listener for four CalendarView interfaces; of their callbacks only b and d do
 * work here, the others are empty.
 */
public class CalendarFragment extends BaseFragment implements CalendarView.j_2, CalendarView.g_2,
        CalendarView.m_2, CalendarView.p_2, View.OnClickListener {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy, so the @Subscribe methods can fire while the object
        // lives even if it is not attached, which is why each of them checks getActivity and
        // isAdded first.
        EventBus.getDefault().register(this);
    }

    public CalendarPageBinding3 binding;
    /**
     * Backing list for the adapter; loadPlansForDay may swap this reference for the server's list
     * and then hands the current one back through setPlans so the field and the adapter stay in
     * step.
     */
    public ArrayList<Plan> plans = new ArrayList<>();
    public PlanListAdapter planAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Listeners are wired straight after inflation because initListeners reads the calendar's
        // current month and year into the header labels.
        binding = CalendarPageBinding3.inflate(getLayoutInflater());


        initListeners();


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


        // Loading waits until the view exists because initData reads the selected date from
        // binding.calendarView and installs the adapter on binding.eventList.
        initData();

    }

    public final void initData() {
        // The adapter must exist before the day request can complete, since its onSuccess calls
        // planAdapter.setPlans.
        initRecyclerView();

        // Both requests run asynchronously and independently, so either response may arrive first.
        loadMonthStats(binding.calendarView.getSelectedCalendar());
        loadPlansForDay(binding.calendarView.getSelectedCalendar());
    }


    public final void initRecyclerView() {

        planAdapter = new PlanListAdapter(getActivity(), plans);

        binding.eventList.setAdapter(planAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.eventList.setLayoutManager(layoutManager);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlanEventForEdit(UpdatePlanEventForEdit event) {
        if (getActivity() == null || !isAdded()) return;
        updatePlan(event.getPlan());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlanEventForStatus(UpdatePlanEventForStatus event) {
        if (getActivity() == null || !isAdded()) return;
        updatePlanStatus(event.getPlan());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlanListEvent(EmptyEvent event) {
        if (getActivity() == null || !isAdded()) return;
        // Reached after updatePlan or updatePlanStatus succeed, so the list re-reads the
        // still-selected day from the server instead of patching the changed plan locally.
        loadPlansForDay(binding.calendarView.getSelectedCalendar());
    }


    public final void initListeners() {


        binding.iconTop.setOnClickListener(this);
        binding.iconBottom.setOnClickListener(this);

        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnYearChangeListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
        binding.calendarView.setOnCalendarLongClickListener(this, false);

        //当前日期
        binding.dayText.setText(binding.calendarView.getCurMonth() + "月");
        // dayText carries the month with a suffix and weekText the year; b overwrites both with
        // the values of each newly selected date.
        binding.weekText.setText(String.valueOf(binding.calendarView.getCurYear()));

        // MULTIPLY tints the spinner's indeterminate drawable with the given color resource while
        // keeping its own shape and alpha.
        binding.progressBar.getIndeterminateDrawable()
                .setColorFilter(ColorUtils.getColor(getActivity(), 2131099907), PorterDuff.Mode.MULTIPLY);


        binding.contentFrame.setOnClickListener(this);
        binding.monthText.setOnClickListener(this);
        binding.iconLeft.setOnClickListener(this);
        binding.iconRight.setOnClickListener(this);
        binding.yearText.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        // Grouped cases share one action: the first group opens login or the date dialog, the
        // second opens the plan sort screen with the selected date.
        switch (v.getId()) {

            case R.id.head_view:
            case R.id.icon_top:
            case R.id.day_text:
                // Without a session the user is sent to LoginActivity instead of getting the
                // dialog for the selected date.
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
                } else {
                    new CalendarDialog(getActivity(), 2131886086,
                            binding.calendarView.getSelectedCalendar()).show();
                }
                break;

            case R.id.add_plan:
            case R.id.icon_bottom:
                Bundle bundle = new Bundle();
                // The selected CalendarDate travels as a Serializable extra under key CAL, which
                // the receiving activity has to read with the same key.
                bundle.putSerializable("CAL", binding.calendarView.getSelectedCalendar());
                ActivityNavigator.startActivityWithBundle(getContext(), PlanDragSortAct.class, bundle);
                break;

            case R.id.icon_left:
                binding.calendarView.r(true);
                break;
            case R.id.icon_right:
                binding.calendarView.q(true);
                break;

            case R.id.icon_go_today:
                binding.calendarView.o();
                ToastUtil.showShortToast(getContext(), "跳转到今天");
                break;

        }
    }


    public final void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void b(CalendarDate calendarDate, boolean isClick) {
        // A null date is ignored, so the labels and the day request never see one.
        if (calendarDate == null) return;
        if (binding.weekText != null)
            binding.weekText.setText(String.valueOf(calendarDate.getYear()));
        if (binding.dayText != null)
            binding.dayText.setText(calendarDate.getMonth() + "月");


        // Each call starts a new day request; quick successive selections can overlap, and
        // whichever response arrives last fills the list.
        loadPlansForDay(calendarDate);
    }

    @Override
    public void a(CalendarDate calendarDate) {

    }

    @Override
    public void c(CalendarDate calendarDate) {

    }

    @Override
    public void d(int year, int month) {
        // Builds day 1 of the reported year and month, a day that exists in every month, so
        // formatDashDate yields a valid date inside that month for the month request.
        final CalendarDate calendarDate = new CalendarDate();
        calendarDate.setYear(year);
        calendarDate.setMonth(month);
        calendarDate.setDay(1);
        loadMonthStats(calendarDate);
    }

    @Override
    public void f(int year) {

    }

    @Override
    public void g(CalendarDate date) {


    }


    /**
     * synchronized covers only building and enqueueing the call; the response is handled later in
     * the callback, so requests are not serialized. Without a session it returns at once and
     * leaves the list as it was.
     */
    public final synchronized void loadPlansForDay(CalendarDate calendarDate) {
        if (!UserSession.isLoggedIn()) return;
        showLoading();


        ApiClient.PlanApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.PlanApi.class);
        RequGetLockRecordByDate request = new RequGetLockRecordByDate();
        request.setUserID(UserSession.getUserId());
        request.setDay(CustomDate.formatDashDate(calendarDate));
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(request);

        // This endpoint is signed over the inner request object, not over the RequestMsg wrapper.
        Call<RespPlanPage> call = api.getPlansSomeDay(RequestSigner.sign(request), requestMsg);
        call.enqueue(new BaseCallback<RespPlanPage>() {
            @Override
            public void onError(String error) {
                // Responses can arrive after the fragment is detached; this guard keeps
                // hideLoading and getContext from running on a fragment with no activity.
                if (getActivity() == null || !isAdded()) return;
                // Because all requests share one progress bar, this also hides it if another
                // request is still running.
                hideLoading();
                ToastUtil.showLongToast(getContext(), error);
            }

            @Override
            public void onSuccess(Response<RespPlanPage> response) {
                if (getActivity() == null || !isAdded()) return;
                hideLoading();
                if (response.body() != null && response.body().isSuccess()) {
                    RespPlanPage.Data data = response.body().getData();
                    // Clearing first and swapping only for a non-empty server list means an empty
                    // or missing list leaves plans empty. For example, a day with 3 items followed
                    // by a day with none shows 0 items, not the previous 3.
                    plans.clear();
                    if (EmptyChecks.isListNotEmpty(data.getPlanList()))
                        plans = data.getPlanList();

                    planAdapter.setPlans(plans);
                } else if (response.body() != null) {
                    ToastUtil.showLongToast(getContext(), response.body().getMsg());
                }
            }
        });


    }

    public final synchronized void loadMonthStats(CalendarDate calendarDate) {
        if (!UserSession.isLoggedIn()) return;
        showLoading();

        ApiClient.PlanApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.PlanApi.class);
        RequGetLockRecordByDate request = new RequGetLockRecordByDate();
        request.setUserID(UserSession.getUserId());
        request.setDay(CustomDate.formatDashDate(calendarDate));

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(request);
        Call<RespPlanMonthStat> call = api.getPlansByMonth(RequestSigner.sign(request), requestMsg);
        call.enqueue(new BaseCallback<RespPlanMonthStat>() {
            @Override
            public void onError(String error) {
                if (getActivity() == null || !isAdded()) return;
                // Month failures are logged only, with no message to the user.
                LogUtils.logError("getPlansSomeDay--failure_" + error);
                hideLoading();
            }

            @Override
            public void onSuccess(Response<RespPlanMonthStat> response) {
                if (getActivity() == null || !isAdded()) return;
                hideLoading();
                // When the body reports failure setSchemeDate is not called, so the marks already
                // set on the calendar are not replaced.
                if (response.body() != null && response.body().isSuccess()) {
                    RespPlanMonthStat.Data data = response.body().getData();

                    showMonthSchemes(data.getPlanMonthStatList());
                }

            }
        });


    }

    /**
     * Returns the done share a/(a+b) as a whole-number percent string rounded by Math.round. For
     * example, a=3, b=1 gives 3/4*100 = 75, so "75", and a=1, b=2 gives 33.33, so "33". The a==0
     * branch also avoids dividing 0 by 0 when both counts are zero.
     */
    public final String calculatePercent(int a, int b) {
        if (a == 0) return "0";
        return "" + Math.round(a / (float) (a + b) * 100);
    }

    /**
     * Turns one day's statistic into a calendar mark: the start date is split on dashes into year,
     * month and day, and the scheme text is the done percentage. A parse or index failure is
     * printed, and the partly filled date is still returned and added to the map.
     */
    public final CalendarDate toCalendarScheme(PlanMonthStat planStat) {
        CalendarDate calendarDate = new CalendarDate();
        try {
            String[] dateStr = planStat.getStartDate().split("-");
            calendarDate.setYear(Integer.parseInt(dateStr[0]));
            calendarDate.setMonth(Integer.parseInt(dateStr[1]));
            calendarDate.setDay(Integer.parseInt(dateStr[2]));
            calendarDate.setScheme(calculatePercent(planStat.getIsDoneNum(), planStat.getUnDoneNum()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return calendarDate;
    }


    /**
     * Sends every editable field of the plan with the current user id, copying each one even when
     * it is null. On success it only posts EmptyEvent, which reloads the day list; the month marks
     * are not refreshed here.
     */
    public final synchronized void updatePlan(Plan plan) {
        if (!UserSession.isLoggedIn()) return;

        showLoading();

        ApiClient.PlanApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.PlanApi.class);

        RequAddPlan request = new RequAddPlan();
        request.setId(plan.getId());
        request.setTitle(plan.getTitle());
        request.setContent(plan.getContent());
        request.setStartDate(plan.getStartDate());
        request.setStartTime(plan.getStartTime());
        request.setEndTime(plan.getEndTime());
        request.setLockMinute(plan.getLockMinute());
        request.setSortInDate(plan.getSortInDate());
        request.setUserID(UserSession.getUserId());

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(request);
        // Unlike the two load requests, this one is signed over the RequestMsg wrapper.
        Call<RespBaseBean> call = api.updateByPublishUser(RequestSigner.sign(requestMsg), requestMsg);
        call.enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onError(String error) {
                if (getActivity() == null || !isAdded()) return;
                hideLoading();
                ToastUtil.showLongToast(getContext(), error);
            }

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                if (getActivity() == null || !isAdded()) return;
                hideLoading();
                if (response.body() != null && response.body().isSuccess()) {
                    EventBus.getDefault().post(new EmptyEvent());
                } else if (response.body() != null) {
                    ToastUtil.showLongToast(getContext(), response.body().getMsg());
                }

            }
        });


    }

    /**
     * Partial update: the id and user id are always sent, while sort order, deleted flag and done
     * flag are copied only when non-null on the plan, so fields the caller left null stay unset in
     * the request.
     */
    public final synchronized void updatePlanStatus(Plan plan) {
        if (!UserSession.isLoggedIn()) return;

        showLoading();

        ApiClient.PlanApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.PlanApi.class);

        RequAddPlan request = new RequAddPlan();
        request.setId(plan.getId());
        if (null != plan.getSortInDate())
            request.setSortInDate(plan.getSortInDate());
        if (null != plan.getIsDeleted())
            request.setIsDeleted(plan.getIsDeleted());
        if (null != plan.getIsDone())
            request.setIsDone(plan.getIsDone());
        request.setUserID(UserSession.getUserId());


        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(request);
        Call<RespBaseBean> call = api.updateStatus(RequestSigner.sign(requestMsg), requestMsg);
        call.enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onError(String error) {
                if (getActivity() == null || !isAdded()) return;
                hideLoading();
                ToastUtil.showLongToast(getContext(), error);
            }

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                if (getActivity() == null || !isAdded()) return;
                hideLoading();
                if (response.body() != null && response.body().isSuccess()) {
                    EventBus.getDefault().post(new EmptyEvent());
                    // A status change can alter the done counts behind the month percentages, so
                    // the marks are reloaded as well as the day list.
                    loadMonthStats(binding.calendarView.getSelectedCalendar());
                } else if (response.body() != null) {
                    ToastUtil.showLongToast(getContext(), response.body().getMsg());
                }

            }
        });

    }

    /**
     * Entries are keyed by CalendarDate.toString(), so two stats for the same day keep only the
     * later one. An empty list still calls setSchemeDate, with an empty map.
     */
    public final void showMonthSchemes(ArrayList<PlanMonthStat> planStats) {
        Map<String, CalendarDate> map = new HashMap<>();

        for (PlanMonthStat planStat : planStats) {
            CalendarDate calendarDate = toCalendarScheme(planStat);
            map.put(calendarDate.toString(), calendarDate);
        }


        binding.calendarView.setSchemeDate(map);

    }

    /**
     * Each request method calls this before enqueueing, and the first of their callbacks to run
     * hides the bar again.
     */
    public final void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }




}
