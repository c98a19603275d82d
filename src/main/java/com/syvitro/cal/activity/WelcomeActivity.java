/*
 * Shows a full-screen splash image fetched from a remote URI, with the toolbar hidden and the back
 * key ignored. On creation it posts skipRunnable on the handler with a 3000 ms delay, and
 * onDestroy clears every pending handler callback.
 */
package com.syvitro.cal.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {
    /**
     * The empty body swallows the back key, so it cannot dismiss the splash.
     */
    @Override
    public void onBackPressed() {

    }

    private SimpleDraweeView splashImage;
    private Handler handler = new SplashHandler(this);

    Runnable skipRunnable = new SplashRunnable(this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加入全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        setToolbarVisible(false);
        loadSplashImage();
    }

    private void loadSplashImage() {
        splashImage = (SimpleDraweeView) findViewById(R.id.basicList_webImageview);
        splashImage.setImageURI(Uri.parse("http://static.example/welcome.jpg"));

        // skipRunnable runs 3 seconds after the image request starts, whether or not the image has
        // finished loading.
        handler.postDelayed(skipRunnable, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so skipRunnable cannot fire
        // once the activity is destroyed before the delay ends.
        handler.removeCallbacksAndMessages(null);
    }
}
