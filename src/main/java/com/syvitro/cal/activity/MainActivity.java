/*
 * Hosts the app's five-tab home screen. A ViewPager switches pages when one of five bottom frames
 * is tapped, and an alpha fade moves between per-tab highlight images. onCreate wires the tabs and
 * restores the tab saved on exit. It then registers the widget receivers, fetches remote
 * configuration and routes widget or push launch extras to other screens. EventBus links it to the
 * rest of the app: it posts unread counts and config events, and listens for SDK init, red-point,
 * tab-icon and course-tab events.
 */
package com.syvitro.cal.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.event.CheckHasUnreadRemindEvent;
import app.event.EventMarker;
import app.event.InitConfigEvent;
import app.event.InitSDKEvent;
import app.event.OrderWXPayEvent;
import app.event.ShowTabAboutRedPointEvent;
import app.event.ToCourseEvent;
import app.event.UnreadMessageEvent;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.base.BaseApplication;
import com.syvitro.cal.bean.api.RequConfigure;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespConfigure;
import com.syvitro.cal.dialog.PolicyDialog;
import com.syvitro.cal.widget.WidgetProviderLV;
import com.syvitro.cal.widget.WidgetProviderLine;
import com.syvitro.cal.widget.WidgetProviderVertical;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import login.QqLoginManager;
import login.ThirdLoginCallback;
import login.ThirdPartyResult;

import java.util.HashMap;
import java.util.Set;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.AppInfoUtils;
import app.util.DeviceUtils;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.SharedPrefs;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.MainPagerAdapter2;

import app.binding.GalleryBinding;

import widget.WidgetUpdater;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private GalleryBinding binding;
    /**
     * Static so other classes can reach the pager while this activity lives; onDestroy clears it
     * only when it still points at this activity's pager.
     */
    public static ViewPager viewPager;
    /**
     * Index of the tab whose highlight image is faded in; switchTab reads it to know which image
     * to fade out before replacing it.
     */
    private int currentTab;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; zero means none yet,
     * so the first press always shows the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Kept in fields so onDestroy can unregister the same instances that registerWidgetReceivers
     * registered.
     */
    private BroadcastReceiver lineWidgetReceiver;
    private BroadcastReceiver verticalWidgetReceiver;
    private BroadcastReceiver lvWidgetReceiver;

    @Override
    public void onClick(View view) {
        // Frames one to five select pages 0 to 4 without scroll animation; the page change
        // listener then runs switchTab for the new index.
        switch (view.getId()) {
            case R.id.frame_one:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.frame_two:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.frame_three:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.frame_four:
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.frame_five:
                viewPager.setCurrentItem(4, false);
                // The divider is hidden the first time the fifth tab is chosen and stays gone
                // afterwards, since nothing here shows it again.
                if (binding.divider.getVisibility() == View.VISIBLE) {
                    binding.divider.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Passed to QqLoginManager from onActivityResult; every outcome only writes a log line.
     */
    public ThirdLoginCallback shareCallback = new ThirdLoginCallback() {

        @Override
        public void onSuccess(ThirdPartyResult result) {
            LogUtils.log("kk");
        }

        @Override
        public void onFailure(Object data) {
            LogUtils.log("kk");
        }

        @Override
        public void onCancel() {
            LogUtils.log("kk");
        }
    };

    private void fetchFeedbackUnreadCount() {
        // Only a positive count is posted, as both an unread-message event and a red-point event.
        // Zero or an error posts nothing, so a red point already shown stays visible.
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {

            @Override
            public void onSuccess(int count) {
                if (count > 0) {
                    EventBus.getDefault().post(new UnreadMessageEvent(count));
                    EventBus.getDefault().post(new ShowTabAboutRedPointEvent(count));
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * Called once from onCreate; later tab changes go through onFeedbackReturn instead.
     */
    private void refreshFeedbackUnread(){
        fetchFeedbackUnreadCount();
    }

    private void initView() {
        binding.frameFive.setOnClickListener(this);
        binding.frameThree.setOnClickListener(this);
        binding.frameTwo.setOnClickListener(this);
        binding.frameFour.setOnClickListener(this);
        binding.frameOne.setOnClickListener(this);

        viewPager = binding.pager;
        // A limit of 4 with five pages keeps every page's fragment alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new MainPagerAdapter2(getSupportFragmentManager()));

        // Runs before the listener is added, so restoring the saved tab does not also run the
        // feedback check or post the remind event.
        restoreLeftPosition();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                switchTab(index);
                onFeedbackReturn();
                // Selecting page 1 additionally asks subscribers to check for unread reminders.
                if (index == 1) {
                    EventBus.getDefault().post(new CheckHasUnreadRemindEvent());
                }
            }

            @Override
            public void onPageScrolled(int index, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        //update ui
        updateTabIcons();

    }

    //set the image view
    private void updateTabIcons() {
        if (binding.imageTwo == null) return;
        if (binding.imageOne == null) return;

        // The first two tab drawables depend on the USER_IS_MALE preference, which defaults to
        // true; an EventMarker event re-runs this method after that preference changes.
        if (SharedPrefs.getBoolean2("USER_IS_MALE", true)) {
            binding.imageOne.setImageResource(R.drawable.icon_home_bold);
            binding.imageTwo.setImageResource(R.drawable.icon_mine_bold);
        } else {
            binding.imageOne.setImageResource(R.drawable.icon_home_bold_fm);
            binding.imageTwo.setImageResource(R.drawable.icon_mine_bold_fm);
        }
    }

    /**
     * Fades the previous tab's highlight from opaque to transparent, then fades in the new one.
     * Tabs map in reverse order to images: 0 to imageSix, 1 to imageFive, and so on down to 4 to
     * imageTwo. An index outside 0 to 4 animates no image.
     */
    private void switchTab(int newTab) {
        // 未选中各tab栏的动画消失
        switch (currentTab) {
            case 0:
                ObjectAnimator.ofFloat(binding.imageSix, "alpha", new float[]{1f, 0f}).start();
                break;
            case 1:
                ObjectAnimator.ofFloat(binding.imageFive, "alpha", new float[]{1f, 0f}).start();
                break;
            case 2:
                ObjectAnimator.ofFloat(binding.imageFour, "alpha", new float[]{1f, 0f}).start();
                break;
            case 3:
                ObjectAnimator.ofFloat(binding.imageThree, "alpha", new float[]{1f, 0f}).start();
                break;
            case 4:
                ObjectAnimator.ofFloat(binding.imageTwo, "alpha", new float[]{1f, 0f}).start();
                break;
            default:
                break;
        }
        // 选中tab栏的动画显示
        currentTab = newTab;
        showTabIcon(newTab);
    }

    private void showTabIcon(int index) {
        switch (index) {
            case 0:
                ObjectAnimator.ofFloat(binding.imageSix, "alpha", new float[]{0f, 1f}).start();
                break;
            case 1:
                ObjectAnimator.ofFloat(binding.imageFive, "alpha", new float[]{0f, 1f}).start();
                break;
            case 2:
                ObjectAnimator.ofFloat(binding.imageFour, "alpha", new float[]{0f, 1f}).start();
                break;
            case 3:
                ObjectAnimator.ofFloat(binding.imageThree, "alpha", new float[]{0f, 1f}).start();
                break;
            case 4:
                ObjectAnimator.ofFloat(binding.imageTwo, "alpha", new float[]{0f, 1f}).start();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered before the startup calls below, so events they lead to, such as unread counts
        // and config events, can reach this activity's subscribers.
        EventBus.getDefault().register(this);

        initView();
        refreshFeedbackUnread();
        checkQqLoginId();

        registerWidgetReceivers();
        WidgetUpdater.update(MainActivity.this);

        fetchConfigure();

        handleLaunchIntent();

        // ENTER_APP_TIMES and ENTER_APP_TIMES_2.2 each count creations of this activity; a missing
        // value reads as 0, so the first launch stores 1.
        int enterAppTimes = SharedPrefs.getInt2("ENTER_APP_TIMES", 0);
        showPolicyIfNeeded();
        SharedPrefs.putValue("ENTER_APP_TIMES", (enterAppTimes + 1));

        int enterApp_2_2_times = SharedPrefs.getInt2("ENTER_APP_TIMES_2.2", 0);
        SharedPrefs.putValue("ENTER_APP_TIMES_2.2", (enterApp_2_2_times + 1));

        //检查是否有更新
        Beta.checkUpgrade(false,true);
    }

    /**
     * Sends the app's version code and name to the config endpoint. A successful reply with
     * non-empty JSON is stored under INIT_CONFIG and announced with InitConfigEvent. A null body,
     * a failed flag or empty JSON leaves the stored config unchanged, and a network failure only
     * logs.
     */
    private void fetchConfigure() {
        ApiClient.ConfigApi configApi = ApiClient.getInstance().getRetrofit().create(ApiClient.ConfigApi.class);

        RequConfigure req = new RequConfigure();
        req.setVersionCode(AppInfoUtils.getVersionCode(this));
        req.setVersionName(AppInfoUtils.getVersionName(this));

        RequestMsg<RequConfigure> reqMsg = new RequestMsg<>();
        reqMsg.setData(req);

        configApi.getConfig(reqMsg).enqueue(new Callback<RespConfigure>() {
            @Override
            public void onResponse(Call<RespConfigure> call, Response<RespConfigure> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }

                RespConfigure resp = response.body();
                if (!TextUtils.isEmpty(resp.getData().getJsonStr())) {
                    String jsonStr = resp.getData().getJsonStr();
                    if (jsonStr == null) return;
                    SharedPrefs.putValue("INIT_CONFIG", jsonStr);
                    EventBus.getDefault().post(new InitConfigEvent());
                }
            }

            @Override
            public void onFailure(Call<RespConfigure> call, Throwable t) {
                LogUtils.log("getConfigureResp--failure");
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initSDK(InitSDKEvent event) {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        MobSDK.init(getApplicationContext());

        FeedbackAPI.init(BaseApplication.getInstance(), "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");

        // Analytics init is skipped only on Huawei devices below API 24; for example a Huawei
        // device on API 23 skips it, while any other device initialises it.
        if(!DeviceUtils.isHuawei() || Build.VERSION.SDK_INT >= 24){
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }

    /**
     * Reads the current intent's extras, which is why onNewIntent must call setIntent first. A
     * positive widget id opens that widget's settings screen unless its JUST_ENTER_HOME flag is
     * set. Line and vertical flags are keyed per id, while the list flag is one key for all ids. A
     * push message under "msg" whose extras carry type "bbs" opens the reminders screen.
     */
    private void handleLaunchIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields -1, and 0 is rejected as well, so only ids above 0 open a
            // screen.
            int lineId = bundle.getInt("WIDGET_BUNDLE_LINE", -1);
            if (lineId > 0) {
                String key = "JUST_ENTER_HOME_LINE_" + lineId;
                if (!SharedPrefs.getBoolean2(key, false)) {
                    ActivityNavigator.start(this, WidgetLineSettingActivity.class, bundle);
                }
            }
            int vId = bundle.getInt("WIDGET_BUNDLE_VERTICAL", -1);
            if (vId > 0) {
                String key = "JUST_ENTER_HOME_VERTICAL_" + vId;
                if (!SharedPrefs.getBoolean2(key, false)) {
                    ActivityNavigator.start(this, WidgetVerticalSettingActivity.class, bundle);
                }
            }
            int lvId = bundle.getInt("WIDGET_BUNDLE_LISTVIEW", -1);
            if (lvId > 0) {
                String key = "JUST_ENTER_HOME_LISTVIEW";
                if (!SharedPrefs.getBoolean2(key, false)) {
                    ActivityNavigator.start(this, ManageWidgetActivity.class, bundle);
                }
            }

            // Only the "msg" key is acted on, so at most one push message is handled per intent.
            Set<String> set = bundle.keySet();
            if (set != null && set.size() > 0) {
                for (String str : set) {
                    if (str.equals("msg")) {
                        MobPushNotifyMessage mobPushNotifyMessage = (MobPushNotifyMessage)bundle.getSerializable("msg");
                        if (mobPushNotifyMessage!=null) {
                            HashMap extras = mobPushNotifyMessage.getExtrasMap();
                            LogUtils.log(extras.toString());
                            String obj = (String) extras.get("type");
                            if (EmptyChecks.isStringNotEmpty(obj)&&obj.equals("bbs")) {
                                ActivityNavigator.start(this, BBSRemindActivity.class, null);
                            }
                        }
                    }
                }
            }
        }
    }

    private void checkQqLoginId() {
        String qqId = SharedPrefs.getString2("QQ_LOGIN_OPEN_ID", "");
        if (TextUtils.isEmpty(qqId)) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code is forwarded to the QQ login handler; super still receives every
        // result, this one included.
        if (requestCode == 11101) {
            QqLoginManager.handleResult(requestCode, resultCode, data, shareCallback);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The first press, or any press more than 2000 ms after the last toast, shows the toast
        // and restarts the window. A second press within it saves the current page to
        // LEFT_POSITION, which restoreLeftPosition reads on the next onCreate. Example: presses at
        // 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms show the toast twice.
        long time = System.currentTimeMillis();
        if (time - lastBackPressTime > 2000) {
            ToastUtil.showLongToast(MainActivity.this, "再按一次退出程序");
            lastBackPressTime = time;
        } else {
            SharedPrefs.putValue("LEFT_POSITION", viewPager.getCurrentItem());
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(lineWidgetReceiver);
        unregisterReceiver(verticalWidgetReceiver);
        unregisterReceiver(lvWidgetReceiver);
        // Clears the static pager only if it still belongs to this instance, so a newer
        // MainActivity that already replaced it keeps its reference.
        if (viewPager == binding.pager) {
            viewPager = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so handleLaunchIntent sees the new extras rather
        // than those from the first launch.
        setIntent(intent);
        handleLaunchIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics sessions are timed per screen by pairing this call with
        // MobclickAgent.onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void showPolicyIfNeeded() {
        boolean isAgreePolicy = SharedPrefs.getBoolean2("IS_AGREE_POLICY", false);
        if (!isAgreePolicy) {
            // Shown on every creation until IS_AGREE_POLICY is stored as true; nothing in this
            // class stores that flag.
            new PolicyDialog(this).show();
        }
    }

    // While the counter is below 100, re-fetch unread feedback on every second tab change
    private void onFeedbackReturn() {
        // The default of 101 disables re-fetching when no counter has been stored. Starting from
        // 0, fetches run when the counter is 0, 2, 4 up to 98, and it stops rising at 100.
        int canLoadFeedbackCount = SharedPrefs.getInt2("AFTER_FEEDBACK_ACT_CHANGE_MAIN_TAB", 101);
        if (canLoadFeedbackCount < 100) {
            if (canLoadFeedbackCount % 2 == 0) {
                LogUtils.log("zzz------isGetFeedbackUnreadFormNet---changePageCount=" + canLoadFeedbackCount);
                fetchFeedbackUnreadCount();
            }
            canLoadFeedbackCount++;
            SharedPrefs.putValue("AFTER_FEEDBACK_ACT_CHANGE_MAIN_TAB", canLoadFeedbackCount);
        }
    }

    /**
     * All three receivers listen for the same widget update action, so one broadcast reaches each
     * while this activity lives; onDestroy unregisters them.
     */
    private void registerWidgetReceivers() {
        lineWidgetReceiver = new WidgetProviderLine();
        verticalWidgetReceiver = new WidgetProviderVertical();
        lvWidgetReceiver = new WidgetProviderLV();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.syvitro.cal.widget_update");
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("com.syvitro.cal.widget_update");
        IntentFilter filter3 = new IntentFilter();
        filter3.addAction("com.syvitro.cal.widget_update");
        registerReceiver(lineWidgetReceiver, filter);
        registerReceiver(verticalWidgetReceiver, filter2);
        registerReceiver(lvWidgetReceiver, filter3);
    }

    /**
     * Restores the tab saved by onBackPressed, defaulting to 0. switchTab runs while currentTab is
     * still 0, so it fades out the first tab's image before fading in the saved one.
     */
    private void restoreLeftPosition() {
        int position = SharedPrefs.getInt2("LEFT_POSITION", 0);
        switchTab(position);
        currentTab = position;
        viewPager.setCurrentItem(position, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTabAboutRedPointEvent(ShowTabAboutRedPointEvent event) {
        // A count of zero or below hides the red point.
        if (event.getUnReadMsg() > 0) {
            findViewById(R.id.red_point).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.red_point).setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void netWorkOrderWXPayResult(OrderWXPayEvent event) {
        LogUtils.log("kkkk");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTabAboutIconEvent(EventMarker event) {
        updateTabIcons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toCourseTab(ToCourseEvent event){
        // Unlike the tab frames, this moves to page 3 with scroll animation; the page listener
        // then updates the highlight.
        binding.pager.setCurrentItem(3);
    }
}
