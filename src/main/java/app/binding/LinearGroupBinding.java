/*
 * Binds an already inflated LinearLayout that contains three LinearLayouts with IDs invite_wx_btn,
 * invite_qq_btn and invite_wb_btn. It exposes them in that order as firstLayout, secondLayout and
 * thirdLayout. There is no inflate method, so callers pass a view they created to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.R;

public final class LinearGroupBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  public LinearGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout) {
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
  }

  @NonNull
  public static LinearGroupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // If rootView is not a ViewGroup, findChildViewById finds nothing, and the first ID,
    // invite_wx_btn, is reported.
    missingId: {
      id = R.id.invite_wx_btn;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.invite_qq_btn;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.invite_wb_btn;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      // The LinearLayout cast requires the root itself to be a LinearLayout.
      return new LinearGroupBinding((LinearLayout) rootView, layout1, layout2, layout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
