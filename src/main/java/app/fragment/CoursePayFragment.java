/*
 * Shows a tabbed course pager with a header that starts a course purchase and hides once the
 * course is paid. The fragment registers with the default EventBus in onCreate and unregisters in
 * onDestroy. HasPayCourseOrderEvent and CourseIntroEvent, delivered on the main thread, both lead
 * to loadPayStatus; CourseIntroEvent also fills in the price texts. loadPayStatus asks the order
 * endpoint whether this user has paid for course 1, stores any returned order as JSON under
 * HAS_PAY_COURSE_JSON, and shows or hides the header to match. Tapping the header checks for a
 * login and for the installed payment app, then starts payment.
 */
package app.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitro.cal.base.BaseFragment;
import app.binding.TabPagerBinding4;
import app.event.CourseIntroEvent;
import app.event.HasPayCourseOrderEvent;
import app.ui.CoursePagerAdapter;
import app.util.AccountManager;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.LogUtils;
import app.util.PackageUtils;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;
import app.util.WeChatPayLauncher;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.bean.OrderInfo;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequGetOrderCourse;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespOrderInfo;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class CoursePayFragment extends BaseFragment implements View.OnClickListener {

    public TabPagerBinding4 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so both @Subscribe handlers receive events for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabPagerBinding4.inflate(getLayoutInflater());

        initView();
        // Runs after initView, so the header already exists when its visibility is set from the
        // stored order state.
        updatePayVisibility();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHasPay(HasPayCourseOrderEvent event) {
        if (UserSession.isLoggedIn()) {
            loadPayStatus();
        } else {
            // When logged out, the stored paid-order JSON is cleared and the purchase header is
            // shown again.
            SharedPrefs.putValue("HAS_PAY_COURSE_JSON", "");
            binding.header.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPrice(CourseIntroEvent event) {
        // The value is cast to float before dividing by 100, which keeps the fraction: 9950 gives
        // 99.5, and the text reads 加入星球 99.5元.
        final float price = (float) event.getData().getCurrentPrice() / 100;
        final float oldPrice = (float) event.getData().getOriginalPrice() / 100;

        final String priceStr = "加入星球 " + price + "元";
        binding.textGamma.setText(priceStr);

        final String oldPriceStr = "原价 " + oldPrice + "元";
        binding.titleTwo.setText(oldPriceStr);

        binding.textAlpha.setText(event.getData().getDiscountInfo());

        if (UserSession.isLoggedIn()) {
            loadPayStatus();
        }
    }

    public final void initView() {
        binding.pager.setAdapter(new CoursePagerAdapter(getChildFragmentManager()));
        binding.pager.setOffscreenPageLimit(2);
        binding.tabStrip.setViewPager(binding.pager);
        binding.tabStrip.setFadeEnabled(true);
        binding.tabStrip.setShouldExpand(true);

        binding.header.setOnClickListener(this);
        // Strikes through the original-price text that refreshPrice fills in.
        binding.titleTwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    // 查询是否已购买课程
    public final synchronized void loadPayStatus() {
        // The course id 1 and the order type order_course are fixed; the user id comes from the
        // USER_ID preference.
        ApiClient.OrderApi orderApi = ApiClient.getInstance().getRetrofit().create(ApiClient.OrderApi.class);

        RequGetOrderCourse requGetOrderCourse = new RequGetOrderCourse();
        requGetOrderCourse.setCourseId(1);
        requGetOrderCourse.setOrderType("order_course");
        final String userId = SharedPrefs.getString2("USER_ID", "");

        requGetOrderCourse.setUserId(userId);

        RequestMsg msg = new RequestMsg();
        msg.setData(requGetOrderCourse);

        Call<RespOrderInfo> call = orderApi.getHasPayCourse(msg);
        call.enqueue(new BaseCallback<RespOrderInfo>() {
            @Override
            public void onError(String message) {
                LogUtils.log("getHasPayCourse--error=" + message);
                // On a network error the header is shown, so the purchase option stays available
                // while the paid state is unknown.
                binding.header.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response<RespOrderInfo> response) {
                LogUtils.log("getHasPayCourse--=" + response.raw().toString());
                // Stops before touching the view once the fragment is no longer attached to an
                // activity.
                if (getActivity() == null || !isAdded()) {
                    return;
                }

                if (response.body() != null && response.body().isSuccess()) {
                    LogUtils.log("getHasPayCourse--rawResponse=" + response.raw().toString()
                            + "  response--" + response.body().toString());

                    OrderInfo data = response.body().getData();
                    // A successful response with null data changes neither the stored order nor
                    // the header.
                    if (data != null) {
                        // 保存在本地
                        SharedPrefs.putValue("HAS_PAY_COURSE_JSON", new Gson().toJson(data));

                        binding.header.setVisibility(View.GONE);
                    }
                } else {
                    // Any unsuccessful or empty body clears the stored order and shows the header.
                    SharedPrefs.putValue("HAS_PAY_COURSE_JSON", "");
                    binding.header.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // initView registers click handling only on the header.
        if (view.getId() == R.id.header) {

            if (getActivity() == null || !isAdded()) {
                return;
            }

            MobclickAgent.onEvent(getActivity(), "COURSE_PAY");

            final String userID = SharedPrefs.getString2("USER_ID", "");
            // Here a login is judged by the stored USER_ID rather than by UserSession; an empty id
            // sends the user to LoginActivity.
            if (TextUtils.isEmpty(userID)) {
                ToastUtil.showLongToast(getActivity(), "请先登录账号，再点击进行支付");
                ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
            } else if (!PackageUtils.isWeChatInstalled(getActivity())) {
                ToastUtil.showLongToast(getActivity(), "目前仅支持微信支付，请先安装微信");
            } else {
                WeChatPayLauncher.startPay(getActivity());
            }
        }
    }

    public final void updatePayVisibility() {
        // First hides the header from the locally stored order state without waiting for the
        // network, then checks with the server when logged in. This method only hides the header;
        // loadPayStatus is what shows it again.
        if (AccountManager.getPayOrder().isHasPay()) {
            binding.header.setVisibility(View.GONE);
        }

        if (UserSession.isLoggedIn()) {
            loadPayStatus();
        }
    }
}
