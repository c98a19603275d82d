/*
 * Lets the user reorder one day's plans by long-press dragging and saves the new order to the
 * server. onCreate reads the calendar date from the intent, registers on EventBus, builds the list
 * with drag support and loads that date's plans. When a drag finishes, uploadPlanSort sends each
 * plan's list index as its sort position. On success it posts an EmptyEvent that this same
 * activity receives, which reloads the list from the server. The plans field is shared by the
 * loader, the adapter, the long-press check and the upload.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerWithChildBinding;
import drag.ItemDragCallback;
import drag.OnRecyclerItemClickListener;
import app.event.EmptyEvent;
import app.ui.PlanListAdapter;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.RequestSigner;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.Plan;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequGetLockRecordByDate;
import com.syvitro.cal.bean.api.RequPlanListSortUpdate;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespBaseBean;
import com.syvitro.cal.bean.api.RespPlanPage;
import com.syvitro.cal.calendar.CustomDate;

import java.util.ArrayList;

import calendar.CalendarDate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description: 计划排序界面
 */
public class PlanDragSortAct extends BaseActivity {
    /**
     * Holds the inflated views; it is set in onCreate before any other method touches a view.
     */
    public RecyclerWithChildBinding binding;
    public PlanListAdapter adapter;
    /**
     * Current order of the chosen day's plans; it is replaced on each successful load and read by
     * uploadPlanSort to derive sort positions.
     */
    public ArrayList<Plan> plans = new ArrayList<>();
    /**
     * Day whose plans are shown; it stays null if the intent carried no extras.
     */
    public CalendarDate calendarDate;// 日历日期对象

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RecyclerWithChildBinding.inflate(getLayoutInflater());
        // 获取日历日期对象
        readCalendarExtra();
        setContentView(binding.getRoot());
        // Registration comes before the first load, so the EmptyEvent posted after a sort upload
        // reaches updatePlanListEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);// eventBus绑定

        initTitleBar("长按拖动排序");
        initView();
        // Runs after readCalendarExtra and setupRecycler, because the request needs calendarDate
        // and the response handler needs adapter.
        reloadPlans();
    }

    public final void initView() {
        setupRecycler();
    }

    /**
     * Reads the serialized CalendarDate stored under the "CAL" extra; without extras the field is
     * left unchanged.
     */
    public final void readCalendarExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            calendarDate = (CalendarDate) bundle.getSerializable("CAL");
        }
    }

    /**
     * 加载计划列表
     */
    public final synchronized void loadPlansOfDate(CalendarDate calendarDate) {
        // Does nothing when no user is logged in, so no loading indicator appears. The
        // synchronized modifier covers only building and enqueueing the call; the response arrives
        // later through the callback.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        showLoading();
        // Builds a request holding the user ID and the day formatted by CustomDate.formatDashDate,
        // wraps it in a RequestMsg and attaches a signature from RequestSigner.
        ApiClient.PlanApi planApi = ApiClient.getInstance().getRetrofit().create(ApiClient.PlanApi.class);
        RequGetLockRecordByDate requGetPlanListByDate = new RequGetLockRecordByDate();
        requGetPlanListByDate.setUserID(UserSession.getUserID());
        requGetPlanListByDate.setDay(CustomDate.formatDashDate(calendarDate));

        RequestMsg<RequGetLockRecordByDate> requestMsg = new RequestMsg<>();
        requestMsg.setData(requGetPlanListByDate);

        Call<RespPlanPage> call = planApi.getPlansSomeDay(RequestSigner.sign(requGetPlanListByDate), requestMsg);
        call.enqueue(new BaseCallback<RespPlanPage>() {

            @Override
            public void onSuccess(Response<RespPlanPage> response) {
                hideLoading();
                // A body whose isSuccess is false shows its message; a null body only hides the
                // loading view.
                if (response.body() != null && response.body().isSuccess()) {
                    RespPlanPage.Data data = response.body().getData();
                    // Clearing first means an empty or missing list from the server leaves plans
                    // empty rather than keeping the earlier entries.
                    plans.clear();
                    if (EmptyChecks.isListNotEmpty(data.getPlanList())) {
                        // After this assignment plans may refer to a different list object than
                        // the one given to the adapter in setupRecycler, so the next line passes
                        // the current list to it.
                        plans = data.getPlanList();
                    }
                    adapter.setPlans(plans);
                } else if (response.body() != null) {
                    ToastUtil.showLongToast(PlanDragSortAct.this, response.body().getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // On error the loading view is hidden and the message shown; plans keep their
                // previous contents.
                hideLoading();
                ToastUtil.showLongToast(PlanDragSortAct.this, msg);
            }
        });
    }

    public final void reloadPlans() {
        loadPlansOfDate(calendarDate);
    }

    // 设置列表适配器
    public final void setupRecycler() {
        // The adapter is built on the plans list, which is still empty here because loading starts
        // after setup, and edit mode is switched on.
        adapter = new PlanListAdapter(this, plans);
        adapter.setEditMode(true);
        // 设置适配器
        binding.recyclerView.setAdapter(adapter);
        // 启用固定大小，从而获得更好的性能
        binding.recyclerView.setHasFixedSize(true);
        // 设置 RecyclerView 的布局管理器为 LinearLayoutManager，即垂直列表布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        //拖拽功能
        ItemDragCallback callback = new ItemDragCallback(adapter);
        // Each finished drag uploads the whole order, so several drags in a row send several
        // requests.
        callback.setOnDragFinishListener(new ItemDragCallback.OnDragFinishListener() {
            @Override
            public void onDragFinished() {
                uploadPlanSort();
            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.recyclerView);

        // The helper is copied into a final local so the anonymous listener below can use it.
        final ItemTouchHelper finalTouchHelper = touchHelper;
        binding.recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(binding.recyclerView) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // A long press at a position equal to plans.size(), one past the last plan (with 3
                // plans, position 3), starts no drag.
                if (vh.getLayoutPosition() == plans.size()) return;
                finalTouchHelper.startDrag(vh);
            }
        });
    }

    /**
     * 向服务器发送计划排序更新请求
     */
    public final synchronized void uploadPlanSort() {
        // Sends nothing when logged out. Each plan is copied into a new Plan holding just its ID,
        // the current user ID and its list index as sortInDate; for example the order C, A, B
        // sends C=0, A=1, B=2.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        ApiClient.PlanApi planApi = ApiClient.getInstance().getRetrofit().create(ApiClient.PlanApi.class);
        // 请求封装
        RequPlanListSortUpdate requPlanListSortUpdate = new RequPlanListSortUpdate();
        // 封装最新的计划排序
        ArrayList<Plan> tmpPlans = new ArrayList<>();
        for (int i = 0; i < plans.size(); i++) {
            Plan tmpPlan = new Plan();
            tmpPlan.setId(plans.get(i).getId());
            tmpPlan.setUserID(UserSession.getUserID());
            tmpPlan.setSortInDate(i);
            tmpPlans.add(tmpPlan);
        }
        requPlanListSortUpdate.setPlanList(tmpPlans);
        RequestMsg<RequPlanListSortUpdate> requestMsg = new RequestMsg<>();
        requestMsg.setData(requPlanListSortUpdate);

        // Here the signature is computed over the whole RequestMsg.
        Call<RespBaseBean> call = planApi.updatePlanListSort(RequestSigner.sign(requestMsg), requestMsg);
        call.enqueue(new BaseCallback<RespBaseBean>() {

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                // The EmptyEvent is handled on the main thread by updatePlanListEvent below, which
                // fetches the saved order back; a failure shows a toast and keeps the local order.
                if (response.body() != null && response.body().isSuccess()) {
                    // 通知刷新计划列表
                    EventBus.getDefault().post(new EmptyEvent());
                } else if (response.body() != null) {
                    ToastUtil.showLongToast(PlanDragSortAct.this, response.body().getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showLongToast(PlanDragSortAct.this, msg);
            }
        });
    }

    /**
     * Runs for any EmptyEvent posted while this activity is registered, including the one from
     * uploadPlanSort.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlanListEvent(EmptyEvent emptyEvent) {
        loadPlansOfDate(calendarDate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);// eventBus解绑
    }

    /**
     * The loading view lives in the header binding; it is shown and hidden around the list
     * request, not around the sort upload.
     */
    public final void showLoading() {
        binding.headerBinding.loadingView.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        binding.headerBinding.loadingView.setVisibility(View.GONE);
    }
}
