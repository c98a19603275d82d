/*
 * Binds the fragment_multi_touch_pager layout, a FrameLayout with two icons, a title and a
 * MultiTouchViewPager, to typed fields. Both inflate paths end in bind, which looks up the four
 * children in order and builds the binding only when all are found. The first absent child stops
 * the lookup and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvitro.cal.R;
import com.syvitro.cal.view.MultiTouchViewPager;

import androidx.viewbinding.ViewBindings;

public final class MultiTouchPagerBinding {

    @NonNull

    public final FrameLayout rootView;
    /**
     * Holds the ImageView found under the ID iconImage.
     */
    @NonNull

    public final ImageView backIcon;
    /**
     * Holds the ImageView found under the ID rightImage.
     */
    @NonNull

    public final ImageView moreIcon;
    @NonNull

    public final TextView titleText;
    @NonNull

    public final MultiTouchViewPager viewPager;

    public MultiTouchPagerBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIcon,
            @NonNull ImageView moreIcon, @NonNull TextView titleText,
            @NonNull MultiTouchViewPager viewPager) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.moreIcon = moreIcon;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull

    public static MultiTouchPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only lends layout params to the inflated root; the root is attached manually
     * afterwards, which needs a non-null parent.
     */
    @NonNull

    public static MultiTouchPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_multi_touch_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static MultiTouchPagerBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // id changes before each lookup, so the error below names whichever view was absent.
            id = R.id.iconImage;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.rightImage;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.multi_touch_view_pager;
            // The cast to MultiTouchViewPager happens on assignment, so a view of another type
            // under this ID throws ClassCastException rather than reaching the missing-view
            // message.
            MultiTouchViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws even though every child was
            // found.
            return new MultiTouchPagerBinding((FrameLayout) rootView, backIcon, moreIcon,
                    titleText, viewPager);
        }
        // Builds the message from the last ID tried, for example id/title_text when only the title
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
