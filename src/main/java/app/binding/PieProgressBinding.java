/*
 * Gives typed access to a layout rooted in a LinearLayout that shows an AnimatedPieView, a
 * ProgressBar, a SimpleDraweeView and four text views. inflate loads the layout and passes it to
 * bind. bind checks seven child ids in a fixed order and stops at the first absent one. Only after
 * all seven are found does it cast the root and call the constructor, which stores each view in a
 * final field of the same name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.razerdp.widget.animatedpieview.AnimatedPieView;

public final class PieProgressBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AnimatedPieView pieView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView countText;

  public PieProgressBinding(@NonNull LinearLayout rootView, @NonNull AnimatedPieView pieView,
      @NonNull ProgressBar progressBar, @NonNull SimpleDraweeView avatarImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.pieView = pieView;
    this.progressBar = progressBar;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.countText = countText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PieProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed is false, so inflate returns the inflated root for bind; a requested
    // attach happens on the next step.
    View root = inflater.inflate(2131558541, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131361857;
      // PieStatsBinding looks up this same pie id in its own layout. Each search is confined to
      // its own root.
      AnimatedPieView pieView = ViewBindings.findChildViewById(rootView, id);
      if (pieView == null) {
        break missingId;
      }

      id = 2131362499;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362667;
      // The assignment casts to SimpleDraweeView. A plain ImageView under this id throws
      // ClassCastException rather than reporting a missing view.
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362785;
      // These two ids are the same ones PieStatsBinding binds as its first and second labels.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362786;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362859;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131362949;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout is detected only after all
      // seven children are found.
      return new PieProgressBinding((LinearLayout) rootView, pieView, progressBar, avatarImage,
          titleText, subtitleText, valueText, countText);
    }
    // id still holds the lookup that came back null. For example, if the pie view and the progress
    // bar are present but the avatar is not, the message names the third id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
