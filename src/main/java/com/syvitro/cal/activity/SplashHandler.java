package com.syvitro.cal.activity;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of the splash screen. It keeps the activity only weakly, so a delayed
 * runnable still queued doesn't keep a finished splash alive.
 */
public class SplashHandler extends Handler {

    public final WeakReference<WelcomeActivity> activity;

    public SplashHandler(WelcomeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

}
