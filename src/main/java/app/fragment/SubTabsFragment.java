/*
 * Hosts HomePagerAdapter's pages in a ViewPager with a tab strip. setupViewPager connects them
 * right after the binding is inflated. The child fragment manager makes the pages child fragments
 * of this one.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.TabbedPagerBinding;
import app.ui.HomePagerAdapter;

public class SubTabsFragment extends Fragment {

    public TabbedPagerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabbedPagerBinding.inflate(getLayoutInflater());

        setupViewPager();
        return binding.getRoot();
    }

    public final void setupViewPager() {
        binding.pager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        // Keeps two pages on each side of the current one alive; setShouldExpand is false here,
        // while the other tab fragments pass true.
        binding.pager.setOffscreenPageLimit(2);
        binding.tabs.setViewPager(binding.pager);
        binding.tabs.setFadeEnabled(true);
        binding.tabs.setShouldExpand(false);
    }

}
