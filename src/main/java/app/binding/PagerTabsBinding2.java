/*
 * Binds a tab strip and a ViewPager under a relative-layout root. bind requires both pager_header
 * and view_pager and reports the first one missing; inflate creates the layout detached, adds it
 * to a parent when asked, and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.syvitro.cal.R;
import com.syvitro.cal.thirdpart.gxz.PagerSlidingTabStripWithScale;

import androidx.viewbinding.ViewBindings;

public final class PagerTabsBinding2 {
    public final PagerSlidingTabStripWithScale tabStrip;
    public final ViewPager viewPager;
    public final RelativeLayout rootView;

    public PagerTabsBinding2(RelativeLayout relativeLayout, PagerSlidingTabStripWithScale pagerSlidingTabStripWithScale, ViewPager viewPager) {
        this.rootView = relativeLayout;
        this.tabStrip = pagerSlidingTabStripWithScale;
        this.viewPager = viewPager;
    }

    public static PagerTabsBinding2 bind(View view) {
        // pager_header is checked before view_pager, so when both are missing the message names
        // pager_header.
        int i = R.id.pager_header;
        PagerSlidingTabStripWithScale pagerSlidingTabStripWithScale = ViewBindings.findChildViewById(view, R.id.pager_header);
        if (pagerSlidingTabStripWithScale != null) {
            i = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
            if (viewPager != null) {
                // The root is cast to RelativeLayout, so the layout's top element must be one.
                return new PagerTabsBinding2((RelativeLayout) view, pagerSlidingTabStripWithScale, viewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PagerTabsBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PagerTabsBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Detached inflation keeps the return value the RelativeLayout root rather than the
        // parent; with z true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.pager_tabs, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
