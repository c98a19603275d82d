/*
 * Shows the members' rank list for the room passed in the intent, in a pull-to-refresh list backed
 * by RoomMemberAdapter and sorted with "ASC". onCreate reads the room, builds the adapter around
 * the shared rankList, then starts a load. Each load, first or pull-down, sends one signed
 * request, and a successful reply refills rankList, sorts it and hands it to the adapter. Closing
 * the screen posts an UpdateRoomEvent on the default EventBus.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.RefreshListBinding;
import app.compat.ColorUtils;
import app.event.UpdateRoomEvent;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.ListSorter;
import app.util.RequestSigner;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.adapter.RoomMemberAdapter;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.Room;
import com.syvitro.cal.bean.RoomUserRank;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespRoomUserRank;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class RoomUserKickAct extends BaseActivity implements View.OnClickListener {

    public RefreshListBinding binding;
    public Room room;
    /**
     * Shared with the adapter from construction, and cleared and refilled on each successful
     * non-empty reply, so it holds only the latest reply's entries.
     */
    public ArrayList<RoomUserRank> rankList = new ArrayList<>();
    public RoomMemberAdapter adapter;

    public LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = RefreshListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The room must be read before initView because the adapter is built with it, and initView
        // must set up the refresh layout before startRefreshing uses it.
        readRoomFromIntent();
        initView();
        startRefreshing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This runs on every destroy, whether or not a member was removed, so UpdateRoomEvent
        // listeners receive KICK_USER each time this screen closes.
        EventBus.getDefault().post(new UpdateRoomEvent(UpdateRoomEvent.RoomAction.KICK_USER));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public final void initView() {
        initTitleBar("按 本周自习时长 从少到多");
        adapter = new RoomMemberAdapter(this,rankList,room);
        binding.recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        // 设置下拉颜色
        binding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(this, R.color.colorPrimary));
        // 设置下拉事件
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRankList();
            }
        });

    }

    public final void readRoomFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // Expects a Serializable Room under "ROOM": a missing key leaves room null, and an intent
        // with no extras makes getExtras return null, so this line throws.
        room = (Room)bundle.getSerializable("ROOM");

    }

    public final void startRefreshing() {
        binding.refreshLayout.setRefreshing(true);
        requestRankList();
    }

    public final void requestRankList() {
        // Without a login no request is sent, the spinner is stopped and the list keeps whatever
        // it showed.
        if(!UserSession.isLoggedIn()) {
            hideRefreshIndicator();
            return;
        }

        ApiClient.RoomApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.RoomApi.class);

        RequCommonPage req = new RequCommonPage();
        // Only the current user's id is sent, and the room read from the intent is not part of the
        // request.
        req.setUserID(UserSession.getUserId());

        RequestMsg rmsg = new RequestMsg();
        rmsg.setData(req);

        api.getRankByUserId(RequestSigner.sign(req), rmsg).enqueue(new BaseCallback<RespRoomUserRank>() {
            @Override
            public void onSuccess(Response<RespRoomUserRank> response) {

                // The spinner is stopped before the body is checked, so it ends on every reply. A
                // missing body or an unsuccessful reply changes nothing and shows no message.
                hideRefreshIndicator();

                boolean isOk = null != response.body() && response.body().isSuccess();

                if(isOk) {
                    RespRoomUserRank.Data data = response.body().getData();

                    if(EmptyChecks.isListEmpty(data.getRoomUserRankList())) {
                        // The adapter gets a fresh empty list, but rankList keeps its previous
                        // entries until the next non-empty reply.
                        adapter.setMembers(new ArrayList<>());
                        return;
                    }

                    rankList.clear();
                    rankList.addAll(data.getRoomUserRankList());

                    sortAscAndUpdateAdapter();
                }

            }

            @Override
            public void onError(String errorMsg) {

                hideRefreshIndicator();

                ToastUtil.showLongToast(RoomUserKickAct.this,errorMsg);

            }
        });
    }

    public final void hideRefreshIndicator() {

        binding.refreshLayout.setRefreshing(false);

    }

    public final void sortAscAndUpdateAdapter() {
        ListSorter.sort(rankList,"ASC");
        adapter.setMembers(rankList);
    }
}
