/*
 * Shows a finished lock session passed in the intent, lets the user name it, and saves it to the
 * server. On open, a session of 5 or more minutes by a logged-in user is uploaded at once and the
 * returned id is kept; then today's and this week's lock totals are fetched. Shorter sessions only
 * fetch the totals. The complete button closes without saving under 5 minutes, uploads the record
 * as new when it has no id, or else updates its title by id, closing on success. The saving flag
 * and progress view mark a request in flight.
 */
package com.syvitro.cal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.SearchBarBinding4;

import app.util.ApiClient;
import app.util.DeviceInfoFactory;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.TextChecks;
import app.util.TimeUtil;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.LockRecord;
import com.syvitro.cal.bean.RecordAndDeviceInfo;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequAddRecord;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespAddRecord;
import com.syvitro.cal.bean.api.RespBaseBean;
import com.syvitro.cal.bean.api.RespLockStat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LockFinishedAct extends BaseActivity implements View.OnClickListener {
    public SearchBarBinding4 binding;
    /**
     * Read from the LOCK_RECORD extra; showRecordDetails and onClick use it directly, so the
     * activity must be started with that extra.
     */
    public LockRecord lockRecord;
    /**
     * Set by showSavingIndicator and cleared by hideSavingIndicator in every upload callback, so
     * uploadRecord refuses a second upload while one is pending.
     */
    public Boolean saving = false;

    public final void hideSavingIndicator() {
        saving = false;
        binding.savingProgress.setVisibility(View.GONE);
    }

    public final void initView() {
        initTitleBar("打卡记录");

        binding.note.setOnClickListener(this);
        // The dismiss listener is attached only while the tips card has not been dismissed; once
        // the flag is stored, the card is hidden on every later open.
        if (!SharedPrefs.getBoolean2("LOCK_FINISHED_TIPS_HAS_SHOW", false)) {
            binding.icon.setOnClickListener(this);
        } else {
            binding.tipsCard.setVisibility(View.GONE);
        }
    }

    public final void readRecordFromIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if(bundle != null) {
            lockRecord = (LockRecord) bundle.getSerializable("LOCK_RECORD");
        }
    }

    public final void loadLockStats() {
        // Signed-out users send no request, so the totals keep their layout text.
        if (!UserSession.isLoggedIn()) return;

        ApiClient.LockApi lockApi = ApiClient.getInstance().getRetrofit().create(ApiClient.LockApi.class);
        RequCommonPage commonPage = new RequCommonPage();
        commonPage.setUserID(UserSession.getUserId());

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(commonPage);

        String sign = RequestSigner.sign(commonPage);
        Call<RespLockStat> call = lockApi.getLockStat(sign, requestMsg);
        call.enqueue(new Callback<RespLockStat>() {
            @Override
            public void onResponse(Call<RespLockStat> call, Response<RespLockStat> response) {
                // An empty or unsuccessful response leaves the totals unchanged, and transport
                // failures are only logged.
                if(response.body() == null || !response.body().isSuccess()) {
                    return;
                }

                RespLockStat.Data data = response.body().getData();

                // Each minute sum is split by TimeUtil into hour and minute parts shown as
                // separate numbers: today's in subtitle and amount, the week's in date and status.
                TimeUtil.HourMinute timeToday
                        = TimeUtil.minutesToHourMinute(data.getTodayLockMinuteSum());
                binding.subtitle.setText(timeToday.getHour() + "");
                binding.amount.setText(timeToday.getMinute() + "");

                TimeUtil.HourMinute timeWeek
                        = TimeUtil.minutesToHourMinute(data.getWeekLockMinuteSum());
                binding.date.setText(timeWeek.getHour() + "");
                binding.status.setText(timeWeek.getMinute() + "");
            }

            @Override
            public void onFailure(Call<RespLockStat> call, Throwable t) {
                LogUtils.logError("getConfigureResp--failure");
            }
        });
    }

    public final void showRecordDetails() {
        // The minute count is shown as a plain number, and a non-blank stored title pre-fills the
        // editor.
        binding.title.setText(lockRecord.getLockMinute() + "");

        if(TextChecks.isNotBlank(lockRecord.getTitle())) {
            binding.titleEdit.setText(lockRecord.getTitle());
        }

        // only upload to server if lock minute is at least 5
        if(lockRecord.getLockMinute() >= 5 && UserSession.isLoggedIn()) {
            // With updateId true, the upload callback stores the new id and then loads the totals,
            // so they are asked for only after the record is saved.
            uploadRecord(true);
        } else {
            // no upload: the totals are asked for now, else once the record is stored
            loadLockStats();
        }
    }

    /**
     * Returns without sending when signed out or when an upload is already pending. With updateId
     * true, the new server id is copied into lockRecord and the totals are reloaded, which later
     * sends onClick down the update path. With false, the screen finishes on success. On failure
     * the indicator is hidden and no id is copied, so the complete button can send again.
     */
    public final synchronized void uploadRecord(boolean updateId) {
        if(!UserSession.isLoggedIn()) return;

        if(saving) {
            return;
        } else {
            showSavingIndicator();
        }

        ApiClient.LockApi lockApi = ApiClient.getInstance().getRetrofit().create(ApiClient.LockApi.class);
        RequAddRecord lockRecordUpload = new RequAddRecord();

        String title;
        // A title that is empty after trimming falls back to the default title, so "  " is sent as
        // the default.
        String inputText = binding.titleEdit.getText().toString().trim();
        if(EmptyChecks.isStringNotEmpty(inputText)) {
            title = inputText;
        } else {
            title = "自习";
        }
        lockRecordUpload.setTitle(title);
        lockRecordUpload.setStartTime(lockRecord.getStartTime());
        lockRecordUpload.setEndTime(lockRecord.getEndTime());
        lockRecordUpload.setLockMinute(lockRecord.getLockMinute());
        // The user id comes from the stored USER_ID preference, empty when missing, while the
        // login check uses UserSession.
        lockRecordUpload.setUserID(SharedPrefs.getString2("USER_ID", ""));

        // The record is wrapped with device information built at send time.
        RecordAndDeviceInfo recordAndDeviceInfo = new RecordAndDeviceInfo(lockRecordUpload,
                DeviceInfoFactory.buildDeviceInfo());
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(recordAndDeviceInfo);

        // Unlike loadLockStats, the signature here covers the whole request message rather than
        // only its data.
        Call<RespAddRecord> call = lockApi.addRecord(RequestSigner.sign(requestMsg), requestMsg);
        call.enqueue(new BaseCallback<RespAddRecord>() {
            @Override
            public void onError(String message) {
                hideSavingIndicator();
                ToastUtil.showLongToast(LockFinishedAct.this, message);
            }

            @Override
            public void onSuccess(Response<RespAddRecord> response) {
                hideSavingIndicator();

                if(response.body() != null && response.body().isSuccess()) {
                    if(updateId) {
                        LockRecord newRecord = response.body().getData();
                        lockRecord.setId(newRecord.getId());
                        loadLockStats();
                    } else {
                        finish();
                    }
                } else {
                    if(response.body() != null) {
                        ToastUtil.showLongToast(LockFinishedAct.this,
                                response.body().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Sends only the id, the title and the user id, so it changes the title of a record the server
     * already holds; on success the screen finishes.
     */
    public final synchronized void updateRecord() {
        if(!UserSession.isLoggedIn()) return;

        showSavingIndicator();

        ApiClient.LockApi lockApi = ApiClient.getInstance().getRetrofit().create(ApiClient.LockApi.class);
        RequAddRecord lockRecordUpload = new RequAddRecord();

        String title;
        String inputText = binding.titleEdit.getText().toString().trim();
        if(EmptyChecks.isStringNotEmpty(inputText)) {
            title = inputText;
        } else {
            title = "自习";
        }
        lockRecordUpload.setTitle(title);
        lockRecordUpload.setId(lockRecord.getId());
        lockRecordUpload.setUserID(SharedPrefs.getString2("USER_ID", ""));

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(lockRecordUpload);

        Call<RespBaseBean> call = lockApi.updateLockByPublishUser(RequestSigner.sign(requestMsg), requestMsg);
        call.enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onError(String message) {
                hideSavingIndicator();
                ToastUtil.showLongToast(LockFinishedAct.this, message);
            }

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                hideSavingIndicator();

                if(response.body() != null && response.body().isSuccess()) {
                    finish();
                } else {
                    if(response.body() != null) {
                        ToastUtil.showLongToast(LockFinishedAct.this,
                                response.body().getMsg());
                    }
                }
            }
        });
    }

    public final void showSavingIndicator() {
        saving = true;
        binding.savingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.complete_btn) {
            // Sessions under 5 minutes are not saved here, matching the upload threshold in
            // showRecordDetails; the screen just closes with a toast.
            if (lockRecord.getLockMinute() < 5) {
                ToastUtil.showLongToast(this, "自习时长低于5分钟的不记录数据~");
                finish();
            } else {
                // without an id the record is uploaded as new, otherwise it is updated by id
                if (lockRecord.getId() == null) {
                    uploadRecord(false);
                } else {
                    updateRecord();
                }
            }
        } else if(id == R.id.remove_tips_card) {
            // Hides the card now and stores the flag so initView skips it on later opens.
            binding.tipsCard.setVisibility(View.GONE);
            SharedPrefs.putValue("LOCK_FINISHED_TIPS_HAS_SHOW", true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchBarBinding4.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The record must be read before showRecordDetails, which uses it straight away.
        readRecordFromIntent();
        initView();
        showRecordDetails();
    }
}
