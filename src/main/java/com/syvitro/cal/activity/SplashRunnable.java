package com.syvitro.cal.activity;

import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Runs when the splash time is over: opens the main screen and closes the splash.
 */
public class SplashRunnable implements Runnable {

    public final WeakReference<WelcomeActivity> activity;

    public SplashRunnable(WelcomeActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        WelcomeActivity welcomeActivity = activity.get();
        // The reference is weak: a splash that was already collected has nothing left to open.
        if (welcomeActivity == null) {
            return;
        }
        // The launch intent's extras (a push message under "msg") go on to the main screen, which reads them.
        welcomeActivity.startActivity(new Intent(welcomeActivity, MainActivity.class).putExtras(welcomeActivity.getIntent()));
        welcomeActivity.finish();
    }

}
