/*
 * Lets the user configure one numbered line of a home-screen widget: an event label, a target date
 * with its day count, the text colour and size, the background colour and opacity, and a flag
 * saved under the just-enter-home key. onCreate builds per-line preference keys from the intent's
 * line number, binds the views, then loads the stored values (or defaults) into them. From then on
 * each control writes its change straight back to SharedPrefs under those keys. A preview text
 * over a tinted image, shown above the device wallpaper, mirrors the settings, and stopping the
 * activity asks the widgets to refresh and posts a NoopEvent.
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

import app.event.RefreshEvent;

import app.fragment.CalendarFragment2;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.view.ColorCircleView;
import com.suke.widget.SwitchButton;

import app.compat.ColorUtils;

import app.util.SharedPrefs;
import app.util.ActivityNavigator;
import app.util.TimeUtil;
import app.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import calendar.CalendarDate;
import widget.WidgetUpdater;
import app.event.NoopEvent;

public class WidgetLineSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Suffix of every preference key built in initKeys, so each widget line keeps its own
     * settings; when no number is passed the keys end in "_-1".
     */
    public int lineIndex;//-1表示未传入横条编号
    public CalendarDate selectedDate;
    /**
     * Built by initKeys, which must run before initView and loadSettings because both read and
     * write preferences under these keys.
     */
    public String eventKey,dateKey,bgColorKey,bgAlphaKey,textSizeKey,textColorKey,justEnterHomeKey;

    public EditText eventEdit;
    public TextView previewText,dateHintText,daysText;
    public ImageView bgPreviewImage,wallpaperView;
    public AppCompatSeekBar alphaSeekBar,sizeSeekBar;
    public TextView alphaValueText,sizeValueText;
    public ImageView alphaMinusButton,alphaPlusButton,sizeMinusButton,sizePlusButton;
    public ColorCircleView textColorWhiteView,textColorDarkView,textColorRedView;
    public ColorCircleView bgColorWhiteView,bgColorDarkView,bgColorRedView;
    public RelativeLayout backLayout;
    public SwitchButton justEnterHomeSwitch;
    public LinearLayout spaceLayout,tipsLayout;

    /**
     * Current background colour string, assigned only by setBgColor and only when its argument
     * matches one of the three options; loadSettings has a local of the same name, hence the
     * explicit this.bgColor there.
     */
    public String bgColor;
    /**
     * bgAlpha is the alpha seek bar progress, read as a percentage by updatePreviewImage; textSize
     * is in sp and always equals size seek bar progress plus 16.
     */
    public int bgAlpha,textSize;


/**
 * Opens a CalendarDialog seeded with selectedDate; on dismiss, the date the dialog reports goes
 * through updateDate, so the label, day count, preview and saved date all refresh together.
 */
public final void showDatePicker(){
    CalendarDialog dialog=new CalendarDialog(this, R.style.Calendar_Dialog_Style,selectedDate);
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            updateDate(dialog.getSelectedDate());
        }
    });
    dialog.show();
}

    /**
     * Applies a chosen date: shows it formatted, sets the day count from TimeUtil.compareWithToday
     * with a unit suffix, rebuilds the preview as label plus count with no separator, and saves
     * the date under dateKey.
     */
    public final void updateDate(CalendarDate date) {
        selectedDate=date;
        LogUtils.log(date.toString());
        String s= CustomDate.formatSlashDate(selectedDate);
        dateHintText.setText("点此选择日期："+s);
        String days=TimeUtil.compareWithToday(date)+"天";
        daysText.setText(days);
        previewText.setText(eventEdit.getText().toString() + days);
        SharedPrefs.putValue(dateKey,CustomDate.fromCalendarDay(selectedDate));
    }

    public final void initView() {
        initTitleBar("自定义横条小部件");
        eventEdit = (EditText) findViewById(R.id.activity_widget_line_setting_event_edit);
        // Keeps the preview and the saved label in step with every edit of the event text.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is attached before previewText is looked up further down, so this
                // check skips edits made while previewText is still null.
                if (previewText != null) {
                    // Relies on daysText already holding the count written by updateDate, so the
                    // preview becomes the new label followed directly by that count.
                    String days=daysText.getText().toString();
                    previewText.setText(s.toString() +days);
                    SharedPrefs.putValue(eventKey, s.toString());
                }
            }
        };
        eventEdit.addTextChangedListener(textWatcher);

        wallpaperView = (ImageView) findViewById(R.id.activity_widget_line_setting_wallpaper);
        bgPreviewImage = (ImageView) findViewById(R.id.activity_widget_line_setting_bg_preview_image);
        previewText = (TextView) findViewById(R.id.activity_widget_line_setting_preview_text);
        alphaSeekBar = (AppCompatSeekBar) findViewById(R.id.activity_widget_line_setting_alpha_seekBar);
        sizeSeekBar = (AppCompatSeekBar) findViewById(R.id.activity_widget_line_setting_size_seekBar);
        alphaValueText = (TextView) findViewById(R.id.activity_widget_line_setting_alpha_value_text);
        sizeValueText = (TextView) findViewById(R.id.activity_widget_line_setting_size_value_text);
        alphaMinusButton = (ImageView) findViewById(R.id.activity_widget_line_setting_alpha_minus_button);
        alphaPlusButton = (ImageView) findViewById(R.id.activity_widget_line_setting_alpha_plus_button);
        alphaMinusButton.setOnClickListener(this);
        alphaPlusButton.setOnClickListener(this);
        sizeMinusButton = (ImageView) findViewById(R.id.activity_widget_line_setting_size_minus_button);
        sizePlusButton = (ImageView) findViewById(R.id.activity_widget_line_setting_size_plus_button);
        sizeMinusButton.setOnClickListener(this);
        sizePlusButton.setOnClickListener(this);
        textColorWhiteView = (ColorCircleView) findViewById(R.id.activity_widget_line_setting_text_color_white_view);
        textColorDarkView = (ColorCircleView) findViewById(R.id.activity_widget_line_setting_text_color_dark_view);
        textColorRedView = (ColorCircleView) findViewById(R.id.activity_widget_line_setting_text_color_red_view);
        textColorWhiteView.setOnClickListener(this);
        textColorDarkView.setOnClickListener(this);
        textColorRedView.setOnClickListener(this);
        bgColorWhiteView = (ColorCircleView) findViewById(R.id.activity_widget_line_setting_bg_color_white_view);
        bgColorDarkView = (ColorCircleView) findViewById(R.id.activity_widget_line_setting_bg_color_dark_view);
        bgColorRedView = (ColorCircleView) findViewById(R.id.activity_widget_line_setting_bg_color_red_view);
        bgColorWhiteView.setOnClickListener(this);
        bgColorDarkView.setOnClickListener(this);
        bgColorRedView.setOnClickListener(this);
        dateHintText=findViewById(R.id.activity_widget_line_setting_date_hint_text);
        daysText=findViewById(R.id.activity_widget_line_setting_days_text);
        dateHintText.setOnClickListener(this);
        daysText.setOnClickListener(this);

        backLayout=(RelativeLayout)findViewById(R.id.include_title_back_rl);
        backLayout.setOnClickListener(this);

        justEnterHomeSwitch=(SwitchButton) findViewById(R.id.activity_widget_line_setting_just_enter_home_switch);
        // Initial state is read and applied before the change listener is attached, so setting it
        // here does not write the value back.
        boolean b=SharedPrefs.getBoolean2(justEnterHomeKey,false);
        justEnterHomeSwitch.setChecked(b);
        justEnterHomeSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final SwitchButton switchButton, boolean isChecked) {
                SharedPrefs.putValue(justEnterHomeKey,isChecked);
            }
        });

        spaceLayout=findViewById(R.id.activity_widget_line_setting_space_layout);
        spaceLayout.setOnClickListener(this);
        tipsLayout=findViewById(R.id.activity_widget_line_setting_tips_layout);
        tipsLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // All clickable views in initView share this handler and are told apart by view id.
        int id=v.getId();
        switch (id) {
            case R.id.activity_widget_line_setting_alpha_minus_button: {
                // Steps the opacity down by one and clamps at 0. setProgress also runs the seek
                // bar listener from loadSettings, which updates the value label and preview, but
                // that listener saves only on touch release, so the value is saved here.
                int p=alphaSeekBar.getProgress();
                p--;
                p=p<0?0:p;
                alphaSeekBar.setProgress(p);
                bgAlpha=p;
                SharedPrefs.putValue(bgAlphaKey, bgAlpha);
            }
            break;
            case R.id.activity_widget_line_setting_alpha_plus_button: {
                int p2=alphaSeekBar.getProgress();
                p2++;
                // Clamps at 100, the top of the percentage range that updatePreviewImage converts
                // to an image alpha.
                p2=p2>100?100:p2;
                alphaSeekBar.setProgress(p2);
                bgAlpha=p2;
                SharedPrefs.putValue(bgAlphaKey, bgAlpha);
            }
            break;
            case R.id.activity_widget_line_setting_size_minus_button: {
                // Size buttons step the progress by one within 0 to 30, giving 16 to 46 sp; for
                // example progress 4 gives the default 20 sp.
                int p3=sizeSeekBar.getProgress();
                p3--;
                p3=p3<0?0:p3;
                sizeSeekBar.setProgress(p3);
                textSize=p3+16;
                SharedPrefs.putValue(textSizeKey, textSize);
            }
            break;
            case R.id.activity_widget_line_setting_size_plus_button: {
                int p4=sizeSeekBar.getProgress();
                p4++;
                p4=p4>30?30:p4;
                sizeSeekBar.setProgress(p4);
                textSize=p4+16;
                SharedPrefs.putValue(textSizeKey, textSize);
            }
            break;
            // Each colour circle passes one of the three fixed colour strings that setTextColor
            // and setBgColor recognise.
            case R.id.activity_widget_line_setting_text_color_white_view:
                setTextColor("#ffffff");
                break;
            case R.id.activity_widget_line_setting_text_color_dark_view:
                setTextColor("#2f2f2f");
                break;
            case R.id.activity_widget_line_setting_text_color_red_view:
                setTextColor("#da3f49");
                break;
            case R.id.activity_widget_line_setting_bg_color_white_view:
                setBgColor("#ffffff");
                break;
            case R.id.activity_widget_line_setting_bg_color_dark_view:
                setBgColor("#2f2f2f");
                break;
            case R.id.activity_widget_line_setting_bg_color_red_view:
                setBgColor("#da3f49");
                break;
            case R.id.include_title_back_rl: onBackPressed();
                break;
            // Tapping either the date hint or the day count opens the same date picker.
            case R.id.activity_widget_line_setting_date_hint_text:
            case R.id.activity_widget_line_setting_days_text:
                showDatePicker();
                break;
            // Opens PageActivity with the page id "widgetSpace" in its bundle.
            case R.id.activity_widget_line_setting_space_layout:
                Bundle showBundle=new Bundle();
                showBundle.putString("PAGE_STR_ID","widgetSpace");
                ActivityNavigator.startActivity(WidgetLineSettingActivity.this, PageActivity.class,showBundle);
                break;
            case R.id.activity_widget_line_setting_tips_layout:
                ActivityNavigator.startActivity(WidgetLineSettingActivity.this, SettingTipsActivity.class,null);
        }
    }

    /**
     * Order matters: keys are needed by initView (switch state) and loadSettings, and loadSettings
     * needs the views bound by initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_line_setting);
        initKeys();
        initView();
        loadSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * Every setting is saved as soon as it changes, so refreshing the widgets when the screen
     * stops pushes all edits made here.
     */
    @Override
    public void onStop() {
        super.onStop();
        WidgetUpdater.updateWidgets(this);
        EventBus.getDefault().post(new NoopEvent());
    }
    /**
     * On a RefreshEvent, delivered on the main thread, replaces the preview text with
     * CalendarFragment2's today count text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMatterRV(RefreshEvent re){
        previewText.setText(CalendarFragment2.getTodayCountText());
    }
    public final void initKeys(){
        Bundle bundle = getIntent().getExtras();//获取意图对象中的数据包
        if (bundle != null) {
            lineIndex = bundle.getInt("WIDGET_BUNDLE_LINE",-1);
        }else {
            lineIndex=-1;
        }
        eventKey="WIDGET_EVENT_LINE_"+lineIndex;
        dateKey="WIDGET_DATE_LINE_"+lineIndex;
        bgColorKey="WIDGET_BG_COLOR_LINE_"+lineIndex;
        bgAlphaKey="WIDGET_BG_ALPHA_LINE_"+lineIndex;
        textColorKey="WIDGET_TEXT_COLOR_LINE_"+lineIndex;
        textSizeKey="WIDGET_TEXT_SIZE_LINE_" +lineIndex;
        justEnterHomeKey="JUST_ENTER_HOME_LINE_"+lineIndex;
    }
    public final void loadSettings() {
        // Setting the text here fires the event watcher, which saves the label, even when it is
        // only the default.
        String event = SharedPrefs.getString2(eventKey, "距高考仅有");
        eventEdit.setText(event);
        // An empty date falls back to the shared GAOKAO_DATE preference, or to
        // CustomDate.getGaokaoDate() if that is unset, and copies the result into this line's key
        // so later loads find it.
        String date=SharedPrefs.getString2(dateKey, "");
        if (TextUtils.isEmpty(date)){
            date=SharedPrefs.getString2("GAOKAO_DATE",CustomDate.getGaokaoDate().toString());
            SharedPrefs.putValue(dateKey,date);
        }
        // updateDate saves the date again, converted with CustomDate.fromCalendarDay.
        updateDate(CustomDate.parseToCalendar(date));
        String textColor = SharedPrefs.getString2(textColorKey, "#ffffff");
        String bgColor = SharedPrefs.getString2(bgColorKey, "#2f2f2f");
        // Defaults are 10 percent opacity and 20 sp text, which is progress 4 on the size bar.
        bgAlpha = SharedPrefs.getInt2(bgAlphaKey, 10);
        // Parses the stored string directly; setTextColor below replaces it with a colour resource
        // when the string is one of the three options.
        previewText.setTextColor(Color.parseColor(textColor));
        alphaValueText.setText(bgAlpha + "");
        // The seek bar listeners are attached only further down, so these setProgress calls do not
        // run them; the value labels and preview text size are therefore set by hand.
        alphaSeekBar.setProgress(bgAlpha);
        textSize = SharedPrefs.getInt2(textSizeKey, 20);
        sizeSeekBar.setProgress(textSize-16);
        sizeValueText.setText(textSize+"");
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setTextColor(textColor);
        setBgColor(bgColor);
        // Uses the field that setBgColor has just assigned, not the local string read above.
        updatePreviewImage(bgAlpha, this.bgColor);

        // Opacity updates the label and preview live while dragging but is saved only when the
        // touch is released.
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                bgAlpha = progress;
                alphaValueText.setText(bgAlpha + "");
                updatePreviewImage(progress, WidgetLineSettingActivity.this.bgColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SharedPrefs.putValue(bgAlphaKey, bgAlpha);
            }
        });
        // Same pattern for text size: live preview from progress plus 16, saved on release.
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize = progress+16;
                sizeValueText.setText(textSize+"");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SharedPrefs.putValue(textSizeKey, textSize);
            }
        });

        // Wallpaper is loaded last so the preview appears over the user's real background.
        loadWallpaper();
    }
    /**
     * For a recognised colour this sets the field, retints the preview and marks only the matching
     * circle as selected. The final put saves the argument in every case, so an unrecognised
     * string is still stored but leaves the field and selection unchanged.
     */
    public final void setBgColor(String color) {
        switch (color) {
            case "#ffffff":
                bgColor = "#ffffff";
                updatePreviewImage(bgAlpha, bgColor);
                bgColorWhiteView.setSelected(true);
                bgColorDarkView.setSelected(false);
                bgColorRedView.setSelected(false);
                SharedPrefs.putValue(bgColorKey, bgColor);
                break;
            case "#2f2f2f":
                bgColor = "#2f2f2f";
                updatePreviewImage(bgAlpha, bgColor);
                bgColorWhiteView.setSelected(false);
                bgColorDarkView.setSelected(true);
                bgColorRedView.setSelected(false);
                SharedPrefs.putValue(bgColorKey, bgColor);
                break;
            case "#da3f49":
                bgColor = "#da3f49";
                updatePreviewImage(bgAlpha, bgColor);
                bgColorWhiteView.setSelected(false);
                bgColorDarkView.setSelected(false);
                bgColorRedView.setSelected(true);
                SharedPrefs.putValue(bgColorKey, bgColor);
                break;
        }
        SharedPrefs.putValue(bgColorKey, color);
    }

    /**
     * Same pattern for the text: a recognised string selects its circle and colours the preview
     * from a colour resource rather than parsing the string. The final put stores any argument as
     * given.
     */
    public final void setTextColor(String color) {
        switch (color) {
            case "#ffffff":
                previewText.setTextColor(ColorUtils.getColor(this, R.color.white2));
                textColorWhiteView.setSelected(true);
                textColorDarkView.setSelected(false);
                textColorRedView.setSelected(false);
                SharedPrefs.putValue(textColorKey, "#ffffff");
                break;
            case "#2f2f2f":
                previewText.setTextColor(ColorUtils.getColor(this, R.color.dark));
                textColorWhiteView.setSelected(false);
                textColorDarkView.setSelected(true);
                textColorRedView.setSelected(false);
                SharedPrefs.putValue(textColorKey, "#2f2f2f");
                break;
            case "#da3f49":
                previewText.setTextColor(ColorUtils.getColor(this, R.color.red));
                textColorWhiteView.setSelected(false);
                textColorDarkView.setSelected(false);
                textColorRedView.setSelected(true);
                SharedPrefs.putValue(textColorKey, "#da3f49");
                break;
        }
        SharedPrefs.putValue(textColorKey, color);
    }
    /**
     * Converts the opacity percentage to an image alpha from 0 to 255. Integer division runs
     * before floor, so 10 gives 2550 / 100 = 25 and 100 gives 255. The colour filter tints the
     * image with the chosen background colour.
     */
    public final void updatePreviewImage(int alpha, String bgColor) {
        int a = (int) Math.floor(255 * alpha / 100);
        bgPreviewImage.setImageAlpha(a);
        bgPreviewImage.setColorFilter(Color.parseColor(bgColor));
    }
    /**
     * Any exception while fetching or showing the wallpaper is caught and logged, and the screen
     * continues without a wallpaper behind the preview.
     */
    public final void loadWallpaper(){
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(WidgetLineSettingActivity.this);
            Drawable wallpaperDrawable = wallpaperManager.getDrawable();
            wallpaperView.setImageDrawable(wallpaperDrawable);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("载入壁纸失败");
        }
    }

}
