/*
 * Lets the user place and style three countdown widgets over a background photo: a row of digits,
 * a ring of five bars and four circular progress bars. onCreate builds the views, loads the photo
 * and each widget's JSON config from SharedPrefs (or builds defaults), then starts
 * ActivityHandler. Each handler message recomputes the remaining days, hours, minutes and seconds
 * for all three widgets once a second. Clicks open per-widget setting dialogs, hide or show
 * widgets, or pick, scale and colour the background; colour picks return through onColorSelected,
 * which updates the config and forwards the colour to whichever setting dialog is open. Drag-view
 * positions are copied into the configs when a dialog opens and in onStop, which also writes all
 * four configs back to SharedPrefs.
 */
package com.syvitro.cal.activity;

import colorpicker.ColorSelectCallback;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import calendar.CalendarDate;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.dialog.PermissionTipsDialog;
import com.syvitro.cal.dialog.PermissionToSettingDialog;
import com.syvitro.cal.liveWallpaper.WallpaperBitmapIO;
import com.syvitro.cal.thirdpart.ringPregressLibrary.RingProgress;
import com.syvitro.cal.view.DragView;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.snatik.storage.Storage;

import config.BasePhotoConfig;
import config.CountDownConfig;
import config.FourCircleConfig;
import config.RingConfig;

import app.event.RefreshLiveWallpaperEvent;

import font.FontUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ringprogress.ColorBarItem;

import app.util.ActivityNavigator;
import app.util.BitmapUtils;
import app.util.DensityUtils;
import app.util.ImageEngineFactory;
import app.util.LogUtils;
import app.util.SharedPrefs;
import app.util.TimeUtil;
import app.util.ToastUtil;

import wallpaperdialog.FourCircleSettingDialog;
import wallpaperdialog.NumberSettingDialog;
import wallpaperdialog.RingSettingDialog;

/**
 * One listener serves every clickable view through the switch in onClick, and ColorPickerDialog
 * results arrive in onColorSelected keyed by dialog id.
 */
public class LiveWallpaperSettingActivity extends BaseActivity implements View.OnClickListener, ColorSelectCallback {
    public LinearLayout numberHideButton;
    public LinearLayout ringHideButton;
    public LinearLayout fourCircleHideButton;
    public ImageView numberSetButton;
    public ImageView ringSetButton;
    public ImageView fourCircleSetButton;
    public CircleProgressBar daysProgress;
    public CircleProgressBar hourProgress;
    public CircleProgressBar minuteProgress;
    public CircleProgressBar secondProgress;
    public RingProgress ringProgress;
    /**
     * Runs the once-a-second refresh loop; it is created in initData, after the configs exist, and
     * its queued messages are removed in onDestroy.
     */
    public ActivityHandler handler;
    /**
     * Digit widget settings, read from and written to LIVE_WALLPAPER_COUNT_DOWN_NUMBER; refreshUI
     * can replace the whole object.
     */
    public CountDownConfig countDownConfig;
    /**
     * The three dialog fields keep the most recently opened setting dialogs so that
     * onColorSelected can push a picked colour into whichever one is still showing.
     */
    public NumberSettingDialog numberSettingDialog;
    public RingConfig ringConfig;
    public RingSettingDialog ringSettingDialog;
    public FourCircleConfig fourCircleConfig;
    public FourCircleSettingDialog fourCircleSettingDialog;
    /**
     * Background scale mode and colour, persisted under LIVE_WALLPAPER_BASE_PHOTO by onStop and
     * read back by loadBasePhoto.
     */
    public BasePhotoConfig basePhotoConfig;
    public ImageView closeTipsButton;
    public LinearLayout tipsLayout;
    public LinearLayout selectPhotoTipsButton;
    public View backgroundView;
    public ImageView wallpaperImage;
    public LinearLayout backButton;
    public LinearLayout showAllButton;
    public LinearLayout pictureMenuButton;
    public LinearLayout pictureMenu;
    public LinearLayout pickPictureButton;
    public LinearLayout backgroundColorButton;
    public LinearLayout fitCenterButton;
    public LinearLayout fitXyButton;
    public View menuCloseView;
    public DragView numberDragView;
    public DragView ringDragView;
    public DragView fourCircleDragView;
    public TextView daysNumber;
    public TextView daysLabel;
    public TextView hoursNumber;
    public TextView hoursLabel;
    public TextView minutesNumber;
    public TextView minutesLabel;
    public TextView secondsNumber;
    public TextView secondsLabel;
    public AutofitTextView numberTitle;
    public AutofitTextView ringTitle;
    public AutofitTextView fourCircleTitle;
    /**
     * Reused for every ring refresh: refreshRing clears it first, so it always holds exactly five
     * items after a refresh.
     */
    public List<ColorBarItem> dataArrayList = new ArrayList<>();
    /**
     * Titles of the five ring bars; the loop index in refreshRing also selects each bar's colour
     * and how its value is computed.
     */
    public String[] strArrays = {"Days", "Weeks", "Hours", "Min", "Sec"};

    /**
     * Rebuilds all five ring bars from the current date and clock time and hands them to
     * ringProgress. It is called once from loadWidgetConfigs and then on every handler tick.
     */
    public final void refreshRing() {
        this.dataArrayList.clear();
        CalendarDate targetDate = CustomDate.parseToCalendar(ringConfig.getDate());
        // The day count is the negated result of today's daysSince for the target date, and the
        // other bars use the same value.
        int remainingDays = -TimeUtil.todayDate().daysSince(targetDate);
        Date date = new Date();
        // Formatting the clock as HH:mm:ss and splitting on ':' gives hour, minute and second
        // strings at indexes 0, 1 and 2.
        String[] time = new SimpleDateFormat("HH:mm:ss").format(date).split(":");
        for (int i = 0; i < strArrays.length; i++) {
            ColorBarItem colorBarOne = new ColorBarItem();
            colorBarOne.setTitle(strArrays[i]);
            if (i == 0) {
                colorBarOne.setColor(Color.rgb(235, 79, 56));
                colorBarOne.setTrackColor(Color.argb(100, 235, 79, 56));
                // Float division followed by an int cast truncates toward zero. For example, 100
                // days gives 100/366*100 = 27.32, so progress is 27.
                int percent = (int) (remainingDays / 366f * 100);
                colorBarOne.setProgress(percent);
                // Counts of 0 to 3 days produce 0 percent (3/366*100 = 0.82), and this branch then
                // raises the progress to 1.
                if (percent == 0) {
                    colorBarOne.setProgress(1);
                }
                // The bar shows one less than the counted days, so 100 becomes "99", which matches
                // refreshNumber and refreshFourCircle.
                colorBarOne.setValueText("" + (remainingDays - 1));
            }
            if (i == 1) {
                colorBarOne.setColor(Color.rgb(17, 205, 110));
                colorBarOne.setTrackColor(Color.argb(100, 17, 205, 110));
                // The same day count is scaled against 365 here. For example, 100 days gives
                // 27.39, so progress is 27, while the label shows the whole weeks, 100/7 = 14.
                int percent = (int) (remainingDays / 365f * 100);
                colorBarOne.setProgress(percent);
                if (percent == 0) {
                    colorBarOne.setProgress(1);
                }
                colorBarOne.setValueText("" + remainingDays / 7);
            }
            if (i == 2) {
                colorBarOne.setColor(Color.rgb(234, 128, 16));
                colorBarOne.setTrackColor(Color.argb(100, 234, 128, 16));
                // Hours left in the day, counting down from 23. At 14:25:07 this gives 9 and
                // progress 9/24*100 = 37.5, truncated to 37.
                int remainingHours = 23 - Integer.valueOf(time[0]);
                colorBarOne.setProgress((int) (remainingHours / 24f * 100));
                colorBarOne.setValueText("" + remainingHours);
            }
            if (i == 3) {
                colorBarOne.setColor(Color.rgb(86, 171, 228));
                colorBarOne.setTrackColor(Color.argb(100, 86, 171, 228));
                // At 14:25:07 the minutes bar gets 59-25 = 34 and progress 56, and the seconds bar
                // gets 59-7 = 52 and progress 86.
                int remainingMinutes = 59 - Integer.valueOf(time[1]);
                colorBarOne.setProgress((int) (remainingMinutes / 60f * 100));
                colorBarOne.setValueText("" + remainingMinutes);
            }
            if (i == 4) {
                colorBarOne.setColor(Color.rgb(157, 85, 184));
                colorBarOne.setTrackColor(Color.argb(100, 157, 85, 184));
                int remainingSeconds = 59 - Integer.valueOf(time[2]);
                colorBarOne.setProgress((int) (remainingSeconds / 60f * 100));
                colorBarOne.setValueText("" + remainingSeconds);
            }
            this.dataArrayList.add(colorBarOne);
        }
        // Passes the rebuilt list with a second argument of 0, so the view receives the same list
        // instance on every tick.
        ringProgress.setData(dataArrayList, 0);
        // A null title keeps whatever text the view already shows, but the title colour is always
        // parsed, so an unparseable colour string throws here.
        if (ringConfig.getTitle() != null) {
            ringTitle.setText(ringConfig.getTitle());
        }
        ringTitle.setTextColor(Color.parseColor(ringConfig.getTitleColor()));
    }

    /**
     * Copies the four-circle colours from fourCircleConfig onto the progress bars and title. The
     * days bar has its own start and end pair; the hour, minute and second bars share the "other"
     * pair. Each bar's text uses its end colour.
     */
    public final void applyFourCircleColors() {
        this.daysProgress.setProgressStartColor(Color.parseColor(this.fourCircleConfig.getDaysStartColor()));
        this.daysProgress.setProgressEndColor(Color.parseColor(this.fourCircleConfig.getDaysEndColor()));
        this.daysProgress.setProgressTextColor(Color.parseColor(this.fourCircleConfig.getDaysEndColor()));
        this.hourProgress.setProgressStartColor(Color.parseColor(this.fourCircleConfig.getOtherStartColor()));
        this.hourProgress.setProgressEndColor(Color.parseColor(this.fourCircleConfig.getOtherEndColor()));
        this.hourProgress.setProgressTextColor(Color.parseColor(this.fourCircleConfig.getOtherEndColor()));
        this.minuteProgress.setProgressStartColor(Color.parseColor(this.fourCircleConfig.getOtherStartColor()));
        this.minuteProgress.setProgressEndColor(Color.parseColor(this.fourCircleConfig.getOtherEndColor()));
        this.minuteProgress.setProgressTextColor(Color.parseColor(this.fourCircleConfig.getOtherEndColor()));
        this.secondProgress.setProgressStartColor(Color.parseColor(this.fourCircleConfig.getOtherStartColor()));
        this.secondProgress.setProgressEndColor(Color.parseColor(this.fourCircleConfig.getOtherEndColor()));
        this.secondProgress.setProgressTextColor(Color.parseColor(this.fourCircleConfig.getOtherEndColor()));

        if (this.fourCircleConfig.getTitleText() != null) {
            this.fourCircleTitle.setText(this.fourCircleConfig.getTitleText());
        }
        this.fourCircleTitle.setTextColor(Color.parseColor(this.fourCircleConfig.getTitleColor()));
    }

    /**
     * Receives a ColorPickerDialog choice. Ids 1 to 3 set the digit widget's number, title and
     * label colours; 4 sets the ring title; 5 to 9 set four-circle colours and repaint
     * immediately; 10 sets the background and repaints the background view. Only the background
     * picker in onClick is shown with an id here, at 10.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        // Integer.toHexString renders all 32 ARGB bits without padding. An opaque red 0xFFFF0000
        // becomes "#ffff0000", which Color.parseColor reads as #AARRGGBB.
        String str0 = "#" + Integer.toHexString(color);
        switch (dialogId) {
            case 1: {
                this.countDownConfig.setNumberColor(str0);
                break;
            }
            case 2: {
                this.countDownConfig.setTitleColor(str0);
                break;
            }
            case 3: {
                this.countDownConfig.setLabelColor(str0);
                break;
            }
            case 4: {
                this.ringConfig.setTitleColor(str0);
                break;
            }
            case 5: {
                this.fourCircleConfig.setDaysStartColor(str0);
                this.applyFourCircleColors();
                break;
            }
            case 6: {
                this.fourCircleConfig.setDaysEndColor(str0);
                this.applyFourCircleColors();
                break;
            }
            case 7: {
                this.fourCircleConfig.setOtherStartColor(str0);
                this.applyFourCircleColors();
                break;
            }
            case 8: {
                this.fourCircleConfig.setOtherEndColor(str0);
                this.applyFourCircleColors();
                break;
            }
            case 9: {
                this.fourCircleConfig.setTitleColor(str0);
                this.applyFourCircleColors();
                break;
            }
            case 10: {
                this.basePhotoConfig.setBackgroundColor(str0);
                this.backgroundView.setBackgroundColor(Color.parseColor(str0));
                break;
            }
            // Ids outside 1 to 10 change no config but are still forwarded to the open dialogs
            // below.
            default:
                break;
        }

        // Each showing dialog gets the same id and colour, whichever widget the id belongs to; a
        // dialog that was closed or never opened is skipped.
        if (this.numberSettingDialog != null && this.numberSettingDialog.isShowing()) {
            this.numberSettingDialog.updateColor(dialogId, str0);
        }
        if (this.ringSettingDialog != null && this.ringSettingDialog.isShowing()) {
            this.ringSettingDialog.updateColor(dialogId, str0);
        }
        if (this.fourCircleSettingDialog != null && this.fourCircleSettingDialog.isShowing()) {
            this.fourCircleSettingDialog.updateColor(dialogId, str0);
        }
    }

    /**
     * Looks up every view and attaches this activity as the click listener. The ids registered
     * here are the same case values that onClick switches on. It must run after setContentView and
     * before initData, because the loaders write into these fields.
     */
    public final void initView() {
        backgroundView = findViewById(2131363066);
        wallpaperImage = (ImageView) findViewById(2131362268);
        (backButton = (LinearLayout) findViewById(2131362355)).setOnClickListener(this);
        // This view is not kept in a field; its id, handled in onClick, opens the edit-tips page.
        findViewById(2131362435).setOnClickListener(this);
        (showAllButton = (LinearLayout) findViewById(2131362424)).setOnClickListener(this);
        (pictureMenuButton = (LinearLayout) findViewById(2131362356)).setOnClickListener(this);
        pictureMenu = (LinearLayout) findViewById(2131362357);
        (menuCloseView = findViewById(2131361893)).setOnClickListener(this);
        (pickPictureButton = (LinearLayout) findViewById(2131362401)).setOnClickListener(this);
        (fitCenterButton = (LinearLayout) findViewById(2131362399)).setOnClickListener(this);
        (backgroundColorButton = (LinearLayout) findViewById(2131362398)).setOnClickListener(this);
        (fitXyButton = (LinearLayout) findViewById(2131362400)).setOnClickListener(this);
        numberDragView = (DragView) findViewById(2131362015);
        ringDragView = (DragView) findViewById(2131362016);
        fourCircleDragView = (DragView) findViewById(2131362013);
        // Each drag view gets a synthetic ACTION_UP at (0,0) before any config margins are applied
        // to it.
        sendTouchUp(numberDragView);
        sendTouchUp(ringDragView);
        sendTouchUp(fourCircleDragView);
        daysNumber = (TextView) findViewById(2131362792);
        daysLabel = (TextView) findViewById(2131362942);
        hoursNumber = (TextView) findViewById(2131362820);
        hoursLabel = (TextView) findViewById(2131362943);
        minutesNumber = (TextView) findViewById(2131362842);
        minutesLabel = (TextView) findViewById(2131362944);
        secondsNumber = (TextView) findViewById(2131362895);
        secondsLabel = (TextView) findViewById(2131362945);
        numberTitle = (AutofitTextView) findViewById(2131362804);
        // One typeface is loaded and shared by all eight digit and label views of the number
        // widget.
        Typeface typeface = FontUtils.loadTypeface(this, 2131296260);
        daysNumber.setTypeface(typeface);
        daysLabel.setTypeface(typeface);
        hoursNumber.setTypeface(typeface);
        hoursLabel.setTypeface(typeface);
        minutesNumber.setTypeface(typeface);
        minutesLabel.setTypeface(typeface);
        secondsNumber.setTypeface(typeface);
        secondsLabel.setTypeface(typeface);
        (numberHideButton = (LinearLayout) findViewById(2131362369)).setOnClickListener(this);
        (numberSetButton = (ImageView) findViewById(2131362184)).setOnClickListener(this);
        ringProgress = (RingProgress) findViewById(2131362453);
        (ringHideButton = (LinearLayout) findViewById(2131362370)).setOnClickListener(this);
        (ringSetButton = (ImageView) findViewById(2131362185)).setOnClickListener(this);
        ringTitle = (AutofitTextView) findViewById(2131362806);
        daysProgress = (CircleProgressBar) findViewById(2131362346);
        hourProgress = (CircleProgressBar) findViewById(2131362348);
        minuteProgress = (CircleProgressBar) findViewById(2131362349);
        secondProgress = (CircleProgressBar) findViewById(2131362350);
        fourCircleTitle = (AutofitTextView) findViewById(2131362805);
        (fourCircleHideButton = (LinearLayout) findViewById(2131362367)).setOnClickListener(this);
        (fourCircleSetButton = (ImageView) findViewById(2131362182)).setOnClickListener(this);
        tipsLayout = (LinearLayout) findViewById(2131362376);
        (closeTipsButton = (ImageView) findViewById(2131362195)).setOnClickListener(this);
        // The tips banner stays hidden once HMS_SETTING_FIRST_TIPS is true, and the close-tips
        // click in onClick stores that value.
        if (SharedPrefs.getBoolean2("HMS_SETTING_FIRST_TIPS", false)) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
        }
        (selectPhotoTipsButton = (LinearLayout) findViewById(2131362414)).setOnClickListener(this);
    }

    /**
     * Loads or builds the three widget configs, and for each one applies the layout, renders it
     * once, and hides its drag view if the config's show flag is false. This must finish before
     * the handler starts, because every refresh method dereferences these configs.
     */
    public final void loadWidgetConfigs() {
        String gaokaoDate = SharedPrefs.getString2("GAOKAO_DATE", "20220607");
        // Default widgets share a left offset of 24 dp and are stacked at tops of one, three and
        // eight 50 dp rows.
        int left = DensityUtils.dpToPx(this, 24);
        int rowHeight = DensityUtils.dpToPx(this, 50);
        final String countDownJson = SharedPrefs.getString2("LIVE_WALLPAPER_COUNT_DOWN_NUMBER", "");
        // An empty or missing pref means first use, so defaults are built; a stored string is
        // parsed with Gson into the config class.
        if (!TextUtils.isEmpty(countDownJson)) {
            this.countDownConfig = new Gson().fromJson(countDownJson, CountDownConfig.class);
        } else {
            this.countDownConfig = CountDownConfig.builder().withLeft(left).withTop(rowHeight).withDate(gaokaoDate).withNumberColor("#cd3d3d").withTitle("高考").withLabelColor("#333333").withTitleColor("#cd3d3d").withShow(true).build();
        }
        this.applyNumberLayout();
        this.refreshNumber();
        if (!this.countDownConfig.isShow()) {
            this.numberDragView.setVisibility(View.GONE);
        }
        final String ringJson = SharedPrefs.getString2("LIVE_WALLPAPER_COUNT_DOWN_RING", "");
        if (!TextUtils.isEmpty(ringJson)) {
            this.ringConfig = new Gson().fromJson(ringJson, RingConfig.class);
        } else {
            this.ringConfig = RingConfig.builder().withLeft(left).withTop(rowHeight * 3).withDate(gaokaoDate).withTitle("高考").withTitleColor("#cd3d3d").withShow(true).build();
        }
        this.applyRingLayout();
        this.refreshRing();
        if (!this.ringConfig.isShow()) {
            this.ringDragView.setVisibility(View.GONE);
        }
        final String fourCrilceJson = SharedPrefs.getString2("LIVE_WALLPAPER_COUNT_DOWN_FOUR_CIRCLE", "");
        if (!TextUtils.isEmpty(fourCrilceJson)) {
            this.fourCircleConfig = new Gson().fromJson(fourCrilceJson, FourCircleConfig.class);
        } else {
            this.fourCircleConfig = FourCircleConfig.builder().withLeft(left).withTop(rowHeight * 8).withDate(gaokaoDate).withTitle("高考").withDaysStartColor("#cd3d3d").withDaysEndColor("#0E67C3").withOtherStartColor("#A62D3B").withOtherEndColor("#F4D03F").withTitleColor("#16A085").withShow(true).build();
        }
        // For the four circles, colours are applied before the layout and refresh, because
        // refreshFourCircle sets only the progress, formatters and title.
        this.applyFourCircleColors();
        this.applyFourCircleLayout();
        this.refreshFourCircle();
        if (!this.fourCircleConfig.isShow()) {
            this.fourCircleDragView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the photo picked through openGallery3, which starts the picker with the same request
     * code, 188. Other codes and cancelled results do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            // Items are tried in order. The first one that decodes to a bitmap is shown, saved
            // through WallpaperBitmapIO, and ends the method; if none decodes, the current photo
            // stays.
            for (LocalMedia media : localMedia) {
                LogUtils.print("是否压缩:" + media.isCompressed());
                LogUtils.print("压缩:" + media.getCompressPath());
                LogUtils.print("原图:" + media.getPath());
                LogUtils.print("是否裁剪:" + media.isCut());
                LogUtils.print("裁剪:" + media.getCutPath());
                LogUtils.print("是否开启原图:" + media.isOriginal());
                LogUtils.print("原图路径:" + media.getOriginalPath());
                LogUtils.print("Android Q 特有Path:" + media.getAndroidQToPath());
                LogUtils.print("----------------------");
                LogUtils.print("原图地址::" + media.getPath());
                LogUtils.print("原图文件大小::" + new File(media.getPath()).length() / 1024L + "k");
                Bitmap bitmap;
                // From API 29 the bitmap is decoded from the picker's Android Q path; older
                // versions read the plain path.
                if (Build.VERSION.SDK_INT >= 29) {
                    bitmap = BitmapFactory.decodeFile(media.getAndroidQToPath());
                } else {
                    bitmap = BitmapFactory.decodeFile(media.getPath());
                }

                if (bitmap != null) {
                    wallpaperImage.setImageBitmap(bitmap);
                    WallpaperBitmapIO.saveLiveBasePhoto(new Storage(getApplicationContext()), bitmap);
                    return;
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Each case id is the one looked up in initView for the
     * named field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131361893:
                //点击关闭菜单
                pictureMenu.setVisibility(View.GONE);
                break;
            case 2131362182:
                // Opening a setting dialog builds a new instance over the current config. Building
                // the dismiss listener immediately copies the drag views' positions into all three
                // configs, and on dismiss the three layouts are reapplied from those configs. Zero
                // dim keeps the preview behind the dialog undimmed.
                this.fourCircleSettingDialog = new FourCircleSettingDialog(this, 2131886086, this, this.fourCircleConfig);
                this.fourCircleSettingDialog.setOnDismissListener(createDismissListener());
                this.fourCircleSettingDialog.getWindow().setDimAmount(0f);
                this.fourCircleSettingDialog.show();
                break;
            case 2131362184:
                this.numberSettingDialog = new NumberSettingDialog(this, 2131886086, this, this.countDownConfig);
                this.numberSettingDialog.setOnDismissListener(createDismissListener());
                this.numberSettingDialog.getWindow().setDimAmount(0f);
                this.numberSettingDialog.show();
                break;
            case 2131362185:
                this.ringSettingDialog = new RingSettingDialog(this, 2131886086, this, this.ringConfig);
                this.ringSettingDialog.setOnDismissListener(createDismissListener());
                this.ringSettingDialog.getWindow().setDimAmount(0f);
                this.ringSettingDialog.show();
                break;
            // Dismissing the tips persists the flag that initView checks, so the banner stays
            // hidden on later launches.
            case 2131362195:
                SharedPrefs.putValue("HMS_SETTING_FIRST_TIPS", true);
                tipsLayout.setVisibility(View.GONE);
                break;
            case 2131362355:
                this.onBackPressed();
                break;
            case 2131362356:
                //点击弹出选择菜单
                if (pictureMenu.getVisibility() == View.VISIBLE) {
                    pictureMenu.setVisibility(View.GONE);
                } else {
                    pictureMenu.setVisibility(View.VISIBLE);
                }
                break;
            // The three hide buttons clear their widget's show flag and hide its drag view; onStop
            // persists the flag and loadWidgetConfigs honours it on the next launch.
            case 2131362367:
                this.fourCircleConfig.setShow(false);
                this.fourCircleDragView.setVisibility(View.GONE);
                break;
            case 2131362369:
                this.countDownConfig.setShow(false);
                this.numberDragView.setVisibility(View.GONE);
                break;
            case 2131362370:
                this.ringConfig.setShow(false);
                this.ringDragView.setVisibility(View.GONE);
                break;
            // Opens the picker at the current background colour with dialog id 10, which
            // onColorSelected routes to basePhotoConfig and backgroundView.
            case 2131362398:
                //背景颜色
                ColorPickerDialog.newBuilder().setDialogId(10).setColor(Color.parseColor(this.basePhotoConfig.getBackgroundColor())).show(this);
                break;
            // The two scale buttons change the image and the stored flag together, so
            // loadBasePhoto restores the same mode later.
            case 2131362399:
                this.wallpaperImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                this.pictureMenu.setVisibility(View.GONE);
                this.basePhotoConfig.setFitXY(false);
                break;
            case 2131362400:
                this.wallpaperImage.setScaleType(ImageView.ScaleType.FIT_XY);
                this.pictureMenu.setVisibility(View.GONE);
                this.basePhotoConfig.setFitXY(true);
                break;
            // From API 23, the gallery opens directly only if XXPermissions reports
            // MANAGE_EXTERNAL_STORAGE as granted. Otherwise a tips dialog is shown first, and the
            // permission is requested only if the user agreed there. A denial leads to
            // PermissionToSettingDialog; a grant opens the gallery and closes the menu. Below API
            // 23 no check is made.
            case 2131362401:
                //点击选择图片
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        openGallery3();
                        this.pictureMenu.setVisibility(View.GONE);
                        break;
                    }

                    PermissionTipsDialog permissionTipsDialog = new PermissionTipsDialog(this, 2131886086, "选择图片，需要访问存储权限");
                    permissionTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (permissionTipsDialog.isAgreed()) {
                                XXPermissions.with(LiveWallpaperSettingActivity.this)
                                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                        .request(new OnPermissionCallback() {

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                new PermissionToSettingDialog(LiveWallpaperSettingActivity.this).show();
                                            }

                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                openGallery3();
                                                pictureMenu.setVisibility(View.GONE);
                                            }
                                        });
                            }
                        }
                    });
                    permissionTipsDialog.show();
                } else {
                    openGallery3();
                    this.pictureMenu.setVisibility(View.GONE);
                }
                break;
            case 2131362414: {
                Bundle bundle = new Bundle();
                bundle.putString("PAGE_STR_ID", "selectPhotoTips");
                ActivityNavigator.navigate(this, PageActivity.class, bundle);
                break;
            }
            // Restores all three widgets at once, both the show flags and the drag-view
            // visibility.
            case 2131362424:
                this.countDownConfig.setShow(true);
                this.ringConfig.setShow(true);
                this.fourCircleConfig.setShow(true);
                this.numberDragView.setVisibility(View.VISIBLE);
                this.ringDragView.setVisibility(View.VISIBLE);
                this.fourCircleDragView.setVisibility(View.VISIBLE);
                break;
            case 2131362435: {
                Bundle bundle = new Bundle();
                bundle.putString("PAGE_STR_ID", "hmsEditTips");
                ActivityNavigator.navigate(this, PageActivity.class, bundle);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Window setup and EventBus registration run before the layout is inflated. hideSystemUi,
     * initView and initData then run in that order, because each step needs the previous one's
     * views or configs.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // requestWindowFeature is only allowed before setContentView, and a failure here is
            // printed and ignored so the screen still opens.
            requestWindowFeature(1);
            getWindow().setFlags(1024, 1024);
        } catch (Exception exception0) {
            exception0.printStackTrace();
        }

        EventBus.getDefault().register(this);

        this.setContentView(2131558440);
        hideSystemUi();
        initView();
        initData();
        View decorView = getWindow().getDecorView();
        // The listener unregisters itself on the first global layout pass and does nothing else.
        // Before API 17 it falls back to the older removal method.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT > 16) {
                    decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    decorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Removing all handler messages stops the once-a-second loop, and unregistering from EventBus
     * stops refreshUI deliveries to this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Persists the on-screen state each time the activity stops. Drag-view positions are copied
     * into the three widget configs, then each non-null config is written as JSON under the key
     * its loader reads.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (this.countDownConfig != null) {
            this.countDownConfig.setLeft(this.numberDragView.getRealLeft());
            this.countDownConfig.setTop(this.numberDragView.getRealTop());
            SharedPrefs.putValue("LIVE_WALLPAPER_COUNT_DOWN_NUMBER", new Gson().toJson(this.countDownConfig));
        }

        if (this.ringConfig != null) {
            this.ringConfig.setLeft(this.ringDragView.getRealLeft());
            this.ringConfig.setTop(this.ringDragView.getRealTop());
            SharedPrefs.putValue("LIVE_WALLPAPER_COUNT_DOWN_RING", new Gson().toJson(this.ringConfig));
        }

        if (this.fourCircleConfig != null) {
            this.fourCircleConfig.setLeft(this.fourCircleDragView.getRealLeft());
            this.fourCircleConfig.setTop(this.fourCircleDragView.getRealTop());
            SharedPrefs.putValue("LIVE_WALLPAPER_COUNT_DOWN_FOUR_CIRCLE", new Gson().toJson(this.fourCircleConfig));
        }

        if (this.basePhotoConfig != null) {
            SharedPrefs.putValue("LIVE_WALLPAPER_BASE_PHOTO", new Gson().toJson(this.basePhotoConfig));
        }
    }

    /**
     * The positions are copied into the configs when this method is called, which is when a
     * setting dialog is opened. The returned listener only reapplies the stored margins to the
     * three drag views when that dialog closes.
     */
    public final DialogInterface.OnDismissListener createDismissListener() {
        this.countDownConfig.setLeft(this.numberDragView.getRealLeft());
        this.countDownConfig.setTop(this.numberDragView.getRealTop());
        this.ringConfig.setLeft(this.ringDragView.getRealLeft());
        this.ringConfig.setTop(this.ringDragView.getRealTop());
        this.fourCircleConfig.setLeft(this.fourCircleDragView.getRealLeft());
        this.fourCircleConfig.setTop(this.fourCircleDragView.getRealTop());
        return new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog0) {
                LiveWallpaperSettingActivity.this.applyNumberLayout();
                LiveWallpaperSettingActivity.this.applyRingLayout();
                LiveWallpaperSettingActivity.this.applyFourCircleLayout();
            }
        };
    }

    /**
     * Restores the background in two ways. Scale mode and colour come from BasePhotoConfig
     * (defaults are FIT_XY on white). The image is the photo saved earlier, or else the current
     * system wallpaper, which is then saved so later loads find it in storage.
     */
    public final void loadBasePhoto() {
        String basePhotoJson = SharedPrefs.getString2("LIVE_WALLPAPER_BASE_PHOTO", "");
        if (!TextUtils.isEmpty(basePhotoJson)) {
            this.basePhotoConfig = new Gson().fromJson(basePhotoJson, BasePhotoConfig.class);
        } else {
            this.basePhotoConfig = BasePhotoConfig.builder().fitXY(true).backgroundColor("#ffffff").build();
        }
        if (this.basePhotoConfig.isFitXY()) {
            this.wallpaperImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            this.wallpaperImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        this.backgroundView.setBackgroundColor(Color.parseColor(this.basePhotoConfig.getBackgroundColor()));

        Storage storage = new Storage(getApplicationContext());
        Bitmap bitmap = null;
        // A load failure shows a toast with the exception message and falls through to the system
        // wallpaper, just as a null result does.
        try {
            bitmap = WallpaperBitmapIO.loadLiveBasePhoto(this, storage);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast(this, "图片获取失败:" + e.getMessage());
        }

        if (bitmap != null) {
            this.wallpaperImage.setImageBitmap(bitmap);
            return;
        }
        // The fallback shows the wallpaper drawable and saves a bitmap made from it; any exception
        // here only logs, leaving the image view unchanged.
        try {
            Drawable wallpaperDrawable = WallpaperManager.getInstance(this).getDrawable();
            this.wallpaperImage.setImageDrawable(wallpaperDrawable);
            WallpaperBitmapIO.saveLiveBasePhoto(storage, BitmapUtils.drawableToBitmap(wallpaperDrawable));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.print("载入壁纸失败");
        }
    }

    /**
     * Chooses system UI visibility flags by API level: one value for API 17 and 18, another from
     * API 19 upward, and nothing at 16 or below.
     */
    public final void hideSystemUi() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > 16 && sdkInt < 19) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (sdkInt >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(4102);
        }
    }

    /**
     * Delivered on the main thread, so assigning the fields cannot race the handler's refresh.
     * Only non-null configs from the event are taken. The next tick redraws numbers, titles and
     * digit colours from them; margins change only when an apply*Layout method runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(RefreshLiveWallpaperEvent event) {
        if (event.getNumberBean() != null) {
            this.countDownConfig = event.getNumberBean();
        }

        if (event.getRingBean() != null) {
            this.ringConfig = event.getRingBean();
        }

        if (event.getFourCircleBean() != null) {
            this.fourCircleConfig = event.getFourCircleBean();
        }
    }

    /**
     * Photo first, then widget configs, then the first handler message, sent with no delay so the
     * countdown starts right away.
     */
    public final void initData() {
        loadBasePhoto();
        loadWidgetConfigs();
        (this.handler = new ActivityHandler(this)).sendEmptyMessage(0);
    }

    /**
     * Each apply*Layout method casts to FrameLayout.LayoutParams, so the drag view's parent must
     * be a FrameLayout. Writing top and left margins from the config and calling setLayoutParams
     * moves the widget.
     */
    public final void applyFourCircleLayout() {
        FrameLayout.LayoutParams layoutParams0 = (FrameLayout.LayoutParams) this.fourCircleDragView.getLayoutParams();
        layoutParams0.topMargin = this.fourCircleConfig.getTop();
        layoutParams0.leftMargin = this.fourCircleConfig.getLeft();
        this.fourCircleDragView.setLayoutParams(layoutParams0);
    }

    public final void applyNumberLayout() {
        FrameLayout.LayoutParams layoutParams0 = (FrameLayout.LayoutParams) this.numberDragView.getLayoutParams();
        layoutParams0.topMargin = this.countDownConfig.getTop();
        layoutParams0.leftMargin = this.countDownConfig.getLeft();
        this.numberDragView.setLayoutParams(layoutParams0);
    }

    public final void applyRingLayout() {
        FrameLayout.LayoutParams layoutParams0 = (FrameLayout.LayoutParams) this.ringDragView.getLayoutParams();
        layoutParams0.topMargin = this.ringConfig.getTop();
        layoutParams0.leftMargin = this.ringConfig.getLeft();
        this.ringDragView.setLayoutParams(layoutParams0);
    }

    /**
     * The event's down time is now and its event time 100 ms later, with action up, coordinates
     * (0,0) and no meta state.
     */
    public final void sendTouchUp(View view0) {
        view0.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100L, MotionEvent.ACTION_UP, 0.0F, 0.0F, 0));
    }

    /**
     * Opens a single-image picker with no GIFs, compression or cropping; the result returns to
     * onActivityResult under request code 188.
     */
    public final void openGallery3() {
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(com.luck.picture.lib.R.anim.picture_anim_up_in,
                com.luck.picture.lib.R.anim.picture_anim_down_out);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isGif(false)//是否显示gif图片
                .loadImageEngine(ImageEngineFactory.create())
                .isWeChatStyle(true)//开启微信风格
                .theme(com.luck.picture.lib.R.style.picture_WeChat_style)
                .setPictureWindowAnimationStyle(animationStyle)
                .isUseCustomCamera(false)//是否使用自定义相机
                .selectionMode(1)//单选
                .isSingleDirectReturn(false)//单选模式下是否直接返回
                .imageSpanCount(3)//一行的图片数
                .compress(false)
                .enableCrop(false)
                .forResult(188);
    }

    /**
     * Sets the four circles' progress and replaces each bar's text formatter. The formatters
     * capture this call's values, so the text stays fixed until the next tick calls this method
     * again.
     */
    public final void refreshFourCircle() {
        CalendarDate calendarDateGaoKao = CustomDate.parseToCalendar(fourCircleConfig.getDate());
        int remainingDays = -TimeUtil.todayDate().daysSince(calendarDateGaoKao);
        Date date = new Date();
        String[] time = new SimpleDateFormat("HH:mm:ss").format(date).split(":");
        // Unlike the ring's days bar, there is no minimum of 1 here, so fewer than 3 remaining
        // days show 0 progress.
        this.daysProgress.setProgress((int) (remainingDays / 366f * 100));
        this.daysProgress.setProgressFormatter(new CircleProgressBar.ProgressFormatter() {
            @Override
            public CharSequence format(int progress, int max) {
                return remainingDays - 1 + "天";
            }
        });
        // The hour, minute and second circles use the same arithmetic as the ring. At 14:25:07
        // they read 9, 34 and 52, with progress 37, 56 and 86.
        int remainingHours = 23 - Integer.valueOf(time[0]);
        this.hourProgress.setProgress((int) (remainingHours / 24f * 100));
        this.hourProgress.setProgressFormatter(new CircleProgressBar.ProgressFormatter() {
            @Override
            public CharSequence format(int progress, int max) {
                return remainingHours + "时";
            }
        });
        int remainingMinutes = 59 - Integer.valueOf(time[1]);
        this.minuteProgress.setProgress((int) (remainingMinutes / 60f * 100));
        this.minuteProgress.setProgressFormatter(new CircleProgressBar.ProgressFormatter() {
            @Override
            public CharSequence format(int progress, int max) {
                return remainingMinutes + "分";
            }
        });
        int remainingSeconds = 59 - Integer.valueOf(time[2]);
        this.secondProgress.setProgress((int) (remainingSeconds / 60f * 100));
        this.secondProgress.setProgressFormatter(new CircleProgressBar.ProgressFormatter() {
            @Override
            public CharSequence format(int progress, int max) {
                return remainingSeconds + "秒";
            }
        });
        if (fourCircleConfig.getTitleText() != null) {
            fourCircleTitle.setText(fourCircleConfig.getTitleText());
        }
        fourCircleTitle.setTextColor(Color.parseColor(fourCircleConfig.getTitleColor()));
    }

    /**
     * Writes the digit widget's four numbers and all its colours. The days and their label take
     * the number colour; hours, minutes and seconds with their labels take the label colour.
     */
    public final void refreshNumber() {
        CalendarDate calendarDateGaoKao = CustomDate.parseToCalendar(countDownConfig.getDate());
        int number0 = -TimeUtil.todayDate().daysSince(calendarDateGaoKao);
        Date date0 = new Date();
        String[] strArray0 = new SimpleDateFormat("HH:mm:ss").format(date0).split(":");
        // The days figure is one less than the counted days, so 100 displays as 99, matching the
        // other two widgets.
        daysNumber.setText("" + (number0 - 1));
        int hour0 = 23 - Integer.valueOf(strArray0[0]);
        hoursNumber.setText("" + hour0);
        int minute0 = 59 - Integer.valueOf(strArray0[1]);
        minutesNumber.setText("" + minute0);
        int second0 = 59 - Integer.valueOf(strArray0[2]);
        secondsNumber.setText("" + second0);
        if (countDownConfig.getTitle() != null) {
            numberTitle.setText(countDownConfig.getTitle());
        }
        numberTitle.setTextColor(Color.parseColor(countDownConfig.getTitleColor()));
        daysNumber.setTextColor(Color.parseColor(countDownConfig.getNumberColor()));
        daysLabel.setTextColor(Color.parseColor(countDownConfig.getNumberColor()));
        hoursNumber.setTextColor(Color.parseColor(countDownConfig.getLabelColor()));
        hoursLabel.setTextColor(Color.parseColor(countDownConfig.getLabelColor()));
        minutesNumber.setTextColor(Color.parseColor(countDownConfig.getLabelColor()));
        minutesLabel.setTextColor(Color.parseColor(countDownConfig.getLabelColor()));
        secondsNumber.setTextColor(Color.parseColor(countDownConfig.getLabelColor()));
        secondsLabel.setTextColor(Color.parseColor(countDownConfig.getLabelColor()));
    }

    /**
     * Nothing happens here; colour choices take effect only through onColorSelected.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Each message re-sends itself 1000 ms later, so after the first send from initData the
     * widgets refresh about once a second.
     */
    public class ActivityHandler extends Handler {
        /**
         * Checked before each tick so the loop stops once the activity is collected or finishing.
         */
        public WeakReference<LiveWallpaperSettingActivity> mWeakReference;

        public ActivityHandler(LiveWallpaperSettingActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = mWeakReference.get();
            // The next message is queued before the three refreshes, so a refresh that throws here
            // stops the loop.
            if (activity != null && !activity.isFinishing()) {
                // Re-schedule the per-second countdown refresh
                LiveWallpaperSettingActivity.this.handler.sendEmptyMessageDelayed(0, 1000L);
                LiveWallpaperSettingActivity.this.refreshNumber();
                LiveWallpaperSettingActivity.this.refreshFourCircle();
                LiveWallpaperSettingActivity.this.refreshRing();
            }
        }
    }
}
