/*
 * Binds a layout of two frames, a text container and four auto-fitting labels. inflate builds it
 * from a fixed layout resource and passes the root to bind. bind checks seven ids in order and
 * throws with the resource name of the first one absent. When all are found, the constructor keeps
 * the root, one frame and the four labels.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

public final class StatLabelsBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AutofitTextView firstLabel;

  @NonNull
  public final AutofitTextView secondLabel;

  @NonNull
  public final AutofitTextView thirdLabel;

  @NonNull
  public final AutofitTextView fourthLabel;

  /**
   * frame is set from the footer argument, the second of the two FrameLayouts. footerDec and texts
   * are required by bind but not stored.
   */
  public StatLabelsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout footerDec,
      @NonNull FrameLayout footer, @NonNull LinearLayout texts,
      @NonNull AutofitTextView firstLabel, @NonNull AutofitTextView secondLabel,
      @NonNull AutofitTextView thirdLabel, @NonNull AutofitTextView fourthLabel) {
    this.root = rootView;
    this.frame = footer;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StatLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params during inflation. Attaching is done below, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(2131558560, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatLabelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed check breaks out of this block, leaving id at the lookup that found nothing.
    missingId: {
      id = 2131362078;
      FrameLayout footerDec = ViewBindings.findChildViewById(rootView, id);
      if (footerDec == null) {
        break missingId;
      }

      id = 2131362086;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131362428;
      LinearLayout texts = ViewBindings.findChildViewById(rootView, id);
      if (texts == null) {
        break missingId;
      }

      id = 2131362760;
      AutofitTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131362772;
      AutofitTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131362839;
      // For example, if thirdLabel is missing, id still holds its value when the break runs, and
      // the exception reports that resource even though the frames and earlier labels were found.
      AutofitTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131362902;
      AutofitTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new StatLabelsBinding((LinearLayout) rootView, footerDec, footer, texts, firstLabel,
          secondLabel, thirdLabel, fourthLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
