/*
 * Binds the scrollview_dialog layout, a ScrollView with two buttons, to typed fields; inflate
 * builds the tree and bind resolves tips_button then positive_button, throwing with the resource
 * name of the first one missing.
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

public final class ScrollDialogBinding {

    @NonNull

    public final ScrollView rootView;
    /**
     * Holds the Button found under the ID tips_button.
     */
    @NonNull

    public final Button btnCancel;
    /**
     * Holds the Button found under the ID positive_button.
     */
    @NonNull

    public final Button btnOk;

    public ScrollDialogBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
            @NonNull Button btnOk) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull

    public static ScrollDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching happens only through the explicit addView, so parent must be non-null when
     * attachToParent is true.
     */
    @NonNull

    public static ScrollDialogBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scrollview_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static ScrollDialogBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // tips_button is checked first, so it is the one named when both buttons are absent.
            id = R.id.tips_button;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.positive_button;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ScrollView.
            return new ScrollDialogBinding((ScrollView) rootView, btnCancel, btnOk);
        }
        // Builds the message from the last ID tried, for example one ending in id/positive_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
