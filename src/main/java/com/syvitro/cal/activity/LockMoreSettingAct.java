/*
 * Shows the finish-reminder settings as four switches, each loaded from and saved to its own
 * preference key. The short, long and pattern vibration switches act as a group: turning one on
 * plays a sample of it and turns the other two off, so at most one stays on. Turning one off
 * leaves the others as they are, so none may be on. The bell switch is independent and rings a
 * sample when turned on.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;

import app.binding.SettingsSwitchesBinding;

import app.util.BellUtil;
import app.util.SharedPrefs;
import app.util.VibratorUtil;

import com.syvitro.cal.base.BaseActivity;
import com.suke.widget.SwitchButton;

public class LockMoreSettingAct extends BaseActivity {

    public SettingsSwitchesBinding binding;

    public final void initSwitches() {
        // With nothing stored, short vibration and bell default to on, and long and pattern to
        // off.
        binding.vibrateShortSwitch.setChecked(SharedPrefs.getBoolean2("FINISH_REMIND_VIBRATOR_SHORT", true));
        binding.vibrateShortSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Every change is saved, on or off, before any sample plays or other switch
                // changes.
                SharedPrefs.putValue("FINISH_REMIND_VIBRATOR_SHORT", isChecked);

                if(isChecked) {
                    VibratorUtil.vibrateShort(getApplicationContext());
                    // Clearing the other two keeps the three vibration modes exclusive.
                    binding.vibrateLongSwitch.setChecked(false);
                    binding.vibratePatternSwitch.setChecked(false);
                }
            }
        });

        binding.vibrateLongSwitch.setChecked(SharedPrefs.getBoolean2("FINISH_REMIND_VIBRATOR_LONG", false));
        binding.vibrateLongSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SharedPrefs.putValue("FINISH_REMIND_VIBRATOR_LONG", isChecked);

                if(isChecked) {
                    VibratorUtil.vibrateLong(getApplicationContext());
                    binding.vibrateShortSwitch.setChecked(false);
                    binding.vibratePatternSwitch.setChecked(false);
                }
            }
        });

        binding.vibratePatternSwitch.setChecked(SharedPrefs.getBoolean2("FINISH_REMIND_VIBRATOR_PATTERN", false));
        binding.vibratePatternSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SharedPrefs.putValue("FINISH_REMIND_VIBRATOR_PATTERN", isChecked);

                if(isChecked) {
                    VibratorUtil.vibratePattern(getApplicationContext());
                    binding.vibrateShortSwitch.setChecked(false);
                    binding.vibrateLongSwitch.setChecked(false);
                }
            }
        });

        binding.bellSwitch.setChecked(SharedPrefs.getBoolean2("FINISH_REMIND_BELL", true));
        binding.bellSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SharedPrefs.putValue("FINISH_REMIND_BELL", isChecked);

                if(isChecked) {
                    // Passes the activity as context, where the vibration samples pass the
                    // application context.
                    BellUtil.ring(LockMoreSettingAct.this);
                }
            }
        });
    }

    public final void initView() {
        initTitleBar("更多设置");

        initSwitches();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsSwitchesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initSwitches();
    }
}
