/*
 * Binds a fixed search-bar layout with a LinearLayout root: an EditText, a FrameLayout, two image
 * views and a LinearLayout row. inflate creates the tree and passes it to bind, which finds the
 * five children in order and throws naming the first missing id.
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

public final class SearchBarBinding2 {
    public final LinearLayout rootView;

    public final EditText searchInput;

    public final ImageView clearButton;

    public final ImageView voiceButton;

    public final LinearLayout toolbarRow;

    /**
     * Each stored argument keeps its own name, and the root is kept as rootView.
     */
    public SearchBarBinding2(LinearLayout rootView, EditText searchInput, FrameLayout contentFrame,
            ImageView clearButton, ImageView voiceButton, LinearLayout toolbarRow) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.voiceButton = voiceButton;
        this.toolbarRow = toolbarRow;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the view without attaching it to a parent.
     */
    public static SearchBarBinding2 inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes get no parent to build layout params
        // from.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the view and optionally attaches it to {@code parent}.
     */
    public static SearchBarBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. parent only supplies layout params, and adding is done by hand
        // below.
        View root = inflater.inflate(2131558469, parent, false);
        // parent must be non-null when this is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already-inflated view tree.
     */
    public static SearchBarBinding2 bind(View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = 2131362026;
            // The EditText is looked up first, so if it is missing, bind stops before the other
            // views are checked.
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = 2131362086;
            // The FrameLayout must be present for bind to succeed, like every other lookup here.
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = 2131362148;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = 2131362228;
            ImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
            if (voiceButton == null) {
                break missingId;
            }

            id = 2131362412;
            LinearLayout toolbarRow = ViewBindings.findChildViewById(rootView, id);
            if (toolbarRow == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all five lookups succeed.
            return new SearchBarBinding2((LinearLayout) rootView, searchInput, contentFrame,
                    clearButton, voiceButton, toolbarRow);
        }
        // id holds the value assigned just before the failed lookup, and its resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
