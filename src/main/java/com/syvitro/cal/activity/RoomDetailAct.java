/*
 * Shows one study room's details and its member ranking grid for the signed-in user. It lets that
 * user copy the room's ID or title, leave the room, or, as owner, open the edit, kick and transfer
 * screens. The room, the user's membership and the rank list arrive as intent extras and are drawn
 * first. Pull-to-refresh then reloads the ranks and the room from the server. Those responses, and
 * UpdateRoomEvent messages posted by other screens, replace or edit the room and membership fields
 * and re-run the view updates. Leaving the room posts RoomJoinEvent(false) and closes the screen.
 */
package com.syvitro.cal.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.FragmentListBinding;
import app.event.RoomJoinEvent;
import app.event.UpdateRoomEvent;

import com.syvitro.cal.adapter.RoomRankAdapter;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.Room;
import com.syvitro.cal.bean.RoomJoin;
import com.syvitro.cal.bean.RoomUserRank;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequRoomJoin;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespRoomAndRoomJoin;
import com.syvitro.cal.bean.api.RespRoomCreate;
import com.syvitro.cal.bean.api.RespRoomUserRank;

import app.compat.ColorUtils;

import java.util.ArrayList;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.DialogUtil;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.TextChecks;
import app.util.ToastUtil;
import app.util.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class RoomDetailAct extends BaseActivity implements View.OnClickListener {

    FragmentListBinding binding;
    RoomRankAdapter adapter;
    /**
     * Current room. requestRoomInfo replaces it with the server's copy, updateRoomDetail edits it
     * field by field, and updateMemberList rewrites its joined count from the rank list.
     */
    Room room;
    /**
     * Membership of the signed-in user. An isOwner value of 1 decides whether the owner controls
     * are shown and which dialog the leave action opens.
     */
    RoomJoin roomJoin;
    /**
     * Full member ranking. The initializer is replaced by the intent extra, and later rank
     * responses clear and refill that same list object.
     */
    ArrayList<RoomUserRank> roomUserRanks = new ArrayList<>();

    private void initView() {
        initTitleBar(room.getTitle());
        // Must run before setAdapter, because updateMemberList creates the adapter on its first
        // call and the adapter is still null until then.
        updateMemberList();
        binding.recyclerView.setAdapter(adapter);

        // Five columns. With the cap of nine members plus the invite cell from updateMemberList,
        // the grid fills at most two full rows.
        GridLayoutManager manager = new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);

        binding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(this, 2131099907));
        // Pull-to-refresh reloads both the members and the room info. The ranks response or
        // error stops the spinner.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestUserRanks();
                requestRoomInfo();
            }
        });

        binding.footerText.setOnClickListener(this);
        binding.cloneButton.setOnClickListener(this);
        binding.countText.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        binding.editLayout.setOnClickListener(this);
        binding.errorLayout.setOnClickListener(this);
        binding.kickLayout.setOnClickListener(this);
        binding.transferLayout.setOnClickListener(this);
        binding.cloneLayout.setOnClickListener(this);
        // Reads roomJoin, so readIntentExtras must already have run.
        updateOwnerControls();
    }

    private void hideRefreshSpinner() {
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FragmentListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readIntentExtras();
        // Registered before the views are set up so updateRoomDetail receives events for as long
        // as the screen lives. onDestroy unregisters to balance it.
        EventBus.getDefault().register(this);
        initView();
        // Only fills the text views from the room in the extras. The server is queried later, on
        // pull-to-refresh or on a KICK_USER event.
        setupData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Expects the launching screen to supply a Bundle holding all three keys, since initView and
     * updateRoomViews use the values directly.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        room = (Room) extras.getSerializable("ROOM");
        roomJoin = (RoomJoin) extras.getSerializable("ROOM_JOIN");
        roomUserRanks = (ArrayList<RoomUserRank>) extras.getSerializable("ROOM_USER_RANK");
    }

    private void setupData() {
        updateRoomViews();
    }

    /**
     * Asks the server to remove the signed-in user from the current room, and does nothing when
     * logged out. On success it posts RoomJoinEvent(false) and closes the screen. An unsuccessful
     * body shows the server message and keeps the screen open.
     */
    private void requestExitRoom() {
        if (!UserSession.isLoggedIn()) {
            return;
        }

        ApiClient.RoomApi roomService = ApiClient.getInstance()
                .getRetrofit().create(ApiClient.RoomApi.class);

        RequRoomJoin param = new RequRoomJoin();
        param.setInvokeUserID(UserSession.getUserID());

        // This local RoomJoin carries only the user and room IDs and shadows the field, so the
        // stored membership is not touched.
        RoomJoin roomJoin = new RoomJoin();
        roomJoin.setUserID(UserSession.getUserID());
        roomJoin.setRoomID(room.getRoomID());

        param.setRoomJoin(roomJoin);

        RequestMsg<RequRoomJoin> msg = new RequestMsg<>();
        msg.setData(param);

        // The signature is computed over the inner request object, while the wrapping message is
        // sent as the body.
        roomService.exitRoom(RequestSigner.sign(param), msg)
                .enqueue(new BaseCallback<RespRoomCreate>() {
                    @Override
                    public void onSuccess(Response<RespRoomCreate> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            ToastUtil.showLongToast(RoomDetailAct.this, "已退出自习室,请手动刷新列表");
                            EventBus.getDefault().post(new RoomJoinEvent(false));
                            finish();
                        }

                        if (response.body() != null && !response.body().isSuccess()) {
                            ToastUtil.showLongToast(RoomDetailAct.this, response.body().getMsg());

                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showLongToast(RoomDetailAct.this, msg);
                    }
                });
    }

    /**
     * Reloads the room and the user's membership by user ID. When logged out it only posts
     * RoomJoinEvent(false). A successful body with a null room changes nothing. An unsuccessful
     * body warns that the user may have been removed and posts RoomJoinEvent(false), but keeps
     * this screen open.
     */
    private void requestRoomInfo() {
        if (!UserSession.isLoggedIn()) {
            EventBus.getDefault().post(new RoomJoinEvent(false));
            return;
        }

        ApiClient.RoomApi roomService = ApiClient.getInstance()
                .getRetrofit().create(ApiClient.RoomApi.class);

        RoomJoin roomJoin = new RoomJoin();
        roomJoin.setUserID(UserSession.getUserID());

        RequestMsg<RoomJoin> msg = new RequestMsg<>();
        msg.setData(roomJoin);

        roomService.findRoomByUserId(RequestSigner.sign(msg), msg)
                .enqueue(new BaseCallback<RespRoomAndRoomJoin>() {

                    @Override
                    public void onSuccess(Response<RespRoomAndRoomJoin> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            LogUtils.debug(response.body().toString());
                            RespRoomAndRoomJoin.Data data = response.body().getData();
                            // Room and membership are replaced only together, and both the header
                            // texts and the owner controls are then redrawn from the new values.
                            if (data.getRoom() != null) {
                                room = data.getRoom();
                                RoomDetailAct.this.roomJoin = data.getRoomJoin();
                                updateRoomViews();
                                updateOwnerControls();
                            }
                        } else if (response.body() != null) {
                            ToastUtil.showLongToast(RoomDetailAct.this, "未加入任何自习室,可能被移出自习室，请返回上级页面刷新~");
                            EventBus.getDefault().post(new RoomJoinEvent(false));
                            LogUtils.debug(response.body().toString());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showLongToast(RoomDetailAct.this, msg);
                    }
                });
    }

    /**
     * Applies changes made on other screens. UPDATE_ROOM_INFO copies title, content, visibility
     * and password into the existing room object instead of replacing it. KICK_USER reloads the
     * ranking. TRANSFER_ROOM marks this user as no longer owner and hides the owner controls
     * without a server call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRoomDetail(UpdateRoomEvent event) {
        if (event.getFrom() == UpdateRoomEvent.RoomAction.UPDATE_ROOM_INFO) {
            Room room = event.getRoom();
            this.room.setTitle(room.getTitle());
            this.room.setContent(room.getContent());
            updateRoomViews();
            // updateRoomViews shows neither visibility nor password, so setting these after the
            // redraw does not change what is displayed.
            this.room.setIsPublic(room.getIsPublic());
            this.room.setPassword(room.getPassword());
        } else if (event.getFrom() == UpdateRoomEvent.RoomAction.KICK_USER) {
            requestUserRanks();
        } else if (event.getFrom() == UpdateRoomEvent.RoomAction.TRANSFER_ROOM) {
            roomJoin.setIsOwner(0);
            updateOwnerControls();
        }
    }

    /**
     * Reloads the member ranking for the signed-in user and stops the refresh spinner on both
     * success and error. A non-empty list is copied into roomUserRanks and redrawn. An empty list
     * is put into the adapter directly, so no invite cell is shown, and roomUserRanks and the
     * member count keep their old values.
     */
    private void requestUserRanks() {
        if (!UserSession.isLoggedIn()) {
            return;
        }

        ApiClient.RoomApi roomService = ApiClient.getInstance()
                .getRetrofit().create(ApiClient.RoomApi.class);

        RequCommonPage request = new RequCommonPage();
        request.setUserID(UserSession.getUserID());
        RequestMsg<RequCommonPage> msg = new RequestMsg<>();
        msg.setData(request);

        roomService.getRankByUserId(RequestSigner.sign(request), msg)
                .enqueue(new BaseCallback<RespRoomUserRank>() {
                    @Override
                    public void onSuccess(Response<RespRoomUserRank> response) {
                        hideRefreshSpinner();
                        if (response.body() != null && response.body().isSuccess()) {
                            RespRoomUserRank.Data data = response.body().getData();
                            if (EmptyChecks.isListEmpty(data.getRoomUserRankList())) {
                                adapter.setRanks(new ArrayList<>());
                            } else {
                                // Cleared and refilled in place rather than reassigned, so the
                                // field keeps the same list object.
                                roomUserRanks.clear();
                                roomUserRanks.addAll(data.getRoomUserRankList());
                                updateMemberList();
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        hideRefreshSpinner();
                        ToastUtil.showLongToast(RoomDetailAct.this, error);
                    }
                });
    }

    /**
     * Writes the joined count, title, description and room ID into the header texts, using a
     * placeholder when the description is blank. It runs again after each change to room.
     */
    private void updateRoomViews() {
        binding.footerText.setText("" + room.getJoinedNumNow());
        binding.countText.setText(room.getTitle());
        if (TextChecks.isNotBlank(room.getContent())) {
            binding.titleText.setText(room.getContent());
        } else {
            binding.titleText.setText("暂无简介");
        }
        binding.subtitleText.setText(room.getRoomID());
    }

    /**
     * An isOwner value of exactly 1 shows the edit, kick and transfer rows and hides the divider.
     * Any other value does the reverse.
     */
    private void updateOwnerControls() {
        if (roomJoin.getIsOwner() == 1) {
            binding.editLayout.setVisibility(View.VISIBLE);
            binding.kickLayout.setVisibility(View.VISIBLE);
            binding.transferLayout.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.editLayout.setVisibility(View.GONE);
            binding.kickLayout.setVisibility(View.GONE);
            binding.transferLayout.setVisibility(View.GONE);
            binding.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the grid from roomUserRanks: at most the first nine entries, then one invite entry
     * whose RoomUserRank holds only a User with a name and photo. With 12 members, 9 are shown
     * plus the invite cell, and the footer reads 12, because the count comes from the full list,
     * not the shown one.
     */
    private void updateMemberList() {
        ArrayList<RoomUserRank> newList = new ArrayList<>();
        int size = roomUserRanks.size();
        if (size > 9) {
            size = 9;
        }
        for (int i = 0; i < size; i++) {
            newList.add(roomUserRanks.get(i));
        }
        User user = new User();
        user.setNickName("邀请");
        user.setUserPhoto("http://image.studyroom.example/image_invite.png");

        RoomUserRank roomUserRank = new RoomUserRank();
        roomUserRank.setUser(user);
        newList.add(roomUserRank);

        // Created only on the first call, from initView. Later calls reuse it and only swap in the
        // new list.
        if (adapter == null) {
            adapter = new RoomRankAdapter(this, newList, room);
        }

        adapter.setRanks(newList);

        // Overwrites whatever joined count room held with the size of the loaded ranking.
        room.setJoinedNumNow(roomUserRanks.size());
        binding.footerText.setText("" + room.getJoinedNumNow());
    }

    /**
     * Dispatches on view id. The two ids that share the first branch open RoomUserAct on tab 0.
     * The kick, edit and transfer branches each pass the current room in the Bundle.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362265:
            case 2131362950:
                Bundle bundle = new Bundle();
                bundle.putInt("VIEWPAGER_CURRENT_ITEM", 0);
                ActivityNavigator.startActivity(this, RoomUserAct.class, bundle);
                break;
            case 2131362293:
                // An owner cannot leave this way. The dialog only explains that ownership must be
                // transferred first, and its confirm listener does nothing. Anyone else confirms
                // and then calls requestExitRoom.
                if (roomJoin.getIsOwner() == 1) {
                    DialogUtil.showConfirmDialog(this,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }, "室长不能直接退出自习室，请先转让室长给别的成员~\n若自习室只有自己一个人，请先邀请其他成员加入",
                            "取消", "知道了");
                } else {
                    DialogUtil.showConfirmDialog(this,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestExitRoom();
                                }
                            }, "退出自习室？", "取消", "退出自习室");
                }
                break;
            case 2131362889:
                // Copies the room ID to the clipboard. Any exception is caught and shown as a
                // copy-failed toast instead of ending the screen. The next branch does the same
                // for the title.
                try {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", room.getRoomID()));
                    ToastUtil.showLongToast(RoomDetailAct.this, "已复制：" + room.getRoomID());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showLongToast(RoomDetailAct.this, "复制失败");
                }
                break;
            case 2131362890:
                try {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", room.getTitle()));
                    ToastUtil.showLongToast(RoomDetailAct.this, "已复制：" + room.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showLongToast(RoomDetailAct.this, "复制失败");
                }
                break;
            case 2131362302:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("ROOM", room);
                ActivityNavigator.startActivity(this, RoomUserKickAct.class, bundle1);
                break;
            case 2131362312:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("ROOM", room);
                ActivityNavigator.startActivity(this, RoomEditAct.class, bundle2);
                break;
            case 2131362331:
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("ROOM", room);
                ActivityNavigator.startActivity(this, RoomUserTransferAct.class, bundle3);
                break;
        }
    }
}
