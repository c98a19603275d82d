/*
 * Binds the search_bar layout. bind checks five required children beneath a LinearLayout root, one
 * of which is the root of a nested layout handed to ImageProgressBinding.bind. Lookups run in a
 * fixed order, and the first missing ID is reported in a NullPointerException. When all lookups
 * succeed, the root is cast and the holder built. inflate creates the layout and passes its root
 * to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.R;

public final class SearchBarBinding3 {
    public final LinearLayout root;
    /**
     * Text field found under R.id.edit_text.
     */
    public final EditText inviteCodeEdit;
    /**
     * RelativeLayout found under R.id.search_btn, kept under the name container.
     */
    public final RelativeLayout container;

    public SearchBarBinding3(LinearLayout root, EditText editText, ImageProgressBinding imageProgress, RelativeLayout container, ProgressBar progress, TextView statusText) {
        this.root = root;
        this.inviteCodeEdit = editText;
        this.container = container;
    }

    public static SearchBarBinding3 bind(View view) {
        int id = R.id.edit_text;
        EditText editText = ViewBindings.findChildViewById(view, R.id.edit_text);
        if (editText != null) {
            id = R.id.image_progress;
            // Fetched as a plain View because it is the root of a nested binding; any exception
            // ImageProgressBinding.bind throws propagates out of this method.
            View imageProgressView = ViewBindings.findChildViewById(view, R.id.image_progress);
            if (imageProgressView != null) {
                // The nested binding is built before id moves on, so an exception from inside that
                // call leaves this method before any later lookup runs.
                ImageProgressBinding imageProgress = ImageProgressBinding.bind(imageProgressView);
                id = R.id.search_btn;
                RelativeLayout container = ViewBindings.findChildViewById(view, R.id.search_btn);
                if (container != null) {
                    id = R.id.progress_horizontal;
                    ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress_horizontal);
                    if (progress != null) {
                        id = R.id.status_text;
                        TextView statusText = ViewBindings.findChildViewById(view, R.id.status_text);
                        if (statusText != null) {
                            return new SearchBarBinding3((LinearLayout) view, editText, imageProgress, container, progress, statusText);
                        }
                    }
                }
            }
        }
        // Here id holds the first missing ID; for example, with edit_text present and
        // image_progress absent it is R.id.image_progress.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SearchBarBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchBarBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
