/*
 * Shows the user's profile panel, sends taps on its rows and columns to other screens, and runs
 * sign-in through QQ, WeChat or a verified phone number. Identity lives in SharedPrefs keys
 * (USER_ID, USER_NICKNAME, USER_PHOTO and the QQ_/WX_ login ids): the network callbacks write them
 * and showLoggedInView reads them back to draw name and avatar. The QQ path runs loginQq, then
 * fetchQqUserInfo, which posts a QQOrWxLoginEvent; qqOrWxloginSuccess handles that event and calls
 * fetchUserInfo. fetchUserInfo either stores the server's user or falls back to loginWithPhone or
 * the login screen. The fragment subscribes to EventBus in onCreate and unsubscribes in onDestroy,
 * and its handlers draw on the binding made in onCreateView.
 */
package app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.AboutActivity;
import com.syvitro.cal.activity.CollectActivity;
import com.syvitro.cal.activity.DiscountActivity;
import com.syvitro.cal.activity.InviteAct;
import com.syvitro.cal.activity.InviteFillOutAct;
import com.syvitro.cal.activity.LockScreenActivity;
import com.syvitro.cal.activity.LockSettingAct;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.activity.ManageHmsWeekActivity;
import com.syvitro.cal.activity.ManageWidgetActivity;
import com.syvitro.cal.activity.PageActivity;
import com.syvitro.cal.activity.SettingAct;
import com.syvitro.cal.activity.UserFollowActivity;
import com.syvitro.cal.activity.UserLikeActivity;
import com.syvitro.cal.activity.UserPostActivity;
import com.syvitro.cal.activity.UserReplyActivity;
import com.syvitro.cal.base.BaseApplication;
import com.syvitro.cal.bean.InfoBean;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespUser;
import com.mob.pushsdk.MobPush;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import app.binding.DetailPanelBinding;
import app.dialog.ShareInfoDialog;
import app.event.HasPayCourseOrderEvent;
import app.event.LogoutEvent;
import app.event.NetGetUserByUserIDEvent;
import app.event.QQOrWxLoginEvent;
import app.event.ShowTabAboutRedPointEvent;
import app.event.SmsVerifySuccessEvent;
import app.event.UnreadMessageEvent;
import app.event.UpdateUserInfoEvent;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.ApiClient.UserApi;
import app.util.DeviceUtils;
import app.util.EmptyChecks;
import app.util.ImageUrlUtils;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

public class MineFragment extends Fragment implements View.OnClickListener {

  /**
   * One constant serves both the client factory call and the session checks in loginQq, so all of
   * them use the same id.
   */
  private static final String QQ_PROJECT_ID = "YOUR_QQ_APP_ID";

  /**
   * Set in onCreateView; every click, event and network handler below writes to views through it.
   */
  public DetailPanelBinding binding;

  /**
   * Built lazily on the first loginQq call and reused on later taps, so repeated logins share one
   * listener instance.
   */
  public h7.b_2 loginListener;

  /**
   * Created once in loginQq; fetchQqUserInfo reads its token through e(), so it may only run after
   * loginQq has set this field.
   */
  public h7.c_2 tencent;

  /**
   * Built lazily on the first fetchQqUserInfo call and reused afterwards.
   */
  public h7.b_2 userInfoListener;

  /**
   * Last profile returned by the server: set by the three fetch callbacks and cleared by logout.
   * onClick checks it to decide whether to pass a "USER" extra, or for row_r whether to open login
   * instead.
   */
  public User user;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View view) {
    // Several branches check UserSession.isLoggedIn first; when that fails they open the login
    // prompt and return before any navigation.
    switch (view.getId()) {
      case R.id.row_p:
        ActivityNavigator.startFromActivity(getActivity(), LockScreenActivity.class, null);
        break;
      case 2131362087:
        ActivityNavigator.startFromContext(getContext(), SettingAct.class, null);
        break;
      case 2131362304:
        ActivityNavigator.startFromContext(getContext(), LockSettingAct.class, null);
        break;
      case R.id.row_g:
        Bundle bundle1 = new Bundle();
        if (!UserSession.isLoggedIn()) {
          UserSession.showLogin(getActivity());
          return;
        }
        // CollectActivity receives the value 2 under this key, which decides the page it opens on.
        bundle1.putInt("COLLECT_INFO_VIEWPAGER_CURRENT_ITEM", 2);
        ActivityNavigator.startFromActivity(getActivity(), CollectActivity.class, bundle1);
        break;
      case R.id.row_f:
        if (user != null) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("USER", user);
          ActivityNavigator.startFromActivity(getActivity(), InviteAct.class, bundle);
        } else {
          ActivityNavigator.startFromActivity(getActivity(), InviteAct.class, null);
        }
        break;
      case R.id.row_e:
        if (DeviceUtils.isHuawei()) {
          openMarket("com.syvitro.cal", "com.huawei.appmarket");
        } else {
          try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + "com.syvitro.cal"));
            startActivity(intent);
          } catch (Exception e) {
            Toast.makeText(getActivity(), "未安装应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
          }
        }
        // Runs whether or not a store opened: clears the flag, resets the avatar image and posts
        // ShowTabAboutRedPointEvent(0), undoing the badge that initViews shows with value 1.
        SharedPrefs.putValue("CONFIG_IS_SHOW_HUJI", false);
        binding.avatar.setImageResource(R.drawable.setting);
        EventBus.getDefault().post(new ShowTabAboutRedPointEvent(0));
        break;
      case R.id.row_m:
        // Stores 0 under this key before opening feedback, then posts an unread count of 0 so
        // showOrHideUnReadMsg hides the divider badge.
        SharedPrefs.putValue("AFTER_FEEDBACK_ACT_CHANGE_MAIN_TAB", 0);
        FeedbackAPI.openFeedbackActivity();
        EventBus.getDefault().post(new UnreadMessageEvent(0));
        break;
      case R.id.row_y:
        if (!UserSession.isLoggedIn()) {
          UserSession.showLogin(getActivity());
          return;
        }
        Bundle sBundle = new Bundle();
        // The reply list is keyed by the session's user id, not by the loaded user object.
        sBundle.putSerializable("USER_ID", UserSession.getUserId());
        ActivityNavigator.startFromActivity(getActivity(), UserReplyActivity.class, sBundle);
        break;
      case R.id.column_t:
        if (!UserSession.isLoggedIn()) {
          UserSession.showLogin(getActivity());
          return;
        }
        ActivityNavigator.startFromActivity(getActivity(), UserLikeActivity.class, null);
        break;
      case R.id.column_u:
        if (!UserSession.isLoggedIn()) {
          UserSession.showLogin(getActivity());
          return;
        }
        ActivityNavigator.startFromActivity(getActivity(), UserPostActivity.class, null);
        break;
      case R.id.row_r:
        // Unlike row_f, which opens InviteAct with or without a user, this row sends a visitor
        // with no loaded profile to LoginActivity.
        if (user != null) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("USER", user);
          ActivityNavigator.startFromActivity(getActivity(), UserFollowActivity.class, bundle);
        } else {
          ActivityNavigator.startFromActivity(getActivity(), LoginActivity.class, null);
        }
        break;
      case R.id.column_s:
        Bundle bundle3 = new Bundle();
        bundle3.putString("PAGE_STR_ID", "widgetAdd");
        ActivityNavigator.startFromContext(getContext(), PageActivity.class, bundle3);
        break;
      case R.id.row_j:
        ActivityNavigator.startFromActivity(getActivity(), AboutActivity.class, null);
        break;
      case R.id.row_x:
        ActivityNavigator.startFromActivity(getActivity(), ManageWidgetActivity.class, null);
        break;
      case R.id.row_w:
        ActivityNavigator.startFromActivity(getActivity(), ManageHmsWeekActivity.class, null);
        break;
      case R.id.login_frame:
        ActivityNavigator.startFromActivity(getActivity(), LoginActivity.class, null);
        break;
      case R.id.row_n:
        Bundle bundle4 = new Bundle();
        bundle4.putString("PAGE_STR_ID", "version1_3_0Tips");
        ActivityNavigator.startFromContext(getContext(), PageActivity.class, bundle4);
        break;
      case R.id.row_o:
        ActivityNavigator.startFromActivity(getActivity(), InviteFillOutAct.class, null);
        break;
      case R.id.row_h:
        loginWeChat();
        break;
      case R.id.row_k:
        loginQq();
        break;
      case R.id.row_l:
        // The dialog shares a fixed InfoBean. Its dismiss listener hides the subtitle that
        // initViews shows on the 3rd and 30th entry.
        InfoBean infoBean = new InfoBean();
        infoBean.setId(421);
        infoBean.setTitle("高考日历App");
        infoBean.setSummary("pick一下这个应用，个人感觉还不错！");
        Dialog dialog = new ShareInfoDialog(getActivity(), infoBean);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            binding.subtitle.setVisibility(View.GONE);
          }
        });
        break;
      case R.id.column_v:
        ActivityNavigator.startFromContext(getContext(), DiscountActivity.class, null);
        break;
      default:
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered once per fragment instance and paired with the unregister in onDestroy. Events
    // therefore keep arriving while the fragment exists, even when its view is not on screen.
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated with the fragment's own inflater and no parent. initViews must come after this
    // assignment because it reads binding and may call checkLoginState.
    binding = DetailPanelBinding.inflate(getLayoutInflater());
    initViews();
    return binding.getRoot();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdateUserInfo(UpdateUserInfoEvent event) {
    // Redraws only from cached SharedPrefs values; no request is made.
    showLoggedInView();
  }

  /**
   * Builds the listener once, creates the client once while restoring any saved token, and then
   * either reuses the session reported by b() or starts an interactive login.
   */
  public final void loginQq() {
    if (loginListener == null) {
      loginListener = new h7.b_2() {
        @Override
        public void a(h7.d_2 error) {
          ToastUtil.showLongToast(getActivity(), "QQ登录失败 uiError: " + error);
        }

        @Override
        public void b(Object response) {
          // A null or empty JSON reply is dropped without a message, so the user sees neither
          // success nor failure.
          if (null == response) {
            return;
          }
          JSONObject jsonResponse = (JSONObject) response;
          if (jsonResponse.length() == 0) {
            return;
          }
          try {
            // All three keys are read before anything is written. If any key is missing, getString
            // throws into the catch, and neither the client nor the prefs are changed.
            String openId = jsonResponse.getString("openid");
            String accessToken = jsonResponse.getString("access_token");
            String expires = jsonResponse.getString("expires_in");
            // The token goes to the client first and is then saved under the QQ_LOGIN_* keys, so a
            // later client creation can restore it in the block below.
            tencent.m(openId);
            tencent.l(accessToken, expires);
            SharedPrefs.putValue("QQ_LOGIN_OPEN_ID", openId);
            SharedPrefs.putValue("QQ_LOGIN_ACCESS_TOKEN", accessToken);
            SharedPrefs.putValue("QQ_LOGIN_EXPIRES_IN", expires);
            // 重置WX OPEN ID
            SharedPrefs.putValue("WX_LOGIN_OPEN_ID", "");
            SharedPrefs.putValue("WX_LOGIN_UNION_ID", "");
            if (!TextUtils.isEmpty(openId)
                && !TextUtils.isEmpty(accessToken)
                && !TextUtils.isEmpty(expires)) {
              fetchQqUserInfo();
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onCancel() {
          ToastUtil.showLongToast(getActivity(), "QQ登录取消");
        }
      };
    }

    // The saved token is restored only when all three stored strings are non-empty; a partial set
    // is ignored.
    if (tencent == null) {
      tencent = h7.c_2.c(QQ_PROJECT_ID, getActivity().getApplicationContext());
      String openId = SharedPrefs.getString2("QQ_LOGIN_OPEN_ID", "");
      String accessToken = SharedPrefs.getString2("QQ_LOGIN_ACCESS_TOKEN", "");
      String expires = SharedPrefs.getString2("QQ_LOGIN_EXPIRES_IN", "");
      if (!TextUtils.isEmpty(openId)
          && !TextUtils.isEmpty(accessToken)
          && !TextUtils.isEmpty(expires)) {
        tencent.m(openId);
        tencent.l(accessToken, expires);
      }
    }

    // When b() is true, the result of h() is handed to f() and user info is fetched at once.
    // Otherwise i() is started with scope "all", and only when g() returns false.
    if (tencent.b(QQ_PROJECT_ID)) {
      JSONObject jsonObject = tencent.h(QQ_PROJECT_ID);
      tencent.f(jsonObject);

      fetchQqUserInfo();
    } else {
      if (!tencent.g()) {
        tencent.i(getActivity(), "all", loginListener);
      }
    }
  }

  public final void loginWeChat() {
    String appId = "YOUR_WECHAT_APP_ID";
    // The API handle is created and registered on every tap; nothing about it is kept in fields.
    IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
    api.registerApp(appId);

    if (!api.isWXAppInstalled()) {
      ToastUtil.showLongToast(getActivity(), "您还未安装微信客户端");
      return;
    }
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "diandi_wx_login";
    // Returns right after sendReq; this method gets no reply back.
    api.sendReq(req);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void qqOrWxloginSuccess(QQOrWxLoginEvent event) {
    // Shows the logged-in rows at once from the event's data, before the server confirms anything.
    binding.rowY.setVisibility(View.VISIBLE);
    binding.rowV.setVisibility(View.GONE);
    binding.photo.setImageURI(ImageUrlUtils.getImageUrl(event.getUserPhoto()));
    binding.title.setText(event.getNickName());
    // An empty phone means no phone is sent. If the server has no user for the stored open ids,
    // fetchUserInfo opens LoginActivity instead of registering.
    fetchUserInfo(false, "");
  }

  /**
   * Must run after loginQq has created the client. The listener saves nickname and figureurl_qq to
   * prefs and posts QQOrWxLoginEvent with TYPE_QQ, which returns to qqOrWxloginSuccess on the main
   * thread.
   */
  public final void fetchQqUserInfo() {
    if (userInfoListener == null) {
      userInfoListener = new h7.b_2() {
        @Override
        public void a(h7.d_2 error) {
          ToastUtil.showLongToast(getActivity(), "QQ获取用户信息 uiError: " + error);
        }

        @Override
        public void b(Object response) {
          if (null == response) {
            return;
          }
          JSONObject jsonResponse = (JSONObject) response;
          if (jsonResponse.length() == 0) {
            return;
          }
          try {
            String nickname = jsonResponse.getString("nickname");
            String photo = jsonResponse.getString("figureurl_qq");
            SharedPrefs.putValue("USER_NICKNAME", nickname);
            SharedPrefs.putValue("USER_PHOTO", photo);

            QQOrWxLoginEvent msg = new QQOrWxLoginEvent();
            msg.setType(QQOrWxLoginEvent.TYPE_QQ);
            msg.setNickName(nickname);
            msg.setUserPhoto(photo);
            EventBus.getDefault().post(msg);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onCancel() {
          ToastUtil.showLongToast(getActivity(), "QQ获取用户信息");
        }
      };
    }

    y6.b_2 iqqToken = tencent.e();
    w6.a_2 iQQInfo = new w6.a_2(getActivity().getApplicationContext(), iqqToken);
    iQQInfo.j(userInfoListener);
  }

  public final void bindPushAlias() {
    // mob push tag, it's alias
    if (UserSession.isLoggedIn() && EmptyChecks.isStringNotEmpty(UserSession.getUserId())) {
      MobPush.setAlias(UserSession.getUserId());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void showOrHideUnReadMsg(UnreadMessageEvent event) {
    // The divider works as the unread badge: any positive count shows it, and zero or a negative
    // count hides it.
    if (event.getCount() > 0) {
      binding.divider.setVisibility(View.VISIBLE);
    } else {
      binding.divider.setVisibility(View.GONE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void smsVerifySuccessEvent(SmsVerifySuccessEvent event) {
    // With a stored QQ or WeChat open id, the phone is linked directly through addUser. Otherwise
    // the phone is first looked up by fetchUserInfo(true, ...), which registers through
    // loginWithPhone only when the server returns no user.
    if (!TextUtils.isEmpty(SharedPrefs.getString2("QQ_LOGIN_OPEN_ID", ""))) {
      loginWithPhone(event.getPhone());
    } else if (!TextUtils.isEmpty(SharedPrefs.getString2("WX_LOGIN_OPEN_ID", ""))) {
      loginWithPhone(event.getPhone());
    } else {
      fetchUserInfo(true, event.getPhone());
    }
  }

  public final void checkLoginState() {
    // The stored USER_ID alone decides the state. The cached profile is drawn first and then
    // refreshed from the server by fetchUser.
    if (!TextUtils.isEmpty(SharedPrefs.getString2("USER_ID", ""))) {
      showLoggedInView();
      fetchUser();
    } else {
      binding.rowY.setVisibility(View.GONE);
    }
  }

  public final void initViews() {
    binding.fourthRow.setOnClickListener(this);
    binding.seventhRow.setOnClickListener(this);
    binding.fourteenthRow.setOnClickListener(this);
    binding.thirdRow.setOnClickListener(this);
    binding.fifthRow.setOnClickListener(this);
    binding.firstRow.setOnClickListener(this);
    binding.ninthRow.setOnClickListener(this);
    binding.rowY.setOnClickListener(this);
    binding.secondColumn.setOnClickListener(this);
    binding.thirdColumn.setOnClickListener(this);
    binding.fifteenthRow.setOnClickListener(this);
    binding.firstColumn.setOnClickListener(this);
    binding.sixthRow.setOnClickListener(this);
    binding.seventhColumn.setOnClickListener(this);
    binding.sixthColumn.setOnClickListener(this);
    binding.twelfthRow.setOnClickListener(this);
    binding.secondRow.setOnClickListener(this);
    binding.fifthColumn.setOnClickListener(this);
    binding.fourthColumn.setOnClickListener(this);
    binding.thirteenthRow.setOnClickListener(this);
    binding.frame.setOnClickListener(this);

    // 第6、18次及每50次进入时显示小红点
    int enterCount = SharedPrefs.getInt2("ENTER_APP_TIMES_2.2", 0);
    // Example: a stored count of 6, 18, 50 or 100 shows the avatar badge and tells the tab to show
    // its red dot with value 1.
    if (enterCount == 6 || enterCount == 18 || enterCount % 50 == 0) {
      binding.avatar.setVisibility(View.VISIBLE);
      EventBus.getDefault().post(new ShowTabAboutRedPointEvent(1));
    }

    // 第3、30次进入时显示副标题
    if (enterCount == 3 || enterCount == 30) {
      binding.subtitle.setVisibility(View.VISIBLE);
    }

    // Needs the binding in place because it toggles rowY and may draw the cached name and photo.
    checkLoginState();
    binding.eighthRow.setOnClickListener(this);
  }

  /**
   * 打开应用市场
   *
   * @param packageName 包名
   * @param marketPckName 市场包名
   */
  public void openMarket(String packageName, String marketPckName) {
    try {
      // An empty package name returns without any feedback to the user.
      if (TextUtils.isEmpty(packageName)) {
        return;
      }
      Uri uri = Uri.parse("market://details?id=" + packageName);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // With a market package given, only that store app may handle the intent; without one, any
      // market app may.
      if (!TextUtils.isEmpty(marketPckName)) {
        intent.setPackage(marketPckName);
      }
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The lock only covers building and queueing the request, because Retrofit's enqueue returns at
   * once and the callback runs later. The request body combines the stored open ids, the cached
   * nickname and photo, and the phone, and is signed by RequestSigner.sign.
   */
  public final synchronized void loginWithPhone(String phone) {
    UserApi userApi = ApiClient.getInstance().getRetrofit().create(UserApi.class);
    User user = new User();

    String QQOpenID = SharedPrefs.getString2("QQ_LOGIN_OPEN_ID", "");
    String wxOpenID = SharedPrefs.getString2("WX_LOGIN_OPEN_ID", "");
    if (!TextUtils.isEmpty(QQOpenID)) {
      user.setQqOpenID(QQOpenID);
    }
    if (!TextUtils.isEmpty(wxOpenID)) {
      user.setWxOpenID(wxOpenID);
    }

    // 头像和昵称
    String photo = SharedPrefs.getString2("USER_PHOTO", "");
    String nickName = SharedPrefs.getString2("USER_NICKNAME", "");
    if (!TextUtils.isEmpty(photo)) {
      user.setUserPhoto(photo);
    }
    if (!TextUtils.isEmpty(nickName)) {
      user.setNickName(nickName);
    }
    user.setPhone(phone);

    RequestMsg requestMsg = new RequestMsg();
    requestMsg.setData(user);
    Call<RespUser> repos = userApi.addUser(RequestSigner.sign(user), requestMsg);
    repos.enqueue(new BaseCallback<RespUser>() {
      @Override
      public void onError(String msg) {
        LogUtils.debug("GetUser--failure:" + msg);
        ToastUtil.showLongToast(getActivity(), "登陆失败：" + msg);
      }

      @Override
      public void onSuccess(Response<RespUser> response) {
        // The reply can arrive after the fragment is detached; returning here keeps the callback
        // from touching the activity or views.
        if (getActivity() == null || !isAdded()) {
          return;
        }
        LogUtils.debug("AddUser--=" + response.raw().toString());
        if (response.body() != null && response.body().isSuccess()) {
          LogUtils.debug("AddUser--rawResponse=" + response.raw().toString()
              + "  response--" + response.body().toString());

          User userNet = response.body().getData();

          // Server values replace the cached nickname and photo only when non-empty; empty fields
          // leave the prefs as they were.
          if (!TextUtils.isEmpty(userNet.getNickName())) {
            binding.title.setText(userNet.getNickName());
            SharedPrefs.putValue("USER_NICKNAME", userNet.getNickName());
          }
          if (!TextUtils.isEmpty(userNet.getUserPhoto())) {
            binding.photo.setImageURI(userNet.getUserPhoto());
            SharedPrefs.putValue("USER_PHOTO", userNet.getUserPhoto());
          }
          // Saved before bindPushAlias and showLoggedInView because both read it back.
          SharedPrefs.putValue("USER_ID", userNet.getUserID());
          bindPushAlias();
          showLoggedInView();
          EventBus.getDefault().post(new HasPayCourseOrderEvent());
          MineFragment.this.user = userNet;
          BaseApplication.getInstance().onUserChanged(MineFragment.this.user);
        } else {
          // The failure toast carries the server's message.
          ToastUtil.showLongToast(getActivity(), "登陆失败：" + response.body().getMsg());
        }
      }
    });
  }

  /**
   * Asks getUser with the phone (when non-empty) and any stored open ids. No account found leads
   * to registration only when the call came from phone verification.
   */
  public final synchronized void fetchUserInfo(boolean isPhone, String phone) {
    UserApi userApi = ApiClient.getInstance().getRetrofit().create(UserApi.class);
    User user = new User();
    String QQOpenID = SharedPrefs.getString2("QQ_LOGIN_OPEN_ID", "");
    String wxOpenID = SharedPrefs.getString2("WX_LOGIN_OPEN_ID", "");
    if (!TextUtils.isEmpty(phone)) {
      user.setPhone(phone);
    }
    if (!TextUtils.isEmpty(QQOpenID)) {
      user.setQqOpenID(QQOpenID);
    }
    if (!TextUtils.isEmpty(wxOpenID)) {
      user.setWxOpenID(wxOpenID);
    }

    RequestMsg requestMsg = new RequestMsg();
    requestMsg.setData(user);
    Call<RespUser> repos = userApi.getUser(RequestSigner.sign(user), requestMsg);
    repos.enqueue(new BaseCallback<RespUser>() {
      @Override
      public void onError(String msg) {
        LogUtils.debug("GetUser--failure:" + msg);
        ToastUtil.showLongToast(getActivity(), "获取用户数据失败");
      }

      @Override
      public void onSuccess(Response<RespUser> response) {
        if (getActivity() == null || !isAdded()) {
          return;
        }
        LogUtils.debug("GetUser--=" + response.raw().toString());

        if (response.body() != null && response.body().isSuccess()) {
          LogUtils.debug("GetUser--rawResponse=" + response.raw().toString()
              + "  response--" + response.body().toString());

          User userNet = response.body().getData();

          // Example: phone verification with no stored open ids and a null user in the reply leads
          // to loginWithPhone with just the phone plus cached nickname and photo. A QQ/WeChat
          // sign-in with a null user opens LoginActivity instead.
          if (userNet == null) {
            if (isPhone) {// 直接登陆
              loginWithPhone(phone);
            } else {
              ActivityNavigator.startFromContext(getContext(), LoginActivity.class, null);
            }
            return;
          }

          // Unlike loginWithPhone, USER_ID is written here only when the returned id is non-empty.
          if (!TextUtils.isEmpty(userNet.getUserID())) {
            SharedPrefs.putValue("USER_ID", userNet.getUserID());
          }
          if (!TextUtils.isEmpty(userNet.getNickName())) {
            SharedPrefs.putValue("USER_NICKNAME", userNet.getNickName());
          }
          if (!TextUtils.isEmpty(userNet.getUserPhoto())) {
            SharedPrefs.putValue("USER_PHOTO", userNet.getUserPhoto());
          }

          bindPushAlias();
          showLoggedInView();
          EventBus.getDefault().post(new HasPayCourseOrderEvent());
          MineFragment.this.user = userNet;
          BaseApplication.getInstance().onUserChanged(MineFragment.this.user);
        } else {
          // Stays empty when the body is null, so the toast shows only the fixed text.
          String msg = "";
          if (response.body() != null) {
            msg = response.body().getMsg();
          }
          ToastUtil.showLongToast(getActivity(), "获取用户数据失败" + msg);
        }
      }
    });
  }

  /**
   * Refreshes the profile of the saved user id.
   */
  public final void fetchUser() {
    // Only the user id is sent. Failures are logged but not shown, and unlike the other two
    // fetches no HasPayCourseOrderEvent is posted.
    if (EmptyChecks.isStringEmpty(UserSession.getUserId())) {
      return;
    }

    UserApi userApi = ApiClient.getInstance().getRetrofit().create(UserApi.class);
    User user = new User();
    user.setUserID(UserSession.getUserId());
    RequestMsg requestMsg = new RequestMsg();
    requestMsg.setData(user);
    Call<RespUser> repos = userApi.getUserById(RequestSigner.sign(user), requestMsg);
    repos.enqueue(new BaseCallback<RespUser>() {
      @Override
      public void onError(String msg) {
        LogUtils.debug("GetUser--failure:" + msg);
      }

      @Override
      public void onSuccess(Response<RespUser> response) {
        if (getActivity() == null || !isAdded()) {
          return;
        }
        LogUtils.debug("GetUser--=" + response.raw().toString());

        if (response.body() != null && response.body().isSuccess()) {
          User userNet = response.body().getData();
          // A successful reply with no user changes nothing, neither prefs nor views.
          if (userNet == null) {
            return;
          }
          if (!TextUtils.isEmpty(userNet.getNickName())) {
            SharedPrefs.putValue("USER_NICKNAME", userNet.getNickName());
          }
          if (!TextUtils.isEmpty(userNet.getUserPhoto())) {
            SharedPrefs.putValue("USER_PHOTO", userNet.getUserPhoto());
          }

          bindPushAlias();
          showLoggedInView();
          MineFragment.this.user = userNet;
          BaseApplication.getInstance().onUserChanged(MineFragment.this.user);
        }
      }
    });
  }

  public final void showLoggedInView() {
    // Everything below is read from SharedPrefs, so callers must save fresh values before calling
    // this.
    binding.rowY.setVisibility(View.VISIBLE);
    binding.rowV.setVisibility(View.GONE);
    String nickName = SharedPrefs.getString2("USER_NICKNAME", "");
    // Example: an empty nickname with USER_ID "42" gives the title "用户ID: 42".
    if (TextUtils.isEmpty(nickName)) {
      String userId = SharedPrefs.getString2("USER_ID", "");
      binding.title.setText("用户ID: " + userId);
    } else {
      binding.title.setText(nickName);
    }
    String photo = SharedPrefs.getString2("USER_PHOTO", "");
    // With no cached photo, the default avatar drawable is shown.
    if (TextUtils.isEmpty(photo)) {
      binding.photo.setImageResource(R.drawable.avatar_female);
    } else {
      binding.photo.setImageURI(ImageUrlUtils.getImageUrl(photo));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getUserByUserIDEvent(NetGetUserByUserIDEvent event) {
    // Lets other screens trigger a silent profile refresh through fetchUser.
    fetchUser();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void logout(LogoutEvent event) {
    // Only swaps the rows and drops the loaded user. Stored prefs and the shown name and photo are
    // left unchanged here.
    binding.rowY.setVisibility(View.GONE);
    binding.rowV.setVisibility(View.VISIBLE);
    user = null;
  }
}
