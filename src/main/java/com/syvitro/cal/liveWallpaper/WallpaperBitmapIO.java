/*
 * Reads and writes wallpaper bitmaps as PNG files under folders built from storage.e(), and
 * decodes them downsampled to the screen size. Each load method builds a folder path and a file
 * path. It returns null when storage.f returns false for the folder or storage.g returns false for
 * the file, and otherwise decodes the file through decodeSampled. Each save method calls storage.a
 * on the folder when storage.f returns false, then passes the bitmap to storage.b. Loads and saves
 * pair by path: liveWallpaper/basePhoto.png, wallpaper/basePhoto.png and
 * wallpaper/originalPhoto.png.
 */
package com.syvitro.cal.liveWallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.snatik.storage.Storage;

import app.util.DensityUtils;
import app.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WallpaperBitmapIO {
    /**
     * Decodes in two passes: the first reads only the image size, and the second decodes with a
     * power-of-two inSampleSize. The file is opened twice because the first stream is consumed.
     * IOException and OutOfMemoryError are logged and return null, and BitmapFactory also returns
     * null for data it cannot decode.
     */
    public static Bitmap decodeSampled(Context context, File file) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Example: a 4320 x 7680 image on a 1080 x 1920 screen passes the loop test at s = 1
            // and s = 2, stops at s = 4, and decodes to 1080 x 1920. A 4000 x 3000 image on that
            // screen stays at s = 1, because 3000 / 2 = 1500 is below 1920.
            int s = 1;
            bounds.inJustDecodeBounds = true;
            InputStream input = new FileInputStream(file);
            try {
                BitmapFactory.decodeStream(input, null, bounds);
            } finally {
                input.close();
            }

            int width = DensityUtils.getScreenWidth(context);
            int height = DensityUtils.getScreenHeight(context);

            // double the sample size while half the image still covers the screen
            while (bounds.outWidth / s / 2 >= width && bounds.outHeight / s / 2 >= height) {
                s *= 2;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = s;
            InputStream input2 = new FileInputStream(file);
            try {
                return BitmapFactory.decodeStream(input2, null, options);
            } finally {
                input2.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.error(e.getMessage());
            return null;
        }catch (OutOfMemoryError error){
            error.printStackTrace();
            LogUtils.error(error.getMessage());
            return null;
        }
    }

    /**
     * Returns null when either check fails. Exceptions other than those decodeSampled catches
     * propagate to the caller, which in LiveWallpaperView shows a toast.
     */
    public static Bitmap loadLiveBasePhoto(Context context, Storage storage) throws Exception{
        String wallpaperFolder = storage.e() + "/liveWallpaper";
        if (!storage.f(wallpaperFolder))
        {
            return null;
        }
        String wallpaperPath = wallpaperFolder + "/basePhoto.png";

        if (!storage.g(wallpaperPath))
        {
            return null;
        }

        File wallpaperFile = storage.d(wallpaperPath);

        Bitmap bitmap = decodeSampled(context, wallpaperFile);

        return bitmap;

    }

    public static Bitmap loadWallpaperBasePhoto(Context context, Storage storage) throws Exception{
        String wallpaperFolder = storage.e() + "/wallpaper";
        if (!storage.f(wallpaperFolder))
        {
            return null;
        }
        String wallpaperPath = wallpaperFolder + "/basePhoto.png";

        if (!storage.g(wallpaperPath))
        {
            return null;
        }

        File wallpaperFile = storage.d(wallpaperPath);

        Bitmap bitmap = decodeSampled(context, wallpaperFile);

        return bitmap;
    }

    public static Bitmap loadOriginalPhoto(Context context, Storage storage) throws Exception {
        String wallpaperFolder = storage.e() + "/wallpaper";

        if (!storage.f(wallpaperFolder))
        {
            return null;
        }

        String wallpaperPath = wallpaperFolder + "/originalPhoto.png";

        if (!storage.g(wallpaperPath))
        {
            return null;
        }

        File wallpaperFile = storage.d(wallpaperPath);

        Bitmap bitmap = decodeSampled(context, wallpaperFile);
        return bitmap;
    }

    /**
     * Unlike the other two save methods, this one catches any exception and only prints it.
     */
    public static void saveLiveBasePhoto(Storage storage, Bitmap bitmap) {
        try {
            String wallpaperFolder = storage.e() + "/liveWallpaper";

            if (!storage.f(wallpaperFolder))
            {
                storage.a(wallpaperFolder);
            }

            String wallpaperPath = wallpaperFolder + "/basePhoto.png";
            storage.b(wallpaperPath, bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Exceptions from the storage calls propagate to the caller here, as they do in
     * saveOriginalPhoto.
     */
    public static void saveWallpaperBasePhoto(Storage storage,Bitmap bitmap){
        String wallpaperFolder =  storage.e()+ "/wallpaper";

        if (!storage.f(wallpaperFolder))
        {
            storage.a(wallpaperFolder);
        }

        String wallpaperPath = wallpaperFolder + "/basePhoto.png";
        storage.b(wallpaperPath, bitmap);
    }

    public static void saveOriginalPhoto(Storage storage, Bitmap bitmap) {
        String wallpaperFolder =  storage.e()+ "/wallpaper";

        if (!storage.f(wallpaperFolder))
        {
            storage.a(wallpaperFolder);
        }

        String wallpaperPath = wallpaperFolder + "/originalPhoto.png";
        storage.b(wallpaperPath, bitmap);
    }
}
