// Stand-in for the Alibaba cloud feedback SDK (com.aliyun.ams:alicloud-android-feedback is not served
// by any registry; no network): init keeps the application, openFeedbackActivity opens the local
// FeedbackActivity where the user writes feedback that is kept on the device, and the unread count
// is that of the replies delivered to the device (SharedPreferences "alicloud_feedback", key
// "unread_replies"), which opening the feedback screen marks read.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public final class FeedbackAPI {

    private static Application application;

    private FeedbackAPI() {
    }

    public static void init(Application app, String key, String secret) {
        application = app;
    }

    /** Opens the feedback screen; does nothing before init, as the SDK has no context then. */
    public static void openFeedbackActivity() {
        if (application == null) {
            return;
        }
        Intent intent = new Intent(application, FeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    /** Answers on the main thread with the number of unread replies; 0 before init. */
    public static void getFeedbackUnreadCount(final IUnreadCountCallback callback) {
        if (callback == null) {
            return;
        }
        final int unread = application == null ? 0 : application
                .getSharedPreferences(FeedbackActivity.PREFS, Application.MODE_PRIVATE)
                .getInt(FeedbackActivity.KEY_UNREAD, 0);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(unread);
            }
        });
    }
}
