package com.syvitro.cal.activity;

import android.widget.SeekBar;

import com.syvitro.cal.util.BgBitmapFactory;
import app.util.SharedPrefs;

/**
 * Follows the background alpha seek bar of the widget settings: keeps bgAlpha, the value text and
 * the preview background in step with it, and stores the value in Prefs.
 */
public class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final WidgetSettingActivity activity;

    public AlphaSeekBarListener(WidgetSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Also reached from setProgress (the plus and minus buttons), not only from dragging.
        activity.bgAlpha = progress;
        activity.alphaText.setText("" + progress);
        activity.previewLayout.setBackgroundColor(BgBitmapFactory.getAlphaColor(progress, activity.bgColor));
        SharedPrefs.putValue("widgetBgAlpha", progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
