/*
 * Binds a RelativeLayout-rooted layout with three TextViews and exposes them together with one
 * FrameLayout. bind also requires two FrameLayouts and a LinearLayout, checking six children in
 * order. The constructor keeps the second FrameLayout, not the first, as frame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class ThreeLabelBinding {
    public final RelativeLayout rootView;
    /**
     * Holds the FrameLayout with ID 2131362086. The one with ID 2131362078, looked up first, must
     * exist but has no field.
     */
    public final FrameLayout frame;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;

    /**
     * The TextViews map by position: textView to titleView, textView2 to subtitleView, and
     * textView3 to footerView. These match bind's lookups of IDs 2131362788, 2131362843 and
     * 2131362956.
     */
    public ThreeLabelBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, FrameLayout frameLayout2, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        rootView = relativeLayout;
        this.frame = frameLayout2;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.footerView = textView3;
    }

    public static ThreeLabelBinding bind(View view) {
        // i names the ID currently being searched. For example, with both frames present but no
        // LinearLayout, the exception cites 2131362428 and the TextViews are never looked up.
        int i = 2131362078;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, 2131362078);
        if (frameLayout != null) {
            i = 2131362086;
            FrameLayout frameLayout2 = ViewBindings.findChildViewById(view, 2131362086);
            if (frameLayout2 != null) {
                i = 2131362428;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, 2131362428);
                if (linearLayout != null) {
                    i = 2131362788;
                    TextView textView = ViewBindings.findChildViewById(view, 2131362788);
                    if (textView != null) {
                        i = 2131362843;
                        TextView textView2 = ViewBindings.findChildViewById(view, 2131362843);
                        if (textView2 != null) {
                            i = 2131362956;
                            TextView textView3 = ViewBindings.findChildViewById(view, 2131362956);
                            if (textView3 != null) {
                                return new ThreeLabelBinding((RelativeLayout) view, frameLayout, frameLayout2, linearLayout, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ThreeLabelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ThreeLabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated unattached so bind receives the RelativeLayout root. When z is true, viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(2131558549, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
