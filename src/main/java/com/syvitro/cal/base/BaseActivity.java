/*
 * Shared base for the app's screens, giving subclasses helpers that wire the title bar's text,
 * return button and right-hand image, and toggle the theme's action bar. Those helpers look views
 * up by id, so they only work after a layout containing titleText, rl_return and iv_rightImage has
 * been set. On creation every screen initialises the status bar helper, and on API levels above
 * Lollipop any screen not on the exempt list is also wrapped with a swipe-from-left-edge back
 * gesture.
 */
package com.syvitro.cal.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.LiveWallpaperSettingActivity;
import com.syvitro.cal.activity.MainActivity;
import com.syvitro.cal.activity.PostEditAct;
import com.syvitro.cal.activity.RoomCreateAct;
import com.syvitro.cal.activity.RoomEditAct;
import com.syvitro.cal.activity.WallpaperSettingActivity;

import consumer.SlidingBackConsumer;
import swipe.SwipeHelper;
import statusbar.StatusBarUtil;

public class BaseActivity extends AppCompatActivity {


    /**
     * 初始化TitleBar
     * @param titleContent
     */
    public void initTitleBar(String titleContent) {
        // A null or empty title leaves titleText untouched and not clickable, but the return
        // button below is wired in every case, so back navigation still works.
        if (!TextUtils.isEmpty(titleContent)) {
            // 设置标题
            ((TextView) findViewById(R.id.titleText)).setText(titleContent);
            // Tapping the title acts the same as pressing back.
            findViewById(R.id.titleText).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.onBackPressed();
                }
            });
        }
        // 设置返回按钮
        findViewById(R.id.rl_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Sets the text of the title bar's titleText, without the click-to-go-back that initTitleBar adds.
     */
    public void setToolbarTitle(String title) {
        ((TextView) findViewById(R.id.titleText)).setText(title);
    }

    /**
     * Shows or hides the action bar of the screen's theme; a theme without one has nothing to hide.
     */
    public void setToolbarVisible(boolean visible) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;
        if (visible) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    /**
     * The six screens listed here, and any subclass of them since the checks use instanceof, skip
     * the swipe-back wrapping in onCreate.
     */
    public final boolean isStatusBarExempt(Activity mActivity) {
        if (mActivity instanceof MainActivity) return true;

        if (mActivity instanceof WallpaperSettingActivity) return true;

        if (mActivity instanceof LiveWallpaperSettingActivity) return true;

        if (mActivity instanceof PostEditAct) return true;

        if (mActivity instanceof RoomCreateAct) return true;

        if (mActivity instanceof RoomEditAct) return true;

        return false;
    }

    /**
     * Each call makes the image visible and replaces both its picture and its listener; nothing
     * here hides it again.
     */
    public void setRightImage(int imageResId, View.OnClickListener onClickListener) {
        ImageView mImageView = findViewById(R.id.iv_rightImage);
        mImageView.setVisibility(View.VISIBLE);
        mImageView.setImageResource(imageResId);
        mImageView.setOnClickListener(onClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for every screen, exempt or not, before the swipe-back decision.
        StatusBarUtil.init(this);
        // The strict greater-than leaves out API 21 itself, so only API 22 and up get the gesture.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !isStatusBarExempt(this)) {
            // Existing consumers are cleared first so the sliding-back one is the only consumer;
            // it is added with a relative move factor of zero and its left side enabled.
            SlidingBackConsumer statusBarConsumer = SwipeHelper.wrap(this).removeAllConsumers()
                    .addConsumer(new SlidingBackConsumer(this)).setRelativeMoveFactor(0.0F).enableLeft()
                    .as(SlidingBackConsumer.class);
        }
    }
}
