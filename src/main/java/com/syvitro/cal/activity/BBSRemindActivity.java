/*
 * Shows the notification screen. It inflates a frame container and sets the title. In one step it
 * then puts a RemindFragment into the frame, posts a ClearRemindEvent on the default EventBus and
 * cancels the app's shown notifications.
 */
package com.syvitro.cal.activity;

import android.app.NotificationManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

import app.binding.FrameContainerBinding;
import app.event.ClearRemindEvent;
import app.fragment.RemindFragment;
import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

public class BBSRemindActivity extends BaseActivity {
    public FrameContainerBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrameContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitleBar("消息通知");
        clearReminder();
    }

    /**
     * This runs on every onCreate, so each opening of the screen both clears reminders and
     * dismisses every notification the app has posted. The fragment is added before the event is
     * posted.
     */
    public final void clearReminder() {
        showRemindFragment();
        EventBus.getDefault().post(new ClearRemindEvent());
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    public final void showRemindFragment() {
        // On recreation the fragment manager restores the earlier fragment into f_content, so this
        // check keeps a second RemindFragment from being stacked on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.f_content) instanceof RemindFragment) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        RemindFragment fragment = new RemindFragment();
        fragmentTransaction.add(R.id.f_content, fragment);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }

}
