/*
 * Binds the fragment_tab_pager_with_head_5 layout, a LinearLayout with a back icon, a
 * PagerSlidingTabStripWithScale and a ViewPager, to typed fields. inflate creates the tree and
 * passes it to bind, which resolves the three children in order and builds the binding only when
 * all exist. The first missing child is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.syvitro.cal.R;
import com.syvitro.cal.thirdpart.gxz.PagerSlidingTabStripWithScale;

import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding5 {

    @NonNull

    public final LinearLayout rootView;
    @NonNull

    public final ImageView backIcon;
    @NonNull

    public final PagerSlidingTabStripWithScale tabStrip;
    @NonNull

    public final ViewPager viewPager;

    public TabPagerBinding5(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
            @NonNull PagerSlidingTabStripWithScale tabStrip, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.tabStrip = tabStrip;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull

    public static TabPagerBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is attached only by the explicit addView, so attachToParent true with a null parent
     * throws NullPointerException.
     */
    @NonNull

    public static TabPagerBinding5 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tab_pager_with_head_5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static TabPagerBinding5 bind(@NonNull View rootView) {

        // Set before each lookup, so after a break it identifies the missing view.
        int id;
        missingId:
        {
            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.tab_strip;
            // The cast to PagerSlidingTabStripWithScale happens at this assignment, so a different
            // view type under tab_strip throws ClassCastException rather than the missing-view
            // message.
            PagerSlidingTabStripWithScale tabStrip =
                    ViewBindings.findChildViewById(rootView, id);
            if (tabStrip == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new TabPagerBinding5((LinearLayout) rootView, backIcon, tabStrip, viewPager);
        }
        // For example, a layout without view_pager produces a message ending in id/view_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
