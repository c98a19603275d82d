/*
 * Binds a LinearLayout-rooted tree with an EditText, an ImageView, two TextViews and two included
 * layouts, each include wrapped in its own binding class. bind looks up the six children in a
 * fixed order. For the two includes, it finds the included root as a plain View and passes it to
 * InfoItemBinding.bind or LinearGroupBinding.bind. The binding is built only after every lookup
 * succeeds; a null result ends bind with a NullPointerException naming that ID's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class SearchInputBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  /**
   * Binding over the first included layout, produced from the view found at 2131362321.
   */
  @NonNull
  public final InfoItemBinding includeFirst;

  /**
   * Binding over the second included layout, produced from the view found at 2131362322.
   */
  @NonNull
  public final LinearGroupBinding includeSecond;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  public SearchInputBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull ImageView imageView, @NonNull InfoItemBinding includeFirst,
      @NonNull LinearGroupBinding includeSecond, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView = imageView;
    this.includeFirst = includeFirst;
    this.includeSecond = includeSecond;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the new root rather than the parent.
    View root = inflater.inflate(2131558475, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInputBinding bind(@NonNull View rootView) {
    int id;
    // If the EditText and ImageView are found but the first include is not, id is 2131362321 at
    // the break and neither nested bind is called.
    missingId: {
      id = 2131362024;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131362148;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362321;
      View includeFirst = ViewBindings.findChildViewById(rootView, id);
      if (includeFirst == null) {
        break missingId;
      }
      // The nested bind runs immediately, so any exception from it propagates before the second
      // include or the TextViews are looked up.
      InfoItemBinding binding_includeFirst = InfoItemBinding.bind(includeFirst);

      id = 2131362322;
      View includeSecond = ViewBindings.findChildViewById(rootView, id);
      if (includeSecond == null) {
        break missingId;
      }
      LinearGroupBinding binding_includeSecond = LinearGroupBinding.bind(includeSecond);

      id = 2131362777;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131362932;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SearchInputBinding((LinearLayout) rootView, editText, imageView,
          binding_includeFirst, binding_includeSecond, textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
