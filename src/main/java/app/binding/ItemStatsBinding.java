/*
 * Binds one stats item layout rooted at a LinearLayout, with two inner LinearLayouts and ten
 * TextViews. inflate creates the view tree and forwards it to bind. bind checks the twelve
 * children in order and, when all exist, casts the root and constructs the binding. A missing
 * child stops binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class ItemStatsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonBottom;

  @NonNull
  public final LinearLayout buttonTop;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView mail;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView web;

  /**
   * Each argument is stored in the field of the same name, so the parameter order here must match
   * the argument order used in bind.
   */
  public ItemStatsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonBottom, @NonNull LinearLayout buttonTop, @NonNull TextView count,
      @NonNull TextView dateTime, @NonNull TextView deleteButton, @NonNull TextView editButton,
      @NonNull TextView mail, @NonNull TextView name, @NonNull TextView note,
      @NonNull TextView phone, @NonNull TextView shareButton, @NonNull TextView web) {
    this.rootView = rootView;
    this.buttonBottom = buttonBottom;
    this.buttonTop = buttonTop;
    this.count = count;
    this.dateTime = dateTime;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.mail = mail;
    this.name = name;
    this.note = note;
    this.phone = phone;
    this.shareButton = shareButton;
    this.web = web;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the inflated LinearLayout rather than the
    // parent, and bind casts that LinearLayout.
    View root = inflater.inflate(2131558532, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131362433;
      LinearLayout buttonBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottom == null) {
        break missingId;
      }

      id = 2131362434;
      LinearLayout buttonTop = ViewBindings.findChildViewById(rootView, id);
      if (buttonTop == null) {
        break missingId;
      }

      // If both count and note are absent, only count is named, because the labelled block is left
      // at the first null.
      id = 2131362746;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = 2131362747;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = 2131362748;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = 2131362749;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = 2131362750;
      TextView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = 2131362751;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131362752;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = 2131362753;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = 2131362771;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = 2131362774;
      TextView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the inflated or given root has
      // another type. The cast runs only after every child has been found.
      return new ItemStatsBinding((LinearLayout) rootView, buttonBottom, buttonTop, count,
          dateTime, deleteButton, editButton, mail, name, note, phone, shareButton, web);
    }
    // getResourceName throws Resources.NotFoundException when id is not a known resource, and that
    // exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
