package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvitro.cal.bean.api.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock's white list: the apps that may be used while the phone is locked. The packages are
 * kept in the preferences (LOCK_WHITE_LIST, a JSON list of package names and labels); the icons
 * are loaded again from the package manager. An app that is no longer installed keeps its stored
 * label and has no icon.
 */
public class AppInfoProvider {

    public static ArrayList<AppInfo> loadWhiteList(Context context) {
        ArrayList<AppInfo> list = readStored();
        PackageManager pm = context.getPackageManager();
        for (AppInfo appInfo : list) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(appInfo.getPkgName(), 0);
                appInfo.setAppLabel(String.valueOf(info.loadLabel(pm)));
                appInfo.setAppIcon(info.loadIcon(pm));
            } catch (PackageManager.NameNotFoundException e) {
                // not installed any more
            }
        }
        return list;
    }

    public static ArrayList<AppInfo> getWhiteListApps(Context context) {
        return loadWhiteList(context);
    }

    public static ArrayList<AppInfo> getAppInfoList(Context context) {
        return loadWhiteList(context);
    }

    public static List<AppInfo> getInstalledApps(Context context) {
        return loadWhiteList(context);
    }

    public static void saveWhiteList(ArrayList<AppInfo> list) {
        SharedPrefs.putValue("LOCK_WHITE_LIST", new Gson().toJson(list));
    }

    public static void saveAppInfoList(ArrayList<AppInfo> list) {
        saveWhiteList(list);
    }

    private static ArrayList<AppInfo> readStored() {
        String json = SharedPrefs.getString2("LOCK_WHITE_LIST", "");
        if (EmptyChecks.isStringEmpty(json)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<AppInfo>>() {
        }.getType());
    }
}
