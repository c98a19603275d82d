/*
 * Shows a three-button panel where each button starts a permission step: asking for storage
 * access, asking for notification access, or opening the app's permission settings page through
 * XXPermissions. onCreateView inflates the binding and registers the fragment as click listener
 * for all three buttons, and onClick dispatches on the clicked view's id.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvitro.cal.R;
import com.hjq.permissions.XXPermissions;

import com.syvitro.cal.base.BaseFragment;
import app.binding.ButtonPanelBinding2;
import app.util.PermissionUtil;
import app.util.ToastUtil;

public class PermissionFragment extends BaseFragment implements View.OnClickListener {
    public ButtonPanelBinding2 binding;

    public final void setClickListeners() {
        binding.buttonOne.setOnClickListener(this);
        binding.buttonThree.setOnClickListener(this);
        binding.buttonTwo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id not listed below does nothing.
        switch (view.getId()) {
            case R.id.first_button:
                PermissionUtil.requestStoragePermission(getActivity());
                break;
            case R.id.second_button:
                PermissionUtil.requestNotificationPermission(getActivity());
                break;
            case R.id.third_button:
                // If the settings screen cannot be started, the exception is printed and a long
                // toast tells the user to open the system settings by hand.
                try {
                    XXPermissions.startPermissionActivity(getContext());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showLongToast(getContext(), "不能直接跳转到设置页，请从手机桌面点击【设置】或【手机管家】进入");
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ButtonPanelBinding2.inflate(getLayoutInflater());
        setClickListeners();
        return binding.getRoot();
    }
}
