package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's website in the browser.
 */
public class LinkUtils {

    public static final String SITE = "https://www.studyplanner.example/";

    public static void open(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SITE));
        context.startActivity(intent);
    }
}
