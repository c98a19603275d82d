/*
 * Binds the compat_image_panel layout, a LinearLayout with an image and three further required
 * children, to typed fields. inflate builds the tree and delegates to bind, which resolves the
 * four children in order and throws with the resource name of the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvitro.cal.R;

import androidx.viewbinding.ViewBindings;

public final class ImagePanelBinding {

    @NonNull

    public final LinearLayout rootView;
    @NonNull

    public final ImageView image;
    /**
     * Holds the LinearLayout found under the ID download_button.
     */
    @NonNull

    public final LinearLayout container;
    /**
     * Holds the LinearLayout found under the ID close_button.
     */
    @NonNull

    public final LinearLayout titleContainer;

    public ImagePanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull View mask, @NonNull LinearLayout container,
            @NonNull LinearLayout titleContainer) {
        this.rootView = rootView;
        this.image = image;

        this.container = container;
        this.titleContainer = titleContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull

    public static ImagePanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root by hand only when attachToParent is true;
     * in that case parent must be non-null.
     */
    @NonNull

    public static ImagePanelBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.compat_image_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static ImagePanelBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // id is assigned before each lookup so the error path can name the view that was
            // absent.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The layout must contain mask; bind throws if it is absent.
            id = R.id.mask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            // findChildViewById is generic, so the cast to LinearLayout happens at this
            // assignment: if download_button is some other view type, a ClassCastException is
            // thrown instead of the missing-view message.
            id = R.id.download_button;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.close_button;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            return new ImagePanelBinding((LinearLayout) rootView, image, mask, container,
                    titleContainer);
        }
        // Only reached through a break; the message carries the resource name of the first missing
        // view, for example one ending in id/close_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
