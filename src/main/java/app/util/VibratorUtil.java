package app.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * The lock's finish vibrations: a short one, a long one, and a pattern of three pulses.
 */
public class VibratorUtil {

    public static void vibrateShort(Context context) {
        vibrator(context).vibrate(300L);
    }

    public static void vibrateLong(Context context) {
        vibrator(context).vibrate(1500L);
    }

    public static void vibratePattern(Context context) {
        vibrator(context).vibrate(new long[]{0L, 400L, 300L, 400L, 300L, 400L}, -1);
    }

    private static Vibrator vibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
