package app.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

import app.event.CourseIntroEvent;
import app.util.ApiClient;
import app.util.LogUtils;
import app.util.ToastUtil;
import com.syvitro.cal.R;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequGetCourseInfoList;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespCourse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import com.syvitro.cal.base.BaseFragment;

/**
 * 优惠信息：the course's (course 1, as in the purchase check) current price, its struck-through
 * original price, the discount text and the introduction. The loaded prices are also posted as a
 * CourseIntroEvent, so the course page's buy header shows the same offer.
 */
public class DiscountFragment extends BaseFragment {
    private SimpleDraweeView headImage;
    private TextView nameText;
    private TextView priceText;
    private TextView oldPriceText;
    private TextView discountText;
    private TextView introText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discount, container, false);
        headImage = view.findViewById(R.id.discount_head_image);
        nameText = view.findViewById(R.id.discount_course_name);
        priceText = view.findViewById(R.id.discount_current_price);
        oldPriceText = view.findViewById(R.id.discount_original_price);
        discountText = view.findViewById(R.id.discount_info_text);
        introText = view.findViewById(R.id.discount_intro_text);
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadCourse();
    }

    private void loadCourse() {
        ApiClient.CourseApi courseApi = ApiClient.getInstance().getRetrofit().create(ApiClient.CourseApi.class);
        RequGetCourseInfoList req = new RequGetCourseInfoList();
        req.setCourseId(1);
        RequestMsg msg = new RequestMsg();
        msg.setData(req);
        courseApi.getCourseById(msg).enqueue(new BaseCallback<RespCourse>() {
            @Override
            public void onError(String errorMsg) {
                LogUtils.log("getCourseById--failure:" + errorMsg);
            }

            @Override
            public void onSuccess(Response<RespCourse> response) {
                LogUtils.log("getCourseById--=" + response.raw().toString());
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    RespCourse.Data data = response.body().getData();
                    showCourse(data);
                    CourseIntroEvent event = new CourseIntroEvent();
                    event.setData(data);
                    EventBus.getDefault().post(event);
                } else if (response.body() != null && response.body().getMsg() != null) {
                    ToastUtil.showShortToast(getActivity(), response.body().getMsg());
                }
            }
        });
    }

    private void showCourse(RespCourse.Data data) {
        // Prices come in hundredths, shown the same way as the buy header.
        final float price = (float) data.getCurrentPrice() / 100;
        final float oldPrice = (float) data.getOriginalPrice() / 100;
        nameText.setText(data.getCourseName());
        priceText.setText(price + "元");
        oldPriceText.setText("原价 " + oldPrice + "元");
        discountText.setText(data.getDiscountInfo());
        introText.setText(data.getIntroNote());
        if (!TextUtils.isEmpty(data.getHeadImg())) {
            headImage.setVisibility(View.VISIBLE);
            headImage.setImageURI(data.getHeadImg());
        }
    }
}
