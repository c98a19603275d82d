/*
 * Binds a RelativeLayout-rooted layout and exposes only its tab strip and ViewPager. bind also
 * requires two FrameLayouts, an ImageView and a plain View, checking all six children in ascending
 * ID order. The constructor receives all six but stores only the strip, the pager and the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.syvitro.cal.thirdpart.gxz.PagerSlidingTabStripWithScale;

import androidx.viewbinding.ViewBindings;

public final class TabbedPagerBinding {
    public final RelativeLayout rootView;
    public final PagerSlidingTabStripWithScale tabs;
    public final ViewPager pager;

    /**
     * The two stored views arrive fifth and seventh in the argument list, so any change to bind's
     * call must keep them in those positions.
     */
    public TabbedPagerBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, ImageView imageView, FrameLayout frameLayout2, PagerSlidingTabStripWithScale pagerSlidingTabStripWithScale, View view, ViewPager viewPager) {
        rootView = relativeLayout;
        this.tabs = pagerSlidingTabStripWithScale;
        this.pager = viewPager;
    }

    public static TabbedPagerBinding bind(View view) {
        // Each of the six lookups reassigns i first. For example, if the first frame exists but
        // the ImageView is missing, the message names ID 2131362248, and the later views are not
        // searched.
        int i = 2131362083;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, 2131362083);
        if (frameLayout != null) {
            i = 2131362248;
            ImageView imageView = ViewBindings.findChildViewById(view, 2131362248);
            if (imageView != null) {
                i = 2131362330;
                FrameLayout frameLayout2 = ViewBindings.findChildViewById(view, 2131362330);
                if (frameLayout2 != null) {
                    i = 2131362687;
                    PagerSlidingTabStripWithScale pagerSlidingTabStripWithScale = ViewBindings.findChildViewById(view, 2131362687);
                    if (pagerSlidingTabStripWithScale != null) {
                        i = 2131363037;
                        View childView = ViewBindings.findChildViewById(view, 2131363037);
                        if (childView != null) {
                            i = 2131363062;
                            ViewPager viewPager = ViewBindings.findChildViewById(view, 2131363062);
                            if (viewPager != null) {
                                // The root is cast to RelativeLayout rather than LinearLayout, so
                                // this binding fits only layouts whose root is a RelativeLayout.
                                // Any other root type throws ClassCastException.
                                return new TabbedPagerBinding((RelativeLayout) view, frameLayout, imageView, frameLayout2, pagerSlidingTabStripWithScale, childView, viewPager);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TabbedPagerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TabbedPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot false keeps the returned view as this layout's own root. z true then adds
        // it to viewGroup by hand.
        View inflate = layoutInflater.inflate(2131558584, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
