package app.util;

import android.app.Activity;

/**
 * The signed-in user, as stored in the preferences by the login screens: USER_ID holds the user's
 * id, and a blank id means nobody is signed in.
 */
public class UserSession {

    public static String getUserId() {
        return SharedPrefs.getString2("USER_ID", "");
    }

    public static String getUserID() {
        return getUserId();
    }

    public static boolean isLoggedIn() {
        return EmptyChecks.isStringNotEmpty(getUserId());
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * Opens the login screen.
     */
    public static void showLogin(Activity activity) {
        ActivityNavigator.toLogin(activity);
    }
}
