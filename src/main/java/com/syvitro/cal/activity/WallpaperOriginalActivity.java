/*
 * Previews a stored copy of the original wallpaper and offers three actions: set it as the home
 * wallpaper, set it as the lock-screen wallpaper, or save it to the gallery. Every click first
 * writes false to the WALLPAPER_LOCK and WALLPAPER_SYSTEM prefs. The action then reloads the
 * bitmap through WallpaperBitmapIO.loadOriginalPhoto instead of reusing the preview. The save
 * folder shown in the message and toasts depends on whether the device runs Android 10 (API Q) or
 * later.
 */
package com.syvitro.cal.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.binding.ActionPanelBinding;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.liveWallpaper.WallpaperBitmapIO;
import com.snatik.storage.Storage;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.BitmapUtils;
import app.util.SharedPrefs;
import app.util.ToastUtil;

/**
 * 恢复首次安装App时候的桌面壁纸
 */
public class WallpaperOriginalActivity extends BaseActivity implements View.OnClickListener {

    public ActionPanelBinding binding;

    public final void saveWallpaper() {
        // 文件命名
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd_HH:mm:ss");
        Date date = new Date();
        String timeStamp = sdf.format(date);
        // 保存图片
        try {
            // A failure to load or to save is caught below, logged, and reported with a short
            // "保存失败" toast.
            Bitmap bitmap = WallpaperBitmapIO.loadOriginalPhoto(this, new Storage(this));
            BitmapUtils.saveToGallery(this, bitmap, "高考日历" + "_" + timeStamp);
            // This branch picks the same folder wording as the message set in initView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // 大于等于Android10.0
                ToastUtil.showLongToast(this, "已保存至[ DCIM(相册)/App高考日历 ]文件夹下");
            } else {
                ToastUtil.showLongToast(this, "已保存至[ Download(下载)/App高考日历 ]文件夹下");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast(this, "保存失败");
        }
    }
    
    /**
     * which is a WallpaperManager flag that selects the home or lock screen. It is honoured only
     * on Android 7.0 (API N) and later; earlier versions call the single-argument setBitmap and
     * ignore it.
     */
    public final void setWallpaper(int which) {
        try {
            Bitmap bitmap = WallpaperBitmapIO.loadOriginalPhoto(this, new Storage(this));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 大于等于Android7.0
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                try {
                    // A null crop hint uses the whole bitmap. IOException here is logged and
                    // shows a failure toast.
                    wallpaperManager.setBitmap(bitmap, null, true, which);
                    ToastUtil.showShortToast(this, "已设置桌面/锁屏,请返回桌面/锁屏查看效果");
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(this, "设置失败");
                }
            } else {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                try {
                    wallpaperManager.setBitmap(bitmap);
                    ToastUtil.showShortToast(this, "已设置桌面/锁屏,请返回桌面/锁屏查看效果");
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(this, "设置失败");
                }
            }
        } catch (Exception e) {
            ToastUtil.showLongToast(this, e.getMessage());
        }
    }

    /**
     * A preview that fails to load is reported, but the buttons are still wired, and each action
     * then tries its own load.
     */
    public final void initView() {
        // View
        initTitleBar("恢复首次安装App时候的桌面壁纸");
        // Image
        Storage storage = new Storage(this);
        try {
            Bitmap wallpaperBitmap = WallpaperBitmapIO.loadOriginalPhoto(this, storage);
            binding.icon.setImageBitmap(wallpaperBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showLongToast(this, "获取不到原有壁纸图片");
        }
        // Button Listener
        binding.secondButton.setOnClickListener(this);
        binding.thirdButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        // Message
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // 大于等于Android10.0
            binding.messageText.setText("保存路径：[ DCIM(相册)/App高考日历 ]文件夹下");
        } else {
            binding.messageText.setText("保存路径：[ Download(下载)/App高考日历 ]文件夹下");
        }
    }

    @Override
    public void onClick(View v) {
        SharedPrefs.putValue("WALLPAPER_LOCK", false);
        SharedPrefs.putValue("WALLPAPER_SYSTEM", false);
        switch (v.getId()) {
            // btn_3, btn_2 and btn_1 are the third, second and first buttons wired in initView;
            // they save, set the lock screen and set the home screen respectively.
            case R.id.btn_3:
                saveWallpaper();
                break;
            case R.id.btn_2:
                // 设置锁屏壁纸
                setWallpaper(WallpaperManager.FLAG_LOCK);
                break;
            case R.id.btn_1:
                // 设置桌面壁纸
                setWallpaper(WallpaperManager.FLAG_SYSTEM);

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initView, which reads its views.
        binding = ActionPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }
}
