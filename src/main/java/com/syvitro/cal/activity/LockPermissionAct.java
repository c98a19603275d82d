package com.syvitro.cal.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

import app.binding.DialogButtonsBinding;
import util.AppLabelUtil;
import app.util.ForegroundAppUtil;
import app.util.LockWindowUtil;
import app.util.ToastUtil;

/**
 * 功能：自律锁机权限设置页
 */
public class LockPermissionAct extends BaseActivity implements View.OnClickListener{

    public DialogButtonsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogButtonsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        refreshStatus();
    }

    /**
     * Re-reads both permissions and rewrites the two status labels. It only runs from onCreate, so
     * after returning from a settings page the labels are updated in onActivityResult instead.
     */
    public final void refreshStatus() {
        if (LockWindowUtil.hasOverlayPermission(this)) {
            binding.textView1.setText("悬浮窗  （已开启）");
        } else {
            binding.textView1.setText("悬浮窗  （未开启）");
        }

        if (ForegroundAppUtil.hasUsageAccess(this)) {
            binding.textView2.setText("使用情况访问  （已开启）");
        } else {
            binding.textView2.setText("使用情况访问  （未开启）");
        }
    }

    public final void initView() {
        initTitleBar("权限设置");

        binding.button1.setOnClickListener(this);
        binding.button2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button1: //悬浮窗授权
                try{
                    // The "package:" URI opens the overlay page for this app directly. If no
                    // activity can handle it, the exception is caught and the user is asked to
                    // enable it by hand.
                    Intent cayBackIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(cayBackIntent, 1); //返回监听作用
                }catch (Exception e){
                    ToastUtil.showLongToast(this, "跳转失败，请手动在应用设置中开启");
                    e.printStackTrace();
                }
                break;
            case R.id.button2: //使用情况授权
                // The usage access settings action exists only from API 21. Below that, the user
                // only gets the manual-setting toast.
                if(Build.VERSION.SDK_INT >= 21) {
                    String appLabel = AppLabelUtil.getAppName(this);
                    // The usage access page lists every app, so the toast names this app to help
                    // the user find it.
                    ToastUtil.showLongToast(this, "找到 [ " + appLabel + " ] 允许使用情况访问");
                    startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 2);
                }else {
                    ToastUtil.showLongToast(this, "跳转失败，请手动在应用设置中开启");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the overlay request. Settings.canDrawOverlays exists only from
        // API 23, so older versions get no feedback here.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //悬浮窗权限
            if (!Settings.canDrawOverlays(this)) {
                ToastUtil.showLongToast(this,"权限授予失败，无法开启悬浮窗");
            } else {
                ToastUtil.showLongToast(this,"悬浮窗权限授予成功");
                binding.textView1.setText("悬浮窗  （已开启）");
            }
        }

        // The result code is not used. Whether access was granted is decided by checking the
        // permission again.
        if (requestCode == 2) { //允许使用情况查看
            if (ForegroundAppUtil.hasUsageAccess(this)) {
                ToastUtil.showLongToast(this,"使用情况访问权限授予成功");
                binding.textView2.setText("使用情况访问  （已开启）");
            } else {
                ToastUtil.showLongToast(this,"权限授予失败，无法获取使用情况访问权限");
            }
        }
    }
}
