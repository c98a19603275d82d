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

/**
 * Binds dialog_label_button_panel. It uses the same positive_button and negative_button IDs as
 * DialogButtonsBinding2, but on a different layout.
 */
public final class ButtonPanelBinding3 {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * The positive_button view is kept in the positiveButton field.
   */
  public ButtonPanelBinding3(@NonNull ScrollView rootView, @NonNull Button positionButton,
      @NonNull Button negativeButton) {
    this.rootView = rootView;
    this.positiveButton = positionButton;
    this.negativeButton = negativeButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPanelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false so bind gets the layout root. True requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_label_button_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, and both buttons must exist. If both are absent, positive_button
   * is the one reported.
   */
  @NonNull
  public static ButtonPanelBinding3 bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.positive_button;
      Button positionButton = ViewBindings.findChildViewById(rootView, id);
      if (positionButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      return new ButtonPanelBinding3((ScrollView) rootView, positionButton, negativeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
