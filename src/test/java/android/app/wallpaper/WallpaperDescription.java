package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18's ShadowWallpaperManager names this Android 16 class in
 * methods it keeps for that version, and the SDK 35 android-all jar lacks it, so WallpaperManager
 * could not load at all. An empty class lets the shadow's methods be listed; the SDK 35 paths the
 * app takes never use it.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
