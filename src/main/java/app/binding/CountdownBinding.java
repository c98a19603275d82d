package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.R;

/**
 * Binds dialog_countdown: a minutes input, eight preset buttons and the cancel and confirm
 * buttons. The preset, cancel and confirm ids are the ones the dialog switches on.
 */
public final class CountdownBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText minutesInput;

  @NonNull
  public final TextView presetButton1;

  @NonNull
  public final TextView presetButton2;

  @NonNull
  public final TextView presetButton3;

  @NonNull
  public final TextView presetButton4;

  @NonNull
  public final TextView presetButton5;

  @NonNull
  public final TextView presetButton6;

  @NonNull
  public final TextView presetButton7;

  @NonNull
  public final TextView presetButton8;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  public CountdownBinding(@NonNull LinearLayout rootView, @NonNull EditText minutesInput,
      @NonNull TextView presetButton1, @NonNull TextView presetButton2,
      @NonNull TextView presetButton3, @NonNull TextView presetButton4,
      @NonNull TextView presetButton5, @NonNull TextView presetButton6,
      @NonNull TextView presetButton7, @NonNull TextView presetButton8,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.minutesInput = minutesInput;
    this.presetButton1 = presetButton1;
    this.presetButton2 = presetButton2;
    this.presetButton3 = presetButton3;
    this.presetButton4 = presetButton4;
    this.presetButton5 = presetButton5;
    this.presetButton6 = presetButton6;
    this.presetButton7 = presetButton7;
    this.presetButton8 = presetButton8;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so bind gets the layout root; parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.dialog_countdown, parent, false);
    // True requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast below throws a ClassCastException.
   */
  @NonNull
  public static CountdownBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.minutesInput;
      EditText minutesInput = ViewBindings.findChildViewById(rootView, id);
      if (minutesInput == null) {
        break missingId;
      }

      id = R.id.presetButton1;
      TextView presetButton1 = ViewBindings.findChildViewById(rootView, id);
      if (presetButton1 == null) {
        break missingId;
      }

      id = R.id.presetButton2;
      TextView presetButton2 = ViewBindings.findChildViewById(rootView, id);
      if (presetButton2 == null) {
        break missingId;
      }

      id = R.id.presetButton3;
      TextView presetButton3 = ViewBindings.findChildViewById(rootView, id);
      if (presetButton3 == null) {
        break missingId;
      }

      id = R.id.presetButton4;
      TextView presetButton4 = ViewBindings.findChildViewById(rootView, id);
      if (presetButton4 == null) {
        break missingId;
      }

      id = R.id.presetButton5;
      TextView presetButton5 = ViewBindings.findChildViewById(rootView, id);
      if (presetButton5 == null) {
        break missingId;
      }

      id = R.id.presetButton6;
      TextView presetButton6 = ViewBindings.findChildViewById(rootView, id);
      if (presetButton6 == null) {
        break missingId;
      }

      id = R.id.presetButton7;
      TextView presetButton7 = ViewBindings.findChildViewById(rootView, id);
      if (presetButton7 == null) {
        break missingId;
      }

      id = R.id.presetButton8;
      TextView presetButton8 = ViewBindings.findChildViewById(rootView, id);
      if (presetButton8 == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new CountdownBinding((LinearLayout) rootView, minutesInput, presetButton1,
          presetButton2, presetButton3, presetButton4, presetButton5, presetButton6, presetButton7,
          presetButton8, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
