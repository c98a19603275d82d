/*
 * Lets the user set up one vertical home-screen widget, chosen by an index passed in the intent,
 * and shows a live preview over the system wallpaper. onCreate builds per-widget preference keys,
 * wires the views, then loads the saved values into the preview and controls. Clicks, the text
 * watcher, the switch and the seek bars each update the preview and write to SharedPrefs under
 * those keys. onStop asks WidgetUpdater to refresh and posts a NoopEvent. The fields bgAlpha,
 * textSize, bgColor and selectedDate hold the current choices and are shared by these handlers.
 */
package com.syvitro.cal.activity;

import app.dialog.CalendarDialog;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.view.ColorCircleView;
import com.suke.widget.SwitchButton;

import app.compat.ColorUtils;

import app.event.NoopEvent;
import app.util.ActivityNavigator;
import app.util.LogUtils;
import app.util.SharedPrefs;
import app.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;

import widget.WidgetUpdater;
import calendar.CalendarDate;

public class WidgetVerticalSettingActivity extends BaseActivity implements View.OnClickListener {
    public TextView previewEventText;
    public TextView previewCountText;
    public TextView previewDateText;
    public TextView dateHintText;
    public TextView daysText;
    public EditText eventEditText;
    public ImageView wallpaperView;
    public ImageView bgImageView;

    public AppCompatSeekBar bgAlphaSeekBar;
    public AppCompatSeekBar textSizeSeekBar;
    public TextView bgAlphaValueText;
    public TextView textSizeValueText;
    public ImageView bgAlphaMinusView;
    public ImageView bgAlphaPlusView;
    public ImageView textSizeMinusView;
    public ImageView textSizePlusView;

    public ColorCircleView textWhiteCircle;
    public ColorCircleView textGrayCircle;
    public ColorCircleView textRedCircle;
    public ColorCircleView bgWhiteCircle;
    public ColorCircleView bgGrayCircle;
    public ColorCircleView bgRedCircle;
    public RelativeLayout backLayout;
    /**
     * Background opacity as a percentage from 0 to 100, the same scale as the alpha seek bar's
     * progress.
     */
    public int bgAlpha;
    /**
     * Text size in sp, always kept as the size seek bar's progress plus 16.
     */
    public int textSize;
    /**
     * Hex string of the chosen background colour; set only by selectBgColor and read by the alpha
     * seek bar listener.
     */
    public String bgColor;
    public CalendarDate selectedDate;
    public SwitchButton justEnterHomeSwitch;
    public LinearLayout spaceSettingLayout;
    public LinearLayout tipsLayout;

    /**
     * Preference keys, each ending in widgetIndex so that every widget instance keeps its own
     * settings; built by initKeys before any of them is read.
     */
    public String bgColorKey;
    public String textColorKey;
    public String dateKey;
    public String eventKey;
    public int widgetIndex;
    public String justEnterHomeKey;
    public String bgAlphaKey;
    public String textSizeKey;

    /**
     * Only the three palette hex strings match a case; for those, the preview texts are recoloured
     * and exactly one text circle is marked selected. Any other string leaves the views untouched
     * but is still stored by the write after the switch.
     */
    public final void selectTextColor(String textColor) {
        switch (textColor) {
            case "#ffffff":
                previewEventText.setTextColor(ColorUtils.getColor(this, R.color.white));
                previewCountText.setTextColor(ColorUtils.getColor(this, R.color.white));
                previewDateText.setTextColor(ColorUtils.getColor(this, R.color.white));
                textWhiteCircle.setSelected(true);
                textGrayCircle.setSelected(false);
                textRedCircle.setSelected(false);
                SharedPrefs.putValue(textColorKey, "#ffffff");
                break;

            case "#2f2f2f":
                previewEventText.setTextColor(ColorUtils.getColor(this, R.color.grey));
                previewCountText.setTextColor(ColorUtils.getColor(this, R.color.grey));
                previewDateText.setTextColor(ColorUtils.getColor(this, R.color.grey));
                textWhiteCircle.setSelected(false);
                textGrayCircle.setSelected(true);
                textRedCircle.setSelected(false);
                SharedPrefs.putValue(textColorKey, "#2f2f2f");
                break;

            case "#da3f49":
                previewEventText.setTextColor(ColorUtils.getColor(this, R.color.redImage));
                previewCountText.setTextColor(ColorUtils.getColor(this, R.color.redImage));
                previewDateText.setTextColor(ColorUtils.getColor(this, R.color.redImage));
                textWhiteCircle.setSelected(false);
                textGrayCircle.setSelected(false);
                textRedCircle.setSelected(true);
                SharedPrefs.putValue(textColorKey, "#da3f49");
                break;
        }

        SharedPrefs.putValue(textColorKey, textColor);
    }


    /**
     * Tints bgImageView with the colour and sets its image alpha. The integer product is divided
     * before the floor, so 10 percent gives 2550 / 100 = 25 and 100 percent gives 255.
     */
    public final void applyBackground(int alpha, String color) {
        // Alpha is kept as a percentage; the image alpha needs 0-255
        int alpha2 = (int) Math.floor(alpha * 255 / 100);
        bgImageView.setImageAlpha(alpha2);
        bgImageView.setColorFilter(Color.parseColor(color));
    }

    /**
     * Shows the current system wallpaper behind the preview so the chosen colours can be judged
     * against it. Any exception is caught and logged, leaving the wallpaper view empty.
     */
    public final void loadWallpaper() {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            Drawable wallpaperDrawable = wallpaperManager.getDrawable();
            wallpaperView.setImageDrawable(wallpaperDrawable);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("载入壁纸失败");
        }
    }

    /**
     * The dialog opens on the current selectedDate, and however it is dismissed, its selected date
     * is passed to showDate, which refreshes the preview and saves it.
     */
    public final void showDatePicker() {
        CalendarDialog dialog = new CalendarDialog(this, R.style.Dialog, selectedDate);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                showDate(dialog.getSelectedDate());
            }
        });
        dialog.show();
    }

    /**
     * Central path for a new target date, used by the picker and by loadSettings. It stores the
     * date, counts days with TimeUtil.compareWithToday, fills the hint, day count and all three
     * preview texts, and persists the date under dateKey.
     */
    public final void showDate(CalendarDate calendarDate) {
        selectedDate = calendarDate;
        LogUtils.log(calendarDate.toString());

        String targetDateString = CustomDate.formatSlashDate(calendarDate);

        dateHintText.setText("点此选择日期：" + targetDateString);

        String day = "" + TimeUtil.compareWithToday(calendarDate);
        daysText.setText(day + "天");

        // The preview event text is copied from the edit box here, because the text watcher skips
        // its update while selectedDate is still null during loading.
        previewEventText.setText(eventEditText.getText().toString());
        previewCountText.setText("" + day);
        previewDateText.setText(targetDateString);

        SharedPrefs.putValue(dateKey, CustomDate.fromCalendarDay(selectedDate));
    }

    /**
     * Finds the views and attaches listeners but sets no values; loadSettings must run afterwards
     * to fill them. justEnterHomeKey is read here, so initKeys has to run first.
     */
    public final void initView() {
        initTitleBar("自定义方块小部件");

        previewEventText = findViewById(R.id.widget_preview_event_text);
        previewCountText = findViewById(R.id.widget_preview_count_text);
        previewDateText = findViewById(R.id.widget_preview_date_text);
        eventEditText = findViewById(R.id.edit_event_text);
        wallpaperView = findViewById(R.id.wallpaper_view);
        bgImageView = findViewById(R.id.bg_view);
        bgAlphaSeekBar = findViewById(R.id.bg_alpha_seekbar);
        textSizeSeekBar = findViewById(R.id.text_size_seekbar);
        bgAlphaValueText = findViewById(R.id.bg_alpha_value_text);
        textSizeValueText = findViewById(R.id.text_size_value_text);

        bgAlphaMinusView = findViewById(R.id.bg_alpha_minus);
        bgAlphaPlusView = findViewById(R.id.bg_alpha_plus);

        bgAlphaMinusView.setOnClickListener(this);
        bgAlphaPlusView.setOnClickListener(this);

        textSizeMinusView = findViewById(R.id.text_size_minus);
        textSizePlusView = findViewById(R.id.text_size_plus);

        textSizeMinusView.setOnClickListener(this);
        textSizePlusView.setOnClickListener(this);

        textWhiteCircle = findViewById(R.id.text_white_cirlce);
        textGrayCircle = findViewById(R.id.text_gray_cirlce);
        textRedCircle = findViewById(R.id.text_red_cirlce);

        textWhiteCircle.setOnClickListener(this);
        textGrayCircle.setOnClickListener(this);
        textRedCircle.setOnClickListener(this);

        bgWhiteCircle = findViewById(R.id.bg_white_circle);
        bgGrayCircle = findViewById(R.id.bg_gray_circle);
        bgRedCircle = findViewById(R.id.bg_red_circle);

        bgWhiteCircle.setOnClickListener(this);
        bgGrayCircle.setOnClickListener(this);
        bgRedCircle.setOnClickListener(this);

        dateHintText = findViewById(R.id.pick_date_hint_text);
        daysText = findViewById(R.id.days_text);

        dateHintText.setOnClickListener(this);
        daysText.setOnClickListener(this);

        backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // During loading, eventEditText is given its saved text before showDate has set
                // selectedDate. This guard stops the watcher at that moment, so nothing is written
                // then and the preview is filled by showDate instead.
                if (previewEventText == null || selectedDate == null) {
                    return;
                }

                String dateText = daysText.getText().toString();
                previewEventText.setText(s.toString());
                // The count comes from daysText, with the unit suffix that showDate appended
                // removed.
                previewCountText.setText(dateText.replaceAll("天", ""));

                // Builds a slash-separated date from the raw year, month and day fields.
                String dateString = selectedDate.getYear() + "/" + selectedDate.getMonth() + "/" + selectedDate.getDay();

                previewDateText.setText(dateString);

                // The event text is saved on each edit, so the stored value always follows the
                // box.
                SharedPrefs.putValue(eventKey, s.toString());
            }
        };

        eventEditText.addTextChangedListener(textWatcher);

        justEnterHomeSwitch = findViewById(R.id.just_enter_home_switch);

        // The switch is set before its listener is attached, so loading the saved value does not
        // write it back.
        boolean justEnterHome = SharedPrefs.getBoolean2(justEnterHomeKey, false);
        justEnterHomeSwitch.setChecked(justEnterHome);

        justEnterHomeSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SharedPrefs.putValue(justEnterHomeKey, isChecked);
            }
        });

        spaceSettingLayout = findViewById(R.id.widget_space_layout);
        spaceSettingLayout.setOnClickListener(this);
        tipsLayout = findViewById(R.id.widget_show_tips_layout);
        tipsLayout.setOnClickListener(this);
    }

    /**
     * Mirrors selectTextColor for the background. Only the three palette strings update the
     * bgColor field, the tint and the circles. Another string is still stored by the final write,
     * but the bgColor field is left as it was.
     */
    public final void selectBgColor(String color) {
        switch (color) {
            case "#ffffff":
                bgColor = "#ffffff";
                applyBackground(bgAlpha, "#ffffff");
                bgWhiteCircle.setSelected(true);
                bgGrayCircle.setSelected(false);
                bgRedCircle.setSelected(false);
                SharedPrefs.putValue(bgColorKey, "#ffffff");
                break;

            case "#2f2f2f":
                bgColor = "#2f2f2f";
                applyBackground(bgAlpha, "#2f2f2f");
                bgWhiteCircle.setSelected(false);
                bgGrayCircle.setSelected(true);
                bgRedCircle.setSelected(false);
                SharedPrefs.putValue(bgColorKey, "#2f2f2f");
                break;

            case "#da3f49":
                bgColor = "#da3f49";
                applyBackground(bgAlpha, "#da3f49");
                bgWhiteCircle.setSelected(false);
                bgGrayCircle.setSelected(false);
                bgRedCircle.setSelected(true);
                SharedPrefs.putValue(bgColorKey, "#da3f49");
                break;
        }

        SharedPrefs.putValue(bgColorKey, color);
    }

    @Override
    public void onClick(View v) {
        // Used only by the widget-space case to pass which page PageActivity should show.
        Bundle bundle;
        switch (v.getId()) {
            case R.id.pick_date_hint_text:
            case R.id.days_text:
                showDatePicker();
                break;

            case R.id.back_layout:
                onBackPressed();
                break;

            case R.id.text_white_cirlce:
                selectTextColor("#ffffff");
                break;

            case R.id.text_gray_cirlce:
                selectTextColor("#2f2f2f");
                break;

            case R.id.text_red_cirlce:
                selectTextColor("#da3f49");
                break;

            case R.id.bg_white_circle:
                selectBgColor("#ffffff");
                break;

            case R.id.bg_gray_circle:
                selectBgColor("#2f2f2f");
                break;

            case R.id.bg_red_circle:
                selectBgColor("#da3f49");
                break;

            // Steps the alpha one percent down, stopping at 0. setProgress fires the seek bar
            // listener, which updates the label and tint. The value is saved here because a button
            // press never reaches onStopTrackingTouch.
            case R.id.bg_alpha_minus:
                int p = bgAlphaSeekBar.getProgress() - 1;
                if (p < 0) {
                    p = 0;
                }

                bgAlphaSeekBar.setProgress(p);
                bgAlpha = p;
                SharedPrefs.putValue(bgAlphaKey, p);
                break;

            // Steps the alpha one percent up, clamped at 100, and saves it directly for the same
            // reason as the minus button.
            case R.id.bg_alpha_plus:
                int pp = bgAlphaSeekBar.getProgress() + 1;
                if (pp > 100) {
                    pp = 100;
                }

                bgAlphaSeekBar.setProgress(pp);
                bgAlpha = pp;
                SharedPrefs.putValue(bgAlphaKey, pp);
                break;

            // Steps the size seek bar down, clamped at progress 0, which is size 16. The listener
            // updates the label and preview sizes, and the new size is saved here.
            case R.id.text_size_minus:
                int s = textSizeSeekBar.getProgress() - 1;
                if (s < 0) {
                    s = 0;
                }
                textSizeSeekBar.setProgress(s);
                // The text size seek bar starts at size 16
                textSize = s + 16;
                SharedPrefs.putValue(textSizeKey, textSize);
                break;

            // Progress is clamped at 30, so the largest size this button reaches is 30 + 16 = 46
            // sp.
            case R.id.text_size_plus:
                int ss = textSizeSeekBar.getProgress() + 1;
                if (ss > 30) {
                    ss = 30;
                }

                textSizeSeekBar.setProgress(ss);
                textSize = ss + 16;
                SharedPrefs.putValue(textSizeKey, textSize);
                break;

            case R.id.widget_space_layout:
                bundle = new Bundle();
                bundle.putString("PAGE_STR_ID", "widgetSpace");
                ActivityNavigator.start(this, PageActivity.class, bundle);
                break;

            case R.id.widget_show_tips_layout:
                ActivityNavigator.start(this, SettingTipsActivity.class, null);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_widget_vertical_setting);

        // The order is needed: the keys must exist before initView reads the switch setting, and
        // the views must be found before loadSettings fills them.
        initKeys();
        initView();
        loadSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // The settings are already saved by the time the activity stops. This step asks
        // WidgetUpdater to refresh and posts a NoopEvent on the default EventBus.
        super.onStop();

        WidgetUpdater.update(this);

        EventBus.getDefault().post(new NoopEvent());
    }

    /**
     * Reads the widget index from the intent extras, using -1 when the entry is absent, and
     * appends it to every key. For example, index 2 gives "WIDGET_EVENT_VERTICAL_2".
     */
    public final void initKeys() {
        Bundle bundle = getIntent().getExtras();
        widgetIndex = bundle.getInt("WIDGET_BUNDLE_VERTICAL", -1);

        eventKey = "WIDGET_EVENT_VERTICAL_" + widgetIndex;
        dateKey = "WIDGET_DATE_VERTICAL_" + widgetIndex;
        bgColorKey = "WIDGET_BG_COLOR_VERTICAL_" + widgetIndex;
        bgAlphaKey = "WIDGET_BG_ALPHA_VERTICAL_" + widgetIndex;
        textSizeKey = "WIDGET_TEXT_SIZE_VERTICAL_" + widgetIndex;
        textColorKey = "WIDGET_TEXT_COLOR_VERTICAL_" + widgetIndex;
        justEnterHomeKey = "JUST_ENTER_HOME_VERTICAL_" + widgetIndex;
    }

    public final void loadSettings() {
        String event = SharedPrefs.getString2(eventKey, "距高考仅有");
        eventEditText.setText(event);

        // When this widget has no saved date, it falls back to the global "GAOKAO_DATE"
        // preference, or else to CustomDate.getGaokaoDate(). That date and the event text are then
        // written under this widget's keys, so later loads find them.
        String targetDate = SharedPrefs.getString2(dateKey, "");
        if (TextUtils.isEmpty(targetDate)) {
            targetDate = SharedPrefs.getString2("GAOKAO_DATE", CustomDate.getGaokaoDate().toString());
            SharedPrefs.putValue(dateKey, targetDate);
            SharedPrefs.putValue(eventKey, event);
        }

        CalendarDate date = CustomDate.parseToCalendar(targetDate);
        showDate(date);

        String textColor = SharedPrefs.getString2(textColorKey, "#ffffff");
        // This local variable shadows the bgColor field. The field is only assigned when
        // selectBgColor runs further down.
        String bgColor = SharedPrefs.getString2(bgColorKey, "#2f2f2f");
        // Defaults to 10 percent opacity when nothing is stored.
        bgAlpha = SharedPrefs.getInt2(bgAlphaKey, 10);
        previewEventText.setTextColor(Color.parseColor(textColor));
        previewCountText.setTextColor(Color.parseColor(textColor));
        previewDateText.setTextColor(Color.parseColor(textColor));

        bgAlphaValueText.setText("" + bgAlpha);
        bgAlphaSeekBar.setProgress(bgAlpha);

        // With the default of 20, the seek bar gets progress 4. The count is drawn at 20 sp, and
        // the event and date texts at 20 - 6 = 14 sp.
        textSize = SharedPrefs.getInt2(textSizeKey, 20);
        textSizeSeekBar.setProgress(textSize - 16);
        textSizeValueText.setText("" + textSize);
        previewEventText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 6);
        previewCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        previewDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 6);

        // These calls recolour the preview and circles, set the bgColor field and write the
        // colours back to their keys. The following applyBackground then reads the field that
        // selectBgColor has just set.
        selectTextColor(textColor);
        selectBgColor(bgColor);
        applyBackground(bgAlpha, this.bgColor);

        // The listener is attached only after the initial setProgress calls, so loading does not
        // fire it.
        bgAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The preview updates on every change, but the preference is written only when the
                // drag ends. Programmatic setProgress calls from the plus and minus buttons also
                // come through here, which is how their label and tint update.
                bgAlpha = progress;
                bgAlphaValueText.setText(progress + "");
                applyBackground(progress, WidgetVerticalSettingActivity.this.bgColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Called once at the end of a drag and saves the last alpha reached.
                SharedPrefs.putValue(bgAlphaKey, bgAlpha);
            }
        });

        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applies the same mapping as loadSettings: progress 10 gives a 26 sp count and 20
                // sp event and date texts.
                textSize = progress + 16;
                textSizeValueText.setText(progress + 16 + "");
                previewEventText.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress + 16 - 6);
                previewCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress + 16);
                previewDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress + 16 - 6);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Persists the size only when the drag ends; the plus and minus buttons save on
                // their own.
                SharedPrefs.putValue(textSizeKey, textSize);
            }
        });

        // The wallpaper is loaded last, after all the controls are filled.
        loadWallpaper();
    }
}
