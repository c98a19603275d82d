package phoneid;

import android.provider.Settings;

import com.syvitro.cal.base.BaseApplication;

/**
 * Device info for reports: the phone's id (Android id).
 */
public class PhoneIdProvider {

    public static String getPhoneId() {
        return Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneID() {
        return getPhoneId();
    }
}
