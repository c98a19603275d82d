/*
 * Shows the study room the logged-in user belongs to and that room's member ranking, both fetched
 * from the server through Retrofit. Creating the view inflates the binding, wires the list and
 * pull-to-refresh, and starts two independent requests: room detail and rank list. Each callback
 * stops early once the fragment has no activity or is no longer added. The room, roomJoin and
 * rankList fields filled by those callbacks are what bindRoomInfo renders and what onClick hands
 * to the detail screen. EventBus registration spans onCreate to onDestroy so updateRoomDetail can
 * apply edits made elsewhere.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ListRefreshBinding;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.ListSorter;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.TextChecks;
import app.util.ToastUtil;
import app.util.UserSession;
import app.event.RoomJoinEvent;
import app.event.UpdateRoomEvent;
import com.syvitro.cal.base.BaseFragment;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.RoomDetailAct;
import com.syvitro.cal.activity.ShareRoomActivity;
import com.syvitro.cal.adapter.RankAdapter;
import com.syvitro.cal.bean.Room;
import com.syvitro.cal.bean.RoomJoin;
import com.syvitro.cal.bean.RoomUserRank;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespRoomAndRoomJoin;
import com.syvitro.cal.bean.api.RespRoomUserRank;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @desc : 小房间碎片
 */
public class RoomFragment extends BaseFragment implements View.OnClickListener{

    private ListRefreshBinding binding;

    private RankAdapter rankAdapter;
    private LinearLayoutManager layoutManager;
    private Room room;
    private RoomJoin roomJoin;
    /**
     * The adapter is built on this same list, and it is refilled in place by fetchRankList and
     * handed to the detail screen from onClick.
     */
    private ArrayList<RoomUserRank> rankList = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are wired and both requests start right after inflation, before the root view is
        // returned and before onViewCreated runs.
        binding = ListRefreshBinding.inflate(getLayoutInflater());
        initViews();
        loadData();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void hideRefreshing() {
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * SwipeRefreshLayout doesn't call onRefresh for setRefreshing(true), so the spinner is turned
     * on by hand; only fetchRankList clears it, either through its callbacks or its logged-out
     * exit.
     */
    private void loadData() {
        fetchRoomDetail();
        binding.refreshLayout.setRefreshing(true);
        fetchRankList();
    }

    private void initViews() {
        rankAdapter = new RankAdapter(getActivity(), rankList);
        binding.recyclerView.setAdapter(rankAdapter);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // A user pull already shows the spinner, so only the two requests are issued here.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchRoomDetail();
                fetchRankList();
            }
        });
        binding.listContainer.setOnClickListener(this);
        binding.titleView.setOnClickListener(this);
    }

    public void fetchRoomDetail() {
        // Without a session no request is made; subscribers get RoomJoinEvent(false), the same
        // event posted when the server reports failure.
        if (!UserSession.isLoggedIn()) {
            EventBus.getDefault().post(new RoomJoinEvent(false));
            return;
        }
        Retrofit retrofit = ApiClient.getInstance().getRetrofit();
        ApiClient.RoomApi api = retrofit.create(ApiClient.RoomApi.class);
        // The request data is a RoomJoin carrying only the user ID, wrapped in a RequestMsg that
        // is signed as a whole.
        RoomJoin meta = new RoomJoin();
        meta.setUserID(UserSession.getUserId());
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(meta);
        api.findRoomByUserId(RequestSigner.sign(requestMsg), requestMsg)
                .enqueue(new BaseCallback<RespRoomAndRoomJoin>() {
                    @Override
                    public void onError(String errMsg) {
                        // Callbacks can arrive after the fragment is detached; both checks stop
                        // any UI work in that case.
                        if (getActivity() == null || !isAdded())
                            return;
                        ToastUtil.showLongToast(getActivity(), errMsg);
                    }

                    @Override
                    public void onSuccess(Response<RespRoomAndRoomJoin> response) {
                        if (getActivity() == null || !isAdded())
                            return;

                        if (response.body() != null && response.body().isSuccess()) {
                            LogUtils.log(response.body().toString());
                            RespRoomAndRoomJoin.Data data = response.body().getData();
                            // A successful reply without a room leaves room, roomJoin and the
                            // shown info unchanged, and posts nothing.
                            if (data.getRoom() != null) {
                                room = data.getRoom();
                                roomJoin = data.getRoomJoin();
                                bindRoomInfo();
                            }
                        }
                        else if (response.body() != null) {
                            EventBus.getDefault().post(new RoomJoinEvent(false));
                            LogUtils.log(response.body().toString());
                        }
                    }
                });
    }

    public void fetchRankList() {
        if (!UserSession.isLoggedIn()) {
            hideRefreshing();
            return;
        }

        Retrofit retrofit = ApiClient.getInstance().getRetrofit();
        ApiClient.RoomApi api = retrofit.create(ApiClient.RoomApi.class);
        // Only the user ID is set on the paging request.
        RequCommonPage meta = new RequCommonPage();
        meta.setUserID(UserSession.getUserId());
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(meta);
        api.getRankByUserId(RequestSigner.sign(meta), requestMsg)
                .enqueue(new BaseCallback<RespRoomUserRank>() {
                    @Override
                    public void onError(String errMsg) {
                        if (getActivity() == null || !isAdded())
                            return;
                        // The spinner is cleared on both error and success, as long as the
                        // fragment is still attached.
                        hideRefreshing();
                        ToastUtil.showLongToast(getActivity(), errMsg);
                    }

                    @Override
                    public void onSuccess(Response<RespRoomUserRank> response) {
                        if (getActivity() == null || !isAdded())
                            return;
                        hideRefreshing();
                        if (response.body() != null && response.body().isSuccess()) {
                            RespRoomUserRank.Data data = response.body().getData();
                            // An empty list gives the adapter a new empty list, leaving rankList
                            // and the rank text as they were.
                            if (EmptyChecks.isListEmpty(data.getRoomUserRankList())) {
                                rankAdapter.setRanks(new ArrayList<>());
                            }
                            else {
                                // Cleared and refilled in place rather than replaced, so rankList
                                // stays the instance the adapter was built with.
                                rankList.clear();
                                rankList.addAll(data.getRoomUserRankList());
                                showMyRank();
                            }
                        }
                    }
                });
    }

    private void bindRoomInfo() {
        binding.statusView.setText(room.getTitle());
        // A blank description hides the view entirely instead of leaving an empty line.
        if (TextChecks.isBlank(room.getContent())) {
            binding.dateView.setVisibility(View.GONE);
        } else {
            binding.dateView.setVisibility(View.VISIBLE);
            binding.dateView.setText(room.getContent());
        }
        // Shown as current over limit; e.g. 12 joined with a limit of 30 reads 12/30.
        binding.footerView.setText(room.getJoinedNumNow() + "/" + room.getJoinNumLimit());
        binding.countView.setText("自习室号：" + room.getRoomID());
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.shareView) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ROOM", room);
            ActivityNavigator.start(getActivity(), ShareRoomActivity.class, bundle);
        }
        else if (i == R.id.listContainer) {
            // Opening the detail screen needs a room loaded by fetchRoomDetail; otherwise the user
            // is asked to pull to refresh first.
            if (room == null) {
                ToastUtil.showLongToast(getActivity(), "请下拉刷新，获取数据后，再试下点击此处~");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("ROOM", room);
            bundle.putSerializable("ROOM_JOIN", roomJoin);
            // The list itself is passed as a Serializable, sorted descending if showMyRank has
            // already run.
            bundle.putSerializable("ROOM_USER_RANK", rankList);
            ActivityNavigator.start(getActivity(), RoomDetailAct.class, bundle);
        }
    }


    /**
     * 更新自习室详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRoomDetail(UpdateRoomEvent m) {
        // Only UPDATE_ROOM_INFO events with a room are applied. Title and content are copied onto
        // the current room and redrawn; visibility and password are copied afterwards because
        // bindRoomInfo doesn't display them.
        if (m.getFrom() == UpdateRoomEvent.RoomAction.UPDATE_ROOM_INFO
                && m.getRoom() != null) {
            Room newRoom = m.getRoom();
            room.setTitle(newRoom.getTitle());
            room.setContent(newRoom.getContent());
            bindRoomInfo();
            room.setIsPublic(newRoom.getIsPublic());
            room.setPassword(newRoom.getPassword());
        }
    }

    private void showMyRank() {
        // Sorting descending first makes the index plus one the displayed position; e.g. the user
        // at index 2 shows rank 3. If the user isn't found, the rank text keeps its previous
        // value, and if the ID appears twice, the last match wins.
        ListSorter.sort(rankList, "DESC");
        for (int i = 0; i < rankList.size(); i++) {
            if (rankList.get(i).getUser().getUserID().equals(UserSession.getUserId())) {
                // i + 1 + "" evaluates left to right, so the number is added before being turned
                // into text.
                binding.subtitleView.setText(i + 1 + "");
            }
        }
        rankAdapter.setRanks(rankList);
    }
}
