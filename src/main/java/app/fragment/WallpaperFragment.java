/*
 * Hosts the wallpaper settings screen. It wires the switches, rows and cards of a view-binding
 * layout, and it can render an off-screen layout with up to three countdown week panels over a
 * background picture. That layout is captured as a bitmap and handed to WallpaperManager for the
 * lock screen, the home screen, or each in turn. Switch states, each panel's position, target
 * date, title, colour and visibility, and the background settings are read from SharedPrefs; the
 * panels and the background are stored as Gson JSON. Every capture goes through
 * getWallpaperViewBitmap, which inflates the layout again, rereads those settings and recomputes
 * the per-day dates and counts. Wallpaper actions first check storage access; a granted request
 * posts a PermissionGrantedEvent, which this fragment receives over EventBus to save the phone's
 * existing wallpaper once as a template.
 */
package app.fragment;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvitro.cal.base.BaseFragment;
import app.binding.SwitchSettingsBinding;
import calendar.CalendarDate;
import app.event.PermissionGrantedEvent;
import app.event.UnreadMessageEvent;
import config.BasePhotoConfig;
import app.util.ActivityNavigator;
import app.util.BitmapUtils;
import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import week.WeekInfo;
import week.WeekWidgetConfig;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.PageActivity;
import com.syvitro.cal.activity.WallpaperOriginalActivity;
import com.syvitro.cal.activity.WallpaperSettingActivity;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.dialog.PermissionTipsDialog;
import com.syvitro.cal.dialog.PermissionToSettingDialog;
import com.syvitro.cal.liveWallpaper.WallpaperBitmapIO;
import com.syvitro.cal.view.DragView;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.snatik.storage.Storage;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so the PermissionGrantedEvent
 * subscriber stays live for the whole fragment lifetime, not only while its view exists. The
 * fragment is its own View.OnClickListener, and initWallpaperSwitch hands this one instance to
 * every clickable card and row.
 */
public class WallpaperFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView. The switch listeners, initWallpaperSwitch and
     * restoreWallpaperState all read it, so none of them may run before the view is created.
     */
    public SwitchSettingsBinding binding;

    //壁纸相关
    public View wallpaperView;
    /**
     * backgroundView, backgroundImage and the three DragView fields point into the tree held by
     * wallpaperView. initWallpaperView inflates a fresh copy on every capture and bindViews
     * repoints them all, so a reference kept from an earlier capture belongs to a discarded tree.
     */
    public View backgroundView;
    public ImageView backgroundImage;
    public DragView weekDragView;//横向周次
    public DragView verticalDragView;//竖向周次
    public DragView lineDragView;//竖向本周

    //竖向本周相关
    public AutofitTextView lineDateText;
    public AutofitTextView lineNoteText;
    /**
     * Each of the seven rows of the vertical this-week panel has a background view coloured in
     * setColorVerticalColor, plus date, label and count texts. weekDate fills only the date and
     * count texts; the label keeps the text the layout gives it.
     */
    public View lineDay1View;
    public AutofitTextView lineDay1DateText;
    public AutofitTextView lineDay1LabelText;
    public AutofitTextView lineDay1CountText;
    public View lineDay2View;
    public AutofitTextView lineDay2DateText;
    public AutofitTextView lineDay2LabelText;
    public AutofitTextView lineDay2CountText;
    public View lineDay3View;
    public AutofitTextView lineDay3DateText;
    public AutofitTextView lineDay3LabelText;
    public AutofitTextView lineDay3CountText;
    public View lineDay4View;
    public AutofitTextView lineDay4DateText;
    public AutofitTextView lineDay4LabelText;
    public AutofitTextView lineDay4CountText;
    public View lineDay5View;
    public AutofitTextView lineDay5DateText;
    public AutofitTextView lineDay5LabelText;
    public AutofitTextView lineDay5CountText;
    public View lineDay6View;
    public AutofitTextView lineDay6DateText;
    public AutofitTextView lineDay6LabelText;
    public AutofitTextView lineDay6CountText;
    public View lineDay7View;
    public AutofitTextView lineDay7DateText;
    public AutofitTextView lineDay7LabelText;
    public AutofitTextView lineDay7CountText;

    //横版本周相关
    public AutofitTextView weekDateText;
    public AutofitTextView weekNoteText;
    /**
     * The seven horizontal label texts are only recoloured in setHorizontalColor; their wording
     * comes from the layout.
     */
    public AutofitTextView weekDay1LabelText;
    public AutofitTextView weekDay2LabelText;
    public AutofitTextView weekDay3LabelText;
    public AutofitTextView weekDay4LabelText;
    public AutofitTextView weekDay5LabelText;
    public AutofitTextView weekDay6LabelText;
    public AutofitTextView weekDay7LabelText;
    /**
     * Bound to R.id.vertical_weekLayou and given the horizontal panel's colour as its background
     * in setHorizontalColor.
     */
    public View weekLineView;
    public AutofitTextView weekDay1DateText;
    public AutofitTextView weekDay2DateText;
    public AutofitTextView weekDay3DateText;
    public AutofitTextView weekDay4DateText;
    public AutofitTextView weekDay5DateText;
    public AutofitTextView weekDay6DateText;
    public AutofitTextView weekDay7DateText;
    public AutofitTextView weekDay1CountText;
    public AutofitTextView weekDay2CountText;
    public AutofitTextView weekDay3CountText;
    public AutofitTextView weekDay4CountText;
    public AutofitTextView weekDay5CountText;
    public AutofitTextView weekDay6CountText;
    public AutofitTextView weekDay7CountText;

    //竖排日历相关
    public AutofitTextView verticalDateText;
    public AutofitTextView verticalNoteText;
    /**
     * As with the other panels, verticalWeek writes only the date and count texts of each row; the
     * label texts are only recoloured.
     */
    public View verticalDay1View;
    public AutofitTextView verticalDay1DateText;
    public AutofitTextView verticalDay1LabelText;
    public AutofitTextView verticalDay1CountText;

    public View verticalDay2View;
    public AutofitTextView verticalDay2DateText;
    public AutofitTextView verticalDay2LabelText;
    public AutofitTextView verticalDay2CountText;

    public View verticalDay3View;
    public AutofitTextView verticalDay3DateText;
    public AutofitTextView verticalDay3LabelText;
    public AutofitTextView verticalDay3CountText;

    public View verticalDay4View;
    public AutofitTextView verticalDay4DateText;
    public AutofitTextView verticalDay4LabelText;
    public AutofitTextView verticalDay4CountText;

    public View verticalDay5View;
    public AutofitTextView verticalDay5DateText;
    public AutofitTextView verticalDay5LabelText;
    public AutofitTextView verticalDay5CountText;

    public View verticalDay6View;
    public AutofitTextView verticalDay6DateText;
    public AutofitTextView verticalDay6LabelText;
    public AutofitTextView verticalDay6CountText;

    public View verticalDay7View;
    public AutofitTextView verticalDay7DateText;
    public AutofitTextView verticalDay7LabelText;
    public AutofitTextView verticalDay7CountText;


    /**
     * Loaded in initBasePhotoView from the WALLPAPER_BASE_PHOTO JSON. When that key is empty, it
     * is built with FIT_XY scaling and a white backdrop.
     */
    public BasePhotoConfig basePhotoConfig;//背景样式
    /**
     * These are the settings for the horizontal, vertical and vertical this-week panels, parsed in
     * initWallpaperView from WALLPAPER_WEEK, WALLPAPER_WEEK_VERTICAL and WALLPAPER_WEEK_LINE. They
     * stay null until the first capture, so the colour, position and text methods below must not
     * run before initWallpaperView.
     */
    public WeekWidgetConfig weekConfig;
    public WeekWidgetConfig verticalConfig;
    public WeekWidgetConfig lineConfig;
    /**
     * Cleared at the start of each applyWallpaperTarget and set only after setBitmap returns, so
     * callers read it synchronously right after that call. An early return for a missing activity
     * also leaves it false.
     */
    private boolean wallpaperApplied;//最近一次设置壁纸是否成功

    public WallpaperFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per fragment instance rather than per view, so the subscription survives
        // view recreation; onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = SwitchSettingsBinding.inflate(getLayoutInflater());

        // Runs before any switch can trigger a capture, because restoreWallpaperState is delayed,
        // so on first launch the phone's existing wallpaper is copied before this screen replaces
        // it. Once a copy has succeeded, this call does nothing.
        saveFirstInstallWallpaper();//保存最开始的壁纸

        // Attaches the listeners and shows the saved switch states; no wallpaper is set at this
        // point.
        initWallpaperSwitch();//壁纸设置初始化


        // The redraw of the enabled wallpapers happens 1800 ms later, so the counts shown on the
        // wallpaper match the current day each time this view is created.
        delayedInit();//延时初始化

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    //点击事件监听
    @Override
    public void onClick(View v) {
        Bundle bundle;
        // Dispatches on the view ID. The two PageActivity rows differ only in the PAGE_STR_ID
        // value they pass. Every wallpaper action is gated on checkStorageAccess; a failed check
        // only starts the permission flow, so the user must tap again after granting.
        switch (v.getId()) {
            case R.id.relativeLayout1:
                bundle = new Bundle();
                bundle.putString("PAGE_STR_ID", "weekInMess");
                ActivityNavigator.start(getContext(), PageActivity.class, bundle);
                break;
            case R.id.relativeLayout2://模板
                if (checkStorageAccess()) {
                    // Both the template and setting screens are opened only with storage access,
                    // the same gate the wallpaper actions use.
                    ActivityNavigator.start(getContext(), WallpaperOriginalActivity.class, null);
                } else {//如果需要
                    promptStoragePermission();
                }

                break;
            case R.id.relativeLayout3:
                if (checkStorageAccess()) {
                    ActivityNavigator.launch(getActivity(), WallpaperSettingActivity.class, null);//有权限访问
                } else {
                    promptStoragePermission();
                }
                break;
            case R.id.relativeLayout4:
                bundle = new Bundle();
                bundle.putString("PAGE_STR_ID", "weekAutoUpdate");
                ActivityNavigator.start(getContext(), PageActivity.class, bundle);
                break;
            case R.id.lockWallpaperLayout:
                // On API 24 and later this sets only the lock-screen target. Below that,
                // applyWallpaperTarget ignores the flag and replaces the single system wallpaper.
                if (checkStorageAccess()) {
                    // The toast is shown only when setBitmap succeeded.
                    applyWallpaperTarget(WallpaperManager.FLAG_LOCK);
                    if (wallpaperApplied) {
                        ToastUtil.showShortToast(getContext(), "已设置锁屏倒计时,请锁屏查看效果");
                    }
                } else {
                    promptStoragePermission();
                }
                break;
            case R.id.systemWallpaperLayout:
                if (checkStorageAccess()) {
                    // Same flow as the lock row but with the home-screen flag. Both rows render
                    // through the same getWallpaperViewBitmap, so they produce identical images.
                    applyWallpaperTarget(WallpaperManager.FLAG_SYSTEM);
                    if (wallpaperApplied) {
                        ToastUtil.showShortToast(getContext(), "已设置桌面倒计时,请返回桌面查看效果");
                    }
                } else {
                    promptStoragePermission();
                }
                break;
            case R.id.cardView1:
                // The flag is stored before the store intent is tried, so it is recorded even when
                // no app can handle the store URI.
                SharedPrefs.putValue("WALLPAPER_AD_HAVE_CLICK", true);
                MobclickAgent.onEvent(getActivity(), "WALLPAPER_FEEDBACK");
                // startActivity throws ActivityNotFoundException when nothing handles the intent.
                // The catch turns that into a short toast instead of a crash.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.syvitro.cal"));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "未安装应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.cardView2:
                // Same store intent as cardView1; it logs a different analytics event and writes
                // no preference.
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
            case R.id.cardView3:
                // The preference is written before the feedback screen opens. UnreadMessageEvent
                // carrying 0 is then posted to any EventBus subscribers.
                SharedPrefs.putValue("AFTER_FEEDBACK_ACT_CHANGE_MAIN_TAB", 0);
                FeedbackAPI.openFeedbackActivity();
                EventBus.getDefault().post(new UnreadMessageEvent(0));
                break;


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this point a PermissionGrantedEvent no longer reaches saveOriginalEvent.
        EventBus.getDefault().unregister(this);
    }

    //#####################################################壁纸部分###############################################################

    //保存原有壁纸,作为编辑模板的背景
    public final void saveFirstInstallWallpaper() {
        // FIRST_SAVE_ORIGINAL_WALLPAPER defaults to true and is cleared only after
        // saveOriginalPhoto returns. Any exception leaves it set, so the copy is retried on the
        // next onCreateView or on the next PermissionGrantedEvent.
        if (SharedPrefs.getBoolean2("FIRST_SAVE_ORIGINAL_WALLPAPER", true)) {
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
                Drawable drawable;
                Storage storage;

                // getDrawable yields the current system wallpaper. drawableToBitmap turns it into
                // a Bitmap so WallpaperBitmapIO can write it through the Storage helper.
                drawable = wallpaperManager.getDrawable();
                storage = new Storage(getActivity());
                WallpaperBitmapIO.saveOriginalPhoto(storage, BitmapUtils.drawableToBitmap(drawable));

                SharedPrefs.putValue("FIRST_SAVE_ORIGINAL_WALLPAPER", false);
            } catch (Exception e) {
                // A failure is only logged; the user sees nothing, and the flag above stays true.
                e.printStackTrace();
                LogUtils.logError("保存原有壁纸失败");
            }


        }
    }


    /**
     * 初始化壁纸
     */
    public final void initWallpaperSwitch() {
        // The three cards and four rows share onClick. The two switches get their own listeners
        // because they react to the checked state rather than to a tap.
        binding.cardView1.setOnClickListener(this);
        binding.cardView2.setOnClickListener(this);
        binding.cardView3.setOnClickListener(this);

        binding.switchButton1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Without storage access the preference is not written, so the saved state keeps
                // its old value even though the switch has flipped on screen.
                if (checkStorageAccess()) {
                    // The state is stored before the wallpaper is applied. Turning the switch off
                    // therefore only clears the preference and leaves the current lock-screen
                    // wallpaper in place.
                    SharedPrefs.putValue("WALLPAPER_LOCK", isChecked);
                    if (isChecked) {
                        applyWallpaperTarget(WallpaperManager.FLAG_LOCK);
                        if (!wallpaperApplied) {
                            // When setting fails, the switch is turned back off through a posted
                            // runnable, so the change happens after this callback returns rather
                            // than while the switch is still dispatching it.
                            view.post(() -> view.setChecked(false));
                        }
                    }
                } else {//需要权限
                    promptStoragePermission();
                }


            }
        });

        // Mirror of the lock switch, using WALLPAPER_SYSTEM and the home-screen flag.
        binding.switchButton2.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (checkStorageAccess()) {
                    SharedPrefs.putValue("WALLPAPER_SYSTEM", isChecked);
                    if (isChecked) {
                        applyWallpaperTarget(WallpaperManager.FLAG_SYSTEM);
                        if (!wallpaperApplied) {
                            view.post(() -> view.setChecked(false));
                        }
                    }
                } else {//需要权限
                    promptStoragePermission();
                }
            }
        });

        // Both keys default to false, so on a fresh install both switches start off.
        boolean systemOpen = SharedPrefs.getBoolean2("WALLPAPER_SYSTEM", false);
        binding.switchButton2.setChecked(systemOpen);

        boolean lockOpen = SharedPrefs.getBoolean2("WALLPAPER_LOCK", false);
        binding.switchButton1.setChecked(lockOpen);


        // The rows are wired after the switches; order does not matter here because each listener
        // only reacts to later user input.
        binding.relativeLayout2.setOnClickListener(this);
        binding.relativeLayout3.setOnClickListener(this);
        binding.relativeLayout1.setOnClickListener(this);
        binding.relativeLayout4.setOnClickListener(this);
    }

    //系统版本判断,不同接口调壁纸
    public final void applyWallpaperTarget(int flags) {
        // Reset first, so a failed or skipped attempt never reports the success of an earlier
        // call.
        wallpaperApplied = false;
        // The setBitmap overload that takes flags exists from API 24. Older devices get the
        // single-argument call, which has no lock/home distinction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getActivity is null once the fragment is detached, for example when the delayed
            // restore fires after the user has left. Returning here leaves wallpaperApplied false.
            if (getActivity() == null) {
                return;
            }
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
            try {//bitmap, 可见区域, 是否允许备份, 标志
                // A null visible rectangle means the whole bitmap is used. The bitmap is rebuilt
                // on every call, including a fresh layout inflation, so each call reflects the
                // current date and saved settings.
                wallpaperManager.setBitmap(getWallpaperViewBitmap(),
                        null, true, flags);
                wallpaperApplied = true;

            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showShortToast(getContext(), "壁纸设置失败");
            }
        } else {
            if (getActivity() == null) {
                return;
            }
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
            try {
                // The same bitmap path as above, but with no target flag.
                wallpaperManager.setBitmap(getWallpaperViewBitmap());
                wallpaperApplied = true;

            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showShortToast(getContext(), "壁纸设置失败");
            }
        }
    }


    /**
     * 延时按已保存的开关状态重新设置壁纸
     */
    public final void delayedInit() {

        // new Handler() binds to the looper of the calling thread, here the main thread from
        // onCreateView, so restoreWallpaperState runs on the UI thread as the view calls require.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                restoreWallpaperState();
            }
        }, 1800L);

    }

    public final void restoreWallpaperState() {
        // System is applied before lock. Each call captures and sets its own bitmap, so with both
        // switches on the layout is rendered twice.
        boolean systemOpen = SharedPrefs.getBoolean2("WALLPAPER_SYSTEM", false);
        // The switches are set again here so the UI matches the preferences at the moment of the
        // redraw.
        binding.switchButton2.setChecked(systemOpen);
        if (systemOpen) {
            applyWallpaperTarget(WallpaperManager.FLAG_SYSTEM);
        }

        boolean lockOpen = SharedPrefs.getBoolean2("WALLPAPER_LOCK", false);
        binding.switchButton1.setChecked(lockOpen);
        if (lockOpen) {
            applyWallpaperTarget(WallpaperManager.FLAG_LOCK);
        }
    }

    //初始化控件
    public final void initWallpaperView() {
        // A null parent gives a detached tree that is never attached to the window; it only exists
        // to be drawn into a bitmap. Each call replaces the previous tree and all bound fields.
        wallpaperView = LayoutInflater.from(getContext()).inflate(R.layout.layout_wallpaper, null);
        bindViews(wallpaperView);
        //隐藏控件
        wallpaperView.findViewById(R.id.vertical_noteLayout).setVisibility(View.INVISIBLE);
        // These parts are set INVISIBLE rather than GONE, so they keep their space in the layout
        // but do not appear in the capture.
        wallpaperView.findViewById(R.id.horizontal_weekLayout).setVisibility(View.INVISIBLE);
        wallpaperView.findViewById(R.id.vertical_weekLayout).setVisibility(View.INVISIBLE);
        wallpaperView.findViewById(R.id.horizontal_dateLayout).setVisibility(View.INVISIBLE);
        wallpaperView.findViewById(R.id.week_line_text).setVisibility(View.INVISIBLE);
        wallpaperView.findViewById(R.id.week_vertical_title).setVisibility(View.INVISIBLE);
        wallpaperView.findViewById(R.id.week_vertical_line).setVisibility(View.INVISIBLE);

        // One fallback target date is read here and used by all three default configs. It must be
        // in the yyyyMMdd form, the same form paixuWeekData passes to parseToCalendar for each
        // day.
        String gaokao_date = SharedPrefs.getString2("GAOKAO_DATE", "20220607");
        // These are default offsets in pixels: 24 dp from the left and steps of 50 dp down. The
        // horizontal panel sits at h, the vertical one at 4h and the this-week one at 8h. On a
        // density-3.0 screen, w is 72 px and the tops are 150, 600 and 1200 px.
        int w = DensityUtils.dp2px(getActivity(), 24);
        int h = DensityUtils.dp2px(getActivity(), 50);

        //配置横版本周
        String json1 = SharedPrefs.getString2("WALLPAPER_WEEK", "");
        if (!TextUtils.isEmpty(json1)) {
            // A stored config is used as it is; the builder defaults apply only when the key is
            // empty.
            weekConfig = new Gson().fromJson(json1, WeekWidgetConfig.class);
        } else {
            weekConfig = WeekWidgetConfig.builder()
                    .left(w)
                    .top(h)
                    .date(gaokao_date)
                    .title("高考")
                    .color("#cecece")
                    .show(true)
                    .build();
        }

        // Positioning and filling must follow the assignment of weekConfig, because both read it.
        initHorizontalControl();
        horizontalWeek();

        // With show set to false, the panel is left out of the capture with GONE; its texts and
        // colours were still computed above.
        if (!weekConfig.isShow()) {
            weekDragView.setVisibility(View.GONE);
        }

        //配置竖版本周日历
        String json2 = SharedPrefs.getString2("WALLPAPER_WEEK_VERTICAL", "");
        if (!TextUtils.isEmpty(json2)) {
            verticalConfig = new Gson().fromJson(json2, WeekWidgetConfig.class);
        } else {
            // The vertical panel defaults to four times the 50 dp step, so it sits below the
            // horizontal one.
            verticalConfig = WeekWidgetConfig.builder()
                    .left(w)
                    .top(h * 4)
                    .date(gaokao_date)
                    .title("高考")
                    .color("#cecece")
                    .show(true)
                    .build();
        }

        initVerticalControl();
        verticalWeek();

        if (!verticalConfig.isShow()) {
            verticalDragView.setVisibility(View.GONE);
        }

        //获取竖向本周配置
        String json3 = SharedPrefs.getString2("WALLPAPER_WEEK_LINE", "");
        if (!TextUtils.isEmpty(json3)) {
            lineConfig = new Gson().fromJson(json3, WeekWidgetConfig.class);
        } else {
            // The this-week panel defaults to eight steps down, which places it lowest of the
            // three.
            lineConfig = WeekWidgetConfig.builder()
                    .left(w)
                    .top(h * 8)
                    .date(gaokao_date)
                    .title("高考")
                    .color("#cecece")
                    .show(true)
                    .build();
        }

        // lineConfig must be assigned before these two calls, since both read it.
        initWeekControl();
        weekDate();

        if (!lineConfig.isShow()) {
            lineDragView.setVisibility(View.GONE);
        }
    }


    public final void initBasePhotoView() {
        // JSON under WALLPAPER_BASE_PHOTO overrides both defaults; an empty string means nothing
        // was saved.
        String json5 = SharedPrefs.getString2("WALLPAPER_BASE_PHOTO", "");
        if (!TextUtils.isEmpty(json5)) {
            basePhotoConfig = new Gson().fromJson(json5, BasePhotoConfig.class);
        } else {
            basePhotoConfig = BasePhotoConfig.builder()
                    .fitXY(true)
                    .backgroundColor("#ffffff")
                    .build();
        }

        // FIT_XY stretches the picture to the view bounds and ignores the aspect ratio. FIT_CENTER
        // keeps the ratio, so the backdrop colour shows in the leftover bands.
        if (basePhotoConfig.isFitXY()) {
            backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {//适应屏幕
            backgroundImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Color.parseColor accepts forms such as #ffffff and throws IllegalArgumentException for a
        // string it cannot parse.
        backgroundView.setBackgroundColor(Color.parseColor(basePhotoConfig.getBackgroundColor()));

        // backgroundImage and backgroundView must already be bound by bindViews, which is why
        // getWallpaperViewBitmap calls this after initWallpaperView.
        Storage storage = new Storage(getActivity());

        Bitmap bitmap = null;
        // A load failure only shows a toast and leaves bitmap null, which falls through to the
        // system-wallpaper branch below.
        try {
            bitmap = WallpaperBitmapIO.loadWallpaperBasePhoto(getActivity(), storage);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast(getContext(), "图片获取失败");
        }

        Drawable drawable;

        // With no saved base photo, the current system wallpaper is shown and written back as the
        // base photo, so later captures load it from storage instead. If this fragment has already
        // set its own wallpaper, that image is the one picked up here.
        if (bitmap == null) {
            try {

                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
                drawable = wallpaperManager.getDrawable();
                backgroundImage.setImageDrawable(drawable);

                //保存
                WallpaperBitmapIO.saveWallpaperBasePhoto(storage, BitmapUtils.drawableToBitmap(drawable));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError("载入壁纸失败");
            }
        } else {
            backgroundImage.setImageBitmap(bitmap);
        }

    }


    /**
     * Looks up every field by ID in the given tree and must run before any colour, text or
     * position method, since those use the fields directly. Some fields are looked up more than
     * once with the same IDs; the later lookups return the same views, so the end state is the
     * same as after the first lookup.
     */
    public final void bindViews(View wallpaperView) {
        backgroundView = wallpaperView.findViewById(R.id.bg);
        backgroundImage = wallpaperView.findViewById(R.id.bgImg);
        // drag_view2 holds the horizontal panel, and drag_view1 and drag_view1week hold the two
        // vertical ones. The init*Control methods move these three views.
        weekDragView = wallpaperView.findViewById(R.id.drag_view2);//横向
        verticalDragView = wallpaperView.findViewById(R.id.drag_view1);//竖向
        lineDragView = wallpaperView.findViewById(R.id.drag_view1week);//竖向本周

        LinearLayout horizontal_weekLayout = wallpaperView.findViewById(R.id.horizontal_weekLayout);
        ImageView line = wallpaperView.findViewById(R.id.week_line_text);

        LinearLayout vertical_weekLayout = wallpaperView.findViewById(R.id.vertical_weekLayout);
        ImageView vertical = wallpaperView.findViewById(R.id.week_vertical_title);

        LinearLayout horizontal_dateLayout = wallpaperView.findViewById(R.id.horizontal_dateLayout);
        ImageView horizontal_date = wallpaperView.findViewById(R.id.week_vertical_line);


        // 占位背景
        backgroundView = wallpaperView.findViewById(R.id.bg);

        //竖向本周
        vertical_weekLayout = wallpaperView.findViewById(R.id.vertical_weekLayout);
        // lineDateText is bound to R.id.weekNote and lineNoteText to R.id.weekDate. weekDate()
        // therefore writes the target date into the weekNote view and the title into the weekDate
        // view.
        lineDateText = wallpaperView.findViewById(R.id.weekNote);
        lineNoteText = wallpaperView.findViewById(R.id.weekDate);
        lineDay1View = wallpaperView.findViewById(R.id.week1);
        lineDay1DateText = wallpaperView.findViewById(R.id.date1);
        lineDay1LabelText = wallpaperView.findViewById(R.id.note1);
        lineDay1CountText = wallpaperView.findViewById(R.id.dayLef1);
        lineDay2View = wallpaperView.findViewById(R.id.week2);
        lineDay2DateText = wallpaperView.findViewById(R.id.date2);
        lineDay2LabelText = wallpaperView.findViewById(R.id.note2);
        lineDay2CountText = wallpaperView.findViewById(R.id.dayLef2);
        lineDay3View = wallpaperView.findViewById(R.id.week3);
        lineDay3DateText = wallpaperView.findViewById(R.id.date3);
        lineDay3LabelText = wallpaperView.findViewById(R.id.note3);
        lineDay3CountText = wallpaperView.findViewById(R.id.dayLef3);
        lineDay4View = wallpaperView.findViewById(R.id.week4);
        lineDay4DateText = wallpaperView.findViewById(R.id.date4);
        lineDay4LabelText = wallpaperView.findViewById(R.id.note4);
        lineDay4CountText = wallpaperView.findViewById(R.id.dayLef4);
        lineDay5View = wallpaperView.findViewById(R.id.week5);
        lineDay5DateText = wallpaperView.findViewById(R.id.date5);
        lineDay5LabelText = wallpaperView.findViewById(R.id.note5);
        lineDay5CountText = wallpaperView.findViewById(R.id.dayLef5);
        lineDay6View = wallpaperView.findViewById(R.id.week6);
        lineDay6DateText = wallpaperView.findViewById(R.id.date6);
        lineDay6LabelText = wallpaperView.findViewById(R.id.note6);
        lineDay6CountText = wallpaperView.findViewById(R.id.dayLef6);
        lineDay7View = wallpaperView.findViewById(R.id.week7);
        lineDay7DateText = wallpaperView.findViewById(R.id.date7);
        lineDay7LabelText = wallpaperView.findViewById(R.id.note7);
        lineDay7CountText = wallpaperView.findViewById(R.id.dayLef7);

        //恢复
        backgroundView = wallpaperView.findViewById(R.id.bg);
        //横版本周
        weekDateText = wallpaperView.findViewById(R.id.hv_note);
        // weekDateText is bound to hv_note and weekNoteText to hv_date. horizontalWeek writes the
        // slash-formatted target date into hv_note and the title into hv_date.
        weekNoteText = wallpaperView.findViewById(R.id.hv_date);
        weekDay1LabelText = wallpaperView.findViewById(R.id.hv_week1);//星期一
        weekDay2LabelText = wallpaperView.findViewById(R.id.hv_week2);
        weekDay3LabelText = wallpaperView.findViewById(R.id.hv_week3);
        // From Thursday on, the slots use IDs out of name order: labels hv_week6, hv_week7,
        // hv_week5, hv_week4; dates lDate6, lDate7, lDate5, hv_line1; counts hl6, hl7, lDate4,
        // lDate8. Where each weekday appears in the capture is decided by this pairing together
        // with the layout.
        weekDay4LabelText = wallpaperView.findViewById(R.id.hv_week6);
        weekDay5LabelText = wallpaperView.findViewById(R.id.hv_week7);
        weekDay6LabelText = wallpaperView.findViewById(R.id.hv_week5);
        weekDay7LabelText = wallpaperView.findViewById(R.id.hv_week4);
        // The horizontal panel's coloured background view is R.id.vertical_weekLayou, which is
        // looked up again further down with the same ID.
        weekLineView = wallpaperView.findViewById(R.id.vertical_weekLayou);
        weekDay1DateText = wallpaperView.findViewById(R.id.lDate1);//本周的第一个日期显示
        weekDay2DateText = wallpaperView.findViewById(R.id.lDate2);
        weekDay3DateText = wallpaperView.findViewById(R.id.lDate3);
        weekDay4DateText = wallpaperView.findViewById(R.id.lDate6);
        weekDay5DateText = wallpaperView.findViewById(R.id.lDate7);
        weekDay6DateText = wallpaperView.findViewById(R.id.lDate5);
        weekDay7DateText = wallpaperView.findViewById(R.id.hv_line1);
        weekDay1CountText = wallpaperView.findViewById(R.id.hl2);
        weekDay2CountText = wallpaperView.findViewById(R.id.hl3);
        weekDay3CountText = wallpaperView.findViewById(R.id.hl4);
        weekDay4CountText = wallpaperView.findViewById(R.id.hl6);
        weekDay5CountText = wallpaperView.findViewById(R.id.hl7);
        weekDay6CountText = wallpaperView.findViewById(R.id.lDate4);
        weekDay7CountText = wallpaperView.findViewById(R.id.lDate8);//显示倒数

        //恢复
        vertical_weekLayout = wallpaperView.findViewById(R.id.vertical_weekLayout);
        lineDay1View = wallpaperView.findViewById(R.id.week1);
        lineDay1CountText = wallpaperView.findViewById(R.id.dayLef1);
        lineDay2View = wallpaperView.findViewById(R.id.week2);
        lineDay2CountText = wallpaperView.findViewById(R.id.dayLef2);
        lineDay3View = wallpaperView.findViewById(R.id.week3);
        lineDay3CountText = wallpaperView.findViewById(R.id.dayLef3);
        lineDay4View = wallpaperView.findViewById(R.id.week4);
        lineDay4CountText = wallpaperView.findViewById(R.id.dayLef4);
        lineDay5View = wallpaperView.findViewById(R.id.week5);
        lineDay5CountText = wallpaperView.findViewById(R.id.dayLef5);
        lineDay6View = wallpaperView.findViewById(R.id.week6);
        lineDay6CountText = wallpaperView.findViewById(R.id.dayLef6);
        lineDay7View = wallpaperView.findViewById(R.id.week7);
        lineDay7CountText = wallpaperView.findViewById(R.id.dayLef7);


        ////////////////竖日历///////////////
        FrameLayout frameLayout = wallpaperView.findViewById(R.id.vertical_frameLayout);

        LinearLayout vertical_noteLayout = wallpaperView.findViewById(R.id.vertical_noteLayout);
        backgroundView = wallpaperView.findViewById(R.id.bg);
        weekLineView = wallpaperView.findViewById(R.id.vertical_weekLayou);
        vertical_weekLayout = wallpaperView.findViewById(R.id.vertical_weekLayout);
        verticalDateText = wallpaperView.findViewById(R.id.vertical_noteTitle);
        verticalNoteText = wallpaperView.findViewById(R.id.vertical_noteText);

        verticalDay1View = wallpaperView.findViewById(R.id.verticalWeek1);
        // Here too the DateText fields take the *Title IDs and the LabelText fields the *Date IDs.
        // verticalWeek writes the day of month into the *Title views.
        verticalDay1DateText = wallpaperView.findViewById(R.id.vertical_week1Title);
        verticalDay1LabelText = wallpaperView.findViewById(R.id.vertical_week1Date);
        verticalDay1CountText = wallpaperView.findViewById(R.id.vertical_week1Text);

        verticalDay2View = wallpaperView.findViewById(R.id.verticalWeek2);
        verticalDay2DateText = wallpaperView.findViewById(R.id.vertical_week2Title);
        verticalDay2LabelText = wallpaperView.findViewById(R.id.vertical_week2Date);
        verticalDay2CountText = wallpaperView.findViewById(R.id.vertical_week2Text);

        verticalDay3View = wallpaperView.findViewById(R.id.verticalWeek3);
        verticalDay3DateText = wallpaperView.findViewById(R.id.vertical_week3Title);
        verticalDay3LabelText = wallpaperView.findViewById(R.id.vertical_week3Date);
        verticalDay3CountText = wallpaperView.findViewById(R.id.vertical_week3Text);

        verticalDay4View = wallpaperView.findViewById(R.id.verticalWeek4);
        verticalDay4DateText = wallpaperView.findViewById(R.id.vertical_week4Title);
        verticalDay4LabelText = wallpaperView.findViewById(R.id.vertical_week4Date);
        verticalDay4CountText = wallpaperView.findViewById(R.id.vertical_week4Text);

        verticalDay5View = wallpaperView.findViewById(R.id.verticalWeek5);
        verticalDay5DateText = wallpaperView.findViewById(R.id.vertical_week5Title);
        verticalDay5LabelText = wallpaperView.findViewById(R.id.vertical_week5Date);
        verticalDay5CountText = wallpaperView.findViewById(R.id.vertical_week5Text);

        verticalDay6View = wallpaperView.findViewById(R.id.verticalWeek6);
        verticalDay6DateText = wallpaperView.findViewById(R.id.vertical_week6Title);
        verticalDay6LabelText = wallpaperView.findViewById(R.id.vertical_week6Date);
        verticalDay6CountText = wallpaperView.findViewById(R.id.vertical_week6Text);

        verticalDay7View = wallpaperView.findViewById(R.id.verticalWeek7);
        verticalDay7DateText = wallpaperView.findViewById(R.id.vertical_week7Title);
        verticalDay7LabelText = wallpaperView.findViewById(R.id.vertical_week7Date);
        verticalDay7CountText = wallpaperView.findViewById(R.id.vertical_week7Text);

        //恢复
        lineDay1CountText = wallpaperView.findViewById(R.id.dayLef1);
        lineDay2CountText = wallpaperView.findViewById(R.id.dayLef2);
        lineDay3CountText = wallpaperView.findViewById(R.id.dayLef3);
        lineDay4CountText = wallpaperView.findViewById(R.id.dayLef4);
        lineDay5CountText = wallpaperView.findViewById(R.id.dayLef5);
        lineDay6CountText = wallpaperView.findViewById(R.id.dayLef6);
        lineDay7CountText = wallpaperView.findViewById(R.id.dayLef7);
    }

    //计算本周一到下周日每天的日期及与目标日期相差的天数
    public final WeekInfo paixuWeekData(WeekWidgetConfig weekWidgetConfig) {
        // Monday to Saturday each get a fresh Calendar set to that weekday of the current week.
        // The two-digit day of month becomes the date field, and the negated daysSince against the
        // config's target becomes the count field. Sunday is derived from Monday instead.
        WeekInfo weekInfo = new WeekInfo();
        // dd pads to two digits, so the 4th is shown as 04. The yyyyMMdd string is only an
        // intermediate form for parseToCalendar.
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // The target is parsed once and compared against all seven days. The three panels pass
        // their own configs, so each can count toward a different date.
        CalendarDate gaokao = CustomDate.parseToCalendar(weekWidgetConfig.getDate());


        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date date1 = calendar1.getTime();
        String dayText1 = simpleDateFormat2.format(date1);
        weekInfo.setMondayDate(dayText1);
        String dateStr1 = simpleDateFormat.format(date1);
        CalendarDate day1 = CustomDate.parseToCalendar(dateStr1);
        // The stored count is the negation of what daysSince returns for this day against the
        // target.
        int days1 = day1.daysSince(gaokao);
        weekInfo.setMondayDaysLeft(-days1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        Date date2 = calendar2.getTime();
        String dayText2 = simpleDateFormat2.format(date2);
        weekInfo.setTuesdayDate(dayText2);
        String dateStr2 = simpleDateFormat.format(date2);
        CalendarDate day2 = CustomDate.parseToCalendar(dateStr2);
        int days2 = day2.daysSince(gaokao);
        weekInfo.setTuesdayDaysLeft(-days2);


        Calendar calendar3 = Calendar.getInstance();
        calendar3.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        Date date3 = calendar3.getTime();
        String dayText3 = simpleDateFormat2.format(date3);
        weekInfo.setWednesdayDate(dayText3);
        String dateStr3 = simpleDateFormat.format(date3);
        CalendarDate day3 = CustomDate.parseToCalendar(dateStr3);
        int days3 = day3.daysSince(gaokao);
        weekInfo.setWednesdayDaysLeft(-days3);

        Calendar calendar4 = Calendar.getInstance();
        calendar4.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        Date date4 = calendar4.getTime();
        String dayText4 = simpleDateFormat2.format(date4);
        weekInfo.setThursdayDate(dayText4);
        String dateStr4 = simpleDateFormat.format(date4);
        CalendarDate day4 = CustomDate.parseToCalendar(dateStr4);
        int days4 = day4.daysSince(gaokao);
        weekInfo.setThursdayDaysLeft(-days4);

        Calendar calendar5 = Calendar.getInstance();
        calendar5.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        Date date5 = calendar5.getTime();
        String dayText5 = simpleDateFormat2.format(date5);
        weekInfo.setFridayDate(dayText5);
        String dateStr5 = simpleDateFormat.format(date5);
        CalendarDate day5 = CustomDate.parseToCalendar(dateStr5);
        int days5 = day5.daysSince(gaokao);
        weekInfo.setFridayDaysLeft(-days5);

        Calendar calendar6 = Calendar.getInstance();
        calendar6.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        Date date6 = calendar6.getTime();
        String dayText6 = simpleDateFormat2.format(date6);
        weekInfo.setSaturdayDate(dayText6);
        String dateStr6 = simpleDateFormat.format(date6);
        CalendarDate day6 = CustomDate.parseToCalendar(dateStr6);
        int days6 = day6.daysSince(gaokao);
        weekInfo.setSaturdayDaysLeft(-days6);

        // Each day builds its own Calendar from now, so the set() calls never build on each other.
        // set(DAY_OF_WEEK) moves within the current week as the default locale defines it, so
        // Sunday is taken as six days after Monday, whichever day that week starts on.
        Calendar calendar7 = Calendar.getInstance();
        calendar7.setTime(date1);
        // add rolls over into the next month when needed: a Monday on the 28th of a 30-day month
        // gives the 4th, shown as 04.
        calendar7.add(Calendar.DAY_OF_MONTH, 6);
        Date date7 = calendar7.getTime();
        String dayText7 = simpleDateFormat2.format(date7);
        weekInfo.setSundayDate(dayText7);
        String dateStr7 = simpleDateFormat.format(date7);
        CalendarDate day7 = CustomDate.parseToCalendar(dateStr7);
        int days7 = day7.daysSince(gaokao);
        weekInfo.setSundayDaysLeft(-days7);

        return weekInfo;
    }

    /**
     * 横排本周日期及天数
     */
    public final void horizontalWeek() {
        // The header shows the target date reformatted by toSlashString; it does not depend on
        // today.
        CustomDate gaokaoDate = CustomDate.parseDate(weekConfig.getDate());
        String dateStr = CustomDate.toSlashString(gaokaoDate);
        weekDateText.setText(dateStr);//日期默认本年高考
        // A null title leaves the text the layout gives that view.
        if (weekConfig.getTitle() != null) {
            weekNoteText.setText(weekConfig.getTitle());//标记
        }
        setHorizontalColor();
        WeekInfo weekInfo1 = paixuWeekData(weekConfig);

        weekDay1DateText.setText(weekInfo1.getMondayDate());
        // The int count is joined with an empty string because TextView.setText(int) treats an int
        // as a string resource ID, not as text to show.
        weekDay1CountText.setText(weekInfo1.getMondayDaysLeft() + "");
        weekDay2DateText.setText(weekInfo1.getTuesdayDate());
        weekDay2CountText.setText(weekInfo1.getTuesdayDaysLeft() + "");
        weekDay3DateText.setText(weekInfo1.getWednesdayDate());
        weekDay3CountText.setText(weekInfo1.getWednesdayDaysLeft() + "");
        weekDay4DateText.setText(weekInfo1.getThursdayDate());
        weekDay4CountText.setText(weekInfo1.getThursdayDaysLeft() + "");
        weekDay5DateText.setText(weekInfo1.getFridayDate());
        weekDay5CountText.setText(weekInfo1.getFridayDaysLeft() + "");
        weekDay6DateText.setText(weekInfo1.getSaturdayDate());
        weekDay6CountText.setText(weekInfo1.getSaturdayDaysLeft() + "");
        weekDay7DateText.setText(weekInfo1.getSundayDate());
        weekDay7CountText.setText(weekInfo1.getSundayDaysLeft() + "");

    }

    /**
     * 横向周数颜色
     */
    public final void setHorizontalColor() {
        // Parses the same colour string once per view, 24 times. All views end up with one colour,
        // and a malformed string throws at this first call before any view is changed.
        weekLineView.setBackgroundColor(Color.parseColor(weekConfig.getColor()));
        weekDateText.setTextColor(Color.parseColor(weekConfig.getColor()));//日期默认本年高考
        weekNoteText.setTextColor(Color.parseColor(weekConfig.getColor()));//标记
        weekDay1DateText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay1LabelText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay1CountText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay2DateText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay2LabelText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay2CountText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay3DateText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay3LabelText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay3CountText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay4DateText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay4LabelText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay4CountText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay5DateText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay5LabelText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay5CountText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay6DateText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay6LabelText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay6CountText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay7DateText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay7LabelText.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekDay7CountText.setTextColor(Color.parseColor(weekConfig.getColor()));
    }


    public final void setColorVerticalColor() {
        // Colours the seven row backgrounds and all texts of the vertical this-week panel from
        // lineConfig. It is called only from weekDate.
        lineDay1View.setBackgroundColor(Color.parseColor(lineConfig.getColor()));
        lineDay2View.setBackgroundColor(Color.parseColor(lineConfig.getColor()));
        lineDay3View.setBackgroundColor(Color.parseColor(lineConfig.getColor()));
        lineDay4View.setBackgroundColor(Color.parseColor(lineConfig.getColor()));
        lineDay5View.setBackgroundColor(Color.parseColor(lineConfig.getColor()));
        lineDay6View.setBackgroundColor(Color.parseColor(lineConfig.getColor()));
        lineDay7View.setBackgroundColor(Color.parseColor(lineConfig.getColor()));


        lineDateText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineNoteText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay1DateText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay1LabelText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay1CountText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay2DateText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay2LabelText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay2CountText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay3DateText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay3LabelText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay3CountText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay4DateText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay4LabelText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay4CountText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay5DateText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay5LabelText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay5CountText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay6DateText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay6LabelText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay6CountText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay7DateText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay7LabelText.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineDay7CountText.setTextColor(Color.parseColor(lineConfig.getColor()));
    }

    public final void setVerticalColor() {
        // Applies verticalConfig's colour to the vertical panel's texts and row backgrounds; it is
        // called from verticalWeek before the texts are filled.
        verticalNoteText.setTextColor(Color.parseColor(verticalConfig.getColor()));//标记
        verticalDateText.setTextColor(Color.parseColor(verticalConfig.getColor()));//日期默认本年高考
        verticalDay1View.setBackgroundColor(Color.parseColor(verticalConfig.getColor()));//竖横线
        verticalDay2View.setBackgroundColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay3View.setBackgroundColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay4View.setBackgroundColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay5View.setBackgroundColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay6View.setBackgroundColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay7View.setBackgroundColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay1DateText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay1LabelText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay1CountText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay2DateText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay2LabelText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay2CountText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay3DateText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay3LabelText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay3CountText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay4DateText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay4LabelText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay4CountText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay5DateText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay5LabelText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay5CountText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay6DateText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay6LabelText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay6CountText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay7DateText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay7LabelText.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDay7CountText.setTextColor(Color.parseColor(verticalConfig.getColor()));
    }

    /**
     * 竖排日期及天数
     */
    public final void verticalWeek() {
        // Same steps as horizontalWeek, driven by verticalConfig and the vertical panel's fields.
        CustomDate gaokaoDate2 = CustomDate.parseDate(verticalConfig.getDate());
        String dateStr2 = CustomDate.toSlashString(gaokaoDate2);
        verticalDateText.setText(dateStr2);//日期默认本年高考
        if (verticalConfig.getTitle() != null) {
            verticalNoteText.setText(verticalConfig.getTitle());//标记
        }
        setVerticalColor();

        // Counts are computed against verticalConfig's own target date, independent of the other
        // two panels.
        WeekInfo weekInfo2 = paixuWeekData(verticalConfig);
        //周一
        verticalDay1DateText.setText(weekInfo2.getMondayDate());
        verticalDay1CountText.setText(weekInfo2.getMondayDaysLeft() + "");

        verticalDay2DateText.setText(weekInfo2.getTuesdayDate());
        verticalDay2CountText.setText(weekInfo2.getTuesdayDaysLeft() + "");

        verticalDay3DateText.setText(weekInfo2.getWednesdayDate());
        verticalDay3CountText.setText(weekInfo2.getWednesdayDaysLeft() + "");

        verticalDay4DateText.setText(weekInfo2.getThursdayDate());
        verticalDay4CountText.setText(weekInfo2.getThursdayDaysLeft() + "");

        verticalDay5DateText.setText(weekInfo2.getFridayDate());
        verticalDay5CountText.setText(weekInfo2.getFridayDaysLeft() + "");

        verticalDay6DateText.setText(weekInfo2.getSaturdayDate());
        verticalDay6CountText.setText(weekInfo2.getSaturdayDaysLeft() + "");

        verticalDay7DateText.setText(weekInfo2.getSundayDate());
        verticalDay7CountText.setText(weekInfo2.getSundayDaysLeft() + "");
    }

    /**
     * 竖向本周天数调控
     */
    public final void weekDate() {
        // Same steps again for the this-week panel, driven by lineConfig.
        CustomDate gaokaoDate4 = CustomDate.parseDate(lineConfig.getDate());
        String dateStr4 = CustomDate.toSlashString(gaokaoDate4);
        lineDateText.setText(dateStr4);//日期默认本年高考
        if (lineConfig.getTitle() != null) {
            lineNoteText.setText(lineConfig.getTitle());//标记
        }
        setColorVerticalColor();
        WeekInfo weekInfo3 = paixuWeekData(lineConfig);
        lineDay1DateText.setText(weekInfo3.getMondayDate());//日
        lineDay1CountText.setText(weekInfo3.getMondayDaysLeft() + "");//到达天数

        lineDay2DateText.setText(weekInfo3.getTuesdayDate());
        lineDay2CountText.setText(weekInfo3.getTuesdayDaysLeft() + "");

        lineDay3DateText.setText(weekInfo3.getWednesdayDate());
        lineDay3CountText.setText(weekInfo3.getWednesdayDaysLeft() + "");

        lineDay4DateText.setText(weekInfo3.getThursdayDate());
        lineDay4CountText.setText(weekInfo3.getThursdayDaysLeft() + "");

        lineDay5DateText.setText(weekInfo3.getFridayDate());
        lineDay5CountText.setText(weekInfo3.getFridayDaysLeft() + "");

        lineDay6DateText.setText(weekInfo3.getSaturdayDate());
        lineDay6CountText.setText(weekInfo3.getSaturdayDaysLeft() + "");

        lineDay7DateText.setText(weekInfo3.getSundayDate());
        lineDay7CountText.setText(weekInfo3.getSundayDaysLeft() + "");
    }

    /**
     * 竖向本周位置
     */
    public final void initWeekControl() {
        // The cast requires the DragView's parent in layout_wallpaper to be a FrameLayout. Left
        // and top are pixel margins taken from the config, with defaults computed in
        // initWallpaperView.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lineDragView.getLayoutParams();
        layoutParams.topMargin = lineConfig.getTop();//修改纵坐标
        layoutParams.leftMargin = lineConfig.getLeft();//修改横坐标
        // Setting the params back requests a new layout, so the margins take effect when the tree
        // is next measured for the capture.
        lineDragView.setLayoutParams(layoutParams);
    }

    /**
     * 竖向位置
     */
    public final void initVerticalControl() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) verticalDragView.getLayoutParams();
        layoutParams.topMargin = verticalConfig.getTop();//修改纵坐标
        // Same positioning for the vertical panel from verticalConfig.
        layoutParams.leftMargin = verticalConfig.getLeft();//修改横坐标
        verticalDragView.setLayoutParams(layoutParams);
    }

    /**
     * 横向位置
     */
    public final void initHorizontalControl() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) weekDragView.getLayoutParams();
        layoutParams.topMargin = weekConfig.getTop();//修改纵坐标
        // Same positioning for the horizontal panel from weekConfig.
        layoutParams.leftMargin = weekConfig.getLeft();//修改横坐标
        weekDragView.setLayoutParams(layoutParams);
    }


    //获取壁纸的控件模式
    public final Bitmap getWallpaperViewBitmap() {
        // Rebuilds the whole tree from saved settings. The position and text steps after
        // initBasePhotoView repeat those initWallpaperView already ran with the same configs, so
        // they leave the result as it was.
        initWallpaperView();//绘制默认控件
        initBasePhotoView();
        initHorizontalControl();
        initVerticalControl();
        initWeekControl();
        horizontalWeek();
        verticalWeek();
        weekDate();

        // Captures at the screen width minus 15 dp by the full screen height. On a 1080 by 2340 px
        // screen at density 3.0, that is 1035 by 2340 px.
        return BitmapUtils.captureView(wallpaperView,
                DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 15),
                DensityUtils.getScreenHeight(getContext()));
    }

    public final boolean checkStorageAccess() {
        // On API 23 and above, access means XXPermissions reports MANAGE_EXTERNAL_STORAGE as
        // granted. Below that there are no runtime permissions and the result is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return XXPermissions.isGranted(getActivity(), Permission.MANAGE_EXTERNAL_STORAGE);
        }
        return true;
    }

    // ############################################ 权限检查部分组件 ########################

    public final void promptStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//安卓6.0以下无需动态申请权限
            // Does nothing when access is already granted, so a caller may invoke it without
            // checking first.
            if (!XXPermissions.isGranted(getActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
                PermissionTipsDialog dialog = new PermissionTipsDialog(getActivity(),
                        R.style.BottomDialog, "设置锁屏/桌面，需要访问存储权限");
                // The request starts only from the dismiss listener and only when
                // dialog.isAgreed() is true; dismissing the tips dialog any other way ends the
                // flow with nothing requested.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (dialog.isAgreed()) {
                            XXPermissions.with(getActivity())
                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // A partial grant is handled like a denial here: no
                                            // toast and no event.
                                            if (!all) {
                                                return;
                                            }

                                            ToastUtil.showLongToast(getActivity(), "获取权限成功~");

                                            // The event reaches saveOriginalEvent on the main
                                            // thread, which retries the first-install wallpaper
                                            // copy. The action the user tapped is not run again.
                                            EventBus.getDefault().post(new PermissionGrantedEvent());//权限获取成功
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // The settings dialog is shown only when the denial
                                            // came with never set; a plain denial ends without
                                            // feedback.
                                            if (never) {//拒绝权限 不再询问
                                                new PermissionToSettingDialog(getActivity()).show();
                                            }
                                        }
                                    });
                        }
                    }
                });
                // The dialog is shown only after its dismiss listener is attached, so every way of
                // closing it goes through the branch above.
                dialog.show();
            }
        }

    }

    /**
     * 注册权限获取成功事件,用于获取原始背景
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveOriginalEvent(PermissionGrantedEvent event) {
        // The FIRST_SAVE_ORIGINAL_WALLPAPER flag makes this call do nothing if an earlier copy
        // already succeeded.
        saveFirstInstallWallpaper();//保存原有壁纸
    }
}
