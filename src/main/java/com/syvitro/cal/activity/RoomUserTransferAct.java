/*
 * Loads the same signed rank request as the kick screen for the room passed in the intent. It
 * sorts the reply with "DESC" and shows it through RoomMemberAdapter2 in a pull-to-refresh list.
 * onCreate reads the room, builds the adapter over rankList, then starts the first load, and a
 * pull-down repeats the same request. No event is posted when this screen closes.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.RefreshListBinding2;
import app.compat.ColorUtils;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.ListSorter;
import app.util.RequestSigner;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.adapter.RoomMemberAdapter2;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.Room;
import com.syvitro.cal.bean.RoomUserRank;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespRoomUserRank;

import java.util.ArrayList;

import retrofit2.Response;

public class RoomUserTransferAct extends BaseActivity implements View.OnClickListener {

    public RefreshListBinding2 binding;
    public Room room;
    /**
     * Passed to the adapter at construction and again through setRanks, and each successful
     * non-empty reply replaces its contents.
     */
    public ArrayList<RoomUserRank> rankList = new ArrayList<>();
    public RoomMemberAdapter2 adapter;

    public LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = RefreshListBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters: the adapter needs room, and startRefreshing needs the refresh layout and
        // listener that initView sets up.
        readRoomFromIntent();
        initView();
        startRefreshing();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public final void initView() {
        initTitleBar("按 本周自习时长 从多到少");
        adapter = new RoomMemberAdapter2(this,rankList,room);
        binding.list.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(this);
        binding.list.setLayoutManager(layoutManager);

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
        // Needs a Serializable Room under "ROOM": a missing key leaves room null, and an intent
        // with no extras throws here.
        room = (Room)bundle.getSerializable("ROOM");
    }

    public final void startRefreshing() {
        binding.refreshLayout.setRefreshing(true);
        requestRankList();
    }

    public final void requestRankList() {
        // When nobody is logged in, the spinner is turned off and no request is made.
        if(!UserSession.isLoggedIn()) {
            hideRefreshIndicator();
            return;
        }

        ApiClient.RoomApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.RoomApi.class);
        RequCommonPage req = new RequCommonPage();

        req.setUserID(UserSession.getUserId());

        RequestMsg rmsg = new RequestMsg();
        rmsg.setData(req);

        api.getRankByUserId(RequestSigner.sign(req), rmsg).enqueue(new BaseCallback<RespRoomUserRank>() {
            @Override
            public void onSuccess(Response<RespRoomUserRank> response) {

                // Runs before the success check, so a body-less or unsuccessful reply still stops
                // the spinner but leaves the list untouched.
                hideRefreshIndicator();

                boolean isOk = null != response.body() && response.body().isSuccess();

                if(isOk) {

                    RespRoomUserRank.Data data = response.body().getData();

                    if(EmptyChecks.isListEmpty(data.getRoomUserRankList())) {
                        // An empty reply clears what the adapter shows, but rankList itself is not
                        // cleared here.
                        adapter.setRanks(new ArrayList<>());
                        return;
                    }

                    rankList.clear();
                    rankList.addAll(data.getRoomUserRankList());

                    sortDescAndUpdateAdapter();
                }

            }

            @Override
            public void onError(String errorMsg) {

                hideRefreshIndicator();

                // A network or server failure shows up only as a long toast with the callback's
                // message, and the current list stays.
                ToastUtil.showLongToast(RoomUserTransferAct.this,errorMsg);

            }
        });
    }

    public final void hideRefreshIndicator() {

        binding.refreshLayout.setRefreshing(false);

    }

    public final void sortDescAndUpdateAdapter() {
        ListSorter.sort(rankList,"DESC");
        adapter.setRanks(rankList);
    }
}
