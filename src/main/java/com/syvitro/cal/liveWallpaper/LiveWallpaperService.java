/*
 * Runs a live wallpaper whose engine redraws about once a second while it is visible. At
 * construction the engine builds a LiveWallpaperView, which renders its first frame immediately.
 * It then drives that view through one Handler and one reusable refreshTask: each tick paints the
 * current frame onto the engine's surface holder, schedules the next tick and renders the next
 * frame. Surface and visibility callbacks restart or cancel that loop.
 */
package com.syvitro.cal.liveWallpaper;

import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class LiveWallpaperService extends WallpaperService {
    public WallpaperEngine engine;

    @Override
    public Engine onCreateEngine() {
        // Each call replaces the stored engine with the newly created one.
        engine = new WallpaperEngine();
        return engine;
    }

    public class WallpaperEngine extends Engine {
        public Handler handler;
        public Runnable refreshTask;
        public final SurfaceHolder holder;
        public LiveWallpaperView wallpaperView;
        public WallpaperEngine() {
            this.holder = getSurfaceHolder();
            wallpaperView = new LiveWallpaperView(getBaseContext());
            wallpaperView.initHolder(this.holder);
            // A Handler created without a Looper argument posts to the thread that constructs the
            // engine, so every refresh tick runs on that thread.
            handler = new Handler();
            createRefreshTask();
            handler.post(refreshTask);
            setOffsetNotificationsEnabled(true);
        }

        public static void runRefresh(WallpaperEngine engine) {
            engine.redraw();
        }

        /**
         * Redraws the current frame and, while visible, schedules the next refresh one second later.
         */
        public final void redraw() {
            if (this.wallpaperView != null) {
                // Pending posts are cleared first so that this method leaves at most one
                // refreshTask queued, even when several callbacks call redraw close together.
                handler.removeCallbacks(refreshTask);
                // Paints the frame built on the previous tick. The frame that refreshFrame builds
                // below is painted on the next call.
                wallpaperView.surfaceChanged(this.holder, -1, wallpaperView.getWidth(), wallpaperView.getHeight());
                // When the wallpaper is hidden, no further tick is scheduled;
                // onVisibilityChanged(true) posts refreshTask again to restart the loop.
                if (isVisible()) {
                    handler.postDelayed(refreshTask, (long) 1000);
                    wallpaperView.refreshFrame();
                }
            }
        }

        public final void createRefreshTask() {
            this.refreshTask = new Runnable() {
                @Override
                public void run() {
                    WallpaperEngine.runRefresh(WallpaperEngine.this);
                }
            };
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (handler != null) {
                handler.removeCallbacks(refreshTask);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            redraw();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            redraw();
            if (wallpaperView != null) {
                wallpaperView.surfaceCreated(holder);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (handler != null) {
                handler.removeCallbacks(refreshTask);
            }
            if (wallpaperView != null) {
                wallpaperView.surfaceDestroyed(holder);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (handler != null) {
                // Posting on becoming visible draws at once instead of waiting up to a second, and
                // hiding cancels the pending tick.
                if (visible) {
                    handler.post(refreshTask);
                } else {
                    handler.removeCallbacks(refreshTask);
                }
            }
        }
    }
}
