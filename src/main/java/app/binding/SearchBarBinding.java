/*
 * Binds a LinearLayout-rooted row made of an EditText and two ImageViews, all exposed as fields. A
 * FrameLayout with ID 2131362085 must also exist but is not kept. bind checks the four children in
 * order and passes them to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding {
    public final LinearLayout rootView;
    public final ImageView clearButton;
    public final EditText searchInput;
    public final ImageView submitButton;

    /**
     * The two ImageView parameters are told apart only by position: imageView becomes clearButton
     * and imageView2 becomes submitButton. Swapping them in bind's call would still compile.
     */
    public SearchBarBinding(LinearLayout linearLayout, EditText editText, FrameLayout frameLayout, ImageView imageView, ImageView imageView2) {
        rootView = linearLayout;
        this.searchInput = editText;
        this.clearButton = imageView;
        this.submitButton = imageView2;
    }

    public static SearchBarBinding bind(View view) {
        // The EditText is checked first. Any null stops the chain with i holding that ID, so a
        // layout missing only the frame reports 2131362085.
        int i = 2131362026;
        EditText editText = ViewBindings.findChildViewById(view, 2131362026);
        if (editText != null) {
            i = 2131362085;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, 2131362085);
            if (frameLayout != null) {
                i = 2131362148;
                ImageView imageView = ViewBindings.findChildViewById(view, 2131362148);
                if (imageView != null) {
                    i = 2131362228;
                    ImageView imageView2 = ViewBindings.findChildViewById(view, 2131362228);
                    if (imageView2 != null) {
                        // The root cast assumes a LinearLayout; any other root type throws
                        // ClassCastException here.
                        return new SearchBarBinding((LinearLayout) view, editText, frameLayout, imageView, imageView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SearchBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SearchBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated unattached so bind receives the row's own root. When z is true, viewGroup must
        // be non-null.
        View inflate = layoutInflater.inflate(2131558468, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
