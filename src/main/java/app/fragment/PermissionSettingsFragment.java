/*
 * Shows a scrolling panel whose click handler either opens the device's main settings screen or
 * starts SettingTipsActivity through ActivityNavigator. The panel is inflated in onCreateView,
 * which then registers this fragment as listener for its two buttons. openSystemSettings is static
 * and takes the Activity as a parameter, so it can be used without an instance of this fragment.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.SettingTipsActivity;

import com.syvitro.cal.base.BaseFragment;
import app.binding.ScrollDialogBinding;
import app.util.ActivityNavigator;
import app.util.ToastUtil;

public class PermissionSettingsFragment extends BaseFragment implements View.OnClickListener {

    public ScrollDialogBinding binding;

    
    /**
     * Called once from onCreateView after inflation; both buttons route into the single onClick
     * below, which picks the action by view id.
     */
    public final void setClickListeners() {
        binding.btnOk.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.positive_button:
                openSystemSettings(getActivity());
                break;
            case R.id.tips_button:

                // The third argument is null, so nothing besides the target class is handed to
                // ActivityNavigator.
                ActivityNavigator.startActivity(getActivity(), SettingTipsActivity.class,null);

                break;
        }
    }

    /**
     * 系统设置界面
     *
     * @param activity  activity
     */
    public static void openSystemSettings(Activity activity) {
        // Settings.ACTION_SETTINGS asks the system for its main settings screen; if starting it
        // throws, the catch shows a long toast naming another route into settings and prints the
        // trace instead of crashing.
        try {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } catch (Exception e) {
            ToastUtil.showLongToast(activity,"不能直接跳转到设置页，请从手机桌面点击【设置】或【手机管家】进入");

            e.printStackTrace();
        }
    }


    public PermissionSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ScrollDialogBinding.inflate(getLayoutInflater());
        setClickListeners();
        return binding.getRoot();
    }
}
