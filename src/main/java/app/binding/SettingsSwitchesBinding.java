/*
 * Binds a layout of four switch buttons plus an included sub-layout. bind first locates the
 * included view and binds it with ImageProgressBinding, then looks up the four switches in order.
 * The first id not found is reported by resource name in an exception. Only the root and the
 * switches are kept as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;

public final class SettingsSwitchesBinding {
  @NonNull
  public final SwitchButton vibrateShortSwitch;

  @NonNull
  public final SwitchButton vibrateLongSwitch;

  @NonNull
  public final SwitchButton vibratePatternSwitch;

  @NonNull
  public final SwitchButton bellSwitch;

  @NonNull
  public final LinearLayout root;

  /**
   * imageProgressView is accepted but not stored. The four switches map to fields in argument
   * order, from switchOne to vibrateShortSwitch through switchFour to bellSwitch.
   */
  public SettingsSwitchesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageProgressBinding imageProgressView, @NonNull SwitchButton switchOne,
      @NonNull SwitchButton switchTwo, @NonNull SwitchButton switchThree,
      @NonNull SwitchButton switchFour) {
    this.root = rootView;
    this.vibrateShortSwitch = switchOne;
    this.vibrateLongSwitch = switchTwo;
    this.vibratePatternSwitch = switchThree;
    this.bellSwitch = switchFour;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsSwitchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSwitchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but not attached here.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131558443, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSwitchesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed check breaks out with id set to the view not found, which the exception below
    // names.
    missingId: {
      id = 2131362298;
      View imageProgressView = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressView == null) {
        break missingId;
      }
      // The included sub-layout is bound right after its presence check and before the switch
      // lookups, so anything ImageProgressBinding.bind throws surfaces before any switch is
      // checked.
      ImageProgressBinding binding_imageProgressView = ImageProgressBinding.bind(imageProgressView);

      id = 2131362668;
      SwitchButton switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = 2131362674;
      SwitchButton switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = 2131362675;
      SwitchButton switchThree = ViewBindings.findChildViewById(rootView, id);
      if (switchThree == null) {
        break missingId;
      }

      id = 2131362676;
      SwitchButton switchFour = ViewBindings.findChildViewById(rootView, id);
      if (switchFour == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new SettingsSwitchesBinding((LinearLayout) rootView, binding_imageProgressView,
          switchOne, switchTwo, switchThree, switchFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
