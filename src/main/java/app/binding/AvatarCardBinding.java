/*
 * Gives typed access to the views of one card layout: an avatar image, two auto-fitting text lines
 * and three linear rows. inflate builds the layout detached, adds it to a parent on request and
 * passes it to bind. bind looks up each required child by ID and fails on the first absent one,
 * naming it, before any instance exists. The resulting object holds only final references, so it
 * stays valid as long as the inflated view tree does.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;

import me.grantland.widget.AutofitTextView;

import androidx.viewbinding.ViewBindings;

public final class AvatarCardBinding {
    /**
     * Filled from the view with ID sdv_pic, which is the last lookup in bind.
     */
    public final SimpleDraweeView avatar;
    public final LinearLayout llButton;
    public final LinearLayout llButton3;
    public final LinearLayout llInfo;
    public final AutofitTextView name;
    public final AutofitTextView subtitle;
    public final LinearLayout rootView;

    public AvatarCardBinding(LinearLayout linearLayout, AutofitTextView autofitTextView, AutofitTextView autofitTextView2, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, SimpleDraweeView simpleDraweeView) {
        this.rootView = linearLayout;
        this.name = autofitTextView;
        this.subtitle = autofitTextView2;
        // Arguments are stored by position: bind passes info_row as llInfo, action_row as llButton
        // and ll_button3 as llButton3.
        this.llInfo = linearLayout2;
        this.llButton = linearLayout3;
        this.llButton3 = linearLayout4;
        this.avatar = simpleDraweeView;
    }

    public static AvatarCardBinding bind(View view) {
        // i is set to the ID about to be looked up, so when a lookup returns null and control
        // falls to the throw, it names that view. For example, if subtitle is missing, i was set
        // to R.id.subtitle at the second step.
        int i = R.id.name;
        AutofitTextView autofitTextView = ViewBindings.findChildViewById(view, R.id.name);
        if (autofitTextView != null) {
            i = R.id.subtitle;
            AutofitTextView autofitTextView2 = ViewBindings.findChildViewById(view, R.id.subtitle);
            if (autofitTextView2 != null) {
                i = R.id.info_row;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.info_row);
                if (linearLayout != null) {
                    i = R.id.action_row;
                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.action_row);
                    if (linearLayout2 != null) {
                        i = R.id.ll_button3;
                        LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, R.id.ll_button3);
                        if (linearLayout3 != null) {
                            i = R.id.sdv_pic;
                            SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(view, R.id.sdv_pic);
                            if (simpleDraweeView != null) {
                                // The root itself is cast to LinearLayout, so a root of another
                                // type fails with ClassCastException even when every child is
                                // present.
                                return new AvatarCardBinding((LinearLayout) view, autofitTextView, autofitTextView2, linearLayout, linearLayout2, linearLayout3, simpleDraweeView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the integer in i into
        // its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static AvatarCardBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's XML layout_ attributes are not applied.
        return inflate(layoutInflater, null, false);
    }

    public static AvatarCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the call returns the layout's own root, which bind casts,
        // rather than the parent; a given parent still supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.person_information_bar, viewGroup, false);
        if (z) {
            // When z is true, viewGroup must be non-null or addView throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
