/*
 * Binds a row holding an edit text and a relative layout, both found by literal resource ID
 * integers. inflate builds the row from a literal layout ID, optionally attaches it, then binds
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class InputRowBinding {
  public final EditText editText;

  public final RelativeLayout relativeLayout;

  public final LinearLayout rootView;

  public InputRowBinding(LinearLayout paramLinearLayout, EditText paramEditText, RelativeLayout paramRelativeLayout) {
    this.rootView = paramLinearLayout;
    this.editText = paramEditText;
    this.relativeLayout = paramRelativeLayout;
  }

  public static InputRowBinding bind(View paramView) {
    // i holds whichever ID is being looked up, so a missing child is named in the exception
    // message. The edit text is checked first, then the relative layout.
    int i = 2131362030;
    EditText editText = ViewBindings.findChildViewById(paramView, 2131362030);
    if (editText != null) {
      i = 2131362548;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(paramView, 2131362548);
      if (relativeLayout != null) {
        return new InputRowBinding((LinearLayout) paramView, editText, relativeLayout);
      }
    }
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static InputRowBinding inflate(LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, null, false);
  }

  public static InputRowBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    // With attachToRoot false the call returns the row itself, which bind casts to LinearLayout;
    // when paramBoolean is true, paramViewGroup must be non-null.
    View view = paramLayoutInflater.inflate(2131558479, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }
}
