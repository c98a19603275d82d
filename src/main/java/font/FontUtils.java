package font;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Typefaces from the app's font resources.
 */
public class FontUtils {

    public static Typeface loadTypeface(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    public static Typeface getTypeface(Context context, int fontRes) {
        return loadTypeface(context, fontRes);
    }
}
