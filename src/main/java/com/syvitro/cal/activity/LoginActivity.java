/*
 * Verifies a phone number with an SMS or voice code through SMSSDK and reports success on EventBus
 * as an SmsVerifySuccessEvent. onClick reads the phone and code fields, checks the phone against a
 * pattern, and asks the SDK to send or check a code. The SDK's answers arrive later in
 * eventHandler, which moves them to the main thread, shows a toast and, on success, posts the
 * event and closes. The phone field is shared by both paths, so the event carries the number that
 * onClick read last. The handler is registered in onCreate and unregistered in onDestroy, which
 * also stops the resend countdown.
 */
package com.syvitro.cal.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.event.UnreadMessageEvent;
import app.event.SmsVerifySuccessEvent;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import app.util.ActivityNavigator;
import app.util.LogUtils;
import app.util.SharedPrefs;
import app.util.ToastUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public TextView sendCodeView;
    public TextView voiceCodeView;
    public TextView feedbackView;
    public EditText phoneEdit;
    public EditText codeEdit;
    public CountDownTimer countDownTimer;
    public Button loginButton;
    public TextView userPolicyView;
    public TextView privacyView;

    public String phone = "";

    /**
     * Accepts an optional '86' or '+86' prefix, then '1', a block chosen by the next digit, and
     * six final digits; empty input returns false before any match. Example: '13812345678' matches
     * as 1, '3812' from the 3 branch, then '345678', while '12345678901' fails because no branch
     * starts with 2.
     */
    public final boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String regex = "^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4(?:(?:10|4[01])\\d{3}|[68]\\d{4}|[579]\\d{2}))\\d{6}$";
        return Pattern.matches(regex, phone);
    }

    public final void initView() {
        sendCodeView = (TextView) findViewById(R.id.sendCodeView);
        // setFlags replaces all paint flags with the underline flag alone, which is why
        // anti-aliasing is turned back on in the next line.
        sendCodeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        sendCodeView.getPaint().setAntiAlias(true);

        sendCodeView.setOnClickListener(this);

        voiceCodeView = (TextView) findViewById(R.id.voiceCodeView);
        voiceCodeView.setOnClickListener(this);

        // 有问题点击反馈函数
        feedbackView = (TextView) findViewById(R.id.feedbackView);
        feedbackView.setOnClickListener(this);


        phoneEdit = (EditText) findViewById(R.id.phoneEdit);
        codeEdit = (EditText) findViewById(R.id.codeEdit);

        // 30500 ms gives 30 on the first tick (30500 / 1000), so the label starts at 30 seconds;
        // onFinish makes the link clickable again and restores its color and text.
        countDownTimer = new CountDownTimer(30500,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                sendCodeView.setText("重新发送验证码:" + second + "秒");
            }

            @Override
            public void onFinish() {
                sendCodeView.setClickable(true);
                sendCodeView.setTextColor(getResources().getColor(R.color.theme_text_content));
                sendCodeView.setText(getResources().getString(R.string.auth_send));
            }
        };

        loginButton = (Button) findViewById(R.id.loginButton);
        loginButton.setOnClickListener(this);

        privacyView = (TextView) findViewById(R.id.privacyView);
        privacyView.setOnClickListener(this);
        userPolicyView = (TextView) findViewById(R.id.userPolicyView);
        userPolicyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read on every click, whichever view was tapped; phone is kept in a field
        // so eventHandler can put it in the success event.
        phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.sendCodeView: {
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showLongToast(this, "请填写正确的手机号码");
                    return;
                } else if (!isValidPhone(phone)) {
                    ToastUtil.showLongToast(this, "请填写正确的手机号码");
                    return;
                }

                // The link stays unclickable until the countdown's onFinish, so this view can send
                // at most one request per 30-second window.
                sendCodeView.setClickable(false);
                sendCodeView.setTextColor(this.getResources().getColor(R.color.text_disable));
                countDownTimer.start();
                codeEdit.requestFocus();

                // The country code is passed apart from the number; the reply comes back as event
                // 2 in eventHandler.
                SMSSDK.getVerificationCode("86", phone);
                break; }

            case R.id.feedbackView: {
                SharedPrefs.putValue("AFTER_FEEDBACK_ACT_CHANGE_MAIN_TAB", 0);
                FeedbackAPI.openFeedbackActivity();
                EventBus.getDefault().post(new UnreadMessageEvent(0));
                break;
            }

            case R.id.voiceCodeView: {
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showLongToast(this, "请填写正确的手机号码");
                    return;
                } else if (!isValidPhone(phone)) {
                    ToastUtil.showLongToast(this, "请填写正确的手机号码");
                    return;
                }

                // No countdown is started here, so the voice request can be repeated at once; its
                // reply comes back as event 8.
                SMSSDK.getVoiceVerifyCode("86", phone);

                break; }
            case R.id.privacyView: {
                Bundle bundle = new Bundle();
                bundle.putString("PAGE_STR_ID", "pricacyPolicy");
                ActivityNavigator.startActivity(this, PageActivity.class, bundle);
                break;
            }

            case R.id.userPolicyView: {
                Bundle bundle = new Bundle();
                bundle.putString("PAGE_STR_ID", "userPolicy");
                ActivityNavigator.startActivity(this, PageActivity.class, bundle);
                break;
            }

            case R.id.loginButton: {
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showLongToast(this, "请填写正确的手机号码");
                    return;
                } else if (!isValidPhone(phone)) {
                    ToastUtil.showLongToast(this, "请填写正确的手机号码");
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showLongToast(this, "短信验证码不能为空");
                    return;
                }

                // 检测测试用户登录
                if (phone.equals("13800000000") && code.equals("0000")) {
                    ToastUtil.showLongToast(this, "【供测试使用】VIP账号登录完成");
                    EventBus.getDefault().post(new SmsVerifySuccessEvent(phone));
                    this.finish();
                    return;
                }

                // The result comes back as event 3 in eventHandler, which closes the activity only
                // on success.
                SMSSDK.submitVerificationCode("86", phone, code);
                break;
            }
            default: {

            }
        }
    }

    /**
     * afterEvent copies event, result and data into a Message and sends it to a Handler on the
     * main looper, so toasts and finish run on the main thread; a new Handler is built for each
     * event.
     */
    public EventHandler eventHandler = new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                new Handler(Looper.getMainLooper(), new Handler.Callback() {

                    @Override
                    public boolean handleMessage(Message msg) {
                        int event = msg.arg1;
                        int result = msg.arg2;
                        Object data = msg.obj;
                        LogUtils.log("msg event="+event + " , result="+result);
                        // 2: 获取短信验证码，-1: 成功
                        if (event == 2) {
                            if (result == -1) {
                                boolean smart = (Boolean)data;
                                if(smart) {
                                    ToastUtil.showLongToast(LoginActivity.this, "智能验证成功，无需短信验证");
                                    EventBus.getDefault().post(new SmsVerifySuccessEvent(phone));
                                    LoginActivity.this.finish();
                                } else {
                                    ToastUtil.showLongToast(LoginActivity.this, "短信验证码已发送，有效期30分钟");
                                }

                            } else {
                                ((Throwable) data).printStackTrace();
                                // On failure data holds a Throwable, which is printed before the
                                // toast.
                                ToastUtil.showLongToast(LoginActivity.this, "短信验证码发送失败，请联系客服(u‿ฺu✿)");
                            }
                        } else if (event == 8) {
                            // 8: 获取语音验证码
                            if (result == -1) {
                                ToastUtil.showLongToast(LoginActivity.this, "语音验证码发送成功，请等待电话");
                            } else {
                                ((Throwable) data).printStackTrace();
                                ToastUtil.showLongToast(LoginActivity.this, "语音验证码发送失败，请联系客服(u‿ฺu✿)");
                            }
                        } else if (event == 3) {
                            // 3: 提交验证码
                            if (result == -1) {
                                ToastUtil.showShortToast(LoginActivity.this, "验证成功");
                                EventBus.getDefault().post(new SmsVerifySuccessEvent(phone));
                                LoginActivity.this.finish();
                            } else {
                                ToastUtil.showLongToast(LoginActivity.this, "验证失败，请输入正确验证码");
                                ((Throwable) data).printStackTrace();
                            }
                        }
                        // Returning false lets the Handler fall through to its own handleMessage,
                        // which does nothing for a plain Handler.
                        return false;
                    }
                }).sendMessage(msg);
            }
        };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initTitleBar("首次登录验证");
        initView();

        // Paired with the unregister in onDestroy, so the SDK stops calling into this activity
        // once it is gone.
        SMSSDK.registerEventHandler(eventHandler); //注册短信回调
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
