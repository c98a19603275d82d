/*
 * Shows a public profile page with a collapsing header, follower and following counts, a post
 * pager and a follow button. The User in the intent extra USER is shown at once, then replaced by
 * a fresh copy from getUserById; a NetUpdateUserInfoSuccessEvent, posted after profile edits,
 * triggers the same refetch. On another user's page, the follow state is fetched and the date_text
 * button toggles it, updating the follower count locally. On one's own page, the button reads as
 * edit and opens UserEditActivity. The button's text also serves as the follow state that
 * toggleFollow reads.
 */
package com.syvitro.cal.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.binding.CollapsingHeaderBinding;
import app.event.NetUpdateUserInfoSuccessEvent;
import app.ui.PostPagerAdapter;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequUserFollow;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespBaseBean;
import com.syvitro.cal.bean.api.RespUser;
import com.syvitro.cal.bean.api.RespUserIsFollowing;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import statusbar.StatusBarUtil;

import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.ActivityNavigator;
import app.util.ImageLoader;
import app.util.ImageUrlUtils;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.ToastUtil;
import app.util.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class UserFollowActivity extends BaseActivity implements View.OnClickListener {
    private CollapsingHeaderBinding binding;

    /**
     * The profile on show: first the deserialized intent extra, later the server's copy from
     * fetchUserInfo. Methods below dereference it without checks, so the activity expects the USER
     * extra.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CollapsingHeaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before initView, because the pager adapter receives this user.
        loadUserFromIntent();
        EventBus.getDefault().register(this);

        StatusBarUtil.setup(this, true);

        initView();
        bindUserPage();
    }

    /**
     * Scales the color's existing alpha by the factor rather than replacing it, and keeps the RGB
     * channels. For opaque white and a factor of 0.5, 255 × 0.5 = 127.5, which truncates to 127; a
     * factor of 0 gives a fully transparent color.
     */
    public int withAlpha(int color, float alpha) {
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        color = Color.argb((int) (Color.alpha(color) * alpha), red, green, blue);
        return color;
    }

    private void initView() {
        initHeader();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The ID comparison calls equals on the shown user's ID, so that ID must be set. For one's own
     * profile, the button becomes edit with the end-style background and no follow lookup is made;
     * otherwise the follow status is fetched.
     */
    private void bindUserPage() {
        showUserInfo();
        fetchUserInfo();

        if (user.getUserID().equals(UserSession.getUserId())) {
            binding.dateText.setText("编辑资料");
            binding.dateText.setBackground(this.getResources().getDrawable(R.drawable.follow_end));
        } else {
            fetchFollowingStatus();
        }
    }

    private void loadUserFromIntent() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Without extras the field stays null.
            user = (User) bundle.getSerializable("USER");
        }
    }

    private void initViewPager() {
        binding.pager.setAdapter(new PostPagerAdapter(getSupportFragmentManager(), user));
        // Keeps one page on each side of the current page alive in the pager.
        binding.pager.setOffscreenPageLimit(1);
        binding.tabs.setViewPager(binding.pager);
        binding.tabs.setFadeEnabled(true);
    }

    private void initHeader() {
        if (EmptyChecks.isStringNotEmpty("http://image.photos.example/bg_evening-foggy-forest-frost-376368.jpg")) {
            ImageLoader.load(UserFollowActivity.this, binding.avatar, ImageUrlUtils.getImageUrl("http://image.photos.example/bg_evening-foggy-forest-frost-376368.jpg"));
        }

        // verticalOffset runs from 0 when fully expanded to minus the total scroll range when
        // collapsed, so alpha goes from 0 to 1. With a range of 300 and an offset of -150, alpha
        // is 0.5: the toolbar is half-transparent white, the status bar stays in expanded mode,
        // and the name in the toolbar stays hidden.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {


                LogUtils.log("zzz verticalOffset=" + verticalOffset + "   appBarLayout.getTotalScrollRange()=" + appBarLayout.getTotalScrollRange());
                // Fade the toolbar in as the header collapses
                float alpha = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
                binding.toolbar.setBackgroundColor(withAlpha(getResources().getColor(R.color.white), alpha));


                // At exactly 0.6 neither branch runs, so the previous status bar mode and text
                // visibility stay as they were.
                if (alpha < 0.6) {
                    StatusBarUtil.setExpandedMode(UserFollowActivity.this);
                    binding.infoText.setVisibility(View.INVISIBLE);
                }

                if (alpha > 0.6) {
                    StatusBarUtil.setCollapsedMode(UserFollowActivity.this);
                    binding.infoText.setVisibility(View.VISIBLE);
                }
                // The backdrop gets a history-colored tint whose alpha grows as the header
                // collapses.
                binding.backdrop.setColorFilter(withAlpha(getResources().getColor(R.color.history), alpha));
            }
        });

        binding.coverImage.setOnClickListener(this);
        binding.backdrop.setOnClickListener(this);
        binding.dateText.setOnClickListener(this);
        binding.statusText.setOnClickListener(this);
        binding.authorText.setOnClickListener(this);
        binding.countText.setOnClickListener(this);
        binding.scoreText.setOnClickListener(this);
    }



    /**
     * Skipped when nobody is logged in, which leaves the button text from the layout. The button
     * is disabled while the request runs and re-enabled in both callbacks, so toggleFollow cannot
     * start from an unconfirmed label. Any isFollowing value above zero counts as following.
     */
    private synchronized void fetchFollowingStatus() {
        if (!UserSession.isLoggedIn()) return;

        binding.dateText.setEnabled(false);

        ApiClient.UserFollowApi userApi = ApiClient.getInstance().getRetrofit().create(ApiClient.UserFollowApi.class);
        RequUserFollow requUserFollow = new RequUserFollow();
        requUserFollow.setUserID(UserSession.getUserId());
        requUserFollow.setBeFollowedUserID(user.getUserID());

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requUserFollow);

        userApi.getIsFollowings(RequestSigner.sign(requUserFollow), requestMsg).enqueue(new BaseCallback<RespUserIsFollowing>() {

            @Override
            public void onError(String errorMsg) {
                binding.dateText.setEnabled(true);

                ToastUtil.showLongToast(UserFollowActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(Response<RespUserIsFollowing> response) {
                binding.dateText.setEnabled(true);
                if (response.body() != null && response.body().isSuccess()) {

                    if (response.body().getData().getIsFollowing() > 0) {
                        binding.dateText.setText("已关注");
                        binding.dateText.setBackground(UserFollowActivity.this.getResources().getDrawable(R.drawable.follow_end));
                    } else {
                        binding.dateText.setText("关注");
                        binding.dateText.setBackground(UserFollowActivity.this.getResources().getDrawable(R.drawable.follow_start));
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(NetUpdateUserInfoSuccessEvent event) {
        // Posted by UserEditActivity after the server accepts an edit, so this page stays current
        // when it shows the user's own profile.
        fetchUserInfo();
    }

    /**
     * Sends only the user ID. On success with non-null data the whole user field is replaced and
     * redrawn; errors are only logged, so the intent copy stays on screen.
     */
    private void fetchUserInfo() {
        ApiClient.UserApi userApi = ApiClient.getInstance().getRetrofit().create(ApiClient.UserApi.class);
        User requestUser = new User();
        requestUser.setUserID(user.getUserID());

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requestUser);

        userApi.getUserById(RequestSigner.sign(requestUser), requestMsg).enqueue(new BaseCallback<RespUser>() {

            @Override
            public void onSuccess(Response<RespUser> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    User rspUser = response.body().getData();

                    if (rspUser != null) {
                        user = rspUser;
                        showUserInfo();
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.log("GetUser--failure:" + errorMsg);
            }
        });
    }

    /**
     * The button text picks the action: "关注" sends isAdd 1 to follow, and any other text sends 0.
     * On success the same text is read again to flip the label and change the follower count by
     * one; this works because the button stays disabled until a callback runs. For example, a
     * count of 10 with label 关注 becomes 已关注 and 11. The count is not refetched from the server.
     */
    private synchronized void toggleFollow() {
        if (!UserSession.isLoggedIn()) return;
        binding.dateText.setEnabled(false);
        ApiClient.UserFollowApi userApi = ApiClient.getInstance().getRetrofit().create(ApiClient.UserFollowApi.class);
        RequUserFollow requUserFollow = new RequUserFollow();
        requUserFollow.setUserID(UserSession.getUserId());
        requUserFollow.setBeFollowedUserID(user.getUserID());
        if (binding.dateText.getText().toString().equals("关注")) {
            requUserFollow.setIsAdd(1);
        } else {
            requUserFollow.setIsAdd(0);
        }

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requUserFollow);

        userApi.updateFollow(RequestSigner.sign(requUserFollow), requestMsg).enqueue(new BaseCallback<RespBaseBean>() {

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                binding.dateText.setEnabled(true);
                if (response.body() != null && response.body().isSuccess()) {
                    if (binding.dateText.getText().toString().equals("关注")) {
                        binding.dateText.setText("已关注");
                        binding.dateText.setBackground(UserFollowActivity.this.getResources().getDrawable(R.drawable.follow_end));

                        user.setBeFollowedNum(user.getBeFollowedNum() + 1);
                        binding.statusText.setText(user.getBeFollowedNum() + "");

                    } else {
                        binding.dateText.setText("关注");
                        binding.dateText.setBackground(UserFollowActivity.this.getResources().getDrawable(R.drawable.follow_start));

                        user.setBeFollowedNum(user.getBeFollowedNum() - 1);
                        binding.statusText.setText(user.getBeFollowedNum() + "");
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                binding.dateText.setEnabled(true);
                LogUtils.log("UpdateFollow--failure:" + errorMsg);
                ToastUtil.showLongToast(UserFollowActivity.this, errorMsg);
            }
        });
    }

    private void showUserInfo() {
        if (TextUtils.isEmpty(user.getNickName())) {
            binding.titleText.setText("用户名未设置");
            binding.infoText.setText("用户名未设置");
        } else {
            binding.titleText.setText(user.getNickName());
            binding.infoText.setText(user.getNickName());
        }

        if (TextUtils.isEmpty(user.getUserPhoto())) {
            binding.coverImage.setImageResource(R.drawable.avatar);
        } else {
            binding.coverImage.setImageURI(ImageUrlUtils.getImageUrl(user.getUserPhoto()));
        }

        // Null counts become 0 here, so the plus or minus one in toggleFollow never unboxes a
        // null.
        if (user.getBeFollowedNum() == null)
            user.setBeFollowedNum(0);
        if (user.getFollowingNum() == null)
            user.setFollowingNum(0);

        binding.statusText.setText(user.getBeFollowedNum() + "");
        binding.authorText.setText(user.getFollowingNum() + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            // Opens the photo viewer at position 0 on a one-item list holding the stored photo
            // key, not a URL built from it.
            case R.id.cover_image:
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);

                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(user.getUserPhoto());
                bundle.putStringArrayList("imgList", imgList);
                ActivityNavigator.start(this, PhotoViewActivity.class, bundle);
                break;
            // The follower count and its title open the list with IS_FOLLOWING false, meaning the
            // users who follow this one; author_text and its title pass true, meaning the users
            // this one follows.
            case R.id.status_text:
            case R.id.status_title:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("USER", user);
                bundle1.putSerializable("IS_FOLLOWING", false);
                ActivityNavigator.start(this, UserFollowPageActivity.class, bundle1);
                break;
            case R.id.author_text:
            case R.id.author_title:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("USER", user);
                bundle2.putSerializable("IS_FOLLOWING", true);
                ActivityNavigator.start(this, UserFollowPageActivity.class, bundle2);
                break;
            // A logged-out tap goes to login. On one's own profile the button opens the editor and
            // breaks out before toggleFollow, so following oneself never happens.
            case R.id.date_text:
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.start(this, LoginActivity.class, null);
                } else {
                    if (user.getUserID().equals(UserSession.getUserId())) {
                        ActivityNavigator.start(this, UserEditActivity.class, null);
                        break;
                    }

                    toggleFollow();
                }
                break;
        }
    }
}
