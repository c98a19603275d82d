/*
 * Shows the signed-in user's locked time for one day as a pie chart with an hour and minute total,
 * and sends taps to the record, share, settings and study-room screens. onCreateView inflates the
 * binding, registers with EventBus and wires listeners. initViews then sets selectedDate to today,
 * loads the color list and a fresh animator, and calls loadRecords. loadRecords sends a signed
 * request for that day; on success showRecords turns each record into one colored, labeled entry,
 * and the labels show the summed minutes. Pull-to-refresh resets the day to today and reloads, and
 * a config event or listener setup re-reads the saved configuration to show or hide the study-room
 * entry.
 */
package app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.LockRecordsAct;
import com.syvitro.cal.activity.LockSettingAct;
import com.syvitro.cal.activity.ShareLockRecordsAct;
import com.syvitro.cal.bean.LockRecord;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequGetLockRecordByDate;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespConfigure;
import com.syvitro.cal.bean.api.RespLockRecordPage;
import com.syvitro.cal.calendar.CustomDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import app.binding.PieStatsBinding;
import app.event.InitConfigEvent;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.DeviceUtils;
import app.util.PackageUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.TimeUtil;
import app.util.ToastUtil;
import app.util.UserSession;

import app.compat.ColorUtils;
import calendar.CalendarDate;
import com.syvitro.cal.base.BaseFragment;

/**
 * 个人饼状统计
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in onCreateView. Every helper below reads views through it, so none of them may run
     * before that.
     */
    public PieStatsBinding binding;

    /**
     * Holds resolved color ints filled by initColors; randomColor draws each entry's color from
     * it.
     */
    public ArrayList<Integer> colorList;

    /**
     * Replaced by initAnimator on each showRecords call, so entries from an earlier load are not
     * carried into the next chart.
     */
    public o6.a_2 animator;

    /**
     * The day whose records are loaded. initToday resets it on creation and on pull-to-refresh,
     * and the bottom panel passes it to the share screen under "CAL".
     */
    public CalendarDate selectedDate;


    // 订阅事件
    // 事件监听处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAD(InitConfigEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so it may change view visibility
        // directly after a config event is posted.
        updateStudyRoomEntry();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView: the pager destroys this view when its page
        // is two tabs away, and a view made again registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PieStatsBinding.inflate(getLayoutInflater());
        // 订阅事件
        EventBus.getDefault().register(this);
        bindListeners();
        // initViews reads color resources through the activity and starts the first load, so the
        // fragment must already be attached here.
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds a fresh animator and adds one entry per record, made from its minutes, a random color
     * and its title followed by the duration, then hands it to pieView. If minutesToHourMinute
     * splits 125 into 2 and 5, a record titled "Read" becomes "Read 2小时5分钟". A zero part is left
     * out, and a zero-minute record keeps only a trailing space after its title.
     */
    public final void showRecords(ArrayList<LockRecord> data) {
        initAnimator();
        //设置内容 单位分钟
        for (LockRecord item : data) {
            //计算时长
            TimeUtil.HourMinute durationTime = TimeUtil.minutesToHourMinute(item.getLockMinute());
            String timeStr = "";
            if (durationTime.getHour() > 0) {
                timeStr += durationTime.getHour() + "小时";
            }
            if (durationTime.getMinute() > 0) {
                timeStr += durationTime.getMinute() + "分钟";
            }
            String title = item.getTitle();
            title = title + " " + timeStr;
            q6.b_2 info = new q6.b_2(item.getLockMinute(), randomColor(), title);
            animator.a(info);
        }
        //添加记录
        binding.pieView.b(animator);
        //展示饼图
        binding.pieView.f();
    }

    public final void stopRefreshing() {
        // Called from both callbacks, so the spinner started by showRefresh stops whether the
        // request succeeds or fails.
        binding.rootView.setRefreshing(false);
    }

    public final Integer randomColor() {
        // Creates a new Random on each call and picks independently, so two entries can get the
        // same color.
        Random random = new Random();
        // nextInt(size) returns 0 to size - 1, which is 0..32 with the 33 colors from
        // initColors. At least one color is needed, because nextInt(0) throws.
        int index = random.nextInt(colorList.size());
        return colorList.get(index);
    }

    /**
     * Returns without a request or a spinner when no user is logged in. The lock covers only
     * building and enqueuing the call; the response arrives later through the callback.
     */
    public final synchronized void loadRecords(CalendarDate date) {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        showRefresh();
        ApiClient.LockApi lockApi = app.util.ApiClient.getInstance().getRetrofit().create(app.util.ApiClient.LockApi.class);
        RequGetLockRecordByDate requGetLockRecordByDate = new RequGetLockRecordByDate();
        requGetLockRecordByDate.setUserID(UserSession.getUserId());
        requGetLockRecordByDate.setDay(CustomDate.formatDashDate(date));

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requGetLockRecordByDate);

        // The first argument is computed by RequestSigner.sign from the same payload that
        // requestMsg carries, so every field is set before signing.
        Call<RespLockRecordPage> call = lockApi.getRecordsSomeDay(RequestSigner.sign(requGetLockRecordByDate), requestMsg);
        call.enqueue(new BaseCallback<RespLockRecordPage>() {
            @Override
            public void onError(String msg) {
                // The response may arrive after the fragment is detached; returning early keeps
                // the views and the activity from being used then.
                if (getActivity() == null || !isAdded()) return;
                stopRefreshing();
                ToastUtil.showLongToast(getActivity(), msg);
            }

            @Override
            public void onSuccess(Response<RespLockRecordPage> response) {
                if (getActivity() == null || !isAdded()) return;
                stopRefreshing();
                // A null body or a failure flag still ends the spinner; the server message is
                // toasted only when a body exists.
                if (response.body() != null && response.body().isSuccess()) {
                    // With a null or empty record list, the chart and labels keep whatever the
                    // previous load drew.
                    RespLockRecordPage.Data data = response.body().getData();
                    //展示统计
                    if (data.getRecordList() != null && data.getRecordList().size() > 0) {
                        //饼图展示
                        showRecords(data.getRecordList());

                        //展示
                        int total = 0;
                        // Sums minutes over all records; for example, 90 and 45 give 135, which is
                        // then split into hours and minutes.
                        for (LockRecord item : data.getRecordList()) {
                            total += item.getLockMinute();
                        }

                        //计算
                        TimeUtil.HourMinute time = TimeUtil.minutesToHourMinute(total);
                        // The hour goes to firstLabel and the minute to secondLabel; concatenating
                        // with "" turns each int into text.
                        binding.firstLabel.setText(time.getHour() + "");
                        binding.secondLabel.setText(time.getMinute() + "");
                    }
                } else {
                    if (response.body() != null) {
                        ToastUtil.showLongToast(getActivity(), response.body().getMsg());
                    }
                }
            }
        });
    }

    public final void initColors() {
        //初始化随机颜色
        colorList = new ArrayList<>();
        int[] colorResources = new int[]{
                2131099698,
                2131099697,
                2131099801,
                2131099983,
                2131099923,
                2131099699,
                2131099924,
                2131099904,
                2131099903,
                2131099742,
                2131099981,
                2131099982,
                2131099863,
                2131099802,
                2131099919,
                2131099812,
                2131099709,
                2131099715,
                2131099724,
                2131099713,
                2131099714,
                2131099729,
                2131099739,
                2131099738,
                2131099732,
                2131099726,
                2131099728,
                2131099737,
                2131099800,
                2131099700,
                2131099922,
                2131099921,
                2131099799
        };
        for (Integer colorResource : colorResources) {
            // Needs getActivity() to be non-null, which holds when this is reached from
            // onCreateView through initViews.
            int color = getActivity().getResources().getColor(colorResource);
            colorList.add(color);
        }
    }

    /**
     * packageName is the app whose store page opens, and pkg, when not empty, limits the intent to
     * that store app. An empty packageName does nothing. A failure to start, for example when no
     * activity can handle the intent, is printed and swallowed.
     */
    public void openMarket(String packageName, String pkg) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(pkg)) {
                goToMarket.setPackage(pkg);
            }
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Only the two screens that take extras build a bundle; the settings screen gets null.
        Bundle bundle = null;
        switch (v.getId()) {
            // The user object carries only the current user ID, put under "USER".
            case R.id.pie_third_label:
                bundle = new Bundle();
                //补充用户信息
                User user = new User();
                user.setUserID(UserSession.getUserId());
                bundle.putSerializable("USER", user);
                ActivityNavigator.start(getActivity(), LockRecordsAct.class, bundle);
                break;
            case R.id.top_panel:
                // Launches the app when it is installed. Otherwise it opens the app's store page,
                // through a fixed store package in the first branch and through any market handler
                // in the second, and toasts when no store can open it.
                if (PackageUtils.isInstalled(getActivity(), "com.zz.studyroom")) {
                    PackageUtils.launch(getActivity(), "com.zz.studyroom");
                } else {
                    if (DeviceUtils.isHuawei()) {
                        openMarket("com.zz.studyroom", "com.huawei.appmarket");
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=com.zz.studyroom"));
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "未安装应用市场", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.bottom_panel:
                bundle = new Bundle();
                //补充用户信息
                User userInfo = new User();
                userInfo.setUserID(UserSession.getUserId());
                bundle.putSerializable("USER", userInfo);
                bundle.putSerializable("CAL", selectedDate);
                // Passes both the user and the selected day, so the share screen receives the same
                // date the chart was loaded for.
                ActivityNavigator.startFromContext(getContext(), ShareLockRecordsAct.class, bundle);
                break;
            case R.id.pie_fourth_label://跳转页面
                ActivityNavigator.start(getActivity(), LockSettingAct.class, null);
                break;

        }
    }

    /**
     * Order matters: initToday sets the date that loadRecords sends, and initDefaults fills
     * colorList before any response reaches randomColor.
     */
    public final void initViews() {
        //初始化当前日期
        initToday();
        //初始化基本内容
        initDefaults();
        //设置数据
        loadRecords(selectedDate);
    }

    public final void initDefaults() {
        //初始化颜色
        initColors();
        //初始化动画
        initAnimator();
    }

    /**
     * Each call replaces the field with a new instance configured by the chain below, so entries
     * added to the old one are dropped.
     */
    public final void initAnimator() {
        animator = new o6.a_2();
        animator.k0(0f)
                .j(true)
                .k(1200L)
                .p0(26.0F)
                .r(16)
                .n0(32)
                .V(new DecelerateInterpolator());
    }


    /**
     * Runs before initViews, so the refresh listener and spinner color exist before the first load
     * starts the spinner.
     */
    public final void bindListeners() {
        binding.thirdLabel.setOnClickListener(this);
        binding.topPanel.setOnClickListener(this);
        binding.bottomPanel.setOnClickListener(this);
        binding.rootView.setColorSchemeColors(ColorUtils.getColor(getContext(), R.color.color_bf68ff));
        binding.rootView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // A pull always returns to today, even if another day had been selected.
            @Override
            public void onRefresh() {
                //重置为当天
                initToday();
                //刷新
                loadRecords(selectedDate);
            }
        });

        //学习室快捷入口点击监听
        binding.fourthLabel.setOnClickListener(this);
        //控制学习室显隐
        updateStudyRoomEntry();
    }

    public final void initToday() {
        selectedDate = new CalendarDate();
        java.util.Calendar calendar = Calendar.getInstance();
        selectedDate.setYear(calendar.get(Calendar.YEAR));
        // Calendar months are zero-based, so March gives 2 and is stored as 3; the day of the
        // month is already one-based. Values follow the device's default time zone.
        selectedDate.setMonth(calendar.get(Calendar.MONTH) + 1);
        selectedDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public final void showRefresh() {
        // Reached from loadRecords only after the login check, so a logged-out user sees no
        // spinner.
        binding.rootView.setRefreshing(true);
    }

    public final void updateStudyRoomEntry() {
        // With no saved configuration the entry keeps its current visibility. A null parse result
        // or a false flag hides it with INVISIBLE, which keeps its space in the layout.
        String currentConfigureStr = SharedPrefs.getString2("INIT_CONFIG", "");
        if (!TextUtils.isEmpty(currentConfigureStr)) {
            RespConfigure.Configure configure = RespConfigure.strToConfigureBean(currentConfigureStr);
            if (configure != null && configure.isShowStudyRoom()) {
                binding.fourthLabel.setVisibility(View.VISIBLE);
            } else {
                binding.fourthLabel.setVisibility(View.INVISIBLE);
            }
        }
    }

}
