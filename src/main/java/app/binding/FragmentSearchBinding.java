/*
 * Binds a search screen rooted at a RelativeLayout. inflate creates the tree and passes it to
 * bind. bind looks up sixteen children in a fixed order and stops at the first missing one,
 * throwing a NullPointerException with its resource name. Only when every lookup succeeds is the
 * root cast and the constructor called.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

public final class FragmentSearchBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Set from the constructor's loadingPb argument.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set from the titleName argument, an AutofitTextView found by the final lookup in bind.
   */
  @NonNull
  public final AutofitTextView titleText;

  /**
   * Fields keep their parameter names except progressBar, which comes from loadingPb, and
   * titleText, which comes from titleName. The parameter order matches the lookup order in bind.
   */
  public FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconView, @NonNull ImageView coverImage,
      @NonNull ImageView indicatorView, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout bodyLayout,
      @NonNull LinearLayout loadingLayout, @NonNull LinearLayout menuLayout,
      @NonNull RelativeLayout progressLayout, @NonNull ProgressBar loadingPb,
      @NonNull RecyclerView recyclerView, @NonNull AutofitTextView modifyButton,
      @NonNull AutofitTextView searchButton, @NonNull TextView searchCount,
      @NonNull AutofitTextView titleDate, @NonNull AutofitTextView titleName) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.layoutTop = layoutTop;
    this.bodyLayout = bodyLayout;
    this.loadingLayout = loadingLayout;
    this.progressBar = loadingPb;
    this.recyclerView = recyclerView;
    this.titleText = titleName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the RelativeLayout root itself. Passing true would
    // return the parent instead, and the cast in bind expects the root.
    View root = inflater.inflate(2131558580, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131362188;
      // findChildViewById is generic, so this assignment casts the found view. A child with this
      // id but of another class throws ClassCastException instead of the missing-view error.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362204;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362214;
      ImageView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = 2131362358;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = 2131362361;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = 2131362374;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131362384;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = 2131362410;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = 2131362440;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = 2131362498;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      // Uses the same id value as the RecyclerView lookup in CardListBinding, so both layouts give
      // their list the same resource id.
      id = 2131362586;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362773;
      AutofitTextView modifyButton = ViewBindings.findChildViewById(rootView, id);
      if (modifyButton == null) {
        break missingId;
      }

      id = 2131362800;
      AutofitTextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = 2131362803;
      TextView searchCount = ViewBindings.findChildViewById(rootView, id);
      if (searchCount == null) {
        break missingId;
      }

      id = 2131362830;
      AutofitTextView titleDate = ViewBindings.findChildViewById(rootView, id);
      if (titleDate == null) {
        break missingId;
      }

      id = 2131362887;
      AutofitTextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The root cast happens only after all sixteen lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new FragmentSearchBinding((RelativeLayout) rootView, iconView, coverImage,
          indicatorView, layoutContent, layoutTop, bodyLayout, loadingLayout, menuLayout,
          progressLayout, loadingPb, recyclerView, modifyButton, searchButton, searchCount,
          titleDate, titleName);
    }
    // For example, if only the ProgressBar is absent, id ends as the value set just before its
    // lookup, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
