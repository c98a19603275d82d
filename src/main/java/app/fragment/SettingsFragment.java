/*
 * Shows a scrolling button panel whose click handler either opens the device's main settings
 * screen or starts SettingTipsActivity through ActivityNavigator. onCreateView inflates the
 * binding and then registers this fragment as the listener for its two buttons. openSystemSettings
 * is static and takes the Activity explicitly, so other code can call it without an instance of
 * this fragment.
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
import app.binding.ScrollButtonsBinding;
import app.util.ActivityNavigator;
import app.util.ToastUtil;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    public ScrollButtonsBinding binding;

    
    /**
     * Needs binding to be inflated first, so onCreateView calls it after inflation; both buttons
     * are handled by the one onClick, which picks the action by view id.
     */
    public final void setClickListeners() {
        binding.positiveButton.setOnClickListener(this);
        binding.negativeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.positive_button:
                openSystemSettings(getActivity());
                break;
            case R.id.tips_button:

                // The null third argument means nothing besides the target class is passed to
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
        // Starting the system settings screen may throw; the catch keeps the screen alive, shows a
        // long toast describing another way into settings and prints the trace.
        try {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } catch (Exception e) {
            ToastUtil.showLongToast(activity,"不能直接跳转到设置页，请从手机桌面点击【设置】或【手机管家】进入");

            e.printStackTrace();
        }
    }

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ScrollButtonsBinding.inflate(getLayoutInflater());
        setClickListeners();
        return binding.getRoot();
    }
}
