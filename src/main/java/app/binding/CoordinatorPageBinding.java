/*
 * Binds a fixed layout whose root is a CoordinatorLayout and exposes its containers, icons,
 * avatar, loading and empty views, list and text views as final fields. A caller can inflate the
 * layout through inflate, which builds the tree and hands it to bind, or can call bind directly on
 * a tree it already has. bind looks up each required child by resource id in a fixed order and
 * throws at the first one that is absent, so a binding it returns has no null field. The fields
 * are set once in the constructor, and the object holds no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import me.grantland.widget.AutofitTextView;

public final class CoordinatorPageBinding {
    /**
     * The same view that was passed to bind. getRoot returns it, and after inflate it is the
     * freshly inflated root.
     */
    public final CoordinatorLayout rootView;

    public final FrameLayout topContainer;

    public final FrameLayout middleContainer;

    public final FrameLayout bottomContainer;

    public final FrameLayout overlayContainer;

    public final ImageView iconFirst;

    public final ImageView iconSecond;

    public final ImageView iconThird;

    public final ImageView iconFourth;

    public final SimpleDraweeView avatarImage;

    public final LinearLayout loadingContainer;

    public final AutofitTextView titleText;

    public final ProgressBar progressBar;

    public final RelativeLayout emptyContainer;

    public final RecyclerView recyclerView;

    public final TextView countText;

    /**
     * Most arguments are stored under their own names, but titleText is filled from tvHeader and
     * countText from token, so field names and bind's local names differ.
     */
    public CoordinatorPageBinding(CoordinatorLayout rootView, CoordinatorLayout rootLayout,
            FrameLayout topContainer, FrameLayout middleContainer, FrameLayout bottomContainer,
            FrameLayout overlayContainer, ImageView iconFirst, ImageView iconSecond,
            ImageView iconThird, ImageView iconFourth, SimpleDraweeView avatarImage,
            RelativeLayout sectionRow, LinearLayout footerRow, LinearLayout loadingContainer,
            LinearLayout actionRow, ProgressBar progressBar, RelativeLayout emptyContainer,
            RecyclerView recyclerView, NestedScrollView scrollView, AutofitTextView tvHeader,
            TextView token) {
        this.rootView = rootView;
        this.topContainer = topContainer;
        this.middleContainer = middleContainer;
        this.bottomContainer = bottomContainer;
        this.overlayContainer = overlayContainer;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.avatarImage = avatarImage;
        this.loadingContainer = loadingContainer;
        this.progressBar = progressBar;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.titleText = tvHeader;
        this.countText = token;
    }

    /**
     * Returns the view the binding was built from and does not inflate again.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build layout params from, so the root's own
     * layout attributes have no parent to apply to and the root stays detached.
     */
    public static CoordinatorPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoordinatorPageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Passing parent still lets the inflater create layout
        // params for the root that match the parent's type, and attaching is done by hand below.
        View root = inflater.inflate(2131558436, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing, the exception comes after the root
        // has already been added to parent.
        return bind(root);
    }

    public static CoordinatorPageBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        // id is reassigned before every lookup, so after a break it still holds the id whose
        // lookup returned null.
        missingId: {
            // The cast comes before any lookup, so a root that is not a CoordinatorLayout throws
            // ClassCastException before any child is searched.
            CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

            id = 2131362073;
            // findChildViewById searches only the views below rootView and returns null when none
            // has this id. Its generic result is cast to the variable's type at assignment, so a
            // view of another class under this id throws ClassCastException instead of yielding
            // null.
            FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = 2131362075;
            FrameLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
            if (middleContainer == null) {
                break missingId;
            }

            id = 2131362088;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = 2131362089;
            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayContainer == null) {
                break missingId;
            }

            id = 2131362148;
            ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = 2131362154;
            ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = 2131362155;
            ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
            if (iconThird == null) {
                break missingId;
            }

            id = 2131362156;
            ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
            if (iconFourth == null) {
                break missingId;
            }

            id = 2131362203;
            SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362284;
            // This and the lookups after it are just as required as those above: a null from any
            // of them aborts bind and the page cannot be bound.
            RelativeLayout sectionRow = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow == null) {
                break missingId;
            }

            id = 2131362358;
            LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }

            id = 2131362364;
            LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            id = 2131362423;
            LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRow == null) {
                break missingId;
            }

            id = 2131362499;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131362545;
            RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = 2131362580;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362664;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131362769;
            AutofitTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = 2131362932;
            TextView token = ViewBindings.findChildViewById(rootView, id);
            if (token == null) {
                break missingId;
            }

            // rootView is passed twice, as rootView and as rootLayout, so both arguments refer to
            // the same object.
            return new CoordinatorPageBinding((CoordinatorLayout) rootView, rootLayout, topContainer,
                    middleContainer, bottomContainer, overlayContainer, iconFirst, iconSecond,
                    iconThird, iconFourth, avatarImage, sectionRow, footerRow, loadingContainer,
                    actionRow, progressBar, emptyContainer, recyclerView, scrollView, tvHeader,
                    token);
        }
        // Reached only through a break. For example, if the bottomContainer lookup returned null,
        // id is still 2131362088, and its resource name goes into the message. getResourceName
        // throws Resources.NotFoundException if that id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so a caller gets either a
        // complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
