package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.R;

/**
 * Binds dialog_login_quick: phone, WeChat and QQ login buttons and the agreement row with its
 * check box, its label and the user policy and privacy links.
 */
public final class DialogLoginQuickBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView usePhoneBtn;

  @NonNull
  public final TextView useWechatBtn;

  @NonNull
  public final TextView useQqBtn;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final CheckBox chkAgreementUser;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView loginCalUserPolicyLink;

  @NonNull
  public final TextView loginCalPricacyLink;

  public DialogLoginQuickBinding(@NonNull LinearLayout rootView, @NonNull TextView usePhoneBtn,
      @NonNull TextView useWechatBtn, @NonNull TextView useQqBtn,
      @NonNull LinearLayout agreementLayout, @NonNull CheckBox chkAgreementUser,
      @NonNull TextView textView11, @NonNull TextView loginCalUserPolicyLink,
      @NonNull TextView loginCalPricacyLink) {
    this.rootView = rootView;
    this.usePhoneBtn = usePhoneBtn;
    this.useWechatBtn = useWechatBtn;
    this.useQqBtn = useQqBtn;
    this.agreementLayout = agreementLayout;
    this.chkAgreementUser = chkAgreementUser;
    this.textView11 = textView11;
    this.loginCalUserPolicyLink = loginCalUserPolicyLink;
    this.loginCalPricacyLink = loginCalPricacyLink;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so bind gets the layout root; parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.dialog_login_quick, parent, false);
    // True requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast below throws a ClassCastException.
   */
  @NonNull
  public static DialogLoginQuickBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.use_phone_btn;
      TextView usePhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (usePhoneBtn == null) {
        break missingId;
      }

      id = R.id.use_wechat_btn;
      TextView useWechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (useWechatBtn == null) {
        break missingId;
      }

      id = R.id.use_qq_btn;
      TextView useQqBtn = ViewBindings.findChildViewById(rootView, id);
      if (useQqBtn == null) {
        break missingId;
      }

      id = R.id.agreement_layout;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.chk_agreement_user;
      CheckBox chkAgreementUser = ViewBindings.findChildViewById(rootView, id);
      if (chkAgreementUser == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.login_cal_user_policy_link;
      TextView loginCalUserPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (loginCalUserPolicyLink == null) {
        break missingId;
      }

      id = R.id.login_cal_pricacy_link;
      TextView loginCalPricacyLink = ViewBindings.findChildViewById(rootView, id);
      if (loginCalPricacyLink == null) {
        break missingId;
      }

      return new DialogLoginQuickBinding((LinearLayout) rootView, usePhoneBtn, useWechatBtn,
          useQqBtn, agreementLayout, chkAgreementUser, textView11, loginCalUserPolicyLink,
          loginCalPricacyLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
