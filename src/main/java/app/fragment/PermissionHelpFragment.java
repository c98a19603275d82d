/*
 * Shows a dialog-style button row that leads to permission screens: one branch opens a settings
 * page through PermissionUtil, the other opens this app's permission page through XXPermissions.
 * The view is inflated in onCreateView, which then registers this fragment as click listener for
 * both buttons.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitro.cal.R;
import com.hjq.permissions.XXPermissions;

import com.syvitro.cal.base.BaseFragment;
import app.binding.DialogButtonsBinding2;
import app.util.PermissionUtil;
import app.util.ToastUtil;

public class PermissionHelpFragment extends BaseFragment implements View.OnClickListener {

    public DialogButtonsBinding2 binding;

    
    /**
     * Relies on binding already being inflated; the two buttons share one listener, and onClick
     * chooses the action by the clicked view's id.
     */
    public final void setClickListeners() {
        binding.positionBtn.setOnClickListener(this);
        binding.negativeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.negative_button:
                PermissionUtil.openSettings(getActivity());
                break;

            case R.id.positive_button:
                // Starting the library's permission page can throw; the catch keeps the app
                // running, prints the trace and shows a long toast telling the user to open
                // settings from the home screen.
                try {
                    // 跳至软件权限授权页
                    XXPermissions.startPermissionActivity(getContext());
                } catch (Exception e) {
                    e.printStackTrace();

                    ToastUtil.showLongToast(getContext(),"不能直接跳转到设置页，请从手机桌面点击【设置】或【手机管家】进入");

                }
                break;
        }
    }

    public PermissionHelpFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DialogButtonsBinding2.inflate(getLayoutInflater());
        setClickListeners();
        return binding.getRoot();
    }
}
