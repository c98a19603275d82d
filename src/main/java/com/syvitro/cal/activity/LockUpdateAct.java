package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import app.event.UpdateLockRecordEvent;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.LockRecord;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequAddRecord;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespBaseBean;

import app.binding.SearchBarBinding5;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.RequestSigner;
import app.util.TextChecks;
import app.util.ToastUtil;
import app.util.UserSession;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 功能：更新定时锁机记录的专注标题
 */
public class LockUpdateAct extends BaseActivity implements View.OnClickListener {
    public LockRecord lockRecord;

    public SearchBarBinding5 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchBarBinding5.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadRecord();

        initView();

        showRecord();
    }

    public final void showRecord() {
        // Shows the minutes as a bare number.
        binding.secondTextView.setText(lockRecord.getLockMinute() + "");
        if(TextChecks.isNotBlank(lockRecord.getTitle())) {
            binding.editText.setText(lockRecord.getTitle());
        }
    }

    public final void initView() {
        initTitleBar("编辑打卡记录");

        binding.firstTextView.setOnClickListener(this);
    }

    public final void loadRecord() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            lockRecord = (LockRecord) bundle.getSerializable("LOCK_RECORD");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.primary_text: //更新记录
                // Records shorter than 5 minutes are not updated. For example, 4 minutes shows the
                // toast and closes the page.
                if(lockRecord.getLockMinute() < 5) {
                    ToastUtil.showLongToast(this, "自习时长低于5分钟的不记录数据~");
                    finish();
                }else {
                    submitRecord();
                }
                break;
        }
    }

    /**
     * Guards against repeated taps while a request is in flight. It is set in showProgress and
     * cleared in hideProgress on both success and error.
     */
    public Boolean submitting = false;
    public final synchronized void submitRecord() {
        // Returns silently when not logged in, without a toast.
        if(!UserSession.isLoggedIn()){
            return;
        }

        if(submitting) {
            ToastUtil.showShortToast(this, "上传数据中...");
            return;
        }else {
            showProgress();
        }

        ApiClient.LockApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.LockApi.class);
        RequAddRecord  requAddRecord = new RequAddRecord();
        String title = binding.editText.getText().toString().trim();
        // A title that is empty after trimming is saved as "自习".
        if(EmptyChecks.isStringNotEmpty(title)) {
            requAddRecord.setTitle(title);
        }else {
            requAddRecord.setTitle("自习");
        }
        requAddRecord.setId(lockRecord.getId());
        requAddRecord.setUserID(UserSession.getUserID());

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requAddRecord);

        // Signed after setData, because the same message object is given to the signer and sent as
        // the body.
        api.updateLockByPublishUser(RequestSigner.sign(requestMsg), requestMsg).enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                hideProgress();

                // Only a successful response posts UpdateLockRecordEvent and closes the page. A
                // failed body shows the server message and stays open. A null body only hides the
                // progress bar.
                if (response.body() != null && response.body().isSuccess()) {
                    ToastUtil.showLongToast(LockUpdateAct.this, "已更新记录");

                    //发送记录更新事件
                    EventBus.getDefault().post(new UpdateLockRecordEvent());

                    finish();
                } else if (response.body() != null) {
                    ToastUtil.showLongToast(LockUpdateAct.this, response.body().getMsg());
                }
            }

            @Override
            public void onError(String message) {
                hideProgress();

                ToastUtil.showLongToast(LockUpdateAct.this, message);
            }
        });
    }

    public final void showProgress() {
        submitting = true;
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public final void hideProgress() {
        submitting = false;
        binding.progressBar.setVisibility(View.GONE);
    }
}
