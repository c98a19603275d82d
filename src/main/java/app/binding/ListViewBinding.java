/*
 * Binds an already inflated LinearLayout that must contain pref_header_logo, pref_header_title and
 * list, and exposes the ListView as list. bind checks the three IDs in that order and throws on
 * the first absent one, so binding needs the two header views as well as the list.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.R;

public final class ListViewBinding {
  @NonNull
  public final ListView list;

  public ListViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImage,
      @NonNull LinearLayout headerView, @NonNull ListView list) {
    this.list = list;
  }

  @NonNull
  public static ListViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.pref_header_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.pref_header_title;
      // pref_header_title has to be a LinearLayout or a subclass for this assignment to succeed.
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ListViewBinding((LinearLayout) rootView, logoImage, headerView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
