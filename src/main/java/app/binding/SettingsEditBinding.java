/*
 * Binds a settings edit form of three EditText inputs, a RelativeLayout, a ProgressBar and a
 * SwitchButton under a LinearLayout root. inflate creates the view tree and passes it to bind.
 * bind finds each child by id in order and constructs the binding only once all seven are present.
 * Otherwise it throws a NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;

public final class SettingsEditBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchButton toggleSwitch;

  /**
   * edit1, edit2 and edit3 become emailInput, nameInput and phoneInput in that order, and swButton
   * becomes toggleSwitch. The mapping follows argument position.
   */
  public SettingsEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edit1, @NonNull EditText edit2, @NonNull EditText edit3,
      @NonNull RelativeLayout relativeLayout, @NonNull ProgressBar progressBar,
      @NonNull SwitchButton swButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.emailInput = edit1;
    this.nameInput = edit2;
    this.phoneInput = edit3;
    this.relativeLayout = relativeLayout;
    this.progressBar = progressBar;
    this.toggleSwitch = swButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root, which bind casts to LinearLayout. Attachment
    // happens afterwards only when asked, and then needs a non-null parent.
    View root = inflater.inflate(2131558464, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131362019;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = 2131362029;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = 2131362041;
      EditText edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = 2131362332;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131362499;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362669;
      // The assignment enforces the SwitchButton type, so a different view class with this id
      // throws ClassCastException.
      SwitchButton swButton = ViewBindings.findChildViewById(rootView, id);
      if (swButton == null) {
        break missingId;
      }

      id = 2131362946;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Runs only when all seven lookups have succeeded. The LinearLayout cast can still throw if
      // the root has another type.
      return new SettingsEditBinding((LinearLayout) rootView, edit1, edit2, edit3,
          relativeLayout, progressBar, swButton, textView);
    }
    // For example, if edit2 is missing, id was last set to the value just before its lookup, so
    // the message names that EditText's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
