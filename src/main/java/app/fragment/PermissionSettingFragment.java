/*
 * Offers a two-button layout whose taps lead to permission settings. One id goes to
 * PermissionUtil's permission page. The other launches the system app-permission screen through
 * XXPermissions, and shows a long toast with manual steps when the launch throws. Listeners are
 * bound during onCreateView right after inflation, so they only exist once the view does.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hjq.permissions.XXPermissions;

import com.syvitro.cal.base.BaseFragment;
import app.binding.ScrollDualButtonBinding;
import app.util.PermissionUtil;
import app.util.ToastUtil;

public class PermissionSettingFragment extends BaseFragment implements View.OnClickListener {

  public ScrollDualButtonBinding binding;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // This inflates from the fragment's own inflater with no parent, so the root view is returned
    // detached.
    binding = ScrollDualButtonBinding.inflate(getLayoutInflater());
    bindListeners();
    return binding.getRoot();
  }

  /**
   * 绑定监听器
   */
  public final void bindListeners() {
    binding.btnOk.setOnClickListener(this);
    binding.btnCancel.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {

    // The switch compares against literal view ids, and unmatched ids are ignored.
    switch (v.getId()) {
      case 2131361919:
        PermissionUtil.openPermissionPage(getActivity());
        break;
      case 2131361929:
        //跳转到系统的应用权限设置页
        try {
          XXPermissions.startPermissionActivity(getContext());
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtil.showLongToast(getContext(), "不能直接跳转到设置页，请从手机桌面点击【设置】或【手机管家】进入");
        }
        break;
    }
  }

}
