/*
 * Binds the scrollview_buttons layout, a ScrollView with two buttons, to typed fields; inflate
 * builds the tree and bind resolves positive_button then tips_button, throwing with the resource
 * name of the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvitro.cal.R;

import androidx.viewbinding.ViewBindings;

public final class ScrollButtonsBinding {

    @NonNull

    public final ScrollView rootView;
    @NonNull

    public final Button positiveButton;
    /**
     * Holds the Button found under the ID tips_button.
     */
    @NonNull

    public final Button negativeButton;

    public ScrollButtonsBinding(@NonNull ScrollView rootView, @NonNull Button positiveButton,
            @NonNull Button negativeButton) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull

    public static ScrollButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the root is appended to parent, which must then be non-null;
     * otherwise parent only supplies layout params.
     */
    @NonNull

    public static ScrollButtonsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scrollview_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static ScrollButtonsBinding bind(@NonNull View rootView) {

        // Reassigned before each lookup so that a break leaves the missing button's ID here.
        int id;
        missingId:
        {
            id = R.id.positive_button;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            // Looked up second, so if both buttons are missing the error names positive_button
            // instead.
            id = R.id.tips_button;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            // The root must be a ScrollView, or the cast throws ClassCastException.
            return new ScrollButtonsBinding((ScrollView) rootView, positiveButton,
                    negativeButton);
        }
        // For example, a layout without tips_button yields a message ending in id/tips_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
