/*
 * Gives typed access to the views of the item_profile_card layout: cover and badge images, a
 * RingProgress, a SimpleDraweeView avatar and six text views under a RelativeLayout root. bind
 * resolves twelve child IDs in a fixed order and throws on the first one missing; inflate reaches
 * the same code after building the tree. Many fields carry names unlike their IDs, so check the
 * lookup in bind before changing the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.thirdpart.ringPregressLibrary.RingProgress;

import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding {

    @NonNull

    public final RelativeLayout rootView;
    /**
     * Holds the ImageView found under cover_image.
     */
    @NonNull

    public final ImageView coverImage;
    /**
     * Holds the ImageView found under badge_image.
     */
    @NonNull

    public final ImageView photoMark;
    /**
     * Holds the RingProgress found under profile_progress.
     */
    @NonNull

    public final RingProgress progressRing;
    /**
     * Holds the SimpleDraweeView found under profile_avatar.
     */
    @NonNull

    public final SimpleDraweeView avatar;
    /**
     * Holds the TextView found under title_text.
     */
    @NonNull

    public final TextView profileName;
    @NonNull

    public final TextView profileSubtitle;
    /**
     * Holds the TextView found under profile_overview.
     */
    @NonNull

    public final TextView valueText;
    /**
     * Holds the view found under layout_cta_container, which bind requires to be a TextView.
     */
    @NonNull

    public final TextView whiteNoiseText;
    /**
     * Holds the TextView found under action_exit.
     */
    @NonNull

    public final TextView exitText;
    /**
     * Holds the TextView found under iv_forbid_exit.
     */
    @NonNull

    public final TextView whiteListText;

    /**
     * Parameters map to fields under other names, for example profileProgress becomes
     * progressRing, profileAvatar becomes avatar and profileOverview becomes valueText.
     */
    public ProfileCardBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout avatarContainer, @NonNull ImageView coverImage,
            @NonNull ImageView photoMark, @NonNull LinearLayout profileContainer,
            @NonNull RelativeLayout profileRoot, @NonNull RingProgress profileProgress,
            @NonNull SimpleDraweeView profileAvatar, @NonNull TextView profileName,
            @NonNull TextView profileSubtitle, @NonNull TextView profileOverview,
            @NonNull TextView whiteNoiseText, @NonNull TextView exitText,
            @NonNull TextView whiteListText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.photoMark = photoMark;
        this.progressRing = profileProgress;
        this.avatar = profileAvatar;
        this.profileName = profileName;
        this.profileSubtitle = profileSubtitle;
        this.valueText = profileOverview;
        this.whiteNoiseText = whiteNoiseText;
        this.exitText = exitText;
        this.whiteListText = whiteListText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull

    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies layout params during inflation; attaching happens only by the
     * explicit addView and needs parent non-null.
     */
    @NonNull

    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static ProfileCardBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // The avatar container and profile container lookups must succeed as well, or bind
            // fails.
            id = R.id.avatar_container;
            FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView photoMark = ViewBindings.findChildViewById(rootView, id);
            if (photoMark == null) {
                break missingId;
            }

            id = R.id.profile_container;
            LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileContainer == null) {
                break missingId;
            }

            // The root is cast here, between the lookups, so a root that is not a RelativeLayout
            // throws ClassCastException even when a later child is also missing.
            RelativeLayout profileRoot = (RelativeLayout) rootView;

            id = R.id.profile_progress;
            RingProgress profileProgress = ViewBindings.findChildViewById(rootView, id);
            if (profileProgress == null) {
                break missingId;
            }

            id = R.id.profile_avatar;
            SimpleDraweeView profileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (profileAvatar == null) {
                break missingId;
            }

            // Looked up under title_text, which the profileName field then holds.
            id = R.id.title_text;
            TextView profileName = ViewBindings.findChildViewById(rootView, id);
            if (profileName == null) {
                break missingId;
            }

            id = R.id.profile_subtitle;
            TextView profileSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (profileSubtitle == null) {
                break missingId;
            }

            id = R.id.profile_overview;
            TextView profileOverview = ViewBindings.findChildViewById(rootView, id);
            if (profileOverview == null) {
                break missingId;
            }

            // The assignment casts to TextView, so if layout_cta_container is some other view type
            // this throws ClassCastException instead of taking the missing-view path.
            id = R.id.layout_cta_container;
            TextView whiteNoiseText = ViewBindings.findChildViewById(rootView, id);
            if (whiteNoiseText == null) {
                break missingId;
            }

            id = R.id.action_exit;
            TextView exitText = ViewBindings.findChildViewById(rootView, id);
            if (exitText == null) {
                break missingId;
            }

            id = R.id.iv_forbid_exit;
            TextView whiteListText = ViewBindings.findChildViewById(rootView, id);
            if (whiteListText == null) {
                break missingId;
            }

            return new ProfileCardBinding(profileRoot, avatarContainer, coverImage,
                    photoMark, profileContainer, profileRoot, profileProgress, profileAvatar,
                    profileName, profileSubtitle, profileOverview, whiteNoiseText,
                    exitText, whiteListText);
        }
        // Reached only by a break; for example a card without action_exit gives a message ending
        // in id/action_exit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
