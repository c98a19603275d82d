/*
 * Gives typed access to a screen rooted in a RelativeLayout: layered images, a swipe-refresh area
 * with several LinearLayout sections, a RecyclerView with a ProgressBar, and title and value
 * texts. inflate loads the layout and calls bind. bind checks twenty-three child ids in a fixed
 * order and stops at the first one that is absent. Only after every lookup succeeds does it cast
 * the root and call the constructor, which keeps a subset of those views as final fields.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

public final class MainScreenBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Uses the same id that MainCoordinatorBinding binds as its banner image and TabPagerBinding2 as
   * its icon image. Each lookup searches only beneath its own root, so the ids do not clash.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView frontImage;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout sectionTop;

  @NonNull
  public final LinearLayout sectionMiddle;

  @NonNull
  public final LinearLayout sectionBottom;

  @NonNull
  public final LinearLayout sectionExtra;

  @NonNull
  public final LinearLayout sectionFooter;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the ProgressBar that bind finds under its progressBar lookup.
   */
  @NonNull
  public final ProgressBar loadingView;

  /**
   * Typed as AutofitTextView, whereas labelText and valueText are plain TextViews; the layout must
   * use the matching class for each id.
   */
  @NonNull
  public final AutofitTextView titleText;

  @NonNull
  public final AutofitTextView subtitleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final AutofitTextView summaryText;

  /**
   * The parameter order must match the argument list in bind, because many parameters share a type
   * and a swap would still compile.
   */
  public MainScreenBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout backFrame,
      @NonNull ImageView backImage, @NonNull ImageView frontImage,
      @NonNull ImageView gradientImage, @NonNull ImageView topImage,
      @NonNull ImageView topShadowImage, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull LinearLayout refreshChild, @NonNull LinearLayout sectionTop,
      @NonNull LinearLayout sectionMiddle, @NonNull LinearLayout sectionBottom,
      @NonNull LinearLayout sectionExtra, @NonNull LinearLayout sectionFooter,
      @NonNull RelativeLayout contentRoot, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progressBar, @NonNull AutofitTextView titleText,
      @NonNull AutofitTextView todoText, @NonNull AutofitTextView subtitleText,
      @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull AutofitTextView summaryText, @NonNull TextView padText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.frontImage = frontImage;
    this.topImage = topImage;
    this.refreshLayout = refreshLayout;
    this.sectionTop = sectionTop;
    this.sectionMiddle = sectionMiddle;
    this.sectionBottom = sectionBottom;
    this.sectionExtra = sectionExtra;
    this.sectionFooter = sectionFooter;
    this.recyclerView = recyclerView;
    this.loadingView = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.summaryText = summaryText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the step below, so inflate returns the inflated RelativeLayout root
    // and not the parent.
    View root = inflater.inflate(2131558431, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362090;
      // The first lookup fixes the starting point of the missing-id report. With an empty layout,
      // the message names this id.
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = 2131362148;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131362164;
      ImageView frontImage = ViewBindings.findChildViewById(rootView, id);
      if (frontImage == null) {
        break missingId;
      }

      id = 2131362188;
      ImageView gradientImage = ViewBindings.findChildViewById(rootView, id);
      if (gradientImage == null) {
        break missingId;
      }

      id = 2131362214;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = 2131362228;
      ImageView topShadowImage = ViewBindings.findChildViewById(rootView, id);
      if (topShadowImage == null) {
        break missingId;
      }

      id = 2131362309;
      // findChildViewById searches every descendant of the root, so the refresh layout may sit at
      // any depth. The same id is bound in RefreshListBinding.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131362358;
      LinearLayout refreshChild = ViewBindings.findChildViewById(rootView, id);
      if (refreshChild == null) {
        break missingId;
      }

      id = 2131362361;
      LinearLayout sectionTop = ViewBindings.findChildViewById(rootView, id);
      if (sectionTop == null) {
        break missingId;
      }

      id = 2131362366;
      LinearLayout sectionMiddle = ViewBindings.findChildViewById(rootView, id);
      if (sectionMiddle == null) {
        break missingId;
      }

      id = 2131362374;
      LinearLayout sectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (sectionBottom == null) {
        break missingId;
      }

      id = 2131362384;
      LinearLayout sectionExtra = ViewBindings.findChildViewById(rootView, id);
      if (sectionExtra == null) {
        break missingId;
      }

      id = 2131362410;
      LinearLayout sectionFooter = ViewBindings.findChildViewById(rootView, id);
      if (sectionFooter == null) {
        break missingId;
      }

      id = 2131362569;
      RelativeLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = 2131362586;
      // This id and the refresh layout's id are also the two that RefreshListBinding requires.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362731;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362773;
      // This and the other AutofitTextView lookups cast by assignment. A plain TextView under one
      // of these ids throws ClassCastException rather than the missing-view error.
      AutofitTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362800;
      AutofitTextView todoText = ViewBindings.findChildViewById(rootView, id);
      if (todoText == null) {
        break missingId;
      }

      id = 2131362830;
      AutofitTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362863;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362867;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131362887;
      AutofitTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131362932;
      TextView padText = ViewBindings.findChildViewById(rootView, id);
      if (padText == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all twenty-three lookups succeed. A root of
      // another type then throws ClassCastException.
      return new MainScreenBinding((RelativeLayout) rootView, backFrame, backImage, frontImage,
          gradientImage, topImage, topShadowImage, refreshLayout, refreshChild,
          sectionTop, sectionMiddle, sectionBottom, sectionExtra, sectionFooter,
          contentRoot, recyclerView, progressBar, titleText, todoText, subtitleText,
          labelText, valueText, summaryText, padText);
    }
    // id holds the value of the failed lookup, so the message names exactly one view: the earliest
    // absent one in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
