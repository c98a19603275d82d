/*
 * Hosts three child fragments of one class, told apart by a TYPE argument of day, week or month,
 * inside R.id.frame, and switches between them with three tab views. Each child is created on
 * first show and kept; a switch hides the existing children, shows the chosen one and restyles the
 * tabs. initView first looks the children up by tag, so instances restored by the child fragment
 * manager are reused instead of added again, then shows the day tab.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.syvitro.cal.base.BaseFragment;
import app.binding.ThreeLabelBinding;
import app.util.ActivityNavigator;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.SearchActivity;

public class CalendarModeFragment extends BaseFragment implements View.OnClickListener {

    public ThreeLabelBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ThreeLabelBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();


        initView();

        return view;
    }


    public final void initView() {

        binding.titleView.setOnClickListener(this);
        binding.footerView.setOnClickListener(this);
        binding.subtitleView.setOnClickListener(this);
        binding.frame.setOnClickListener(this);
        // These tags match the ones used when the children are added; each lookup returns a
        // restored instance or null, and null makes the show methods create that child.
        dayFragment = (PostListFragment2) getChildFragmentManager().findFragmentByTag("day");
        weekFragment = (PostListFragment2) getChildFragmentManager().findFragmentByTag("week");
        monthFragment = (PostListFragment2) getChildFragmentManager().findFragmentByTag("month");
        showDayFragment();


    }

    /**
     * Null until the child is first shown or found by tag; once set it stays set and is hidden or
     * shown, never removed.
     */
    public PostListFragment2 dayFragment, weekFragment, monthFragment;


    /**
     * index 0 highlights titleView (day), 1 footerView (week) and 2 subtitleView (month), each
     * with one drawable and color for the selected tab and another pair for the rest; any other
     * index changes nothing.
     */
    public final void updateTabSelection(int index) {

        if (index == 0) {
            binding.titleView.setBackground(getResources().getDrawable(2131231296));
            binding.titleView.setTextColor(getResources().getColor(2131099904));
            binding.footerView.setBackground(getResources().getDrawable(2131231294));
            binding.footerView.setTextColor(getResources().getColor(2131099776));
            binding.subtitleView.setBackground(getResources().getDrawable(2131231294));
            binding.subtitleView.setTextColor(getResources().getColor(2131099776));

        }
        if (index == 1) {
            binding.titleView.setBackground(getResources().getDrawable(2131231294));
            binding.titleView.setTextColor(getResources().getColor(2131099776));
            binding.footerView.setBackground(getResources().getDrawable(2131231296));
            binding.footerView.setTextColor(getResources().getColor(2131099904));
            binding.subtitleView.setBackground(getResources().getDrawable(2131231294));
            binding.subtitleView.setTextColor(getResources().getColor(2131099776));
        }

        if (index == 2) {

            binding.titleView.setBackground(getResources().getDrawable(2131231294));
            binding.titleView.setTextColor(getResources().getColor(2131099776));
            binding.footerView.setBackground(getResources().getDrawable(2131231294));
            binding.footerView.setTextColor(getResources().getColor(2131099776));
            binding.subtitleView.setBackground(getResources().getDrawable(2131231296));
            binding.subtitleView.setTextColor(getResources().getColor(2131099904));
        }

    }


    public final void showDayFragment() {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (dayFragment == null) {
            // 如果为空，则创建一个并添加到界面上
            dayFragment = new PostListFragment2();


            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "day");
            dayFragment.setArguments(bundle);

            // The "day" tag is what initView searches for after recreation.
            transaction.add(R.id.frame, dayFragment, "day");
        }

        // hideFragments commits its own transaction before this one is committed, and committed
        // transactions run in commit order, so the children are hidden first and the show below
        // then takes effect.
        hideFragments();
        // 显示Fragment
        transaction.show(dayFragment);

        updateTabSelection(0);
        transaction.commit();

    }

    public final void showMonthFragment() {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (monthFragment == null) {
            // 如果为空，则创建一个并添加到界面上
            monthFragment = new PostListFragment2();

            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "month");
            monthFragment.setArguments(bundle);
            transaction.add(R.id.frame, monthFragment, "month");
        }

        hideFragments();
        // 显示Fragment
        transaction.show(monthFragment);
        // Month uses index 2 and week index 1, following the tab views' order in
        // updateTabSelection.
        updateTabSelection(2);
        transaction.commit();

    }

    public final void showWeekFragment() {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();


        if (weekFragment == null) {
            // 如果为空，则创建一个并添加到界面上
            weekFragment = new PostListFragment2();

            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "week");
            weekFragment.setArguments(bundle);
            transaction.add(R.id.frame, weekFragment, "week");
        }


        hideFragments();
        // 显示Fragment
        transaction.show(weekFragment);
        updateTabSelection(1);
        transaction.commit();

    }


    /**
     * Uses a separate transaction committed right away; null children are skipped because they
     * were never created.
     */
    public void hideFragments() {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // 如果不为空，则隐藏
        if (dayFragment != null) {
            transaction.hide(dayFragment);
        }
        if (weekFragment != null) {
            transaction.hide(weekFragment);
        }
        if (monthFragment != null) {
            transaction.hide(monthFragment);
        }
        transaction.commit();

    }


    @Override
    public void onClick(View v) {
        // title_view opens day, footer_view week and subtitle_view month, matching the highlight
        // order in updateTabSelection.
        switch (v.getId()) {
            case R.id.title_view:
                showDayFragment();
                break;
            case R.id.footer_view:
                showWeekFragment();
                break;
            case R.id.subtitle_view:
                showMonthFragment();
                break;
            case R.id.search:
                // The two trailing arguments are animation resources passed on for the transition
                // into SearchActivity.
                ActivityNavigator.startActivityWithAnim(getActivity(), SearchActivity.class, null
                        , 2130771999, 2130772000);
                break;

        }
    }
}
