package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour resources on every API level.
 */
public class ColorUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
