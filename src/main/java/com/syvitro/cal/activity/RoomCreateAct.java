/*
 * Creates a study room from a form and closes the screen on success. onClick checks login, a
 * non-blank name and a password that is blank or three characters long, then createRoom reads the
 * form again, builds a Room and sends it signed through RoomApi. The loading flag, set by
 * showProgress and cleared by hideProgress, stops a second request from starting while one is
 * pending.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.RoomCreateBinding;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.RequestSigner;
import app.util.TextChecks;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.Room;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequRoomCreate;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespRoomCreate;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description: 自习室创建
 */
public class RoomCreateAct extends BaseActivity implements View.OnClickListener {
    public RoomCreateBinding binding;
    /**
     * True while a create request is in flight.
     */
    public boolean loading = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RoomCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initData();
    }

    public final void initView() {
        initTitleBar("创建自习室");
        binding.createButton.setOnClickListener(this);
    }

    public final void initData() {
    }

    @Override
    public void onClick(@NonNull View v) {
        int viewId = v.getId();
        if (viewId == R.id.right_text) {
            if (!UserSession.isLoggedIn()) {
                ActivityNavigator.launch(RoomCreateAct.this, LoginActivity.class, null);
                return;
            }

            // The name is trimmed, so a name made only of spaces counts as blank.
            String name = binding.titleInput.getText().toString().trim();
            if (TextChecks.isBlank(name)) {
                ToastUtil.showLongToast(this, "自习室名称不能为空~");
                return;
            }

            String tmpPwd = binding.passwordInput.getText().toString().trim();
            // A blank password passes; otherwise its trimmed length must be exactly 3, so a
            // two-character entry is rejected.
            if (TextChecks.isNotBlank(tmpPwd) && tmpPwd.length() != 3) {
                ToastUtil.showLongToast(this, "加入密码只允许为3个数字~");
                return;
            }

            createRoom();
        }
    }

    /**
     * 创建自习室
     */
    public final synchronized void createRoom() {
        // Returns early when logged out or when loading is already set, so repeated taps send one
        // request.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (loading) return;
        showProgress();
        ApiClient.RoomApi roomApi = ApiClient.getInstance().getRetrofit().create(ApiClient.RoomApi.class);
        // 请求封装
        RequRoomCreate requRoomCreate = new RequRoomCreate();
        Room room = new Room();
        // The name is read again from the input rather than passed in from onClick.
        room.setTitle(binding.titleInput.getText().toString().trim());
        String tmpContent = binding.contentInput.getText().toString().trim();
        // Blank content and password are left unset on the Room rather than sent as empty strings.
        if (TextChecks.isNotBlank(tmpContent)) {
            room.setContent(tmpContent);
        }
        String tmpPwd = binding.passwordInput.getText().toString().trim();
        if (TextChecks.isNotBlank(tmpPwd)) {
            room.setPassword(tmpPwd);
        }
        // The public switch maps to 1 when checked and 0 otherwise.
        if (binding.publicSwitch.isChecked()) {
            room.setIsPublic(1);
        } else {
            room.setIsPublic(0);
        }
        // 自习室人数上限设为50
        room.setJoinNumLimit(50);
        requRoomCreate.setRoom(room);
        requRoomCreate.setUserID(UserSession.getUserID());
        // 封装
        RequestMsg<RequRoomCreate> requestMsg = new RequestMsg<>();
        requestMsg.setData(requRoomCreate);

        Call<RespRoomCreate> call =
                roomApi.createRoom(RequestSigner.sign(requestMsg), requestMsg);
        call.enqueue(new BaseCallback<RespRoomCreate>() {
            @Override
            public void onSuccess(Response<RespRoomCreate> response) {
                hideProgress();
                // Only a successful body finishes the activity; otherwise the server message is
                // shown and the form stays open for another try. Both callbacks call hideProgress
                // first, so loading is cleared either way.
                if (response.body() != null && response.body().isSuccess()) {
                    RoomCreateAct.this.finish();
                } else if (response.body() != null) {
                    ToastUtil.showLongToast(RoomCreateAct.this, response.body().getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                ToastUtil.showLongToast(RoomCreateAct.this, msg);
            }
        });
    }

    /**
     * loading is set before the request is built, so the check at the top of createRoom sees it.
     */
    public final void showProgress() {
        loading = true;
        binding.progressView.setVisibility(View.VISIBLE);
    }

    public final void hideProgress() {
        loading = false;
        binding.progressView.setVisibility(View.GONE);
    }
}
