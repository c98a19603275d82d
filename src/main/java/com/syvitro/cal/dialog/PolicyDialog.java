/*
 * Shows a bottom sheet that blocks use of the app until the user agrees to the policy. The sheet
 * cannot be cancelled, and decline only shows a toast, so agreeing is the only way to close it.
 * Agreeing stores IS_AGREE_POLICY and posts InitSDKEvent before dismissing. Two clickable spans
 * sit at fixed character ranges of policy_text, and each opens PageActivity with its page id. The
 * spans only receive clicks because the text view uses LinkMovementMethod.
 */
package com.syvitro.cal.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.event.InitSDKEvent;
import app.util.ActivityNavigator;
import app.util.SharedPrefs;
import app.util.ToastUtil;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.PageActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.greenrobot.eventbus.EventBus;

public class PolicyDialog extends BottomSheetDialog {
    public Button agreeButton;
    public Button declineButton;
    // 声明文本视图
    public TextView policyText;

    public PolicyDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_policy_agree);
        // With both flags off, back presses and outside taps do nothing, and only the agree
        // button's dismiss call closes the sheet.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        agreeButton = findViewById(R.id.confirm_button);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement flag is persisted before InitSDKEvent is posted.
                SharedPrefs.putValue("IS_AGREE_POLICY", true);

                EventBus.getDefault().post(new InitSDKEvent());

                dismiss();
            }
        });

        declineButton = findViewById(R.id.decline_button);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining leaves the sheet open and the flag unchanged.
                ToastUtil.showLongToast(getContext(), "需同意协议后才可使用App");
            }
        });



        // 初始化文本视图
        policyText = findViewById(R.id.policy_text);

        // 读取协议文本
        String text = getContext().getString(R.string.policy_text);

        // 创建一个SpannableStringBuilder对象，用于设置可点击文本
        SpannableStringBuilder builder = new SpannableStringBuilder(text);


        // 设置《用户协议》的位置和事件
        builder.setSpan(new UserPolicySpan(), 56, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置《隐私政策》的位置和事件
        builder.setSpan(new PrivacyPolicySpan(), 63, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置文本视图的内容为builder
        policyText.setText(builder);

        // 设置文本视图可以响应点击事件
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens PageActivity on the userPolicy page. It is an inner class so it can reach the dialog's
     * getContext(). It covers characters 56 to 59 of policy_text, so any edit to that string must
     * keep the link text at those positions.
     */
    public class UserPolicySpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {

            Bundle bundle = new Bundle();
            bundle.putString("PAGE_STR_ID", "userPolicy");
            ActivityNavigator.openActivity(getContext(), PageActivity.class, bundle);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(R.color.brand));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Same as UserPolicySpan but for the page id pricacyPolicy, covering characters 63 to 66 of
     * policy_text.
     */
    public class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("PAGE_STR_ID", "pricacyPolicy");
            ActivityNavigator.openActivity(getContext(), PageActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(R.color.brand));
            ds.setUnderlineText(true);
        }
    }
}
