package com.syvitro.cal.util;

import android.graphics.Color;

/**
 * Widget background colours.
 */
public class BgBitmapFactory {

    /**
     * The colour (#RRGGBB) with the given opacity in percent (0 to 100), as the widgets draw their
     * background: 10 gives alpha 10 * 255 / 100 = 25.
     */
    public static int getAlphaColor(int alpha, String colorHex) {
        int color = Color.parseColor(colorHex);
        return Color.argb(alpha * 255 / 100, Color.red(color), Color.green(color), Color.blue(color));
    }
}
