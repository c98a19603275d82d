/*
 * Lets the user pick the widget's text colour, background colour and background alpha, and
 * previews them over the current system wallpaper. loadSettings reads the saved preferences and
 * feeds them through setFontColor and setBgColor, the same methods the colour circles call from
 * onClick. Both methods update the preview, mark the chosen circle and write the code back to
 * SharedPrefs. The minus and plus buttons only move the seek bar's progress, and
 * AlphaSeekBarListener is attached to that bar. onStop sends a widget_update broadcast so
 * receivers can redraw with the saved values each time the screen is left.
 */
package com.syvitro.cal.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.util.BgBitmapFactory;
import app.util.LogUtils;
import app.util.SharedPrefs;
import com.syvitro.cal.fragment.TabCalendarFrag;
import com.syvitro.cal.view.ColorCircleView;

public class WidgetSettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView wallpaperView;
    FrameLayout previewLayout;
    private TextView previewText;
    private AppCompatSeekBar alphaSeekBar;
    TextView alphaText;
    private ImageView alphaMinusButton;
    private ImageView alphaPlusButton;

    private ColorCircleView fontWhiteCircle;
    private ColorCircleView fontGrayCircle;
    private ColorCircleView fontRedCircle;

    private ColorCircleView bgWhiteCircle;
    private ColorCircleView bgGrayCircle;
    private ColorCircleView bgRedCircle;


    /**
     * The background alpha on a 0–100 scale, loaded with a default of 10. setBgColor reads it, so
     * it must be loaded before setBgColor first runs.
     */
    int bgAlpha;
    /**
     * The last background code matched in setBgColor. It is assigned only for the three known
     * codes.
     */
    String bgColor;

    /**
     * Sets the preview text colour from a colour resource, marks exactly one of the three font
     * circles, and saves the code under widgetFontColor. A code outside the three cases changes
     * neither the preview nor the circles.
     */
    private void setFontColor(String colorCode) {
        switch (colorCode) {
            case "#ffffff":
                previewText.setTextColor(getResources().getColor(R.color.white));
                fontWhiteCircle.setSelected(true);
                fontGrayCircle.setSelected(false);
                fontRedCircle.setSelected(false);
                SharedPrefs.putValue("widgetFontColor", "#ffffff");
                break;
            case "#2f2f2f":
                previewText.setTextColor(getResources().getColor(R.color.gray));
                fontWhiteCircle.setSelected(false);
                fontGrayCircle.setSelected(true);
                fontRedCircle.setSelected(false);
                SharedPrefs.putValue("widgetFontColor", "#2f2f2f");
                break;
            case "#da3f49":
                previewText.setTextColor(getResources().getColor(R.color.deep_red));
                fontWhiteCircle.setSelected(false);
                fontGrayCircle.setSelected(false);
                fontRedCircle.setSelected(true);
                SharedPrefs.putValue("widgetFontColor", "#da3f49");
                break;

        }
        // Runs for every input, so even a code that matched no case is stored under
        // widgetFontColor.
        SharedPrefs.putValue("widgetFontColor", colorCode);
    }

    /**
     * Sets bgColor and paints the preview with it, blended with the current bgAlpha through
     * BgBitmapFactory.getAlphaColor. It then selects one background circle and saves the code.
     */
    private void setBgColor(String colorCode) {
        switch (colorCode) {
            case "#ffffff":
                bgColor = "#ffffff";
                previewLayout.setBackgroundColor(BgBitmapFactory.getAlphaColor(bgAlpha, bgColor));
                bgWhiteCircle.setSelected(true);
                bgGrayCircle.setSelected(false);
                bgRedCircle.setSelected(false);
                SharedPrefs.putValue("widgetBgColor", "#ffffff");
                break;
            case "#2f2f2f":
                bgColor = "#2f2f2f";
                previewLayout.setBackgroundColor(BgBitmapFactory.getAlphaColor(bgAlpha, bgColor));
                bgWhiteCircle.setSelected(false);
                bgGrayCircle.setSelected(true);
                bgRedCircle.setSelected(false);
                SharedPrefs.putValue("widgetBgColor", "#2f2f2f");
                break;
            case "#da3f49":
                bgColor = "#da3f49";
                previewLayout.setBackgroundColor(BgBitmapFactory.getAlphaColor(bgAlpha, bgColor));
                bgWhiteCircle.setSelected(false);
                bgGrayCircle.setSelected(false);
                bgRedCircle.setSelected(true);
                SharedPrefs.putValue("widgetBgColor", "#da3f49");
                break;
        }
        // Stores colorCode under widgetBgColor for any input, including codes that matched no
        // case.
        SharedPrefs.putValue("widgetBgColor", colorCode);
    }


    /**
     * Binds the preview and control views, and registers this activity as the click listener for
     * both alpha buttons and all six colour circles. It must run before loadSettings, which writes
     * to these views.
     */
    private void initViews() {
        setToolbarTitle(getString(R.string.appwidget_settings));

        wallpaperView = (ImageView) findViewById(R.id.settingsWidget_wallpaper);
        previewLayout = (FrameLayout) findViewById(R.id.widgetPreviewDisplay);
        previewText = (TextView) findViewById(R.id.widgetPreviewText);
        alphaSeekBar = (AppCompatSeekBar) findViewById(R.id.alphaSeekBar);
        alphaText = (TextView) findViewById(R.id.alphaValText);
        alphaMinusButton = (ImageView) findViewById(R.id.alphaMinusImg);
        alphaPlusButton = (ImageView) findViewById(R.id.alphaPlusImg);

        alphaMinusButton.setOnClickListener(this);
        alphaPlusButton.setOnClickListener(this);

        //font color
        fontWhiteCircle = (ColorCircleView) findViewById(R.id.fontColorOption01);
        fontGrayCircle = (ColorCircleView) findViewById(R.id.fontColorOption02);
        fontRedCircle = (ColorCircleView) findViewById(R.id.fontColorOption03);

        fontWhiteCircle.setOnClickListener(this);
        fontGrayCircle.setOnClickListener(this);
        fontRedCircle.setOnClickListener(this);

        //bg color
        bgWhiteCircle = (ColorCircleView) findViewById(R.id.bgColorOption01);
        bgGrayCircle = (ColorCircleView) findViewById(R.id.bgColorOption02);
        bgRedCircle = (ColorCircleView) findViewById(R.id.bgColorOption03);

        bgWhiteCircle.setOnClickListener(this);
        bgGrayCircle.setOnClickListener(this);
        bgRedCircle.setOnClickListener(this);

    }

    /**
     * Loads the saved settings. The defaults are white text, a #2f2f2f background and alpha 10.
     */
    private void loadSettings() {
        //load前景字体颜色
        String fontColorCode = SharedPrefs.getString2("widgetFontColor", "#ffffff");
        //load背景颜色
        String bgColorCode = SharedPrefs.getString2("widgetBgColor", "#2f2f2f");
        //load 透明度
        bgAlpha = SharedPrefs.getInt2("widgetBgAlpha", 10);
        //设置预览文字颜色
        previewText.setTextColor(Color.parseColor(fontColorCode));
        //设置透明度
        alphaText.setText("" + bgAlpha);
        // Moves the seek bar to the saved alpha before its change listener is attached.
        alphaSeekBar.setProgress(bgAlpha);

        //设置预览前景颜色
        setFontColor(fontColorCode);
        //设置预览背景颜色
        setBgColor(bgColorCode);
        //设置预览背景透明度
        previewLayout.setBackgroundColor(BgBitmapFactory.getAlphaColor(bgAlpha, bgColor));
        //设置预览前景文字
        previewText.setText(TabCalendarFrag.getCountdownTitle());

        // Attached only after the initial setProgress, so loading the saved alpha is not reported
        // to this listener. Later changes from both dragging and the buttons are reported to it.
        alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));

        // Runs last, after the preview colours are set.
        loadWallpaper();
    }

    /**
     * Puts the system wallpaper behind the preview so it shows as it would on the home screen. Any
     * exception while getting or setting the drawable is printed and logged, which leaves the
     * image view empty.
     */
    private void loadWallpaper() {
        try {
            WallpaperManager mWallPager = WallpaperManager.getInstance(this);
            Drawable wallpaperDrawable = mWallPager.getDrawable();
            wallpaperView.setImageDrawable(wallpaperDrawable);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("载入壁纸失败");
        }
    }


    @Override
    public void onClick(View v) {
        // Each colour circle passes its fixed code to setFontColor or setBgColor, so the click
        // path and the load path share the same update logic.
        switch (v.getId()) {
            case R.id.fontColorOption01:
                setFontColor("#ffffff");
                break;
            case R.id.fontColorOption02:
                setFontColor("#2f2f2f");
                break;
            case R.id.fontColorOption03:
                setFontColor("#da3f49");
                break;
            case R.id.bgColorOption01:
                setBgColor("#ffffff");
                break;
            case R.id.bgColorOption02:
                setBgColor("#2f2f2f");
                break;
            case R.id.bgColorOption03:
                setBgColor("#da3f49");
                break;
            case R.id.alphaMinusImg: {
                // Steps progress down by one and clamps it at 0. For example, progress 0 becomes
                // -1, then 0. Only the seek bar is changed here; the alpha text and the preview
                // are not touched directly.
                int nowAlpha = alphaSeekBar.getProgress();
                nowAlpha--;
                if (nowAlpha < 0) nowAlpha = 0;
                alphaSeekBar.setProgress(nowAlpha);
                break;
            }
            case R.id.alphaPlusImg: {
                // Steps progress up by one and clamps it at 100. For example, progress 100 stays
                // at 100.
                int nowAlpha = alphaSeekBar.getProgress();
                nowAlpha++;
                if (nowAlpha > 100) nowAlpha = 100;
                alphaSeekBar.setProgress(nowAlpha);
                break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appwidget_settings);
        // initViews must come first, because loadSettings writes to the views it binds.
        initViews();
        loadSettings();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Fires on every stop, whether or not anything changed, so the widget picks up the values
        // already saved to SharedPrefs.
        sendBroadcast(new Intent("com.syvitro.cal.widget_update"));
    }


}
