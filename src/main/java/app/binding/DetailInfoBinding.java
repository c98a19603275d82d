/*
 * Binds a fixed layout with a LinearLayout root that holds two nested sub-layouts and six text
 * views. inflate builds the tree and passes it to bind. bind checks each child in order, wraps
 * each of the two sub-layout roots in its own binding class, and throws at the first id it cannot
 * find. The constructor stores the found views under field names that differ from bind's local
 * names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class DetailInfoBinding {
    public final LinearLayout rootView;

    /**
     * Holds the binding that InfoItemBinding.bind returned for the first sub-layout root, not the
     * raw view.
     */
    public final InfoItemBinding sharePanel;

    /**
     * Holds the binding that LinearGroupBinding.bind returned for the second sub-layout root.
     */
    public final LinearGroupBinding invitePanel;

    public final TextView copyInviteButton;

    public final TextView inviteCodeText;

    public final TextView loginTip;

    public final TextView vipExpireText;

    public final TextView emailText;

    public final TextView noteText;

    /**
     * The text-view parameters map in order: tvUserName to copyInviteButton, tvSchool to
     * inviteCodeText, tvGrade to loginTip, tvSetupPhoneNumber to vipExpireText, tvSetupEmail to
     * emailText, and tvBindPhoneNumber to noteText.
     */
    public DetailInfoBinding(LinearLayout rootView, InfoItemBinding rlSlotGroup,
            LinearGroupBinding rlSlotGroup2, TextView tvUserName, TextView tvSchool,
            TextView tvGrade, TextView tvSetupPhoneNumber, TextView tvSetupEmail,
            TextView tvBindPhoneNumber) {
        this.rootView = rootView;
        this.sharePanel = rlSlotGroup;
        this.invitePanel = rlSlotGroup2;
        this.copyInviteButton = tvUserName;
        this.inviteCodeText = tvSchool;
        this.loginTip = tvGrade;
        this.vipExpireText = tvSetupPhoneNumber;
        this.emailText = tvSetupEmail;
        this.noteText = tvBindPhoneNumber;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DetailInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is given here only so the root gets matching layout params. Attaching is done
        // below, separately from binding.
        View root = inflater.inflate(2131558437, parent, false);
        // When true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailInfoBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = 2131362321;
            // Found as a plain View because it is only handed on to another binding class's bind.
            View rlSlotGroup = ViewBindings.findChildViewById(rootView, id);
            if (rlSlotGroup == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so it has already been applied to
            // this child even if a later lookup fails.
            InfoItemBinding binding_rlSlotGroup = InfoItemBinding.bind(rlSlotGroup);

            id = 2131362322;
            View rlSlotGroup2 = ViewBindings.findChildViewById(rootView, id);
            if (rlSlotGroup2 == null) {
                break missingId;
            }
            // Same pattern as the first sub-layout, this time through LinearGroupBinding.
            LinearGroupBinding binding_rlSlotGroup2 = LinearGroupBinding.bind(rlSlotGroup2);

            id = 2131362777;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = 2131362823;
            TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
            if (tvSchool == null) {
                break missingId;
            }

            id = 2131362824;
            TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
            if (tvGrade == null) {
                break missingId;
            }

            id = 2131362837;
            TextView tvSetupPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvSetupPhoneNumber == null) {
                break missingId;
            }

            id = 2131362856;
            TextView tvSetupEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvSetupEmail == null) {
                break missingId;
            }

            id = 2131362954;
            TextView tvBindPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvBindPhoneNumber == null) {
                break missingId;
            }

            // The LinearLayout cast happens only here, after every lookup has succeeded, so a root
            // of another type that has all its children still throws ClassCastException.
            return new DetailInfoBinding((LinearLayout) rootView, binding_rlSlotGroup,
                    binding_rlSlotGroup2, tvUserName, tvSchool, tvGrade, tvSetupPhoneNumber,
                    tvSetupEmail, tvBindPhoneNumber);
        }
        // id holds the last value assigned, which is the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
