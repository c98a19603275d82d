/*
 * Binds the gallery layout: a RelativeLayout root with five frames, six grid images plus alternate
 * images for positions three to six, an image row, two hide views and a ViewPager. inflate creates
 * the layout and hands its root to bind. bind requires all nineteen IDs and only then casts the
 * root and builds the object. The fields expose the frames, the six main images, the pager and one
 * hide view under the name divider.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.syvitro.cal.R;

public final class GalleryBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the view with ID grid_hide_view, a plain View.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageSix;

  /**
   * Holds the gallery_viewpager view.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameFour;

  /**
   * Filled from the constructor's frameFiveLayout parameter, which receives the frame_five view.
   */
  @NonNull
  public final FrameLayout frameFive;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFive;

  /**
   * Arguments are positional and follow bind's lookup order. Where a position has an alternate
   * image, the alt view comes before the main one, so imageThreeAlt precedes imageThree. Because
   * all of these are ImageViews, a swap compiles silently.
   */
  public GalleryBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull FrameLayout frameThree,
      @NonNull FrameLayout frameFour, @NonNull FrameLayout frameFiveLayout,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThreeAlt,
      @NonNull ImageView imageThree, @NonNull ImageView imageFourAlt, @NonNull ImageView imageFour,
      @NonNull ImageView imageFiveAlt, @NonNull ImageView imageFive,
      @NonNull ImageView imageSixAlt, @NonNull ImageView imageSix,
      @NonNull LinearLayout imageLayout, @NonNull View gridHideView,
      @NonNull View gridEvenHideView, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.frameFive = frameFiveLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.divider = gridHideView;
    this.pager = pager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the RelativeLayout root's layout attributes are resolved against it without
    // attaching; attaching is a separate step.
    View root = inflater.inflate(R.layout.gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Frames are checked first, then images in position order with each _alt before its main view,
    // then the image layout, the hide views and the pager. So with both frame_five and
    // gallery_viewpager absent, frame_five is reported.
    missingId: {
      id = R.id.frame_one;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frame_two;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.frame_three;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.frame_four;
      FrameLayout frameFour = ViewBindings.findChildViewById(rootView, id);
      if (frameFour == null) {
        break missingId;
      }

      id = R.id.frame_five;
      FrameLayout frameFiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameFiveLayout == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, so none of these IDs can sit on the root.
      id = R.id.grid_image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.grid_image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // Position three is the first with an _alt view; positions one and two have only a main
      // image.
      id = R.id.grid_image_three_alt;
      ImageView imageThreeAlt = ViewBindings.findChildViewById(rootView, id);
      if (imageThreeAlt == null) {
        break missingId;
      }

      id = R.id.grid_image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.grid_image_four_alt;
      ImageView imageFourAlt = ViewBindings.findChildViewById(rootView, id);
      if (imageFourAlt == null) {
        break missingId;
      }

      id = R.id.grid_image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.grid_image_five_alt;
      ImageView imageFiveAlt = ViewBindings.findChildViewById(rootView, id);
      if (imageFiveAlt == null) {
        break missingId;
      }

      id = R.id.grid_image_five;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.grid_image_six_alt;
      ImageView imageSixAlt = ViewBindings.findChildViewById(rootView, id);
      if (imageSixAlt == null) {
        break missingId;
      }

      id = R.id.grid_image_six;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // grid_hide_view and grid_hide_view_even are looked up as plain Views, so any widget type
      // under these IDs passes.
      id = R.id.grid_hide_view;
      View gridHideView = ViewBindings.findChildViewById(rootView, id);
      if (gridHideView == null) {
        break missingId;
      }

      id = R.id.grid_hide_view_even;
      View gridEvenHideView = ViewBindings.findChildViewById(rootView, id);
      if (gridEvenHideView == null) {
        break missingId;
      }

      id = R.id.gallery_viewpager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all nineteen lookups pass.
      return new GalleryBinding((RelativeLayout) rootView, frameOne, frameTwo, frameThree,
          frameFour, frameFiveLayout, imageOne, imageTwo, imageThreeAlt, imageThree, imageFourAlt,
          imageFour, imageFiveAlt, imageFive, imageSixAlt, imageSix, imageLayout, gridHideView,
          gridEvenHideView, pager);
    }
    // The message carries the full resource name of the first absent ID, for example one ending in
    // id/grid_image_four_alt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
