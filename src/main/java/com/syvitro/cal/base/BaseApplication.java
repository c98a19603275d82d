/*
 * Application class that holds a static reference to itself and brings up app-wide libraries.
 * attachBaseContext initialises the OAID library before anything else, then onCreate runs
 * initSdks. That method sets the static instance, gives WebView a per-process data directory on
 * Android P and up, and initialises the app context and nine-grid image loader. Crash reporting,
 * Mob, feedback and Umeng statistics start only once the stored IS_AGREE_POLICY flag is true.
 */
package com.syvitro.cal.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import app.util.DeviceUtils;
import app.util.SharedPrefs;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bun.miitmdid.core.JLibrary;
import com.syvitro.cal.bean.User;
import com.lzy.ninegrid.NineGridView;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;

import core.AppContext;

import image.NineGridImageLoader;

import java.util.List;

public class BaseApplication extends MultiDexApplication {

    /**
     * Stays null until initSdks runs in onCreate, so getInstance returns null during
     * attachBaseContext.
     */
    public static BaseApplication instance;

    public static BaseApplication getInstance(){
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Failures are only printed, so startup carries on without the OAID library.
        try {
            //获取OAID
            JLibrary.InitEntry(base);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Matches this process's pid against the running processes; returns null for a null context, a
     * missing service or no match.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    public final void initSdks() {
        instance = this;

        // Android requires the data directory suffix to be set before any WebView is used in the
        // process, so this comes first.
        initWebViewDataDir(this);

        AppContext.init(this);

        NineGridView.setImageLoader(new NineGridImageLoader());

        // 判断是否已同意隐私政策
        if(SharedPrefs.getBoolean2("IS_AGREE_POLICY",false)){

            // 腾讯的Bugly崩溃组件
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            // Mob SDK 初始化
            MobSDK.init(getApplicationContext());
            //反馈组件初始化
            FeedbackAPI.init(BaseApplication.getInstance(), "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");

            // Umeng starts on any non-Huawei device, or on Huawei from API 24; a Huawei device on
            // API 23 skips it.
            if (!DeviceUtils.isHuawei() || Build.VERSION.SDK_INT >= 24){
                // 友盟的统计组件
                UMConfigure.init(this, 1, "");
            }

        }
    }

    public void initWebViewDataDir(Context context) {
        //兼容9.0，WebView多进程
        //多进程使用WebView时需对webview数据目录进行区分，否则有如下异常：
        //Using WebView from more than one process at once with the same data directory is not supported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            // The main process keeps the default WebView directory; every other process uses its
            // own name as the suffix.
            if (!"com.syvitro.cal".equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSdks();
    }

    public void onUserChanged(User user) {

    }
}
