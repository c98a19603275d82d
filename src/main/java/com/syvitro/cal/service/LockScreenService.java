package com.syvitro.cal.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.syvitro.cal.receiver.LockScreenReceiver;

/**
 * 锁屏服务：运行期间动态注册LockScreenReceiver（亮屏/灭屏广播只能动态注册）
 */
public class LockScreenService extends Service {

    public LockScreenReceiver lockScreenReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        //绑定服务
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered once per service instance; further start calls only reach onStartCommand.
        lockScreenReceiver = new LockScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(lockScreenReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(lockScreenReceiver);
        super.onDestroy();
    }
}
