/*
 * Edit form for an existing room's title, description, join password and public flag, prefilled
 * from the Room passed in the intent. onClick validates the inputs, then saveRoom sends an update
 * built from them. On success it posts an UPDATE_ROOM_INFO event carrying the server's returned
 * room and closes; otherwise it shows the error and stays open. The saving flag is set by
 * showProgress and cleared by hideProgress, and it keeps a second request from starting while one
 * is in flight.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import app.binding.SettingsEditBinding;
import app.event.UpdateRoomEvent;

import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.Room;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequRoomCreate;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespRoomCreate;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.RequestSigner;
import app.util.TextChecks;
import app.util.ToastUtil;
import app.util.UserSession;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class RoomEditAct extends BaseActivity implements View.OnClickListener {

    private Room room;
    private SettingsEditBinding binding;
    /**
     * True from showProgress until a response or error arrives. saveRoom returns early while it is
     * set.
     */
    private boolean saving = false;

    private void hideProgress() {
        saving = false;
        binding.progressBar.setVisibility(View.GONE);
    }

    private void readIntentRoom() {
        Bundle bundle = getIntent().getExtras();
        room = (Room) bundle.getSerializable("ROOM");
    }

    /**
     * Description and password are filled only when non-blank. An isPublic value of exactly 1
     * checks the switch; anything else leaves it off.
     */
    private void initView() {
        initTitleBar("编辑自习室");
        binding.relativeLayout.setOnClickListener(this);
        binding.emailInput.setText(room.getTitle());
        if (TextChecks.isNotBlank(room.getContent())) {
            binding.nameInput.setText(room.getContent());
        }
        if (TextChecks.isNotBlank(room.getPassword())) {
            binding.phoneInput.setText(room.getPassword());
        }

        if (room.getIsPublic() == 1) {
            binding.toggleSwitch.setChecked(true);
        } else {
            binding.toggleSwitch.setChecked(false);
        }
    }

    /**
     * Builds a fresh Room from the form and takes only the room ID from the passed room. A blank
     * description or password is sent as an empty string, and the switch becomes isPublic 1 or 0.
     * A logged-out user or a save already in progress makes it return without a request.
     */
    private synchronized void saveRoom() {
        if (!UserSession.isLoggedIn()) {
            return;
        }

        if (saving) {
            return;
        }

        showProgress();

        ApiClient.RoomApi roomService = ApiClient.getInstance()
                .getRetrofit().create(ApiClient.RoomApi.class);

        RequRoomCreate roomCreate = new RequRoomCreate();
        Room r = new Room();
        roomCreate.setRoom(r);

        String roomName = binding.emailInput.getText().toString().trim();
        r.setTitle(roomName);

        String roomDesc = binding.nameInput.getText().toString().trim();
        if (TextChecks.isNotBlank(roomDesc)) {
            r.setContent(roomDesc);
        } else {
            r.setContent("");
        }

        String roomPassword = binding.phoneInput.getText().toString().trim();
        if (TextChecks.isNotBlank(roomPassword)) {
            r.setPassword(roomPassword);
        } else {
            r.setPassword("");
        }

        if (binding.toggleSwitch.isChecked()) {
            r.setIsPublic(1);
        } else {
            r.setIsPublic(0);
        }

        r.setRoomID(room.getRoomID());

        roomCreate.setUserID(UserSession.getUserID());

        RequestMsg<RequRoomCreate> msg = new RequestMsg<>();
        msg.setData(roomCreate);

        roomService.updateRoom(RequestSigner.sign(msg), msg)
                .enqueue(new BaseCallback<RespRoomCreate>() {
                    @Override
                    public void onSuccess(Response<RespRoomCreate> response) {
                        // Runs first in both callbacks, so the flag is cleared even when the
                        // server reports failure, which allows another save.
                        hideProgress();
                        if (response.body() != null && response.body().isSuccess()) {
                            UpdateRoomEvent event = new UpdateRoomEvent(UpdateRoomEvent.RoomAction.UPDATE_ROOM_INFO);
                            // The room in the event comes from the response body. RoomDetailAct
                            // copies its title, content, visibility and password into its own
                            // room.
                            event.setRoom(response.body().getData());
                            EventBus.getDefault().post(event);
                            finish();
                        } else if (response.body() != null) {
                            ToastUtil.showLongToast(RoomEditAct.this, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        hideProgress();
                        ToastUtil.showLongToast(RoomEditAct.this, msg);
                    }
                });
    }

    private void showProgress() {
        saving = true;
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntentRoom();
        initView();
        afterViewsReady();
    }

    private void afterViewsReady() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A logged-out user is sent to the login screen instead of saving. The title must be
            // non-blank after trimming. A non-blank password must be exactly three characters
            // long; the check is on length alone.
            case 2131362332:
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.startActivity(this, LoginActivity.class, null);
                    return;
                }

                String newRoomName = binding.emailInput.getText().toString().trim();
                if (TextChecks.isBlank(newRoomName)) {
                    ToastUtil.showLongToast(RoomEditAct.this, "自习室名称不能为空~");
                    return;
                }

                String password = binding.phoneInput.getText().toString().trim();
                if (TextChecks.isNotBlank(password)) {
                    if (password.length() != 3) {
                        ToastUtil.showLongToast(RoomEditAct.this, "加入密码只允许为3个数字~");
                        return;
                    }
                }

                saveRoom();
                break;
        }
    }
}
