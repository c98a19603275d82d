/*
 * Lets a logged-in user type someone's invite code and submit it, pairing the current user id with
 * the trimmed code as the inviter id. A click on the search button checks the session and a
 * non-blank code, then sends a signed request. On success it shows a reward toast, posts an event
 * so subscribers can refetch user data, and closes the screen.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.binding.SearchBarBinding3;

import app.event.NetGetUserByUserIDEvent;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.RequestSigner;
import app.util.TextChecks;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.Invite;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespInvite;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class InviteFillOutAct extends BaseActivity implements View.OnClickListener {
    public SearchBarBinding3 binding;

    public final void submitInvite() {
        ApiClient.InviteApi inviteApi = ApiClient.getInstance().getRetrofit().create(ApiClient.InviteApi.class);
        Invite invite = new Invite();
        invite.setUserID(UserSession.getUserId());
        // The code is trimmed here, while the blank check in onClick runs on the untrimmed text.
        invite.setInviterUserID(binding.inviteCodeEdit.getText().toString().trim());

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(invite);

        String sign = RequestSigner.sign(invite);
        Call<RespInvite> call = inviteApi.addInvite(sign, requestMsg);
        call.enqueue(new BaseCallback<RespInvite>() {
            @Override
            public void onError(String message) {
                ToastUtil.showLongToast(InviteFillOutAct.this, "获取netAddInvite数据失败：" + message);
            }

            @Override
            public void onSuccess(Response<RespInvite> response) {
                // A null body fails without a message; an unsuccessful body shows the server's
                // message and the screen stays open.
                if(response.body() == null|| !response.body().isSuccess()) {
                    if(response.body() != null) {
                        ToastUtil.showLongToast(InviteFillOutAct.this,
                                "获取netAddInvite数据失败:" + response.body().getMsg());
                    }
                    return;
                }

                ToastUtil.showLongToast(InviteFillOutAct.this, "您已成功增加30天VIP");
                // Posted before leaving, so a screen subscribed to this event can reload the user
                // and show the new VIP time.
                EventBus.getDefault().post(new NetGetUserByUserIDEvent());
                InviteFillOutAct.this.onBackPressed();
            }
        });
    }

    public final void initView() {
        initTitleBar("填写邀请码");
        // Only the container gets this listener, and onClick acts only when the clicked view's id
        // is search_btn.
        binding.container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_btn) {
            // The session is checked before the code, so a signed-out user goes to login even with
            // an empty field.
            if(!UserSession.isLoggedIn()) {
                ToastUtil.showShortToast(this, "请先登录");
                ActivityNavigator.startActivity(this, LoginActivity.class, null);
                return;
            }

            if(TextChecks.isBlank(binding.inviteCodeEdit.getText().toString())) {
                ToastUtil.showShortToast(this, "请填写邀请码");
                return;
            }

            submitInvite();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        binding = SearchBarBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initData();
    }

    public final void initData() {
    }
}
