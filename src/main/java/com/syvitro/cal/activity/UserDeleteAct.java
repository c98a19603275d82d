/*
 * Deletes the signed-in account after the user enters a phone number and confirms in a dialog.
 * deleteAccount sends the stored user ID and the trimmed phone number through a Retrofit call,
 * signed by RequestSigner over the same User object, and handles the reply asynchronously. On
 * success it logs out through the QQ login manager, blanks the stored login and profile values,
 * posts user-update, logout and order events, and leaves the screen. On failure it shows the
 * server's or the callback's message and stays open.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import app.event.UpdateUserInfoEvent;
import app.event.HasPayCourseOrderEvent;
import app.event.LogoutEvent;
import app.event.NetUpdateUserInfoSuccessEvent;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespUser;

import org.greenrobot.eventbus.EventBus;

import app.util.ApiClient;
import app.util.DialogUtil;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.TextChecks;
import app.util.ToastUtil;

import login.QqLoginManager;

import retrofit2.Call;
import retrofit2.Response;

import app.binding.InputRowBinding;

public class UserDeleteAct extends BaseActivity implements View.OnClickListener {
    public InputRowBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InputRowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    public final void initView() {
        initTitleBar("注销账号");
        binding.relativeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveBtn:
                // Blank input is rejected before the dialog appears. The number is trimmed only
                // later, in deleteAccount.
                if (TextChecks.isBlank(binding.editText.getText().toString())) {
                    ToastUtil.showShortToast(UserDeleteAct.this, "请输入手机号码");
                    return;
                }
                // The listener passed here is what triggers deleteAccount, so no request is sent
                // unless the dialog invokes it.
                DialogUtil.showConfirmDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteAccount();
                    }
                }, "确认是否注销账号？", "取消", "注销");
                break;
        }
    }

    public final void deleteAccount() {
        ApiClient.UserApi userApi = ApiClient.getInstance().getRetrofit().create(ApiClient.UserApi.class);
        User user = new User();
        user.setUserID(SharedPrefs.getString2("USER_ID", ""));
        user.setPhone(binding.editText.getText().toString().trim());
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(user);
        // The signature is computed over the same User that requestMsg wraps, so both fields must
        // be set before this call.
        Call<RespUser> call = userApi.deleteUser(RequestSigner.sign(user), requestMsg);
        call.enqueue(new BaseCallback<RespUser>() {
            @Override
            public void onSuccess(Response<RespUser> response) {
                // A reply counts as success only when it has a body and isSuccess returns true.
                // Any other reply falls to the else branch.
                if (response.body() != null && response.body().isSuccess()) {
                    ToastUtil.showLongToast(UserDeleteAct.this, "注销账号成功");
                    EventBus.getDefault().post(new NetUpdateUserInfoSuccessEvent());
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                    QqLoginManager.createInstance("YOUR_QQ_APP_ID", getApplicationContext()).logout(UserDeleteAct.this);
                    // Stored values are cleared by writing empty strings rather than removing
                    // keys, which matches the "" default used when USER_ID is read.
                    SharedPrefs.putValue("USER_ID", "");
                    SharedPrefs.putValue("USER_PHOTO", "");
                    SharedPrefs.putValue("USER_NICKNAME", "");
                    SharedPrefs.putValue("QQ_LOGIN_OPEN_ID", "");
                    SharedPrefs.putValue("QQ_LOGIN_ACCESS_TOKEN", "");
                    SharedPrefs.putValue("QQ_LOGIN_EXPIRES_IN", "");
                    SharedPrefs.putValue("WX_LOGIN_OPEN_ID", "");
                    SharedPrefs.putValue("WX_LOGIN_UNION_ID", "");
                    // 发送退出登录的事件
                    EventBus.getDefault().post(new LogoutEvent());
                    EventBus.getDefault().post(new HasPayCourseOrderEvent());
                    // Leaving the screen comes last, after the stored state is cleared and every
                    // event is posted.
                    onBackPressed();
                } else {
                    if (response.body() != null) {
                        ToastUtil.showLongToast(UserDeleteAct.this, "注销账号失败:" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onError(String message) {
                // The screen stays open after an error, so the user can try again.
                ToastUtil.showLongToast(UserDeleteAct.this, "注销账号失败：" + message);
            }
        });
    }
}
