/*
 * Binds the dialog_buttons layout, a ScrollView holding a positive button and a negative button.
 * Its inflate overloads create the layout and hand the root to bind, which returns an object only
 * when both buttons are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.R;

public final class DialogButtonsBinding2 {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button negativeBtn;

  /**
   * Holds the positive_button view.
   */
  @NonNull
  public final Button positionBtn;

  /**
   * The positive button comes first, matching the order in which bind finds them. Both parameters
   * are Buttons, so swapping them still compiles.
   */
  public DialogButtonsBinding2(@NonNull ScrollView rootView, @NonNull Button positionBtn,
      @NonNull Button negativeBtn) {
    this.rootView = rootView;
    this.positionBtn = positionBtn;
    this.negativeBtn = negativeBtn;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView. If both buttons are missing, positive_button is the one reported.
   */
  @NonNull
  public static DialogButtonsBinding2 bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.positive_button;
      Button positionBtn = ViewBindings.findChildViewById(rootView, id);
      if (positionBtn == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      // A root of another type passes both lookups and fails only at this cast, with a
      // ClassCastException.
      return new DialogButtonsBinding2((ScrollView) rootView, positionBtn, negativeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
