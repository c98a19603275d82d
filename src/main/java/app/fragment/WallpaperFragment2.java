/*
 * Shows a wallpaper settings screen made of cards and rows, each dispatched by view id in onClick.
 * Taps open a store page, live-wallpaper settings or the system live-wallpaper preview, help pages
 * keyed by PAGE_STR_ID, or the feedback screen. The two live-wallpaper actions are gated by a
 * storage-permission check. If it fails, a tips dialog runs first, then an XXPermissions request
 * that posts PermissionGrantedEvent on a full grant. The fragment listens on EventBus from
 * onCreate to onDestroy, and each InitConfigEvent re-evaluates whether the ad row is visible.
 */
package app.fragment;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.syvitro.cal.activity.LiveWallpaperSettingActivity;
import com.syvitro.cal.activity.PageActivity;
import com.syvitro.cal.activity.SettingTipsActivity;
import com.syvitro.cal.bean.api.RespConfigure;
import com.syvitro.cal.dialog.PermissionTipsDialog;
import com.syvitro.cal.dialog.PermissionToSettingDialog;
import com.syvitro.cal.liveWallpaper.LiveWallpaperService;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.syvitro.cal.base.BaseFragment;
import app.binding.CardsScrollBinding;
import app.event.InitConfigEvent;
import app.event.PermissionGrantedEvent;
import app.event.UnreadMessageEvent;
import app.util.ActivityNavigator;
import app.util.SharedPrefs;
import app.util.ToastUtil;

/**
 * 壁纸设置页（带卡片）
 */
public class WallpaperFragment2 extends BaseFragment implements View.OnClickListener {

  public CardsScrollBinding binding;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // This is paired with the unregister in onDestroy. refreshAD reads binding, so events it
    // handles need the view to have been created.
    EventBus.getDefault().register(this); // 注册 EventBus
  }

  /**
   * 收到配置事件后刷新广告显示
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshAD(InitConfigEvent event) {
    // InitConfigEvent is delivered on the main thread, which lets this touch views directly.
    refreshAdVisibility();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = CardsScrollBinding.inflate(getLayoutInflater());

    initListeners();
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this); //反注册EventBus
  }

  /**
   * 申请存储空间权限
   */
  public final void requestStoragePermission() {
    // Below API 23 nothing happens, which matches hasStoragePermission reporting true on those
    // versions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!XXPermissions.isGranted(getActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
        // The real request starts only after this dialog is dismissed with agreement. Dismissing
        // without agreeing ends the flow without feedback.
        PermissionTipsDialog tipsDialog = new PermissionTipsDialog(getActivity(), 2131886086, "设置锁屏/桌面，需要访问存储权限");
        tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            if (tipsDialog.isAgreed()) {
              XXPermissions.with(getActivity())
                      .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                      .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                          // A partial grant does nothing. Only a full grant shows the toast and
                          // broadcasts PermissionGrantedEvent to other subscribers.
                          if (!all) {
                            return;
                          }
                          ToastUtil.showLongToast(getActivity(), "获取权限成功~");
                          EventBus.getDefault().post(new PermissionGrantedEvent());
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                          // A temporary denial does nothing. A permanent denial opens a dialog
                          // pointing the user to system settings.
                          if (never) {
                            new PermissionToSettingDialog(getActivity()).show();
                          }
                        }
                      });
            }
          }
        });
        tipsDialog.show();
      }
    }
  }

  /**
   * 是否有存储空间权限
   */
  public final boolean hasStoragePermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return XXPermissions.isGranted(getActivity(), Permission.MANAGE_EXTERNAL_STORAGE);
    } else {
      return true;
    }
  }

  /**
   * 展现/隐藏 广告
   */
  public final void refreshAdVisibility() {
    // The row starts hidden and is shown only when every condition holds. The click flag must be
    // unset, the stored config must be non-empty and parse, the config must allow the ad, and the
    // launch count must be strictly greater than the configured number.
    binding.linearLayout.setVisibility(View.GONE);

    if (!SharedPrefs.getBoolean2("WALLPAPER_AD_HAVE_CLICK", false)) {
      String initConfigStr = SharedPrefs.getString2("INIT_CONFIG", "");

      if (!TextUtils.isEmpty(initConfigStr)) {
        RespConfigure.Configure configure = RespConfigure.strToConfigureBean(initConfigStr);

        if (configure != null) {
          //如果配置表允许显示广告
          if (configure.isWallpaperADisShow()) {
            // For example, a configured number of 3 shows the row from the fourth counted launch.
            // A missing count reads as 0, which never exceeds a threshold of 0 or more.
            int enterAppTimes = SharedPrefs.getInt2("ENTER_APP_TIMES_2.2", 0);
            if (configure.getWallpaperADNumber() < enterAppTimes) {
              //如果当前启动app的次数大于需要显示广告的次数
              binding.linearLayout.setVisibility(View.VISIBLE);
            }
          }
        }
      }
    }

  }

  /**
   * 初始化监听器
   */
  public final void initListeners() {
    binding.cardView2.setOnClickListener(this);
    binding.cardView3.setOnClickListener(this);
    binding.cardView4.setOnClickListener(this);
    binding.relativeLayout1.setOnClickListener(this);
    binding.relativeLayout3.setOnClickListener(this);
    binding.relativeLayout4.setOnClickListener(this);
    binding.relativeLayout2.setOnClickListener(this);
    binding.relativeLayout5.setOnClickListener(this);
    binding.cardView1.setOnClickListener(this);
    binding.cardView5.setOnClickListener(this);


    // This runs when the view is built, so the row reflects already-stored config before any
    // InitConfigEvent arrives.
    refreshAdVisibility();
  }

  @Override
  public void onClick(View v) {
    // The cases match literal view ids, and unknown ids hit the empty default.
    switch (v.getId()) {
      case 2131361994:
        // The flag is stored before the store opens, but visibility is not recomputed here. The
        // row stays until refreshAdVisibility next runs.
        SharedPrefs.putValue("WALLPAPER_AD_HAVE_CLICK", true);//不再显示广告
        MobclickAgent.onEvent(getActivity(), "WALLPAPER_FEEDBACK");
        // startActivity throws ActivityNotFoundException when nothing handles the market URI, and
        // that is reported with a short toast.
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse("market://details?id=com.syvitro.cal"));
          startActivity(intent);

        } catch (Exception e) {
          Toast.makeText(getActivity(), "未安装应用市场", Toast.LENGTH_SHORT).show();
          e.printStackTrace();
        }
        break;
      case 2131361995://动态壁纸设置
        // Without the permission, only the request flow starts. The user must tap again after
        // granting to reach the screen.
        if (hasStoragePermission()) {
          ActivityNavigator.start(getContext(), LiveWallpaperSettingActivity.class, null);
        } else {
          requestStoragePermission();
        }
        break;
      case 2131361997://打开系统的动态壁纸预览
        if (hasStoragePermission()) {
          try {
            Intent intent = new Intent();
            // This asks the system live-wallpaper chooser to preview LiveWallpaperService from
            // this app's package. Any failure is only printed.
            intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(getActivity().getApplicationContext().getPackageName(), LiveWallpaperService.class.getCanonicalName()));
            getActivity().startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          requestStoragePermission();
        }
        break;
      case 2131361998:
        // This opens the same store intent as the first case but logs a different analytics event
        // and leaves the ad flag untouched.
        MobclickAgent.onEvent(getActivity(), "WALLPAPER_MONEY");
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse("market://details?id=com.syvitro.cal"));
          startActivity(intent);

        } catch (Exception e) {
          Toast.makeText(getActivity(), "未安装应用市场", Toast.LENGTH_SHORT).show();
          e.printStackTrace();
        }
        break;
      case 2131362562:
        //打开设置
        ActivityNavigator.start(getContext(), SettingTipsActivity.class, null);
        break;
      case 2131362563:
        // The variable declared here stays in scope for the later cases, which is why they assign
        // data without redeclaring it.
        Bundle data = new Bundle();
        data.putString("PAGE_STR_ID", "hmsLessOneDay");
        ActivityNavigator.start(getContext(), PageActivity.class, data);
        break;
      case 2131362564:
        data = new Bundle();
        data.putString("PAGE_STR_ID", "hmsLockTips");
        ActivityNavigator.start(getContext(), PageActivity.class, data);
        break;
      case 2131362567:
        data = new Bundle();
        data.putString("PAGE_STR_ID", "hmsUnableLock");
        ActivityNavigator.start(getContext(), PageActivity.class, data);
        break;
      case 2131362568://反馈留言
        // The value 0 is stored under this key before the feedback screen opens, and
        // UnreadMessageEvent(0) is posted right after.
        SharedPrefs.putValue("AFTER_FEEDBACK_ACT_CHANGE_MAIN_TAB", 0);
        FeedbackAPI.openFeedbackActivity();
        EventBus.getDefault().post(new UnreadMessageEvent(0));
        break;
      default:
        break;
    }
  }

}
