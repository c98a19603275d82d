package systeminfo;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device info for reports: the phone and its Android version.
 */
public class SystemInfo {

    public static JSONObject getSystemInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("device", Build.DEVICE);
            json.put("product", Build.PRODUCT);
            json.put("release", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("display", Build.DISPLAY);
            json.put("fingerprint", Build.FINGERPRINT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject getSystem() {
        return getSystemInfo();
    }
}
