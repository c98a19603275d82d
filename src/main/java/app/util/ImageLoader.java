package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Network images through Glide.
 */
public class ImageLoader {

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    /**
     * Loads the image and waits for it, so it must not run on the main thread. Gives null when the
     * image cannot be loaded.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            LogUtils.error("loadBitmap--" + e);
            return null;
        }
    }
}
