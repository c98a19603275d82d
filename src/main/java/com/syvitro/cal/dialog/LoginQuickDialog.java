/*
 * Offers a choice of sign-in methods in a dialog. Phone login opens the login screen. The WeChat
 * and QQ buttons post a ThirdPartyLoginEvent on the default EventBus for a subscriber to handle.
 * Those two are blocked until the agreement box is ticked, but only when PrivacyUtils says consent
 * is required; otherwise the agreement row is hidden. Each login path dismisses the dialog, while
 * the two policy links open PageActivity with a page id and leave the dialog open.
 */
package com.syvitro.cal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.activity.PageActivity;

import org.greenrobot.eventbus.EventBus;

import app.util.DensityUtils;
import app.util.ActivityNavigator;
import utils.PrivacyUtils;
import app.util.ToastUtil;
import utils.ViewUtils;

import databinding.DialogLoginQuickBinding;

import event.ThirdPartyLoginEvent;

public class LoginQuickDialog extends Dialog implements View.OnClickListener {
    public Context context;

    public DialogLoginQuickBinding binding;

    /**
     * The binding is inflated before setContentView and setupListeners, since both read it; back
     * or a tap outside closes the dialog.
     */
    public LoginQuickDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
        binding = DialogLoginQuickBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        setupListeners();
    }

    public final void setupListeners() {
        // 绑定各个视图的点击监听器
        binding.loginCalPricacyLink.setOnClickListener(this);
        binding.textView11.setOnClickListener(this);
        binding.loginCalUserPolicyLink.setOnClickListener(this);
        binding.usePhoneBtn.setOnClickListener(this);
        binding.useWechatBtn.setOnClickListener(this);
        binding.useQqBtn.setOnClickListener(this);
        // When consent is not required, the whole agreement row, checkbox included, is hidden, and
        // the checks in onClick also ignore the checkbox.
        if (!PrivacyUtils.isPrivacyRequired()){
            binding.agreementLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.use_phone_btn:
                ActivityNavigator.start(getContext(), LoginActivity.class, null);
                dismiss();
                break;
            case R.id.use_wechat_btn:
                // Rejects the tap only when the box is unticked and consent is required, shaking
                // the row and showing a toast; the return keeps the dialog open so the user can
                // tick the box and try again.
                if (!binding.chkAgreementUser.isChecked()&& PrivacyUtils.isPrivacyRequired()){
                    ViewUtils.shake(binding.agreementLayout);
                    ToastUtil.showShortToast(getContext(), "请先勾选已阅读并且同意《用户协议》和《隐私协议》");
                    return;
                }
                EventBus.getDefault().post(new ThirdPartyLoginEvent(ThirdPartyLoginEvent.Platform.WX));
                dismiss();
                break;
            case R.id.use_qq_btn:
                if (!binding.chkAgreementUser.isChecked()&& PrivacyUtils.isPrivacyRequired()){
                    ViewUtils.shake(binding.agreementLayout);
                    ToastUtil.showShortToast(getContext(), "请先勾选已阅读并且同意《用户协议》和《隐私协议》");
                    return;
                }
                EventBus.getDefault().post(new ThirdPartyLoginEvent(ThirdPartyLoginEvent.Platform.QQ));
                dismiss();
                break;
            // Tapping the label toggles the checkbox through performClick, just as a tap on the
            // box itself would.
            case R.id.textView11:
                binding.chkAgreementUser.performClick();
                break;
            case R.id.login_cal_user_policy_link:
                Bundle bundle = new Bundle();
                bundle.putString("PAGE_STR_ID", "userPolicy");
                ActivityNavigator.start(getContext(), PageActivity.class, bundle);
                break;
            case R.id.login_cal_pricacy_link:
                Bundle bundle2 = new Bundle();
                bundle2.putString("PAGE_STR_ID", "pricacyPolicy");
                ActivityNavigator.start(getContext(), PageActivity.class, bundle2);
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show() and then written back. The width
        // becomes 90% of the screen, so a 1080 px screen gives 972 px.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.9);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 增加padding
        getWindow().getDecorView().setPadding(5, 0, 5, 0);
        getWindow().setAttributes(attributes);
    }
}
