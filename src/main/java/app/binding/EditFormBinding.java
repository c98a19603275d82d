/*
 * Gives typed access to the views of the compat_edit_form layout: a save button, a cancel button
 * and seven text inputs under a LinearLayout root. Callers either use inflate, which builds the
 * tree and hands its root to bind, or call bind on a view they already inflated. bind resolves
 * every child by ID and passes them to the constructor. All fields are final and set once, so one
 * binding describes one view tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvitro.cal.R;

import androidx.viewbinding.ViewBindings;

public final class EditFormBinding {

    /**
     * The root of the bound tree and the value getRoot returns; bind casts the view it was given,
     * so this is the same object the caller passed in.
     */
    @NonNull

    public final LinearLayout rootView;
    @NonNull

    public final Button btnCancel;
    @NonNull

    public final Button btnSave;
    @NonNull

    public final EditText addressInput;
    @NonNull

    public final EditText cityInput;
    @NonNull

    public final EditText emailInput;
    @NonNull

    public final EditText nameInput;
    @NonNull

    public final EditText noteInput;
    @NonNull

    public final EditText phoneInput;
    @NonNull

    public final EditText zipInput;

    /**
     * Parameters are stored under other names, for example etAddress becomes addressInput and
     * etZip becomes zipInput; keep that mapping when adding a view.
     */
    public EditFormBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnSave, @NonNull EditText etAddress, @NonNull EditText etCity,
            @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etNote,
            @NonNull EditText etPhone, @NonNull EditText etZip,
            @NonNull LinearLayout linearLayout1) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.addressInput = etAddress;
        this.cityInput = etCity;
        this.emailInput = etEmail;
        this.nameInput = etName;
        this.noteInput = etNote;
        this.phoneInput = etPhone;
        this.zipInput = etZip;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is returned
     * detached.
     */
    @NonNull

    public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself: a non-null parent only supplies layout params, and the
     * root is then appended to parent by hand, so parent must be non-null whenever attachToParent
     * is true or addView throws NullPointerException.
     */
    @NonNull

    public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.compat_edit_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a child is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order and stops at the first one absent; rootView
     * must also be a LinearLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull

    public static EditFormBinding bind(@NonNull View rootView) {

        // Set before every lookup, so after a break it holds the ID of the view that could not be
        // found.
        int id;
        // Any break leaves this labelled block, skips the return and falls through to the error
        // below.
        missingId:
        {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.et_address;
            EditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.et_city;
            EditText etCity = ViewBindings.findChildViewById(rootView, id);
            if (etCity == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_note;
            EditText etNote = ViewBindings.findChildViewById(rootView, id);
            if (etNote == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_zip;
            EditText etZip = ViewBindings.findChildViewById(rootView, id);
            if (etZip == null) {
                break missingId;
            }

            // The layout must also contain linearLayout1; its absence fails bind just like a
            // missing input.
            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            return new EditFormBinding((LinearLayout) rootView, btnCancel, btnSave, etAddress,
                    etCity, etEmail, etName, etNote, etPhone, etZip, linearLayout1);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so a layout
        // without et_city yields a message ending in id/et_city.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
