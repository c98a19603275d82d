/*
 * Binds a LinearLayout-rooted layout holding a text input, an icon, a progress bar and several
 * text views. inflate builds it from a fixed layout resource and passes the root to bind. bind
 * looks up eleven ids in order and throws, naming the first one it cannot find. On success the
 * found views go to the constructor, which stores them under field names that differ from bind's
 * local names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding4 {
  @NonNull
  public final LinearLayout tipsCard;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView note;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView date;

  @NonNull
  public final ProgressBar savingProgress;

  /**
   * Parameters map to fields by position: searchInput becomes titleEdit, container becomes
   * tipsCard and progressBar becomes savingProgress. label is required by bind but not stored.
   */
  public SearchBarBinding4(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView icon, @NonNull LinearLayout container, @NonNull ProgressBar progressBar,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView label,
      @NonNull TextView amount, @NonNull TextView date, @NonNull TextView status,
      @NonNull TextView note) {
    this.root = rootView;
    this.titleEdit = searchInput;
    this.icon = icon;
    this.tipsCard = container;
    this.savingProgress = progressBar;
    this.title = title;
    this.subtitle = subtitle;
    this.amount = amount;
    this.date = date;
    this.status = status;
    this.note = note;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchBarBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater size the root for it, while attaching is left to the step below so
    // bind receives the layout's root.
    View root = inflater.inflate(2131558442, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding4 bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed check exits this block with id still holding the id just tried, skipping the
    // constructor call.
    missingId: {
      id = 2131362041;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362163;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362327;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362499;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362810;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362919;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131362936;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131362937;
      // This view, named originalAmount here, reaches the amount field because it is the ninth
      // constructor argument.
      TextView originalAmount = ViewBindings.findChildViewById(rootView, id);
      if (originalAmount == null) {
        break missingId;
      }

      id = 2131362938;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = 2131362968;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = 2131362969;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new SearchBarBinding4((LinearLayout) rootView, searchInput, icon, container,
          progressBar, title, subtitle, label, originalAmount, date, status, note);
    }
    // For example, if the status view is missing, id holds its value when the break runs, and the
    // exception message reports that resource even though the earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
