/*
 * Binds compat_recyclerpanel, a LinearLayout holding a close button image, a RecyclerView and a
 * title text view. inflate builds the tree and funnels into bind, which checks all three children
 * exist and throws with the resource name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.cal.R;

import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding {

    @NonNull

    public final LinearLayout rootView;
    /**
     * Holds the ImageView found under the ID close_button.
     */
    @NonNull

    public final ImageView closeButton;
    /**
     * Holds the RecyclerView found under the ID leaders.
     */
    @NonNull

    public final RecyclerView recyclerView;

    /**
     * The leaders parameter is stored in recyclerView.
     */
    public RecyclerPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
            @NonNull RecyclerView leaders, @NonNull TextView leadText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.recyclerView = leaders;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull

    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the root is appended to parent, so parent must not be null.
     */
    @NonNull

    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.compat_recyclerpanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static RecyclerPanelBinding bind(@NonNull View rootView) {

        // Updated before each lookup so that a break leaves the missing view's ID here.
        int id;
        missingId:
        {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.leaders;
            RecyclerView leaders = ViewBindings.findChildViewById(rootView, id);
            if (leaders == null) {
                break missingId;
            }

            // The layout must contain leaders_title; bind throws when it is missing.
            id = R.id.leaders_title;
            TextView leadText = ViewBindings.findChildViewById(rootView, id);
            if (leadText == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast fails with
            // ClassCastException if the root is not a LinearLayout.
            return new RecyclerPanelBinding((LinearLayout) rootView, closeButton, leaders, leadText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
