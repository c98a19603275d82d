/*
 * Builds a wallpaper image off-screen from an inflated layout and paints it onto a wallpaper
 * surface. At construction it loads the base photo and three panel configs (a count-down, a ring
 * and four progress circles) from SharedPrefs JSON, falls back to built-in defaults, and places
 * and styles the panels. Each refreshFrame reloads the base photo, repositions the panels,
 * recomputes the time left until each panel's target date and renders the whole layout to a
 * screen-sized bitmap held in frame. drawFrame then stretches frame over the surface's canvas, and
 * the engine calls refreshFrame and surfaceChanged in turn.
 */
package com.syvitro.cal.liveWallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.syvitro.cal.R;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.thirdpart.ringPregressLibrary.RingProgress;
import com.syvitro.cal.view.DragView;
import com.google.gson.Gson;
import com.snatik.storage.Storage;

import app.util.BitmapUtils;
import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.SharedPrefs;
import app.util.TimeUtil;
import app.util.ToastUtil;

import config.BasePhotoConfig;
import config.CountDownConfig;
import config.FourCircleConfig;
import config.RingConfig;

import androidx.core.content.res.ResourcesCompat;

import ringprogress.ColorBarItem;

import calendar.CalendarDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

public class LiveWallpaperView extends SurfaceView implements SurfaceHolder.Callback {

    public View background;
    public ImageView photo;
    public View rootView;
    public DragView countDownView,ringView,fourCircleView;
    public TextView dayText, hourText, minuteText, secondText, dayUnit,
            hourUnit, minuteUnit, secondUnit;
    public AutofitTextView countDownTitle, ringTitle, fourCircleTitle;
    public CircleProgressBar dayProgress, hourProgress, minuteProgress, secondProgress;

    public Paint strokePaint;
    /**
     * Latest rendered wallpaper image. drawFrame skips drawing while it is null or recycled, and
     * refreshFrame only replaces it with a non-null bitmap.
     */
    public Bitmap frame;

    public Paint textPaint;

    public RingProgress ringProgress;
    public List<ColorBarItem> ringItems = new ArrayList<ColorBarItem>();
    /**
     * Titles of the five ring bars, in the order updateRingData fills them: index 0 is days, 1
     * weeks, 2 hours, 3 minutes and 4 seconds.
     */
    public String[] unitLabels = { "Days", "Weeks", "Hours","Min", "Sec" };

    /**
     * These configs are read from SharedPrefs JSON or built as defaults. wallpaperConfig is read
     * again on every refresh; the other three are read only in setupViews.
     */
    public BasePhotoConfig wallpaperConfig;
    public CountDownConfig countDownConfig;
    public RingConfig ringConfig;
    public FourCircleConfig fourCircleConfig;

    /**
     * initPaints runs before setupViews, and setupViews must finish before refreshFrame, because
     * every layout and update method uses the views that it binds.
     */
    public LiveWallpaperView(Context context) {
        super(context);
        initPaints();
        setupViews();
    }

    /**
     * Reads the base-photo config and applies its scale type and background colour. It then sets
     * the photo to the saved live base photo if one decodes; otherwise it uses the system
     * wallpaper and saves that too, so later calls find the file. A malformed colour string makes
     * Color.parseColor throw here.
     */
    private void getInitWallpaper() {
        String wallpaperJson = SharedPrefs.getString2("LIVE_WALLPAPER_BASE_PHOTO", "");
        if (!TextUtils.isEmpty(wallpaperJson)) {
            wallpaperConfig = new Gson().fromJson(wallpaperJson, BasePhotoConfig.class);
        }else{
            // Default when nothing is stored: stretch the photo to fill the view and use a white
            // background.
            wallpaperConfig = BasePhotoConfig.builder().fitXY(true).backgroundColor("#ffffff").build();
        }
        if(wallpaperConfig.isFitXY())
            this.photo.setScaleType(ImageView.ScaleType.FIT_XY);
        else
            this.photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.background.setBackgroundColor(Color.parseColor(wallpaperConfig.getBackgroundColor()));

        Storage storage = new Storage(getContext());

        Bitmap bitmap = null;
        // A load failure is shown as a toast and leaves bitmap null, so the system-wallpaper
        // fallback below still runs.
        try {
            bitmap = WallpaperBitmapIO.loadLiveBasePhoto(getContext(),storage);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast(getContext(), "图片获取失败:"+e.getMessage());
        }
        if(bitmap != null)
            this.photo.setImageBitmap(bitmap);
        else{
            try {
                Drawable wallpaperDrawable = WallpaperManager.getInstance(getContext()).getDrawable();
                this.photo.setImageDrawable(wallpaperDrawable);
                // Saving the fallback lets the next refresh load it from storage instead of asking
                // WallpaperManager again.
                WallpaperBitmapIO.saveLiveBasePhoto(storage, BitmapUtils.drawableToBitmap(wallpaperDrawable));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error("载入壁纸失败");
            }
        }
    }

    /**
     * Runs on every refresh. The base photo and its config are reloaded, and panel positions and
     * texts are recomputed from the current configs. rootView is then rendered at the screen's
     * full width and height through BitmapUtils.viewToBitmap. Panel visibility set in setupViews
     * is not touched here, so a panel set to GONE stays out of every frame.
     */
    private Bitmap getLiveWallpaper() {
        getInitWallpaper();
        layoutCountDown();
        layoutRing();
        layoutFourCircle();
        updateCountDownText();
        updateFourCircleProgress();
        updateRingData();
        Bitmap b = BitmapUtils.viewToBitmap(rootView,
                DensityUtils.getScreenWidth(getContext()),
                DensityUtils.getScreenHeight(getContext()));
        return b;
    }



    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Repaints the current frame at the canvas's own size; the format and size passed here
        // play no part.
        drawFrame(holder);
    }

    /**
     * Stretches the whole frame bitmap over the full canvas. The null source rect means the entire
     * bitmap is used, so the aspect ratio is not kept. Nothing is drawn when frame is missing or
     * recycled or when lockCanvas returns null, and unlockCanvasAndPost is called only after a
     * successful lock.
     */
    public final void drawFrame(SurfaceHolder holder) {
        if ((frame != null) && !frame.isRecycled()) {
            Canvas c = holder.lockCanvas();
            if (c != null) {
                Rect rect = new Rect();
                rect.top = 0;
                rect.left = 0;
                rect.bottom = c.getHeight();
                rect.right = c.getWidth();
                c.drawBitmap(frame, null, rect, strokePaint);
                holder.unlockCanvasAndPost(c);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        holder.removeCallback(this);
        drawFrame(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        recycleBitmaps();
    }
    public LruCache<String, Bitmap> bitmapCache;

    /**
     * 回收bitmap
     */
    public void recycleBitmaps() {
        try {
            if (bitmapCache != null && bitmapCache.size() > 0) {
                // The snapshot is taken before evictAll so the evicted bitmaps can still be
                // reached and recycled afterwards. Null or already recycled entries are skipped,
                // and any exception is only printed.
                Map<String, Bitmap> snapshot = bitmapCache.snapshot();
                bitmapCache.evictAll();
                if (snapshot != null && snapshot.size() > 0) {
                    for (Map.Entry<String, Bitmap> entry : snapshot.entrySet()) {
                        if (entry != null && entry.getValue() != null
                                && !entry.getValue().isRecycled()) {
                            entry.getValue().recycle();
                        }
                    }
                    snapshot.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the previous frame when rendering returns null, so drawFrame still has something to
     * paint.
     */
    public void refreshFrame() {

        Bitmap bitmap = getLiveWallpaper();
        if (bitmap != null)
            frame = bitmap;

    }

    public void initHolder(SurfaceHolder holder) {
        // Renders the first frame so the engine's first redraw has an image to paint.
        refreshFrame();
    }

    /**
     * strokePaint is the paint that drawFrame passes to drawBitmap. textPaint gets a 22 dp size
     * converted to pixels.
     */
    public final void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.color_gray_40));

        float fontsize = DensityUtils.dp2px(getContext(),22);

        textPaint.setTextSize(fontsize);

    }

    /**
     * Looks up every panel view in the inflated layout. The custom font is applied only to the
     * count-down's eight number and unit texts. This must run before any layout or update method,
     * because they all dereference these fields.
     */
    public final void bindViews(View view) {
        background = view.findViewById(R.id.root);
        photo = view.findViewById(R.id.photo);
        countDownView = view.findViewById(R.id.count_down_view);
        ringView = (DragView) view.findViewById(R.id.ring_view);
        fourCircleView = (DragView) view.findViewById(R.id.four_circle_view);

        dayText = view.findViewById(R.id.day);

        dayUnit = (TextView) view.findViewById(R.id.day_text);

        hourText =  view.findViewById(R.id.hour);

        hourUnit = view.findViewById(R.id.hour_text);


        minuteText = view.findViewById(R.id.minute);

        minuteUnit = view.findViewById(R.id.minute_text);


        secondText = view.findViewById(R.id.second);

        secondUnit = view.findViewById(R.id.second_text);

        countDownTitle = view.findViewById(R.id.count_down_title);

        Typeface typeFace = ResourcesCompat.getFont(getContext(), R.font.font_livewallpaper);
        dayText.setTypeface(typeFace);
        dayUnit.setTypeface(typeFace);
        hourText.setTypeface(typeFace);
        hourUnit.setTypeface(typeFace);
        minuteText.setTypeface(typeFace);
        minuteUnit.setTypeface(typeFace);
        secondText.setTypeface(typeFace);
        secondUnit.setTypeface(typeFace);


        ringProgress =  view.findViewById(R.id.ringProgress);
        ringTitle = (AutofitTextView) view.findViewById(R.id.ring_title);


        dayProgress = view.findViewById(R.id.day_progress);
        hourProgress = (CircleProgressBar) view.findViewById(R.id.hour_progress);
        minuteProgress = (CircleProgressBar) view.findViewById(R.id.minute_progress);
        secondProgress = (CircleProgressBar) view.findViewById(R.id.second_progress);
        fourCircleTitle = view.findViewById(R.id.four_circle_title);

    }

    public final void setupViews() {

        // The layout is inflated without a parent, so it is never attached to a window and is
        // drawn only through getLiveWallpaper.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.head_live_wallpaper,null);
        bindViews(rootView);

        rootView.findViewById(2131362358).setVisibility(View.INVISIBLE);
        rootView.findViewById(2131362369).setVisibility(View.INVISIBLE);
        rootView.findViewById(2131362370).setVisibility(View.INVISIBLE);
        rootView.findViewById(2131362367).setVisibility(View.INVISIBLE);

        rootView.findViewById(2131362184).setVisibility(View.INVISIBLE);
        rootView.findViewById(2131362185).setVisibility(View.INVISIBLE);
        rootView.findViewById(2131362182).setVisibility(View.INVISIBLE);

        // Loads the base photo once here; getLiveWallpaper loads it again on each refresh.
        getInitWallpaper();

        // Shared target date for all three default configs. A value stored in SharedPrefs replaces
        // the built-in default.
        String wallpaperDate = SharedPrefs.getString2("GAOKAO_DATE", "20220607");

        // Default panel offsets in pixels: 24 dp from the left for every panel, and tops of 50,
        // 150 and 400 dp for the count-down, ring and four-circle panels. At a density of 2 that
        // is a left of 48 px and tops of 100, 300 and 800 px.
        int pReference = DensityUtils.dp2px(getContext(),24);
        int pCount = DensityUtils.dp2px(getContext(),50);


        {
            String countDownJson = SharedPrefs.getString2("LIVE_WALLPAPER_COUNT_DOWN_NUMBER", "");
            if (!TextUtils.isEmpty(countDownJson)) {
                // A stored JSON config replaces the builder defaults entirely; the defaults are
                // used only when nothing is stored.
                countDownConfig = new Gson().fromJson(countDownJson, CountDownConfig.class);
            }else{
                countDownConfig = CountDownConfig.builder()
                        .withLeft(pReference)
                        .withTop(pCount)
                        .withDate(wallpaperDate)
                        .withNumberColor("#cd3d3d")
                        .withTitle("高考")
                        .withLabelColor("#333333")
                        .withTitleColor("#cd3d3d")
                        .withShow(true)
                        .build();
            }
            // Each panel is positioned first and then gets its texts and colours. isShow decides
            // only visibility, so a hidden panel is still laid out and updated.
            layoutCountDown();
            updateCountDownText();

            if(!countDownConfig.isShow())
                countDownView.setVisibility(GONE);
        }

        {
            String ringJson = SharedPrefs.getString2("LIVE_WALLPAPER_COUNT_DOWN_RING", "");
            if (!TextUtils.isEmpty(ringJson)) {
                ringConfig = new Gson().fromJson(ringJson, RingConfig.class);
            }else{
                ringConfig = RingConfig.builder()
                        .withLeft(pReference)
                        .withTop(pCount*3)
                        .withDate(wallpaperDate)
                        .withTitle("高考")
                        .withTitleColor("#cd3d3d")
                        .withShow(true)
                        .build();
            }
            layoutRing();
            updateRingData();
            if(!ringConfig.isShow())
                ringView.setVisibility(GONE);
        }
        {

            String fourCircleJson = SharedPrefs.getString2("LIVE_WALLPAPER_COUNT_DOWN_FOUR_CIRCLE", "");
            if (!TextUtils.isEmpty(fourCircleJson)) {
                fourCircleConfig = new Gson().fromJson(fourCircleJson, FourCircleConfig.class);
            }else{
                fourCircleConfig = FourCircleConfig.builder()
                        .withLeft(pReference)
                        .withTop(pCount*8)
                        .withDate(wallpaperDate)
                        .withTitle("高考")
                        .withTitleColor("#cd3d3d")
                        .withDaysStartColor("#0E67C3")
                        .withDaysEndColor("#A62D3B")
                        .withOtherStartColor("#F4D03F")
                        .withOtherEndColor("#16A085")
                        .withShow(true)
                        .build();
            }
            // Colours and title are applied once here. updateFourCircleProgress changes only
            // values and labels, so it can run on every refresh.
            applyFourCircleStyle();
            layoutFourCircle();
            updateFourCircleProgress();
            if(!fourCircleConfig.isShow())
                fourCircleView.setVisibility(GONE);
        }

    }

    /**
     * Each layout method copies the config's top and left into the panel's margins, in pixels. The
     * cast requires the panel's layout params to be FrameLayout.LayoutParams; otherwise it throws
     * ClassCastException.
     */
    public final void layoutFourCircle() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)fourCircleView.getLayoutParams();
        layoutParams.topMargin = fourCircleConfig.getTop();
        layoutParams.leftMargin = fourCircleConfig.getLeft();
        fourCircleView.setLayoutParams(layoutParams);
    }

    public final void layoutCountDown() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)countDownView.getLayoutParams();
        layoutParams.topMargin = countDownConfig.getTop();
        layoutParams.leftMargin = countDownConfig.getLeft();
        countDownView.setLayoutParams(layoutParams);
    }

    public final void layoutRing() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)ringView.getLayoutParams();
        layoutParams.topMargin = ringConfig.getTop();
        layoutParams.leftMargin = ringConfig.getLeft();
        ringView.setLayoutParams(layoutParams);
    }

    /**
     * 根据 FourCircleConfig 中数据刷新 progressBars
     */
    public final void updateFourCircleProgress()
    {
        CalendarDate gaoKaoDate = CustomDate
                .parseToCalendar(fourCircleConfig.getDate());

        // daysLeft is today's daysSince result for the target date, negated. The displayed day
        // count is daysLeft minus one, because the current, partly gone day is shown through the
        // hour, minute and second circles.
        final int daysLeft = -TimeUtil.todayDate().daysSince(gaoKaoDate);

        Date date = new Date();
        // The time of day is split from an HH:mm:ss string, so fields 0, 1 and 2 hold the hour (00
        // to 23), the minute and the second.
        String timeStr = new SimpleDateFormat("HH:mm:ss").format(date);

        String[] timeStrSplit = timeStr.split(":");
        int hourLeft = 0, minuteLeft = 0, secondLeft = 0;

        // Day progress is the share of a 366-day span, truncated: 183 days left gives 50.
        dayProgress.setProgress((int) ((daysLeft / 366f) * 100));

        // Each formatter ignores progress and max and returns the value captured when this method
        // ran, so the labels change only when the method is called again.
        dayProgress.setProgressFormatter(new CircleProgressBar.ProgressFormatter() {
            @Override
            public CharSequence format(int progress, int max) {
                return (daysLeft-1)+"天";
            }
        });

        // Counts the time remaining until midnight. At 14:25:10 the hour, minute and second values
        // are 9, 34 and 49, and hour progress is (int)(9 / 24 * 100) = 37.
        hourLeft = 23 - Integer.valueOf(timeStrSplit[0]);

        hourProgress.setProgress((int) (((float) hourLeft / 24f) * 100));

        final int hourLeftFinal = hourLeft;
        hourProgress.setProgressFormatter(new CircleProgressBar.ProgressFormatter() {
            @Override
            public CharSequence format(int progress, int max) {
                return hourLeftFinal+"时";
            }
        });

        minuteLeft = 59 - Integer.valueOf(timeStrSplit[1]);

        minuteProgress.setProgress((int) (((float) minuteLeft / 60f) * 100));
        final int minuteLeftFinal = minuteLeft;
        minuteProgress.setProgressFormatter(new CircleProgressBar.ProgressFormatter() {
            @Override
            public CharSequence format(int progress, int max) {
                return minuteLeftFinal+"分";
            }
        });

        secondLeft = 59 - Integer.valueOf(timeStrSplit[2]);

        secondProgress.setProgress((int) (((float) secondLeft / 60f) * 100));

        final int secondLeftFinal = secondLeft;
        secondProgress.setProgressFormatter(new CircleProgressBar.ProgressFormatter() {
            @Override
            public CharSequence format(int progress, int max) {
                return secondLeftFinal+"秒";
            }
        });

    }

    /**
     * Uses the same count as the four circles: days are shown as daysLeft minus one, with hours,
     * minutes and seconds until midnight, so at 23:59:59 all three are 0. The day number and its
     * unit take numberColor and the other six texts take labelColor. The title keeps its current
     * text when the config title is null.
     */
    public final void updateCountDownText()
    {
        CalendarDate gaoKaoDate = CustomDate.parseToCalendar(
                countDownConfig.getDate());

        int daysLeft = -TimeUtil.todayDate().daysSince(gaoKaoDate);

        Date date = new Date();
        String timeStr = new SimpleDateFormat("HH:mm:ss").format(date);

        String[] timeStrSplit = timeStr.split(":");
        int hourLeft = 0, minuteLeft = 0, secondLeft = 0;

        dayText.setText(""+(daysLeft-1));

        hourLeft = 23 - Integer.valueOf(timeStrSplit[0]);
        hourText.setText(""+hourLeft);

        minuteLeft = 59 - Integer.valueOf(timeStrSplit[1]);
        minuteText.setText(""+minuteLeft);

        secondLeft = 59 - Integer.valueOf(timeStrSplit[2]);
        secondText.setText(""+secondLeft);

        if(countDownConfig.getTitle() != null)
            countDownTitle.setText(countDownConfig.getTitle());

        countDownTitle.setTextColor(Color.parseColor(countDownConfig.getTitleColor()));

        dayText.setTextColor(Color.parseColor(countDownConfig.getNumberColor()));

        dayUnit.setTextColor(Color.parseColor(countDownConfig.getNumberColor()));

        hourText.setTextColor(Color.parseColor(countDownConfig.getLabelColor()));

        hourUnit.setTextColor(Color.parseColor(countDownConfig.getLabelColor()));

        minuteText.setTextColor(Color.parseColor(countDownConfig.getLabelColor()));

        minuteUnit.setTextColor(Color.parseColor(countDownConfig.getLabelColor()));

        secondText.setTextColor(Color.parseColor(countDownConfig.getLabelColor()));

        secondUnit.setTextColor(Color.parseColor(countDownConfig.getLabelColor()));

    }

    /**
     * Rebuilds ringItems from scratch on each call, clearing first so bars do not pile up across
     * refreshes, and hands them to ringProgress in unitLabels order.
     */
    public final void updateRingData()
    {
        ringItems.clear();
        CalendarDate gaoKaoDate = CustomDate.parseToCalendar(
                ringConfig.getDate());

        int daysLeft = -TimeUtil.todayDate().daysSince(gaoKaoDate);

        Date date = new Date();
        String timeStr = new SimpleDateFormat("HH:mm:ss").format(date);
        String[] timeStrSplit = timeStr.split(":");
        for (int i = 0; i < unitLabels.length; i++)
        {
            ColorBarItem item = new ColorBarItem();
            item.setTitle(unitLabels[i]);
            if (i == 0)
            {

                item.setColor(Color.rgb(235, 79, 56));// 红色
                item.setTrackColor(Color.argb(100, 235, 79, 56));// 半透明红色
                // Days use a 366-day span and weeks a 365-day span. A truncated 0 is raised to 1,
                // so with 3 days left (0.82 percent) the bar still shows 1.
                int daysPercent = (int) ((daysLeft / 366f) * 100);
                item.setProgress(daysPercent);
                if (daysPercent == 0)
                    item.setProgress(1);
                item.setValueText(""+(daysLeft-1));
            }
            if (i == 1)
            {
                item.setColor(Color.rgb(17, 205, 110));// 绿色
                item.setTrackColor(Color.argb(100, 17, 205, 110));// 半透明绿色
                int weekPercent = (int) ((daysLeft / 365f) * 100);
                item.setProgress(weekPercent);
                if (weekPercent == 0)
                    item.setProgress(1);
                // Whole weeks by integer division: 100 days left shows 14.
                item.setValueText(""+(daysLeft/7));
            }
            if (i == 2)
            {

                item.setColor(Color.rgb(234, 128, 16));// 橙色
                item.setTrackColor(Color.argb(100, 234, 128, 16));// 半透明橙色

                // The hour, minute and second bars are not raised to 1, so at 23:59:59 all three
                // show 0 with 0 progress.
                int hourLeft = 23 - Integer.valueOf(timeStrSplit[0]);
                item.setProgress((int) (((float) hourLeft / 24f) * 100));
                item.setValueText(""+hourLeft);

            }
            if (i == 3)
            {
                item.setColor(Color.rgb(86, 171, 228));// 蓝色
                item.setTrackColor(Color.argb(100, 86, 171, 228));// 半透明蓝色
                int minLeft = 59 - Integer.valueOf(timeStrSplit[1]);
                item.setProgress((int) (((float) minLeft / 60f) * 100));
                item.setValueText(""+minLeft);
            }
            if (i == 4)
            {
                item.setColor(Color.rgb(157, 85, 184));// 紫色
                item.setTrackColor(Color.argb(100, 157, 85, 184));// 半透明紫色
                int secondLeft = 59 - Integer.valueOf(timeStrSplit[2]);
                item.setProgress((int) (((float) secondLeft / 60f) * 100));
                item.setValueText(""+secondLeft);
            }
            ringItems.add(item);
        }

        ringProgress.setData(ringItems, 0);
        // A null config title leaves the layout's existing title text. titleColor must be a string
        // that Color.parseColor accepts.
        if(ringConfig.getTitle()!=null)
            ringTitle.setText(ringConfig.getTitle());

        ringTitle.setTextColor(Color.parseColor(ringConfig.getTitleColor()));

    }

    /**
     * The day circle's gradient runs from daysStartColor to daysEndColor, with its text in
     * daysEndColor. The hour, minute and second circles share the other start and end colours. The
     * title text comes from getTitleText and is left unchanged when that is null.
     */
    public final void applyFourCircleStyle()
    {

        dayProgress.setProgressStartColor(Color.parseColor(fourCircleConfig.getDaysStartColor()));
        dayProgress.setProgressEndColor(Color.parseColor(fourCircleConfig.getDaysEndColor()));
        dayProgress.setProgressTextColor(Color.parseColor(fourCircleConfig.getDaysEndColor()));

        hourProgress.setProgressStartColor(Color.parseColor(fourCircleConfig.getOtherStartColor()));
        hourProgress.setProgressEndColor(Color.parseColor(fourCircleConfig.getOtherEndColor()));
        hourProgress.setProgressTextColor(Color.parseColor(fourCircleConfig.getOtherEndColor()));

        minuteProgress.setProgressStartColor(Color.parseColor(fourCircleConfig.getOtherStartColor()));
        minuteProgress.setProgressEndColor(Color.parseColor(fourCircleConfig.getOtherEndColor()));
        minuteProgress.setProgressTextColor(Color.parseColor(fourCircleConfig.getOtherEndColor()));

        secondProgress.setProgressStartColor(Color.parseColor(fourCircleConfig.getOtherStartColor()));
        secondProgress.setProgressEndColor(Color.parseColor(fourCircleConfig.getOtherEndColor()));
        secondProgress.setProgressTextColor(Color.parseColor(fourCircleConfig.getOtherEndColor()));

        if(fourCircleConfig.getTitleText()!=null)
            fourCircleTitle.setText(fourCircleConfig.getTitleText());
        fourCircleTitle.setTextColor(Color.parseColor(fourCircleConfig.getTitleColor()));
    }

}
