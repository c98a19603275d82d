/*
 * Binds item_ring_progress, a RelativeLayout root holding an icon inside a FrameLayout, a
 * RingProgress view, and four text views for value, label, percent and unit. The inflate overloads
 * create the item and pass its root to bind. bind looks up the seven IDs in a fixed order and
 * builds the binding only when all of them are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.R;
import com.syvitro.cal.thirdpart.ringPregressLibrary.RingProgress;

public final class RingProgressBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final RingProgress progress;

  @NonNull
  public final TextView unitText;

  /**
   * Holds tv_value, while labelText, percentText and unitText map to tv_label, tv_percent and
   * tv_unit.
   */
  @NonNull
  public final TextView valueText;

  /**
   * The four TextView arguments go value, label, percent, unit, as in bind. They share a type, so
   * the compiler does not check their order.
   */
  public RingProgressBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout iconLayout,
      @NonNull ImageView icon, @NonNull RingProgress progress, @NonNull TextView valueText,
      @NonNull TextView labelText, @NonNull TextView percentText, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.icon = icon;
    this.progress = progress;
    this.valueText = valueText;
    this.labelText = labelText;
    this.percentText = percentText;
    this.unitText = unitText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, it supplies layout parameters for the RelativeLayout root only; the root is
    // attached separately below.
    View root = inflater.inflate(R.layout.item_ring_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingProgressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // layout_icon is checked before icon, so a layout missing both reports layout_icon.
    missingId: {
      id = R.id.layout_icon;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // The lookup searches all of rootView's descendants, so icon need not sit directly inside
      // layout_icon for binding to succeed.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rp_bar;
      RingProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child has been found.
      return new RingProgressBinding((RelativeLayout) rootView, iconLayout, icon, progress,
          valueText, labelText, percentText, unitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
