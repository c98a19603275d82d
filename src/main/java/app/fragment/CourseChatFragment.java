/*
 * Shows a course screen with a fixed image and a payment status label inside a pull-to-refresh
 * layout. Views are bound first so the refresh setup can use them, and each pull re-reads the
 * payment state from AccountManager and toggles the label without any network call.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;

import me.grantland.widget.AutofitTextView;

import app.util.AccountManager;

import com.syvitro.cal.base.BaseFragment;

public class CourseChatFragment extends BaseFragment {
    private SwipeRefreshLayout refreshLayout;
    /**
     * Image address loaded into courseImage once, when the views are bound.
     */
    private String imageUrl = "http://image.course.example/course_chat.jpg";
    private SimpleDraweeView courseImage;
    private AutofitTextView payStatusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.path_details, container, false);
        bindViews(fragmentView);
        // Must follow bindViews, since setupRefresh dereferences refreshLayout and payStatusText,
        // which bindViews assigns.
        setupRefresh();

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.color_ac9ea4));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The label is shown only when the account reports a payment; bindViews starts it
                // hidden, so it stays hidden until the first pull.
                if(AccountManager.getInstance().isHasPay()){
                    payStatusText.setVisibility(View.VISIBLE);

                }else{
                    payStatusText.setVisibility(View.GONE);
                }

                // Nothing here is asynchronous, so the spinner is stopped as soon as the
                // visibility is set.
                refreshLayout.setRefreshing(false);

            }
        });
    }

    private void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        courseImage = view.findViewById(R.id.course_image);
        courseImage.setImageURI(imageUrl);
        payStatusText = view.findViewById(R.id.pay_status_text);
        payStatusText.setVisibility(View.GONE);

    }
}
