/*
 * Bottom sheet with two calendar settings: a switch for whether earlier events appear in the list
 * widget, and a button for adding a widget. The switch starts from the stored preference and
 * writes each change back at once. Each change also posts a RefreshEvent so the matter list
 * reloads. The add button opens PageActivity on the widgetAdd page and closes the sheet.
 */
package com.syvitro.cal.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.event.RefreshEvent;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.PageActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

import app.util.ActivityNavigator;
import app.util.SharedPrefs;

public class CalendarSettingDialog extends BottomSheetDialog implements View.OnClickListener {
    private SwitchButton switchButton;

    public CalendarSettingDialog(@NonNull Context context) {
        super(context);
        initView();
    }


    private void initView(){
        setContentView(R.layout.dialog_calendar_setting);

        switchButton = findViewById(R.id.dialog_calendar_setting_switch);

        // Falls back to true when the preference was never stored, so the switch starts on.
        boolean checked = SharedPrefs.getBoolean2("IS_SHOW_BEFORE_EVENT_IN_LIST_WIDGET",true);

        switchButton.setChecked(checked);

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                //更新SharedPrefs
                SharedPrefs.putValue("IS_SHOW_BEFORE_EVENT_IN_LIST_WIDGET",isChecked);
                //更新RecyclerView
                EventBus.getDefault().post(new RefreshEvent(RefreshEvent.RefreshType.refreshMatterRV));
            }
        });


        findViewById(R.id.dialog_calendar_setting_add).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_calendar_setting_add:
                final Bundle bundle = new Bundle();
                bundle.putString("PAGE_STR_ID", "widgetAdd");
                ActivityNavigator.launchActivity(getContext(), PageActivity.class, bundle);
                // The sheet is closed right after the launch, so it is no longer showing when the
                // user comes back from the page.
                dismiss();
                break;
        }
    }
}
