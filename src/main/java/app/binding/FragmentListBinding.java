/*
 * Binds a list screen rooted at a SwipeRefreshLayout with a RecyclerView, several LinearLayout
 * sections, a clone ImageView, a divider and four TextViews. inflate creates the tree and calls
 * bind. bind checks fifteen children in a fixed order and constructs the binding only when all are
 * present. The constructor stores its parameters under different field names, so the field a
 * caller reads is not always the lookup variable of the same name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentListBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView cloneButton;

  @NonNull
  public final LinearLayout cloneLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout kickLayout;

  /**
   * Refers to the root itself, since bind passes rootView, cast, as contentLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout transferLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView footerText;

  /**
   * Parameters are stored under new names: cloneSeparator becomes divider, cloneTipLayout becomes
   * kickLayout, contentLayout becomes refreshLayout, emptyLayout becomes editLayout and layoutTop
   * becomes transferLayout. tipLink, tipName, tipOrgName and tipTemplate become titleText,
   * subtitleText, countText and footerText. Renaming a field or reordering arguments must keep
   * this mapping intact.
   */
  public FragmentListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView cloneButton,
      @NonNull LinearLayout cloneLayout, @NonNull View cloneSeparator,
      @NonNull LinearLayout cloneTipLayout, @NonNull SwipeRefreshLayout contentLayout,
      @NonNull LinearLayout loadingLayout, @NonNull LinearLayout layoutMiddle,
      @NonNull LinearLayout emptyLayout, @NonNull LinearLayout errorLayout,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop,
      @NonNull RecyclerView recyclerView, @NonNull TextView tipLink, @NonNull TextView tipName,
      @NonNull TextView tipOrgName, @NonNull TextView tipTemplate) {
    this.rootView = rootView;
    this.cloneButton = cloneButton;
    this.cloneLayout = cloneLayout;
    this.divider = cloneSeparator;
    this.kickLayout = cloneTipLayout;
    this.refreshLayout = contentLayout;
    this.editLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.transferLayout = layoutTop;
    this.recyclerView = recyclerView;
    this.titleText = tipLink;
    this.subtitleText = tipName;
    this.countText = tipOrgName;
    this.footerText = tipTemplate;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Returning the inflated root rather than the
    // parent is what lets bind cast it to SwipeRefreshLayout.
    View root = inflater.inflate(2131558463, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131362265;
      ImageView cloneButton = ViewBindings.findChildViewById(rootView, id);
      if (cloneButton == null) {
        break missingId;
      }

      id = 2131362293;
      LinearLayout cloneLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloneLayout == null) {
        break missingId;
      }

      id = 2131362294;
      // Looked up as a plain View, so any view class carrying this id satisfies the check.
      View cloneSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cloneSeparator == null) {
        break missingId;
      }

      id = 2131362302;
      LinearLayout cloneTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloneTipLayout == null) {
        break missingId;
      }

      // No lookup is made for this slot; the root is reused. Because this cast comes before the
      // later lookups, a wrong root type surfaces as ClassCastException ahead of any child missing
      // from here on.
      SwipeRefreshLayout contentLayout = (SwipeRefreshLayout) rootView;

      id = 2131362310;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = 2131362311;
      LinearLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = 2131362312;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131362313;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = 2131362314;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = 2131362331;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = 2131362593;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362888;
      // Lookups stop at the first absent TextView. If both tipName and tipTemplate are absent,
      // only tipName's resource is named in the exception.
      TextView tipLink = ViewBindings.findChildViewById(rootView, id);
      if (tipLink == null) {
        break missingId;
      }

      id = 2131362889;
      TextView tipName = ViewBindings.findChildViewById(rootView, id);
      if (tipName == null) {
        break missingId;
      }

      id = 2131362890;
      TextView tipOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tipOrgName == null) {
        break missingId;
      }

      id = 2131362950;
      TextView tipTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tipTemplate == null) {
        break missingId;
      }

      // The root is cast twice, as rootView here and earlier as contentLayout, so both constructor
      // arguments are one object.
      return new FragmentListBinding((SwipeRefreshLayout) rootView, cloneButton, cloneLayout,
          cloneSeparator, cloneTipLayout, contentLayout, loadingLayout, layoutMiddle, emptyLayout,
          errorLayout, layoutBottom, layoutTop, recyclerView, tipLink, tipName, tipOrgName,
          tipTemplate);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
