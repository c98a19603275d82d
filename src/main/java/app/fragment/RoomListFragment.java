/*
 * Lists joinable rooms 20 per page, with two cards that open the room creation and search screens.
 * Pull-to-refresh reloads page 1, and a settled scroll loads the next page. With each first load
 * and refresh it also asks the server whether the logged-in user already has a room. It then posts
 * a RoomJoinEvent, false when logged out and true on a successful lookup, which HostFragment uses
 * to switch children. The fields pageNum, hasMore and loading coordinate paging between loadMore,
 * fetchRooms and stopLoading, while refreshes rely on the swipe spinner instead.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvitro.cal.base.BaseFragment;
import app.binding.CardListBinding;
import app.event.RoomJoinEvent;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.RoomCreateAct;
import com.syvitro.cal.activity.RoomSearchActivity;
import com.syvitro.cal.adapter.RoomListAdapter;
import com.syvitro.cal.bean.Room;
import com.syvitro.cal.bean.RoomJoin;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespRoomAndRoomJoin;
import com.syvitro.cal.bean.api.RespRoomList;
import com.umeng.analytics.MobclickAgent;

import app.compat.ColorUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoomListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The same list instance is handed to the adapter. Pages append to it, and a non-empty refresh
     * clears and refills it in place.
     */
    private ArrayList<Room> rooms;
    private RoomListAdapter adapter;
    /**
     * The 1-based number of the last page requested. fetchRooms moves it forward and steps it
     * back.
     */
    private int pageNum = 1;
    /**
     * Set to false when a page comes back with no rooms, so loadMore stops requesting; any other
     * reply sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * True from loadMore until the next-page reply or failure arrives, which keeps a second
     * next-page request from starting.
     */
    private boolean loading = false;
    private LinearLayoutManager layoutManager;
    private CardListBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rooms = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CardListBinding.inflate(getLayoutInflater());
        initViews();
        loadInitialData();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each kind of request resets only its own indicator. A refresh stops the swipe spinner; a
     * next-page load clears loading and hides the adapter's footer progress.
     */
    private void stopLoading(boolean shouldResetLoading) {
        if (shouldResetLoading) {
            binding.refreshLayout.setRefreshing(false);
        } else {
            loading = false;
            adapter.hideProgress();
        }
    }


    /**
     * The two requests run at once, and their replies may arrive in either order.
     */
    private void loadInitialData() {
        fetchRoomAndJoin();
        fetchRooms(true);
    }

    private void initViews() {
        adapter = new RoomListAdapter(getActivity(), rooms);
        binding.recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                layoutManager.findLastVisibleItemPosition();
                // Each time scrolling comes to rest with at least one room loaded, loadMore is
                // tried. Its own checks skip refreshes in progress, an exhausted list and a
                // request already in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && rooms.size() > 0) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(getContext(), 2131099907));
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchRoomAndJoin();
                fetchRooms(true);
            }
        });
        binding.minusOneCardView.setOnClickListener(this);
        binding.selfAssessmentCardView.setOnClickListener(this);
    }

    /**
     * When logged out, it posts false at once with no request. When logged in, only a reply whose
     * body reports success posts true. An unsuccessful body or an error posts nothing, so the host
     * keeps its current child.
     */
    private void fetchRoomAndJoin() {
        if (!UserSession.isLoggedIn()){
            EventBus.getDefault().post(new RoomJoinEvent(false));
            return;
        }
        ApiClient.RoomApi roomApi = ApiClient.getInstance().getRetrofit().create(ApiClient.RoomApi.class);
        RoomJoin req = new RoomJoin();
        req.setUserID(UserSession.getUserId());
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(req);
        // Signs the whole RequestMsg envelope, while fetchRooms signs only the inner page request.
        Call<RespRoomAndRoomJoin> call = roomApi.findRoomByUserId(RequestSigner.sign(requestMsg), requestMsg);
        call.enqueue(new BaseCallback<RespRoomAndRoomJoin>() {
            @Override
            public void onError(String errorMsg) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                ToastUtil.showShortToast(getActivity() , errorMsg);
            }

            @Override
            public void onSuccess(Response<RespRoomAndRoomJoin> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (response.body() != null&&response.body().isSuccess()) {
                    LogUtils.debug(response.body().toString());
                    EventBus.getDefault().post(new RoomJoinEvent(true));
                }else {
                    if (response.body() != null)
                        LogUtils.debug(response.body().toString());
                }
            }
        });
    }

    /**
     * shouldResetLoading is true for a refresh and false for a next-page load. It selects the page
     * and decides which indicator stopLoading resets.
     */
    private void fetchRooms(final boolean shouldResetLoading) {
        ApiClient.RoomApi roomApi = ApiClient.getInstance().getRetrofit().create(ApiClient.RoomApi.class);
        RequCommonPage req = new RequCommonPage();
        req.setPageSize(20);
        int page;
        // Refresh restarts at page 1. A next-page load pre-increments: after pages 1 and 2,
        // pageNum is 2 and the request asks for 3. The counter steps back if that request then
        // fails or comes back unsuccessful.
        if (shouldResetLoading) {
            page = 1;
            pageNum = page;
        } else {
            page = ++pageNum;
        }
        req.setPageNum(page);
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(req);
        Call<RespRoomList> call = roomApi.getPageLastCanJoin(RequestSigner.sign(req), requestMsg);
        call.enqueue(new Callback<RespRoomList>() {
            @Override
            public void onFailure(@NonNull Call<RespRoomList> call, @NonNull Throwable t) {
                LogUtils.error("getPageLastIsCanJoin--failure");
                // Steps back only if no later request has moved pageNum. With page 3 pending and
                // pageNum still 3, it returns to 2, so the next loadMore asks for 3 again.
                if (!shouldResetLoading && pageNum == page) {
                    pageNum--;
                }
                stopLoading(shouldResetLoading);
            }

            @Override
            public void onResponse(@NonNull Call<RespRoomList> call, @NonNull Response<RespRoomList> response) {
                // A detached fragment drops the reply before stopLoading, which leaves its
                // indicator as it was.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                stopLoading(shouldResetLoading);
                // A next-page reply is stale once pageNum has moved, for example when a refresh
                // reset it to 1 while page 3 was pending. It is dropped after the indicator is
                // stopped.
                if (!shouldResetLoading && pageNum != page) {
                    return;
                }
                hasMore = true;
                if (response.body() != null && response.body().isSuccess()) {
                    RespRoomList.Data data = response.body().getData();
                    // A successful body is expected to carry data here.
                    if (EmptyChecks.isListEmpty(data.getRoomList())) {
                        hasMore = false;
                        if (shouldResetLoading) {
                            adapter.setRooms(new ArrayList<Room>());
                        }
                    } else {
                        if (shouldResetLoading) {
                            rooms.clear();
                        }
                        rooms.addAll(data.getRoomList());
                        adapter.setRooms(rooms);
                    }
                } else if (!shouldResetLoading && pageNum == page) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * Each rejected call also hides the footer progress, so a spinner left from an earlier attempt
     * does not linger.
     */
    private void loadMore() {
        if (binding.refreshLayout.isRefreshing() || !hasMore || loading) {
            adapter.hideProgress();
            return;
        }
        adapter.showProgress();
        loading = true;
        fetchRooms(false);
    }

    /**
     * Opens the chosen screen with no extras and records a matching analytics event name.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.first_card) {
            ActivityNavigator.start(getActivity(), RoomCreateAct.class, null);
            MobclickAgent.onEvent(getActivity(), "ROOM_CREATE");
        } else if (id == R.id.second_card) {
            ActivityNavigator.start(getActivity(), RoomSearchActivity.class, null);
            MobclickAgent.onEvent(getActivity(), "ROOM_SEARCH");
        }
    }
}
