/*
 * Binds the scrollview_buttons_2 layout, a ScrollView with OK and cancel buttons, to typed fields;
 * inflate builds the tree and bind looks up btn_ok then btn_cancel, throwing with the resource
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

public final class ScrollDualButtonBinding {

    @NonNull

    public final ScrollView rootView;
    @NonNull

    public final Button btnOk;
    @NonNull

    public final Button btnCancel;

    public ScrollDualButtonBinding(@NonNull ScrollView rootView, @NonNull Button btnOk,
            @NonNull Button btnCancel) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.btnCancel = btnCancel;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull

    public static ScrollDualButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent lends layout params during inflation; the root is added to it by hand only when
     * attachToParent is true, which needs a non-null parent.
     */
    @NonNull

    public static ScrollDualButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.scrollview_buttons_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static ScrollDualButtonBinding bind(@NonNull View rootView) {

        // Holds the ID of the lookup in progress so the error path can name it.
        int id;
        missingId:
        {
            // OK is looked up before cancel, so when both are missing the message names btn_ok.
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // Reached only when both buttons were found; the root must be a ScrollView or the cast
            // throws.
            return new ScrollDualButtonBinding((ScrollView) rootView, btnOk, btnCancel);
        }
        // For example, a layout lacking btn_cancel gives a message ending in id/btn_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
