/*
 * Gives typed access to a screen rooted in a CoordinatorLayout: an app bar, a toolbar, a tab strip
 * with a view pager, images and text labels. inflate loads the layout and passes it to bind. bind
 * checks fifteen child ids in a fixed order and stops at the first one that is absent. Only after
 * every lookup succeeds does it cast the root and call the constructor. The constructor copies
 * several parameters into fields that carry other names, so a field name does not always match the
 * lookup variable that fills it.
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

import com.syvitro.cal.thirdpart.gxz.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import me.grantland.widget.AutofitTextView;

public final class MainCoordinatorBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AutofitTextView titleText;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Filled from the view bind finds under its bannerImage lookup.
   */
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Filled from the LinearLayout bind finds under its circle lookup.
   */
  @NonNull
  public final LinearLayout bottomPanel;

  /**
   * Filled from the view bind finds under its contentBackground lookup.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the first of the two plain TextView lookups (titleText0); rightLabel takes the
   * second (titleText1).
   */
  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final ViewPager viewPager;

  public MainCoordinatorBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AutofitTextView titleText, @NonNull CollapsingToolbarLayout topPanel,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout subContainer,
      @NonNull ImageView bannerImage, @NonNull ImageView avatarImage,
      @NonNull LinearLayout circle, @NonNull RelativeLayout content,
      @NonNull ImageView contentBackground, @NonNull PagerSlidingTabStrip tabStrip,
      @NonNull Toolbar toolbar, @NonNull TextView titleText0, @NonNull TextView titleText1,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    // The constructor renames the parameter here, and likewise for bottomPanel, backgroundImage,
    // leftLabel and rightLabel; keep these pairings in step with the argument order in bind.
    this.headerImage = bannerImage;
    this.avatarImage = avatarImage;
    this.bottomPanel = circle;
    this.backgroundImage = contentBackground;
    this.tabStrip = tabStrip;
    this.toolbar = toolbar;
    this.leftLabel = titleText0;
    this.rightLabel = titleText1;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new view, not the parent, because the attach flag passed is false;
    // attaching is done below so bind always receives the layout root.
    View root = inflater.inflate(2131558432, parent, false);
    // A true attachToParent requires a non-null parent, since the parent's addView is called
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCoordinatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order and the first null ends the block. If several views are
      // absent, the message names only the earliest one in this sequence.
      id = 2131361858;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131361865;
      // The assignment casts the found view to AutofitTextView. A view of another class under this
      // id throws ClassCastException, not the missing-view error.
      AutofitTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131361959;
      CollapsingToolbarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = 2131362071;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131362072;
      FrameLayout subContainer = ViewBindings.findChildViewById(rootView, id);
      if (subContainer == null) {
        break missingId;
      }

      id = 2131362148;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = 2131362255;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362432;
      LinearLayout circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = 2131362441;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362452;
      ImageView contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = 2131362687;
      // The same id is looked up in TabPagerBinding2, which there expects
      // PagerSlidingTabStripWithScale. Each layout must carry the class its binding assigns to.
      PagerSlidingTabStrip tabStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = 2131362724;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362916;
      TextView titleText0 = ViewBindings.findChildViewById(rootView, id);
      if (titleText0 == null) {
        break missingId;
      }

      id = 2131362939;
      TextView titleText1 = ViewBindings.findChildViewById(rootView, id);
      if (titleText1 == null) {
        break missingId;
      }

      id = 2131363062;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root comes last, so a root that is not a CoordinatorLayout is reported only
      // when every child id is present.
      return new MainCoordinatorBinding((CoordinatorLayout) rootView, appBar, titleText,
          topPanel, contentFrame, subContainer, bannerImage, avatarImage, circle, content,
          contentBackground, tabStrip, toolbar, titleText0, titleText1, viewPager);
    }
    // id is left at the value of the lookup that returned null, and getResourceName turns it into
    // the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
