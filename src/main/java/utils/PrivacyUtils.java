package utils;

import app.util.SharedPrefs;

/**
 * Whether the user still has to agree to the user agreement and the privacy policy: until they
 * have agreed (IS_AGREE_POLICY), sign-in asks for the agreement box to be ticked.
 */
public class PrivacyUtils {

    public static boolean isPrivacyRequired() {
        return !SharedPrefs.getBoolean2("IS_AGREE_POLICY", false);
    }
}
