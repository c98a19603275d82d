/*
 * Binds the views of a layout built around an animated pie chart, a progress bar and six text
 * labels. inflate creates the tree from a fixed layout resource and hands its root to bind. bind
 * looks up twelve ids in a set order and stops at the first absent one, throwing with that
 * resource's name. It calls the constructor only when all are found, so a returned object never
 * holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.razerdp.widget.animatedpieview.AnimatedPieView;

import org.apmem.tools.layouts.FlowLayout;

public final class PieStatsBinding2 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AnimatedPieView pieView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  /**
   * card and labelsLayout must be found for bind to construct this object, but they are not kept
   * as fields.
   */
  public PieStatsBinding2(@NonNull LinearLayout rootView, @NonNull AnimatedPieView pieView,
      @NonNull CardView card, @NonNull FrameLayout frame, @NonNull ImageView image,
      @NonNull FlowLayout labelsLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix) {
    this.root = rootView;
    this.pieView = pieView;
    this.frame = frame;
    this.image = image;
    this.progressBar = progressBar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PieStatsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieStatsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can size the root for it. Attaching is a separate
    // step, so bind always gets the layout's own root.
    View root = inflater.inflate(2131558473, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieStatsBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this block skips the return and reaches the exception code below, with id
    // left at the failed lookup.
    missingId: {
      id = 2131361857;
      AnimatedPieView pieView = ViewBindings.findChildViewById(rootView, id);
      if (pieView == null) {
        break missingId;
      }

      id = 2131361941;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362077;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131362148;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362383;
      // If the view under this id has a class other than FlowLayout, the assignment throws
      // ClassCastException rather than taking the missing-view path.
      FlowLayout labelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelsLayout == null) {
        break missingId;
      }

      id = 2131362499;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362791;
      // labelOne through labelSix are looked up in ascending id order and passed in the same
      // order, so each field receives the view looked up under its own name.
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131362844;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131362859;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131362892;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131362904;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = 2131362932;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PieStatsBinding2((LinearLayout) rootView, pieView, card, frame, image,
          labelsLayout, progressBar, labelOne, labelTwo, labelThree, labelFour, labelFive,
          labelSix);
    }
    // For example, if labelFour is the first missing view, id holds the value assigned just before
    // its check, and the message gives that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
