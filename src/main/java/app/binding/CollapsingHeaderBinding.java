/*
 * Binds the collapsing_header layout, a CoordinatorLayout root holding an app bar, a toolbar, a
 * tab strip, a cover image, text views and a ViewPager. Both inflate overloads create the layout
 * and pass its root to bind. bind must find all twenty IDs before it calls the constructor, so
 * removing any of those IDs from the layout makes binding throw. Several fields hold views whose
 * IDs do not match the field name, so the lookups in bind, not the names, show which view each
 * field refers to.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.thirdpart.gxz.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import me.grantland.widget.AutofitTextView;

public final class CollapsingHeaderBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the view with ID q_icon.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView authorText;

  /**
   * Holds the view with ID toolbar_back.
   */
  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final SimpleDraweeView coverImage;

  /**
   * Holds the view with ID status_title.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  /**
   * Holds the view with ID right_status_text, which bind passes as the constructor's infoText
   * argument.
   */
  @NonNull
  public final TextView infoText;

  @NonNull
  public final ViewPager pager;

  /**
   * Holds the view with ID author_title.
   */
  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  /**
   * Holds the center_title_text view, an AutofitTextView.
   */
  @NonNull
  public final AutofitTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional and follow bind's lookup order. Seven parameters share the TextView
   * type, so swapping two of them at a call site still compiles but binds the wrong views.
   */
  public CollapsingHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AutofitTextView centerTitleText,
      @NonNull AutofitTextView leftTitleText, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull FrameLayout coverLayout, @NonNull ImageView backdrop,
      @NonNull LinearLayout infoLayout, @NonNull RelativeLayout titleLayout,
      @NonNull ImageView avatar, @NonNull SimpleDraweeView coverImage,
      @NonNull PagerSlidingTabStrip tabs, @NonNull Toolbar toolbar, @NonNull TextView statusText,
      @NonNull TextView countText, @NonNull TextView dateText, @NonNull TextView authorText,
      @NonNull TextView scoreText, @NonNull TextView subTitleText, @NonNull TextView infoText,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.appBar = appBarLayout;
    this.titleText = centerTitleText;
    this.backdrop = backdrop;
    this.avatar = avatar;
    this.coverImage = coverImage;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.statusText = statusText;
    this.countText = countText;
    this.dateText = dateText;
    this.authorText = authorText;
    this.scoreText = scoreText;
    this.infoText = infoText;
    this.pager = pager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters for the CoordinatorLayout root;
    // whether the root is attached is decided by attachToParent.
    View root = inflater.inflate(R.layout.collapsing_header, parent, false);
    // bind below does not depend on attachment, so the root is bound the same way whether or not
    // it was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order of the constructor's parameters, and only the earliest absent ID is
    // reported. For example, a layout missing both toolbar and viewpager reports toolbar.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.center_title_text;
      AutofitTextView centerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (centerTitleText == null) {
        break missingId;
      }

      id = R.id.left_title_text;
      AutofitTextView leftTitleText = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleText == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.q_icon;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cover_image;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The generic lookup result is checked against the declared type at this assignment, so a
      // widget other than a PagerSlidingTabStrip under collapsible_tabs fails with a
      // ClassCastException.
      id = R.id.collapsible_tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.author_text;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.author_title;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // These two IDs are required even though no field is named after them. They reach the
      // constructor as its subTitleText and infoText arguments.
      id = R.id.right_sub_title_text;
      TextView rightSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rightSubTitleText == null) {
        break missingId;
      }

      id = R.id.right_status_text;
      TextView rightStatusText = ViewBindings.findChildViewById(rootView, id);
      if (rightStatusText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after every child has been found.
      return new CollapsingHeaderBinding((CoordinatorLayout) rootView, appBar, centerTitleText,
          leftTitleText, collapsingLayout, coverLayout, backdrop, infoLayout, titleLayout, avatar,
          coverImage, tabs, toolbar, statusText, countText, dateText, authorText, scoreText,
          rightSubTitleText, rightStatusText, pager);
    }
    // getResourceName returns the package:type/entry form, so the message shows which ID of this
    // layout failed, such as one ending in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
