/*
 * Binds the scrollview_buttons2 layout, a ScrollView with a cancel and an OK button, to typed
 * fields; inflate builds the tree and bind looks up btn_cancel then btn_ok, throwing with the name
 * of the first one missing.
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

public final class ScrollButtonsAltBinding {

    @NonNull

    public final ScrollView rootView;
    @NonNull

    public final Button btnCancel;
    @NonNull

    public final Button btnOk;

    public ScrollButtonsAltBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
            @NonNull Button btnOk) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull

    public static ScrollButtonsAltBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is only attached by the explicit addView, so with attachToParent true parent must
     * be non-null.
     */
    @NonNull

    public static ScrollButtonsAltBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.scrollview_buttons2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static ScrollButtonsAltBinding bind(@NonNull View rootView) {

        // Holds the ID being resolved, so after a break it names the absent button.
        int id;
        missingId:
        {
            // Cancel is looked up first, so when both buttons are missing the error names
            // btn_cancel.
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            // The root must be a ScrollView, or this cast throws ClassCastException.
            return new ScrollButtonsAltBinding((ScrollView) rootView, btnCancel, btnOk);
        }
        // Turns the ID into its resource name, for example one ending in id/btn_ok.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
