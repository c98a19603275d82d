/*
 * Hosts ArticlePagerAdapter's pages in a ViewPager with a tab strip. setupViewPager connects the
 * pager and the strip right after the binding is inflated. It uses the child fragment manager, so
 * the page fragments belong to this fragment.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.PagerTabsBinding2;
import app.ui.ArticlePagerAdapter;

public class MainTabsFragment extends Fragment {

    public PagerTabsBinding2 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PagerTabsBinding2.inflate(getLayoutInflater());

        setupViewPager();
        return binding.getRoot();
    }

    public final void setupViewPager() {
        binding.viewPager.setAdapter(new ArticlePagerAdapter(getChildFragmentManager()));
        // Keeps up to 7 pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        binding.viewPager.setOffscreenPageLimit(7);
        binding.tabStrip.setViewPager(binding.viewPager);
        binding.tabStrip.setFadeEnabled(true);
        binding.tabStrip.setShouldExpand(true);
    }

}
