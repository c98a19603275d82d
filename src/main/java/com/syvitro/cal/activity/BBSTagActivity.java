/*
 * Shows one forum tag's page: the tag arrives as a serializable extra, its image, name and
 * description fill a collapsing header, and a pager built from the tag sits below. onCreate reads
 * the tag first and stops if it is missing, because the header and pager setup both read it.
 * Scrolling the app bar fades in the toolbar color and switches the status bar style. Clicks open
 * login, the post editor or a photo viewer.
 */
package com.syvitro.cal.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.BBSTag;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import app.binding.MainCoordinatorBinding;
import statusbar.StatusBarUtil;
import app.ui.BBSTagPagerAdapter;
import app.util.ActivityNavigator;
import app.util.EmptyChecks;
import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.ToastUtil;
import app.util.UserSession;

public class BBSTagActivity extends BaseActivity implements View.OnClickListener {
    public MainCoordinatorBinding binding;
    public BBSTag tag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readTagFromIntent();
        // the activity is already finishing when no tag was passed
        if (tag == null) {
            return;
        }
        binding = MainCoordinatorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.setImmersive(this, true);
        initView();
    }

    public final void readTagFromIntent() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // The cast yields null when the key is absent, which falls into the check below.
            tag = (BBSTag) bundle.getSerializable("BBS_TAG");
        }

        if (tag == null) {
            ToastUtil.showLongToast(this, "缺少BBSTag类");
            // finish() only schedules the close, so onCreate tests tag again and returns before
            // touching the layout.
            finish();
            return;
        }

    }

    public final void initView() {
        bindTagHeader();
        setupViewPager();

        binding.contentFrame.setOnClickListener(this);
    }

    public final void bindTagHeader() {
        // With an empty image path neither the avatar nor the header background is loaded, and
        // both keep their layout defaults.
        if (EmptyChecks.isStringNotEmpty(tag.getTagImg())) {
            ImageLoader.loadImage(this, binding.avatarImage, tag.getTagImg());
            // The same image is fetched again as a Bitmap on a background thread. onPostExecute
            // runs on the main thread, where views may be touched, and a null result leaves the
            // background as it was.
            AsyncTask<Integer, Integer, Bitmap> task = new AsyncTask<Integer, Integer, Bitmap>() {
                @Override
                public Bitmap doInBackground(Integer... integers) {
                    return ImageLoader.loadBitmap(BBSTagActivity.this, tag.getTagImg());
                }

                @Override
                public void onPostExecute(Bitmap bitmap) {
                    if (bitmap != null) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        binding.backgroundImage.setBackground(drawable);
                    }
                }
            };
            task.execute();
        }

        binding.titleText.setText(tag.getTagName());
        // The right label repeats the name so it can stand in for the title once the header
        // collapses; the scroll listener below toggles its visibility.
        binding.rightLabel.setText(tag.getTagName());

        // When there is no description the bottom panel is hidden entirely rather than shown
        // empty.
        if (EmptyChecks.isStringNotEmpty(tag.getTagDesc())) {
            binding.bottomPanel.setVisibility(View.VISIBLE);
            binding.leftLabel.setText(tag.getTagDesc());
        } else binding.bottomPanel.setVisibility(View.GONE);

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtils.debug("zzz verticalOffset=" + verticalOffset + "   appBarLayout.getTotalScrollRange()=" + appBarLayout.getTotalScrollRange());

                // This is the fraction of the header scrolled away. An offset of -150 with a
                // scroll range of 300 gives 0.5, so the toolbar color and the black header filter
                // each get half their alpha.
                float alphaPrecent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                binding.toolbar.setBackgroundColor(applyAlpha(getResources().getColor(R.color.color_eb6455), alphaPrecent));
                // Both checks can run in one call, and the second comes after. Once the fraction
                // passes 0.6, the collapsed style and the visible right label override this block.
                if (verticalOffset < 0.6) {
                    StatusBarUtil.applyExpandedStyle(BBSTagActivity.this);
                    binding.rightLabel.setVisibility(View.INVISIBLE);
                }
                if (alphaPrecent > 0.6) {
                    StatusBarUtil.applyCollapsedStyle(BBSTagActivity.this);
                    binding.rightLabel.setVisibility(View.VISIBLE);
                }
                // The black filter darkens the header image in step with the same fraction and
                // reaches the color's full alpha when fully collapsed.
                binding.headerImage.setColorFilter(applyAlpha(getResources().getColor(R.color.black), alphaPrecent));
            }
        });

        binding.avatarImage.setOnClickListener(this);
        binding.headerImage.setOnClickListener(this);
    }

    // Scales the color's alpha channel by the given factor.
    public int applyAlpha(int color, float alpha) {
        // Only alpha is scaled, then truncated: alpha 255 with factor 0.7 gives 178.5, stored as
        // 178. The next three values are the red, green and blue channels, which pass through
        // unchanged.
        int alphaBits = (int) (Color.alpha(color) * alpha);
        int baseAlpha = Color.red(color);
        int currentAlpha = Color.green(color);
        int preAlpha = Color.blue(color);

        return Color.argb(alphaBits, baseAlpha, currentAlpha, preAlpha );
    }

    public final void setupViewPager() {
        // The adapter receives the tag to build its pages, and one offscreen page is kept on each
        // side while swiping.
        binding.viewPager.setAdapter(new BBSTagPagerAdapter(getSupportFragmentManager(), tag));
        binding.viewPager.setOffscreenPageLimit(1);

        binding.tabStrip.setViewPager(binding.viewPager);
        binding.tabStrip.setFadeEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_first:
                onBackPressed();
                break;
            case R.id.image_title_bar_right:
                // Posting requires a logged-in user; otherwise a toast shows, the login screen
                // opens with no extras, and the editor is not opened.
                if (!UserSession.isLoggedIn()) {
                    ToastUtil.showLongToast(this, "请先登录账号");
                    Bundle b = null;
                    ActivityNavigator.startActivity(this, LoginActivity.class, b);
                    return;
                }

                Bundle bundle = new Bundle();
                // The tag is passed under the same BBS_TAG key that readTagFromIntent reads, so
                // the editor receives this tag.
                bundle.putSerializable("BBS_TAG", tag);
                ActivityNavigator.startActivityWithAnim(this, PostEditAct.class, bundle, R.anim.act_slide_in_rtl, R.anim.act_slide_out_rtl);
                break;
            case R.id.avatar_image:
                // Without a tag image, a tap on the avatar does nothing.
                if (EmptyChecks.isStringNotEmpty(tag.getTagImg())) {
                    Bundle viewBundle = new Bundle();
                    // The viewer gets a one-item list and starts at index 0, which is the tag
                    // image.
                    viewBundle.putInt("position", 0);
                    ArrayList<String> photoList = new ArrayList<>();
                    photoList.add(tag.getTagImg());
                    viewBundle.putStringArrayList("imgList", photoList);
                    ActivityNavigator.startActivity(this, PhotoViewActivity.class, viewBundle);
                }
                break;
        }
    }
}
