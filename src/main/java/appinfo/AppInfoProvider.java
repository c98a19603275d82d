package appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syvitro.cal.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device info for reports: this app's package, version and install times.
 */
public class AppInfoProvider {

    public static JSONObject getPackageName() {
        JSONObject json = new JSONObject();
        Context context = BaseApplication.getInstance();
        try {
            json.put("packageName", context.getPackageName());
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            json.put("versionName", info.versionName);
            json.put("versionCode", info.versionCode);
            json.put("firstInstallTime", info.firstInstallTime);
            json.put("lastUpdateTime", info.lastUpdateTime);
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject getAppPackage() {
        return getPackageName();
    }

    public static JSONObject getAppInfo() {
        return getPackageName();
    }
}
