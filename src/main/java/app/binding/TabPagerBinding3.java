/*
 * Binds a LinearLayout-rooted layout made of an ImageView, a scaling tab strip and a ViewPager,
 * keeping all three as fields. bind looks them up in that order and stops at the first one
 * missing. This class does not connect the strip to the pager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.syvitro.cal.thirdpart.gxz.PagerSlidingTabStripWithScale;

import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding3 {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final PagerSlidingTabStripWithScale tabs;
    public final ViewPager pager;

    public TabPagerBinding3(LinearLayout linearLayout, ImageView imageView, PagerSlidingTabStripWithScale pagerSlidingTabStripWithScale, ViewPager viewPager) {
        rootView = linearLayout;
        this.icon = imageView;
        this.tabs = pagerSlidingTabStripWithScale;
        this.pager = viewPager;
    }

    /**
     * i is updated before each of the three lookups. A layout lacking only the pager reports ID
     * 2131363062, while a missing icon reports 2131362148 and nothing after it is searched.
     */
    public static TabPagerBinding3 bind(View view) {
        int i = 2131362148;
        ImageView imageView = ViewBindings.findChildViewById(view, 2131362148);
        if (imageView != null) {
            i = 2131362687;
            PagerSlidingTabStripWithScale pagerSlidingTabStripWithScale = ViewBindings.findChildViewById(view, 2131362687);
            if (pagerSlidingTabStripWithScale != null) {
                i = 2131363062;
                ViewPager viewPager = ViewBindings.findChildViewById(view, 2131363062);
                if (viewPager != null) {
                    // The root cast assumes a LinearLayout; another root type throws
                    // ClassCastException even when all three children exist.
                    return new TabPagerBinding3((LinearLayout) view, imageView, pagerSlidingTabStripWithScale, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TabPagerBinding3 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TabPagerBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated unattached so bind gets the new layout's root, not viewGroup. When z is true,
        // the root is added to viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(2131558433, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
