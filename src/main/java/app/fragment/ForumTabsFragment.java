/*
 * Hosts four child tabs in one container and swaps between them with show and hide rather than
 * replace, so each tab keeps its state once created. A click on a label routes to a show method.
 * That method creates its fragment on first use, hides every existing tab in a separate
 * transaction, then shows the target and restyles the labels. The fragments are cached in fields
 * and added to the container only once. The recommend tab is shown by default when the view is
 * built.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import app.binding.StatLabelsBinding;
import app.util.ActivityNavigator;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.SearchActivity;

import com.syvitro.cal.base.BaseFragment;

public class ForumTabsFragment extends BaseFragment implements View.OnClickListener {
    private StatLabelsBinding binding;
    /**
     * Null until the matching tab is first opened; after that the same instance is reused and only
     * hidden or shown.
     */
    private ArticleListFragment recommendFragment;
    private ArticleListFragment latestFragment;
    private CourseChatFragment courseChatFragment;
    private CourseListFragment rankFragment;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Label ids map to tabs out of their visual order: fourth is recommend, first is latest,
        // third is rank and second is course chat.
        if (id == R.id.fourth_label) {
            showRecommendTab();
        } else if (id == R.id.first_label) {
            showLatestTab();
        } else if (id == R.id.third_label) {
            showRankTab();
        } else if (id == R.id.second_label) {
            showCourseChatTab();
        } else if (id == R.id.search) {//展示搜索界面
            // Opens the search screen with bottom-to-top enter and exit animations; no extras are
            // passed.
            ActivityNavigator.navigate(getActivity(), SearchActivity.class, null, R.anim.bottom2top_in_alpha, R.anim.bottom2top_out_alpha);
        }
    }

    private void bindTabs() {
        binding.fourthLabel.setOnClickListener(this);
        binding.firstLabel.setOnClickListener(this);
        binding.thirdLabel.setOnClickListener(this);
        binding.secondLabel.setOnClickListener(this);
        binding.frame.setOnClickListener(this);

        // Opens the recommend tab as the default, so the container holds a tab as soon as the view
        // is created.
        showRecommendTab();
    }

    private void resetTabStyles() {
        binding.fourthLabel.setBackground(getResources().getDrawable(R.drawable.stat_label_non_effect));
        binding.fourthLabel.setTextColor(getResources().getColor(R.color.color_333));

        binding.firstLabel.setBackground(getResources().getDrawable(R.drawable.stat_label_non_effect));
        binding.firstLabel.setTextColor(getResources().getColor(R.color.color_333));

        binding.thirdLabel.setBackground(getResources().getDrawable(R.drawable.stat_label_non_effect));
        binding.thirdLabel.setTextColor(getResources().getColor(R.color.color_333));

        binding.secondLabel.setBackground(getResources().getDrawable(R.drawable.stat_label_non_effect));
        binding.secondLabel.setTextColor(getResources().getColor(R.color.color_333));


    }

    /**
     * Resets all four labels, then marks one as selected: index 0 is the fourth label, 1 the
     * first, 2 the third and 3 the second, matching the show methods. Any other index leaves every
     * label unselected.
     */
    private void highlightTab(int index) {
        resetTabStyles();
        if (index == 0) {
            binding.fourthLabel.setBackground(getResources().getDrawable(R.drawable.stat_label_effect));
            binding.fourthLabel.setTextColor(getResources().getColor(R.color.color_ffffff));
        }
        if (index == 1) {
            binding.firstLabel.setBackground(getResources().getDrawable(R.drawable.stat_label_effect));
            binding.firstLabel.setTextColor(getResources().getColor(R.color.color_ffffff));
        }
        if (index == 2) {
            binding.thirdLabel.setBackground(getResources().getDrawable(R.drawable.stat_label_effect));
            binding.thirdLabel.setTextColor(getResources().getColor(R.color.color_ffffff));
        }
        if (index == 3) {
            binding.secondLabel.setBackground(getResources().getDrawable(R.drawable.stat_label_effect));
            binding.secondLabel.setTextColor(getResources().getColor(R.color.color_ffffff));
        }
    }

    /**
     * Builds and commits its own transaction, separate from the caller's; null fields are skipped
     * because those tabs were never created.
     */
    void hideAllFragments() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (recommendFragment != null) {
            transaction.hide(recommendFragment);
        }

        if (latestFragment != null) {
            transaction.hide(latestFragment);
        }

        if (rankFragment != null) {
            transaction.hide(rankFragment);
        }

        if (courseChatFragment != null) {
            transaction.hide(courseChatFragment);
        }

        transaction.commit();
    }


    private void showLatestTab() {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // Created only once and tagged with TAB_ID 1, while the recommend list built from the same
        // class gets 2.
        if (latestFragment == null) {
            // 如果目标 fragment 不存在，则添加它
            latestFragment = new ArticleListFragment();
            Bundle args = new Bundle();
            args.putInt("TAB_ID", 1);
            latestFragment.setArguments(args);
            transaction.add(R.id.container, latestFragment);
        }
        // The hide transaction is committed before this one, so the hides are applied first and
        // the show below then applies to the target fragment.
        hideAllFragments();

        // 显示目标 fragment
        transaction.show(latestFragment);
        highlightTab(1);
        transaction.commit();

    }


    private void showCourseChatTab() {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Added without arguments, unlike the two article lists.
        if (courseChatFragment == null) {
            courseChatFragment = new CourseChatFragment();
            transaction.add(R.id.container, courseChatFragment);
        }
        hideAllFragments();
        // 显示目标 fragment
        transaction.show(courseChatFragment);
        highlightTab(3);
        transaction.commit();

    }


    private void showRankTab() {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (rankFragment == null) {
            rankFragment = new CourseListFragment();
            transaction.add(R.id.container, rankFragment);
        }
        hideAllFragments();
        // 显示目标 fragment
        transaction.show(rankFragment);
        highlightTab(2);
        transaction.commit();

    }

    private void showRecommendTab() {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // Runs from bindTabs during onCreateView, so on first display it creates and adds the
        // recommend list before any other tab.
        if (recommendFragment == null) {
            // 如果目标 fragment 不存在，则添加它

            recommendFragment = new ArticleListFragment();
            Bundle args = new Bundle();
            args.putInt("TAB_ID", 2);
            recommendFragment.setArguments(args);
            transaction.add(R.id.container, recommendFragment);
        }
        hideAllFragments();

        // 显示目标 fragment
        transaction.show(recommendFragment);
        highlightTab(0);
        transaction.commit();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tabs are wired and the default tab opened before the root view is returned.
        binding = StatLabelsBinding.inflate(getLayoutInflater());
        bindTabs();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
