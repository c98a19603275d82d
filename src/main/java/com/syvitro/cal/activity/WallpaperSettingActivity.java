/*
 * Drives a wallpaper editing screen: a base photo (the saved photo, else the system wallpaper)
 * shown over a chosen background color, with three draggable widgets that each show a title, a
 * target date and a Monday-to-Sunday row of day numbers with per-day counts against that date.
 * onCreate binds the views, then loads the base photo settings and three WeekWidgetConfig objects
 * from JSON in SharedPrefs, falling back to built defaults. Those four config objects are the
 * shared state that menu clicks, the color picker callback and EventBus refresh events change, and
 * every refresh method repaints views from them. onStop copies the drag views' current positions
 * into the configs and writes all four back under the keys they were read from. Dialog codes 11 to
 * 14 route colors and events to the background or to one of the three widgets.
 */
package com.syvitro.cal.activity;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.event.RefreshWallpaperEvent;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.dialog.PermissionTipsDialog;
import com.syvitro.cal.dialog.PermissionToSettingDialog;
import com.syvitro.cal.liveWallpaper.WallpaperBitmapIO;
import com.syvitro.cal.view.DragView;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.snatik.storage.Storage;

import config.BasePhotoConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.ActivityNavigator;
import app.util.BitmapUtils;
import app.util.DensityUtils;
import app.util.ImageEngineFactory;
import app.util.LogUtils;
import app.util.SharedPrefs;
import app.util.ToastUtil;

import week.WeekInfo;
import week.WeekWidgetConfig;

import dialog.WallpaperColorDialog;

import calendar.CalendarDate;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 壁纸设置页面
 */
public class WallpaperSettingActivity extends BaseActivity implements View.OnClickListener, ColorPickerDialogListener {
    /**
     * Loaded in loadBasePhoto, changed by the fit and color menu actions, and serialized to
     * WALLPAPER_BASE_PHOTO in onStop; it is null until initData has run.
     */
    public BasePhotoConfig basePhotoConfig;//基础照片相关的配置信息
    /**
     * Each widget config carries left, top, target date, title, color and show flag; onStop
     * overwrites left and top from its drag view before saving, and refreshUI may replace the
     * whole reference with the object carried by an event.
     */
    public WeekWidgetConfig weekConfig;//横屏展示文本信息
    public WeekWidgetConfig verticalConfig;//竖屏展示文本信息
    public WeekWidgetConfig lineConfig;//一行展示文本信息



    /**
     * View references bound in initView; the refresh, color and layout methods below dereference
     * them without checks, so initView must have run first.
     */
    public View photoBackground;
    public ImageView wallpaperImage;
    public LinearLayout backButtonLayout;
    public LinearLayout showAllLayout;
    public LinearLayout menuToggleLayout;
    public LinearLayout menuPanel;
    public LinearLayout pickPhotoLayout;
    public LinearLayout fitCenterLayout;
    public LinearLayout pickColorLayout;
    public LinearLayout fitXyLayout;
    /**
     * Draggable containers for the three widgets; their positions are read back through
     * getRealLeft and getRealTop and applied as FrameLayout margins by the refresh*LayoutParams
     * methods.
     */
    public DragView weekDrag;
    public DragView verticalDrag;
    public DragView lineDrag;
    public LinearLayout hideWeekLayout;
    public ImageView weekSettingIcon;
    public LinearLayout hideVerticalLayout;
    public ImageView verticalSettingIcon;
    public LinearLayout hideLineLayout;
    public ImageView lineSettingIcon;
    public FrameLayout previewContainer;
    public LinearLayout overlayLayout;
    public View menuCloseMask;
    public AutofitTextView weekDateHeader;
    public AutofitTextView weekSubtitle;
    public AutofitTextView weekLabelK;
    public AutofitTextView weekLabelL;
    public AutofitTextView weekLabelM;
    public AutofitTextView weekLabelN;
    public AutofitTextView weekLabelO;
    public AutofitTextView weekLabelP;
    public AutofitTextView weekLabelQ;
    public View weekBg;
    public AutofitTextView weekSolarDay;
    public AutofitTextView weekMonth;
    public AutofitTextView weekYear;
    public AutofitTextView weekTextJ;
    public AutofitTextView weekTextB;
    public AutofitTextView weekTextF;
    public AutofitTextView weekTextH;
    public AutofitTextView weekNumberE;
    public AutofitTextView weekNumberM;
    public AutofitTextView weekNumberO;
    public AutofitTextView weekNumberK;
    public AutofitTextView weekNumberC;
    public AutofitTextView weekNumberG;
    public AutofitTextView weekNumberI;
    public AutofitTextView verticalLabelK;
    public AutofitTextView verticalNumberE;
    public View verticalBgI;
    public AutofitTextView verticalSolarDay;
    public AutofitTextView verticalLabelO;
    public AutofitTextView verticalNumberM;
    public View verticalBgM;
    public AutofitTextView verticalMonth;
    public AutofitTextView verticalLabelS;
    public AutofitTextView verticalNumberO;
    public View verticalBgQ;
    public AutofitTextView verticalYear;
    public AutofitTextView verticalTextB;
    public AutofitTextView verticalTextJ;
    public View verticalBgU;
    public AutofitTextView verticalDateHeader;
    public AutofitTextView verticalSubtitle;
    public AutofitTextView verticalNumberK;
    public View verticalBgY;
    public AutofitTextView verticalLabelA;
    public AutofitTextView verticalNumberC;
    public AutofitTextView verticalTextF;
    public View verticalBgC;
    public AutofitTextView verticalLabelE;
    public AutofitTextView verticalLabelW;
    public AutofitTextView verticalNumberG;
    public View verticalBgG;
    public AutofitTextView verticalTextH;
    public AutofitTextView verticalLabelI;
    public AutofitTextView verticalNumberI;
    public AutofitTextView lineTextJ;
    public AutofitTextView lineTextB;
    public View lineBgY;
    public AutofitTextView lineSolarDay;
    public AutofitTextView lineLabelD;
    public AutofitTextView lineNumberE;
    public View lineBgZ;
    public AutofitTextView lineMonth;
    public AutofitTextView lineLabelH;
    public AutofitTextView lineNumberM;
    public View lineBgA;
    public AutofitTextView lineYear;
    public AutofitTextView lineLabelK;
    public AutofitTextView lineNumberO;
    public View lineBgB;
    public AutofitTextView lineLabelN;
    public AutofitTextView lineNumberK;
    public AutofitTextView lineTextF;
    public View lineBgC;
    public AutofitTextView lineSubtitle;
    public AutofitTextView lineLabelQ;
    public AutofitTextView lineNumberC;
    public View lineBgD;
    public AutofitTextView lineLabelT;
    public AutofitTextView lineNumberG;
    public AutofitTextView lineTextH;
    public View lineBgE;
    public AutofitTextView lineLabelW;
    public AutofitTextView lineNumberI;
    public AutofitTextView lineDateHeader;
    public LinearLayout firstTipsLayout;
    public ImageView closeTipsIcon;


    /**
     * Most recently opened settings dialog for each widget, kept so onColorSelected can pass a
     * picked color to any that is still showing; each stays null until its setting icon is first
     * tapped and is replaced on every later tap.
     */
    public WallpaperColorDialog weekColorDialog;
    public WallpaperColorDialog verticalColorDialog;
    public WallpaperColorDialog lineColorDialog;
    public LinearLayout selectPhotoTipsLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView because Android throws once
        // content has been added; the try block keeps an exception from these calls, including
        // EventBus registration, from stopping the screen from opening.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Registration is what lets refreshUI receive RefreshWallpaperEvent posts; onDestroy
            // removes it.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_wallpaper_setting2);
        applyFullscreenFlags();
        // initView must come before initData, since loading the configs writes straight into the
        // views it binds.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Everything edited while the screen was visible, including drags, is persisted here in one
     * pass; each key is the same one loadBasePhoto or loadWeekConfigs reads on the next start, so
     * a renamed key would silently drop saved settings.
     */
    @Override
    public void onStop() {
        super.onStop();
        //保存位置和配置
        if (weekConfig != null) {
            // The shown code copies left and top into the config only here and in
            // createDismissListener, so the drag views hold the latest positions and must be read
            // before serializing.
            weekConfig.setLeft(weekDrag.getRealLeft());
            weekConfig.setTop(weekDrag.getRealTop());
            SharedPrefs.putValue("WALLPAPER_WEEK", new Gson().toJson(weekConfig));
        }
        if (verticalConfig != null) {
            verticalConfig.setLeft(verticalDrag.getRealLeft());
            verticalConfig.setTop(verticalDrag.getRealTop());
            SharedPrefs.putValue("WALLPAPER_WEEK_VERTICAL", new Gson().toJson(verticalConfig));
        }
        if (lineConfig != null) {
            lineConfig.setLeft(lineDrag.getRealLeft());
            lineConfig.setTop(lineDrag.getRealTop());
            SharedPrefs.putValue("WALLPAPER_WEEK_LINE", new Gson().toJson(lineConfig));
        }
        if (basePhotoConfig != null) {
            SharedPrefs.putValue("WALLPAPER_BASE_PHOTO", new Gson().toJson(basePhotoConfig));
        }
    }

    /**
     * Binds each view field and registers this activity as the click listener for every id that
     * onClick dispatches on, then decides whether the first-use tips show.
     */
    public final void initView(){
        photoBackground = findViewById(R.id.photo_background);
        wallpaperImage = findViewById(R.id.wallpaper_image);
        backButtonLayout = findViewById(R.id.back_button_layout);
        backButtonLayout.setOnClickListener(this);
        // The text help link is wired by id alone, so it has no field.
        findViewById(R.id.select_text_tips_layout).setOnClickListener(this);
        showAllLayout = findViewById(R.id.show_all_layout);
        showAllLayout.setOnClickListener(this);
        menuToggleLayout = findViewById(R.id.menu_toggle_layout);
        menuToggleLayout.setOnClickListener(this);
        menuPanel = findViewById(R.id.menu_panel);
        menuCloseMask = findViewById(R.id.menu_close_mask);
        menuCloseMask.setOnClickListener(this);
        pickPhotoLayout = findViewById(R.id.pick_photo_layout);
        pickPhotoLayout.setOnClickListener(this);
        fitCenterLayout = findViewById(R.id.fit_center_layout);
        fitCenterLayout.setOnClickListener(this);
        pickColorLayout = findViewById(R.id.pick_color_layout);
        pickColorLayout.setOnClickListener(this);
        fitXyLayout = findViewById(R.id.fit_xy_layout);
        fitXyLayout.setOnClickListener(this);
        weekDrag = findViewById(R.id.week_drag);
        verticalDrag = findViewById(R.id.vertical_drag);
        lineDrag = findViewById(R.id.line_drag);

        // Each drag view gets a synthetic ACTION_UP right after lookup, before any margins from
        // the saved configs are applied; its effect depends on DragView's own touch handling.
        simulateTap(weekDrag);
        simulateTap(verticalDrag);
        simulateTap(lineDrag);

        hideWeekLayout = findViewById(R.id.hide_week_layout);
        hideWeekLayout.setOnClickListener(this);
        weekSettingIcon = findViewById(R.id.week_setting_icon);
        weekSettingIcon.setOnClickListener(this);
        hideVerticalLayout = findViewById(R.id.hide_vertical_layout);
        hideVerticalLayout.setOnClickListener(this);
        verticalSettingIcon = findViewById(R.id.vertical_setting_icon);
        verticalSettingIcon.setOnClickListener(this);
        hideLineLayout = findViewById(R.id.hide_line_layout);
        hideLineLayout.setOnClickListener(this);
        lineSettingIcon = findViewById(R.id.line_setting_icon);
        lineSettingIcon.setOnClickListener(this);
        
        // onClick has no case for the photo, image, drag, preview or overlay ids, so registering
        // the listener on them only makes them clickable and a tap does nothing further.
        photoBackground = findViewById(R.id.photo_background);
        photoBackground.setOnClickListener(this);
        wallpaperImage.setOnClickListener(this);
        weekDrag.setOnClickListener(this);
        hideVerticalLayout = findViewById(R.id.hide_vertical_layout);
        lineDateHeader = findViewById(R.id.line_date_header);
        lineSubtitle = findViewById(R.id.line_subtitle);
        lineBgY = findViewById(R.id.line_bg_y);
        lineSolarDay = findViewById(R.id.line_solar_day);
        lineLabelD = findViewById(R.id.line_label_d);
        lineNumberE = findViewById(R.id.line_number_e);
        lineBgZ = findViewById(R.id.line_bg_z);
        lineMonth = findViewById(R.id.line_month);
        lineLabelH = findViewById(R.id.line_label_h);
        lineNumberM = findViewById(R.id.line_number_m);
        lineBgA = findViewById(R.id.line_bg_a);
        lineYear = findViewById(R.id.line_year);
        lineLabelK = findViewById(R.id.line_label_k);
        lineNumberO = findViewById(R.id.line_number_o);
        lineBgB = findViewById(R.id.line_bg_b);
        lineTextJ = findViewById(R.id.line_text_j);
        lineLabelN = findViewById(R.id.line_label_n);
        lineNumberK = findViewById(R.id.line_number_k);
        lineBgC = findViewById(R.id.line_bg_c);
        lineTextB = findViewById(R.id.line_text_b);
        lineLabelQ = findViewById(R.id.line_label_q);
        lineNumberC = findViewById(R.id.line_number_c);
        lineBgD = findViewById(R.id.line_bg_d);
        lineTextF = findViewById(R.id.line_text_f);
        lineLabelT = findViewById(R.id.line_label_t);
        lineNumberG = findViewById(R.id.line_number_g);
        lineBgE = findViewById(R.id.line_bg_e);
        lineTextH = findViewById(R.id.line_text_h);
        lineLabelW = findViewById(R.id.line_label_w);
        lineNumberI = findViewById(R.id.line_number_i);

        menuCloseMask = findViewById(R.id.menu_close_mask);
        photoBackground = findViewById(R.id.photo_background);
        weekDateHeader = findViewById(R.id.week_date_header);
        weekSubtitle = findViewById(R.id.week_subtitle);
        weekLabelK = findViewById(R.id.week_label_k);
        weekLabelL = findViewById(R.id.week_label_l);
        weekLabelM = findViewById(R.id.week_label_m);
        weekLabelN = findViewById(R.id.week_label_n);
        weekLabelO = findViewById(R.id.week_label_o);
        weekLabelP = findViewById(R.id.week_label_p);
        weekLabelQ = findViewById(R.id.week_label_q);
        weekBg = findViewById(R.id.week_bg);
        weekSolarDay = findViewById(R.id.week_solar_day);
        weekMonth = findViewById(R.id.week_month);
        weekYear = findViewById(R.id.week_year);
        weekTextJ = findViewById(R.id.week_text_j);
        weekTextB = findViewById(R.id.week_text_b);
        weekTextF = findViewById(R.id.week_text_f);
        weekTextH = findViewById(R.id.week_text_h);
        weekNumberE = findViewById(R.id.week_number_e);
        weekNumberM = findViewById(R.id.week_number_m);
        weekNumberO = findViewById(R.id.week_number_o);
        weekNumberK = findViewById(R.id.week_number_k);
        weekNumberC = findViewById(R.id.week_number_c);
        weekNumberG = findViewById(R.id.week_number_g);
        weekNumberI = findViewById(R.id.week_number_i);
        hideVerticalLayout = findViewById(R.id.hide_vertical_layout);
        lineBgY = findViewById(R.id.line_bg_y);
        lineNumberE = findViewById(R.id.line_number_e);
        lineBgZ = findViewById(R.id.line_bg_z);
        lineNumberM = findViewById(R.id.line_number_m);
        lineBgA = findViewById(R.id.line_bg_a);
        lineNumberO = findViewById(R.id.line_number_o);
        lineBgB = findViewById(R.id.line_bg_b);
        lineNumberK = findViewById(R.id.line_number_k);
        lineBgC = findViewById(R.id.line_bg_c);
        lineNumberC = findViewById(R.id.line_number_c);
        lineBgD = findViewById(R.id.line_bg_d);
        lineNumberG = findViewById(R.id.line_number_g);
        lineBgE = findViewById(R.id.line_bg_e);
        lineNumberI = findViewById(R.id.line_number_i);

        previewContainer = findViewById(R.id.preview_container);
        previewContainer.setOnClickListener(this);
        overlayLayout = findViewById(R.id.overlay);
        overlayLayout.setOnClickListener(this);
        menuCloseMask = findViewById(R.id.menu_close_mask);
        photoBackground = findViewById(R.id.photo_background);
        weekBg = findViewById(R.id.week_bg);
        hideVerticalLayout = findViewById(R.id.hide_vertical_layout);
        verticalDateHeader = findViewById(R.id.vertical_date_header);
        verticalSubtitle = findViewById(R.id.vertical_subtitle);
        verticalBgI = findViewById(R.id.vertical_bg_i);
        verticalSolarDay = findViewById(R.id.vertical_solar_day);
        verticalLabelK = findViewById(R.id.vertical_label_k);
        verticalNumberE = findViewById(R.id.vertical_number_e);
        verticalBgM = findViewById(R.id.vertical_bg_m);
        verticalMonth = findViewById(R.id.vertical_month);
        verticalLabelO = findViewById(R.id.vertical_label_o);
        verticalNumberM = findViewById(R.id.vertical_number_m);
        verticalBgQ = findViewById(R.id.vertical_bg_q);
        verticalYear = findViewById(R.id.vertical_year);
        verticalLabelS = findViewById(R.id.vertical_label_s);
        verticalNumberO = findViewById(R.id.vertical_number_o);
        verticalBgU = findViewById(R.id.vertical_bg_u);
        verticalTextJ = findViewById(R.id.vertical_text_j);
        verticalLabelW = findViewById(R.id.vertical_label_w);
        verticalNumberK = findViewById(R.id.vertical_number_k);
        verticalBgY = findViewById(R.id.vertical_bg_y);
        verticalTextB = findViewById(R.id.vertical_text_b);
        verticalLabelA = findViewById(R.id.vertical_label_a);
        verticalNumberC = findViewById(R.id.vertical_number_c);
        verticalBgC = findViewById(R.id.vertical_bg_c);
        verticalTextF = findViewById(R.id.vertical_text_f);
        verticalLabelE = findViewById(R.id.vertical_label_e);
        verticalNumberG = findViewById(R.id.vertical_number_g);
        verticalBgG = findViewById(R.id.vertical_bg_g);
        verticalTextH = findViewById(R.id.vertical_text_h);
        verticalLabelI = findViewById(R.id.vertical_label_i);
        verticalNumberI = findViewById(R.id.vertical_number_i);
        verticalDrag.setOnClickListener(this);
        lineNumberE = findViewById(R.id.line_number_e);
        lineNumberM = findViewById(R.id.line_number_m);
        lineNumberO = findViewById(R.id.line_number_o);
        lineNumberK = findViewById(R.id.line_number_k);
        lineNumberC = findViewById(R.id.line_number_c);
        lineNumberG = findViewById(R.id.line_number_g);
        lineNumberI = findViewById(R.id.line_number_i);
        lineDrag.setOnClickListener(this);
        firstTipsLayout = findViewById(R.id.first_tips_layout);
        closeTipsIcon = findViewById(R.id.close_tips_icon);
        closeTipsIcon.setOnClickListener(this);
        // The tips stay visible until the close icon stores WEEK_SETTING_FIRST_TIPS as true; a
        // missing key reads as false, so a first run shows them.
        if (SharedPrefs.getBoolean2("WEEK_SETTING_FIRST_TIPS",false)) {
            firstTipsLayout.setVisibility(View.GONE);
        } else {
            firstTipsLayout.setVisibility(View.VISIBLE);
        }
        selectPhotoTipsLayout = findViewById(R.id.select_photo_tips_layout);
        selectPhotoTipsLayout.setOnClickListener(this);
    }

    /**
     * The base photo is loaded before the three widget configs; both steps write into views bound
     * by initView.
     */
    public final void initData() {
        loadBasePhoto();
        loadWeekConfigs();
    }

    /**
     * Restores the background settings and the picture under the widgets. With no saved JSON it
     * starts from FIT_XY on a white background; a stored photo wins when one loads, otherwise the
     * current system wallpaper is shown and stored so later starts find a saved photo.
     */
    public final void loadBasePhoto() {
        String resultStr = SharedPrefs.getString2("WALLPAPER_BASE_PHOTO", "");
        if (!TextUtils.isEmpty(resultStr)) {
            Gson gson = new Gson();
            basePhotoConfig = gson.fromJson(resultStr, BasePhotoConfig.class);
        } else {
            basePhotoConfig = BasePhotoConfig.builder()
                    .fitXY(true)
                    .backgroundColor("#ffffff")
                    .build();
        }
        if (basePhotoConfig.isFitXY()) {
            wallpaperImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            wallpaperImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
        // saved color must stay in a form it accepts, such as the #AARRGGBB strings
        // onColorSelected builds for opaque colors.
        photoBackground.setBackgroundColor(Color.parseColor(basePhotoConfig.getBackgroundColor()));
        Storage s = new Storage(getApplicationContext());
        Bitmap bitmap = null;
        // A load failure shows a toast and then falls through to the system wallpaper branch,
        // because bitmap stays null.
        try {
            bitmap = WallpaperBitmapIO.loadWallpaperBasePhoto(WallpaperSettingActivity.this, s);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast(WallpaperSettingActivity.this, "图片获取失败");
        }
        if (bitmap != null) {
            wallpaperImage.setImageBitmap(bitmap);
        } else {
            // Any exception from reading the system wallpaper, converting it or saving it is only
            // logged, leaving the image view over the plain background color.
            try {
                Drawable drawable = WallpaperManager.getInstance(WallpaperSettingActivity.this).getDrawable();
                wallpaperImage.setImageDrawable(drawable);
                Bitmap bitmapTmp = BitmapUtils.drawableToBitmap(drawable);
                // Saving the converted copy means the next loadBasePhoto takes the stored-photo
                // branch instead of reading the system wallpaper again.
                WallpaperBitmapIO.saveWallpaperBasePhoto(s, bitmapTmp);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.log("载入壁纸失败");
            }
        }
    }






    /**
     * For each widget in turn, a saved JSON config is used if present, otherwise a default is
     * built; the drag view is then placed from it, its texts and colors are filled, and it is
     * hidden when its show flag is false. This method only ever hides, so a shown widget keeps the
     * visibility the layout gives it.
     */
    public final void loadWeekConfigs() {
        // The stored GAOKAO_DATE, or the literal fallback, only seeds new default configs; a
        // config already saved keeps its own date.
        String gaokaoDate = SharedPrefs.getString2("GAOKAO_DATE", "20220607");
        // offY (24 dp) becomes the default left and offX (50 dp) the default top. If dp2px yields
        // 150 px for 50 dp, the defaults stack the widgets at tops of 150, 600 and 1200 px, all at
        // the same left.
        int offY = DensityUtils.dp2px(WallpaperSettingActivity.this, 24);
        int offX = DensityUtils.dp2px(WallpaperSettingActivity.this, 50);

        //横屏
        String resultStr = SharedPrefs.getString2("WALLPAPER_WEEK", "");
        if (!TextUtils.isEmpty(resultStr)) {
            Gson gson = new Gson();
            weekConfig = gson.fromJson(resultStr, WeekWidgetConfig.class);
        } else {
            weekConfig = WeekWidgetConfig.builder()
                    .left(offY)
                    .top(offX)
                    .date(gaokaoDate)
                    .title("高考")
                    .color("#cecece")
                    .show(true)
                    .build();
        }
        // Placement reads left and top from the config just assigned; refreshWeekTexts also
        // applies its color, so both calls must follow that assignment.
        refreshWeekLayoutParams();
        refreshWeekTexts();
        // The show flag alone decides hiding; a hidden widget comes back through the show-all
        // action, which also sets the flag so onStop saves it.
        if (!weekConfig.isShow()) {
            weekDrag.setVisibility(View.GONE);
        }
        //竖屏展示
        String resultStrV = SharedPrefs.getString2("WALLPAPER_WEEK_VERTICAL", "");
        if (!TextUtils.isEmpty(resultStrV)) {
            Gson gson = new Gson();
            verticalConfig = gson.fromJson(resultStrV, WeekWidgetConfig.class);
        } else {
            verticalConfig = WeekWidgetConfig.builder()
                    .left(offY)
                    .top(offX * 4)
                    .date(gaokaoDate)
                    .title("高考")
                    .color("#cecece")
                    .show(true)
                    .build();
        }
        refreshVerticalLayoutParams();
        refreshVerticalTexts();
        if (!verticalConfig.isShow()) {
            verticalDrag.setVisibility(View.GONE);
        }
        //一行展示
        String resultStrS = SharedPrefs.getString2("WALLPAPER_WEEK_LINE", "");
        if (!TextUtils.isEmpty(resultStrS)) {
            Gson gson = new Gson();
            lineConfig = gson.fromJson(resultStrS, WeekWidgetConfig.class);
        } else {
            lineConfig = WeekWidgetConfig.builder()
                    .left(offY)
                    .top(offX * 8)
                    .date(gaokaoDate)
                    .title("高考")
                    .color("#cecece")
                    .show(true)
                    .build();
        }
        refreshLineLayoutParams();
        refreshLineTexts();
        if (!lineConfig.isShow()) {
            lineDrag.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread so it may touch views. The event's dialog ID picks which config
     * reference is swapped for the event's bean, using the same 12, 13 and 14 codes the setting
     * icons pass to WallpaperColorDialog; other IDs are ignored. Only texts and colors are redrawn
     * here, placement is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(RefreshWallpaperEvent refreshWallpaperEvent) {
        switch (refreshWallpaperEvent.getDialogID()){
            case 12://横屏
                weekConfig = refreshWallpaperEvent.getWeekBean();
                refreshWeekTexts();
                break;
            case 13:
                verticalConfig = refreshWallpaperEvent.getWeekBean();
                refreshVerticalTexts();
                break;
            case 14:
                lineConfig = refreshWallpaperEvent.getWeekBean();
                refreshLineTexts();
                break;
        }
    }
    /**
     * Called by the color picker with the ID it was opened under: 11 from the background color
     * menu, 12 to 14 for the widget codes used with WallpaperColorDialog. The int is turned into
     * text Color.parseColor reads back, so an opaque 0xFFCECECE becomes "#ffcecece". The color is
     * stored on the matching config, so onStop persists it, and repainted at once.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        //选择颜色
        String colorES = "#" + Integer.toHexString(color);
        switch (dialogId) {
            case 11:
                basePhotoConfig.setBackgroundColor(colorES);
                photoBackground.setBackgroundColor(Color.parseColor(colorES));
                break;
            case 12://横屏
                weekConfig.setColor(colorES);
                applyWeekTextColors();
                break;
            case 13:
                verticalConfig.setColor(colorES);
                applyVerticalColors();
                break;
            case 14:
                lineConfig.setColor(colorES);
                applyLineColors();
                break;
        }
        // Each settings dialog still showing is told about the pick along with its dialog ID; what
        // it does with a code that is not its own is up to WallpaperColorDialog.updateColor.
        if (weekColorDialog != null && weekColorDialog.isShowing()) {
            weekColorDialog.updateColor(dialogId, colorES);
        }
        if (verticalColorDialog != null && verticalColorDialog.isShowing()) {
            verticalColorDialog.updateColor(dialogId, colorES);
        }
        if (lineColorDialog != null && lineColorDialog.isShowing()) {
            lineColorDialog.updateColor(dialogId, colorES);
        }

    }

    /**
     * Paints the week widget's background view and every text in the one config color; the string
     * is parsed before the first view changes, so an unreadable color throws with nothing
     * repainted.
     */
    public final void applyWeekTextColors() {
        weekBg.setBackgroundColor(Color.parseColor(weekConfig.getColor()));
        weekDateHeader.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekSubtitle.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekSolarDay.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekLabelK.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekNumberE.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekMonth.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekLabelL.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekNumberM.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekYear.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekLabelM.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekNumberO.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekTextJ.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekLabelN.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekNumberK.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekTextB.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekLabelO.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekNumberC.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekTextF.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekLabelP.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekNumberG.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekTextH.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekLabelQ.setTextColor(Color.parseColor(weekConfig.getColor()));
        weekNumberI.setTextColor(Color.parseColor(weekConfig.getColor()));
    }

    /**
     * Fills the header with the target date, the subtitle with the title, then the seven day cells
     * from buildWeekInfo: Monday in weekSolarDay and weekNumberE through Sunday in weekTextH and
     * weekNumberI.
     */
    public final void refreshWeekTexts(){
        CustomDate currentDate = CustomDate.parseDate(weekConfig.getDate());
        weekDateHeader.setText(CustomDate.toSlashString(currentDate));
        // A null title leaves whatever the subtitle already shows, from the layout or an earlier
        // refresh.
        if (weekConfig.getTitle() != null) {
            weekSubtitle.setText(weekConfig.getTitle());
        }
        // Colors are applied before the day cells are filled, so an unreadable color string throws
        // here and leaves the cells unchanged.
        applyWeekTextColors();
        WeekInfo weekInfo = buildWeekInfo(weekConfig);
        weekSolarDay.setText(weekInfo.getMondayDate());
        // Counts are turned into text by concatenation because TextView.setText with a bare int
        // would treat it as a string resource ID.
        weekNumberE.setText(weekInfo.getMondayDaysLeft() + "");
        weekMonth.setText(weekInfo.getTuesdayDate());
        weekNumberM.setText(weekInfo.getTuesdayDaysLeft() + "");
        weekYear.setText(weekInfo.getWednesdayDate());
        weekNumberO.setText(weekInfo.getWednesdayDaysLeft() + "");
        weekTextJ.setText(weekInfo.getThursdayDate());
        weekNumberK.setText(weekInfo.getThursdayDaysLeft() + "");
        weekTextB.setText(weekInfo.getFridayDate());
        weekNumberC.setText(weekInfo.getFridayDaysLeft() + "");
        weekTextF.setText(weekInfo.getSaturdayDate());
        weekNumberG.setText(weekInfo.getSaturdayDaysLeft() + "");
        weekTextH.setText(weekInfo.getSundayDate());
        weekNumberI.setText(weekInfo.getSundayDaysLeft() + "");
    }

    /**
     * Same scheme as the week widget, except the vertical layout has seven separate background
     * views, all taking the config color.
     */
    public final void applyVerticalColors() {
        //竖屏日历
        verticalSubtitle.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalDateHeader.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalBgI.setBackgroundColor(Color.parseColor(verticalConfig.getColor()));
        verticalBgM.setBackgroundColor(Color.parseColor(verticalConfig.getColor()));
        verticalBgQ.setBackgroundColor(Color.parseColor(verticalConfig.getColor()));
        verticalBgU.setBackgroundColor(Color.parseColor(verticalConfig.getColor()));
        verticalBgY.setBackgroundColor(Color.parseColor(verticalConfig.getColor()));
        verticalBgC.setBackgroundColor(Color.parseColor(verticalConfig.getColor()));
        verticalBgG.setBackgroundColor(Color.parseColor(verticalConfig.getColor()));
        verticalSolarDay.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalLabelK.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalNumberE.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalMonth.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalLabelO.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalNumberM.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalYear.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalLabelS.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalNumberO.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalTextJ.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalLabelW.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalNumberK.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalTextB.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalLabelA.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalNumberC.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalTextF.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalLabelE.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalNumberG.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalTextH.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalLabelI.setTextColor(Color.parseColor(verticalConfig.getColor()));
        verticalNumberI.setTextColor(Color.parseColor(verticalConfig.getColor()));
    }
    /**
     * Mirrors refreshWeekTexts for the vertical layout: Monday goes to verticalSolarDay and
     * verticalNumberE, Sunday to verticalTextH and verticalNumberI, with colors applied before the
     * day cells.
     */
    public final void refreshVerticalTexts(){
        CustomDate currentDate = CustomDate.parseDate(verticalConfig.getDate());
        verticalDateHeader.setText(CustomDate.toSlashString(currentDate));
        if (verticalConfig.getTitle() != null) {
            verticalSubtitle.setText(verticalConfig.getTitle());
        }
        applyVerticalColors();
        WeekInfo weekInfo = buildWeekInfo(verticalConfig);
        verticalSolarDay.setText(weekInfo.getMondayDate());
        verticalNumberE.setText(weekInfo.getMondayDaysLeft() + "");
        verticalMonth.setText(weekInfo.getTuesdayDate());
        verticalNumberM.setText(weekInfo.getTuesdayDaysLeft() + "");
        verticalYear.setText(weekInfo.getWednesdayDate());
        verticalNumberO.setText(weekInfo.getWednesdayDaysLeft() + "");
        verticalTextJ.setText(weekInfo.getThursdayDate());
        verticalNumberK.setText(weekInfo.getThursdayDaysLeft() + "");
        verticalTextB.setText(weekInfo.getFridayDate());
        verticalNumberC.setText(weekInfo.getFridayDaysLeft() + "");
        verticalTextF.setText(weekInfo.getSaturdayDate());
        verticalNumberG.setText(weekInfo.getSaturdayDaysLeft() + "");
        verticalTextH.setText(weekInfo.getSundayDate());
        verticalNumberI.setText(weekInfo.getSundayDaysLeft() + "");
    }

    /**
     * The one-line layout also has seven background views; they and every text take the single
     * config color.
     */
    public final void applyLineColors() {
        //一行日历
        lineBgY.setBackgroundColor(Color.parseColor(lineConfig.getColor()));
        lineBgZ.setBackgroundColor(Color.parseColor(lineConfig.getColor()));
        lineBgA.setBackgroundColor(Color.parseColor(lineConfig.getColor()));
        lineBgB.setBackgroundColor(Color.parseColor(lineConfig.getColor()));
        lineBgC.setBackgroundColor(Color.parseColor(lineConfig.getColor()));
        lineBgD.setBackgroundColor(Color.parseColor(lineConfig.getColor()));
        lineBgE.setBackgroundColor(Color.parseColor(lineConfig.getColor()));
        lineDateHeader.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineSubtitle.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineSolarDay.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineLabelD.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineNumberE.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineMonth.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineLabelH.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineNumberM.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineYear.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineLabelK.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineNumberO.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineTextJ.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineLabelN.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineNumberK.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineTextB.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineLabelQ.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineNumberC.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineTextF.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineLabelT.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineNumberG.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineTextH.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineLabelW.setTextColor(Color.parseColor(lineConfig.getColor()));
        lineNumberI.setTextColor(Color.parseColor(lineConfig.getColor()));
    }
    /**
     * Same day-to-cell order as the other two layouts: Monday in lineSolarDay and lineNumberE
     * through Sunday in lineTextH and lineNumberI.
     */
    public final void refreshLineTexts(){
        CustomDate currentDate = CustomDate.parseDate(lineConfig.getDate());
        lineDateHeader.setText(CustomDate.toSlashString(currentDate));
        if (lineConfig.getTitle() != null) {
            lineSubtitle.setText(lineConfig.getTitle());
        }
        applyLineColors();
        WeekInfo weekInfo = buildWeekInfo(lineConfig);
        lineSolarDay.setText(weekInfo.getMondayDate());
        lineNumberE.setText(weekInfo.getMondayDaysLeft() + "");
        lineMonth.setText(weekInfo.getTuesdayDate());
        lineNumberM.setText(weekInfo.getTuesdayDaysLeft() + "");
        lineYear.setText(weekInfo.getWednesdayDate());
        lineNumberO.setText(weekInfo.getWednesdayDaysLeft() + "");
        lineTextJ.setText(weekInfo.getThursdayDate());
        lineNumberK.setText(weekInfo.getThursdayDaysLeft() + "");
        lineTextB.setText(weekInfo.getFridayDate());
        lineNumberC.setText(weekInfo.getFridayDaysLeft() + "");
        lineTextF.setText(weekInfo.getSaturdayDate());
        lineNumberG.setText(weekInfo.getSaturdayDaysLeft() + "");
        lineTextH.setText(weekInfo.getSundayDate());
        lineNumberI.setText(weekInfo.getSundayDaysLeft() + "");
    }


    /**
     * Builds the seven cells from the calendar week containing today and the config's target date.
     * Each of Monday to Saturday comes from a fresh Calendar set to now, so the result changes
     * with the current date. With a Sunday-first locale and today a Wednesday, setting MONDAY
     * moves two days back and SATURDAY three forward; on a Sunday, MONDAY gives the next day.
     */
    public final WeekInfo buildWeekInfo(WeekWidgetConfig weekWidgetConfig) {
        WeekInfo weekInfo = new WeekInfo();
        //获取周一的日期
        SimpleDateFormat toastSDF = new SimpleDateFormat("dd");
        SimpleDateFormat getWeekSDF = new SimpleDateFormat("yyyyMMdd");
        // The target date is parsed once and is the base of all seven comparisons.
        CalendarDate datess = CustomDate.parseToCalendar(weekWidgetConfig.getDate());
        Calendar currentDate = Calendar.getInstance();
        //星期从1-7，1代表星期天，2代表星期一，依次类推
        currentDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date monday = currentDate.getTime();
        // "dd" gives a two-digit day of month, so the 5th shows as "05".
        weekInfo.setMondayDate(toastSDF.format(monday));
        // The same day is formatted as yyyyMMdd and reparsed into a CalendarDate, which drops the
        // time of day; its daysSince against the target is then stored with its sign flipped.
        weekInfo.setMondayDaysLeft(-CustomDate.parseToCalendar(getWeekSDF.format(monday)).daysSince(datess));
        currentDate = Calendar.getInstance();
        currentDate.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        Date tuesday = currentDate.getTime();
        weekInfo.setTuesdayDate(toastSDF.format(tuesday));
        weekInfo.setTuesdayDaysLeft(-CustomDate.parseToCalendar(getWeekSDF.format(tuesday)).daysSince(datess));
        currentDate = Calendar.getInstance();
        currentDate.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        Date wednesday = currentDate.getTime();
        weekInfo.setWednesdayDate(toastSDF.format(wednesday));
        weekInfo.setWednesdayDaysLeft(-CustomDate.parseToCalendar(getWeekSDF.format(wednesday)).daysSince(datess));
        currentDate = Calendar.getInstance();
        currentDate.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        Date thursday = currentDate.getTime();
        weekInfo.setThursdayDate(toastSDF.format(thursday));
        weekInfo.setThursdayDaysLeft(-CustomDate.parseToCalendar(getWeekSDF.format(thursday)).daysSince(datess));
        currentDate = Calendar.getInstance();
        currentDate.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        Date friday = currentDate.getTime();
        weekInfo.setFridayDate(toastSDF.format(friday));
        weekInfo.setFridayDaysLeft(-CustomDate.parseToCalendar(getWeekSDF.format(friday)).daysSince(datess));
        currentDate = Calendar.getInstance();
        currentDate.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        Date saturday = currentDate.getTime();
        weekInfo.setSaturdayDate(toastSDF.format(saturday));
        weekInfo.setSaturdayDaysLeft(-CustomDate.parseToCalendar(getWeekSDF.format(saturday)).daysSince(datess));
        currentDate = Calendar.getInstance();
        // Sunday is taken as six days after the Monday above, whichever day the default locale's
        // week starts on, so the seven cells read Monday through Sunday.
        currentDate.setTime(monday);
        currentDate.add(Calendar.DAY_OF_MONTH, 6);
        Date sunday = currentDate.getTime();
        weekInfo.setSundayDate(toastSDF.format(sunday));
        weekInfo.setSundayDaysLeft(-CustomDate.parseToCalendar(getWeekSDF.format(sunday)).daysSince(datess));
        return weekInfo;
    }
    /**
     * Dispatches one synthetic ACTION_UP at coordinates 0,0 with no meta state, its event time 100
     * ms after its down time, straight into the view's touch handling; no matching ACTION_DOWN is
     * sent.
     */
    public final void simulateTap(View view){
        view.dispatchTouchEvent(
                MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis() + 100,
                        MotionEvent.ACTION_UP,
                        0f,
                        0f,
                        0)
        );

    }
    /**
     * Used by the three setting icons: current drag positions are copied into all three configs,
     * and once the dialog closes every drag view is re-placed from its config's left and top, so
     * the widgets end where the configs say.
     */
    public final DialogInterface.OnDismissListener createDismissListener(){
        // The widgets' positions are read from the drag views when the listener is created,
        // before the dialog is shown, not when it is dismissed.
        weekConfig.setLeft(weekDrag.getRealLeft());
        weekConfig.setTop(weekDrag.getRealTop());
        verticalConfig.setLeft(verticalDrag.getRealLeft());
        verticalConfig.setTop(verticalDrag.getRealTop());
        lineConfig.setLeft(lineDrag.getRealLeft());
        lineConfig.setTop(lineDrag.getRealTop());
        return new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                refreshWeekLayoutParams();
                refreshVerticalLayoutParams();
                refreshLineLayoutParams();
            }
        };
    }

    /**
     * Opens the gallery for one still image, with GIFs, custom camera, compression and cropping
     * off, in a three-column grid; the selection returns to onActivityResult under request code
     * 188, which must match the case there.
     */
    public final void openImagePicker() {
        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(com.luck.picture.lib.R.anim.picture_anim_up_in,
                com.luck.picture.lib.R.anim.picture_anim_down_out);
        PictureSelector.create(WallpaperSettingActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .isGif(false)
                .loadImageEngine(ImageEngineFactory.createEngine())
                .isWeChatStyle(true)
                .theme(com.luck.picture.lib.R.style.picture_WeChat_style)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .isUseCustomCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .imageSpanCount(3)
                .compress(false)
                .enableCrop(false)
                .forResult(188);
    }

    /**
     * On API 19 and later the system bars are hidden in immersive sticky mode, so a swipe shows
     * them briefly and they hide again; API 17 and 18 take the older branch, and lower levels rely
     * only on the FLAG_FULLSCREEN window flag set in onCreate.
     */
    public final void applyFullscreenFlags() {
        if (Build.VERSION.SDK_INT > 16 && Build.VERSION.SDK_INT < 19) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Handles only successful results for request code 188 from openImagePicker; a cancelled pick
     * or any other code leaves the current photo as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调，使用第一张能解码的图片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(result);
                    // Walks the selection until one image decodes; the inner break leaves only the
                    // loop, and the outer break then leaves the switch.
                    for (LocalMedia media : selectList) {
                        LogUtils.log("是否压缩:" + media.isCompressed());
                        LogUtils.log("压缩:" + media.getCompressPath());
                        LogUtils.log("原图:" + media.getPath());
                        LogUtils.log("是否裁剪:" + media.isCut());
                        LogUtils.log("裁剪:" + media.getCutPath());
                        LogUtils.log("是否开启原图:" + media.isOriginal());
                        LogUtils.log("原图路径:" + media.getOriginalPath());
                        LogUtils.log("Android Q 特有Path:" + media.getAndroidQToPath());
                        LogUtils.log("----------------------");
                        LogUtils.log("原图地址::" + media.getPath());
                        File file = new File(media.getPath());
                        // Size is whole kilobytes by integer division, so a 2500-byte file logs as
                        // 2k; File.length returns 0 for a path that doesn't exist.
                        LogUtils.log("原图文件大小::" + (file.length() / 1024) + "k");

                        Bitmap bitmap = null;
                        // From API 29 the image is decoded from the path PictureSelector provides
                        // for that level, otherwise from the plain path; decodeFile returns null
                        // when it can't read or decode the file, and the loop moves to the next
                        // item.
                        if (Build.VERSION.SDK_INT >= 29) {
                            //安卓10
                            bitmap = BitmapFactory.decodeFile(media.getAndroidQToPath());
                        } else {
                            bitmap = BitmapFactory.decodeFile(media.getPath());
                        }
                        // The chosen photo is shown and stored at once, so the next loadBasePhoto
                        // restores it; scale type and background color stay as they were.
                        if (bitmap != null) {
                            wallpaperImage.setImageBitmap(bitmap);
                            Storage s = new Storage(getApplicationContext());
                            WallpaperBitmapIO.saveWallpaperBasePhoto(s, bitmap);
                            break;
                        }
                    }
                    break;
            }
        }
    }


    /**
     * One dispatcher for every view registered in initView; actions that change a config change
     * only the in-memory object, and onStop writes it out.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_text_tips_layout://文本更改帮助
                Bundle bundle = new Bundle();
                bundle.putString("PAGE_STR_ID", "weekEditTips");
                ActivityNavigator.start(WallpaperSettingActivity.this, PageActivity.class, bundle);
                break;
            case R.id.back_button_layout://返回键
                onBackPressed();
                break;
            case R.id.menu_close_mask://隐藏菜单
                menuPanel.setVisibility(View.GONE);
                break;
            case R.id.select_photo_tips_layout://照片帮助提示
                Bundle bundle1 = new Bundle();
                bundle1.putString("PAGE_STR_ID", "selectPhotoTips");
                ActivityNavigator.start(WallpaperSettingActivity.this, PageActivity.class, bundle1);
                break;
            case R.id.menu_toggle_layout://隐藏/显示 菜单
                if (menuPanel.getVisibility() == View.VISIBLE) {
                    menuPanel.setVisibility(View.GONE);

                } else {
                    menuPanel.setVisibility(View.VISIBLE);
                }
                break;
            // Shows all three widgets and sets their show flags so the change is saved; positions
            // are untouched.
            case R.id.show_all_layout://显示所有
                weekConfig.setShow(true);
                verticalConfig.setShow(true);
                lineConfig.setShow(true);
                weekDrag.setVisibility(View.VISIBLE);
                verticalDrag.setVisibility(View.VISIBLE);
                lineDrag.setVisibility(View.VISIBLE);
                break;
            case R.id.pick_photo_layout: //选择图片
                // From API 23 the picker waits on a MANAGE_EXTERNAL_STORAGE check; below that
                // runtime permissions don't apply and it opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
                        openImagePicker();
                        menuPanel.setVisibility(View.GONE);
                    } else {
                        // When not granted, an explanation dialog comes first; its dismiss
                        // listener requests the permission only if the user agreed, so closing it
                        // any other way ends the flow.
                        final PermissionTipsDialog tipsDialog = new PermissionTipsDialog(WallpaperSettingActivity.this, 2131886086, "选择图片，需要访问存储权限");
                        tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (!tipsDialog.isAgreed()) {
                                    return;
                                }
                                XXPermissions.with(WallpaperSettingActivity.this)
                                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                        .request(new OnPermissionCallback() {

                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                // The picker opens only when every requested
                                                // permission was granted; a partial grant does
                                                // nothing.
                                                if (!all) {
                                                    return;
                                                }
                                                openImagePicker();
                                                menuPanel.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                // Only a permanent denial leads to the dialog
                                                // pointing to settings; an ordinary denial just ends
                                                // the flow, and the next tap starts again with a new
                                                // explanation dialog.
                                                if (never) {
                                                    new PermissionToSettingDialog(WallpaperSettingActivity.this).show();
                                                }
                                            }
                                        });
                            }
                        });
                        tipsDialog.show();
                    }
                } else {
                    openImagePicker();
                    menuPanel.setVisibility(View.GONE);
                }
                break;
            // Both fit options set the view's scale type and the saved flag together, so the
            // preview matches what loadBasePhoto restores next time.
            case R.id.fit_center_layout:
                wallpaperImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                menuPanel.setVisibility(View.GONE);
                basePhotoConfig.setFitXY(false);
                break;
            case R.id.fit_xy_layout:
                wallpaperImage.setScaleType(ImageView.ScaleType.FIT_XY);
                menuPanel.setVisibility(View.GONE);
                basePhotoConfig.setFitXY(true);
                break;
            case R.id.close_tips_icon:
                SharedPrefs.putValue("WEEK_SETTING_FIRST_TIPS", true);
                firstTipsLayout.setVisibility(View.GONE);
                break;
            // Opens the color picker under ID 11, which onColorSelected routes to the background,
            // starting from the current background color.
            case R.id.pick_color_layout:
                ColorPickerDialog.newBuilder().setDialogId(11).setColor(Color.parseColor(basePhotoConfig.getBackgroundColor()))
                        .show(this);
                break;
            // Hiding clears only the show flag and the view; the config keeps its position and is
            // still saved in onStop.
            case R.id.hide_week_layout://隐藏展示
                weekConfig.setShow(false);
                weekDrag.setVisibility(View.GONE);
                break;
            case R.id.hide_vertical_layout:
                verticalConfig.setShow(false);
                verticalDrag.setVisibility(View.GONE);
                break;
            case R.id.hide_line_layout:
                lineConfig.setShow(false);
                lineDrag.setVisibility(View.GONE);
                break;
            // Opens the week widget's settings dialog with this activity as listener and code 12,
            // the code onColorSelected and refreshUI use for the week widget; zero dim keeps the
            // preview behind it at full brightness while editing.
            case R.id.week_setting_icon:
                weekColorDialog = new WallpaperColorDialog(this, R.style.dialog, this, weekConfig, 12);
                weekColorDialog.setOnDismissListener(createDismissListener());
                weekColorDialog.getWindow().setDimAmount(0);
                weekColorDialog.show();
                break;
            // Same flow for the vertical widget under code 13.
            case R.id.vertical_setting_icon:
                verticalColorDialog = new WallpaperColorDialog(this, R.style.dialog, this, verticalConfig, 13);
                verticalColorDialog.setOnDismissListener(createDismissListener());
                verticalColorDialog.getWindow().setDimAmount(0);
                verticalColorDialog.show();
                break;
            // Same flow for the one-line widget under code 14.
            case R.id.line_setting_icon:
                lineColorDialog = new WallpaperColorDialog(this, R.style.dialog, this, lineConfig, 14);
                lineColorDialog.setOnDismissListener(createDismissListener());
                lineColorDialog.getWindow().setDimAmount(0);
                lineColorDialog.show();
                break;
        }
    }

    /**
     * Required by ColorPickerDialogListener; closing the color picker needs no action here.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Places the week drag view by top and left margins from its config; the cast requires the
     * view's parent to be a FrameLayout, and setLayoutParams schedules the new layout.
     */
    public final void refreshWeekLayoutParams() {
        ViewGroup.LayoutParams lp = weekDrag.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lp;
        layoutParams.topMargin = weekConfig.getTop();
        layoutParams.leftMargin = weekConfig.getLeft();
        weekDrag.setLayoutParams(layoutParams);
    }

    /**
     * Same placement for the vertical drag view from verticalConfig.
     */
    public final void refreshVerticalLayoutParams() {
        ViewGroup.LayoutParams lps = verticalDrag.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsS = (FrameLayout.LayoutParams) lps;
        layoutParamsS.topMargin = verticalConfig.getTop();
        layoutParamsS.leftMargin = verticalConfig.getLeft();
        verticalDrag.setLayoutParams(layoutParamsS);
    }

    /**
     * Same placement for the one-line drag view from lineConfig.
     */
    public final void refreshLineLayoutParams() {
        //重新设置位置
        ViewGroup.LayoutParams lpL = lineDrag.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsL = (FrameLayout.LayoutParams) lpL;
        layoutParamsL.topMargin = lineConfig.getTop();
        layoutParamsL.leftMargin = lineConfig.getLeft();
        lineDrag.setLayoutParams(layoutParamsL);
    }
}
