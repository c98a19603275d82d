/*
 * Binds a fixed menu layout with a LinearLayout root, six RelativeLayout entries and a version
 * text view. inflate creates the tree and passes it to bind. bind requires an image view, then the
 * six entries, then the text view, in that order, and throws naming the first id it cannot find.
 * The image view must be present for bind to succeed, and the six entries, the text view and the
 * root are what callers reach through fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class GridMenuBinding {
    public final LinearLayout rootView;

    public final RelativeLayout menuHome;

    public final RelativeLayout menuSettings;

    public final RelativeLayout menuShare;

    public final RelativeLayout menuAbout;

    public final RelativeLayout menuRate;

    public final RelativeLayout menuLogout;

    public final TextView versionText;

    /**
     * The rlslot parameters map in order onto menuHome, menuSettings, menuShare, menuAbout,
     * menuRate and menuLogout, and tvVersionCode becomes versionText.
     */
    public GridMenuBinding(LinearLayout rootView, ImageView ivActivityPic,
            RelativeLayout rlslot222, RelativeLayout rlslot224, RelativeLayout rlslot225,
            RelativeLayout rlslot226, RelativeLayout rlslot227, RelativeLayout rlslot228,
            TextView tvVersionCode) {
        this.rootView = rootView;
        this.menuHome = rlslot222;
        this.menuSettings = rlslot224;
        this.menuShare = rlslot225;
        this.menuAbout = rlslot226;
        this.menuRate = rlslot227;
        this.menuLogout = rlslot228;
        this.versionText = tvVersionCode;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling inflate(inflater, null, false): no parent for layout params, and no attach.
     */
    public static GridMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GridMenuBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, and parent only shapes the root's layout params. The optional
        // add happens next.
        View root = inflater.inflate(2131558470, parent, false);
        // When true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GridMenuBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = 2131362256;
            // A null here aborts bind exactly as for the entries below, so this view is required
            // in the layout.
            ImageView ivActivityPic = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityPic == null) {
                break missingId;
            }

            id = 2131362291;
            RelativeLayout rlslot222 = ViewBindings.findChildViewById(rootView, id);
            if (rlslot222 == null) {
                break missingId;
            }

            id = 2131362307;
            RelativeLayout rlslot224 = ViewBindings.findChildViewById(rootView, id);
            if (rlslot224 == null) {
                break missingId;
            }

            id = 2131362323;
            RelativeLayout rlslot225 = ViewBindings.findChildViewById(rootView, id);
            if (rlslot225 == null) {
                break missingId;
            }

            id = 2131362333;
            RelativeLayout rlslot226 = ViewBindings.findChildViewById(rootView, id);
            if (rlslot226 == null) {
                break missingId;
            }

            id = 2131362334;
            RelativeLayout rlslot227 = ViewBindings.findChildViewById(rootView, id);
            if (rlslot227 == null) {
                break missingId;
            }

            id = 2131362552;
            RelativeLayout rlslot228 = ViewBindings.findChildViewById(rootView, id);
            if (rlslot228 == null) {
                break missingId;
            }

            id = 2131362948;
            TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionCode == null) {
                break missingId;
            }

            // The root is cast only here, so a non-LinearLayout root that has all eight children
            // throws ClassCastException instead of the missing-view error.
            return new GridMenuBinding((LinearLayout) rootView, ivActivityPic, rlslot222, rlslot224,
                    rlslot225, rlslot226, rlslot227, rlslot228, tvVersionCode);
        }
        // For example, if the rlslot226 lookup returned null, id is still 2131362333, and that
        // id's resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
