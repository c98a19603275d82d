package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens an activity of this app. The bundle may be null; when given it becomes the intent's
 * extras. The many names are the forms the screens call; each one does the same thing.
 */
public class ActivityNavigator {
    static final String LOGIN_ACTIVITY = "com.syvitro.cal.activity.LoginActivity";

    public static void start(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void launch(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void launchActivity(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void navigate(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void navigateTo(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void open(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void startActivityFromContext(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void startFromContext(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void startFromActivity(Activity activity, Class<?> cls, Bundle bundle) {
        start(activity, cls, bundle);
    }

    /**
     * Starts the activity, then plays the given enter and exit animations (anim resource ids)
     * instead of the default transition.
     */
    public static void navigate(Activity activity, Class<?> cls, Bundle bundle, int enterAnim, int exitAnim) {
        start(activity, cls, bundle);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void startActivityWithAnim(Activity activity, Class<?> cls, Bundle bundle, int enterAnim, int exitAnim) {
        navigate(activity, cls, bundle, enterAnim, exitAnim);
    }

    public static void startWithAnim(Activity activity, Class<?> cls, Bundle bundle, int enterAnim, int exitAnim) {
        navigate(activity, cls, bundle, enterAnim, exitAnim);
    }

    /**
     * Opens the login screen.
     */
    public static void toLogin(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, LOGIN_ACTIVITY);
        activity.startActivity(intent);
    }
}
