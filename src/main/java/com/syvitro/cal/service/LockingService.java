/*
 * Runs a timed self-lock as a foreground service: onStartCommand reads the minute count and plan
 * from the intent, posts the notification, adds a full-screen overlay window and marks the lock
 * active. A one-second CountDownTimer2 drives the overlay's clock and ring, and each tick checks
 * the foreground package, hiding the overlay only while that package passes isPackageWhitelisted.
 * finishLock, reached from the action_exit click or the timer's end, posts a LockingEvent, clears
 * the lock flag, cancels the timer, removes the overlay, opens LockFinishedAct with a LockRecord
 * and stops the service.
 */
package com.syvitro.cal.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.LockFinishedAct;
import com.syvitro.cal.bean.LockBg;
import com.syvitro.cal.bean.LockRecord;
import com.syvitro.cal.bean.Plan;
import com.syvitro.cal.bean.api.AppInfo;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespLockBg;
import com.syvitro.cal.dialog.LockWhiteListDialog;
import com.syvitro.cal.dialog.WallpaperOptionsDialog;

import app.binding.ProfileCardBinding;
import ringprogress.ColorBarItem;
import app.dialog.MessageDialog;
import app.event.LockingEvent;
import com.bumptech.glide.request.target.CustomTarget;
import app.timer.CountDownListener;
import app.timer.CountDownTimer2;
import com.bumptech.glide.request.transition.Transition;
import app.util.AccountManager;
import app.util.ApiClient;
import app.util.AppInfoProvider;
import app.util.BellUtil;
import app.util.BitmapUtils;
import app.util.DeviceUtils;
import app.util.ForegroundAppUtil;
import app.util.ImageUrlUtils;
import app.util.LockWindowUtil;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.ScreenWaker;
import app.util.SharedPrefs;
import app.util.TextChecks;
import app.util.ToastUtil;
import app.util.UserSession;
import app.util.VibratorUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 自律锁机的前台服务
 */
public class LockingService extends Service implements View.OnClickListener {
    /**
     * 切换背景：默认背景
     */
    public String bgUrl = "http://image.lockapp.example/locking_default_bg.jpg";

    /**
     * 视图
     */
    public ProfileCardBinding binding;
    /**
     * 服务
     */
    public WindowManager windowManager;

    /**
     * 锁机定时器
     */
    public CountDownTimer2 countDownTimer;

    /**
     * 圆环进度条调色板，这里只用1个条。
     */
    public List<ColorBarItem> barItems = new ArrayList<>();

    /**
     * 录入时间：本次锁机的开始时间
     */
    public Date recordDate;
    /**
     * 启动服务时传入的数据-时长（分钟）
     */
    public int lockMinute;
    /**
     * 启动服务时传入的数据-计划
     */
    public Plan plan;
    /**
     * 手动退出
     */
    public Boolean hasToMainManual = false;

    /**
     * 服务基类实现
     */
    @Override
    public IBinder onBind(Intent intent) {
        //绑定服务
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    public void onDestroy() {
        //不在前台显示
        stopForeground(true);
        // The null check covers a service stopped before startCountDown ran, for example when
        // onStartCommand received a null intent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // removeLockView only removes a view that is still attached, so calling it here after
        // finishLock has already removed the overlay has no effect.
        removeLockView();
        super.onDestroy();
    }

    /**
     * 服务实现入口函数（服务实例只会被创建一次，但是会执行多次onStartCommand）
     * @param intent
     * @param flags
     * @param startId
     * @return
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is no duration or plan to lock with, so the service stops itself
        // instead of showing an overlay.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Extras must be read before addOverlayView, because bindBarData and startCountDown both
        // compute from lockMinute.
        readExtras(intent);

        /*开启前台*/
        startForegroundNotification();

        addOverlayView();
        //    设置锁机状态
        LockWindowUtil.setLockActive(getApplicationContext(),true);
        // Returning the superclass value keeps the default sticky restart mode; a restart after
        // the process is killed delivers a null intent, which the check above turns into stopSelf.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 从Intent中获取启动参数
     */
    public final void readExtras(Intent intent) {
        if (intent != null) {
            Bundle bundle=intent.getExtras();  //从Intent中获取参数
            if (bundle!=null){
                //分钟
                lockMinute = bundle.getInt("LOCK_MINUTE",5);
                //计划
                plan = (Plan) bundle.getSerializable("PLAN");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Marks the exit as manual so buildLockRecord records the whole minutes actually
            // elapsed instead of the planned lockMinute.
            case R.id.action_exit:
                //退出
                hasToMainManual = true;
                finishLock();

                break;
            // These two ids and badge_image below lead to the same prompt, whose text is chosen
            // only by whether AccountManager reports a paid account.
            case R.id.layout_cta_container:
            case R.id.title_text:
                if(AccountManager.getInstance().isHasPay()){
                    showMessageDialog("白噪音功能正开发中，Coming soon~");
                }else{
                    showMessageDialog("白噪音功能为专业星球附加福利\n" +
                            "海量舒缓白噪音想陪伴您一起做作业\n" +
                            "\n" +
                            "购买专业星球，即可永久享用~");
                }

                break;
            case R.id.badge_image:
                if(AccountManager.getInstance().isHasPay()){
                    showMessageDialog("白噪音功能正开发中，Coming soon~");
                }else{
                    showMessageDialog("白噪音功能为专业星球附加福利\n" +
                            "海量舒缓白噪音想陪伴您一起做作业\n" +
                            "\n" +
                            "购买专业星球，即可永久享用~");
                }

                break;
            case R.id.cover_image:
                // The dialog is built with the application context, as is every dialog here; the
                // payment check runs when an option is picked, so an unpaid account gets the
                // prompt instead of either action.
                WallpaperOptionsDialog wallpaperOptionsDialog =new WallpaperOptionsDialog(getApplicationContext(), new WallpaperOptionsDialog.WallpaperOptionListener() {
                    @Override
                    public void onOptionSelected(WallpaperOptionsDialog.WallpaperOption option) {
                        if (!AccountManager.getInstance().isHasPay()){
                            showMessageDialog("壁纸功能为专业星球附加福利\n\n" +
                                    "上千张高清壁纸\n" +
                                    "励志文字、风景、萌宠、建筑...\n" +
                                    "\n" +
                                    "随机切换 支持高清原图下载\n" +
                                    "已等您多时");
                            return;
                        }
                        // Only the two listed options do anything; any other option value falls
                        // through the switch.
                        switch (option){
                            case DOWNLOAD_NOW_PICTURE:
                                saveWallpaper();
                                break;
                            case CHANGE_RANDOM:
                                changeRandomBg();
                                break;
                        }
                    }
                });
                wallpaperOptionsDialog.show();

                break;

            case R.id.iv_forbid_exit:
                if(AccountManager.getInstance().isHasPay()){
                    new LockWhiteListDialog(getApplicationContext()).show();
                }else{
                    showMessageDialog("白名单为专业星球附加福利\n" +
                            "\n" +
                            "购买专业星球，即可永久享用~");
                }

                break;

            default:
                break;
        }
    }

    /**
     * 保存当前背景图片
     */
    public final void saveWallpaper() {
        // Downloads the full image for the current bgUrl, which changeRandomBg may have replaced,
        // so the saved file matches the background last switched to.
        String imgUrl = ImageUrlUtils.resolveUrl(bgUrl);
        Glide.with(this).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }


            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                // The month-day_hour:minute:second name keeps saves apart to the second; two saves
                // within the same second get the same name.
                String imgName = new SimpleDateFormat("MM-dd_HH:mm:ss").format(new Date());
                try {
                    BitmapUtils.saveBitmap(getApplicationContext(),resource,"壁纸_"+imgName);

                    // Only the confirmation text depends on the API level; the folder the file
                    // lands in is decided by BitmapUtils.saveBitmap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        showMessageDialog("已保存至[ DCIM(相册)/App高考日历 ]文件夹下");

                    }else{
                        showMessageDialog("已保存至[ Download(下载)/App高考日历 ]文件夹下");
                    }



                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed write shows this dialog; the stack trace is printed only for
                    // logging.
                    showMessageDialog("保存失败");
                }

            }
        });


    }

    /**
     * 创建自定义的【前台服务】
     */
    public final void startForegroundNotification() {

        // The channel is created first so the builder's "LockingService" id resolves on Android
        // 8.0 and later; the id strings here and in createNotificationChannel must stay identical.
        createNotificationChannel();
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), "LockingService")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap())
                .setContentTitle("高考日历")
                .setContentText("自律锁机ing")
                .setWhen(System.currentTimeMillis())
                .setDefaults(0)//静默
                .setOngoing(false)
                .build();
        //id是int + !=0
        startForeground(0x6006, notification);

    }


    /**
     * 适配 Android 8.0和以上
     * 创建消息通道
     */
    public final void createNotificationChannel(){
        // Below API 26 there are no channels and the notification is built without one;
        // re-creating an existing channel id does not add a duplicate, so running this on every
        // start is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "LockingService";
            String channelName = "高考日历";
            NotificationChannel notificationChannel = new NotificationChannel(channelId,channelName,NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("自律锁机ing");
            notificationChannel.setShowBadge(false);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null){
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }



    /**
     * 添加锁机view
     */
    public final void addOverlayView() {
        //窗口
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //根据xml文件的描述生成view对象
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        //这里直接使用ViewBinding
        binding = ProfileCardBinding.inflate(layoutInflater);

        //设置按钮点击监听
        binding.exitText.setOnClickListener(this);
        binding.profileName.setOnClickListener(this);
        binding.photoMark.setOnClickListener(this);
        binding.coverImage.setOnClickListener(this);
        binding.whiteListText.setOnClickListener(this);
        binding.whiteNoiseText.setOnClickListener(this);

        // getRealSize includes the system bars, so the overlay params are built from the full
        // physical screen rather than the app-usable area.
        Display display = windowManager.getDefaultDisplay();
        //获取全尺寸（包括导航栏）
        Point size = new Point();
        display.getRealSize(size);
        WindowManager.LayoutParams params = LockWindowUtil.createLayoutParams(getApplicationContext(), size);

        //    展示
        if (windowManager != null) {
            // setupLockView, hideExitIfForbidden and loadBackground all write into binding, so
            // they run only after its root has been added to the window.
            windowManager.addView(binding.getRoot(), params);
            //    圆形进度条
            setupLockView();
            hideExitIfForbidden();
            loadBackground();
        }

    }
    /**
     * 当前的背景图片
     */
    public final void loadBackground() {
        String imgUrl = ImageUrlUtils.resolveUrl(bgUrl);

        // Shows whatever bgUrl currently holds; changeRandomBg later updates both the field and
        // this view.
        binding.avatar.setImageURI(imgUrl);
    }

    public final void setupLockView() {
        // 设置进度条数据
        bindBarData();
        // 开始倒计时
        startCountDown();
    }

    public final void bindBarData() {

        // A single bar at 100 percent stands for the full lock; onTick lowers this same item
        // through barItems.get(0).
        ColorBarItem item = new ColorBarItem();
        item.setTitle("");
        item.setValueText("");
        item.setColor(Color.argb(90, 250, 250, 250));
        item.setTrackColor(Color.argb(60, 250, 250, 250));
        item.setProgress(100);
        barItems.add(item);
        binding.progressRing.setData(barItems, 0);

        //显示锁机的时间段
        String textMinute = String.valueOf(lockMinute);
        // Pads one-digit minutes so the first label matches onTick's mm:ss format: 5 becomes
        // "05:00", 25 becomes "25:00", and 100 or more shows three digits.
        if (lockMinute < 10) {
             textMinute = "0" + textMinute;
        }
        binding.valueText.setText(textMinute + ":00");

        //开始时间
        recordDate = new Date();
        SimpleDateFormat startformatter = new SimpleDateFormat("HH:mm");
        String startHourMinute = startformatter.format(recordDate);
        //结束时间 = 开始时间 + 锁机时长
        long endTime = recordDate.getTime() + lockMinute * 60 * 1000;

        SimpleDateFormat endformatter = new SimpleDateFormat("HH:mm");
        String endHourMinute = endformatter.format(new Date(endTime));
        binding.profileSubtitle.setText("锁机时间 " + startHourMinute + " - " + endHourMinute);


    }

    /**
     * 禁止退出时隐藏退出按钮
     */
    public final void hideExitIfForbidden(){
        //是否允许退出？
        if (SharedPrefs.getBoolean2("FORBID_TO_QUIT", false)) {
            // The FORBID_TO_QUIT preference is read once when the overlay is built; changing it
            // during a lock takes effect only on the next start.
            binding.exitText.setVisibility(View.GONE);
        }
    }

    /**
     * 切换背景
     * 只拿1张图
     */
    public final void changeRandomBg() {

        ApiClient.LockApi imgApi = ApiClient.getInstance().getRetrofit().create(ApiClient.LockApi.class);
        RequCommonPage data = new RequCommonPage();
        // The request carries only the user id; RequestSigner.sign derives the signature sent
        // alongside the message from that same data object.
        data.setUserID(UserSession.getUserId());

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(data);
        Call<RespLockBg> call = imgApi.getRandomLockBg(RequestSigner.sign(data), requestMsg);
        // Retrofit on Android delivers enqueue callbacks on the main thread by default, which is
        // what lets onSuccess update binding directly.
        call.enqueue(new BaseCallback<RespLockBg>() {
            @Override
            public void onError(String msg) {
                try {
                    ToastUtil.showLongToast(getApplicationContext(), msg);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onSuccess(Response<RespLockBg> response) {
                try {
                    // A successful body with a blank url leaves the background unchanged, a failed
                    // body shows the server message as a toast, and a null body shows nothing.
                    if (response.body() != null && response.body().isSuccess()) {
                        LockBg data = response.body().getData();

                        if (TextChecks.isNotBlank(data.getUrl())) {
                            // Updating the field matters beyond display: saveWallpaper downloads
                            // whatever bgUrl holds, so the saved image is the last one switched
                            // to.
                            bgUrl = data.getUrl();

                            binding.avatar.setImageURI(ImageUrlUtils.resolveUrl(bgUrl));
                        }


                    } else if (response.body() != null) {

                        ToastUtil.showLongToast(getApplicationContext(), response.body().getMsg());
                    }


                } catch (Exception e) {
                    // Any exception, such as null data in a successful body, is caught so a bad
                    // response does not crash the service.
                    e.printStackTrace();
                }
            }
        });

    }




    /**
     * 弹窗
     * @param msg
     */
    public final void showMessageDialog(String msg) {
        // All prompts in this service go through here, using the application context because a
        // service has no Activity to attach a dialog to.
        MessageDialog msgDialog = new MessageDialog(getApplicationContext(),msg);
        msgDialog.show();

    }

    /**
     * 开始倒计时
     * 有2个定时轮询操作：倒计时、白名单/黑名单检测
     */
    public final void startCountDown() {

        // For example, lockMinute 25 gives 1 500 000 ms, counted down in 1000 ms ticks.
        long totalMill = lockMinute * 60 * 1000;
        countDownTimer = new CountDownTimer2(totalMill, 1000);
        countDownTimer.setListener(new CountDownListener() {
            @Override
            public void onCancel() {

            }
            @Override
            public void onTick(long millisUntilFinished) {
                String text;

                // For example, 1 499 400 ms left gives second 1499, minute 24 and remainder 59,
                // shown as "24:59"; the label truncates rather than rounds.
                int second = (int) (millisUntilFinished / 1000L);
                int minute = (int) Math.floor(second / 60.0F);

                String min = String.valueOf(minute);
                if (minute < 10) {
                    min = "0" + min;
                }
                String sec = String.valueOf(second - minute * 60);
                if (second - minute * 60 < 10) {
                    sec = "0" + sec;
                }

                text = min + ":" + sec;
                binding.valueText.setText(text);

                double d1 = millisUntilFinished;
                double d2 = totalMill;

                // The remaining share is truncated to a whole percent: 1 499 400 / 1 500 000 is
                // 99.96, stored as 99.
                int leftPercent = (int) (d1 / d2 * 100.0D);
                //每秒更新进度条
                barItems.get(0).setProgress(leftPercent);
                // The same item is changed and handed back to setData every tick to refresh the
                // ring.
                binding.progressRing.setData(barItems, 0);
                /**
                 * 每秒检查1次前台应用，是否在「白名单」里
                 * 如果不在，显示锁机view遮挡前台应用
                 */
                String topPackageName = ForegroundAppUtil.getTopPackageName(getApplicationContext());
                LogUtils.log("topPackageName=" + topPackageName);
                // The name keeps its case; only the keyword check lowercases it.
                if (isPackageWhitelisted(topPackageName)) {
                    //如果前台的包名在白名单里，则隐藏背景view
                    if (binding.getRoot().getVisibility() == View.VISIBLE) {
                        // Visibility changes only on a transition, so ticks that keep the same
                        // state leave the view untouched.
                        binding.getRoot().setVisibility(View.GONE);
                    }

                } else {
                    //否则显示背景view - 遮挡前台APP
                    if (binding.getRoot().getVisibility() == View.GONE) {
                        binding.getRoot().setVisibility(View.VISIBLE);
                    }

                }

            }

            // Reaching the end leaves hasToMainManual false, so after the reminders finishLock
            // records the planned lockMinute.
            @Override
            public void onFinish() {
                //响铃（响应设置）
                remindFinish();
                //结束锁机
                finishLock();
            }
        });
        //每1秒
        countDownTimer.start();

//        发送通知
        EventBus.getDefault().post(new LockingEvent(false));

    }

    /**
     * 锁机结束触发的提醒
     * 即响铃（看APP设置，可响铃可震动）
     * 屏幕唤醒
     */
    public final void remindFinish() {

        //短震动
        if (SharedPrefs.getBoolean2("FINISH_REMIND_VIBRATOR_SHORT", true)) {
            // The four reminder preferences are independent; by default short vibration and the
            // bell are on, long and pattern vibration off, and any combination can fire together.
            VibratorUtil.vibrateShort(getApplicationContext());
        }
        //长震动
        if (SharedPrefs.getBoolean2("FINISH_REMIND_VIBRATOR_LONG", false)) {
            VibratorUtil.vibrateLong(getApplicationContext());
        }
        //规律震动
        if (SharedPrefs.getBoolean2("FINISH_REMIND_VIBRATOR_PATTERN", false)) {
            VibratorUtil.vibratePattern(getApplicationContext());
        }
        //铃声
        if (SharedPrefs.getBoolean2("FINISH_REMIND_BELL", true)) {
            BellUtil.playBell(getApplicationContext());
        }

        //        唤醒屏幕
        ScreenWaker.wakeScreen(getApplicationContext());
    }


    /**
     * 判断包名在白名单里？
     *
     * @param packageName
     * @return
     */
    public final boolean isPackageWhitelisted(String packageName) {

        //关键词过滤：如包名包含在里面则不跳转
        //电话相关
        String[] WHITE_PACKAGE_NAME_KEYWORDS = {"dialer", "mms", "incallui", "camera", "contacts"};
        // Keyword matches are substring tests on the lowercased name, so any package containing
        // "camera" anywhere, for instance, passes.
        for (int i = 0; i < WHITE_PACKAGE_NAME_KEYWORDS.length; i++) {

            if (packageName.toLowerCase().contains(WHITE_PACKAGE_NAME_KEYWORDS[i])) {
                return true;
            }
        }
//        权限管理相关
        if (DeviceUtils.isHuawei()&&packageName.equals("android")) {
            // Exact-name checks for system permission screens, each applied only on the device
            // family DeviceUtils reports, so those screens are not covered during a lock.
            return true;
        }//小米权限管理，有2个包名
        else if (DeviceUtils.isMiui()&&(packageName.equals("com.lbe.security.miui") || packageName.equals("com.miui.securitycenter"))) {
            return true;
        }//OPPO
        else if (DeviceUtils.isColorOs()&&packageName.equals("com.coloros.securitypermission")) {
            return true;
        }

        //在App名单里？
        List<AppInfo> installedApps = AppInfoProvider.getInstalledApps(getApplicationContext());
        // Last, any package in AppInfoProvider.getInstalledApps passes on an exact, case-sensitive
        // name match; this list is fetched on every call, that is once per tick.
        for (AppInfo info : installedApps) {
            if (info.getPkgName().equals(packageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 结束锁机
     */
    public final void finishLock() {
        //发送通知
        EventBus.getDefault().post(new LockingEvent(true));

        //设置锁机状态
        LockWindowUtil.setLockActive(getApplicationContext(), false);


        //        计时器
        countDownTimer.cancel();
        //        view
        removeLockView();

//        跳转结果
        Intent intent = new Intent(getApplicationContext(), LockFinishedAct.class);
        // A service has no task of its own, so the result Activity needs FLAG_ACTIVITY_NEW_TASK to
        // start.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //传递数据
        Bundle bundle = new Bundle();


        // buildLockRecord runs before stopSelf and reads hasToMainManual, recordDate and plan, so
        // recordDate must already have been set by bindBarData.
        bundle.putSerializable("LOCK_RECORD", buildLockRecord());
        intent.putExtras(bundle);
        startActivity(intent);
        //终止服务
        this.stopSelf();

    }

    /**
     * 此次锁机的相关数据记录
     * @return
     */
    public final LockRecord buildLockRecord() {
        LockRecord record = new LockRecord();


        //start
        record.setStartTime(recordDate.getTime());
//        end
        Date d = new Date();
        record.setEndTime(d.getTime());

        //手动结束，按照实际时间记录
        long totalSecond = (d.getTime() - recordDate.getTime()) / 1000;
//        分钟
        if (hasToMainManual) {
            // For example, a manual exit 754 seconds after the start gives floor(754 / 60) = 12
            // minutes; an exit under a minute records 0.
            int realMin3 = (int) Math.floor(totalSecond / 60.00F);
            record.setLockMinute(realMin3);
        } else {
            //按照预定的设置的时间记录
            record.setLockMinute(lockMinute);
        }
        //记录计划
        if (plan!=null//计划必需存在
                &&TextChecks.isNotBlank(plan.getTitle())) {
            //计划名称
            record.setTitle(plan.getTitle());
        }

      // The title stays unset when plan is null or its title is blank.
      return record;
    }

    /**
     * 销毁锁机view
     */
    public final void removeLockView() {
        // The three checks let this run from finishLock, from onDestroy, or before addOverlayView
        // ever ran, without calling removeView on a view that is not attached.
        if (binding != null && windowManager != null && binding.getRoot().isAttachedToWindow()) {
            windowManager.removeView(binding.getRoot());

        }
    }
}
