/*
 * Wraps the compat_image_text layout, a LinearLayout with a leading icon and a text view, so
 * callers reach both through typed fields. inflate creates the tree and passes it to bind, which
 * can also be called on an existing view; bind looks up both children and throws if either is
 * absent.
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

import com.syvitro.cal.R;

import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding {

    @NonNull

    public final LinearLayout rootView;
    @NonNull

    public final ImageView leadIcon;
    @NonNull

    public final TextView leadText;

    public ImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView leadIcon,
            @NonNull TextView leadText) {
        this.rootView = rootView;
        this.leadIcon = leadIcon;
        this.leadText = leadText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull

    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the root is appended as the last child of parent, which must then
     * be non-null.
     */
    @NonNull

    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.compat_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static ImageTextBinding bind(@NonNull View rootView) {

        // Holds the ID of the lookup in progress, so a break leaves it naming the missing view.
        int id;
        missingId:
        {
            id = R.id.lead_icon;
            ImageView leadIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadIcon == null) {
                break missingId;
            }

            id = R.id.lead_text;
            TextView leadText = ViewBindings.findChildViewById(rootView, id);
            if (leadText == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ImageTextBinding((LinearLayout) rootView, leadIcon, leadText);
        }
        // For example, a layout lacking lead_text produces a message ending in id/lead_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
