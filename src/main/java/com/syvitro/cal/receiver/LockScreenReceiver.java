/*
 * Reacts to screen broadcasts: each time the screen turns on, it opens LockScreenActivity; the
 * screen-off action is matched but does nothing.
 */
package com.syvitro.cal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvitro.cal.activity.LockScreenActivity;

import app.util.LogUtils;

public class LockScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();

        if (Intent.ACTION_SCREEN_OFF.equals(action)){

        }
        else if (Intent.ACTION_SCREEN_ON.equals(action)){
            LogUtils.log("kkk---ACTION_SCREEN_ON");

                Intent act = new Intent(context, LockScreenActivity.class);
                // A receiver's Context is not an Activity, so the new-task flag is needed for
                // startActivity to launch from here.
                act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(act);
        }
    }
}
