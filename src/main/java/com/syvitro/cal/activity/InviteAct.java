/*
 * Shows the invite-reward screen: the user's invite code and VIP expiry, how many friends were
 * invited with the reward days earned, and buttons that copy the code or share it. onCreate reads
 * an optional User from the intent and wires click listeners. loadData then paints that user at
 * once and starts two network calls. The user request replaces the user field and repaints when it
 * returns, while the count request writes the reward and progress lines. Every click except back
 * first requires a logged-in session and otherwise opens the login screen.
 */
package com.syvitro.cal.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.DetailInfoBinding;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ShareHelper;
import app.util.ShareUtil;
import app.util.TimeUtil;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.Invite;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespInvite;
import com.syvitro.cal.bean.api.RespUser;

import retrofit2.Call;
import retrofit2.Response;

public class InviteAct extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate before any other method runs; every view update goes through it.
     */
    public DetailInfoBinding binding;
    /**
     * Starts as the USER extra, or null without one, and is replaced by the server copy once
     * fetchUser succeeds.
     */
    public User user;

    /**
     * Copies the session user id to the clipboard as the invite code, the same value that
     * updateUserViews shows in inviteCodeText. Without a session it shows a toast and opens login
     * instead of copying.
     */
    public final void copyInviteCode() {
        if(!UserSession.isLoggedIn()) {
            ToastUtil.showShortToast(this, "复制邀请码需要先登录账号");
            ActivityNavigator.startActivity(this, LoginActivity.class, null);
            return;
        }

        // Clipboard errors are caught, so a failed copy only shows a failure toast.
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", UserSession.getUserId());
            clipboard.setPrimaryClip(clip);
            ToastUtil.showLongToast(this, "已复制邀请码");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showLongToast(this, "复制失败");
        }
    }

    public final void initView() {
        initTitleBar("邀请有礼");

        binding.copyInviteButton.setOnClickListener(this);
        binding.invitePanel.thirdLayout.setOnClickListener(this);
        binding.invitePanel.secondLayout.setOnClickListener(this);
        binding.invitePanel.firstLayout.setOnClickListener(this);
        // These four share-panel rows are handled in onClick by ShareUtil targets, without copying
        // the code.
        binding.sharePanel.ll2.setOnClickListener(this);
        binding.sharePanel.ll4.setOnClickListener(this);
        binding.sharePanel.ll1.setOnClickListener(this);
        binding.sharePanel.ll6.setOnClickListener(this);

        // Sets the share panel's extra-reward caption and its colour, and shows its image view.
        binding.sharePanel.tvCollect.setText("同时额外赠送好友30天VIP");
        binding.sharePanel.tvCollect.setTextColor(getResources().getColor(R.color.purple_500));
        binding.sharePanel.img.setVisibility(View.VISIBLE);
    }

    public final void readUserFromIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if(bundle != null) {
            user = (User) bundle.getSerializable("USER");
        }
    }

    /**
     * updateUserViews runs first so the screen shows the intent user, or login prompts when that
     * is null, before either request answers.
     */
    public final void loadData() {
        updateUserViews();
        fetchUser();
        fetchInviteCount();
    }

    public final void fetchInviteCount() {
        // Without a session no request is sent and the count lines keep their layout text.
        if (!UserSession.isLoggedIn()) return;

        ApiClient.InviteApi inviteApi = ApiClient.getInstance().getRetrofit().create(ApiClient.InviteApi.class);

        Invite invite = new Invite();
        // The inviter id comes from the stored USER_ID preference, or an empty string when it is
        // missing.
        invite.setInviterUserID(SharedPrefs.getString2("USER_ID", ""));

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(invite);

        // The signature is computed over the data object alone and sent beside the wrapped
        // message.
        String sign = RequestSigner.sign(invite);
        Call<RespInvite> call = inviteApi.countInvite(sign, requestMsg);
        call.enqueue(new BaseCallback<RespInvite>() {
            @Override
            public void onError(String message) {
                ToastUtil.showLongToast(InviteAct.this,
                        "获取netCountInvite数据失败：" + message);
            }

            @Override
            public void onSuccess(Response<RespInvite> response) {
                // A null body fails silently; a body marked unsuccessful shows the server's
                // message.
                if (response.body() == null || !response.body().isSuccess()) {
                    if(response.body() != null) {
                        ToastUtil.showLongToast(InviteAct.this,
                                "获取netCountInvite数据失败:"
                                        + response.body().getMsg());
                    }
                    return;
                }

                int count = response.body().getData().getInviteCount();

                // Reward days are 10 per invite, plus 15 at 3 or more, 30 more at 6 or more and
                // 365 more at 9 or more. For example 6 invites give 60 + 15 + 30 = 105 days, and 9
                // give 90 + 15 + 30 + 365 = 500.
                int daysNum = 0;
                daysNum += (10 * count);

                if (count >= 3) {
                    daysNum += 15;
                }

                if (count >= 6) {
                    daysNum += 30;
                }

                if (count >= 9) {
                    daysNum += 365;
                }

                String result = "您已邀请" + count + "位新用户，获得VIP奖励" + daysNum + "天";
                binding.emailText.setText(result);

                // Invites still needed for the 365-day tier, clamped at zero: 4 invites leave 5,
                // and 12 leave 0 rather than -3.
                int left = 9 - count;
                if (left < 0) {
                    left = 0;
                }

                String leftResult = "还差" + left + "位即可获取365天VIP";
                binding.noteText.setText(leftResult);
            }
        });
    }

    public final void fetchUser() {
        // Unlike fetchInviteCount, this only tests that the session id is non-empty, and that same
        // id is sent as the user to look up.
        if(EmptyChecks.isStringEmpty(UserSession.getUserId())) {
            return;
        }

        ApiClient.UserApi userApi = ApiClient.getInstance().getRetrofit().create(ApiClient.UserApi.class);

        User user = new User();
        user.setUserID(UserSession.getUserId());

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(user);

        String sign = RequestSigner.sign(user);
        Call<RespUser> call = userApi.getUserById(sign, requestMsg);
        call.enqueue(new BaseCallback<RespUser>() {
            @Override
            public void onError(String message) {
                LogUtils.logInfo("GetUser--failure:" + message);
            }

            @Override
            public void onSuccess(Response<RespUser> response) {
                LogUtils.logInfo("GetUser--=" + response.raw().toString());

                if(response.body() == null || !response.body().isSuccess()) {
                    return;
                }

                // A successful response with null data leaves the current user and views
                // unchanged.
                User user = response.body().getData();
                if(user != null) {
                    // Assigns the field, not the local of the same name, so later repaints and
                    // clicks see the fresh user.
                    InviteAct.this.user = user;
                    updateUserViews();
                }

            }
        });
    }

    /**
     * A null user shows login prompts. The expiry line shows the VIP time when one exists,
     * otherwise it says the user has no VIP.
     */
    public final void updateUserViews() {
        if(user == null) {
            binding.vipExpireText.setText("到期时间：请登录后查看");
            binding.inviteCodeText.setText("邀请码：请登录后查看");
            binding.copyInviteButton.setText("去登录");
            binding.loginTip.setVisibility(View.VISIBLE);
        } else {
            if (user.getVipTime() != null) {
                String vipTime = TimeUtil.formatDate(user.getVipTime());
                binding.vipExpireText.setText("到期时间：" + vipTime);
            } else {
                binding.vipExpireText.setText("到期时间：未开通");
            }

            binding.inviteCodeText.setText("邀请码：" + user.getUserID());

            binding.copyInviteButton.setText("复制邀请码");
            binding.loginTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back is handled before the login check, so it works while signed out.
        if(id == R.id.left_back_btn) {
            onBackPressed();
            return;
        }

        // This one login gate covers every copy and share branch below.
        if(!UserSession.isLoggedIn()) {
            ToastUtil.showShortToast(this, "复制邀请码需要先登录账号");
            ActivityNavigator.startActivity(this, LoginActivity.class, null);
            return;
        }

        // copy_invite_id only copies; the wx, wb and qq invite buttons copy first and then share;
        // the ll rows share through ShareUtil without copying.
        if(id == R.id.copy_invite_id) {
            copyInviteCode();
        } else if(id == R.id.invite_wx_btn) {
            // copyInviteCode repeats the login check, which has already passed here.
            copyInviteCode();
            ShareHelper.shareToWeChat(this, UserSession.getUserId());
        } else if(id == R.id.ll_2) {
            ShareUtil.shareInvite(this, ShareUtil.ShareTarget.WX);
        } else if(id == R.id.ll_4) {
            ShareUtil.shareInvite(this, ShareUtil.ShareTarget.PENGYOU);
        } else if(id == R.id.invite_wb_btn) {
            copyInviteCode();
            ShareHelper.shareToWeibo(this);
        } else if(id == R.id.ll_1) {
            ShareUtil.shareInvite(this, ShareUtil.ShareTarget.QQ);
        } else if(id == R.id.ll_6) {
            ShareUtil.shareInvite(this, ShareUtil.ShareTarget.ZONE);
        } else if(id == R.id.invite_qq_btn) {
            copyInviteCode();
            ShareHelper.shareToQq(this);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DetailInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The user must be read before loadData, since updateUserViews paints from it straight
        // away.
        readUserFromIntent();
        initView();
        loadData();
    }
}
