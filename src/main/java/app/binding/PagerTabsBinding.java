/*
 * Binds a fixed layout with a RelativeLayout root holding header, content and footer frames, a
 * background image, a tab strip, a plain divider view and a ViewPager. inflate creates the tree
 * and passes it to bind. bind looks up the seven children in order and throws naming the first id
 * it cannot find. The binding only exposes the tab strip and the pager side by side and does not
 * connect them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.syvitro.cal.thirdpart.gxz.PagerSlidingTabStripWithScale;

public final class PagerTabsBinding {
    public final RelativeLayout rootView;

    public final FrameLayout headerContainer;

    public final FrameLayout contentContainer;

    public final ImageView backgroundImage;

    /**
     * Typed as a plain View, so any view class under that id satisfies bind.
     */
    public final View divider;

    public final PagerSlidingTabStripWithScale tabStrip;

    public final ViewPager pager;

    /**
     * ivheaderback becomes backgroundImage and indicator becomes tabStrip. The view passed as
     * divider comes from the viewBottomCustomTabNormal lookup.
     */
    public PagerTabsBinding(RelativeLayout rootView, FrameLayout headerContainer,
            FrameLayout contentContainer, ImageView ivheaderback, FrameLayout footerContainer,
            PagerSlidingTabStripWithScale indicator, View divider, ViewPager viewPager) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
        this.backgroundImage = ivheaderback;
        this.tabStrip = indicator;
        this.divider = divider;
        this.pager = viewPager;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach.
     */
    public static PagerTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PagerTabsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent only gives the root matching layout params, and attaching is done below.
        View root = inflater.inflate(2131558550, parent, false);
        // parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PagerTabsBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = 2131362071;
            FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = 2131362083;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = 2131362248;
            ImageView ivheaderback = ViewBindings.findChildViewById(rootView, id);
            if (ivheaderback == null) {
                break missingId;
            }

            id = 2131362330;
            // The footer frame must be present for bind to succeed, just like the frames above.
            FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = 2131362687;
            // Resolved through the same generic lookup, so the view under this id must really be
            // the tab strip class, or the assignment throws ClassCastException.
            PagerSlidingTabStripWithScale indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = 2131363037;
            // Accepted as a generic View, so only its presence is checked.
            View viewBottomCustomTabNormal = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomCustomTabNormal == null) {
                break missingId;
            }

            id = 2131363062;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The RelativeLayout cast runs after all seven lookups, so a wrong root type shows up
            // only once every child has been found.
            return new PagerTabsBinding((RelativeLayout) rootView, headerContainer, contentContainer,
                    ivheaderback, footerContainer, indicator, viewBottomCustomTabNormal, viewPager);
        }
        // id still holds the id of the failed lookup, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
