/*
 * Builds a tag discovery screen from one request for page 1 of 20 tags. Up to five recommended
 * tags are bound to fixed rows, and hot and random tags are inflated into two rows. Every tag tap
 * opens BBSTagActivity with the BBSTag under the key "BBS_TAG". Loading runs on view creation, on
 * pull-to-refresh, on taps of the title views and after tag search is opened. The caller turns the
 * swipe spinner on where it wants it, and both reply callbacks turn it off.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvitro.cal.base.BaseFragment;
import app.binding.SwipeListBinding;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.BBSTagActivity;
import com.syvitro.cal.activity.SearchTagActivity;
import com.syvitro.cal.bean.BBSTag;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespTagList;

import app.compat.ColorUtils;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class TagFragment extends BaseFragment implements View.OnClickListener {
    private SwipeListBinding binding;
    /**
     * Five fixed recommended-tag rows in screen order; position i receives recommended tag i.
     */
    private ArrayList<LinearLayout> tagViews;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SwipeListBinding.inflate(getLayoutInflater());
        setupRefresh();
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the spinner for the first load; the reply callbacks stop it.
        binding.swipeRefresh.setRefreshing(true);
        // Must run before loadTags, because onSuccess indexes into tagViews.
        initTagViews();
        binding.subtitleText.setOnClickListener(this);
        binding.imageF.setOnClickListener(this);
        binding.imageTop.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        loadTags();
    }

    private void stopRefreshing() {
        binding.swipeRefresh.setRefreshing(false);
    }

    private void setupRefresh() {
        binding.swipeRefresh.setColorSchemeColors(ColorUtils.getColor(getContext(), 2131099907));
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTags();
            }
        });
    }

    /**
     * The lock is held only while the call is built and enqueued. Replies arrive later through the
     * callback, outside it.
     */
    private synchronized void loadTags() {
        ApiClient.BbsApi bbsApi = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequCommonPage req = new RequCommonPage();
        req.setPageNum(1);
        req.setPageSize(20);
        if (UserSession.isLoggedIn()) {
            // Sends the user ID stored under "USER_ID", or an empty string if none is stored, and
            // only when the session is logged in.
            req.setUserID(SharedPrefs.getString2("USER_ID", ""));
        }
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(req);
        Call<RespTagList> call = bbsApi.getPageTag(RequestSigner.sign(req), requestMsg);
        call.enqueue(new BaseCallback<RespTagList>() {
            @Override
            public void onError(String errorMsg) {
                // An error only stops the spinner and is logged; rows already filled stay as they
                // are.
                stopRefreshing();
                LogUtils.debug("getPageRemindByUserID--failure:" + errorMsg);
            }

            @Override
            public void onSuccess(Response<RespTagList> response) {
                // A reply that arrives after detachment is dropped before it touches the binding.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                stopRefreshing();
                if (response.body() != null && response.body().isSuccess()) {
                    RespTagList.Data data = response.body().getData();
                    LogUtils.debug("getPageRemindByUserID--failure:");
                    // Only the first five recommended tags get a click target, and this sets
                    // listeners but not row text. With seven tags, items 5 and 6 are ignored. With
                    // three, rowD, rowE and rowF are rebound, and rowG and rowH keep whatever
                    // listener they had.
                    if (EmptyChecks.isListNotEmpty(data.getRecommendList())) {
                        for (int i = 0; i < data.getRecommendList().size(); i++) {
                            if (i < 5) {
                                final int index = i;
                                tagViews.get(i).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle b = new Bundle();
                                        // The tag is read from the reply's list at click time, by
                                        // the captured index, and cast to Serializable for the
                                        // bundle.
                                        b.putSerializable("BBS_TAG", (Serializable) data.getRecommendList().get(index));
                                        ActivityNavigator.start(getActivity(), BBSTagActivity.class, b);
                                    }
                                });
                            }
                        }
                    }
                    // A row is cleared only when its new list is non-empty, so an empty list
                    // leaves the previous tags on screen.
                    if (EmptyChecks.isListNotEmpty(data.getHotList())) {
                        binding.rowFirst.removeAllViews();
                        for (final BBSTag tag : data.getHotList()) {
                            // Inflated with no parent, so the layout's root layout parameters are
                            // not applied before addView.
                            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(2131558605, null);
                            TextView text = view.findViewById(R.id.name_text);
                            text.setText(tag.getTagName());
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle b = new Bundle();
                                    b.putSerializable("BBS_TAG", tag);
                                    ActivityNavigator.start(getActivity(), BBSTagActivity.class, b);
                                }
                            });
                            binding.rowFirst.addView(view);
                        }
                    }
                    // Same handling as the hot row: cleared and refilled only when the random list
                    // has tags.
                    if (EmptyChecks.isListNotEmpty(data.getRandomList())) {
                        binding.rowSecond.removeAllViews();
                        for (final BBSTag tag : data.getRandomList()) {
                            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(2131558605, null);
                            TextView text = view.findViewById(R.id.name_text);
                            text.setText(tag.getTagName());
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle b = new Bundle();
                                    b.putSerializable("BBS_TAG", tag);
                                    ActivityNavigator.start(getActivity(), BBSTagActivity.class, b);
                                }
                            });
                            binding.rowSecond.addView(view);
                        }
                    }
                }
            }
        });
    }

    /**
     * The order sets which recommended tag each row shows: rowD gets the first, rowH the fifth.
     */
    private void initTagViews() {
        tagViews = new ArrayList<>();
        tagViews.add(binding.rowD);
        tagViews.add(binding.rowE);
        tagViews.add(binding.rowF);
        tagViews.add(binding.rowG);
        tagViews.add(binding.rowH);
    }

    /**
     * title_text and image_bottom reload with the spinner shown. subtitle_text and image_top open
     * tag search with a transition animation and also reload, without turning the spinner on.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_text:
            case R.id.image_bottom:
                binding.swipeRefresh.setRefreshing(true);
                loadTags();
                break;
            case R.id.subtitle_text:
            case R.id.image_top:
                ActivityNavigator.startWithAnim(getActivity(), SearchTagActivity.class,
                        null, 2130771999, 2130772000);
                loadTags();
                break;
        }
    }
}
