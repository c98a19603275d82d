package com.syvitro.cal.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.event.LockingEvent;
import app.event.UpdateLockTimeEvent;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.Plan;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.api.AppInfo;
import com.syvitro.cal.dialog.LockTimeEditDialog;
import com.syvitro.cal.dialog.PermissionTipsDialog;
import com.syvitro.cal.dialog.PermissionToSettingDialog;
import com.syvitro.cal.service.LockingService;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import app.binding.ProfileDetailBinding;
import app.util.ActivityNavigator;
import app.util.AppInfoProvider;
import app.util.ForegroundAppUtil;
import app.util.LockWindowUtil;
import app.util.PackageUtils;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：添加自律锁机功能
 */
public class LockSettingAct extends BaseActivity implements View.OnClickListener{
    public ProfileDetailBinding binding;

    public int lockMinute; //锁机的分钟数

    public Plan plan;

    public ArrayList<TextView> tabViews; //时钟tab

    /**
     * Set from LockingEvent. While false, onBackPressed ignores the back key and the start button
     * leads back into the lock page.
     */
    public boolean canExit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadPlan();

        // Unregistered in onDestroy. LockingEvent and UpdateLockTimeEvent are delivered on the
        // main thread while the activity exists.
        EventBus.getDefault().register(this);

        initView();
        refreshWhiteList();
    }

    /**
     * Keeps only whitelist entries whose package is still installed, in their original order, and
     * saves that list. An empty input saves an empty list.
     */
    public final void refreshWhiteList() {
        ArrayList<AppInfo> appInfoList = AppInfoProvider.getAppInfoList(this);
        ArrayList<AppInfo> appInfoList2 = new ArrayList<>();
        for(AppInfo appInfo : appInfoList) {
            //如果当前的app存在那么就保留
            if(PackageUtils.isAppInstalled(this, appInfo.getPkgName())){
                appInfoList2.add(appInfo);
            }
        }
        AppInfoProvider.saveAppInfoList(appInfoList2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if(canExit) super.onBackPressed();
    }

    /**
     * plan stays null without a "PLAN" extra, and every plan-based part of the page is then
     * skipped.
     */
    public final void loadPlan() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            plan = (Plan) bundle.getSerializable("PLAN");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lockingEvent(LockingEvent lockingEvent) {
        canExit = lockingEvent.getOnBackPressAble();
        if(canExit) {
            binding.textView1.setText("开始专注");
        }else {
            binding.textView1.setText("点此继续进入专注页面");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLockTimeEvent(UpdateLockTimeEvent updateLockTimeEvent) {
        setupTimeOptions();
    }

    public final void initView() {
        initTitleBar("自律锁机");

        binding.includeRow.rightImage.setVisibility(View.VISIBLE);
        binding.includeRow.rightImage.setImageResource(R.drawable.icon_setting);
        binding.includeRow.rightImage.setOnClickListener(this);

        binding.relativeLayout3.setOnClickListener(this);
        binding.relativeLayout2.setOnClickListener(this);

        // Must run first. setupTimeOptions indexes tabViews, and setupLockTime resets them.
        bindTimeOptions();

        setupTimeOptions();

        setupForbidSwitch();

        // Runs after setupTimeOptions, so a plan duration replaces the default preset selection.
        setupLockTime();
    }

    public final void setupLockTime() {
        // For a time-range plan, minutes are the floor of (end - start) ms / 60000. For example,
        // 5,400,000 ms gives 90. A stored lock minute overrides that value. Results of 0 or less
        // leave the presets as they are.
        if(plan != null) {
            //计算模式：锁机时长
            int time = 0;

            //时间规划模式：锁机时长
            if(plan.getStartTime() != null && plan.getEndTime() != null) {
                //获取时间差（毫秒），并取整数（分钟）
                time = (int) Math.floor((plan.getEndTime() - plan.getStartTime()) / 1000L / 60.0F);
            }

            //天数规划模式：锁机时长，二者的锁机时长设定在数据库中是一致的
            if(plan.getLockMinute() != null) {
                time = plan.getLockMinute();
            }

            //无关规划模式类型，如果锁机分钟数大于0显示锁机时间
            if(time > 0) {
                // Clears the preset highlight so that only the plan duration appears selected.
                resetTimeOptions();

                binding.linearLayout1.setVisibility(View.VISIBLE);
                binding.textView9.setOnClickListener(this);

                //如果时间超过150分钟，就按150计算
                if(time > 150) time = 150;

                // The value capped at 150 is written back, so a 180-minute plan becomes 150 both
                // here and in what the service receives.
                plan.setLockMinute(time);
                binding.textView9.setText(time + "分钟");

                lockMinute = time;
                binding.textView9.setBackground(getResources().getDrawable(R.drawable.bg_dotted_square_a));
                binding.textView9.setTextColor(getResources().getColor(R.color.btnPrimaryLight));
            }
        }
    }

    public final void setupForbidSwitch() {
        // The flag is read once here. Every toggle is saved immediately.
        boolean forbidToQuit = SharedPrefs.getBoolean2("FORBID_TO_QUIT", false);
        binding.switchButton1.setChecked(forbidToQuit);
        binding.switchButton1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SharedPrefs.putValue("FORBID_TO_QUIT", isChecked);
            }
        });
    }

    /**
     * The six stored durations map by index onto tabViews; the defaults are 1, 5, 25, 30, 45 and
     * 60. Labels must keep the "N分钟" form because selectTimeOption parses it back.
     */
    public final void setupTimeOptions() {
        ArrayList<Integer> integerArrayList = new ArrayList<>();
        integerArrayList.add(SharedPrefs.getInt2("LOCK_TIME_A", 1));
        integerArrayList.add(SharedPrefs.getInt2("LOCK_TIME_B", 5));
        integerArrayList.add(SharedPrefs.getInt2("LOCK_TIME_C", 25));
        integerArrayList.add(SharedPrefs.getInt2("LOCK_TIME_D", 30));
        integerArrayList.add(SharedPrefs.getInt2("LOCK_TIME_E", 45));
        integerArrayList.add(SharedPrefs.getInt2("LOCK_TIME_F", 60));

        for(int i=0; i<integerArrayList.size(); i++) {
            tabViews.get(i).setText(integerArrayList.get(i) + "分钟");
        }

        //选中默认的锁机时长
        int factor = SharedPrefs.getInt2("LOCK_TIME_DEFAULT", 1);
        // LOCK_TIME_DEFAULT is matched by value, not by index. If two presets share the value, the
        // last one stays selected. If none match, nothing is highlighted and lockMinute keeps its
        // previous value.
        for(int i=0; i<integerArrayList.size(); i++) {
            if(factor == integerArrayList.get(i)) {
                selectTimeOption(tabViews.get(i));
            }
        }
    }

    public final void bindTimeOptions() {
        //所有时钟的选项卡的集合
        tabViews = new ArrayList<>();
        tabViews.add(binding.textView2);
        tabViews.add(binding.textView3);
        tabViews.add(binding.textView4);
        tabViews.add(binding.textView5);
        tabViews.add(binding.textView6);
        tabViews.add(binding.textView8);

        for(TextView tabView : tabViews){
            tabView.setOnClickListener(this);
        }

        binding.textView1.setOnClickListener(this);
        binding.imageView1.setOnClickListener(this);
        binding.textView7.setOnClickListener(this);
        binding.relativeLayout1.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView1: //开始按钮
                // Checks run in order: login, overlay and usage access, a running LockingService
                // (which reopens the lock page), and finally the storage permission before the
                // service starts.
                if(UserSession.isLoggedIn()) {
                    if (LockWindowUtil.hasOverlayPermission(this) &&
                            ForegroundAppUtil.hasUsageAccess(this)) {
                        if(!isLockingServiceRunning()) {
                            requestStoragePermission();
                        }else {
                            //服务正在运行就执行下面操作
                            //跳转到锁机页面
                            ActivityNavigator.startActivity(this, LockEmptyAct.class, null);
                        }
                    } else {
                        //没有权限去申请权限
                        ActivityNavigator.startActivity(this, LockPermissionAct.class, null);
                    }
                }else {
                    ToastUtil.showLongToast(this, "自习记录需要登录后才能保存~");
                    //返回登录
                    ActivityNavigator.toLogin(this);
                }
                break;
            case R.id.submit_button: { //打卡记录
                // Only the user ID is filled in. LockRecordsAct needs a non-null "USER" extra.
                Bundle bundle = new Bundle();
                User user = new User();
                user.setUserID(UserSession.getUserID());
                bundle.putSerializable("USER", user);
                ActivityNavigator.startActivity(this, LockRecordsAct.class, bundle);
                break;
            }
            case R.id.invite_page_layout: //邀请页面
                ActivityNavigator.startActivity(this, InviteAct.class, null);
                break;
            case R.id.imageView1:
            case R.id.textView7: //添加锁机时间按钮
                new LockTimeEditDialog(this).show();
                break;
            case R.id.textView2: //时钟选项
            case R.id.textView3:
            case R.id.textView4:
            case R.id.textView5:
            case R.id.textView6:
            case R.id.textView8:
                selectTimeOption((TextView)view);
                break;

            case R.id.textView9: //规划模式钟点
                resetTimeOptions();
                binding.textView9.setBackground(getResources().getDrawable(R.drawable.bg_dotted_square_a));
                binding.textView9.setTextColor(getResources().getColor(R.color.btnPrimaryLight));

                // Only reachable when plan is set, because textView9 only gets this listener in
                // setupLockTime. The value is already capped there.
                lockMinute = plan.getLockMinute();
                break;
            case R.id.top_panel: //应用白名单
                ActivityNavigator.startActivity(this, LockWhiteListAct.class, null);
                break;
            case R.id.more_whitelist_layout: //更多功能数据锁机白名单
                ActivityNavigator.startActivity(this, LockMoreSettingAct.class, null);
                break;
        }
    }

    public final void resetTimeOptions() {
        for(TextView timeOption : tabViews) {
            timeOption.setBackground(getResources().getDrawable(R.drawable.bg_square_bound));
            timeOption.setTextColor(getResources().getColor(R.color.textPrimary));
        }

        //规划还原成默认样式
        if(plan != null) {
            if (plan.getStartTime() != null && plan.getEndTime() != null) {
                binding.textView9.setBackground(getResources().getDrawable(R.drawable.bg_square_bound));
                binding.textView9.setTextColor(getResources().getColor(R.color.textPrimary));
            }

            if (plan.getLockMinute() != null) {
                binding.textView9.setBackground(getResources().getDrawable(R.drawable.bg_square_bound));
                binding.textView9.setTextColor(getResources().getColor(R.color.textPrimary));
            }
        }
    }

    public final boolean isLockingServiceRunning() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 200 running services are searched. The match uses the class name as a
        // literal string, so renaming LockingService requires changing it here.
        List<ActivityManager.RunningServiceInfo> servicesList = activityManager.getRunningServices(200); //获取所有运行的服务

        if(servicesList.size() <= 0) {
            return false;
        }

        for(ActivityManager.RunningServiceInfo si : servicesList){
            if("com.syvitro.cal.service.LockingService".equals(si.service.getClassName())){
                return true;
            }
        }

        return false;
    }

    //申请管理存储权限后启动锁机服务
    public final void requestStoragePermission() {
        // From API 23, the tip dialog is shown first, and the permission is requested only if the
        // user agreed when it is dismissed. If already granted, or on older versions, the service
        // starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查android api 30的权限逻辑
            if (!XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
                PermissionTipsDialog permissionTipsDialog = new PermissionTipsDialog(this, R.style.BottomDialogTheme, "最后一步：锁机背景壁纸，需要访问存储权限");
                permissionTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(permissionTipsDialog.isAgreed()) {
                            XXPermissions.with(LockSettingAct.this) // 申请管理所有文件权限
                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) { //权限申请回调
                                            // A partial grant does not start the service.
                                            if (!all) {
                                                return;
                                            }

                                            startLockingService();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) { //没有权限，转到授权页面
                                            // A refusal without "never" does nothing. A permanent
                                            // one offers the settings dialog.
                                            if (never) {
                                                new PermissionToSettingDialog(LockSettingAct.this).show();
                                            }
                                        }
                                    });
                        }
                    }
                });

                permissionTipsDialog.show();
            } else {
                startLockingService();
            }
        } else {
            startLockingService();
        }
    }

    /**
     * lockMinute comes from the label text. "25分钟" gives 25, and any other text in the label makes
     * parseInt throw NumberFormatException.
     */
    public final void selectTimeOption(TextView timeOption) {
        resetTimeOptions();

        timeOption.setBackground(getResources().getDrawable(R.drawable.bg_dotted_square_a));
        timeOption.setTextColor(getResources().getColor(R.color.btnPrimaryLight));

        String time = timeOption.getText().toString().replaceAll("分钟", "");
        lockMinute = Integer.parseInt(time);
    }

    /**
     * lockMinute is 0 if no preset or plan was ever selected. The plan is sent only when present.
     */
    public final void startLockingService(){
        Intent intentService = new Intent(this, LockingService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("LOCK_MINUTE", lockMinute);
        if(plan != null) bundle.putSerializable("PLAN", plan);
        intentService.putExtras(bundle);
        startService(intentService);
    }
}
